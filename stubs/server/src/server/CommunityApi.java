package server;

/** The endpoints of the community jobs. */
final class CommunityApi {
    private CommunityApi() {
    }

    static void register(Server s) {
    }
}
