/*
 * Shows a screen that loads three independent lists from the server and offers two buttons that
 * open another route for a result. loadData creates the RecommendDialog first and then starts
 * three GET requests. One request fills and shows the dialog, one fills three fixed product slots,
 * and one feeds a banner whose page binder is installed before its data arrives. The requests can
 * finish in any order, and each one changes only its own views. initView picks slogan images from
 * status, initListener wires the scroll and click behaviour, and onActivityResult relays result
 * code 4 back to whoever opened this page.
 */
package com.altebex.my.maiye.main.lssue

import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.statistical.tracker.widget.AdvanceScrollView
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.TCTextUtil
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.common.RecommendEvaluationBean
import com.altebex.my.maiye.bean.lssue.InterestsZeroItemBean
import com.altebex.my.maiye.bean.lssue.TalentSuperiorBean
import com.altebex.my.maiye.dialog.RecommendDialog
import com.stx.xhb.xbanner.XBanner
import com.stx.xhb.xbanner.transformers.Transformer
import api.ApiEndpoints
import router.RouterHelper

@Route(path = "/qmyx/issue/upgradeTalent/Activity")
class UpgradeTalentActivity  : BaseActivity() {
    /**
     * Created in loadData before any request starts; the evaluation callback reaches it through
     * safe calls, so if it were still null that response would show nothing.
     */
    private var dialog : RecommendDialog?=null

    /**
     * Filled from the route extra named status. Only the exact string "1" selects the second
     * slogan layout in initView; the empty default and any other value select the first.
     */
    @Autowired(name = "status")
    @JvmField
    var status:String=""

    override fun getContentLayoutId(): Int {
        return R.layout.activity_upgrade_talent_layout
    }

    /**
     * Requests page 1 of up to 20 items with type 2 and parses each element of "data" into a
     * RecommendEvaluationBean. The dialog is shown and given the list only when at least one item
     * came back, so a missing or empty array leaves it hidden. Failures are ignored, and onFinish
     * disables load-more on zero_list after success and failure alike.
     */
    private fun loadZeroEvaluations() {
        val evaluationList = ArrayList<RecommendEvaluationBean>()
        val params = LHttpParams()
        params.put("pageNum", 1)
        params.put("pageSize", 20)
        params.put("type", 2)
        params.put("activityType", "ZERO_EVALUATION_APP")
        RequestClient.getInstance(this).get(ApiEndpoints.SELECT_EXCLUSIVE, params, object : HttpCallback {
            override fun onFail(error: String?) {
            }

            override fun onFinish() {
                findViewById<LRecyclerView?>(R.id.zero_list)?.setLoadMoreEnabled(false)
            }

            override fun onSuccess(dataObj : JSONObject?) {
                LogUtil.getInstance().d("==" + dataObj!!.toJSONString())
                val jsonArray = dataObj.getJSONArray("data")
                if (jsonArray != null && jsonArray.size >0) {
                    for (i in 0 until  jsonArray.size){
                        val item = JSON.parseObject(jsonArray.getString(i),RecommendEvaluationBean::class.java)
                        evaluationList.add(item)

                    }
                    // The dialog is shown first and then handed the full list built in the loop
                    // above.
                    dialog?.show()
                    dialog?.updateData(evaluationList)
                }
                
            }
        })

    }

    /**
     * Installs the default page transformer and a page binder on hot_active, then asks for ten
     * entries. setBannerData is called only when the response holds at least one entry, so an
     * empty or missing array leaves the banner as it was.
     */
    private fun loadHotBanner() {
        findViewById<XBanner?>(R.id.hot_active)?.let {
            it.setPageTransformer(Transformer.Default)
        }
        findViewById<XBanner?>(R.id.hot_active)?.loadImage( XBanner.XBannerAdapter { banner, model, view, position ->
            view.let{
                val ivImg = view.findViewById<CustomImageView>(R.id.thumb)
                val tvTitle = view.findViewById<MediumBoldTextView>(R.id.title)
                val tvIncome = view.findViewById<TextView>(R.id.addTime)
                val tvExpo = view.findViewById<TextView>(R.id.parts)
                // The cast holds because the only data ever given to this banner is the
                // TalentSuperiorBean list built in onSuccess below.
                val bean = model as TalentSuperiorBean
                // Each field is set only when non-empty. An empty field clears the text or image
                // already in the reused page view.
                if (!TextUtils.isEmpty(bean.img)){
                    BitmapUtil.displayImage(bean.img,ivImg,this)
                } else {
                    ivImg.setImageDrawable(null)
                }
                if (!TextUtils.isEmpty(bean.title)){
                    tvTitle.setText(bean.title)
                } else {
                    tvTitle.setText("")
                }
                if (!TextUtils.isEmpty(bean.exposure)){
                    tvExpo.setText("曝光：${bean.exposure}")
                } else {
                    tvExpo.setText("")
                }
                if (TextUtils.isEmpty(bean.earnMoney)){
                    tvIncome.setText("")
                } else {
                    // The amount is passed through TCTextUtil.getHtmlTextString with the colour
                    // "#FF0036", and the whole label is then parsed by Html.fromHtml, so the
                    // helper's markup is rendered rather than shown as text.
                    tvIncome.setText(Html.fromHtml("评测收益：${TCTextUtil.getHtmlTextString(bean.earnMoney,"#FF0036")}"))
                }
            }

        })
        var params = LHttpParams()
        params.put("pageSize", 10)
        RequestClient.getInstance(this).get(ApiEndpoints.FIVE_SUPERIOR_DYNAMIC,params,object : HttpCallback{
            override fun onFail(error: String?) {

            }

            override fun onFinish() {
            }

            override fun onSuccess(dataObj: JSONObject?) {
                val jsonArray = dataObj!!.getJSONArray("data")
                val questionList = ArrayList<TalentSuperiorBean>()
                if (jsonArray != null && jsonArray.size > 0) {
                    for (i in 0 until jsonArray.size) {
                        val item = JSON.parseObject(jsonArray.getString(i),TalentSuperiorBean::class.java)
                        questionList.add(item)
                    }
                    findViewById<XBanner?>(R.id.hot_active)?.let {
                        // Each page is inflated from item_active_layout1, which must contain the
                        // thumb, title, addTime and parts views that the binder above looks up.
                        it.setBannerData(R.layout.item_active_layout1,questionList)
                    }
                }
            }

        })
    }

    /**
     * Asks for up to 6 products and writes them into fixed slots by index: item 0 goes to thumb1
     * and goods_title1, item 1 to the second slot and item 2 to the third. Items past index 2 are
     * parsed but match no branch. With fewer than three items, the unused slots keep whatever the
     * layout shows.
     */
    private fun loadZeroProducts(){
        val params = LHttpParams()
        params.put("activityType", "ZERO_EVALUATION")
        params.put("limit", 6)
        RequestClient.getInstance(this).get(ApiEndpoints.GUESS_LIKE, params, object : HttpCallback {
            override fun onFail(error: String?) {
            }

            override fun onFinish() {
            }

            override fun onSuccess(dataObj : JSONObject?) {
                val jsonArray = dataObj!!.getJSONArray("data")
                if (jsonArray != null && jsonArray.size >0) {
                    // Only the first three products are shown
                    for (i in 0 until  jsonArray.size){
                        val bean = JSON.parseObject(jsonArray.getString(i),InterestsZeroItemBean::class.java)
                        when(i){
                            0->{
                                // this@UpgradeTalentActivity is needed because a plain this inside
                                // the anonymous callback would refer to the HttpCallback, not to
                                // the activity.
                                BitmapUtil.displayImage(bean.productImg,findViewById<CustomImageView?>(R.id.thumb1),this@UpgradeTalentActivity)
                                var tvName = findViewById<MediumBoldTextView?>(R.id.goods_title1)
                                tvName?.setText(bean.productName)
                            }
                            1->{
                                BitmapUtil.displayImage(bean.productImg,findViewById<CustomImageView?>(R.id.thumb2),this@UpgradeTalentActivity)
                                var tvName = findViewById<MediumBoldTextView?>(R.id.goods_title2)
                                tvName?.setText(bean.productName)
                            }
                            2->{
                                BitmapUtil.displayImage(bean.productImg,findViewById<CustomImageView?>(R.id.thumb3),this@UpgradeTalentActivity)
                                var tvName = findViewById<MediumBoldTextView?>(R.id.goods_title3)
                                tvName?.setText(bean.productName)
                            }
                        }
                    }

                }
            }
        })
    }

    /**
     * The dialog must be built before loadZeroEvaluations, because that request's callback shows
     * and fills it. Its BeanCallback overrides nothing.
     */
    override fun loadData() {
        dialog =  RecommendDialog(this,object : RecommendDialog.BeanCallback{

        })
        loadZeroEvaluations()
        loadZeroProducts()
        loadHotBanner()

    }

    /**
     * The !! calls require the layout to contain all three slogan views. With status "1", slogan1
     * is hidden and slogan2 and slogan3 are shown; every other value gives the reverse.
     */
    override fun initView() {
        if (status == "1"){
            findViewById<CustomImageView?>(R.id.slogan1)!!.setVisibility(View.GONE)
            findViewById<CustomImageView?>(R.id.slogan2)!!.setVisibility(View.VISIBLE)
            findViewById<CustomImageView?>(R.id.slogan3)!!.setVisibility(View.VISIBLE)
        }else{
            findViewById<CustomImageView?>(R.id.slogan1)!!.setVisibility(View.VISIBLE)
            findViewById<CustomImageView?>(R.id.slogan2)!!.setVisibility(View.GONE)
            findViewById<CustomImageView?>(R.id.slogan3)!!.setVisibility(View.GONE)

        }
        StatusBarUtil.setTransparentForWindow(this)
    }

    /**
     * Empty because every click is handled by a listener set in initListener.
     */
    override fun onClick(view: View) {

    }

    /**
     * Both upgrade buttons launch with request code 1, but requestCode is not checked, so any
     * child that returns code 4 closes this page. Other result codes leave it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Pass result code 4 on to the caller and close this page
        if ( resultCode == 4){
            setResult(4,data)
            finish()
        }

    }
    override fun initListener() {
        findViewById<CustomImageView?>(R.id.back)?.let {
            it.setOnClickListener {
                finish()
            }
        }

        // Title bar turns opaque after a short scroll; the bottom button shows once the header is scrolled past
        findViewById<AdvanceScrollView?>(R.id.scrollView)?.setOnScrollChangeListener { view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (scrollY > ScreenUtil.dp2px(this,25f)){
                // Past 25dp of scroll the title bar turns opaque white with a dark back arrow and
                // a visible title. For example, on a 3x density screen the threshold is 75 px, so
                // scrollY 80 switches the bar.
                findViewById<RelativeLayout?>(R.id.title_view)?.setBackgroundColor(0xFFFFFFFF.toInt())
                findViewById<CustomImageView?>(R.id.back)?.setImageResource(R.drawable.ic_toolbar_arrow_left_black)
                findViewById<MediumBoldTextView?>(R.id.top_title)?.setVisibility(View.VISIBLE)
            }
            else{
                // At or below the threshold the bar goes back to colour 0 (fully transparent) with
                // a white arrow and no title.
                findViewById<MediumBoldTextView?>(R.id.top_title)?.setVisibility(View.GONE)
                findViewById<RelativeLayout?>(R.id.title_view)?.setBackgroundColor(0)
                findViewById<CustomImageView?>(R.id.back)?.setImageResource(R.drawable.ic_toolbar_arrow_left_white)
            }
            // The threshold is the measured height of top_view. For example, with a 600 px header,
            // scrollY 601 reveals upgrade_bottom_btn. The isShown check skips setting visibility
            // when the button is already on screen.
            if (scrollY > findViewById<LinearLayout?>(R.id.top_view)!!.getMeasuredHeight()){
                if (!findViewById<TextView?>(R.id.upgrade_bottom_btn)!!.isShown){
                    findViewById<TextView?>(R.id.upgrade_bottom_btn)!!.setVisibility(View.VISIBLE)
                }
            }else {
                // The bottom button is hidden again whenever the scroll returns to the header's
                // height or less.
                findViewById<TextView?>(R.id.upgrade_bottom_btn)!!.setVisibility(View.GONE)
            }

        }
        // Opens the measureList route with request code 1, so its result comes back through
        // onActivityResult. Navigation happens only when BtnClickUtil.isFastClick returns true for
        // this view.
        findViewById<TextView?>(R.id.upgrade_btn)?.setOnClickListener {
             if (BtnClickUtil.isFastClick(this, it)) {
                RouterHelper.getInstance().build("/qmyx/issue/measureList/Activity").navigation(this, 1);
            }
        }
        // Same route, request code and click gate as upgrade_btn, so both buttons lead to the same
        // result handling.
        findViewById<TextView?>(R.id.upgrade_bottom_btn)?.setOnClickListener{
            if (BtnClickUtil.isFastClick(this, it)) {
                RouterHelper.getInstance().build("/qmyx/issue/measureList/Activity").navigation(this, 1);
            }
        }

    }
}
