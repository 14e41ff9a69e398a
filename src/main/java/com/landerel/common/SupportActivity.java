package com.landerel.common;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.landerel.R;
import com.landerel.managers.Logging.LogEntry;
import com.landerel.managers.Logging.LogManager;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

/**
 * Screen for exporting the app log by email. It asks for external storage permissions on creation.
 */
public class SupportActivity extends AppCompatActivity {
    private static final String TAG = "Cannot invoke method length() on null object";

    //region Private constants
    private static final int PERMISSIONS_REQUEST_FILE_ACCESS = 480;
    //endregion

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the content view layout for the activity
        setContentView(R.layout.activity_support);

        // Always request file permissions if we don't already have them - we need this to export the logs...
        this.checkFilePermission();

        // Mark this as important...
        LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogManager.LogType.LogTypeInfo, "SupportActivity created"));
    }

    /**
     * Called when the Email Logs button is clicked in this activity's main layout
     * @param v The view probably not needed
     */
    public void onEmailButtonClicked(View v) {
        try {

            // Build the Intent
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);

            // Get the time...
            DateFormat mediumDateFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM);

            // Build the name of the log file...
            File logFile = new File(Environment.getExternalStorageDirectory(), "HirehandyLog.txt");

            // Get the URI for the file
            Uri logFileURI = Uri.fromFile(logFile);

            Log.e(TAG, "onEmailButtonClicked: "+logFile );

            // Set the type - it's plain text of course...
            emailIntent.setType("text/plain");

            // Build the subject - log name plus time
            String subject = "Hirehandy(Android)Log "+mediumDateFormat.format(new Date());
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

            emailIntent.setData(Uri.parse("mailto:support@helpdesk.example"));

            // Add the file...
            emailIntent.putExtra(Intent.EXTRA_STREAM, logFileURI);

            // Add some flags. this allow the receiving app to load the stream...
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Launch the email chooser activity...
            startActivity(Intent.createChooser(emailIntent, "Send email..."));

            // This is logged only if startActivity returned without throwing.
            LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogManager.LogType.LogTypeUserAction, "User initiating log e-mail request"));

        } catch (Exception e) {

            // Any failure while building or launching the intent is written to the log and the
            // user is shown a short message.
            LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogManager.LogType.LogTypeError, "Encountered exception attempting to export log: " + e.toString()));
            Toast.makeText(this, "Unable to export the log.", Toast.LENGTH_LONG).show();

        }
}

    /**
     * This will attempt to check for file access permissions - If acquired, you can use files in the SDK and on external storage....
     * @return True if access already permitted
     */
    public boolean checkFilePermission() {

        final String[] FILESYSTEM_PERMISSIONS = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {

            // Duh...Got necessary permissions...
            LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogManager.LogType.LogTypeInfo, "Already have file permissions."));

        } else {

            // Crap, need to go get permission...
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

                // This is the "Refused permissions, but OK to ask again" path
                new AlertDialog.Builder(this).setTitle(R.string.request_file_permission_title).setMessage(R.string.request_file_permission_message).setPositiveButton(R.string.request_permission_accept_button_title, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(SupportActivity.this, FILESYSTEM_PERMISSIONS, PERMISSIONS_REQUEST_FILE_ACCESS);
                    }
                }).create().show();

            } else {

                // OK, initial request mode...
                ActivityCompat.requestPermissions(this, FILESYSTEM_PERMISSIONS, PERMISSIONS_REQUEST_FILE_ACCESS);

            }

            return false;

        }

        return true;

    }
}
