/*
 * Gives single-instance access to routing-framework service providers. Each typed getter decodes a
 * path and passes it to findProvider. findProvider returns the instance cached for that path, or
 * asks ARouter to build and navigate to the path and then stores the result under the path.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringDecryptor;

import java.util.HashMap;

/**
 * Looks up ARouter providers by path and caches them.
 */
public class ProviderManager {
    /**
     * Declared volatile so that double-checked locking in getInstance never hands another thread a
     * reference to a partly constructed instance.
     */
    private static volatile ProviderManager sInstance;
    //保存这些，以供对应的使用
    private HashMap<String, IProvider> mProviders = new HashMap<>();

    public static ProviderManager getInstance() {
        if (sInstance == null) {
            synchronized (ProviderManager.class) {
                if (sInstance == null) {
                    sInstance = new ProviderManager();
                }
            }
        }
        return sInstance;
    }

    @NonNull
    public AccountProvider getAccountProvider() {
        return findProvider(StringDecryptor.decode(""));
    }

    @NonNull
    public MainProvider getMainProvider() {
        return findProvider(StringDecryptor.decode(""));
    }

    @NonNull
    public StepProvider getStepProvider() {
        return findProvider(StringDecryptor.decode(""));
    }

    @NonNull
    public UserProvider getUserProvider() {
        return findProvider(StringDecryptor.decode(""));
    }

    /**
     * Returns null for an empty path. The unchecked cast means a provider of the wrong type fails
     * only where the caller assigns it. A null navigation result is also stored, so containsKey
     * then holds and later lookups for that path return null without calling ARouter again.
     */
    public <T extends IProvider> T findProvider(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (mProviders.containsKey(path)) {
            return (T) mProviders.get(path);
        }
        T iProvider = null;
        try {
            iProvider = (T) ARouter.getInstance().build(path).navigation();
            mProviders.put(path, iProvider);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iProvider;
    }

    public PluginProvider getPageProvider() {
        return findProvider(StringDecryptor.decode(""));
    }

    @NonNull
    public ShareProvider getShareProvider() {
        return findProvider(StringDecryptor.decode(""));
    }

    @NonNull
    public AdProvider getAdProvider() {
        return findProvider(StringDecryptor.decode(""));
    }

}
