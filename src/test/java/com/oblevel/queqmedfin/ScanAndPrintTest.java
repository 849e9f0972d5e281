/*
 * Drives the main screen's scan page against the stub backend under Robolectric and checks the
 * dialogs, backend state and printed tickets that result. Each scan test starts with openScanPage,
 * which logs in, builds ActivityMain, finds the resumed FragmentScanQR and fills the shared
 * controller, main and scan fields that the other helpers read. Codes arrive either through
 * scanCode, which calls the barcode view's own callback, or by typing into the page's edit fields.
 * getQueueRequests drains the mock server's request log, so each count covers only the requests
 * made since the previous call. The print test starts the printer service by hand, waits for it to
 * connect, then compares the command lines BixolonPrinter recorded with the expected ticket
 * layouts.
 */
package com.oblevel.queqmedfin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bixolon.printer.BixolonPrinter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.oblevel.queqmedfin.helper.Printer;
import com.oblevel.queqmedfin.login.ActivityLogin;
import com.oblevel.queqmedfin.main.ActivityMain;
import com.oblevel.queqmedfin.main.dialog.QueueSelectStatusFragment;
import com.oblevel.queqmedfin.main.dialog.reprint.FragmentDialogRePrint;
import com.oblevel.queqmedfin.main.scanQR.FragmentScanQR;
import com.oblevel.queqmedfin.main.updateStatusQueue.ConfirmSendQueueMedicineProvidingFragment;
import com.oblevel.queqmedfin.service.ServicesPrinter;
import com.oblevel.queqmedfin.stub.StubBackend;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.UnaryOperator;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Scan or type a queue on the main screen's scan page; print and reprint its ticket. */
public class ScanAndPrintTest extends AppTest {
    /**
     * Prefix of a scanned link. The tests append "QR" plus a queue id, and the first test shows
     * that the part after "id=" (for example "QR101") becomes the stored qr_url. A scan of the
     * bare prefix leaves nothing after "id=" and ends in an alert instead of a lookup.
     */
    static final String LINK = "https://www.qr-portal.example/PortalQR?id=";

    /**
     * Shared state that openScanPage sets; scan stays null until a resumed FragmentScanQR has been
     * found.
     */
    ActivityController<ActivityMain> controller;
    ActivityMain main;
    FragmentScanQR scan;

    /** The beep a scan plays: any sound plays, silently. */
    @Before
    public void silentBeep() {
        // Every data source gets an empty MediaInfo, so the shadow player has media info for
        // whatever sound the scan page asks it to play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** Logs in, opens the main screen and switches its pager to the scan page. */
    void openScanPage(String appStyle) throws Exception {
        ActivityLogin login = login(StubBackend.FINANCE_USER, StubBackend.PASSWORD, StubBackend.FINANCE_BOARD_TOKEN);
        // peek only looks at the started intent; getNextStartedActivity below consumes it to build
        // the main screen.
        waitUntil("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        // the style a login's parameter string sets
        if (appStyle != null) GlobalVar.INSTANCE.setApp_style(appStyle);
        // The style is set before this build, so it is already in place when the activity's setup
        // runs.
        controller = Robolectric.buildActivity(ActivityMain.class, shadowOf(login).getNextStartedActivity()).setup();
        main = controller.get();
        // The scan page is not open until this click; the wait below then polls for the fragment
        // it brings up.
        main.findViewById(R.id.mbScanQR).performClick();
        waitUntil("the scan page", () -> {
            // Checks every fragment on each poll and keeps only one that is both a FragmentScanQR
            // and resumed, so a page that has not yet resumed does not count.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof FragmentScanQR && f.isResumed()) scan = (FragmentScanQR) f;
            }
            return scan != null;
        });
        // The count is thrown away. This drains the lookups made while the screen opened, so later
        // counts in a test start from zero.
        getQueueRequests();
    }

    /** What the camera does: hands a decoded code to the callback the fragment registered. */
    void scanCode(String text) throws Exception {
        // Reflection reads BarcodeView's private callback field, the BarcodeCallback the fragment
        // registered. Calling it stands in for the camera, without any decoding. The Result
        // carries no raw bytes or result points, and the BarcodeResult carries no source data.
        BarcodeView view = ((DecoratedBarcodeView) scan.requireView().findViewById(R.id.barcode_scanner)).getBarcodeView();
        Field callback = BarcodeView.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(view)).barcodeResult(
                new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
    }

    /** How many GetQueue requests the stub received since the last look. */
    static int getQueueRequests() throws InterruptedException {
        int n = 0;
        // With a 1 ms timeout, takeRequest returns null as soon as the log is empty, which ends
        // the loop. Requests of other kinds are drained as well but not counted.
        for (RecordedRequest r; (r = backend.server().takeRequest(1, TimeUnit.MILLISECONDS)) != null; ) {
            if (r.getPath().endsWith("/GetQueue")) n++;
        }
        return n;
    }

    <T extends Fragment> T waitForDialog(String tag, Class<T> type) {
        // Polls until the fragment under this tag has the wanted type, then casts it. Status
        // dialogs use the tag "queue", and the reprint dialog uses "DialogReprintQueue".
        waitUntil(type.getSimpleName(), () -> type.isInstance(main.getSupportFragmentManager().findFragmentByTag(tag)));
        return type.cast(main.getSupportFragmentManager().findFragmentByTag(tag));
    }

    /** Waits for an alert with this title and presses its OK button. */
    void answerAlert(String title) {
        alert(title, 10).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    String text(Fragment f, int id) {
        // Reads a TextView in the fragment's view as a String.
        return ((TextView) f.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void scannedCodeOpensTheStatusDialogAndChangesTheStatus() throws Exception {
        openScanPage(null);
        scanCode(LINK + "QR101");
        QueueSelectStatusFragment status = waitForDialog("queue", QueueSelectStatusFragment.class);
        assertEquals("QR101", GlobalVar.INSTANCE.getQr_url());
        assertEquals("A001", text(status, R.id.tvQueue));
        status.requireView().findViewById(R.id.btnSubmit).performClick();
        // Submitting the status dialog as it opens moves queue 101 to status 108 on the stub.
        waitUntil("the status change", () -> backend.queue(101).status == 108);

        // a code that is no link is an HN
        scanCode("HN10004");
        status = waitForDialog("queue", QueueSelectStatusFragment.class);
        assertEquals("A004", text(status, R.id.tvQueue));
        // Closing without submitting leaves the queue as it was.
        status.requireView().findViewById(R.id.btnCloseDialog).performClick();

        // The stub files this queue under the pharmacy, so the finance account gets an alert
        // instead of the status dialog.
        scanCode(LINK + "QR" + StubBackend.PHARMACY_QUEUE_ID);
        answerAlert("ไม่พบบัตรคิวดังกล่าวที่แผนกของคุณ");
        scanCode(LINK);
        answerAlert("กรุณาระบุ QR, HN หรือเลขคิว");

        // a queue the server doesn't know: its message, and the lookups end
        scanCode(LINK + "QR999");
        answerAlert("ไม่พบคิว");
        // The first second lets any lookup already under way arrive, and its count is discarded. A
        // second more must then bring no GetQueue request at all, which shows the lookups for an
        // unknown queue stop.
        aSecond();
        getQueueRequests();
        aSecond();
        assertEquals(0, getQueueRequests());
    }

    /** The server drops every connection (a connection error, not a timeout); the scan page survives and works once it is back. */
    @Test
    public void scanWhileTheServerIsUnreachableLeavesThePageUsable() throws Exception {
        openScanPage(null);
        Dispatcher live = backend.server().getDispatcher();
        // Both dispatch and peek answer with a disconnect at the start of the connection, so every
        // request fails before any response is sent.
        backend.server().setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return peek();
            }

            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
            }
        });
        scanCode(LINK + "QR102");
        // The failed lookup is visible as the fragment's alert dialog becoming non-null.
        waitUntil("the failed lookup", () -> scan.getAlertDialog() != null);
        // Restores the stub's own dispatcher, saved above, so the next scan gets real answers.
        backend.server().setDispatcher(live);
        scanCode(LINK + "QR101");
        QueueSelectStatusFragment status = waitForDialog("queue", QueueSelectStatusFragment.class);
        assertEquals("A001", text(status, R.id.tvQueue));
        status.requireView().findViewById(R.id.btnCloseDialog).performClick();

        // an answer cut short fails without a message
        changeAnswers("GetQueue", AppTest::cutShort);
        scanCode(LINK + "QR103");
        // No alert is awaited here; the lookup is over once the fragment's dialog stops showing.
        waitUntil("the failed lookup", () -> !scan.getDialog().isShowing());
        // The identity turns the GetQueue answers back to normal for the next scan.
        changeAnswers("GetQueue", UnaryOperator.identity());
        scanCode(LINK + "QR104");
        assertEquals("A004", text(waitForDialog("queue", QueueSelectStatusFragment.class), R.id.tvQueue));
    }

    @Test
    public void typedHnIsSentWithDone() throws Exception {
        openScanPage(null);
        EditText hn = scan.requireView().findViewById(R.id.editHospitalScanResult);
        hn.setText("HN10006");
        // Sending the editor action directly stands in for the keyboard's Done key. Afterwards the
        // field must be cleared.
        hn.onEditorAction(EditorInfo.IME_ACTION_DONE);
        QueueSelectStatusFragment status = waitForDialog("queue", QueueSelectStatusFragment.class);
        assertEquals("A006", text(status, R.id.tvQueue));
        assertEquals("", hn.getText().toString());
    }

    @Test
    public void typedLinkIsCheckedOneSecondAfterTyping() throws Exception {
        // The pharmacy_assign style shows the link field and opens the medicine-providing confirm
        // dialog instead of the status dialog.
        openScanPage("pharmacy_assign");
        EditText link = scan.requireView().findViewById(R.id.editHospitalQr);
        assertTrue(link.isShown());
        link.setText("https://www.example.org/?id=QR103");
        // At 900 ms there is still no lookup; the next 100 ms reaches the one-second mark, where
        // the check runs. This link's host is not the expected one, so it ends in the rescan
        // alert.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(0, getQueueRequests());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        answerAlert("กรุณาสแกนใหม่");

        link.setText(LINK + "QR103");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ConfirmSendQueueMedicineProvidingFragment confirm = waitForDialog("queue", ConfirmSendQueueMedicineProvidingFragment.class);
        // Exactly one lookup for the whole typed link, not one per change.
        assertEquals(1, getQueueRequests());
        assertEquals("A003", text(confirm, R.id.tvQueueNoMedicineProviding));
        ((EditText) confirm.requireView().findViewById(R.id.editCommentMedicineProviding)).setText("ส่งห้องยา");
        // Confirming sends the typed comment, which the stub stores on queue 103.
        confirm.requireView().findViewById(R.id.layoutConfirmQueueMedicineProviding).performClick();
        waitUntil("the status change", () -> "ส่งห้องยา".equals(backend.queue(103).comments));

        // leaving the screen within the second drops the check
        link.setText(LINK + "QR104");
        // The activity is torn down before the second has passed, so the pending check must not
        // send a request.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, getQueueRequests());
    }

    /** A005 has no HN: the medicine-providing dialog asks for one and looks the queue up again on confirm. */
    @Test
    public void medicineProvidingDialogOutlivesARotationAndEndsItsLoadingOnARefusedLookup() throws Exception {
        openScanPage("pharmacy_assign");
        scanCode(LINK + "QR105");
        waitForDialog("queue", ConfirmSendQueueMedicineProvidingFragment.class);
        // recreate builds a new activity instance, so main has to be fetched again before looking
        // up the restored dialog.
        controller.recreate();
        main = controller.get();
        ConfirmSendQueueMedicineProvidingFragment confirm = waitForDialog("queue", ConfirmSendQueueMedicineProvidingFragment.class);
        assertEquals("A005", text(confirm, R.id.tvQueueNoMedicineProviding));
        ((EditText) confirm.requireView().findViewById(R.id.editHNCode)).setText("HN10005");
        // Tokens expire after the dialog is open, so the confirm's new lookup is refused with the
        // invalid-token alert.
        backend.expireTokens();
        confirm.requireView().findViewById(R.id.layoutConfirmQueueMedicineProviding).performClick();
        answerAlert("Invalid user token");
        // Once that alert is answered, the confirm dialog's own alert dialog must no longer be
        // showing.
        assertFalse(confirm.getAlertDialog().isShowing());
    }

    @Test
    public void timedOutTicketLookupFromTheQueueListIsRetried() throws Exception {
        main = openMain(StubBackend.FINANCE_USER, StubBackend.FINANCE_BOARD_TOKEN).get();
        RecyclerView list = main.findViewById(R.id.rvQueue);
        waitUntil("the queue list", () -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // With no response, the reprint lookup started by the row's print button runs into the
        // client's timeout.
        changeAnswers("GetQueue", a -> a.setSocketPolicy(SocketPolicy.NO_RESPONSE));
        row.findViewById(R.id.btnPrint).performClick();
        AlertDialog slow = alert("Internet is too slow,Please try again!", 30);
        // Answers are restored before OK is pressed, so the retry that OK starts succeeds and
        // opens the reprint dialog for the same row.
        changeAnswers("GetQueue", UnaryOperator.identity());
        slow.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(((TextView) row.findViewById(R.id.tvQueue)).getText().toString(),
                text(waitForDialog("DialogReprintQueue", FragmentDialogRePrint.class), R.id.tvQueueNo));
    }

    @Test
    public void printModeAndQueueListPrintTicketsOnThePrinter() throws Exception {
        openScanPage(null);
        // the printer service the main screen started finds the paired printer and connects
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The main screen may start other services; they are skipped until the ServicesPrinter
        // intent turns up or none is left.
        while (service != null && !service.getComponent().getClassName().equals(ServicesPrinter.class.getName())) {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull(service);
        ImageView icon = main.findViewById(R.id.imvPrinter);
        // Before the service runs, the printer icon shows the not-connected drawable.
        assertEquals(R.drawable.printer_notconnect, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Runs the service from the intent the main screen sent, with start flags 0 and start id
        // 1.
        Robolectric.buildService(ServicesPrinter.class, service).create().startCommand(0, 1);
        // the first search, 10 s after the service made its printer api
        waitUntil("the printer", () -> {
            // Each poll moves the main looper's clock one second, so the search delay passes
            // within a few polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return Printer.isConnectPrinter();
        });
        assertEquals(R.drawable.printer_connect, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Two copies per confirm. Each copy ends in one "CUT", so two cuts mean both have printed.
        GlobalVar.INSTANCE.setReceipt_amount(2);
        // Print mode makes the next scan open the reprint dialog instead of the status dialog.
        scan.requireView().findViewById(R.id.print_que).performClick();
        scanCode(LINK + "QR102");
        FragmentDialogRePrint reprint = waitForDialog("DialogReprintQueue", FragmentDialogRePrint.class);
        assertEquals("A002", text(reprint, R.id.tvQueueNo));
        // Cleared just before confirming, so the record holds only this print's lines.
        BixolonPrinter.clearPrinted();
        reprint.requireView().findViewById(R.id.layoutConfirmQueue).performClick();
        waitUntil("two tickets", () -> count("CUT") == 2);
        List<String> ticket = BixolonPrinter.getPrinted();
        StubBackend.Queue queue = backend.queue(102);
        // The expected waiting count is the number of finance-station queues with status 0 and an
        // id below 102. For example, if only 101 and 103 were waiting, it would be 1.
        int waiting = 0;
        for (StubBackend.Queue q : backend.queues(StubBackend.FINANCE_STATION)) if (q.status == 0 && q.id < queue.id) waiting++;
        // Ticket date: the queue's createDate in the Thai form, a space, then its createTime.
        String date = new ConvertDate().getDateByLanguage(queue.createDate, "TH") + " " + queue.createTime;
        // Both copies must be identical: the first half of the record equals the second half.
        assertEquals(ticket.subList(0, ticket.size() / 2), ticket.subList(ticket.size() / 2, ticket.size()));
        assertEquals(Arrays.asList("FONT:35", "BITMAP:240x80", "LF:2", "TEXT:" + date, "LF:2",
                "TEXT:การเงิน ผู้ป่วยนอก\n\n", "TEXT:A002", "FONT:35", "LF:2", "TEXT:ช่อง 1", "LF:2",
                "TEXT:รออีก " + waiting + " คิว", "LF:2", "TEXT:กรุณารอเรียกคิว", "LF:1", "BITMAP:200x200",
                "TEXT:ขอบคุณที่ใช้บริการ", "LF:1", "BITMAP:96x32", "LF:5", "CUT", "DRAWER:1"), ticket.subList(0, ticket.size() / 2));

        // the short ticket, reprinted from the queue list
        GlobalVar.INSTANCE.setReceipt_style("short");
        GlobalVar.INSTANCE.setReceipt_amount(1);
        // Switches to the queue list, whose row print button opens the same reprint dialog.
        main.findViewById(R.id.mbShowQueue).performClick();
        RecyclerView list = main.findViewById(R.id.rvQueue);
        waitUntil("the queue list", () -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnPrint).performClick();
        reprint = waitForDialog("DialogReprintQueue", FragmentDialogRePrint.class);
        // The expected ticket uses the number the dialog shows, since it depends on which queue
        // heads the list.
        String number = text(reprint, R.id.tvQueueNo);
        BixolonPrinter.clearPrinted();
        reprint.requireView().findViewById(R.id.layoutConfirmQueue).performClick();
        waitUntil("the short ticket", () -> count("CUT") == 1);
        // The short layout has no date or waiting-count lines; a single 216x339 bitmap sits
        // between the counter line and the thanks text.
        assertEquals(Arrays.asList("FONT:35", "BITMAP:240x80", "TEXT:การเงิน ผู้ป่วยนอก", "LF:1",
                "TEXT:" + number, "LF:1", "TEXT:ช่อง 1", "LF:1", "BITMAP:216x339", "LF:1",
                "TEXT:ขอบคุณที่ใช้บริการ", "LF:1", "LF:5", "CUT", "DRAWER:1"), BixolonPrinter.getPrinted());

        // with the QR off the short ticket still has its time, waiting count and comment
        GlobalVar.INSTANCE.setReceipt_show_qrcode(false);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnPrint).performClick();
        reprint = waitForDialog("DialogReprintQueue", FragmentDialogRePrint.class);
        BixolonPrinter.clearPrinted();
        reprint.requireView().findViewById(R.id.layoutConfirmQueue).performClick();
        waitUntil("the ticket without QR", () -> count("CUT") == 1);
        // Index 8 is where the short ticket's bitmap sits, and with the QR off a bitmap is still
        // printed there.
        assertTrue(BixolonPrinter.getPrinted().get(8).startsWith("BITMAP:"));

        // the connected printer stays connected while the search loop goes on; when the link
        // drops, the new printer api's loop is the only one, searching at most once a second
        idleSeconds(30);
        // Thirty seconds with no STATE_NONE message means the link never dropped while the loop
        // ran.
        assertEquals(0, logged("BixolonPrinter.STATE_NONE"));
        ServicesPrinter.getBixolonPrinterApi(main).getBixolonPrinterApi().loseConnection();
        // Searches logged up to the drop, so the check below measures only those after it.
        long searches = logged("BixolonPrinter.MESSAGE_BLUETOOTH_DEVICE_SET");
        idleSeconds(20);
        // At most 20 searches in 20 seconds, that is, no more than one a second.
        assertTrue(logged("BixolonPrinter.MESSAGE_BLUETOOTH_DEVICE_SET") - searches <= 20);
        // By the end the printer is connected again.
        assertTrue(Printer.isConnectPrinter());
    }

    /** Lets the clock run a second at a time, with time for the search loop on the service's thread. */
    static void idleSeconds(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            // idleFor only moves the main looper's clock. The real sleep gives the service's
            // thread time to run between the one-second steps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
    }

    /** How often the printer service's handler logged this message. */
    static long logged(String message) {
        // Counts log entries under the tag "Handler" whose message equals the given text exactly.
        return ShadowLog.getLogsForTag("Handler").stream().filter(l -> l.msg.equals(message)).count();
    }

    /**
     * Counts printed lines equal to the given one; for example, two printed tickets give two "CUT"
     * lines.
     */
    static int count(String line) {
        int n = 0;
        for (String s : BixolonPrinter.getPrinted()) if (s.equals(line)) n++;
        return n;
    }
}
