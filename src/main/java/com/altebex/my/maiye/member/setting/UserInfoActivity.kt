/*
 * Shows the signed-in user's profile (avatar, nickname, sex, description and age range) so it can
 * be edited and saved. loadData fills the views from UserInfoCache, initView builds the photo
 * chooser and age picker, and initListener wires the row clicks. A chosen photo comes back through
 * onActivityResult, is cropped and uploaded, and the returned url is kept in headImg. saveProfile
 * then posts headImg, sex, selectedAge and the edit-text contents as one JSON body, caches the
 * returned user info, sets result 2 and finishes. findViewCached memoizes view lookups, so every
 * method works on the same view instances.
 */
package com.altebex.my.maiye.member.setting

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.SystemClock
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.user.UserInfo
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.TCSystemUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.dialog.CameraChooseDialog
import com.altebex.my.maiye.R
import com.altebex.my.maiye.dialog.OptionPickerDialog
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import app.imagepicker.ImagePicker
import app.route.AdTracker
import api.ApiEndpoints
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView

/**
 * 用户信息
 */
class UserInfoActivity : BaseActivity() {
    /**
     * Built at the end of loadData; showSexDialog dereferences it with !!, so loadData must run
     * before the sex row can be tapped.
     */
    private var sexDialog: OptionPickerDialog? = null
    private var photoDialog: CameraChooseDialog? = null
    /**
     * Holds the latest clipped bitmap; each camera or gallery choice passes it to recycleBitmap
     * before a new one is fetched.
     */
    private var photo: Bitmap? = null
    private var photoHelper: ImagePicker? = null
    private var userName: String? = ""
    /**
     * Sex codes: 0 is 男 and 1 is 女; loadData shows any other value as 保密. It stays 2 until
     * loadData reads the cache, and saveProfile posts it as is.
     */
    private var sex = 2
    private var userDesc: String? = ""
    /**
     * Starts as the cached avatar url, is replaced only by the url an upload returns, and is sent
     * by saveProfile whether or not it changed.
     */
    private var headImg: String? = ""
    /**
     * Counts taps on the title text; the channel toast appears only on the tap that makes it
     * exactly 10.
     */
    private var channelClickCount = 0
    private val hitSize = 5
    private val hitWindowMillis = 5000L
    /**
     * Timestamps of the last hitSize taps on the right title image, oldest first; onClick shifts
     * it left by one on every tap.
     */
    private var hitTimes = LongArray(hitSize)

    private var picker: OptionsPickerView<String>? = null
    private var emptyText: String? = ""
    /**
     * Picker wheel index maps straight into this array; selectedAge stores the label string, not
     * the index.
     */
    private var ageRanges = arrayOf("0~25", "26~30", "31~35", "36~40", "41~45", "46~50", "51~55", "大于55")
    /**
     * Filled from the cache or the first range when the picker layout is inflated, then by wheel
     * moves; posted as ageStr.
     */
    private var selectedAge: String? = ""

    private var cancelView: TextView? = null
    private var confirmView: TextView? = null
    private var titleView: TextView? = null

    /**
     * start opens the screen only when BtnClickUtil.isFastClick returns true for the tapped view.
     */
    companion object launcher {
        @JvmStatic
        fun start(context: Activity, view: View?) {
            if (BtnClickUtil.isFastClick(context, view)) {
                val intent = Intent(context, UserInfoActivity::class.java)
                context.startActivity(intent)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_member_setting

    /**
     * Also re-run from onActivityResult when another screen returns result code 2, which rebuilds
     * sexDialog and refreshes every field.
     */
    override fun loadData() {
        val photo = UserInfoCache.getUserPhoto(this)
        // An empty cached photo means no avatar; headImg then keeps its previous value.
        if (photo != "") {
            // 用户头像
            headImg = photo
            val userImage = findViewCached(R.id.user_info_update_cover) as CircleImageView
            BitmapUtil.displayImage(photo, userImage, this)
        }

        if (UserInfoCache.getUserName(this) != "") {
            userName = UserInfoCache.getUserName(this)
            val userNameView = findViewCached(R.id.user_info_name) as EditText?
            userNameView?.setText(userName)
        }

        // Example: a cached value of 5 falls to the else branch and shows 保密, but sex keeps 5 and
        // saveProfile posts 5.
        sex = UserInfoCache.getUserSex(this)
        if (sex == 0) {
            val sex = findViewCached(R.id.user_sex) as TextView?
            sex?.setText("男")
        } else if (sex == 1) {
            val sex = findViewCached(R.id.user_sex) as TextView?
            sex?.setText("女")
        } else {
            val sex = findViewCached(R.id.user_sex) as TextView?
            sex?.setText("保密")
        }

        // Set whether or not the cached description is empty, unlike the name and age rows.
        val userDesc = UserInfoCache.getUserDesc(this)
        val userDescLay = findViewCached(R.id.user_info_introduction) as EditText
        userDescLay.setText(userDesc)

        // With no cached age only the hint 未设置 is shown, leaving the text empty.
        if (UserInfoCache.getUserAgeStr(this) != "") {
            val userBirthday = findViewCached(R.id.user_birthday) as TextView?
            userBirthday?.setText(UserInfoCache.getUserAgeStr(this))
        } else {
            val userBirthday = findViewCached(R.id.user_birthday) as TextView?
            userBirthday?.setHint("未设置")
        }
        // The dialog passes the chosen index to applySex.
        sexDialog = OptionPickerDialog(this) { applySex(it) }
    }

    /**
     * Failed lookups are not stored, so a null result is looked up again on the next call.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun initView() {
        setSwipeBack(true)
        // Camera uses request code 3 and gallery uses 4; these numbers pick the branches in
        // onActivityResult.
        photoDialog = CameraChooseDialog(this, object : CameraChooseDialog.CameraChooseListener {
            override fun onCameraClick() {
                recycleBitmap(photo)
                photoHelper?.takePhoto(this@UserInfoActivity, 3)
            }

            override fun onPhotoClick() {
                recycleBitmap(photo)
                photoHelper?.pickImage(this@UserInfoActivity, 4)
            }

            override fun onCancelClick() {
                photoDialog?.dismiss()
            }
        })

        // The chooser callbacks above reach photoHelper only through ?., so a tap before this line
        // does nothing.
        photoHelper = ImagePicker.create(stateViewHelper)
        showTitleLeftBack()
        setTitleRightImage(-1)
        setTitleText("用户信息")

        initAgePicker()

        setStatusBarColorFromView(titleLayout)

    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Camera flow: take the file photoHelper wrote, clip it, and crop it to a new path.
            // cropImage returns "" on failure. On success the avatar shows the uncropped path and
            // the cropped file is uploaded; any failure ends in the 图片不存在 toast.
            3 -> {
                if (resultCode != Activity.RESULT_OK) return
                var path: String? = null
                photoHelper?.getFile()?.let {
                    path = it.path
                }
                if (null == path || path?.length == 0) return
                photo = BitmapUtil.getClipBitmap(path)
                if (photo != null) {
                    val optimizePath: String = photoHelper!!.cropImage(this, path, photo)
                    if (optimizePath != "") {
                        val userImage = findViewCached(R.id.user_info_update_cover) as CircleImageView?
                        BitmapUtil.displayImage(path, userImage, this)
                        uploadPhoto(optimizePath)
                        return
                    }
                }
                TCToastUtils.showToast(this, "图片不存在")
                return
            }
            // Gallery flow: the picked image is shown before it is checked, so the avatar may
            // change even when the upload is skipped.
            4 -> {
                if (data == null) return
                val picImgPath = photoHelper!!.getPathSafely(this, data.data)
                val userImage = findViewCached(R.id.user_info_update_cover) as CircleImageView?
                BitmapUtil.displayImage(picImgPath, userImage, this)
                photo = BitmapUtil.getClipBitmap(picImgPath)
                // A result without a uri returns silently, with no toast.
                val photoUri = data.data ?: return
                val uriPath = photoUri.toString()
                if (uriPath.contains("file://")) {
                    photo = BitmapUtil.getClipBitmap(photoUri.path)
                    val optimizePath: String = photoHelper!!.cropImage(this, photoUri.path, photo)
                    if (optimizePath != "") {
                        uploadPhoto(optimizePath)
                        return
                    }
                } else {
                    if (null == picImgPath || picImgPath == "") {
                        TCToastUtils.showToast(this, "选择图片不支持")
                        return
                    }
                    photo = BitmapUtil.getClipBitmap(picImgPath)
                    val optimizePath: String = photoHelper!!.cropImage(this, picImgPath, photo)
                    if (optimizePath == "") return
                    uploadPhoto(optimizePath)
                    return
                }
                TCToastUtils.showToast(this, "图片不存在")
                return
            }
            else -> {
                // Any other request code that returns result 2 makes the screen reload its fields
                // from the cache.
                if (resultCode == 2) {
                    loadData()
                }
            }
        }
    }

    /**
     * 上传照片到服务器
     * @param photoPath     照片路径
     */
    private fun uploadPhoto(photoPath: String) {
        // Sends the file as multipart field "file". Only headImg changes on success; nothing is
        // stored on the server profile until saveProfile posts it.
        LogUtil.getInstance().d("==sendPhoto:$photoPath")
        val params = LHttpParams()
        val file = File(photoPath)
        params.put("file", file)
        RequestClient.getInstance(this).post(ApiEndpoints.OSS_UPLOAD, params, object : HttpCallback {
            override fun onFail(error: String?) {
                TCToastUtils.showToast(error)
            }

            override fun onFinish() {
            }

            override fun onSuccess(`object`: JSONObject?) {
                LogUtil.getInstance().d(`object`?.toJSONString().toString())
                // The avatar view already shows the local image, so only the remote url is
                // recorded here.
                headImg = `object`!!.getString("url")
            }
        })
    }

    /**
     * 点击修改头像
     */
    fun showPhotoDialog(view: View) {
        photoDialog?.show()
    }

    /**
     * 点击修改性别
     */
    fun showSexDialog(view: View) {
        sexDialog!!.show()
    }

    /**
     *  点击修改年龄
     */
    fun showAgePicker(view: View) {
        picker?.show()
    }

    /**
     * 确定保存资料
     */
    fun onSaveClick(view: View) {
        saveProfile()
    }

    /**
     * 连续点击 10 次展示渠道号
     */
    fun onChannelClick(view: View) {
        // The count is never reset, so later taps past 10 show nothing more.
        channelClickCount++
        if (channelClickCount == 10) {
            TCToastUtils.showToast("渠道号：" + TCSystemUtil.getChannel(this))
        }
    }

    /**
     * An index outside 0..2 still updates sex but leaves the label as it was.
     */
    private fun applySex(index: Int) {
        sex = index
        when (sex) {
            0 -> {
                val sexView = findViewCached(R.id.user_sex) as TextView? ?: return
                sexView.text = "男"
            }
            1 -> {
                val sexView = findViewCached(R.id.user_sex) as TextView? ?: return
                sexView.text = "女"
            }
            2 -> {
                val sexView = findViewCached(R.id.user_sex) as TextView? ?: return
                sexView.text = "保密"
            }
        }
    }

    private fun initAgePicker() {
        val options2Items: MutableList<String> = ArrayList()
        for (range in ageRanges) {
            options2Items.add(range)
        }

        // Selection callback: options1 indexes ageRanges, and the label replaces the age row's
        // text.
        picker = OptionsPickerBuilder(this, { options1, _, _, _ ->
            selectedAge = ageRanges[options1]
            val userBirthday = findViewCached(R.id.user_birthday) as TextView?
            userBirthday?.text = selectedAge.toString()
        })
                .setBgColor(Color.parseColor("#ffffff"))
                .setOutSideCancelable(true)
                .setLayoutRes(R.layout.pickerview_custom_options) { v ->
                    cancelView = v.findViewById(R.id.lay_active_cancel)
                    confirmView = v.findViewById(cn.jiguang.imui.R.id.confirm)
                    titleView = v.findViewById(com.moor.imkf.R.id.title)
                    // Starts the wheel's value at the cached age string, or the first range when
                    // none is cached.
                    selectedAge = if (UserInfoCache.getUserAgeStr(this) != "") {
                        UserInfoCache.getUserAgeStr(this)
                    } else {
                        ageRanges[0]
                    }
                    cancelView?.setOnClickListener {
                        picker?.dismiss()
                    }
                    // Confirm writes selectedAge, which the change listener below keeps in step
                    // with the wheel.
                    confirmView?.setOnClickListener {
                        val userBirthday = findViewCached(R.id.user_birthday) as TextView?
                        userBirthday?.text = selectedAge.toString()
                        picker?.dismiss()
                    }
                }
                .setLineSpacingMultiplier(2.3f)
                .setContentTextSize((resources.getDimension(cn.jiguang.imui.R.dimen.sp_16) / TCSystemUtil.getScaleDensity(this)).toInt())
                .setTitleSize((resources.getDimension(cn.jiguang.imui.R.dimen.sp_20) / TCSystemUtil.getScaleDensity(this)).toInt())
                .setOptionsSelectChangeListener { options1, _, _ ->
                    selectedAge = ageRanges[options1]
                }.build()
        // Logging only; the values do not affect the picker.
        LogUtil.d("==size:" + resources.getDimension(cn.jiguang.imui.R.dimen.sp_16) + " "
                + resources.getDimensionPixelSize(cn.jiguang.imui.R.dimen.dp_16) + " "
                +ScreenUtil.dp2px(this, 16f) + " "
                +ScreenUtil.getScreenWidth(this) * 160 /TCSystemUtil.getDPI(this))
        // Single column; the second and third levels are null.
        picker?.setPicker(options2Items, null, null)

    }

    override fun onClick(v: View) {
        if (v.id == cn.jiguang.imui.R.id.title_right_image) {
            // 连续快速点击打开调试界面
            System.arraycopy(hitTimes, 1, hitTimes, 0, hitTimes.size - 1)
            LogUtil.getInstance().i("==mHits:" + hitTimes[hitTimes.size - 1])
            hitTimes[hitTimes.size - 1] = SystemClock.uptimeMillis()
            // With hitSize 5 and a 5000 ms window, this opens when the oldest of the last five
            // taps is no more than 5000 ms old. Clearing the array means the next opening needs
            // five fresh taps.
            if (hitTimes.get(0) >= SystemClock.uptimeMillis() - hitWindowMillis) {
                val lengthHit = hitTimes.size
                hitTimes = LongArray(hitSize)
                ARouter.getInstance().build("/qmyx/debug/activity")
                        .navigation()
            }
        }
    }

    /**
     * Dismisses the photo chooser so it is not left attached to a destroyed window.
     */
    override fun onDestroy() {
        super.onDestroy()
        photoDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        AdTracker.trackPage(this, AdTracker.TYPE_PAGE, "用户信息页", "")
    }

    /**
     * Each listener forwards to the public click methods, so both paths run the same code.
     */
    override fun initListener() {
        val sex = findViewCached(R.id.user_sex) as TextView?
        val userBirthday = findViewCached(R.id.user_birthday) as TextView?
        val userPic = findViewCached(R.id.user_info_update_pic) as RelativeLayout?
        val btnSave = findViewCached(R.id.save) as Button?
        sex?.setOnClickListener {
            showSexDialog(it)
        }
        userBirthday?.setOnClickListener {
            showAgePicker(it)
        }
        userPic?.setOnClickListener {
            showPhotoDialog(it)
        }
        btnSave?.setOnClickListener {
            onSaveClick(it)
        }
        // Taps on the title text feed the channel counter.
        titleText?.setOnClickListener {
            onChannelClick(it)
        }
    }

    /**
     * Reads nickname and description from the edit texts at save time, while headImg, sex and
     * selectedAge come from fields set by the dialogs and the upload.
     */
    private fun saveProfile() {
        val params = JSONObject()
        params["headImg"] = headImg
        val nickname = findViewCached(R.id.user_info_name) as EditText
        params["nickname"] = nickname.text.toString()
        params["sex"] = sex
        val userDesc = findViewCached(R.id.user_info_introduction) as EditText
        params["userDesc"] = userDesc.text.toString()
        params["ageStr"] = selectedAge
        // On success the response is parsed as UserInfo and replaces the cache, then the screen
        // closes.
        RequestClient.getInstance(this).postJson(ApiEndpoints.ACCOUNT_MODIFICATION, params, object : HttpCallback {
            override fun onFail(error: String?) {
                TCToastUtils.showToast(error)
            }

            override fun onFinish() {
            }

            override fun onSuccess(`object`: JSONObject?) {
                LogUtil.getInstance().d("==" + `object`!!.toJSONString())
                val userInfo = JSON.parseObject(`object`.toJSONString(), UserInfo::class.java)
                UserInfoCache.saveUserInfo(this@UserInfoActivity, userInfo)
                // Result 2 is the same code this screen itself treats as a reload signal in
                // onActivityResult.
                setResult(2)
                finish()
            }
        })
        // The checks below compare the sent values with the cache and log one tracking event per
        // differing field; age has no event.
        if (!UserInfoCache.getUserPhoto(this).equals(headImg)) {
            trackEvent("更换图像")
        }
        if (!UserInfoCache.getUserDesc(this).equals(userDesc.text.toString())) {
            trackEvent("更换心情")
        }
        if (!UserInfoCache.getUserName(this).equals(nickname.text.toString())) {
            trackEvent("更换昵称")
        }
        if (UserInfoCache.getUserSex(this) != sex) {
            trackEvent("更换性别")
        }
    }

    /**
     * Every event goes to the same page and module keys, with only eventName varying.
     */
    private fun trackEvent(str: String) {
        val jsonObject = JSONObject()
        jsonObject["eventName"] = str
        AdTracker.trackEvent(this, AdTracker.TYPE_EVENT, "model_mine", "MINE_USER_INFO", jsonObject)
    }
}
