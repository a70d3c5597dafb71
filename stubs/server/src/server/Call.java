package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** One request: its parameters (query, form and JSON body together), its user by the token header, its raw body. */
public class Call {
    public final Server server;
    public final String method;
    public final String path;
    public final byte[] body;
    public final JSONObject json;
    public final Map<String, String> params = new LinkedHashMap<>();
    private final String token;

    Call(Server server, HttpExchange ex, String path, byte[] body) {
        this.server = server;
        this.method = ex.getRequestMethod();
        this.path = path;
        this.body = body;
        this.token = ex.getRequestHeaders().getFirst("token");
        params.putAll(Server.parseForm(ex.getRequestURI().getRawQuery()));
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        JSONObject parsed = null;
        if (text.startsWith("{")) {
            parsed = JSON.parseObject(text);
            for (Map.Entry<String, Object> e : parsed.entrySet()) {
                params.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
            }
        } else if (type.contains("x-www-form-urlencoded")) {
            params.putAll(Server.parseForm(text));
        }
        this.json = parsed == null ? new JSONObject() : parsed;
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String defValue) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? defValue : v;
    }

    public int intParam(String name, int defValue) {
        String v = params.get(name);
        try {
            return v == null || v.isEmpty() ? defValue : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /** The logged-in user's id, or null. */
    public String userId() {
        return token == null || token.isEmpty() ? null : server.tokens.get(token);
    }

    /** The logged-in user's row; answers 401 (the app then opens its login) when there is none. */
    public JSONObject user() {
        String id = userId();
        JSONObject u = id == null ? null : server.find("users", "id", id);
        if (u == null) {
            throw new Server.Reply(401, "请先登录");
        }
        return u;
    }
}
