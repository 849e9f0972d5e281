package com.oblevel.queqmedfin;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblevel.queqmedfin.main.ActivityMain;
import com.oblevel.queqmedfin.main.history.HistoryQueueFragment;
import com.oblevel.queqmedfin.main.queueManager.FragmentQueueManager;
import com.oblevel.queqmedfin.stub.StubBackend;

import org.junit.Test;

/** Job 8: a queue's history from its row. */
public class QueueHistoryTest extends AppTest {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void historyActionShowsTheQueueAndItsTransactionRows() throws Exception {
        ActivityMain main = openMain(StubBackend.FINANCE_USER, StubBackend.FINANCE_BOARD_TOKEN).get();
        FragmentQueueManager fragment = (FragmentQueueManager) main.mMainViewPagerAdapter.getMFragmentMap().get(FragmentQueueManager.class);
        View page = fragment.requireView();
        // the paid queues: A012 was made, called and paid
        RadioGroup filters = page.findViewById(R.id.rgQueueFilter);
        ((RadioButton) filters.getChildAt(2)).performClick();
        RecyclerView list = page.findViewById(R.id.rvQueue);
        waitUntil("the paid queues", () -> fragment.mQueueAdapter.getItemCount() == 3 && list.findViewHolderForAdapterPosition(0) != null
                && text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tvQueue).equals("A012"));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvViewHistory).performClick();
        waitUntil("the history", () -> fragment.getChildFragmentManager().findFragmentByTag("queue") instanceof HistoryQueueFragment);
        assertEquals(112, lastRequest("GetQueueTransInfo").get("ref_queue_id").getAsInt());
        View history = fragment.getChildFragmentManager().findFragmentByTag("queue").requireView();
        assertEquals("A012", text(history, R.id.tvQueueNumber));
        assertEquals("08:44:00", text(history, R.id.tvCreateTime));
        assertEquals("08:54:00", text(history, R.id.tvCallTime));
        assertEquals("การเงิน ผู้ป่วยนอก", text(history, R.id.tvStationName));
        assertEquals("ช่อง 1", text(history, R.id.tvRoomName));
        // made, called, paid
        RecyclerView rows = history.findViewById(R.id.recyclerViewHistory);
        assertEquals(3, rows.getAdapter().getItemCount());
    }
}
