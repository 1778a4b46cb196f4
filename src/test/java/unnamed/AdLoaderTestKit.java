/*
 * Builds the shared setup for the loader tests: the constructor initializes MMKV, ModuleService
 * and AdCoreConfig with the test's scene params, then starts an activity whose content view holds
 * the FrameLayout that params uses as its banner container. Tests make requests with item and
 * listener, run them through load, which wraps one loader in an AdLoaderStratifyGroup, and dismiss
 * full-screen ads with closeScreenAd. The loader listener and the group listener both append to
 * the one events list, so a test reads a single ordered record; idle drains the main looper after
 * each step that posts work.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.listener.OperationManager;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup;
import com.xm.ark.adcore.ad.loader.LoaderGroupParams;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.services.ModuleService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Shared set-up of the ad-source loader tests: the SDK facade, a host activity and a loader group that records. */
class AdLoaderTestKit {

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Ordered record from both listeners; tests compare it with List.of, so order and duplicates
     * count and it must be cleared between requests.
     */
    final List<String> events = new ArrayList<>();
    /**
     * Created, started and resumed in the constructor; every loader gets it as its context and
     * shows into it.
     */
    Activity activity;
    AdWorkerParams params;

    /**
     * Tests call AdCoreConfig.getInitParams after building a kit, so a kit must exist before any
     * source's init; the scene params passed here decide which app ids are set.
     */
    AdLoaderTestKit(SceneAdParams sceneAdParams) {
        MMKV.initialize(app);
        ModuleService.init(app);
        AdCoreConfig.init(app, sceneAdParams);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Attached to the activity's content view so views added by banner and feed loaders sit in
        // a real view tree; tests count its children.
        FrameLayout container = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container);
        params = new AdWorkerParams();
        params.setBannerContainer(container);
    }

    /**
     * Every item waits 5000 for the best result and bids an ecpm of 1.0; only the ad type and the
     * code id vary between requests.
     */
    static PositionConfigBean.PositionConfigItem item(int adType, String adId) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(adType);
        item.setAdId(adId);
        item.setBestWaiting(5000);
        item.setThirdEcpm(1.0);
        return item;
    }

    /** The project's listener handed to a loader: records each callback by name. */
    AdEventListener listener() {
        // onStimulateSuccess is recorded as "reward", kept apart from "reward finish" for
        // onRewardFinish, so tests can check the order of the two.
        return new AdEventListener() {
            @Override
            public void onAdFailed(String msg) {
                events.add("failed");
            }

            @Override
            public void onAdClicked() {
                events.add("clicked");
            }

            @Override
            public void onAdShowed() {
                events.add("shown");
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
            }

            @Override
            public void onRewardFinish() {
                events.add("reward finish");
            }

            @Override
            public void onVideoFinish() {
                events.add("video finish");
            }

            @Override
            public void onStimulateSuccess() {
                events.add("reward");
            }
        };
    }

    /** Loads the loader the way AdWorker does, in a loader group; the group's listener records loaded / failed. */
    AdLoaderStratifyGroup load(AdLoader loader) {
        // The position and session ids are fixed. The group's listener is an OperationManager
        // around a listener that records only loaded and failed, prefixed with "group" to keep
        // them apart from the loader's own callbacks.
        LoaderGroupParams groupParams = new LoaderGroupParams();
        groupParams.setAdPosId("pos");
        groupParams.setSessionId("s1");
        groupParams.setListener(new OperationManager(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                events.add("group loaded");
            }

            @Override
            public void onAdFailed(String msg) {
                events.add("group failed");
            }
        }, null) {
        });
        AdLoaderStratifyGroup group = new AdLoaderStratifyGroup(groupParams, 0);
        group.addLoader(loader);
        // Idles before returning so the loaded or failed result of the group has reached events
        // when the caller asserts.
        group.load();
        idle();
        return group;
    }

    void idle() {
        // Runs each task queued on the main looper so far; work posted after this call waits for
        // the next idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the close button of the placeholder full-screen ad. */
    void closeScreenAd() {
        // Takes the most recently shown dialog, so call it after show and idle; a
        // NullPointerException here means no dialog or no button was found.
        Dialog dialog = ShadowDialog.getLatestDialog();
        findButton(dialog.getWindow().getDecorView()).performClick();
        // Idles so the close callback has recorded "closed" before the test asserts.
        idle();
    }

    /**
     * Depth-first in child index order, returning the first Button found, or null if the subtree
     * has none.
     */
    private static Button findButton(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = findButton(((ViewGroup) view).getChildAt(i));
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }
}
