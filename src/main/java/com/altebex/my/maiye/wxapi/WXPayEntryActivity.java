/*
 * Receives WeChat payment results and reports them. It broadcasts on WxApiHolder.playAction with a
 * "status" extra of 0 for success or -1 for user cancel, then finishes and shows a toast.
 */
package com.altebex.my.maiye.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evsazo.lwblibrary.utils.toast.TCToastUtils;
import com.evsazo.lwblibrary.wxapi.WxApiHolder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an API instance or intent, nothing is dispatched and the activity stays open.
        if(WxApiHolder.api!=null && getIntent()!=null) {
            WxApiHolder.api.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WxApiHolder.getApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @SuppressLint("LongLogTag")
    @Override
    public void onResp(BaseResp resp) {
        // Only payment responses are handled, and any other type leaves the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                // The SDK codes here are 0 for success, -1 for error and -2 for cancel. Any other
                // code matches no case.
                case 0:
                    Intent intent = new Intent();
                    intent.setAction(WxApiHolder.playAction);
                    intent.putExtra("status", 0);
                    WXPayEntryActivity.this.sendBroadcast(intent);
                    finish();
                    TCToastUtils.showToast(this, "支付成功");
                    break;
                // Errors send no broadcast, so listeners hear only of success or cancel.
                case -1: //错误
                    finish();
                    TCToastUtils.showToast(this, "支付失败");
                    break;
                case -2: //用户取消
                    Intent cancelIntent = new Intent();
                    cancelIntent.setAction(WxApiHolder.playAction);
                    // The extra -1 here means cancel, not the SDK's -1 error code.
                    cancelIntent.putExtra("status", -1);
                    WXPayEntryActivity.this.sendBroadcast(cancelIntent);
                    finish();
                    TCToastUtils.showToast(this, "支付取消");
                    break;
            }

        }
    }
}
