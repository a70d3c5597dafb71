package cc.quicklogin.sdk.open;

/** Stand-in for the carrier quick-login SDK's operator enum (1 China Mobile, 2 China Unicom, 3 China Telecom, 0 none). */
public enum OperatorType {
    UNKNOWN(0), CM(1), CU(2), CT(3);

    private final int type;

    OperatorType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
