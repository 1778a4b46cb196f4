/*
 * Fans each GuideTracker lifecycle call out to four fixed trackers, all built from the same
 * dependencies, so callers drive them through one object. Trackers receive each call in the order
 * they were added. If one tracker throws, the trackers after it do not receive that call.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ModuleGroup implements GuideTracker {

    /**
     * Capacity 4 matches the number of trackers the constructor adds.
     */
    private final List<GuideTracker> modules = new ArrayList<>(4);


    public ModuleGroup(@NonNull AppDependencies dependencies) {
        modules.add(new ActivityTracker(dependencies));
        modules.add(new ScreenStateReceiver(dependencies));
        modules.add(new ConnectivityTrigger(dependencies));
        modules.add(new LsEventBridge(dependencies));
    }

    @Override
    public void init(Context context) {
        for (GuideTracker tracker : modules) {
            tracker.init(context);
        }
    }

    @Override
    public void start() {
        for (GuideTracker tracker : modules) {
            tracker.start();
        }
    }

    @Override
    public void pause() {
        for (GuideTracker tracker : modules) {
            tracker.pause();
        }
    }

    @Override
    public void release() {
        for (GuideTracker tracker : modules) {
            tracker.release();
        }
    }

}
