package com.cyverio.housemillion.start;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.cyverio.housemillion.AppTest;
import com.cyverio.housemillion.mvp.view.activity.LoginRegisterActivity;

import org.junit.Test;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (README): launches the app from its manifest's launcher against the backend
 * stand-in, lets the splash run its course, prints the texts of the screen that the app reaches
 * and writes a picture of it to target/start.png.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        assertTrue(launch().isFinishing());
        Activity screen = next(LoginRegisterActivity.class);
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.println("Texts: " + texts(root));
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start.png");
    }
}
