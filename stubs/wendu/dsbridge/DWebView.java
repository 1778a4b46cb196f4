// Stand-in for DSBridge-Android's DWebView (JitPack only): a platform WebView that lets JavaScript call the
// @JavascriptInterface methods of the Java objects added to it (async ones get a CompletionHandler) and Java call JavaScript.
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {

    private static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return invokeJava(methodName, argStr);
            }
        }, BRIDGE_NAME);
    }

    public void addJavascriptObject(Object object, String namespace) {
        if (object == null) {
            return;
        }
        javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    public boolean checkMethod(String method) {
        return findMethod(method) != null;
    }

    /**
     * This stub evaluates the call at once, passing the method name and argument array as two
     * arguments, and gets no return value back. DSBridge's DWebView instead sends one call-info
     * object that carries a callback id. It also holds calls made before the page's bridge has
     * initialised and sends them afterwards.
     */
    public void callHandler(String method, Object[] args) {
        JSONArray array = new JSONArray();
        if (args != null) {
            for (Object arg : args) {
                array.put(arg);
            }
        }
        String script = "window._handleMessageFromNative&&window._handleMessageFromNative("
                + JSONObject.quote(method) + "," + array + ")";
        runOnMain(() -> evaluateJavascript(script, null));
    }

    private Object[] splitName(String name) {
        int dot = name.lastIndexOf('.');
        String namespace = dot < 0 ? "" : name.substring(0, dot);
        String methodName = dot < 0 ? name : name.substring(dot + 1);
        return new Object[]{javaScriptNamespaceInterfaces.get(namespace), methodName};
    }

    private Method findMethod(String name) {
        if (name == null) {
            return null;
        }
        Object[] target = splitName(name);
        if (target[0] == null) {
            return null;
        }
        for (Method method : target[0].getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals(target[1]) && method.isAnnotationPresent(JavascriptInterface.class)
                    && (types.length < 2 || types.length == 2 && types[1] == CompletionHandler.class)) {
                return method;
            }
        }
        return null;
    }

    private String invokeJava(String methodName, String argStr) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            Method method = findMethod(methodName);
            if (method == null) {
                return ret.toString();
            }
            JSONObject argObj = argStr == null || argStr.isEmpty() ? new JSONObject() : new JSONObject(argStr);
            Object data = argObj.opt("data");
            Class<?>[] types = method.getParameterTypes();
            Object arg = types.length > 0 ? toArgument(types[0], data) : null;
            Object target = splitName(methodName)[0];
            Object result;
            if (types.length == 2 && types[1] == CompletionHandler.class) {
                result = method.invoke(target, arg, new JsCallback(argObj.optString("_dscbstub")));
            } else if (types.length == 1) {
                result = method.invoke(target, arg);
            } else {
                result = method.invoke(target);
            }
            ret.put("code", 0);
            ret.put("data", result == null ? JSONObject.NULL : result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    private static Object toArgument(Class<?> type, Object data) throws JSONException {
        if (data == null || data == JSONObject.NULL) {
            return type == JSONObject.class ? new JSONObject() : null;
        }
        if (type == JSONObject.class && !(data instanceof JSONObject)) {
            return new JSONObject(data.toString());
        }
        if (type == String.class) {
            return data.toString();
        }
        return data;
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private class JsCallback implements CompletionHandler<Object> {

        private final String callbackName;

        JsCallback(String callbackName) {
            this.callbackName = callbackName;
        }

        @Override
        public void complete(Object retValue) {
            send(retValue, true);
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void setProgressData(Object value) {
            send(value, false);
        }

        private void send(Object value, boolean finished) {
            if (callbackName == null || callbackName.isEmpty()) {
                return;
            }
            JSONObject message = new JSONObject();
            try {
                message.put("code", 0);
                message.put("data", value == null ? JSONObject.NULL : value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String cb = JSONObject.quote(callbackName);
            String script = "try{window[" + cb + "](" + message + ");"
                    + (finished ? "delete window[" + cb + "];" : "") + "}catch(e){}";
            runOnMain(() -> evaluateJavascript(script, null));
        }
    }
}
