/*
 * Shows the splash layout, then after a delay reads the saved language from the database. If none
 * is saved, a single-choice dialog of four names lets the user pick one, which is stored. Either
 * way the name goes to callmainacti, which writes it to shared preferences, opens MainActivity and
 * closes this screen. The delayed runnable, the dialog callbacks and callmainacti share db and
 * checkedItem, and db must be set by the runnable before callmainacti closes it.
 */
package com.dortaria.universal;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

import com.dortaria.universal.db.DatabaseHelper;

public class SplashScreenActivity extends Activity {


    /**
     * Index into the four-name list, written by the dialog's item clicks and read by OK; it starts
     * at 0, so pressing OK without a click stores English.
     */
    private int checkedItem = 0;
    private DatabaseHelper db;
    private final Handler handler = new Handler();
    /**
     * Kept in a field so onStop can cancel this exact pending post and onRestart can post it
     * again.
     */
    private Runnable languageCheck;
    /**
     * Name of the private preferences file that callmainacti writes the "language" key into.
     */
    String MY_LANG_CHOOSE="langchoose";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);

        // Runs once, 2000 ms after creation (or after a return, if the splash was left before),
        // on the main thread's looper, so the splash layout stays visible for two seconds before
        // any language check or dialog.
        handler.postDelayed(languageCheck = () -> {
            db = new DatabaseHelper(getApplicationContext());
            String choose = db.GetLangs();
            // Null means no language has been stored yet, so the user is asked; any stored value
            // skips the dialog.
            if (choose == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SplashScreenActivity.this);
                builder.setTitle("Choose your Language");
                String[] lang = new String[4];
                lang[0] = "English";
                lang[1] = "Bengali";
                lang[2] = "Hindi";
                lang[3] = "Malayalam";
                // The which index matches the lang array order, so picking "Hindi" (index 2) sets
                // checkedItem to 2.
                builder.setSingleChoiceItems(lang, checkedItem, (dialog, which) -> {
                    switch (which) {
                        case 0:
                            checkedItem = 0;
                            break;
                        case 1:
                            checkedItem = 1;
                            break;
                        case 2:
                            checkedItem = 2;
                            break;
                        case 3:
                            checkedItem = 3;
                            break;

                    }

                });
                builder.setPositiveButton("OK", (dialog, which) -> {
                    if (checkedItem == 0) {

                        db.insertLang("English");
                        callmainacti("English");

                    } else if (checkedItem == 1) {
                        db.insertLang("Bengali");
                        callmainacti("Bengali");


                    } else if (checkedItem == 2) {
                        db.insertLang("Hindi");
                        callmainacti("Hindi");


                    } else if (checkedItem == 3) {
                        db.insertLang("Malayalam");
                        callmainacti("Malayalam");


                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();


            } else {
                // A stored name other than these four matches no branch, so nothing further
                // happens and the splash stays on screen.
                if (choose.equals("English")) {
                    callmainacti("English");

                } else if (choose.equals("Malayalam")) {
                    callmainacti("Malayalam");
                } else if (choose.equals("Hindi")) {
                    callmainacti("Hindi");
                } else if (choose.equals("Bengali")) {
                    callmainacti("Bengali");
                }

            }
        }, 2000);


    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving within the two-second delay cancels the check, so no dialog or navigation fires
        // while the screen is hidden.
        handler.removeCallbacks(languageCheck);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // db is set when the check runs, so while it is null the check is still to come
        if (db == null) handler.postDelayed(languageCheck, 2000);
    }

    /**
     * Saves str with apply(), which writes in the background, then starts MainActivity and calls
     * finish() so Back does not return to the splash.
     */
    private void callmainacti(String str) {
        SharedPreferences setlang=getSharedPreferences(MY_LANG_CHOOSE,MODE_PRIVATE);
        SharedPreferences.Editor setlang_edit=setlang.edit();
        setlang_edit.putString("language",str);
        setlang_edit.apply();
        startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
        db.close();
        finish();
    }

}
