/*
 * fastjson serializer that writes a springfox Json object's value() text straight to the output,
 * so the already-formed JSON is embedded as-is rather than quoted.
 */
package app.serializer;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;

import java.lang.reflect.Type;

import springfox.documentation.spring.web.json.Json;

public class JsonSerializer implements ObjectSerializer {

    public static final JsonSerializer INSTANCE = new JsonSerializer();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) {
        // The cast means it must be registered only for Json values.
        serializer.getWriter().write(((Json) object).value());
    }
}
