/*
 * Holds result codes for login steps; zero marks success.
 */
package login;

public class LoginCodes {

    /**
     * 执行过程中成功回调状态码
     */
    public static final int CODE_SUCCESS = 0;

}
