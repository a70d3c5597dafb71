/*
 * Hosts H5 pages in a WebView that talks to native code through a named-handler JavaScript bridge.
 * The constructor adds a thin progress bar and registers the bridge handlers. Page scripts call
 * those handlers with JSON text, and the handlers reply with app or user data, share through
 * WeChatShareHelper, send tracking, or turn an openPage request into an ARouter navigation.
 * initWebView must run next: it installs the chrome and page clients and the WebSettings, which
 * the page client later reuses. On each load the page client notifies a PageListener, lifts any
 * image block, injects a click script for lazy-loading images and sends the body height to the
 * page. Scroll overrides keep the progress bar at the top and, by default, pin the view at the
 * origin.
 */
package com.evsazo.lwblibrary.widget.webview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evsazo.lwblibrary.R;
import com.evsazo.lwblibrary.bean.event.GuessYouLike;
import com.evsazo.lwblibrary.bean.event.PublishVideo;
import com.evsazo.lwblibrary.bean.user.UserInfoCache;
import com.evsazo.lwblibrary.statistical.tracker.tools.Uploader;
import com.evsazo.lwblibrary.utils.BaseJumpUtil;
import com.evsazo.lwblibrary.utils.BtnClickUtil;
import com.evsazo.lwblibrary.utils.JumpUtil;
import com.evsazo.lwblibrary.utils.LogUtil;
import com.evsazo.lwblibrary.utils.ScreenUtil;
import com.evsazo.lwblibrary.utils.TCSystemUtil;
import com.evsazo.lwblibrary.utils.ViewExtKt;
import com.evsazo.lwblibrary.utils.system.PrivateUtils;
import com.evsazo.lwblibrary.wxapi.WeChatShareHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.glide.AppConfig;
import event.EventMessage;
import helper.ActivityHelper;
import app.route.AdTracker;

/**
 * Builds on WVJBWebView, whose registerHandler, isServerPage and loadUrl are used here. The bar,
 * listener and settings fields are shared by the constructors, the bridge handlers and the clients
 * installed by initWebView.
 */
public class CustomWebView extends WVJBWebView {
    /**
     * Receives resource, page-start and page-finish notifications from the page client built in
     * initWebView; while it is null, nobody is told.
     */
    public PageListener listener;
    /**
     * Receives the vertical offset on each over-scroll; set through setOveredScroll.
     */
    private OverScrollListener overScrollListener;
    /**
     * True by default, so scrollTo pins the view at the origin until setScroll(false) is called.
     */
    private boolean fixedScroll = true;
    private static final String[] fileChooserOptions = {"拍照", "相簿"};
    private ValueCallback<Uri> uploadMessage;
    /**
     * Holds the pending chooser request from onShowFileChooser until a result is delivered to it.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * When null, a chooser request is answered with null at once.
     */
    private Dialog fileChooserDialog;
    /**
     * Thin horizontal bar with AbsoluteLayout parameters, so onScrollChanged can move it;
     * onProgressChanged drives its progress and visibility.
     */
    private ProgressBar progressBar;
    private boolean progressAttached = true;
    private Context context;
    /**
     * When set before initWebView, network images are blocked while a page loads and unblocked in
     * onPageFinished.
     */
    public boolean blockNetworkImage = false;
    /**
     * Cached by initWebView and null until that runs.
     */
    private WebSettings webSettings;
    private long lastActionTime = 0;
    /**
     * Sent to pages as appH5Version.
     */
    private int h5Version = 1;

    public CustomWebView(@NonNull Context context) {
        // Delegates to the two-argument constructor, which also registers the bridge handlers.
        this(context, null);
        this.context = context;
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        final AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 5, 0, 0);
        progressBar.setLayoutParams(lp);
        progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.pro_blue_progressbar));
        if (progressAttached) {
            addView(progressBar);
        }
    }
    public CustomWebView(@NonNull Context context, AttributeSet attr) {
        super(context, attr);
        this.progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the bar is full width, 5 pixels high, at x
        // 0 and y 0. It must keep AbsoluteLayout parameters because onScrollChanged casts to them.
        this.progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(-
                1, 5, 0, 0));
        this.progressBar.setProgressDrawable(context.getResources().
                getDrawable(R.drawable.pro_blue_progressbar));
        // progressAttached is still at its initial true here, so the bar is added as a child.
        if (this.progressAttached)
            addView((View)this.progressBar);
        this.context = context;
        initContext(context);
        // Handlers are bound at construction, so every page loaded afterwards can reach them by
        // name.
        registerJsHandlers();
        initExtras();
    }


    private void initExtras() {

    }
    /**
     * Runs after each page finishes. It collects src and alt of every element with class
     * lazy-loading into an array. It then gives each such element a click handler that sends the
     * clicked src, the whole array, and whether its parent is an A element (as the text true or
     * false) to the bridge handler named openPhotos.
     */
    private void injectImageClickScript(WebView view) {
        view.loadUrl("javascript:var objs=document.querySelectorAll('.lazy-loading');"
                + "var img=new Array();"
                +
                "for(var i=0;i<objs.length;i++){var obj={};obj.src=objs[i].src;obj.alt=objs[i].alt;img.push(obj)}"
                +
                "for(var i=0;i<objs.length;i++){" +
                "objs[i].onclick=function(){" +
                "console.log(img);" +
                "var obj=img[0];" +
                "var src=this.src;" +
                "var link=(this.parentElement.tagName=='A').toString();" +
                "setupWebViewJavascriptBridge(function(bridge){" +
                "bridge.callHandler('openPhotos',{'image':src,'images':img,'hasLink':link," +
                "},function responseCallback(responseData){" +
                "console.log(responseData)" + "})" + "})" + "}" + "}");
    }

    /**
     * Binds seven handler names that page scripts call through the bridge. Each lambda forwards
     * the payload and the response callback to the matching method below, so renaming a key breaks
     * every page that calls it.
     */
    private void registerJsHandlers() {
        CustomWebView view = this;
        registerHandler("getAppInfo", (bridge, it) -> view.handleAppInfo(bridge, it));
        registerHandler("statisticsData", (bridge, it) -> view.handleStatistics(bridge, it));
        registerHandler("getUserToken", (bridge, callback) -> view.handleUserToken(bridge, callback));
        registerHandler("wxShare", (bridge, callback) -> view.handleWxShare(bridge, callback));
        registerHandler("addCart", (bridge, callback) -> view.handleAddCart(bridge, callback));
        registerHandler("track", (data, responseCallback) -> handleTrack(data, responseCallback));
        registerHandler("openPage", (bridge, it) -> view.handleOpenPage(bridge, it));
    }
    private void initContext(Context context) {

    }

    /**
     * Answers synchronously with one JSON object of device and app fields. uuid carries the model
     * id, and the screen sizes come from ScreenUtil using the stored context.
     */
    private final void handleAppInfo(Object data, final WVJBWebView.ResponseCallback callback) {
        JSONObject appInfo = new JSONObject();
        appInfo.put("os", "android");
        appInfo.put("statusHeight", ScreenUtil.getStatusBarHeight(this.context));
        appInfo.put("appVersionCode", AppConfig.getInstance().getVersionCode());
        appInfo.put("appVersionName", AppConfig.getInstance().getVersionName());
        appInfo.put("appH5Version", this.h5Version);
        appInfo.put("uuid", TCSystemUtil.getModelId(this.context));
        appInfo.put("channel", TCSystemUtil.getChannel(this.context));
        String deviceId;
        // The device identifier depends on the platform. On API 29 or higher with oaidSupported,
        // AppConfig.oaid is sent under oaid; otherwise the model id is sent under imei. A page
        // therefore sees exactly one of the two keys.
        if (Build.VERSION.SDK_INT >= 29 && AppConfig.oaidSupported) {
            deviceId = AppConfig.oaid;
            appInfo.put("oaid", deviceId);
        } else {
            deviceId = TCSystemUtil.getModelId(this.context);
            appInfo.put("imei", deviceId);
        }
        appInfo.put("phoneHeight", ScreenUtil.getScreenHeight(this.context));
        callback.onResult(appInfo);
    }
    /**
     * Expects a JSON string with module, pageCode, type and a nested data object; null or empty
     * payloads are ignored. The view's context must be an Activity, because it is cast before
     * tracking.
     */
    private final void handleStatistics(Object data, final WVJBWebView.ResponseCallback callback) {
        if (data != null && !data.equals("")) {
            // parseObject throws on text that is not a JSON object, and nothing here catches it.
            JSONObject params = JSON.parseObject(data.toString());
            String module = params.getString("module");
            String pageCode = params.getString("pageCode");
            String type = params.getString("type");
            JSONObject eventData = params.getJSONObject("data");
            AdTracker.trackEventByType((Activity) this.context, type, module, pageCode, eventData);

        }
    }
    /**
     * Replies with an empty string when no token is cached, or when isServerPage rejects the URL
     * now loaded. Otherwise it replies with the string form of the cached user info, so that info
     * only reaches pages passing that check.
     */
    private final void handleUserToken(Object data, final WVJBWebView.ResponseCallback callback) {
        if (UserInfoCache.getToken(this.context).equals("") || !isServerPage(getUrl())) {
            callback.onResult("");
        } else {
            String userInfo = UserInfoCache.getUserInfo(this.context).toString();
            LogUtil.Companion.getInstance().d("==getUserToken");
            callback.onResult(userInfo);
        }
    }

    /**
     * Chooses the share kind from the integer type field: 1 shares a mini program, 2 a web page,
     * and any other value shares url as text. A missing type counts as other, since getIntValue
     * yields 0. The context must be an Activity, and data must be JSON text.
     */
    private final void handleWxShare(Object data, final WVJBWebView.ResponseCallback callback) {
        JSONObject params = JSON.parseObject(data.toString());

        String url=params.getString("url");
        String imgPath= params.getString("shareImg");
        String title=  params.getString("shareTitle");
        int shareType=  params.getIntValue("type");
        // The key is read exactly as spelled, so pages must send ptogramType.
        int shareShowType=  params.getIntValue("ptogramType");
        if(shareType==1){
            if(imgPath != null && !imgPath.equals("")){
                String shareImage;
                // Adds the resize suffix only once: an image URL that already holds
                // image/resize,h_200,m_lfit is passed through unchanged. Without an image, only
                // the url goes to the mini program share.
                if (imgPath.contains("image/resize,h_200,m_lfit" )) {
                    shareImage = imgPath;
                } else {
                    shareImage = ViewExtKt.resize(imgPath, "?x-oss-process=image/resize,h_200,m_lfit");
                }
                WeChatShareHelper.shareMiniProgramWithImage((Activity) this.context, url, title, shareImage,shareShowType);
            }else {
                WeChatShareHelper.shareMiniProgram((Activity) this.context, url);
            }
        }else if(shareType==2){
            WeChatShareHelper.shareWebpage((Activity) this.context, url,shareShowType);
        }else {
            WeChatShareHelper.shareText((Activity) this.context, url);
        }


    }

    /**
     * Posts an EventMessage with code 3 on the default EventBus so subscribers can react to the
     * cart change. It then calls PrivateUtils.isAgreePri and reports an in_app_cart conversion
     * with zero amounts; the payload itself is only logged.
     */
    private final void handleAddCart(Object data, final WVJBWebView.ResponseCallback callback) {
        LogUtil.Companion.getInstance().d("==addCart:" + data);
        EventMessage message = new EventMessage();
        message.setCode(3);
        EventBus.getDefault().post(message);
        PrivateUtils.isAgreePri(this.context);
        AdTracker.reportConversion((Activity) this.context, "in_app_cart", 0.0F, 0.0D);
    }
    /**
     * Static, so it touches no view state; it returns at once while ActivityHelper.trackingEnabled
     * is false.
     */
    private static void handleTrack(Object data, final WVJBWebView.ResponseCallback callback) {
        if (!ActivityHelper.trackingEnabled) {
            return;
        } else {
            // Expects url and a content object. Browser and page info are merged into content,
            // isWebTrack is set to the text 1, and content is uploaded to url. Any failure, such
            // as a missing content object, is caught and printed so the bridge call does not
            // throw.
            try {
                    JSONObject params = JSON.parseObject(data.toString());
                    String url=params.getString("url");
                    JSONObject paramJson= params.getJSONObject("content");
                    Uploader.INSTANCE.addBrowserInfo(paramJson);
                    Uploader.INSTANCE.addPageInfo(paramJson);
                    paramJson.put("isWebTrack","1");
                    Uploader.INSTANCE.upload(paramJson,url);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
    /**
     * Routes a page's openPage request to a native screen; url is required, and a null url fails
     * at the first startsWith. Branches that only set postcard fall through to the single
     * navigation at the end. Other branches navigate themselves, log in, or post an event, and
     * then return.
     */
    private final void handleOpenPage(Object data, final WVJBWebView.ResponseCallback callback) {

        Postcard postcard =null;
        String orderId ;
        String id;
        JSONObject object =  JSON.parseObject(data.toString());

        String url=object.getString("url");
        LogUtil.Companion.getInstance().d("==object:" + object);

        // Absolute http or https links open the in-app web view route with the link as its url
        // extra.
        if(url.startsWith("http://") ||url.startsWith("https://") ){
            // isFastClick must return true for a branch to go on; otherwise the request is
            // dropped.
            if (!BtnClickUtil.isFastClick(context,this)) {
                return;
            }
            postcard=com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/qmyx/webview/activity").withString("url", url);

        }else {
            // Branch order matters. equals checks match a whole route, contains checks match any
            // url holding the route text, and the first match wins.
            if (url.equals("/qmyx/order/pay/Activity")){
                if (!BtnClickUtil.isFastClick(context,this)){
                    return;
                }
                orderId = object.getString("orderId");
                // A missing isCreateGroup or isZeroProduct defaults to false or 0 instead of
                // failing on unboxing.
                boolean isCreateGroup = (object.getBoolean("isCreateGroup")== null) ? false : object.getBoolean("isCreateGroup").booleanValue() ;
                int isZeroProduct = (object.getInteger("isZeroProduct")== null) ? 0 : object.getInteger("isZeroProduct").intValue() ;
                postcard=com.alibaba.android.arouter.launcher.ARouter.getInstance().build(url)
                        .withString("orderId", orderId).withInt("isZeroProduct", isZeroProduct).withBoolean("isCreateGroup", isCreateGroup);

            }else if (url.equals("/qmyx/orderDetail/Activity")){
                if (!BtnClickUtil.isFastClick(context,this)){
                    return;
                }
                orderId = object.getString("orderId");
                id = object.getString("id");
                postcard=com.alibaba.android.arouter.launcher.ARouter.getInstance().build(url)
                        .withString("orderId", orderId).withString("id", id);

            }else if (url.contains("/qmyx/main/topic/detail")){
                if (!BtnClickUtil.isFastClick(context,this)){
                    return;
                }
                // Logged-out users are sent to login, and the requested page is not opened
                // afterwards.
                if(!UserInfoCache.isLogin(getContext())){
                    BaseJumpUtil.INSTANCE.login(getContext());
                    return;
                }

                // The topic id comes from the query string: /qmyx/main/topic/detail?id=42 gives
                // topicId 42. Without an id, nothing opens.
                Uri uri = Uri.parse(url);
                String topicId = uri.getQueryParameter("id");
                if(TextUtils.isEmpty(topicId)){
                    return;
                }
                postcard=com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/qmyx/main/topic/detail")
                        .withString("topicId", topicId);

            }else if (url.contains("/qmyx/main/user/userHome")){
                if (!BtnClickUtil.isFastClick(context,this)){
                    return;
                }
                if(!UserInfoCache.isLogin(getContext())){
                    BaseJumpUtil.INSTANCE.login(getContext());
                    return;
                }

                Uri uri = Uri.parse(url);
                String userId = uri.getQueryParameter("id");
                if(TextUtils.isEmpty(userId)){
                    return;
                }
                postcard=com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/qmyx/main/user/userHome").withString("userId", userId);
            }else if (url.contains("/qmyx/main/activity")){
                if (!BtnClickUtil.isFastClick(context,this)){
                    return;
                }
                // index and pageIndex default to 0 and tabName to empty. A non-numeric index or
                // pageIndex makes parseInt throw out of this handler.
                Uri uri = Uri.parse(url);
                int index=0;
                if(uri.getQueryParameter("index")!=null&&!uri.getQueryParameter("index").equals("")){
                    index=Integer.parseInt(uri.getQueryParameter("index"));
                }
                int pageIndex=0;
                if(uri.getQueryParameter("pageIndex")!=null&&!uri.getQueryParameter("pageIndex").equals("")){
                    pageIndex=Integer.parseInt(uri.getQueryParameter("pageIndex"));
                }
                String tabName="";
                if(uri.getQueryParameter("tabName")!=null){
                    tabName=uri.getQueryParameter("tabName");
                }
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_SINGLE_TOP
                postcard=com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/qmyx/main/activity")
                        .withFlags(805306368).withInt("from", 1).withInt("index", index).withString("tabName", tabName).withInt("pageIndex", pageIndex);


                // Opens the main screen itself and finishes the hosting Activity, so the shared
                // navigation at the end is skipped.
                postcard.navigation();
                ((Activity)context).finish();
                return;

            } else if (url.equals("/qmyx/main/shopping/cart/fragment") ){
                if (!BtnClickUtil.isFastClick(context,this)){
                    return;
                }
                postcard=com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/qmyx/main/shopping/cart/fragment");
                // Started with request code 1 from the hosting Activity, so the result returns
                // there.
                postcard.navigation((Activity)context,1);
                return;

            } else if (url.equals("/qmyx/bargainWithdrawal/activity")){
                // This route and the next two require login but skip the fast-click check.
                if(!UserInfoCache.isLogin(getContext())){
                    BaseJumpUtil.INSTANCE.login(getContext());
                    return;
                }
                postcard=com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/qmyx/bargainWithdrawal/activity");
            } else if (url.equals("/qmyx/bargain/activity")){
                if(!UserInfoCache.isLogin(getContext())){
                    BaseJumpUtil.INSTANCE.login(getContext());
                    return;
                }
                postcard=com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/qmyx/bargain/activity");

            }else if (url.contains("/qmyx/issue/measureList/Activity")){
                if(!UserInfoCache.isLogin(getContext())){
                    BaseJumpUtil.INSTANCE.login(getContext());
                    return;
                }
                postcard=com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/qmyx/issue/measureList/Activity");

            }else if (url.equals("/qmyx/main/mall/fragment")){
                if (!BtnClickUtil.isFastClick(context,this)){
                    return;
                }
                // Reuses the main screen at tab index 0 with the same flags as above: 0x10000000
                // plus 0x20000000 is 0x30000000, which is 805306368.
                postcard=com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/qmyx/main/activity")
                        .withFlags(805306368).withInt("from", 1).withInt("index", 0);

                postcard.navigation();
                ((Activity)context).finish();
                return;

            }else if (url.equals("/qmyx/issue/upgradeTalent/Activity")){
                if (!BtnClickUtil.isFastClick(context,this)){
                    return;
                }
                String status = object.getString("status");
                postcard=com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/qmyx/issue/upgradeTalent/Activity")
                        .withString("status", status);

                postcard.navigation((Activity)context,1);
                return;

            }else if (url.equals("/qmyx/main/release/fragment")){
                if (!BtnClickUtil.isFastClick(context,this)){
                    return;
                }
                // Same as the mall branch, but selects tab index 2.
                postcard=com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/qmyx/main/activity")
                        .withFlags(805306368).withInt("from", 1).withInt("index", 2);

                postcard.navigation();
                ((Activity)context).finish();
                return;

            } else if (url.contains("/qmyx/measurement/img/Activity")){


                // The id from the payload wins. When it is empty, the id query parameter of url is
                // used, so ...img/Activity?id=7 gives 7.
                id = object.getString("id");
                LogUtil.Companion.d("==id a:" + id);
                if(TextUtils.isEmpty(id)){
                    try {
                        Uri uri = Uri.parse(url);
                        id = uri.getQueryParameter("id");
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
                LogUtil.Companion.d("==id b:" + id);

                if (!BtnClickUtil.isFastClick(context,this)){
                    return;
                }


                postcard=com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/qmyx/measurement/img/Activity")
                        .withString("id", id);

            } else if (url.contains("/qmyx/measurement/video/Activity")){

                // Same id lookup as the image branch: payload first, then the id query parameter.
                id = object.getString("id");
                LogUtil.Companion.d("==id c:" + id);
                if(TextUtils.isEmpty(id)){
                    try {
                        Uri uri = Uri.parse(url);
                        id = uri.getQueryParameter("id");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                LogUtil.Companion.d("==id d:" + id);

                if (!BtnClickUtil.isFastClick(context,this)){
                    return;
                }


                postcard=com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/qmyx/measurement/video/Activity")
                        .withString("id", id);

            } else if (url.equals("/base/bigImg/Activity")){
                if (!BtnClickUtil.isFastClick(context,this)){
                    return;
                }
                // A missing index becomes 0, and an absent or empty imgs array opens nothing.
                int index = object.getIntValue("index");
                JSONArray imgs = object.getJSONArray("imgs");
                if(imgs==null || imgs.size()<=0){
                    return;
                }
                List<String> imgList=new ArrayList<>();
                for (int i=0;i<imgs.size();i++){
                    imgList.add(imgs.getString(i));
                }

                // The viewer reads its images from the shared AppConfig list. That list is
                // replaced here, not appended to, so only index travels in the route.
                AppConfig.getInstance().getImages().clear();
                AppConfig.getInstance().getImages().addAll(imgList);

                postcard=com.alibaba.android.arouter.launcher.ARouter.getInstance().build(url).withInt("index", index);

            } else if (url.equals("/qmyx/video/publish")){
                // This route and the next only post an event for subscribers and open no screen.
                EventBus.getDefault().post(new PublishVideo());
                return;
            } else if (url.equals("/qmyx/guess/you/like")){
                EventBus.getDefault().post(new GuessYouLike());
                return;
            }else if (url.equals("/memberCenter/order/Activity")){

                orderId = object.getString("orderId");
                id = object.getString("id");
                if (!BtnClickUtil.isFastClick(context,this)){
                    return;
                }
                postcard=com.alibaba.android.arouter.launcher.ARouter.getInstance().build(url)
                        .withString("orderId", orderId);

            }  else if (url.contains("/qmyx/main/hotStyleList/Activity")){
                // Both ids come from the query string. With ?productId=5&shelvesId=9, productId
                // becomes 9. The shelvesId extra is always empty, and a missing subjectId is sent
                // as empty.
                Uri uri = Uri.parse(url);
                String subjectId = uri.getQueryParameter("subjectId");
                String productId="";
                if(uri.getQueryParameter("productId")!=null){
                    productId=uri.getQueryParameter("productId");
                }
                // a shelvesId parameter takes the place of productId
                if(uri.getQueryParameter("shelvesId")!=null){
                    productId=uri.getQueryParameter("shelvesId");
                }
                if(subjectId==null){
                    postcard=com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/qmyx/main/hotStyleList/Activity")
                            .withString("subjectId", "").withString("productId", productId).withString("shelvesId", "");

                }else {
                    postcard=com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/qmyx/main/hotStyleList/Activity")
                            .withString("subjectId", subjectId).withString("productId", productId).withString("shelvesId", "");

                }


            } else if (url.contains("/qmyx/main/exclusive/Activity")){
                // Same parameter handling as the hot style list branch.
                Uri uri = Uri.parse(url);
                String subjectId = uri.getQueryParameter("subjectId");
                String productId="";
                if(uri.getQueryParameter("productId")!=null){
                    productId=uri.getQueryParameter("productId");
                }
                // a shelvesId parameter takes the place of productId
                if(uri.getQueryParameter("shelvesId")!=null){
                    productId=uri.getQueryParameter("shelvesId");
                }
                if(subjectId==null){
                    postcard=com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/qmyx/main/exclusive/Activity")
                            .withString("subjectId", "").withString("productId", productId).withString("shelvesId", "");

                }else {
                    postcard=com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/qmyx/main/exclusive/Activity")
                            .withString("subjectId", subjectId).withString("productId", productId).withString("shelvesId", "");

                }

            }else if (url.contains("/qmyx/productDetail/activity")) {
                // If the payload has no id, then id, shelvesId and subjectId are all taken from
                // the query string, with shelvesId and subjectId defaulting to 0.
                id = object.getString("id");
                String shelvesId = object.getString("shelvesId");
                String subjectId = object.getString("subjectId");


                if(TextUtils.isEmpty(id)){
                    Uri uri = Uri.parse(url);

                    id = uri.getQueryParameter("id");
                    shelvesId="0";
                    if(uri.getQueryParameter("shelvesId")!=null){
                        shelvesId=uri.getQueryParameter("shelvesId");
                    }
                    subjectId="0";
                    if(uri.getQueryParameter("subjectId")!=null){
                        subjectId=uri.getQueryParameter("subjectId");
                    }

                }
                Integer subjectIdNum=null;
                // subjectId becomes an Integer when it parses; null or non-numeric text leaves it
                // null. For example, 12 gives 12 and abc gives null.
                try {
                    subjectIdNum=Integer.valueOf(subjectId);
                }catch (Exception e){
                }
                // Opens product detail through JumpUtil and returns, so no postcard is used.
                JumpUtil.INSTANCE.startShopDetail("",id,"",shelvesId,subjectIdNum);
                return;
            } else if (url.contains("/qmyx/main/air/Activity")){

                Uri uri = Uri.parse(url);
                // The goodsId query parameter is sent as the id extra and is null when absent.
                String taskId = uri.getQueryParameter("goodsId");
                postcard=com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/qmyx/main/air/Activity").withString("id", taskId);
            }
            else if (url.equals("/qmyx/orderDetail/Activity")){
                if (!BtnClickUtil.isFastClick(context,this)){
                    return;
                }
                orderId = object.getString("orderId");
                id  = object.getString("id");
                postcard=com.alibaba.android.arouter.launcher.ARouter.getInstance().build(url)
                        .withString("orderId", orderId).withString("id", id);
            }
            else if (url.startsWith("/package") || url.startsWith("/page")){
                // Paths under /package or /page bypass the router and go to the share helper with
                // the path unchanged.
                WeChatShareHelper.launchMiniProgram(context,url);
                return;
            }
            else {
                // Any other route goes through BaseJumpUtil.navigation. Exceptions from it are
                // caught and printed, so the bridge call does not fail.
                try {
                    if (!BtnClickUtil.isFastClick(context,this)){
                        return;
                    }
                    LogUtil.Companion.getInstance().d("==webview url:" + url);
                    BaseJumpUtil.INSTANCE.navigation(context, url);
                } catch (Exception e) {
                    e.printStackTrace();
                }



            }


        }
        // Runs the shared navigation for every branch that set postcard without returning.
        if(postcard!=null){
            postcard.navigation();
        }
        return;

    }


    /**
     * Installs the chrome and page clients, then configures settings; call it after construction
     * and before loading pages. config may be null. A chrome or page client supplied by config
     * replaces the matching default here, together with its progress, geolocation, file-chooser or
     * page-load handling.
     */
    public void initWebView(@Nullable WebViewConfig config) {
        WebChromeClient client;
        if (config != null) {
            final WebChromeClient customChrome = config.getChromeClient();
            // The default chrome client here and the one in the else branch are identical copies,
            // so a change to one must be made to both.
            client = customChrome != null ? customChrome : new WebChromeClient() {
                @Override
                public void onGeolocationPermissionsShowPrompt(String origin,
                                                               GeolocationPermissions.Callback callback) {
                    // Location is granted only when isServerPage accepts the origin. The grant is
                    // not remembered (false), so the check runs on every prompt.
                    callback.invoke(origin, isServerPage(origin), false);
                    super.onGeolocationPermissionsShowPrompt(origin, callback);
                }
                @Override
                public void onHideCustomView() {
                    super.onHideCustomView();
                }
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // 100 hides the bar. Any other value shows it if hidden and sets the progress,
                    // so 40 shows the bar at 40.
                    if (newProgress == 100) {
                        progressBar.setVisibility(GONE);
                    } else {
                        if (progressBar.getVisibility() == GONE)
                            progressBar.setVisibility(VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                    super.onProgressChanged(view, newProgress);
                }
                @Override
                public void onRequestFocus(WebView view) {
                    super.onRequestFocus(view);
                }
                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    super.onShowCustomView(view, callback);
                }
                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    // Keeps the callback for the dialog to answer later. With no dialog, it is
                    // answered with null at once, which cancels the request so the page can ask
                    // again. Returning true tells WebView the app handles the chooser.
                    CustomWebView.this.filePathCallback = filePathCallback;
                    if (fileChooserDialog != null) {
                        fileChooserDialog.show();
                    } else {
                        filePathCallback.onReceiveValue(null);
                    }
                    return true;
                }
            };
        } else {
            client = new WebChromeClient() {
                @Override
                public void onGeolocationPermissionsShowPrompt(String origin,
                                                               GeolocationPermissions.Callback callback) {
                    callback.invoke(origin, isServerPage(origin), false);
                    super.onGeolocationPermissionsShowPrompt(origin, callback);
                }
                @Override
                public void onHideCustomView() {
                    super.onHideCustomView();
                }
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (newProgress == 100) {
                        progressBar.setVisibility(GONE);
                    } else {
                        if (progressBar.getVisibility() == GONE)
                            progressBar.setVisibility(VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                    super.onProgressChanged(view, newProgress);
                }
                @Override
                public void onRequestFocus(WebView view) {
                    super.onRequestFocus(view);
                }
                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    super.onShowCustomView(view, callback);
                }
                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    CustomWebView.this.filePathCallback = filePathCallback;
                    if (fileChooserDialog != null) {
                        fileChooserDialog.show();
                    } else {
                        filePathCallback.onReceiveValue(null);
                    }
                    return true;
                }
            };
        }
        setWebChromeClient(client);

        WebViewClient realWebViewClient;
        if (config != null) {
            final WebViewClient customClient = config.getWebViewClient();

            // The two anonymous page clients mirror each other and should be kept in step;
            // CustomWebViewClient is cast to WebViewClient for setWebViewClient.
            realWebViewClient = customClient != null ? customClient : (WebViewClient)(new CustomWebViewClient() {
                private String currentUrl;

                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                    PageListener listener = CustomWebView.this.listener;
                    if (listener != null) {
                        listener.onResourceLoaded(url);
                    }

                }
                // On finish it tells the listener, lifts the image block set at init, wires image
                // clicks, then calls the page script App.resize with the body height.
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    PageListener listener = CustomWebView.this.listener;
                    if (listener != null) {
                        listener.onPageFinished2(view, url);
                    }

                    if (CustomWebView.this.blockNetworkImage) {
                        // webSettings was assigned by initWebView, which installed this client, so
                        // it is set by the time a page finishes.
                        CustomWebView.this.webSettings.setBlockNetworkImage(false);
                    }

                    CustomWebView.this.injectImageClickScript(view);

                    // Relies on the page defining App.resize; the value passed is the bounding
                    // height of document.body.
                    CustomWebView.this.loadJavascript("javascript:App.resize(document.body.getBoundingClientRect().height)");

                }
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    LogUtil.Companion.getInstance().d("==onPageStarted:" + url);


                    // Records the URL of the load that is starting.
                    this.currentUrl = url;
                    PageListener listener = CustomWebView.this.listener;
                    if (listener != null) {
                        listener.onPageStarted2(view, url);
                    }

                }
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                }
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

                }
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    super.onReceivedSslError(view, handler, error);
                }
                @Nullable
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    return super.shouldInterceptRequest(view, request);
                }
                @Nullable
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    return super.shouldInterceptRequest(view, url);
                }
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return super.shouldOverrideUrlLoading(view, request);
                }
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    LogUtil.Companion.getInstance().d("==shouldOverrideUrlLoading:" + url);

                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
        } else {
            realWebViewClient = (WebViewClient)(new CustomWebViewClient() {
                private String currentUrl;

                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                    PageListener listener = CustomWebView.this.listener;
                    if (listener != null) {
                        listener.onResourceLoaded(url);
                    }

                }
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    PageListener listener = CustomWebView.this.listener;
                    if (listener != null) {
                        listener.onPageFinished2(view, url);
                    }

                    if (CustomWebView.this.blockNetworkImage) {
                        // Same image unblocking as the configured copy; webSettings is already
                        // assigned here.
                        CustomWebView.this.webSettings.setBlockNetworkImage(false);
                    }

                    CustomWebView.this.injectImageClickScript(view);

                    // Same App.resize call as in the other page client.
                    CustomWebView.this.loadJavascript("javascript:App.resize(document.body.getBoundingClientRect().height)");

                }
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    LogUtil.Companion.getInstance().d("==onPageStarted:" + url);

                    this.currentUrl = url;
                    PageListener listener = CustomWebView.this.listener;
                    if (listener != null) {
                        listener.onPageStarted2(view, url);
                    }

                }
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                }
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

                }
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    super.onReceivedSslError(view, handler, error);
                }
                @Nullable
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    return super.shouldInterceptRequest(view, request);
                }
                @Nullable
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    return super.shouldInterceptRequest(view, url);
                }
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    LogUtil.Companion.getInstance().d("==shouldOverrideUrlLoading:" + request.getUrl());
                    return super.shouldOverrideUrlLoading(view, request);
                }
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    LogUtil.Companion.getInstance().d("==shouldOverrideUrlLoading:" + url);
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
        }


        setWebViewClient(realWebViewClient);
        // Starts pages at 50 percent scale.
        setInitialScale(50);
        WebSettings settings = getSettings();
        this.webSettings = settings;
        // Images are blocked only when setNetworkImage(true) ran before this method;
        // onPageFinished lifts the block.
        if (this.blockNetworkImage) {
            settings.setBlockNetworkImage(true);
        }
        this.webSettings.setTextZoom(100);
        this.webSettings.setJavaScriptEnabled(true);
        this.webSettings.setDefaultTextEncodingName("UTF-8");
        this.webSettings.setAllowFileAccess(true);
        this.webSettings.setAllowContentAccess(true);
        this.webSettings.setUseWideViewPort(true);
        // -1 is WebSettings.LOAD_DEFAULT.
        this.webSettings.setCacheMode(-1);
        this.webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        this.webSettings.setLoadWithOverviewMode(true);
        this.webSettings.setDomStorageEnabled(true);
        this.webSettings.setDatabaseEnabled(true);
        this.webSettings.setGeolocationEnabled(true);
        this.webSettings.setBuiltInZoomControls(true);
        this.webSettings.setSupportZoom(false);
        this.webSettings.setDisplayZoomControls(false);
        this.webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // getDir mode 0 is Context.MODE_PRIVATE; this directory holds the geolocation database.
        String cachePath = this.context.getDir("cache", 0).getPath();
        this.webSettings.setGeolocationDatabasePath(cachePath);
        this.webSettings.setDefaultFontSize(18);
        this.webSettings.setMediaPlaybackRequiresUserGesture(true);
        // Lets an https page load some http content under WebView's compatibility rules.
        this.webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        this.webSettings.setAllowUniversalAccessFromFileURLs(false);
        this.requestFocus();
        this.setHorizontalScrollBarEnabled(false);
        this.setVerticalScrollBarEnabled(false);
        // 2 is View.OVER_SCROLL_NEVER.
        this.setOverScrollMode(2);
    }
    /**
     * Implemented by hosts that want the scrollY reported from onOverScrolled.
     */
    public interface OverScrollListener {
        void onOverScroll(int scrollY);
    }
    /**
     * Callbacks forwarded by the default page clients for each resource, page start and page
     * finish.
     */
    public interface PageListener {
        void onResourceLoaded(String url);
        void onPageFinished2(WebView view, String url);
        void onPageStarted2(WebView view, String url);

    }
    /**
     * Runs a javascript: URL through the inherited loadUrl, so the script must carry the
     * javascript: prefix, as in onPageFinished.
     */
    public void loadJavascript(String script) {
        super.loadUrl(script);
    }

    public ValueCallback<Uri> getmUploadMessage() {
        return this.uploadMessage;
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
    /**
     * Forwards only scrollY to the over-scroll listener, after the base handling.
     */
    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        OverScrollListener listener = this.overScrollListener;
        if (listener != null) {
            listener.onOverScroll(scrollY);
        }

    }
    /**
     * Moves the progress bar to the current scroll offset so it stays at the top of the visible
     * area: after scrolling to y 300, the bar is placed at y 300. The cast relies on the
     * AbsoluteLayout parameters set in the constructor.
     */
    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        ProgressBar bar = this.progressBar;
        ViewGroup.LayoutParams params = bar.getLayoutParams();
        AbsoluteLayout.LayoutParams absoluteParams = (AbsoluteLayout.LayoutParams)params;
        absoluteParams.x = scrollX;
        absoluteParams.y = scrollY;
        bar.setLayoutParams(params);
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
    }
    /**
     * While fixedScroll is true, every request is replaced by 0,0, so scrolling by code has no
     * effect until setScroll(false).
     */
    @Override
    public void scrollTo(int x, int y) {
        if (this.fixedScroll) {
            super.scrollTo(0, 0);
        } else {
            super.scrollTo(x, y);
        }

    }
    /**
     * Takes effect only if called before initWebView, which reads the flag when configuring
     * settings.
     */
    public void setNetworkImage(boolean blockNetworkImage) {
        this.blockNetworkImage = blockNetworkImage;
    }
    /**
     * Installs the PageListener that the default page clients notify on each load.
     */
    public void setOnScrollListener(PageListener listener) {

        this.listener = listener;
    }
    /**
     * Installs the listener for onOverScrolled; null stops reporting.
     */
    public void setOveredScroll(OverScrollListener overScrollListener) {
        this.overScrollListener = overScrollListener;
    }
    /**
     * Passing false lets scrollTo move the view to the requested position.
     */
    public void setScroll(boolean fixedScroll) {
        this.fixedScroll = fixedScroll;
    }
    public void setShowPro(boolean show) {

    }
}
