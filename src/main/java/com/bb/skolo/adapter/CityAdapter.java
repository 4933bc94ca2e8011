/*
 * Supplies an AdapterView with City_List rows, each inflated from adapter_item with the city's
 * Name in tv_item. The count, item and id all index the same list.
 */
package com.bb.skolo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bb.skolo.R;
import com.bb.skolo.model.City_List;

import java.util.ArrayList;

public class CityAdapter extends BaseAdapter {
    Context parent;
    ArrayList<City_List> city_lists;

    /**
     * The list is held by reference, so the caller can change it and then call
     * notifyDataSetChanged to show the change.
     */
    public CityAdapter(Context parent, ArrayList<City_List> city_lists) {
        this.parent = parent;
        this.city_lists = city_lists;
    }

    /**
     * An empty list gives zero rows, and nothing is inflated.
     */
    public int getCount() {
        return this.city_lists.size();
    }

    public Object getItem(int position) {
        return this.city_lists.get(position);
    }

    /**
     * The id is just the position, so it changes when the list is reordered.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * convertView is not reused, so each call inflates a fresh row. Passing the parent with attach
     * false gives the row the parent's layout params without adding it.
     */
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_item, viewGroup, false);
        ((TextView) view.findViewById(R.id.tv_item)).setText(this.city_lists.get(position).Name);
        return view;
    }
}
