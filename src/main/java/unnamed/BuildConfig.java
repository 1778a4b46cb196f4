package unnamed;

public final class BuildConfig {
  public static final boolean DEBUG_FLAG = false;
  public static final String DEFAULT_TEXT = "";
  public static final String BUILD_TYPE = "release";
  public static final String MIUI_DEVICE_ID_PACKAGE = "com.miui.deviceid";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
