package com.talviren.ttzc;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talviren.ttzc.activity.MainActivity;
import com.talviren.ttzc.activity.MyWebActivity;
import com.talviren.ttzc.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the backend stand-in in-process; the app reaches it through the JVM's HTTP proxy setting.
 * The helpers drive the screens as a user would and follow a tap to the screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0);
        proxyTo(backend.port());
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    public static void proxyTo(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** A port on 127.0.0.1 where nothing listens. */
    public static int closedPort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Runs the main looper, where answers arrive from other threads, until the condition holds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            Thread.sleep(10);
        }
    }

    /** Lets the main looper run for a while: what was asked has had time to answer. */
    public static void settle() throws Exception {
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    public static void waitForText(final Activity activity, final String text) throws Exception {
        waitUntil(() -> texts(activity.getWindow().getDecorView()).contains(text));
    }

    public static void waitForRows(final RecyclerView list, final int rows) throws Exception {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public static <T extends Activity> T start(Class<T> activityClass) {
        return Robolectric.buildActivity(activityClass).setup().get();
    }

    public static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /** The intent of the screen the last tap opened. */
    public static Intent opened(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts the screen the last tap opened. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = opened(from);
        return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Scrolls to a row, which binds it, and taps it. */
    public static void tapRow(RecyclerView list, int position) throws Exception {
        scrollTo(list, position);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    public static void scrollTo(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        settle();
    }

    /** A pull on the list: the spinner shows and the listener is told, as the gesture does. */
    public static void pull(SwipeRefreshLayout refreshLayout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refreshLayout)).onRefresh();
    }

    /** Selects a tab of the main screen's bottom bar. */
    public static void tab(MainActivity main, int position) {
        ((ViewGroup) main.findViewById(R.id.bbl)).getChildAt(position).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
    }

    /** Taps the shown text, such as a tab title. */
    public static void tapText(Activity activity, String text) {
        findText(activity.getWindow().getDecorView(), text).performClick();
    }

    /** The shown TextView under the view with this text, or null. */
    public static TextView findText(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The last tap opened MyWebActivity on this title and URL. */
    public static void assertPage(Activity from, String title, String url) {
        Intent intent = opened(from);
        assertEquals(MyWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(url, intent.getStringExtra("url"));
    }

    /** The last tap opened this screen. */
    public static void assertOpened(Activity from, Class<? extends Activity> screen) {
        assertEquals(screen.getName(), opened(from).getComponent().getClassName());
    }

    /** The backend's data by path, which a test may change: a path taken out answers 404. */
    public JsonObject routes() throws Exception {
        Field routes = Backend.class.getDeclaredField("routes");
        routes.setAccessible(true);
        return (JsonObject) routes.get(backend);
    }

    public JsonObject route(String path) throws Exception {
        return routes().getAsJsonObject("/wsyk/" + path);
    }

    /** The requests the backend was asked for the path, as "path {params}". */
    public List<String> requests(String path) {
        List<String> matching = new ArrayList<>();
        for (String request : backend.requests) {
            if (request.startsWith("/wsyk/" + path + " ")) {
                matching.add(request);
            }
        }
        return matching;
    }
}
