/*
 * Tests BitmapUtils turning a base64 PNG string into a tiled BitmapDrawable, or into a BitmapView
 * with that background. The png helper builds a 4x4 image in memory so each case can pick its
 * alpha. Alpha 7 and 0 are expected to pass. Alpha 8, or a single opaque pixel, is expected to
 * fail with one log entry. Text that is not base64 also logs, while empty or null input gives null
 * without a log.
 */
package com.facebook.ads.redexgen.adjson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {
    // A 4x4 PNG whose pixels all have the given alpha, but for one opaque pixel when asked.
    private static String png(int alpha, boolean oneOpaquePixel) throws Exception {
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 4; y++) {
                // The alpha goes in the top byte and 0x336699 fills the colour bytes; with alpha
                // 7, every pixel becomes 0x07336699.
                image.setRGB(x, y, (alpha << 24) | 0x336699);
            }
        }
        if (oneOpaquePixel) {
            image.setRGB(2, 3, 0xFF336699);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    @Test
    public void nearlyTransparentImageBecomesATiledBackground() throws Exception {
        AppContext context = new AppContext(RuntimeEnvironment.getApplication());
        // Alpha 7 passes, the drawable is tiled in both directions, and the bitmap keeps its 4 px
        // width.
        BitmapDrawable drawable = BitmapUtils.createBackgroundDrawable(context, png(7, false));
        assertEquals(Shader.TileMode.REPEAT, drawable.getTileModeX());
        assertEquals(Shader.TileMode.REPEAT, drawable.getTileModeY());
        assertEquals(4, drawable.getBitmap().getWidth());

        BitmapView view = BitmapUtils.createBackgroundView(context, png(0, false));
        assertSame(BitmapDrawable.class, view.getBackground().getClass());
        assertFalse(view.isClickable());
        assertFalse(view.isFocusable());
    }

    @Test
    public void imagesThatFailValidationGiveNullAndALogEntry() throws Exception {
        AppContext context = new AppContext(RuntimeEnvironment.getApplication());
        String category = BitmapUtils.decodeString(41, 3, 47);
        ShadowLog.clear();
        assertNull(BitmapUtils.createBackgroundDrawable(context, png(8, false)));
        assertNull(BitmapUtils.createBackgroundView(context, png(0, true)));
        // Each of the two failures above adds one entry under the tag taken from BitmapUtils'
        // table.
        assertEquals(2, ShadowLog.getLogsForTag(category).size());
        assertNull(BitmapUtils.createBackgroundDrawable(context, "not base64!"));
        assertEquals(3, ShadowLog.getLogsForTag(category).size());
        assertNull(BitmapUtils.createBackgroundView(context, ""));
        assertNull(BitmapUtils.createBackgroundDrawable(context, null));
        // The count is still 3 because empty and null input give null without a log entry.
        assertEquals(3, ShadowLog.getLogsForTag(category).size());
    }
}
