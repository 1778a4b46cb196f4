/*
 * Builds a token once and caches it in a static field, so later calls return it unchanged.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecryptor;
import com.obraren.tool.router.ProviderRouter;

public class TokenProvider {

    private static String token;

    public static String getToken(Context context) {
        // Once a non-empty token is cached, the context argument is ignored.
        if (!TextUtils.isEmpty(token)) {
            return token;
        }
        String userId = ProviderRouter.getInstance().getSecondProvider().getUserId();
        // Without a user id, the token is the product id placed between two decoded constants;
        // otherwise it is the user id with the Android ID appended.
        if (TextUtils.isEmpty(userId)) {
            userId = StringDecryptor.decode("") + ProviderRouter.getInstance().getEighthProvider().getPrdId()
                    + StringDecryptor.decode("");
        } else {
            userId = userId + AndroidIdHelper.getAndroidId(context);
        }
        token = userId;
        return token;
    }

}
