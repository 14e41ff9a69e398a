/*
 * Shows three clickable rows above a frame and puts one CurrentPreviousHistoryFragment child into
 * that frame, passing 1, 2 or 3 as its "type" argument. A click goes through onClick to one of
 * three set…View methods. Each of those replaces the child and gives the chosen row the map_view
 * colour and the other two the list_view colour. The current view is chosen when the layout is
 * built and again on every resume, so coming back to the screen resets the selection to the first
 * row.
 */
package com.landerel.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;

public class BookingHistoryFragment extends Fragment implements View.OnClickListener {

    RelativeLayout history_current_rl, history_previous_rl, history_summary_rl;
    FrameLayout history_fl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_booking_history, container, false);
        // Each time the view is created this installs a new process-wide default handler,
        // replacing whatever handler was set before; nothing here restores the earlier one.
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(getActivity()));
        initUI(view);
        return view;

    }

    private void initUI(View view) {
        history_current_rl = view.findViewById(R.id.history_current_rl);
        history_previous_rl = view.findViewById(R.id.history_previous_rl);
        history_summary_rl = view.findViewById(R.id.history_summary_rl);
        history_fl = view.findViewById(R.id.history_fl);
        history_current_rl.setOnClickListener(this);
        history_previous_rl.setOnClickListener(this);
        history_summary_rl.setOnClickListener(this);
        // Picks the current row once the listeners are attached. onResume picks it again, so on
        // first display the child fragment is replaced twice.
        setCurrentView();
    }

    public void setDataFragment(int type) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        CurrentPreviousHistoryFragment currentPreviousHistoryFragment = new CurrentPreviousHistoryFragment();
        // replace removes any fragment already in history_fl, so only one child exists at a time.
        // The tag lets that child be looked up by name.
        fragmentTransaction.replace(R.id.history_fl, currentPreviousHistoryFragment, "CurrentPreviousHistoryFragment");
        fragmentTransaction.commit();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);   // 1-current 2-previous 3-summary
        // The arguments are set after commit, but commit only schedules the transaction, so the
        // bundle is attached before the child goes through its lifecycle.
        currentPreviousHistoryFragment.setArguments(bundle);
    }

    public void setCurrentView() {
        setDataFragment(1);
        history_current_rl.setBackgroundColor(getResources().getColor(R.color.map_view));
        history_previous_rl.setBackgroundColor(getResources().getColor(R.color.list_view));
        history_summary_rl.setBackgroundColor(getResources().getColor(R.color.list_view));

    }

    public void setPreviousView() {
        setDataFragment(2);
        history_current_rl.setBackgroundColor(getResources().getColor(R.color.list_view));
        history_summary_rl.setBackgroundColor(getResources().getColor(R.color.list_view));
        history_previous_rl.setBackgroundColor(getResources().getColor(R.color.map_view));

    }

    public void setSummaryView() {
        setDataFragment(3);
        history_current_rl.setBackgroundColor(getResources().getColor(R.color.list_view));
        history_previous_rl.setBackgroundColor(getResources().getColor(R.color.list_view));
        history_summary_rl.setBackgroundColor(getResources().getColor(R.color.map_view));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume returns to the current view and drops any previous or summary selection
        // made before the pause.
        setCurrentView();
    }

    @Override
    public void onClick(View v) {

        // Only the three rows register this listener; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.history_current_rl:
                setCurrentView();
                break;
            case R.id.history_previous_rl:
                setPreviousView();
                break;
            case R.id.history_summary_rl:
                setSummaryView();
                break;
        }
    }
}
