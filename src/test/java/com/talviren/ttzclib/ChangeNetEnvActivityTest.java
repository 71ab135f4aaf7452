/*
 * Checks the line-switching screen opened from the library's login screen. The screen asks the
 * backend for lines, times each one, shows the results in a list and as marks around a radar, and
 * checks again from a title button. On a tapped line and a confirmation, it saves the line's host
 * and restarts the app. startLines waits for the finished message before any test reads the
 * screen. One test serves the lines request from a second local HttpServer, saved as the host
 * beforehand.
 */
package com.talviren.ttzclib;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.talviren.commonlib.utils.HostManager;
import com.talviren.commonlib.weight.RadarView;
import com.talviren.commonlib.weight.RandomTextView;
import com.talviren.ttzc.BackendTest;
import com.talviren.ttzc.R;
import com.talviren.ttzc.activity.MainActivity;
import com.talviren.ttzclib.module.chessgames.ChangeNetEnvActivity;
import com.talviren.ttzclib.module.usercenter.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ChangeNetEnvActivityTest extends BackendTest {

    /** Opens the lines screen from the library's login screen, and waits for its check. */
    private static ChangeNetEnvActivity startLines(LoginActivity from) throws Exception {
        // Opens the screen through its companion start method, with the login activity as the
        // caller.
        ChangeNetEnvActivity.Companion.start(from);
        final ChangeNetEnvActivity lines = next(from);
        // The list and the radar are only final once the message starts with "检查完毕"; reading
        // earlier could catch lines that are not yet timed.
        waitUntil(() -> message(lines).startsWith("检查完毕"));
        return lines;
    }

    private static String message(ChangeNetEnvActivity lines) {
        return ((TextView) lines.findViewById(R.id.tvMessage)).getText().toString();
    }

    /**
     * Scrolls first so that the row has a view holder; findViewHolderForAdapterPosition returns
     * null for a row that is not laid out.
     */
    private static List<String> row(RecyclerView list, int position) throws Exception {
        scrollTo(list, position);
        return texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void listsDefaultThenPingedLinesAndChecksAgainOnTheTitleButton() throws Exception {
        ChangeNetEnvActivity lines = startLines(start(LoginActivity.class));
        // Exactly one request reached the backend, for the lines, with no parameters.
        assertEquals(asList("/wsyk/lines.shtml {}"), backend.requests);
        RecyclerView list = lines.findViewById(R.id.rvLines);
        // The default line shows only its name, with no timing.
        assertEquals(asList("默认线路"), row(list, 0));
        assertEquals("线路一", row(list, 1).get(0));
        // A reachable line shows a time in whole milliseconds, such as "35ms".
        assertTrue(row(list, 1).get(1).matches("\\d+ms"));
        assertEquals("线路二", row(list, 2).get(0));
        assertTrue(row(list, 2).get(1).matches("\\d+ms"));
        // An unreachable line shows the failure text in place of a time.
        assertEquals(asList("线路三", "连接失败"), row(list, 3));
        RadarView radar = lines.findViewById(R.id.radarView);
        RandomTextView found = lines.findViewById(R.id.randomTextView);
        assertFalse(radar.isScanning());
        // Three marks for the three timed lines, the failed one included, and none for the
        // default.
        assertEquals(3, found.getChildCount());

        tapText(lines, "重新检测");
        // The button clears the marks and restarts the radar at once, before any answer.
        assertEquals(0, found.getChildCount());
        assertTrue(radar.isScanning());
        waitUntil(() -> !radar.isScanning());
        // The recheck asks for the lines a second time and ends with the same three marks.
        assertEquals(2, backend.requests.size());
        assertEquals(3, found.getChildCount());
    }

    @Test
    public void anotherCodeThanTheLinesOneGivesNoLinesFromTheSavedHost() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the saved
        // host.
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/wsyk/lines.shtml", exchange -> {
            // The body carries code 500 and null data inside an HTTP 200 response, so only the
            // code in the body sets it apart from a good answer.
            byte[] body = "{\"code\":500,\"data\":null}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        other.start();
        try {
            // Saving this host before the screen opens sends its lines request to the second
            // server instead of the backend.
            HostManager.INSTANCE.saveHost("http://127.0.0.1:" + other.getAddress().getPort());
            ChangeNetEnvActivity lines = startLines(start(LoginActivity.class));
            assertEquals(0, ((RecyclerView) lines.findViewById(R.id.rvLines)).getAdapter().getItemCount());
            // The test backend saw no request, so the saved host was used.
            assertTrue(backend.requests.isEmpty());
        } finally {
            // Stopped in finally so that the port is freed even when an assertion fails.
            other.stop(0);
        }
    }

    @Test
    public void aTappedLineIsSavedAndTheAppRestartsOnConfirmOnly() throws Exception {
        LoginActivity other = start(LoginActivity.class);
        ChangeNetEnvActivity lines = startLines(other);
        RecyclerView list = lines.findViewById(R.id.rvLines);
        tapRow(list, 1);
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消").performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Cancelling closes the dialog and saves no host.
        assertNull(HostManager.INSTANCE.getHost());

        tapRow(list, 1);
        assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您确定切换到线路线路一？切换将重启应用") != null);
        // The confirmation text names the tapped line, and only confirming goes on to save and
        // restart.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定重启").performClick();
        // The saved host is line one's address.
        assertEquals("http://127.0.0.1", HostManager.INSTANCE.getHost());
        assertTrue(other.isFinishing());
        // The calling login screen is finished while the lines screen stays open.
        assertFalse(lines.isFinishing());
        // The process kill is waited for rather than checked at once.
        waitUntil(() -> ShadowProcess.wasKilled(android.os.Process.myPid()));
        Intent restart = opened(lines);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart intent targets the main activity with FLAG_ACTIVITY_CLEAR_TOP set.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
