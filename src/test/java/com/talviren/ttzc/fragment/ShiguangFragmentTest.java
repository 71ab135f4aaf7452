/*
 * Checks the fourth main tab: a news list per type with a banner, a type bar whose color follows
 * the type, paging on scroll and an empty view when the answer is empty or the backend cannot be
 * reached. A tap on that empty view retries with type 1. The tests read the backend's request log
 * to see the type and paging parameters of each load.
 */
package com.talviren.ttzc.fragment;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.talviren.ttzc.BackendTest;
import com.talviren.ttzc.R;
import com.talviren.ttzc.activity.MainActivity;
import com.youth.banner.Banner;

import org.junit.Test;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ShiguangFragmentTest extends BackendTest {

    @Test
    public void typeTabsBannerAndNewsLeadToTheirPages() throws Exception {
        MainActivity main = start(MainActivity.class);
        tab(main, 3);
        RecyclerView list = main.findViewById(R.id.rcl_shiguang);
        waitForRows(list, 12);
        Banner banner = main.findViewById(R.id.banner_shiguang);
        banner.getChildAt(1).performClick();
        assertPage(main, "科研详情", "http://www.eyecare.example/web_service/star/banner2.html");
        tapRow(list, 0);
        // The first row opens its detail page, with id 101 in the address.
        assertPage(main, "视光详情", "http://www.news-portal.example/web_service//vsStarsNews/getLook.do?id=101&os=android");

        main.findViewById(R.id.iv_shiguang2).performClick();
        waitForRows(list, 2);
        assertTrue(texts(list).containsAll(asList("视光新闻 2-1", "视光新闻 2-2")));
        // The bar color follows the type; type 2 gives 0xffffd15a.
        assertEquals(0xffffd15a, ((ColorDrawable) main.findViewById(R.id.view_shiguang).getBackground()).getColor());

        final SwipeRefreshLayout refresh = main.findViewById(R.id.refresh_shiguang);
        pull(refresh);
        // After the pull the list holds twelve rows again.
        waitForRows(list, 12);
        assertFalse(refresh.isRefreshing());
        // The bar has type 1's color 0xffff8967 again, so the pull went back to type 1.
        assertEquals(0xffff8967, ((ColorDrawable) main.findViewById(R.id.view_shiguang).getBackground()).getColor());
    }

    @Test
    public void anEmptyTypeClearsTheListAndShowsTheEmptyViewAndATapOnItLoadsTypeOne() throws Exception {
        MainActivity main = start(MainActivity.class);
        tab(main, 3);
        RecyclerView list = main.findViewById(R.id.rcl_shiguang);
        waitForRows(list, 12);
        final View empty = main.findViewById(R.id.ll_empty);
        main.findViewById(R.id.iv_shiguang3).performClick();
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        // Index 2 of the log is the request made for type 3.
        assertTrue(requests("star/listStarsNewsByType.shtml").get(2).contains("typeId=3"));
        // The empty answer clears the old rows rather than only showing the empty view over them.
        assertEquals(0, list.getAdapter().getItemCount());
        empty.performClick();
        // The empty view hides as soon as it is tapped, before the reload answers.
        assertEquals(View.GONE, empty.getVisibility());
        waitUntil(() -> requests("star/listStarsNewsByType.shtml").size() == 4);
        // The retry asks for type 1's first page, not for the type that was empty.
        assertEquals("/wsyk/star/listStarsNewsByType.shtml {pageSize=10, start=0, typeId=1}",
                requests("star/listStarsNewsByType.shtml").get(3));
        assertEquals(0xffff8967, ((ColorDrawable) main.findViewById(R.id.view_shiguang).getBackground()).getColor());

        waitForRows(list, 12);
        // The route's rows become an empty array, so the pull below gets an answer with nothing in
        // it.
        route("star/listStarsNewsByType.shtml").add("rows", new JsonArray());
        final SwipeRefreshLayout refresh = main.findViewById(R.id.refresh_shiguang);
        pull(refresh);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        // The spinner must stop on an empty answer as well.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void loadMoreAppendsTheSecondPageAndAShortPageEndsIt() throws Exception {
        MainActivity main = start(MainActivity.class);
        tab(main, 3);
        RecyclerView list = main.findViewById(R.id.rcl_shiguang);
        waitForRows(list, 12);
        scrollTo(list, 11);
        // Rebinding row 11 after the scroll is needed before the request log is read.
        list.getAdapter().notifyItemChanged(11);
        settle();
        // The second page starts at 11. Exactly two requests means the short second page does not
        // lead to a third.
        assertEquals(asList("/wsyk/star/listStarsNewsByType.shtml {pageSize=10, start=0, typeId=1}",
                "/wsyk/star/listStarsNewsByType.shtml {pageSize=10, start=11, typeId=1}"),
                requests("star/listStarsNewsByType.shtml"));
        assertTrue(texts(list).contains("视光新闻 1-12"));
    }

    @Test
    public void anUnreachableBackendShowsTheEmptyViewAndATapRetries() throws Exception {
        // The app's connections point at a port that nothing listens on, so the first load fails
        // and shows the empty view.
        proxyTo(closedPort());
        MainActivity main = start(MainActivity.class);
        tab(main, 3);
        final View empty = main.findViewById(R.id.ll_empty);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        // Pointing back at the backend before the tap makes the retry the first request that can
        // succeed.
        proxyTo(backend.port());
        empty.performClick();
        waitForRows((RecyclerView) main.findViewById(R.id.rcl_shiguang), 12);
        assertEquals(View.GONE, empty.getVisibility());
    }
}
