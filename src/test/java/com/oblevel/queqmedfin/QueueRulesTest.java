package com.oblevel.queqmedfin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.oblevel.queqmedfin.main.ActivityMain;
import com.oblevel.queqmedfin.main.MainViewModel;
import com.oblevel.queqmedfin.main.getQueueList.GetQueueList;
import com.oblevel.queqmedfin.main.queueManager.CallbackQueue;
import com.oblevel.queqmedfin.main.queueManager.FragmentQueueManager;
import com.oblevel.queqmedfin.main.queueManager.QueueList;
import com.oblevel.queqmedfin.main.queueManager.QueueManagerViewModel;
import com.oblevel.queqmedfin.main.queueManager.QueueRepository;
import com.oblevel.queqmedfin.stub.StubBackend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import org.junit.Test;

/** The rules the queue list rests on. */
public class QueueRulesTest extends AppTest {

    private static List<Integer> ids(List<QueueList> queues) {
        List<Integer> ids = new ArrayList<>();
        for (QueueList q : queues) ids.add(q.getQueue_id());
        return ids;
    }

    /** Asks the repository for a page and waits for its answer. */
    private static void load(QueueRepository repository, int status, String search, boolean reload) {
        List<GetQueueList> answers = new ArrayList<>();
        repository.connectApiGetQueueList(status, search, reload, new CallbackQueue<GetQueueList>() {
            @Override
            public void onSuccess(GetQueueList it) {
                answers.add(it);
            }

            @Override
            public void onThrowable(String it) {
                fail(it);
            }
        });
        waitUntil("the page", () -> !answers.isEmpty());
    }

    @Test
    public void repositoryPagesAndMergesByQueueId() {
        QueueRepository repository = openMain(StubBackend.FINANCE_USER, StubBackend.FINANCE_BOARD_TOKEN).get().mQueueRepository;
        // all 14 queues of the finance station, 10 a page
        load(repository, 9999, "", true);
        assertEquals(10, repository.getQueue_list().size());
        assertEquals(2, repository.getCountPage());
        load(repository, 9999, "", false);
        assertEquals(14, repository.getQueue_list().size());
        assertEquals(3, repository.getCountPage());
        // an empty page keeps the list and asks for the same page next time
        load(repository, 9999, "", false);
        assertEquals(14, repository.getQueue_list().size());
        assertEquals(3, repository.getCountPage());

        // a queue that comes again replaces its entry in place
        backend.queue(StubBackend.FIRST_QUEUE_ID).comments = "แก้ไขแล้ว";
        repository.setCountPage(1);
        load(repository, 9999, "", false);
        assertEquals(14, new HashSet<>(ids(repository.getQueue_list())).size());
        assertEquals(14, repository.getQueue_list().size());
        assertEquals("แก้ไขแล้ว", repository.getQueue_list().get(0).getComments());
        assertSame(repository.getQueue_list(), repository.getMQueueListPublisher().getValue());

        // a reload replaces the list with the first page
        load(repository, 108, "", true);
        assertEquals(Arrays.asList(112, 113, 114), ids(repository.getQueue_list()));
        assertEquals(2, repository.getCountPage());
        // an empty first page clears what is shown
        repository.clearDataGetQueueList();
        load(repository, 9999, "Z", true);
        assertTrue(repository.getMQueueListPublisher().getValue().isEmpty());
    }

    @Test
    public void filterLabelsSetTheStatusSentAndTheRowsKept() {
        ActivityMain main = openMain(StubBackend.FINANCE_USER, StubBackend.FINANCE_BOARD_TOKEN).get();
        FragmentQueueManager fragment = (FragmentQueueManager) main.mMainViewPagerAdapter.getMFragmentMap().get(FragmentQueueManager.class);
        QueueManagerViewModel model = new ViewModelProvider(fragment, fragment.mMedFinViewModelFactory).get(QueueManagerViewModel.class);
        List<QueueList> queues = new ArrayList<>();
        for (int status : new int[] {0, 1, 106, 108, 130, 131, 132, 133}) {
            QueueList q = new QueueList();
            q.setQueue_id(status);
            q.setStatus(status);
            q.setQueue_type_id(1);
            q.setQueue_number_text("Q" + status);
            q.setCreate_time("08:00:00");
            queues.add(q);
        }
        model.getMOriginalQueueList().onNext(queues);
        // label -> status sent, then the statuses of the rows kept
        Map<String, List<Integer>> expected = new HashMap<>();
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
        for (List<String> labels : Constants.INSTANCE.getACCOUNT_TYPE_TO_FILTER_LIST().values()) {
            for (String label : labels) {
                assertTrue(label, expected.containsKey(label));
                model.getMQueueFilteredStatus().onNext(label);
                shadowOf(Looper.getMainLooper()).idle();
                List<Integer> sentAndKept = new ArrayList<>();
                sentAndKept.add(fragment.getIntStatus());
                sentAndKept.addAll(ids(fragment.mQueueAdapter.getMQueueList()));
                assertEquals(label, expected.get(label), sentAndKept);
            }
        }
    }

    static class BaseModel extends ViewModel {
    }

    static class SubModel extends BaseModel {
    }

    static class OtherModel extends ViewModel {
    }

    @Test
    public void viewModelFactoryFindsTheClassOrARegisteredSubtype() {
        SubModel sub = new SubModel();
        Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new LinkedHashMap<>();
        creators.put(SubModel.class, () -> sub);
        MedFinViewModelFactory factory = new MedFinViewModelFactory(creators);
        assertSame(sub, factory.create(SubModel.class));
        assertSame(sub, factory.create(BaseModel.class));
        try {
            factory.create(OtherModel.class);
            fail("an unknown class");
        } catch (IllegalArgumentException expectedError) {
            // no creator
        }
        creators.put(OtherModel.class, () -> {
            throw new IllegalStateException("broken");
        });
        try {
            factory.create(OtherModel.class);
            fail("a failing creator");
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof IllegalStateException);
        }
        // the app's own graph
        ActivityMain main = openMain(StubBackend.FINANCE_USER, StubBackend.FINANCE_BOARD_TOKEN).get();
        assertTrue(main.mViewModelFactory.create(MainViewModel.class) instanceof MainViewModel);
    }
}
