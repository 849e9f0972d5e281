/*
 * Drives the main screen of a logged-in finance user from one activity and one controller, so
 * every step builds on the state left by the one before. A sticky battery broadcast is sent first.
 * The test then checks that the printer service starts and that the station and hospital labels
 * are set. It waits for the queue count, battery level and connection icon, which update
 * asynchronously. After that it works the two page buttons, the token dialog, the settings round
 * trip and the exit dialog, in that order.
 */
package com.oblevel.queqmedfin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.BatteryManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.oblevel.queqmedfin.main.ActivityMain;
import com.oblevel.queqmedfin.main.MainButtonView;
import com.oblevel.queqmedfin.service.ServicesPrinter;
import com.oblevel.queqmedfin.setting.ActivitySetting;
import com.oblevel.queqmedfin.stub.StubBackend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The main screen after a login. */
public class MainScreenTest extends AppTest {

    /**
     * Looks the view up by id on the activity and casts it to TextView, so the id must name a
     * TextView or the cast fails.
     */
    private static String text(ActivityMain main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void mainScreenShowsTheStationAndItsStateAndHandlesItsButtons() {
        // The broadcast is sticky, so a receiver the activity registers later in opening still
        // gets this battery state.
        Application app = RuntimeEnvironment.getApplication();
        // the device's battery
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50));

        ActivityController<ActivityMain> controller = openMain(StubBackend.FINANCE_USER, StubBackend.FINANCE_BOARD_TOKEN);
        ActivityMain main = controller.get();
        // getNextStartedService takes the first recorded service start, so this check must run
        // before anything else in the test starts a service.
        assertEquals(ServicesPrinter.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The same station name is shown in two labels, and both are checked.
        assertEquals("การเงิน ผู้ป่วยนอก", text(main, R.id.tvStationNameBig));
        assertEquals("การเงิน ผู้ป่วยนอก", text(main, R.id.tvStationNameMain));
        assertEquals("โรงพยาบาลตัวอย่าง", text(main, R.id.tvHospitalName));
        assertEquals("S1.0.5", text(main, R.id.tvAppVersion));
        // A001-A011 wait or were called at the finance station
        waitUntil("the queue count", () -> text(main, R.id.tvQueueCount).equals(" 11 "));
        // Level 45 on a scale of 50 is 45 / 50 = 90 percent, which is the exact text expected.
        waitUntil("the battery level", () -> text(main, R.id.tvBatteryLevel).equals("90%"));
        // the ping reaches the stub's host
        PorterDuffColorFilter connected = new PorterDuffColorFilter(
                ContextCompat.getColor(main, R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        // The filter is compared with equals against one built from colorAccent and SRC_ATOP, so a
        // tint in another colour or mode keeps the wait going.
        waitUntil("the connection icon", () -> connected.equals(((ImageView) main.findViewById(R.id.imvConnection)).getColorFilter()));

        MainButtonView showQueue = main.findViewById(R.id.mbShowQueue), scanQR = main.findViewById(R.id.mbScanQR);
        ViewPager pager = main.findViewById(R.id.nsViewPager);
        // Scanning moves the pager to page 1 and marks only that button active; the show-queue
        // button reverses both, proving the two buttons exclude each other.
        scanQR.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(scanQR.getMActiveButtonState());
        assertFalse(showQueue.getMActiveButtonState());
        showQueue.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(showQueue.getMActiveButtonState());
        assertFalse(scanQR.getMActiveButtonState());

        // A long press on the big station name opens a dialog titled with the board token.
        main.findViewById(R.id.tvStationNameBig).performLongClick();
        AlertDialog token = ShadowAlertDialog.getLatestAlertDialog();
        // Checking that the token is non-empty first keeps the title check from passing on the
        // bare prefix "Token : ".
        assertFalse(GlobalVar.INSTANCE.getBoard_token().isEmpty());
        assertEquals("Token : " + GlobalVar.INSTANCE.getBoard_token(), shadowOf(token).getTitle().toString());
        // The positive button is pressed so that this dialog does not stay on top for the steps
        // that follow.
        token.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // the setting button opens the settings; coming back, onStart messages the bound service
        main.findViewById(R.id.mbSetting).performClick();
        assertEquals(ActivitySetting.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Running the controller through stop, restart and resume brings onRestart and onStart
        // back, as returning from settings would. The test then waits for the log line written
        // when the bound service's reply is handled.
        controller.pause().stop().restart().resume();
        waitUntil("the service's reply", () -> ShadowLog.getLogs().stream()
                .anyMatch(log -> log.msg.equals("resultHandler : messageToMain")));

        main.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("คุณต้องการออกจากแอปพลิเคชันหรือไม่", shadowOf(exit).getTitle().toString());
        // The back press alone must not finish the activity; only the positive button of the exit
        // dialog does, and that is awaited because finishing follows asynchronously.
        assertFalse(main.isFinishing());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("leaving", main::isFinishing);
    }
}
