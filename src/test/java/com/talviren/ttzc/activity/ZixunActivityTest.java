/*
 * Checks the channel tabs of the news screen. Each channel's list loads when first shown and pages
 * on scrolling, and a row opens its detail page. The tab text is colored by selection, and a
 * channel shown again is not fetched again. Lists are reached through the pager's fragments via
 * listOf.
 */
package com.talviren.ttzc.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.talviren.ttzc.BackendTest;
import com.talviren.ttzc.R;
import com.talviren.ttzc.adapter.PageFragmentAdapter;

import org.junit.Test;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ZixunActivityTest extends BackendTest {

    /**
     * The test relies on getItem returning the fragment the pager already shows, because it reads
     * that fragment's view.
     */
    private static RecyclerView listOf(ViewPager pager, int page) {
        Fragment fragment = ((PageFragmentAdapter) pager.getAdapter()).getItem(page);
        return fragment.getView().findViewById(R.id.rcl_zixun);
    }

    @Test
    public void aTabAChannelEachLoadedWhenFirstShownAndPaged() throws Exception {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.iv_zixun).performClick();
        ZixunActivity news = next(main);
        waitForText(news, "政策法规");
        ViewPager pager = news.findViewById(R.id.vp_zixun);
        assertEquals(3, pager.getAdapter().getCount());
        RecyclerView first = listOf(pager, 0);
        waitForRows(first, 10);
        // There is one request so far: only the first channel has loaded, and the others wait
        // until shown.
        assertEquals(1, requests("vsNews/queryListByType.shtml").size());

        scrollTo(first, 9);
        waitForRows(first, 12);
        // The page after ten rows starts at 11 for channel 1, and two more rows arrive, making 12.
        assertTrue(requests("vsNews/queryListByType.shtml").get(1).contains("start=11, typeId=1"));
        tapRow(first, 11);
        // Row 11 is the last row of the second page and gives id 112 in the detail address.
        assertPage(news, "资讯详情", "http://www.eyecare.example/web_service/vsNews/getLook.shtml?id=112&os=android");

        tapText(news, "学术动态");
        assertEquals(1, pager.getCurrentItem());
        waitForRows(listOf(pager, 1), 2);
        assertTrue(texts(listOf(pager, 1)).containsAll(asList("资讯 2-1", "资讯 2-2")));
        // The selected tab's text uses the darker color, and the unselected tab's text uses the
        // lighter one.
        assertEquals(asList(Color.parseColor("#cccccc"), Color.parseColor("#6a6a6a")),
                asList(findText(pager.getRootView(), "行业新闻").getCurrentTextColor(),
                        findText(pager.getRootView(), "学术动态").getCurrentTextColor()));

        tapText(news, "行业新闻");
        settle();
        // Still three requests, for the first page, the second page and the second channel, so
        // showing the first channel again does not fetch it again.
        assertEquals(3, requests("vsNews/queryListByType.shtml").size());
    }
}
