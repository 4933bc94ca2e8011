/*
 * Binds the seven view fields of LoginActivity. It gives three of those views click listeners that
 * forward to handleclick, and keeps references to them so unbind can remove the listeners. Either
 * constructor does all the binding at once; unbind reverses it and can run only once.
 */
package com.bb.skolo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bb.skolo.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * This field and the two below hold the three clickable views. unbind needs them to detach the
   * listeners after the target fields are cleared.
   */
  private View view2131231027;

  private View view2131230765;

  private View view2131231016;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no source view given, the activity window's decor view becomes the root for the id
    // lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.til_mobile = Utils.findRequiredViewAsType(source, R.id.til_mobile, "field 'til_mobile'", TextInputLayout.class);
    target.tie_mobile = Utils.findRequiredViewAsType(source, R.id.tie_mobile, "field 'tie_mobile'", TextInputEditText.class);
    target.til_password = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'til_password'", TextInputLayout.class);
    target.tie_password = Utils.findRequiredViewAsType(source, R.id.tie_password, "field 'tie_password'", TextInputEditText.class);
    // findRequiredView throws if the id is missing. The text names both the field and the method
    // for that error, and castView then checks the type.
    view = Utils.findRequiredView(source, R.id.tv_forgotpassword, "field 'tv_forgotpassword' and method 'handleclick'");
    target.tv_forgotpassword = Utils.castView(view, R.id.tv_forgotpassword, "field 'tv_forgotpassword'", TextView.class);
    view2131231027 = view;
    // DebouncingOnClickListener filters out quick repeat clicks before doClick forwards the view
    // to handleclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is declared final so the anonymous listeners can capture it.
        target.handleclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'handleclick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    view2131230765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'tv_account' and method 'handleclick'");
    target.tv_account = Utils.castView(view, R.id.tv_account, "field 'tv_account'", TextView.class);
    view2131231016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.til_mobile = null;
    target.tie_mobile = null;
    target.til_password = null;
    target.tie_password = null;
    target.tv_forgotpassword = null;
    target.btn_login = null;
    target.tv_account = null;

    // Removing the listeners drops their captured reference to the activity; each view field is
    // then set to null.
    view2131231027.setOnClickListener(null);
    view2131231027 = null;
    view2131230765.setOnClickListener(null);
    view2131230765 = null;
    view2131231016.setOnClickListener(null);
    view2131231016 = null;
  }
}
