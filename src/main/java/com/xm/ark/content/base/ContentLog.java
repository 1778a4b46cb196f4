/*
 * Static logging helper for the content modules. All real output is gated by a single flag
 * switched with debug(), so nothing is logged until it is enabled. Tagged output goes through
 * buildTag, which normalises the tag and appends the caller's file name and line number, found by
 * walking the current stack trace. notSupport also shows a single toast in debug mode before
 * logging the message as an error.
 */
package com.xm.ark.content.base;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.obraren.step_obraren.SceneStringResolver;

public final class ContentLog {

    /**
     * Static and false by default, and shared by all callers.
     */
    private static boolean debugEnabled;

    private ContentLog() {
        // Throws so that no instance can be made, even by reflection.
        throw new RuntimeException(ContentLog.class.getSimpleName() + SceneStringResolver.resolve(""));
    }

    public static void d(String msg) {
        d(SceneStringResolver.resolve(""), msg);
    }

    public static void debug(boolean enable) {
        debugEnabled = enable;
    }

    public static void developD(String msg) {
        developD(SceneStringResolver.resolve(""), msg);
    }

    public static void developE(String msg) {
        developE(SceneStringResolver.resolve(""), msg);
    }


    public static void e(String msg) {
        e(SceneStringResolver.resolve(""), msg);
    }

    public static boolean isDebug() {
        return debugEnabled;
    }

    public static void notSupport(String tag, String msg) {
        // The toast only appears in debug mode, and e also returns early when debug is off, so
        // with debug off the call has no effect.
        if (debugEnabled) {
            ToastUtils.showSingleToast(AdCoreConfig.getContext(), msg);
        }
        e(tag, msg);
    }

    /**
     * Walks the stack from the top; once a frame of this class has been seen, the first later
     * frame from another class is taken as the caller. For example, the frames getStackTrace,
     * findCallerElement, buildTag, d, d, Caller.run yield Caller.run. Returns null if no such
     * frame exists.
     */
    @Nullable
    private static StackTraceElement findCallerElement() {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        String fullClassName = ContentLog.class.getName();
        boolean foundThisClass = false;
        for (StackTraceElement element : elements) {
            final String className = element.getClassName();
            if (className.equals(fullClassName)) {
                foundThisClass = true;
            } else if (foundThisClass) {
                return element;
            } else {
                foundThisClass = false;
            }
        }
        return null;
    }

    /**
     * A null or empty tag gets a default; a tag without the expected prefix has two resolved
     * pieces prepended; the caller suffix is added only when findCallerElement finds a frame.
     */
    @NonNull
    private static String buildTag(@Nullable String tag) {
        if (tag == null || tag.length() == 0) {
            tag = SceneStringResolver.resolve("");
        } else if (!tag.startsWith(SceneStringResolver.resolve(""))) {
            tag = SceneStringResolver.resolve("").concat(SceneStringResolver.resolve("")).concat(tag);
        }

        final StackTraceElement element = findCallerElement();
        if (element != null) {
            tag = tag.concat(SceneStringResolver.resolve("")).concat(element.getFileName()).concat(SceneStringResolver.resolve(""))
                    .concat(String.valueOf(element.getLineNumber())).concat(SceneStringResolver.resolve(""));
        }

        return tag;
    }

    public static void d(String tag, String msg) {
        if (!debugEnabled) {
            return;
        }
        tag = buildTag(tag);
        Log.d(tag, msg);
    }

    public static void developD(String tag, String msg) {
    }

    public static void developE(Throwable e) {
        developE(SceneStringResolver.resolve(""), e);
    }

    public static void developE(String tag, String msg) {
    }

    public static void e(Throwable e) {
        e(SceneStringResolver.resolve(""), e);
    }

    public static void notSupport(String msg) {
        if (debugEnabled) {
            ToastUtils.showSingleToast(AdCoreConfig.getContext(), msg);
        }
        e(SceneStringResolver.resolve(""), msg);
    }

    public static void e(String tag, Throwable e) {
        if (!debugEnabled) {
            return;
        }
        // A throwable with a null or empty message is printed as a stack trace instead, without
        // the tag; e must be non-null when debug is on.
        if (TextUtils.isEmpty(e.getMessage())) {
            e.printStackTrace();
        } else {
            tag = buildTag(tag);
            Log.e(tag, e.getMessage());
        }
    }

    public static void developE(String tag, Throwable e) {
    }

    public static void e(String tag, String msg) {
        if (!debugEnabled) {
            return;
        }
        tag = buildTag(tag);
        Log.e(tag, msg);
    }

}
