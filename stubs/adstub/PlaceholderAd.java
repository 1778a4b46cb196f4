// Shared helper of the ad-SDK stand-ins in stubs/ (no vendor code): the "no fill" answer that every stand-in ad request
// gets, the main-thread posting of callbacks, and the plain placeholder views of the stand-in ad types.
package adstub;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class PlaceholderAd {

    public static final int NO_FILL = 20001;
    public static final String NO_FILL_MESSAGE = "no fill";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlaceholderAd() {
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    /** A plain view standing for an ad; {@code onShown} runs when it is first attached to a window. */
    public static TextView view(Context context, final Runnable onShown) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setMinHeight(120);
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

    /** A full-screen dialog standing for a video ad: {@code onShown} when shown, {@code onClosed} when its close button is pressed. */
    public static Dialog showScreen(Activity activity, final Runnable onShown, final Runnable onClosed) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.addView(view(activity, null), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Button close = new Button(activity);
        close.setText("关闭");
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
