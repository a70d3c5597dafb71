package server;

/** The endpoints of the mall jobs. */
final class MallApi {
    private MallApi() {
    }

    static void register(Server s) {
    }
}
