/*
 * Checks the second main tab. Its banner and classroom rows open detail pages, its four icons open
 * their section screens and a pull refreshes. After the route is removed, a failed pull must still
 * end the spinner.
 */
package com.talviren.ttzc.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.talviren.ttzc.BackendTest;
import com.talviren.ttzc.R;
import com.talviren.ttzc.activity.LinchuangActivity;
import com.talviren.ttzc.activity.MainActivity;
import com.talviren.ttzc.activity.MinshiActivity;
import com.talviren.ttzc.activity.YankeActivity;
import com.talviren.ttzc.activity.ZhenliaoActivity;
import com.youth.banner.Banner;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class XueyuanFragmentTest extends BackendTest {

    @Test
    public void academyShowsClassroomsAndOpensItsFourSections() throws Exception {
        MainActivity main = start(MainActivity.class);
        tab(main, 1);
        waitForText(main, "名师课堂 3");
        Banner banner = main.findViewById(R.id.banner_xueyuan);
        assertEquals(2, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        assertPage(main, "名师讲堂", "http://www.eyecare.example/web_service/college/banner1.html");
        tapRow(main.findViewById(R.id.rcl_xueyuan), 0);
        // The first classroom row gives id 31 in its detail address.
        assertPage(main, "名师讲堂", "http://www.eyecare.example/web_service/vsClassroom/getLook.shtml?id=31&os=android");

        main.findViewById(R.id.iv_xueyuan1).performClick();
        assertOpened(main, MinshiActivity.class);
        main.findViewById(R.id.iv_xueyuan2).performClick();
        assertOpened(main, ZhenliaoActivity.class);
        main.findViewById(R.id.iv_xueyuan3).performClick();
        assertOpened(main, LinchuangActivity.class);
        main.findViewById(R.id.iv_xueyuan4).performClick();
        assertOpened(main, YankeActivity.class);

        final SwipeRefreshLayout refresh = main.findViewById(R.id.refresh_xueyuan);
        pull(refresh);
        waitUntil(() -> !refresh.isRefreshing());
        // Two requests: the first load and this pull.
        assertEquals(2, requests("college/getCollege.shtml").size());

        // With the route removed, the next pull fails, and the wait below passes only if that
        // failure also stops the refresh.
        routes().remove("/wsyk/college/getCollege.shtml");
        pull(refresh);
        waitUntil(() -> !refresh.isRefreshing());
    }
}
