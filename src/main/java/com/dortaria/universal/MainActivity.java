/*
 * Fills the screen's language label once, in onCreate, from the shared preferences file named by
 * MY_LANG_CHOOSE.
 */
package com.dortaria.universal;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The main screen: shows the language that SplashScreenActivity saved under "language" in the
 * "langchoose" preferences.
 */
public class MainActivity extends Activity {

    String MY_LANG_CHOOSE="langchoose";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TextView language = findViewById(R.id.language);
        // When nothing has been saved, the default null reaches setText, so the label shows as
        // empty.
        language.setText(getSharedPreferences(MY_LANG_CHOOSE, MODE_PRIVATE).getString("language", null));
    }

}
