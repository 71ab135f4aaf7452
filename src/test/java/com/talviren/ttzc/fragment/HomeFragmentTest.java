/*
 * Checks the home tab. It renders the home page response and opens the matching detail page from
 * the banner, the news rows, the meeting rows and the live button. It opens three section screens
 * from their icons and refreshes on a pull. The second test removes the banners from the response
 * and then the whole route, and checks that the page still shows and that a failed refresh stops
 * the spinner while the shown content stays.
 */
package com.talviren.ttzc.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.talviren.ttzc.BackendTest;
import com.talviren.ttzc.R;
import com.talviren.ttzc.activity.KeyanActivity;
import com.talviren.ttzc.activity.MainActivity;
import com.talviren.ttzc.activity.TaolunActivity;
import com.talviren.ttzc.activity.ZixunActivity;
import com.youth.banner.Banner;

import org.junit.Test;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeFragmentTest extends BackendTest {

    @Test
    public void homeShowsTheHomePageAndOpensWhatItLeadsTo() throws Exception {
        MainActivity main = start(MainActivity.class);
        // Waiting for a text from the response shows it has been bound before the other texts are
        // checked.
        waitForText(main, "眼科学术会议 2");
        assertTrue(texts(main.findViewById(R.id.fl_content)).containsAll(asList("眼科资讯 1", "眼科资讯 3", "2019-09-11")));

        Banner banner = main.findViewById(R.id.banner_shouye);
        assertEquals(2, banner.getAdapter().getCount());
        // Clicking the first child of the banner must open the first banner's page with its title.
        banner.getChildAt(0).performClick();
        assertPage(main, "名师讲堂", "http://www.eyecare.example/web_service/home/banner1.html");
        tapRow(main.findViewById(R.id.rcl_zixun), 1);
        assertPage(main, "资讯详情", "http://www.news-portal.example/web_service/vsNews/getLook.shtml?id=2&os=android");
        tapRow(main.findViewById(R.id.rcl_huiyi), 0);
        assertPage(main, "会议详情", "http://www.eyecare.example/meeting/1.html");
        main.findViewById(R.id.iv_live).performClick();
        assertPage(main, "专题列表", "http://www.eyecare.example/topics.html");

        main.findViewById(R.id.iv_zixun).performClick();
        assertOpened(main, ZixunActivity.class);
        main.findViewById(R.id.iv_taolun).performClick();
        assertOpened(main, TaolunActivity.class);
        main.findViewById(R.id.iv_keyan).performClick();
        assertOpened(main, KeyanActivity.class);

        final SwipeRefreshLayout refresh = main.findViewById(R.id.refresh_shouye);
        pull(refresh);
        waitUntil(() -> !refresh.isRefreshing());
        // Two home page requests: the first load and the pull.
        assertEquals(2, requests("homePage/getHomePage.shtml").size());
    }

    @Test
    public void aPageWithoutBannersStillShowsAndAFailedPullStopsTheSpinner() throws Exception {
        // Removing the banners key from the data before start gives a response with no banners at
        // all, rather than an empty list.
        route("homePage/getHomePage.shtml").getAsJsonObject("data").remove("banners");
        MainActivity main = start(MainActivity.class);
        waitForText(main, "眼科学术会议 2");
        assertEquals(0, ((Banner) main.findViewById(R.id.banner_shouye)).getAdapter().getCount());

        // With the route gone, the pull's request fails.
        routes().remove("/wsyk/homePage/getHomePage.shtml");
        final SwipeRefreshLayout refresh = main.findViewById(R.id.refresh_shouye);
        pull(refresh);
        waitUntil(() -> !refresh.isRefreshing());
        // The content from the first load must stay after the failed pull.
        assertTrue(texts(main.findViewById(R.id.fl_content)).contains("眼科资讯 1"));
    }
}
