/*
 * Lists every file in the layout folder and maps each ".xml" name to its R.layout id by
 * reflection. Each layout is then inflated inside a newly set-up FragmentActivity. Failures are
 * collected with their deepest cause, so one run reports every layout that fails, not just the
 * first.
 */
package com.landerel.smoke;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.landerel.R;
import com.landerel.host.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** Every layout of src/main/res inflates with the app's theme: its views, classes, resources and attributes exist. */
public class LayoutsTest extends AppTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        // The path is relative to the directory the tests run from; the assert below fails if the
        // folder is missing or empty.
        String[] files = new File("src/main/res/layout").list();
        assertTrue(files != null && files.length > 0);
        List<String> failed = new ArrayList<>();
        for (String file : files) {
            if (!file.endsWith(".xml")) continue;
            // "row_item.xml" becomes "row_item", the name of the R.layout field.
            String name = file.substring(0, file.length() - 4);
            // A fresh fragment activity each: its inflater takes the map <fragment>s some layouts hold.
            ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
            try {
                // Wrapping in the app theme lets theme attributes in the layouts resolve.
                ContextThemeWrapper context = new ContextThemeWrapper(host.get(), R.style.AppTheme);
                LayoutInflater inflater = host.get().getLayoutInflater().cloneInContext(context);
                // The FrameLayout gives the root view layout params without attaching it. A name
                // with no R.layout field throws here and is recorded like any other failure.
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(context), false);
            } catch (Throwable e) {
                // Catching Throwable records errors as well as exceptions. The loop then walks
                // down to the innermost cause.
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                // Records the layout name and the outer error, followed by "<- root cause" when
                // they differ.
                failed.add(name + ": " + e + (cause == e ? "" : " <- " + cause));
            } finally {
                // Each host activity is torn down before the next layout is tried.
                host.pause().stop().destroy();
            }
        }
        assertTrue("layouts that do not inflate:\n" + String.join("\n", failed), failed.isEmpty());
    }
}
