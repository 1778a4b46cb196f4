/*
 * Holds three process-wide booleans that are filled asynchronously from ABTestApi callbacks.
 * loadFlags starts all three requests, and the is* getters return whatever value has arrived so
 * far. Until a success callback runs, each getter returns false. On failure the second flag is
 * reset to false, while the first and third keep their previous value. The third flag stores the
 * negation of the value the API returns.
 */
package unnamed;

import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecryptor;
import com.obraren.tool.network.response.IResponse;

public class AdFeatureFlags {


    private static final String logTag = StringDecryptor.decode("");
    /**
     * With no initializer this is false until the success callback below assigns it.
     */
    private static boolean firstFlag;
    private static boolean thirdFlag = false;
    private static boolean secondFlag = false;

    public static boolean isFirstFlag () {
        return firstFlag;
    }

    private static void loadFirstFlag () {
        ABTestApi.getFlagWithKey(new IResponse<Boolean>() {
            @Override
            public void onSuccess (Boolean aBoolean) {
                LogUtils.logd(StringDecryptor.decode(""), StringDecryptor.decode("") + aBoolean);
                // aBoolean is auto-unboxed here, so a null result throws NullPointerException
                // inside the callback.
                AdFeatureFlags.firstFlag = aBoolean;
            }

            @Override
            public void onFailure (String s, String s1) {

            }
        });
    }

    /**
     * This only starts the requests; results arrive later in callbacks, so getters called right
     * after this may still return false.
     */
    public static void loadFlags () {
        loadFirstFlag();
        loadThirdFlag();
        loadSecondFlag();
    }

    public static boolean isSecondFlag () {
        return secondFlag;
    }

    private static void loadSecondFlag () {
        ABTestApi.getFlagByKey(new IResponse<Boolean>() {
            @Override
            public void onFailure (String s, String s1) {
                LogUtils.logd(StringDecryptor.decode(""), StringDecryptor.decode(""));
                // A failure forces this flag off, unlike the other two loaders.
                secondFlag = false;
            }

            @Override
            public void onSuccess (Boolean aBoolean) {
                LogUtils.logd(StringDecryptor.decode(""), StringDecryptor.decode("") + aBoolean);
                AdFeatureFlags.secondFlag = aBoolean;
            }
        });
    }


    public static boolean isThirdFlag () {
        return thirdFlag;
    }


    private static void loadThirdFlag () {
        ABTestApi.getFlagByVersion(new IResponse<Boolean>() {
            @Override
            public void onSuccess (Boolean aBoolean) {
                LogUtils.logd(StringDecryptor.decode(""), StringDecryptor.decode("") + !aBoolean);
                // Stored inverted: a true result leaves thirdFlag false, and a false result sets
                // it true.
                AdFeatureFlags.thirdFlag = !aBoolean;
            }

            @Override
            public void onFailure (String s, String s1) {
                LogUtils.logd(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
        });
    }
}
