/*
 * Runs each HttpRequest on a shared cached thread pool and reports the outcome to that request's
 * own listener, on the pool thread. A single process-wide instance, built from the application
 * context, keeps a list of the URLs in flight, which isRunning searches. execute can pin a request
 * to the active network when that network is cellular; otherwise null is passed to HttpClient.
 */
package httpclient;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cc.quicklogin.common.exception.WebException;

/** Runs HttpRequests through HttpClient on background threads and tells each request's listener the outcome. */
public class HttpManager {
    private static HttpManager instance;
    private final Context context;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * URLs of the requests in flight, guarded by their own lock because pool threads add and
     * remove entries while callers query them.
     */
    private final List<String> running = new ArrayList<>();

    private HttpManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized HttpManager getInstance(Context context) {
        if (instance == null) instance = new HttpManager(context);
        return instance;
    }

    public void enqueue(HttpRequest request) {
        execute(request, false);
    }

    /** With cellular set, the request goes over the mobile-data network when that is the active one. */
    public void execute(HttpRequest request, boolean cellular) {
        // The network is looked up when execute is called, not when the task later runs.
        executor.execute(() -> run(request, cellular ? activeCellularNetwork() : null));
    }

    /** Whether a request whose URL contains path is in flight. */
    public boolean isRunning(String path) {
        synchronized (running) {
            // Substring match: isRunning("/login") is true for any in-flight URL that contains
            // "/login".
            for (String url : running) if (url.contains(path)) return true;
            return false;
        }
    }

    private void run(HttpRequest request, Network network) {
        // String.valueOf turns a null URL into "null", so the added entry and its later removal
        // still match.
        String url = String.valueOf(request.getUrl());
        synchronized (running) { running.add(url); }
        ResponseListener listener = request.getListener();
        try {
            HttpClientResponse response = HttpClient.getInstance(context).execute(network, request);
            // The listener runs on the pool thread, not the main thread; a null response reaches
            // it as a null body.
            if (listener != null) listener.onSuccess(response == null ? null : response.getBody());
        } catch (WebException e) {
            // Only WebException reaches onError; any other exception leaves the task after the
            // finally block runs.
            if (listener != null) listener.onError(e);
        } finally {
            // Removes a single matching entry, so two identical URLs in flight are each counted
            // until their own request ends.
            synchronized (running) { running.remove(url); }
        }
    }

    private Network activeCellularNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm == null ? null : cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        // Returns null when there is no active network, no capabilities, or the active network is
        // not cellular, for example on Wi-Fi.
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? network : null;
    }
}
