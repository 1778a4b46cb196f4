/*
 * Keeps one shared instance bound to the Context passed on the first call and caches that
 * context's AssetManager. It looks up resource ids by name and type in the application's own
 * package.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;

import com.meizu.cloud.pushinternal.DebugLogger;

public class ResourceReader {
  private AssetManager assets;
  private Context context;
  private static ResourceReader instance;

  private ResourceReader(Context context) {
    this.context = context;
    loadAssets();
  }

  private void loadAssets() {
    assets = context.getAssets();
  }

  /**
   * Later calls ignore their context argument and return the instance built from the first one.
   */
  public static ResourceReader getInstance(Context context) {
    if ((instance == null)) {
      instance = new ResourceReader(context);
    }
    return instance;
  }

  /**
   * Resolves the id through Resources.getIdentifier in the app's package, which returns 0 when
   * nothing matches; each lookup is logged first.
   */
  public int getResourceId(String name, String type) {
    DebugLogger.i("ResourceReader", ("Get resource type "+type+" "+name));
    ApplicationInfo applicationInfo = context.getApplicationInfo();
    return context.getResources().getIdentifier(name, type, applicationInfo.packageName);
  }
}
