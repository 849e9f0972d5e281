/*
 * main() starts the stub backend and publishes its URL and the command-line actions as system
 * properties. It then runs only the Screen.run test through JUnit and exits with 0 only if that
 * test passed. Inside Robolectric's sandbox, run() reads the properties back, builds the launcher
 * activity and prints its view tree. For a login action it also waits for the next activity,
 * builds it and prints it. print() walks the view tree depth-first, indenting two spaces per
 * level.
 */
package com.oblevel.queqmedfin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.oblevel.queqmedfin.service.BackgroundService;
import com.oblevel.queqmedfin.stub.StubBackend;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the app in its host, Robolectric, against the stub backend. The host creates the
 * application named in the manifest, opens the launcher activity and prints what the screen shows.
 * With "login USER PASSWORD BOARD_TOKEN" it types them, presses the login button and prints the
 * screen that follows.
 */
public class AppHost {
    /**
     * Arguments are joined with single spaces and later split on them, so an argument that
     * contains a space changes the word count and the login branch is skipped.
     */
    public static void main(String[] args) throws Exception {
        // a system property reaches the copy of this class that Robolectric's sandbox loads
        System.setProperty("apphost.actions", String.join(" ", args));
        // the screens, not the HTTP traffic
        java.util.logging.Logger.getLogger("okhttp3").setLevel(java.util.logging.Level.WARNING);
        StubBackend backend = new StubBackend();
        backend.start();
        // Set before JUnit starts, so the app code running inside the test reads the stub's
        // address.
        System.setProperty("medfin.server", backend.url());
        System.out.println("stub backend at " + backend.url());
        // Request.method limits the run to Screen.run; its failures come back in the Result
        // instead of being thrown.
        Result result = new JUnitCore().run(Request.method(Screen.class, "run"));
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        backend.shutdown();
        // Exits with 0 only when the run had no failures; their traces have already been printed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screen {
        @Test
        public void run() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            // the user allows the storage that the login screen asks for
            shadowOf(app).grantPermissions(
                    "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
            // the system's part in binding the app's own service
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BackgroundService.class),
                    Robolectric.buildService(BackgroundService.class).create().get().onBind(null));
            // Takes the activity class from the manifest's launcher intent instead of naming it,
            // so the first screen is whatever the manifest launches.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            print(activity);
            String[] actions = System.getProperty("apphost.actions").split(" ");
            // Input is typed only for exactly four words starting with login. With no arguments,
            // the joined string is empty and splits into one empty word, so only the first screen
            // is printed.
            if (actions.length == 4 && actions[0].equals("login")) {
                ((EditText) activity.findViewById(R.id.edtUsername)).setText(actions[1]);
                ((EditText) activity.findViewById(R.id.edtPassword)).setText(actions[2]);
                ((EditText) activity.findViewById(R.id.edtBoardToken)).setText(actions[3]);
                activity.findViewById(R.id.btnLogin).performClick();
                // Up to 100 rounds of draining the main looper and sleeping 50 ms, about five
                // seconds plus the looper work. This lets replies from other threads reach the
                // screen, and the loop stops as soon as an activity start is recorded.
                for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(50);
                }
                // Unlike peek, getNext consumes the recorded start.
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    // No start within the polling window; the app's last return message shows what
                    // the login got back.
                    System.out.println("still on the login screen: " + GlobalVar.INSTANCE.getReturn_message());
                    return;
                }
                Activity main = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                // A fixed 40 rounds of about 50 ms, roughly two seconds, give the main screen time
                // for its startup requests before it is printed.
                for (int i = 0; i < 40; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(50);
                }
                print(main);
            }
        }

        private static void print(Activity activity) {
            System.out.println("== " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView(), 0);
        }

        private static void print(View view, int depth) {
            // A view that is not visible is skipped along with its whole subtree.
            if (view.getVisibility() != View.VISIBLE) return;
            // ids made at run time have no name
            String id = (view.getId() >>> 24) == 0 || view.getId() == View.NO_ID
                    ? null : view.getResources().getResourceEntryName(view.getId());
            // Any TextView subclass, such as a button or an edit field, contributes its text;
            // other views contribute an empty string.
            String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
            // An empty edit field is shown by its hint in parentheses, so an empty box with hint
            // Name prints as (Name).
            if (view instanceof EditText && text.isEmpty() && ((EditText) view).getHint() != null) {
                text = "(" + ((EditText) view).getHint() + ")";
            }
            // && binds tighter than ||, so a view prints when it has text, or when it has a named
            // id not starting with action_. A textless view whose id is action_x, or that has no
            // name, is left out, but its children are still walked.
            if (id != null && !id.startsWith("action_") || !text.isEmpty()) {
                // Builds 2*depth spaces by turning the NUL chars of a new array into char 32, so
                // depth 3 gives six spaces.
                System.out.println(new String(new char[2 * depth]).replace((char) 0, (char) 32) + view.getClass().getSimpleName()
                        + (id != null ? " #" + id : "") + (text.isEmpty() ? "" : " \"" + text + "\""));
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i), depth + 1);
                }
            }
        }
    }
}
