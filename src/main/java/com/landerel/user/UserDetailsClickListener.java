/*
 * Click listener that keeps the list position given when it was built and, on each click, passes
 * that position to the owning activity's getVerifyStatus.
 */
package com.landerel.user;

import android.view.View;
import android.widget.PopupWindow;

import com.landerel.utils.SessionManager;

import java.util.ArrayList;

public final class UserDetailsClickListener implements View.OnClickListener {
    public final MapListActivity activity;
    public final ArrayList list;
    public final int position;
    public final SessionManager sessionManager;
    public final PopupWindow popupWindow;

    public UserDetailsClickListener(MapListActivity activity, ArrayList list, int position, SessionManager sessionManager, PopupWindow popupWindow) {
        this.activity = activity;
        this.list = list;
        this.position = position;
        this.sessionManager = sessionManager;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        // The position is fixed when the listener is built, so each row or item needs its own
        // listener instance to report the right entry.
        this.activity.getVerifyStatus(this.position);
    }
}
