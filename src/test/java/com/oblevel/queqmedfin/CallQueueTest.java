package com.oblevel.queqmedfin;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblevel.queqmedfin.main.ActivityMain;
import com.oblevel.queqmedfin.main.queueManager.FragmentQueueManager;
import com.oblevel.queqmedfin.stub.StubBackend;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 6: calling a queue from its row, then calling it again. */
public class CallQueueTest extends AppTest {

    @Test
    public void callButtonCallsTheQueueAndTheRowOffersTheRepeatCall() throws Exception {
        ActivityMain main = openMain(StubBackend.FINANCE_USER, StubBackend.FINANCE_BOARD_TOKEN).get();
        FragmentQueueManager fragment = (FragmentQueueManager) main.mMainViewPagerAdapter.getMFragmentMap().get(FragmentQueueManager.class);
        RecyclerView list = fragment.requireView().findViewById(R.id.rvQueue);
        waitUntil("the first row", () -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        StubBackend.Queue a001 = backend.queue(StubBackend.FIRST_QUEUE_ID);
        assertEquals("A001", ((TextView) row.findViewById(R.id.tvQueue)).getText().toString());

        row.findViewById(R.id.btnCallQueue1).performClick();
        waitUntil("the call", () -> a001.callCount == 1 && row.findViewById(R.id.btnCallQueue2).getVisibility() == View.VISIBLE);
        assertEquals(a001.id, lastRequest("CallQueue").get("queue_id").getAsInt());
        assertEquals(1, a001.status);
        assertEquals("เรียกคิวเรียบร้อย", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, row.findViewById(R.id.btnCallQueue1).getVisibility());
        // A001 is of queue type 2: the repeat button takes that type's colour
        assertEquals(Color.parseColor("#4ea7c6"), ((TextView) row.findViewById(R.id.textViewCallQueueRepeat)).getCurrentTextColor());

        // the repeat button goes through ActivityMain.connectApiCallQueueRepeat
        row.findViewById(R.id.btnCallQueue2).performClick();
        waitUntil("the repeat call", () -> a001.callCount == 2 && "เรียกซ้ำเรียบร้อย".equals(ShadowToast.getTextOfLatestToast()));
    }
}
