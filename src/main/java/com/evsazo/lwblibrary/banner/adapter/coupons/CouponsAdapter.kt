/*
 * Adapter that shows marketing entries as coupon, single-item red-packet or promotion cards, each
 * in a home style or a dialog style. getItemViewType turns an entry's marketingType into one of
 * three type codes. getLayoutId picks a layout from that code and dialogStyle, and bindItem finds
 * the matching custom view in the holder and hands it the entry. Both methods read dialogStyle, so
 * set it with setDialogStyle before the list is shown. In home style, each card gets a callback
 * that reaches the listener set through setRefreshListener.
 */
package com.evsazo.lwblibrary.banner.adapter.coupons

import android.annotation.SuppressLint
import android.content.Context
import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.banner.coupons.CouponDialogPromotionView
import com.evsazo.lwblibrary.banner.coupons.CouponDialogView1
import com.evsazo.lwblibrary.banner.coupons.CouponPromotionView
import com.evsazo.lwblibrary.banner.coupons.CouponsDialogRedPacketView
import com.evsazo.lwblibrary.banner.coupons.CouponsRedPacketView
import com.evsazo.lwblibrary.banner.coupons.CouponsView1
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.evsazo.lwblibrary.bean.banner.MarketModuleLisBean
import v1.CouponAdapterListener

class CouponsAdapter(context: Context?) : ListBaseAdapter<MarketModuleLisBean>(context) {

    /**
     * false 首页样式
     * true 弹窗样式
     */
    private var dialogStyle = false

    /**
     * Type codes equal the marketingType values they map from, so getItemViewType only ever
     * returns 1, 2 or 3.
     */
    private var typeCoupon = 1 //优惠券
    private var typeRedPacket = 2 //单品红包
    private var typePromotion = 3 //促销活动

    override fun getLayoutId(viewType: Int): Int {
        return when (viewType) {
            typeCoupon ->{
                if (dialogStyle) {
                    R.layout.item_coupons_dialog
                }else{
                    R.layout.item_coupons
                }
            }
            typeRedPacket ->{
                if (dialogStyle) {
                    R.layout.item_coupons_dialog_red_packet
                }else{
                    R.layout.item_coupons_red_packet
                }
            }
            typePromotion ->{
                if (dialogStyle) {
                    R.layout.item_coupons_dialog_promotion
                }else{
                    R.layout.item_coupons_promotion
                }
            }
            else -> {
                // Reached only for codes other than 1 to 3, which getItemViewType never returns;
                // it falls back to the coupon layouts.
                if (dialogStyle) {
                    R.layout.item_coupons_dialog
                }else{
                    R.layout.item_coupons
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: SuperViewHolder, position: Int) {
        val typeBean = mItems[position]

        // Each branch looks up the view id of the layout that getLayoutId picked for the same type
        // and style; the casts are not null-safe, so they throw if that view is absent.
        when (getItemViewType(position)) {
            typeCoupon -> {

                if (dialogStyle) {
                    val view = holder.getView(R.id.coupon_dialog_view1) as CouponDialogView1
                    view.setCouponBean(typeBean!!)
                }else{
                    val view = holder.getView(R.id.coupon_view1) as CouponsView1
                    // Home-style cards take a callback; when it fires it is forwarded to
                    // refreshListener, and nothing happens if no listener was set.
                    view.bindMarketModule(typeBean!!,dialogStyle){
                        //刷新
                        refreshListener?.onRefresh()
                    }
                }

            } //优惠券
            typeRedPacket -> {
                if (dialogStyle) {
                    val view = holder.getView(R.id.coupon_dialog_red_packet) as CouponsDialogRedPacketView
                    view.setCouponBean(typeBean!!)
                }else{
                    val view = holder.getView(R.id.coupon_red_packet) as CouponsRedPacketView
                    view.bindCoupon(typeBean!!,dialogStyle){
                        //刷新
                        refreshListener?.onRefresh()
                    }
                }

            } //单品红包
            typePromotion -> { //促销活动
                if (dialogStyle) {
                    val couponView = holder.getView(R.id.coupon_dialog_promotion) as CouponDialogPromotionView
                    couponView.setCouponBean(typeBean!!)
                }else{
                    val couponView = holder.getView(R.id.coupon_promotion) as CouponPromotionView
                    couponView.bindPromotion(typeBean!!,dialogStyle){
                        //刷新
                        refreshListener?.onRefresh()
                    }
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any other marketingType falls back to the coupon type; for example 5 yields typeCoupon,
        // so item_coupons or item_coupons_dialog is used.
        return when(mItems[position].marketingType){
            1 -> {
                typeCoupon
            }
            2 -> {
                typeRedPacket
            }
            3 -> {
                typePromotion
            }
            else ->{
                typeCoupon
            }
        }
    }

    /**
     * Read on every getLayoutId and bindItem call, so it must be set before items are laid out for
     * the two to agree.
     */
    fun setDialogStyle(flag:Boolean){
        dialogStyle = flag
    }

    private var refreshListener:CouponAdapterListener? = null
    fun setRefreshListener(mListener:CouponAdapterListener?){
        refreshListener = mListener
    }
}
