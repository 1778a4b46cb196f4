/*
 * Holds a single shared integer constant, set to zero in a static initializer.
 */
package unnamed;

/**
 * Description : 常量配置
 */
public class AliveConfig {

    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
        String tag = "ALIVE3." + AliveConfig.class.getSimpleName();
    }

}
