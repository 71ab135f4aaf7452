/*
 * Hosts four tab fragments in one container and switches between them from a bottom bar. initView
 * recovers fragments the manager already holds, then registers the bar listener, and loadData
 * opens tab 0. Each switch runs one transaction that creates the tab's fragment on first use,
 * hides every known fragment, shows the chosen one and sets the matching title.
 */
package com.talviren.ttzc.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.talviren.ttzc.R;
import com.talviren.ttzc.base.BaseActivity;
import com.talviren.ttzc.fragment.ShiguangFragment;
import com.talviren.ttzc.fragment.HomeFragment;
import com.talviren.ttzc.fragment.ToolsFragment;
import com.talviren.ttzc.fragment.XueyuanFragment;

public class MainActivity extends BaseActivity {

    private FrameLayout contentLayout;
    private BottomBarLayout bottomBar;

    /**
     * Each of these four fields stays null until its tab is first shown or recovered after a
     * restore. showFragment and hideFragments rely on null meaning the fragment has not been
     * added.
     */
    HomeFragment homeFragment;
    XueyuanFragment schoolFragment;
    ToolsFragment toolsFragment;
    ShiguangFragment visionFragment;

    @Override
    public void initView() {
        // This is the top-level screen, so the back control is turned off.
        setBackVisible(false);
        contentLayout = findViewById(R.id.fl_content);
        bottomBar = findViewById(R.id.bbl);
        // After a restore the manager holds the fragments again: they are taken back, not added
        // twice.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                homeFragment = (HomeFragment) fragment;
            } else if (fragment instanceof XueyuanFragment) {
                schoolFragment = (XueyuanFragment) fragment;
            } else if (fragment instanceof ToolsFragment) {
                toolsFragment = (ToolsFragment) fragment;
            } else if (fragment instanceof ShiguangFragment) {
                visionFragment = (ShiguangFragment) fragment;
            }
        }
        initBottomBar();
    }

    @Override
    public void loadData() {
        // Opening tab 0 here creates and shows the home fragment on the first load.
        selectTab(0);
    }


    private void initBottomBar() {
        bottomBar.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {

            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
                selectTab(currentPosition);
            }
        });
    }

    private void selectTab(int position) {
        showFragment(position);
        // Positions 0 to 3 map to the four tabs; any other value changes neither the fragment nor
        // the title.
        if (position == 0) {
            setTitleText("首页");
        } else if (position == 1) {
            setTitleText("学院");
        } else if (position == 2) {
            setTitleText("常用工具");
        } else if (position == 3) {
            setTitleText("视光");
        }
    }

    private void showFragment(int i) {

        FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();

        if (i == 0) {
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
                // The fragment is added inside the same transaction that hides and shows it, so it
                // is attached once and the field stays non-null afterwards.
                fragmentTransaction.add(R.id.fl_content,homeFragment);
            }
            // Hiding comes after the add, so a fragment added just now is hidden too. The show
            // that follows still wins because the operations apply in order: add, hide, show
            // leaves it visible.
            hideFragments(fragmentTransaction);
            fragmentTransaction.show(homeFragment);
            fragmentTransaction.commit();
        } else if (i == 1) {
            if (schoolFragment == null) {
                schoolFragment = new XueyuanFragment();
                fragmentTransaction.add(R.id.fl_content,schoolFragment);
            }
            hideFragments(fragmentTransaction);
            fragmentTransaction.show(schoolFragment);
            fragmentTransaction.commit();
        } else if (i == 2) {
            if (toolsFragment == null) {
                toolsFragment = new ToolsFragment();
                fragmentTransaction.add(R.id.fl_content,toolsFragment);
            }
            hideFragments(fragmentTransaction);
            fragmentTransaction.show(toolsFragment);
            fragmentTransaction.commit();
        } else if (i == 3) {
            if (visionFragment == null) {
                visionFragment = new ShiguangFragment();
                fragmentTransaction.add(R.id.fl_content,visionFragment);
            }
            hideFragments(fragmentTransaction);
            fragmentTransaction.show(visionFragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Null fields are skipped, so tabs that were never opened are not touched.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (schoolFragment != null) {
            transaction.hide(schoolFragment);
        }
        if (toolsFragment != null) {
            transaction.hide(toolsFragment);
        }
        if (visionFragment != null) {
            transaction.hide(visionFragment);
        }
    }

    @Override
    public String getTitleText() {
        return "新闻";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
}
