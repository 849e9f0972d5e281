/*
 * Exercises the login screen against the stub backend. The cases cover a correct login, failures
 * that each end in a titled dialog, an unreachable server, recreated screens, the server picker
 * opened by a long press on the logo, and how the auth-file and login status streams together
 * decide whether the main screen opens. Tests drive the app through its views and by pushing
 * values into AccountManager's streams. They then drain the main looper until an activity start or
 * a dialog appears.
 */
package com.oblevel.queqmedfin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.oblevel.queqmedfin.login.AccountManager;
import com.oblevel.queqmedfin.login.AccountManager.AuthenFileStatus;
import com.oblevel.queqmedfin.login.AccountManager.LoginStatus;
import com.oblevel.queqmedfin.login.ActivityLogin;
import com.oblevel.queqmedfin.main.ActivityMain;
import com.oblevel.queqmedfin.stub.StubBackend;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Relies on AppTest for the running backend, the granted storage, the bindable service and the
 * reset of shared state after each test.
 */
public class LoginTest extends AppTest {

    /**
     * Takes the login screen through its full lifecycle without typing anything.
     */
    private static ActivityLogin open() {
        return Robolectric.buildActivity(ActivityLogin.class).setup().get();
    }

    /** The title of the dialog on top, once the loading dialog has given way to it. */
    private static String resultDialogTitle() {
        // The wait passes only for a showing dialog whose alertTitle view holds text. A latest
        // dialog without that view gives null and keeps the loop polling.
        waitUntil("a result dialog", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView title = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(androidx.appcompat.R.id.alertTitle);
            return title != null && title.getText().length() > 0;
        });
        // Reads the latest dialog again after the wait, so it relies on that dialog still being
        // the one that passed.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    private static AccountManager accounts() {
        // Reaches the application's own AccountManager, so values pushed here reach the same
        // streams the login screen observes.
        return ((MedFinApp) RuntimeEnvironment.getApplication()).mAccountManager;
    }

    @Test
    public void loginStoresTheAccountAndOpensTheMainScreen() throws Exception {
        ActivityLogin activity = login(StubBackend.FINANCE_USER, StubBackend.PASSWORD, StubBackend.FINANCE_BOARD_TOKEN);
        // peek leaves the start recorded, so the next line can take it and check its target.
        waitUntil("the main screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        // The login screen finishes itself once it hands over to the main screen.
        assertTrue(activity.isFinishing());

        GlobalVar vars = GlobalVar.INSTANCE;
        assertEquals("0000", vars.getReturn_code_login());
        assertEquals(StubBackend.FINANCE_STATION, vars.getStation_id());
        assertEquals("การเงิน ผู้ป่วยนอก", vars.getStation_name());
        assertEquals("finance", vars.getApp_style());
        assertEquals("normal", vars.getReceipt_style());
        // the auth file keeps the token the server gave this login
        assertEquals(Arrays.asList(StubBackend.FINANCE_USER, StubBackend.PASSWORD, vars.getBoard_token(), StubBackend.FINANCE_BOARD_TOKEN, "false"),
                Files.readAllLines(new File(Constants.INSTANCE.getPATH_FILE(), Constants.AUTH_FILE).toPath()));
        // The account type is read from the current state that AccountManager publishes after the
        // login.
        assertEquals("PAYMENT_STATION", accounts().getMCurrentStatePublisher().getValue().getMAccountType());
        // The status is filled after the login answer, so it is awaited on its own instead of
        // being asserted at once.
        waitUntil("the status list", () -> vars.getStatus() == 108);
    }

    @Test
    public void anAuthFileLeftOnTheDeviceStillOpensOneMainScreen() {
        // as AccountManager reports a file that an earlier install left in the storage
        accounts().getMCurrentAuthStatus().onNext(AuthenFileStatus.FOUND_FILE_AUTH);
        // With a found auth file already reported, a login must still start exactly one main
        // screen.
        ActivityLogin activity = login(StubBackend.FINANCE_USER, StubBackend.PASSWORD, StubBackend.FINANCE_BOARD_TOKEN);
        // getNext consumes the first start, so the check below sees only a second one.
        waitUntil("the main screen", () -> shadowOf(activity).getNextStartedActivity() != null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginFailuresEachShowTheirDialog() {
        // All three fields are left blank; the check expects the fill-in prompt as the dialog
        // title.
        ActivityLogin blank = login("", "", "");
        assertEquals("กรุณากรอกข้อมูล", resultDialogTitle());
        // Closes the first screen before the next attempt opens a new one.
        blank.finish();

        login(StubBackend.FINANCE_USER, "wrong", StubBackend.FINANCE_BOARD_TOKEN);
        assertEquals("ชื่อผู้ใช้ รหัสผ่าน หรือ Board Token ไม่ถูกต้อง", resultDialogTitle());
        // A rejected password leaves no auth file on the device.
        assertFalse(new File(Constants.INSTANCE.getPATH_FILE(), Constants.AUTH_FILE).exists());
    }

    @Test
    public void noServerShowsCannotConnect() {
        // also where an earlier failed login left its message
        GlobalVar.INSTANCE.setReturn_message("ชื่อผู้ใช้ รหัสผ่าน หรือ Board Token ไม่ถูกต้อง");
        // Nothing is expected to listen on port 1 of the loopback address, so the login's request
        // cannot connect.
        System.setProperty("medfin.server", "http://127.0.0.1:1/");
        try {
            // The stale failure message set above must not replace the connection error in the
            // dialog.
            login(StubBackend.FINANCE_USER, StubBackend.PASSWORD, StubBackend.FINANCE_BOARD_TOKEN);
            assertEquals("Cannot Connect the Internet!", resultDialogTitle());
        } finally {
            // Restored in finally, so later tests reach the stub even if the assertion fails.
            System.setProperty("medfin.server", backend.url());
        }
    }

    @Test
    public void onlyTheRecreatedLoginScreenAnswersTheLogin() {
        // recreate() destroys this instance and makes a new one, which controller.get() returns
        // from then on.
        ActivityController<ActivityLogin> controller = Robolectric.buildActivity(ActivityLogin.class).setup();
        controller.recreate();
        accounts().getMCurrentAuthStatus().onNext(AuthenFileStatus.FOUND_FILE_AUTH);
        // Both statuses arrive after recreation: the new screen must react once, and the destroyed
        // one not at all.
        accounts().getMCurrentLoginStatus().onNext(LoginStatus.LOGIN_SUCCESS);
        waitUntil("the main screen", () -> shadowOf(controller.get()).getNextStartedActivity() != null);
        // A second recorded start would mean the destroyed screen reacted too.
        assertNull("the destroyed screen opens none", shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void logoLongPressSelectsTheServer() {
        ActivityLogin activity = open();
        TextView version = activity.findViewById(R.id.tvVersion);
        // Each row holds the typed text, the expected server index and the expected version label.
        // " uat " with surrounding spaces still gives 1 and U1.0.5. The unknown "dev" expects 2
        // and V1.0.5, the values that Production set just before it.
        String[][] cases = {{"sit", "0", "S1.0.5"}, {" uat ", "1", "U1.0.5"}, {"Production", "2", "V1.0.5"}, {"dev", "2", "V1.0.5"}};
        for (String[] c : cases) {
            // The long press opens the picker as a fragment tagged queue; idling the looper lets
            // that fragment show before its views are used.
            activity.findViewById(R.id.imvLogo).performLongClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("queue");
            ((EditText) dialog.requireView().findViewById(R.id.etServer)).setText(c[0]);
            dialog.requireView().findViewById(R.id.btSubmit).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // The typed text serves as the assertion message, naming the row that failed.
            assertEquals(c[0], Integer.parseInt(c[1]), GlobalVar.INSTANCE.getServer());
            assertEquals(c[0], c[2], version.getText().toString());
        }
        // Checked once after the loop, so it is the toast left by the last row, dev.
        assertEquals("รูปแบบคำสั่งไม่ถูกต้อง", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.imvLogo).performLongClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("queue");
        // The close button dismisses the picker, so afterwards no fragment remains under the tag.
        dialog.requireView().findViewById(R.id.btnClose).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("queue"));
    }

    @Test
    public void theServerDialogComesBackWithARecreatedScreen() {
        ActivityController<ActivityLogin> controller = Robolectric.buildActivity(ActivityLogin.class).setup();
        controller.get().findViewById(R.id.imvLogo).performLongClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The picker is looked up in the new activity, since recreation restores it there.
        ActivityLogin activity = controller.recreate().get();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("queue");
        ((EditText) dialog.requireView().findViewById(R.id.etServer)).setText("uat");
        dialog.requireView().findViewById(R.id.btSubmit).performClick();
        // Asserted without idling the looper, so the submit must update the server value at once.
        assertEquals(1, GlobalVar.INSTANCE.getServer());
        assertEquals("U1.0.5", ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());
    }

    @Test
    public void sessionStatusPairsDecideTheScreen() {
        ActivityLogin activity = open();
        // A success with no found auth file reported does not open the main screen.
        accounts().getMCurrentLoginStatus().onNext(LoginStatus.LOGIN_SUCCESS);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull("logged out: no auth file", shadowOf(activity).getNextStartedActivity());

        // the server said success, yet the login failed with an auth file in place
        GlobalVar.INSTANCE.setReturn_message("Success");
        // A found auth file with a failed login shows the invalid auth file dialog, although the
        // stored return message reads Success.
        accounts().getMCurrentAuthStatus().onNext(AuthenFileStatus.FOUND_FILE_AUTH);
        accounts().getMCurrentLoginStatus().onNext(LoginStatus.LOGIN_FAIL);
        assertEquals("User authentication file is not valid!", resultDialogTitle());

        // The same found auth file with a success now opens the main screen, so neither status
        // alone decides what happens.
        accounts().getMCurrentLoginStatus().onNext(LoginStatus.LOGIN_SUCCESS);
        waitUntil("the main screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ActivityMain.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
