/*
 * Wraps a SQLite database holding chat-list rows and per-booking amount rows, with insert, update,
 * read-all and clear operations over the schema named in DB_PARAMS. The constructor opens the
 * database through the inner helper, which creates both tables on first open from the DB_QUERIES
 * statements. The write and read methods each fetch the helper's writable database, while
 * deleteTable uses the handle opened in the constructor. Reads return open cursors that the caller
 * must iterate and close.
 */
package com.landerel.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBase {

    /**
     * Open helper that owns the connection; every method below depends on it, so it is built first
     * in the constructor.
     */
    private DB_DATA db_data;
    public Context context;
    /**
     * Opened once in the constructor; deleteTable runs its statements on this handle, and it is
     * public, so callers can also reach it.
     */
    public SQLiteDatabase db;

    public DataBase(Context context) {
        this.context = context;
        db_data = new DB_DATA(this.context, DB_PARAMS.ids.DB_NAME, null,
                DB_PARAMS.ids.DB_VERSION);
        // Opening here makes the helper run onCreate at construction time if the file is new, so
        // both tables exist before any insert or query.
        db = db_data.getReadableDatabase();
    }

    /**
     * Always appends a new row; nothing checks for an existing row with the same sender, chat and
     * receiver, so keeping one row per conversation needs updateChatTable. The parameter order
     * differs from the column order: sender_name comes before receiver_id.
     */
    public void insertChatTable(String sender_id, String chat_id, String time, String chat_messages, String receiver_name, String receiver_profile_pic, String sender_profile_pic, String sender_name, String receiver_id) {
        SQLiteDatabase sqLiteDatabase = db_data.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB_PARAMS.COLUMNS.chatListColumn.sender_id, sender_id);
        contentValues.put(DB_PARAMS.COLUMNS.chatListColumn.chat_id, chat_id);
        contentValues.put(DB_PARAMS.COLUMNS.chatListColumn.time_stamp, time);
        contentValues.put(DB_PARAMS.COLUMNS.chatListColumn.chat_message,chat_messages);
        contentValues.put(DB_PARAMS.COLUMNS.chatListColumn.receiver_name,receiver_name);
        contentValues.put(DB_PARAMS.COLUMNS.chatListColumn.receiver_profile_pic,receiver_profile_pic);
        contentValues.put(DB_PARAMS.COLUMNS.chatListColumn.sender_profile_pic,sender_profile_pic);
        contentValues.put(DB_PARAMS.COLUMNS.chatListColumn.sender_name,sender_name);
        contentValues.put(DB_PARAMS.COLUMNS.chatListColumn.receiver_id,receiver_id);
        sqLiteDatabase.insert(DB_PARAMS.TABLES.chatListTable, null, contentValues);
    }
    /**
     * Overwrites every column of each row whose sender_id, chat_id and receiver_id all equal the
     * arguments; because the match uses the new values, those three columns keep their values. If
     * no row matches, nothing is written, and the returned row count is discarded, so the caller
     * cannot tell.
     */
    public void updateChatTable(String sender_id, String chat_id, String time, String chat_messages, String receiver_name, String receiver_profile_pic, String sender_profile_pic, String sender_name, String receiver_id) {
        SQLiteDatabase sqLiteDatabase = db_data.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB_PARAMS.COLUMNS.chatListColumn.sender_id, sender_id);
        contentValues.put(DB_PARAMS.COLUMNS.chatListColumn.chat_id, chat_id);
        contentValues.put(DB_PARAMS.COLUMNS.chatListColumn.receiver_id,receiver_id);
        contentValues.put(DB_PARAMS.COLUMNS.chatListColumn.time_stamp, time);
        contentValues.put(DB_PARAMS.COLUMNS.chatListColumn.chat_message,chat_messages);
        contentValues.put(DB_PARAMS.COLUMNS.chatListColumn.receiver_name,receiver_name);
        contentValues.put(DB_PARAMS.COLUMNS.chatListColumn.receiver_profile_pic,receiver_profile_pic);
        contentValues.put(DB_PARAMS.COLUMNS.chatListColumn.sender_profile_pic,sender_profile_pic);
        contentValues.put(DB_PARAMS.COLUMNS.chatListColumn.sender_name,sender_name);
        // where clause for chat list
        sqLiteDatabase.update(DB_PARAMS.TABLES.chatListTable, contentValues, DB_PARAMS.COLUMNS.chatListColumn.sender_id + "=? and "+DB_PARAMS.COLUMNS.chatListColumn.chat_id+"=? and "+DB_PARAMS.COLUMNS.chatListColumn.receiver_id+"=?",
                new String[]{String.valueOf(sender_id), String.valueOf(chat_id), String.valueOf(receiver_id)});
    }

    /**
     * Appends one amount row per call, even when a row with the same booking_id is already stored.
     */
    public void insertAmountTable(String booking_id, String user_id, String amount, String time) {
        SQLiteDatabase sqLiteDatabase = db_data.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB_PARAMS.COLUMNS.amountColumn.booking_id, booking_id);
        contentValues.put(DB_PARAMS.COLUMNS.amountColumn.user_id, user_id);
        contentValues.put(DB_PARAMS.COLUMNS.amountColumn.amount,amount);
        contentValues.put(DB_PARAMS.COLUMNS.amountColumn.time,time);
        sqLiteDatabase.insert(DB_PARAMS.TABLES.amountTable, null, contentValues);
    }
    /**
     * Rewrites all four columns of every row whose booking_id equals the argument; for example, if
     * two rows are stored for booking B, both get the new user_id, amount and time. Nothing is
     * written when no row matches.
     */
    public void updateData(String booking_id, String user_id, String amount, String time) {
        SQLiteDatabase sqLiteDatabase = db_data.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB_PARAMS.COLUMNS.amountColumn.booking_id, booking_id);
        contentValues.put(DB_PARAMS.COLUMNS.amountColumn.user_id, user_id);
        contentValues.put(DB_PARAMS.COLUMNS.amountColumn.amount,amount);
        contentValues.put(DB_PARAMS.COLUMNS.amountColumn.time,time);
        sqLiteDatabase.update(DB_PARAMS.TABLES.amountTable,contentValues,"booking_id = ?",new String[]{booking_id});


    }
    /**
     * Returns every chat row, including _id, in an open cursor that the caller must close; an
     * empty table gives a cursor with zero rows.
     */
    public Cursor getAllData() {
        SQLiteDatabase sqLiteDatabase = db_data.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + DB_PARAMS.TABLES.chatListTable, null);
        return cursor;
    }
        /**
         * Same as getAllData, but for the amount table.
         */
        public Cursor getAmountData() {
            SQLiteDatabase sqLiteDatabase = db_data.getWritableDatabase();
            Cursor cursor = sqLiteDatabase.rawQuery("select * from " + DB_PARAMS.TABLES.amountTable, null);
            return cursor;
    }

    /**
     * Open helper whose constructor ignores the name and version arguments and always passes the
     * DB_PARAMS values to SQLiteOpenHelper.
     */
    private class DB_DATA extends SQLiteOpenHelper {

        public DB_DATA(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, DB_PARAMS.ids.DB_NAME, factory, DB_PARAMS.ids.DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            // Both tables are created in this one pass, and onCreate runs only when the database
            // file does not exist, so tables added here are not created in a file that already
            // exists.
            sqLiteDatabase.execSQL(DB_QUERIES.chatListApiData());
            sqLiteDatabase.execSQL(DB_QUERIES.amountData());
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
            //empty
        }
    }

    /**
     * Removes all rows from both tables but keeps their schema; amount rows are deleted before
     * chat rows.
     */
    public void deleteTable(){
        db.execSQL("delete from "+ DB_PARAMS.TABLES.amountTable);
        db.execSQL("delete from "+ DB_PARAMS.TABLES.chatListTable);
    }


}
