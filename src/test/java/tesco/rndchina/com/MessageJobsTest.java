/*
 * Drives the messages list and the favourites list for a logged-in user, checking paging, the
 * screen a row opens and what the list shows after coming back. Each test logs in, opens the list
 * activity, waits for its RecyclerView to fill, pulls for more rows, taps a row, follows the
 * started activity forward and then goes back to the list.
 */
package tesco.rndchina.com;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import tesco.rndchina.com.classification.activity.Commodity_details_Activity;
import tesco.rndchina.com.my.activity.CollectionActivity;
import tesco.rndchina.com.my.activity.MessesActivity;
import tesco.rndchina.com.protocol.App;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MessageJobsTest extends TestSupport {

    @Test
    public void messagesListOpenAndLongPressRemove() {
        login();
        ActivityController<MessesActivity> c = open(MessesActivity.class, new Intent(App.getApp(), MessesActivity.class));
        RecyclerView list = (RecyclerView) c.get().findViewById(R.id.messes_view);
        // The first page holds four messages; the pull with false below loads more and brings the
        // count to six.
        waitUntil(() -> rows(list) == 4);
        pull(c.get().findViewById(R.id.messes_refresh), false);
        waitUntil(() -> rows(list) == 6);

        // Title and time are read before the click so the details screen can be compared with the
        // row it came from.
        View first = row(list, 0);
        String title = text(first, R.id.item_messes_name), time = text(first, R.id.item_messes_time);
        first.performClick();
        ActivityController<Activity> details = forward(c);
        View d = details.get().getWindow().getDecorView();
        assertEquals("欢迎使用", text(d, R.id.item_messes_info_name));
        assertEquals(text(first, R.id.item_messes_messes), text(d, R.id.item_messes_info_messes));
        assertEquals(time, text(d, R.id.item_messes_info_time));
        back(details, c);
        // Back on the list, page 1 again and no message twice.
        waitUntil(() -> rows(list) == 4);
        assertEquals(title, text(row(list, 0), R.id.item_messes_name));

        // A long press asks for confirmation in a dialog; after confirming and idling the main
        // looper, the four rows become three and the next message moves to the top.
        row(list, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_commom_confirm).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, rows(list));
        assertEquals("订单已发货", text(row(list, 0), R.id.item_messes_name));
    }

    @Test
    public void favouritesListAndOpenGoods() {
        login();
        ActivityController<CollectionActivity> c = open(CollectionActivity.class, new Intent(App.getApp(), CollectionActivity.class));
        RecyclerView list = (RecyclerView) c.get().findViewById(R.id.collection_list);
        waitUntil(() -> rows(list) == 4);
        pull(c.get().findViewById(R.id.collection_refresh), true);
        // The header closes when the request goes out; the user waits for the list to come back.
        waitDialogClosed();
        assertEquals(4, rows(list));
        // The pull with true above refreshes and keeps four rows; this pull with false loads one
        // more goods onto page one, giving five.
        pull(c.get().findViewById(R.id.collection_refresh), false);
        waitUntil(() -> rows(list) == 5);

        String name = text(row(list, 0), R.id.collection_item_name);
        row(list, 0).performClick();
        ActivityController<Activity> goods = forward(c);
        assertEquals(Commodity_details_Activity.class, goods.get().getClass());
        // The row passes its goods id as a string extra, and the first favourite carries id 1.
        assertEquals("1", goods.get().getIntent().getStringExtra("id"));
        // The goods screen fills its name later, so the test waits for it to match the favourite's
        // name instead of asserting once.
        waitUntil(() -> name.equals(text(goods.get().getWindow().getDecorView(), R.id.commodity_name)));
        back(goods, c);
        // Back on the list, page 1 again and no goods twice.
        waitUntil(() -> rows(list) == 4);
        assertEquals(name, text(row(list, 0), R.id.collection_item_name));
    }
}
