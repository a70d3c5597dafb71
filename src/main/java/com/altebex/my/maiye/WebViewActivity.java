/*
 * Hosts a web page in a bridged web view and handles both its navigation and the native features
 * the page asks for. The page calls handlers registered by name. setTopNavigation restyles the
 * title bar and status bar. openPhoto starts a camera, gallery or video pick, and saveFile queues
 * a background DownPhotoWorker job. Picked media comes back through onActivityResult, which crops
 * images and uploads the file. The uploaded URL, or an empty string, is sent back to the page's
 * getFileInfo handler. The isOperation flag, set by the page's clickClose call, decides whether
 * the back button and the title-bar arrow navigate or instead ask the page through isClickClose.
 */
package com.altebex.my.maiye;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import cn.jiguang.imui.R;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evsazo.lwblibrary.base.BaseActivity;
import com.evsazo.lwblibrary.http.HttpCallback;
import com.evsazo.lwblibrary.http.LHttpParams;
import com.evsazo.lwblibrary.http.RequestClient;
import com.evsazo.lwblibrary.permiss.TCPermissionsActivity;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.utils.LogUtil;
import com.evsazo.lwblibrary.utils.StatusBarUtil;
import com.evsazo.lwblibrary.utils.toast.TCToastUtils;
import com.evsazo.lwblibrary.widget.dialog.CameraChooseDialog;
import com.evsazo.lwblibrary.widget.dialog.DialogUtils;
import com.evsazo.lwblibrary.widget.webview.CustomWebView;
import com.evsazo.lwblibrary.widget.webview.CustomWebViewClient;
import com.evsazo.lwblibrary.widget.webview.WVJBWebView;
import com.evsazo.lwblibrary.widget.webview.WebViewConfig;
import com.evsazo.lwblibrary.worker.DownPhotoWorker;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import api.ApiEndpoints;
import app.imagepicker.ImagePicker;
import app.statistics.PageStack;
import helper.ActivityHelper;

/**
 * 网页加载
 */
@Route(path = "/qmyx/webview/activity")
public class WebViewActivity extends BaseActivity {
    /**
     * Filled by the router injector from the "url" extra, then read again from the extras in
     * initView.
     */
    @Autowired(name = "url")
    String url;
    @Autowired(name = "title")
    String title;
    @Autowired(name = "showTop")
    boolean showTop = false;
    private CustomWebView webView;
    private LinearLayout parentView;
    private ImagePicker photoHelper = null;
    /**
     * Last clipped image. The camera and gallery choices recycle it before starting a new capture.
     */
    private Bitmap selectedBitmap = null;  // 当前选中的图片
    /**
     * "1" makes back navigation ask the page via isClickClose instead of going back or closing.
     */
    private String isOperation="0";
    /**
     * Set after the first finished load so that the forced reload in onPageFinished happens only
     * once per activity instance.
     */
    private boolean hasReloaded = false; // 标识是否已重新加载
    private CameraChooseDialog actionDialog = null;  // 选择图片的操作页面

    /**
     * Maps each JavaScript bridge name to a private method that receives the page's data and a
     * response callback. The callback is not used by these methods.
     */
    private void registerJsHandlers() {
        webView.registerHandler("setTopNavigation", (data, function) -> applyTopNavigation(data, function));

        webView.registerHandler("goBack", (data, function) -> handleGoBack(data, function));

        webView.registerHandler("openPhoto", (data, function) -> handleOpenPhoto(data, function));

        webView.registerHandler("saveFile", (data, function) -> handleSaveFile(data, function));

        webView.registerHandler("clickClose", (data, function) -> handleClickClose(data, function));
    }

    /**
     * Reads status, color and title from the JSON payload and also overwrites the title field.
     * Status "1" hides the title bar and colours the status bar with color, or white when color is
     * empty. Status "2" hides the title bar and makes the status bar transparent.
     */
    private void applyTopNavigation(Object data, WVJBWebView.ResponseCallback function) {
        JSONObject status = JSON.parseObject(data.toString());
        String statusStr = status.getString("status");
        String color = status.getString("color");
        title = status.getString("title");
        if (statusStr != null && statusStr.equals("1")) {
            titleLayout.setVisibility(View.GONE);  //不显示标题 和状态栏在一起设置状态栏颜色
            if (color != null && !color.equals("")) {
                StatusBarUtil.setColor(this, Color.parseColor(color));
            } else {
                StatusBarUtil.setColor(this, Color.WHITE);
            }
        } else if (statusStr != null && statusStr.equals("2")) {
            titleLayout.setVisibility(View.GONE);  //不显示标题
            StatusBarUtil.setTransparentForWindow(this);
            if (color != null && (StatusBarUtil.isDarkColor(Color.parseColor(color)))) {
                StatusBarUtil.setTextDark(this, true);
            } else {
                StatusBarUtil.setTextDark(this, false);
            }
        } else {
            if (color != null && !color.equals("#ffffff")) {
                titleText.setTextColor(Color.WHITE);
                titleLeftImage.setImageResource(R.drawable.ic_toolbar_arrow_left_white);
                titleLayout.setBackgroundColor(Color.parseColor(color));
                StatusBarUtil.setColor(this, Color.parseColor(color));
            } else {
                titleText.setTextColor(Color.BLACK);
                titleLayout.setBackgroundColor(Color.WHITE);
                titleLeftImage.setImageResource(R.drawable.ic_toolbar_arrow_left_black);
                StatusBarUtil.setColor(this, Color.WHITE);
            }
            setTitleText(title);
            titleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Status "1" closes the activity outright, and any other value goes through onBackPressed, so
     * page history and isOperation still apply. A missing status or unparseable data throws, and
     * the catch then finishes the activity.
     */
    private void handleGoBack(Object data, WVJBWebView.ResponseCallback function) {
        try{
            JSONObject status = JSON.parseObject(data.toString());
            String statusStr = status.getString("status");
            if (statusStr.equals("1")) {
                finish();
            } else {
                onBackPressed();
            }
        }catch (Exception e){
            e.printStackTrace();
            finish();
        }


    }

    /**
     * Type 2 opens the video picker with request code 5. Every other type shows the camera/gallery
     * dialog, which uses request codes 3 and 4.
     */
    private void handleOpenPhoto(Object data, WVJBWebView.ResponseCallback function) {
        JSONObject status = JSON.parseObject(data.toString());
        int type = status.getInteger("type");  //1 图片 2视频
        if (type == 2) {
            photoHelper.pickVideo(this, 5);  //上传视频
        } else {
            actionDialog.show();
        }
    }

    /**
     * Android 13 (API 33) and above needs the media-image and media-video permissions, and lower
     * versions need the storage read/write pair. If any permission is missing, the permission
     * screen opens and the method returns without saving, so the page must call saveFile again.
     */
    private void handleSaveFile(Object data, WVJBWebView.ResponseCallback function) {
        if (Build.VERSION.SDK_INT >= 33) {
            if (stateViewHelper.lacksPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)) {
                TCPermissionsActivity.launchForResult(this, TCPermissionsActivity.REQUEST_CODE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO);
                return;
            }
        } else {
            if (stateViewHelper.lacksPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                TCPermissionsActivity.launchForResult(this, TCPermissionsActivity.REQUEST_CODE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                return;
            }
        }
        // The job gets filePath and index -1 as input and runs only once a network connection is
        // available.
        JSONObject status = JSON.parseObject(data.toString());
        String filePath = status.getString("filePath");

        //创建一次性工作请求（默认联网状态才执行）
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        //设置Worker任务参数
        Data input = new Data.Builder()
                .putString("filePath", filePath)
                .putInt("index",-1)
                .build();

        OneTimeWorkRequest uploadWorkRequest = new OneTimeWorkRequest.Builder(DownPhotoWorker.class)
                .setConstraints(constraints)
                .setInputData(input)
                .build();

        // 将任务加入队列
        WorkManager workManager = WorkManager.getInstance(this);
        workManager.enqueue(uploadWorkRequest);

    }

    /**
     * An empty payload is ignored, and only text that starts with "{" is parsed. A JSON object
     * without isOperation sets the flag to "", and non-JSON text leaves it unchanged.
     */
    private void handleClickClose(Object data, WVJBWebView.ResponseCallback function) {
        if (data.toString().equals("")) {
            return;
        }
        if (data.toString().startsWith("{")) {
            JSONObject message = JSON.parseObject(data.toString());
            isOperation = (message.getString("isOperation") != null) ? (message.getString("isOperation")) : "";
        }
    }

    /**
     * A RequestCode of -1 starts the page without expecting a result, and any other value uses
     * startActivityForResult. showTop is not passed.
     */
    public static void launch(Activity context, String url, String title, int RequestCode) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        if (RequestCode != -1) {
            context.startActivityForResult(intent, RequestCode);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void loadData() {
        webView.loadJavascript(url);
        registerJsHandlers();
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            downloadFile(url, userAgent, contentDisposition, mimetype, contentLength);    //下载交给外部处理
        });

    }

    @Override
    protected void initView() {
        parentView = findViewById(R.id.prent_view);
        webView = findViewById(R.id.webview);
        showTitleLeftBack();
        Intent intent = getIntent();
        // Reads both extras straight from the intent, replacing whatever the injector set.
        url = intent.getExtras().getString("url");
        title = intent.getExtras().getString("title");

        WebViewConfig config = new WebViewConfig();
        config.setWebViewClient(new CustomWebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            private void updateTitleIfEmpty(WebView view) {
                if (title == null || title.equals("")) {
                    setTitleText(view.getTitle());
                }
            }

            // The first finished load triggers one reload and skips tracking and the superclass
            // call. Later loads log the URL and report it to window.webTrack when tracking is
            // enabled. After 100 ms they fill in the page's own title if none was given.
            @Override
            public void onPageFinished(WebView view, String url) {
                if (!hasReloaded) {  //首次加载完成后重新加载一次
                    hasReloaded = true;  // 标记已重新加载过
                    view.reload();
                } else {
                    // 统计begin
                    LogUtil.Companion.getInstance().d("WebViewActivity","==onPageFinished:" + view.getUrl());
                    if (ActivityHelper.isTrackEnabled()) {
                        // JSON.toJSONString turns the URL into a quoted, escaped JavaScript string
                        // literal, so quotes in the URL cannot break the call.
                        view.evaluateJavascript("window.webTrack.onPageFinished(" + JSON.toJSONString(view.getUrl()) + ")", null);
                    }
                    // 统计end
                    super.onPageFinished(view, url);
                    titleText.postDelayed(() -> updateTitleIfEmpty(view), 100);
                }
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtil.Companion.getInstance().d("WebViewActivity","==onPageStarted:" + url);

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // A null request or a null URL becomes "", which then falls to the non-HTTP branch
                // of the string overload.
                return shouldOverrideUrlLoading(view, request != null && request.getUrl() != null ? request.getUrl().toString() : "");
            }

            // Always returns true, so every navigation is handled here. For example,
            // "a?os=weapp&x=1" becomes "a?os=&x=1". Any URL starting with "http"
            // (case-insensitive) loads in this view, and other schemes go to an ACTION_VIEW intent
            // whose failures are only printed.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.Companion.getInstance().d("WebViewActivity","==shouldOverrideUrlLoading:" + url);
                if (url != null && url.contains("os=weapp")) {
                    url = url.replace("os=weapp", "os=");  //去掉os=weapp参数
                }
                // 只解析 HTTP/HTTPS 链接,
                if (url != null && url.toLowerCase().startsWith("http")) {
                    // A WeChat Pay page with a non-empty redirect_url is loaded with that URL as
                    // its Referer header. Without redirect_url, it loads like any other HTTP link.
                    if (url.startsWith("https://wx.tenpay.com")) {
                        Uri parse = Uri.parse(url);
                        String redirectUrl = parse.getQueryParameter("redirect_url");
                        if (!TextUtils.isEmpty(redirectUrl)) {
                            Map<String, String> extraHeader = new HashMap<>();
                            // 微信支付页面带上 Referer
                            extraHeader.put("Referer", redirectUrl);
                            view.loadUrl(url, extraHeader);
                            return true;
                        }
                    }
                    view.loadUrl(url);
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
        webView.initWebView(config);
        // The camera choice uses request code 3 and the gallery choice uses code 4. Both recycle
        // the previous bitmap first. onActivityResult relies on these codes.
        actionDialog = new CameraChooseDialog(this, new CameraChooseDialog.CameraChooseListener() {

            @Override
            public void onCameraClick() {
                recycleBitmap(selectedBitmap);
                photoHelper.takePhoto(WebViewActivity.this, 3);
            }

            @Override
            public void onPhotoClick() {
                recycleBitmap(selectedBitmap);
                photoHelper.pickImage(WebViewActivity.this, 4);
            }

            @Override
            public void onCancelClick() {
                actionDialog.dismiss();
            }
        });
        // An empty or missing title hides the title bar. Otherwise the status bar takes its colour
        // from the title bar.
        photoHelper = ImagePicker.create(stateViewHelper);
        if (title == null || title.equals("")) {//无标题时不显示标题栏
            titleLayout.setVisibility(View.GONE);
        } else {
            setTitleText(title);
            setStatusBarColorFromView(titleLayout);
            titleLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        LogUtil.Companion.getInstance().d("==resultCode:" + resultCode);
        if (resultCode == 4) {
            setResult(4, intent);
            finish();
        }
        if (resultCode == 2) {  //重新加载页面
            webView.reload();
        }
        String imagePath = null;
        switch (requestCode) {
            // Crops the photo file that photoHelper wrote. A null bitmap or an empty saved path
            // returns without calling getFileInfo.
            case 3:  //拍照
                File imageFile = photoHelper.getFile();
                Bitmap clipBitmap = BitmapUtil.getClipBitmap(imageFile.getPath());
                selectedBitmap = clipBitmap;
                if (clipBitmap == null) {
                    return;
                }
                imagePath = photoHelper.saveCroppedBitmap(this, selectedBitmap, imageFile.getPath());
                if (imagePath == "") {
                    TCToastUtils.showToast(this, "图片不存在");
                    return;
                }
                LogUtil.Companion.getInstance().d("url."+imagePath);
                break;
            case 4:  //选择图片
                if (intent == null) {
                    webView.callHandler("getFileInfo", "");  //回传空结果
                    return;
                }
                imagePath = photoHelper.handleIntentResult(this, intent);
                selectedBitmap = BitmapUtil.getClipBitmap(imagePath);
                Uri uri = intent.getData();
                String url = uri.toString();
                if (url.contains("file://")) {
                    selectedBitmap = BitmapUtil.getClipBitmap(uri.getPath());
                    imagePath = photoHelper.saveCroppedBitmap(this, selectedBitmap, uri.getPath());
                    if (imagePath == "") {
                        TCToastUtils.showToast(this, "图片不存在");
                        return;
                    }
                } else if (imagePath == null || imagePath.equals("")) {
                    TCToastUtils.showToast(this, "选择图片不支持");
                    return;
                }else {
                    selectedBitmap = BitmapUtil.getClipBitmap(imagePath);
                    imagePath = photoHelper.cropImage(this, imagePath, selectedBitmap);
                    if (imagePath == "") {
                        return;
                    }
                    LogUtil.Companion.getInstance().d("url."+imagePath);
                }
                break;
            // Rejects files over 104857600 bytes (100 × 1024 × 1024) with a toast. Smaller files
            // are uploaded directly, and the method then returns.
            case 5:    //选择视频
                if (intent != null) {
                    //获取视频的路径
                    Uri video_uri = intent.getData();    //视频的路径的Uri
                    String path = photoHelper.getPathSafely(this, video_uri);    //视频的路径
                    if (path == null || path.equals("")) {
                        return;
                    }
                    try {
                        File file = new File(path);
                        long fileSize = file.length();
                        if (fileSize > 104857600L) { //大于100M不处理
                            TCToastUtils.showToast(this, "文件大于100M");
                            return;
                        }
                        uploadFile(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }else{
                    webView.callHandler("getFileInfo", "");
                }
                return;
            // Other request codes, such as the permission screen's, need no further handling here.
            default:
                return;
        }
        uploadFile(imagePath);
    }

    /**
     * Hands the download URL to an external app. This activity finishes only if that app started
     * without throwing.
     */
    private void downloadFile(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        LogUtil.Companion.getInstance().e("==url:"+url);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the loading dialog and posts the file as "file". On success the response's "url" goes
     * to the page's getFileInfo, and on failure "" goes there instead. onFinish dismisses the
     * dialog in both cases.
     */
    private void uploadFile(String filePath){
        LHttpParams lHttpParams = new LHttpParams();
        File file = new File(filePath);
        lHttpParams.put("file", file);
        DialogUtils.showSafely(loadingDialog);
        RequestClient.getInstance(this).post(ApiEndpoints.OSS_UPLOAD, lHttpParams, new HttpCallback() {

            @Override
            public void onSuccess(JSONObject data) {
                String fileUrl = data.getString("url");
                webView.callHandler("getFileInfo", fileUrl);
            }

            @Override
            public void onFail(String error) {
                webView.callHandler("getFileInfo", "");
            }

            @Override
            public void onFinish() {
                DialogUtils.dismissSafely(loadingDialog);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (isOperation.equals("1")) {
            webView.invokeHandler("isClickClose");
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            setResult(5);
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_image) {
            LogUtil.Companion.d("title_left_image",""+isOperation);
            if (isOperation.equals("1")) {
                webView.invokeHandler("isClickClose");
            } else {
                //判断是否可返回
                LogUtil.Companion.d("title_left_image",""+webView.canGoBack());
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        // 堆栈清空
        if (ActivityHelper.isTrackEnabled()) {
            PageStack.clear();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void initListener() {
        titleLeftImage.setOnClickListener(this);
    }
}
