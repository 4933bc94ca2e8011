/*
 * Lists standards by image and name. A tap saves the chosen name in preferences and posts the
 * medium and standard ids to the standard-list API. The adapter is its own RequestListener. A
 * successful reply replaces the list contents in place and updates the title, so the same list
 * moves one level deeper. An exception for that request instead switches to the PDF list of the
 * tapped standard. Standard_Id and position are shared between the click and the callbacks, so
 * they always hold the most recent tap.
 */
package com.bb.skolo.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.bb.skolo.R;
import com.bb.skolo.activity.DashboardActivity;
import com.bb.skolo.api.ApiList;
import com.bb.skolo.api.RequestCode;
import com.bb.skolo.api.RequestListener;
import com.bb.skolo.api.RestClient;
import com.bb.skolo.fragment.PdfListFragment;
import com.bb.skolo.helper.PrefHelper;
import com.bb.skolo.model.Standard_List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StandardListAdapter extends RecyclerView.Adapter<StandardListAdapter.ViewHolder> implements RequestListener {
    /**
     * Set on each tap and read by onException to open that standard's PDFs.
     */
    String Standard_Id;
    DashboardActivity parent;
    int position;
    String mediumid;
    TextView tv_title;
    ArrayList<Standard_List> standard_lists;

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_standard)
        ImageView iv_standard;
        @BindView(R.id.tv_title)
        TextView tv_title;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public StandardListAdapter(ArrayList<Standard_List> standard_lists, DashboardActivity dashboardActivity, String mediumid, TextView textView) {
        this.standard_lists = standard_lists;
        this.parent = dashboardActivity;
        this.mediumid = mediumid;
        this.tv_title = textView;
    }

    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_standarlist, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The position comes from the tag written in onBindViewHolder.
                position = (int) v.getTag(R.id.tag_position);
                Standard_Id = standard_lists.get(position).Id;
                // The name is saved before the request so onComplete can build the title from it.
                PrefHelper.setString(PrefHelper.KEY_STDNAME, standard_lists.get(position).Name);
                getstandardlist(mediumid, Standard_Id);
            }
        });
        return viewHolder;
    }

    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.itemView.setTag(R.id.tag_position, i);
        viewHolder.tv_title.setTag(R.id.tag_position, i);
        Standard_List standard_list = this.standard_lists.get(i);
        viewHolder.tv_title.setText(standard_list.Name);
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.no_image).error(R.drawable.no_image);
        String url = ApiList.baseUrl() + standard_list.Image;
        Glide.with(this.parent).setDefaultRequestOptions(requestOptions).load(url).into(viewHolder.iv_standard);
    }

    public int getItemCount() {
        return this.standard_lists.size();
    }

    public void getstandardlist(String mediumId, String standardId) {
        try {
            JSONObject request = new JSONObject();
            request.put("Medium_Id", mediumId);
            request.put("Standard_Id", standardId);
            // The reply returns to this adapter's onComplete or onException, tagged with
            // RequestCode.getStandardList.
            RestClient.getInstance().postRequest(this.parent, Request.Method.POST, ApiList.APIs.getstandardList.getUrl(), request, this, RequestCode.getStandardList, true, true, "Loading....");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onComplete(RequestCode requestCode, Object result, String message, String response) {
        switch (requestCode) {
            case getStandardList:
                // The list passed to the constructor is emptied and refilled rather than replaced.
                // result is cast unchecked and must hold Standard_List items.
                this.standard_lists.clear();
                this.standard_lists.addAll((List<Standard_List>) result);
                notifyDataSetChanged();
                // A saved name of "Class 5" gives the title "Class 5/Standard".
                this.tv_title.setText(PrefHelper.getString(PrefHelper.KEY_STDNAME, "") + "/Standard");
                break;
        }
    }

    // When no further standards come back, the PDF list of the chosen standard is shown.
    public void onException(String message, String detail, RequestCode requestCode) {
        switch (requestCode) {
            case getStandardList:
                this.parent.setmanager(PdfListFragment.newInstance(this.Standard_Id));
                break;
        }
    }
}
