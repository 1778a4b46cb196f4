// Shared helper of the ad-SDK stand-ins in stubs/ (no vendor code): the code-id check (a request without a code id gets
// the SDK's own error callback, the only failure path), the plain values a filled placeholder ad hands out, the
// placeholder itself (a solid view with the word "Ad", or for full-screen, interstitial and reward video a
// full-screen dialog with a close button) and the main-thread posting of callbacks.
package adstub;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

public final class PlaceholderAd {

    public static final int NO_CODE_ID = 40001;
    public static final String NO_CODE_ID_MESSAGE = "empty code id";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlaceholderAd() {
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static boolean hasCodeId(String codeId) {
        return !TextUtils.isEmpty(codeId);
    }

    public static String title(String platform, String codeId) {
        return platform + " ad " + codeId;
    }

    public static String description(String platform, String codeId) {
        return "Placeholder ad of " + platform + " for code id " + codeId;
    }

    /** A plain view standing for an ad: {@code onShown} once it is first attached to a window, {@code onClicked} on a tap. */
    public static TextView view(Context context, final Runnable onShown, final Runnable onClicked) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x45, 0x5A, 0x64));
        view.setMinHeight(120);
        if (onClicked != null) {
            view.setOnClickListener(v -> onClicked.run());
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private boolean shown;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown && onShown != null) {
                    shown = true;
                    post(onShown);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    /** Reports a click when one of the given views is clicked. */
    public static void clickViews(List<View> views, final Runnable onClicked) {
        if (views == null || onClicked == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(v -> onClicked.run());
            }
        }
    }

    /**
     * A full-screen dialog standing for a full-screen, interstitial or video ad: {@code onShown} when shown,
     * {@code onClicked} when the placeholder is tapped, {@code onClosed} when its close button is pressed.
     */
    public static Dialog showScreen(Activity activity, final Runnable onShown, final Runnable onClicked,
                                    final Runnable onClosed) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.addView(view(activity, null, onClicked), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Button close = new Button(activity);
        close.setText("Close");
        root.addView(close, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        close.setOnClickListener(v -> {
            dialog.dismiss();
            if (onClosed != null) {
                post(onClosed);
            }
        });
        dialog.setContentView(root);
        dialog.setCancelable(false);
        dialog.setOnShowListener(d -> {
            if (onShown != null) {
                post(onShown);
            }
        });
        dialog.show();
        return dialog;
    }
}
