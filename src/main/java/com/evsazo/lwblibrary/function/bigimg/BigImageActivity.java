/*
 * Full-screen pager over image paths shared through AppConfig. initView binds the views and styles
 * the title bar; loadData then copies the shared list and opens the page held in pageIndex. Page
 * changes keep pageIndex and the "n/total" title in step. Tapping the title's right text saves the
 * current image through a background WorkManager job once the needed permissions are granted. The
 * shared list is cleared on destroy, so a caller must fill it again before each launch.
 */
package com.evsazo.lwblibrary.function.bigimg;

import android.Manifest;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.evsazo.lwblibrary.R;
import com.evsazo.lwblibrary.base.BaseActivity;
import com.evsazo.lwblibrary.permiss.TCPermissionsActivity;
import com.evsazo.lwblibrary.widget.viewpager.RolloutViewPager;
import com.evsazo.lwblibrary.worker.DownPhotoWorker;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmField;

import app.glide.AppConfig;

@Route(path = "/base/bigImg/Activity")
public class BigImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * The generated injector writes this from the "index" extra, leaving 0 when the extra is
     * missing; afterwards it tracks the selected page.
     */
    @Autowired(name = "index")
    @JvmField
    int pageIndex = 0;

    private RolloutViewPager viewPager;
    private BigImgAdapter imageAdapter;
    private List<String> images;
    private int lastPage = -1;
    private FrameLayout mainShowView;

    /**
     * Bound to the title's right text. From API 33 it checks the camera and media image and video
     * permissions; below that it checks the camera and external storage permissions.
     */
    private void saveCurrentImage(View v) {
        // Request the missing permissions first; the image is saved on a later tap
        if (Build.VERSION.SDK_INT >= 33){
            if (stateViewHelper.lacksPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.READ_MEDIA_VIDEO))
            {
                TCPermissionsActivity.launchForResult(this, TCPermissionsActivity.REQUEST_CODE, Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.READ_MEDIA_VIDEO);
                return;
            }
        }
        else
        {
            if (stateViewHelper.lacksPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                TCPermissionsActivity.launchForResult(this, TCPermissionsActivity.REQUEST_CODE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                return;
            }
        }

        // Skips saving when pageIndex is past the end of the list, for example when AppConfig
        // supplied no images.
        if (pageIndex < images.size()) {
            // The job waits until a network connection is available.
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();
            // The worker gets the current page's path together with a fixed index of -1.
            Data params = new Data.Builder()
                    .putString("filePath", images.get(pageIndex))
                    .putInt("index", -1)
                    .build();
            OneTimeWorkRequest saveRequest =
                    new OneTimeWorkRequest.Builder(DownPhotoWorker.class)
                            .setConstraints(constraints)
                            .setInputData(params)
                            .build();

            // No unique work name is used, so repeated taps each queue a separate job.
            WorkManager
                    .getInstance(this)
                    .enqueue(saveRequest);

        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_big_img;
    }

    @Override
    protected void loadData() {
        // Copies the entries because onDestroy clears AppConfig's list. images is only created in
        // initView, so initView has to run before this.
        images.addAll(AppConfig.getInstance().getImages());
        // The title counts from 1: pageIndex 2 with 5 images shows "3/5".
        setTitleText((pageIndex + 1) + "/" + images.size());
        imageAdapter = new BigImgAdapter(this, images);
        viewPager.setAdapter(imageAdapter);
        viewPager.setCurrentItem(pageIndex);
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.bi_viewpager);
        mainShowView = findViewById(R.id.main_show_view);
        images = new ArrayList<>();
        titleLeftImage.setImageResource(R.drawable.ic_toolbar_arrow_left_white);
        titleLayout.setBackgroundColor(Color.parseColor("#8d000000"));
        titleText.setTextColor(Color.WHITE);
        titleRightText.setTextColor(Color.WHITE);
        setTitleRightText("保存");
        showTitleLeftBack();
        setStatusBarColor(Color.BLACK);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Empties the list shared through AppConfig, so the next viewer does not show stale
        // images.
        AppConfig.getInstance().getImages().clear();
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps pageIndex on the visible page, so saving picks the image that is on screen.
        pageIndex = position;
        setTitleText((position + 1) + "/" + images.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void initListener() {
        viewPager.setOnPageChangeListener(this);
        titleLeftImage.setOnClickListener(this);
        // Saving has its own handler; onClick only handles the back arrow.
        titleRightText.setOnClickListener(this::saveCurrentImage);
    }
}
