/*
 * Holds one log record (source as text, type, message, creation time) and prints it as a localized
 * timestamp followed by the message.
 */
package com.landerel.managers.Logging;

import java.text.DateFormat;
import java.util.Date;

    public class LogEntry {
        public LogManager.LogType logType;
        public Date eventTime = new Date();
        public String eventSource;
        public String logMessage;

        public LogEntry(Object eventSource, LogManager.LogType logType , String logMessage) {
            // A null source throws here, because toString is called immediately.
            this.eventSource = eventSource.toString();
            this.logType = logType;
            this.logMessage = logMessage;
        }

        public String toString() {
            return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG).format(this.eventTime) + " " + this.logMessage;
        }
    }
