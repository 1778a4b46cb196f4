/*
 * An immutable event pairing a type code with a string payload sent by the web container.
 */
package unnamed;

/**
 * 网页容器通知事件，what 为 0 时 data 为当前页面的唯一标识
 */
public class WebNotifyEvent {
    private final int what;
    private final String data;

    public WebNotifyEvent(int what, String data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public String getData() {
        return data;
    }
}
