package unnamed;

import com.xiaomi.xmpush.thrift.f;

import java.util.List;

/**
 * 推送消息处理器
 */
public interface PushMessageCallback {
    /**
     * 当接收到推送消息时调用。
     *
     * @param pushMessages 收到的消息列表
     * @param from         消息来源
     * @param extendsJson  扩展字段，附加信息
     */
    void onMessageReceived(List<f> pushMessages, String from, String extendsJson);
}
