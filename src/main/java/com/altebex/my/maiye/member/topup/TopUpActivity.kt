/*
 * Builds a phone top-up screen. It fills a number field from the device or from a picked contact,
 * shows a three-column grid of charge options loaded through TopUpApi, and starts a recharge
 * payment when an option is tapped. A tab strip bound to a ViewPager holds one
 * RecommendedGoodFragment for each entry of titles, and each fragment gets the matching entry of
 * amounts. The base class hooks initView, initListener and loadData share the adapters and
 * chargesList stored in fields. Results from the permission screen and the contact picker come
 * back through onActivityResult.
 */
package com.altebex.my.maiye.member.topup

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.base.adapter.LTPagerAdapter
import com.evsazo.lwblibrary.bean.PayReponse
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.permiss.TCPermissionsActivity
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.TCTextUtil
import com.evsazo.lwblibrary.utils.TCSystemUtil
import com.evsazo.lwblibrary.utils.recycle.GridItemDecoration
import com.evsazo.lwblibrary.widget.CustomGridLayoutManager
import com.evsazo.lwblibrary.wxapi.WeChatShareHelper
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.google.android.material.appbar.AppBarLayout
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.topup.PhoneChargesBean

import app.glide.ServerConfig
import app.route.AdTracker
import app.payment.PayResultCallback
import app.payment.PhoneChargesCallback
import topup.TopUpApi

import kotlinx.android.synthetic.main.activity_top_up_center.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

/**
 * 充值中心首页
 */
@Route(path = "/qmyx/topup/activity")
class TopUpActivity : BaseActivity() {

    /**
     * Created in initPagerAndIndicator and read back there to style its title container. It stays
     * null until that runs.
     */
    private var navigator: CommonNavigator? = null
    /**
     * Backs the charge grid. Item clicks index into it by position, so its order must match what
     * chargesAdapter shows. loadPhoneCharges refills it and passes it to replaceItems.
     */
    private var chargesList: MutableList<PhoneChargesBean>? = null
    private var chargesAdapter: PhoneChargesAdapter? = null
    /**
     * Wraps chargesAdapter for the LRecyclerView. Item clicks and notifyDataSetChanged go through
     * this wrapper, not the inner adapter.
     */
    private var recyclerAdapter: LRecyclerViewAdapter? = null
    /**
     * Holds one page per title and is rebuilt on every call to initPagerAndIndicator.
     */
    private var fragments: MutableList<CoreKotFragment>? = null
    private var pagerAdapter: LTPagerAdapter? = null
    /**
     * titles and amounts are parallel arrays: page i shows titles[i] as its tab and passes
     * amounts[i] to its fragment, so amounts needs at least as many entries as titles. Example:
     * one tab "返30元话费" whose fragment gets category "30".
     */
    private val titles: Array<String>? = arrayOf("返30元话费")
    private val amounts: Array<String>? = arrayOf("30")

    override fun getLayoutId(): Int = R.layout.activity_top_up_center

    override fun loadData() {
        // 1. 获取自己的手机号码, TCSystemUtil
        // 2. 获取各个面额的充值列表
        val SDKINT = Build.VERSION.SDK_INT
        // From API 30 (VERSION_CODES.R) reading the phone number needs READ_PHONE_NUMBERS. Earlier
        // releases use READ_PHONE_STATE.
        val permission = if(SDKINT >= Build.VERSION_CODES.R) {
            Manifest.permission.READ_PHONE_NUMBERS
        }else{
            Manifest.permission.READ_PHONE_STATE
        }
        // When the permission is missing, the field stays empty until the permission screen
        // reports back to onActivityResult. When it is granted, the number and carrier name are
        // read at once.
        if (stateViewHelper.lacksPermission(permission)) {
            TCPermissionsActivity.launchForResult(this@TopUpActivity, TCPermissionsActivity.REQUEST_CODE, permission)
        }else{
            val phoneInfo = TCSystemUtil.getPhoneInfo(this@TopUpActivity)
            phone_et.setText(phoneInfo.phoneNumber)
            phone_name?.let {
                it.text = phoneInfo.providerCompanyName
            }
            phone_name?.visibility = View.VISIBLE
        }
        // Charges and tabs load whatever the permission outcome, so the screen fills even while
        // the permission screen is open.
        loadPhoneCharges()

        initPagerAndIndicator()
    }

    private fun initPagerAndIndicator() {
        fragments = mutableListOf()
        val titleList = mutableListOf<CharSequence>()
        // Fragments and tab labels are built in the same pass, so a pager index matches the same
        // index in titles and amounts.
        titles!!.forEachIndexed { index, title ->
            val progressVoucherFragment = RecommendedGoodFragment()
            progressVoucherFragment.setCategory(amounts!![index])
            fragments?.add(progressVoucherFragment)
            titleList.add(title)
        }

        pagerAdapter = LTPagerAdapter(supportFragmentManager, fragments, titleList)
        // Setting offscreenPageLimit to the page count keeps every page's fragment alive while
        // tabs are switched.
        deposit_viewpager?.offscreenPageLimit = titles.size
        deposit_viewpager?.adapter = pagerAdapter

        navigator = CommonNavigator(this)
        navigator?.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles?.size ?: 0
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the underline at the fixed 20dp width set below instead of
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
                indicator.setColors(resources.getColor(R.color.color_red_cf))
                indicator.setLineHeight(ScreenUtil.dp2px(this@TopUpActivity, 2f).toFloat())
                indicator.setLineWidth(ScreenUtil.dp2px(this@TopUpActivity, 20f).toFloat())
                indicator.setRoundRadius(ScreenUtil.dp2px(this@TopUpActivity, 2f).toFloat())
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val badgePagerTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.text = titles!![index]
                // Each tab is a third of the screen wide however many titles there are, so a
                // single title gives one tab of that width.
                simplePagerTitleView.width = ScreenUtil.getScreenWidth(this@TopUpActivity) / 3
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"))
                simplePagerTitleView.setSelectedColor(resources.getColor(R.color.color_red_cf))
                // Tapping a tab moves the pager. ViewPagerHelper.bind at the end of this method
                // moves the indicator when the pager is swiped.
                simplePagerTitleView.setOnClickListener { view ->
                    switchToPage(this@TopUpActivity, index, view)
                }
                // With auto-cancel off, a badge stays on a tab after it is selected. No badge is
                // set in this method.
                badgePagerTitleView.setAutoCancelBadge(false)
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView)
                return badgePagerTitleView
            }

            private fun switchToPage(
                activity: TopUpActivity,
                index: Int,
                view: View
            ) {
                activity.deposit_viewpager?.run {
                    this.setCurrentItem(index)
                }
            }
        }
        deposit_magic?.setNavigator(navigator)
        // navigator was assigned a few lines above, so the non-null assertion holds here.
        val commonNavigator = navigator!!
        val titleContainer = commonNavigator.titleContainer
        // Dividers only go between tabs, so the single tab shows none.
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE // 设置中间分割线
        titleContainer.dividerPadding = UIUtil.dip2px(this, 15.0)
        ViewPagerHelper.bind(deposit_magic, deposit_viewpager)
    }

    private fun loadPhoneCharges() {
        // Starts each call with a fresh list. The callback then clears it and refills it, dropping
        // null entries.
        chargesList = mutableListOf()
        TopUpApi.fetchPhoneCharges(this, object :
            PhoneChargesCallback() {
            override fun onChargesLoaded(datas: List<PhoneChargesBean?>?) {
                super.onChargesLoaded(datas)
                chargesList?.clear()
                chargesList?.addAll(datas!!.filterNotNull())
                // If initView has not yet created chargesAdapter, this call is skipped and only
                // chargesList holds the data.
                chargesAdapter?.replaceItems(chargesList)
            }
        })
    }

    override fun initView() {
        setSwipeBack(true)
        showTitleLeftBack()
        setTitleText("充值中心")
        // Three columns. GridItemDecoration is given the same span count of 3 so its spacing lines
        // up with the columns.
        val gridLayoutManager = CustomGridLayoutManager(this, 3)
        val itemDecoration = GridItemDecoration(ScreenUtil.dp2px(this, 6f), 3, ScreenUtil.dp2px(this, 12f), ScreenUtil.dp2px(this, 12f))
        gridLayoutManager.setScrollable(true)
        // Pull-to-refresh is off here and load-more is off below, so the grid only changes through
        // loadPhoneCharges.
        recyclerview?.setPullRefreshEnabled(false)
        recyclerview?.addItemDecoration(itemDecoration)
        recyclerview?.layoutManager = gridLayoutManager
        chargesAdapter = PhoneChargesAdapter(this)
        recyclerAdapter = LRecyclerViewAdapter(chargesAdapter)
        recyclerview?.adapter = recyclerAdapter
        recyclerview?.setLoadMoreEnabled(false)
        val appBarLayout = appbar_layout?.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = appBarLayout.behavior as AppBarLayout.Behavior?
        behavior!!.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return true
            }
        })
        // Both branches set the same label. Only the icon's visibility depends on whether a login
        // token is stored.
        if (UserInfoCache.getToken(this) != "") {
            like_icon?.visibility = View.VISIBLE
            like_value?.text = "好物推荐"
        } else {
            like_value?.text = "好物推荐"
            like_icon?.visibility = View.GONE
        }
        setStatusBarColor(Color.WHITE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A resultCode of 1 from any request finishes the screen. The when block below still runs
        // afterwards.
        if (resultCode == 1) {
            finish()
        }
        when (requestCode) {
            // 101 repeats the granted branch of loadData: it re-reads the device's number and
            // carrier. The permission screen answers 5, with no Intent, once the permission is held.
            101 -> if (resultCode == 5) {
                val phoneInfo = TCSystemUtil.getPhoneInfo(this@TopUpActivity)
                phone_et.setText(phoneInfo.phoneNumber)
                phone_name?.let {
                    it.text = phoneInfo.providerCompanyName
                }
                phone_name?.visibility = View.VISIBLE
            }

            // 102: the contacts permission is held now, so the picker opens.
            102 -> if (resultCode == 5) pickContact()

            // 48 is the request code pickContact uses. data.data is the URI of the picked phone
            // row, and a result without one returns early.
            48 -> {
                val path = data?.data ?: return
                val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER)
                val resolver = contentResolver
                // 查询联系人的数据库
                val cursor = resolver.query(path, projection, null, null, null)
                var tempNum: String? = null
                // After the loop, tempNum holds the number from the last row, which for one picked
                // row is its only number.
                while (cursor!!.moveToNext()) {
                    val tempName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                    tempNum = cursor.getString(cursor.getColumnIndex((ContactsContract.CommonDataKinds.Phone.NUMBER)))
                }
                cursor.close() // 关闭数据库
                if (tempNum != null) {
                    // Dashes become spaces, then every space is removed. Example: "123-4567 8901"
                    // becomes "12345678901".
                    tempNum = tempNum.replace("-", " ", false)
                    tempNum = tempNum.replace(" ", "", false)
                }
                // The carrier label is shown, but its text is not changed here, so it keeps any
                // carrier name set earlier.
                phone_et?.setText(tempNum)
                phone_name?.visibility = View.VISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Records a count event each time the screen comes to the foreground, not only when it is
        // first created.
        AdTracker.trackItemEvent(this@TopUpActivity, AdTracker.eventCount, "充值中心", "")
    }

    override fun initListener() {
        recyclerAdapter?.setOnItemClickListener { view, position ->
            val bean = chargesList!![position]
            for (i in chargesList!!.indices) {
                chargesList!![i].isCheck = bean.id == chargesList!![i].id
            }
            recyclerAdapter?.notifyDataSetChanged()
            // Without a login token, the tap opens login and logs a tracking event instead of
            // paying. The new selection stays marked.
            if (UserInfoCache.getToken(this@TopUpActivity) == "") {
                JumpUtil.startLogin(this@TopUpActivity)
                val eventData = com.alibaba.fastjson.JSONObject()
                eventData.put("eventName", "点击商品")
                AdTracker.trackModuleEvent(
                    this@TopUpActivity,
                    AdTracker.eventSource,
                    "model_recharge",
                    "GIVE_PHONE_CHARGE",
                    eventData
                )
                return@setOnItemClickListener
            }

            // Only text that TCTextUtil accepts as a mobile number goes on to submitRecharge.
            // Otherwise the tap changes nothing but the selection.
            if (!TCTextUtil.isMobileNO(phone_et.text.toString())) {
                return@setOnItemClickListener
            }
            // Sends the field's number and the selected item's id. The returned PayReponse is
            // handed straight to WeChatShareHelper.sendPayRequest.
            TopUpApi.submitRecharge(this@TopUpActivity, phone_et.text.toString(), bean.id.toString(), "03",
                object : PayResultCallback {
                    override fun onPayResult(payReponse: PayReponse) {
                        WeChatShareHelper.sendPayRequest(this@TopUpActivity, payReponse)
                    }

                    override fun finish() {

                    }
                })
        }
        contact_btn?.setOnClickListener {
            // Below API 23, or when READ_CONTACTS is already held, the picker opens at once.
            // Otherwise the permission screen is launched under 102, and onActivityResult opens
            // the picker after it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && stateViewHelper.lacksPermission(Manifest.permission.READ_CONTACTS)) {
                // 请求读取联系人权限
                TCPermissionsActivity.launchForResult(this@TopUpActivity, 102, Manifest.permission.READ_CONTACTS)
            } else {
                pickContact()
            }
        }

        phone_et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The carrier label shows once the field holds 11 or more characters and hides
                // below that. For example, 10 digits hides it.
                if (s!!.length>=11){
                    phone_name?.visibility = View.VISIBLE
                }else{
                    phone_name?.visibility = View.GONE
                }
            }
        })

        // Each amount tile opens the web view route on the same path with its own amount query,
        // here "voucherCenter/callRecharge?amount=30" after the base URL. It then logs the
        // RECHARGE_CENTRE event, and both steps run only when isFastClick returns true.
        thumb_30?.setOnClickListener {
            if (BtnClickUtil.isFastClick(this@TopUpActivity, thumb_30)) {
                ARouter.getInstance()
                    .build("/qmyx/webview/activity")
                    .withString("url", "${ServerConfig.getBaseUrl()}voucherCenter/callRecharge?amount=30")
                    .navigation()
                val eventData = com.alibaba.fastjson.JSONObject()
                eventData.put("eventName", "点击领话费")
                AdTracker.trackModuleEvent(
                    this@TopUpActivity,
                    AdTracker.eventSource,
                    "model_recharge",
                    "RECHARGE_CENTRE",
                    eventData
                )
            }
        }
        // Same flow as the 30 tile, with amount=200 in the URL.
        thumb_200?.setOnClickListener {
            if (BtnClickUtil.isFastClick(this@TopUpActivity, thumb_200)) {
                ARouter.getInstance()
                    .build("/qmyx/webview/activity")
                    .withString("url", "${ServerConfig.getBaseUrl()}voucherCenter/callRecharge?amount=200")
                    .navigation()
                val eventData = com.alibaba.fastjson.JSONObject()
                eventData.put("eventName", "点击领话费")
                AdTracker.trackModuleEvent(
                    this@TopUpActivity,
                    AdTracker.eventSource,
                    "model_recharge",
                    "RECHARGE_CENTRE",
                    eventData
                )
            }
        }
        // Same flow as the 30 tile, with amount=100 in the URL.
        thumb_100?.setOnClickListener {
            if (BtnClickUtil.isFastClick(this@TopUpActivity, thumb_100)) {
                ARouter.getInstance()
                    .build("/qmyx/webview/activity")
                    .withString("url", "${ServerConfig.getBaseUrl()}voucherCenter/callRecharge?amount=100")
                    .navigation()
                val eventData = com.alibaba.fastjson.JSONObject()
                eventData.put("eventName", "点击领话费")
                AdTracker.trackModuleEvent(
                    this@TopUpActivity,
                    AdTracker.eventSource,
                    "model_recharge",
                    "RECHARGE_CENTRE",
                    eventData
                )
            }
        }
    }

    /**
     * 打开第三方的通讯录列表界面，去让用户去选择某个联系人
     */
    private fun pickContact() {
        // ACTION_PICK with the phone content type lists phone entries rather than whole contacts.
        // The returned URI therefore points at a row with the NUMBER and DISPLAY_NAME columns that
        // the 48 branch reads.
        val intent = Intent()
        intent.action = Intent.ACTION_PICK
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
        startActivityForResult(intent, 48)
    }

    companion object
}
