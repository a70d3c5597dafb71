/*
 * Mutable holder for a login result, filled through setters and read through getters. Several
 * accessors use names unlike their fields: getToken/setToken map to accessCode, getCode/setCode to
 * resultCode, and getNumber/setNumber to traceId. resultCode defaults to 0, which equals
 * LoginCodes.CODE_SUCCESS, so an instance never given a code reads as success.
 */
package login;

public class LoginInfo {

    private int resultCode;
    private String msg;
    private String operatorType;
    private String accessCode;
    private String traceId;
    private String mobile;
    /**
     * authCode can be set but has no getter; it shows up only through toString.
     */
    private String authCode;
    private int expiredTime;
    private long timestamp;

    public String getToken() {
        return accessCode;
    }

    public int getExpiredTime() {
        return expiredTime;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMsg() {
        return msg;
    }

    public String getOperatorType() {
        return operatorType;
    }

    public int getCode() {
        return resultCode;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getNumber() {
        return traceId;
    }

    public void setToken(String accessCode) {
        this.accessCode = accessCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setExpiredTime(int expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOperatorType(String operatorType) {
        this.operatorType = operatorType;
    }

    public void setCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setNumber(String traceId) {
        this.traceId = traceId;
    }

    /**
     * Lists all nine fields in declaration order, including accessCode and mobile.
     */
    @Override
    public String toString() {
        return "LoginInfo{" +
                "resultCode=" + resultCode +
                ", msg='" + msg + '\'' +
                ", operatorType='" + operatorType + '\'' +
                ", accessCode='" + accessCode + '\'' +
                ", traceId='" + traceId + '\'' +
                ", mobile='" + mobile + '\'' +
                ", authCode='" + authCode + '\'' +
                ", expiredTime=" + expiredTime +
                ", timestamp=" + timestamp +
                '}';
    }
}
