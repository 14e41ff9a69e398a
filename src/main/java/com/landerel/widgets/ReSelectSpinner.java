/*
 * Extends the AppCompat spinner so its item-selected listener is also called when the selected
 * position has not moved since the last recorded layout, which lets a repeat choice of the same
 * item be reported. All the work happens in onLayout, which compares the current position with
 * lastSelected before handing off to the parent layout.
 */
package com.landerel.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class ReSelectSpinner extends AppCompatSpinner {
    /**
     * Position recorded at the last layout where changed was false; it starts at 0, so the first
     * layout with item 0 selected and a listener set already triggers a call.
     */
    private int lastSelected=0;
    public ReSelectSpinner(Context context) {
        super(context);
    }

    public ReSelectSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReSelectSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {



        // This check runs before lastSelected is refreshed and before super.onLayout, so it
        // compares against the earlier pass; e.g. lastSelected 2 and current position 2 calls
        // onItemSelected with position 2.
        if (this.lastSelected == this.getSelectedItemPosition() &&
                this.getOnItemSelectedListener() != null) {
            // Manually invoke the listener
            this.getOnItemSelectedListener().onItemSelected(
                    this, // parent
                    this.getSelectedView(), // view
                    this.getSelectedItemPosition(), // position
                    this.getSelectedItemId()); // id
        }

        // Only layouts whose bounds did not change record the position, so a resize pass keeps the
        // older value for the next comparison.
        if (!changed)
            lastSelected = this.getSelectedItemPosition();
        super.onLayout(changed, l, t, r, b);
    }

}
