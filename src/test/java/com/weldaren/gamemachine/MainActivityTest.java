/*
 * Robolectric tests launch MainActivity under a German locale and check the consent dialog the
 * GDPR helper shows: its text, that it cannot be cancelled, what each button stores, and that the
 * consent listener runs once. choose checks the fresh state, clicks one button and returns the
 * activity for further asserts. The remaining tests use a US locale or force SDK_INT to 18, and
 * then expect no dialog and stored, personalized consent.
 */
package com.weldaren.gamemachine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;

import com.weldaren.gamemachine.utils.GDPR;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE")
public class MainActivityTest {
    private int runs;

    @After
    public void tearDown() {
        // The listener is static, so clearing it keeps one test's counting callback from firing in
        // a later test.
        GDPR.onConsentListener = null;
    }

    private static Activity start() {
        return Robolectric.setupActivity(MainActivity.class);
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private Activity choose(int button) {
        Activity activity = start();
        ShadowAlertDialog shown = shadowOf(dialog());
        assertEquals(activity.getString(R.string.gdpr_title), shown.getTitle());
        assertEquals(activity.getString(R.string.gdpr_message), shown.getMessage());
        assertFalse(shown.isCancelable());
        assertFalse(GDPR.isPersonalized(activity) || GDPR.isCompleted(activity));
        assertTrue(GDPR.showPreference(activity));
        GDPR.onConsentListener = () -> runs++;
        dialog().getButton(button).performClick();
        // Runs the work the click posted to the main looper, such as the dismissal, before the
        // asserts check its effects.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog().isShowing());
        assertEquals(1, runs);
        assertTrue(GDPR.isCompleted(activity));
        return activity;
    }

    @Test
    public void agreeInEea() {
        assertTrue(GDPR.isPersonalized(choose(AlertDialog.BUTTON_POSITIVE)));
    }

    @Test
    public void disagreeThenAskOnlyWhenForced() {
        Activity activity = choose(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(GDPR.isPersonalized(activity));
        // A second unforced launch must leave the refusal in place and show nothing, while passing
        // true brings the dialog back.
        start();
        assertFalse(dialog().isShowing());
        GDPR.checkGDPR(activity, true);
        assertTrue(dialog().isShowing());
    }

    private static void assertNothingAsked() {
        Activity activity = start();
        assertNull(dialog());
        assertTrue(GDPR.isPersonalized(activity) && GDPR.isCompleted(activity));
        assertFalse(GDPR.showPreference(activity));
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void nothingAskedOutsideEea() {
        assertNothingAsked();
    }

    @Test
    public void nothingAskedBelowApi19() {
        // Overwrites the static final field by reflection, so the activity starts on a simulated
        // API 18.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 18);
        assertNothingAsked();
    }
}
