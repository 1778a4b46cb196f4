/*
 * Contract for code that sets up an activity, given the application.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

public interface ActivityInitializer {
    void initialize(Application app, Activity activity);
}
