package com.quavafen.stepaward.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import unnamed.StoragePaths2;

/** The app's base helpers: screen scale, stored key-value lines, wrapped text, sampled bitmaps and the status bar's light colours. */
@RunWith(RobolectricTestRunner.class)
public class BaseUtilsTest {

    @Test
    public void scaleFollowsAScreenThatIsNoMultipleOfTheBaseSize() {
        // Robolectric's screen is 320 x 470 pixels, against a base of 480 x 800
        try {
            DisplayUtils.init(RuntimeEnvironment.getApplication());
        } catch (NullPointerException windowServiceNameIsHidden) {
            // the real size is read last, from a system service whose name is a hidden string
        }
        assertEquals(320, DisplayUtils.scaleByWidth(480));
    }

    @Test
    public void savingAKeyKeepsTheKeysThatContainIt() throws Exception {
        // the separator is a hidden string (empty), so a line is the key followed by its value
        FileUtils.saveKeyValue("settings", "b", "2");
        FileUtils.saveKeyValue("settings", "ab", "1");
        assertEquals("2", FileUtils.readProperty("settings", "b"));
        FileUtils.saveKeyValue("settings", "b", "3");
        assertEquals(Arrays.asList("ab1", "b3"), Files.readAllLines(new File(StoragePaths2.ROOT_DIR + "settings").toPath()));
    }

    @Test
    public void decodingASampledBitmapClosesItsFiles() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File openFiles = new File("/proc/self/fd");
        int before = openFiles.list().length;
        for (int i = 0; i < 20; i++) {
            ImageUtils.decodeSampledBitmap(png.getPath(), 4, 4);
        }
        assertTrue(openFiles.list().length < before + 10);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy paint measures each character as one pixel
    public void wrappingToAWidthNarrowerThanOneCharacterPutsEachOnItsOwnLine() {
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        text.setTextSize(40);
        TextUtil.wrapTextToWidth(text, "ab", 1);
        assertEquals("a\nb", text.getText().toString());
    }

    @Test
    public void darkColoursAreNotLight() {
        assertFalse(StatusBarUtils.isLightColor(Color.BLACK, 50));
        assertTrue(StatusBarUtils.isLightColor(Color.WHITE, 50));
    }
}
