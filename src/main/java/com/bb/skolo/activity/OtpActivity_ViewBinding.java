/*
 * Connects OtpActivity's three view fields to the views in its layout and sends taps on the OTP
 * button to the activity's click method through a debouncing listener. unbind reverses this and
 * may be called only once; a second call throws.
 */
package com.bb.skolo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bb.skolo.R;

public class OtpActivity_ViewBinding implements Unbinder {
  private OtpActivity target;

  private View btnOtpView;

  @UiThread
  public OtpActivity_ViewBinding(OtpActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtpActivity_ViewBinding(final OtpActivity target, View source) {
    this.target = target;

    View view;
    target.til_otp = Utils.findRequiredViewAsType(source, R.id.til_otp, "field 'til_otp'", TextInputLayout.class);
    target.tie_otp = Utils.findRequiredViewAsType(source, R.id.tie_otp, "field 'tie_otp'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_otp, "field 'btn_otp' and method 'click'");
    target.btn_otp = Utils.castView(view, R.id.btn_otp, "field 'btn_otp'", Button.class);
    // Kept so unbind can remove the click listener after the activity's fields are cleared.
    btnOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtpActivity target = this.target;
    // Clearing target on the first call marks the binding as released, which is what makes a
    // repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.til_otp = null;
    target.tie_otp = null;
    target.btn_otp = null;

    btnOtpView.setOnClickListener(null);
    btnOtpView = null;
  }
}
