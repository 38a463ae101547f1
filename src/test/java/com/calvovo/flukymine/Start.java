/*
 * Builds the game screen the way a launch would, prints its labels, button state, tile count and
 * banner text, and renders the whole window to a PNG. Native graphics mode lets the draw produce
 * real pixels.
 */
package com.calvovo.flukymine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches MainActivity as Android does, prints what the screen shows and writes it to
 * target/screen.png. Run it with the README's start command; `mvn test` skips it by its name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Counts the tiles as the children of tile 1's container, 9 on a level-1 board.
        int tiles = ((ViewGroup) activity.b1.getParent()).getChildCount();
        System.out.println(activity.txlevel.getText() + "   lives " + activity.txvidas.getText());
        System.out.println(activity.estado.getText());
        System.out.println("[" + activity.jugar.getText() + "] " + (activity.jugar.isEnabled() ? "enabled" : "disabled"));
        System.out.println(tiles + " tiles; banner: " + ((TextView) activity.findViewById(R.id.adView)).getText());

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the laid-out size of the decor view, which setup() has already
        // measured.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory and its target folder must
        // already exist; try-with-resources closes the file even if compression fails.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/screen.png");
    }
}
