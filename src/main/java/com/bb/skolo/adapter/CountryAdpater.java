/*
 * Supplies an AdapterView with Country_List rows, each inflated from adapter_item with the
 * country's Name in tv_item. The constructor takes the list first and the context second, the
 * reverse of CityAdapter.
 */
package com.bb.skolo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bb.skolo.R;
import com.bb.skolo.model.Country_List;

import java.util.ArrayList;

public class CountryAdpater extends BaseAdapter {
    Context parent;
    ArrayList<Country_List> country_lists;

    /**
     * The list is held by reference, not copied, so later changes show after notifyDataSetChanged.
     */
    public CountryAdpater(ArrayList<Country_List> country_lists, Context parent) {
        this.country_lists = country_lists;
        this.parent = parent;
    }

    /**
     * An empty list gives zero rows.
     */
    public int getCount() {
        return this.country_lists.size();
    }

    public Object getItem(int position) {
        return this.country_lists.get(position);
    }

    /**
     * The id is the position itself.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each call inflates a new row, ignoring convertView. The parent is passed only for layout
     * params.
     */
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_item, viewGroup, false);
        ((TextView) view.findViewById(R.id.tv_item)).setText(this.country_lists.get(position).Name);
        return view;
    }
}
