package protocol;

/** Reports a new registration to the carrier/attribution protocol; its SDKs are stand-ins that report nowhere. */
public class ProtocolHelper {
    private ProtocolHelper() {
    }

    public static void report() {
    }
}
