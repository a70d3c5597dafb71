package core;

import cc.quicklogin.common.exception.WebException;

/** Stand-in for the carrier quick-login SDK's error table (also imported as error.ErrorCodes / errors.ErrorCodes). */
public class ErrorCodes {
    public static final WebException SUCCESS = new WebException(0, "成功");
    public static final WebException FAILURE = new WebException(1, "失败");
    public static final WebException KEY_MISSING = new WebException(2, "key未设置");
    public static final WebException TIMEOUT = new WebException(3, "预取号超时");
    public static final WebException NETWORK_UNAVAILABLE = new WebException(4, "网络不可用");
    public static final WebException NOT_SUPPORTED = new WebException(5, "一键登录不可用");
    public static final WebException FEATURE_DISABLED = new WebException(6, "一键登录已关闭");
    public static final WebException USER_CANCEL = new WebException(7, "用户取消");
    public static final WebException SENSITIVE_INFO = new WebException(8, "敏感信息");
    public static final WebException TERMINATED = new WebException(9, "已终止");
    public static final WebException CU_RETRY = new WebException(10, "联通重试");
    public static final WebException REQUEST_FAILED = new WebException(11, "网络请求失败");
    public static final WebException HOST_UNREACHABLE = new WebException(12, "主机不可达");
    public static final WebException EXCEPTION = new WebException(13, "异常");
}
