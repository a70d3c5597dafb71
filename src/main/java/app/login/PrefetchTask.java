/*
 * Runs on PreLoginManager's single executor thread when a token needs its number looked up. It
 * builds OperatorInfo for the operator, starts one fetch for each CM, CU or CT config that is
 * present, all with one shared PrefetchCallback, and marks the rest with code 1 and a message.
 * Results come back through the callback, which dispatches them to the manager.
 */
package app.login;

import cc.quicklogin.sdk.open.OperatorType;

import log.Logger;

import model.OperatorInfo;

import fetcher.CmccFetcher;
import fetcher.CtFetcher;
import fetcher.CuFetcher;
import fetcher.OperatorInfoFactory;

/**
 * 预取号任务执行
 */
class PrefetchTask implements Runnable {

    /**
     * Token data captured in onTokenReceived and passed unchanged to dispatchResult by
     * PrefetchCallback.
     */
    final String token;
    final String mobile;
    final String authCode;
    final int expiredTime;
    final String operatorAppId;
    final OperatorType operatorType;
    final long startTime;
    final PreLoginManager manager;

    /**
     * requestId is stored as authCode, and opToken as operatorAppId.
     */
    PrefetchTask(PreLoginManager manager, OperatorType operatorType, long startTime, String token, String mobile, String requestId, int expiredTime, String opToken) {
        this.manager = manager;
        this.operatorType = operatorType;
        this.startTime = startTime;
        this.token = token;
        this.mobile = mobile;
        this.authCode = requestId;
        this.expiredTime = expiredTime;
        this.operatorAppId = opToken;
    }

    @Override
    public void run() {
        // OperatorInfoFactory decides which operator configs are present, and each present config
        // starts one fetch.
        OperatorInfo result = OperatorInfoFactory.create(manager.context, manager.appKey, operatorType);
        // One callback is shared, so each fetcher that starts dispatches its own result through
        // it.
        PrefetchCallback tokenListener = new PrefetchCallback(this, result);
        Logger.logDebug("operatorInfo==" + result);
        if (result.getCmConfig() != null) {
            new CmccFetcher().fetch(manager.context, result.getCmConfig(), tokenListener);
        } else {
            result.setCmCode(1);
            result.setCmMsg("暂不支持中国移动");
        }
        //需要执行联通预取号
        if (result.getCuConfig() != null) {
            new CuFetcher().fetch(manager.context, result.getCuConfig(), tokenListener);
        } else {
            result.setCuCode(1);
            result.setCuMsg("暂不支持中国联通");
        }
        //需要执行电信预取号
        if (result.getCtConfig() != null) {
            new CtFetcher().fetch(manager.context, result.getCtConfig(), tokenListener);
        } else {
            result.setCtCode(1);
            result.setCtMsg("暂不支持中国电信");
        }
    }
}
