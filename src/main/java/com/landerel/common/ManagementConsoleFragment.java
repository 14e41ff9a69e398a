package com.landerel.common;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zendalia.ioginfrastructure.Managers.Persistence.IoGPersistenceManager;
import com.landerel.R;
import com.landerel.managers.ConfigurationManager;
import com.landerel.managers.Logging.LogEntry;
import com.landerel.managers.Logging.LogManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A fragment that can be used to launch and control various management
 * features in app.
 */
public class ManagementConsoleFragment extends DialogFragment {
    /**
     * Set only if the host context implements the interface, and cleared again on detach.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Assigned in onAttach, which runs before onCreateView, so the list adapter gets a non-null
     * context.
     */
    private Context appContext = null;

    // Calling activity, used as the logging context
    private AppCompatActivity callingActivity = null;

    // View outlets
    private TextView currentEnvironmentTextView = null;
    private ListView availableEnvironmentsList = null;
    private Button closeButton = null;
    private Button logViewerButton = null;
    private ArrayAdapter environmentListAdapter = null;

    // Data references
    private ArrayList availableEnvironments = new ArrayList();

    /**
     * The framework re-creates fragments through this constructor. An instance created that way
     * never has callingActivity set, because newInstance stores it only in a field.
     */
    public ManagementConsoleFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ManagementConsoleFragment.
     */
    public static ManagementConsoleFragment newInstance(AppCompatActivity callingActivity) {
        // Create the fragment instance
        ManagementConsoleFragment fragment = new ManagementConsoleFragment();

        // Specify the calling activity
        fragment.callingActivity = callingActivity;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View managementConsoleFragmentView = inflater.inflate(R.layout.fragment_management_console, container, false);

        this.currentEnvironmentTextView = (TextView) managementConsoleFragmentView.findViewById(R.id.management_console_current_environment_textview);
        this.availableEnvironmentsList = (ListView) managementConsoleFragmentView.findViewById(R.id.management_console_available_environments_listview);
        this.closeButton = (Button) managementConsoleFragmentView.findViewById(R.id.management_console_close_button);
        this.logViewerButton = (Button) managementConsoleFragmentView.findViewById(R.id.management_console_log_button);

        this.availableEnvironmentsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                // The list holds only the environments other than the current one, so the position
                // indexes availableEnvironments.
                String selectedEnvironmentName = (String) availableEnvironments.get(position);

                // Set the configuration manager settings versus the new environment
                if(selectedEnvironmentName.equalsIgnoreCase(ConfigurationManager.devEnvironmentName)){
                    // Development
                    ConfigurationManager.getSharedManager().setEnvironment(ConfigurationManager.Environment.Development);
                }
                else if(selectedEnvironmentName.equalsIgnoreCase(ConfigurationManager.qaEnvironmentName)){
                    // QA
                    ConfigurationManager.getSharedManager().setEnvironment(ConfigurationManager.Environment.QA);
                }
                else if(selectedEnvironmentName.equalsIgnoreCase(ConfigurationManager.prodEnvironmentName)){
                    // Production
                    ConfigurationManager.getSharedManager().setEnvironment(ConfigurationManager.Environment.Production);
                }

                // Update the display
                currentEnvironmentTextView.setText("Current Environment: " + ConfigurationManager.getSharedManager().getCurrentEnvironmentName());
                // Rebuilds the choices so the newly selected environment drops out of the list.
                setupAvailableEnvironments();
                environmentListAdapter.notifyDataSetChanged();
                // Here "this" is the click listener, not the fragment, and callingActivity is null
                // unless the fragment was built through newInstance.
                LogManager.getSharedManager(callingActivity).writeLog(new LogEntry(this, LogManager.LogType.LogTypeUserAction, "Environment set to: " + ConfigurationManager.getSharedManager().getCurrentEnvironmentName()));
            }
        });

        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        this.logViewerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLogViewer();
            }
        });

        // Populate any runtime data that's necessary
        setupAvailableEnvironments();

        // Connect the data to the visual display
        this.environmentListAdapter = new ArrayAdapter<String>(appContext, android.R.layout.simple_list_item_1, android.R.id.text1, this.availableEnvironments);
        this.availableEnvironmentsList.setAdapter(this.environmentListAdapter);
        this.currentEnvironmentTextView.setText("Current Environment: " + ConfigurationManager.getSharedManager().getCurrentEnvironmentName());

        return managementConsoleFragmentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.appContext = context;
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * The list is rebuilt on each call. A persisted current environment, when one exists,
     * overrides the name from ConfigurationManager.
     */
    private void setupAvailableEnvironments(){
        // Determine which environment is current, then add all other environments to the list
        String currentEnvironmentName = ConfigurationManager.getSharedManager().getCurrentEnvironmentName();

        // Read the persisted current environment, if there is one
        if(IoGPersistenceManager.getSharedManager().checkForValue("persistenceItemCurrentEnvironment", IoGPersistenceManager.PersistenceSource.SharedPreferences)){
            // Retrieve the stored environment name
            HashMap dataObject = IoGPersistenceManager.getSharedManager().readValue("persistenceItemCurrentEnvironment", IoGPersistenceManager.PersistenceSource.SharedPreferences);
            currentEnvironmentName = (String) dataObject.get("persistenceReadResultValue");
        }

        // Clear the list used to build the current set of available environments
        this.availableEnvironments.clear();

        // Add each environment manually
        if(!currentEnvironmentName.equalsIgnoreCase(ConfigurationManager.devEnvironmentName)){
            this.availableEnvironments.add(ConfigurationManager.devEnvironmentName);
        }
        if(!currentEnvironmentName.equalsIgnoreCase(ConfigurationManager.qaEnvironmentName)){
            this.availableEnvironments.add(ConfigurationManager.qaEnvironmentName);
        }
        if(!currentEnvironmentName.equalsIgnoreCase(ConfigurationManager.prodEnvironmentName)){
            this.availableEnvironments.add(ConfigurationManager.prodEnvironmentName);
        }
    }

    private void showLogViewer(){
        // Launch the activity to do this
        Intent logViewer = new Intent(this.getActivity(), LogViewerActivity.class);
        // Dismisses the console before starting the log viewer, so only the viewer remains on
        // screen.
        this.dismiss();
        startActivity(logViewer);
    }

    /**
     * Optional callback interface for the activity hosting this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
