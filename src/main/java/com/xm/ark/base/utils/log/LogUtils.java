/*
 * Gates Android logcat output behind a global debug switch plus a per-tag check in LogManagement,
 * then normalizes the tag before printing. Each public print method first asks isEnablePrintLog
 * with the caller's raw tag, then rewrites the tag through fixTag, then drops a null message. The
 * two-argument logi and loge forward to the three-argument forms with saveLocal false. With
 * saveLocal true the line is also appended in the background to the file at
 * BaseConstants.Path.LOG_TEST_FILE. Nothing prints until setDebug(true) is called, since sDebug
 * starts false.
 */
package com.xm.ark.base.utils.log;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.xm.ark.base.common.BaseConstants;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.base.utils.FileUtil;
import com.obraren.step_obraren.SceneStringResolver;

public class LogUtils {

    private static final String DEFAULT_LOG_TAG = SceneStringResolver.resolve("");
    /**
     * Starts false, so every log call returns early until setDebug(true) flips it.
     */
    private static boolean sDebug = false;

    /**
     * A null or empty tag is replaced by a resolved string. A tag that already starts with
     * DEFAULT_LOG_TAG is returned unchanged so it is not prefixed twice. Any other tag gets a
     * resolved prefix put in front of it.
     */
    private static String fixTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return SceneStringResolver.resolve("");
        }

        if (tag.startsWith(DEFAULT_LOG_TAG)) {
            return tag;
        }

        return SceneStringResolver.resolve("") + tag;
    }

    /**
     * The per-tag disable list in LogManagement is consulted only while sDebug is true; with debug
     * off the answer is false without asking it.
     */
    private static boolean isEnablePrintLog(String tag){
        if(sDebug){
            return !LogManagement.getInstance().isDisEnable(tag);
        }else{
            return false;
        }
    }
    public static boolean isLogEnable() {
        return sDebug;
    }

    public static void logd(String tag, String msg) {
        // The disable check runs before fixTag, so entries in LogManagement must match the
        // caller's raw tag, not the prefixed one.
        if (!isEnablePrintLog(tag)) {
            return;
        }
        tag = fixTag(tag);
        if (msg == null) {
            return;
        }
        Log.d(tag, msg);
    }

    /**
     * tr must be non-null because its message is read directly. A null message sends the stack
     * trace through printStackTrace, which bypasses the tag. Otherwise the message goes to
     * loge(tag, msg), which repeats the enable check and prefixes the tag.
     */
    public static void loge(String tag, Throwable tr) {
        if (!isEnablePrintLog(tag)) {
            return;
        }

        String msg = tr.getMessage();
        if (msg == null) {
            tr.printStackTrace();
        } else {
            loge(tag, msg);
        }
    }

    public static void logi(String tag, String msg, boolean saveLocal) {
        if (!isEnablePrintLog(tag)) {
            return;
        }
        tag = fixTag(tag);
        if (msg == null) {
            return;
        }
        Log.i(tag, msg);
        // The file line is the tag and message joined by resolved strings and ended with CRLF. The
        // write happens in the background, so the caller is not blocked on disk access.
        if (saveLocal) {
            FileUtil.writeStringToSDInBackground(BaseConstants.Path.LOG_TEST_FILE, SceneStringResolver.resolve("") + tag + SceneStringResolver.resolve("") + msg + "\r\n");
        }
    }

    public static void logv(String tag, String msg) {
        if (!isEnablePrintLog(tag)) {
            return;
        }
        tag = fixTag(tag);
        if (msg == null) {
            return;
        }
        Log.v(tag, msg);
    }

    public static void logw(String tag, String msg) {
        if (!isEnablePrintLog(tag)) {
            return;
        }
        tag = fixTag(tag);
        if (msg == null) {
            return;
        }
        Log.w(tag, msg);
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void logi(String tag, String msg) {
        LogUtils.logi(tag, msg, false);
    }

    public static void loge(String tag, String msg) {
        LogUtils.loge(tag, msg, false);
    }

    public static WriteLogger saveLocal(@Nullable String prefix) {
        return new WriteLogger(prefix);
    }

    public static void loge(String tag, String msg, boolean saveLocal) {
        if (!isEnablePrintLog(tag)) {
            return;
        }
        tag = fixTag(tag);
        if (msg == null) {
            return;
        }
        Log.e(tag, msg);

        if (saveLocal) {
            FileUtil.writeStringToSDInBackground(BaseConstants.Path.LOG_TEST_FILE, SceneStringResolver.resolve("") + tag + SceneStringResolver.resolve("") + msg + "\r\n");
        }
    }
}
