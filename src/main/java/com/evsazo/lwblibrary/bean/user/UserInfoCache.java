/*
 * Persists the signed-in user's profile and WX login data as separate key–value entries through
 * SharedPreUtil, and reads them back with typed defaults. saveUserInfo spreads a whole UserInfo
 * across per-field keys and also stores one serialized copy under "user_info". The narrower save
 * methods then update single keys, and most getters read those keys directly. getUserInfo instead
 * rebuilds the object from the serialized copy and lays the separately stored token over it.
 * Several keys ("user_info_openid", "user_info_unionid", "user_info_token") are written by the
 * profile, the WX methods and the single-field setters alike, so the last writer wins; isLogin
 * depends only on whether a token is stored.
 */
package com.evsazo.lwblibrary.bean.user;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evsazo.lwblibrary.bean.WXBean;
import com.evsazo.lwblibrary.utils.TCTextUtil;
import com.evsazo.lwblibrary.utils.shared.SharedPreUtil;

import app.glide.AppConfig;

/**
 * Every persistence method is static; the two instance fields are never read or written by any of
 * them.
 */
public class UserInfoCache {
    private UserInfo userInfo;
    private UserWXInfo userWXInfo;

    //保存用户基本信息
    public static void saveUserInfo(Context context, UserInfo data) {
        //保存用户信息
        SharedPreUtil.getInstance(context).put("user_info_id", data.getId());
        // A null or empty tel is normalized to "" so this key is always overwritten. Account,
        // nickname, token, userDesc and userType below are written only when non-empty, so a
        // profile lacking them keeps whatever was stored before.
        SharedPreUtil.getInstance(context).put("user_info_tel", TextUtils.isEmpty(data.getTel()) ? "" : data.getTel());
        if (!TextUtils.isEmpty(data.getAccount()) && !data.getAccount().equals(""))
            SharedPreUtil.getInstance(context).put("user_info_account", data.getAccount());
        if (!TextUtils.isEmpty(data.getNickname()) && !data.getNickname().equals(""))
            SharedPreUtil.getInstance(context).put("user_info_nickname", data.getNickname());
        SharedPreUtil.getInstance(context).put("user_info_openid", TextUtils.isEmpty(data.getOpenid()) ? "" : data.getOpenid());
        // Example: with "abc" stored and a new profile whose token is null, user_info_token stays
        // "abc", getToken still returns it and isLogin stays true.
        if (!TextUtils.isEmpty(data.getToken()) && !data.getToken().equals(""))
            SharedPreUtil.getInstance(context).put("user_info_token", data.getToken());
        // Numeric fields are written with whatever type the getters return, and the typed getters
        // depend on it: getUserMoney casts to float, so user_info_money must hold a Float.
        SharedPreUtil.getInstance(context).put("user_subsidy_amount", data.getUseSubsidyAmount());
        SharedPreUtil.getInstance(context).put("user_subsidy_amount_count", data.getSubsidyAmountCount());
        SharedPreUtil.getInstance(context).put("user_info_status", TextUtils.isEmpty(data.getStatus()) ? "" : data.getStatus());
        SharedPreUtil.getInstance(context).put("user_info_sex", data.getSex());
        SharedPreUtil.getInstance(context).put("user_info_memberLevel", data.getMemberLevel());
        SharedPreUtil.getInstance(context).put("user_info_score", data.getScore());
        SharedPreUtil.getInstance(context).put("user_info_taskScore", data.getTaskScore());
        SharedPreUtil.getInstance(context).put("user_info_totalScore", data.getTotalScore());
        SharedPreUtil.getInstance(context).put("user_info_money", data.getMoney());
        SharedPreUtil.getInstance(context).put("user_info_lockMoney", data.getLockMoney());
        SharedPreUtil.getInstance(context).put("user_info_totalMoney", data.getTotalMoney());
        SharedPreUtil.getInstance(context).put("user_info_brokerageNum", data.getBrokerageNum());
        SharedPreUtil.getInstance(context).put("user_info_follow", data.getFollow());
        SharedPreUtil.getInstance(context).put("user_info_fans", data.getFans());
        SharedPreUtil.getInstance(context).put("user_info_isVip", data.getIsVip());
        SharedPreUtil.getInstance(context).put("user_info_praise", data.getPraise());
        SharedPreUtil.getInstance(context).put("user_info_dynamicSum", data.getDynamicSum());
        SharedPreUtil.getInstance(context).put("user_info_vipSum", data.getVipSum());
        SharedPreUtil.getInstance(context).put("user_info_isOpenLive", data.getIsOpenLive());
        SharedPreUtil.getInstance(context).put("user_info_isZombie", data.getIsZombie());
        SharedPreUtil.getInstance(context).put("user_info_labelFillFlag", data.getLabelFillFlag());
        SharedPreUtil.getInstance(context).put("user_info_email", TextUtils.isEmpty(data.getEmail()) ? "" : data.getEmail());
        SharedPreUtil.getInstance(context).put("user_info_channel", TextUtils.isEmpty(data.getChannel()) ? "" : data.getChannel());
        SharedPreUtil.getInstance(context).put("user_info_inviterId", TextUtils.isEmpty(data.getInviterId()) ? "" : data.getInviterId());
        SharedPreUtil.getInstance(context).put("user_info_vipMoney", TextUtils.isEmpty(data.getVipMoney()) ? "" : data.getVipMoney());
        SharedPreUtil.getInstance(context).put("user_info_registerTime", TextUtils.isEmpty(data.getRegisterTime()) ? "" : data.getRegisterTime());
        SharedPreUtil.getInstance(context).put("user_info_registerIp", TextUtils.isEmpty(data.getRegisterIp()) ? "" : data.getRegisterIp());
        SharedPreUtil.getInstance(context).put("user_info_ageStr", TextUtils.isEmpty(data.getAgeStr()) ? "" : data.getAgeStr());
        SharedPreUtil.getInstance(context).put("user_info_headImg", TextUtils.isEmpty(data.getHeadImg()) ? "" : data.getHeadImg());
        SharedPreUtil.getInstance(context).put("user_info_unionid", TextUtils.isEmpty(data.getUnionid()) ? "" : data.getUnionid());
        SharedPreUtil.getInstance(context).put("user_info_userSig", TextUtils.isEmpty(data.getUserSig()) ? "" : data.getUserSig());
        SharedPreUtil.getInstance(context).put("user_info_labelText", TextUtils.isEmpty(data.getLabelText()) ? "" : data.getLabelText());
        if (!TextUtils.isEmpty(data.getUserDesc()) && !data.getUserDesc().equals(""))
            SharedPreUtil.getInstance(context).put("user_info_userDesc", data.getUserDesc());
        if (!TextUtils.isEmpty(data.getUserType()) && !data.getUserType().equals(""))
            SharedPreUtil.getInstance(context).put("user_info_userType", data.getUserType());
        SharedPreUtil.getInstance(context).put("user_info_isQuality", data.getIsQuality());
        SharedPreUtil.getInstance(context).put("user_info_talentFlag", data.getTalentFlag());
        SharedPreUtil.getInstance(context).put("user_info_payFlag", data.getPayFlag());
        SharedPreUtil.getInstance(context).put("user_info_isPayOrder", data.isPayOrder());
        // getUserInfo parses this string with JSON.parseObject, so it relies on UserInfo.toString
        // producing JSON that fastjson maps back onto UserInfo. The single-field setters below
        // leave this copy untouched, so it can lag behind the per-field keys.
        SharedPreUtil.getInstance(context).put("user_info", data.toString());
    }

    //保存用户openId
    public static void saveOpenId(Context context, String openId) {
        // saveUserInfo, saveWXLoginData and saveWXUserInfo write this key too; whichever runs last
        // decides what getOpenId returns.
        SharedPreUtil.getInstance(context).put("user_info_openid", openId);
    }

    //保存用户appOpenId
    public static void saveAppOpenId(String openId, String appOpenId) {
        // Uses AppConfig's context rather than a caller's, and "key_"-prefixed keys kept apart
        // from "user_info_openid"; getAppOpenId checks these two first.
        SharedPreUtil.getInstance(AppConfig.getContext()).put("key_user_info_openid", openId);
        SharedPreUtil.getInstance(AppConfig.getContext()).put("key_user_info_appopenid", appOpenId);
    }

    //保存用户unionId
    public static void saveUnionId(Context context, String unionId) {
        // Also written by saveUserInfo and both WX save methods; getUnionId and getWXLoginData
        // read it back.
        SharedPreUtil.getInstance(context).put("user_info_unionid", unionId);
    }

    //保存用户tokenTime
    public static void saveTokenTime(Context context, String tokentime) {
        // Stored as text, exactly as passed in. Nothing in this class reads it back.
        SharedPreUtil.getInstance(context).put("tokentime", tokentime);
    }

    //保存用户token
    public static void saveToken(Context context, String token) {
        // Updates only the per-field key. getUserInfo copies this value over the token inside the
        // serialized profile, and isLogin treats any non-empty value as signed in.
        SharedPreUtil.getInstance(context).put("user_info_token", token);
    }

    //保存用户id
    public static void saveUserId(Context context, int userId) {
        // getUserId unboxes the stored value with an int cast, which this int parameter keeps
        // valid.
        SharedPreUtil.getInstance(context).put("user_info_id", userId);
    }

    //保存用户Money
    public static void saveUserMoney(Context context, float money) {
        // Stored as a float to match the (float) cast in getUserMoney; lock money and brokerage
        // below follow the same rule.
        SharedPreUtil.getInstance(context).put("user_info_money", money);
    }

    //保存用户LockMoney
    public static void saveUserLockMoney(Context context, float lockMoney) {
        SharedPreUtil.getInstance(context).put("user_info_lockMoney", lockMoney);
    }

    //保存用户brokerageNum
    public static void saveUserBrokerageNum(Context context, float brokerageNum) {
        SharedPreUtil.getInstance(context).put("user_info_brokerageNum", brokerageNum);
    }

    //保存用户status
    public static void saveUserStatus(Context context, String status) {
        // The same key that saveUserInfo writes, getUserStatus reads and removeUserInfo clears.
        SharedPreUtil.getInstance(context).put("user_info_status", status);
    }

    //保存用户Score
    public static void saveUserScore(Context context, int score) {
        // getUserScore reads this key with an int default but returns it through toString, so any
        // stored type comes back as text.
        SharedPreUtil.getInstance(context).put("user_info_score", score);
    }

    //保存用户TotalScore
    public static void saveUserTotalScore(Context context, String totalScore) {
        // Stored as a String here, while saveUserInfo may write another type to the same key;
        // getUserTotalScore uses toString, so either reads back as text.
        SharedPreUtil.getInstance(context).put("user_info_totalScore", totalScore);
    }

    //保存用户车补额度
    public static void saveSubsidyAmount(Context context, float amount) {
        // getSubsidyAmount casts to float, so this key has to hold a Float.
        SharedPreUtil.getInstance(context).put("user_subsidy_amount", amount);
    }

    /**
     * Writes the count key that getSubsidyAmountCount reads as a float and removeUserInfo clears.
     */
    public static void saveSubsidyAmountCount(Context context, float amount) {
        SharedPreUtil.getInstance(context).put("user_subsidy_amount_count", amount);
    }

    //保存用户sex
    public static void saveUserSex(Context context, int sex) {
        // getUserSex returns 2 when this key is absent, while getWXLoginData uses 0 for its own
        // separate "sex" key.
        SharedPreUtil.getInstance(context).put("user_info_sex", sex);
    }

    /**
     * saveUserInfo writes this nickname key only when the value is non-empty; this setter writes
     * whatever it is given.
     */
    public static void saveUserName(Context context, String nicName) {
        SharedPreUtil.getInstance(context).put("user_info_nickname", nicName);
    }

    /**
     * The same tel key that saveUserInfo writes and getUserPhone reads.
     */
    public static void saveUserPhone(Context context, String phone) {
        SharedPreUtil.getInstance(context).put("user_info_tel", phone);
    }

    /**
     * getUserPhoto reads this key back as a String.
     */
    public static void saveUserPhoto(Context context, String photo) {
        SharedPreUtil.getInstance(context).put("user_info_headImg", photo);
    }

    /**
     * Copies the WX profile into mostly unprefixed keys that getWXLoginData reads back. Unionid
     * and openid instead go into the shared "user_info_" keys and replace whatever the user
     * profile stored there.
     */
    public static void saveWXLoginData(Context context, WXBean data) {
        SharedPreUtil.getInstance(context).put("country", data.getCountry());
        SharedPreUtil.getInstance(context).put("user_info_unionid", data.getUnionid());
        SharedPreUtil.getInstance(context).put("province", data.getProvince());
        SharedPreUtil.getInstance(context).put("city", data.getCity());
        SharedPreUtil.getInstance(context).put("user_info_openid", data.getOpenid());
        SharedPreUtil.getInstance(context).put("sex", data.getSex());
        SharedPreUtil.getInstance(context).put("nickname", data.getNickname());
        SharedPreUtil.getInstance(context).put("headimgurl", data.getHeadimgurl());
        SharedPreUtil.getInstance(context).put("language", data.getLanguage());
    }

    /**
     * Reads six fields by name from the token response, with expires_in kept as text. A name
     * missing from the object makes getString return null. Of these keys, only access_token is
     * read back in this class, by getAccessToken; all six are among the keys removeUserInfo
     * clears.
     */
    public static void saveWXUserInfo(Context context, JSONObject data) {
        String access_token = data.getString("access_token");
        String refresh_token = data.getString("refresh_token");
        String unionid = data.getString("unionid");
        String openid = data.getString("openid");
        String scope = data.getString("scope");
        String expires_in = data.getString("expires_in");
        SharedPreUtil.getInstance(context).put("access_token", access_token);
        SharedPreUtil.getInstance(context).put("refresh_token", refresh_token);
        SharedPreUtil.getInstance(context).put("user_info_unionid", unionid);
        SharedPreUtil.getInstance(context).put("user_info_openid", openid);
        SharedPreUtil.getInstance(context).put("scope", scope);
        SharedPreUtil.getInstance(context).put("expires_in", expires_in);
    }

    //获取token
    public static String getToken(Context context) {
        // The "" default means a missing token reads as an empty string, which isLogin treats as
        // logged out.
        Object token = SharedPreUtil.getInstance(context).getSharedPreference("user_info_token", "");
        return token.toString();
    }

    //获取HeadImg
    public static String getUserPhoto(Context context) {
        return SharedPreUtil.getInstance(context).getSharedPreference("user_info_headImg", "").toString();
    }

    //获取SUBSIDYMONEY
    public static float getSubsidyAmount(Context context) {
        // The default is a boxed float 0, so the cast still works when the key was never written.
        return (float) SharedPreUtil.getInstance(context).getSharedPreference("user_subsidy_amount", (float) 0);
    }

    //获取SUBSIDYMONEY
    public static float getSubsidyAmountCount(Context context) {
        return (float) SharedPreUtil.getInstance(context).getSharedPreference("user_subsidy_amount_count", (float) 0);
    }

    //获取unionId
    public static String getUnionId(Context context) {
        Object unionid = SharedPreUtil.getInstance(context).getSharedPreference("user_info_unionid", "");
        return unionid.toString();
    }

    //获取openId
    public static String getOpenId(Context context) {
        Object openid = SharedPreUtil.getInstance(context).getSharedPreference("user_info_openid", "");
        return openid.toString();
    }

    //获取openId
    public static String getAppOpenId() {
        // Lookup order is "key_user_info_openid", then "key_user_info_appopenid", then the shared
        // "user_info_openid" via getOpenId, and the first non-empty value wins. Example: if the
        // first is "" and the second "x1", "x1" is returned and getOpenId is never called.
        Object openid = SharedPreUtil.getInstance(AppConfig.getContext()).getSharedPreference("key_user_info_openid", "");
        String appOpenid = "";
        if (TextUtils.isEmpty(openid.toString())) {
            appOpenid = SharedPreUtil.getInstance(AppConfig.getContext()).getSharedPreference("key_user_info_appopenid", "").toString();
        } else {
            appOpenid = openid.toString();
        }
        // Reached only when both app keys are empty.
        if (TextUtils.isEmpty(appOpenid)) {
            appOpenid = getOpenId(AppConfig.getContext());
        }
        return appOpenid;
    }

    //获取accessToken
    public static String getAccessToken(Context context) {
        Object accessToken = SharedPreUtil.getInstance(context).getSharedPreference("access_token", "");
        return accessToken.toString();
    }

    //获取用户info
    public static UserInfo getUserInfo(Context context) {
        // "" marks that no profile was saved. removeUserInfo deletes this key, so after it this
        // method returns null and callers must handle that.
        Object userInfo = SharedPreUtil.getInstance(context).getSharedPreference("user_info", "");
        if (userInfo == null || userInfo.equals("")) {
            return null;
        }
        UserInfo u = JSON.parseObject(userInfo.toString(), UserInfo.class);
        // The separately saved token overrides the one inside the serialized copy, so a later
        // saveToken shows up here without saving the whole profile again.
        u.setToken(getToken(context));
        return u;
    }

    //获取用户WXinfo
    public static WXBean getWXLoginData(Context context) {
        // Builds a fresh bean on each call. With the defaults passed here, unwritten string keys
        // read as "" and sex reads as 0.
        WXBean wxBean = new WXBean();
        wxBean.setCountry(SharedPreUtil.getInstance(context).getSharedPreference("country", "").toString());
        wxBean.setUnionid(SharedPreUtil.getInstance(context).getSharedPreference("user_info_unionid", "").toString());
        wxBean.setProvince(SharedPreUtil.getInstance(context).getSharedPreference("province", "").toString());
        wxBean.setCity(SharedPreUtil.getInstance(context).getSharedPreference("city", "").toString());
        wxBean.setOpenid(SharedPreUtil.getInstance(context).getSharedPreference("user_info_openid", "").toString());
        try {
            // The stored sex is read as text and parsed only when TCTextUtil.isNumber accepts it;
            // otherwise, or if parsing throws, sex is set to 0. Example: a stored "1" gives 1, and
            // a stored "" gives 0.
            wxBean.setSex(TCTextUtil.isNumber(SharedPreUtil.getInstance(context).getSharedPreference("sex", 0).toString()) ? Integer.parseInt(SharedPreUtil.getInstance(context).getSharedPreference("sex", 0).toString()) : 0);
        } catch (Exception e) {
            e.printStackTrace();
            wxBean.setSex(0);
        }
        wxBean.setNickname(SharedPreUtil.getInstance(context).getSharedPreference("nickname", "").toString());
        wxBean.setHeadimgurl(SharedPreUtil.getInstance(context).getSharedPreference("headimgurl", "").toString());
        wxBean.setLanguage(SharedPreUtil.getInstance(context).getSharedPreference("language", "").toString());
        return wxBean;
    }

    //获取用户Phone
    public static String getUserPhone(Context context) {
        Object phone = SharedPreUtil.getInstance(context).getSharedPreference("user_info_tel", "");
        return phone.toString();
    }

    //获取用户ID
    public static int getUserId(Context context) {
        // The cast unboxes an Integer, so a value of another type under this key, such as a Float,
        // would throw ClassCastException. 0 is returned when no id was saved.
        int id = (int) SharedPreUtil.getInstance(context).getSharedPreference("user_info_id", 0);
        return id;
    }

    //获取用户Account
    public static String getUserAccount(Context context) {
        Object account = SharedPreUtil.getInstance(context).getSharedPreference("user_info_account", "");
        return account.toString();
    }

    //获取用户Name
    public static String getUserName(Context context) {
        Object nickname = SharedPreUtil.getInstance(context).getSharedPreference("user_info_nickname", "");
        return nickname.toString();
    }

    //获取用户Sex
    public static int getUserSex(Context context) {
        // Returns 2 when no sex has been stored.
        int sex = (int) SharedPreUtil.getInstance(context).getSharedPreference("user_info_sex", 2);
        return sex;
    }

    //获取用户status
    public static String getUserStatus(Context context) {
        Object status = SharedPreUtil.getInstance(context).getSharedPreference("user_info_status", "");
        return status.toString();
    }

    //获取用户Score
    public static String getUserScore(Context context) {
        // Returns text whatever type is stored; for example, an Integer 150 becomes "150".
        Object osScore = SharedPreUtil.getInstance(context).getSharedPreference("user_info_score", 0);
        return osScore.toString();
    }

    //获取用户Money
    public static float getUserMoney(Context context) {
        // The cast requires a Float under this key, and 0 is returned when it is unset.
        float money = (float) SharedPreUtil.getInstance(context).getSharedPreference("user_info_money", (float) 0);
        return money;
    }

    //获取用户LockMoney
    public static float getUserLockMoney(Context context) {
        float lockMoney = (float) SharedPreUtil.getInstance(context).getSharedPreference("user_info_lockMoney", (float) 0);
        return lockMoney;
    }

    //获取用户BrokerageNum
    public static float getUserBrokerageNum(Context context) {
        float brokerageNum = (float) SharedPreUtil.getInstance(context).getSharedPreference("user_info_brokerageNum", (float) 0);
        return brokerageNum;
    }

    //获取用户intro
    public static String getUserDesc(Context context) {
        // Stays "" unless saveUserInfo received a non-empty userDesc, since no single-field setter
        // here writes this key.
        Object desc = SharedPreUtil.getInstance(context).getSharedPreference("user_info_userDesc", "");
        return desc.toString();
    }

    /**
     * Writes even an empty value, whereas saveUserInfo skips empty user types.
     */
    public static void saveUserType(Context context, String userType) {
        SharedPreUtil.getInstance(context).put("user_info_userType", userType);
    }

    //获取用户Type
    public static String getUserType(Context context) {
        Object userType = SharedPreUtil.getInstance(context).getSharedPreference("user_info_userType", "");
        return userType.toString();
    }

    //获取用户AgeStr
    public static String getUserAgeStr(Context context) {
        Object ageStr = SharedPreUtil.getInstance(context).getSharedPreference("user_info_ageStr", "");
        return ageStr.toString();
    }

    /**
     * Unboxing cast: the key must hold an Integer, which is what saveFollow writes.
     */
    public static int getFollow(Context context) {
        Object follow = SharedPreUtil.getInstance(context).getSharedPreference("user_info_follow", 0);
        return (int) follow;
    }

    /**
     * Same rule for fans, which saveFans writes as an int.
     */
    public static int getFansy(Context context) {
        Object fans = SharedPreUtil.getInstance(context).getSharedPreference("user_info_fans", 0);
        return (int) fans;
    }

    //获取用户TotalScore
    public static String getUserTotalScore(Context context) {
        // The default is the int 0, so an unset total reads as "0", while saveUserTotalScore
        // stores text.
        Object totalScore = SharedPreUtil.getInstance(context).getSharedPreference("user_info_totalScore", 0);
        return totalScore.toString();
    }

    //获取用户isQuality
    public static int getIsQuality(Context context) {
        // This flag and the two below are written only by saveUserInfo and read back as ints.
        return (int) SharedPreUtil.getInstance(context).getSharedPreference("user_info_isQuality", 0);
    }

    //获取用户TalentFlag
    public static int getTalentFlag(Context context) {
        return (int) SharedPreUtil.getInstance(context).getSharedPreference("user_info_talentFlag", 0);
    }

    //获取用户PayFlag
    public static int getPayFlag(Context context) {
        return (int) SharedPreUtil.getInstance(context).getSharedPreference("user_info_payFlag", 0);
    }

    /**
     * "isvip" is a separate key from the "user_info_isVip" that saveUserInfo writes. Only this
     * getter/setter pair uses it, and removeUserInfo clears it.
     */
    public static String getIsvip(Context context) {
        return SharedPreUtil.getInstance(context).getSharedPreference("isvip", "").toString();
    }

    public static void saveIsvip(Context context, String data) {
        SharedPreUtil.getInstance(context).put("isvip", data);
    }

    /**
     * The keys handled by the paired methods from here to saveCreateTime are plain strings that
     * default to "". None of them is among the keys removeUserInfo clears, so they persist after
     * it runs.
     */
    public static String getIsBar(Context context) {
        return SharedPreUtil.getInstance(context).getSharedPreference("isBar", "").toString();
    }

    public static void saveIsBar(Context context, String data) {
        SharedPreUtil.getInstance(context).put("isBar", data);
    }

    public static String getBirthday(Context context) {
        return SharedPreUtil.getInstance(context).getSharedPreference("birthday", "").toString();
    }

    public static void saveBirthday(Context context, String data) {
        SharedPreUtil.getInstance(context).put("birthday", data);
    }

    public static String getZonScore(Context context) {
        return SharedPreUtil.getInstance(context).getSharedPreference("zonScore", "").toString();
    }

    public static void saveZonScore(Context context, String data) {
        SharedPreUtil.getInstance(context).put("zonScore", data);
    }

    public static String getCommisionMoney(Context context) {
        return SharedPreUtil.getInstance(context).getSharedPreference("commisionMoney", "").toString();
    }

    public static void saveCommisionMoney(Context context, String data) {
        SharedPreUtil.getInstance(context).put("commisionMoney", data);
    }

    public static String getZcommisionMoney(Context context) {
        return SharedPreUtil.getInstance(context).getSharedPreference("zcommisionMoney", "").toString();
    }

    public static void saveZcommisionMoney(Context context, String data) {
        SharedPreUtil.getInstance(context).put("zcommisionMoney", data);
    }

    public static String getDcommisionMoney(Context context) {
        return SharedPreUtil.getInstance(context).getSharedPreference("dcommisionMoney", "").toString();
    }

    public static void saveDcommisionMoney(Context context, String data) {
        SharedPreUtil.getInstance(context).put("dcommisionMoney", data);
    }

    public static String getCreateTime(Context context) {
        return SharedPreUtil.getInstance(context).getSharedPreference("createTime", "").toString();
    }

    public static void saveCreateTime(Context context, String data) {
        SharedPreUtil.getInstance(context).put("createTime", data);
    }

    /**
     * Stored as an int so the cast in getFollow stays valid.
     */
    public static void saveFollow(Context context, int data) {
        SharedPreUtil.getInstance(context).put("user_info_follow", data);
    }

    public static void saveFans(Context context, int data) {
        SharedPreUtil.getInstance(context).put("user_info_fans", data);
    }

    //移除用户信息
    public static void removeUserInfo(Context context) {
        // Removes every per-field profile key, the serialized "user_info" copy, the token and the
        // WX login keys. Afterwards getUserInfo returns null and isLogin returns false.
        SharedPreUtil.getInstance(context).remove("user_info_id");
        SharedPreUtil.getInstance(context).remove("user_info_tel");
        SharedPreUtil.getInstance(context).remove("user_info_account");
        SharedPreUtil.getInstance(context).remove("user_info_nickname");
        SharedPreUtil.getInstance(context).remove("user_info_token");  //用户登录时的token
        SharedPreUtil.getInstance(context).remove("user_info_status");
        SharedPreUtil.getInstance(context).remove("user_info_sex");
        SharedPreUtil.getInstance(context).remove("user_info_memberLevel");
        SharedPreUtil.getInstance(context).remove("user_info_score");
        SharedPreUtil.getInstance(context).remove("user_info_taskScore");
        SharedPreUtil.getInstance(context).remove("user_info_totalScore");
        SharedPreUtil.getInstance(context).remove("user_info_money");
        SharedPreUtil.getInstance(context).remove("user_info_lockMoney");
        SharedPreUtil.getInstance(context).remove("user_info_totalMoney");
        SharedPreUtil.getInstance(context).remove("user_info_brokerageNum");
        SharedPreUtil.getInstance(context).remove("user_info_follow");
        SharedPreUtil.getInstance(context).remove("user_info_fans");
        SharedPreUtil.getInstance(context).remove("user_info_isVip");
        SharedPreUtil.getInstance(context).remove("user_info_praise");
        SharedPreUtil.getInstance(context).remove("user_info_dynamicSum");
        SharedPreUtil.getInstance(context).remove("user_info_vipSum");
        SharedPreUtil.getInstance(context).remove("user_info_isOpenLive");
        SharedPreUtil.getInstance(context).remove("user_info_isZombie");
        SharedPreUtil.getInstance(context).remove("user_info_labelFillFlag");
        SharedPreUtil.getInstance(context).remove("user_info_email");
        SharedPreUtil.getInstance(context).remove("user_info_channel");
        SharedPreUtil.getInstance(context).remove("user_info_inviterId");
        SharedPreUtil.getInstance(context).remove("user_info_vipMoney");
        SharedPreUtil.getInstance(context).remove("user_info_registerTime");
        SharedPreUtil.getInstance(context).remove("user_info_registerIp");
        SharedPreUtil.getInstance(context).remove("user_info_ageStr");
        SharedPreUtil.getInstance(context).remove("user_info_headImg");
        SharedPreUtil.getInstance(context).remove("user_info_unionid");
        SharedPreUtil.getInstance(context).remove("user_info_userSig");
        SharedPreUtil.getInstance(context).remove("user_info_labelText");
        SharedPreUtil.getInstance(context).remove("user_info_userDesc");
        SharedPreUtil.getInstance(context).remove("user_info_isPayOrder");
        SharedPreUtil.getInstance(context).remove("user_info_isQuality");
        SharedPreUtil.getInstance(context).remove("user_info_talentFlag");
        SharedPreUtil.getInstance(context).remove("user_info_payFlag");
        SharedPreUtil.getInstance(context).remove("user_info_userType");
        SharedPreUtil.getInstance(context).remove("user_subsidy_amount");
        SharedPreUtil.getInstance(context).remove("user_subsidy_amount_count");
        // "isvip" and "tokentime", which only their own setters write, are cleared along with the
        // profile.
        SharedPreUtil.getInstance(context).remove("isvip");
        SharedPreUtil.getInstance(context).remove("tokentime");
        SharedPreUtil.getInstance(context).remove("user_info");
        // Token keys written by saveWXUserInfo.
        SharedPreUtil.getInstance(context).remove("access_token");
        SharedPreUtil.getInstance(context).remove("refresh_token");
        SharedPreUtil.getInstance(context).remove("unionid");
        SharedPreUtil.getInstance(context).remove("user_info_unionid");
        SharedPreUtil.getInstance(context).remove("scope");
        SharedPreUtil.getInstance(context).remove("expires_in");
        // Profile keys written by saveWXLoginData.
        SharedPreUtil.getInstance(context).remove("country");
        SharedPreUtil.getInstance(context).remove("province");
        SharedPreUtil.getInstance(context).remove("city");
        SharedPreUtil.getInstance(context).remove("user_info_openid");
        // These app open id keys were written through AppConfig's context but are removed here
        // through the caller's context.
        SharedPreUtil.getInstance(context).remove("key_user_info_appopenid");
        SharedPreUtil.getInstance(context).remove("key_user_info_openid");
        SharedPreUtil.getInstance(context).remove("sex");
        SharedPreUtil.getInstance(context).remove("nickname");
        SharedPreUtil.getInstance(context).remove("headimgurl");
        SharedPreUtil.getInstance(context).remove("language");
    }

    //判断用户是否登陆
    public static boolean isLogin(Context context) {
        // Login state rests on the stored token alone: any non-empty value counts as logged in,
        // whether or not a profile was saved.
        if (getToken(context) == null || getToken(context).equals("")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Kept in memory on the instance only; none of the static save or remove methods store it.
     */
    public UserWXInfo getUserWXInfo() {
        return userWXInfo;
    }

    public void setUserWXInfo(UserWXInfo userWXInfo) {
        this.userWXInfo = userWXInfo;
    }
}
