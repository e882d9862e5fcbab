/*
 * Drives the address screens reached from the order confirmation screen and checks each change
 * both on screen and in the server's list. addressList must run first. It logs in, opens the order
 * screen and taps its address block. It then keeps the order activity, the address list controller
 * and its RecyclerView in fields that every test uses. addresses() renders the server's list as
 * one space-separated string that the asserts compare whole. backToList replays the lifecycle of
 * coming back from the edit screen, then waits until the screen and the server agree on the count.
 */
package tesco.rndchina.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import tesco.rndchina.com.shopping.activity.AddressActivity;
import tesco.rndchina.com.shopping.activity.OrderActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Addresses, from the order confirmation screen (AddressActivity, Edit_AddressActivity). */
public class AddressJobsTest extends TestSupport {
    /**
     * Login token set by addressList; addresses() sends it with every server query, so it must be
     * set before that helper runs.
     */
    private String token;
    /**
     * Kept for the whole test so its address block can be checked after the list changes or
     * closes.
     */
    private Activity order;
    private ActivityController<AddressActivity> list;
    private RecyclerView rows;

    /** The order screen as the cart opens it, then its address block tapped. */
    private void addressList() {
        token = login();
        order = start(OrderActivity.class, new Intent());
        // Waits until the order screen shows the default consignee, so the address block is filled
        // before it is tapped.
        waitUntil(() -> text(order.findViewById(android.R.id.content), R.id.order_name).equals("收货人：张三"));
        order.findViewById(R.id.order_modify_address).performClick();
        // The list is built from the intent the order screen just started, so it gets the same
        // extras the app sends.
        list = open(AddressActivity.class, shadowOf(order).getNextStartedActivity());
        rows = list.get().findViewById(R.id.address_list);
        // The list is ready once the adapter holds as many rows as the server has addresses.
        waitUntil(() -> rows.getAdapter().getItemCount() == addresses().split(" ").length);
    }

    /** Back on the address list from the edit screen: it reloads. */
    private void backToList(final int n) {
        // Pause, stop, restart, start and resume are the callbacks the list receives when the edit
        // screen on top of it finishes; driving them is what makes it reload.
        list.pause().stop().restart().start().resume();
        // Both sides must reach n: the rows on screen and the entries the server returns.
        waitUntil(() -> rows.getAdapter().getItemCount() == n && addresses().split(" ").length == n);
    }

    /** "addressid:name:area_id:is_default" of every address the server holds, default first. */
    private String addresses() {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : api("/api/UserAddress/getUserAddressListInfo", "token", token).getAsJsonArray("data")) {
            JsonObject a = e.getAsJsonObject();
            // A space goes before every entry but the first, so two addresses read
            // "id:name:area:flag id:name:area:flag", with flag 1 on the default.
            b.append(b.length() == 0 ? "" : " ").append(a.get("addressid").getAsString()).append(':')
                    .append(a.get("addr_name").getAsString()).append(':').append(a.get("area_id").getAsString())
                    .append(':').append(a.get("is_default").getAsString());
        }
        return b.toString();
    }

    @Test
    public void listAddWithWheelsSetDefaultDeleteAndPickForTheOrder() {
        addressList();
        assertEquals("收货人：张三", text(rows.getChildAt(0), R.id.addresses_user_name));
        list.get().findViewById(R.id.address_add).performClick();
        // next() yields the screen the list just started, and the title shows it opened in add
        // mode.
        Activity edit = next(list.get());
        assertEquals("添加收货地址", text(edit.findViewById(android.R.id.content), R.id.tv_title_layout_title));
        // Saving the empty form must be refused with the empty-consignee toast before any field is
        // typed.
        edit.findViewById(R.id.tv_title_layout_right).performClick();
        assertEquals("收货人不能为空", toast());
        type(edit, R.id.edit_address_name, "王五");
        type(edit, R.id.edit_address_phone, "13700137000");
        type(edit, R.id.edit_address_code, "200120");
        type(edit, R.id.edit_address_detailed, "陆家嘴环路1号");
        edit.findViewById(R.id.edit_address_regionView).performClick();
        waitUntil(() -> true);
        // The region picker is a popup window, so it is found through the application shadow and
        // not among the edit screen's views.
        View pick = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View wheel = pick.findViewById(R.id.wv_select_city_one);
        wheelDrag(wheel, wheel.getHeight() / 5);         // one province on: 上海市
        // Draws frames so the wheel settles on the row it was dragged to before the choice is
        // confirmed.
        frames(pick);
        pick.findViewById(R.id.tv_select_city_accomplish).performClick();
        // Only the first wheel was dragged, yet all three levels read back, so the city and
        // district follow the province.
        assertEquals("上海市 上海市 黄浦区", text(edit.findViewById(android.R.id.content), R.id.edit_address_region));
        edit.findViewById(R.id.tv_title_layout_right).performClick();
        waitFinishing(edit);
        // The new address makes three entries.
        backToList(3);
        // The default stays first and the new entry comes last, with server id 5000, area 310101
        // and is_default 0.
        assertEquals("1:张三:110105:1 2:李四:310115:0 5000:王五:310101:0", addresses());
        // After the reload the new address is row 2.
        row(rows, 2).findViewById(R.id.addresses_check).performClick();      // set as default
        // Making it the default moves it to the top on the server and on screen, so row indexes
        // shift and row 2 is now the other non-default address.
        waitUntil(() -> addresses().startsWith("5000:王五:310101:1")
                && text(row(rows, 0), R.id.addresses_user_name).equals("收货人：王五"));
        row(rows, 2).findViewById(R.id.addresses_delete).performClick();     // 李四
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_delete_address_confirm).performClick();
        // The confirm tap deletes that address, and the list drops to two rows.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("5000:王五:310101:1 1:张三:110105:0", addresses());
        final View o = order.findViewById(android.R.id.content);
        waitUntil(() -> text(o, R.id.order_name).equals("收货人：王五"));   // reloaded after the delete
        // After the delete, row 1 holds the former default; tapping the row itself, not one of its
        // buttons, hands the address to the order and closes the list.
        row(rows, 1).performClick();                                           // pick 张三 for the order
        assertTrue(list.get().isFinishing());
        waitUntil(() -> text(o, R.id.order_name).equals("收货人：张三"));
        // The order shows the picked address, not the current default.
        assertEquals("北京市北京市朝阳区建国路88号1号楼1001室", text(o, R.id.order_address));
    }

    @Test
    public void recycledRowSetsNoDefaultAndDeletingAllLeavesTheOrderWithoutAddress() {
        addressList();
        rebind(rows, 1, 0);                                  // 李四's row shows the default 张三
        // Gives any request the rebinding might send time to complete; none of them may show a
        // toast.
        settle(500);
        assertEquals("no update was sent", null, toast());
        // Deletes row 0 twice. left copies n so the lambda can capture it, and waiting for the
        // count ties each confirm to the dialog it opened.
        for (int n = 1; n >= 0; n--) {
            final int left = n;
            row(rows, 0).findViewById(R.id.addresses_delete).performClick();
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).findViewById(R.id.tv_delete_address_confirm).performClick();
            waitUntil(() -> rows.getAdapter().getItemCount() == left);
        }
        final View o = order.findViewById(android.R.id.content);
        // With no address left, the order screen shows its add-address prompt.
        waitUntil(() -> o.findViewById(R.id.order_add_address).getVisibility() == View.VISIBLE);
        // Submitting with delivery picked must be refused for the missing address.
        o.findViewById(R.id.order_delivery).performClick();
        o.findViewById(R.id.order_submit).performClick();
        waitToast("收货地址不能为空");                          // not the deleted address
    }

    @Test
    public void editKeepsTheSavedRegionWhenThePickerIsCancelled() {
        addressList();
        // Edits the second row; the form opens filled with that address's saved region.
        row(rows, 1).findViewById(R.id.addresses_edit).performClick();      // 李四
        Activity edit = next(list.get());
        View e = edit.findViewById(android.R.id.content);
        assertEquals("编辑收货地址", text(e, R.id.tv_title_layout_title));
        assertEquals("上海市 上海市 浦东新区", text(e, R.id.edit_address_region));
        type(edit, R.id.edit_address_name, "李小四");
        edit.findViewById(R.id.edit_address_regionView).performClick();
        waitUntil(() -> true);
        // Cancelling closes the picker without a choice, so saving keeps area 310115 while the
        // name changes.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_select_city_cancel).performClick();
        edit.findViewById(R.id.tv_title_layout_right).performClick();
        waitFinishing(edit);
        assertEquals("1:张三:110105:1 2:李小四:310115:0", addresses());
    }

    /** Draws the view for a second of frames, as the screen would while the wheel settles. */
    private static void frames(View root) {
        // The bitmap matches the view's size, so each draw covers the whole picker.
        Canvas c = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Sixty draws 16 ms apart let about 960 ms pass, close to one second at 60 frames a
        // second.
        for (int i = 0; i < 60; i++) {
            root.draw(c);
            pass(16);
        }
    }

    /** Drags a wheel up by dy px and holds still before letting go, so it does not fling. */
    private static void wheelDrag(View wheel, float dy) {
        long t = SystemClock.uptimeMillis();
        // The drag starts at x 50, halfway down the wheel.
        float y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        // Ten moves 20 ms apart, each a further dy/10 up; with dy 100 the finger is at 10, 20, and
        // so on up to 100 px above the start after 200 ms.
        for (int i = 1; i <= 10; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 50, y - dy * i / 10, 0));
        }
        // A last move at the same end point 400 ms later leaves no speed to fling with when the
        // finger lifts at 620 ms.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_MOVE, 50, y - dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 620, MotionEvent.ACTION_UP, 50, y - dy, 0));
    }
}
