/*
 * Starts MainActivity against the in-process backend, taps an entry and starts the screen it
 * opened, waits for the list to fill, then checks which page a banner or row tap opens by its
 * intent. Row counts and URLs follow the backend's data.
 */
package com.talviren.ttzc.activity;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.talviren.ttzc.BackendTest;
import com.talviren.ttzc.R;
import com.youth.banner.Banner;

import org.junit.Test;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 病例讨论, 科研 and 名师讲堂: a banner over a paged list.
 */
public class BannerListActivitiesTest extends BackendTest {

    @Test
    public void caseDiscussionsShowBannerAndPagedCases() throws Exception {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.iv_taolun).performClick();
        TaolunActivity cases = next(main);
        RecyclerView list = cases.findViewById(R.id.rcl_taolun);
        waitForRows(list, 11);
        assertEquals(2, requests("vsCaseDiscussion/queryListByType.shtml").size());
        ((Banner) cases.findViewById(R.id.banner_taolun)).getChildAt(0).performClick();
        assertPage(cases, "病例详情", "http://www.eyecare.example/web_service/case/banner1.html");
        // Row 10 is the last of the 11; tapRow scrolls to it first so its holder is bound before
        // the click.
        tapRow(list, 10);
        assertPage(cases, "病例详情", "http://www.case-forum.example/discuss/discuss.html?id=11&os=android");
    }

    @Test
    public void researchCategoryTabsChangeWhatIsRequested() throws Exception {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.iv_keyan).performClick();
        KeyanActivity research = next(main);
        RecyclerView list = research.findViewById(R.id.rcl_keyan);
        waitForRows(list, 12);
        tapRow(list, 0);
        assertPage(research, "科研详情", "http://www.app-host.example/web_service/vsScientific/getLook.shtml?id=101&os=android");

        research.findViewById(R.id.iv_keyan3).performClick();
        waitForRows(list, 2);
        assertTrue(texts(list).containsAll(asList("科研 3-1", "科研 3-2")));
        assertEquals(0xffb4aafb, ((ColorDrawable) research.findViewById(R.id.view_keyan).getBackground()).getColor());

        final View empty = research.findViewById(R.id.ll_empty);
        research.findViewById(R.id.iv_keyan4).performClick();
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        // Index 3 is the fourth request to the path, the one this tab sent, with typeId=4.
        assertTrue(requests("vsScientific/listScientificByType.shtml").get(3).contains("typeId=4"));
        // The empty view shows with the list cleared, not left on the third tab's rows.
        assertEquals(0, list.getAdapter().getItemCount());

        final SwipeRefreshLayout refresh = research.findViewById(R.id.refresh_keyan);
        // A pull brings back 12 rows and hides the empty view, so it does not repeat the fourth
        // tab's empty answer; the color changes too.
        pull(refresh);
        waitForRows(list, 12);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(0xffff8967, ((ColorDrawable) research.findViewById(R.id.view_keyan).getBackground()).getColor());

        // Giving the route an empty rows array changes what the backend answers from now on, so
        // this pull gets no rows; the spinner must still stop.
        route("vsScientific/listScientificByType.shtml").add("rows", new JsonArray());
        pull(refresh);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void lecturesShowBannerAndPagedClassrooms() throws Exception {
        MainActivity main = start(MainActivity.class);
        // The 名师讲堂 entry is on the second bottom tab, so that tab is selected first.
        tab(main, 1);
        main.findViewById(R.id.iv_xueyuan1).performClick();
        MinshiActivity lectures = next(main);
        RecyclerView list = lectures.findViewById(R.id.rcl_minshi);
        waitForRows(list, 11);
        ((Banner) lectures.findViewById(R.id.banner_minshi)).getChildAt(1).performClick();
        assertPage(lectures, "名师讲堂", "http://www.eyecare.example/web_service/classroom/banner2.html");
        tapRow(list, 2);
        // Rows and banner pages share the title; only the URL tells them apart.
        assertPage(lectures, "名师讲堂", "http://www.lecture-portal.example/web_service/vsClassroom/getLook.shtml?id=3&os=android");
    }
}
