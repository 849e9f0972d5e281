/*
 * Robolectric tests of app start-up and of the settings it reads: the manifest launch into the
 * login screen, a stored login code sending the user straight to the main screen, the account
 * manager's login status across a recreate and a destroy, parsing of the comma-separated parameter
 * string into GlobalVar, the server-number version label, and how the OkHttp client from AppModule
 * reports a read timeout. The tests read and write the shared GlobalVar.INSTANCE singleton and the
 * application's account manager.
 */
package com.oblevel.queqmedfin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.oblevel.queqmedfin.app.AppModule;
import com.oblevel.queqmedfin.login.AccountManager.LoginStatus;
import com.oblevel.queqmedfin.login.ActivityLogin;
import com.oblevel.queqmedfin.main.ActivityMain;

import io.reactivex.subjects.BehaviorSubject;

import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import javax.net.SocketFactory;

import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTest {

    @Test
    public void appStartsFromItsManifestAndShowsTheLoginScreen() throws Exception {
        MedFinApp app = (MedFinApp) RuntimeEnvironment.getApplication();
        // Both fields are already filled on the application object before any activity is built.
        assertNotNull(app.mAccountManager);
        assertNotNull(app.dispatchingAndroidInjector);
        // The launch intent comes from the merged manifest, so this pins ActivityLogin as the
        // launcher activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ActivityLogin.class.getName(), launch.getComponent().getClassName());

        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out and isShown can be true.
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class, launch).setup().get();
        // The screen shows a space between the server letter and the version, which
        // getServerAndVersion(0) below does not give.
        assertEquals("S 1.0.5", ((TextView) login.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals(app.getString(R.string.app_name), ((TextView) login.findViewById(R.id.tvAppLabel)).getText().toString());
        for (int id : new int[] {R.id.imvLogo, R.id.edtUsername, R.id.edtPassword, R.id.edtBoardToken, R.id.btnLogin}) {
            assertTrue(login.findViewById(id).isShown());
        }
        assertFalse(login.isFinishing());
        // Both injected fields are set once setup() has run the activity's creation.
        assertTrue(login.mAuthentication != null && login.medFinViewModelFactory != null);
    }

    @Test
    public void aLoggedInUserGoesStraightToTheMainScreen() {
        // With "0000" stored before the activity is built, ActivityLogin finishes itself during
        // setup and starts ActivityMain.
        GlobalVar.INSTANCE.setReturn_code_login("0000");
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        assertTrue(login.isFinishing());
        // The started intent is read from Robolectric's shadow, which records it without running
        // ActivityMain.
        assertEquals(ActivityMain.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rotatingTheOnlyScreenKeepsTheSession() {
        // A BehaviorSubject keeps its latest value, so getValue() shows the last status emitted by
        // any code.
        BehaviorSubject<LoginStatus> status = ((MedFinApp) RuntimeEnvironment.getApplication()).mAccountManager.getMCurrentLoginStatus();
        ActivityController<ActivityLogin> login = Robolectric.buildActivity(ActivityLogin.class).setup();
        status.onNext(LoginStatus.LOGIN_SUCCESS);
        // recreate() destroys and rebuilds the activity as a rotation does; the status must
        // survive this, while the full destroy below must reset it to NO_LOGIN.
        login.recreate();
        assertEquals(LoginStatus.LOGIN_SUCCESS, status.getValue());
        // leaving the last screen still ends the session
        login.pause().stop().destroy();
        assertEquals(LoginStatus.NO_LOGIN, status.getValue());
    }

    @Test
    public void parameterStringSetsTheReceiptFlags() {
        GlobalVar vars = GlobalVar.INSTANCE;
        // The constructor parses at once and writes into GlobalVar.INSTANCE; "True" gives false,
        // "a:b" keeps only "a", and "no_colon" and ":x" must be skipped without throwing.
        new Parameter("receipt_show_department:false,receipt_show_room:True,receipt_wait_queue:true,"
                + "receipt_style:short,receipt_comment_line1:a:b,no_colon,:x,app_style:pharmacy_assign");
        assertFalse(vars.getShow_department());
        assertFalse("only lowercase true is true", vars.getReceipt_show_room());
        assertTrue(vars.getReceipt_wait_queue());
        // receipt_show_qrcode is absent from the string, so it keeps the value it held before this
        // test.
        assertTrue("absent keys keep their value", vars.getReceipt_show_qrcode());
        assertEquals("short", vars.getReceipt_style());
        assertEquals("the text after the first colon", "a", vars.getReceipt_comment_line1());
        assertEquals("pharmacy_assign", vars.getApp_style());

        // Neither an empty string nor null may throw or change earlier values, so receipt_style
        // stays "short".
        new Parameter("");
        new Parameter(null);
        assertEquals("short", vars.getReceipt_style());
        // Text that is not a whole number ("x1") gives 0, and a leading minus is parsed ("-12"
        // gives -12).
        assertEquals(0, new Parameter("").convertInt("x1"));
        assertEquals(-12, new Parameter("").convertInt("-12"));
    }

    @Test
    public void serverNumberGivesTheVersionLabel() {
        // Server numbers 0, 1 and 2 put S, U and V before the version; any other number gives an
        // empty string.
        assertEquals("S1.0.5", GeneralKt.getServerAndVersion(0));
        assertEquals("U1.0.5", GeneralKt.getServerAndVersion(1));
        assertEquals("V1.0.5", GeneralKt.getServerAndVersion(2));
        assertEquals("", GeneralKt.getServerAndVersion(3));
    }

    /** The socket's own read timer here ends a second before the client's; the screens still get "timeout", which offers a retry. */
    @Test
    public void aReadTimeoutIsReportedAsTimeoutWhicheverTimerFiresFirst() throws Exception {
        // NO_RESPONSE keeps the connection open without answering, so only a read timeout can end
        // the call.
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        SocketFactory earlySockets = new SocketFactory() {
            @Override public Socket createSocket() {
                return new Socket() {
                    @Override public synchronized void setSoTimeout(int timeout) throws SocketException {
                        // Any read timeout over one second is set a second shorter, so the
                        // socket's timer ends before OkHttp's: 10000 ms becomes 9000 ms, while
                        // 1000 ms or less is kept.
                        super.setSoTimeout(timeout > 1000 ? timeout - 1000 : timeout);
                    }
                };
            }
            // OkHttp builds its sockets with the no-argument createSocket() and connects them
            // itself; these overloads throw so that any use of them fails the test.
            @Override public Socket createSocket(String host, int port) { throw new UnsupportedOperationException(); }
            @Override public Socket createSocket(String host, int port, InetAddress local, int localPort) { throw new UnsupportedOperationException(); }
            @Override public Socket createSocket(InetAddress host, int port) { throw new UnsupportedOperationException(); }
            @Override public Socket createSocket(InetAddress host, int port, InetAddress local, int localPort) { throw new UnsupportedOperationException(); }
        };
        try {
            // newBuilder() keeps every timeout and setting of the provided client and swaps only
            // the socket factory.
            new AppModule().provideOkHttpClient().newBuilder().socketFactory(earlySockets).build()
                    .newCall(new Request.Builder().url(server.url("/")).build()).execute();
            fail("the request has no answer");
        } catch (SocketTimeoutException e) {
            // The message must be "timeout" even though the socket's own timer ends the read here.
            assertEquals("timeout", e.getMessage());
        } finally {
            // The server is shut down whether the call threw, failed the assertion or returned.
            server.shutdown();
        }
    }
}
