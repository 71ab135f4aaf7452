package com.talviren.ttzc;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command of the README, not a test: runs the backend stand-in and an activity of the
 * manifest (MainActivity, or the one named by the system property "activity") in Robolectric, the
 * Android host, on a phone-sized screen, lets its first requests answer and prints what the screen
 * shows.
 */
@Config(qualifiers = "w360dp-h740dp")
public class Start extends BackendTest {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "MainActivity");
        Class<? extends Activity> activityClass = null;
        for (ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.talviren.ttzc", PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.endsWith("." + name)) {
                activityClass = Class.forName(info.name).asSubclass(Activity.class);
            }
        }
        if (activityClass == null) {
            throw new IllegalArgumentException("no activity " + name + " in the manifest");
        }
        Activity activity = Robolectric.buildActivity(activityClass).setup().get();
        // The answers come on other threads; the screen is done when it has not changed for 2 s.
        List<String> shown = null;
        long changed = System.currentTimeMillis();
        long end = changed + 30000;
        while (System.currentTimeMillis() - changed < 2000 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            List<String> now = texts(activity.getWindow().getDecorView());
            if (!now.equals(shown)) {
                shown = now;
                changed = System.currentTimeMillis();
            }
            Thread.sleep(50);
        }
        System.out.println("== " + activityClass.getSimpleName());
        for (String text : shown) {
            System.out.println(text);
        }
    }
}
