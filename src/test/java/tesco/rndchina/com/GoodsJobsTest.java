/*
 * Checks the category tab, the goods detail screen and the reviews list against the test server.
 * Tests that need other data change a server record first, before the screen that loads it opens.
 * tapRow taps a group or child of the category tree by its packed position. childColor builds a
 * child view from the adapter to read its text colour. goods() opens the detail screen for an id
 * and waits until the goods name is filled.
 */
package tesco.rndchina.com;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import tesco.rndchina.com.classification.activity.Commodity_details_Activity;
import tesco.rndchina.com.classification.activity.UserEvaluateActivity;
import tesco.rndchina.com.my.activity.CollectionActivity;
import tesco.rndchina.com.my.activity.LoginActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsJobsTest extends TestSupport {

    /**
     * Taps the row at a packed group or child position as a user would. The tree is measured and
     * laid out at 400 × 8000 px so the row has a child view. Subtracting the first visible
     * position turns the flat list position into a child index, and performItemClick passes the
     * position and id the listener expects.
     */
    private static void tapRow(ExpandableListView tree, long packed) {
        int flat = tree.getFlatListPosition(packed);
        tree.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        tree.layout(0, 0, 400, 8000);
        tree.performItemClick(tree.getChildAt(flat - tree.getFirstVisiblePosition()), flat, tree.getItemIdAtPosition(flat));
    }

    /**
     * Text colour of a child row, read from a view the adapter builds now instead of from the
     * list, so it reflects the adapter's current state.
     */
    private static int childColor(ExpandableListView tree, int group, int child) {
        return ((TextView) tree.getExpandableListAdapter().getChildView(group, child, false, null, tree)
                .findViewById(R.id.item_classification_child_name)).getCurrentTextColor();
    }

    /**
     * Opens the main activity, taps the category tab and runs the main looper so the fragment
     * switch is done before the caller looks up its views.
     */
    private static MainActivity categoryTab() {
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.iv_main_translate).performClick();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    private static Commodity_details_Activity goods(String id) {
        Commodity_details_Activity a = start(Commodity_details_Activity.class, new Intent().putExtra("id", id));
        // The detail screen loads its data after it starts; a non-empty name means the data has
        // arrived.
        waitUntil(() -> text(a.getWindow().getDecorView(), R.id.commodity_name).length() > 0);
        return a;
    }

    private static RecyclerView specs(Activity a) {
        return a.findViewById(R.id.commodity_specification);
    }

    private static String total(Activity a) {
        return text(a.getWindow().getDecorView(), R.id.commodity_total);
    }

    @Test
    public void categoryTabLoadsTreeAndGoodsOfThePickedCategory() {
        MainActivity main = categoryTab();
        ExpandableListView tree = main.findViewById(R.id.classification_list);
        RecyclerView goods = main.findViewById(R.id.classification_list_details);
        // The first category starts with 4 goods; a pull-up adds a page to reach 5, and a
        // pull-down refresh goes back to the first page of 4.
        waitUntil(() -> rows(goods) == 4);
        assertEquals(4, tree.getExpandableListAdapter().getGroupCount());
        pull(main.findViewById(R.id.classification_refresh), false);
        waitUntil(() -> rows(goods) == 5);
        pull(main.findViewById(R.id.classification_refresh), true);
        waitUntil(() -> rows(goods) == 4);

        // Child 1 of group 0 lists 2 goods and is drawn in red as the picked child.
        tapRow(tree, ExpandableListView.getPackedPositionForChild(0, 1));
        waitUntil(() -> rows(goods) == 2);
        assertEquals("海南贵妃芒", text(row(goods, 0), R.id.classification_etails_name));
        assertEquals(main.getResources().getColor(R.color.RED), childColor(tree, 0, 1));

        // Tapping group 1 expands it, loads its goods and marks its first child red.
        tapRow(tree, ExpandableListView.getPackedPositionForGroup(1));
        waitUntil(() -> rows(goods) == 1);
        assertTrue(tree.isGroupExpanded(1));
        assertEquals("每日坚果礼盒", text(row(goods, 0), R.id.classification_etails_name));
        assertEquals(main.getResources().getColor(R.color.RED), childColor(tree, 1, 0));

        row(goods, 0).performClick();
        // Tapping a goods row starts the detail screen with the goods id as a string extra.
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(Commodity_details_Activity.class.getName(), details.getComponent().getClassName());
        assertEquals("8", details.getStringExtra("id"));
    }

    @Test
    public void categoryWithAnEmptySubCategoryListShowsAllItsGoods() throws Exception {
        ((JsonArray) serverRecord("categories")).get(0).getAsJsonObject().add("child", new JsonArray());
        MainActivity main = categoryTab();
        ExpandableListView tree = main.findViewById(R.id.classification_list);
        RecyclerView goods = main.findViewById(R.id.classification_list_details);
        waitUntil(() -> rows(goods) == 4);
        tapRow(tree, ExpandableListView.getPackedPositionForGroup(1));
        waitUntil(() -> rows(goods) == 1);
        // With no sub-categories, tapping that group shows all 4 of its goods again.
        tapRow(tree, ExpandableListView.getPackedPositionForGroup(0));
        waitUntil(() -> rows(goods) == 4);
        assertEquals("智利车厘子 JJ级", text(row(goods, 0), R.id.classification_etails_name));
    }

    @Test
    public void goodsTabShowsGoodsAndTotalsChosenQuantitiesWithinStock() {
        Commodity_details_Activity a = goods("1");
        View v = a.getWindow().getDecorView();
        assertEquals("智利车厘子 JJ级", text(v, R.id.commodity_name));
        assertEquals("¥128", text(v, R.id.commodity_price));
        assertEquals("库存65件", text(v, R.id.commodity_stock));
        assertEquals(2, rows(specs(a)));
        row(specs(a), 0).findViewById(R.id.item_specifications_plus).performClick();
        row(specs(a), 0).findViewById(R.id.item_specifications_plus).performClick();
        // 136.00 is two of the first spec at 68 each; one reduce brings it back to 68.00.
        assertEquals("合计：¥136.00", total(a));
        row(specs(a), 0).findViewById(R.id.item_specifications_reduce).performClick();
        assertEquals("合计：¥68.00", total(a));

        row(specs(a), 1).findViewById(R.id.item_specifications_number).performClick();
        Dialog typing = ShadowDialog.getLatestDialog();
        EditText box = typing.findViewById(R.id.shop_content);
        // Typing more than the stock is refused: the toast shows and the box is reset to the
        // spec's maximum of 25.
        box.setText("30");
        typing.findViewById(R.id.shop_submit).performClick();
        assertEquals("超出最大库存！", toast());
        assertEquals("25", box.getText().toString());
        typing.findViewById(R.id.shop_submit).performClick();
        // The second submit takes the 25, and the total fits 68 + 25 × 128 = 3268.
        assertEquals("合计：¥3268.00", total(a));
        row(specs(a), 1).findViewById(R.id.item_specifications_plus).performClick();
        assertEquals("plus at the stock adds nothing", "合计：¥3268.00", total(a));
    }

    @Test
    public void addToCartNeedsLoginThenShowsInTheCartTab() {
        // The home screen is the way in, so the detail screen gets the intent the recommended row
        // sends.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView recommend = main.get().findViewById(R.id.home_recommend);
        waitUntil(() -> rows(recommend) > 0);
        row(recommend, 1).performClick();
        Activity a = next(main.get());
        waitUntil(() -> text(a.getWindow().getDecorView(), R.id.commodity_name).equals("海南贵妃芒"));
        row(specs(a), 0).findViewById(R.id.item_specifications_plus).performClick();
        a.findViewById(R.id.commodity_add).performClick();
        // Adding to the cart without a token starts the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        String token = login();
        a.findViewById(R.id.commodity_add).performClick();
        waitDialogClosed();
        // The server's cart now holds the goods as object 601.
        assertTrue(api("/api/cart/getShoppingCartListInfo", "token", token).toString().contains("\"objectid\":\"601\""));
        a.findViewById(R.id.commodity_shopping).performClick();
        // The cart button's intent is delivered to the existing main activity, which then shows
        // its cart tab with the new fourth line at the end.
        main.newIntent(shadowOf(a).getNextStartedActivity());
        shadowOf(getMainLooper()).idle();
        RecyclerView cart = main.get().findViewById(R.id.shopping_listView);
        waitUntil(() -> rows(cart) == 4);
        assertEquals("海南贵妃芒", text(row(cart, 3), R.id.shoppinglist_item_name));
    }

    @Test
    public void collectShowsInFavouritesAndUncollectUndoesIt() {
        String token = login();
        Activity a = goods("7");
        TextView collect = a.findViewById(R.id.commodity_collect);
        assertEquals("收藏", collect.getText().toString());
        collect.performClick();
        // The label changes only after the collect request completes, so it is waited for.
        waitUntil(() -> collect.getText().toString().equals("已收藏"));
        CollectionActivity favourites = start(CollectionActivity.class, new Intent());
        RecyclerView list = favourites.findViewById(R.id.collection_list);
        waitUntil(() -> rows(list) > 0);
        assertEquals("烟台红富士苹果", text(row(list, 0), R.id.collection_item_name));
        collect.performClick();
        waitUntil(() -> collect.getText().toString().equals("收藏"));
        // Uncollecting also removes the goods from the server's favourites.
        assertTrue(!api("/api/Collection/getUserCollectionListInfo", "token", token, "page", "1").toString().contains("烟台红富士苹果"));
    }

    @Test
    public void reviewsListPagesAndRefreshes() throws Exception {
        Activity a = goods("1");
        a.findViewById(R.id.commodity_evaluate_all).performClick();
        Activity reviews = next(a);
        assertTrue(reviews instanceof UserEvaluateActivity);
        // The header counts 6 reviews; the first page lists 4 and a pull-up adds the other 2.
        assertEquals("(6)", text(reviews.getWindow().getDecorView(), R.id.user_evaluate_number));
        RecyclerView list = reviews.findViewById(R.id.user_evaluate_listview);
        waitUntil(() -> rows(list) == 4);
        pull(reviews.findViewById(R.id.user_evaluate_refresh), false);
        waitUntil(() -> rows(list) == 6);
        // The reviewers drop their pictures: refreshed rows show the default one, not the old avatar.
        for (Object c : (java.util.List<?>) serverRecord("comments")) ((JsonObject) c).addProperty("user_pics", "");
        pull(reviews.findViewById(R.id.user_evaluate_refresh), true);
        waitUntil(() -> rows(list) == 4);
        for (int i = 0; i < 4; i++) {
            ImageView avatar = row(list, i).findViewById(R.id.item_user_evalute_img);
            // Each refreshed avatar must be built from the default head image resource.
            assertEquals(R.mipmap.my_head_image, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void detailsTabLoadsTheGoodsPageAndBackLeaves() {
        Activity a = goods("2");
        a.findViewById(R.id.commodity_title_details).performClick();
        shadowOf(getMainLooper()).idle();
        WebView page = a.findViewById(R.id.commodity_webview);
        // The tab switch loads the page asynchronously, and the URL ends with the goods id 2.
        waitUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/page/goods/2"));
        a.findViewById(R.id.commodity_title_back).performClick();
        assertTrue(a.isFinishing());
    }
}
