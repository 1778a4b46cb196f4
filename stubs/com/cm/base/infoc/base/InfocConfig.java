// Stand-in for the Cheetah infoc reporting settings com.cm.base.infoc.base.InfocConfig (not served): the app id that the device info reads.
package com.cm.base.infoc.base;

public class InfocConfig {

    private static final InfocConfig INSTANCE = new InfocConfig();

    public String appId;

    public static InfocConfig getInstance() {
        return INSTANCE;
    }
}
