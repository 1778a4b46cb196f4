/*
 * An immutable event carrying a type code and an optional key/value payload meant for a web page.
 */
package unnamed;

/**
 * 网页消息事件，what 为 0 时把 data 交给网页
 */
public class WebMessageEvent {
    private final int what;
    private final WebMessageData data;

    public WebMessageEvent(int what, WebMessageData data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public WebMessageData getData() {
        return data;
    }
}
