/*
 * Connects PdfListFragment's three view fields to the views in its inflated layout when
 * ButterKnife.bind runs, and clears them again on unbind. Each lookup requires a view of the
 * stated type under that id, so a layout missing one of these ids fails at bind time rather than
 * later.
 */
package com.bb.skolo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bb.skolo.R;

public class PdfListFragment_ViewBinding implements Unbinder {
  private PdfListFragment target;

  @UiThread
  public PdfListFragment_ViewBinding(PdfListFragment target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rv_pdf = Utils.findRequiredViewAsType(source, R.id.rv_pdf, "field 'rv_pdf'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfListFragment target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_back = null;
    target.rv_pdf = null;
  }
}
