/*
 * Launches the app the way a device would and records what the user sees, by printing every
 * visible text and writing PNGs of the screen. The launcher activity is found through the package
 * manager. Before that activity is built, the androidx.startup provider is installed and a cached
 * tab list from the test resources is stored in UserPrefs, because the activity reads both while
 * it starts. The screen is captured once after the first idle. If the latest dialog has an agree
 * button, it is clicked, and the main looper is then advanced until the tab bar fills or 20
 * seconds of real time pass. After that a second capture is taken.
 */
package com.quavafen.stepaward;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import unnamed.UserPrefs;

/**
 * The README's start command: Robolectric, the host here, creates the Application from the manifest and launches the
 * launcher activity; the texts on screen are printed and PNGs of the screen are written to target/: the first start
 * (target/start-first.png) and, after the user agrees to the privacy agreement, the main page (target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application: " + app.getClass().getName());
        // Limiting the intent to the app's own package means that only its launcher activities
        // match, and not those of libraries or the sandbox.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        // A manifest without a launcher ends the test early with no assertion, so the test passes
        // and writes no images.
        if (launchers.isEmpty()) {
            System.out.println("[start] the manifest names no launcher activity");
            return;
        }
        // Only the first match is launched. If several activities declare the launcher category,
        // the package manager's order decides which one starts.
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        System.out.println("[start] launcher: " + launcher.getName());
        // what androidx.startup does on a device: WorkManager starts from the manifest's provider
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // the server's addresses are hidden strings: the tabs come from the answer an earlier start cached
        try (InputStream tabs = getClass().getResourceAsStream("/start/main_tabs.json")) {
            // The whole resource is read as UTF-8 and stored as one value. If the resource is
            // missing, `tabs` is null and readAllBytes throws a NullPointerException.
            new UserPrefs(app).setValue(new String(tabs.readAllBytes(), StandardCharsets.UTF_8));
        }
        // setup() takes the activity through create, start and resume and makes it visible. The
        // launch intent is passed so that the activity receives the same MAIN/LAUNCHER intent as
        // on a device.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Running the tasks already posted to the main thread lets the first layout and any dialog
        // appear before the first capture.
        shadowOf(Looper.getMainLooper()).idle();
        screen(activity, "target/start-first.png");

        // The latest dialog need not be the agreement. If it has no R.id.agree view, or if no
        // dialog was shown at all, nothing is clicked and the loop below just waits.
        Dialog agreement = ShadowDialog.getLatestDialog();
        View agree = agreement == null ? null : agreement.findViewById(R.id.agree);
        if (agree != null && agreement.isShowing()) {
            System.out.println("[start] the user agrees");
            agree.performClick();
        }
        // The deadline uses wall-clock time, while each pass advances 50 ms of looper time. The
        // loop ends when the tab bar gets its first child or the 20 seconds run out, and it is
        // skipped at once if the layout has no tab bar. The second capture is taken in every case.
        long end = System.currentTimeMillis() + 20_000;
        ViewGroup tabBar = activity.findViewById(R.id.main_tab_bar);
        while (tabBar != null && tabBar.getChildCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        screen(activity, "target/start.png");
        assertNotNull(activity);
    }

    /**
     * The bitmap matches the decor view's laid-out size. A decor view that was never laid out has
     * width or height 0, and createBitmap throws for that size.
     */
    private static void screen(Activity activity, String file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        printTexts(decor);
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        decor.draw(canvas);
        // Each showing dialog gets its own half-opaque black layer (alpha 128 of 255), so two open
        // dialogs darken the page twice. Each dialog is drawn centred: a 280-pixel-wide dialog on
        // a 320-pixel screen is shifted right by (320 - 280) / 2 = 20.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                View dialogDecor = dialog.getWindow().getDecorView();
                System.out.println("[start] dialog " + dialog.getClass().getName());
                printTexts(dialogDecor);
                canvas.drawColor(Color.argb(128, 0, 0, 0));
                // save/restore keeps this dialog's translation from shifting the next dialog.
                canvas.save();
                canvas.translate((screen.getWidth() - dialogDecor.getWidth()) / 2f, (screen.getHeight() - dialogDecor.getHeight()) / 2f);
                dialogDecor.draw(canvas);
                canvas.restore();
            }
        }
        // The relative path resolves against the working directory. If target/ does not exist,
        // FileOutputStream throws FileNotFoundException.
        File png = new File(file);
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screen written to " + png.getAbsolutePath());
    }

    /**
     * The walk is depth-first in child order. A view that is not VISIBLE is skipped together with
     * its whole subtree, and TextViews with empty text print nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[start] text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
