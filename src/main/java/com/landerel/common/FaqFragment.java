/*
 * Shows a list of FAQ entries fetched from the server, or a message in their place. onCreateView
 * wires an empty list to the adapter and then calls getFaqApi, which posts the stored user type
 * when online or shows a no-internet alert otherwise. The reply comes back through
 * onAsyncHttpResponseGet, which passes only getfaq replies to getFaqResponse. That method refills
 * the same list object in place and notifies the adapter, and it swaps the list for the text view
 * when nothing could be shown.
 */
package com.landerel.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.handlers.FaqAdapter;
import com.landerel.model.FaqModel;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.utils.AppMethods;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaqFragment extends Fragment implements AsyncHttpResponse.AsyncHttpResponseListener {
    RecyclerView faq_rv;
    TextView faq_tv;
    ArrayList<FaqModel> arrayList;
    FaqAdapter adapter;
    LinearLayoutManager linearLayoutManager;
    FaqModel model;
    SessionManager sm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_faq, container, false);
        // Replaces the process-wide default uncaught exception handler each time this view is
        // created.
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(getActivity()));
        sm=new SessionManager(getActivity());
        // The adapter keeps this exact list, so getFaqResponse must clear and add to it rather
        // than assign a new one.
        arrayList=new ArrayList<>();
        model=new FaqModel();
        faq_rv=view.findViewById(R.id.faq_rv);
        faq_tv=view.findViewById(R.id.faq_tv);
        // A GridLayoutManager with a span count of 1 lays items out in a single column, and it can
        // be held in this field because it extends LinearLayoutManager.
        linearLayoutManager=new GridLayoutManager(getActivity(), 1);
        adapter=new FaqAdapter(getActivity(), arrayList);
        faq_rv.setLayoutManager(linearLayoutManager);
        faq_rv.setAdapter(adapter);

        // Fires as soon as the views are wired; the reply arrives later through
        // onAsyncHttpResponseGet.
        getFaqApi();
        return view;
    }


    public void getFaqApi() {
        if (AppMethods.isConnectingToInternet(getActivity())) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, true);
            RequestParams params = new RequestParams();
            // The request is filtered by the user type held in the session under "user_type".
            params.put("type", sm.getStringData("user_type"));
            asyncHttpResponse.postApiAsyncHttp(RestApis.getfaq,params);
        } else {
            AppMethods.alertForNoInternet(getActivity());
        }
    }

    public void getFaqResponse(String response) {
        // Resets to an empty, visible list before parsing, so a reload never appends to the
        // previous items.
        arrayList.clear();
        faq_tv.setVisibility(View.GONE);
        faq_rv.setVisibility(View.VISIBLE);
        try {
            JSONObject obj=new JSONObject(response);
            if (obj.optString("status").equals("success")) {
                // "details" is read as a string and parsed again; if it is absent, parsing throws
                // and the catch below shows a load error in place of the list.
                JSONArray jsonArray = new JSONArray(obj.optString("details"));
                for (int i=0; i<jsonArray.length();i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    FaqModel model=new FaqModel();
                    model.setFaq_id(jsonObject.optString("faq_id"));
                    // Questions are numbered from 1 by array position, so the third entry reads
                    // "3." followed by its question text.
                    model.setQuestion((i+1)+"."+jsonObject.optString("question"));
                    model.setAnswer(jsonObject.optString("answer"));
                    arrayList.add(model);
                }
                adapter.notifyDataSetChanged();
            }
            // Covers both a non-success status and a success with an empty array; the text shown
            // is the response's "message" field.
            if (arrayList.size()==0) {
                faq_tv.setVisibility(View.VISIBLE);
                faq_rv.setVisibility(View.GONE);
                faq_tv.setText(obj.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Items parsed before the failure stay in the list, but the list itself is hidden
            // behind the error text.
            adapter.notifyDataSetChanged();
            faq_tv.setVisibility(View.VISIBLE);
            faq_rv.setVisibility(View.GONE);
            faq_tv.setText("Unable to load FAQs.");
        }
    }


    @Override
    public void onAsyncHttpResponseGet(String response, String apiName) throws JSONException {
        // Replies for any other API name are ignored.
        if (apiName.equals(RestApis.getfaq)){
            getFaqResponse(response);
        }
    }
}
