package com.oblevel.queqmedfin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.oblevel.queqmedfin.main.ActivityMain;
import com.oblevel.queqmedfin.main.ConfirmReceiveMedicineFragment;
import com.oblevel.queqmedfin.main.ConfirmReceiveMedicineFragment2;
import com.oblevel.queqmedfin.main.dialog.QueueConfirmFragment;
import com.oblevel.queqmedfin.main.dialog.QueueSelectStatusFragment;
import com.oblevel.queqmedfin.main.dialog.SelectQueueSuccessDialogFragment;
import com.oblevel.queqmedfin.main.queueManager.FragmentQueueManager;
import com.oblevel.queqmedfin.main.queueManager.QueueList;
import com.oblevel.queqmedfin.stub.StubBackend;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 7: changing a queue's status from its row. */
public class ChangeStatusTest extends AppTest {

    private static List<Integer> ids(FragmentQueueManager fragment) {
        List<Integer> ids = new ArrayList<>();
        for (QueueList q : fragment.mQueueAdapter.getMQueueList()) ids.add(q.getQueue_id());
        return ids;
    }

    @Test
    public void statusDialogPostsTheChosenStatusAndTheListReloads() throws Exception {
        ActivityMain main = openMain(StubBackend.FINANCE_USER, StubBackend.FINANCE_BOARD_TOKEN).get();
        FragmentQueueManager fragment = (FragmentQueueManager) main.mMainViewPagerAdapter.getMFragmentMap().get(FragmentQueueManager.class);
        RecyclerView list = fragment.requireView().findViewById(R.id.rvQueue);
        waitUntil("the first row", () -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnSelectQueueStatus).performClick();

        // the station's statuses from GetStatusQueueList, and the call entry
        waitUntil("the status dialog", () -> fragment.getChildFragmentManager().findFragmentByTag("queue") instanceof QueueSelectStatusFragment);
        View dialog = fragment.getChildFragmentManager().findFragmentByTag("queue").requireView();
        assertEquals("A001", ((TextView) dialog.findViewById(R.id.tvQueue)).getText().toString());
        RecyclerView statuses = dialog.findViewById(R.id.recyclViewDialog);
        waitUntil("the statuses", () -> statuses.getAdapter().getItemCount() == 4 && statuses.findViewHolderForAdapterPosition(0) != null);
        View paid = statuses.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("ชำระเงินแล้ว", ((TextView) paid.findViewById(R.id.tvCL1)).getText().toString());
        paid.performClick();
        ((EditText) dialog.findViewById(R.id.edtMoreDetail)).setText("ชำระด้วยเงินสด");
        dialog.findViewById(R.id.btnSubmit).performClick();

        StubBackend.Queue a001 = backend.queue(StubBackend.FIRST_QUEUE_ID);
        waitUntil("the update", () -> a001.status == 108);
        JsonObject sent = lastRequest("UpdateStatusQueue_V2");
        assertEquals(a001.id, sent.get("queue_id").getAsInt());
        assertEquals("ชำระด้วยเงินสด", sent.get("comments").getAsString());
        assertEquals(StubBackend.PHARMACY_STATION, sent.getAsJsonArray("destination_list").get(0).getAsJsonObject().get("destination_id").getAsInt());
        // ActivityMain.dialogSelectSuccess shows for a second
        ArrayList<View> successText = new ArrayList<>();
        waitUntil("the success dialog", () -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest == null || !latest.isShowing()) return false;
            latest.getWindow().getDecorView().findViewsWithText(successText, main.getString(R.string.status_success), View.FIND_VIEWS_WITH_TEXT);
            return !successText.isEmpty();
        });
        Dialog success = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(success.isShowing());
        waitUntil("the reloaded list", () -> !ids(fragment).contains(a001.id) && ids(fragment).size() == 10
                && ((TextView) main.findViewById(R.id.tvQueueCount)).getText().toString().equals(" 10 "));
    }

    @Test
    public void otherQueueDialogsOpenOnTheMainScreen() {
        ActivityMain main = openMain(StubBackend.FINANCE_USER, StubBackend.FINANCE_BOARD_TOKEN).get();
        Bundle queue = new Bundle();
        queue.putString("QUEUE_NUMBER", "A002");
        queue.putString("QUEUE_TIME", "08:04:00");
        DialogFragment[] dialogs = {new QueueConfirmFragment(), new ConfirmReceiveMedicineFragment(),
                new ConfirmReceiveMedicineFragment2(), new SelectQueueSuccessDialogFragment()};
        for (DialogFragment d : dialogs) {
            d.setArguments(queue);
            d.show(main.getSupportFragmentManager(), d.getClass().getSimpleName());
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(d.getClass().getSimpleName(), d.getDialog().isShowing());
            d.dismiss();
        }
    }
}
