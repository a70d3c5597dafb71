/*
 * Lets the user fill in and send an after-sale request for one order line. loadData fetches the
 * product and the refundable total, and three reusable popups set the strings receiveStatus,
 * refundCategory and refundReason. Evidence files come back through onActivityResult and are
 * uploaded one per request; each returned url is kept in saleImages and shown in a row. photoMode
 * decides which picker the photo dialog opens and how many files the row may hold. submitRefund
 * checks the choices in a fixed order, joins the urls and posts the request as JSON. initView has
 * to build the popups and imageHelper before any listener set in initListener opens them.
 */
package com.soltalia.loginmodule.order.after

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadataRetriever
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.TCTextUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.checkbox.CustomCheckBox
import com.evsazo.lwblibrary.widget.dialog.CameraChooseDialog
import com.evsazo.lwblibrary.widget.dialog.DialogUtils
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView
import com.soltalia.loginmodule.R
import com.soltalia.loginmodule.bean.order.SaleImgBean
import api.ApiEndpoints
import app.imagepicker.ImagePicker
import popup.SelectPopup
import router.RouterHelper
import app.route.AdTracker
import java.io.File
import kotlin.jvm.JvmField
import kotlin.jvm.internal.Ref

/**
 * desc : 申请售后
 */
@Route(path = "/memberCenter/applyAfterSale/Activity")
class AfterSaleApplyActivity : BaseActivity() {
    /**
     * Built once in initRefundReasonPopup and reused. The companion select functions dismiss it
     * through their activity argument after a reason row is tapped.
     */
    private var refundReasonPopup: SelectPopup? = null
    /**
     * Created in initView. onActivityResult dereferences it with !!, so a result that arrives
     * while it is still null throws instead of being skipped. The camera branch also reads back
     * from it the file that takePhoto wrote.
     */
    private var imageHelper: ImagePicker? = null
    /**
     * Holds the bitmap decoded for the latest camera or gallery result. It is handed to
     * recycleBitmap each time the dialog starts a new camera or gallery action, so at most one
     * decoded bitmap is held between picks.
     */
    private var clipBitmap: Bitmap? = null
    /**
     * 0 means nothing is uploaded yet, so any file type may be picked. 1 allows up to three images
     * and 2 allows a single video. UploadCallback sets it from the upload type. The delete handler
     * in addSaleImageView sets it back to 0 once saleImages is empty.
     */
    private var photoMode = 0//0图片\视频，1图片，2视频
    /**
     * Created in initView with the three callbacks. The add-photo button in initListener shows it.
     */
    private var photoDialog: CameraChooseDialog? = null
    /**
     * Receipt-status popup, built by initApplyStatusPopup and opened by the apply_sale_status_view
     * row.
     */
    private var applyStatusPopup: SelectPopup? = null
    /**
     * Refund-category popup, built by initRefundCategoryPopup and opened by the
     * refund_category_view row.
     */
    private var refundCategoryPopup: SelectPopup? = null

    /**
     * Filled from the route extra named id. loadData and submitRefund both send it as orderInfoId,
     * so the two requests always refer to the same order line.
     */
    @Autowired(name = "id")
    @JvmField
    var orderId: String = ""

    @Autowired(name = "serviceNo")
    @JvmField
    var serviceNo: String = ""

    /**
     * Starts at 0.0 and is replaced by realTotalMoney when loadData succeeds. submitRefund
     * compares against it with !!, so before the load completes any amount above zero is rejected.
     * Example: with realTotalMoney 59.9, an input of 60 is refused and 59.9 passes.
     */
    private var maxRefundAmount: Double? = 0.00
    /**
     * Uploaded evidence in upload order. UploadCallback appends to it and the delete icon removes
     * from it. Its size, together with photoMode, decides whether the add button shows, and
     * submitRefund joins the urls with commas.
     */
    private var saleImages: MutableList<SaleImgBean> = ArrayList()
    /**
     * Layout that holds every view id looked up below, including the goods block, the three
     * selector rows, refund_price, remark, photo_list_view and add_photo_view.
     */
    override fun getContentLayoutId(): Int = R.layout.activity_apply_sale

    /**
     * Requests the order line by orderInfoId and fills the goods block. It also records the
     * refundable total that submitRefund later uses as the cap.
     */
    override fun loadData() {
        val httpParams = LHttpParams()
        httpParams.put("orderInfoId", orderId)
        // The bracket syntax calls RequestClient's get operator with the url, the parameters and
        // the callback, all in one call.
        RequestClient.getInstance(this)[ApiEndpoints.RETURN_GOODS_CREATE_APP, httpParams, object : HttpCallback {
            override fun onSuccess(`object`: JSONObject?) {
                // The content view is switched on before any field is filled, so a failure later
                // in this block leaves a partly filled screen visible.
                showContentView()
                // The !! here throws on a null body. After it, the compiler treats object as
                // non-null for the rest of onSuccess, which is why the later calls have no null
                // checks.
                BitmapUtil.displayImage(
                    `object`!!.getString("productImg"),
                    findViewById<CustomImageView>(R.id.goods_thumb),
                    this@AfterSaleApplyActivity
                )
                // Each view is looked up as nullable and written only when present, so a layout
                // without one of these ids skips that field instead of crashing.
                val title: MediumBoldTextView? = findViewById(R.id.goods_title)
                if (title != null) {
                    title.text = `object`.getString("productName")
                }
                val goodsActualPrice: TextView? = findViewById(R.id.goods_price)
                if (goodsActualPrice != null) {
                    // Server strings are shown as they arrive, prefixed with the yuan sign, with
                    // no number formatting. productOprice "99.00" shows as ¥99.00.
                    goodsActualPrice.text = "¥" + `object`.getString("productOprice")
                }
                val goodsDeductionPrice: MediumBoldTextView? = findViewById(R.id.goods_deduction_price)
                if (goodsDeductionPrice != null) {
                    goodsDeductionPrice.text = "¥" + `object`.getString("reducedPrice")
                }

                val goodsPayPrice: MediumBoldTextView? = findViewById(R.id.goods_real_pay_price)
                if (goodsPayPrice != null) {
                    goodsPayPrice.text = "¥" + `object`.getString("realTotalMoney")
                }

                val goodsSpecification: TextView? = findViewById(R.id.goods_spec)
                if (goodsSpecification != null) {
                    goodsSpecification.text = `object`.getString("spec")
                }
                val goodsQuantity: TextView? = findViewById(R.id.goods_num)
                if (goodsQuantity != null) {
                    // Wraps the count as 共N件. Example: number "2" becomes 共2件.
                    goodsQuantity.text = "共" + `object`.getString("number") + "件"
                }
                // Read as a number from the same field shown as the paid price, so the label and
                // the cap agree. Double formatting drops trailing zeros: "39.50" is stored as 39.5
                // and shown as 39.5.
                maxRefundAmount = `object`.getDoubleValue("realTotalMoney")
                val maxRefund: TextView? = findViewById(R.id.amount_price)
                if (maxRefund != null) {
                    // The amount and the colour string #FF0036 go to getHtmlTextString, and the
                    // whole sentence is parsed as HTML so the markup renders instead of showing as
                    // text.
                    maxRefund.text = Html.fromHtml(
                        "最多可退" + TCTextUtil.getHtmlTextString("$maxRefundAmount", "#FF0036") + "元"
                    )
                }
            }

            override fun onFail(error: String?) {
                // This exact network error text switches to the network error state. Any other
                // failure shows the error text and then switches to the same state.
                if (error == "网络异常，请检查网络连接！") {
                    showNetworkError()
                } else {
                    TCToastUtils.showToast(this@AfterSaleApplyActivity, error)
                    showNetworkError()
                }
            }

            // This request shows no loading dialog, so there is nothing to close when it finishes.
            override fun onFinish() {}
        }]
    }

    /**
     * Holds the label text of the chosen reason row, and that label is sent as returnReason. An
     * empty string means no choice yet, and submitRefund stops on it.
     */
    private var refundReason: String? = ""//退款原因
    /**
     * "2" for return and refund, "3" for refund only. It is sent as afterType, and empty blocks
     * submission.
     */
    private var refundCategory: String? = ""//退款类型
    /**
     * "1" for received, "0" for not received. It is sent as isGet, and empty blocks submission.
     */
    private var receiveStatus: String? = ""//是否已收到货

    /**
     * Sets up the photo dialog, the picker helper, the title and the three selector popups. The
     * dialog callbacks reach imageHelper only through ?., so a tap before it is assigned does
     * nothing.
     */
    override fun initView() {
        photoDialog = CameraChooseDialog(this, object : CameraChooseDialog.CameraChooseListener {
            override fun onCameraClick() {
                // Hands the previous decoded bitmap to recycleBitmap before the camera opens,
                // because the result branch decodes a new one into the same field.
                recycleBitmap(clipBitmap)
                // Request code 3 is the camera branch in onActivityResult. It reads the captured
                // image from imageHelper.file, not from the result intent.
                imageHelper?.takePhoto(this@AfterSaleApplyActivity, 3)
            }

            override fun onPhotoClick() {
                recycleBitmap(clipBitmap)
                // Chooses the picker from photoMode. 0 calls pickFile and 2 calls pickVideo, both
                // with request code 5. 1 calls openImageChooser with code 4. Once an image is
                // uploaded the gallery offers only images, and once a video is uploaded it offers
                // only video.
                when (photoMode) {
                    0 -> imageHelper?.pickFile(this@AfterSaleApplyActivity, 5)
                    1 -> imageHelper?.openImageChooser(
                        this@AfterSaleApplyActivity,
                        4
                    )
                    2 -> imageHelper?.pickVideo(this@AfterSaleApplyActivity, 5)
                }
            }

            // Cancel only closes the dialog and leaves photoMode and saleImages as they are.
            override fun onCancelClick() {
                if (photoDialog != null) {
                    photoDialog!!.dismiss()
                }
            }
        })
        // The picker helper is built from this screen's stateViewHelper and kept for every later
        // camera, gallery and file request.
        imageHelper = ImagePicker.create(this.stateViewHelper)
        showTitleLeftBack()
        setTitleText("申请售后")

        // All three popups are built once here, before initListener attaches the row clicks that
        // show them.
        initApplyStatusPopup()//初始化售后状态
        initRefundCategoryPopup()//初始化退款类型
        initRefundReasonPopup()//初始化退款原因
        // The status bar colour follows the title layout set up just above.
        setStatusBarColorFromView(titleLayout)
    }

    /**
     * 添加售后凭证
     */
    private fun addSaleImageView(saleImgBean: SaleImgBean) {
        // Inflated with no parent, so layout params from the item's root are not applied. That is
        // why the code below sets its own wrap-content params and a 10dp end margin before the
        // view is added.
        val layoutView: View = LayoutInflater.from(this).inflate(R.layout.item_image, null)
        val imageView = layoutView.findViewById<ImageView>(R.id.thumb)
        val imageDel = layoutView.findViewById<ImageView>(R.id.close)
        // The close icon is made visible on every evidence item, and its click handler is set
        // further down in this method.
        imageDel.visibility = View.VISIBLE
        //显示凭证图片
        BitmapUtil.displayImage(saleImgBean.imgUrl, imageView, this@AfterSaleApplyActivity)
        try {
            //动态添加图片
            val itemParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            //设置标签中间的距离
            itemParams.marginEnd = ScreenUtil.dp2px(this@AfterSaleApplyActivity, 10f)
            // Params are assigned before the view is added to photo_list_view, so the 10dp gap
            // between items applies from the first layout.
            layoutView.layoutParams = itemParams
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // UploadCallback adds the bean to saleImages and sets photoMode before calling here, so
        // the size already counts the new item. Example: the third image gives size 3 in mode 1
        // and hides the add button, and the first video gives size 1 in mode 2 and hides it at
        // once.
        when (photoMode) {
            1 -> {
                if (saleImages.size == 3) {
                    findViewById<RelativeLayout>(R.id.add_photo_view)?.apply {
                        visibility = View.GONE
                    }
                }
            }
            2 -> {
                if (saleImages.size == 1) {
                    findViewById<RelativeLayout>(R.id.add_photo_view)?.apply {
                        visibility = View.GONE
                    }
                }
            }
        }
        // The click removes this item's view and its bean, which both stay captured in this
        // lambda. In mode 1 the add button shows again below three items, and an empty list resets
        // the mode to 0. In mode 2 the button comes back only when the list is empty.
        imageDel.setOnClickListener { v: View? ->
            findViewById<LinearLayout>(R.id.photo_list_view).removeView(layoutView)
            //移除凭证
            saleImages.remove(saleImgBean)
            when (photoMode) {
                1 -> {
                    if (saleImages.size >= 3) {
                        return@setOnClickListener
                    }
                    // Going back to mode 0 lets the next pick through the dialog offer images and
                    // video again through pickFile.
                    if (saleImages.size == 0) {
                        photoMode = 0
                    }
                    findViewById<RelativeLayout>(R.id.add_photo_view)?.apply {
                        visibility = View.VISIBLE
                    }
                }
                2 -> {
                    if (saleImages.size == 0) {
                        photoMode = 0
                        findViewById<RelativeLayout>(R.id.add_photo_view)?.apply {
                            visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
        //添加图片到父亲
        findViewById<LinearLayout>(R.id.photo_list_view)?.apply { addView(layoutView) }
    }
    /*******************************售后状态弹窗********************************/
    /**
     * 售后状态弹窗
     */
    private fun initApplyStatusPopup() {
        // Builds the received or not-received popup. The same popup instance and its check views
        // are reused on every opening, so the last choice stays ticked when it opens again.
        val menuView: View = LayoutInflater.from(this).inflate(R.layout.pop_apply_sale_status, null)
        val checkBoxView1: LinearLayout? = menuView.findViewById(R.id.checkbox_view1)
        //已收到
        val checkBox1 = menuView.findViewById<CustomCheckBox>(R.id.checkbox1)
        //未收到
        val checkBoxView2: LinearLayout? = menuView.findViewById(R.id.checkbox_view2)
        val checkBox2 = menuView.findViewById<CustomCheckBox>(R.id.checkbox2)
        val checkText1 = menuView.findViewById<TextView>(R.id.check_text1)
        val checkText2 = menuView.findViewById<TextView>(R.id.check_text2)

        // The popup is set up once here as focusable and dismissible by an outside touch. The
        // content view is the inflated menu, with clipping turned off.
        applyStatusPopup = SelectPopup(this)
        applyStatusPopup?.setBackgroundDrawable(BitmapDrawable())
        applyStatusPopup?.isFocusable = true
        applyStatusPopup?.isOutsideTouchable = true
        //设置弹窗的View
        applyStatusPopup?.setContentView(menuView)
        applyStatusPopup?.setClippingEnabled(false)
        // Ticks the first option and clears the second, stores "1" as receiveStatus, closes the
        // popup and writes 已收到 into the row.
        checkBoxView1?.setOnClickListener { v: View? ->
            checkBox1.isChecked = true
            checkBox2.isChecked = false
            checkText1.isSelected = true
            checkText2.isSelected = false
            receiveStatus = "1"
            applyStatusPopup?.dismiss()
            val typeStr = findViewById<TextView>(R.id.apply_sale_status)
            if (typeStr != null) {
                typeStr.text = "已收到"
            }
        }
        // Mirror of the first option. It stores "0" and shows 未收到.
        checkBoxView2?.setOnClickListener { v: View? ->
            receiveStatus = "0"
            checkBox2.isChecked = true
            checkBox1.isChecked = false
            checkText2.isSelected = true
            checkText1.isSelected = false
            applyStatusPopup?.dismiss()
            val typeStr = findViewById<TextView>(R.id.apply_sale_status)
            if (typeStr != null) {
                typeStr.text = "未收到"
            }
        }
    }
    /************************退款类型************************/
    /**
     * 退款类型
     */
    private fun initRefundCategoryPopup() {
        // Same setup as the receipt popup, for the refund category. The first option stores "2"
        // (退款退货) and the second stores "3" (仅退款). These codes are what submitRefund sends as
        // afterType.
        val menuView: View = LayoutInflater.from(this).inflate(R.layout.pop_refund_category_status, null)
        val checkBoxView1: LinearLayout? = menuView.findViewById(R.id.checkbox_view1)
        //退款退货
        val checkBox1 = menuView.findViewById<CustomCheckBox>(R.id.checkbox1)
        //仅退款
        val checkBoxView2: LinearLayout? = menuView.findViewById(R.id.checkbox_view2)
        val checkBox2 = menuView.findViewById<CustomCheckBox>(R.id.checkbox2)
        val checkText1 = menuView.findViewById<TextView>(R.id.check_text1)
        val checkText2 = menuView.findViewById<TextView>(R.id.check_text2)

        // Same one-time popup configuration as applyStatusPopup.
        refundCategoryPopup = SelectPopup(this)
        refundCategoryPopup?.setBackgroundDrawable(BitmapDrawable())
        refundCategoryPopup?.isFocusable = true
        refundCategoryPopup?.isOutsideTouchable = true
        //设置弹窗的View
        refundCategoryPopup?.setContentView(menuView)
        refundCategoryPopup?.setClippingEnabled(false)
        // Stores "2" and closes the popup before updating the row, so the row text changes after
        // the popup is gone.
        checkBoxView1?.setOnClickListener { v: View? ->
            checkBox1.isChecked = true
            checkBox2.isChecked = false
            checkText1.isSelected = true
            checkText2.isSelected = false
            refundCategory = "2"
            refundCategoryPopup?.dismiss()
            val typeStr = findViewById<TextView>(R.id.refund_category_status)
            if (typeStr != null) {
                typeStr.text = "退款退货"
            }
        }
        // Stores "3" and shows 仅退款 in the row.
        checkBoxView2?.setOnClickListener { v: View? ->
            refundCategory = "3"
            checkBox2.isChecked = true
            checkBox1.isChecked = false
            checkText2.isSelected = true
            checkText1.isSelected = false
            refundCategoryPopup?.dismiss()
            val typeStr = findViewById<TextView>(R.id.refund_category_status)
            if (typeStr != null) {
                typeStr.text = "仅退款"
            }
        }
    }

    /**
     * 售后原因
     */
    private fun initRefundReasonPopup() {
        // Builds the popup with eight reason rows. Each check box and label is wrapped in a
        // Ref.ObjectRef and handed to a companion forward function, which ticks one row, clears
        // the other seven and stores that row's label as refundReason.
        val menuView: View = LayoutInflater.from(this).inflate(R.layout.pop_refund_reason_status, null)
        // Each holder is typed as View. The select functions cast element to CustomCheckBox or
        // TextView, so a layout that changes one of these ids to another view type throws
        // ClassCastException on the first tap.
        val checkText1 = Ref.ObjectRef<View>().apply { element = menuView.findViewById(R.id.check_text1) }
        val checkBoxView1: LinearLayout? = menuView.findViewById(R.id.checkbox_view1)
        //质量问题
        val checkBox1 = Ref.ObjectRef<View>().apply { element = menuView.findViewById(R.id.checkbox1) }
        //7天无理由退货
        val checkBoxView2: LinearLayout? = menuView.findViewById(R.id.checkbox_view2)
        val checkBox2 = Ref.ObjectRef<View>().apply { element = menuView.findViewById(R.id.checkbox2) }
        val checkText2 = Ref.ObjectRef<View>().apply { element = menuView.findViewById(R.id.check_text2) }
        //未收到货
        val checkBoxView3: LinearLayout? = menuView.findViewById(R.id.checkbox_view3)
        val checkBox3 = Ref.ObjectRef<View>().apply { element = menuView.findViewById(R.id.checkbox3) }
        val checkText3 = Ref.ObjectRef<View>().apply { element = menuView.findViewById(R.id.check_text3) }
        //其他
        val checkBoxView4: LinearLayout? = menuView.findViewById(R.id.checkbox_view4)
        val checkBox4 = Ref.ObjectRef<View>().apply { element = menuView.findViewById(R.id.checkbox4) }
        val checkText4 = Ref.ObjectRef<View>().apply { element = menuView.findViewById(R.id.check_text4) }
        // 多拍、拍错
        val checkBoxView5: LinearLayout? = menuView.findViewById(R.id.checkbox_view5)
        val checkBox5 = Ref.ObjectRef<View>().apply { element = menuView.findViewById(R.id.checkbox5) }
        val checkText5 = Ref.ObjectRef<View>().apply { element = menuView.findViewById(R.id.check_text5) }
        // 商品与描述不符
        val checkBoxView6: LinearLayout? = menuView.findViewById(R.id.checkbox_view6)
        val checkBox6 = Ref.ObjectRef<View>().apply { element = menuView.findViewById(R.id.checkbox6) }
        val checkText6 = Ref.ObjectRef<View>().apply { element = menuView.findViewById(R.id.check_text6) }
        // 商家未按时发货
        val checkBoxView7: LinearLayout? = menuView.findViewById(R.id.checkbox_view7)
        val checkBox7 = Ref.ObjectRef<View>().apply { element = menuView.findViewById(R.id.checkbox7) }
        val checkText7 = Ref.ObjectRef<View>().apply { element = menuView.findViewById(R.id.check_text7) }
        // 发错货、发漏货、漏发配件、二次商品
        val checkBoxView8: LinearLayout? = menuView.findViewById(R.id.checkbox_view8)
        val checkBox8 = Ref.ObjectRef<View>().apply { element = menuView.findViewById(R.id.checkbox8) }
        val checkText8 = Ref.ObjectRef<View>().apply { element = menuView.findViewById(R.id.check_text8) }



        // One-time configuration, the same as the other two popups.
        refundReasonPopup = SelectPopup(this)
        refundReasonPopup?.setBackgroundDrawable(BitmapDrawable())
        refundReasonPopup?.isFocusable = true
        refundReasonPopup?.isOutsideTouchable = true
        //设置弹窗的View
        refundReasonPopup?.setContentView(menuView)
        refundReasonPopup?.setClippingEnabled(false)
        // Row 1 passes checkBox1 and checkText1 first, which is the parameter order of
        // forwardQualityIssue.
        checkBoxView1?.setOnClickListener {
            forwardQualityIssue(
                checkBox1,
                checkText1,
                checkBox2,
                checkText2,
                checkBox3,
                checkText3,
                checkBox4,
                checkText4,
                checkBox5,
                checkText5,
                checkBox6,
                checkText6,
                checkBox7,
                checkText7,
                checkBox8,
                checkText8,
                this,
                it
            )
        }
        // Row 2 passes checkBox2, checkText2, checkBox1, checkText1, matching the parameter names
        // of forwardSevenDayReturn.
        checkBoxView2?.setOnClickListener {
            forwardSevenDayReturn(
                checkBox2,
                checkText2,
                checkBox1,
                checkText1,
                checkBox3,
                checkText3,
                checkBox4,
                checkText4,
                checkBox5,
                checkText5,
                checkBox6,
                checkText6,
                checkBox7,
                checkText7,
                checkBox8,
                checkText8,
                this,
                it
            )
        }
        // Rows 3 to 8 pass checkBox2, checkBox1, checkText2, checkText1 first. That matches their
        // forward functions' parameter names. All sixteen arguments share one type, so the
        // compiler cannot catch a swapped pair.
        checkBoxView3?.setOnClickListener {
            forwardNotReceived(
                checkBox2,
                checkBox1,
                checkText2,
                checkText1,
                checkBox3,
                checkText3,
                checkBox4,
                checkText4,
                checkBox5,
                checkText5,
                checkBox6,
                checkText6,
                checkBox7,
                checkText7,
                checkBox8,
                checkText8,
                this,
                it
            )
        }
        checkBoxView4?.setOnClickListener {
            forwardOtherReason(
                checkBox2,
                checkBox1,
                checkText2,
                checkText1,
                checkBox3,
                checkText3,
                checkBox4,
                checkText4,
                checkBox5,
                checkText5,
                checkBox6,
                checkText6,
                checkBox7,
                checkText7,
                checkBox8,
                checkText8,
                this,
                it
            )
        }
        checkBoxView5?.setOnClickListener {
            forwardMultiOrWrongOrder(
                checkBox2,
                checkBox1,
                checkText2,
                checkText1,
                checkBox3,
                checkText3,
                checkBox4,
                checkText4,
                checkBox5,
                checkText5,
                checkBox6,
                checkText6,
                checkBox7,
                checkText7,
                checkBox8,
                checkText8,
                this,
                it
            )
        }
        checkBoxView6?.setOnClickListener {
            forwardGoodsMismatch(
                checkBox2,
                checkBox1,
                checkText2,
                checkText1,
                checkBox3,
                checkText3,
                checkBox4,
                checkText4,
                checkBox5,
                checkText5,
                checkBox6,
                checkText6,
                checkBox7,
                checkText7,
                checkBox8,
                checkText8,
                this,
                it
            )
        }
        checkBoxView7?.setOnClickListener {
            forwardMerchantLateShip(
                checkBox2,
                checkBox1,
                checkText2,
                checkText1,
                checkBox3,
                checkText3,
                checkBox4,
                checkText4,
                checkBox5,
                checkText5,
                checkBox6,
                checkText6,
                checkBox7,
                checkText7,
                checkBox8,
                checkText8,
                this,
                it
            )
        }
        checkBoxView8?.setOnClickListener {
            forwardWrongOrMissingItem(
                checkBox2,
                checkBox1,
                checkText2,
                checkText1,
                checkBox3,
                checkText3,
                checkBox4,
                checkText4,
                checkBox5,
                checkText5,
                checkBox6,
                checkText6,
                checkBox7,
                checkText7,
                checkBox8,
                checkText8,
                this,
                it
            )
        }

    }

    /**
     * Branches only on requestCode: 3 for the camera, 4 for the image gallery, 5 for file or
     * video. A cancelled pick enters the same branch and stops at the null data, the empty path or
     * the null bitmap checks.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            //拍照
            3 -> {
                // Reads the file that takePhoto wrote and decodes a clipped bitmap from it. A null
                // bitmap, for example after the camera was closed without a shot, ends the branch
                // with no message.
                val takePhotoFile = imageHelper!!.file
                clipBitmap = BitmapUtil.getClipBitmap(takePhotoFile.path)
                if (clipBitmap == null) {
                    return
                }
                // The bitmap is saved back over the captured path. The returned path is what gets
                // uploaded as an image, type "1".
                val realPath = imageHelper!!.saveCroppedBitmap(this, clipBitmap, takePhotoFile.path)
                if (realPath !== "") {
                    uploadImage("1", realPath)
                    return
                } else {
                    // Shows 图片不存在 when the save returns an empty path.
                    TCToastUtils.showToast(this, "图片不存在")
                }
            }
            //相册
            4 -> {
                if (data == null) {
                    return
                }
                val pickedImagePath = imageHelper!!.handleIntentResult(this, data)
                clipBitmap = BitmapUtil.getClipBitmap(pickedImagePath)
                val uriData = data.data
                if (uriData.toString().contains("file://")) {
                    uriData!!
                    clipBitmap = BitmapUtil.getClipBitmap(uriData.path)
                    val url = imageHelper!!.saveCroppedBitmap(this, clipBitmap, uriData.path)
                    if (url !== "") {
                        uploadImage("1", url)
                        return
                    }
                    TCToastUtils.showToast(this, "图片不存在")
                } else {
                    // A content uri that resolves to no path shows 选择图片不支持 and uploads nothing.
                    if (pickedImagePath == null || pickedImagePath == "") {
                        TCToastUtils.showToast(this, "选择图片不支持")
                        return
                    }
                    clipBitmap = BitmapUtil.getClipBitmap(pickedImagePath)
                    val url = imageHelper!!.cropImage(this, pickedImagePath, clipBitmap)
                    if (url === "") {
                        return
                    }
                    LogUtil.getInstance().d("url.$url")
                    uploadImage("1", url)
                    return
                }
            }
            // File or video result from pickFile or pickVideo. An unresolvable uri returns with no
            // message.
            5 -> {//选择文件（图片或视频）
                if (data == null) {
                    return
                }
                val uri = data.data
                val imgPath = imageHelper!!.getPathSafely(this, uri)
                if (imgPath == null || imgPath == "") {
                    return
                }
                //图片格式
                if (imgPath.endsWith(".JPEG")
                    || imgPath.endsWith(".JPG")
                    || imgPath.endsWith(".jpg")
                    || imgPath.endsWith(".jpeg")
                    || imgPath.endsWith(".png")
                    || imgPath.endsWith(".PNG")
                    || imgPath.endsWith(".gif")
                    || imgPath.endsWith(".GIF")
                ) {//图片类型用凭证类型1,图片凭证
                    uploadImage("1", imgPath)
                    return
                } else {//视频，大小不超过100M
                    // Anything without an image suffix is treated as video. It has to pass the
                    // media read and the size limit before it is uploaded as type "2".
                    val file = File(imgPath)
                    val retriever = MediaMetadataRetriever()
                    // If the file cannot be read as media, a toast is shown and nothing is
                    // uploaded. This runs before the size check.
                    try {
                        retriever.setDataSource(file.absolutePath)
                        val frameAtTime = retriever.frameAtTime
                        val durationString =
                            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) //影片时长
                    } catch (e: Exception) {
                        TCToastUtils.showToast(this@AfterSaleApplyActivity, "文件格式不支持")
                        return
                    } finally {
                        // Runs both after a successful read and after the catch branch returns, so
                        // the retriever is released on every path.
                        retriever.release()
                    }
                    // The limit is 100*1024*1024 = 104,857,600 bytes. A file of exactly that size
                    // passes, and one byte more shows 文件大于100M.
                    if (file.length() > 100 * 1024 * 1024) {//大于100M
                        TCToastUtils.showToast(this@AfterSaleApplyActivity, "文件大于100M")
                        return
                    }
                    // Type "2" becomes photoMode 2 on success, which hides the add button after
                    // this single file.
                    uploadImage("2", imgPath)
                }
            }
        }
    }

    /**
     * 上传凭证（图片或视频）
     */
    private fun uploadImage(type: String, realPath: String) {
        // Sends one local file under the key file. The loading dialog shown here is closed in
        // UploadCallback.onFinish, so each call must pair with that callback.
        val httpParams = LHttpParams()
        httpParams.put("file", File(realPath))
        DialogUtils.showSafely(loadingDialog)
        RequestClient.getInstance(this).post(ApiEndpoints.OSS_UPLOAD, httpParams, UploadCallback(type, this))
    }

    /**
     * The uploaded file's url becomes a photo of the request, and its type ("1" image, "2" video) the photo mode.
     */
    inner class UploadCallback(private val type: String, private val activity: AfterSaleApplyActivity) : HttpCallback {
        /**
         * A null body adds nothing and leaves photoMode unchanged.
         */
        override fun onSuccess(dataObj: JSONObject?) {
            if (dataObj == null) return
            val imageBean = SaleImgBean()
            // The url field of the upload response is what is shown in the thumbnail and later
            // joined into userRemarksImg.
            imageBean.imgUrl = dataObj.getString("url")
            // "1" becomes 1 and "2" becomes 2. Setting the mode before addSaleImageView lets that
            // method apply the limit for the type just uploaded. Example: from mode 0 a video
            // upload switches to 2 and hides the add button.
            photoMode = type.toInt()
            // Appended before the view is built, so the size checked in addSaleImageView already
            // includes this item.
            saleImages.add(imageBean)
            addSaleImageView(imageBean)
        }

        override fun onFail(error: String?) {
            // Upload failures only show the error text. saleImages and photoMode stay as they
            // were.
            TCToastUtils.showToast(activity, error)
        }

        override fun onFinish() {
            // Closes the dialog shown in uploadImage.
            DialogUtils.dismissSafely(loadingDialog)
        }
    }

    private class RefundPriceWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * 刷新退款原因
     */
    private fun refreshRefundReasonText() {
        // Copies the stored label into the reason row. Each companion select function calls it
        // after dismissing the popup.
        val reason = findViewById<TextView>(R.id.refund_reason_status)
        if (reason != null) {
            reason.text = refundReason
        }
    }

    /**
     * 提交申请
     */
    private fun submitRefund() {
        // Checks run in a fixed order: receipt status, category, reason, amount text, numeric
        // parse, cap. Only the first failure shows its toast before returning.
        if (receiveStatus == "") {
            TCToastUtils.showToast(this, "请选择是否已收货！")
            return
        }
        if (refundCategory == "") {
            TCToastUtils.showToast(this, "请选择退款类型！")
            return
        }
        if (refundReason == "") {
            TCToastUtils.showToast(this, "请选择退款原因！")
            return
        }

        // Compares the raw text, so only an empty field or the exact text 0 stops here. Any other
        // text goes on to parsing.
        if (findViewById<EditText>(R.id.refund_price).text.toString() == "" || findViewById<EditText>(
                R.id.refund_price
            ).text.toString() == "0"
        ) {
            TCToastUtils.showToast(this@AfterSaleApplyActivity, "请填写退款金额！")
            return
        }
        // Example: "12.5" parses to 12.5, while "abc" or "." give null and show the same message
        // as an empty field.
        val inputPrice = findViewById<EditText>(R.id.refund_price).text.toString().toDoubleOrNull()
        if (inputPrice == null) {
            TCToastUtils.showToast(this@AfterSaleApplyActivity, "请填写退款金额！")
            return
        }
        // Example: with the cap at 39.5, an input of 39.6 shows 超出最大可退额度 and 39.5 is allowed.
        if (inputPrice > maxRefundAmount!!) {
            TCToastUtils.showToast(this@AfterSaleApplyActivity, "超出最大可退额度！")
            return
        }
        //提交信息
        val applyParams = JSONObject()
        // Field names and values come straight from the screen state: isGet is "1" or "0" and
        // afterType is "2" or "3".
        applyParams.put("orderInfoId", orderId)
        applyParams.put("isGet", receiveStatus)
        applyParams.put("returnReason", refundReason)
        applyParams.put("afterType", refundCategory)
        // The amount is sent as the typed text, not as the parsed number, so "12.50" goes out as
        // "12.50".
        applyParams.put("amount", findViewById<EditText>(R.id.refund_price).text.toString())
        // The remark is sent as typed. An empty remark is sent as an empty string.
        applyParams.put("userRemarks", findViewById<EditText>(R.id.remark).text.toString())
        // Builds a comma list with no trailing comma, the same result as joinToString with a
        // comma. Example: urls a, b, c give "a,b,c", one url gives just that url, and an empty
        // list gives "".
        var imageUrl = ""
        for (i in saleImages.indices) {
            imageUrl = if (i == saleImages.size - 1) {
                imageUrl + saleImages[i].imgUrl
            } else {
                "$imageUrl${saleImages[i].imgUrl},"
            }
        }
        applyParams.put("userRemarksImg", imageUrl)
        // Shown before the post and closed in this request's onFinish.
        DialogUtils.showSafely(loadingDialog)
        RequestClient.getInstance(this)
            .postJson(ApiEndpoints.RETURN_GOODS_COMMIT, applyParams, object : HttpCallback {
                override fun onSuccess(`object`: JSONObject?) {
                    // On success it opens the sale order list route, sets result code 2 for the
                    // caller, then closes this screen.
                    RouterHelper.getInstance().build("/memberCenter/saleOrder/Activity").navigation()
                    setResult(2)
                    //关闭本页面
                    finish()
                }

                override fun onFail(error: String?) {
                    // On failure the screen stays open with all its input, so the user can submit
                    // again.
                    TCToastUtils.showToast(this@AfterSaleApplyActivity, error)
                }

                override fun onFinish() {
                    DialogUtils.dismissSafely(loadingDialog)
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Logs a page event for this screen each time it comes to the foreground, not only on
        // first open.
        AdTracker.trackItemEvent(this, AdTracker.eventCount, "退换申请录入页","")
    }
    /**
     * Wires the three selector rows, the amount and remark fields, the submit button and the
     * add-photo button. Each click body runs only when BtnClickUtil.isFastClick returns true.
     */
    override fun initListener() {
        //收货状态
        findViewById<LinearLayout>(R.id.apply_sale_status_view)?.setOnClickListener { v: View? ->
            if (BtnClickUtil.isFastClick(
                    this@AfterSaleApplyActivity,
                    v
                )
            ) {
                // Below Android 7.0 the popup simply drops down under the row. From 7.0 on its
                // position is computed from the row's arrow icon.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    //7.0以下
                    applyStatusPopup?.showAsDropDown(findViewById<LinearLayout>(R.id.apply_sale_status_view))
                } else {
                    // Right edge goes at the icon's left: x = icon x − popup width, y = icon top +
                    // row height − 14dp. Example: icon at 900,400, popup 300 wide, row 120 tall
                    // and dp2px giving 42 yield 600,478.
                    val location = IntArray(2)
                    val icon = findViewById<CustomImageView>(R.id.apply_sale_status_icon)
                    //获取在整个屏幕内的绝对坐标
                    icon.getLocationOnScreen(location)
                    val iconY = location[1]
                    // The popup content is not laid out before its first showing, so it is
                    // measured unconstrained here to get a real measuredWidth for the x offset.
                    applyStatusPopup!!.contentView.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            0,
                            View.MeasureSpec.UNSPECIFIED
                        ), View.MeasureSpec.makeMeasureSpec(
                            0,
                            View.MeasureSpec.UNSPECIFIED
                        )
                    )
                    if (applyStatusPopup != null) {
                        applyStatusPopup?.showAtLocation(
                            findViewById<LinearLayout>(R.id.apply_sale_status_view),
                            Gravity.NO_GRAVITY,
                            location[0] - applyStatusPopup!!.contentView.measuredWidth,
                            iconY + findViewById<LinearLayout>(R.id.apply_sale_status_view).measuredHeight - ScreenUtil.dp2px(
                                this,14f
                            )
                        )
                    }
                }
            }
        }
        //退款类型
        findViewById<LinearLayout>(R.id.refund_category_view)?.setOnClickListener { v: View? ->
            if (BtnClickUtil.isFastClick(
                    this@AfterSaleApplyActivity,
                    v
                )
            ) {
                // Same placement rule as the receipt row, using refund_category_icon and the
                // category row's height.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    //7.0以下
                    refundCategoryPopup?.showAsDropDown(findViewById<LinearLayout>(R.id.refund_category_view))
                } else {
                    val location = IntArray(2)
                    val icon = findViewById<CustomImageView>(R.id.refund_category_icon)
                    //获取在整个屏幕内的绝对坐标
                    icon.getLocationOnScreen(location)
                    val iconY = location[1]
                    refundCategoryPopup!!.contentView.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            0,
                            View.MeasureSpec.UNSPECIFIED
                        ), View.MeasureSpec.makeMeasureSpec(
                            0,
                            View.MeasureSpec.UNSPECIFIED
                        )
                    )
                    if (refundCategoryPopup != null) {
                        refundCategoryPopup?.showAtLocation(
                            findViewById<LinearLayout>(R.id.refund_category_view),
                            Gravity.NO_GRAVITY,
                            location[0] - refundCategoryPopup!!.contentView.measuredWidth,
                            iconY + findViewById<LinearLayout>(R.id.refund_category_view).measuredHeight - ScreenUtil.dp2px(
                                this,14f
                            )
                        )
                    }
                }
            }
        }

        //退款原因
        findViewById<LinearLayout>(R.id.refund_reason_view)?.setOnClickListener { v: View? ->
            if (BtnClickUtil.isFastClick(
                    this@AfterSaleApplyActivity,
                    v
                )
            ) {
                // Same placement rule again, using refund_reason_icon. The measured width is also
                // written to the debug log.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    //7.0以下
                    refundReasonPopup?.showAsDropDown(findViewById<LinearLayout>(R.id.refund_reason_view))
                } else {
                    val location = IntArray(2)
                    val icon = findViewById<CustomImageView>(R.id.refund_reason_icon)
                    //获取在整个屏幕内的绝对坐标
                    icon.getLocationOnScreen(location)
                    val iconY = location[1]
                    refundReasonPopup!!.contentView.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            0,
                            View.MeasureSpec.UNSPECIFIED
                        ), View.MeasureSpec.makeMeasureSpec(
                            0,
                            View.MeasureSpec.UNSPECIFIED
                        )
                    )
                    LogUtil.getInstance().d("==w:" + refundReasonPopup!!.contentView.measuredWidth)
                    if (refundReasonPopup != null) {
                        refundReasonPopup?.showAtLocation(
                            findViewById<LinearLayout>(R.id.refund_reason_view),
                            Gravity.NO_GRAVITY,
                            location[0] - refundReasonPopup!!.contentView.measuredWidth,
                            iconY + findViewById<LinearLayout>(R.id.refund_reason_view).measuredHeight - ScreenUtil.dp2px(
                                this, 14f
                            )
                        )
                    }
                }
            }
        }
        //退款金额
        findViewById<EditText>(R.id.refund_price)?.addTextChangedListener(RefundPriceWatcher())
        //确定
        findViewById<TextView>(R.id.submit)?.setOnClickListener { v: View? ->
            if (BtnClickUtil.isFastClick(
                    this@AfterSaleApplyActivity,
                    v
                )
            ) {
                // All validation happens inside submitRefund, so this click adds only the
                // fast-click gate.
                submitRefund()
            }
        }

        // Opens the camera or gallery dialog. Which gallery picker runs is decided later from
        // photoMode.
        findViewById<RelativeLayout>(R.id.add_photo_view)?.apply {
            setOnClickListener {
                if (BtnClickUtil.isFastClick(
                        this@AfterSaleApplyActivity,
                        it
                    )
                ) {
                    photoDialog?.show()
                }
            }
        }

        // Updates remark_length after every edit to the current length over 200. Example: 37
        // characters show 37/200.
        findViewById<EditText>(R.id.remark)?.apply {
            addTextChangedListener(object :TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val textView = this@AfterSaleApplyActivity.findViewById<TextView>(R.id.remark_length)
                    textView?.apply {
                        text = "${s!!.length}/200"
                    }
                }

            })
        }
    }
    /**
     * The select functions are private and are reached only through the public forward functions,
     * which pass every argument through unchanged. The companion holds no instance, so each call
     * gets the activity explicitly to write refundReason and to dismiss the popup.
     */
    companion object {
        /**
         * 质量问题
         */
        private fun selectQualityIssue(
            checkBox1: Ref.ObjectRef<View>,
            checkText1: Ref.ObjectRef<View>,
            checkBox2: Ref.ObjectRef<View>,
            checkText2: Ref.ObjectRef<View>,
            checkBox3: Ref.ObjectRef<View>,
            checkText3: Ref.ObjectRef<View>,
            checkBox4: Ref.ObjectRef<View>,
            checkText4: Ref.ObjectRef<View>,
            checkBox5: Ref.ObjectRef<View>,
            checkText5: Ref.ObjectRef<View>,
            checkBox6: Ref.ObjectRef<View>,
            checkText6: Ref.ObjectRef<View>,
            checkBox7: Ref.ObjectRef<View>,
            checkText7: Ref.ObjectRef<View>,
            checkBox8: Ref.ObjectRef<View>,
            checkText8: Ref.ObjectRef<View>,
            activity: AfterSaleApplyActivity,
            it: View
        ) {
            (checkBox1.element as CustomCheckBox).isChecked = true
            (checkText1.element as TextView).isSelected = true
            (checkBox2.element as CustomCheckBox).isChecked = false
            (checkText2.element as TextView).isSelected = false
            (checkBox3.element as CustomCheckBox).isChecked = false
            (checkText3.element as TextView).isSelected = false
            (checkBox4.element as CustomCheckBox).isChecked = false
            (checkText4.element as TextView).isSelected = false
            (checkBox5.element as CustomCheckBox).isChecked = false
            (checkText5.element as TextView).isSelected = false
            (checkBox6.element as CustomCheckBox).isChecked = false
            (checkText6.element as TextView).isSelected = false
            (checkBox7.element as CustomCheckBox).isChecked = false
            (checkText7.element as TextView).isSelected = false;
            (checkBox8.element as CustomCheckBox).isChecked = false
            (checkText8.element as TextView).isSelected = false
            // This label is both the row text and the returnReason value sent on submit, so
            // changing the wording changes what the server receives.
            activity.refundReason = "质量问题"
            // Dismiss comes before the refresh, so the row updates after the popup closes.
            activity.refundReasonPopup?.dismiss()
            activity.refreshRefundReasonText()
        }

        /**
         * 7天无理由退货
         */
        private fun selectSevenDayReturn(
            checkBox2: Ref.ObjectRef<View>,
            checkText2: Ref.ObjectRef<View>,
            checkBox1: Ref.ObjectRef<View>,
            checkText1: Ref.ObjectRef<View>,
            checkBox3: Ref.ObjectRef<View>,
            checkText3: Ref.ObjectRef<View>,
            checkBox4: Ref.ObjectRef<View>,
            checkText4: Ref.ObjectRef<View>,
            checkBox5: Ref.ObjectRef<View>,
            checkText5: Ref.ObjectRef<View>,
            checkBox6: Ref.ObjectRef<View>,
            checkText6: Ref.ObjectRef<View>,
            checkBox7: Ref.ObjectRef<View>,
            checkText7: Ref.ObjectRef<View>,
            checkBox8: Ref.ObjectRef<View>,
            checkText8: Ref.ObjectRef<View>,
            activity: AfterSaleApplyActivity,
            it: View
        ) {
            (checkBox2.element as CustomCheckBox).isChecked = true
            (checkText2.element as TextView).isSelected = true
            (checkBox1.element as CustomCheckBox).isChecked = false
            (checkText1.element as TextView).isSelected = false
            (checkBox3.element as CustomCheckBox).isChecked = false
            (checkText3.element as TextView).isSelected = false
            (checkBox4.element as CustomCheckBox).isChecked = false
            (checkText4.element as TextView).isSelected = false
            (checkBox5.element as CustomCheckBox).isChecked = false
            (checkText5.element as TextView).isSelected = false
            (checkBox6.element as CustomCheckBox).isChecked = false
            (checkText6.element as TextView).isSelected = false
            (checkBox7.element as CustomCheckBox).isChecked = false
            (checkText7.element as TextView).isSelected = false;
            (checkBox8.element as CustomCheckBox).isChecked = false
            (checkText8.element as TextView).isSelected = false

            // Row 2 is ticked and the other seven rows cleared before the label is stored.
            activity.refundReason = "7天无理由退货"
            // The same dismiss-then-refresh order as the other reason rows.
            activity.refundReasonPopup?.dismiss()
            activity.refreshRefundReasonText()
        }

        /**
         * 未收到货
         */
        private fun selectNotReceived(
            checkBox2: Ref.ObjectRef<View>,
            checkBox1: Ref.ObjectRef<View>,
            checkText2: Ref.ObjectRef<View>,
            checkText1: Ref.ObjectRef<View>,
            checkBox3: Ref.ObjectRef<View>,
            checkText3: Ref.ObjectRef<View>,
            checkBox4: Ref.ObjectRef<View>,
            checkText4: Ref.ObjectRef<View>,
            checkBox5: Ref.ObjectRef<View>,
            checkText5: Ref.ObjectRef<View>,
            checkBox6: Ref.ObjectRef<View>,
            checkText6: Ref.ObjectRef<View>,
            checkBox7: Ref.ObjectRef<View>,
            checkText7: Ref.ObjectRef<View>,
            checkBox8: Ref.ObjectRef<View>,
            checkText8: Ref.ObjectRef<View>,
            activity: AfterSaleApplyActivity,
            it: View
        ) {
            (checkBox2.element as CustomCheckBox).isChecked = false
            (checkBox1.element as CustomCheckBox).isChecked = false
            (checkText2.element as TextView).isSelected = false
            (checkText1.element as TextView).isSelected = false
            (checkBox3.element as CustomCheckBox).isChecked = true
            (checkText3.element as TextView).isSelected = true
            (checkBox4.element as CustomCheckBox).isChecked = false
            (checkText4.element as TextView).isSelected = false
            (checkBox5.element as CustomCheckBox).isChecked = false
            (checkText5.element as TextView).isSelected = false
            (checkBox6.element as CustomCheckBox).isChecked = false
            (checkText6.element as TextView).isSelected = false
            (checkBox7.element as CustomCheckBox).isChecked = false
            (checkText7.element as TextView).isSelected = false;
            (checkBox8.element as CustomCheckBox).isChecked = false
            (checkText8.element as TextView).isSelected = false

            // Row 3 is ticked here. Its parameter list opens with checkBox2, checkBox1,
            // checkText2, checkText1, so each argument still lands on its named view.
            activity.refundReason = "未收到货"
            activity.refundReasonPopup?.dismiss()
            activity.refreshRefundReasonText()
        }

        /**
         * 其他
         */
        private fun selectOtherReason(
            checkBox2: Ref.ObjectRef<View>,
            checkBox1: Ref.ObjectRef<View>,
            checkText2: Ref.ObjectRef<View>,
            checkText1: Ref.ObjectRef<View>,
            checkBox3: Ref.ObjectRef<View>,
            checkText3: Ref.ObjectRef<View>,
            checkBox4: Ref.ObjectRef<View>,
            checkText4: Ref.ObjectRef<View>,
            checkBox5: Ref.ObjectRef<View>,
            checkText5: Ref.ObjectRef<View>,
            checkBox6: Ref.ObjectRef<View>,
            checkText6: Ref.ObjectRef<View>,
            checkBox7: Ref.ObjectRef<View>,
            checkText7: Ref.ObjectRef<View>,
            checkBox8: Ref.ObjectRef<View>,
            checkText8: Ref.ObjectRef<View>,
            activity: AfterSaleApplyActivity,
            it: View
        ) {
            (checkBox2.element as CustomCheckBox).isChecked = false
            (checkBox1.element as CustomCheckBox).isChecked = false
            (checkText2.element as TextView).isSelected = false
            (checkText1.element as TextView).isSelected = false
            (checkBox3.element as CustomCheckBox).isChecked = false
            (checkText3.element as TextView).isSelected = false
            (checkBox4.element as CustomCheckBox).isChecked = true
            (checkText4.element as TextView).isSelected = true
            (checkBox5.element as CustomCheckBox).isChecked = false
            (checkText5.element as TextView).isSelected = false
            (checkBox6.element as CustomCheckBox).isChecked = false
            (checkText6.element as TextView).isSelected = false
            (checkBox7.element as CustomCheckBox).isChecked = false
            (checkText7.element as TextView).isSelected = false;
            (checkBox8.element as CustomCheckBox).isChecked = false
            (checkText8.element as TextView).isSelected = false
            // Row 4 stores 其他 verbatim. No extra text field is read for this choice.
            activity.refundReason = "其他"

            activity.refundReasonPopup?.dismiss()
            activity.refreshRefundReasonText()
        }

        /**
         * 多拍、拍错
         */
        private fun selectMultiOrWrongOrder(
            checkBox2: Ref.ObjectRef<View>,
            checkBox1: Ref.ObjectRef<View>,
            checkText2: Ref.ObjectRef<View>,
            checkText1: Ref.ObjectRef<View>,
            checkBox3: Ref.ObjectRef<View>,
            checkText3: Ref.ObjectRef<View>,
            checkBox4: Ref.ObjectRef<View>,
            checkText4: Ref.ObjectRef<View>,
            checkBox5: Ref.ObjectRef<View>,
            checkText5: Ref.ObjectRef<View>,
            checkBox6: Ref.ObjectRef<View>,
            checkText6: Ref.ObjectRef<View>,
            checkBox7: Ref.ObjectRef<View>,
            checkText7: Ref.ObjectRef<View>,
            checkBox8: Ref.ObjectRef<View>,
            checkText8: Ref.ObjectRef<View>,
            activity: AfterSaleApplyActivity,
            it: View
        ) {
            (checkBox2.element as CustomCheckBox).isChecked = false
            (checkBox1.element as CustomCheckBox).isChecked = false
            (checkText2.element as TextView).isSelected = false
            (checkText1.element as TextView).isSelected = false
            (checkBox3.element as CustomCheckBox).isChecked = false
            (checkText3.element as TextView).isSelected = false
            (checkBox4.element as CustomCheckBox).isChecked = false
            (checkText4.element as TextView).isSelected = false
            (checkBox5.element as CustomCheckBox).isChecked = true
            (checkText5.element as TextView).isSelected = true
            (checkBox6.element as CustomCheckBox).isChecked = false
            (checkText6.element as TextView).isSelected = false
            (checkBox7.element as CustomCheckBox).isChecked = false
            (checkText7.element as TextView).isSelected = false;
            (checkBox8.element as CustomCheckBox).isChecked = false
            (checkText8.element as TextView).isSelected = false

            // Row 5 is ticked and its label, with the Chinese enumeration comma, is sent as is.
            activity.refundReason = "多拍、拍错"
            activity.refundReasonPopup?.dismiss()
            activity.refreshRefundReasonText()
        }

        /**
         * 商家未按时发货
         */
        private fun selectMerchantLateShip(
            checkBox2: Ref.ObjectRef<View>,
            checkBox1: Ref.ObjectRef<View>,
            checkText2: Ref.ObjectRef<View>,
            checkText1: Ref.ObjectRef<View>,
            checkBox3: Ref.ObjectRef<View>,
            checkText3: Ref.ObjectRef<View>,
            checkBox4: Ref.ObjectRef<View>,
            checkText4: Ref.ObjectRef<View>,
            checkBox5: Ref.ObjectRef<View>,
            checkText5: Ref.ObjectRef<View>,
            checkBox6: Ref.ObjectRef<View>,
            checkText6: Ref.ObjectRef<View>,
            checkBox7: Ref.ObjectRef<View>,
            checkText7: Ref.ObjectRef<View>,
            checkBox8: Ref.ObjectRef<View>,
            checkText8: Ref.ObjectRef<View>,
            activity: AfterSaleApplyActivity,
            it: View
        ) {
            (checkBox2.element as CustomCheckBox).isChecked = false
            (checkBox1.element as CustomCheckBox).isChecked = false
            (checkText2.element as TextView).isSelected = false
            (checkText1.element as TextView).isSelected = false
            (checkBox3.element as CustomCheckBox).isChecked = false
            (checkText3.element as TextView).isSelected = false
            (checkBox4.element as CustomCheckBox).isChecked = false
            (checkText4.element as TextView).isSelected = false
            (checkBox5.element as CustomCheckBox).isChecked = false
            (checkText5.element as TextView).isSelected = false
            (checkBox6.element as CustomCheckBox).isChecked = false
            (checkText6.element as TextView).isSelected = false
            (checkBox7.element as CustomCheckBox).isChecked = true
            (checkText7.element as TextView).isSelected = true
            (checkBox8.element as CustomCheckBox).isChecked = false
            (checkText8.element as TextView).isSelected = false

            // Row 7 is ticked. The row 6 and row 8 views are cleared in the same pass.
            activity.refundReason = "商家未按时发货"
            activity.refundReasonPopup?.dismiss()
            activity.refreshRefundReasonText()
        }

        /**
         * 商品与描述不符
         */
        private fun selectGoodsMismatch(
            checkBox2: Ref.ObjectRef<View>,
            checkBox1: Ref.ObjectRef<View>,
            checkText2: Ref.ObjectRef<View>,
            checkText1: Ref.ObjectRef<View>,
            checkBox3: Ref.ObjectRef<View>,
            checkText3: Ref.ObjectRef<View>,
            checkBox4: Ref.ObjectRef<View>,
            checkText4: Ref.ObjectRef<View>,
            checkBox5: Ref.ObjectRef<View>,
            checkText5: Ref.ObjectRef<View>,
            checkBox6: Ref.ObjectRef<View>,
            checkText6: Ref.ObjectRef<View>,
            checkBox7: Ref.ObjectRef<View>,
            checkText7: Ref.ObjectRef<View>,
            checkBox8: Ref.ObjectRef<View>,
            checkText8: Ref.ObjectRef<View>,
            activity: AfterSaleApplyActivity,
            it: View
        ) {
            (checkBox2.element as CustomCheckBox).isChecked = false
            (checkBox1.element as CustomCheckBox).isChecked = false
            (checkText2.element as TextView).isSelected = false
            (checkText1.element as TextView).isSelected = false
            (checkBox3.element as CustomCheckBox).isChecked = false
            (checkText3.element as TextView).isSelected = false
            (checkBox4.element as CustomCheckBox).isChecked = false
            (checkText4.element as TextView).isSelected = false
            (checkBox5.element as CustomCheckBox).isChecked = false
            (checkText5.element as TextView).isSelected = false
            (checkBox6.element as CustomCheckBox).isChecked = true
            (checkText6.element as TextView).isSelected = true
            (checkBox7.element as CustomCheckBox).isChecked = false
            (checkText7.element as TextView).isSelected = false
            (checkBox8.element as CustomCheckBox).isChecked = false
            (checkText8.element as TextView).isSelected = false

            // Row 6 is ticked and its label is stored.
            activity.refundReason = "商品与描述不符"
            activity.refundReasonPopup?.dismiss()
            activity.refreshRefundReasonText()
        }

        /**
         * 发错货、发漏货、漏发配件、二次商品
         */
        private fun selectWrongOrMissingItem(
            checkBox2: Ref.ObjectRef<View>,
            checkBox1: Ref.ObjectRef<View>,
            checkText2: Ref.ObjectRef<View>,
            checkText1: Ref.ObjectRef<View>,
            checkBox3: Ref.ObjectRef<View>,
            checkText3: Ref.ObjectRef<View>,
            checkBox4: Ref.ObjectRef<View>,
            checkText4: Ref.ObjectRef<View>,
            checkBox5: Ref.ObjectRef<View>,
            checkText5: Ref.ObjectRef<View>,
            checkBox6: Ref.ObjectRef<View>,
            checkText6: Ref.ObjectRef<View>,
            checkBox7: Ref.ObjectRef<View>,
            checkText7: Ref.ObjectRef<View>,
            checkBox8: Ref.ObjectRef<View>,
            checkText8: Ref.ObjectRef<View>,
            activity: AfterSaleApplyActivity,
            it: View
        ) {
            (checkBox2.element as CustomCheckBox).isChecked = false
            (checkBox1.element as CustomCheckBox).isChecked = false
            (checkText2.element as TextView).isSelected = false
            (checkText1.element as TextView).isSelected = false
            (checkBox3.element as CustomCheckBox).isChecked = false
            (checkText3.element as TextView).isSelected = false
            (checkBox4.element as CustomCheckBox).isChecked = false
            (checkText4.element as TextView).isSelected = false
            (checkBox5.element as CustomCheckBox).isChecked = false
            (checkText5.element as TextView).isSelected = false
            (checkBox6.element as CustomCheckBox).isChecked = false
            (checkText6.element as TextView).isSelected = false
            (checkBox7.element as CustomCheckBox).isChecked = false
            (checkText7.element as TextView).isSelected = false
            (checkBox8.element as CustomCheckBox).isChecked = true
            (checkText8.element as TextView).isSelected = true

            // Row 8's label holds several enumeration commas and is still stored as a single
            // reason string.
            activity.refundReason = "发错货、发漏货、漏发配件、二次商品"
            activity.refundReasonPopup?.dismiss()
            activity.refreshRefundReasonText()
        }
        /**
         * Public entry for row 1. It forwards in the same order it receives, so callers must keep
         * checkBox1, checkText1 first.
         */
        fun forwardQualityIssue(
            checkBox1: Ref.ObjectRef<View>,
            checkText1: Ref.ObjectRef<View>,
            checkBox2: Ref.ObjectRef<View>,
            checkText2: Ref.ObjectRef<View>,
            checkBox3: Ref.ObjectRef<View>,
            checkText3: Ref.ObjectRef<View>,
            checkBox4: Ref.ObjectRef<View>,
            checkText4: Ref.ObjectRef<View>,
            checkBox5: Ref.ObjectRef<View>,
            checkText5: Ref.ObjectRef<View>,
            checkBox6: Ref.ObjectRef<View>,
            checkText6: Ref.ObjectRef<View>,
            checkBox7: Ref.ObjectRef<View>,
            checkText7: Ref.ObjectRef<View>,
            checkBox8: Ref.ObjectRef<View>,
            checkText8: Ref.ObjectRef<View>,
            activity: AfterSaleApplyActivity,
            it: View
        ) {
            selectQualityIssue(checkBox1, checkText1, checkBox2, checkText2, checkBox3, checkText3, checkBox4, checkText4, checkBox5, checkText5, checkBox6, checkText6, checkBox7, checkText7, checkBox8, checkText8, activity, it)
        }

        /**
         * Entry for row 5. Its parameter order matches selectMultiOrWrongOrder one to one.
         */
        fun forwardMultiOrWrongOrder(
            checkBox2: Ref.ObjectRef<View>,
            checkBox1: Ref.ObjectRef<View>,
            checkText2: Ref.ObjectRef<View>,
            checkText1: Ref.ObjectRef<View>,
            checkBox3: Ref.ObjectRef<View>,
            checkText3: Ref.ObjectRef<View>,
            checkBox4: Ref.ObjectRef<View>,
            checkText4: Ref.ObjectRef<View>,
            checkBox5: Ref.ObjectRef<View>,
            checkText5: Ref.ObjectRef<View>,
            checkBox6: Ref.ObjectRef<View>,
            checkText6: Ref.ObjectRef<View>,
            checkBox7: Ref.ObjectRef<View>,
            checkText7: Ref.ObjectRef<View>,
            checkBox8: Ref.ObjectRef<View>,
            checkText8: Ref.ObjectRef<View>,
            activity: AfterSaleApplyActivity,
            it: View
        ) {
            selectMultiOrWrongOrder(checkBox2, checkBox1, checkText2, checkText1, checkBox3, checkText3, checkBox4, checkText4, checkBox5, checkText5, checkBox6, checkText6, checkBox7, checkText7, checkBox8, checkText8, activity, it)
        }

        /**
         * Entry for row 8. Its parameter order matches selectWrongOrMissingItem.
         */
        fun forwardWrongOrMissingItem(
            checkBox2: Ref.ObjectRef<View>,
            checkBox1: Ref.ObjectRef<View>,
            checkText2: Ref.ObjectRef<View>,
            checkText1: Ref.ObjectRef<View>,
            checkBox3: Ref.ObjectRef<View>,
            checkText3: Ref.ObjectRef<View>,
            checkBox4: Ref.ObjectRef<View>,
            checkText4: Ref.ObjectRef<View>,
            checkBox5: Ref.ObjectRef<View>,
            checkText5: Ref.ObjectRef<View>,
            checkBox6: Ref.ObjectRef<View>,
            checkText6: Ref.ObjectRef<View>,
            checkBox7: Ref.ObjectRef<View>,
            checkText7: Ref.ObjectRef<View>,
            checkBox8: Ref.ObjectRef<View>,
            checkText8: Ref.ObjectRef<View>,
            activity: AfterSaleApplyActivity,
            it: View
        ) {
            selectWrongOrMissingItem(checkBox2, checkBox1, checkText2, checkText1, checkBox3, checkText3, checkBox4, checkText4, checkBox5, checkText5, checkBox6, checkText6, checkBox7, checkText7, checkBox8, checkText8, activity, it)
        }

        /**
         * Entry for row 2, whose list opens with checkBox2, checkText2, checkBox1, checkText1.
         */
        fun forwardSevenDayReturn(
            checkBox2: Ref.ObjectRef<View>,
            checkText2: Ref.ObjectRef<View>,
            checkBox1: Ref.ObjectRef<View>,
            checkText1: Ref.ObjectRef<View>,
            checkBox3: Ref.ObjectRef<View>,
            checkText3: Ref.ObjectRef<View>,
            checkBox4: Ref.ObjectRef<View>,
            checkText4: Ref.ObjectRef<View>,
            checkBox5: Ref.ObjectRef<View>,
            checkText5: Ref.ObjectRef<View>,
            checkBox6: Ref.ObjectRef<View>,
            checkText6: Ref.ObjectRef<View>,
            checkBox7: Ref.ObjectRef<View>,
            checkText7: Ref.ObjectRef<View>,
            checkBox8: Ref.ObjectRef<View>,
            checkText8: Ref.ObjectRef<View>,
            activity: AfterSaleApplyActivity,
            it: View
        ) {
            selectSevenDayReturn(checkBox2, checkText2, checkBox1, checkText1, checkBox3, checkText3, checkBox4, checkText4, checkBox5, checkText5, checkBox6, checkText6, checkBox7, checkText7, checkBox8, checkText8, activity, it)
        }

        /**
         * Entry for row 3. Its parameter order matches selectNotReceived.
         */
        fun forwardNotReceived(
            checkBox2: Ref.ObjectRef<View>,
            checkBox1: Ref.ObjectRef<View>,
            checkText2: Ref.ObjectRef<View>,
            checkText1: Ref.ObjectRef<View>,
            checkBox3: Ref.ObjectRef<View>,
            checkText3: Ref.ObjectRef<View>,
            checkBox4: Ref.ObjectRef<View>,
            checkText4: Ref.ObjectRef<View>,
            checkBox5: Ref.ObjectRef<View>,
            checkText5: Ref.ObjectRef<View>,
            checkBox6: Ref.ObjectRef<View>,
            checkText6: Ref.ObjectRef<View>,
            checkBox7: Ref.ObjectRef<View>,
            checkText7: Ref.ObjectRef<View>,
            checkBox8: Ref.ObjectRef<View>,
            checkText8: Ref.ObjectRef<View>,
            activity: AfterSaleApplyActivity,
            it: View
        ) {
            selectNotReceived(checkBox2, checkBox1, checkText2, checkText1, checkBox3, checkText3, checkBox4, checkText4, checkBox5, checkText5, checkBox6, checkText6, checkBox7, checkText7, checkBox8, checkText8, activity, it)
        }

        /**
         * Entry for row 4. Its parameter order matches selectOtherReason.
         */
        fun forwardOtherReason(
            checkBox2: Ref.ObjectRef<View>,
            checkBox1: Ref.ObjectRef<View>,
            checkText2: Ref.ObjectRef<View>,
            checkText1: Ref.ObjectRef<View>,
            checkBox3: Ref.ObjectRef<View>,
            checkText3: Ref.ObjectRef<View>,
            checkBox4: Ref.ObjectRef<View>,
            checkText4: Ref.ObjectRef<View>,
            checkBox5: Ref.ObjectRef<View>,
            checkText5: Ref.ObjectRef<View>,
            checkBox6: Ref.ObjectRef<View>,
            checkText6: Ref.ObjectRef<View>,
            checkBox7: Ref.ObjectRef<View>,
            checkText7: Ref.ObjectRef<View>,
            checkBox8: Ref.ObjectRef<View>,
            checkText8: Ref.ObjectRef<View>,
            activity: AfterSaleApplyActivity,
            it: View
        ) {
            selectOtherReason(checkBox2, checkBox1, checkText2, checkText1, checkBox3, checkText3, checkBox4, checkText4, checkBox5, checkText5, checkBox6, checkText6, checkBox7, checkText7, checkBox8, checkText8, activity, it)
        }

        /**
         * Entry for row 6. Its parameter order matches selectGoodsMismatch.
         */
        fun forwardGoodsMismatch(
            checkBox2: Ref.ObjectRef<View>,
            checkBox1: Ref.ObjectRef<View>,
            checkText2: Ref.ObjectRef<View>,
            checkText1: Ref.ObjectRef<View>,
            checkBox3: Ref.ObjectRef<View>,
            checkText3: Ref.ObjectRef<View>,
            checkBox4: Ref.ObjectRef<View>,
            checkText4: Ref.ObjectRef<View>,
            checkBox5: Ref.ObjectRef<View>,
            checkText5: Ref.ObjectRef<View>,
            checkBox6: Ref.ObjectRef<View>,
            checkText6: Ref.ObjectRef<View>,
            checkBox7: Ref.ObjectRef<View>,
            checkText7: Ref.ObjectRef<View>,
            checkBox8: Ref.ObjectRef<View>,
            checkText8: Ref.ObjectRef<View>,
            activity: AfterSaleApplyActivity,
            it: View
        ) {
            selectGoodsMismatch(checkBox2, checkBox1, checkText2, checkText1, checkBox3, checkText3, checkBox4, checkText4, checkBox5, checkText5, checkBox6, checkText6, checkBox7, checkText7, checkBox8, checkText8, activity, it)
        }

        /**
         * Entry for row 7. Its parameter order matches selectMerchantLateShip.
         */
        fun forwardMerchantLateShip(
            checkBox2: Ref.ObjectRef<View>,
            checkBox1: Ref.ObjectRef<View>,
            checkText2: Ref.ObjectRef<View>,
            checkText1: Ref.ObjectRef<View>,
            checkBox3: Ref.ObjectRef<View>,
            checkText3: Ref.ObjectRef<View>,
            checkBox4: Ref.ObjectRef<View>,
            checkText4: Ref.ObjectRef<View>,
            checkBox5: Ref.ObjectRef<View>,
            checkText5: Ref.ObjectRef<View>,
            checkBox6: Ref.ObjectRef<View>,
            checkText6: Ref.ObjectRef<View>,
            checkBox7: Ref.ObjectRef<View>,
            checkText7: Ref.ObjectRef<View>,
            checkBox8: Ref.ObjectRef<View>,
            checkText8: Ref.ObjectRef<View>,
            activity: AfterSaleApplyActivity,
            it: View
        ) {
            selectMerchantLateShip(checkBox2, checkBox1, checkText2, checkText1, checkBox3, checkText3, checkBox4, checkText4, checkBox5, checkText5, checkBox6, checkText6, checkBox7, checkText7, checkBox8, checkText8, activity, it)
        }
    }
}
