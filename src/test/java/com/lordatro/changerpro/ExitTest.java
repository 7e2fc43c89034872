/*
 * Tests Act_Exit: the two buttons, where only one of them starts another screen, and the web view
 * whose ad page is a local path.
 */
package com.lordatro.changerpro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    Act_Exit exit() {
        return Robolectric.buildActivity(Act_Exit.class).setup().get();
    }

    @Test
    public void firstButtonReturnsToShareSecondGoesHome() {
        Act_Exit exit = exit();
        exit.findViewById(R.id.editAds2).performClick();
        assertTrue(exit.isFinishing());
        // Nothing is started, so finishing returns to whichever screen opened the exit screen.
        assertNull(shadowOf(exit).getNextStartedActivity());

        exit = exit();
        exit.findViewById(R.id.editAds3).performClick();
        Intent home = shadowOf(exit).getNextStartedActivity();
        assertEquals(Act_Homes.class.getName(), home.getComponent().getClassName());
        assertTrue(exit.isFinishing());
    }

    @Test
    public void webAdLoadsNoOutsideAddress() {
        WebView ad = exit().findViewById(R.id.appWebAds);
        // The loaded URL is the relative asset path itself, with no scheme or host.
        assertEquals("frame_exit/ads.html", shadowOf(ad).getLastLoadedUrl());
    }
}
