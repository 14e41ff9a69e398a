/*
 * Shows one service provider's profile and lets the user book, chat, mark as favourite, preview
 * the photo, open all reviews and load more portfolio images. Loading runs in a chain: the
 * category list is fetched first, and its reply triggers the provider-details request, whose reply
 * fills the header, the portfolio grid, the category chips and up to two reviews. Every network
 * reply comes back through onAsyncHttpResponseGet, which picks a parser by comparing the request
 * URL. Fields filled by the details parser, such as favStatus, availability, times and price, are
 * read later by the booking and favourite actions, so those actions depend on that reply having
 * arrived.
 */
package com.landerel.user;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.common.ChatActivity;
import com.landerel.databinding.ActivityServiceProviderDetailsBinding;
import com.landerel.handlers.PortfolioAdapter;
import com.landerel.handlers.RateReviewAdapter;
import com.landerel.handlers.ServiceProviderDetailsAdapter;
import com.landerel.managers.ConfigurationManager;
import com.landerel.model.PortfolioModel;
import com.landerel.model.RateReviewModel;
import com.landerel.model.ServicesModel;
import com.landerel.model.UserListViewModel;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.utils.AppMethods;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for its own HTTP replies and for every clickable view registered in initUI,
 * so both kinds of callback share this instance's fields.
 */
public class ServiceProviderDetailsActivity extends
        AppCompatActivity implements AsyncHttpResponse.AsyncHttpResponseListener, View.OnClickListener {

        SessionManager sm;
        /**
         * The two ids come from the launching Intent. favStatus holds "1" when the provider is a
         * favourite, and any other value is treated as not a favourite.
         */
        String service_category_id = "", serviceProviderID = "", favStatus = "", userID = "";
        String image = "";
        /**
         * Copied from the details reply and forwarded unchanged to the booking screen.
         * available_dates stays the raw comma-separated string until datesArray converts it.
         */
        String negotiable = "", available_dates = "", available_status = "", job_status = "", startTime = "", endTime = "",hourlyRate="";
        String bookingID = "";
    /**
     * Starts from the server's negotiable flag and can then be changed by the user's switch. This
     * int, not the string negotiable, is what booking receives.
     */
    int negotiableStatus = 0;

    /**
     * Portfolio items shown in the grid. The details reply resets this list and each later page
     * appends to it, so its size is compared with count to decide whether more exist.
     */
    ArrayList<PortfolioModel> arrayList;
    PortfolioAdapter adapter;

    /**
     * Full category catalogue from the categories request. It is only a lookup table used to turn
     * the provider's category ids into names and images.
     */
    ArrayList<ServicesModel> servicesArrayList;

    LinearLayoutManager manager;
    String statusType = "";
    /**
     * Categories this provider offers, built by matching ids against servicesArrayList. The same
     * list feeds both the grid adapter and the chip row.
     */
    ArrayList<UserListViewModel> service_arrayList;
    ServiceProviderDetailsAdapter service_adapter;
    LinearLayoutManager service_manager;

    /**
     * Holds at most two reviews, because the details parser copies only the first two.
     */
    ArrayList<RateReviewModel> rateArrayList;
    RateReviewAdapter rateAdapter;
    LinearLayoutManager rateManager;

    private ActivityServiceProviderDetailsBinding binding;
    private FirebaseAnalytics firebaseAnalytics;

    private static final String TAG = "ServiceProviderDetailsA";

    /**
     * Paging state for portfolio images. min starts at 6 and grows by 3 on each accepted tap of
     * the more-images control, and max is sent as 3 every time. count holds the server's total and
     * is overwritten by each details or page reply.
     */
    int min = 6, max=3, count=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initUI, because every view access in this class goes
        // through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_service_provider_details);
        // Replaces the process-wide default handler for uncaught exceptions, not just the handler
        // for this screen.
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(ServiceProviderDetailsActivity.this));
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initUI();
    }

    private void initUI() {
        Log.e(TAG, "initUI: ");
        sm = new SessionManager(this);
        Intent i = getIntent();
        // Read without a hasExtra check, so it becomes null if the caller omits it. The optional
        // extras below keep their "" default when absent.
        serviceProviderID = i.getStringExtra("serviceProviderID");
        Log.e(TAG, "initUI:intent sevivprovider id "+serviceProviderID);
        if (i.hasExtra("service_category_id")) {
            service_category_id = i.getStringExtra("service_category_id");
        }
        userID = i.getStringExtra("userID");
        if (i.hasExtra("bookingID")) {
            bookingID = i.getStringExtra("bookingID");
        }
        if (i.hasExtra("statusType")) {
            statusType = i.getStringExtra("statusType");
        }

        Log.e(TAG, "statusType "+statusType);

        arrayList = new ArrayList<>();
        servicesArrayList = new ArrayList<>();

        // The adapter is given the same list object that updatePortfolio and the reply parsers
        // mutate, so notifyDataSetChanged is enough to refresh it.
        adapter = new PortfolioAdapter(this, arrayList, 1,1);
        // Lays the portfolio out in three columns. The service list below uses the same
        // three-column layout.
        manager = new GridLayoutManager(this, 3);
        binding.providerHeaderLl.serviceProviderDetailsPortfolioRv.setAdapter(adapter);
        binding.providerHeaderLl.serviceProviderDetailsPortfolioRv.setLayoutManager(manager);

        service_arrayList = new ArrayList<>();
        service_adapter = new ServiceProviderDetailsAdapter(this, service_arrayList);
        service_manager = new GridLayoutManager(this, 3);
        binding.providerHeaderLl.serviceProviderDetailsServiceRv.setAdapter(service_adapter);
        binding.providerHeaderLl.serviceProviderDetailsServiceRv.setLayoutManager(service_manager);

        rateArrayList = new ArrayList<>();
        rateAdapter = new RateReviewAdapter(this, rateArrayList);
        rateManager = AppMethods.getlinearLayoutManager(this);
        binding.providerFooterCv.serviceProviderDetailsRatingRv.setAdapter(rateAdapter);
        binding.providerFooterCv.serviceProviderDetailsRatingRv.setLayoutManager(rateManager);

        // All registered views route to onClick, which dispatches on the view id. A view
        // registered here without a matching case does nothing when tapped.
        binding.serviceProviderDetailsBackRl.setOnClickListener(this);
        binding.serviceProviderDetailsBookTv.setOnClickListener(this);
        binding.providerHeaderLl.serviceProviderDetailsFavRl.setOnClickListener(this);
        binding.serviceProviderDetailsChatRl.setOnClickListener(this);
        binding.providerHeaderLl.serviceProviderDetailsPicIv.setOnClickListener(this);
        binding.providerFooterCv.serviceProviderDetailsViewAllTv.setOnClickListener(this);
        binding.favoritesRl.setOnClickListener(this);

        // Provider details are requested once the categories have loaded
        getServiceCategories();

        // isPressed filters out changes that were not made by touch, so only a tap by the user
        // overwrites the value that came from the server.
        binding.providerHeaderLl.serviceProviderNegotiableSc.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(buttonView.isPressed()) {
                if (isChecked) {
                    negotiableStatus = 1;
                } else {
                    negotiableStatus = 0;
                }
            }
        });

        // Example: with count 20 and min 6, a tap raises min to 9 and requests min 9, max 3. Once
        // min reaches or passes count, taps send nothing.
        binding.providerHeaderLl.serviceProviderDetailsMoreImagesTv.setOnClickListener(v -> {
            if (count>min){
                min = min+3;
                getPortfolioImages(min, max);
            }
        });
    }

    /**
     * Parameters shadow the fields of the same name. The reply is handled by
     * getPortfolioImagesResponse, which appends to the existing grid.
     */
    private void getPortfolioImages(int min, int max) {
        if (AppMethods.isConnectingToInternet(this)) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, true);

            RequestParams params = new RequestParams();
            params.put("service_provider_id", serviceProviderID);
            params.put("min", min);
            params.put("max", max);

            // Unlike the details and categories requests, this call sends the session's api_key.
            asyncHttpResponse.postAsyncHttp(RestApis.service_provider_portfolio_images, params, sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(this);
        }
    }

    /**
     * Adds one rounded text chip per matched category to vContainer, alongside the grid adapter
     * that shows the same list.
     */
    private void inflatelayout() {

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 10, 10, 10);

        for (int i = 0; i < service_arrayList.size(); i++) {
            TextView tv = new TextView(getApplicationContext());
            tv.setText(service_arrayList.get(i).getName());
            tv.setHeight(100);
            tv.setTextSize(14);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.parseColor("#7b7b7b"));
            tv.setBackground(getResources().getDrawable(R.drawable.grey_rect_round_bg));
            // Setting the id to i + 1 keeps it non-zero, and the tag keeps the zero-based position
            // of the category in service_arrayList.
            tv.setId(i + 1);
            tv.setLayoutParams(layoutParams);
            tv.setTag(i);
            tv.setPadding(30, 10, 30, 10);
            binding.providerHeaderLl.vContainer.addView(tv);
        }
    }

    /**
     * sender is the viewing user and reciver is the provider. The reply goes to
     * getServiceProviderDetailsResponse through onAsyncHttpResponseGet.
     */
    public void getServiceProviderDetailsApi(String sender, String reciver) {
        if (AppMethods.isConnectingToInternet(this)) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, true);

            RequestParams params = new RequestParams();
            params.put("user_id", sender);
            params.put("service_provider_id", reciver);

            asyncHttpResponse.postApiAsyncHttp(RestApis.get_service_providerinfo, params);
        } else {
            AppMethods.alertForNoInternet(this);
        }
    }

    /**
     * Rounds the rating to a whole number and lights that many of the five star images. Example:
     * "3.6" rounds to 4, so four stars are selected.
     */
    public void setOneStar(String ratings) {

        // An empty rating skips rounding, matches none of the branches below, and leaves the stars
        // as they were. A non-numeric value throws NumberFormatException here.
        if (!ratings.isEmpty()) {
            float ratingPoint = Float.parseFloat(ratings);
            ratings = String.valueOf(Math.round(ratingPoint));
        }
        // Branches test with contains, so the first digit from 1 to 5 found in the rounded text
        // decides. A rating of 0 matches nothing and leaves the stars unchanged.
        if (ratings.contains("1")) {
            binding.providerHeaderLl.rateStarOneIv.setImageResource(R.mipmap.ratings_selected);
            binding.providerHeaderLl.rateStarTwoIv.setImageResource(R.mipmap.ratings);
            binding.providerHeaderLl.rateStarThreeIv.setImageResource(R.mipmap.ratings);
            binding.providerHeaderLl.rateStarFourIv.setImageResource(R.mipmap.ratings);
            binding.providerHeaderLl.rateStarFiveIv.setImageResource(R.mipmap.ratings);
        } else if (ratings.contains("2")) {
            binding.providerHeaderLl.rateStarOneIv.setImageResource(R.mipmap.ratings_selected);
            binding.providerHeaderLl.rateStarTwoIv.setImageResource(R.mipmap.ratings_selected);
            binding.providerHeaderLl.rateStarThreeIv.setImageResource(R.mipmap.ratings);
            binding.providerHeaderLl.rateStarFourIv.setImageResource(R.mipmap.ratings);
            binding.providerHeaderLl.rateStarFiveIv.setImageResource(R.mipmap.ratings);
        } else if (ratings.contains("3")) {
            binding.providerHeaderLl.rateStarOneIv.setImageResource(R.mipmap.ratings_selected);
            binding.providerHeaderLl.rateStarTwoIv.setImageResource(R.mipmap.ratings_selected);
            binding.providerHeaderLl.rateStarThreeIv.setImageResource(R.mipmap.ratings_selected);
            binding.providerHeaderLl.rateStarFourIv.setImageResource(R.mipmap.ratings);
            binding.providerHeaderLl.rateStarFiveIv.setImageResource(R.mipmap.ratings);
        } else if (ratings.contains("4")) {
            binding.providerHeaderLl.rateStarOneIv.setImageResource(R.mipmap.ratings_selected);
            binding.providerHeaderLl.rateStarTwoIv.setImageResource(R.mipmap.ratings_selected);
            binding.providerHeaderLl.rateStarThreeIv.setImageResource(R.mipmap.ratings_selected);
            binding.providerHeaderLl.rateStarFourIv.setImageResource(R.mipmap.ratings_selected);
            binding.providerHeaderLl.rateStarFiveIv.setImageResource(R.mipmap.ratings);
        } else if (ratings.contains("5")) {
            binding.providerHeaderLl.rateStarOneIv.setImageResource(R.mipmap.ratings_selected);
            binding.providerHeaderLl.rateStarTwoIv.setImageResource(R.mipmap.ratings_selected);
            binding.providerHeaderLl.rateStarThreeIv.setImageResource(R.mipmap.ratings_selected);
            binding.providerHeaderLl.rateStarFourIv.setImageResource(R.mipmap.ratings_selected);
            binding.providerHeaderLl.rateStarFiveIv.setImageResource(R.mipmap.ratings_selected);
        }
    }

    /**
     * Parses one page of portfolio images and appends each one to the grid through
     * updatePortfolio.
     */
    private void getPortfolioImagesResponse(String result) {
        try {
            JSONObject jsonResponse = new JSONObject(result);
            String status = jsonResponse.optString("status");

            if (status.equals("success")) {
                // Overwrites the total that updatePortfolio compares against, so the show-more
                // decision uses the latest figure from the server.
                count = jsonResponse.optInt("count");
                // The array arrives as a string field and is parsed a second time. A missing key
                // produces an empty string, which makes JSONArray throw and lands in the catch, so
                // nothing is added.
                JSONArray imagesArray = new JSONArray(jsonResponse.optString("portfolio_images"));

                List<String> tags = new ArrayList<>();
                for (int j=0; j<imagesArray.length(); j++){
                    JSONObject imageObj = imagesArray.getJSONObject(j);

                    String tagsValue = imageObj.optString("tags");
                    // An empty tags string would not parse as JSON, so it is replaced by an empty
                    // array.
                    JSONArray array = tagsValue.isEmpty() ? new JSONArray() : new JSONArray(tagsValue);

                    for (int k=0; k<array.length(); k++){
                        tags.add(array.get(k).toString());
                    }
                    updatePortfolio(imageObj.optString("media"), imageObj.optString("portfolio_id"), imageObj.optString("description"));
                }
            }
        } catch(JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Fills the whole profile from the details reply. Any exception, including JSON or
     * number-format errors, stops filling at that point and leaves earlier views updated and later
     * ones untouched.
     */
    public void getServiceProviderDetailsResponse(String result) {
        Log.e(TAG, "getServiceProviderDetailsResponse:*****8888 " + result);
        JSONObject object;
        try {
            JSONObject jsonObject = new JSONObject(result);
            Log.e(TAG, "getServiceProviderDetailsResponse:^^^^^ " + result);
            String status = jsonObject.optString("status");
            if (status.equals("success")) {
                // details is itself a JSON string and is parsed a second time.
                JSONObject inner = new JSONObject(jsonObject.optString("details"));

                binding.providerNameTv.setText(inner.optString("user_name"));

                Log.e(TAG, "getServiceProviderDetailsResponse:###"+" "+inner.optString("user_id"));
                Log.e(TAG, "getServiceProviderDetailsResponse:@@@"+" "+ serviceProviderID);
                Log.e(TAG, "getServiceProviderDetailsResponse:!!@@@"+" "+ serviceProviderID);
                binding.providerHeaderLl.serviceProviderDetailsNameTv.setText(inner.optString("user_name"));
                AppMethods.roundCornerProfileImageView(binding.providerHeaderLl.serviceProviderDetailsPicIv, inner.optString("profile_pic"), this);
                image = inner.optString("profile_pic");

                // The price label is set only when a price exists, but hourlyRate is stored either
                // way, so booking can receive an empty rate.
                if (!inner.optString("price").isEmpty()) {
                    binding.providerHeaderLl.serviceProviderDetailsRateTv.setText(getString(R.string.dollar) + inner.optString("price"));
                }
                hourlyRate = inner.optString("price");
                // Seeds the switch state from the server. The user can change it afterwards
                // through the switch listener.
                negotiableStatus = inner.optInt("negotiable");

                Glide.with(ServiceProviderDetailsActivity.this)
                        .load(inner.optString("millitary_affiliation_image"))
                        .into(binding.providerHeaderLl.categoryStatusIv);
                binding.providerHeaderLl.categoryStatusTv.setText(inner.optString("military_affiliation_status_name"));
                // A rating that is not numeric throws here and aborts the rest of this method,
                // including the portfolio, categories and reviews.
                setOneStar(inner.optString("rating"));

                binding.providerHeaderLl.serviceProviderDetailsProfileDesTv.setText(inner.optString("profile_description"));

                favStatus = inner.optString("favorite_status");

                // The icon tint follows the same "1" rule that addToFavoriteApi uses to pick the
                // status to send.
                if (favStatus.equals("1")) {
                    binding.favoritesIv.setColorFilter(getResources().getColor(R.color.green));
                } else {
                    binding.favoritesIv.setColorFilter(getResources().getColor(R.color.grey));
                }
                // Only "0" hides the negotiation controls. Any other value, including empty, shows
                // them and labels the provider Negotiable.
                negotiable = inner.optString("negotiable");
                if (negotiable.equals("0")) {
                    binding.providerHeaderLl.serviceProviderDetailsNegotiableLl.setVisibility(View.GONE);
                    binding.providerHeaderLl.providerDetNegStatusTv.setText("Non-negotiable");
                } else {
                    binding.providerHeaderLl.serviceProviderDetailsNegotiableLl.setVisibility(View.VISIBLE);
                    binding.providerHeaderLl.providerDetNegStatusTv.setText("Negotiable");
                }

                // Sets the field that updatePortfolio compares against. The local count declared
                // just below shadows it only for the loop limit.
                count = inner.optInt("portfolio_images_count");
                JSONArray imageArray = new JSONArray(inner.optString("portfolio"));
                arrayList.clear();
                // Caps the first display at 9 images. Example: 14 images in the reply gives a loop
                // limit of 9, while 5 gives a limit of 5.
                int count=0;
                if (imageArray.length()>=9) {
                    count = 9;
                    binding.providerHeaderLl.serviceProviderDetailsMoreImagesTv.setVisibility(View.VISIBLE);
                } else {
                    count = imageArray.length();
                    binding.providerHeaderLl.serviceProviderDetailsMoreImagesTv.setVisibility(View.GONE);
                }
                // Each updatePortfolio call resets the visibility of the more-images control from
                // the field count, so whenever at least one image is added, the last call
                // overrides the choice made just above.
                for (int i = 0; i < count; i++) {
                    object = imageArray.getJSONObject(i);
                    updatePortfolio(object.optString("media"), object.optString("portfolio_id"), object.optString("description"));
                }

                // Empty rating and review counts are shown as "0". The stars were already set from
                // the unmodified value.
                String ratings = inner.optString("rating").equals("") ? "0" : inner.optString("rating");
                String review = inner.optString("reviews_count").equals("") ? "0" : inner.optString("reviews_count");

                binding.providerHeaderLl.serviceProviderDetailsCountTv.setText("" + ratings);
                binding.providerHeaderLl.serviceProviderDetailsReviewCountTv.setText(" (" + review + ")");

                available_dates = inner.optString("available_dates");
                available_status = inner.optString("available_status");
                startTime = inner.optString("start_time");
                endTime = inner.optString("end_time");
                job_status = inner.optString("job_status");
                // Spaces are removed so that "3, 7" splits into "3" and "7" and matches category
                // ids exactly.
                String service_id = inner.optString("service_categories");
                service_id = service_id.replace(" ", "");

                service_arrayList.clear();
                List<String> items = Arrays.asList(service_id.split(","));
                Log.e(TAG, "getServiceProviderDetailsResponse: " + items);
                // The outer loop walks the catalogue, so chips follow catalogue order rather than
                // the provider's order. An id listed twice by the provider produces two chips, and
                // ids missing from the catalogue are dropped.
                for (int i = 0; i < servicesArrayList.size(); i++) {
                    for (int j = 0; j < items.size(); j++) {
                        Log.e(TAG, "getServiceProviderDetailsResponse: " + servicesArrayList.get(i).getId());
                        if (servicesArrayList.get(i).getId().equals(items.get(j))) {
                            Log.e(TAG, "getServiceProviderDetailsResponse: **************************");
                            UserListViewModel userListViewModel = new UserListViewModel();
                            userListViewModel.setPic(servicesArrayList.get(i).getService_image());
                            userListViewModel.setName(servicesArrayList.get(i).getCategory_name());
                            service_arrayList.add(userListViewModel);
                        }
                    }
                }
                // The grid adapter is refreshed and then the same list is rendered again as chips.
                service_adapter.notifyDataSetChanged();
                inflatelayout();

                rateArrayList.clear();
                // A missing reviews key makes JSONArray throw, which skips every review view
                // update below.
                JSONArray arr = new JSONArray(inner.optString("reviews"));
                Log.e(TAG, "getServiceProviderDetailsResponse: " + arr);
                if (!arr.toString().equals("[]")) {
                    // Two or more reviews: only the first two are copied, including their creation
                    // dates.
                    if (arr.length() > 0 && arr.length() >= 2) {
                        for (int i = 0; i < 2; i++) {
                            object = arr.getJSONObject(i);
                            RateReviewModel rateReviewModel = new RateReviewModel();
                            rateReviewModel.setDescription(object.optString("description"));
                            rateReviewModel.setRating(object.optString("rating"));
                            rateReviewModel.setCreated_at(object.optString("created_at"));
                            rateReviewModel.setUser_name(object.optString("user_name"));

                            rateArrayList.add(rateReviewModel);
                        }
                    } else if (arr.length() > 0 && arr.length() == 1){
                        for (int i = 0; i < 1; i++) {
                            object = arr.getJSONObject(i);
                            RateReviewModel rateReviewModel = new RateReviewModel();
                            rateReviewModel.setDescription(object.optString("description"));
                            rateReviewModel.setRating(object.optString("rating"));
                            rateReviewModel.setCreated_at(object.optString("created_at"));
                            rateReviewModel.setUser_name(object.optString("user_name"));

                            rateArrayList.add(rateReviewModel);
                        }
                    } else {
                        for (int i = 0; i < 2; i++) {
                            object = arr.getJSONObject(i);
                            RateReviewModel rateReviewModel = new RateReviewModel();
                            rateReviewModel.setDescription(object.optString("description"));
                            rateReviewModel.setRating(object.optString("rating"));
                            rateReviewModel.setUser_name(object.optString("user_name"));

                            rateArrayList.add(rateReviewModel);
                        }
                    }
                    rateAdapter.notifyDataSetChanged();
                    // View All appears only when reviews exist beyond the two shown. With one or
                    // two reviews, both the link and the empty message stay hidden.
                    if (arr.length() > 2) {
                        binding.providerFooterCv.serviceProviderDetailsViewAllTv.setVisibility(View.VISIBLE);
                        binding.providerFooterCv.serviceProviderDetailsNoReviewsTv.setVisibility(View.GONE);

                    } else {
                        binding.providerFooterCv.serviceProviderDetailsViewAllTv.setVisibility(View.GONE);
                        binding.providerFooterCv.serviceProviderDetailsNoReviewsTv.setVisibility(View.GONE);
                    }
                } else {
                    // An empty reviews array shows the no-reviews message and hides View All.
                    binding.providerFooterCv.serviceProviderDetailsNoReviewsTv.setVisibility(View.VISIBLE);
                    binding.providerFooterCv.serviceProviderDetailsViewAllTv.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First request in the loading chain. Its reply handler starts the details request, so the
     * screen stays empty without a connection.
     */
    private void getServiceCategories() {
        if (AppMethods.isConnectingToInternet(this)) {
            AsyncHttpResponse mAsyncHttpResponse = new AsyncHttpResponse(this, true);

            RequestParams params = new RequestParams();

            mAsyncHttpResponse.postApiAsyncHttp(RestApis.service_categores, params);
        } else {
            AppMethods.alertForNoInternet(this);
        }
    }

    /**
     * Service Categories Response
     */
    private void getServiceCategoriesResponse(String result) {
        try {
            JSONObject jsonResponse = new JSONObject(result);
            // The catalogue is cleared before parsing, so a failed or unsuccessful reply leaves it
            // empty and no category chips can match later.
            servicesArrayList.clear();
            String status = jsonResponse.optString("status");
            if (status.equals("success")) {
                JSONArray serviceCategories = new JSONArray(jsonResponse.optString("service_categores"));
                for (int i = 0; i < serviceCategories.length(); i++) {
                    JSONObject object = serviceCategories.getJSONObject(i);
                    ServicesModel servicesModel = new ServicesModel();
                    servicesModel.setCategory_name(object.optString("category_name"));
                    servicesModel.setService_image(object.optString("service_image"));
                    servicesModel.setId(object.optString("id"));

                    servicesArrayList.add(servicesModel);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs after the try and catch, so details are requested even when the categories reply
        // fails to parse or reports failure.
        getServiceProviderDetailsApi(userID, serviceProviderID);
    }

    /**
     * Appends one item and hides the more-images control once the grid holds exactly count items.
     * Example: with count 9, the ninth call hides it. Any other size, above or below, shows it.
     */
    public void updatePortfolio(String pic, String id, String des) {
        PortfolioModel portfolioModel = new PortfolioModel();
        portfolioModel.setPic(pic);
        portfolioModel.setId(id);
        portfolioModel.setDescription(des);
        arrayList.add(portfolioModel);

        adapter.notifyDataSetChanged();

        if (arrayList.size()==count){
            binding.providerHeaderLl.serviceProviderDetailsMoreImagesTv.setVisibility(View.GONE);
        } else {
            binding.providerHeaderLl.serviceProviderDetailsMoreImagesTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes the state cached from the details reply. If that reply has not arrived, the fields
     * still hold their "" defaults.
     */
    public void redirectToBookingServiceProviderActivity() {
        Log.e(TAG, "redirectToBookingServiceProviderActivity@@@@@:serviceProviderID "+serviceProviderID);
        Intent i = new Intent(this, BookingServiceProviderActivity.class);
        i.putExtra("serviceProviderID", serviceProviderID);
        // negotiableStatus reflects the user's switch choice when they changed it, otherwise the
        // server value.
        i.putExtra("negotiable", negotiableStatus);
        i.putExtra("bookingID", bookingID);
        i.putExtra("availableStatus", available_status);
        i.putExtra("job_status", job_status);
        // Available dates travel as a JSON array string built by datesArray.
        i.putExtra("availableDates", datesArray());
        i.putExtra("startTime", startTime);
        i.putExtra("endTime", endTime);
        i.putExtra("hourlyRate", hourlyRate);
        i.putExtra("service_category_id", service_category_id);
        i.putExtra("statusType", statusType);
        i.putExtra("type_from", 2);
        startActivity(i);
    }

    /**
     * Sends the opposite of the current state: "1" sends "0" to remove the favourite, and any
     * other value sends "1" to add it. Local state changes only when the reply arrives.
     */
    public void addToFavoriteApi(String favStatus) {
        String status = "1";
        if (favStatus.equals("1")) {
            status = "0";
        }
        if (AppMethods.isConnectingToInternet(this)) {
            AsyncHttpResponse mAsyncHttpResponse = new AsyncHttpResponse(this, true);

            RequestParams params = new RequestParams();
            params.put("user_id", sm.getStringData("user_id"));
            params.put("service_provider_id", serviceProviderID);
            params.put("status", status);


            // The user id comes from the session, while the details request uses the userID extra
            // from the Intent.
            mAsyncHttpResponse.postAsyncHttp(RestApis.addtofavorites, params, sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(this);
        }
    }

    /**
     * Flips favStatus and the icon tint only when the server reports success. Either way, the
     * server's message is shown in an alert.
     */
    public void addToFavoriteResponse(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String status = jsonObject.optString("status");
            if (status.equals("success")) {

                if (favStatus.equals("1")) {
                    favStatus = "0";
                    binding.favoritesIv.setColorFilter(getResources().getColor(R.color.grey));
                } else {
                    favStatus = "1";
                    binding.favoritesIv.setColorFilter(getResources().getColor(R.color.green));
                }

                AppMethods.alertWithOk(this, jsonObject.optString("message"));
            } else {
                AppMethods.alertWithOk(this, jsonObject.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a chat between the userID extra and this provider with an empty chat id and
     * conversation type 1.
     */
    public void redirectToChatActivity() {
        Intent i = new Intent(this, ChatActivity.class);
        i.putExtra("senderID", userID);
        i.putExtra("receiverID", serviceProviderID);
        i.putExtra("chatID", "");
        i.putExtra("conversationType", 1);
        startActivity(i);
    }

    /**
     * Dispatches by comparing the request URL with the RestApis constants. A URL not listed here
     * is ignored.
     */
    @Override
    public void onAsyncHttpResponseGet(String result, String url) throws JSONException {
        if (url.equals(RestApis.get_service_providerinfo)) {
            getServiceProviderDetailsResponse(result);
        } else if (url.equals(RestApis.addtofavorites)) {
            addToFavoriteResponse(result);
        } else if (url.equals(RestApis.service_provider_portfolio_images)) {
            getPortfolioImagesResponse(result);
        }else if (url.equals(RestApis.service_categores)) {
            getServiceCategoriesResponse(result);
        }
    }

    /**
     * Shows the profile picture full screen in a translucent dialog. Tapping outside the image
     * closes it.
     */
    public void imagePreviewDialog() {
        final Dialog mDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setContentView(R.layout.dialog_image_preview);


        ImageView dialogPreviewIv = mDialog.findViewById(R.id.dialog_preview_iv);


        // image is set by the details reply, so before it arrives it still holds its "" default.
        AppMethods.setImage(dialogPreviewIv, image, this);

        mDialog.show();
        mDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Only the provider id is passed. The full review list is loaded by the next screen.
     */
    public void redirectToViewAllRateReviewActivity() {

        Intent i = new Intent(this, ViewAllRateReviewActivity.class);
        i.putExtra("serviceProviderID", serviceProviderID);
        startActivity(i);
    }

    /**
     * Converts the comma-separated available_dates into a JSON array string. Example: "d1,d2"
     * becomes ["d1","d2"]. Values are not trimmed, so spaces after commas are kept.
     */
    public String datesArray() {
        String dateArr[] = available_dates.split(",");
        JSONArray dates = new JSONArray();
        for (String arr : dateArr) {
            dates.put(arr);
        }
        Log.e(TAG, "datesArray:------------> " + dates.toString());
        return dates.toString();
    }

    /**
     * Book and chat check the session flag guestUser. Guests get a dialog instead of navigation,
     * and both outcomes are logged to analytics with a Result value.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.service_provider_details_back_rl:
                finish();
                break;

            case R.id.service_provider_details_book_tv:

                if (sm.getIntData("guestUser")==1){

                    Bundle params = new Bundle();
                    params.putString("Result", "Failure");
                    params.putString("Error", "Guest User");
                    firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventBookProviderFromProfile, params);

                    AppMethods.guestUserDialog(this);
                }
                else {

                    Bundle params = new Bundle();
                    params.putString("Result", "Success");
                    params.putString("Provider", serviceProviderID);
                    firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventBookProviderFromProfile, params);

                    redirectToBookingServiceProviderActivity();
                }
                break;

            case R.id.service_provider_details_chat_rl:

                if (sm.getIntData("guestUser")==1){

                    Bundle params = new Bundle();
                    params.putString("Result", "Failure");
                    params.putString("Error", "Guest User");
                    firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventChatProviderFromProfile, params);

                    AppMethods.guestUserDialog(this);
                }
                else {

                    Bundle params = new Bundle();
                    params.putString("Result", "Success");
                    params.putString("Provider", serviceProviderID);
                    firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventChatProviderFromProfile, params);

                    redirectToChatActivity();
                }
                break;

            case R.id.service_provider_details_pic_iv:
                imagePreviewDialog();
                break;

            case R.id.service_provider_details_view_all_tv:
                redirectToViewAllRateReviewActivity();
                break;

            // Favourite toggling applies the same guest check but logs no analytics event.
            case R.id.favorites_rl:

                if (sm.getIntData("guestUser")==1){

                    AppMethods.guestUserDialog(this);
                }
                else {
                    addToFavoriteApi(favStatus);
                }
                break;
        }
    }
}
