package com.oblevel.queqmedfin;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.oblevel.queqmedfin.helper.Printer;
import com.oblevel.queqmedfin.login.ActivityLogin;
import com.oblevel.queqmedfin.main.ActivityMain;
import com.oblevel.queqmedfin.service.BackgroundService;
import com.oblevel.queqmedfin.stub.StubBackend;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Runs the app in Robolectric against the stub backend, which the medfin.server setting points at. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new StubBackend();
        backend.start();
        System.setProperty("medfin.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        System.clearProperty("medfin.server");
        backend.shutdown();
    }

    /** The user allowed the storage that the app asks for at login. */
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    /** The system's part in binding: Robolectric hands a binding activity the binder it is told of, else none. */
    @Before
    public void bindableServices() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BackgroundService.class),
                Robolectric.buildService(BackgroundService.class).create().get().onBind(null));
    }

    /**
     * Each test is a new install: the singletons that Robolectric leaves in place, with the
     * receivers and context of the test before, go,
     */
    @After
    public void endProcess() throws Exception {
        java.lang.reflect.Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        Printer.instance = null;
        // the server answers as itself again
        if (stub != null) backend.server().setDispatcher(stub);
        stub = null;
        // and the device's storage is as new: no auth file or logos of the test before
        deleteAll(new java.io.File(Constants.INSTANCE.getPATH_FILE()));
    }

    private static void deleteAll(java.io.File file) {
        java.io.File[] children = file.listFiles();
        if (children != null) for (java.io.File child : children) deleteAll(child);
        file.delete();
    }

    /** Lets the main looper run until the condition holds; the app's requests answer on other threads. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        waitUntil(what, 10, condition);
    }

    /** The same for up to this many seconds: a request that times out takes the client's 20. */
    protected static void waitUntil(String what, int seconds, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits up to this many seconds for a showing alert with this title; gives the latest. */
    protected static AlertDialog alert(String title, int seconds) {
        AlertDialog[] found = new AlertDialog[1];
        waitUntil("the alert " + title, seconds, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof AlertDialog && d.isShowing() && title.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) found[0] = (AlertDialog) d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Lets the app run for a second, so that requests it would still send arrive. */
    protected static void aSecond() {
        long end = System.currentTimeMillis() + 1000;
        waitUntil("a second", () -> System.currentTimeMillis() > end);
    }

    /** Opens the login screen, types the three fields and presses the login button. */
    protected static ActivityLogin login(String user, String password, String boardToken) {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.edtUsername)).setText(user);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        ((EditText) login.findViewById(R.id.edtBoardToken)).setText(boardToken);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    /** Logs in on the login screen as the user does and opens the main screen it starts, once its queue list is in. */
    protected static ActivityController<ActivityMain> openMain(String user, String boardToken) {
        ActivityLogin login = login(user, StubBackend.PASSWORD, boardToken);
        // the login also fetches the station's statuses, which the status dialog reads from its cache
        waitUntil("the login", () -> shadowOf(login).peekNextStartedActivity() != null && GlobalVar.INSTANCE.getStatus() != 0);
        ActivityController<ActivityMain> main = Robolectric.buildActivity(ActivityMain.class, shadowOf(login).getNextStartedActivity()).setup();
        waitUntil("the queue list", () -> main.get().mQueueRepository.getQueue_list().size() > 0);
        return main;
    }

    private static Dispatcher stub;

    /** Until the test ends, or the next change, the server's answers to this call (e.g. "GetQueue") pass through change. */
    protected static void changeAnswers(String call, UnaryOperator<MockResponse> change) {
        if (stub == null) stub = backend.server().getDispatcher();
        Dispatcher live = stub;
        backend.server().setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                MockResponse answer = live.dispatch(request);
                return request.getPath().endsWith("/" + call) ? change.apply(answer) : answer;
            }
        });
    }

    /** A compressed answer cut short after the first bytes of its gzip header: a failure without a message. */
    protected static MockResponse cutShort(MockResponse answer) {
        return answer.setHeader("Content-Encoding", "gzip").setBody(new Buffer().write(new byte[] {0x1f, (byte) 0x8b, 8}));
    }

    /** The body of the latest request to this call (e.g. "GetQueueList") since the last look, or null. */
    protected static JsonObject lastRequest(String call) throws InterruptedException {
        JsonObject last = null;
        RecordedRequest request;
        while ((request = backend.server().takeRequest(0, TimeUnit.MILLISECONDS)) != null) {
            if (request.getPath().endsWith("/" + call)) last = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        }
        return last;
    }
}
