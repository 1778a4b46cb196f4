/*
 * Checks that `CryptoEngine.loadInfo` reports through the params' listener rather than throwing
 * when no content module can serve the request. A config with an unhandled platform and a null
 * config must each produce one `onLoadedError`.
 */
package com.content;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.annotation.NonNull;

import com.xm.ark.content.base.info.InfoListener;
import com.xm.ark.content.base.info.InfoLoader;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A content config goes to the module of its platform; a platform without a module is refused through the listener. */
@RunWith(RobolectricTestRunner.class)
public class CryptoEngineTest {

    @Test
    public void aConfigOfAPlatformWithoutModuleEndsInLoadedError() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> errors = new ArrayList<>();
        // Only errors are collected. A call to `onLoaded` would leave the count short and fail the
        // assertion.
        InfoParams params = InfoParams.newBuilder("content-1").listener(new InfoListener() {
            @Override
            public void onLoaded(@NonNull InfoLoader loader, List<String> loadIds) {
            }

            @Override
            public void onLoadedError(String reason) {
                errors.add(reason);
            }
        }).build();
        ContentConfig config = new ContentConfig();
        // Any platform name with no module registered gives the same refusal.
        config.platform = "other";
        CryptoEngine.loadInfo(app, params, config);
        // The same params and listener are reused, so both errors end up in one list.
        CryptoEngine.loadInfo(app, params, null);
        // Exactly two errors means each call reported once, with no duplicate or missing callback.
        assertEquals(2, errors.size());
    }
}
