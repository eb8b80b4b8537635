/*
 * Drives the launcher activity through Robolectric's paused main looper to check its timing and
 * first-run flow. Nothing happens before 2000 ms. After that, a language dialog appears, or, if
 * the database already holds a language, the last one is copied into preferences, MainActivity
 * starts and the splash finishes. launch and savedLanguage are shared with MainActivityTest. Every
 * test assumes an empty database and empty preferences at the start, which Robolectric's per-test
 * environment provides.
 */
package com.dortaria.universal;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dortaria.universal.db.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    /** Starts the manifest's launcher activity as Android does and lets its 2000 ms pass. */
    static SplashScreenActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // Resolving the launch intent from the manifest, rather than naming the class, also checks
        // that the splash is the declared launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), intent.getComponent().getClassName());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get();
        // Idling to the halfway point proves that neither the dialog nor the next activity appears
        // early. The second idle then reaches the 2000 ms mark.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        return splash;
    }

    static String savedLanguage() {
        // Mode 0 is MODE_PRIVATE, and this is the same file and key that MainActivity reads.
        return RuntimeEnvironment.getApplication().getSharedPreferences("langchoose", 0).getString("language", null);
    }

    private static void assertMainStarted(SplashScreenActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // isFinishing shows that the splash finished itself as well as starting MainActivity.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstLaunchAsksForLanguageAfterTwoSeconds() {
        launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Choose your Language",
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        ListView list = dialog.getListView();
        String[] shown = new String[list.getAdapter().getCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = list.getAdapter().getItem(i).toString();
        }
        assertEquals("[English, Bengali, Hindi, Malayalam]", java.util.Arrays.toString(shown));
        // Position 0 being checked means English is preselected, which
        // okWithoutTappingStoresEnglish relies on.
        assertEquals(0, list.getCheckedItemPosition());
    }

    @Test
    public void leavingWithinTwoSecondsWaitsForTheReturn() {
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Stopped right after setup, 3000 ms of idling must produce neither a dialog nor
        // navigation, so the delay does not run while the activity is stopped.
        controller.pause().stop();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        controller.restart().resume();
        // After restart and resume, the dialog must be showing within 2000 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tappedLanguageIsStoredAndHandedToMainScreen() {
        SplashScreenActivity splash = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 2 of [English, Bengali, Hindi, Malayalam] is Hindi.
        dialog.getListView().performItemClick(null, 2, 2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Flushes any work the click queued on the main looper before the assertions run.
        shadowOf(getMainLooper()).idle();

        // GetLangs returns the most recently inserted language, as DatabaseHelperTest shows.
        assertEquals("Hindi", new DatabaseHelper(splash).GetLangs());
        assertEquals("Hindi", savedLanguage());
        assertMainStarted(splash);
    }

    @Test
    public void okWithoutTappingStoresEnglish() {
        SplashScreenActivity splash = launch();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        DatabaseHelper db = new DatabaseHelper(splash);
        // Exactly one row proves that pressing OK adds a single entry.
        assertEquals(1, db.getAllLangs().size());
        assertEquals("English", db.GetLangs());
        assertEquals("English", savedLanguage());
        assertMainStarted(splash);
    }

    @Test
    public void laterLaunchSkipsDialogAndHandsOnLastStoredLanguage() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Two rows with Malayalam inserted last show that the splash hands on the newest one, not
        // the first.
        db.insertLang("English");
        db.insertLang("Malayalam");

        SplashScreenActivity splash = launch();

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("Malayalam", savedLanguage());
        assertMainStarted(splash);
        // The unchanged row count shows that the skip path writes nothing to the database.
        assertEquals(2, db.getAllLangs().size());
    }
}
