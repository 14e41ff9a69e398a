/*
 * Shows service providers around a chosen location in two ways: as pins on a Google map, and as a
 * paged list in a bottom sheet. Intent extras set the first centre, address and service, and these
 * are saved as booking values in the session. The map request (mapview) rebuilds every pin and a
 * radius circle, and the list request (listview) appends pages of 10 as the user scrolls; both
 * replies come back through onAsyncHttpResponseGet, which routes them by URL. Moving the centre
 * (pointer button, filter result or a chosen place) clears the list, resets the paging state and
 * sends both requests again. Tapping a pin or a list row checks email verification first,
 * refreshing the profile when the flag is "0", before opening provider details.
 */
package com.landerel.user;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.databinding.ActivityMapListBinding;
import com.landerel.handlers.CategoryAdapter;
import com.landerel.managers.ConfigurationManager;
import com.landerel.managers.Logging.LogEntry;
import com.landerel.managers.Logging.LogManager;
import com.landerel.model.CategoryListModel;
import com.landerel.model.PortfolioModel;
import com.landerel.model.ServiceLocationModel;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.services.PlayLocation;
import com.landerel.utils.AppIntegers;
import com.landerel.utils.AppMethods;
import com.landerel.utils.PlaceAPI;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the HTTP callback, so every request built here reports back to
 * onAsyncHttpResponseGet. Also implements the item-click listener used by the address autocomplete
 * field.
 */
public class MapListActivity extends AppCompatActivity implements AsyncHttpResponse.AsyncHttpResponseListener, AdapterView.OnItemClickListener {
    private static final String TAG = "MapListActivity";
    /**
     * Current search centre. It starts at the configured defaults and is replaced by non-zero
     * intent extras, by the device fix from PlayLocation, or by a chosen place.
     */
    double latitude = ConfigurationManager.defaultLatitude;
    double longitude = ConfigurationManager.defaultLongitude;
    /**
     * Rows in the bottom-sheet list. listViewResponse appends to it page by page, and it is
     * cleared whenever the centre or the filters change.
     */
    ArrayList<CategoryListModel> categoryArrayList;
    CoordinatorLayout.LayoutParams layoutParams;
    LinearLayoutManager manager;
    CategoryAdapter adapter;
    String categoryIds = "";
    /**
     * Paging state: min is the offset of the last page requested, max is the page size sent with
     * each request (10 at every call site), and pro_count is the total the server last reported.
     * The other three are refreshed from the layout manager on each scroll.
     */
    int visibleItemCount, totalItemCount, pastVisiblesItems, min = 0, max = 10, pro_count = 0;
    /**
     * Set false once the end of the list is reached and back to true on any scroll-state change,
     * so one gesture can trigger at most one page check.
     */
    boolean loading = true;
    /**
     * True while a list page is on its way. It is cleared in listViewResponse, when there is no
     * connection, and on every reset.
     */
    boolean pageRequested = false;
    /**
     * URL of the latest place-details request, kept so onAsyncHttpResponseGet can recognise its
     * reply.
     */
    String placesURL = "";
    /**
     * Filter values stay empty until FilterActivity returns. The address fields start from intent
     * extras and are replaced by a chosen place's formatted address.
     */
    private String serviceName = "", serviceID = "", rate = "", distance = "", price = "", address = "", state = "", city = "", zipcode = "";
    private ActivityMapListBinding binding;
    private GoogleMap mMap;
    private FirebaseAnalytics firebaseAnalytics;
    private GoogleMap.OnCameraIdleListener onCameraIdleListener;
    private SupportMapFragment mapFragment;
    /**
     * Centre as a LatLng, rebuilt from latitude and longitude before each recentring.
     */
    private LatLng user_location = null;
    private Marker marker;
    /**
     * Maps each provider pin to its index in arrayList so a tap can find the provider. The centre
     * pin added by zoomCameraForMilesWide has no entry here.
     */
    private HashMap<Marker, Integer> markerHashMap;
    private SessionManager sm;
    /**
     * Device time zone, captured once. Its id is sent with both the map request and the list
     * request.
     */
    private TimeZone timeZone;
    /**
     * Providers from the map reply, in pin order, so the indices match the values in
     * markerHashMap.
     */
    private ArrayList<CategoryListModel> arrayList;
    /**
     * Autocomplete suggestions. The adapter's filter replaces this list, and onItemClick reads it
     * by position.
     */
    ArrayList<ServiceLocationModel> serviceList;
    private AppCompatTextView user_expand_tv;
    private RecyclerView user_list_rv;
    private LinearLayout bottom_sheet;
    private BottomSheetBehavior sheetBehavior;
    private ArrayList<PortfolioModel> portfolioArrayList;
    private AppCompatTextView filter_tv;
    /**
     * pos and verifyFromList are kept across the profile request so that getUserProfileResponse
     * can resume the tap that caused it. verifyFromList tells a list tap from a pin tap.
     */
    private int pos;
    private boolean verifyFromList;

    /**
     * The default uncaught-exception handler is set before initUI runs, so uncaught exceptions
     * thrown during setup already go to UnhandledExceptionCatcher.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        binding = DataBindingUtil.setContentView( this , R.layout.activity_map_list );
        Thread.setDefaultUncaughtExceptionHandler( new UnhandledExceptionCatcher( this ) );
        firebaseAnalytics = FirebaseAnalytics.getInstance( this );
        LogManager.getSharedManager( this ).writeLog( new LogEntry( this , LogManager.LogType.LogTypeInfo , "MapListActivity created" ) );
        initUI();
    }

    /**
     * Reads the intent extras, saves them as booking values, wires up the sheet, list, map and
     * search field, and then sends the first list request. The map request waits for the map to be
     * ready.
     */
    private void initUI() {
        sm = new SessionManager( this );
        timeZone = TimeZone.getDefault();
        arrayList = new ArrayList<>();
        serviceList = new ArrayList<>();
        markerHashMap = new HashMap<>();
        categoryIds = getIntent().getStringExtra( "categoryIDs" );
        Log.e( TAG , "initUI: " + categoryIds );
        // The extra must be present and numeric, since Double.parseDouble throws otherwise. A
        // value of 0 keeps the default from ConfigurationManager.
        if (Double.parseDouble( getIntent().getStringExtra( "latitude" ) ) != 0) {
            latitude = Double.parseDouble( getIntent().getStringExtra( "latitude" ) );
        }
        if (Double.parseDouble( getIntent().getStringExtra( "longitude" ) ) != 0) {
            longitude = Double.parseDouble( getIntent().getStringExtra( "longitude" ) );
        }
        address = getIntent().getStringExtra( "address" );
        state = getIntent().getStringExtra( "state" );
        city = getIntent().getStringExtra( "city" );
        zipcode = getIntent().getStringExtra( "zipcode" );
        // These booking values are overwritten later by getAddress and getPlacesDetailsResponse
        // when the centre moves.
        sm.setStringData( "bookingCity" , city );
        sm.setStringData( "bookingState" , state );
        sm.setStringData( "bookingZip" , zipcode );
        sm.setStringData( "bookingStreet" , address );
        sm.setStringData( "bookingLat" , String.valueOf( latitude ) );
        sm.setStringData( "bookingLng" , String.valueOf( longitude ) );
        serviceName = getIntent().getStringExtra( "serviceName" );
        serviceID = getIntent().getStringExtra( "serviceID" );
        // The key service_category_id stores the service name. The same value is passed under that
        // key to ServiceProviderDetailsActivity.
        sm.setStringData( "service_category_id" , serviceName );
        Log.e( TAG , "initUI:******************** " + serviceName );
        Log.e( TAG , "initUI:******************** " + serviceID );
        bottom_sheet = findViewById( R.id.bottom_sheet );
        sheetBehavior = BottomSheetBehavior.from( bottom_sheet );
        user_expand_tv = findViewById( R.id.user_expand_tv );
        user_list_rv = findViewById( R.id.user_list_rv );
        categoryArrayList = new ArrayList<>();
        portfolioArrayList = new ArrayList<>();
        // The adapter is built over categoryArrayList. listViewResponse changes that same list and
        // then calls notifyDataSetChanged.
        adapter = new CategoryAdapter( this , categoryArrayList , 2 );
        manager = new LinearLayoutManager( this );
        user_list_rv.setAdapter( adapter );
        user_list_rv.setLayoutManager( manager );


        // Kept so the sheet's top margin can be set to 100 when expanded and to 1 when collapsed.
        layoutParams = (CoordinatorLayout.LayoutParams) bottom_sheet.getLayoutParams();
        // set text to textview
        binding.mapSearchServiceDataTv.setText( serviceName + " at " );
        binding.mapSearchDataTv.setText( address );
        Log.e( TAG , "initUI: " + address );


        // Toggles the sheet. Any state other than expanded becomes expanded, with the pointer
        // button hidden and the arrow pointing down; expanded becomes collapsed, with the pointer
        // shown again.
        user_expand_tv.setOnClickListener( view -> {
            if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                user_expand_tv.setText( "Close List" );
                binding.mapPointerCv.setVisibility( View.GONE );
                user_expand_tv.setCompoundDrawablesWithIntrinsicBounds( 0 , 0 , R.drawable.ic_down , 0 );
                sheetBehavior.setState( BottomSheetBehavior.STATE_EXPANDED );
                layoutParams.topMargin = 100;
                bottom_sheet.setLayoutParams( layoutParams );
            } else {
                user_expand_tv.setText( "Show List" );
                binding.mapPointerCv.setVisibility( View.VISIBLE );
                user_expand_tv.setCompoundDrawablesWithIntrinsicBounds( 0 , 0 , R.drawable.ic_up , 0 );
                sheetBehavior.setState( BottomSheetBehavior.STATE_COLLAPSED );
                layoutParams.topMargin = 1;
            }
        } );
        sheetBehavior.setBottomSheetCallback( new BottomSheetBehavior.BottomSheetCallback() {
            // Applies the same text, arrow and pointer changes when the sheet is dragged, so the
            // controls match the sheet however it moves. States such as dragging or settling fall
            // through the switch unchanged.
            @Override
            public void onStateChanged( @NonNull View bottomSheet , int newState ) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED: {
                        user_expand_tv.setText( "Close List" );
                        binding.mapPointerCv.setVisibility( View.GONE );
                        user_expand_tv.setCompoundDrawablesWithIntrinsicBounds( 0 , 0 , R.drawable.ic_down , 0 );
                        sheetBehavior.setState( BottomSheetBehavior.STATE_EXPANDED );
                        layoutParams.topMargin = 100;
                        bottom_sheet.setLayoutParams( layoutParams );
                        break;
                    }
                    case BottomSheetBehavior.STATE_COLLAPSED: {
                        user_expand_tv.setText( "Show List" );
                        binding.mapPointerCv.setVisibility( View.VISIBLE );
                        user_expand_tv.setCompoundDrawablesWithIntrinsicBounds( 0 , 0 , R.drawable.ic_up , 0 );
                        sheetBehavior.setState( BottomSheetBehavior.STATE_COLLAPSED );
                        layoutParams.topMargin = 1;
                        break;
                    }
                }
            }

            @Override
            public void onSlide( @NonNull View bottomSheet , float slideOffset ) {

            }
        } );
        // Must run after user_list_rv and manager are set, because its scroll listener reads both.
        minMax();
        mapSetUP();
        // First list page: offset 0, size 10.
        listViewApi( 0 , 10 , latitude , longitude );
        // Re-centres on the last device fix from PlayLocation, using each coordinate only when it
        // is non-zero. It then reloads the address, the map and a fresh first list page.
        binding.mapPointerCv.setOnClickListener( view -> {
            if (PlayLocation.playlat != 0) {
                latitude = PlayLocation.playlat;
            }
            if (PlayLocation.playlog != 0) {
                longitude = PlayLocation.playlog;
            }
            Log.e( TAG , "mapPointerCv: **************" );
            getAddress( latitude , longitude );
            getServiceListApi( latitude , longitude );
            // Clearing the rows and resetting min and pageRequested before the request makes the
            // reply start a new list instead of adding to the old one.
            categoryArrayList.clear();
            min = 0;
            pageRequested = false;
            listViewApi( 0 , 10 , latitude , longitude );
        } );
        binding.mapBackRl.setOnClickListener( view -> {
            startActivity( new Intent( this , UserHomeActivity.class ) );
            finish();
        } );

        // Only clears the search field's text; the centre and the results stay as they are.
        binding.mapCloseRl.setOnClickListener( view -> binding.mapSearchDataTv.setText( "" ) );
        filter_tv = ( AppCompatTextView ) findViewById( R.id.filter_tv );
        filter_tv.setOnClickListener( view -> {
            redirectToFilterActivity();
        } );
        //Edit text
        binding.mapSearchDataTv.setAdapter( new GooglePlacesAutocompleteAdapter( this , R.layout.cust_type_spinner ) );
        // Picking a suggestion calls this activity's onItemClick, which finds the place in
        // serviceList by position.
        binding.mapSearchDataTv.setOnItemClickListener( MapListActivity.this );

    }

    /**
     * Passes the current filter values so FilterActivity can show them. The reply comes to
     * onActivityResult under the request code AppIntegers.filterData.
     */
    public void redirectToFilterActivity() {
        Intent i = new Intent( this , FilterActivity.class );
        i.putExtra( "price" , price );
        i.putExtra( "distance" , distance );
        i.putExtra( "rate" , rate );
        startActivityForResult( i , AppIntegers.filterData );
    }

    /**
     * Does its work only on the first call, since that call sets mapFragment. configureCameraIdle
     * must create the listener before the map callback installs it.
     */
    private void mapSetUP() {
        if (mapFragment == null) {
            mapFragment = ( SupportMapFragment ) getSupportFragmentManager().findFragmentById( R.id.user_home_map );
            configureCameraIdle();
            if (mapFragment != null) {
                // The map request is sent only once the map is ready, because
                // getServiceListResponse draws on mMap.
                mapFragment.getMapAsync( googleMap -> {
                    MapListActivity.this.mMap = googleMap;
                    try {
                        user_location = new LatLng( latitude , longitude );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getServiceListApi( latitude , longitude );// webservice is called
                    MapListActivity.this.mMap.setOnCameraIdleListener( onCameraIdleListener );
                    // Returning false keeps the map's default marker-click behaviour. The lookup
                    // and the popup or profile check run 500 ms later on the main thread.
                    MapListActivity.this.mMap.setOnMarkerClickListener( marker -> {
                        Handler handler = new Handler();
                        handler.postDelayed( () -> {
                            try {
                                // The centre pin has no map entry, so get returns null and
                                // unboxing throws; the catch turns such taps into no-ops.
                                int pos = markerHashMap.get( marker );
                                getVerifyStatus( pos );
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } , 500 );
                        return false;
                    } );
                } );
            }
        }
    }

    /**
     * Builds the listener that fires when the camera stops. A target with either coordinate at 0
     * is replaced by the default location, and the camera is zoomed to 50 miles there. It then
     * reverse-geocodes the target and only logs the result; the centre and the searches are
     * unchanged.
     */
    private void configureCameraIdle() {
        onCameraIdleListener = () -> {
            LatLng latLng = mMap.getCameraPosition().target;
            if (latLng.latitude == 0 || latLng.longitude == 0) {
                latLng = new LatLng( ConfigurationManager.defaultLatitude , ConfigurationManager.defaultLongitude );
                int mapViewWidth = getWindow().getDecorView().getWidth();
                zoomCameraForMilesWide( MapListActivity.this , mMap , mapViewWidth , latLng , 50 );
            }
            Geocoder geocoder;
            List<Address> addresses;
            geocoder = new Geocoder( this , Locale.getDefault() );

            try {
                LogManager.getSharedManager( this ).writeLog( new LogEntry( this , LogManager.LogType.LogTypeNetworkCommunication , "Retrieving address list for latitude: " + latLng.latitude + " and longitude: " + latLng.longitude ) );
                // Asks for at most one address for the camera target.
                addresses = geocoder.getFromLocation( latLng.latitude , latLng.longitude , 1 );
                if (addresses != null && addresses.size() > 0) {
                    String address = addresses.get( 0 ).getAddressLine( 0 );
                    String country = addresses.get( 0 ).getCountryName();
                    LogManager.getSharedManager( this ).writeLog( new LogEntry( this , LogManager.LogType.LogTypeInfo , "Retrieved " + addresses.size() + " results. Using address " + addresses.get( 0 ) ) );
                    if (address != null && country != null) {
                        if (!address.isEmpty() && !country.isEmpty()) {
                            String piText[] = address.split( "," );
                            String fullStr = "";
                            for (String s : piText) {
                                fullStr.length();
                                fullStr += s + "\n";
                                Log.e( TAG , "configureCameraIdle: *********" + fullStr );
                            }
                        }
                        if (addresses.size() > 1) {
                            for (int i = 1; i < addresses.size(); i++) {
                                LogManager.getSharedManager( this ).writeLog( new LogEntry( this , LogManager.LogType.LogTypeInfo , "Also received address: " + addresses.get( i ) ) );
                            }
                        }
                    }
                }
            } catch (IOException e) {
                // An IOException from the geocoder is reported to analytics and to the log, and
                // the listener then returns normally.
                e.printStackTrace();
                Bundle bundle = new Bundle();
                bundle.putString( "Error" , e.toString() );
                firebaseAnalytics.logEvent( ConfigurationManager.AnalyticsEventReverseGeocodeError , bundle );
                LogManager.getSharedManager( this ).writeLog( new LogEntry( this , LogManager.LogType.LogTypeError , "Error attempting to retrieve addresses: " + e.toString() ) );
            }
        };

    }

    /**
     * Reverse-geocodes the given point. When both the address line and the country are non-empty,
     * it shows the address in the search field and saves city, state, zip and coordinates as
     * booking values. bookingStreet is not touched here.
     */
    private void getAddress( double lat , double lng ) {
        Log.e( TAG , "getAddress() called with: latitude = [" + lat + "], longitude = [" + lng + "]" );


        Geocoder geocoder1;
        List<Address> addresses1;
        geocoder1 = new Geocoder( this , Locale.getDefault() );

        try {
            addresses1 = geocoder1.getFromLocation( lat , lng , 1 );
            if (addresses1 != null && addresses1.size() > 0) {
                String address = addresses1.get( 0 ).getAddressLine( 0 );
                String country = addresses1.get( 0 ).getCountryName();
                LogManager.getSharedManager( this ).writeLog( new LogEntry( this , LogManager.LogType.LogTypeInfo , "Retrieved " + addresses1.size() + " results. Using address " + addresses1.get( 0 ) ) );
                if (address != null && country != null) {
                    if (!address.isEmpty() && !country.isEmpty()) {
                        binding.mapSearchDataTv.setText( address );
                        sm.setStringData( "bookingCity" , addresses1.get( 0 ).getLocality() );
                        sm.setStringData( "bookingState" , addresses1.get( 0 ).getAdminArea() );
                        sm.setStringData( "bookingZip" , addresses1.get( 0 ).getPostalCode() );
                        sm.setStringData( "bookingLat" , String.valueOf( lat ) );
                        sm.setStringData( "bookingLng" , String.valueOf( lng ) );
                    }

                    if (addresses1.size() > 1) {
                        for (int i = 1; i < addresses1.size(); i++) {
                            LogManager.getSharedManager( this ).writeLog( new LogEntry( this , LogManager.LogType.LogTypeInfo , "Also received address: " + addresses1.get( i ) ) );
                        }
                    }
                }
            }
            LogManager.getSharedManager( this ).writeLog( new LogEntry( this , LogManager.LogType.LogTypeNetworkCommunication , "Retrieving address for latitude: " + lat + " and longitude: " + lng ) );
        } catch (IOException e) {
            // A geocoder failure leaves the search field and the booking values as they were.
            e.printStackTrace();
            Bundle bundle = new Bundle();
            bundle.putString( "Error" , e.toString() );
            firebaseAnalytics.logEvent( ConfigurationManager.AnalyticsEventReverseGeocodeError , bundle );
            LogManager.getSharedManager( this ).writeLog( new LogEntry( this , LogManager.LogType.LogTypeError , "Error attempting to retrieve address: " + e.toString() ) );
        }
    }

    /**
     * Pin path. It stores pos with verifyFromList false; an email_verify flag of "0" refreshes the
     * profile first, otherwise the popup for arrayList[pos] opens at once.
     */
    public void getVerifyStatus( int pos ) {
        this.pos = pos;
        this.verifyFromList = false;
        if (sm.getStringData( "email_verify" ).equals( "0" )) {
            getUserProfileApi();
        } else {
            userDetailsDialog( pos , arrayList );
        }
    }

    /**
     * List path, where pos indexes categoryArrayList. Each branch logs one analytics event with
     * Result set to Success or Failure. An unverified email starts a profile refresh that calls
     * back here; a providerBooking of "0" shows the range alert instead of details.
     */
    public void getVerifyStatus1( int pos ) {
        this.pos = pos;
        this.verifyFromList = true;
        Bundle bundle = new Bundle();
        String selectedProvider = getSelectedProviderID();
        if (sm.getStringData( "email_verify" ).equals( "0" )) {
            bundle.putString( "Result" , "Failure" );
            bundle.putString( "Provider" , selectedProvider );
            bundle.putString( "Error" , "E-mail not verified" );
            firebaseAnalytics.logEvent( ConfigurationManager.AnalyticsEventViewProviderFromSearchList , bundle );
            LogManager.getSharedManager( this ).writeLog( new LogEntry( this , LogManager.LogType.LogTypeUserAction , "User chose to view provider from list: " + selectedProvider + " but e-mail not verified" ) );
            getUserProfileApi();

        } else {
            if (categoryArrayList.get( pos ).getProviderBooking().equals( "0" )) {
                bundle.putString( "Result" , "Failure" );
                bundle.putString( "Provider" , selectedProvider );
                bundle.putString( "Error" , "Outside Range" );
                firebaseAnalytics.logEvent( ConfigurationManager.AnalyticsEventViewProviderFromSearchList , bundle );
                LogManager.getSharedManager( this ).writeLog( new LogEntry( this , LogManager.LogType.LogTypeUserAction , "User chose to view provider from list: " + selectedProvider + " but outside range" ) );
                AppMethods.alertWithOk( this , "You can book a service provider with in your profile range." );
            } else {
                Intent intent = new Intent( this , ServiceProviderDetailsActivity.class );
                intent.putExtra( "serviceProviderID" , categoryArrayList.get( pos ).getService_provider_id() );
                intent.putExtra( "userID" , sm.getStringData( "user_id" ) );
                intent.putExtra( "service_category_id" , serviceName );
                bundle.putString( "Result" , "Success" );
                bundle.putString( "Provider" , selectedProvider );
                firebaseAnalytics.logEvent( ConfigurationManager.AnalyticsEventViewProviderFromSearchList , bundle );
                LogManager.getSharedManager( this ).writeLog( new LogEntry( this , LogManager.LogType.LogTypeUserAction , "User chose to view provider from list: " + selectedProvider ) );
                startActivity( intent );
            }
        }
    }

    /**
     * The URL is the profile endpoint with the user id appended. onAsyncHttpResponseGet rebuilds
     * the same string to route the reply, so the stored user id must not change before the reply
     * arrives.
     */
    public void getUserProfileApi() {
        if (AppMethods.isConnectingToInternet( this )) {
            new AsyncHttpResponse( this , true ).getAsync( RestApis.get_user_profile + sm.getStringData( "user_id" ) ,
                    sm.getStringData( "api_key" ) );
        } else {
            AppMethods.alertForNoInternet( this );
        }
    }

    /**
     * The map request. It sends the centre, service name and id, address fields and current
     * filters. getServiceListResponse handles the reply and replaces every pin.
     */
    public void getServiceListApi( double latitude , double longitude ) {
        if (AppMethods.isConnectingToInternet( this )) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse( this , true );
            RequestParams params = new RequestParams();
            params.put( "user_id" , sm.getStringData( "user_id" ) );
            params.put( "latitude" , latitude );
            params.put( "longitude" , longitude );
            params.put( "search_text" , serviceName );
            params.put( "time_zone" , timeZone.getID() );
            params.put( "address" , address );
            params.put( "city" , city );
            params.put( "state" , state );
            params.put( "zipcode" , zipcode );
            params.put( "service_provider_id" , serviceID );
            params.put( "price" , price );
            params.put( "rating" , rate );
            params.put( "distance" , distance );
            LogManager.getSharedManager( this ).writeLog( new LogEntry( this , LogManager.LogType.LogTypeNetworkCommunication , "Get service list request: " + params.toString() ) );
            asyncHttpResponse.postApiAsyncHttp( RestApis.mapview , params );
        } else {
            AppMethods.alertForNoInternet( this );
        }
    }

    /**
     * Saves the fresh verification flags. If the email is now verified, it resumes the pending
     * tap: list taps go back through getVerifyStatus1, and pin taps open the popup only when
     * arrayList has entries.
     */
    public void getUserProfileResponse( String response ) {
        LogManager.getSharedManager( this ).writeLog( new LogEntry( this , LogManager.LogType.LogTypeNetworkCommunication , "Get user profile response: " + response ) );
        try {
            JSONObject jsonObject = new JSONObject( response );
            if (jsonObject.optString( "status" ).equals( "success" )) {
                // details is read as a string and parsed again, so both a nested object and JSON
                // text are accepted.
                JSONObject details = new JSONObject( jsonObject.optString( "details" ) );
                sm.setStringData( "email_verify" , details.optString( "email_verify" ) );
                sm.setStringData( "phone_verify" , details.optString( "phone_verify" ) );
                if (details.optString( "email_verify" ).equals( "0" )) {
                    // Still unverified: the user only sees the reminder, and the pending tap is
                    // dropped.
                    AppMethods.alertWithOk( this , "Please confirm the email we sent you to complete sign-up." );
                }
                else {
                    if (verifyFromList) {
                        getVerifyStatus1( pos );
                    } else if (arrayList.size() > 0) {
                        userDetailsDialog( pos , arrayList );

                    }

                }
            }
        } catch (Exception e) {
            // Parse errors are only printed, and the pending tap is not resumed.
            e.printStackTrace();
        }
    }

    /**
     * Shows a focusable square popup for provider pos of arrayList. Tapping it opens provider
     * details, or shows an alert when providerBooking is "0", and dismisses the popup in both
     * cases.
     */
    private void userDetailsDialog( int pos , ArrayList<CategoryListModel> arrayList ) {


        // This local SessionManager shadows the field; both are built with this activity as the
        // context.
        SessionManager sm = new SessionManager( this );
        LayoutInflater layoutInflater = ( LayoutInflater ) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        View popupView = layoutInflater.inflate( R.layout.dialog_user_map , null );
        // density is scaled first and the result truncated to whole pixels
        int width = ( int ) (getResources().getDisplayMetrics().density * 240);
        int height = ( int ) (getResources().getDisplayMetrics().density * 240);
        // At density 2.75 both sides come out as 2.75 × 240 = 660 px. The true argument makes the
        // popup focusable.
        final PopupWindow popupWindow = new PopupWindow( popupView , width , height , true );

        // Outside touches dismiss the popup and consume the event. setOutsideTouchable below is
        // what lets ACTION_OUTSIDE events reach this interceptor.
        popupWindow.setTouchInterceptor( new View.OnTouchListener() {
            @Override
            public boolean onTouch( View view , MotionEvent motionEvent ) {
                if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        } );

        TextView user_name = ( TextView ) popupView.findViewById( R.id.dialog_user_name_tv );
        TextView city_name = ( TextView ) popupView.findViewById( R.id.dialog_user_city_tv );
        TextView rating_tv = ( TextView ) popupView.findViewById( R.id.dialog_user_rating_tv );
        ImageView profile_iv = ( ImageView ) popupView.findViewById( R.id.dialog_user_pic_iv );


        // The whole popup view is the click target.
        popupView.setOnClickListener( v -> {
            if (arrayList.get( pos ).getProviderBooking().equals( "0" )) {
                AppMethods.alertWithOk( this , "You can book a service provider with in your profile range." );
            } else {
                Intent intent = new Intent( this , ServiceProviderDetailsActivity.class );
                intent.putExtra( "serviceProviderID" , arrayList.get( pos ).getService_provider_id() );
                intent.putExtra( "userID" , sm.getStringData( "user_id" ) );
                intent.putExtra( "service_category_id" , serviceName );
                Bundle bundle = new Bundle();
                String selectedProvider = getSelectedProviderID();
                bundle.putString( "Result" , "Success" );
                bundle.putString( "Provider" , selectedProvider );
                firebaseAnalytics.logEvent( ConfigurationManager.AnalyticsEventViewProviderFromSearchMap , bundle );
                LogManager.getSharedManager( this ).writeLog( new LogEntry( this , LogManager.LogType.LogTypeUserAction , "User chose to view provider from map: " + selectedProvider ) );
                startActivity( intent );
            }
            popupWindow.dismiss();

        } );
        user_name.setText( arrayList.get( pos ).getUser_name() );
        city_name.setText( arrayList.get( pos ).getCity() );
        // The model's rating string is shown exactly as the server returned it.
        rating_tv.setText( arrayList.get( pos ).getRating() );
        AppMethods.setRoundImage( profile_iv , arrayList.get( pos ).getProfile_pic() , this );

        popupWindow.setOutsideTouchable( true );
        // CENTER gravity with zero offsets places the popup in the middle of the window.
        popupWindow.showAtLocation( popupView , Gravity.CENTER , 0 , 0 );
    }

    /**
     * Handles the map reply. On success and on failure it clears arrayList and the map, logs
     * analytics, and recentres the camera with a circle sized by the distance filter or the
     * session radius. On success it then adds one pin per provider, each pin's index matching
     * arrayList.
     */
    public void getServiceListResponse( String response ) {

        try {
            LogManager.getSharedManager( this ).writeLog( new LogEntry( this , LogManager.LogType.LogTypeNetworkCommunication , "Get service list response: " + response ) );

            JSONObject jsonObject = new JSONObject( response );
            if (jsonObject.optString( "status" ).equals( "success" )) {

                JSONArray jsonArray = new JSONArray( jsonObject.optString( "details" ) );
                arrayList.clear();
                // The map is cleared here and again in zoomCameraForMilesWide. That leaves only
                // the new centre pin and circle before the provider pins are added.
                mMap.clear();
                Bundle bundle = new Bundle();
                bundle.putString( "Result" , "Success" );
                bundle.putString( "Address" , address );
                bundle.putString( "Zipcode" , zipcode );
                bundle.putString( "Service" , serviceName );
                bundle.putInt( "ResultCount" , jsonArray.length() );
                firebaseAnalytics.logEvent( ConfigurationManager.AnalyticsEventServiceSearch , bundle );
                LogManager.getSharedManager( this ).writeLog( new LogEntry( this , LogManager.LogType.LogTypeInfo , "Get service list request succeeded for address: " + address + " Zip Code: " + zipcode + " service name: " + serviceName + " with result count: " + jsonArray.length() ) );

                try {
                    user_location = new LatLng( latitude , longitude );
                } catch (Exception e) {
                    e.printStackTrace();
                }


                configureCameraIdle();

                // Radius in miles, chosen in this order: a distance filter that is neither empty
                // nor "0"; otherwise the session radius for a logged-in user; otherwise 50. Any
                // parse failure falls back to 50. Example: distance "25" gives 25; distance ""
                // with radius "10" gives 10.
                Float zoomLevel = new Float( 50 );
                try {
                    if (distance.isEmpty() || distance.equals( "0" )) {
                        if (sm.isUserLoggedIn()) {
                            zoomLevel = Float.parseFloat( sm.getStringData( "radius" ) );
                            LogManager.getSharedManager( this ).writeLog( new LogEntry( this , LogManager.LogType.LogTypeInfo , "Radius assigned from session manager: " + sm.getStringData( "radius" ) ) );

                        }
                    } else {
                        zoomLevel = Float.parseFloat( distance );
                        LogManager.getSharedManager( this ).writeLog( new LogEntry( this , LogManager.LogType.LogTypeInfo , "Radius assigned from distance variable: " + distance ) );
                    }
                } catch (Exception e) {
                    zoomLevel = 50f;
                }
                try {
                    // A zero coordinate falls back to the default. The corrected value is stored
                    // back in the fields, so later requests use it too.
                    if (latitude == 0 || longitude == 0) {
                        latitude = ConfigurationManager.defaultLatitude;
                        longitude = ConfigurationManager.defaultLongitude;
                        LogManager.getSharedManager( this ).writeLog( new LogEntry( this , LogManager.LogType.LogTypeInfo , "Setting lat and long to default values" ) );
                    }

                    user_location = new LatLng( latitude , longitude );
                    // Decor view width in pixels; zoomCameraForMilesWide converts it to dp.
                    int mapViewWidth = getWindow().getDecorView().getWidth();
                    // intValue truncates, so a radius of 12.7 miles becomes 12.
                    zoomCameraForMilesWide( this , mMap , mapViewWidth , user_location , zoomLevel.intValue() );
                } catch (Exception e) {
                }
                // Any exception from the camera step is swallowed, so the pins below are still
                // added.
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject1 = jsonArray.getJSONObject( i );
                    CategoryListModel model = new CategoryListModel();
                    model.setCity( jsonObject1.optString( "city" ) );
                    model.setRating( jsonObject1.optString( "rating" ) );
                    model.setProfile_pic( jsonObject1.optString( "profile_pic" ) );
                    model.setService_provider_id( jsonObject1.optString( "service_provider_id" ) );
                    model.setUser_name( jsonObject1.optString( "user_name" ) );
                    model.setLatitude( jsonObject1.optString( "latitude" ) );
                    model.setLongitude( jsonObject1.optString( "longitude" ) );
                    model.setProviderBooking( jsonObject1.optString( "providerBooking" ) );
                    arrayList.add( model );

                    // These locals shadow the centre fields, which stay unchanged. A non-numeric
                    // coordinate throws: the pins added so far remain, and control goes to the
                    // outer catch.
                    double latitude = Double.parseDouble( arrayList.get( i ).getLatitude() );
                    double longitude = Double.parseDouble( arrayList.get( i ).getLongitude() );
                    LatLng latLng = new LatLng( latitude , longitude );
                    // The pin id is i, the index of the model just added to arrayList.
                    createMarker( latLng , i );
                }
            } else {

                // Non-success status: the same clearing and recentring as on success, with no
                // provider pins, and the server's message shown as a toast.
                arrayList.clear();
                mMap.clear();
                Bundle bundle = new Bundle();
                bundle.putString( "Result" , "Failure" );
                bundle.putString( "Address" , address );
                bundle.putString( "Zipcode" , zipcode );
                bundle.putString( "Service" , serviceName );
                firebaseAnalytics.logEvent( ConfigurationManager.AnalyticsEventServiceSearch , bundle );
                LogManager.getSharedManager( this ).writeLog( new LogEntry( this , LogManager.LogType.LogTypeInfo , "Get service list request failed for address: " + address + " Zip Code: " + zipcode + " service name: " + serviceName ) );
                try {
                    user_location = new LatLng( latitude , longitude );
                } catch (Exception e) {
                    e.printStackTrace();
                }

                configureCameraIdle();

                Float zoomLevel = new Float( 50 );
                try {
                    if (distance.isEmpty() || distance.equals( "0" )) {
                        if (sm.isUserLoggedIn()) {
                            zoomLevel = Float.parseFloat( sm.getStringData( "radius" ) );
                            LogManager.getSharedManager( this ).writeLog( new LogEntry( this , LogManager.LogType.LogTypeInfo , "Radius assigned from session manager: " + sm.getStringData( "radius" ) + " on getServiceListResponse error" ) );

                        }
                    } else {
                        zoomLevel = Float.parseFloat( distance );
                        LogManager.getSharedManager( this ).writeLog( new LogEntry( this , LogManager.LogType.LogTypeInfo , "Radius assigned from distance variable: " + distance + " on getServiceListResponse error" ) );
                    }
                } catch (Exception e) {
                    zoomLevel = 50f;
                }
                try {
                    if (latitude == 0 || longitude == 0) {
                        latitude = ConfigurationManager.defaultLatitude;
                        longitude = ConfigurationManager.defaultLongitude;
                        LogManager.getSharedManager( this ).writeLog( new LogEntry( this , LogManager.LogType.LogTypeInfo , "Setting lat and long to default values" ) );
                    }

                    user_location = new LatLng( latitude , longitude );
                    int mapViewWidth = getWindow().getDecorView().getWidth();
                    zoomCameraForMilesWide( this , mMap , mapViewWidth , user_location , zoomLevel.intValue() );
                } catch (Exception e) {
                }


                Toast.makeText( this , jsonObject.optString( "message" ) , Toast.LENGTH_SHORT ).show();

            }
        } catch (Exception e) {
            // JSON errors and any other exception from the steps above end here and are reported
            // as a failed search with the error text.
            e.printStackTrace();
            Bundle bundle = new Bundle();
            bundle.putString( "Result" , "Failure" );
            bundle.putString( "Address" , address );
            bundle.putString( "Zipcode" , zipcode );
            bundle.putString( "Service" , serviceName );
            bundle.putString( "Error" , e.toString() );
            firebaseAnalytics.logEvent( ConfigurationManager.AnalyticsEventServiceSearch , bundle );
            LogManager.getSharedManager( this ).writeLog( new LogEntry( this , LogManager.LogType.LogTypeInfo , "Get service list request failed for address: " + address + " Zip Code: " + zipcode + " service name: " + serviceName + " with error: " + e.toString() ) );

        }
    }

    /**
     * Zooms so that a circle of the given radius in miles fits the map width, drawing a centre pin
     * and the circle. desiredMeters is the diameter: 50 miles gives 50 × 2 × 1609 = 160900. The
     * zoom is log2(widthDp × 40075004 × cos(lat) / (256 × desiredMeters)). At 1080 px, density
     * 2.75 and latitude 0, that is log2(392.7 × 40075004 / 41190400) = log2(382.1) ≈ 8.58.
     */
    public void zoomCameraForMilesWide( Context context , GoogleMap googleMap , int mapViewWidth , LatLng latLng , int miles ) {
        double latitude = latLng.latitude;
        double longitude = latLng.longitude;
        int desiredMeters = miles * 2 * 1609;
        // Holds the width in dp (pixels divided by density), not pixels per dp. 1080 px at density
        // 2.75 gives about 392.7.
        float pixels_per_dp = mapViewWidth / context.getResources().getDisplayMetrics().density;
        double zoomLevel = Math.log( pixels_per_dp * 40075004 * Math.cos( latitude * Math.PI / 180 ) / (256.0 * desiredMeters) ) / Math.log( 2 );

        LogManager.getSharedManager( this ).writeLog( new LogEntry( this , LogManager.LogType.LogTypeInfo , "zoomCameraForMilesWide with mapViewWidth: " + mapViewWidth + " Latitude: " + latitude + " longitude: " + longitude + " desiredMiles: " + miles + " and desiredMeters: " + desiredMeters ) );

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position( latLng );

        //remove previous marker & radius
        googleMap.clear();

        // The centre pin uses the default icon and is not added to markerHashMap. The circle below
        // uses desiredMeters / 2, which is the radius in metres; 50 miles gives 80450.
        googleMap.addMarker( new MarkerOptions()
                .position( latLng )
                .icon( BitmapDescriptorFactory.defaultMarker() ) );

        //add radius over the marker
        googleMap.addCircle( new CircleOptions()
                .center( latLng )
                .radius( desiredMeters / 2 )
                .strokeWidth( 2f )
                .strokeColor( getResources().getColor( R.color.green ) )
                .fillColor( getResources().getColor( R.color.trans_green ) ) );

        // Going through String.valueOf and Float.valueOf rounds the double to the nearest float.
        // With a duration of 1 ms, the animation is effectively a jump.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom( latLng , Float.valueOf( String.valueOf( zoomLevel ) ) );
        googleMap.animateCamera( cameraUpdate , 1 , null );

    }

    /**
     * Adds a provider pin and records its index. The marker field always holds the pin added last.
     * A null position adds nothing.
     */
    public void createMarker( LatLng latLng , int markerID ) {
        if (latLng != null) {
            marker = mMap.addMarker( new MarkerOptions()
                    .position( latLng )
                    .icon( BitmapDescriptorFactory.fromResource( R.mipmap.location ) ) );
            markerHashMap.put( marker , markerID );
        }
    }


    /**
     * Installs the paging scroll listener. When the last row is on screen, no page is pending, and
     * the server's total is greater than the current offset, it advances min by 10 and requests
     * the next page. Example: with a count of 23, requests go out at offsets 10, 20 and 30, after
     * which 23 > 30 is false and paging stops.
     */
    public void minMax() {
        user_list_rv.addOnScrollListener( new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled( @NonNull RecyclerView recyclerView , int dx , int dy ) {

                visibleItemCount = manager.getChildCount();
                totalItemCount = manager.getItemCount();
                pastVisiblesItems = manager.findFirstVisibleItemPosition();

                if (loading && !pageRequested) {

                    // The last row is on screen when the visible count plus the first visible
                    // index reaches the total; for example, 6 rows visible from index 4 out of 10
                    // items.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {

                        // Cleared before the offset test, so a scroll that reaches the end only
                        // re-runs the check after the next scroll-state change.
                        loading = false;
                        if (pro_count > min) {
                            min += 10;
                            pageRequested = true;
                            listViewApi( min , max , latitude , longitude );
                        }
                    }

                }
            }

            // Any change of scroll state re-arms the end-of-list check, so a new gesture may
            // request the following page.
            @Override
            public void onScrollStateChanged( @NonNull RecyclerView recyclerView , int newState ) {
                super.onScrollStateChanged( recyclerView , newState );
                loading = true;
            }
        } );

    }

    /**
     * The list request. Unlike the map request, it also sends category_ids and the min/max window,
     * and AsyncHttpResponse is built with false where the map request passes true.
     */
    public void listViewApi( int min , int max , double latitude , double longitude ) {
        Log.e( TAG , "listViewApi: " + categoryIds );
        if (AppMethods.isConnectingToInternet( this )) {

            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse( this , false );
            RequestParams params = new RequestParams();
            params.put( "user_id" , sm.getStringData( "user_id" ) );
            params.put( "latitude" , latitude );
            params.put( "longitude" , longitude );
            params.put( "category_ids" , categoryIds );
            params.put( "price" , price );
            params.put( "rating" , rate );
            params.put( "distance" , distance );
            params.put( "min" , min );
            params.put( "max" , max );
            params.put( "time_zone" , timeZone.getID() );
            params.put( "search_text" , serviceName );
            params.put( "address" , address );
            params.put( "state" , state );
            params.put( "city" , city );
            params.put( "zipcode" , zipcode );
            params.put( "service_provider_id" , serviceID );

            LogManager.getSharedManager( this ).writeLog( new LogEntry( this , LogManager.LogType.LogTypeNetworkCommunication , "List view request: " + params.toString() ) );
            asyncHttpResponse.postApiAsyncHttp( RestApis.listview , params );
        } else {
            // With no connection, no reply will arrive to clear pageRequested, so it is cleared
            // here to let a later scroll try again. By then min has already been advanced.
            pageRequested = false;
            AppMethods.alertForNoInternet( this );
        }
    }

    /**
     * Appends one page to categoryArrayList. pageRequested is cleared first, so paging can resume
     * even when parsing fails. On success, count updates pro_count and each provider becomes a
     * model with up to five portfolio images. On failure the list is emptied only when no total is
     * known.
     */
    public void listViewResponse( String response ) {
        pageRequested = false;
        LogManager.getSharedManager( this ).writeLog( new LogEntry( this , LogManager.LogType.LogTypeNetworkCommunication , "List view response: " + response ) );
        try {
            JSONObject jsonObject = new JSONObject( response );
            Log.e( TAG , "listViewResponse: " + pro_count );
            if (jsonObject.optString( "status" ).equals( "success" )) {

                // count must be an integer string; otherwise parseInt throws and the whole page is
                // skipped without refreshing the adapter.
                pro_count = Integer.parseInt( jsonObject.optString( "count" ) );
                JSONArray jsonArray = new JSONArray( jsonObject.optString( "details" ) );
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject( i );
                    CategoryListModel model = new CategoryListModel();
                    model.setCity( jsonObject1.optString( "city" ) );
                    model.setRating( jsonObject1.optString( "rating" ) );
                    model.setProfile_pic( jsonObject1.optString( "profile_pic" ) );
                    model.setService_provider_id( jsonObject1.optString( "service_provider_id" ) );
                    model.setUser_name( jsonObject1.optString( "user_name" ) );

                    model.setLatitude( jsonObject1.optString( "latitude" ) );
                    model.setLongitude( jsonObject1.optString( "longitude" ) );
                    model.setProviderBooking( jsonObject1.optString( "providerBooking" ) );
                    model.setNegotiable( jsonObject1.optString( "negotiable" ) );
                    model.setUser_reviews_count( jsonObject1.optString( "user_reviews_count" ) );
                    model.setAvailable_status( jsonObject1.optString( "available_status" ) );
                    model.setPrice_per_hour( jsonObject1.optString( "price_per_hour" ) );
                    model.setService_categories( jsonObject1.optString( "service_categories" ) );
                    model.setProfile_description( jsonObject1.optString( "profile_description" ) );
                    model.setMilitary_affiliation_status( jsonObject1.optString( "military_affiliation_status" ) );
                    model.setMilitary_affiliation_status_name( jsonObject1.optString( "military_affiliation_status_name" ) );
                    model.setMillitary_affiliation_image( jsonObject1.optString( "millitary_affiliation_image" ) );
                    model.setMillitary_affiliation_name( jsonObject1.optString( "millitary_affiliation_name" ) );
                    // portfolio must be a JSON array. A missing field gives an empty string, which
                    // JSONArray rejects; rows already added from this page stay, but the adapter
                    // is not notified.
                    JSONArray array = new JSONArray( jsonObject1.optString( "portfolio" ) );
                    ArrayList<String> portfolio = new ArrayList<>();
                    portfolio.clear();
                    if (array.length() != 0) {
                        // Keeps at most the first five media entries: 8 entries give 5, and 3 give
                        // 3.
                        for (int j = 0; j < (array.length() > 5 ? 5 : array.length()); j++) {
                            portfolio.add( array.getJSONObject( j ).optString( "media" ) );
                        }
                    }
                    model.setImages( portfolio );
                    categoryArrayList.add( model );


                }
            } else {
                // A failed page after earlier ones (pro_count non-zero) keeps the rows already
                // shown.
                if (pro_count == 0) {
                    categoryArrayList.clear();
                }
            }
            // Keeps the first row for each provider id, so a provider repeated across pages stays
            // at its earlier position.
            hasDuplicates( categoryArrayList );
            adapter.notifyDataSetChanged();
            Log.e( TAG , "listViewResponse: ****************************************" );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes in place, through the iterator, every item whose provider id already appeared
     * earlier in the list. Two null ids count as equal. The seen ids are kept in an ArrayList, so
     * each contains check is linear and the whole pass is quadratic.
     */
    public void hasDuplicates( List<CategoryListModel> list ) {

        List<String> studentEmails = new ArrayList<>();

        for (Iterator<CategoryListModel> it = list.iterator(); it.hasNext(); ) {
            CategoryListModel student = it.next();
            String studentEmail = student.getService_provider_id();
            if (studentEmails.contains( studentEmail )) {
                it.remove();
            } else {
                studentEmails.add( studentEmail );
            }
        }

    }

    /**
     * Applies the filter values from FilterActivity. A null data is ignored. Otherwise the list
     * restarts at offset 0, the map is reloaded, and the sheet collapses with the pointer button
     * shown.
     */
    @Override
    protected void onActivityResult( int requestCode , int resultCode , Intent data ) {
        super.onActivityResult( requestCode , resultCode , data );
        Log.e( TAG , "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]" );

        if (requestCode == AppIntegers.filterData && data != null) {

            // getExtras must be non-null here. Each filter extra replaces the previous value,
            // including with null when a key is absent.
            rate = data.getExtras().getString( "rate" );
            price = data.getExtras().getString( "price" );
            distance = data.getExtras().getString( "distance" );
            categoryArrayList.clear();
            min = 0;
            pageRequested = false;
            listViewApi( 0 , 10 , latitude , longitude );
            getServiceListApi( latitude , longitude );
            user_expand_tv.setText( "Show List" );
            binding.mapPointerCv.setVisibility( View.VISIBLE );
            user_expand_tv.setCompoundDrawablesWithIntrinsicBounds( 0 , 0 , R.drawable.ic_up , 0 );
            sheetBehavior.setState( BottomSheetBehavior.STATE_COLLAPSED );
            layoutParams.topMargin = 1;
        }

    }

    /**
     * Every reply comes through here and is routed by comparing its URL with the request URLs, in
     * order; a URL that matches none is dropped. The profile URL is rebuilt from the current user
     * id, and a places reply matches only the latest placesURL.
     */
    @Override
    public void onAsyncHttpResponseGet( String response , String url ) throws JSONException {
        if (url.equals( RestApis.mapview )) {
            getServiceListResponse( response );
        } else if (url.equals( RestApis.get_user_profile + sm.getStringData( "user_id" ) )) {
            getUserProfileResponse( response );
        } else if (url.equals( RestApis.listview )) {
            listViewResponse( response );
        } else if (url.equals( placesURL )) {
            getPlacesDetailsResponse( response );
        }
    }


    /**
     * Back always goes to UserHomeActivity and finishes this screen, instead of returning to the
     * screen that started it.
     */
    @Override
    public void onBackPressed() {
        startActivity( new Intent( this , UserHomeActivity.class ) );
        finish();
    }

    /**
     * pos indexes serviceList, the suggestions last published by the filter. The company id found
     * there is used as the place id.
     */
    @Override
    public void onItemClick( AdapterView<?> adapterView , View view , int pos , long id ) {
        String companyID = serviceList.get( pos ).getCompanyID();
        getPlacesDetails( companyID );
    }

    /**
     * Stores the full request URL in placesURL before sending, so onAsyncHttpResponseGet can match
     * the reply to it.
     */
    public void getPlacesDetails( String companyID ) {
        String url = "?placeid=" + companyID;
        placesURL = RestApis.maps_host + "maps/api/place/details/json" + url + "&key=YOUR_GOOGLE_PLACES_API_KEY";

        AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse( this , true );
        asyncHttpResponse.getAsyncHttp( placesURL );
    }

    /**
     * Moves the centre to the chosen place. formatted_address becomes address, non-zero lat and
     * lng replace the centre, and both requests are sent again from the first list page. The
     * reverse-geocoded city, state and zip, plus street and coordinates, are then saved as booking
     * values.
     */
    public void getPlacesDetailsResponse( String response ) {
        try {
            JSONObject jsonObject = new JSONObject( response );
            JSONObject jsonObject1 = jsonObject.getJSONObject( "result" );
            address = jsonObject1.optString( "formatted_address" );
            // getString also accepts numeric JSON values by turning them into text. A zero keeps
            // the previous coordinate.
            if (Double.parseDouble( jsonObject1.getJSONObject( "geometry" ).getJSONObject( "location" ).getString( "lat" ) ) != 0) {
                latitude = Double.parseDouble( jsonObject1.getJSONObject( "geometry" ).getJSONObject( "location" ).getString( "lat" ) );
            }
            if (Double.parseDouble( jsonObject1.getJSONObject( "geometry" ).getJSONObject( "location" ).getString( "lng" ) ) != 0) {
                longitude = Double.parseDouble( jsonObject1.getJSONObject( "geometry" ).getJSONObject( "location" ).getString( "lng" ) );
            }

            // The requests go out before the geocoding below, which does not change latitude or
            // longitude.
            getServiceListApi( latitude , longitude );
            categoryArrayList.clear();
            min = 0;
            pageRequested = false;

            listViewApi( 0 , 10 , latitude , longitude );

            Geocoder geocoder = new Geocoder( this , Locale.getDefault() );
            List<Address> addresses;
            try {
                addresses = geocoder.getFromLocation( latitude , longitude , 1 );
                if (addresses != null && addresses.size() > 0) {
                    String address1 = addresses.get( 0 ).getAddressLine( 0 );
                    String country = addresses.get( 0 ).getCountryName();
                    if (address1 != null && country != null) {
                        if (!address1.isEmpty() && !country.isEmpty()) {
                            sm.setStringData( "bookingCity" , addresses.get( 0 ).getLocality() );
                            sm.setStringData( "bookingState" , addresses.get( 0 ).getAdminArea() );
                            sm.setStringData( "bookingZip" , addresses.get( 0 ).getPostalCode() );
                        }
                    }
                }
            } catch (IOException e) {
                // A geocoder failure leaves city, state and zip as they were, but the street and
                // coordinates below are still saved.
                e.printStackTrace();
                Bundle bundle = new Bundle();
                bundle.putString( "Error" , e.toString() );
                firebaseAnalytics.logEvent( ConfigurationManager.AnalyticsEventReverseGeocodeError , bundle );
                LogManager.getSharedManager( this ).writeLog( new LogEntry( this , LogManager.LogType.LogTypeError , "Error attempting to retrieve addresses: " + e.toString() ) );
            }

            sm.setStringData( "bookingStreet" , address );
            sm.setStringData( "bookingLat" , String.valueOf( latitude ) );
            sm.setStringData( "bookingLng" , String.valueOf( longitude ) );
        } catch (Exception e) {
            // A missing result leaves everything unchanged. A missing geometry throws after
            // address has already been replaced.
            e.printStackTrace();
        }
    }

    /**
     * Returns the fixed text "service_provider_id", which is what the analytics events and log
     * lines record as Provider.
     */
    public String getSelectedProviderID() {
        return "service_provider_id";
    }


    /**
     * Autocomplete adapter backed by the activity's serviceList rather than ArrayAdapter's own
     * storage. Count and items come from that list, and each filter pass replaces it with PlaceAPI
     * suggestions.
     */
    private class GooglePlacesAutocompleteAdapter extends ArrayAdapter implements Filterable {

        private GooglePlacesAutocompleteAdapter( Context context , int resource ) {
            super( context , resource );
        }

        @Override
        public int getCount() {
            return serviceList.size();
        }

        /**
         * Each row shows the company name of the suggestion at that position.
         */
        @Override
        public String getItem( int position ) {
            return serviceList.get( position ).getCompanyName();
        }

        @Override
        public Filter getFilter() {

            return new Filter() {

                // Runs on the filter's worker thread, so PlaceAPI.autocomplete may block there. A
                // null constraint leaves values null and count 0.
                @Override
                protected FilterResults performFiltering( CharSequence constraint ) {
                    FilterResults filterResults = new FilterResults();

                    if (constraint != null) {
                        ArrayList<ServiceLocationModel> list = PlaceAPI.autocomplete( constraint.toString() , MapListActivity.this );
                        filterResults.values = list;
                        filterResults.count = list.size();
                    }
                    return filterResults;
                }

                // Runs on the UI thread, and serviceList is only swapped here, so onItemClick
                // positions match the rows shown. With no results, the old list is kept and the
                // dropdown is invalidated.
                @Override
                protected void publishResults( CharSequence constraint , FilterResults results ) {
                    if (results != null && results.values != null) {
                        serviceList = ( ArrayList<ServiceLocationModel> ) results.values;
                    }
                    if (results != null && results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
        }
    }
}
