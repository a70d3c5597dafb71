/*
 * Holds the result of one HttpClient call: the body, which is the first line of a 200 response,
 * and the raw Set-Cookie header value. Either field may be null.
 */
package httpclient;

public class HttpClientResponse {

    String body;
    String cookie;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    @Override
    public String toString() {
        return "HttpClientResponse{" +
                "body='" + body + '\'' +
                ", cookie='" + cookie + '\'' +
                '}';
    }

}
