package com.oblevel.queqmedfin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.oblevel.queqmedfin.login.AccountManager;
import com.oblevel.queqmedfin.login.ActivityLogin;
import com.oblevel.queqmedfin.main.ActivityMain;
import com.oblevel.queqmedfin.stub.StubBackend;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends AppTest {

    private ActivityLogin login(String user, String password, String boardToken) {
        ActivityLogin activity = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        ((EditText) activity.findViewById(R.id.edtUsername)).setText(user);
        ((EditText) activity.findViewById(R.id.edtPassword)).setText(password);
        ((EditText) activity.findViewById(R.id.edtBoardToken)).setText(boardToken);
        activity.findViewById(R.id.btnLogin).performClick();
        return activity;
    }

    @Test
    public void loginStoresTheAccountAndOpensTheMainScreen() {
        ActivityLogin activity = login(StubBackend.FINANCE_USER, StubBackend.PASSWORD, StubBackend.FINANCE_BOARD_TOKEN);
        waitUntil("the main screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        GlobalVar vars = GlobalVar.INSTANCE;
        assertEquals("0000", vars.getReturn_code_login());
        assertEquals(StubBackend.FINANCE_STATION, vars.getStation_id());
        assertEquals("การเงิน ผู้ป่วยนอก", vars.getStation_name());
        assertEquals("finance", vars.getApp_style());
        assertEquals("normal", vars.getReceipt_style());
        assertTrue(new File(Constants.INSTANCE.getPATH_FILE(), Constants.AUTH_FILE).exists());
        AccountManager accounts = ((MedFinApp) RuntimeEnvironment.getApplication()).mAccountManager;
        assertEquals("PAYMENT_STATION", accounts.getMCurrentStatePublisher().getValue().getMAccountType());
        waitUntil("the status list", () -> vars.getStatus() == 108);
    }
}
