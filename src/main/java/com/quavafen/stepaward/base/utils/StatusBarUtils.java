/*
 * Sets the status bar color and whether its icons are dark. It prefers Activity methods resolved
 * by name when the class loads, and falls back to window attributes and system UI visibility
 * flags. The static block resolves two Activity methods, a LayoutParams field and a View flag
 * constant. Each lookup fails on its own, leaving null or zero, and the public methods check these
 * before choosing a path. When the color method is missing, setStatusBarColor estimates brightness
 * from the color to decide the icon mode.
 */
package com.quavafen.stepaward.base.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obraren.step_obraren.StringDecryptor;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 沉浸式状态栏设置状态栏颜色和字体颜色
 */

public class StatusBarUtils {
    /**
     * Cached reflection handles. Each stays null if its lookup failed, and callers branch on that.
     */
    private static Method colorMethod, lightModeMethod;
    private static Field layoutParamsField;
    /**
     * Stays 0 if the View constant is missing; setting or clearing a zero mask then changes
     * nothing.
     */
    private static int uiVisibilityFlag;
    static {
        try {
            colorMethod = Activity.class.getMethod(StringDecryptor.decode(""), int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            lightModeMethod = Activity.class.getMethod(StringDecryptor.decode(""), boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            layoutParamsField = WindowManager.LayoutParams.class.getField(StringDecryptor.decode(""));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            Field field = View.class.getField(StringDecryptor.decode(""));
            // The looked-up field is a static constant, so getInt takes null as the instance.
            uiVisibilityFlag = field.getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private static void setLayoutParamsField(Window window, int value) {
        WindowManager.LayoutParams attrs = window.getAttributes();
        if (layoutParamsField != null) {
            try {
                // The field is written and the attributes re-applied only when the value differs,
                // so an unchanged value causes no window update.
                if (layoutParamsField.getInt(attrs) != value) {
                    layoutParamsField.set(attrs, value);
                    window.setAttributes(attrs);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 透明状态栏, 页面内容延伸到状态栏下
     *
     * @param lightStatusBar 状态栏字体是否用深色
     */
    public static void setTranslucent(Activity activity, boolean lightStatusBar) {
        Window window = activity.getWindow();
        // The bar-background flag lets the window paint behind the status bar. The transparent
        // color and the layout flags then place content under it, and the icon mode is applied
        // with the window fallback enabled.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setLightStatusBar(activity, lightStatusBar);
    }

    public static int getStatusBarHeight(Resources resources) {
        // Looks up the platform dimension by name and returns 0 when no resource id is found.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * 设置状态栏字体颜色，反射方法不可用时回退到窗口设置
     */
    public static void setLightStatusBar(Activity activity, boolean lightStatusBar) {
        // Passing true lets the window-based path run when the reflected icon-mode method is
        // missing.
        applyLightStatusBar(activity, lightStatusBar, true);
    }


    private static void setUiVisibilityFlag(View decorView, boolean lightStatusBar) {
        int oldSysUiFlags = decorView.getSystemUiVisibility();
        int newSysUiFlags = oldSysUiFlags;
        if (lightStatusBar) {
            newSysUiFlags |= uiVisibilityFlag;
        } else {
            newSysUiFlags &= ~uiVisibilityFlag;
        }
        // setSystemUiVisibility is called only when a bit actually changed.
        if (newSysUiFlags != oldSysUiFlags) {
            decorView.setSystemUiVisibility(newSysUiFlags);
        }
    }

    /**
     * 设置状态栏颜色
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (colorMethod != null) {
            try {
                colorMethod.invoke(activity, color );
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            // Brightness runs from 0 to 255, and 50 is the cutoff: white 0xFFFFFF gives 255 and
            // counts as light, black gives 0 and counts as dark.
            boolean conditionLight = isLightColor(color, 50);
            if (layoutParamsField != null) {
                // When the field exists, the window fallback for icon mode is used only for light
                // colors, and then the color is written into that field. Otherwise the icon mode
                // goes through setLightStatusBar with the fallback enabled.
                applyLightStatusBar(activity, conditionLight, conditionLight);
                setWindowStatusBarColor(activity.getWindow(), color);
            } else {
                setLightStatusBar(activity, conditionLight);
            }
        }
    }

    public static void setWindowLightStatusBar(Window window, boolean lightStatusBar) {
        // Below API 23, a bit named by a decoded string is toggled in a LayoutParams flags field.
        // From API 23 the View visibility flag is used and the cached field is reset to 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { //android <6.0
            setLayoutParamsFlagBit(window.getAttributes(), StringDecryptor.decode(""), lightStatusBar);
        } else {
            final View decorView = window.getDecorView();
            if (decorView != null) {
                setUiVisibilityFlag(decorView, lightStatusBar);
                setLayoutParamsField(window, 0);
            }
        }
    }

    private static boolean setLayoutParamsFlagBit(WindowManager.LayoutParams lp, String bitName, boolean enable) {
        try {
            // Reads a mask from the field named bitName, then sets or clears it in a second
            // decoded field. Returns true only when the flags changed; any Throwable is printed
            // and gives false.
            Field field = lp.getClass().getDeclaredField(bitName);
            field.setAccessible(true);
            int bitMask = field.getInt(lp);


            Field flagsField = lp.getClass().getDeclaredField(StringDecryptor.decode(""));
            flagsField.setAccessible(true);

            int mask = flagsField.getInt(lp);
            final int oldMask = mask;

            if (enable) {
                mask |= bitMask;
            } else {
                mask &= ~bitMask;
            }

            if (oldMask != mask) {
                flagsField.setInt(lp, mask);
                return true;
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 状态栏设置字体颜色
     *
     * @param useWindowFallback 反射方法不可用时是否改用窗口设置
     */
    private static void applyLightStatusBar(Activity activity, boolean lightStatusBar, boolean useWindowFallback) {
        // The reflected Activity method is preferred, and errors from invoking it are only
        // printed. The window path runs only when the method is missing and the fallback is
        // requested.
        if (lightModeMethod != null) {
            try {
                lightModeMethod.invoke(activity, lightStatusBar);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (useWindowFallback){
            setWindowLightStatusBar(activity.getWindow(), lightStatusBar);
        }
    }

    /**
     * 设置状态栏颜色
     */
    public static void setWindowStatusBarColor(Window window, int color) {
        try {
            // Writes the color value into the cached field. Above API 22 it also sets the
            // light-icon visibility flag, whatever the color.
            setLayoutParamsField(window, color);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                setUiVisibilityFlag(window.getDecorView(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isLightColor(int color, int threshold) {
        return getColorBrightness(color) >= threshold;
    }

    public static int getColorBrightness(int color) {
        // The weights 38, 75 and 15 sum to 128. Addition binds tighter than >>, so the whole sum
        // is shifted by 7, which gives a 0 to 255 weighted average of red, green and blue with
        // alpha ignored. For 0x808080, 128 × 128 >> 7 gives 128.
        return ((color & 0x00ff0000) >> 16) * 38 + ((color & 0x0000ff00) >> 8) * 75 + (color & 0x000000ff) * 15 >> 7;
    }

}
