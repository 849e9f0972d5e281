package com.oblevel.queqmedfin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.oblevel.queqmedfin.login.ActivityLogin;
import com.oblevel.queqmedfin.main.ActivityMain;
import com.oblevel.queqmedfin.main.queueManager.FragmentQueueManager;
import com.oblevel.queqmedfin.main.queueManager.QueueList;
import com.oblevel.queqmedfin.stub.StubBackend;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** Job 5: the station's queue list, paged, filtered, searched and refreshed. */
public class QueueListTest extends AppTest {

    private static List<String> numbers(FragmentQueueManager fragment) {
        List<String> numbers = new ArrayList<>();
        for (QueueList q : fragment.mQueueAdapter.getMQueueList()) numbers.add(q.getQueue_number_text());
        return numbers;
    }

    private static RadioButton filter(View page, String label) {
        RadioGroup group = page.findViewById(R.id.rgQueueFilter);
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((RadioButton) group.getChildAt(i)).getText().toString().equals(label)) return (RadioButton) group.getChildAt(i);
        }
        throw new AssertionError("no filter " + label);
    }

    private static void answerDialog(String title) {
        waitUntil("the dialog " + title, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the dialog to close", () -> !dialog.isShowing());
    }

    @Test
    public void queueListPagesFiltersSearchesRefreshesAndAnswersErrors() throws Exception {
        ActivityMain main = openMain(StubBackend.FINANCE_USER, StubBackend.FINANCE_BOARD_TOKEN).get();
        FragmentQueueManager fragment = (FragmentQueueManager) main.mMainViewPagerAdapter.getMFragmentMap().get(FragmentQueueManager.class);
        View page = fragment.requireView();
        TextView count = main.findViewById(R.id.tvQueueCount);
        // the first page of the default filter "รอชำระเงิน": waiting and called queues A001-A011
        waitUntil("the first page", () -> numbers(fragment).size() == 10 && count.getText().toString().equals(" 11 "));
        JsonObject sent = lastRequest("GetQueueList");
        assertEquals(0, sent.get("status").getAsInt());
        assertEquals(1, sent.get("pageIndex").getAsInt());
        assertEquals(StubBackend.FINANCE_STATION, sent.getAsJsonArray("station_list").get(0).getAsJsonObject().get("station_id").getAsInt());

        RecyclerView list = page.findViewById(R.id.rvQueue);
        list.scrollBy(0, 100000);
        waitUntil("the next page", () -> numbers(fragment).size() == 11);
        assertEquals(2, lastRequest("GetQueueList").get("pageIndex").getAsInt());

        filter(page, "ชำระเงินแล้ว").performClick();
        waitUntil("the paid queues", () -> numbers(fragment).equals(Arrays.asList("A012", "A013", "A014")));
        assertEquals(108, lastRequest("GetQueueList").get("status").getAsInt());
        waitUntil("the paid count", () -> count.getText().toString().equals(" 3 "));
        filter(page, "รอชำระเงิน").performClick();
        waitUntil("the waiting queues", () -> numbers(fragment).size() == 10);

        EditText search = page.findViewById(R.id.edtSearch);
        search.setText("A01");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil("the search result", () -> numbers(fragment).equals(Arrays.asList("A010", "A011")));
        assertEquals("A01", lastRequest("GetQueueList").get("searchText").getAsString());

        // pull to refresh: the gesture ends in the layout's listener
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(page.findViewById(R.id.swipeRefreshLayout), "mListener");
        pull.onRefresh();
        waitUntil("the refreshed list", () -> numbers(fragment).size() == 10);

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
}
