/*
 * Opens the version-1 "coupons.db" SQLite file, which holds one coupons table with six required
 * text columns, and can empty that table.
 */
package com.almevia.chineoapp.Utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CouponDatabaseHelper extends SQLiteOpenHelper {

    public CouponDatabaseHelper(Context context) {
        super(context, "coupons.db", null, 1);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE coupons ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "couponcode TEXT NOT NULL,"
                + "couponimage TEXT NOT NULL,"
                + "domains TEXT NOT NULL,"
                + "favicon TEXT NOT NULL,"
                + "shopurl TEXT NOT NULL,"
                + "textbody TEXT NOT NULL);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and all of its rows before recreating it.
        db.execSQL("DROP TABLE IF EXISTS coupons");
        onCreate(db);
    }

    public void clearCoupons(){
        SQLiteDatabase db = getWritableDatabase();
        // This removes every row but keeps the table, and AUTOINCREMENT keeps counting ids up from
        // the highest one used.
        db.execSQL("DELETE FROM coupons");
        db.close();
    }
}
