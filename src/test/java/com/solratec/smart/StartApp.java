package com.solratec.smart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.solratec.smart.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app as Android does (README: start command): the backend replacement, then
 * SplashActivity from the launcher intent; prints each screen that comes up and writes a PNG of
 * the last one to target/last-screen.png. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() throws IOException {
        AppHost.backend();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.solratec.smart", SplashActivity.class.getName());
        Activity screen = AppHost.start(SplashActivity.class, launcher);
        View shown = print(screen);
        Dialog privacy = AppHost.dialog();
        if (privacy != null) {
            // the person starting the app accepts the privacy policy
            privacy.findViewById(R.id.btn_enter).performClick();
        }
        for (Activity next = AppHost.followWhenStarted(); next != null; next = AppHost.followWhenStarted()) {
            shown = print(next);
        }
        Bitmap bitmap = Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888);
        shown.draw(new Canvas(bitmap));
        File png = new File("target/last-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG of the last screen: " + png.getAbsolutePath());
    }

    private static View print(Activity activity) {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName() + ": " + AppHost.texts(root));
        Dialog dialog = AppHost.dialog();
        if (dialog != null) {
            root = dialog.getWindow().getDecorView();
            System.out.println("   dialog: " + AppHost.texts(root));
        }
        return root;
    }
}
