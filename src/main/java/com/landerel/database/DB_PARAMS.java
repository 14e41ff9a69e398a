/*
 * Constant names for the local SQLite store: the database file name and schema version, two table
 * names and each table's column names, used by DB_QUERIES to build create statements and by
 * DataBase for every read and write.
 */
package com.landerel.database;

public interface DB_PARAMS {

    interface ids {
        String DB_NAME = "instanthandz_db";
        /**
         * Passed to the open helper; SQLiteOpenHelper calls onUpgrade only when this number rises
         * above the version stored in an existing database file.
         */
        int DB_VERSION = 1 ;
    }

    interface TABLES{
        String chatListTable = "chatListTable";
        String amountTable = "amountTable";
    }

    interface COLUMNS{

        interface chatListColumn{
            String sender_id = "sender_id";
            String chat_id="chat_id";
            String time_stamp="time_stamp";
            String chat_message="chat_message";
            String receiver_name="receiver_name";
            String receiver_profile_pic="receiver_profile_pic";
            String sender_profile_pic="sender_profile_pic";
            String receiver_id="receiver_id";
            String sender_name="sender_name";
        }
        interface amountColumn{
            String booking_id="booking_id";
            String user_id="user_id";
            String amount="amount";
            String time="time";
        }
    }
}
