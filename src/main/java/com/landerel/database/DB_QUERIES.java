/*
 * Builds the two CREATE TABLE statements that DataBase's open helper runs when the database file
 * is first created.
 */
package com.landerel.database;

public class DB_QUERIES {

    /**
     * Chat table: an integer _id primary key plus nine TEXT columns, with no unique constraint, so
     * repeated identical rows are accepted.
     */
    static String chatListApiData(){
        String create_table = "create table "+ DB_PARAMS.TABLES.chatListTable+" (_id INTEGER PRIMARY KEY ,"+ DB_PARAMS.COLUMNS.chatListColumn.sender_id
                +" TEXT,"+ DB_PARAMS.COLUMNS.chatListColumn.chat_id+" TEXT,"+ DB_PARAMS.COLUMNS.chatListColumn.time_stamp+" TEXT,"+ DB_PARAMS.COLUMNS.chatListColumn.chat_message+" TEXT,"
                + DB_PARAMS.COLUMNS.chatListColumn.receiver_name+" TEXT,"+ DB_PARAMS.COLUMNS.chatListColumn.receiver_profile_pic+" TEXT,"+ DB_PARAMS.COLUMNS.chatListColumn.sender_profile_pic+" TEXT,"+
                DB_PARAMS.COLUMNS.chatListColumn.receiver_id+" TEXT,"+ DB_PARAMS.COLUMNS.chatListColumn.sender_name+" TEXT"+")";
        return create_table;
    }
    /**
     * Amount table: an integer _id primary key plus four TEXT columns, so amount is stored and
     * returned as text, not as a number.
     */
    static String amountData(){
        String create_table = "create table "+ DB_PARAMS.TABLES.amountTable+" (_id INTEGER PRIMARY KEY ,"+ DB_PARAMS.COLUMNS.amountColumn.booking_id
                +" TEXT,"+ DB_PARAMS.COLUMNS.amountColumn.user_id+" TEXT,"+ DB_PARAMS.COLUMNS.amountColumn.amount+" TEXT,"+ DB_PARAMS.COLUMNS.amountColumn.time+" TEXT"+")";
        return create_table;
    }


}
