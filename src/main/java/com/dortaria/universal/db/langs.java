/*
 * Defines the name, column names and CREATE TABLE statement of the langs table that DatabaseHelper
 * uses, and holds one row's id and language text.
 */
package com.dortaria.universal.db;

public class langs {
    public static final String TABLE_NAME = "langs";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_LANG = "language";


    /**
     * Stays zero until it is set; ids from the AUTOINCREMENT column start at 1.
     */
    private int id;
    /**
     * Holds the language column value, which getLang and setLang read and write.
     */
    private String langchooser;
    // Create table SQL query
    public static final String CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + "("
                    + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + COLUMN_LANG + " TEXT"
                    + ")";
    public langs() {
    }

    public langs(int id, String lang) {


        this.id = id;
        this.langchooser = lang;


    }


    public int getId() {
        return id;
    }

    public String getLang() {
        return langchooser;
    }


    public void setLang(String lang) {
        this.langchooser = lang;
    }
    public void setId(int id) { this.id = id; }


}
