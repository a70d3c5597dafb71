package model;

/** Stand-in for the carrier quick-login SDK's per-operator prefetch state: the operator configs and each one's code and message. */
public class OperatorInfo {
    private Object cmConfig, cuConfig, ctConfig;
    private int cmCode, cuCode, ctCode;
    private String cmMsg, cuMsg, ctMsg;

    public Object getCmConfig() { return cmConfig; }
    public Object getCuConfig() { return cuConfig; }
    public Object getCtConfig() { return ctConfig; }
    public void setCmCode(int code) { cmCode = code; }
    public void setCmMsg(String msg) { cmMsg = msg; }
    public void setCuCode(int code) { cuCode = code; }
    public void setCuMsg(String msg) { cuMsg = msg; }
    public void setCtCode(int code) { ctCode = code; }
    public void setCtMsg(String msg) { ctMsg = msg; }

    @Override
    public String toString() {
        return "OperatorInfo{cm=" + cmCode + "/" + cmMsg + ", cu=" + cuCode + "/" + cuMsg + ", ct=" + ctCode + "/" + ctMsg + "}";
    }
}
