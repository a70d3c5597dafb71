package pay;

/**
 * Purchase reporting for ad attribution (order submitted, order paid). The attribution SDKs are stand-ins that report
 * nowhere, so there is nothing to send.
 */
public class PayUtil {
    private PayUtil() {
    }

    public static void onOrderSubmit(double amount) {
    }

    public static void onPaySuccess(double amount) {
    }
}
