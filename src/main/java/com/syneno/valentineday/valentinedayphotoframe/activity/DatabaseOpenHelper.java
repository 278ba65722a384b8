/*
 * Opens the "all_day.db" database at version 1 through SQLiteAssetHelper, which supplies the file
 * from the app's assets.
 */
package com.syneno.valentineday.valentinedayphotoframe.activity;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseOpenHelper extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "all_day.db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
