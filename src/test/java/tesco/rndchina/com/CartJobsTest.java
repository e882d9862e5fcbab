/*
 * Runs the cart tab's jobs against the test server and checks the screen against what the server
 * then holds. cartTab opens the main activity, switches to the cart fragment and keeps its root
 * view and list in fields. When a token is set, cartTab also waits for the cart, so tests that
 * need a filled cart call login() first. Cart strings such as "1:2:1" read as cart id, quantity
 * and select flag. A flag of 1 is selected and 2 is not, as the select request with is_select 2
 * shows. payable() supplies the server total that each wait compares with the screen.
 */
package tesco.rndchina.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import tesco.rndchina.com.my.activity.LoginActivity;
import tesco.rndchina.com.shopping.activity.OrderActivity;
import tesco.rndchina.com.shopping.activity.RepertoireActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the cart tab (ShoppingFragment in MainActivity). */
public class CartJobsTest extends TestSupport {
    /**
     * Null until a test logs in; cartTab waits for cart lines only when it is set.
     */
    private String token;
    private ActivityController<MainActivity> main;
    private View v;
    private RecyclerView lines;

    /** Opens MainActivity's cart tab as the user does, and waits for the cart when logged in. */
    private void cartTab() {
        main = open(MainActivity.class, null);
        main.get().findViewById(R.id.iv_main_shoppingCart).performClick();
        waitUntil(() -> true);
        // The fragment's view is read from the main frame after the tab switch, so v and lines
        // belong to the cart fragment now shown.
        v = main.get().getSupportFragmentManager().findFragmentById(R.id.fl_main_frame).getView();
        lines = v.findViewById(R.id.shopping_listView);
        // The number of lines to wait for is the number of entries in the server's cart.
        if (token != null) waitForCart(cart(token).split(" ").length);
    }

    /** Waits until the screen shows n lines and the server's payable total. */
    private void waitForCart(final int n) {
        // Ready means the row count matches n and the shown total equals the server's payable
        // amount with ¥ in front.
        Callable<Boolean> shown = () -> rows(lines) == n
                && text(v, R.id.shopping_whole_price).equals("¥" + payable());
        waitUntil(shown);
        settle(500);     // a select sends two requests; the reloads of both must be in
        // Checked again after the pause, so a late reload that changed the screen is caught.
        waitUntil(shown);
    }

    private View line(int i, int id) {
        return row(lines, i).findViewById(id);
    }

    /** The next screen the main activity started (the permission request aside). */
    private Intent started() {
        // getNextStartedActivity removes each intent it returns, so the loop drops intents without
        // a component until it finds a screen or runs out and returns null.
        Intent i = shadowOf(main.get()).getNextStartedActivity();
        while (i != null && i.getComponent() == null) i = shadowOf(main.get()).getNextStartedActivity();
        return i;
    }

    @Test
    public void cartTabLeadsToLoginThenListsCartAndRecommendedWithLoadMore() {
        // There is no token yet, so cartTab returns without waiting and the tab sends the user to
        // login.
        cartTab();
        Intent login = started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Both the flag and shopping extras must be 1.
        assertEquals(1, login.getIntExtra("flag", 0));
        assertEquals(1, login.getIntExtra("shopping", 0));
        CheckBox whole = v.findViewById(R.id.shopping_whole);
        whole.performClick();
        // Two taps leave the select-all box as it was, and with no cart the total stays ¥0.
        whole.performClick();                                // no cart yet: nothing to select
        assertEquals("¥0", text(v, R.id.shopping_whole_price));
        token = login();
        // Replays coming back from login, so the tab reloads with the token now set.
        main.pause().stop().restart().start().resume();     // back from the login screen
        waitForCart(3);
        // Lines one and two start selected and line three does not: 68 × 2 for line one plus 59.8
        // for line two gives 195.8, below 199, so nothing is taken off.
        assertEquals("¥195.8", text(v, R.id.shopping_whole_price));
        assertEquals("智利车厘子 JJ级", text(row(lines, 0), R.id.shoppinglist_item_name));
        final RecyclerView rec = v.findViewById(R.id.shopping_recommend_list);
        // The first page of recommended goods holds 4.
        assertEquals(4, rec.getAdapter().getItemCount());
        // Scrolled to the end and pulled up: the next page of the 7 recommended goods is added.
        pull(v.findViewById(R.id.shopping_refresh), false);
        waitUntil(() -> rec.getAdapter().getItemCount() == 7);
    }

    @Test
    public void plusMinusAndTypedQuantityChangeTheLineAndTotal() {
        token = login();
        cartTab();
        line(0, R.id.shoppinglist_item_plus).performClick();
        // Plus raises line one to quantity 3, both on the server and in the row's box.
        waitUntil(() -> cart(token).startsWith("1:3:1") && text(row(lines, 0), R.id.shoppinglist_item_edit).equals("3"));
        waitForCart(3);
        assertEquals("¥243.8", text(v, R.id.shopping_whole_price));    // 68 x 3 + 59.8, less 20 over 199
        assertEquals("-¥20", text(v, R.id.shopping_whole_noprice));
        line(0, R.id.shoppinglist_item_reduce).performClick();
        waitUntil(() -> cart(token).startsWith("1:2:1") && text(row(lines, 0), R.id.shoppinglist_item_edit).equals("2"));
        waitForCart(3);
        // Tapping the quantity opens a dialog for typing the amount.
        line(0, R.id.shoppinglist_item_edit).performClick();
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.shop_content)).setText("5");
        d.findViewById(R.id.shop_submit).performClick();
        waitUntil(() -> cart(token).startsWith("1:5:1") && text(row(lines, 0), R.id.shoppinglist_item_edit).equals("5"));
        waitForCart(3);
        // 68 × 5 + 59.8 = 399.8, which is over 199, so 20 is taken off to give 379.8.
        assertEquals("¥379.8", text(v, R.id.shopping_whole_price));
    }

    @Test
    public void selectLineThenDeselectAllAndSelectAll() {
        token = login();
        cartTab();
        final CheckBox whole = v.findViewById(R.id.shopping_whole);
        // Line three was the only unselected line, so selecting it selects every line and
        // select-all turns on by itself.
        line(2, R.id.shoppinglist_item_statc).performClick();
        waitUntil(() -> cart(token).equals("1:2:1 2:2:1 3:1:1") && whole.isChecked());
        waitForCart(3);
        // The asserts fit an amount of 39.9 for line three: 195.8 + 39.9 = 235.7, less 20 is
        // 215.7.
        assertEquals("¥215.7", text(v, R.id.shopping_whole_price));
        whole.performClick();
        // Unticking select-all sets every line's flag to 2 and the total to ¥0.
        waitUntil(() -> cart(token).equals("1:2:2 2:2:2 3:1:2") && !whole.isChecked());
        waitForCart(3);
        assertEquals("¥0", text(v, R.id.shopping_whole_price));
        // Ticking it again selects all three lines on the server.
        whole.performClick();
        waitUntil(() -> cart(token).equals("1:2:1 2:2:1 3:1:1"));
        waitForCart(3);
        assertEquals("¥215.7", text(v, R.id.shopping_whole_price));
    }

    @Test
    public void swipeDeleteRemovesThatLineOnly() {
        token = login();
        cartTab();
        View first = row(lines, 0);
        // Dragging from x 400 to x 100 along y 40 opens the swipe menu.
        drag(first, 400, 40, 100, 40);             // swipe the first line to the left
        // The first SwipeMenuView with children under the row holds the menu buttons.
        SwipeMenuView menu = find(first, SwipeMenuView.class);
        menu.getChildAt(0).performClick();         // "删除"
        // Only cart id 1 is removed; the other lines keep their quantities and flags.
        waitUntil(() -> cart(token).equals("2:2:1 3:1:2"));
        waitForCart(2);
        assertEquals("70%黑巧克力", text(row(lines, 0), R.id.shoppinglist_item_name));
        // Only line two stays selected, so the total is its 59.8.
        assertEquals("¥59.8", text(v, R.id.shopping_whole_price));
    }

    @Test
    public void checkoutRefusedWithoutSelectionThenOrderAndGoodsListShowTheSelection() {
        token = login();
        // Unselects cart ids 1 and 2 before the tab loads, so no line is selected when the tab
        // opens.
        api("/api/cart/addShoppingSelectCartListInfo", "token", token, "cartids", "1,2", "is_select", "2");
        cartTab();
        v.findViewById(R.id.shopping_confirm).performClick();
        assertEquals("请选择商品", toast());
        // The refusal must not start any screen.
        assertNull(started());
        line(0, R.id.shoppinglist_item_statc).performClick();
        waitUntil(() -> cart(token).equals("1:2:1 2:2:2 3:1:2"));
        waitForCart(3);
        line(2, R.id.shoppinglist_item_statc).performClick();
        // Lines one and three are now selected and line two is not.
        waitUntil(() -> cart(token).equals("1:2:1 2:2:2 3:1:1"));
        waitForCart(3);
        v.findViewById(R.id.shopping_confirm).performClick();
        // The order screen is built from the intent the confirm tap started, so it gets the cart's
        // extras.
        final Activity order = start(OrderActivity.class, started());
        // Three items in all: quantity 2 on line one plus 1 on line three.
        waitUntil(() -> text(order.getWindow().getDecorView(), R.id.order_list_texr).equals("共3件"));
        View o = order.getWindow().getDecorView();
        assertEquals("收货人：张三", text(o, R.id.order_name));
        assertEquals("北京市北京市朝阳区建国路88号1号楼1001室", text(o, R.id.order_address));
        assertEquals(2, ((RecyclerView) o.findViewById(R.id.order_grid)).getAdapter().getItemCount());
        // 68 × 2 + 39.9 = 175.9 is below 199, so the payable amount equals the goods amount.
        assertEquals("¥175.9", text(o, R.id.order_amount_price));
        assertEquals("¥175.9", text(o, R.id.order_amount_payable_price));
        o.findViewById(R.id.order_exhibition).performClick();
        Activity goods = next(order);
        assertTrue(goods instanceof RepertoireActivity);
        final RecyclerView list = goods.findViewById(R.id.repertoire_list);
        // The goods list shows the two selected lines.
        waitUntil(() -> rows(list) == 2);
        assertEquals("浓缩洗衣液", text(row(list, 1), R.id.item_repertoire_name));
    }

    /** The payable total the server computes for the selected lines. */
    private String payable() {
        // paymentPrice from the server's price query, read as a string so it is compared with the
        // ¥ text as it is.
        return api("/api/cart/getShoppingCartPriceInfo", "token", token).getAsJsonObject("data").get("paymentPrice").getAsString();
    }

    /** A finger drag over the view from (x0,y0) to (x1,y1), as the touch events Android would send. */
    private static void drag(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Ten moves 10 ms apart, each a tenth of the way; in the swipe test x goes 370, 340 and on
        // down to 100.
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        // The finger lifts at the end point after 120 ms.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> cls) {
        // A match counts only if it has children; a match with no children is not returned.
        if (cls.isInstance(root) && ((ViewGroup) root).getChildCount() > 0) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // The search is depth-first, so the first match in child order wins.
                T t = find(((ViewGroup) root).getChildAt(i), cls);
                if (t != null) return t;
            }
        }
        return null;
    }
}
