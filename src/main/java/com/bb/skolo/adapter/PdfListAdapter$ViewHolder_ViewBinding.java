/*
 * Wires the four views of a PDF list row into a PdfListAdapter.ViewHolder and releases them again.
 * The constructor looks each view up by id inside the row's source view and casts it to the
 * field's type. unbind clears the holder reference before the fields, so a second call finds a
 * null target and throws IllegalStateException.
 */
package com.bb.skolo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bb.skolo.R;
import com.github.lzyzsd.circleprogress.DonutProgress;

public class PdfListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PdfListAdapter.ViewHolder target;

    @UiThread
    public PdfListAdapter$ViewHolder_ViewBinding(PdfListAdapter.ViewHolder target, View source) {
        this.target = target;
        // The quoted field name only serves ButterKnife's error message when the id is absent from
        // source.
        target.iv_pdf = Utils.findRequiredViewAsType(source, R.id.iv_pdf, "field 'iv_pdf'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.donut_progress = Utils.findRequiredViewAsType(source, R.id.donut_progress, "field 'donut_progress'", DonutProgress.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PdfListAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.iv_pdf = null;
        target.tv_title = null;
        target.iv = null;
        target.donut_progress = null;
    }
}
