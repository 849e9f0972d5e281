/*
 * Tests the settings screen and the login and logout around it. logIn signs in through the stub
 * backend, and command opens the command dialog, sends one line and lets the main looper finish.
 * Accepted commands change GlobalVar and the rows the screen shows, while refused ones leave
 * everything as it was and show a toast. Logout must clear the stored session so that a later
 * login works again.
 */
package com.oblevel.queqmedfin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.oblevel.queqmedfin.login.AccountManager;
import com.oblevel.queqmedfin.login.ActivityLogin;
import com.oblevel.queqmedfin.main.ActivityMain;
import com.oblevel.queqmedfin.main.ActivitySelectSelectStatus;
import com.oblevel.queqmedfin.setting.ActivitySetting;
import com.oblevel.queqmedfin.setting.dialog.command.CommandsDetail;
import com.oblevel.queqmedfin.stub.StubBackend;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTest {

    private static void logIn() {
        // Asserts that the next activity is ActivityMain; reading it consumes the intent.
        ActivityLogin activity = login(StubBackend.FINANCE_USER, StubBackend.PASSWORD, StubBackend.FINANCE_BOARD_TOKEN);
        waitUntil("login", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ActivityMain.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static String row(ActivitySetting settings, int row) {
        // Each row id is an included layout whose value sits in its tvCategoryValue view.
        return ((TextView) settings.findViewById(row).findViewById(R.id.tvCategoryValue)).getText().toString();
    }

    /** Types a command into the command dialog and sends it. */
    private static void command(ActivitySetting settings, String command) {
        settings.findViewById(R.id.btnSpecialCommand).performClick();
        // The idle commits the dialog's fragment transaction before it is looked up by tag. The
        // second idle lets the command's result (an alert, a toast or the dismissal) happen.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("DialogCommand");
        ((EditText) dialog.requireView().findViewById(R.id.etCommand)).setText(command);
        dialog.requireView().findViewById(R.id.btSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsShowTheAccountAndCommandsChangeThem() {
        logIn();
        ActivitySetting settings = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        assertEquals(StubBackend.FINANCE_USER, row(settings, R.id.sc_user));
        // Values after login: one ticket per round, room name on, normal style.
        assertEquals("1", row(settings, R.id.sc_queue_per_round));
        assertEquals("เปิด", row(settings, R.id.sc_room_name));
        assertEquals("ปกติ", row(settings, R.id.sc_print_style));
        assertEquals("S1.0.5", row(settings, R.id.sc_app_version));
        assertEquals("การเงิน ผู้ป่วยนอก", ((TextView) settings.findViewById(R.id.tvStationNameSetting)).getText().toString());

        command(settings, "set_print_amount 3");
        // An accepted command shows the success alert and removes the command dialog.
        assertEquals("ตั้งค่าเรียบร้อย", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("DialogCommand"));
        assertEquals("3", row(settings, R.id.sc_queue_per_round));
        command(settings, "set_print_style short");
        command(settings, "set_print_room false");
        // The later style and room commands leave the amount at 3.
        assertEquals(3, GlobalVar.INSTANCE.getReceipt_amount());
        assertEquals("แบบย่อ", row(settings, R.id.sc_print_style));
        assertEquals("ปิด", row(settings, R.id.sc_room_name));
    }

    @Test
    public void commandsTakeOnlyTheirValues() {
        // No login here: the commands work on GlobalVar alone.
        ActivitySetting settings = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        GlobalVar vars = GlobalVar.INSTANCE;
        // Refused cases: a word or nothing where a number belongs, a yes, uppercase TRUE or 1
        // where true or false belongs, an unknown style, and an unknown command.
        String[] refused = {"set_print_amount three", "set_print_amount", "set_print_department yes",
                "set_print_qr_code TRUE", "set_print_waiting_queue 1", "set_print_style long", "print all"};
        for (String command : refused) {
            // Reset so the latest toast comes from this command; the command itself is the failure
            // message.
            ShadowToast.reset();
            command(settings, command);
            assertEquals(command, "รูปแบบคำสั่งไม่ถูกต้อง", ShadowToast.getTextOfLatestToast());
        }
        // The refused commands changed nothing: the flags keep their true values and the style
        // stays normal.
        assertTrue(vars.getShow_department() && vars.getReceipt_show_qrcode() && vars.getReceipt_wait_queue());
        assertEquals("normal", vars.getReceipt_style());

        command(settings, "set_print_department false");
        command(settings, "set_print_qr_code false");
        command(settings, "set_print_waiting_queue false");
        // A negative amount is not refused; it is stored as given.
        command(settings, "set_print_amount -2");
        assertFalse(vars.getShow_department() || vars.getReceipt_show_qrcode() || vars.getReceipt_wait_queue());
        assertEquals(-2, vars.getReceipt_amount());

        // printReceiptMount both returns the holder with its value and writes the amount to
        // GlobalVar.
        assertEquals(5, new CommandsDetail().printReceiptMount(5).getSetPrintMount());
        assertEquals(5, vars.getReceipt_amount());
        assertEquals("a new holder starts from the current style", "normal", new CommandsDetail().getSetPrintStyle());
    }

    @Test
    public void logoutClearsTheSessionAndANewLoginWorks() {
        logIn();
        ActivitySetting settings = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        settings.findViewById(R.id.btnLogout).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pressing the confirm alert's positive button logs out; the idle lets the logout run.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ActivityLogin.class.getName(), next.getComponent().getClassName());
        // The login screen starts with FLAG_ACTIVITY_CLEAR_TASK set, so no earlier screen stays in
        // the task.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Logout deletes the stored auth file, empties the login return code, resets the login
        // status and clears the user name.
        assertFalse(new File(Constants.INSTANCE.getPATH_FILE(), Constants.AUTH_FILE).exists());
        assertEquals("", GlobalVar.INSTANCE.getReturn_code_login());
        AccountManager accounts = ((MedFinApp) RuntimeEnvironment.getApplication()).mAccountManager;
        assertEquals(AccountManager.LoginStatus.NO_LOGIN, accounts.getMCurrentLoginStatus().getValue());
        assertNull(accounts.getMCurrentStatePublisher().getValue().getMUser().getUser_name());

        // A second login must succeed after the logout.
        logIn();
    }

    @Test
    public void selectStatusScreenClosesOnItsButton() {
        ActivitySelectSelectStatus screen = Robolectric.buildActivity(ActivitySelectSelectStatus.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivitySelectSelectStatus.class)).setup().get();
        // The button finishes the screen.
        screen.findViewById(R.id.buttonClick).performClick();
        assertTrue(screen.isFinishing());
    }
}
