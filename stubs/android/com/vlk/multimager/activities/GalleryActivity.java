/*
 * Stand-in for the multimager library's GalleryActivity: lists the jpg/png files under the
 * device's Pictures and DCIM folders and the app's own picture folders, with check boxes, up to
 * the "PARAMS" extra's picker limit. Done returns RESULT_OK with the chosen files as an
 * ArrayList<Image> in the "BUNDLE_LIST" extra. With no files it shows "No images".
 */
package com.vlk.multimager.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vlk.multimager.utils.Image;
import com.vlk.multimager.utils.Params;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GalleryActivity extends Activity {

    private static final int MAX_DEPTH = 4;

    private final List<File> files = new ArrayList<>();
    private Params params;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        params = (Params) getIntent().getSerializableExtra("PARAMS");
        if (params == null) {
            params = new Params();
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(this);
        title.setText("Select images");
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(params.getToolbarColor());
        title.setPadding(32, 32, 32, 32);
        root.addView(title);

        findImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), 0);
        findImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), 0);
        findImages(getExternalFilesDir(Environment.DIRECTORY_PICTURES), 0);
        findImages(getFilesDir(), 0);

        if (files.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("No images");
            empty.setPadding(32, 32, 32, 32);
            root.addView(empty);
            setContentView(root);
            return;
        }

        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listView.isItemChecked(position) && listView.getCheckedItemCount() > params.getPickerLimit()) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(GalleryActivity.this, "At most " + params.getPickerLimit() + " images",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        Button done = new Button(this);
        done.setText("Done");
        done.setTextColor(params.getButtonTextColor());
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnChosen();
            }
        });
        root.addView(done);
        setContentView(root);
    }

    private void returnChosen() {
        ArrayList<Image> chosen = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < files.size(); i++) {
            if (checked.get(i)) {
                chosen.add(new Image(files.get(i).getAbsolutePath()));
            }
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("BUNDLE_LIST", chosen));
        finish();
    }

    private void findImages(File dir, int depth) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase(Locale.ROOT);
            if (child.isDirectory() && depth < MAX_DEPTH) {
                findImages(child, depth + 1);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                files.add(child);
            }
        }
    }
}
