/*
 * Looks up an app string resource by name; the Boolean in the returned pair tells whether it was
 * found.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.tool.bucket.ToolBootstrap;

import kotlin.Pair;

/**
 * 按名字查找应用的字符串资源：找到时返回资源的值，否则返回名字本身
 */
public class StringLookup {

    public static Pair<Boolean, String> lookup(String name) {
        Context context = ToolBootstrap.getApplication();
        if (context != null && !TextUtils.isEmpty(name)) {
            // getIdentifier returns 0 for an unknown name. That case, a missing application and an
            // empty name all fall through to (false, name).
            int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
            if (id != 0) {
                return new Pair<>(true, context.getString(id));
            }
        }
        return new Pair<>(false, name);
    }
}
