/*
 * Holds three shared string constants that serve as action identifiers elsewhere in the app.
 */
package app.glide;

public class AppActions {

    /**
     * Exit the app.
     */
    public static String EXIT_APP_ACTION = "qmyx.exit.app";

    public static String UNNOTI_APP_ACTION = "qmyx.unnoti.app";

    public static String CHAT_SESSION_ACTION = "qmyx.chat.session";
}
