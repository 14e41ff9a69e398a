/*
 * Maps this app's data-bound layouts to their binding classes, in both directions. A layout
 * resource ID is first turned into a small local number from 1 to 29 through
 * INTERNAL_LAYOUT_ID_LOOKUP. A switch on that number checks that the root view carries the
 * matching tag string and then builds the binding class for that layout. getLayoutId goes the
 * other way, from a tag string back to the resource ID, through InnerLayoutIdLookup, and
 * convertBrIdToString turns binding variable IDs into names through InnerBrLookup.
 * collectDependencies returns one further mapper from the data binding library's base adapters.
 * All the tables are static, filled once when their class is initialised and only read afterwards.
 */
package com.landerel;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landerel.databinding.ActivityAcceptSuccessBindingImpl;
import com.landerel.databinding.ActivityAddTipBindingImpl;
import com.landerel.databinding.ActivityBookingServiceProviderBindingImpl;
import com.landerel.databinding.ActivityBookingSuccessBindingImpl;
import com.landerel.databinding.ActivityJobRequestDetailsBindingImpl;
import com.landerel.databinding.ActivityMakeOfferBindingImpl;
import com.landerel.databinding.ActivityMapListBindingImpl;
import com.landerel.databinding.ActivityNewProfileBindingImpl;
import com.landerel.databinding.ActivityPaymentRequestBindingImpl;
import com.landerel.databinding.ActivityPaymentSuccessBindingImpl;
import com.landerel.databinding.ActivityQuickLinksBindingImpl;
import com.landerel.databinding.ActivitySearchServiceProvideBindingImpl;
import com.landerel.databinding.ActivityServiceProviderDetailsBindingImpl;
import com.landerel.databinding.ActivityUpdateImageBindingImpl;
import com.landerel.databinding.ContentServiceProviderDetailsTopBindingImpl;
import com.landerel.databinding.ContentSeviceProviderBottomBindingImpl;
import com.landerel.databinding.DialogTagsBindingImpl;
import com.landerel.databinding.FragmentJobHistoryTabBindingImpl;
import com.landerel.databinding.FragmentNewHomeBindingImpl;
import com.landerel.databinding.FragmentNewProfileBindingImpl;
import com.landerel.databinding.FragmentServiceHistoryBindingImpl;
import com.landerel.databinding.FragmentServiceMainBindingImpl;
import com.landerel.databinding.RowMilitaryAffiliationBindingImpl;
import com.landerel.databinding.RowServiceProviderBookingBindingImpl;
import com.landerel.databinding.RowServicesLocationBindingImpl;
import com.landerel.databinding.RowServicesNamesBindingImpl;
import com.landerel.databinding.RowServicesProviderNamesBindingImpl;
import com.landerel.databinding.RowTagsBindingImpl;
import com.landerel.databinding.RowTagsListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no state of their own, so any number of them give the same answers. Every lookup
 * reads the static tables declared in this class and its two nested classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * can stand for "not one of these layouts" in getDataBinder. Each value must be unique and must
   * have its own case in the switch below.
   */
  private static final int LAYOUT_ACTIVITYACCEPTSUCCESS = 1;

  private static final int LAYOUT_ACTIVITYADDTIP = 2;

  private static final int LAYOUT_ACTIVITYBOOKINGSERVICEPROVIDER = 3;

  private static final int LAYOUT_ACTIVITYBOOKINGSUCCESS = 4;

  private static final int LAYOUT_ACTIVITYJOBREQUESTDETAILS = 5;

  private static final int LAYOUT_ACTIVITYMAKEOFFER = 6;

  private static final int LAYOUT_ACTIVITYMAPLIST = 7;

  private static final int LAYOUT_ACTIVITYNEWPROFILE = 8;

  private static final int LAYOUT_ACTIVITYPAYMENTREQUEST = 9;

  private static final int LAYOUT_ACTIVITYPAYMENTSUCCESS = 10;

  private static final int LAYOUT_ACTIVITYQUICKLINKS = 11;

  private static final int LAYOUT_ACTIVITYSEARCHSERVICEPROVIDE = 12;

  private static final int LAYOUT_ACTIVITYSERVICEPROVIDERDETAILS = 13;

  private static final int LAYOUT_ACTIVITYUPDATEIMAGE = 14;

  private static final int LAYOUT_CONTENTSERVICEPROVIDERDETAILSTOP = 15;

  private static final int LAYOUT_CONTENTSEVICEPROVIDERBOTTOM = 16;

  private static final int LAYOUT_DIALOGTAGS = 17;

  private static final int LAYOUT_FRAGMENTJOBHISTORYTAB = 18;

  private static final int LAYOUT_FRAGMENTNEWHOME = 19;

  private static final int LAYOUT_FRAGMENTNEWPROFILE = 20;

  private static final int LAYOUT_FRAGMENTSERVICEHISTORY = 21;

  private static final int LAYOUT_FRAGMENTSERVICEMAIN = 22;

  private static final int LAYOUT_ROWMILITARYAFFILIATION = 23;

  private static final int LAYOUT_ROWSERVICEPROVIDERBOOKING = 24;

  private static final int LAYOUT_ROWSERVICESLOCATION = 25;

  private static final int LAYOUT_ROWSERVICESNAMES = 26;

  private static final int LAYOUT_ROWSERVICESPROVIDERNAMES = 27;

  private static final int LAYOUT_ROWTAGS = 28;

  private static final int LAYOUT_ROWTAGSLIST = 29;

  /**
   * Keyed by R.layout resource ID, with the local number above as the value. The initial capacity
   * of 29 equals the number of entries put in the static block below, so the array never has to
   * grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // Each local constant gets exactly one entry here. A layout that had a switch case but no
    // entry here would never reach that case, because the lookup would return 0 and getDataBinder
    // would return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landerel.R.layout.activity_accept_success, LAYOUT_ACTIVITYACCEPTSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landerel.R.layout.activity_add_tip, LAYOUT_ACTIVITYADDTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landerel.R.layout.activity_booking_service_provider, LAYOUT_ACTIVITYBOOKINGSERVICEPROVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landerel.R.layout.activity_booking_success, LAYOUT_ACTIVITYBOOKINGSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landerel.R.layout.activity_job_request_details, LAYOUT_ACTIVITYJOBREQUESTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landerel.R.layout.activity_make_offer, LAYOUT_ACTIVITYMAKEOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landerel.R.layout.activity_map_list, LAYOUT_ACTIVITYMAPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landerel.R.layout.activity_new_profile, LAYOUT_ACTIVITYNEWPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landerel.R.layout.activity_payment_request, LAYOUT_ACTIVITYPAYMENTREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landerel.R.layout.activity_payment_success, LAYOUT_ACTIVITYPAYMENTSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landerel.R.layout.activity_quick_links, LAYOUT_ACTIVITYQUICKLINKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landerel.R.layout.activity_search_service_provide, LAYOUT_ACTIVITYSEARCHSERVICEPROVIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landerel.R.layout.activity_service_provider_details, LAYOUT_ACTIVITYSERVICEPROVIDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landerel.R.layout.activity_update_image, LAYOUT_ACTIVITYUPDATEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landerel.R.layout.content_service_provider_details_top, LAYOUT_CONTENTSERVICEPROVIDERDETAILSTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landerel.R.layout.content_sevice_provider_bottom, LAYOUT_CONTENTSEVICEPROVIDERBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landerel.R.layout.dialog_tags, LAYOUT_DIALOGTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landerel.R.layout.fragment_job_history_tab, LAYOUT_FRAGMENTJOBHISTORYTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landerel.R.layout.fragment_new_home, LAYOUT_FRAGMENTNEWHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landerel.R.layout.fragment_new_profile, LAYOUT_FRAGMENTNEWPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landerel.R.layout.fragment_service_history, LAYOUT_FRAGMENTSERVICEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landerel.R.layout.fragment_service_main, LAYOUT_FRAGMENTSERVICEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landerel.R.layout.row_military_affiliation, LAYOUT_ROWMILITARYAFFILIATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landerel.R.layout.row_service_provider_booking, LAYOUT_ROWSERVICEPROVIDERBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landerel.R.layout.row_services_location, LAYOUT_ROWSERVICESLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landerel.R.layout.row_services_names, LAYOUT_ROWSERVICESNAMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landerel.R.layout.row_services_provider_names, LAYOUT_ROWSERVICESPROVIDERNAMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landerel.R.layout.row_tags, LAYOUT_ROWTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.landerel.R.layout.row_tags_list, LAYOUT_ROWTAGSLIST);
  }

  /**
   * Builds the binding for a single root view inflated from layoutId. Example: for
   * R.layout.row_tags the lookup gives 28, the switch checks that the tag equals layout/row_tags_0
   * and returns a new RowTagsBindingImpl. A layout ID missing from the table gives null, not an
   * exception, so callers must handle a null result.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Gives 0 for any resource ID not put in the table, which fails the positive check on the next
    // line.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is only read for known layouts, so views from other layouts may have no tag at
      // all.
      final Object tag = view.getTag();
      // A known layout whose root has no tag is treated as an error rather than as a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local number from 1 to 29 has a case here, and each case either returns a binding or
      // throws, so control never falls out of the switch for a known layout. Each case accepts
      // only the tag string for its own layout.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCEPTSUCCESS: {
          // equals is called on the string literal, so a tag that is not a String simply compares
          // unequal and leads to the exception below, with no ClassCastException.
          if ("layout/activity_accept_success_0".equals(tag)) {
            return new ActivityAcceptSuccessBindingImpl(component, view);
          }
          // Reached when the view was inflated for activity_accept_success but carries some other
          // tag, for example layout/activity_add_tip_0. The message names the expected layout and
          // the tag that was received.
          throw new IllegalArgumentException("The tag for activity_accept_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDTIP: {
          if ("layout/activity_add_tip_0".equals(tag)) {
            return new ActivityAddTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOKINGSERVICEPROVIDER: {
          if ("layout/activity_booking_service_provider_0".equals(tag)) {
            return new ActivityBookingServiceProviderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_booking_service_provider is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOKINGSUCCESS: {
          if ("layout/activity_booking_success_0".equals(tag)) {
            return new ActivityBookingSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_booking_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOBREQUESTDETAILS: {
          if ("layout/activity_job_request_details_0".equals(tag)) {
            return new ActivityJobRequestDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_job_request_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAKEOFFER: {
          if ("layout/activity_make_offer_0".equals(tag)) {
            return new ActivityMakeOfferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_make_offer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPLIST: {
          if ("layout/activity_map_list_0".equals(tag)) {
            return new ActivityMapListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWPROFILE: {
          if ("layout/activity_new_profile_0".equals(tag)) {
            return new ActivityNewProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTREQUEST: {
          if ("layout/activity_payment_request_0".equals(tag)) {
            return new ActivityPaymentRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_request is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTSUCCESS: {
          if ("layout/activity_payment_success_0".equals(tag)) {
            return new ActivityPaymentSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUICKLINKS: {
          if ("layout/activity_quick_links_0".equals(tag)) {
            return new ActivityQuickLinksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quick_links is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHSERVICEPROVIDE: {
          if ("layout/activity_search_service_provide_0".equals(tag)) {
            return new ActivitySearchServiceProvideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_service_provide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVICEPROVIDERDETAILS: {
          if ("layout/activity_service_provider_details_0".equals(tag)) {
            return new ActivityServiceProviderDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_provider_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATEIMAGE: {
          if ("layout/activity_update_image_0".equals(tag)) {
            return new ActivityUpdateImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_image is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTSERVICEPROVIDERDETAILSTOP: {
          if ("layout/content_service_provider_details_top_0".equals(tag)) {
            return new ContentServiceProviderDetailsTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_service_provider_details_top is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTSEVICEPROVIDERBOTTOM: {
          if ("layout/content_sevice_provider_bottom_0".equals(tag)) {
            return new ContentSeviceProviderBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_sevice_provider_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTAGS: {
          if ("layout/dialog_tags_0".equals(tag)) {
            return new DialogTagsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tags is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOBHISTORYTAB: {
          if ("layout/fragment_job_history_tab_0".equals(tag)) {
            return new FragmentJobHistoryTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_job_history_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWHOME: {
          if ("layout/fragment_new_home_0".equals(tag)) {
            return new FragmentNewHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWPROFILE: {
          if ("layout/fragment_new_profile_0".equals(tag)) {
            return new FragmentNewProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICEHISTORY: {
          if ("layout/fragment_service_history_0".equals(tag)) {
            return new FragmentServiceHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICEMAIN: {
          if ("layout/fragment_service_main_0".equals(tag)) {
            return new FragmentServiceMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWMILITARYAFFILIATION: {
          if ("layout/row_military_affiliation_0".equals(tag)) {
            return new RowMilitaryAffiliationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_military_affiliation is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSERVICEPROVIDERBOOKING: {
          if ("layout/row_service_provider_booking_0".equals(tag)) {
            return new RowServiceProviderBookingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_service_provider_booking is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSERVICESLOCATION: {
          if ("layout/row_services_location_0".equals(tag)) {
            return new RowServicesLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_services_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSERVICESNAMES: {
          if ("layout/row_services_names_0".equals(tag)) {
            return new RowServicesNamesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_services_names is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSERVICESPROVIDERNAMES: {
          if ("layout/row_services_provider_names_0".equals(tag)) {
            return new RowServicesProviderNamesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_services_provider_names is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWTAGS: {
          if ("layout/row_tags_0".equals(tag)) {
            return new RowTagsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_tags is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWTAGSLIST: {
          if ("layout/row_tags_list_0".equals(tag)) {
            return new RowTagsListBindingImpl(component, view);
          }
          // Same pattern as every case above: a mismatched tag on a row_tags_list view throws
          // rather than returning null.
          throw new IllegalArgumentException("The tag for row_tags_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, meaning layoutId is not one of the 29 layouts in the
    // table.
    return null;
  }

  /**
   * Variant taking several root views for one layout. It returns null for a null or empty array.
   * For a known layout it only requires the first view to carry a tag, throwing if it has none,
   * and then returns null, because no case here builds a binding from several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked; the tags on the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: turns a root tag string into its R.layout ID.
   * Example: layout/dialog_tags_0 gives R.layout.dialog_tags. A null or unknown tag gives 0, the
   * same value that means "not found" for the resource ID lookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so without this check a null tag would simply miss; returning
    // early keeps the result at 0 either way.
    if (tag == null) {
      return 0;
    }
    // get returns null for a string that is not a key; the null check on the next line is needed
    // because unboxing null would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name registered for a binding variable ID. Only ID 0, named _all, is registered,
   * so any other localId yields null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, holding one fresh base-adapters mapper. The capacity of 1
   * matches that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so that its table is filled when convertBrIdToString first touches it,
   * through the JVM's lazy class initialisation, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // ID 0 is paired with the name _all; no other IDs are put in this table.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Its keys must match exactly the tag strings tested in getDataBinder's switch, and its values
   * are resource IDs. Chained with INTERNAL_LAYOUT_ID_LOOKUP, it takes a tag to a resource ID and
   * then to a local number. It is also initialised lazily, on the first call to getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // Entries follow the same layout order as INTERNAL_LAYOUT_ID_LOOKUP. The 29 entries match
      // the capacity given above, and each key ends in the same _0 form the switch expects.
      sKeys.put("layout/activity_accept_success_0", com.landerel.R.layout.activity_accept_success);
      sKeys.put("layout/activity_add_tip_0", com.landerel.R.layout.activity_add_tip);
      sKeys.put("layout/activity_booking_service_provider_0", com.landerel.R.layout.activity_booking_service_provider);
      sKeys.put("layout/activity_booking_success_0", com.landerel.R.layout.activity_booking_success);
      sKeys.put("layout/activity_job_request_details_0", com.landerel.R.layout.activity_job_request_details);
      sKeys.put("layout/activity_make_offer_0", com.landerel.R.layout.activity_make_offer);
      sKeys.put("layout/activity_map_list_0", com.landerel.R.layout.activity_map_list);
      sKeys.put("layout/activity_new_profile_0", com.landerel.R.layout.activity_new_profile);
      sKeys.put("layout/activity_payment_request_0", com.landerel.R.layout.activity_payment_request);
      sKeys.put("layout/activity_payment_success_0", com.landerel.R.layout.activity_payment_success);
      sKeys.put("layout/activity_quick_links_0", com.landerel.R.layout.activity_quick_links);
      sKeys.put("layout/activity_search_service_provide_0", com.landerel.R.layout.activity_search_service_provide);
      sKeys.put("layout/activity_service_provider_details_0", com.landerel.R.layout.activity_service_provider_details);
      sKeys.put("layout/activity_update_image_0", com.landerel.R.layout.activity_update_image);
      sKeys.put("layout/content_service_provider_details_top_0", com.landerel.R.layout.content_service_provider_details_top);
      sKeys.put("layout/content_sevice_provider_bottom_0", com.landerel.R.layout.content_sevice_provider_bottom);
      sKeys.put("layout/dialog_tags_0", com.landerel.R.layout.dialog_tags);
      sKeys.put("layout/fragment_job_history_tab_0", com.landerel.R.layout.fragment_job_history_tab);
      sKeys.put("layout/fragment_new_home_0", com.landerel.R.layout.fragment_new_home);
      sKeys.put("layout/fragment_new_profile_0", com.landerel.R.layout.fragment_new_profile);
      sKeys.put("layout/fragment_service_history_0", com.landerel.R.layout.fragment_service_history);
      sKeys.put("layout/fragment_service_main_0", com.landerel.R.layout.fragment_service_main);
      sKeys.put("layout/row_military_affiliation_0", com.landerel.R.layout.row_military_affiliation);
      sKeys.put("layout/row_service_provider_booking_0", com.landerel.R.layout.row_service_provider_booking);
      sKeys.put("layout/row_services_location_0", com.landerel.R.layout.row_services_location);
      sKeys.put("layout/row_services_names_0", com.landerel.R.layout.row_services_names);
      sKeys.put("layout/row_services_provider_names_0", com.landerel.R.layout.row_services_provider_names);
      sKeys.put("layout/row_tags_0", com.landerel.R.layout.row_tags);
      sKeys.put("layout/row_tags_list_0", com.landerel.R.layout.row_tags_list);
    }
  }
}
