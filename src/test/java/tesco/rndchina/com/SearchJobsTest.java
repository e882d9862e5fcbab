/*
 * Tests search. The search page gets hot words and history through WebView JavaScript bridges.
 * Searches start SearchListActivity, and entered words are kept in history through DBDao. The
 * results list is checked for sort order, paging, refresh, the filter popup and the empty-result
 * view. page finds a bridge object registered on a WebView and calls one of its methods by
 * reflection, standing in for the page's own script. startedText checks that a tap opened the
 * results list and returns the word it was sent.
 */
package tesco.rndchina.com;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.Arrays;

import tesco.rndchina.com.classification.activity.Commodity_details_Activity;
import tesco.rndchina.com.dao.DBDao;
import tesco.rndchina.com.home.activity.SearchActivity;
import tesco.rndchina.com.home.activity.SearchListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchJobsTest extends TestSupport {

    /** What the page's script gets or does through the activity's AndroidWebView bridge. */
    private static Object page(Activity a, int webId, String method, Object... args) throws Exception {
        // The shadow keeps objects added with addJavascriptInterface by name, here AndroidWebView.
        Object bridge = shadowOf((WebView) a.findViewById(webId)).getJavascriptInterface("AndroidWebView");
        // The first public method with a matching name is invoked; overloads are not told apart.
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                // getMethods lists public methods, but the bridge's class may not be accessible,
                // so invoke needs this.
                m.setAccessible(true);
                return m.invoke(bridge, args);
            }
        }
        // A missing method fails the test with its name.
        throw new AssertionError(method);
    }

    private static String startedText(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), i.getComponent().getClassName());
        return i.getStringExtra("text");
    }

    @Test
    public void searchPageShowsHotWordsAndHistoryAndSearchesAndClears() throws Exception {
        // A history entry is written to the database before the screen opens, so the page's
        // history query returns it.
        DBDao history = new DBDao(RuntimeEnvironment.getApplication());
        history.insert("大米");
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.title_search_layout).performClick();
        Activity search = next(main);
        assertTrue(search instanceof SearchActivity);
        WebView hot = search.findViewById(R.id.search_webview);
        // Hot words are pushed into the page by loading a javascript: URL that calls
        // javacalljswith with JSON.
        waitUntil(() -> shadowOf(hot).getLastLoadedUrl().startsWith("javascript:javacalljswith("));
        assertTrue(shadowOf(hot).getLastLoadedUrl().contains("{\"title\":\"芒果\"}"));
        assertTrue(((String) page(search, R.id.search_webview, "showInfoFromJs")).contains("{\"title\":\"车厘子\"}"));
        // The history bridge returns the entries as a JSON array of title objects.
        assertEquals("[{\"title\":\"大米\"}]", page(search, R.id.search_histor_view, "showButtom"));

        // Calling getTop as the page would starts the results list for that word.
        page(search, R.id.search_webview, "getTop", "芒果");
        assertEquals("芒果", startedText(search));

        EditText box = search.findViewById(R.id.title_search);
        // Drops earlier starts so the null check below sees only this tap.
        shadowOf(search).clearNextStartedActivities();
        // A text of only spaces starts no search.
        box.setText("   ");
        search.findViewById(R.id.title_right_text).performClick();
        assertNull(shadowOf(search).getNextStartedActivity());
        box.setText("坚果");
        search.findViewById(R.id.title_right_text).performClick();
        assertEquals("坚果", startedText(search));
        // The new word is added after the existing entry in the order query returns.
        assertEquals(Arrays.asList("大米", "坚果"), history.query());

        search.findViewById(R.id.search_clear).performClick();
        // Clearing empties both what the page gets and the database.
        assertEquals("[]", page(search, R.id.search_histor_view, "showButtom"));
        assertTrue(history.query().isEmpty());
    }

    @Test
    public void resultsSortPageAndRefreshInTheChosenOrder() {
        SearchListActivity list = start(SearchListActivity.class, new Intent().putExtra("text", "水果"));
        RecyclerView goods = list.findViewById(R.id.search_list_view);
        // The first page holds 4 goods.
        waitUntil(() -> rows(goods) == 4);
        assertEquals("智利车厘子 JJ级", text(row(goods, 0), R.id.item_search_name));

        // The count sort reloads the list from the server, changing the first item.
        list.findViewById(R.id.search_list_count).performClick();
        waitDialogClosed();
        assertEquals("墨西哥牛油果", text(row(goods, 0), R.id.item_search_name));
        // Loading more after the count sort appends 3, bringing the list to 7.
        pull(list.findViewById(R.id.search_list_refresh), false);
        waitDialogClosed();
        assertEquals(7, rows(goods));
        assertEquals("新西兰奇异果", text(row(goods, 4), R.id.item_search_name));

        // After the price sort, a pull-down refresh drops back to page 1, so 4 rows.
        list.findViewById(R.id.search_list_price).performClick();
        waitDialogClosed();
        pull(list.findViewById(R.id.search_list_refresh), true);
        waitDialogClosed();
        assertEquals(4, rows(goods));
        assertEquals("海南贵妃芒", text(row(goods, 0), R.id.item_search_name));

        // The combined-sort tap opens a popup, and its news option relabels the header and reloads
        // the list.
        list.findViewById(R.id.search_list_zonghe).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.news).performClick();
        waitDialogClosed();
        assertEquals("新品", text(list.getWindow().getDecorView(), R.id.search_list_zonghe_text));
        assertEquals("智利蓝莓", text(row(goods, 0), R.id.item_search_name));
        // Tapping the header again shows the same popup instance.
        list.findViewById(R.id.search_list_zonghe).performClick();
        assertTrue(pop.isShowing());

        row(goods, 0).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(Commodity_details_Activity.class.getName(), details.getComponent().getClassName());
        // The goods id is passed to the details screen as a String extra, not an int.
        assertEquals("5", details.getStringExtra("id"));
    }

    @Test
    public void noResultShowsTheNoneView() {
        SearchListActivity list = start(SearchListActivity.class, new Intent().putExtra("text", "不存在的商品"));
        // With no match, the screen shows its empty view and hides the list.
        waitUntil(() -> list.findViewById(R.id.search_list_null).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.search_list_view).getVisibility());
    }
}
