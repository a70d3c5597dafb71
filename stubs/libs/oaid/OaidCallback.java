package oaid;

/** Stand-in for the OAID helper's callback used by the carrier quick-login SDK. */
public interface OaidCallback {
    void onOaid(String oaid);
}
