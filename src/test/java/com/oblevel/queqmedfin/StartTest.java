package com.oblevel.queqmedfin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.oblevel.queqmedfin.login.ActivityLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsAndShowsLoginScreen() {
        MedFinApp app = (MedFinApp) RuntimeEnvironment.getApplication();
        assertNotNull(app.mAccountManager);
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        assertEquals("S 1.0.5", ((TextView) login.findViewById(R.id.tvVersion)).getText().toString());
        assertTrue(login.findViewById(R.id.btnLogin).isShown());
    }
}
