/*
 * Runs the app end to end under Robolectric. It builds the launcher screen, then keeps taking the
 * next Intent the app started and builds that screen. It stops when nothing starts within
 * waitFor's limit, then draws the last screen to a PNG file.
 */
package com.privivan.retail.growmandi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.privivan.retail.growmandi.growonline.view.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app: the stand-in server, then the manifest's launcher, following each screen it
 * starts. Prints the screen reached and saves a picture of it (-Dapp.picture, default
 * target/app-screen.png). Run: mvn -B -q test -Dtest=AppLauncher
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends ServerTest {

    @Test
    public void launch() throws Exception {
        System.out.println("[app] stand-in server at " + server.url());
        // setup() runs create, start and resume, so SplashActivity's routing in onCreate happens
        // here.
        Activity activity = Robolectric.buildActivity(SplashActivity.class,
                new Intent(app(), SplashActivity.class).setAction(Intent.ACTION_MAIN)).setup().get();
        // An Intent with no component also ends the chain, because its class can't be looked up,
        // and each pass replaces activity, so the reported screen is the last one built.
        for (Intent next = waitForStart(); next != null && next.getComponent() != null; next = waitForStart()) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        System.out.println("[app] screen reached: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        // A screen that isn't laid out can measure 0 by 0, and createBitmap rejects zero sizes, so
        // each side is at least 1 pixel.
        Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        String file = System.getProperty("app.picture", "target/app-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[app] picture: " + file);
    }
}
