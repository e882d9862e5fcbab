/*
 * Covers the home-side jobs: splash and guide, tab switching and the back prompt, the home tab's
 * server content, and the taps that lead from home to goods, web pages and categories. openMain
 * starts the main activity, keeps it in a field and waits until the recommended list has rows.
 * frame() reads whichever fragment fills the main frame, so tests can check what a tap switched
 * to. Some tests change a server record first, before or after home loads, to reach empty or
 * unmatched cases.
 */
package tesco.rndchina.com;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.jude.rollviewpager.RollPagerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import tesco.rndchina.com.classification.activity.Commodity_details_Activity;
import tesco.rndchina.com.classification.fragment.ClassificationFragment;
import tesco.rndchina.com.home.activity.CampaignActivity;
import tesco.rndchina.com.home.activity.GuideActivity;
import tesco.rndchina.com.home.activity.ImageWebActivity;
import tesco.rndchina.com.home.activity.IndexActivity;
import tesco.rndchina.com.home.fragment.HomeFragment;
import tesco.rndchina.com.my.fragment.MyFragment;
import tesco.rndchina.com.shopping.fragment.ShoppingFragment;
import tesco.rndchina.com.util.PreferenceUtil;
import tesco.rndchina.com.util.Util;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeJobsTest extends TestSupport {

    private MainActivity main;

    private MainActivity openMain() {
        main = start(MainActivity.class, new Intent());
        waitUntil(() -> rows(main.findViewById(R.id.home_recommend)) > 0);
        return main;
    }

    /** Whether the image view shows the given picture resource. */
    private static boolean shows(ImageView v, int res) {
        // Drawables loaded from one resource share a ConstantState, so an identical state means
        // the same picture.
        return v.getDrawable().getConstantState() == v.getResources().getDrawable(res).getConstantState();
    }

    private Object frame() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_main_frame);
    }

    @Test
    public void firstRunShowsGuideWhoseLastPageOpensMain() {
        Activity splash = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Lets 2100 ms pass so the splash has moved on before its next screen is read.
        pass(2100);
        Activity guide = next(splash);
        assertTrue(guide instanceof GuideActivity);
        assertEquals(1, Util.getIndex(guide));
        ViewPager pager = (ViewPager) ((RollPagerView) guide.findViewById(R.id.guide)).getChildAt(0);
        // Jumps straight to page 2, the last page, without animation.
        pager.setCurrentItem(2, false);
        shadowOf(getMainLooper()).idle();
        View button = null;
        // Several pages may be kept as children; only the last page's button is visible.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View b = pager.getChildAt(i).findViewById(R.id.item_guide_button);
            if (b.getVisibility() == View.VISIBLE) button = b;
        }
        button.performClick();
        assertTrue(next(guide) instanceof MainActivity);
    }

    @Test
    public void tabsShowTheirFragmentAndIconAndBackAsksBeforeLeaving() {
        login();
        openMain();
        // Each pair is a tab's icon view and the picture it must show when selected; the order
        // ends on home, so the loop leaves the first tab showing.
        int[][] tabs = {{R.id.iv_main_translate, R.mipmap.translate_true_ioc}, {R.id.iv_main_shoppingCart, R.mipmap.shoppingcat_true_ioc},
                {R.id.iv_main_my, R.mipmap.my_true_ioc}, {R.id.iv_main_home, R.mipmap.home_true_ioc}};
        Class<?>[] shown = {ClassificationFragment.class, ShoppingFragment.class, MyFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i][0]).performClick();
            shadowOf(getMainLooper()).idle();
            assertTrue(shown[i].isInstance(frame()));
            assertTrue(shows((ImageView) main.findViewById(tabs[i][0]), tabs[i][1]));
            // The my icon shows its selected picture only at i == 2, which proves the other tabs
            // unselect it.
            assertTrue(shows((ImageView) main.findViewById(R.id.iv_main_my), i == 2 ? R.mipmap.my_true_ioc : R.mipmap.my_false_ioc));
        }
        // Back on the main screen asks before leaving; cancel must close the dialog and leave the
        // activity running.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定退出程序", text(ask.getWindow().getDecorView(), R.id.tv_dialog_commom_content));
        ask.findViewById(R.id.tv_dialog_commom_cancel).performClick();
        assertFalse(ask.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void homeShowsServerContentAndRefreshesAndLoadsMore() {
        PreferenceUtil sp = new PreferenceUtil();
        sp.init(org.robolectric.RuntimeEnvironment.getApplication(), "User");
        // City stored under the "User" preferences, expected in the title bar.
        sp.putString("address", "上海市");
        openMain();
        RecyclerView recommend = main.findViewById(R.id.home_recommend);
        assertEquals("上海市", text(main.findViewById(R.id.home_title_search), R.id.title_layout_text));
        assertEquals(4, ((ViewPager) ((RollPagerView) main.findViewById(R.id.home_viewPager_image)).getChildAt(0)).getAdapter().getCount());
        assertEquals(4, rows(main.findViewById(R.id.home_viewPager_option)));
        assertEquals(4, rows(recommend));
        assertEquals("进口水果节", text(main.getWindow().getDecorView(), R.id.home_text_title_left));
        // Kept to prove the refresh installs a new adapter, not only new rows.
        RecyclerView.Adapter first = recommend.getAdapter();
        pull(main.findViewById(R.id.home_refresh), true);
        waitUntil(() -> recommend.getAdapter() != first && rows(recommend) == 4);
        pull(main.findViewById(R.id.home_refresh), false);
        // A pull-up adds the next page: 4 + 3 = 7.
        waitUntil(() -> rows(recommend) == 7);
    }

    @Test
    public void bannerAndActivityTapsOpenTheirPages() {
        openMain();
        ViewPager banners = (ViewPager) ((RollPagerView) main.findViewById(R.id.home_viewPager_image)).getChildAt(0);
        ((View) banners.getAdapter().instantiateItem(banners, 0)).performClick();
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(Commodity_details_Activity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1", goods.getStringExtra("id"));
        ((View) banners.getAdapter().instantiateItem(banners, 1)).performClick();
        Activity web = next(main);
        assertTrue(web instanceof ImageWebActivity);
        assertTrue(shadowOf((android.webkit.WebView) web.findViewById(R.id.image_web)).getLastLoadedUrl().endsWith("/page/banner_newcomer"));
        // The third activity slot opens its campaign page.
        main.findViewById(R.id.home_title_right_bottom_img).performClick();
        Activity campaign = next(main);
        assertTrue(campaign instanceof CampaignActivity);
        assertTrue(shadowOf((android.webkit.WebView) campaign.findViewById(R.id.campaign_webview)).getLastLoadedUrl().endsWith("/page/activity_3"));
    }

    @Test
    public void twoActivitiesFillTwoSlotsAndTheEmptySlotOpensNothing() throws Exception {
        ((JsonArray) serverRecord("activities")).remove(2);
        openMain();
        assertEquals("零食狂欢", text(main.getWindow().getDecorView(), R.id.home_title_right_top_text));
        // Clears earlier intents so the null below refers to this tap only.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.home_title_right_bottom_img).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void categoryCellOpensThatCategoryInItsTab() {
        openMain();
        // Home category cell 1 opens the category tab with group 1 expanded and its goods listed.
        row(main.findViewById(R.id.home_viewPager_option), 1).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(frame() instanceof ClassificationFragment);
        ExpandableListView tree = main.findViewById(R.id.classification_list);
        RecyclerView goods = main.findViewById(R.id.classification_list_details);
        waitUntil(() -> rows(goods) > 0);
        assertTrue(tree.isGroupExpanded(1));
        assertEquals("每日坚果礼盒", text(goods.getChildAt(0), R.id.classification_etails_name));
    }

    @Test
    public void categoryCellNamingNoCategoryOpensTheFirst() throws Exception {
        openMain();
        ((JsonArray) serverRecord("categories")).get(1).getAsJsonObject().addProperty("type_name", "零食");
        row(main.findViewById(R.id.home_viewPager_option), 1).performClick();
        shadowOf(getMainLooper()).idle();
        ExpandableListView tree = main.findViewById(R.id.classification_list);
        RecyclerView goods = main.findViewById(R.id.classification_list_details);
        waitUntil(() -> rows(goods) > 0);
        assertTrue(tree.isGroupExpanded(0));
        assertEquals("智利车厘子 JJ级", text(goods.getChildAt(0), R.id.classification_etails_name));
    }
}
