package com.mm.android.easy4ip;

import app.host.Launch;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import app.host.cloud.CloudStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): boots the app as a phone does, from the application class and
 * the MAIN/LAUNCHER activity that the manifest names, then follows each screen that the program
 * itself opens, with the cloud stand-in answering on the entry port of the app's server
 * configuration. For every screen it prints the visible texts and writes a PNG under
 * target/screens/. It is the host's part only; all behaviour is the app's.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {
    private static final int MAX_SCREENS = 8;
    private static final Duration SCREEN_TIME = Duration.ofSeconds(3);

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        try (CloudStandIn cloud = CloudStandIn.start("cloud/seed.json", 18080)) {
            showScreens(app, intent, dir);
        }
    }

    private static void showScreens(Application app, Intent intent, File dir) throws Exception {
        for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            Activity activity = controller.get();
            shadowOf(app.getMainLooper()).idle();
            System.out.println("== screen " + screen + ": " + type.getName());
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            File png = new File(dir, String.format("%02d-%s.png", screen, type.getSimpleName()));
            writePng(root, png);
            System.out.println("   screenshot: " + png.getPath());
            if (activity instanceof SplashActivity) {
                // a first start asks for the terms declaration: the user agrees
                Launch.acceptTerms((SplashActivity) activity);
                System.out.println("   agreed to the terms declaration");
            }
            shadowOf(app.getMainLooper()).idleFor(SCREEN_TIME);
            intent = shadowOf(app).getNextStartedActivity();
            // routes pass ARouter's interceptors on its own threads: give them real time too
            long end = System.currentTimeMillis() + 10000;
            while (intent == null && System.currentTimeMillis() < end) {
                Thread.sleep(50);
                shadowOf(app.getMainLooper()).idle();
                intent = shadowOf(app).getNextStartedActivity();
            }
            if (intent == null || intent.getComponent() == null) {
                System.out.println("== the program opened no further screen");
                break;
            }
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void writePng(View root, File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
