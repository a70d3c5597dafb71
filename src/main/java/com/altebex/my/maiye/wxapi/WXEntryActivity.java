/*
 * Handles WeChat SDK callbacks for this app. An authorization result is routed by its state string
 * into one of three network flows: login, bind or openid fetch. The login flow is a chain.
 * loginWithWechatCode exchanges the code and caches the WeChat token and openid in UserInfoCache.
 * fetchWxUserInfo reads that cache back. loginByUnionId posts the unionid and stores the resulting
 * user. Successful flows set result 2 and broadcast WxApiHolder.loginAction before finishing, and
 * failures set result 0 or show a toast. The loading dialog is shared across the asynchronous
 * callbacks.
 */
package com.altebex.my.maiye.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evsazo.lwblibrary.bean.WXBean;
import com.evsazo.lwblibrary.bean.user.UserInfo;
import com.evsazo.lwblibrary.bean.user.UserInfoCache;
import com.evsazo.lwblibrary.http.HttpCallback;
import com.evsazo.lwblibrary.http.LHttpParams;
import com.evsazo.lwblibrary.http.RequestClient;
import com.evsazo.lwblibrary.utils.ActivityUtil;
import com.evsazo.lwblibrary.utils.LogUtil;
import com.evsazo.lwblibrary.utils.system.PrivateUtils;
import com.evsazo.lwblibrary.utils.toast.TCToastUtils;
import com.evsazo.lwblibrary.widget.dialog.DialogUtils;
import com.evsazo.lwblibrary.wxapi.WxApiHolder;
import com.altebex.my.maiye.view.activity.WelcomeActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.route.AdTracker;
import api.ApiEndpoints;
import report.ReportHelper;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler
 {
    /**
     * Created in onCreate before the SDK intent is handled, so the callbacks that show or dismiss
     * it find it non-null. Only the login flow ever shows it.
     */
    protected Dialog loadingDialog;

    /**
     * Final step of the login chain. It posts a JSON body with the unionid and a fixed platform
     * value to LOGIN. The openId argument is used only as a fallback on the returned user.
     */
    private void loginByUnionId(String unionId, String openId) {
        JSONObject body = new JSONObject();
        body.put("unionid", unionId);
        body.put("platform", "android");
        RequestClient.getInstance(this).postJson(ApiEndpoints.LOGIN, body, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                UserInfo user = JSON.parseObject(object.toJSONString(), UserInfo.class);
                // A status of "3" additionally triggers the registration reports. isAgreePri runs
                // in both branches, so for status "3" it is called twice.
                if("3".equals(user.getStatus())){
                    PrivateUtils.isAgreePri(WXEntryActivity.this);
                    ReportHelper.reportRegister();
                    AdTracker.reportConversion(WXEntryActivity.this, "active_register", 0.0F, 0.0);
                }
                PrivateUtils.isAgreePri(WXEntryActivity.this);
                // When the server returns no openid, the one from the WeChat user-info response is
                // used, so the cached user still carries an openid.
                if (TextUtils.isEmpty(user.getOpenid())) user.setOpenid(openId);
                UserInfoCache.saveAppOpenId(user.getOpenid(), user.getAppOpenid());
                UserInfoCache.saveUserInfo(WXEntryActivity.this, user);
                LogUtil.Companion.d("LoginUseInfo",UserInfoCache.getOpenId(WXEntryActivity.this));
                // Result 2 marks success and the failure paths use 0. The broadcast carries no
                // extras.
                WXEntryActivity.this.setResult(2);
                Intent intent = new Intent();
                intent.setAction(WxApiHolder.loginAction);
                WXEntryActivity.this.sendBroadcast(intent);

                // Dismissal must come before finish(), because dismissLoading does nothing once
                // isFinishing() is true.
                dismissLoading();
                finish();
            }

             @Override
             public void onFinish() {
                 // Dismisses again whatever the outcome. A repeated dismiss of a dialog that is
                 // not showing has no effect.
                 dismissLoading();
             }

             @Override
             public void onFail(String msg) {
                 WXEntryActivity.this.setResult(0);
                 failLogin(msg);
             }
         });
    }
    /**
     * Reads the access token and openid that loginWithWechatCode cached, so it must run after
     * saveWXUserInfo. The dialog is dismissed here only on failure. On success loginByUnionId
     * takes over and dismisses it before finishing.
     */
    private void fetchWxUserInfo() {
        LHttpParams params = new LHttpParams();
        params.put("accessToken", UserInfoCache.getAccessToken(this),new boolean[0]);
        params.put("openid", UserInfoCache.getOpenId(this),new boolean[0]);

        RequestClient.getInstance(this).get(ApiEndpoints.APP_WX_USERINFO, params, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                WXBean bean = JSON.parseObject(object.toJSONString(), WXBean.class);
                UserInfoCache.saveWXLoginData(WXEntryActivity.this, bean);
                // The unionid is read from the raw response, while the openid comes from the
                // parsed bean.
                loginByUnionId(object.getString("unionid"), bean.getOpenid());
            }

            // Left empty so the loading dialog stays up while loginByUnionId runs.
            @Override
            public void onFinish() {

            }

            @Override
            public void onFail(String msg) {
                WXEntryActivity.this.setResult(0);
                failLogin(msg);
            }
        });
    }
    /**
     * Exchanges the code at BIND_WX. On success it caches the user much like the login flow, but
     * it never touches the loading dialog, which this flow does not show. On failure it still
     * broadcasts loginAction, with result 0 and no toast, so receivers get the broadcast either
     * way.
     */
    private void bindWechat(String code) {
        LHttpParams params = new LHttpParams();
        params.put("code", code,new boolean[0]);
        RequestClient.getInstance(this).get(ApiEndpoints.BIND_WX, params, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                UserInfo user = JSON.parseObject(object.toJSONString(), UserInfo.class);
                if("3".equals(user.getStatus())){
                    PrivateUtils.isAgreePri(WXEntryActivity.this);
                    ReportHelper.reportRegister();
                    AdTracker.reportConversion(WXEntryActivity.this, "active_register", 0.0F, 0.0);
                }
                PrivateUtils.isAgreePri(WXEntryActivity.this);
                UserInfoCache.saveUserInfo(WXEntryActivity.this, user);
                UserInfoCache.saveAppOpenId(user.getOpenid(), user.getAppOpenid());
                WXEntryActivity.this.setResult(2);
                Intent intent = new Intent();
                intent.setAction(WxApiHolder.loginAction);
                WXEntryActivity.this.sendBroadcast(intent);
                finish();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFail(String msg) {
                WXEntryActivity.this.setResult(0);
                Intent intent = new Intent();
                intent.setAction(WxApiHolder.loginAction);
                WXEntryActivity.this.sendBroadcast(intent);
                msg.isEmpty();
                finish();
            }
        });
    }
    /**
     * Calls the same token endpoint as the login flow but keeps only the openid, then reports
     * success.
     */
    private void fetchOpenId(String code) {
        LHttpParams params = new LHttpParams();
        params.put("code", code,new boolean[0]);
        RequestClient.getInstance(this).get(ApiEndpoints.APP_WX_TOKEN, params, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                String openid = "";
                try {
                    JSONObject userFields = null;
                    // A non-null "user" field means the fields are nested under it; otherwise they
                    // sit at the top level. For example, {"user":{"openid":"a"}} yields "a" and
                    // {"openid":"b"} yields "b".
                    if(object.getString("user")!=null){
                        userFields = object.getJSONObject("user");
                    }else{
                        userFields = object;
                    }
                    openid = userFields.getString("openid");
                }catch (Exception e){
                    e.printStackTrace();
                }
                UserInfoCache.saveOpenId(WXEntryActivity.this, openid);
                WXEntryActivity.this.setResult(2);
                Intent intent = new Intent();
                intent.setAction(WxApiHolder.loginAction);
                WXEntryActivity.this.sendBroadcast(intent);
                finish();
            }
            @Override
            public void onFinish() {
            }
            @Override
            public void onFail(String msg) {
                WXEntryActivity.this.setResult(0);
                Intent intent = new Intent();
                intent.setAction(WxApiHolder.loginAction);
                WXEntryActivity.this.sendBroadcast(intent);
                msg.isEmpty();
                finish();
            }
        });
    }

    /**
     * First step of the login chain. It shows the loading dialog, exchanges the code, and caches
     * the token and openid that fetchWxUserInfo later reads.
     */
    private void loginWithWechatCode(String code, String state) {
        LHttpParams params = new LHttpParams();
        params.put("code", code,new boolean[0]);
        showLoading();
        RequestClient.getInstance(this).get(ApiEndpoints.APP_WX_TOKEN, params, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                // Uses the same nested-or-flat rule as fetchOpenId.
                if(object.getString("user")!=null){
                    UserInfoCache.saveWXUserInfo(WXEntryActivity.this, object.getJSONObject("user"));
                }else{
                    UserInfoCache.saveWXUserInfo(WXEntryActivity.this, object);
                }
                // The state is passed through from onResp. "diandi_wx_login" continues to the
                // user-info request, and any other value ends immediately with success.
                if(state.equals("diandi_wx_login")){
                    fetchWxUserInfo();
                }else{
                    WXEntryActivity.this.setResult(2);
                    Intent intent = new Intent();
                    intent.setAction(WxApiHolder.loginAction);
                    WXEntryActivity.this.sendBroadcast(intent);
                    dismissLoading();
                    finish();
                }
            }
            // Empty so the dialog stays shown into fetchWxUserInfo.
            @Override
            public void onFinish() {

            }
            @Override
            public void onFail(String msg) {
                failLogin(msg);
            }
        });
    }

    /** Shows the server's message, or a generic login error toast when it is empty, then closes. */
    private void failLogin(String msg) {
        TCToastUtils.showToast(this, msg.isEmpty() ? "登录异常！" : msg);
        dismissLoading();
        finish();
    }

    /**
     * Guards against a missing dialog or a finishing activity. Any exception from dismiss is
     * printed and swallowed.
     */
    public void dismissLoading() {
        try {
            if(null != loadingDialog && !isFinishing()) {
                loadingDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if the activity is already finishing.
     */
    public void showLoading() {
        if(null != loadingDialog && !isFinishing()){
            loadingDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * The dialog is built before handleIntent, because handleIntent dispatches into onReq or
     * onResp, which may start a flow that calls showLoading.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadingDialog = DialogUtils.createLoadingDialog(this, "数据加载中...");
        // With no API instance, the intent is ignored, and the activity stays open unless the
        // check below finishes it.
        if(getIntent()!=null && WxApiHolder.api!=null) {
            WxApiHolder.api.handleIntent(getIntent(), this);
        }

        // This runs after handleIntent, so a request may already be in flight. Its callbacks still
        // run, but showLoading and dismissLoading do nothing once finish() has been called here.
        if(!ActivityUtil.INSTANCE.hasActivity("MainActivity") && ActivityUtil.INSTANCE.getActivities().size()==1){
            // MainActivity不存在且Activity栈中只有当前Activity时，先进入启动页
            dismissLoading();
            Intent welcomeIntent = new Intent(WXEntryActivity.this,WelcomeActivity.class);
            startActivity(welcomeIntent);
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return the new intent before it is dispatched.
        setIntent(intent);
        if(getIntent()!=null && WxApiHolder.api!=null) {
            WxApiHolder.api.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests are only logged, and the activity does not finish here.
        LogUtil.Companion.d("WXTest","onReq OK getType = " + (baseReq == null ? "" : baseReq.getType()));
    }
    @Override
    public void onResp(BaseResp baseResp) {
        LogUtil.Companion.d("WXTest","onResp OK errCode = " + baseResp.errCode);
        switch (baseResp.errCode) {
            // Denial and cancel show a toast and finish without setting a result or sending a
            // broadcast.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                LogUtil.Companion.d("WXTest","onResp ERR_AUTH_DENIED");
                TCToastUtils.showToast(this, "拒绝登录");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                LogUtil.Companion.d("WXTest","onResp ERR_USER_CANCEL ");
                TCToastUtils.showToast(this, "取消授权");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                LogUtil.Companion.d("WXTest","onResp OK");
                // Successful responses that are not authorization responses, such as mini-program
                // launches, just finish.
                if (baseResp instanceof SendAuth.Resp) {
                    SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                    // 用户同意
                    String code = resp.code;
                    String state = resp.state;
                    LogUtil.Companion.d("WXTest","onResp code received");
                    // A state matching none of the three values starts no request and does not
                    // finish the activity here.
                    if(state.equals("diandi_wx_login")){
                        loginWithWechatCode(code, state);
                    }else if(state.equals("diandi_wx_bind")){
                        bindWechat(code);
                    }else if(state.equals("diandi_wx_openid")){
                        fetchOpenId(code);
                    }
                }else{
                    finish();
                }
                break;
            default:
                LogUtil.Companion.d("WXTest","onResp default errCode " + baseResp.errCode);
                // Any other error code is shown raw in the toast.
                TCToastUtils.showToast(this, "default code:" + baseResp.errCode);
                finish();
                break;
        }

        // Runs after the switch whatever errCode was, so finish() may already have been called
        // there. The cast relies on the type check above it.
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) { //微信小程序回调
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData = launchMiniProgramResp.extMsg;
            LogUtil.Companion.d("WXTest", "extraData:" + extraData);
            finish();
        }
    }
}
