/*
 * Runs an after-sale request screen for one order: it loads the product summary and refund cap,
 * collects the request details and supporting media, then submits a single JSON request. loadData
 * fills the product views and sets maxRefundAmount, which submitRefund later uses as the upper
 * bound. The photo dialog starts the camera, image chooser or file/video picker with request codes
 * 3, 4 or 5, and onActivityResult turns each result into a local path for uploadImage. Each
 * successful upload appends a URL to imageList and a thumbnail row, and photoMode decides whether
 * images (up to three) or one video may follow. submitRefund joins the collected URLs and posts
 * everything together with the dialog and checkbox choices.
 */
package com.soltalia.loginmodule.order.after

import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.dialog.RefundReasonDialog
import app.dialog.SaleStatusDialog
import app.imagepicker.ImagePicker
import app.route.AdTracker
import api.ApiEndpoints
import com.alibaba.android.arouter.facade.annotation.Autowired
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
import router.RouterHelper
import java.io.File
import kotlin.jvm.JvmField

class NewAfterSaleApplyActivity : BaseActivity() {

    /**
     * Media mode shared by the photo dialog, upload callback and thumbnail rows: 0 means nothing
     * uploaded yet, 1 means images, 2 means a video.
     */
    private var photoMode = 0
    /**
     * Bitmap from the latest camera or chooser result, handed to recycleBitmap before the next
     * capture starts.
     */
    private var photoBitmap: Bitmap? = null
    private var photoDialog: CameraChooseDialog? = null
    private var imagePicker: ImagePicker? = null
    private var statusDialog: SaleStatusDialog? = null
    private var reasonDialog: RefundReasonDialog? = null

    /**
     * Annotated for ARouter injection under the key "id"; both requests send it as orderInfoId.
     */
    @Autowired(name = "id")
    @JvmField
    var orderId: String = ""

    @Autowired(name = "serviceNo")
    @JvmField
    var serviceNo: String = ""

    /**
     * Refund cap, replaced by realTotalMoney once loadData succeeds; if that load never succeeds
     * it stays 0.0, so any positive amount is refused at submit.
     */
    private var maxRefundAmount: Double? = 0.0
    /**
     * Uploaded media in upload order; its size drives when the add button hides and shows, and its
     * URLs are joined at submit.
     */
    private var imageList: MutableList<SaleImgBean> = mutableListOf()
    private var refundReason: String? = ""
    /**
     * Empty until a checkbox is tapped; submitRefund treats the empty string as not yet chosen.
     */
    private var afterSaleType: String? = ""
    /**
     * Holds the integer picked in the status dialog as a string, sent as isGet; empty means not
     * chosen.
     */
    private var isReceived: String? = ""

    override fun getContentLayoutId(): Int = R.layout.activity_new_apply_sale

    override fun loadData() {

        val params = LHttpParams()
        params.put("orderInfoId", orderId)

        // GET with the order id; only onSuccess does any work, so on failure the product views
        // keep their layout defaults.
        RequestClient.getInstance(this).get(ApiEndpoints.RETURN_GOODS_CREATE_APP, params, object : HttpCallback {
            override fun onFail(error: String?) {
            }

            override fun onFinish() {
            }

            override fun onSuccess(dataObj: JSONObject?) {
                dataObj!!
                BitmapUtil.displayImage(dataObj.getString("productImg"), findViewById<CustomImageView>(R.id.goods_thumb), this@NewAfterSaleApplyActivity)
                findViewById<MediumBoldTextView>(R.id.goods_title)?.text = dataObj.getString("productName")
                findViewById<TextView>(R.id.goods_price)?.text = "¥" + dataObj.getString("productOprice")
                findViewById<MediumBoldTextView>(R.id.goods_deduction_price)?.text = "¥" + dataObj.getString("reducedPrice")
                findViewById<MediumBoldTextView>(R.id.goods_real_pay_price)?.text = "¥" + dataObj.getString("realTotalMoney")
                findViewById<TextView>(R.id.goods_spec)?.text = dataObj.getString("spec")
                findViewById<TextView>(R.id.goods_num)?.text = "共" + dataObj.getString("number") + "件"
                // fastjson's getDoubleValue gives 0.0 when the key is missing, so this value is
                // never null here.
                maxRefundAmount = dataObj.getDoubleValue("realTotalMoney")
                // Highlights the cap in red inside the sentence; for realTotalMoney 49.9 the
                // number part reads "49.9".
                findViewById<TextView>(R.id.amount_price)?.text =
                        Html.fromHtml("最多可退" + TCTextUtil.getHtmlTextString(maxRefundAmount.toString(), "#FF0036") + "元")
            }

        })
    }

    override fun initView() {
        // Both the camera and gallery actions pass the previous bitmap to recycleBitmap before
        // opening a new picker.
        photoDialog = CameraChooseDialog(this, object : CameraChooseDialog.CameraChooseListener {
            override fun onCameraClick() {
                recycleBitmap(photoBitmap)
                imagePicker?.takePhoto(this@NewAfterSaleApplyActivity, 3)
            }

            override fun onPhotoClick() {
                recycleBitmap(photoBitmap)
                // Mode 0 opens the general file picker (code 5), so the first pick may be an image
                // or a video; after images only the image chooser (code 4) opens, after a video
                // only the video picker (code 5).
                when (photoMode) {
                    0 -> imagePicker?.pickFile(this@NewAfterSaleApplyActivity, 5)
                    1 -> imagePicker?.openImageChooser(this@NewAfterSaleApplyActivity, 4)
                    2 -> imagePicker?.pickVideo(this@NewAfterSaleApplyActivity, 5)
                }
            }

            override fun onCancelClick() {
                photoDialog?.dismiss()
            }
        })
        // Created after the dialog, which reads imagePicker only when a button is tapped, so the
        // null-safe calls find it set by then.
        imagePicker = ImagePicker.create(stateViewHelper)
        // Stores the chosen status as text; nothing else reacts to the choice here.
        statusDialog = SaleStatusDialog(this, object : SaleStatusDialog.OnStatusSelectedListener {
            override fun onStatusSelected(status: Int) {
                isReceived = status.toString()
            }
        })
        // Saves the reason and shows it right away in the reason row.
        reasonDialog = RefundReasonDialog(
                this,
                object : RefundReasonDialog.ReasonListener {
                    override fun onReasonSelected(reason: String) {
                        refundReason = reason
                        showRefundReason()
                    }
                }
        )

        showTitleLeftBack()
        setTitleText("申请售后")
        setStatusBarColorFromView(titleLayout)
    }

    /**
     * Posts the file at path as a multipart upload; type "1" or "2" comes from the callers in
     * onActivityResult.
     */
    private fun uploadImage(type: String, path: String) {
        val params = LHttpParams()
        params.put("file", File(path))
        DialogUtils.showSafely(loadingDialog)

        RequestClient.getInstance(this).post(ApiEndpoints.OSS_UPLOAD, params, object : HttpCallback {
            override fun onFail(error: String?) {
                TCToastUtils.showToast(this@NewAfterSaleApplyActivity, error)
                when (type) {
                    "1" -> DialogUtils.dismissSafely(loadingDialog)
                    "2" -> DialogUtils.dismissSafely(loadingDialog)
                    "3" -> DialogUtils.dismissSafely(loadingDialog)
                }
            }

            override fun onFinish() {
                // Runs after either outcome, so the loading dialog shown above always closes.
                DialogUtils.dismissSafely(loadingDialog)
            }

            override fun onSuccess(dataObj: JSONObject?) {
                if (dataObj == null) return

                // "1" = image, "2" = video; the upload type becomes the current photo mode
                val imageBean = SaleImgBean()
                imageBean.imgUrl = dataObj.getString("url")
                // The mode is set before addImageView, which reads it to decide whether the add
                // button hides.
                photoMode = type.toInt()
                imageList.add(imageBean)
                addImageView(imageBean)
            }

        })
    }

    /**
     * Builds one thumbnail row with a close button; the close action both removes the row and
     * drops the bean from imageList, keeping the list and the view in step.
     */
    private fun addImageView(saleImgBean: SaleImgBean) {
        val view = LayoutInflater.from(this).inflate(R.layout.item_image, null)
        val thumb = view.findViewById<ImageView>(R.id.thumb)
        val close = view.findViewById<ImageView>(R.id.close)
        close.visibility = View.VISIBLE

        BitmapUtil.displayImage(saleImgBean.imgUrl, thumb, this)

        val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.marginEnd = ScreenUtil.dp2px(this, 10f)
        view.layoutParams = layoutParams

        // Limits: a single upload in video mode hides the add button; in image mode the third
        // image hides it, e.g. sizes 1 and 2 keep it visible.
        when (photoMode) {
            0, 2 -> {
                // 视频模式处理
                if (photoMode == 2 && imageList.size == 1) {
                    findViewById<RelativeLayout>(R.id.add_photo_view)?.visibility = View.GONE
                }
            }

            1 -> {
                // 图片模式处理
                if (imageList.size == 3) {
                    findViewById<RelativeLayout>(R.id.add_photo_view)?.visibility = View.GONE
                }
            }
        }

        // Reads photoMode at tap time. In image mode any removal below three shows the add button
        // again, and emptying the list resets the mode to 0 so the next pick may be a video.
        close.setOnClickListener {
            findViewById<LinearLayout>(R.id.photo_list_view).removeView(view)
            imageList.remove(saleImgBean)

            when (photoMode) {
                1 -> { // 图片模式
                    if (imageList.size < 3) {
                        if (imageList.size == 0) photoMode = 0
                        findViewById<RelativeLayout>(R.id.add_photo_view)?.visibility = View.VISIBLE
                    }
                }

                2 -> { // 视频模式
                    if (imageList.size == 0) {
                        photoMode = 0
                        findViewById<RelativeLayout>(R.id.add_photo_view)?.visibility = View.VISIBLE
                    }
                }
            }
        }

        findViewById<LinearLayout>(R.id.photo_list_view)?.addView(view)
    }

    /**
     * Dispatches by the request code passed to the picker: 3 camera, 4 image chooser, 5 file or
     * video picker; each branch ends in uploadImage or a toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The camera result is read from picker.file, not from data, so this branch works when
            // the intent is null.
            3 -> {
                imagePicker!!.let { picker ->
                    val imgFile = picker.file
                    photoBitmap = BitmapUtil.getClipBitmap(imgFile.path)
                    photoBitmap?.let { bitmap ->
                        val url = picker.saveCroppedBitmap(this, bitmap, imgFile.path)
                        if (url !== "") {
                            uploadImage("1", url)
                        } else {
                            TCToastUtils.showToast(this, "图片不存在")
                        }
                    }
                }
            }

            // Skipped entirely when the chooser returns no intent.
            4 -> {
                data?.let { intent ->
                    imagePicker!!.let { picker ->
                        val imgPath = picker.handleIntentResult(this, intent)
                        photoBitmap = BitmapUtil.getClipBitmap(imgPath)
                        val imgUri = intent.data

                        if (!imgUri.toString().contains("file://")) {
                            if (imgPath == null || imgPath == "") {
                                TCToastUtils.showToast(this@NewAfterSaleApplyActivity, "选择图片不支持")
                                return
                            }

                            photoBitmap = BitmapUtil.getClipBitmap(imgPath)
                            val url = picker.cropImage(this, imgPath, photoBitmap)
                            // An empty crop result ends here without a toast.
                            if (url === "") return

                            LogUtil.getInstance().d("url.$url")
                            uploadImage("1", url)
                        } else {
                            imgUri!!.let {
                                val sourceFilePath = it.path
                                photoBitmap = BitmapUtil.getClipBitmap(sourceFilePath)
                                val url = picker.saveCroppedBitmap(this, photoBitmap, sourceFilePath)
                                if (url !== "") {
                                    uploadImage("1", url)
                                } else {
                                    TCToastUtils.showToast(this, "图片不存在")
                                }
                            }
                        }
                    }
                }
            }

            // Path resolution for both the mode-0 file picker and the mode-2 video picker.
            5 -> {
                data?.let { intent ->
                    val vUri = intent.data
                    imagePicker!!.let { picker ->
                        val localPath = picker.getPathSafely(this, vUri)
                        // Files with these image extensions go up as images with no size check.
                        // Any other extension is treated as video; a file that cannot be read as media is refused.
                        if (localPath == "" || localPath == null) return
                        else if (localPath.endsWith(".JPEG") || localPath.endsWith(".JPG")
                                || localPath.endsWith(".jpg") || localPath.endsWith(".jpeg")
                                || localPath.endsWith(".png") || localPath.endsWith(".PNG")
                                || localPath.endsWith(".gif") || localPath.endsWith(".GIF")
                        ) {
                            uploadImage("1", localPath)
                        } else {
                            // Any non-image extension reaches here, e.g. "clip.mp4" or "doc.pdf".
                            val file = File(localPath)
                            try {
                                // setDataSource and frame extraction throw a RuntimeException for
                                // files the retriever cannot read as media, which turns into the
                                // unsupported-format toast.
                                MediaMetadataRetriever().apply {
                                    setDataSource(file.absolutePath)
                                    frameAtTime
                                    extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                                }
                            } catch (e: RuntimeException) {
                                TCToastUtils.showToast(this@NewAfterSaleApplyActivity, "文件格式不支持")
                                return
                            }

                            // 100 * 1024 * 1024 = 104,857,600 bytes; a 120 MB video stops here,
                            // while a 90 MB one goes on to upload.
                            if (file.length() > 100 * 1024 * 1024) {
                                TCToastUtils.showToast(this@NewAfterSaleApplyActivity, "文件大于100M")
                                return
                            }
                            // Uploading with type "2" switches photoMode to video, which limits
                            // the list to this one item.
                            uploadImage("2", localPath)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Records a page-view event each time the screen returns to the foreground.
        AdTracker.trackItemEvent(this, AdTracker.eventCount, "退换申请录入页", "")
    }

    override fun initListener() {
        // Sets the type on every tap, whether the tap checks or unchecks the box, and leaves the
        // other box as it is, so the last box tapped sets the value.
        findViewById<CustomCheckBox>(R.id.exchange_product_check)?.setOnClickListener {
            afterSaleType = "3" //换货
            findViewById<CustomCheckBox>(R.id.exchange_product_check)?.setChecked(!findViewById<CustomCheckBox>(R.id.exchange_product_check)!!.isChecked())
        }

        findViewById<CustomCheckBox>(R.id.refund_product_check)?.setOnClickListener {
            afterSaleType = "2" //退货
            findViewById<CustomCheckBox>(R.id.refund_product_check)?.setChecked(!findViewById<CustomCheckBox>(R.id.refund_product_check)!!.isChecked())
        }

        // Continues only when BtnClickUtil.isFastClick returns true for this view; the same check
        // guards reason, submit and add-photo taps.
        findViewById<LinearLayout>(R.id.apply_sale_status_view)?.setOnClickListener { view ->
            if (!BtnClickUtil.isFastClick(this, view)) return@setOnClickListener
            statusDialog?.show()
        }

        findViewById<LinearLayout>(R.id.refund_reason_view)?.setOnClickListener { view ->
            if (!BtnClickUtil.isFastClick(this, view)) return@setOnClickListener
            reasonDialog?.show()
        }

        findViewById<EditText>(R.id.refund_price)?.addTextChangedListener(AmountTextWatcher())

        findViewById<TextView>(R.id.submit)?.setOnClickListener { view ->
            if (!BtnClickUtil.isFastClick(this, view)) return@setOnClickListener
            submitRefund()
        }

        findViewById<RelativeLayout>(R.id.add_photo_view)?.setOnClickListener { view ->
            if (!BtnClickUtil.isFastClick(this, view)) return@setOnClickListener
            photoDialog?.show()
        }

        findViewById<EditText>(R.id.remark)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // Shows the current length against 200, e.g. 37 characters gives "37/200"; the
                // text itself is not cut here.
                findViewById<TextView>(R.id.remark_length)?.text = "${editable!!.length}/200"
            }
        })
    }

    private fun showRefundReason() {
        findViewById<TextView>(R.id.refund_reason_status)?.text = refundReason
    }

    /**
     * Checks run in a fixed order and stop at the first failure: received status, type, reason,
     * amount present, amount within the cap.
     */
    private fun submitRefund() {

        // Each check compares to the empty string, the initial value of these fields.
        if (isReceived == "") {
            TCToastUtils.showToast(this, "请选择是否已收货！")
            return
        }

        if (afterSaleType == "") {
            TCToastUtils.showToast(this, "请选择退款类型！")
            return
        }

        if (refundReason == "") {
            TCToastUtils.showToast(this, "请选择退款原因！")
            return
        }

        // The literal string "0" and text that is no number (empty, ".") are caught here. A value
        // such as "0.0" passes this check.
        if (findViewById<EditText>(R.id.refund_price).text.toString().toDoubleOrNull() == null || findViewById<EditText>(R.id.refund_price).text.toString() == "0") {
            TCToastUtils.showToast(this, "请填写退款金额！")
            return
        }
        // No number and "0" are rejected above, so this parse and comparison only run on other input.
        // For example, 50.5 against a cap of 49.9 is refused.
        if (findViewById<EditText>(R.id.refund_price).text.toString().toDouble() > maxRefundAmount!!) {
            TCToastUtils.showToast(this, "超出最大可退额度！")
            return
        }

        // Field values are sent as strings, including the amount exactly as typed, e.g. "12.50".
        val dataJson = JSONObject()
        dataJson.put("orderInfoId", orderId)
        dataJson.put("isGet", isReceived)
        dataJson.put("returnReason", refundReason)
        dataJson.put("afterType", afterSaleType)
        dataJson.put("amount", findViewById<EditText>(R.id.refund_price).text.toString())
        dataJson.put("userRemarks", findViewById<EditText>(R.id.remark).text.toString())

        // Joins URLs with commas and no trailing comma: [a, b, c] gives "a,b,c", one item gives
        // just its URL, and an empty list gives "".
        var imgUrl = ""
        for (i in imageList.indices) {
            imgUrl += if (i == imageList.size - 1) {
                imageList[i].imgUrl
            } else {
                imageList[i].imgUrl + ","
            }
        }
        dataJson.put("userRemarksImg", imgUrl)

        DialogUtils.showSafely(loadingDialog)
        // The loading dialog opens before the post and onFinish closes it after success or
        // failure.
        RequestClient.getInstance(this).postJson(ApiEndpoints.RETURN_GOODS_COMMIT, dataJson, object : HttpCallback {
            override fun onFail(error: String?) {
                TCToastUtils.showToast(this@NewAfterSaleApplyActivity, error)
            }

            override fun onFinish() {
                DialogUtils.dismissSafely(loadingDialog)
            }

            override fun onSuccess(dataObj: JSONObject?) {
                // On success opens the after-sale order list, returns result code 2 to the caller
                // and closes this screen.
                RouterHelper.getInstance().build("/memberCenter/saleOrder/Activity").navigation()
                setResult(2)
                finish()
            }
        })
    }

    private class AmountTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {}
    }
}
