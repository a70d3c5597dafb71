/*
 * Builds every screen inside one shared shell layout: onCreate pins font scale and portrait
 * orientation, sets the shell, registers the exit receiver, then init() inflates the subclass
 * layout into the content slot and runs initView, loadData and initListener in that order. The
 * title-bar setters, the network-error and content toggles, and the loading dialog all act on
 * views that init() finds, so they only work after onCreate. Font scale is forced to 1.0 at three
 * points: the base context, createConfigurationContext, and getResources. Taps outside a focused
 * EditText hide the keyboard.
 */
package com.evsazo.lwblibrary.base;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.evsazo.lwblibrary.R;
import com.evsazo.lwblibrary.utils.LogUtil;
import com.evsazo.lwblibrary.utils.StatusBarUtil;
import com.evsazo.lwblibrary.utils.ViewExtKt;
import com.evsazo.lwblibrary.utils.shared.MySharedPrences;
import com.evsazo.lwblibrary.utils.toast.TCToastUtils;
import com.evsazo.lwblibrary.widget.dialog.DialogUtils;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;

import permission.PermissionChecker;

import app.glide.AppActions;

import router.RouterHelper;

import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Base for screens built on the commond_base_view shell: a title bar, a content slot,
 * network-error and no-data views, a loading dialog, and an exit broadcast that finishes every
 * live instance. Subclasses supply getContentLayoutId, initView, loadData and initListener.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created in init() before the content is inflated, so subclasses can call showLoading from
     * initView or loadData; onDestroy dismisses it.
     */
    protected Dialog loadingDialog;//加载对话框
    // 主体控件
    protected View contentView;
    /**
     * Slot in the shell layout that receives the inflated subclass layout as its only added child.
     */
    private FrameLayout childView;
    //title控件
    protected LinearLayout titleLayout;
    protected ImageView titleLeftImage;
    protected ImageView titleRightImage;
    protected TextView titleLeftText;
    protected TextView titleText;
    protected TextView titleRightText;
    //没有数据布局
    protected LinearLayout notDataLayout;
    protected ImageView notDataIcon;
    protected TextView notDataContent;
    protected TextView notDataRefresh;
    private TextView refreshButton;
    /**
     * Built in init() before initView, so subclasses can use it from their own setup code.
     */
    protected PermissionChecker stateViewHelper;
    /**
     * Toggled against contentView by showNetworkError and showContentView; its refresh button
     * re-runs loadData.
     */
    private LinearLayout networkLayout; // 网络错误布局

    /**
     * Wraps the incoming context so that every resource resolved through it uses font scale 1.0. A
     * system text size of 1.3 therefore still renders as 1.0.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(withDefaultFontScale(newBase));
    }

    @Override
    public Context createConfigurationContext(Configuration overrideConfiguration) {
        // Only the font scale is pinned to 1.0; any other override passed in here is kept.
        overrideConfiguration.fontScale = 1.0f;
        return super.createConfigurationContext(overrideConfiguration);
    }

    /**
     * If the live font scale is not 1.0, the configuration is replaced with Configuration defaults
     * (every field, not only fontScale) through updateConfiguration, and the same Resources object
     * is returned. Any exception falls back to a plain super.getResources().
     */
    @Override
    public Resources getResources() {
        try {
            Resources resources = super.getResources();
            if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
                Configuration configuration = new Configuration();
                configuration.setToDefaults();
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                return resources;
            }
            return resources;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getResources();
    }

    /**
     * Null passes straight through. Otherwise fontScale is set on the context's configuration and
     * a new context is built from it.
     */
    private Context withDefaultFontScale(Context context) {
        if (context == null) {
            return null;
        }
        Configuration configuration = context.getResources().getConfiguration();
        configuration.fontScale = 1.0f;//TODO 这一行注释则保留字体大小
        return context.createConfigurationContext(configuration);
    }

    /**
     * getResources() is called only for its side effect of resetting a non-default font scale,
     * before super handles the change.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        if (newConfig != null && newConfig.fontScale != 1.0f) {
            // 非默认值
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Order matters: requestWindowFeature must precede setContentView, and the shell must be set
     * before init() looks up its views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced on every API level except 26 (O), and only when the manifest has not
        // already requested portrait.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        RouterHelper.getInstance().inject(this);
        this.setContentView(R.layout.commond_base_view);
        // 是否新用户
        isNewUser = MySharedPrences.getInt(this, "bcfa_is_new_user_pri", 0);
        // Registered before init(), so the screen responds to the exit broadcast even while
        // subclass setup runs; onDestroy unregisters it.
        registerFinishReceiver();
        init();
    }

    /**
     * Does nothing when a subclass sets finishReceiver to null. RECEIVER_NOT_EXPORTED keeps the
     * receiver unavailable to other apps.
     */
    protected void registerFinishReceiver() {
        if (finishReceiver != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(AppActions.EXIT_APP_ACTION);
            ContextCompat.registerReceiver(this, finishReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * Each BaseActivity registers its own instance, so a single EXIT_APP_ACTION broadcast finishes
     * every live screen. Intents with any other action are ignored.
     */
    protected BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AppActions.EXIT_APP_ACTION.equals(intent.getAction())) {
                finish();
            }
        }
    };

    /**
     * The subclass hooks run last, after every shell view is found, so they can freely use the
     * title, no-data and network fields.
     */
    private void init() {
        // 加载框初始化
        loadingDialog = DialogUtils.createLoadingDialog(BaseActivity.this, "数据加载中...");
        // init 主体
        childView = findViewById(R.id.child_view);
        // Inflated with no parent, so the root layout params in the subclass XML are dropped and
        // the FrameLayout defaults (match_parent in both directions) apply. A layout id of 0 makes
        // this inflate fail.
        contentView = LayoutInflater.from(this).inflate(getContentLayoutId(),null);
        childView.addView(contentView);
        // 网络错误布局初始化
        networkLayout = findViewById(R.id.network_view);
        refreshButton = findViewById(R.id.refresh_btn);
        //title初始化
        titleLayout = findViewById(R.id.title_layout);
        titleLeftImage = findViewById(R.id.title_left_image);
        titleRightImage = findViewById(R.id.title_right_image);
        titleLeftText = findViewById(R.id.title_left_text);
        titleText = findViewById(R.id.title_title);
        titleRightText = findViewById(R.id.title_right_text);
        // 无数据控件初始化
        notDataLayout = findViewById(R.id.not_data_view);
        notDataIcon = findViewById(R.id.not_data_icon);
        notDataContent = findViewById(R.id.not_data_content);
        notDataRefresh = findViewById(R.id.not_data_refresh);

        stateViewHelper = new PermissionChecker(this);

        initView();
        loadData();
        initListener();
        // A refresh click only re-runs loadData. The subclass must call showContentView itself
        // once data arrives.
        refreshButton.setOnClickListener(view -> onRefreshClick(view));
    }

    private void onRefreshClick(View view) {
        loadData();
    }

    //加载数据（带状态显示）
    protected abstract void loadData();

    protected abstract void initListener();

    // 初始化控件
    protected abstract void initView();

    /**
     * Returns without showing while the activity is finishing. Any exception from show() is caught
     * and only printed.
     */
    public void showLoading(){
        try {
            if (isFinishing() || loadingDialog == null) {
                return;
            }
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Has no finishing check, so onDestroy can still dismiss a visible dialog.
     */
    public void hideLoading() {
        try {
            if (loadingDialog == null) {
                return;
            }
            loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Null is ignored. A recycled bitmap can no longer be drawn, so callers must drop every
     * reference to it.
     */
    public void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    /**
     * Returns without doing anything when the shell has no title bar. Otherwise it shows the left
     * image and hides the right one, and a left tap goes through finishPage rather than onClick.
     */
    public void showTitleLeftBack() {
        if (titleLayout == null) {
            return;
        }
        titleLeftImage.setVisibility(View.VISIBLE);
        titleRightImage.setVisibility(View.INVISIBLE);
        titleLeftImage.setOnClickListener(view -> onTitleLeftClick(view));
    }

    private void onTitleLeftClick(View v) {
        finishPage();
    }

    /**
     * Override to change what the title back button does; by default it simply finishes.
     */
    protected void finishPage() {
        finish();
    }

    /**
     * Receives the clicks registered by setTitleLeftImage, setTitleRightImage and
     * setTitleRightText; subclasses override it to react.
     */
    @Override
    public void onClick(View v) {

    }

    protected VideoViewManager getVideoViewManager() {
        return VideoViewManager.instance();
    }

    // 点击编辑框外，隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 获取当前正在使用的View
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Checked only on ACTION_DOWN, so a drag that starts inside the field and moves out
            // does not hide the keyboard.
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                hideSoftInput(view.getWindowToken());
            }
        }
        // An exception thrown while dispatching to children is shown as a toast, and the event is
        // reported as consumed.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            TCToastUtils.showToast(this, e.getMessage());
        }
        return true;
    }

    /**
     * Compares window coordinates from getLocationInWindow with the activity-level touch point.
     * For an EditText at (40,300) sized 200x50, a tap at y=360 returns true and one at (100,320)
     * returns false. Edges count as outside, so x=40 returns true. A null or non-EditText view
     * always returns false.
     */
    public boolean isShouldHideInput(View view, MotionEvent ev) {
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    /**
     * A null token is ignored. HIDE_NOT_ALWAYS leaves a keyboard that was explicitly forced open
     * still showing.
     */
    protected void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * //设置支持滑动退出页面
     *
     * @param isEnabledSlidr
     */
    protected void setSwipeBack(boolean isEnabledSlidr) {
        // Passing false attaches nothing and does not detach an earlier Slidr attachment.
        if (isEnabledSlidr) {
            SlidrConfig config = new SlidrConfig.Builder()
                    .position(SlidrPosition.LEFT)
                    .edge(false)
                    .edgeSize(0.5f)
                    .build();
            Slidr.attach(this, config);
        }
    }

    /**
     * //设置状态栏字体颜色
     *
     * @param color
     */
    protected void setStatusBarColor(int color) {
        // Only white and #f5f5f5 take setDarkMode; every other color takes setLightMode. The color
        // itself is applied after the mode.
        if (color == Color.WHITE || color == Color.parseColor("#f5f5f5")) {
            StatusBarUtil.setDarkMode(this);
        } else {
            StatusBarUtil.setLightMode(this);
        }
        StatusBarUtil.setColor(this, color);
    }

    /**
     * Always sets dark mode. Only a ColorDrawable background supplies a color; any other
     * background, a null view, or an exception leaves the bar white.
     */
    protected void setStatusBarColorFromView(View view) {
        StatusBarUtil.setDarkMode(this);
        int color = Color.WHITE;
        try {
            if (view.getBackground() instanceof ColorDrawable) {
                color = ((ColorDrawable) view.getBackground()).getColor();// 获取view的颜色
                if (color != Color.parseColor("#FFFFFF")) {// 当前依赖于layout xml设置颜色属性
                    StatusBarUtil.setColor(this, color);
                } else {
                    StatusBarUtil.setColor(this, Color.WHITE);
                }
            } else {
                StatusBarUtil.setColor(this, Color.WHITE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatusBarUtil.setColor(this, Color.WHITE);
        }
    }

    /**
     * An icon of -1 keeps the current drawable and only makes the image visible. The call also
     * hides titleRightText, and taps are routed to onClick.
     */
    public void setTitleLeftImage(int icon) {
        if (titleLayout == null) {
            return;
        }
        if (icon != -1) {
            titleLeftImage.setImageResource(icon);
        }
        titleLeftImage.setVisibility(View.VISIBLE);
        titleRightText.setVisibility(View.GONE);
        titleLeftImage.setOnClickListener(this);
    }

    public void setTitleText(String title) {
        if (titleLayout == null) {
            return;
        }
        titleText.setText(title);
        titleText.setVisibility(View.VISIBLE);
    }

    /**
     * Same -1 rule as the left image; taps are routed to onClick.
     */
    public void setTitleRightImage(int icon) {
        if (titleLayout == null) {
            return;
        }
        if (icon != -1) {
            titleRightImage.setImageResource(icon);
        }
        titleRightImage.setVisibility(View.VISIBLE);
        titleRightImage.setOnClickListener(this);
    }

    /**
     * 设置title右文字
     *
     * @param txt
     */
    public void setTitleRightText(String txt) {
        if (titleLayout == null) {
            return;
        }
        // The right text and right image are shown one at a time: showing the text hides the
        // image.
        titleRightText.setText(txt);
        titleRightText.setVisibility(View.VISIBLE);
        titleRightImage.setVisibility(View.GONE);
        titleRightText.setOnClickListener(this);
    }

    /**
     * Both toggles do nothing when the shell lacks network_view.
     */
    protected void showNetworkError() {
        if (networkLayout != null) {
            ViewExtKt.visible(networkLayout);
            ViewExtKt.gone(contentView);
        }
    }

    protected void showContentView() {
        if (networkLayout != null) {
            ViewExtKt.gone(networkLayout);
            ViewExtKt.visible(contentView);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The dialog is dismissed before super.onDestroy. An error while unregistering, for example
     * when the receiver was never registered, is caught and printed.
     */
    @Override
    protected void onDestroy() {
        hideLoading();
        try {
            LogUtil.Companion.d("==onDestroy exit:" + finishReceiver.isOrderedBroadcast());
            if (finishReceiver != null) {
                unregisterReceiver(finishReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Overwritten in onCreate from the stored preference; the initializer only covers the time
     * before that.
     */
    private int isNewUser = 0;//默认0表示缓存找不到该数据

    /**
     * The layout placed in child_view during onCreate, before initView. Subclasses override this,
     * getLayoutId or layoutId.
     */
    public int getContentLayoutId() {
        return getLayoutId();
    }

    public int getLayoutId() {
        return layoutId();
    }

    /**
     * Default of the getContentLayoutId chain. At least one level must be overridden, or init()
     * inflates id 0 and fails.
     */
    public int layoutId() {
        return 0;
    }

}
