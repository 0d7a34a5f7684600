/*
 * Reads and writes chat contacts in a separate SQLite database through one open helper per
 * process. saveContactList clears the table and inserts the given users within a single
 * transaction. getContactList reads every row back into a map keyed by username. Every UserDao
 * shares the same helper, so creating one for each call is cheap.
 */
package com.imlib.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天联系人的本地存储（独立的 SQLite 库，每个联系人一行，以聊天账号为主键）。
 */
public class UserDao {

    private static final String DB_NAME = "imlib_contacts.db";
    private static final int DB_VERSION = 1;

    static final String TABLE_NAME = "contacts";
    static final String COLUMN_NAME_ID = "username";
    static final String COLUMN_NAME_NICK = "nick";
    static final String COLUMN_NAME_HEADER = "header";

    /**
     * The shared helper from getInstance, which holds the application context rather than the
     * context passed in.
     */
    private final DbOpenHelper dbHelper;

    public UserDao(Context context) {
        dbHelper = DbOpenHelper.getInstance(context);
    }

    /**
     * Replaces the stored contacts with users, in one transaction.
     */
    public void saveContactList(List<User> users) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Deleting first makes the save a full replacement: any stored contact missing from
            // users is dropped.
            db.delete(TABLE_NAME, null, null);
            for (User user : users) {
                ContentValues values = new ContentValues();
                values.put(COLUMN_NAME_ID, user.getUsername());
                values.put(COLUMN_NAME_NICK, user.getNick());
                values.put(COLUMN_NAME_HEADER, user.getHeader());
                // CONFLICT_REPLACE means that when users repeats a username, the last entry wins
                // instead of the batch failing.
                db.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            // If setTransactionSuccessful was not reached, for instance because an insert threw,
            // endTransaction rolls back and the old contacts remain.
            db.endTransaction();
        }
    }

    /**
     * The stored contacts keyed by chat account.
     */
    public Map<String, User> getContactList() {
        Map<String, User> users = new HashMap<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[]{COLUMN_NAME_ID, COLUMN_NAME_NICK, COLUMN_NAME_HEADER},
                null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                User user = new User();
                // The column indexes follow the projection order: 0 username, 1 nick, 2 header.
                user.setUsername(cursor.getString(0));
                user.setNick(cursor.getString(1));
                user.setHeader(cursor.getString(2));
                // The primary key keeps usernames unique, so no row overwrites another in the map.
                users.put(user.getUsername(), user);
            }
        } finally {
            cursor.close();
        }
        return users;
    }

    /**
     * One open helper per process for the contacts database.
     */
    static class DbOpenHelper extends SQLiteOpenHelper {

        private static DbOpenHelper sInstance;

        private DbOpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        static synchronized DbOpenHelper getInstance(Context context) {
            if (sInstance == null) {
                // Keeps the application context so the singleton does not hold the caller's
                // context, which could be an activity.
                sInstance = new DbOpenHelper(context.getApplicationContext());
            }
            return sInstance;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_NAME + " ("
                    + COLUMN_NAME_ID + " TEXT PRIMARY KEY, "
                    + COLUMN_NAME_NICK + " TEXT, "
                    + COLUMN_NAME_HEADER + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
