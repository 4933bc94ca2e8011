/*
 * Binds the standard row's image and title views into StandardListAdapter.ViewHolder by id,
 * casting each to its field's type, and unbind releases them. The target reference is cleared
 * before the fields, so a second unbind throws IllegalStateException.
 */
package com.bb.skolo.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bb.skolo.R;

public final class StandardListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StandardListAdapter.ViewHolder target;

    @UiThread
    public StandardListAdapter$ViewHolder_ViewBinding(StandardListAdapter.ViewHolder target, View source) {
        this.target = target;
        target.iv_standard = Utils.findRequiredViewAsType(source, R.id.iv_standard, "field 'iv_standard'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    public void unbind() {
        StandardListAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.iv_standard = null;
        target.tv_title = null;
    }
}
