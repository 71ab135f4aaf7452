/*
 * Drives the three handbook sections end to end against the test backend: each test opens a
 * section from the second main tab, pages its list by scrolling to the tenth row, taps a row to
 * open the next screen and checks the title and address of the detail page. A separate test starts
 * each list screen directly while its backend path is removed. It then puts the route back through
 * the shared failingRoute field and pulls to refresh, so startFailing must run before
 * failedThenLoadedThenEmpty for the same path. Request logs are read back to check the paging
 * parameters that were sent.
 */
package com.talviren.ttzc.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.talviren.ttzc.BackendTest;
import com.talviren.ttzc.R;
import com.talviren.ttzc.adapter.PageFragmentAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 诊疗手册, 临床指南 and 眼科图谱: lists that lead to lists, each paged, down to the detail page.
 */
public class HandbookActivitiesTest extends BackendTest {

    /** Waits for the first page of ten, scrolls to its end and waits for the rest. */
    private static void loadAll(RecyclerView list, int rows) throws Exception {
        // Ten rows is one full page, and row 9 is the last of it. Scrolling there is what the test
        // uses to bring in the next page, so callers pass at least eleven rows for the second wait
        // to prove the second page arrived.
        waitForRows(list, 10);
        scrollTo(list, 9);
        waitForRows(list, rows);
    }

    /**
     * Holds the route body that startFailing removed, so that failedThenLoadedThenEmpty can put it
     * back under the same key. Each call of startFailing overwrites it.
     */
    private JsonElement failingRoute;

    /** Starts the screen on this id while the backend fails the path. */
    private View startFailing(String path, Class<? extends Activity> screen, String id) throws Exception {
        // The body is kept rather than dropped. The same "/wsyk/" + path key is used later to
        // restore it.
        failingRoute = routes().remove("/wsyk/" + path);
        // The id extra is null for the top-level lists and a parent id for the nested ones. The
        // decor view is returned so that callers can search any view on the screen, including
        // views inside fragments.
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id))
                .getWindow().getDecorView();
    }

    /**
     * The failed first page shows the empty view; once the path answers, a pull that loads hides
     * it, and a pull that finds nothing stops the spinner.
     */
    private void failedThenLoadedThenEmpty(final View screen, int listId, int refreshId, String path) throws Exception {
        final View empty = screen.findViewById(R.id.ll_empty);
        // Waiting for the empty view shows that the failed first request has been handled before
        // the route is restored.
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        // Restoring the body only now means the pull below is the first request that can succeed.
        routes().add("/wsyk/" + path, failingRoute);
        final SwipeRefreshLayout refresh = screen.findViewById(refreshId);
        pull(refresh);
        // Ten rows shows that the restored first page arrived through the pull.
        waitForRows((RecyclerView) screen.findViewById(listId), 10);
        assertEquals(View.GONE, empty.getVisibility());
        // Replaces the rows in the route's body with an empty array, so the second pull gets a
        // successful answer that lists nothing.
        route(path).add("rows", new JsonArray());
        pull(refresh);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        // The empty answer must end the refresh as well as show the empty view; otherwise the
        // spinner would keep turning over an empty list.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void aFailedFirstPageIsLoadedByAPullAndAnEmptyOneStopsTheSpinner() throws Exception {
        String path = "vsMap/selectMapTypeList.shtml";
        failedThenLoadedThenEmpty(startFailing(path, YankeActivity.class, null),
                R.id.rcl_yanke, R.id.refresh_yanke, path);
        path = "vsMap/selectMapContentList.shtml";
        failedThenLoadedThenEmpty(startFailing(path, YankeGuideActivity.class, "1"),
                R.id.rcl_yankeguide, R.id.refresh_yankeguide, path);
        path = "vsHandbook/selectHandbookTypeList.shtml";
        failedThenLoadedThenEmpty(startFailing(path, LinchuangActivity.class, null),
                R.id.rcl_linchuang, R.id.refresh_linchuang, path);
        path = "vsHandbook/selectHandbookContentList.shtml";
        failedThenLoadedThenEmpty(startFailing(path, LinchuangGuideActivity.class, "1"),
                R.id.rcl_linchuangguide, R.id.refresh_linchuangguide, path);
        path = "vsCure/listCureChapterByType.shtml";
        failedThenLoadedThenEmpty(startFailing(path, ZhenliaoGuide1Activity.class, "101"),
                R.id.rcl_zhenliaoguide1, R.id.refresh_zhenliaoguide1, path);
        path = "vsCure/listCureContentByType.shtml";
        failedThenLoadedThenEmpty(startFailing(path, ZhenliaoGuide2Activity.class, "10101"),
                R.id.rcl_zhenliaoguide2, R.id.refresh_zhenliaoguide2, path);
        // The tabbed handbook screen keeps its list inside the first fragment of the pager, so the
        // view passed on is that fragment's view rather than the activity's.
        path = "vsCure/listCureByType.shtml";
        ViewPager pager = startFailing(path, ZhenliaoActivity.class, null).findViewById(R.id.vp_zhenliao);
        failedThenLoadedThenEmpty(((PageFragmentAdapter) pager.getAdapter()).getItem(0).getView(),
                R.id.rcl_zhenliao, R.id.refresh_zhenliao, path);
    }

    @Test
    public void handbookTabsLeadToChaptersThenContents() throws Exception {
        MainActivity main = start(MainActivity.class);
        tab(main, 1);
        main.findViewById(R.id.iv_xueyuan2).performClick();
        ZhenliaoActivity handbook = next(main);
        ViewPager pager = handbook.findViewById(R.id.vp_zhenliao);
        // Item 1 of the pager adapter is the page behind the "英文" tab that the tap below selects,
        // and its view is searched for the list.
        Fragment english = ((PageFragmentAdapter) pager.getAdapter()).getItem(1);
        tapText(handbook, "英文");
        RecyclerView englishList = english.getView().findViewById(R.id.rcl_zhenliao);
        waitForRows(englishList, 2);
        assertTrue(texts(englishList).containsAll(asList("Handbook 1", "作者2")));
        // Switching back to "中文" selects pager item 0, whose list is paged next.
        tapText(handbook, "中文");

        RecyclerView books = ((PageFragmentAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.rcl_zhenliao);
        loadAll(books, 11);
        tapRow(books, 0);
        ZhenliaoGuide1Activity chapters = next(handbook);
        assertTrue(texts(chapters.getWindow().getDecorView()).contains("诊疗手册 1"));
        RecyclerView chapterList = chapters.findViewById(R.id.rcl_zhenliaoguide1);
        loadAll(chapterList, 11);
        // The second chapter request is the next page: parent id 101, page size 10 and start 11,
        // which is one past the ten rows already shown.
        assertTrue(requests("vsCure/listCureChapterByType.shtml").get(1).contains("fid=101, pageSize=10, start=11"));
        tapRow(chapterList, 0);
        ZhenliaoGuide2Activity contents = next(chapters);
        RecyclerView contentList = contents.findViewById(R.id.rcl_zhenliaoguide2);
        loadAll(contentList, 11);
        // Row 10 is the eleventh row and the only one from the second page. The expected title
        // carries the parent id 10101, and the address carries the row's own id 1010111.
        tapRow(contentList, 10);
        assertPage(contents, "第11节 (10101)", "http://203.0.113.10:8050//web_service/vsCure/getLook.do?id=1010111&os=android");
    }

    @Test
    public void guidesLeadToTheirDocuments() throws Exception {
        MainActivity main = start(MainActivity.class);
        tab(main, 1);
        main.findViewById(R.id.iv_xueyuan3).performClick();
        LinchuangActivity guides = next(main);
        RecyclerView list = guides.findViewById(R.id.rcl_linchuang);
        loadAll(list, 11);
        // Row 1 opens the second guide, whose two documents are listed next.
        tapRow(list, 1);
        LinchuangGuideActivity documents = next(guides);
        RecyclerView documentList = documents.findViewById(R.id.rcl_linchuangguide);
        waitForRows(documentList, 2);
        tapRow(documentList, 1);
        assertPage(documents, "指南文件 2-2", "https://docs.google.com/viewer?embedded=true&url=http://www.eyecare.example/files/guide2_2.pdf");
    }

    @Test
    public void atlasesLeadToTheirPages() throws Exception {
        MainActivity main = start(MainActivity.class);
        tab(main, 1);
        main.findViewById(R.id.iv_xueyuan4).performClick();
        YankeActivity atlases = next(main);
        RecyclerView list = atlases.findViewById(R.id.rcl_yanke);
        loadAll(list, 11);
        tapRow(list, 0);
        YankeGuideActivity pages = next(atlases);
        assertTrue(texts(pages.getWindow().getDecorView()).contains("眼科图谱 1"));
        RecyclerView pageList = pages.findViewById(R.id.rcl_yankeguide);
        loadAll(pageList, 11);
        tapRow(pageList, 10);
        assertPage(pages, "图谱 1-11", "http://www.eyecare.example/atlas/1_11.html");
        // Exactly two content requests were made, the first page and the one page after it, with
        // no repeat caused by the tap or the detail page.
        assertEquals(2, requests("vsMap/selectMapContentList.shtml").size());
    }
}
