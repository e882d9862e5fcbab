/*
 * Runs the my-orders screens against the server: the tab list with its refresh and load-more, the
 * details screen an order icon opens, and the actions each order status offers (cancel, delete,
 * confirm receipt, review). Helpers open MyOderActivity on a chosen tab, read the order ids from
 * the adapter's data and wait until they equal an expected list, because loading is asynchronous.
 * Most checks compare what a screen shows with what the server's own API returns for the same
 * order, read back after the screen has acted.
 */
package tesco.rndchina.com;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import tesco.rndchina.com.my.activity.EvaluateOrderActivity;
import tesco.rndchina.com.my.activity.FullActivity;
import tesco.rndchina.com.my.activity.ImmediatePaymentActivity;
import tesco.rndchina.com.my.activity.MyOderActivity;
import tesco.rndchina.com.my.adapter.MyOrderAdapter;
import tesco.rndchina.com.my.bean.MyOrderBean;
import tesco.rndchina.com.protocol.App;
import tesco.rndchina.com.view.StarBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderJobsTest extends TestSupport {
    /**
     * Endpoint for one order's details; tests call it with token and orderid to read what the
     * server holds after a screen action.
     */
    private static final String DETAILS = "/api/userorder/getUserOrderOneInfo";

    /** My orders as the My tab opens it, on the tab its check picks. */
    private ActivityController<MyOderActivity> orders(int check) {
        login();
        final ActivityController<MyOderActivity> c = open(MyOderActivity.class,
                new Intent(App.getApp(), MyOderActivity.class).putExtra("check", check));
        // Waits for at least one row, so callers start from a loaded first page; the chosen tab
        // therefore needs orders.
        waitUntil(() -> rows(list(c)) > 0);
        return c;
    }

    private static RecyclerView list(ActivityController<?> c) {
        return (RecyclerView) c.get().findViewById(R.id.myorder_full_recycle);
    }

    /**
     * Ids come from the adapter's data list rather than from laid-out rows, so every loaded order
     * counts.
     */
    private static List<String> ids(ActivityController<?> c) {
        List<String> ids = new ArrayList<>();
        for (MyOrderBean.DataBean o : ((MyOrderAdapter) list(c).getAdapter()).getDataList()) ids.add(o.getOrderid());
        return ids;
    }

    /**
     * List equality compares order as well as content: 1001,1002 and 1002,1001 differ, so the row
     * order is checked too.
     */
    private static void showsOrders(final ActivityController<?> c, String... ids) {
        final List<String> want = Arrays.asList(ids);
        waitUntil(() -> want.equals(ids(c)));
    }

    private static void tab(ActivityController<?> c, int id, String... want) {
        c.get().findViewById(id).performClick();
        showsOrders(c, want);
    }

    /** Taps the order icon of a row and opens the order details it starts. */
    private static ActivityController<Activity> openOrder(ActivityController<? extends Activity> c, int pos, String status) {
        // The tap goes to the row's order icon view, not to the row itself.
        row(list(c), pos).findViewById(R.id.item_myorder_click).performClick();
        final ActivityController<Activity> full = forward(c);
        // Waiting on the status line, which reads 订单状态: plus the status, also waits for the
        // details to load.
        waitUntil(() -> text(full.get().getWindow().getDecorView(), R.id.full_order_statc).equals("订单状态:" + status));
        return full;
    }

    /** The goods' newest review as the server lists it. */
    private static JsonObject newestComment(String goodsid) {
        // An empty review list makes get(0) fail with an index error.
        return api("/api/comment/getApiCommentListInfo", "goodsid", goodsid, "page", "1").getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /** A load-more that finds no further page; the list stays as it was. */
    private static void loadPastTheEnd(ActivityController<?> c) {
        int n = rows(list(c));
        pull(c.get().findViewById(R.id.myorder_full_refresh), false);
        // No new state can be awaited, so settle gives the request time before the count is
        // compared with n.
        settle(500);
        assertEquals(n, rows(list(c)));
    }

    private static String shown(ActivityController<?> c, int id) {
        return text(c.get().getWindow().getDecorView(), id);
    }

    private static boolean visible(ActivityController<?> c, int id) {
        return c.get().findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void tabsListTheirOrdersWithRefreshAndLoadMore() {
        // Check 1 lists orders of several statuses: page one is 1001 to 1004, and two load-mores
        // bring eight and then eleven rows.
        ActivityController<MyOderActivity> c = orders(1);
        showsOrders(c, "1001", "1002", "1003", "1004");
        assertTrue(text(row(list(c), 0), R.id.item_myorder_number).endsWith("1001"));
        // The row for 1002 shows its goods count with a trailing space in the text.
        assertEquals("共2件商品 ", text(row(list(c), 1), R.id.item_myorder_shop));
        pull(c.get().findViewById(R.id.myorder_full_refresh), false);
        waitUntil(() -> rows(list(c)) == 8);
        pull(c.get().findViewById(R.id.myorder_full_refresh), false);
        waitUntil(() -> rows(list(c)) == 11);

        // Back from an order after paging lists no order twice.
        back(openOrder(c, 0, "待付款"), c);
        waitUntil(() -> ids(c).contains("1001"));
        // A set of the same ids is smaller than the list only if some order is listed twice.
        assertEquals(ids(c).size(), new HashSet<>(ids(c)).size());

        tab(c, R.id.myorder_title_payment, "1001", "1002");
        tab(c, R.id.myorder_title_receipt, "1003", "1004", "1005", "1006");
        tab(c, R.id.myorder_title_complete, "1007", "1008", "1009", "1010");
        // An order received meanwhile shows after a pull to refresh.
        api("/api/userorder/updateUserOrderOneInfo", "token", login(), "orderid", "1005", "handle", "3");
        pull(c.get().findViewById(R.id.myorder_full_refresh), true);
        showsOrders(c, "1005", "1007", "1008", "1009");
    }

    @Test
    public void orderDetailsShowTheOrderAndTheButtonsItsStatusGives() {
        // Row 1 of the check-1 list is order 1002, the one the API call below reads.
        ActivityController<Activity> full = openOrder(orders(1), 1, "待付款");
        JsonObject d = api(DETAILS, "token", login(), "orderid", "1002").getAsJsonObject("data");
        assertEquals(d.get("address_name").getAsString(), shown(full, R.id.full_address_name));
        assertEquals(d.get("address_mobile").getAsString(), shown(full, R.id.full_address_phone));
        assertEquals(d.get("address_detail").getAsString(), shown(full, R.id.full_addresses));
        // Each text on the details screen is a server field with a fixed prefix, such as 订单编码:
        // before trade_sn or ¥ before an amount.
        assertEquals("订单编码:" + d.get("trade_sn").getAsString(), shown(full, R.id.full_order_number));
        assertEquals("¥" + d.get("order_amountone").getAsString(), shown(full, R.id.full_amount_price));
        assertEquals("¥" + d.get("order_amountthree").getAsString(), shown(full, R.id.full_amount_payable_price));
        assertEquals("共2件", shown(full, R.id.full_order_count));
        assertEquals(2, rows((RecyclerView) full.get().findViewById(R.id.full_order_recy)));
        assertTrue(text(row((RecyclerView) full.get().findViewById(R.id.full_time_list), 0), R.id.item_time_text)
                .startsWith("订单已提交:"));
        // An unpaid order offers cancel on the left button and pay on the right.
        assertTrue(visible(full, R.id.full_return_order));
        assertEquals("取消订单", shown(full, R.id.full_return_order));
        assertEquals("立即支付", shown(full, R.id.full_submit_order));

        full.get().findViewById(R.id.full_submit_order).performClick();
        // The pay button starts ImmediatePaymentActivity with the payable amount, ¥ sign included,
        // and the order id as extras.
        Intent pay = shadowOf(full.get()).getNextStartedActivity();
        assertEquals(ImmediatePaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("¥" + d.get("order_amountthree").getAsString(), pay.getStringExtra("price"));
        assertEquals("1002", pay.getStringExtra("id"));
    }

    @Test
    public void cancellingAnUnpaidOrderAndDeletingAFinishedOneDropTheirRows() {
        String token = login();
        // Check 2 opens the unpaid tab, which has only 1001 and 1002, so the load-more finds
        // nothing further.
        ActivityController<MyOderActivity> c = orders(2);
        showsOrders(c, "1001", "1002");
        loadPastTheEnd(c);
        ActivityController<Activity> full = openOrder(c, 1, "待付款");
        full.get().findViewById(R.id.full_return_order).performClick();
        waitToast("订单已取消");
        back(full, c);
        // Cancelling drops 1002 from the unpaid list, while the server keeps the order with the
        // status text 已取消.
        showsOrders(c, "1001");
        assertEquals("已取消", api(DETAILS, "token", token, "orderid", "1002").getAsJsonObject("data")
                .get("buttion_str").getAsString());

        tab(c, R.id.myorder_title_complete, "1007", "1008", "1009", "1010");
        full = openOrder(c, 1, "已完成");
        assertEquals("删除订单", shown(full, R.id.full_return_order));
        full.get().findViewById(R.id.full_return_order).performClick();
        waitToast("订单已删除");
        // The list below drops the row that was opened.
        showsOrders(c, "1007", "1009", "1010");
        back(full, c);
        showsOrders(c, "1007", "1009", "1010");
        // A deleted order is gone from the server: asking for 1008's details returns code 1001
        // rather than data.
        assertEquals("1001", api(DETAILS, "token", token, "orderid", "1008").get("code").getAsString());
    }

    @Test
    public void confirmingReceiptMovesTheOrderToCompleted() {
        // Check 3 opens the awaiting-receipt tab with 1003 to 1006.
        ActivityController<MyOderActivity> c = orders(3);
        showsOrders(c, "1003", "1004", "1005", "1006");
        loadPastTheEnd(c);
        final ActivityController<Activity> full = openOrder(c, 2, "待收货");
        // An order awaiting receipt has no left button, only 确认收货 on the right.
        assertFalse(visible(full, R.id.full_return_order));
        assertEquals("确认收货", shown(full, R.id.full_submit_order));
        full.get().findViewById(R.id.full_submit_order).performClick();
        // After confirming, the same screen updates in place: status 已完成, review on the right and
        // delete now shown on the left.
        waitUntil(() -> shown(full, R.id.full_order_statc).equals("订单状态:已完成"));
        assertEquals("已确认收货", toast());
        assertEquals("评价订单", shown(full, R.id.full_submit_order));
        assertTrue(visible(full, R.id.full_return_order));
        assertEquals("删除订单", shown(full, R.id.full_return_order));
        back(full, c);
        showsOrders(c, "1003", "1004", "1006");
        // 1005 leaves the receipt tab and heads the completed tab, pushing 1010 to the load-more;
        // going back from row 4 must then show page one again with no duplicates.
        tab(c, R.id.myorder_title_complete, "1005", "1007", "1008", "1009");
        pull(c.get().findViewById(R.id.myorder_full_refresh), false);
        waitUntil(() -> rows(list(c)) == 5);
        back(openOrder(c, 4, "已完成"), c);
        showsOrders(c, "1005", "1007", "1008", "1009");
    }

    @Test
    public void reviewingAnOrderRatesEachGoodsAndEndsTheReviewOffer() {
        String token = login();
        // Check 4 opens the completed tab; row 0 is 1007, whose review is read back below.
        final ActivityController<Activity> full = openOrder(orders(4), 0, "已完成");
        full.get().findViewById(R.id.full_submit_order).performClick();
        final ActivityController<Activity> review = forward(full);
        assertTrue(review.get() instanceof EvaluateOrderActivity);
        View item = row((RecyclerView) review.get().findViewById(R.id.evaluate_recy), 0);
        StarBar stars = (StarBar) item.findViewById(R.id.item_evaluate_goods);
        // Tap on the middle star.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stars.getWidth() / 2f, 5, 0));
        assertEquals(3f, stars.getStarMark(), 0f);
        ((EditText) item.findViewById(R.id.item_evaluate_edit)).setText("很新鲜，下次还买");
        review.get().findViewById(R.id.evaluate_input).performClick();
        // The review screen finishes itself after submitting, and only then is the toast read.
        waitFinishing(review.get());
        assertEquals("评价成功", toast());
        back(review, full);
        // Once reviewed, the details offer only delete, now on the right button, and the left
        // button hides.
        waitUntil(() -> !visible(full, R.id.full_return_order) && shown(full, R.id.full_submit_order).equals("删除订单"));

        String goodsid = api(DETAILS, "token", token, "orderid", "1007").getAsJsonObject("data")
                .getAsJsonArray("detailList").get(0).getAsJsonObject().get("goodsid").getAsString();
        JsonObject newest = newestComment(goodsid);
        assertEquals("很新鲜，下次还买", newest.get("comment_content").getAsString());
        // The server stores the star mark as the string 3.
        assertEquals("3", newest.get("comment_score").getAsString());
    }

    @Test
    public void reviewTextStaysWithItsGoodsAndItsCursorAtTheLimit() {
        String token = login();
        final ActivityController<Activity> full = openOrder(orders(4), 1, "已完成");     // 1008, two goods
        full.get().findViewById(R.id.full_submit_order).performClick();
        final ActivityController<Activity> review = forward(full);
        RecyclerView goods = (RecyclerView) review.get().findViewById(R.id.evaluate_recy);
        EditText box = rebind(goods, 0, 1).findViewById(R.id.item_evaluate_edit);   // the first row now holds the second goods
        StringBuilder b = new StringBuilder();
        // 101 characters fill the box before one more is typed at its end.
        for (int i = 0; i < 101; i++) b.append('好');
        box.setText(b);
        box.setSelection(101);
        box.getText().append("!");                         // one more typed at the end
        assertEquals("字数已经超过限制", toast());
        // Text past the limit is refused: the box keeps its 101 characters and the cursor stays
        // after the last one.
        assertEquals(b.toString(), box.getText().toString());
        assertEquals("the cursor stays at the end", 101, box.getSelectionStart());
        box.setText("第二件也不错");
        review.get().findViewById(R.id.evaluate_input).performClick();
        waitFinishing(review.get());

        JsonArray lines = api(DETAILS, "token", token, "orderid", "1008").getAsJsonObject("data").getAsJsonArray("detailList");
        String[] said = new String[2];
        for (int i = 0; i < 2; i++) {
            said[i] = newestComment(lines.get(i).getAsJsonObject().get("goodsid").getAsString()).get("comment_content").getAsString();
        }
        // Only 1008's second goods was given text, through the rebound first row, so its newest
        // review carries that text while the first goods' review does not.
        assertEquals("第二件也不错", said[1]);
        assertFalse(said[0].equals("第二件也不错"));
    }

    @Test
    public void detailsThatDidNotLoadLeaveTheButtonsAlone() {
        login();
        // An id the server doesn't know, so the details fail to load with 订单不存在.
        Activity full = start(FullActivity.class, new Intent().putExtra("id", "9999"));
        waitToast("订单不存在");
        // With nothing loaded, tapping the goods count and the submit button starts no activity.
        full.findViewById(R.id.full_order_count).performClick();
        full.findViewById(R.id.full_submit_order).performClick();
        assertEquals(null, shadowOf(full).getNextStartedActivity());
    }
}
