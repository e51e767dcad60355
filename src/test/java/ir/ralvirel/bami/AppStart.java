/*
 * Boots the app from its launcher intent through AppTest.launchApp and prints each visible view of
 * the final activity as one line. It then draws the decor view into a bitmap and writes it as a
 * PNG. NATIVE graphics mode is what makes that drawing produce real pixels.
 */
package ir.ralvirel.bami;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start command (see README): boots the app from its launcher, prints the screen and saves target/screen.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {
    @Test
    public void start() throws Exception {
        Activity activity = launchApp();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName() + " (server " + server.url() + ")");
        for (String line : screen(root)) System.out.println(line);
        // Math.max keeps the bitmap at least 1 by 1 pixel, since createBitmap rejects a zero width
        // or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
