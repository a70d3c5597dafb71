/*
 * Shows a two-column staggered grid of the signed-in user's own or liked videos, chosen by a
 * serializable "type" argument, and loads further pages as the list is scrolled to its end.
 * initView reads the type and connects the RecyclerView to a lazily created adapter, then initData
 * wires the empty-view action and scroll listener and starts the first load. Every fetch goes
 * through loadData, which checks activity, login, network and an in-flight flag, then bumps a
 * generation counter so callbacks from superseded requests are ignored. The public refresh stores
 * a child tab index and reloads from page one. EventBus registration spans onCreate to onDestroy
 * so onEvent can pass user-status events to the adapter.
 */
package com.altebex.my.maiye.view.frag.member

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.bean.event.MainTabSwitch
import com.evsazo.lwblibrary.bean.event.VideoUserStatusEvent
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.bean.video.BaseMeasurementListBean
import com.evsazo.lwblibrary.bean.video.MeasurementBean
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.recycle.MyItemDecoration
import com.evsazo.lwblibrary.utils.system.SysUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.utils.visible
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.member.MeVideoAdapter
import com.altebex.my.maiye.databinding.FragMeVideoBinding
import com.altebex.my.maiye.dialog.BottomMenuDialog
import com.altebex.my.maiye.view.frag.main.MeasurementRequests
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MeVideoFragment : CoreKotFragment(){

    private var dialog: BottomMenuDialog?=null
    private lateinit var binding: FragMeVideoBinding
    /**
     * Set once in initView from the arguments; loadVideos and the empty-state texts branch on it,
     * and neither loader runs while it is null.
     */
    private var type : TYPE? = null
    /**
     * Passed only to the MINE request; refresh updates it before reloading.
     */
    private var childTabIndex = 0

    enum class TYPE {
        MINE, LIKE
    }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy so onEvent is delivered only while the fragment
        // exists.
        EventBus.getDefault().register(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun isMine():Boolean{
        return type ==TYPE.MINE
    }

   fun getType() :TYPE?{
        return type
    }


    /**
     * The dialog is built on first use and the same instance is shown again afterwards.
     */
    fun showDialog(){
        if(dialog == null){
            dialog = BottomMenuDialog(mActivity)
        }
        dialog?.show()
    }


    /**
     * The view comes from createBinding below.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = FragMeVideoBinding.inflate(inflater, container, false)
        return binding
    }

    /**
     * Delivered on the main thread so the adapter can update its views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoUserStatusEvent) {
        _adapter.onUserStatusChanged(event)
    }

    override fun postTask(task: Runnable?) {
        super.postTask(task)
    }

    override fun lazyLoad() {

    }

    override fun loadData() {
    }

    override fun initView(rootView: View?) {

        // The argument must be present: the non-null cast fails if "type" is missing.
        type = arguments?.getSerializable("type") as TYPE

        val mLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.rv.layoutManager = mLayoutManager
        // With no item animator, clears and appends appear without change animations.
        binding.rv.itemAnimator=(null)
        val spacing = ScreenUtil.dp2px(mActivity, 10f)
        binding.rv.addItemDecoration(MyItemDecoration(spacing))
        binding.rv.adapter = _adapter
    }

    override fun initData() {
        binding.layoutEmpty.findViewById<TextView>(R.id.error_action).setOnClickListener { view -> onEmptyActionClick(view) }
        binding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
                // One position is returned per span; only the first column's last visible item is
                // compared, e.g. with 10 items paging starts once that column shows position 9.
                val position = layoutManager.findLastVisibleItemPositions(null)[0]
                if (position == _adapter.itemCount - 1) {
                    // At the end, request the next page unless an earlier page came back empty, in
                    // which case the footer loading indicator is switched off.
                    if (!noMoreData) {
                        loadData(false, reset = false, next = true)
                    } else {
                        _adapter.setLoading(false)
                    }
                }
            }
        })

        // First load shows the full loading layout and starts from page 1.
        loadData(true, reset = true, next = false)
    }

   /**
    * Logged-out users go to login; MINE opens the bottom menu, guarded against fast repeat taps;
    * LIKE posts a switch to main tab 1.
    */
   private fun onEmptyActionClick(view: View) {
        if (!isLoggedIn()) {
            JumpUtil.startLogin(mActivity)
        } else if (type == TYPE.MINE) {
            if(BtnClickUtil.isFastClick(mActivity, view)){
                showDialog()
            }
        } else if(type == TYPE.LIKE){
            EventBus.getDefault().post(MainTabSwitch(1, "逛逛"))
        }
    }


    private val _adapter: MeVideoAdapter by lazy {
        MeVideoAdapter(this)
    }

    /**
     * True from the start of a request until its onFinish.
     */
    private var loading = false
    /**
     * Set when a page yields no MeasurementBean; cleared by a reset.
     */
    private  var noMoreData = false
    /**
     * Incremented by each request that starts; callbacks compare their captured value against it.
     */
    private var loadGeneration = 0

    private fun loadLikedVideos(pageNow: Int, callback: MeasurementRequests.ListCallback) {
        val userId = UserInfoCache.getUserId(mActivity).toString()
        MeasurementRequests.loadUserDynamics(mActivity,userId,  "VIDEO", pageNow, callback)
    }

    private fun loadMineVideos(pageNow: Int, callback: MeasurementRequests.ListCallback) {
        val userId = UserInfoCache.getUserId(mActivity).toString()
        MeasurementRequests.loadTopicMeasurements(mActivity,userId, "VIDEO", "", pageNow,childTabIndex,true, callback)
    }

    private fun loadVideos(pageNow: Int, callback: MeasurementRequests.ListCallback) {
        if(type == TYPE.MINE){
            loadMineVideos(pageNow, callback)
        }else if(type == TYPE.LIKE){
            loadLikedVideos(pageNow, callback)
        }
    }

    /**
     * Logged in means the cached token is neither null nor empty.
     */
    private fun isLoggedIn(): Boolean {
        return !UserInfoCache.getToken(mActivity).isNullOrEmpty()
    }

    /**
     * Last page that returned data; starts at 1.
     */
    private var page:Int =1

     /**
      * showProgressLoading uses the base showLoading, showLoading uses the layout from
      * showLoading2, reset restarts from page 1, and next asks for the page after the current one.
      */
     private fun loadData(showLoading: Boolean, showProgressLoading: Boolean = false, reset: Boolean, next: Boolean) {
        var next = next
        if (mActivity == null) {
            return
        }
        if (!isLoggedIn()) {
            return
        }
        if (!SysUtil.isNetworkConnected(mActivity)) {
            return
        }
        // A reset bypasses this guard; the generation bump below then makes the older request's
        // callbacks return early, e.g. request 3 in flight, reset starts 4, and 3's results are
        // dropped while 4's onFinish clears the flag.
        if(loading && !reset){ //防止下拉加载更多多次上拉加载
            return
        }
        loading = true
        val requestId = ++loadGeneration
        if (showProgressLoading) {
            showLoading()
        } else if (showLoading) {
            showLoading2()
        }
        // Reset forces next off so the request below asks for page 1.
        if (reset) {
            page = 1
            noMoreData = false
            next = false
        }
        if (next) {
            _adapter.setLoading(true)
        }
        // For example, page 2 with next asks for page 3; page moves to 3 only if that response
        // holds videos.
        val pageNow = if (next) page + 1 else page
        loadVideos(pageNow, object : MeasurementRequests.ListCallback {
            override fun onFail(error: String) {
                if (requestId != loadGeneration) return
                TCToastUtils.showToast(mActivity, error)
            }

            override fun onSuccess(measurementListBean: BaseMeasurementListBean) {
                if (requestId != loadGeneration) return
                // Only MeasurementBean items are kept from the response data.
                val videoList: MutableList<MeasurementBean> = ArrayList()
                for (obj in measurementListBean.data) {
                    if (obj is MeasurementBean) {
                        videoList.add(obj)
                    }
                }
                // Scrolling is halted before the adapter contents are replaced or extended.
                binding.rv.stopScroll()
                // Page 1 replaces the list; later pages append.
                if (pageNow == 1) {
                    _adapter.clear()
                }
                if (videoList.isEmpty()) {
                    noMoreData = true
                } else {
                    page = pageNow
                }
                _adapter.addData(videoList)
            }

            // Only the current generation clears the footer indicator and in-flight flag and picks
            // the empty or content view.
            override fun onFinish() {
                if (requestId != loadGeneration) return
                _adapter.setLoading(false)
                // Hides the loading layout first; the empty check below may then show the empty
                // layout instead.
                showContent()
                if (_adapter.isShowingEmpty()) {
                    showEmpty()
                } else {
                    showContent()
                }
                hideLoading()
                loading = false
            }

        })
    }

    private fun showContent() {
        binding.layoutEmpty.gone()
        binding.layoutLoading.root.gone()
        binding.rv.visible()
    }

    /**
     * Clears the adapter and, when it reports no data, adds one blank MeasurementBean as the only
     * item; the texts depend on login state and type.
     */
    private fun showEmpty() {
        _adapter.clear()
        if (_adapter.isDataEmpty()) {
            val mocks: MutableList<MeasurementBean> = ArrayList()
            mocks.add(MeasurementBean())
            _adapter.addData(mocks)
        }
        binding.layoutEmpty.visible()
        binding.layoutLoading.root.gone()
        if (!isLoggedIn()) {
            binding.layoutEmpty.findViewById<AppCompatTextView>(R.id.error_text).text = "登录后解锁更多体验"
            binding.layoutEmpty.findViewById<TextView>(R.id.error_action).setText("登录查看")
            binding.layoutEmpty.findViewById<TextView>(R.id.error_action).setTextColor(Color.WHITE)
            binding.layoutEmpty.findViewById<TextView>(R.id.error_action).setBackgroundResource(R.drawable.f_008fd8_corner14)
            // The logged-out state keeps its own background and skips the shared one set at the
            // end.
            return

        } else if (type == TYPE.MINE) {
            binding.layoutEmpty.findViewById<AppCompatTextView>(R.id.error_text).text = "您还没有已发布的视频呢～"
            binding.layoutEmpty.findViewById<TextView>(R.id.error_action).setText("去发布")
            binding.layoutEmpty.findViewById<TextView>(R.id.error_action).setTextColor(Color.parseColor("#999999"))
        } else if (type == TYPE.LIKE) {
            binding.layoutEmpty.findViewById<AppCompatTextView>(R.id.error_text).text = "快去点赞喜欢的视频吧~"
            binding.layoutEmpty.findViewById<TextView>(R.id.error_action).setText("去逛逛")
            binding.layoutEmpty.findViewById<TextView>(R.id.error_action).setTextColor(Color.parseColor("#999999"))
        }  else {
            // With no type, the texts and button are left unchanged.
            return
        }
        binding.layoutEmpty.findViewById<TextView>(R.id.error_action).setBackgroundResource(R.drawable.f_fafafa_stroke_999999_corner14)

    }

    /**
     * Shows only the loading layout, hiding the list and empty view.
     */
    private fun showLoading2() {
        binding.layoutEmpty.gone()
        binding.layoutLoading.root.visible()
        binding.rv.gone()

    }

    /**
     * Runs inside lifecycleScope; showLoading is forwarded as showProgressLoading, and a
     * logged-out user gets the empty state without a request.
     */
    fun  refresh(childTabIndex: Int, showLoading: Boolean) {
        lifecycleScope.launch {
            this@MeVideoFragment.childTabIndex = childTabIndex
            if(!isLoggedIn()){
                showEmpty()
            } else {
                loadData(false,showLoading,true, false)
            }
        }
    }


}
