/*
 * Assigns StandardFragment's back button, title and grid fields from the inflated layout when
 * ButterKnife.bind is called, and nulls them on unbind. Each lookup needs a view of the stated
 * type under that id, so a mismatched layout fails during bind rather than on first use.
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

public class StandardFragment_ViewBinding implements Unbinder {
  private StandardFragment target;

  @UiThread
  public StandardFragment_ViewBinding(StandardFragment target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_standard = Utils.findRequiredViewAsType(source, R.id.rv_standard, "field 'rv_standard'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StandardFragment target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.rv_standard = null;
  }
}
