/*
 * Adapts a list of State_List entries for an AdapterView, showing each entry's Name in a single
 * text row. Item ids are simply the positions. getView inflates a new row on every call instead of
 * reusing convertView.
 */
package com.bb.skolo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bb.skolo.R;
import com.bb.skolo.model.State_List;

import java.util.ArrayList;

public class StateAdapter extends BaseAdapter {
    Context parent;
    ArrayList<State_List> state_lists;

    public StateAdapter(ArrayList<State_List> state_lists, Context parent) {
        this.state_lists = state_lists;
        this.parent = parent;
    }

    public int getCount() {
        return this.state_lists.size();
    }

    public Object getItem(int position) {
        return this.state_lists.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // attachToRoot is false, so the row is not attached here and the AdapterView adds it
        // itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_item, viewGroup, false);
        ((TextView) view.findViewById(R.id.tv_item)).setText(this.state_lists.get(position).Name);
        return view;
    }
}
