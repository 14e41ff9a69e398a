package com.landerel.app;

import androidx.fragment.app.FragmentActivity;

import com.landerel.managers.Logging.LogEntry;
import com.landerel.managers.Logging.LogManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Writes the crash message and stack trace to the app log, then passes the crash on to the handler
 * that was the default before any catcher was installed.
 */
public class UnhandledExceptionCatcher implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler defaultUEH;

    private FragmentActivity activity = null;


    public UnhandledExceptionCatcher(FragmentActivity act) {
        activity = act;
        // Taken at construction. A catcher that an earlier screen installed is skipped, so
        // catchers never chain to each other or keep earlier screens.
        defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
        if (defaultUEH instanceof UnhandledExceptionCatcher) {
            defaultUEH = ((UnhandledExceptionCatcher) defaultUEH).defaultUEH;
        }
    }

    public void uncaughtException(final Thread t, final Throwable e) {
        String stacktrace = new String();

        for (StackTraceElement s : e.getStackTrace()) {
            stacktrace += s.toString() + '\n';
        }

        LogEntry le = new LogEntry(this, LogManager.LogType.LogTypeError, "App crashed with exception: " + e.toString());
        LogManager.getSharedManager(activity).writeLog(le);

        le = new LogEntry(this, LogManager.LogType.LogTypeError, "App crashed with stacktrace: " + stacktrace);
        LogManager.getSharedManager(activity).writeLog(le);

        // Give the log writes time to finish before handing over to the previous handler
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() { defaultUEH.uncaughtException(t, e); }
        }, 3000);
    }
}
