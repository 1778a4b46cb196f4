// Stand-in for the novel-reading content SDK iwangzha.com.novel (not served): nothing to set up here.
package iwangzha.com.novel.manager;

import android.app.Application;

public class NovelSdk {

    public static void init(Application application, String appKey, String secretKey) {
    }

    public static void setDebug(boolean debug) {
    }
}
