/*
 * Runs full launches of the app under Robolectric against a local BackendServer, as many times as
 * the start.times system property asks (1 when it is unset). start() first points the app's stored
 * addresses at the server through pointAt. Each launch() then builds the welcome activity and
 * follows every activity it starts, idling the main looper through settle() until the visible
 * texts stop changing. For each screen reached, texts() walks the view tree for printing and
 * save() renders the decor view to a PNG under target. The server is stopped in a finally block,
 * so a launch that throws still releases it.
 */
package com.prinodor.vpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinodor.base.settings.AppYaYaSettings;
import com.prinodor.stub.backend.BackendServer;
import com.prinodor.vpn.application.YaYaApplication;
import com.prinodor.vpn.page.activity.YaYaWelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): the backend stand-in on 127.0.0.1, then the app opened as a user
 * opens it, `-Dstart.times=N` times in a row. Each screen a launch reaches is printed (its visible
 * texts) and drawn to target/start-LAUNCH-SCREEN.png. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The address is always read back from the server afterwards rather than built from the
        // argument passed here.
        BackendServer server = BackendServer.start(0);
        try {
            pointAt(server);
            // Remote Config's address list names the same server, as the app refreshes it from there.
            String ip = "{\"ip\":\"" + server.getAddress() + "\"}";
            // The property holds a JSON array with the same entry twice, e.g.
            // [{"ip":"A"},{"ip":"A"}] for address A, so whichever entry is used leads to this
            // server.
            System.setProperty("yaya_ip_list", "[" + ip + "," + ip + "]");
            System.out.println("backend stand-in on " + server.getAddress());
            // Integer.getInteger rereads start.times on every pass and falls back to 1 when it is
            // absent or not a number; with -Dstart.times=3 the launches are numbered 1, 2 and 3.
            for (int launch = 1; launch <= Integer.getInteger("start.times", 1); launch++) {
                List<Activity> screens = launch();
                for (int i = 0; i < screens.size(); i++) {
                    Activity screen = screens.get(i);
                    // Launches and screens are both counted from 1, so the second screen of the
                    // first launch is saved as target/start-1-2.png.
                    File png = new File("target/start-" + launch + "-" + (i + 1) + ".png");
                    save(screen, png);
                    System.out.println("launch " + launch + " -> " + screen.getClass().getSimpleName() + " (" + png + ")");
                    // A fresh list per screen, so only that screen's texts are printed under its
                    // line.
                    for (String text : texts(screen.getWindow().getDecorView(), new ArrayList<>())) {
                        System.out.println("  " + text);
                    }
                }
            }
        } finally {
            // Runs even when a launch or a save throws.
            server.stop();
        }
    }

    /** Points the app's own address setting (and its backup) at the backend stand-in. */
    public static void pointAt(BackendServer server) {
        // The main and backup address get the same value, so either one leads to this server.
        AppYaYaSettings.INSTANCE.setIpaddress(server.getAddress());
        AppYaYaSettings.INSTANCE.setIpaddressbak(server.getAddress());
        YaYaApplication.Companion.setAppManage();
    }

    /**
     * Opens the welcome activity and each screen it starts, in order, letting each answer from the
     * backend arrive; returns the screens reached (the last is on top).
     */
    public static List<Activity> launch() throws Exception {
        // setup() takes the welcome activity through create, start, resume and visible, so what it
        // starts during start-up is already queued in its shadow.
        Activity welcome = Robolectric.buildActivity(YaYaWelcomeActivity.class).setup().get();
        List<Activity> screens = new ArrayList<>();
        // Only welcome's shadow is polled, so a page started by a later screen is not followed.
        // Each poll removes the intent it returns, and the loop ends when welcome has nothing more
        // queued.
        for (Intent next; (next = shadowOf(welcome).getNextStartedActivity()) != null; ) {
            // The page class comes from the intent's component name; asSubclass rejects a class
            // that is not an Activity.
            Class<? extends Activity> page = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // The started intent itself is passed on, so the new screen sees the extras welcome
            // put in it.
            screens.add(Robolectric.buildActivity(page, next).setup().get());
            // Settling after each new screen lets delayed work, including further starts by
            // welcome, run before the next poll.
            settle(screens);
        }
        return screens;
    }

    /** Idles the main looper until the screens' texts stay the same for half a second (at most 10 s). */
    private static void settle(List<Activity> screens) throws InterruptedException {
        String last = "";
        // Each pass sleeps 10 ms so network threads can post replies, then idles and compares all
        // screens' texts with the last pass. It stops after 50 unchanged passes in a row or after
        // 1000 passes, without failing.
        for (int same = 0, i = 0; same < 50 && i < 1000; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            List<String> now = new ArrayList<>();
            for (Activity screen : screens) {
                texts(screen.getWindow().getDecorView(), now);
            }
            // Any change resets the count to 0, so a label that changes once restarts the
            // half-second wait.
            same = now.toString().equals(last) ? same + 1 : 0;
            last = now.toString();
        }
    }

    /** Every shown TextView's text under view, in tree order. */
    public static List<String> texts(View view, List<String> into) {
        // isShown also checks every ancestor, so returning here skips the whole hidden subtree.
        if (!view.isShown()) {
            return into;
        }
        // Empty texts are skipped, so blank labels add no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        // A parent's text comes before its children's, visited by index, giving depth-first tree
        // order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        // Returning the same list lets callers pass a new ArrayList inline, as start() does.
        return into;
    }

    private static void save(Activity screen, File png) throws Exception {
        View decor = screen.getWindow().getDecorView();
        // Under the class's native graphics mode the canvas gets real pixels; the size is whatever
        // layout gave the decor view under the class's screen qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // mkdirs creates target on first use; its false result when the directory already exists
        // is ignored.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
