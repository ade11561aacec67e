/*
 * Draws a CircleBarView made without attributes onto a 400 by 400 bitmap, with Robolectric's
 * native graphics, and samples pixels for its red box and blue arc.
 */
package hk.lorrano.vpn_android.utils.progress;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleBarViewTest {
    // whether a pixel next to (x, y) is of that colour
    static boolean near(Bitmap bitmap, int x, int y, int color) {
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                int c = bitmap.getPixel(x + dx, y + dy);
                // Alpha above 0x40 skips faint antialiased fringes, and the 0xffffff mask compares
                // only RGB, so a partly transparent pixel of the right colour still counts.
                if (Color.alpha(c) > 0x40 && (c & 0xffffff) == (color & 0xffffff)) return true;
            }
        }
        return false;
    }

    @Test
    public void drawsArcAndBox() {
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        new CircleBarView(RuntimeEnvironment.getApplication(), null).draw(new Canvas(bitmap));
        // the box at 50 to 350, off the arc
        assertTrue(near(bitmap, 50, 100, Color.RED));
        assertTrue(near(bitmap, 350, 300, Color.RED));
        assertTrue(near(bitmap, 100, 50, Color.RED));
        assertFalse(near(bitmap, 40, 100, Color.RED));
        // the arc sweeps 270 degrees clockwise from three o'clock: through 45 degrees, not 315
        assertTrue(near(bitmap, 306, 306, Color.BLUE));
        // (306, 306) and (306, 94) mirror each other about y = 200; with y growing downward a
        // clockwise sweep from three o'clock reaches the lower point.
        assertFalse(near(bitmap, 306, 94, Color.BLUE));
    }
}
