/*
 * Builds WeChat OpenSDK requests (mini-program cards, text, webpages, login authorization,
 * mini-program launches and payments) and hands each one to the shared API object from WxApiHolder
 * through sendReq. Each sending method shows a toast and returns when WeChat is not installed, so
 * nothing is sent in that case. Most of them also return silently on null input.
 * shareMiniProgramWithImage can first download and shrink a remote image, so its send happens
 * later inside a callback; every failure on that path falls back to a thumbnail drawn from a
 * bundled drawable. shareMiniProgram and launchMiniProgram choose between the preview and release
 * mini-program from AppConfig's debug flag and a stored api-status string.
 */
package com.evsazo.lwblibrary.wxapi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.evsazo.lwblibrary.R;
import com.evsazo.lwblibrary.bean.PayReponse;
import com.evsazo.lwblibrary.bean.user.UserInfoCache;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.utils.FileDownloader;
import com.evsazo.lwblibrary.utils.LogUtil;
import com.evsazo.lwblibrary.utils.Recycler;
import com.evsazo.lwblibrary.utils.file.FileUtil;
import com.evsazo.lwblibrary.utils.shared.MySharedPrences;
import com.evsazo.lwblibrary.utils.toast.TCToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.ByteArrayOutputStream;
import java.io.File;

import app.glide.AppConfig;

import top.zibin.luban.OnCompressListener;

public class WeChatShareHelper {

    /**
     * Mini-program page paths that callers can pass as a path argument. They are public and
     * non-final, so any code can reassign them.
     */
    public static String signInPagePath = "pages/qd/qd";
    public static String memberWebviewPath = "pages/member/webview";
    public static String homePagePath ="pages/home/home";

    /**
     * Draws the drawable at its intrinsic size onto a new bitmap. A non-opaque drawable gets
     * ARGB_8888 to keep its alpha, and an opaque one gets the smaller RGB_565. The drawable must
     * report a positive intrinsic width and height, because Bitmap.createBitmap rejects sizes of
     * zero or less.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Fallback thumbnail: the bundled share logo, rasterized and PNG-encoded again on every call
     * rather than cached.
     */
    private static byte[] getDefaultShareThumb(Context context) {
        Drawable mDrawable = context.getResources().getDrawable(R.drawable.icon_wx_share_logo);
        Bitmap bitmap = drawableToBitmap(mDrawable);
        return bitmapToPngBytes(bitmap);
    }

    //将bitmap转换成byte
    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect; the output size depends only on
        // the pixels.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        Recycler.close(baos);
        return bytes;
    }

    /**
     *
     * 分享小程序
     */
    public static void shareMiniProgramWithImage(Activity context, String webpageUrl, String title, String imageUrl,int mType) {
        LogUtil.Companion.d("startWeChatShareMiniSession", "imageUrl = " + imageUrl);
        // A null activity or path ends the call silently. An empty path passes this check.
        if (context == null || webpageUrl == null) {
            return;
        }

        if (!WxApiHolder.getApi().isWXAppInstalled()) {
            TCToastUtils.showToast(context, "你没有安装微信");
            return;
        }

        WXMiniProgramObject mMIniProgramObj = new WXMiniProgramObject();
        // The card's webpageUrl is fixed, while the caller's webpageUrl argument becomes the
        // mini-program path below. An mType of -1 selects the release build, and any other value
        // is used as the type unchanged.
        mMIniProgramObj.webpageUrl = "https://www.mall.example/";

        /**
         * WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE	正式版
         * WXMiniProgramObject.MINIPTOGRAM_TYPE_TEST	开发版
         * WXMiniProgramObject.MINIPTOGRAM_TYPE_PREVIEW	体验版
         */
        mMIniProgramObj.miniprogramType = mType == -1 ?WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE : mType;
        mMIniProgramObj.userName = "gh_your_mini_program_id";  //小程序原始id
        mMIniProgramObj.path = webpageUrl;            // 小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(mMIniProgramObj);
        // A null or empty title falls back to the default title text.
        msg.title = TextUtils.isEmpty(title)?"买嘢":title;                                // 小程序消息title
        msg.description = "小程序详情";                                               // 小程序消息desc
        // With an image URL, the send is deferred to the download callback, so this method returns
        // before anything reaches WeChat. Without one, the default logo is sent at once.
        if (!TextUtils.isEmpty(imageUrl)) {
            FileDownloader.download(context, imageUrl, (path,isSuccess,way) -> {
                resizeAndSendMiniProgram(context, msg, path,isSuccess,way);
            });
        } else {
            sendMiniProgramMessage(msg, getDefaultShareThumb(context));        // 小程序消息thumbData
        }
    }

    /**
     * When isSuccess is false, the downloaded path is ignored and the default logo is sent.
     */
    private static void resizeAndSendMiniProgram(Activity context, WXMediaMessage msg, String path,boolean isSuccess,int way) {
        if (isSuccess) {
            // Passes the downloaded file to BitmapUtil.resizeImage with 128 as its size argument.
            // Each callback below, apart from onStart, ends in one sendMiniProgramMessage call.
            BitmapUtil.resizeImage(context, path, 128, new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    byte[] imgData = FileUtil.getFileBytes(file.getAbsolutePath());
                    // If the compressed file cannot be read, the default logo is sent instead of a
                    // message with no thumbnail.
                    if (imgData == null) {
                        sendMiniProgramMessage(msg, getDefaultShareThumb(context));
                    } else {
                        sendMiniProgramMessage(msg, imgData);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    sendMiniProgramMessage(msg, getDefaultShareThumb(context));
                }
            });
        } else {
            sendMiniProgramMessage(msg, getDefaultShareThumb(context));
        }
    }

    /**
     * 分享小程序
     *
     * @param webpageUrl miniProgram的path
     */
    public static void shareMiniProgram(Activity context, String webpageUrl) {
        if (context == null || webpageUrl == null) {
            return;
        }

        if (!WxApiHolder.getApi().isWXAppInstalled()) {
            TCToastUtils.showToast(context, "你没有安装微信");
            return;
        }

        WXMiniProgramObject mMIniProgramObj = new WXMiniProgramObject();
        mMIniProgramObj.webpageUrl = "https://www.mall.example/";

        /**
         * WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE	正式版
         * WXMiniProgramObject.MINIPTOGRAM_TYPE_TEST	开发版
         * WXMiniProgramObject.MINIPTOGRAM_TYPE_PREVIEW	体验版
         */
        if (AppConfig.getInstance().isDebug() && !"3".equals(MySharedPrences.getString(AppConfig.getInstance().getContext(), "app_api_status", "0"))) {
            mMIniProgramObj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;
        } else {
            mMIniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        }
        mMIniProgramObj.userName = "gh_your_mini_program_id";  //小程序原始id
        mMIniProgramObj.path = webpageUrl;            // 小程序页面路径

        WXMediaMessage msg = new WXMediaMessage(mMIniProgramObj);
        msg.title = "买嘢";                                // 小程序消息title
        msg.description = "小程序详情";                                               // 小程序消息desc
        // Unlike shareMiniProgramWithImage, this always uses the bundled logo and a fixed title,
        // and it sends synchronously. It builds the same request that sendMiniProgramMessage does.
        msg.thumbData = getDefaultShareThumb(context);                      // 小程序消息thumbData

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // This is the same fixed transaction tag as in sendMiniProgramMessage, so every
        // mini-program share response carries this one tag.
        req.transaction = "bcfa_miniProgram";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        WxApiHolder.getApi().sendReq(req);
    }

    /**
     * Sets the thumbnail on the already built message (mutating it) and sends it to a chat
     * session. It is the single send point for both the immediate and the deferred paths of
     * shareMiniProgramWithImage.
     */
    private static void sendMiniProgramMessage(WXMediaMessage msg, byte[] thumbData) {

        msg.thumbData = thumbData;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "bcfa_miniProgram" ;
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        WxApiHolder.getApi().sendReq(req);
    }

    /**
     * 微信授权
     */
    public static void sendAuthRequest(Activity context, String state) {
        // There is no null check on context or state. state is copied unchanged into the request,
        // which asks for the snsapi_userinfo scope.
        if (!WxApiHolder.getApi().isWXAppInstalled()) {
            TCToastUtils.showToast(context, "你没有安装微信");
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = state;

        WxApiHolder.getApi().sendReq(req);
    }

    /**
     * 分享文本
     */
    public static void shareText(Activity context, String text) {

        if (context == null || text == null) {
            return;
        }

        if (!WxApiHolder.getApi().isWXAppInstalled()) {
            TCToastUtils.showToast(context, "你没有安装微信");
            return;
        }

        // 初始化一个WXTextObject对象
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        // 用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        // The text doubles as the message description.
        msg.description = text;

        // 构造一个Massage
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A millisecond timestamp gives each text share its own transaction value, unless two
        // calls fall in the same millisecond.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        WxApiHolder.getApi().sendReq(req);
    }

    /**
     * 分享网页
     */
    public static void shareWebpage(Activity context, String webpageUrl,int mtype) {
        if (context == null || webpageUrl == null) {
            return;
        }
        if (!WxApiHolder.getApi().isWXAppInstalled()) {
            TCToastUtils.showToast(context, "你没有安装微信");
            return;
        }

        //初始化一个WXWebpageObject对象
        WXWebpageObject webpageObject = new WXWebpageObject();
        //填写网页的url
        webpageObject.webpageUrl = webpageUrl;
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        //设置文本
        msg.title = "标题";
        // The passed URL is the shared link and also appears as description text.
        msg.description = webpageUrl;

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //发送的数据对象
        req.message = msg;
        //发送到聊天界面 —— WXSceneSession, 发送到朋友圈 — WXSceneTimeline , 添加到微信收藏 — WXSceneFavorite
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        // The request goes to the timeline scene set above, with a fixed title and the URL as
        // description, and the cached openId is attached as userOpenId.
        req.userOpenId = UserInfoCache.getOpenId(context);
        //调用api接口，发送数据到微信
        WxApiHolder.getApi().sendReq(req);
    }


    /**
     * 拉取小程序
     */
    public static void launchMiniProgram(Context context, String path) {
        if (!WxApiHolder.getApi().isWXAppInstalled()) {//判断是否安装微信
            TCToastUtils.showToast(context, "请先安装微信APP");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "gh_your_mini_program_id"; // 填小程序原始id
        String launchPath;
        // path must be non-null. The code appends userId (only when the cached id is non-zero) and
        // then channelType=android, joining with & if the path already has a query and with ?
        // otherwise. For example, "pages/home/home" with userId 42 becomes
        // "pages/home/home?userId=42&channelType=android".
        if(path.contains("?")) {
            launchPath = UserInfoCache.getUserId(context)!= 0 ? path+"&userId="+UserInfoCache.getUserId(context)+"&channelType=android" :  path+"&channelType=android";
        } else {
            launchPath = UserInfoCache.getUserId(context)!= 0? path+"?userId="+UserInfoCache.getUserId(context)+"&channelType=android" :  path+"?channelType=android";
        }
        req.path = launchPath;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // Same preview-or-release rule as in shareMiniProgram.
        req.miniprogramType = AppConfig.getInstance().isDebug() && !"3".equals(MySharedPrences.getString(AppConfig.getInstance().getContext(), "app_api_status", "0")) ? WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW : WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        WxApiHolder.getApi().sendReq(req);
    }

    /**
     * 发起微信支付
     */
    public static void sendPayRequest(Activity context, PayReponse reponse) {
        if (context == null || reponse == null) {
            return;
        }
        // A response whose appid differs from WxApiHolder.appId is dropped silently. This check
        // comes before the install check, so no toast appears in that case.
        if (!WxApiHolder.appId.equals(reponse.getAppid())) {
            return;
        }
        if (!WxApiHolder.getApi().isWXAppInstalled()) {
            TCToastUtils.showToast(context, "你没有安装微信");
            return;
        }
        // The signed fields are copied unchanged from the server response. appId comes from
        // WxApiHolder and equals the response's value by the check above.
        PayReq request = new PayReq();
        request.appId = WxApiHolder.appId;
        request.partnerId = reponse.getPartnerid();
        request.prepayId = reponse.getPrepayid();
        request.nonceStr = reponse.getNoncestr();
        request.timeStamp = reponse.getTimestamp();
        request.packageValue = reponse.getPackageValue();
        request.sign = reponse.getSign();
        WxApiHolder.getApi().sendReq(request);
    }
}
