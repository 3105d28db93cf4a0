/*
 * Runs as one Robolectric test. start() seeds the database from the sample JSON and registers the
 * player service's binder. It then builds the named activity through create, start and resume, and
 * settles the looper so queued loads finish. Only then does it walk the decor view for its texts
 * and draw that same view into the saved PNG.
 */
package br.com.elsatra.topradios;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.firestore.FirebaseFirestore;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: loads stubs/sample-data.json into the Firestore stand-in, launches
 * -Dactivity (MainActivity by default) the way Android would, lets it settle, prints the texts shown and saves target/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        FirebaseFirestore.getInstance().load(new String(Files.readAllBytes(Paths.get("stubs/sample-data.json")), StandardCharsets.UTF_8));
        // Must come before the activity is built, so a bindService call made during setup finds
        // this service.
        TestDataKt.hostPlayerService();
        String name = System.getProperty("activity", "MainActivity");
        // An unknown name throws ClassNotFoundException, and a class that is not an Activity
        // throws ClassCastException, which ends the run.
        Class<? extends Activity> type = Class.forName("br.com.elsatra.topradios." + name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        TestDataKt.settle();
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // Uses the size from setup's layout pass; a zero width or height makes createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/" + name + ".png");
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
