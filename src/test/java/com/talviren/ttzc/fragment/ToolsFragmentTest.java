/*
 * Checks the three tools of the third main tab. A list of normal values leads to detail pages,
 * drug channels lead to their drugs and then to drug pages, and exams lead to a picture pager with
 * a row of dots. The exam test taps a dot by sending a touch at a position computed from the width
 * of the dots view and the screen density, and checks that the pager follows.
 */
package com.talviren.ttzc.fragment;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.talviren.ttzc.BackendTest;
import com.talviren.ttzc.R;
import com.talviren.ttzc.activity.JianchaActivity;
import com.talviren.ttzc.activity.JianchaDetailActivity;
import com.talviren.ttzc.activity.MainActivity;
import com.talviren.ttzc.activity.UseActivity;
import com.talviren.ttzc.activity.YaopinActivity;
import com.talviren.ttzc.activity.YaopinGuideActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ToolsFragmentTest extends BackendTest {

    @Test
    public void normalValuesOpenTheirPages() throws Exception {
        MainActivity main = start(MainActivity.class);
        tab(main, 2);
        main.findViewById(R.id.rl_tools1).performClick();
        UseActivity values = next(main);
        RecyclerView list = values.findViewById(R.id.rcl_use);
        waitForRows(list, 3);
        tapRow(list, 1);
        // Row 1 is the second entry and gives "2" in the page address.
        assertPage(values, "详情", "http://www.clinic-portal.example/web_service/normal/2.html");
    }

    @Test
    public void drugsOpenAChannelAndItsDrugsTheirPages() throws Exception {
        MainActivity main = start(MainActivity.class);
        tab(main, 2);
        main.findViewById(R.id.rl_tools2).performClick();
        YaopinActivity channels = next(main);
        RecyclerView list = channels.findViewById(R.id.rcl_yaopin);
        waitForRows(list, 3);
        tapRow(list, 1);
        YaopinGuideActivity drugs = next(channels);
        assertTrue(texts(drugs.getWindow().getDecorView()).contains("抗青光眼药"));
        RecyclerView drugList = drugs.findViewById(R.id.rcl_yaopinguide);
        waitForRows(drugList, 2);
        // The drug list is requested with the tapped channel's id 2 as its only parameter.
        assertEquals("/wsyk/vsToolkit/drugList.shtml {id=2}", requests("vsToolkit/drugList.shtml").get(0));
        tapRow(drugList, 0);
        // The first drug of channel 2 gives the 2_1 page.
        assertPage(drugs, "详情", "http://www.clinic-portal.example/web_service/drug/2_1.html");
    }

    @Test
    public void anExamShowsItsPicturesWithADotForEach() throws Exception {
        MainActivity main = start(MainActivity.class);
        tab(main, 2);
        main.findViewById(R.id.rl_tools3).performClick();
        JianchaActivity exams = next(main);
        RecyclerView list = exams.findViewById(R.id.rcl_jiancha);
        waitForRows(list, 2);
        assertTrue(texts(list).contains("裂隙灯检查"));
        tapRow(list, 0);
        JianchaDetailActivity detail = next(exams);
        ViewPager pager = detail.findViewById(R.id.vp_jianchadetail);
        // Three pictures in the pager, one per dot.
        assertEquals(3, pager.getAdapter().getCount());

        // the third dot of three, each 3 radii (of 4 dp) apart around the middle
        View dots = detail.findViewById(R.id.mg_jianchadetail);
        // For example, at density 2 and a width of 300 px, x is 150 + 24 = 174.
        float x = dots.getWidth() / 2f + 12 * detail.getResources().getDisplayMetrics().density;
        // The same uptime is used as both the down time and the event time of the single event.
        long now = SystemClock.uptimeMillis();
        ((android.view.ViewGroup) dots).getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
        // The up event alone is enough to move the pager to the third picture, index 2.
        assertEquals(2, pager.getCurrentItem());
    }
}
