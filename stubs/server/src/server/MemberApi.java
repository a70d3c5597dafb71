package server;

/** The endpoints of the member jobs. */
final class MemberApi {
    private MemberApi() {
    }

    static void register(Server s) {
    }
}
