package operator;

/** Stand-in for the carrier quick-login SDK's operator names: 1 CM, 2 CU, 3 CT, anything else "UNKNOWN". */
public class OperatorCodes {
    public static String nameOf(int type) {
        switch (type) {
            case 1: return "CM";
            case 2: return "CU";
            case 3: return "CT";
            default: return "UNKNOWN";
        }
    }
}
