/*
 * Checks the queue list at four levels. On screen, it covers paging on scroll, the filter buttons,
 * search and pull-to-refresh, plus the two server error answers for a forbidden station and an
 * expired session. At the QueueRepository, it covers paging and merging answers by queue id. In
 * the view model and adapter, rows are pushed straight into the model's subjects to test filtering
 * and binding without the network. Last comes MedFinViewModelFactory's lookup of providers by
 * class or by registered subtype.
 */
package com.oblevel.queqmedfin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.oblevel.queqmedfin.login.ActivityLogin;
import com.oblevel.queqmedfin.main.ActivityMain;
import com.oblevel.queqmedfin.main.getQueueList.GetQueueList;
import com.oblevel.queqmedfin.main.history.HistoryQueueFragment;
import com.oblevel.queqmedfin.main.queueManager.CallbackQueue;
import com.oblevel.queqmedfin.main.queueManager.FragmentQueueManager;
import com.oblevel.queqmedfin.main.queueManager.QueueList;
import com.oblevel.queqmedfin.main.queueManager.QueueManagerViewModel;
import com.oblevel.queqmedfin.main.queueManager.QueueRepository;
import com.oblevel.queqmedfin.stub.StubBackend;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** The station's queue list, paged, filtered, searched and refreshed; and the rules it rests on. */
public class QueueListTest extends AppTest {

    /**
     * Keeps the ids in list order, so comparisons with Arrays.asList check order as well as
     * members.
     */
    private static List<Integer> ids(List<QueueList> queues) {
        List<Integer> ids = new ArrayList<>();
        for (QueueList q : queues) ids.add(q.getQueue_id());
        return ids;
    }

    /**
     * The view pager adapter keys its fragments by class, so the queue manager is fetched by its
     * own class.
     */
    private static FragmentQueueManager queueManager(ActivityMain main) {
        return (FragmentQueueManager) main.mMainViewPagerAdapter.getMFragmentMap().get(FragmentQueueManager.class);
    }

    /**
     * Waiting until the dialog has closed keeps the next step from acting while it is still on
     * screen.
     */
    private static void answerDialog(String title) {
        AlertDialog dialog = alert(title, 10);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the dialog to close", () -> !dialog.isShowing());
    }

    @Test
    public void queueListPagesFiltersSearchesRefreshesAndAnswersErrors() throws Exception {
        ActivityMain main = openMain(StubBackend.FINANCE_USER, StubBackend.FINANCE_BOARD_TOKEN).get();
        FragmentQueueManager fragment = queueManager(main);
        View page = fragment.requireView();
        TextView count = main.findViewById(R.id.tvQueueCount);
        // the first page of the default filter "รอชำระเงิน": waiting and called queues A001-A011
        waitUntil("the first page", () -> fragment.mQueueAdapter.getItemCount() == 10 && count.getText().toString().equals(" 11 "));
        JsonObject sent = lastRequest("GetQueueList");
        // The default filter sends status 0, and page numbering starts at 1.
        assertEquals(0, sent.get("status").getAsInt());
        assertEquals(1, sent.get("pageIndex").getAsInt());
        assertEquals(StubBackend.FINANCE_STATION, sent.getAsJsonArray("station_list").get(0).getAsJsonObject().get("station_id").getAsInt());

        RecyclerView list = page.findViewById(R.id.rvQueue);
        // Scrolling far past the end triggers the next page; page 2 holds the eleventh queue, so
        // the adapter grows from 10 to 11.
        list.scrollBy(0, 100000);
        waitUntil("the next page", () -> fragment.mQueueAdapter.getItemCount() == 11);
        assertEquals(2, lastRequest("GetQueueList").get("pageIndex").getAsInt());

        RadioGroup filters = page.findViewById(R.id.rgQueueFilter);
        assertEquals("ชำระเงินแล้ว", ((RadioButton) filters.getChildAt(2)).getText().toString());
        filters.getChildAt(2).performClick();
        // The paid filter sends status 108 and shows A012 to A014, whose ids are 112 to 114.
        waitUntil("the paid queues", () -> ids(fragment.mQueueAdapter.getMQueueList()).equals(Arrays.asList(112, 113, 114))
                && count.getText().toString().equals(" 3 "));
        assertEquals(108, lastRequest("GetQueueList").get("status").getAsInt());
        filters.getChildAt(1).performClick();
        waitUntil("the waiting queues", () -> fragment.mQueueAdapter.getItemCount() == 10);

        EditText search = page.findViewById(R.id.edtSearch);
        search.setText("A01");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // With the waiting filter set, "A01" matches A010 and A011, ids 110 and 111; the paid A012
        // to A014 are already filtered out by status.
        waitUntil("the search result", () -> ids(fragment.mQueueAdapter.getMQueueList()).equals(Arrays.asList(110, 111)));
        assertEquals("A01", lastRequest("GetQueueList").get("searchText").getAsString());

        // pull to refresh: the gesture ends in the layout's listener
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(page.findViewById(R.id.swipeRefreshLayout), "mListener");
        pull.onRefresh();
        waitUntil("the refreshed list", () -> fragment.mQueueAdapter.getItemCount() == 10);

        // "9999": the stored station is one this user may not see
        GlobalVar.INSTANCE.setStation_id(StubBackend.PHARMACY_STATION);
        pull.onRefresh();
        answerDialog("ไม่มีสิทธิ์ดูคิวของจุดบริการนี้");
        GlobalVar.INSTANCE.setStation_id(StubBackend.FINANCE_STATION);

        // "9001": the session ended on the server; OK logs out to the login screen
        backend.expireTokens();
        pull.onRefresh();
        answerDialog("Invalid user token");
        assertEquals(ActivityLogin.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new File(Constants.INSTANCE.getPATH_FILE(), Constants.AUTH_FILE).exists());
    }

    /** Asks the repository for a page as the list does, and waits for the answer. */
    private static void load(QueueRepository repository, int status, String search, boolean reload) {
        // A failure adds null, which also ends the wait and then makes the return-code check fail,
        // so the test never hangs on an error.
        List<GetQueueList> answers = new ArrayList<>();
        repository.connectApiGetQueueList(status, search, reload, new CallbackQueue<GetQueueList>() {
            @Override
            public void onSuccess(GetQueueList it) {
                answers.add(it);
            }

            @Override
            public void onThrowable(String it) {
                answers.add(null);
            }
        });
        waitUntil("the page", () -> !answers.isEmpty());
        assertEquals("0000", answers.get(0).getReturn_code());
    }

    @Test
    public void repositoryPagesAndMergesByQueueId() {
        // The repository is taken from the opened activity, so the list keeps the same station and
        // tokens.
        QueueRepository repository = openMain(StubBackend.FINANCE_USER, StubBackend.FINANCE_BOARD_TOKEN).get().mQueueRepository;
        // the 14 queues of the finance station, 10 a page; an empty page keeps the list and is asked for again
        load(repository, 9999, "", true);
        // Fourteen queues at 10 per page work out as follows. The first reload holds 10 with
        // countPage 2, and the next page brings 14 with countPage 3. The empty third page keeps 14
        // and leaves countPage at 3, so that page is asked for again.
        assertEquals(Arrays.asList(10, 2), Arrays.asList(repository.getQueue_list().size(), repository.getCountPage()));
        load(repository, 9999, "", false);
        assertEquals(Arrays.asList(14, 3), Arrays.asList(repository.getQueue_list().size(), repository.getCountPage()));
        load(repository, 9999, "", false);
        assertEquals(Arrays.asList(14, 3), Arrays.asList(repository.getQueue_list().size(), repository.getCountPage()));
        // a queue that comes again replaces its entry in place
        backend.queue(StubBackend.FIRST_QUEUE_ID).comments = "แก้ไขแล้ว";
        // Resetting countPage to 1 without a reload fetches page 1 again. Its queues are merged by
        // id, so there are still 14 distinct entries and the first one carries the new comment.
        repository.setCountPage(1);
        load(repository, 9999, "", false);
        assertEquals(14, new HashSet<>(ids(repository.getQueue_list())).size());
        assertEquals("แก้ไขแล้ว", repository.getQueue_list().get(0).getComments());
        // The publisher holds the repository's own list object, not a copy, so the two cannot
        // diverge.
        assertSame(repository.getQueue_list(), repository.getMQueueListPublisher().getValue());
        // a reload replaces the list with the first page; an empty first page clears what is shown
        load(repository, 108, "", true);
        assertEquals(Arrays.asList(112, 113, 114), ids(repository.getQueue_list()));
        // an empty first page also empties the cached list, so the next page brings none of it back
        load(repository, 108, "Z", true);
        load(repository, 9999, "A00", false);
        assertFalse(ids(repository.getQueue_list()).contains(112));
        repository.clearDataGetQueueList();
        // After clearDataGetQueueList, an empty reload must leave the publisher with an empty
        // list.
        load(repository, 9999, "Z", true);
        assertTrue(repository.getMQueueListPublisher().getValue().isEmpty());
    }

    /** An answer without its return fields fails the request with an error that has no message. */
    @Test
    public void answersWithoutReturnFieldsAreReportedAsFailures() {
        FragmentQueueManager fragment = queueManager(openMain(StubBackend.FINANCE_USER, StubBackend.FINANCE_BOARD_TOKEN).get());
        RecyclerView list = fragment.requireView().findViewById(R.id.rvQueue);
        waitUntil("the first row", () -> list.findViewHolderForAdapterPosition(0) != null);
        // An empty JSON object has no return fields, and both the list refresh and the history
        // request must treat it as a connection failure.
        changeAnswers("GetQueueList", a -> a.setBody("{}"));
        fragment.swipeRefresh();
        answerDialog("Cannot Connect the Internet!");
        changeAnswers("GetQueueTransInfo", a -> a.setBody("{}"));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvViewHistory).performClick();
        answerDialog("Cannot Connect the Internet!");
    }

    /**
     * Every row reuses FIRST_QUEUE_ID. typeId and createTime take null so that rows missing those
     * fields can be bound.
     */
    private static QueueList row(String number, Integer typeId, String createTime, int status) {
        QueueList q = new QueueList();
        q.setQueue_id(StubBackend.FIRST_QUEUE_ID);
        q.setQueue_number_text(number);
        q.setQueue_type_id(typeId);
        q.setCreate_time(createTime);
        q.setStatus(status);
        return q;
    }

    /** A called row without a type or create time shows and opens its history; a waiting row bound on its view then offers the call. */
    @Test
    public void rowsShowWithoutTypeOrCreateTimeAndAWaitingRowOffersTheCall() {
        FragmentQueueManager fragment = queueManager(openMain(StubBackend.FINANCE_USER, StubBackend.FINANCE_BOARD_TOKEN).get());
        // Using the fragment as owner with its own factory returns the view model instance the
        // fragment already observes.
        QueueManagerViewModel model = new ViewModelProvider(fragment, fragment.mMedFinViewModelFactory).get(QueueManagerViewModel.class);
        // The "ทั้งหมด" filter keeps rows of every status, as the filter table below expects, so
        // the pushed row is shown.
        model.getMQueueFilteredStatus().onNext("ทั้งหมด");
        RecyclerView list = fragment.requireView().findViewById(R.id.rvQueue);
        // Status 1 is a called row, so binding must show the repeat-call button even without a
        // type or create time.
        model.getMOriginalQueueList().onNext(Collections.singletonList(row("A001", null, null, 1)));
        waitUntil("the called row", () -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnCallQueue2).getVisibility() == View.VISIBLE);
        View view = list.findViewHolderForAdapterPosition(0).itemView;
        view.findViewById(R.id.tvViewHistory).performClick();
        waitUntil("the history", () -> fragment.getChildFragmentManager().findFragmentByTag("queue") instanceof HistoryQueueFragment);

        // The new row reuses the same view holder, as the assertSame proves. Binding status 0 must
        // therefore hide the repeat button and show the call button again.
        model.getMOriginalQueueList().onNext(Collections.singletonList(row("A002", 1, "08:04:00", 0)));
        waitUntil("the waiting row", () -> list.findViewHolderForAdapterPosition(0) != null
                && ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvQueue)).getText().toString().equals("A002"));
        View waiting = list.findViewHolderForAdapterPosition(0).itemView;
        assertSame(view, waiting);
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.btnCallQueue1).getVisibility());
        assertEquals(View.GONE, waiting.findViewById(R.id.btnCallQueue2).getVisibility());
    }

    @Test
    public void filterLabelsSetTheStatusSentAndTheRowsKept() {
        FragmentQueueManager fragment = queueManager(openMain(StubBackend.FINANCE_USER, StubBackend.FINANCE_BOARD_TOKEN).get());
        QueueManagerViewModel model = new ViewModelProvider(fragment, fragment.mMedFinViewModelFactory).get(QueueManagerViewModel.class);
        List<QueueList> queues = new ArrayList<>();
        // Each row's id equals its status, so the kept ids read directly as statuses.
        for (int status : new int[] {0, 1, 106, 108, 130, 131, 132, 133}) {
            QueueList q = new QueueList();
            q.setQueue_id(status);
            q.setStatus(status);
            q.setQueue_type_id(1);
            q.setCreate_time("08:00:00");
            queues.add(q);
        }
        model.getMOriginalQueueList().onNext(queues);
        // label -> the status sent, then the statuses of the rows kept
        Map<String, List<Integer>> expected = new HashMap<>();
        // Each list starts with the status sent and continues with the statuses kept; for example,
        // "รอส่งต่อ" sends 0 and keeps rows 0 and 133.
        expected.put("ทั้งหมด", Arrays.asList(9999, 0, 1, 106, 108, 130, 131, 132, 133));
        expected.put("รอชำระเงิน", Arrays.asList(0, 0, 1));
        expected.put("ชำระเงินแล้ว", Arrays.asList(108, 108));
        expected.put("รอรับยา", Arrays.asList(0, 0, 1));
        expected.put("รับยาแล้ว", Arrays.asList(106, 106));
        expected.put("รอส่งต่อ", Arrays.asList(0, 0, 133));
        expected.put("ส่งไปจัดยา", Arrays.asList(132, 132));
        expected.put("รอจัดยา", Arrays.asList(0, 0));
        expected.put("ส่งไปการเงิน", Arrays.asList(130, 130));
        expected.put("ส่งไปจ่ายยา", Arrays.asList(131, 131));
        // Every label of every account type is checked. A label missing from the map compares
        // against null, so the assertion fails for it.
        for (List<String> labels : Constants.INSTANCE.getACCOUNT_TYPE_TO_FILTER_LIST().values()) {
            for (String label : labels) {
                model.getMQueueFilteredStatus().onNext(label);
                // Idling the main looper runs the queued filter work before the adapter is read.
                shadowOf(Looper.getMainLooper()).idle();
                List<Integer> sentAndKept = new ArrayList<>();
                sentAndKept.add(fragment.getIntStatus());
                sentAndKept.addAll(ids(fragment.mQueueAdapter.getMQueueList()));
                assertEquals(label, expected.get(label), sentAndKept);
            }
        }
    }

    /**
     * A base model with a subclass lets the factory's lookup of a registered subtype be tested.
     */
    static class BaseModel extends ViewModel {
    }

    static class SubModel extends BaseModel {
    }

    @Test
    public void viewModelFactoryFindsTheClassOrARegisteredSubtype() {
        SubModel sub = new SubModel();
        Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new LinkedHashMap<>();
        creators.put(SubModel.class, () -> sub);
        MedFinViewModelFactory factory = new MedFinViewModelFactory(creators);
        // The provider registered for SubModel serves requests both for its own class and for
        // BaseModel, which SubModel extends.
        assertSame(sub, factory.create(SubModel.class));
        assertSame(sub, factory.create(BaseModel.class));
        try {
            // No registered creator is a QueueManagerViewModel or a subtype of it, so the factory
            // throws IllegalArgumentException with the class name in the message.
            factory.create(QueueManagerViewModel.class);
            fail("no creator for this class");
        } catch (IllegalArgumentException expectedError) {
            assertTrue(expectedError.getMessage().contains("QueueManagerViewModel"));
        }
    }
}
