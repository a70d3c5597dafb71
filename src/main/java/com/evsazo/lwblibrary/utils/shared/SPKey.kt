/*
 * Groups the string keys under which simple flags, user details and withdrawal details are stored
 * and read. All are compile-time constants, so each use copies the literal into the caller, and
 * changing a value makes callers look up a different stored entry.
 */
package com.evsazo.lwblibrary.utils.shared

object SPKey {


    const val KEY_IS_LOGIN_SHOWN = "key_is_login_shown"
    const val KEY_IS_WELCOME_IMG_SHOWN = "key_is_welcome_img_shown"
    const val KEY_IS_SECKILL_IMG_SHOWN = "key_is_seckill_img_shown"
    const val KEY_IS_SECKILL_WEIXIN_LOGIN = "key_is_seckill_weixin_login"
    const val KEY_USER_INFO_OPENID = "key_user_info_openid"
    const val KEY_USER_INFO_APPOPENID = "key_user_info_appopenid"
    const val KEY_WITHDRAWAL_NAME = "key_withdrawal_name"
    const val KEY_WITHDRAWAL_ACCOUNT = "key_withdrawal_account"
    const val KEY_WITHDRAWAL_BANK = "key_withdrawal_bank"
    const val KEY_AUTH_NAME = "key_auth_name"
    /**
     * Values ending in an underscore, as here and in several keys below, read as prefixes that get
     * a suffix appended before use rather than as complete keys.
     */
    const val KEY_BUTIE_DIALOG_TODAY = "key_butie_dialog_day_"//活动是否弹出过---根据日期来
    const val KEY_HOME_REDPACK_DAY = "key_home_redpack_day_v2"//首页是否弹出过红包
    const val KEY_RED_PACK_DIALOG_TODAY = "key_red_pack_dialog_day_"//新人接好礼是否弹出过---根据日期来
    const val KEY_IS_ACTIVE99_SHOWN = "key_is_active99_shown"//99元活动是否展示过
    const val KEY_BUTIE_AMOUNT_TODAY = "key_butie_day_"//补贴--根据日期来
    const val KEY_BUTIE_SHOWN_TODAY = "key_butie_shown_day_"//补贴--根据日期来
    const val KEY_BOX_DIALOG_TODAY = "key_box_dialog_day_"


    const val KEY_FIR_IM_UPDATE_AT = "key_fir_im_update_at"
    const val KEY_IS_FIR_IM_CHECK_UPDATE = "key_is_fir_im_check_update"

}
