/*
 * Walks the app as Android would start it. It builds the launcher activity, waits for it, then
 * builds whatever activity it started next, and repeats until no activity is started. Each screen
 * must have finished by the time its successor is built. The last screen must be Act_Homes.
 */
package com.lordatro.changerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android would: the manifest's launcher activity, then every screen it opens,
 * printing each. The README's start command runs this test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherCountdownReachesHomeScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent is resolved from the manifest's launcher entry, not from a hard-coded
        // class.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = null;
        while (intent != null) {
            Activity previous = screen;
            // The class named by each started intent is built with that same intent, so any extras
            // reach it.
            screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            // On the first pass there is no previous screen.
            assertTrue(previous == null || previous.isFinishing());
            // Lets the splash countdown run out.
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            // A null result ends the loop: this screen started nothing within ten seconds.
            intent = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(Act_Homes.class, screen.getClass());
    }
}
