package com.xm.ark.base.utils;

import com.blankj.utilcode.util.ProcessUtils;
import com.tencent.mmkv.MMKV;
import com.obraren.step_obraren.SceneStringResolver;

public class MMKVUtils {

    private static String CURRENT_PROCESS_SUFFIX = null;

    private static void checkCurrentProcessSuffix() {
        if (CURRENT_PROCESS_SUFFIX != null) {
            return;
        }
        String currentProcessName = ProcessUtils.getCurrentProcessName();
        if (!currentProcessName.contains(SceneStringResolver.resolve(""))) {
            CURRENT_PROCESS_SUFFIX = "";
            return;
        }
        CURRENT_PROCESS_SUFFIX =  currentProcessName.replaceAll(SceneStringResolver.resolve(""), SceneStringResolver.resolve("")) + SceneStringResolver.resolve("");
    }

    public static MMKV mmkvWithID(String mmapId) {
        checkCurrentProcessSuffix();
        return MMKV.mmkvWithID(CURRENT_PROCESS_SUFFIX + mmapId);
    }

}
