/*
 * Stores chosen language strings in one SQLite table whose schema and names come from langs.
 * SQLiteOpenHelper calls onCreate on first open and onUpgrade when DATABASE_VERSION rises. The
 * other methods open the database on demand to insert a row, read one row by id, read all rows,
 * read the language of the last row returned, or rewrite a row's language by id. insertLang and
 * getAllLangs close the database after use, and GetLangs keeps the last value it read in the
 * shared language field.
 */
package com.dortaria.universal.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, which here
     * removes every stored row.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "langs_db";
    /**
     * Holds the value from the most recent GetLangs scan and keeps it between calls.
     */
    String language;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    
    @Override
    public void onCreate(SQLiteDatabase db) {
        
        db.execSQL(langs.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The upgrade discards saved languages instead of migrating them, and onCreate then
        // rebuilds an empty table.
        db.execSQL("DROP TABLE IF EXISTS " + langs.TABLE_NAME);

        // Create tables again
        onCreate(db);
    }


    /**
     * Returns the new row id, or -1 if the insert fails, as SQLiteDatabase.insert reports.
     */
    public long insertLang(String langchooser) {
        // get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(langs.COLUMN_LANG, langchooser);

        // insert row
        long id = db.insert(langs.TABLE_NAME, null, values);



        // close db connection
        db.close();

        // return newly inserted row id
        return id;
    }
    

    /**
     * Yields null when no row has this id; otherwise it copies the id and language into a new
     * langs.
     */
    public langs getLang(long id) {
        // get readable database as we are not inserting anything
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(langs.TABLE_NAME,
                new String[]{langs.COLUMN_ID, langs.COLUMN_LANG},
                langs.COLUMN_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);

        // no row has this id
        if (cursor != null && !cursor.moveToFirst()) {
            cursor.close();
            return null;
        }

        // prepare langs object
        langs lang = new langs(
                cursor.getInt(cursor.getColumnIndex(langs.COLUMN_ID)),
                cursor.getString(cursor.getColumnIndex(langs.COLUMN_LANG)));

        // close the cursor
        cursor.close();

        return lang;
    }



    public String GetLangs() {

        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT language FROM " + langs.TABLE_NAME;
        Cursor cursor = db
                .rawQuery(selectQuery, null);
        try {

            // Each row overwrites language, so with rows "en" then "fr" the result is "fr".
            if (cursor.moveToFirst()) {

                do {

                    language = cursor.getString(cursor.getColumnIndex(langs.COLUMN_LANG));

                }  while (cursor.moveToNext());

                return language;


            }


        }catch (Exception e)
        {
            // A failure is returned as the exception's text, so callers cannot tell it apart from
            // a stored language.
            return e.toString();
        } finally {
            cursor.close();
        }
        // Reached when the table is empty; the result is then null if no row was ever read, or
        // else the value left by an earlier call.
        return language;

    }
    public List<langs> getAllLangs() {
        List<langs> langList = new ArrayList<>();

        // Select All Query
        String selectQuery = "SELECT  * FROM " + langs.TABLE_NAME;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                langs lang = new langs();
                lang.setId(cursor.getInt(cursor.getColumnIndex(langs.COLUMN_ID)));
                lang.setLang(cursor.getString(cursor.getColumnIndex(langs.COLUMN_LANG)));


                langList.add(lang);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // close db connection
        db.close();

        // return  list
        return langList;
    }


    /**
     * Returns the number of rows changed, which is 0 when no row has this lang's id.
     */
    public int updateLang(langs lang) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(langs.COLUMN_LANG, lang.getLang());


        // updating row
        return db.update(langs.TABLE_NAME, values, langs.COLUMN_ID + " = ?",
                new String[]{String.valueOf(lang.getId())});
    }

}
