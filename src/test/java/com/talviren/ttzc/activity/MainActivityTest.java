/*
 * Checks how the main screen hosts its fragments. Tapping each bottom tab must set the title and
 * leave only that tab's fragment visible, and recreating the activity must restore its fragments
 * with home shown. Both tests read the fragments from the support fragment manager after forcing
 * pending transactions to run.
 */
package com.talviren.ttzc.activity;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.talviren.ttzc.BackendTest;
import com.talviren.ttzc.R;
import com.talviren.ttzc.base.AppApplication;
import com.talviren.ttzc.fragment.HomeFragment;
import com.talviren.ttzc.fragment.ShiguangFragment;
import com.talviren.ttzc.fragment.ToolsFragment;
import com.talviren.ttzc.fragment.XueyuanFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends BackendTest {

    @Test
    public void eachTabShowsItsFragmentUnderItsTitle() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        MainActivity activity = start(MainActivity.class);
        TextView title = activity.findViewById(R.id.tv_title);
        String[] titles = {"首页", "学院", "常用工具", "视光"};
        Class<?>[] fragments = {HomeFragment.class, XueyuanFragment.class, ToolsFragment.class, ShiguangFragment.class};
        // Going from the last tab down to home means each check also covers whatever fragments
        // earlier clicks left in the manager.
        for (int tab = 3; tab >= 0; tab--) {
            activity.<android.view.ViewGroup>findViewById(R.id.bbl).getChildAt(tab).performClick();
            // Fragment transactions are queued, so they are run now; otherwise the visibility
            // checks could still see the state of the previous tab.
            activity.getSupportFragmentManager().executePendingTransactions();
            assertEquals(titles[tab], title.getText().toString());
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // Each fragment must be visible exactly when its class is the one for this tab,
                // and hidden otherwise.
                assertEquals(fragment.getClass() == fragments[tab], fragment.isVisible());
            }
        }
    }

    @Test
    public void aRestoredMainScreenTakesBackItsFragmentsAndShowsHome() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tab(controller.get(), 3);
        // recreate() rebuilds the activity from its saved state, which is when the fragments added
        // earlier come back.
        MainActivity activity = controller.recreate().get();
        activity.getSupportFragmentManager().executePendingTransactions();
        List<String> shown = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only fragments in the content container are listed, so any other fragments in the
            // manager don't count.
            if (fragment.getId() == R.id.fl_content) {
                shown.add(fragment.getClass().getSimpleName() + (fragment.isVisible() ? " shown" : " hidden"));
            }
        }
        // The tab 3 fragment is restored but hidden, and home is shown again, in that order. A
        // second home fragment added on recreation would appear as a third entry and fail this
        // check.
        assertEquals(asList("HomeFragment shown", "ShiguangFragment hidden"), shown);
    }
}
