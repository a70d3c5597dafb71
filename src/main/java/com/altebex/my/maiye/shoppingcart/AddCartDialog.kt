/*
 * Shows a bottom dialog where the user picks one value per product attribute and a quantity, then
 * either adds that spec to the shopping cart or hands it back to the caller. show() requests the
 * product detail and parses it into mallGoodsBean; initView() then calls getMallGoodsData(), which
 * fills allMap from specMap, builds one tag row per attributeJson entry through addSpec() and
 * addSpecView(), and wires the buttons. The dialog is created and shown only if that parsing
 * succeeds. Tapping a tag restyles its row, and refreshUI() rebuilds the dash-joined key
 * selecChecklabel so that refreshPrice() can look up targetSpecBean in allMap. Submitting reads
 * targetSpecBean and quantity, so show() must run before any other call.
 */
package com.altebex.my.maiye.shoppingcart

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.statistical.tracker.widget.AdvanceDialog
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.setCornerImage
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.layout.UnevenLayout
import com.moor.imkf.R
import com.altebex.my.maiye.bean.product.SpecAttriBean
import com.altebex.my.maiye.bean.product.SpecBean
import com.altebex.my.maiye.bean.product.SpecImgBean
import com.altebex.my.maiye.bean.product.SpecLabelAttriBean

import api.ApiEndpoints
import event.EventMessage
import org.greenrobot.eventbus.EventBus

/**
 * 商品规格选择弹窗
 */
class AddCartDialog(val activity: Activity, private val fragment: CoreKotFragment?) {
    /**
     * Created only in initView() after parsing succeeds, so it stays null when loading or parsing
     * failed; dismissDialog() checks for that.
     */
    private var dialog : Dialog ? = null
    /**
     * Whole inflated layout; getMallGoodsData() gives it a click listener that dismisses the
     * dialog.
     */
    private var myView: View? = null;

    private var  rltSpecificationsRoot : RelativeLayout?=null
    private var  imgColse : AppCompatImageView? =null
    private var  tvActivityLabel : TextView? =null //价格标签
    private var  tvActivityPrice : TextView? =null //商品价格
    private var  tvPriceSuffix : TextView? =null //附加价格（积分+金额）
    private var  tvOldPrice : TextView? =null //原价
    private var  tvSpec : TextView? =null //商品规格
    private var  llSpec : LinearLayout? =null //动态规格栏位
    private var  imgReduceNum : AppCompatImageView? =null   //商品数量
    private var  tvSpecNum : TextView? =null //商品数量
    private var  imgAddNum : AppCompatImageView? =null  //商品数量
    private var  imgGoods : ImageView? =null  //商品图片
    /**
     * A FrameLayout acts as the submit button; getMallGoodsData() tints its background with the
     * template color.
     */
    private var  tvSubmit : FrameLayout? =null // 加入购物车
    private var  tvSubmitText : TextView? =null // 提交按钮文字

    /**
     * Only its text color is set here, from the template color when that color contains "#".
     */
    private var  tvSubmitStock : TextView? =null
    // 规格参数
    private lateinit var  mallGoodsBean : MallGoodsBean  // 商品详情参数
    /**
     * Set in show(); called after a successful add, or called directly without a request when
     * justGetInfo is true.
     */
    private var  listener : OnAddCartSuccessListener? =null  //加购物车成功
    /**
     * One entry per attribute row, in attributeJson order; refreshUI() joins the checked values in
     * this order, so it must match the order of the specMap keys.
     */
    private var allList : MutableList<SpecLabelAttriBean>? = null
    /**
     * specMap keys mapped to their SpecBean; a key must equal the selected values joined with "-",
     * e.g. rows [Red, Blue] and [S, M] with Blue and M checked look up "Blue-M".
     */
    private var allMap: MutableMap<String, SpecBean>? = null
    /**
     * Template rightModuleColor; selected tags use it only when it contains "#", otherwise they
     * use a fixed fallback color.
     */
    private var colorBg :String? =null
    /**
     * Spec for the current selection; null when the joined key is absent from allMap, which
     * addToCart() reports as out of stock.
     */
    private var targetSpecBean : SpecBean? =null
    /**
     * Starts empty so that addSpec() can append each row's first value; refreshUI() resets and
     * rebuilds it.
     */
    private var selecChecklabel: String? = ""
    /**
     * Chooses the pricing branch in refreshPrice(); copied from mallGoodsBean in
     * getMallGoodsData().
     */
    private var  moduleType =  -1 //商品类型
    /**
     * Points shown by the moduleType 2 branch when the spec has no shelvesPrice.
     */
    private var  scoreSpecial =  -1 //商品积分
    /**
     * With 0, the moduleType 2 branch shows curPrice and the moduleType 1 branch shows the raw
     * price.
     */
    private var  payType =  0// 商品支付类型
    /**
     * Kept between 1 and the smaller of 99 and skuStock by the plus and minus buttons.
     */
    private var  quantity = 1//加入购物车商品数量
    /**
     * Kept as a string; only the value "1" changes the moduleType 17 price branch.
     */
    private var  saleStatus = "0" //进入秒杀详情判断类型
    private var  saleStartTimeStamp : Long =0 //特卖开始时间
    private var  saleEndTimeStamp : Long =0 //特卖结束时间
    /**
     * Product-level stock, not the stock of the selected spec; it caps how far the plus button can
     * raise quantity.
     */
    private var  skuStock : Int =0 //商品当前活动库存

    private var  justGetInfo: Boolean = false  //如果为true，不加入购物车，只返回选择的商品属性给主页面。反之，则加购物车

    /**
     * Replaced by buttonName in show() before initView() writes it to the button.
     */
    private var  title : String ="加入购物车"

    /**
     * 初始化弹窗布局
     */
    private fun initView() {
        // Inflated without a parent; the dialog becomes its parent in setContentView().
        myView = LayoutInflater.from(activity).inflate(R.layout.dialog_add_cart, null)
        rltSpecificationsRoot = myView?.findViewById<RelativeLayout>(R.id.dialog_child_view)
        imgColse = myView?.findViewById<AppCompatImageView>(R.id.dialog_close) // 关闭弹窗
        tvActivityLabel = myView?.findViewById<TextView>(R.id.dialog_productPrice_label) // 价格标签
        tvActivityPrice = myView?.findViewById<TextView>(R.id.dialog_productPrice) // 商品价格
        tvPriceSuffix = myView?.findViewById<TextView>(R.id.dialog_productPrice2) // 附加价格
        tvOldPrice = myView?.findViewById<TextView>(R.id.dialog_o_productPrice) // 原价
        tvSpec = myView?.findViewById<TextView>(R.id.dialog_skuSpec) //商品规格
        llSpec = myView?.findViewById<LinearLayout>(R.id.dialog_skuSpec_view) // 动态规格栏位

        imgReduceNum = myView?.findViewById<AppCompatImageView>(R.id.reduction) // 商品数量 减号
        tvSpecNum = myView?.findViewById<TextView>(R.id.ac_num) // 商品数量 数量
        imgAddNum = myView?.findViewById<AppCompatImageView>(R.id.add) // 商品数量 加号
        imgGoods = myView?.findViewById<ImageView>(R.id.ac_goods_img) //商品图片
        tvSubmit = myView?.findViewById<FrameLayout>(R.id.ac_submit) // 加入购物车
        tvSubmitText = myView?.findViewById<TextView>(R.id.ac_submit_text) // 加入购物车文字
        tvSubmitStock = myView?.findViewById<TextView>(R.id.ac_submit_stock)
        tvSubmitText?.text = title

        // On any exception this returns false and no dialog is shown; the loading indicator is
        // still hidden by the request's onFinish().
        if (getMallGoodsData()) {
            dialog = AdvanceDialog(activity, R.style.style_add_cart_dialog)
            dialog!!.setContentView(myView!!)
            // Outside touches do not cancel the window itself; taps on the empty part of myView
            // dismiss it through its own click listener, while the back key still cancels.
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.setCancelable(true)
            // The window takes the full screen width and sits at the bottom.
            val lp = dialog?.window?.attributes
            lp?.width = ScreenUtil.getScreenWidth(activity)
            lp?.gravity = Gravity.BOTTOM
            dialog?.window?.attributes = lp
            dialog!!.show()
        }
    }

    /**
     * 显示加载框
     */
    private fun showLoading() {
        // The fragment takes priority; when there is no fragment and the activity is not a
        // BaseActivity, no loading indicator appears.
        if (fragment != null) {
            fragment.showLoading()
        } else if (activity is BaseActivity) {
            activity.showLoading()
        }
    }

    /**
     * 关闭加载框
     */
    private fun hideLoading() {
        if (fragment != null) {
            fragment.hideLoading()
        } else if (activity is BaseActivity) {
            activity.hideLoading()
        }
    }

    /**
     *
     * 回调监听
     */
    interface OnAddCartSuccessListener {
        /**
         * goStock receives the chosen quantity, not a stock count.
         */
        fun onAddCart(specBean: SpecBean, goStock: Int)
    }


    /**
     * 底部添加到购物车
     */
    private fun addToCart() {
        // moduleType 19 allows only a single item, as the toast states.
        if (mallGoodsBean.moduleType == 19 && quantity > 1) {
            TCToastUtils.showToast(activity, "只能选择一件赠品")
            return
        }
        // A null targetSpecBean also lands here, since the safe call yields null, so a selection
        // missing from allMap is treated as out of stock.
        if (targetSpecBean?.stock == null) {
            TCToastUtils.showToast(activity, "库存不足！")
            return
        }else{
            if (targetSpecBean?.stock == 0) {
                TCToastUtils.showToast(activity, "库存不足！")
                return
            }
        }
        // Request body for the add-to-cart endpoint; isDirectBuy is always "0" here.
        val jsonObject = JSONObject()
        jsonObject["productId"] = mallGoodsBean.id
        jsonObject["productSpecId"] = targetSpecBean!!.id
        jsonObject["productSum"] = quantity
        jsonObject["isDirectBuy"] = "0"

        var tempShelvesId: String? = mallGoodsBean.shelvesId

        // Same shelvesId rule as in show(): omitted when null, empty or "0".
        if (tempShelvesId != null && tempShelvesId != "" && tempShelvesId != "0") {
            jsonObject["shelvesId"] = tempShelvesId
        }

        // Hidden again in onFinish(), whatever the outcome.
        showLoading()
        RequestClient.getInstance(activity).postJson(ApiEndpoints.ADD_SHOPPING_CART,
                jsonObject, object : HttpCallback {

                 // Posts an EventBus message of type 3 so other screens can react, calls the
                 // listener, and only then dismisses the dialog.
                 override fun onSuccess(dataObj: JSONObject) {
                     TCToastUtils.showToast(activity, "添加成功")

                     val eventMessage = EventMessage<Any>()
                     eventMessage.setType(3)
                     EventBus.getDefault().post(eventMessage)
                     if (listener != null) {
                         listener!!.onAddCart(targetSpecBean!!, quantity)
                     }
                     dismissDialog()
                 }
    // Only shows the error; the dialog stays open so the user can try again.
    override fun onFail(error: String) {
        TCToastUtils.showToast(activity, error)
    }

    override fun onFinish() {
        hideLoading()
    }
})

    }

    /**
     * 第一次动态添加规格
     * @param index 规格属性的索引
     * @param lengeth 规格属性的长度
     * @param jsonSpecial 规格属性对象
     * @param proImg 规格商品缩略图
     * @param isLast 判断是否是最后一个规格项
     */
    private fun addSpec(index :Int ,lengeth: Int, jsonSpecial: JSONObject, proImg: List<SpecImgBean>?, isLast: Boolean) {
       //自定义规格部分
       val specLabelAttriBean = SpecLabelAttriBean()
       // Each attribute gets its own inflated row holding a title, a tag container and a divider
       // line.
       var viewSpec = LayoutInflater.from(activity).inflate(R.layout.dialog_add_cart_2, null)
        var tvSpecTitle =  viewSpec.findViewById<TextView>(R.id.dialog_skuSpec_title) //规格标题
        var  flLayout =  viewSpec.findViewById<UnevenLayout>(R.id.dialog_skuSpec_listView)
        var  viewHead =  viewSpec.findViewById<View>(R.id.line)
        //分割线隐藏
        if (isLast){
            viewHead.gone()
        }

        var  spanName = jsonSpecial.getString("spanName")
        specLabelAttriBean.spanName = spanName
        tvSpecTitle.text = spanName.toString() //规格标题
        // Array of this attribute's values; each value becomes one tag.
        var  spanValues: JSONArray  =jsonSpecial.getJSONArray("spanValue")

        var list : MutableList<SpecAttriBean> =ArrayList()

        for (i in 0 until spanValues.size) {
            val specAttriBean: SpecAttriBean  =  SpecAttriBean()
            val skuSpecimg = spanValues.getString(i)// 规格值
            specAttriBean.value = skuSpecimg
            // The first value of every row starts out checked, so the initial key is formed from
            // all the first values.
            specAttriBean.isCheck = i == 0 // 进入详情默认选项

            if (i == 0) {
                // Builds the initial key row by row; with rows [Red, Blue] and [S, M], the two
                // calls leave "Red-S".
                selecChecklabel = if ("" == selecChecklabel) specAttriBean.value else selecChecklabel + "-" + specAttriBean.value
            }
            specAttriBean.label = spanName
            //添加数据到List
            list.add(specAttriBean)

            // Images are matched to values by position; only the first row receives proImg, and an
            // index past its end is caught and treated as no image.
            val specImgBean: SpecImgBean?= try {
                if (proImg != null && proImg.size > 0) proImg[i] else null
            } catch (e: Exception) {
                null
            }
            //添加规则
            addSpecView(list,specAttriBean, flLayout, specImgBean)
        }
        specLabelAttriBean.spanValue= list
        // allList is null when attributeJson did not parse, and then nothing is recorded.
        allList?.add(specLabelAttriBean)
        llSpec?.addView(viewSpec)
        // Prices are refreshed only after the last row, once selecChecklabel holds a value from
        // every row.
        if (index == lengeth - 1){
            refreshPrice()
        }
    }

    /**
     * 第一次动态添加规格
     * @param specAttriBeans 所有数据
     * @param specBean//规格属性的值
     * @param flLayout  //流失布局父容器
     */

    @SuppressLint("CutPasteId")
    private fun addSpecView(specAttriBeans: MutableList<SpecAttriBean>, specBean: SpecAttriBean, flLayout: UnevenLayout, specImgBean: SpecImgBean?) {
        // Each tag is its own inflated view, added to the flow container in the same order as
        // specAttriBeans.
        val viewFlTag = LayoutInflater.from(activity).inflate(R.layout.dialog_add_cart_3, null)
        // View ids come from the cn.jiguang.imui resource class.
        var imgTag =  viewFlTag.findViewById<ImageView>(cn.jiguang.imui.R.id.iv)
        var  tvTagName =  viewFlTag.findViewById<TextView>(cn.jiguang.imui.R.id.tag)//标签的默认字段

        if (specImgBean == null) {
            // 没有规格图片时隐藏图片
            imgTag.gone();
        } else {
            imgTag.visible()

            imgTag.setCornerImage(specImgBean.proImg, 2.5f)
        }
        tvTagName.text = specBean.value.toString()// 添加子项的文本
        // Selected style: white fill, 2dp rounded corners and a 1dp stroke, with the text color
        // matching the stroke.
        if ( specBean.isCheck){ //如果进入的时候默认选中状态
            val drawable = GradientDrawable()//创建drawable  //边框的宽度
            val radius = ScreenUtil.dp2px(activity, 2f).toFloat()//设置四个角的曲率
            drawable.cornerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
            drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT //方向
            drawable.color = ColorStateList.valueOf(Color.parseColor("#ffffff"))

            val colorBg = this.colorBg //边框的颜色

            // On first show colorBg is still null here, because getMallGoodsData() reads the
            // template color only after building the rows, so the preselected tags use the
            // fallback color.
            if (colorBg != null) {
                if (colorBg.contains("#")) {
                    drawable.setStroke(ScreenUtil.dp2px(activity, 1f), Color.parseColor(colorBg)) // 边框的粗细
                    tvTagName.setTextColor(Color.parseColor(colorBg))
                } else {
                    drawable.setStroke(ScreenUtil.dp2px(activity, 1f), Color.parseColor("#D0021B"))
                    tvTagName.setTextColor(Color.parseColor("#D0021B"))
                }
            } else {
                drawable.setStroke(ScreenUtil.dp2px(activity,  1f), Color.parseColor("#D0021B"))

                tvTagName.setTextColor(Color.parseColor("#D0021B"))
            }
            viewFlTag.background = drawable
        }else{
            //字体进行颜色设置
            tvTagName.setTextColor(Color.parseColor("#282828"))
            // Unselected style: fixed text color and a drawable resource for the background.
            viewFlTag.setBackgroundResource(R.drawable.drawable_add_cart_dialog)
        }
        // Tapping a tag checks it, unchecks the rest of its row, and restyles every tag in that
        // row.
        viewFlTag.setOnClickListener {

            // The handler runs only when BtnClickUtil.isFastClick returns true for this view.
            if (BtnClickUtil.isFastClick(activity,it)){
               // Assumes child i of flLayout is the view for specAttriBeans[i], which holds
               // because both are appended in the same loop of addSpec().
               for (i in 0 until specAttriBeans.size){

                   var bean = specAttriBeans[i]
                   var child = flLayout.getChildAt(i)
                   // Matching is by value, so repeated values within one row would all become
                   // checked.
                   bean.isCheck = specBean.value == bean.value
                   if (bean.isCheck ){
                       val drawable = GradientDrawable()//创建drawable  //边框的宽度
                       val radius = ScreenUtil.dp2px(activity, 2f).toFloat()//设置四个角的曲率
                       drawable.cornerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
                       drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT //方向
                       drawable.color = ColorStateList.valueOf(Color.parseColor("#ffffff"))
                       var colorBg: String? = this@AddCartDialog.colorBg
                       if (colorBg != null ) {
                           if (colorBg.contains("#")) {
                               drawable.setStroke(
                                       ScreenUtil.dp2px(
                                               activity,
                                               1f
                                       ), Color.parseColor(colorBg)
                               ) // 边框的粗细
                               val textView = child.findViewById<TextView>(cn.jiguang.imui.R.id.tag)
                               textView?.setTextColor(Color.parseColor(colorBg))
                           } else {
                               drawable.setStroke(
                                       ScreenUtil.dp2px(
                                               activity,
                                               1f
                                       ), Color.parseColor("#D0021B")
                               )
                               val textView = child.findViewById<TextView>(cn.jiguang.imui.R.id.tag)
                               textView?.setTextColor(Color.parseColor("#D0021B"))
                           }
                       } else {
                           drawable.setStroke(
                                   ScreenUtil.dp2px(
                                           activity,
                                           1f
                                   ), Color.parseColor("#D0021B")
                           )
                           val textView = child.findViewById<TextView>(cn.jiguang.imui.R.id.tag)
                           textView?.setTextColor(Color.parseColor("#D0021B"))
                       }
                       child?.background = drawable
                   }else{
                       val textView = child.findViewById<TextView>(cn.jiguang.imui.R.id.tag)
                        textView?.setTextColor(Color.parseColor("#282828"))
                        child.setBackgroundResource(R.drawable.drawable_add_cart_dialog)
                   }

               }
                // Restyling comes first; refreshUI() then recomputes the key and the price from
                // the updated isCheck flags.
                refreshUI()
            }
        }


        flLayout.addView(viewFlTag)


    }


    /**
     * 根据选中的规格重新拼接规格key并刷新价格
     */
    private fun refreshUI() {
        // Rebuilds the key from scratch in allList row order, taking each row's checked value,
        // e.g. Blue in the first row and M in the second give "Blue-M".
        selecChecklabel = ""
       for (i in 0 until  allList!!.size )  {
           val specValue =   allList!![i].spanValue

          for (j in 0 until specValue.size ){
              if (specValue[j].isCheck){
                 selecChecklabel = if ("" == selecChecklabel) specValue[j].value else selecChecklabel  + "-" +  specValue[j].value
                  LogUtil.getInstance().d("==la:" + specValue[j].label)

              }


          }


       }

        // The key is always rebuilt before the lookup in refreshPrice().
        refreshPrice()
    }



    private fun refreshPrice() {
        //获取相应的规格
        targetSpecBean = allMap!![selecChecklabel]
        if (targetSpecBean != null) {//刷新价格

            when (moduleType) {
                // moduleType 2 hides the price label and shows either curPrice or a
                // points-plus-money pair.
                2 -> {
                    tvActivityLabel?.visibility = View.GONE
                    if (payType == 0) {
                        tvActivityPrice?.text = "¥" + targetSpecBean!!.curPrice
                        tvPriceSuffix?.text = ""
                    } else { //金额和积分兑换
                        // With shelvesPrice present, the suffix shows the money part, and the main
                        // text shows shelvesScore only when that is non-null; otherwise the main
                        // text keeps its previous value.
                        if (targetSpecBean!!.shelvesPrice != null) {
                            tvPriceSuffix?.text = "+" + targetSpecBean!!.shelvesPrice + "元"
                            if (targetSpecBean!!.shelvesScore != null) {
                                tvActivityPrice?.text = targetSpecBean!!.shelvesScore.toString() + "积分"
                            }
                        } else {
                            // Without shelvesPrice, the points come from scoreSpecial, which is
                            // taken from the product, not from the spec.
                            tvActivityPrice?.text = scoreSpecial.toString() + "积分"
                            tvPriceSuffix?.text = "+" + targetSpecBean!!.price + "元"
                        }
                    }
                }
                1 -> {

                    if (payType == 0) {
                        // This branch writes the raw price without MoneyUtil formatting.
                        tvActivityPrice?.text = targetSpecBean!!.price.toString()
                    } else {
                        //查看是否是特卖商品
                        if (targetSpecBean!!.shelvesPrice != null) {
                            tvActivityPrice?.text = MoneyUtil.moneyPrice(targetSpecBean!!.shelvesPrice.toString())
                        } else {
                            tvActivityPrice?.text = MoneyUtil.moneyPrice(targetSpecBean!!.price.toString())
                        }

                    }
                    tvActivityLabel?.visibility = View.VISIBLE

                }
                // moduleType 17 with saleStatus "1": an end time above 0 shows shelvesPrice; if
                // both times are 0 or less it shows price; if only the start time is above 0 the
                // price text is left as it was.
                17 -> {
                    if (saleStatus == "1") {
                        if (saleEndTimeStamp > 0) {
                            tvActivityPrice?.text = MoneyUtil.moneyPrice(targetSpecBean!!.shelvesPrice.toString())

                        } else if (saleStartTimeStamp <= 0) {
                            tvActivityPrice?.text = MoneyUtil.moneyPrice(targetSpecBean!!.price.toString())
                        }
                    } else {//活动价设置显示
                        tvActivityPrice?.text = MoneyUtil.moneyPrice(targetSpecBean!!.shelvesPrice.toString())
                    }
                }
                else -> {//商品价格设置
                    // Falls back to the regular price when the spec has no shelvesPrice.
                    if (targetSpecBean!!.shelvesPrice != null) {
                        tvActivityPrice?.text = MoneyUtil.moneyPrice(targetSpecBean!!.shelvesPrice.toString())
                    } else {
                        tvActivityPrice?.text = MoneyUtil.moneyPrice(targetSpecBean!!.price.toString())
                    }
                    tvActivityLabel?.visibility = View.VISIBLE
                }

            }

            // Runs for every moduleType once a spec is found.
            tvSpec?.text = targetSpecBean!!.skuSpec.toString() // 显示选中的规格数据
            tvOldPrice?.text = "￥"+MoneyUtil.moneyPrice(targetSpecBean!!.originalPrice.toString()) // 显示原价
            //中划线
            tvOldPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
            // The product image follows the selected spec.
            imgGoods?.setCornerImage(targetSpecBean!!.proImg,4F) //加载商品图片
        }



    }




    /**
     * 显示规格dialog
     */
    fun show(id: Int?, shelvesId: String?, buttonName: String, justGetInfo: Boolean, addCardSuccessListener: OnAddCartSuccessListener) {
        // A null id returns at once, with no loading indicator and no dialog.
        if (id == null) {
            return
        }
        // These are stored before the request, so initView() and the submit handler read them
        // later.
        this.title = buttonName
        this.justGetInfo = justGetInfo
        this.listener = addCardSuccessListener

        val params = LHttpParams()
        params.put("productId", id)
        params.put("pageSourceV2", "")
        // shelvesId is sent only when it is non-empty and not "0".
        if (!TextUtils.isEmpty(shelvesId) && shelvesId != "0") {
            params.put("shelvesId", shelvesId)
        }

        showLoading()
        RequestClient.getInstance(activity).get(ApiEndpoints.PRODUCT_INFO_BY_ID, params, object : HttpCallback {
          @SuppressLint("WrongConstant")
          override fun onSuccess(dataObj: JSONObject) {
              // mallGoodsBean is a lateinit property assigned only here; initView() and every
              // later method depend on it.
              mallGoodsBean = JSON.parseObject(dataObj.toString(), MallGoodsBean::class.java)
              initView()


          }

       // On failure no dialog is built; only the error is shown.
       override fun onFail(error: String?) {
           TCToastUtils.showToast(activity, error)
       }

       override fun onFinish() {
           hideLoading()
       }
   })
    }

    /**
     * 解析商品数据并初始化规格及按钮事件
     */
    private fun getMallGoodsData(): Boolean {
        // Becomes true only when every step below completes without throwing.
        var isSetData = false
        try {

            //商品数量
            skuStock = mallGoodsBean.stock ?: 0
            // 特卖活动开始时间
            saleStartTimeStamp = mallGoodsBean.saleStartTimeStamp
            // 特卖活活动结束时间
            saleEndTimeStamp = mallGoodsBean.saleEndTimeStamp

            if (mallGoodsBean.saleStatus != null) {
                saleStatus = mallGoodsBean.saleStatus.toString() + ""
            } else {
                saleStatus = "0"
            }

            moduleType = mallGoodsBean.moduleType

            //商品积分
            if (mallGoodsBean.shelvesId != "") {
                scoreSpecial = mallGoodsBean.shelvesScore?.toInt() ?: 0
            } else {
                scoreSpecial = mallGoodsBean.activityMax?.toInt() ?: 0
            }

            // A fresh map is built on each call, one SpecBean per specMap key.
            allMap = HashMap()
            val jsonMaps = JSON.parseObject(mallGoodsBean.specMap)
            if (jsonMaps != null) {
                for (key in jsonMaps.keys) {
                    val bean = JSON.parseObject(jsonMaps.getString(key), SpecBean::class.java)
                    allMap!![key] = bean
                }
            }
            //第一个规格项对应的图片
            var proImg: MutableList<SpecImgBean> = ArrayList()
            val jsonSpecial = JSON.parseArray(mallGoodsBean.attributeJson)
            if (jsonSpecial != null) {
                if (jsonSpecial.size > 0) {
                    var jsonSpecialInner = jsonSpecial.get(0) as JSONObject
                    var  span = jsonSpecialInner.getJSONArray("spanValue")
                    var size = span.size
                    for (i in 0 until size) {
                        val specImgBean: SpecImgBean= SpecImgBean()
                        val skuSpecimg = span.getString(i)

                        specImgBean.spanValue = skuSpecimg
                        val set: Set<Map.Entry<String, SpecBean>> = allMap!!.entries
                        for ((key, value) in set) {
                            //规格长度大于1，加入的key要拼接上横杠，不然后面还能拼接数字
                            val prefix: String = if (jsonSpecial.size > 1) "$skuSpecimg-" else "$skuSpecimg"
                            if (key.startsWith(prefix)) {
                                specImgBean.proImg = value.proImg
                                break
                            }
                        }
                        // An entry is added even when no image was found, which keeps indices
                        // aligned with spanValue for addSpec().
                        proImg.add(specImgBean)
                    }
                }
                // allList is created only when attributeJson parses; otherwise refreshUI() would
                // find it null.
                allList = ArrayList()
                val  specLength = jsonSpecial.size
                for(i in 0 until  specLength){


                    if (i == 0) {  // 第一个规格项带图片
                        var jsonSpecialInner = jsonSpecial.getJSONObject(i)
                        val isLast = i == jsonSpecial.size - 1
                        addSpec(i,specLength,jsonSpecialInner, proImg, isLast)
                    } else { //其他规格项不带图片
                        var jsonSpecialInner = jsonSpecial.getJSONObject(i)
                        val isLast = i == jsonSpecial.size - 1
                        addSpec(i,specLength,jsonSpecialInner, null, isLast)
                    }

                }
            }
            // Taps that reach the root view close the dialog.
            myView?.setOnClickListener { dismissDialog() } //点击空白部分取消弹窗
            imgColse?.setOnClickListener { dismissDialog() } // 点击关闭按钮取消弹窗
            // A click listener makes the content area consume taps, so they don't reach myView and
            // close it.
            rltSpecificationsRoot?.setOnClickListener { } // 拦截点击，避免点击弹窗内容后消失
            // isSelected serves as the enabled flag; the minus button starts unselected and
            // becomes active only after quantity goes above 1.
            imgReduceNum?.setOnClickListener(View.OnClickListener { //购买商品数量
                if (!imgReduceNum!!.isSelected) {
                    return@OnClickListener
                }
                //提示用户最小购买数量
                if (quantity <= 1) {
                    TCToastUtils.showToast(activity, "最低购买1件商品")
                    return@OnClickListener
                }
                quantity--
                tvSpecNum?.text = "" + quantity
                /**
                 * 设置按钮的状态
                 */
                imgReduceNum?.isSelected = quantity > 1
                // Example: with skuStock 3, lowering quantity from 3 to 2 selects the plus button
                // again.
                imgAddNum?.isSelected = quantity < 99 && quantity < skuStock
            })
            // An unselected plus button means quantity has already reached 99 or skuStock.
            imgAddNum?.setOnClickListener(View.OnClickListener {
                if (!imgAddNum!!.isSelected) {

                    TCToastUtils.showToast(activity, "超出购买件数！")
                    return@OnClickListener
                }
                //提示用户最大购买数量
                if (quantity < 99 && quantity < skuStock) {
                    quantity++
                    tvSpecNum?.text = "" + quantity
                    imgAddNum?.isSelected = quantity < 99 && quantity< skuStock
                    imgReduceNum?.isSelected = quantity > 1
                } else {
                    TCToastUtils.showToast(activity, "最高可购买${quantity}件商品")
                    return@OnClickListener
                }
            })
            // An empty token opens the login screen instead of submitting.
            tvSubmit?.setOnClickListener {
                if (BtnClickUtil.isFastClick(activity, it)) {
                    if (UserInfoCache.getToken(activity) == "") {
                        JumpUtil.startLogin(activity)
                        return@setOnClickListener
                    }
                    // In justGetInfo mode the selection goes straight to the listener, and the
                    // dialog stays open.
                    if (justGetInfo) {
                        listener?.onAddCart(targetSpecBean!!, quantity)
                    } else {
                        addToCart()
                    }
                }
            }


            //设置单人整点秒杀样式
            try {
                // Has its own try, so malformed template JSON leaves the default colors and does
                // not abort setup; colorBg is stored even without "#", since the tag styling
                // checks for it again.
                if (mallGoodsBean.productTemplateStyleResponse != null) {
                    val  teplateColor= JSON.parseObject(mallGoodsBean.productTemplateStyleResponse).getString("rightModuleColor")
                    colorBg = teplateColor
                    if (teplateColor != null && teplateColor.contains("#")) {
                        tvSubmit?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(teplateColor))
                        tvSubmitStock?.setTextColor(Color.parseColor(teplateColor))
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }


            //设置商品的购买数量
            tvSpecNum?.text = "" + quantity
            // Sets the plus button's initial enabled state; the minus button keeps its layout
            // default.
            imgAddNum?.isSelected = quantity < 99 && quantity < skuStock
            isSetData = true
        } catch (error: java.lang.Exception) {
            error.printStackTrace()
        }
        return isSetData
    }


    /**
     * Errors raised by dismiss(), such as when the window is already gone, are caught and printed.
     */
    private fun dismissDialog() {
        try {
            if (dialog != null) {
                dialog!!.dismiss()
            }
        } catch (error: java.lang.Exception) {
            error.printStackTrace()
        }
    }

}
