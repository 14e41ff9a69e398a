package com.landerel.common;

import android.Manifest;
import android.Manifest.permission;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.managers.Logging.LogEntry;
import com.landerel.managers.Logging.LogManager;
import com.landerel.managers.Logging.LogManager.LogOutputDetail;
import com.landerel.managers.Logging.LogManager.LogType;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LogViewerActivity extends AppCompatActivity {
    // Constants
    private static final String TAG = LogViewerActivity.class.getName();
    // Permissions request codes
    private static final int PERMISSIONS_REQUEST_FILE_ACCESS = 480;
    /**
     * Read once in onCreate. It is the log manager's own list, so each filter change also shows
     * the entries written since, and Clear empties it.
     */
    ArrayList<LogEntry> logEntries = null;
    private Thread.UncaughtExceptionHandler previousExceptionHandler = null;
    private Thread.UncaughtExceptionHandler activityExceptionHandler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_content_log_viewer);

        // Catch unhandled exceptions
        previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        activityExceptionHandler = new UnhandledExceptionCatcher(this);
        Thread.setDefaultUncaughtExceptionHandler(activityExceptionHandler);
        LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogType.LogTypeInfo, "LogViewerActivity created"));
        ((RadioButton)this.findViewById(R.id.logViewerOptionInfo)).setChecked(true);
        logEntries = LogManager.getSharedManager(this).getEntries();

        // Sort, filter, and format events into proper display ordering
        ArrayList<String> sortedLogEntries = sortLogEntries();

        // Setup the entries layout to fill up data
        LinearLayout listedLogEntries = (LinearLayout)this.findViewById(R.id.logEntryLayout);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Only starts a permission request; the list below is filled whether or not access is
        // granted.
        checkFilePermission();
        View logEntryLine;
        for(String line : sortedLogEntries){
            // Inflating with a null parent means the layout params on the entry layout's root are
            // ignored.
            logEntryLine = inflater.inflate(R.layout.layout_log_entry, null);
            ((TextView)logEntryLine.findViewById(R.id.logEntryDescriptionLine)).setText(line);
            listedLogEntries.addView(logEntryLine);
        }
    }

    public void onCloseButtonClicked(View v){
        this.finish();
    }

    public void onClearButtonClicked(View v){
        LinearLayout listedLogEntries = (LinearLayout)this.findViewById(R.id.logEntryLayout);
        LogManager.getSharedManager(this).clearLogs();
        listedLogEntries.removeAllViews();
    }

    public void onEmailButtonClicked(View v){
        try{
            // Create the intent
            Intent mailer = new Intent(Intent.ACTION_SENDTO);
            String recipients = "support@helpdesk.example";
            DateFormat timeFormatter = DateFormat.getTimeInstance(DateFormat.MEDIUM);
            Uri attachment;
            // The attachment is a file in the external storage root, which is why file permissions
            // are requested when this screen opens.
            attachment = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "HirehandyLog.txt"));
            mailer.setType("text/plain");
            mailer.putExtra(Intent.EXTRA_SUBJECT, "InstantHandz (Android) Log " + timeFormatter.format(new Date()));
            // ACTION_SENDTO with a mailto address limits the chooser to apps that handle email.
            mailer.setData(Uri.parse("mailto:" + recipients));
            mailer.putExtra(Intent.EXTRA_STREAM, attachment);
            mailer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mailer.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Launch the email activity
            startActivity(Intent.createChooser(mailer, "Send email..."));
            LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogType.LogTypeUserAction, "User initiating log e-mail request"));
        } catch (Exception e){
            // Any failure while building or launching the intent is recorded as an error log entry
            // and the user is shown a short message.
            LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogType.LogTypeError, "Encountered exception attempting to export log: " + e.toString()));
            Toast.makeText(this, "Unable to export the log.", Toast.LENGTH_LONG).show();
        }
    }

    public void onRadioButtonClicked(View v){
        // Is the button now checked?
        boolean checked = ((RadioButton) v).isChecked();

        // Only the newly checked option re-renders the list; each redraw removes all rows first.
        if(checked){
            // Sort, filter, and format events into proper display ordering
            ArrayList<String> sortedLogEntries = sortLogEntries();

            // Setup the entries layout to fill up data
            LinearLayout listedLogEntries = (LinearLayout)this.findViewById(R.id.logEntryLayout);

            // First clear the currently listed entries
            listedLogEntries.removeAllViews();

            LayoutInflater inflater = LayoutInflater.from(this);
            View logEntryLine;
            for(String line : sortedLogEntries){
                logEntryLine = inflater.inflate(R.layout.layout_log_entry, null);
                ((TextView)logEntryLine.findViewById(R.id.logEntryDescriptionLine)).setText(line);
                listedLogEntries.addView(logEntryLine);
            }
        }
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onDestroy(){
        if (Thread.getDefaultUncaughtExceptionHandler() == activityExceptionHandler) {
            Thread.setDefaultUncaughtExceptionHandler(previousExceptionHandler);
        }
        activityExceptionHandler = null;
        super.onDestroy();
    }

    /**
     * Returns true only when read and write access are both already granted. It returns false
     * whenever a request was started, because the user's answer arrives later.
     */
    public boolean checkFilePermission(){
        String FILESYSTEM_PERMISSIONS[] = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // Do we already have read and write access to external storage?
        if ((ContextCompat.checkSelfPermission(this, permission.READ_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED)
            && (ContextCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED)){
            // We already have permission to access the resource
            LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogType.LogTypeInfo, "Already have file permissions."));
            return true;
        }
        else{
            // Determine if a rationale explanation is necessary
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission.READ_EXTERNAL_STORAGE)) {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.request_file_permission_title)
                        .setMessage(R.string.request_file_permission_message)
                        .setPositiveButton(R.string.request_permission_accept_button_title, new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Request the permissions once the rationale is accepted
                                ActivityCompat.requestPermissions(LogViewerActivity.this,
                                        FILESYSTEM_PERMISSIONS, PERMISSIONS_REQUEST_FILE_ACCESS);
                            }
                        })
                        .create()
                        .show();
            }
            else{
                // Just ask immediately
                ActivityCompat.requestPermissions(LogViewerActivity.this,
                        FILESYSTEM_PERMISSIONS, PERMISSIONS_REQUEST_FILE_ACCESS);
            }
        }

        return false;
    }

    /**
     * Helper method to sort and filter the available log events
     * @return  An ArrayList of Strings suitable for populating the log entry list.
     */
    private ArrayList<String> sortLogEntries(){
        ArrayList<String> sortedLogEntries = new ArrayList<String>();
        RadioButton errorsOnlyOption = (RadioButton)this.findViewById(R.id.logViewerOptionError);
        RadioButton communicationsOnlyOption = (RadioButton)this.findViewById(R.id.logViewerOptionCommunications);
        RadioButton allEventsOption = (RadioButton)this.findViewById(R.id.logViewerOptionInfo);

        // Inserting at index 0 reverses the manager's order, so the last entry returned is shown
        // first. The options are tested in this order, and the first checked one decides the
        // filter.
        for(LogEntry entry : logEntries){
            // Check if the user want's info/verbose, communications, or errors only
            if(allEventsOption.isChecked()){
                // Show verbose entries -- just add every log entry
                sortedLogEntries.add(0, LogManager.getSharedManager(this).formatLogEntry(entry, LogOutputDetail.logOutputVerbose));
            }
            else if(communicationsOnlyOption.isChecked()){
                // User has requested communications only, filter by errors, network communications and notifications
                if((entry.logType == LogType.LogTypeError) || (entry.logType == LogType.LogTypeNetworkCommunication) || (entry.logType == LogType.LogTypeNotification)){
                    sortedLogEntries.add(0, LogManager.getSharedManager(this).formatLogEntry(entry, LogOutputDetail.logOutputVerbose));
                }
            }
            else if(errorsOnlyOption.isChecked()){
                // Filter by only error events
                if(entry.logType == LogType.LogTypeError){
                    sortedLogEntries.add(0, LogManager.getSharedManager(this).formatLogEntry(entry, LogOutputDetail.logOutputVerbose));
                }
            }
        }

        return sortedLogEntries;
    }
}
