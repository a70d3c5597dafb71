/*
 * Lists background music from the server, lets the user preview one track at a time, and returns
 * the chosen track to the calling screen with result code 3. loadMusicList fills musicList and the
 * adapter. Tapping a track's status marks the beans sharing its id as playing and calls
 * togglePlayback, which prepares the shared MediaPlayer on a worker thread. A one-second Timer
 * started in loadData copies the player position into playingBean and refreshes the list on the UI
 * thread. onDestroy stops the timer before it releases the player.
 */
package com.altebex.my.maiye.issue

import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.route.AdTracker
import cn.jiguang.imui.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.widget.dialog.DialogUtils
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.github.jdsjlzx.view.LoadingFooter
import com.altebex.my.maiye.R.id
import com.altebex.my.maiye.adapter.lssue.MusicCheckAdapter
import com.altebex.my.maiye.bean.lssue.IssueMusicBean
import api.ApiEndpoints
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

@Route(path = "/qmyx/main/musicCheck/activity")
class CheckMusicListActivity : BaseActivity() {
    /**
     * Incremented only after a load that brings 20 or more beans.
     */
    private var page = 1
    private val musicList: MutableList<IssueMusicBean> = mutableListOf()
    private var mediaPlayer: MediaPlayer? = null
    private var adapter: MusicCheckAdapter? = null

    private var recyclerAdapter: LRecyclerViewAdapter? = null

    /**
     * The bean whose progress the timer updates; it is null while no track has finished preparing.
     */
    private var playingBean: IssueMusicBean? = null

    private fun loadMusicList() {
        RequestClient.getInstance(this)
            .getWithoutParams(ApiEndpoints.MUSIC_ALL, object : HttpCallback {
                override fun onFinish() {

                }

                override fun onSuccess(dataObj: JSONObject?) {
                    val jsonArray = dataObj!!.getJSONArray("data")
                    for (i in 0 until jsonArray.size) {
                        val obj = jsonArray.getString(i)

                        val bean = JSON.parseObject(obj, IssueMusicBean::class.java)
                        // Duration arrives in seconds; the list works in milliseconds.
                        bean.musicDuration = bean.musicDuration * 1000
                        // Beans are appended without clearing, so musicList grows on each
                        // successful load.
                        musicList.add(bean)

                    }
                    adapter?.replaceItems(musicList)
                    // Twenty is the threshold: a load of 12 beans marks the end and disables
                    // load-more, while 20 or more leave load-more open and advance page.
                    if (musicList.size < 20) {
                        findViewById<LRecyclerView>(id.recyclerview)?.setNoMore(true)
                        findViewById<LRecyclerView>(id.recyclerview)?.setLoadMoreEnabled(false);
                    } else {
                        findViewById<LRecyclerView>(id.recyclerview)?.setNoMore(false);
                        page++
                    }
                }

                override fun onFail(error: String?) {
                    // Nothing was added on failure, so loadMusicList becomes the list's
                    // network-error action and the whole request can be run again.
                    findViewById<LRecyclerView>(id.recyclerview)?.setOnNetWorkErrorListener { loadMusicList() }
                }
            })
    }

    /**
     * onStatusChange has already set isPlay, so the flag here is the desired state: true restarts
     * the player on this bean's URL, and false pauses it.
     */
    private fun togglePlayback(issueMusicBean: IssueMusicBean) {
        try {
            LogUtil.instance.d("==player:${issueMusicBean.isPlay}")
            if (issueMusicBean.isPlay) {
                DialogUtils.showSafely(loadingDialog)
                Thread {
                  try {
                    // Clearing playingBean first stops the timer from writing progress into any
                    // bean while the player resets and prepares.
                    issueMusicBean.currentPosition = 0
                    playingBean = null
                    mediaPlayer?.reset()
                    mediaPlayer?.setDataSource(issueMusicBean.musicUrl)
                    mediaPlayer?.isLooping = true
                    mediaPlayer?.setOnPreparedListener {
                        playingBean = issueMusicBean
                        adapter?.notifyDataSetChanged()
                        hideLoading()
                        LogUtil.instance.d("==t:${it.duration}")
                        LogUtil.instance.d("==t:${it.currentPosition}")
                    }
                    // prepare() blocks until the source is ready, which is why this runs on a
                    // separate thread while the loading dialog shows.
                    mediaPlayer?.prepare()
                    mediaPlayer?.start()
                  } catch (e: IOException) {
                    // The dialog is hidden through runOnUiThread because this worker thread may
                    // not touch views.
                    runOnUiThread { hideLoading() }
                  }
                }.start()

            } else {
                mediaPlayer?.pause()
                adapter?.notifyDataSetChanged()
            }
        } catch (e: IOException) {
        }
    }

    private var timer: Timer? = null
    /**
     * Grows by 1000 on each timer tick, for example to 5000 after five ticks.
     */
    private var elapsedMillis: Int = 0
    override fun getContentLayoutId(): Int {

        return R.layout.activity_check_music_list
    }

    override fun loadData() {
        loadMusicList()


        // Refreshes the playing item's progress once per second.
        timer = Timer()
        // A delay of 0 and a period of 1000 give one tick at once and then one each second, all on
        // the Timer's own background thread.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                elapsedMillis += 1000
                updateCurrentPosition()
            }
        }, 0, 1000)


    }

    override fun initView() {
        mediaPlayer = MediaPlayer()
        findViewById<LRecyclerView>(id.recyclerview).setPullRefreshEnabled(false);

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        findViewById<LRecyclerView>(id.recyclerview)?.setLayoutManager(linearLayoutManager)
        adapter = MusicCheckAdapter(this)
        recyclerAdapter = LRecyclerViewAdapter(adapter)
        findViewById<LRecyclerView>(id.recyclerview)?.adapter = recyclerAdapter
        setTitleText("选择背景音乐")
        showTitleLeftBack()
        val footer = LoadingFooter(this)
        footer.setLoadingHint("加载中...")
        footer.setHintTextColor(R.color.color_99)
        footer.setNoMoreHint("已到底部")
        footer.setNoNetWorkHint("加载失败")
        findViewById<LRecyclerView>(id.recyclerview)?.setLoadMoreFooter(footer, true)

        StatusBarUtil.setColor(this, Color.WHITE)
    }

    override fun initListener() {
        adapter?.setListener(object : MusicCheckAdapter.MusicActionListener {
            override fun onPlay(issueMusicBean: IssueMusicBean) {
                val intent = Intent()
                // The caller receives the chosen bean under the key issueMusicBean together with
                // result code 3.
                intent.putExtra("issueMusicBean", issueMusicBean)
                setResult(3, intent)
                finish()
            }

            override fun onStatusChange(issueMusicBean: IssueMusicBean) {
                // Picking a bean that is not playing sets each list bean's isPlay to whether its
                // id matches. For example, tapping id 5 while id 2 plays leaves only id 5 true.
                // Tapping the bean that is playing just clears its flag, so togglePlayback pauses.
                if (!issueMusicBean.isPlay) {
                    musicList.indices.forEach {
                        musicList[it].isPlay = (issueMusicBean.id == musicList[it].id)
                    }
                } else {
                    issueMusicBean.isPlay = false
                }
                togglePlayback(issueMusicBean)
            }

        })
    }


    override fun onClick(v: View) {

    }

    private fun updateCurrentPosition() {
        if (mediaPlayer != null) {
            playingBean?.let {
                if (it.isPlay) {
                    // The position is read on the timer thread, but the dialog check and adapter
                    // refresh are posted to the UI thread because they touch views.
                    it.currentPosition = mediaPlayer!!.currentPosition
                    runOnUiThread {
                        if (it.isPlay && loadingDialog.isShowing) {
                            hideLoading()
                        }
                        adapter?.notifyDataSetChanged()
                    }
                }
            }


        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer before the release stops any further ticks from being scheduled
        // against the released MediaPlayer.
        timer?.cancel()
        timer = null
        mediaPlayer?.release()
    }

    override fun onResume() {
        super.onResume()
        // Records a page-view event labelled with this screen's name.
        AdTracker.trackItemEvent(this, AdTracker.eventCount, "测评音乐选择列表页", "")
    }
}
