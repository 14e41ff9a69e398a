/*
 * Shows a fixed list of nine service categories in a RecyclerView, lets the user narrow it by name
 * and sends the chosen category ids to CategorySelectedListActivity. onResume rebuilds the list
 * from three parallel arrays, so any selection is cleared whenever the fragment resumes. Search
 * text builds a filtered copy for the adapter and leaves arrayList itself intact. The submit
 * button reads the isSelected flags from arrayList and passes them on as a JSON array string under
 * "categoryIDs".
 */
package com.landerel.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.handlers.UserListViewAdapter;
import com.landerel.model.UserListViewModel;
import com.landerel.utils.AppMethods;

import java.util.ArrayList;

import org.json.JSONArray;

public class ListViewFragment extends Fragment {
    private static final String TAG = "ListViewFragment";
    /**
     * Static reference to the last instance whose view went through initUI.
     */
    public static ListViewFragment instance;
    EditText user_list_search_et;

    RecyclerView user_list_rv;
    GridLayoutManager manager;
    TextView user_list_submit_tv;

    /**
     * name, IDs and pic are parallel arrays: index i of each describes the same category, so all
     * three must keep the same length and order.
     */
    private String[] name = new String[]{
            "Yard Work",
            "House Cleaning",
            "Hauling",
            "Petcare",
            "Handy Handz",
            "Vehicle Maintenance",
            "House Sitting",
            "House Painter",
            "Miscellaneous"
    };
    private int[] IDs = new int[]{
            1,
            2,
            3,
            4,
            5,
            6,
            7,
            8,
            9
    };
    private Integer[] pic = new Integer[]{
            R.mipmap.yardwork,
            R.mipmap.housecleaning,
            R.mipmap.hauling,
            R.mipmap.petcare,
            R.mipmap.handyhandz,
            R.mipmap.vehicle_cleaning,
            R.mipmap.house_sitting,
            R.mipmap.house_painting,
            R.mipmap.miscellaneous
    };
    UserListViewAdapter adapter;
    ArrayList<UserListViewModel> arrayList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_list_view, container, false);
        // This replaces the default uncaught exception handler for the whole process, not just
        // this fragment.
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(getActivity()));
        initUI(view);
        return view;
    }

    private void initUI(View v) {
        instance = this;
        user_list_search_et = (EditText) v.findViewById(R.id.user_list_search_et);
        user_list_submit_tv = (TextView) v.findViewById(R.id.user_list_submit_tv);
        user_list_rv = (RecyclerView) v.findViewById(R.id.user_list_rv);

        // The adapter receives the same list instance that setUserLitViewData later clears and
        // refills before calling notifyDataSetChanged.
        arrayList = new ArrayList<>();
        adapter = new UserListViewAdapter(getActivity(), arrayList);
        manager = AppMethods.getGridLayoutManager(getActivity(), 3);
        user_list_rv.setAdapter(adapter);
        user_list_rv.setLayoutManager(manager);


        // Registers the search watcher once per view; every further call would add another watcher
        // to the same field.
        searchData();

        user_list_submit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redirectToCategorySelectedListActivity();
            }
        });
    }

    public void searchData() {
        user_list_search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });

    }

    /**
     * Case-insensitive substring match on the name; an empty query matches every entry, so
     * clearing the box gives the full list again. For example "house" keeps House Cleaning, House
     * Sitting and House Painter.
     */
    private void filter(String text) {
        ArrayList<UserListViewModel> filterdNames = new ArrayList<>();

        //looping through existing elements
        for (int s = 0; s < arrayList.size(); s++) {
            //if the existing elements contains the search input

            if (arrayList.get(s).getName().toLowerCase().contains(text.toLowerCase())) {
                UserListViewModel model = arrayList.get(s);
                //adding the element to filtered list
                filterdNames.add(model);
            }
        }

        //calling a method of the adapter class and passing the filtered list
        adapter.filterList(filterdNames);
    }

    public void redirectToCategorySelectedListActivity() {
        // With nothing selected getIDs returns "[]", which shows the alert and stops here.
        if (getIDs().isEmpty() || getIDs().equals("[]")) {
            AppMethods.alertWithOk(getActivity(), "Please select atleast one service");
            return;
        }else {
            Intent intent = new Intent(getActivity(), CategorySelectedListActivity.class);
            intent.putExtra("categoryIDs", getIDs());
            startActivity(intent);
        }

    }

    /**
     * Collects getIds of each selected entry into a JSON array; the ids are stored as strings, so
     * entries one and three give ["1","3"].
     */
    public String getIDs() {
        JSONArray jsonArray = new JSONArray();
        if (arrayList.size() == 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i).isSelected())
                    jsonArray.put(arrayList.get(i).getIds());
            }
        } else {
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i).isSelected())
                    jsonArray.put(arrayList.get(i).getIds());
            }

        }
        return jsonArray.toString();
    }

    public void setUserLitViewData() {
        arrayList.clear();
        for (int i = 0; i < name.length; i++) {
            UserListViewModel model = new UserListViewModel();
            model.setName(name[i]);
            // The picture is addressed by an android.resource URI built from the package name and
            // the numeric mipmap id.
            model.setPic("android.resource://" + getActivity().getPackageName() + "/" + pic[i]);
            model.setIds(String.valueOf(IDs[i]));
            model.setSelected(false);
            arrayList.add(model);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding here sets all nine entries back to unselected each time the fragment resumes.
        setUserLitViewData();
    }
}
