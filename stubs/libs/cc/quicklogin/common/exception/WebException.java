package cc.quicklogin.common.exception;

/** Stand-in for the carrier quick-login SDK's error type: a code and a message, thrown or passed to callbacks. */
public class WebException extends RuntimeException {
    private final int code;
    private String msg;

    public WebException(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public WebException setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    @Override
    public String getMessage() {
        return msg;
    }

    @Override
    public String toString() {
        return "WebException{code=" + code + ", msg='" + msg + "'}";
    }
}
