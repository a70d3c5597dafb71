package server;

/** The endpoints of the buying jobs. */
final class BuyingApi {
    private BuyingApi() {
    }

    static void register(Server s) {
    }
}
