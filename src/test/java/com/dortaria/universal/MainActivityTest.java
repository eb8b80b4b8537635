/*
 * Checks that a language stored in the database reaches the main screen. The splash screen is
 * launched so that it copies the last stored language into preferences, and the intent it started
 * is then used to build MainActivity.
 */
package com.dortaria.universal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.dortaria.universal.db.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsLanguageThatSplashHandedOn() {
        // Seeding a row before launch sends the splash down the path that shows no dialog.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).insertLang("Bengali");
        SplashScreenActivity splash = SplashScreenActivityTest.launch();

        // Building from the intent the splash started, not a fresh one, tests the hand-over the
        // way the app performs it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();

        assertEquals("Bengali", ((TextView) main.findViewById(R.id.language)).getText().toString());
    }
}
