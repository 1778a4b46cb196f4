package unnamed;

/**
 * 数美设备 ID; 数美 SDK 不在本工程中, 取不到 ID 时为空
 */
public class ShumeiDeviceIdProvider {

    private static final ShumeiDeviceIdProvider sInstance = new ShumeiDeviceIdProvider();

    public static ShumeiDeviceIdProvider getInstance() {
        return sInstance;
    }

    public String getDeviceId() {
        return "";
    }
}
