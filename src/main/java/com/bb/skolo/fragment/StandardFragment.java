/*
 * Shows the standards available for one medium as a two-column grid loaded from the server.
 * newInstance stores the medium id and name in PrefHelper, onCreate reads the id back, and
 * onActivityCreated requests the list once the views are bound. The reply arrives in onComplete or
 * onException, and each of them replaces the adapter over standard_lists. The adapter receives the
 * medium id and the title view along with the data.
 */
package com.bb.skolo.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.bb.skolo.R;
import com.bb.skolo.activity.DashboardActivity;
import com.bb.skolo.adapter.StandardListAdapter;
import com.bb.skolo.api.ApiList;
import com.bb.skolo.api.RequestCode;
import com.bb.skolo.api.RequestListener;
import com.bb.skolo.api.RestClient;
import com.bb.skolo.helper.PrefHelper;
import com.bb.skolo.model.Standard_List;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StandardFragment extends Fragment implements View.OnClickListener, RequestListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rv_standard)
    RecyclerView rv_standard;
    @BindView(R.id.tv_title)
    TextView tv_title;
    StandardListAdapter standardListAdapter;
    /**
     * Reused across loads and cleared before each fill, so a reload replaces rows instead of
     * appending them.
     */
    ArrayList<Standard_List> standard_lists;
    DashboardActivity parent;
    /**
     * Taken from preferences in onCreate, so it is whichever medium id the latest newInstance call
     * stored.
     */
    String Medium_Id;
    String Standard_Id;


    public StandardFragment() {
    }

    /**
     * Nothing goes into fragment arguments. Both values go to shared preferences, so the last call
     * wins for every instance that reads them afterwards.
     */
    public static StandardFragment newInstance(String MediumId,String MediumName) {
        StandardFragment fragment = new StandardFragment();
        PrefHelper.setString(PrefHelper.KEY_STD_MEDIUMID,MediumId);
        PrefHelper.setString(PrefHelper.KEY_MEDIUMNAME,MediumName);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parent = (DashboardActivity) getActivity();
        standard_lists = new ArrayList<>();
        Medium_Id = PrefHelper.getString(PrefHelper.KEY_STD_MEDIUMID,"");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rv_standard.setHasFixedSize(true);
        rv_standard.setNestedScrollingEnabled(false);
        // The listing is requested with standard id "0" alongside the medium id.
        getstandardlist(Medium_Id,"0");
        // For example, a medium name "English" gives the title "English/Standard".
        tv_title.setText(PrefHelper.getString(PrefHelper.KEY_MEDIUMNAME, "") +"/"+ "Standard");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_standard, container, false);
        ButterKnife.bind(this,view);
        iv_back.setOnClickListener(this);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                parent.manageBackpressed();
                break;
        }
    }

    /**
     * Posts the medium and standard ids as JSON, and this fragment receives the reply through
     * RequestCode getStandardList. If building the JSON fails, the error is printed and no request
     * or callback follows.
     */
    public void getstandardlist(String MediumId, String StandardId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Medium_Id", MediumId);
            jsonObject.put("Standard_Id", StandardId);
            RestClient.getInstance().postRequest(parent, Request.Method.POST, ApiList.APIs.getstandardList.getUrl(), jsonObject, this, RequestCode.getStandardList, true, true, "Loading....");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(RequestCode requestCode, Object response, String statusCode, String errorMsg) {
        switch (requestCode) {
            case getStandardList:
                standard_lists.clear();
                // The cast is unchecked, so the response must be the parsed List<Standard_List>.
                standard_lists.addAll((List<Standard_List>) response);
                // Each reply creates a new two-column GridLayoutManager and a new adapter instead
                // of updating the existing adapter.
                rv_standard.setLayoutManager(new GridLayoutManager(parent,2));
                standardListAdapter = new StandardListAdapter(standard_lists, parent,Medium_Id,tv_title);
                rv_standard.setAdapter(standardListAdapter);
                break;
        }
    }

    @Override
    public void onException(String exception, String statusCode, RequestCode requestCode) {
        switch (requestCode) {
            case getStandardList:
                Toast.makeText(parent, exception, Toast.LENGTH_SHORT).show();
                // On failure the message is shown in a toast and an empty grid replaces any
                // earlier rows.
                standard_lists.clear();
                rv_standard.setLayoutManager(new GridLayoutManager(parent,2));
                standardListAdapter = new StandardListAdapter(standard_lists, parent,Medium_Id,tv_title);
                rv_standard.setAdapter(standardListAdapter);
                break;
        }
    }

    public void onButtonPressed(Uri uri) {

    }
}
