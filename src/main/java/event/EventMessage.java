package event;

/** The one event the app posts on its EventBus for small notices: a code that says what happened, and its data. */
public class EventMessage<T> {
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /** The code, as the posters and readers that say "type" name it. */
    public int getType() {
        return code;
    }

    public void setType(int type) {
        this.code = type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
