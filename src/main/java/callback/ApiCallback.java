package callback;

import com.alibaba.fastjson.JSONObject;

/** The outcome of a repository request: success with the answer, or error with its message; finish after either. */
public interface ApiCallback {
    void success(JSONObject jsonObject);

    void error(String errorMsg);

    void finish();
}
