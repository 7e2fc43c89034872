/*
 * Tests the splash screen Act_Loaders and the home screen Act_Homes. Picking a photo goes through
 * a read-permission check, then the picker, then Act_Crop with the "homecrop" extra. Without the
 * permission, an explanation dialog asks for it with request code 100. The tests also cover the
 * store links, the exit confirmation on back, and the native ad container, which follows
 * connectivity. The offline() and started() helpers are static so that ShareTest can reuse them.
 */
package com.lordatro.changerpro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomesTest {
    static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * The content Uri that the simulated picker returns.
     */
    static final Uri PHOTO = Uri.parse("content://media/external/images/media/7");

    static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the app see no data connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static String started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        // Consumes the next started intent. It returns the target class for explicit intents and
        // the data string (such as a market Uri) otherwise, or null if nothing was started.
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
    }

    Act_Homes home() {
        return Robolectric.buildActivity(Act_Homes.class).setup().get();
    }

    @Test
    public void splashOpensHomeAfterAFewSeconds() {
        Act_Loaders splash = Robolectric.buildActivity(Act_Loaders.class).setup().get();
        // The ad that the first tick starts loading is the one shown at the end.
        com.facebook.ads.InterstitialAd ad = splash.interstitialAd;
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // Nothing has started after 1.5 s.
        assertNull(started(splash));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // By 4.5 s in total, home has started and the splash is finishing.
        assertEquals(Act_Homes.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
        // The same ad object is still held, so no new one was made between the first tick and the
        // end.
        assertSame(ad, splash.interstitialAd);
    }

    @Test
    public void pickedPhotoGoesToCropAndCancelledPickDoesNothing() {
        // Granted before building, so the button goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        Act_Homes home = home();
        home.findViewById(R.id.btnHomesOpen).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // A cancelled pick starts nothing.
        assertNull(started(home));
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PHOTO));
        Intent crop = shadowOf(home).getNextStartedActivity();
        assertEquals(Act_Crop.class.getName(), crop.getComponent().getClassName());
        assertEquals(PHOTO, crop.getData());
        // The extra that selects the content-Uri route in ActCropTest.
        assertEquals(1, crop.getIntExtra("homecrop", 0));
    }

    @Test
    public void missingPermissionIsExplainedThenAskedWithCode100() {
        Act_Homes home = home();
        home.findViewById(R.id.btnHomesOpen).performClick();
        // No permission is granted in this test, so the button shows the explanation dialog
        // instead of the picker.
        assertNull(started(home));
        Dialog explain = ShadowDialog.getLatestDialog();
        explain.findViewById(R.id.btnPermissionAllow).performClick();
        assertEquals(100, shadowOf(home).getLastRequestedPermission().requestCode);
        assertFalse(explain.isShowing());
        shadowOf(home).getNextStartedActivity(); // the permission request itself
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        // A denial starts nothing; the same request code with grants opens the picker.
        home.onRequestPermissionsResult(100, asked, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertNull(started(home));
        home.onRequestPermissionsResult(100, asked, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_PICK, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void rateAndMoreAppsOpenTheStore() {
        Act_Homes home = home();
        home.findViewById(R.id.btnHomesRate).performClick();
        // Rate opens the store page for the app's own package.
        assertEquals("market://details?id=com.lordatro.changerpro", started(home));
        home.findViewById(R.id.btnHomesMore).performClick();
        // More apps opens AdSettings.storeUrl.
        assertEquals(AdSettings.storeUrl, started(home));
    }

    @Test
    public void backAsksBeforeExit() {
        Act_Homes home = home();
        home.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling runs the dismissal work that the dialog posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        // The negative button only closes the dialog; the positive button finishes home.
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void nativeAdShowsWhenOnline() {
        Act_Homes home = home();
        // With the ad library used here, the native ad reports a load at once, so the container is
        // shown.
        assertNotNull(home.nativeAd);
        assertEquals(View.VISIBLE, home.findViewById(R.id.homesAdContainer).getVisibility());
    }

    @Test
    public void offlineHidesAdAndRefusesMoreApps() {
        offline();
        Act_Homes home = home();
        assertEquals(View.GONE, home.findViewById(R.id.homesAdContainer).getVisibility());
        home.findViewById(R.id.btnHomesMore).performClick();
        assertNull(started(home));
        // When offline, More apps starts nothing and shows this fixed toast text.
        assertEquals("Please check your data connection...", ShadowToast.getTextOfLatestToast());
    }
}
