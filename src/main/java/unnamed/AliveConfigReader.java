package unnamed;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * 保活配置读取器
 */
public class AliveConfigReader {

    public static Context appContext;

    public static int iconResId;

    public static int layoutResId;

    public static String runnerName;

    public static String runnerName2;

    public static String s4Name;

    public static String s3Name;

    public static String s2Name;

    public static String s1Name;

    public static String jobServiceName;

    public static boolean enabledFlag = true;

    static {
        try {
            Class<?> configClass = AliveConfigReader.class.getClassLoader().loadClass("com.alive.v2.AliveConfig");

            appContext = readConfigField(configClass, "mAppContext", null);
            iconResId = readConfigField(configClass, "icon", 0);
            layoutResId = readConfigField(configClass, "layout", 0);
            runnerName = readConfigField(configClass, "runner", "");
            runnerName2 = readConfigField(configClass, "runner2", "");
            s4Name = readConfigField(configClass, "s4", "");
            s3Name = readConfigField(configClass, "s3", "");
            s2Name = readConfigField(configClass, "s2", "");
            s1Name = readConfigField(configClass, "s1", "");
            jobServiceName = readConfigField(configClass, "sj", "");
            String a1 = readConfigField(configClass, "a1", "");
            String b1 = readConfigField(configClass, "a2", "");
            enabledFlag = readConfigField(configClass, "flag1", false);
        } catch (Throwable t) {
            iconResId = android.R.drawable.star_on;
            layoutResId = android.R.layout.activity_list_item;
            runnerName = "xxx.AndroidJUnitRunner";
            runnerName2 = "xxx.AndroidJUnitRunner2";
            s1Name = "xxx.S1";
            s2Name = "xxx.S2";
            s3Name = "xxx.S3";
            s4Name = "xxx.S4";
            jobServiceName = "xxx.JobService";
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T readConfigField(Class configClass, String fieldName, T defaultValue) {
        try {
            Field field = configClass.getField(fieldName);
            field.setAccessible(true);

            T value = (T) field.get(null);

            return value == null && defaultValue != null ? defaultValue : value;
        } catch (Throwable ignore) {
            return defaultValue;
        }
    }

}
