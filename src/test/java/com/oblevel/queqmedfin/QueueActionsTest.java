/*
 * Exercises the actions on the first row of the finance station's queue list. These cover calling
 * and repeat calling, choosing a status in the dialog, and opening the history. They also cover
 * how timeouts, refusals, cut-short answers and missing fields show up as alerts. Before each
 * test, openQueueList opens the main screen and takes the queue fragment from the view pager
 * adapter's fragment map. Each test waits for row 0 to be laid out, then reads the stub backend's
 * record for that row's queue id to check what the server holds. Tests that change the stub's data
 * put it back in finally. Answers are altered through changeAnswers, and requests are read back
 * with lastRequest.
 */
package com.oblevel.queqmedfin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.oblevel.queqmedfin.main.ActivityMain;
import com.oblevel.queqmedfin.main.dialog.QueueSelectStatusFragment;
import com.oblevel.queqmedfin.main.getStatusQueueList.GetQueueStatusListAdapter;
import com.oblevel.queqmedfin.main.history.HistoryQueueFragment;
import com.oblevel.queqmedfin.main.queueManager.FragmentQueueManager;
import com.oblevel.queqmedfin.stub.StubBackend;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A queue row's call, status change and history; each test works on the row it finds first. */
public class QueueActionsTest extends AppTest {
    /**
     * Both fields are set again before each test by openQueueList, so no test sees another's
     * activity.
     */
    private ActivityMain main;
    private FragmentQueueManager fragment;

    @Before
    public void openQueueList() {
        main = openMain(StubBackend.FINANCE_USER, StubBackend.FINANCE_BOARD_TOKEN).get();
        // The adapter keeps its fragments in a map keyed by fragment class, so the queue manager
        // is fetched by its own class.
        fragment = (FragmentQueueManager) main.mMainViewPagerAdapter.getMFragmentMap().get(FragmentQueueManager.class);
    }

    /**
     * The list fills asynchronously, so this waits until adapter position 0 has a bound view
     * holder and then returns its item view.
     */
    private View firstRow() {
        RecyclerView list = fragment.requireView().findViewById(R.id.rvQueue);
        waitUntil("the first row", () -> list.findViewHolderForAdapterPosition(0) != null);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * Maps the adapter's first queue id to the stub's record, so assertions can read the
     * server-side callCount, status, hn and qr.
     */
    private StubBackend.Queue firstQueue() {
        return backend.queue(fragment.mQueueAdapter.getMQueueList().get(0).getQueue_id());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A refusal with a code the app has no branch for. */
    private static final String REFUSAL = "{\"return_code\":\"9004\",\"return_message\":\"ไม่พบข้อมูล\"}";

    /** Opens the first row's status dialog. */
    private View statusDialog() {
        // The status dialog is added as a child fragment under tag "queue"; waiting on the tag and
        // type covers the delay before it is attached.
        firstRow().findViewById(R.id.btnSelectQueueStatus).performClick();
        waitUntil("the status dialog", () -> fragment.getChildFragmentManager().findFragmentByTag("queue") instanceof QueueSelectStatusFragment);
        return fragment.getChildFragmentManager().findFragmentByTag("queue").requireView();
    }

    @Test
    public void callButtonCallsTheQueueAndItsRowOffersTheRepeatCall() throws Exception {
        View row = firstRow();
        StubBackend.Queue queue = firstQueue();
        // callCount is captured before the click, so an increase of exactly one proves that a
        // single call request reached the server.
        int calls = queue.callCount;
        row.findViewById(R.id.btnCallQueue1).performClick();
        // The call counts as done only when the server has recorded it and the row has swapped the
        // call button for the repeat button.
        waitUntil("the call", () -> queue.callCount == calls + 1 && row.findViewById(R.id.btnCallQueue2).getVisibility() == View.VISIBLE);
        assertEquals(queue.id, lastRequest("CallQueue").get("queue_id").getAsInt());
        assertEquals("เรียกคิวเรียบร้อย", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, row.findViewById(R.id.btnCallQueue1).getVisibility());
        // the repeat button's text takes the colour of the queue's type
        String[] colours = {"#48b687", "#4ea7c6", "#ed992c", "#b81d2b"};
        // typeId is 1-based, so the index subtracts one; for example, typeId 2 selects the second
        // entry, "#4ea7c6".
        assertEquals(Color.parseColor(colours[queue.typeId - 1]), ((TextView) row.findViewById(R.id.textViewCallQueueRepeat)).getCurrentTextColor());
        // it calls again through ActivityMain.connectApiCallQueueRepeat
        row.findViewById(R.id.btnCallQueue2).performClick();
        // A repeat call also goes to the server, so the count reaches calls + 2 and the toast
        // switches to the repeat message.
        waitUntil("the repeat call", () -> queue.callCount == calls + 2 && "เรียกซ้ำเรียบร้อย".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The list is refreshed while the call is in flight: the call is still reported done. */
    @Test
    public void callAnsweredAfterTheListChangedIsStillReported() {
        View row = firstRow();
        StubBackend.Queue queue = firstQueue();
        int calls = queue.callCount;
        row.findViewById(R.id.btnCallQueue1).performClick();
        // a refresh that comes first empties the list, as the list's observer sets it
        fragment.mQueueAdapter.setMQueueList(Collections.emptyList());
        fragment.mQueueAdapter.notifyDataSetChanged();
        waitUntil("the call", () -> queue.callCount == calls + 1 && "เรียกคิวเรียบร้อย".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void statusDialogPostsTheChosenStatusAndTheListReloadsWithoutTheQueue() throws Exception {
        View row = firstRow();
        StubBackend.Queue queue = firstQueue();
        TextView count = main.findViewById(R.id.tvQueueCount);
        // The count label is padded with spaces, so it is trimmed before parsing; the value is
        // kept to expect one fewer after the status change.
        int waiting = Integer.parseInt(count.getText().toString().trim());
        row.findViewById(R.id.btnSelectQueueStatus).performClick();
        waitUntil("the status dialog", () -> fragment.getChildFragmentManager().findFragmentByTag("queue") instanceof QueueSelectStatusFragment);
        View dialog = fragment.getChildFragmentManager().findFragmentByTag("queue").requireView();
        assertEquals(queue.number, text(dialog, R.id.tvQueue));
        // the station's statuses from GetStatusQueueList, then the call entry
        RecyclerView statuses = dialog.findViewById(R.id.recyclViewDialog);
        // Four items are expected: the station's three statuses followed by the call entry. Row 0
        // must also be bound before it can be clicked.
        waitUntil("the statuses", () -> statuses.getAdapter().getItemCount() == 4 && statuses.findViewHolderForAdapterPosition(0) != null);
        View paid = statuses.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("ชำระเงินแล้ว", text(paid, R.id.tvCL1));
        // Selecting the paid status, then submitting with a comment, is what the later request
        // checks expect to see in comments and destination_list.
        paid.performClick();
        ((EditText) dialog.findViewById(R.id.edtMoreDetail)).setText("ชำระด้วยเงินสด");
        dialog.findViewById(R.id.btnSubmit).performClick();

        // ActivityMain.dialogSelectSuccess shows for a second
        ArrayList<View> successText = new ArrayList<>();
        // The success dialog shows only briefly. Each poll searches the latest showing dialog for
        // the success text and collects matches into successText, so the wait ends once the text
        // has been seen.
        waitUntil("the success dialog", () -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest.isShowing()) {
                latest.getWindow().getDecorView().findViewsWithText(successText, main.getString(R.string.status_success), View.FIND_VIEWS_WITH_TEXT);
            }
            return !successText.isEmpty();
        });
        // Status 108 is the same value the paid filter sends in QueueListTest, so the stub now
        // counts this queue as paid.
        assertEquals(108, queue.status);
        JsonObject sent = lastRequest("UpdateStatusQueue_V2");
        assertEquals(queue.id, sent.get("queue_id").getAsInt());
        assertEquals("ชำระด้วยเงินสด", sent.get("comments").getAsString());
        // The paid status carries the pharmacy station as its destination, and the app must
        // forward it in destination_list.
        assertEquals(StubBackend.PHARMACY_STATION, sent.getAsJsonArray("destination_list").get(0).getAsJsonObject().get("destination_id").getAsInt());
        Dialog success = ShadowDialog.getLatestDialog();
        // Advancing the main looper by one second must be enough to close the success dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(success.isShowing());
        // The reload must lower the count by one, for example from " 11 " to " 10 ", and drop this
        // queue's id from the adapter.
        waitUntil("the reloaded list", () -> count.getText().toString().equals(" " + (waiting - 1) + " ")
                && fragment.mQueueAdapter.getMQueueList().stream().noneMatch(q -> q.getQueue_id() == queue.id));
    }

    /** The server sends a status without a name: it shows as a row without text. */
    @Test
    public void statusDialogShowsAStatusWithoutAName() {
        // A LinkedHashMap holding only "status" gives a status entry with no name key. Added to
        // the station's list, it appears in the next GetStatusQueueList answer.
        Map<String, Object> nameless = new LinkedHashMap<>();
        nameless.put("status", 109);
        List<Map<String, Object>> statuses = firstQueue().station.statuses;
        statuses.add(nameless);
        try {
            RecyclerView list = statusDialog().findViewById(R.id.recyclViewDialog);
            // With the nameless status appended after the station's three, the list has 5 items
            // and the new entry sits at position 3, just before the call entry.
            waitUntil("the nameless status", () -> list.getAdapter().getItemCount() == 5 && list.findViewHolderForAdapterPosition(3) != null);
            assertEquals("", text(list.findViewHolderForAdapterPosition(3).itemView, R.id.tvCL1));
        } finally {
            // The station's status list is restored whatever the outcome, so the extra entry does
            // not leak into other requests.
            statuses.remove(nameless);
        }
    }

    /** A new patient's row without an HN code or QR link: the status dialog opens, and print shows the server's answer. */
    @Test
    public void rowWithoutHnOrQrLinkOpensTheStatusDialogAndPrintShowsTheAnswer() {
        // The original hn and qr are saved so that finally can put them back after the row has
        // been nulled.
        StubBackend.Queue queue = firstQueue();
        String hn = queue.hn, qr = queue.qr;
        queue.hn = null;
        queue.qr = null;
        try {
            // A refresh is needed so the list is fetched again and row 0 carries the null fields;
            // the wait checks qr_url to confirm it has.
            fragment.swipeRefresh();
            waitUntil("the row without HN or link", () -> fragment.mQueueAdapter.getMQueueList().get(0).getQr_url() == null);
            statusDialog();
            firstRow().findViewById(R.id.btnPrint).performClick();
            // With no HN or QR, print must surface the server's answer as an alert rather than
            // printing.
            alert("กรุณาระบุ QR, HN หรือเลขคิว", 10);
        } finally {
            queue.hn = hn;
            queue.qr = qr;
        }
    }

    @Test
    public void statusWithoutDestinationIsSent() {
        // a status that sends the queue nowhere comes with a null destination
        changeAnswers("GetStatusQueueList", a -> a.setBody(a.getBody().readUtf8().replace("\"destination_id\":0", "\"destination_id\":null")));
        View dialog = statusDialog();
        StubBackend.Queue queue = firstQueue();
        RecyclerView statuses = dialog.findViewById(R.id.recyclViewDialog);
        waitUntil("the statuses", () -> ((GetQueueStatusListAdapter) statuses.getAdapter()).getMStatusList().get(1).getDestination_id() == null
                && statuses.findViewHolderForAdapterPosition(1) != null);
        statuses.findViewHolderForAdapterPosition(1).itemView.performClick();
        dialog.findViewById(R.id.btnSubmit).performClick();
        // Submitting that status must still reach the server, which records status 90 for the
        // queue.
        waitUntil("the cancel", () -> queue.status == 90);
    }

    @Test
    public void statusListCutShortEndsItsLoadingAsNoConnection() {
        // cutShort ends the answer early. The app must report no connection and also close its
        // loading dialog, which the wait checks by searching every showing dialog for the loading
        // text.
        changeAnswers("GetStatusQueueList", AppTest::cutShort);
        statusDialog();
        alert("Cannot Connect the Internet!", 10);
        waitUntil("the loading to end", () -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> {
            ArrayList<View> loading = new ArrayList<>();
            if (d.isShowing()) d.getWindow().getDecorView().findViewsWithText(loading, main.getString(R.string.loading), View.FIND_VIEWS_WITH_TEXT);
            return !loading.isEmpty();
        }));
    }

    @Test
    public void timedOutStatusUpdateIsRetriedWithItsCommentUntilTheServerAnswers() throws Exception {
        View dialog = statusDialog();
        ((EditText) dialog.findViewById(R.id.edtMoreDetail)).setText("ชำระด้วยเงินสด");
        // NO_RESPONSE keeps the request open until the client gives up, which produces the
        // slow-internet alert; alert is given 30 here instead of the usual 10 to cover that wait.
        changeAnswers("UpdateStatusQueue_V2", a -> a.setSocketPolicy(SocketPolicy.NO_RESPONSE));
        dialog.findViewById(R.id.btnSubmit).performClick();
        String slow = "Internet is too slow,Please try again!";
        // Confirming the alert retries the request. The retry meets the same NO_RESPONSE answer,
        // so a second slow alert follows.
        alert(slow, 30).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the retry times out too and offers another
        AlertDialog again = alert(slow, 30);
        changeAnswers("UpdateStatusQueue_V2", a -> a.setBody(REFUSAL));
        // The timed-out retry's request is read here and dropped, so the later lastRequest calls
        // see only requests sent after the refusal was set up.
        lastRequest("UpdateStatusQueue_V2");
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        alert("ไม่พบข้อมูล", 10).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The comment typed before the first attempt must still be in the retried request.
        assertEquals("ชำระด้วยเงินสด", lastRequest("UpdateStatusQueue_V2").get("comments").getAsString());
        // a refusal ends the retries
        aSecond();
        // After a second with no further request, the refusal is shown to have stopped the
        // retries.
        assertNull(lastRequest("UpdateStatusQueue_V2"));
    }

    @Test
    public void timedOutStatusListIsReloadedOnceAfterARefusal() throws Exception {
        // The same timeout-then-refusal pattern as the status update is applied to the status
        // list.
        changeAnswers("GetStatusQueueList", a -> a.setSocketPolicy(SocketPolicy.NO_RESPONSE));
        statusDialog();
        AlertDialog slow = alert("Internet is too slow,Please try again!", 30);
        changeAnswers("GetStatusQueueList", a -> a.setBody(REFUSAL));
        lastRequest("GetStatusQueueList");
        slow.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        alert("ไม่พบข้อมูล", 10).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the refusal is confirmed, exactly one reload request is expected; the null after a
        // second shows that no more follow.
        lastRequest("GetStatusQueueList");
        aSecond();
        assertNull(lastRequest("GetStatusQueueList"));
    }

    @Test
    public void historyActionShowsTheQueueAndItsTransactionRows() throws Exception {
        // A012 was made, called and paid
        View page = fragment.requireView();
        ((RadioGroup) page.findViewById(R.id.rgQueueFilter)).getChildAt(2).performClick();
        waitUntil("the paid queues", () -> !fragment.isLoader());
        EditText search = page.findViewById(R.id.edtSearch);
        search.setText("A012");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The search narrows the list to one row, and its id must be 112, the queue behind A012.
        waitUntil("A012", () -> fragment.mQueueAdapter.getItemCount() == 1 && firstQueue().id == 112);
        firstRow().findViewById(R.id.tvViewHistory).performClick();

        waitUntil("the history", () -> fragment.getChildFragmentManager().findFragmentByTag("queue") instanceof HistoryQueueFragment);
        // Opening the history sends the row's queue id as ref_queue_id.
        assertEquals(112, lastRequest("GetQueueTransInfo").get("ref_queue_id").getAsInt());
        View history = fragment.getChildFragmentManager().findFragmentByTag("queue").requireView();
        assertEquals("A012", text(history, R.id.tvQueueNumber));
        assertEquals("08:44:00", text(history, R.id.tvCreateTime));
        assertEquals("08:54:00", text(history, R.id.tvCallTime));
        assertEquals("การเงิน ผู้ป่วยนอก", text(history, R.id.tvStationName));
        assertEquals("ช่อง 1", text(history, R.id.tvRoomName));
        // Made, called and paid give three transaction rows in the history list.
        assertEquals(3, ((RecyclerView) history.findViewById(R.id.recyclerViewHistory)).getAdapter().getItemCount());
    }
}
