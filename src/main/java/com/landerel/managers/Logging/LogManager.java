/*
 * Keeps one shared logger that formats LogEntry objects and can print them to standard output or
 * append them to a text file on external storage, while every entry passed to writeLog is also
 * kept in memory. getSharedManager creates the instance on first use, and writeLog picks its
 * outputs from a bit mask. A background AsyncTask writes the file lines; while one task runs, new
 * lines wait in a synchronized queue that the task drains after its own line. onPostExecute then
 * clears the busy flag so the next write starts a new task. Each task also trims the file once it
 * grows past a size limit.
 */
package com.landerel.managers.Logging;

import android.os.AsyncTask;
import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

import com.landerel.managers.ConfigurationManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

    public class LogManager {
        public static final int logEntryDestinationDebugConsole = 255;
        /**
         * Destinations are bit flags combined with OR, so logEntryDestinationAll equals 1|2|4.
         */
        public static final int logEntryDestinationConsole = 1;
        public static final int logEntryDestinationLocalFile = 2;
        public static final int logEntryDestinationRemoteService = 4;
        public static final int logEntryDestinationAll = 7;
        private static LogManager singletonInstance;
        private Timer serverBatchSendTimer = null;
        private String appVersion = null;
        private FragmentActivity callingActivity = null;
        private ArrayList<LogEntry> logEntries = new ArrayList();
        private ArrayList<String> debugConsoleLogEntries = new ArrayList();
        /**
         * True from when a file task starts until its onPostExecute runs on the main thread;
         * writeLog uses it to choose between starting a task and queueing.
         */
        private boolean writingLog = false;
        /**
         * Holds lines waiting for the running task; writeLog and the task both lock on the list
         * itself.
         */
        private ArrayList<String> writeQueue = new ArrayList();
        private File localLogFile;

        private LogManager(FragmentActivity caller) {
            // The path is fixed at first construction and does not change afterwards.
            this.localLogFile = new File(Environment.getExternalStorageDirectory(), "HirehandyLog.txt");

            try {
                this.callingActivity = caller;
                // On any failure the exception is only printed and appVersion stays null, so
                // verbose output then reads "App Version: null".
                this.appVersion = caller.getPackageManager().getPackageInfo(this.callingActivity.getPackageName(), 0).versionName;
            } catch (Exception e) {
                System.out.println(e.toString());
            }

        }

        public static LogManager getSharedManager(FragmentActivity caller) {
            if (singletonInstance == null) {
                singletonInstance = new LogManager(caller);
            }

            // Later callers replace the stored activity, but appVersion and the file path still
            // come from the first caller.
            singletonInstance.callingActivity = caller;
            return singletonInstance;
        }

        public ArrayList<LogEntry> getEntries() {
            // Returns the live list, so changes the caller makes affect the manager's own record.
            return this.logEntries;
        }

        public void writeLog(LogEntry theEntry) {
            // Destination 3 is console (1) plus local file (2); the remote service flag is not
            // set.
            this.writeLog(theEntry, 3, ConfigurationManager.defaultLogOutputDetail);
        }

        public void writeLog(LogEntry theEntry, int destination, LogOutputDetail outputDetail) {
            String text = this.formatLogEntry(theEntry, outputDetail);
            if ((destination & 1) == 1) {
                System.out.println(text);
            }

            if ((destination & 2) == 2) {
                if (!this.writingLog) {
                    this.writingLog = true;
                    (new LogManager.writeLogAsyncTask(text)).execute(new Void[0]);
                } else {
                    synchronized (this.writeQueue) {
                        this.writeQueue.add(text);
                    }
                }
            }

            // Kept in memory whatever the destination, even 0, until clearLogs runs.
            this.logEntries.add(theEntry);
        }

        public void writeDebugConsole(LogEntry theEntry) {
            // Only the message text is stored, without the time or source.
            this.debugConsoleLogEntries.add(theEntry.logMessage);
        }

        public String formatLogEntry(LogEntry theEntry, LogOutputDetail outputDetail) {
            if (outputDetail == LogOutputDetail.logOutputSimple) {
                return theEntry.logMessage;
            } else {
                // Any other detail value, including null, yields an empty string. Verbose output
                // is the MEDIUM date and LONG time, the message, then "   Origin: " plus the
                // source and " App Version: " plus the version.
                return outputDetail == LogOutputDetail.logOutputVerbose ? DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG).format(theEntry.eventTime) + " " + theEntry.logMessage + "   Origin: " + theEntry.eventSource + " App Version: " + this.appVersion : "";
            }
        }

        public void clearLogs() {
            // Only the in-memory entries are cleared; the debug list, queue and file stay as they
            // are.
            this.logEntries.clear();
        }

        private void setupBatchLogTimer() {
            // Cancelling the old timer first leaves only one repeating schedule; the new task
            // fires after 30 seconds and then every 30 seconds.
            if (this.serverBatchSendTimer != null) {
                this.serverBatchSendTimer.cancel();
            }

            this.serverBatchSendTimer = new Timer();
            this.serverBatchSendTimer.scheduleAtFixedRate(new TimerTask() {
                public void run() {
                    LogManager.this.postBatchLogsToServer();
                }
            }, 30000L, 30000L);
        }

        private void postBatchLogsToServer() {
        }

        public static enum LogOutputDetail {
            logOutputSimple,
            logOutputVerbose;

            private LogOutputDetail() {
            }
        }

        public static enum LogType {
            LogTypeError,
            LogTypeNetworkCommunication,
            LogTypeNotification,
            LogTypeUserAction,
            LogTypeInfo;

            private LogType() {
            }
        }

        private class writeLogAsyncTask extends AsyncTask<Void, Void, Void> {
            String message;
            /**
             * Counts the lines this run appended, so the same number can later be dropped from the
             * head of an oversized file; it stays 0 if writing fails before it is set.
             */
            int linesWritten;

            public writeLogAsyncTask(String writeMessage) {
                this.message = writeMessage;
            }

            protected Void doInBackground(Void... params) {
                FileOutputStream outStream = null;

                try {
                    outStream = new FileOutputStream(LogManager.this.localLogFile, true);
                    outStream.write(this.message.getBytes());
                    outStream.write(10);
                    // The queue is drained and cleared under its lock, so writeLog cannot add a
                    // line in between; queued lines follow this task's own line in insertion
                    // order.
                    synchronized (LogManager.this.writeQueue) {
                        if (LogManager.this.writeQueue.size() > 0) {
                            for (int queueCounter = 0; queueCounter < LogManager.this.writeQueue.size(); ++queueCounter) {
                                outStream.write(LogManager.this.writeQueue.get(queueCounter).getBytes());
                                outStream.write(10);
                            }
                        }

                        this.linesWritten = LogManager.this.writeQueue.size() + 1;
                        LogManager.this.writeQueue.clear();
                    }
                } catch (Exception e) {
                    System.out.println(e.toString());
                } finally {
                    try {
                        outStream.close();
                    } catch (Exception e) {
                        System.out.println(e.toString());
                    }

                }

                BufferedReader bufReader = null;
                FileReader fileReader = null;

                try {
                    File file = new File(Environment.getExternalStorageDirectory(), "HirehandyLog.txt");
                    // Trimming starts only once the file exceeds 8,000,000 bytes.
                    if (file.length() > 8000000L) {
                        fileReader = new FileReader(file);
                        bufReader = new BufferedReader(fileReader);
                        StringBuffer stringBuffer = new StringBuffer();

                        String line;
                        while ((line = bufReader.readLine()) != null) {
                            stringBuffer.append(line).append("\n");
                        }

                        // Rewrite the oversized file, dropping as many leading lines as were just appended
                        String[] lines = stringBuffer.toString().split("\n");
                        outStream = new FileOutputStream(file, false);
                        String[] lineArray = lines;
                        int lineCount = lines.length;

                        for (int lineIndex = 0; lineIndex < lineCount; ++lineIndex) {
                            String rawLine = lineArray[lineIndex];
                            // The post-decrement skips lines while the counter is positive: with
                            // the task's line plus two queued lines, linesWritten is 3, indexes 0,
                            // 1 and 2 see 3, 2 and 1 and are dropped, and index 3 onward is
                            // written back.
                            if (this.linesWritten-- <= 0) {
                                outStream.write(rawLine.getBytes());
                                outStream.write(10);
                            }
                        }

                        return null;
                    }
                } catch (Exception e) {
                    System.out.println(e.toString());
                } finally {
                    try {
                        if (bufReader != null) {
                            bufReader.close();
                        }
                        if (fileReader != null) {
                            fileReader.close();
                        }
                        if (outStream != null) {
                            outStream.close();
                        }
                    } catch (Exception e) {
                        System.out.println(e.toString());
                    }

                }

                return null;
            }

            protected void onPostExecute(Void result) {
                // Runs on the main thread after doInBackground, so the next writeLog starts a new
                // task instead of queueing.
                LogManager.this.writingLog = false;
            }
        }
    }
