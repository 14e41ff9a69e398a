/*
 * Lets a service provider add a new portfolio image or edit an existing one, with a description
 * and a row of tag chips, and delete it in edit mode. initUI reads type_from from the intent (2
 * means edit with a PortfolioModel extra), builds the chip list tags ending in an "Add tag"
 * placeholder, and requests the tag catalogue, which getTagsResponse turns into tagsArrayList with
 * statuses matching the current chips. The tag dialog filters that catalogue, updateTagStatus
 * collects checked names in tagNames, and isTagsSelected merges them into the chips. Server
 * replies arrive in onAsyncHttpResponseGet, routed by endpoint url.
 */
package com.landerel.serviceprovider.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.landerel.R;
import com.landerel.databinding.ActivityUpdateImageBinding;
import com.landerel.handlers.TagsAdapter;
import com.landerel.handlers.TagsDataAdapter;
import com.landerel.model.PortfolioModel;
import com.landerel.model.TagsModel;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.utils.AppMethods;
import com.landerel.utils.PermissionUtil;
import com.landerel.utils.SessionManager;
import com.landerel.widgets.ACProgressFlower;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateImageActivity extends AppCompatActivity implements AsyncHttpResponse.AsyncHttpResponseListener {
    private static final String TAG = "UpdateImageActivity";
    private ActivityUpdateImageBinding binding;
    /**
     * The image sent as portfolio_pic; set either from the picker result or, in edit mode, from
     * the downloaded existing image written to disk.
     */
    private File profile_pic_file;
    /**
     * Becomes non-empty once the user picks an image, which also stops the download task from
     * overwriting profile_pic_file with the old image.
     */
    private String selected_image_path = "";
    private SessionManager sm;
    private ACProgressFlower progressDialog;
    private PortfolioModel model;
    /**
     * 2 means editing an existing portfolio item; updatePortfolioApi uses the add endpoint only
     * for 1 and the update endpoint for any other value.
     */
    int type_from = 0;
    private TagsAdapter tagsAdapter;
    /**
     * Full tag catalogue from the server, each entry carrying a checked status; shown in the tag
     * dialog and filtered by filteredVal.
     */
    private ArrayList<TagsModel> tagsArrayList;
    private TagsDataAdapter tagsDataAdapter;
    /**
     * Chips shown in tagsRv; the "Add tag" placeholder is kept as the last entry while the screen
     * is being edited.
     */
    private List<String> tags;
    /**
     * Names checked in the dialog; it is never cleared, so each OK press re-adds all of them and
     * hasDuplicates removes the repeats.
     */
    ArrayList<String> tagNames =new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_update_image);
        initUI();
    }

    private void initUI() {
        sm=new SessionManager(this);
        type_from = getIntent().getIntExtra("type_from",0);
        tags = new ArrayList<>();
        if(type_from==2) {
            model = (PortfolioModel) getIntent().getSerializableExtra("portfolioModel");
            AppMethods.roundCornerProfileImageView(binding.updateImageIv,model.getPic(),this);

            binding.updateImageDesEt.setText(model.getDescription());
            binding.updateImageDeleteRl.setVisibility(View.VISIBLE);
            tags.clear();
            // In edit mode the chips start from the model's tags; a null list is replaced so the
            // placeholder can still be appended.
            tags = model.getTags();
            if(model.getTags() == null){
                tags = new ArrayList<>();
            }
            tags.add("Add tag");
            Log.e(TAG, "initUI: "+tags.size());
            Log.e(TAG, "initUI: "+tags.toString());
            binding.updateImageHeaderTv.setText("Update Image");
            // Downloads the existing image so that saving without picking a new one still has a
            // file to upload.
            new ImageDownloaderTask().execute(model.getPic());
        }else {
            tags = new ArrayList<>();
            tags.add("Add tag");
            binding.updateImageHeaderTv.setText("Add Image");
            binding.updateImageDeleteRl.setVisibility(View.GONE);
        }

        // Only visible in edit mode, where model is set, so the id comes from the item being
        // edited.
        binding.updateImageDeleteRl.setOnClickListener(view -> deletePortfolioApi(model.getId()));

        binding.updateImageRl.setOnClickListener(view -> finish());

        binding.updateImageSaveTv.setOnClickListener(view -> updatePortfolioApi());

        binding.updateImageIv.setOnClickListener(view -> checkPermission());

        tagsArrayList = new ArrayList<>();
        // The adapter is given the same tags list object, so later in-place changes show after
        // notifyDataSetChanged.
        tagsDataAdapter = new TagsDataAdapter(UpdateImageActivity.this,tags);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        binding.tagsRv.setLayoutManager(flexboxLayoutManager);
        binding.tagsRv.setAdapter(tagsDataAdapter);
        // The catalogue request is sent after tags is filled because getTagsResponse marks each
        // catalogue entry by comparing it with these chips.
        getTags();

    }
    public void checkPermission() {
        // With storage permission already granted the photo options open at once; otherwise they
        // open from onRequestPermissionsResult after the user grants.
        if (PermissionUtil.checkStoragePermission(UpdateImageActivity.this)) {
            AppMethods.photoTakeOption(UpdateImageActivity.this);
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 1 is the value onRequestPermissionsResult checks; below API 23 nothing
            // is requested here.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA}, 1);
        }
    }

    AppCompatTextView tv;
    public void addTagDialog() {
        Dialog dialog = new Dialog(UpdateImageActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_tags);
        RecyclerView dialog_tags_rv = dialog.findViewById(R.id.dialog_tags_rv);
        AppCompatTextView dialog_tag_cancel_tv = dialog.findViewById(R.id.dialog_tag_cancel_tv);
        AppCompatTextView dialog_tag_ok_tv = dialog.findViewById(R.id.dialog_tag_ok_tv);
        AppCompatEditText dialog_tags_et = dialog.findViewById(R.id.dialog_tags_et);
        // The dialog list starts with the full catalogue, and its entries keep the status set by
        // getTagsResponse and updateTagStatus.
        tagsAdapter = new TagsAdapter(UpdateImageActivity.this,tagsArrayList);
        dialog_tags_rv.setAdapter(tagsAdapter);
        dialog_tags_rv.setLayoutManager(new LinearLayoutManager(this));

        // OK merges the checked names into the chips; Cancel only closes the dialog, but names
        // already checked stay in tagNames.
        dialog_tag_ok_tv.setOnClickListener(view -> {
            isTagsSelected();
            dialog.dismiss();
        });
        dialog_tag_cancel_tv.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog_tags_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke swaps in a new adapter over the matching catalogue entries, so
                // the shown list always reflects the current text.
                if(filteredVal(charSequence.toString()) != null) {
                    setAdapter(filteredVal(charSequence.toString()), dialog_tags_rv);
                }else {
                    setAdapter(tagsArrayList,dialog_tags_rv);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Case-insensitive substring match: "fade" keeps both "Fade" and "Low Fade". An empty search
     * matches every tag, because every string contains "".
     */
    public ArrayList<TagsModel> filteredVal(String search){
        ArrayList<TagsModel> filteredModels = new ArrayList<>();
        for (int i = 0; i < tagsArrayList.size(); i++) {
            if(tagsArrayList.get(i).getTag_name().toUpperCase().contains(search.toUpperCase())) {
                filteredModels.add(tagsArrayList.get(i));
            }
        }
        return filteredModels;
    }

    public void setAdapter(ArrayList<TagsModel> tagsArrayList, RecyclerView dialog_tags_rv){
        dialog_tags_rv.setAdapter(new TagsAdapter(UpdateImageActivity.this,tagsArrayList));
    }

    /**
     * Removes in place every entry equal to an earlier one, keeping the first: ["Braids", "Fade",
     * "Braids"] becomes ["Braids", "Fade"].
     */
    public void hasDuplicates(List<String> tags) {
        List list = new ArrayList<>();
        for (Iterator<String> iter = tags.iterator(); iter.hasNext(); ) {
            String item = iter.next();
            if (list.contains(item)) {
                iter.remove();
                continue;
            }
            list.add(item);
        }

    }

    /**
     * Each name is appended, then the placeholder is removed and appended again, so it stays last.
     * With tags ["Braids", "Add tag"] and tagNames ["Fade"] the result is ["Braids", "Fade", "Add
     * tag"]. Repeats from earlier OK presses are then dropped by hasDuplicates.
     */
    public void isTagsSelected(){
        for(int i= 0;i< tagNames.size();i++){
                tags.add(tagNames.get(i));
                tags.remove("Add tag");
                tags.remove("Addtag");
                tags.add("Add tag");
        }
        tagsDataAdapter.notifyDataSetChanged();
        hasDuplicates(tags);
    }

    /**
     * True when any chip contains the given text as a substring; getTagsResponse passes the
     * catalogue name with spaces removed.
     */
    public boolean isTagsStatus(String tag){
        boolean status = false;
        for(int i= 0;i< tags.size();i++){
            if(tags.get(i).contains(tag)){
                status = true;
            }
        }
        return status;
    }

    /**
     * Keeps tagNames, the chips and the catalogue status in step for a tag checked or unchecked in
     * the dialog.
     */
    public void updateTagStatus(int position,boolean isChecked,String tag_name) {

        if(isChecked) {
                tagNames.add(tag_name);
        }else {
            tagNames.remove(tag_name);
            for (Iterator<String> iter = tags.iterator(); iter.hasNext(); ) {
                String chip = iter.next();
                // The placeholder is never removed here. Matching ignores spaces and uses
                // containment, so unchecking "Fade" also removes a chip "Low Fade".
                if (!chip.equals("Add tag") && !chip.equals("Addtag")
                        && chip.replace(" ","").contains(tag_name.replace(" ",""))) {
                    iter.remove();
                }
            }
            tagsDataAdapter.notifyDataSetChanged();
        }

        // Every catalogue entry with exactly this name gets the new status, so the dialog shows it
        // the next time it is filled.
        for (int i = 0; i < tagsArrayList.size(); i++) {
            if (tagsArrayList.get(i).getTag_name().equals(tag_name)) {
                tagsArrayList.get(i).setStatus(isChecked);
            }
        }
        // Refreshes the adapter created when the dialog was opened, so this field is set only once
        // addTagDialog has run.
        tagsAdapter.notifyDataSetChanged();

    }

    private void getTagsData() {
    }

    /**
     * With no connection nothing is sent and no alert is shown, so the catalogue and the dialog
     * list stay empty.
     */
    private void getTags() {
        if (AppMethods.isConnectingToInternet(UpdateImageActivity.this)) {
            AsyncHttpResponse asyncHttpResponse =  new AsyncHttpResponse(UpdateImageActivity.this,true);
            RequestParams params = new RequestParams();
            params.put("service_provider_id",sm.getStringData("user_id"));
            asyncHttpResponse.postAsyncHttp(RestApis.tags,params,sm.getStringData("api_key"));
        }
    }

    /**
     * The catalogue is cleared first so a second reply replaces the list instead of appending to
     * it.
     */
    private void getTagsResponse(String response) {
        tagsArrayList.clear();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if(jsonObject.optString("status").equals("success")) {
                JSONArray jsonArray = new JSONArray(jsonObject.optString("tags"));
                for(int i=0; i<jsonArray.length(); i++){
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    TagsModel tagsModel = new TagsModel();
                    tagsModel.setTag_id(jsonObject1.optString("tag_id"));
                    tagsModel.setTag_name(jsonObject1.optString("tag_name"));
                    // An entry starts checked when a current chip contains its name with spaces
                    // removed, so tags on the item being edited appear ticked in the dialog.
                    if(isTagsStatus(jsonObject1.optString("tag_name").replace(" ",""))){
                        tagsModel.setStatus(true);
                    }else {
                        tagsModel.setStatus(false);
                    }
                    tagsArrayList.add(tagsModel);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the user id and the portfolio image id; the reply goes to deletePortfolioResponse.
     */
    public void deletePortfolioApi(String imageId) {
        if (AppMethods.isConnectingToInternet(UpdateImageActivity.this)) {
            AsyncHttpResponse asyncHttpResponse =  new AsyncHttpResponse(UpdateImageActivity.this,true);
            RequestParams params = new RequestParams();
            params.put("user_id",sm.getStringData("user_id"));
            params.put("image_id",imageId);
            asyncHttpResponse.postAsyncHttp(RestApis.delete_portfolio,params,sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(UpdateImageActivity.this);

        }
    }

    public void deletePortfolioResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if(jsonObject.optString("status").equals("success")) {
                // Sets the "imageLoad" session value to "1" before closing, the same value saved
                // after a successful add or update.
                sm.setStringData("imageLoad", "1");
                finish();
            }else {

                AppMethods.alertWithOk(UpdateImageActivity.this,jsonObject.optString("message"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shared by the add and update endpoints: success shows a dialog that closes the screen, any
     * other status shows the server message and the screen stays open.
     */
    public void addUpdatePortfolioResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if(jsonObject.optString("status").equals("success")) {
                alertWithOk(jsonObject.optString("message"));
            }else {
                AppMethods.alertWithOk(UpdateImageActivity.this,jsonObject.optString("message"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Unlike AppMethods.alertWithOk, this dialog cannot be cancelled, and its OK button sets
     * "imageLoad" and finishes the activity.
     */
    private void alertWithOk(String msg) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(UpdateImageActivity.this);
        builder1.setMessage(msg);
        builder1.setCancelable(false);
        builder1.setPositiveButton(UpdateImageActivity.this.getResources().getString(R.string.ok),
                (dialog, id) -> {
                    sm.setStringData("imageLoad", "1");
                    finish();
                    dialog.cancel();
                });

        AlertDialog alert1 = builder1.create();
        alert1.show();
    }

    private void updatePortfolioApi() {
        if (AppMethods.isConnectingToInternet(UpdateImageActivity.this)) {
            AsyncHttpResponse asyncHttpResponse =  new AsyncHttpResponse(UpdateImageActivity.this,true);
            RequestParams params = new RequestParams();
            params.put("service_provider_id",sm.getStringData("user_id"));
            params.put("description",binding.updateImageDesEt.getText().toString());
            // The placeholder is removed before the list is serialised so it is not sent as a tag;
            // each validation failure below appends it again.
            tags.remove("Add tag");
            tags.remove("Addtag");
            Log.e(TAG, "updatePortfolioApi123: "+profile_pic_file);
            // toString gives "[Braids, Fade]", and the regex strips brackets and hyphens to send
            // "Braids, Fade"; a tag "Low-Fade" would be sent as "LowFade".
            params.put("tags",tags.toString().replaceAll("[-\\[\\]]+",""));
            try {
                // The file is attached before the checks; the null test just below decides whether
                // anything is posted.
                params.put("portfolio_pic", profile_pic_file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // The checks run in order (image, then tags, then a description that is not blank),
            // and only the first failure is reported.
            if(profile_pic_file==null) {
                AppMethods.alertWithOk(UpdateImageActivity.this, getResources().getString(R.string.plz_upload_pic));
                tags.add("Add tag");
                tagsDataAdapter.notifyDataSetChanged();
            }else if(tags.isEmpty()){
                AppMethods.alertWithOk(UpdateImageActivity.this, getResources().getString(R.string.plz_enter_tags));
                tags.add("Add tag");
                tagsDataAdapter.notifyDataSetChanged();
            }else if(binding.updateImageDesEt.getText().toString().trim().equals("")){
                AppMethods.alertWithOk(UpdateImageActivity.this, getResources().getString(R.string.plz_enter_des));
                tags.add("Add tag");
                tagsDataAdapter.notifyDataSetChanged();
            }else {
                // 1 posts to the add endpoint; any other value posts to the update endpoint with
                // the edited item's id.
                if (type_from == 1) {
                    asyncHttpResponse.postAsyncHttp(RestApis.add_serviceprovider_portfolio, params, sm.getStringData("api_key"));
                } else {
                    params.put("portfolio_id",model.getId());
                    Log.e(TAG, "updatePortfolioApi: " + params.toString());
                    asyncHttpResponse.postAsyncHttp(RestApis.update_serviceprovider_portfolio, params, sm.getStringData("api_key"));
                }
            }
        } else {
            AppMethods.alertForNoInternet(UpdateImageActivity.this);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result, the write-storage entry, decides whether the photo options open;
        // a denial falls through to the default handling.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            AppMethods.photoTakeOption(UpdateImageActivity.this);
        }else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 101 is the request code whose result carries "selected_image_path" in its extras;
            // other request codes are ignored.
            case 101:
                if(data!=null){
                    selected_image_path = data.getExtras().getString("selected_image_path");
                    AppMethods.roundCornerProfileImageView(binding.updateImageIv,selected_image_path,this);
                    try {
                        // Replaces any file written by the download task, so the picked image is
                        // what gets uploaded.
                        profile_pic_file = new File(selected_image_path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * A new dialog is built on each call and stored in progressDialog, which dismissProgressDialog
     * closes.
     */
    private void showProgressDialog() {
        progressDialog = new ACProgressFlower.Builder(this)
                .text("Loading...")
                .build();
                progressDialog.setCanceledOnTouchOutside(true);
                progressDialog.show();
    }

    /**
     * Assumes showProgressDialog has already run; otherwise progressDialog is null.
     */
    private void dismissProgressDialog(){
        progressDialog.dismiss();
    }

    @Override
    public void onAsyncHttpResponseGet(String response, String url) throws JSONException {
        if (url.equals(RestApis.delete_portfolio)) {
            deletePortfolioResponse(response);
        } else if(url.equals(RestApis.add_serviceprovider_portfolio)){
            addUpdatePortfolioResponse(response);
        } else if(url.equals(RestApis.update_serviceprovider_portfolio)){
            addUpdatePortfolioResponse(response);
        }else if(url.equals(RestApis.tags)){
            getTagsResponse(response);
        }
    }

    /**
     * Fetches the existing portfolio image from its url on a background thread and saves it as a
     * JPEG file to serve as the upload when the user keeps the old picture.
     */
    public class ImageDownloaderTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            // doInBackground runs off the main thread, so the dialog is shown through
            // runOnUiThread.
            runOnUiThread(() -> {
                showProgressDialog();
            });
            // Any failure while opening or decoding leaves result null, and the stream is closed
            // in finally either way.
            String imageUrl = params[0];
            Bitmap result = null;
            InputStream in = null;
            try {
                URL url = new URL(imageUrl);
                in = url.openStream();
                result = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }
        @Override
        protected void onPostExecute(Bitmap result) {
            runOnUiThread(() -> {
                dismissProgressDialog();
            });
            // Nothing is written if the download failed or the user has already picked a new
            // image, so a late download cannot replace the chosen file.
            if (result == null || (selected_image_path != null && !selected_image_path.isEmpty())) {
                return;
            }
            // The file location comes from AppMethods for the app's main folder name; a null
            // result leaves nothing to upload until an image is picked.
            profile_pic_file = AppMethods.getDownloadFile(getString(R.string.main_folder_name));
            if (profile_pic_file == null){
                return;
            }
            FileOutputStream fos = null;
            try {
                Log.e(TAG, "onPostExecute:123 " );
                fos = new FileOutputStream(profile_pic_file);
                // JPEG at quality 100 keeps the re-encoded image as close to the downloaded bitmap
                // as the format allows.
                result.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();

            } catch (Exception e) {
                e.printStackTrace();

            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
