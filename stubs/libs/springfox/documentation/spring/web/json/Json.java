package springfox.documentation.spring.web.json;

/** Stand-in for springfox's Json: a piece of raw JSON text. */
public class Json {
    private final String value;

    public Json(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
