package app.serializer;

import serialize.SerializeContext;
import serialize.ValueSerializer;

import java.lang.reflect.Type;

import springfox.documentation.spring.web.json.Json;

/**
 * Writes the Json's raw text unquoted, embedding it as JSON rather than a string.
 */
public class JsonSerializer implements ValueSerializer {

    public static final JsonSerializer INSTANCE = new JsonSerializer();

    @Override
    public void write(SerializeContext serializer, Object object, Object fieldName, Type fieldType, int features) {
        serializer.getWriter().write(((Json) object).value());
    }
}
