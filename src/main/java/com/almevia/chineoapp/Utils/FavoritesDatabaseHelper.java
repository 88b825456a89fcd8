/*
 * Keeps one process-wide helper for the version-1 "favorites.db". Its favorites table stores a
 * domain and a URL per row, plus a creation time that SQLite fills in.
 */
package com.almevia.chineoapp.Utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FavoritesDatabaseHelper extends SQLiteOpenHelper {
    private static FavoritesDatabaseHelper instance;

    private FavoritesDatabaseHelper(Context context) {
        super(context, "favorites.db", null, 1);
    }

    public static FavoritesDatabaseHelper getInstance(Context context){
        if(instance == null){
            // Storing the application context rather than the caller's keeps this long-lived
            // instance from holding on to one Activity.
            instance = new FavoritesDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }



    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE favorites ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "domains TEXT NOT NULL,"
                + "urls TEXT NOT NULL,"
                + "timestamp TIMESTAMP DEFAULT CURRENT_TIMESTAMP);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every saved favorite.
        db.execSQL("DROP TABLE IF EXISTS favorites");
        onCreate(db);
    }
}
