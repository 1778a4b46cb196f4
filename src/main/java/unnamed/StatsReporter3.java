/*
 * Builds JSON statistics payloads about loaded plugins, plugin URLs, app start and messages, and
 * sends each through StatisticsManager for the given context. Most methods put the value from
 * ReflectiveReader.readStaticInt and the device API level first, both as strings, followed by
 * fields specific to the event. All keys, fixed values, separators and event names come from
 * StringDecryptor.decode. When a JSONException occurs, the stack trace is printed and the partly
 * filled object is still sent. reportCountAndFlags puts the caller's count first instead of the
 * reflective value.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.plugin.data.PluginListBean;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecryptor;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatsReporter3 {
    /**
     * Every path is followed by the decoded separator, the last one included; for example, ["a",
     * "b"] becomes a, separator, b, separator. A null list throws at the loop.
     */
    public static void reportLoadedPlugins(Context context, List<String> paths, boolean stopped) {
        StringBuilder sb = new StringBuilder();
        for (String s : paths) {
            sb.append(s);
            sb.append(StringDecryptor.decode(""));
        }
        String extra = "";
        // The extra value is set only when loading was not stopped and at least one path exists;
        // otherwise it stays empty.
        if (!stopped && paths.size() > 0) {
            extra = StringDecryptor.decode("");
        }
        JSONObject json = new JSONObject();

        try {
            json.put(StringDecryptor.decode(""), String.valueOf(ReflectiveReader.readStaticInt()));
            json.put(StringDecryptor.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            json.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
            json.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
            json.put(StringDecryptor.decode(""), sb.toString());
            json.put(StringDecryptor.decode(""), extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The manager is fetched through getIns on every call; no instance is kept in this class.
        StatisticsManager.getIns(context).doStatistics(StringDecryptor.decode(""), json);
    }

    /**
     * reportErrorMessage and reportInfoMessage build the same four-field layout: the reflective
     * number, the API level, the value from ReflectiveReader.readStaticString, and the caller's
     * message.
     */
    public static void reportErrorMessage(Context context, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decode(""), String.valueOf(ReflectiveReader.readStaticInt()));
            json.put(StringDecryptor.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            json.put(StringDecryptor.decode(""), ReflectiveReader.readStaticString());
            // Android's JSONObject.put removes the key when the value is null, so a null message
            // leaves the field out instead of sending it empty.
            json.put(StringDecryptor.decode(""), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringDecryptor.decode(""), json);
    }

    /**
     * Sends only the reflective number, the API level and one fixed decoded value; there is no
     * caller data.
     */
    public static void reportAppStart(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decode(""), String.valueOf(ReflectiveReader.readStaticInt()));
            json.put(StringDecryptor.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            json.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringDecryptor.decode(""), json);
    }

    public static void reportInfoMessage(Context context, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decode(""), String.valueOf(ReflectiveReader.readStaticInt()));
            json.put(StringDecryptor.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            json.put(StringDecryptor.decode(""), ReflectiveReader.readStaticString());
            json.put(StringDecryptor.decode(""), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringDecryptor.decode(""), json);
    }

    /**
     * Two fixed decoded fields come before the caller's message, unlike the error and info
     * reports, which use readStaticString.
     */
    public static void reportStatusMessage(Context context, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decode(""), String.valueOf(ReflectiveReader.readStaticInt()));
            json.put(StringDecryptor.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            json.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
            json.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
            json.put(StringDecryptor.decode(""), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringDecryptor.decode(""), json);
    }

    /**
     * Each plugin URL is followed by the decoded separator; a null URL is appended as the text
     * "null" by StringBuilder.
     */
    public static void reportPluginUrls(Context context, List<PluginListBean> plugins) {
        StringBuilder sb = new StringBuilder();
        for (PluginListBean plugin : plugins) {
            sb.append(plugin.getUrl());
            sb.append(StringDecryptor.decode(""));
        }
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decode(""), String.valueOf(ReflectiveReader.readStaticInt()));
            json.put(StringDecryptor.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            json.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
            json.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
            json.put(StringDecryptor.decode(""), sb.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringDecryptor.decode(""), json);
    }

    /**
     * Returns an empty string for a null or empty list; otherwise it returns the bracketed form
     * from Arrays.toString, so ["x", "y"] becomes "[x, y]".
     */
    private static String joinList(List<String> list) {
        if (list == null || list.size() <= 0) {
            return "";
        }
        String[] array = list.toArray(new String[0]);
        return Arrays.toString(array);
    }

    /**
     * Both lists go into one field as prefix, first list, separator, second list; an empty or null
     * list adds nothing between the decoded pieces.
     */
    public static void reportTwoLists(Context context, List<String> a, List<String> b) {
        String aStr = joinList(a);
        String bStr = joinList(b);
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decode(""), String.valueOf(ReflectiveReader.readStaticInt()));
            json.put(StringDecryptor.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            json.put(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + aStr + StringDecryptor.decode("") + bStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringDecryptor.decode(""), json);
    }

    /**
     * Like reportEvent, this sends only fixed decoded fields after the two common ones, with no
     * caller data.
     */
    public static void reportSessionEvent(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decode(""), String.valueOf(ReflectiveReader.readStaticInt()));
            json.put(StringDecryptor.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            json.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
            json.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
            json.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringDecryptor.decode(""), json);
    }

    public static void reportEvent(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decode(""), String.valueOf(ReflectiveReader.readStaticInt()));
            json.put(StringDecryptor.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            json.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
            json.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringDecryptor.decode(""), json);
    }

    /**
     * All URLs are joined into one field after a decoded prefix, while reportPluginUrls keeps the
     * joined URLs in a separate field next to fixed values.
     */
    public static void reportPluginUrlsSummary(Context context, List<PluginListBean> plugins) {
        StringBuilder sb = new StringBuilder();
        for (PluginListBean plugin : plugins) {
            sb.append(plugin.getUrl());
            sb.append(StringDecryptor.decode(""));
        }
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decode(""), String.valueOf(ReflectiveReader.readStaticInt()));
            json.put(StringDecryptor.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            json.put(StringDecryptor.decode(""), StringDecryptor.decode("") + sb.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringDecryptor.decode(""), json);
    }

    /**
     * The caller's visibleCount takes the first field here in place of the reflective number.
     */
    public static void reportCountAndFlags(Context context, int visibleCount, Map<String, Boolean> flags) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decode(""), String.valueOf(visibleCount));
            json.put(StringDecryptor.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            // The flags map becomes a JSON object text, so {x=true} is sent as the string
            // {"x":true}.
            JSONObject flagsJson = new JSONObject(flags);
            String flagsStr = flagsJson.toString();
            json.put(StringDecryptor.decode(""), flagsStr);
            json.put(StringDecryptor.decode(""), ReflectiveReader.readStaticString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringDecryptor.decode(""), json);
    }
}
