/*
 * Receives the number lookup from each operator fetcher that PrefetchTask starts, and turns it
 * into a success through PreLoginManager.dispatchResult, using the token data the task captured. A
 * failed lookup is recorded on the shared OperatorInfo and is still dispatched, only without the
 * looked-up number.
 */
package app.login;

import cc.quicklogin.sdk.open.OperatorType;

import log.Logger;

import model.OperatorInfo;

import sdk.OperatorCallback;

/**
 * 封装预取号的回调处理
 */
class PrefetchCallback implements OperatorCallback {

    /**
     * Supplies the token, mobile, auth code, expiry, app id and start time passed on with each
     * result.
     */
    final PrefetchTask task;
    /**
     * Shared with PrefetchTask, which marks operators without a config on the same object.
     */
    final OperatorInfo operatorInfo;

    PrefetchCallback(PrefetchTask task, OperatorInfo operatorInfo) {
        this.task = task;
        this.operatorInfo = operatorInfo;
    }

    /**
     * @param operatorType 运营商类型
     * @param resultCode   获取结果码
     * @param msg          说明信息
     * @param mobile       手机号
     */

    @Override
    public void onResult(OperatorType operatorType, int resultCode, String msg, String mobile) {
        // Elapsed time is measured from the start of the round in PreLoginManager.
        Logger.logDebug("运营商：" + operatorType + "，耗时：" + (System.currentTimeMillis() - task.startTime) + "毫秒");
        // Each operator maps to type 1, 2 or 3 for dispatchResult, and other operator values match
        // no case and dispatch nothing. A failure sets code 1 and the message, then dispatches
        // with a null masked phone, so resolveNumber works from the earlier mobile alone.
        switch (operatorType) {
            case CM:
                if (resultCode == 0) {
                    task.manager.dispatchResult(1, task.token, mobile, task.mobile, task.authCode, task.expiredTime, task.operatorAppId);
                } else {
                    operatorInfo.setCmCode(1);
                    operatorInfo.setCmMsg(msg);
                    task.manager.dispatchResult(1, task.token, null, task.mobile, task.authCode, task.expiredTime, task.operatorAppId);
                }
                break;
            case CU:
                if (resultCode == 0) {
                    task.manager.dispatchResult(2, task.token, mobile, task.mobile, task.authCode, task.expiredTime, task.operatorAppId);
                } else {
                    operatorInfo.setCuCode(1);
                    operatorInfo.setCuMsg(msg);
                    task.manager.dispatchResult(2, task.token, null, task.mobile, task.authCode, task.expiredTime, task.operatorAppId);
                }
                break;
            case CT:
                if (resultCode == 0) {
                    task.manager.dispatchResult(3, task.token, mobile, task.mobile, task.authCode, task.expiredTime, task.operatorAppId);
                } else {
                    operatorInfo.setCtCode(1);
                    operatorInfo.setCtMsg(msg);
                    task.manager.dispatchResult(3, task.token, null, task.mobile, task.authCode, task.expiredTime, task.operatorAppId);
                }
                break;
        }
    }
}
