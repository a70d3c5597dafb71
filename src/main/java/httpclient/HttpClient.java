/*
 * Sends one HTTP or HTTPS request through HttpURLConnection and returns the first line of a 200
 * response body together with its Set-Cookie header. A process-wide singleton holds the
 * application context, used for the connectivity check, and a 5 second timeout. execute adapts an
 * HttpRequest and request omits headers. Both call doRequest, which puts GET data in the URL or
 * other data in the body, can bind the connection to a given Network, follows a 302 with a new
 * GET, and turns every failure into a REQUEST_FAILED or HOST_UNREACHABLE error.
 */
package httpclient;

import android.content.Context;
import android.net.Network;
import android.os.Build;
import android.text.TextUtils;

import cc.quicklogin.common.exception.WebException;

import log.Logger;
import log.NetworkUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpClient {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile HttpClient instance;

    private Context context;
    /**
     * Used for both the connect and the read timeout, in milliseconds.
     */
    private int timeoutMillis = 5000;

    // 这些主机的证书域名校验一律不通过
    private final static String[] noVerifyHosts = new String[0];

    private HttpClient(Context context) {
        // Keeps the application context so the singleton does not hold on to a short-lived context
        // passed by the caller.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static HttpClient getInstance(Context context) {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient(context);
                }
            }
        }
        return instance;
    }

    /**
     * For a JSONObject, joins each key and its URL-encoded UTF-8 value as key=value pairs
     * separated by &. Keys are not encoded and their order follows the JSONObject iterator. Any
     * other object is used through toString unchanged. Example: {"a":"x y","b":1} gives a=x+y&b=1.
     */
    private String buildQueryString(Object params) {
        String queryString = "";
        if (params instanceof JSONObject) {
            Iterator<String> it = ((JSONObject) params).keys();
            while (it.hasNext()) {
                String key = it.next();
                try {
                    // A value that fails to read or encode is skipped with its stack trace
                    // printed, and the remaining pairs are still added.
                    queryString += String.format("%s=%s&", key, URLEncoder.encode(((JSONObject) params).get(key).toString(), "utf-8"));
                } catch (JSONException | UnsupportedEncodingException ex) {
                    ex.printStackTrace();
                }
            }
            // Drops the trailing & left by the loop; an empty object yields an empty string.
            if (queryString.length() > 0) {
                queryString = queryString.substring(0, queryString.length() - 1);
            }
        } else {
            queryString = params.toString();
        }
        return queryString;
    }

    public HttpClientResponse execute(Network network, HttpRequest request) {
        // Any request that is not GET is sent as POST, and isFormEncoded chooses between a form
        // body and a JSON body.
        String method = request.isGet() ? "get" : "post";
        String contentType = request.isFormEncoded() ? "application/x-www-form-urlencoded" : "application/json";
        return doRequest(network, request.getUrl(), method, request.getHeaders(), request.getData(), request.getHost(), contentType);
    }

    public HttpClientResponse request(Network network, String url, String method, Object data, String host, String contentType) {
        return doRequest(network, url, method, null, data, host, contentType);
    }

    public HttpClientResponse doRequest(Network network, String url, String method, Map<String, String> header,
                                        Object data, String host, String contentType) {
        HttpURLConnection connection = null;
        try {
            // Fails before anything is built when NetworkUtils reports no usable network; the
            // catch block below rethrows this as REQUEST_FAILED with the same message.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                throw core.ErrorCodes.REQUEST_FAILED.setMsg("网络请求失败，当前无可用网络！");
            }
            long startTime = System.currentTimeMillis();
            String requestBody = "";
            if (data != null) {
                if ("get".equalsIgnoreCase(method)) {
                    String queryString = buildQueryString(data);
                    if (url.contains("?")) {
                        if (url.contains("=")) {
                            url = url + "&" + queryString;
                        } else {
                            url = url.substring(0, url.lastIndexOf("?") + 1) + queryString;
                        }
                    } else {
                        url = url + "?" + queryString;
                    }
                } else {
                    // A form body reuses buildQueryString and a JSON body sends data.toString();
                    // any other content type leaves the body empty.
                    if ("application/x-www-form-urlencoded".equalsIgnoreCase(contentType)) {
                        requestBody = buildQueryString(data);
                    } else if ("application/json".equalsIgnoreCase(contentType)) {
                        requestBody = data.toString();
                    }
                }
            }

            URL mUrl = new URL(url);
            // Below KitKat no request is made and null is returned instead of a response, so
            // callers must handle null.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                return null;
            }

            if (url.startsWith("https")) {
                if (network != null) {
                    // Network.openConnection needs Lollipop, so on older releases a request bound
                    // to a specific network returns null.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        return null;
                    }
                    connection = (HttpsURLConnection) network.openConnection(mUrl);
                } else {
                    connection = (HttpsURLConnection) mUrl.openConnection();
                }
                // Rejects empty host names and any host listed in noVerifyHosts, and passes every
                // other host to the platform default verifier.
                HostnameVerifier hostnameVerifier = new HostnameVerifier() {
                    @Override
                    public boolean verify(String s, SSLSession sslSession) {
                        if (TextUtils.isEmpty(s)) {
                            return false;
                        }

                        if (Arrays.asList(noVerifyHosts).contains(s)) {
                            return false;
                        }

                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                    }
                };
                // An empty key store of the default type is handed to SslContextFactory, which
                // builds this connection's socket factory.
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                keyStore.load(null, null);
                ((HttpsURLConnection) connection).setSSLSocketFactory(new SslContextFactory(keyStore).getSslContext().getSocketFactory());
                ((HttpsURLConnection) connection).setHostnameVerifier(hostnameVerifier);
            } else {
                if (network == null) {
                    connection = (HttpURLConnection) mUrl.openConnection();
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        return null;
                    }
                    connection = (HttpURLConnection) network.openConnection(mUrl);
                }
            }

            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            connection.setDoInput(true);

            // Only POST gets a Content-Type header and output enabled; a method other than GET or
            // POST is passed to setRequestMethod as given.
            if ("post".equalsIgnoreCase(method)) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                connection.setRequestMethod("POST");
            } else if ("get".equalsIgnoreCase(method)) {
                connection.setRequestMethod("GET");
            } else {
                connection.setRequestMethod(method);
            }

            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Charset", "utf-8");

            // A null host leaves the Host header alone, an empty string sets it to the URL's own
            // host, and any other value overrides it.
            if (host != null) {
                connection.setRequestProperty("Host", "".equals(host) ? mUrl.getHost() : host);
            }

            // The header string is built only for the debug log line below.
            StringBuilder headerStringBuffer = new StringBuilder();
            if (header != null && header.size() > 0) {
                for (String key : header.keySet()) {
                    headerStringBuffer.append(key).append(":").append(header.get(key)).append(";");
                    connection.setRequestProperty(key, header.get(key));
                }
            }
            connection.connect();
            Logger.logDebug("正在执行请求：" + url + "，请求Header为：" + headerStringBuffer.toString() + "，请求Body为：" + requestBody);
            // Every method except GET writes the body after connect, even when the body is empty.
            if (!"get".equalsIgnoreCase(method)) {
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(connection.getOutputStream());
                outputStreamWriter.write(requestBody);
                outputStreamWriter.flush();
                outputStreamWriter.close();
            }
            // Only the first line of a 200 response is read into the body; an empty response gives
            // a null body.
            if (connection.getResponseCode() == 200) {
                Logger.logDebug("请求地址：" + url + "\n " + "耗时：" + (System.currentTimeMillis() - startTime) + "毫秒");
                String cookie = connection.getHeaderField("Set-Cookie");
                Logger.logDebug("cookie:" + cookie);
                BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String result = in.readLine();
                HttpClientResponse res = new HttpClientResponse();
                res.setBody(result);
                res.setCookie(cookie);
                return res;
            } else if (connection.getResponseCode() == 302) {
                // A 302 is followed by a new GET to the Location header through the same network,
                // with no data, host or extra headers; chained redirects recurse again.
                url = connection.getHeaderField("Location");
                return request(network, url, "get", null, null, null);
            } else {
                throw core.ErrorCodes.REQUEST_FAILED.setMsg("网络请求失败，状态码：" + connection.getResponseCode() + "，原因：" + connection.getResponseMessage());
            }
        } catch (Throwable ex) {
            Logger.logDebug(ex.getMessage());
            ex.printStackTrace();
            // An unknown-host error whose message names one particular host is reported as
            // HOST_UNREACHABLE instead of REQUEST_FAILED.
            if (ex instanceof UnknownHostException && ex.getMessage() != null && ex.getMessage().contains("opencloud.wostore.cn")) {
                throw core.ErrorCodes.HOST_UNREACHABLE.setMsg(ex.getMessage());
            }
            // A WebException keeps its own message, including those thrown inside the try block;
            // any other throwable, or an empty message, gets a generic failure message.
            String errorMessage = null;
            if (ex instanceof WebException) {
                errorMessage = ((WebException) ex).getMsg();
            }
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = "网络请求失败，原因：请求发生异常";
            }
            throw core.ErrorCodes.REQUEST_FAILED.setMsg(errorMessage);
        } finally {
            // Runs on every path, including the early null returns, and after a redirect's nested
            // request has finished.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

}
