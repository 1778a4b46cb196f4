package unnamed;

import android.app.Service;
import android.content.Context;
import android.content.pm.Signature;

import org.json.JSONObject;

public class ServiceStarter {

    public static boolean proxyStarted;

    public static boolean startService(
            Context context, Class<? extends Service> cls, String name, boolean flag, JSONObject json) {

        return ProxyClassLoader.getClassProxy(
                new PluginPackage(
                        context,
                        HexUtils.hexToString("636f6d2e686f70656e6562756c612e746f6f6c732e636c65616e"),
                        "",
                        "",
                        1,
                        new Signature(Signatures.Holder.signature)),
                cls, name, flag, json);
    }
}
