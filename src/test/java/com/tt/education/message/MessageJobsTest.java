/*
 * Robolectric tests cover the message type list, the paged list of one type with confirm-one and
 * confirm-all, and bill payment, with the stub server reset and the parent logged in before each
 * test. Assertions check both the screens and the rows in the server's Store that the taps change.
 * message reads one message row by id, openType opens the message list of one type with an empty
 * name, and pause waits long enough before a tap that the app does not drop it as a fast second
 * tap.
 */
package com.tt.education.message;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;
import com.tt.education.TestSupport;
import com.tt.education.activity.message.MessageActivity;
import com.tt.education.activity.message.MessageInfoActivity;
import com.tt.education.activity.message.PayWebView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

import static com.tt.education.TestSupport.row;
import static com.tt.education.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages and fee payment, as parent 13800000000 (seed/80-messages.json). */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    @Before
    public void logIn() throws Exception {
        StubServer.reset();
        TestSupport.logIn("13800000000", "123456");
    }

    static Map<String, Object> message(String id) {
        // Returns the first row of the messages table with this id; tests read its messageState
        // before and after taps.
        return Store.first("messages", "id", id);
    }

    /** Lets the time of a second tap pass (Tools.isFastDoubleClick*). */
    static void pause(long ms) throws Exception {
        // Sleeping moves real time and idleFor moves the main looper's clock by the same amount,
        // so the gap is seen whichever clock the tap check reads.
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        TestSupport.settle();
    }

    static MessageInfoActivity openType(String typeId) throws Exception {
        // MessageInfoActivity reads the type from messageTypeId; the name extra is left empty.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MessageInfoActivity.class).putExtra("messageTypeId", typeId).putExtra("name", "");
        return TestSupport.start(MessageInfoActivity.class, i);
    }

    @Test
    public void typesWithUnreadCountsThenPagedConfirmOneAndAll() throws Exception {
        MessageActivity list = TestSupport.start(MessageActivity.class, null);
        RecyclerView types = list.findViewById(R.id.recyclerview);
        assertEquals(6, types.getAdapter().getItemCount());
        View visits = row(types, 1);
        assertEquals("电访", text(visits, R.id.txt_title));
        assertEquals("2", text(visits, R.id.txt_notnum));
        assertEquals("4", text(list.getWindow().getDecorView(), R.id.txt_menu_num));

        visits.performClick();
        // The type row only starts the activity; the test then starts it itself from the recorded
        // intent, which carries type id 1.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("1", open.getStringExtra("messageTypeId"));
        MessageInfoActivity info = TestSupport.start(MessageInfoActivity.class, open);
        RecyclerView messages = info.findViewById(R.id.recyclerView);
        // The first page shows 5 messages, the first load-more adds 1 for 6, and a second
        // load-more finds nothing and shows the all-loaded toast.
        assertEquals(5, messages.getAdapter().getItemCount());
        info.onLoadMore();
        TestSupport.settle();
        assertEquals(6, messages.getAdapter().getItemCount());
        info.onLoadMore();
        TestSupport.settle();
        assertEquals("已加载全部数据", ShadowToast.getTextOfLatestToast());

        pause(600);
        // Confirming row 0 sets message 1 to state "1" on the server and leaves message 2 at "2".
        row(messages, 0).findViewById(R.id.btn_res).performClick();
        TestSupport.settle();
        assertEquals("1", message("1").get("messageState"));
        assertEquals("2", message("2").get("messageState"));
        pause(600);
        // Confirm-all goes through a dialog whose OK button sends the request; afterwards this
        // parent's message 2 is confirmed, message 13 of another parent is untouched, and the
        // button turns disabled.
        info.findViewById(R.id.btnAllOk).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        TestSupport.settle();
        assertEquals("1", message("2").get("messageState"));
        assertEquals("2", message("13").get("messageState")); // another parent's
        assertFalse(info.findViewById(R.id.btnAllOk).isEnabled());

        // Back starts MessageActivity again: the type row's unread count is hidden and the badge
        // drops from 4 to 2.
        info.findViewById(R.id.cd_img_fanhui).performClick();
        MessageActivity again = TestSupport.start(MessageActivity.class, shadowOf(info).getNextStartedActivity());
        assertEquals(View.INVISIBLE, row(again.findViewById(R.id.recyclerview), 1).findViewById(R.id.txt_notnum).getVisibility());
        assertEquals("2", text(again.getWindow().getDecorView(), R.id.txt_menu_num));
    }

    @Test
    public void confirmAllNeedsAnUnconfirmedMessageAndTeachingHasNone() throws Exception {
        MessageInfoActivity open = openType("4");
        assertFalse(open.findViewById(R.id.btnAllOk).isEnabled());
        // The pause makes sure the toast comes from the click handler and the tap is not dropped
        // first.
        pause(600);
        open.findViewById(R.id.btnAllOk).performClick();
        assertEquals("没有可确认的消息", ShadowToast.getTextOfLatestToast());
        assertEquals("1", message("9").get("messageState"));
        MessageInfoActivity teaching = openType("5");
        // Type 5 hides the confirm-all button and each row's confirm button.
        assertEquals(View.INVISIBLE, teaching.findViewById(R.id.btnAllOk).getVisibility());
        assertEquals(View.GONE, row(teaching.findViewById(R.id.recyclerView), 0).findViewById(R.id.btn_res).getVisibility());
    }

    @Test
    public void unpaidBillOpensPaymentPageAndRefreshFollowsTheBill() throws Exception {
        MessageInfoActivity info = openType("13");
        RecyclerView bills = info.findViewById(R.id.recyclerView);
        // Row 0 is an unpaid bill and row 1 a paid one, whose pay button is gone.
        assertEquals("待缴费", text(row(bills, 0), R.id.txt_name));
        assertEquals("缴费成功", text(row(bills, 1), R.id.txt_name));
        assertEquals(View.GONE, row(bills, 1).findViewById(R.id.btn_res).getVisibility());

        row(bills, 0).findViewById(R.id.btn_res).performClick();
        Intent pay = shadowOf(info).getNextStartedActivity();
        assertEquals(PayWebView.class.getName(), pay.getComponent().getClassName());
        PayWebView page = Robolectric.buildActivity(PayWebView.class, pay).setup().get();
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The payment page URL ends in a fragment route carrying the charge, parent, school, phone
        // and student ids.
        assertTrue(url, url.endsWith("#/payment?chargeId=9001&parentId=101&schoolId=1&phone=1&studentId=1001"));
        // A pay call of type 3 loads the given URL in the same WebView; a type 5 call with an app
        // scheme URL only shows a toast, since no app handles that scheme here.
        page.pay("{\"type\":\"3\",\"url\":\"https://pay.edu.example/h5payment/#/result\"}");
        TestSupport.settle();
        assertEquals("https://pay.edu.example/h5payment/#/result", shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        page.pay("{\"type\":\"5\",\"url\":\"cmbmobilebank://pay\"}");
        assertEquals("请您先下载招商银行APP", ShadowToast.getTextOfLatestToast());

        // the billing service leaves the bill unpaid: the refresh keeps it so
        row(bills, 0).findViewById(R.id.btn_renovate).performClick();
        // The refresh result comes after a delay, hence the 1100 ms wait; the server still reports
        // the bill unpaid, so the row stays unpaid even though the toast reports success.
        pause(1100);
        assertEquals("刷新成功", ShadowToast.getTextOfLatestToast());
        assertEquals("待缴费", text(row(bills, 0), R.id.txt_name));
        // Setting payState to "3" in the Store is what the next refresh turns into the paid label.
        Store.first("bills", "chargeId", "9001").put("payState", "3");
        pause(600);
        row(bills, 0).findViewById(R.id.btn_renovate).performClick();
        pause(1100);
        assertEquals("缴费成功", text(row(bills, 0), R.id.txt_name));
    }

    @Test
    public void billWithAnEmptyBodyRefusesThePaymentInsteadOfCrashing() throws Exception {
        message("11").put("messageBody", "");
        MessageInfoActivity info = openType("13");
        row(info.findViewById(R.id.recyclerView), 0).findViewById(R.id.btn_res).performClick();
        assertEquals("此订单已失效，暂时无法进行缴费。", ShadowToast.getTextOfLatestToast());
    }
}
