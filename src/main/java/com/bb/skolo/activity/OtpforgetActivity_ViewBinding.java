/*
 * Fills OtpforgetActivity's OTP field and verify button from its layout and sends debounced taps
 * on the button to the activity's click method. unbind clears those fields and the listener, and a
 * second unbind throws IllegalStateException.
 */
package com.bb.skolo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bb.skolo.R;

public class OtpforgetActivity_ViewBinding implements Unbinder {
  private OtpforgetActivity target;

  private View btnVerifyView;

  @UiThread
  public OtpforgetActivity_ViewBinding(OtpforgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtpforgetActivity_ViewBinding(final OtpforgetActivity target, View source) {
    this.target = target;

    View view;
    target.edt_otp = Utils.findRequiredViewAsType(source, R.id.edt_otp, "field 'edt_otp'", EditText.class);
    // The button is found once as a plain View, so the same reference can be cast into the field
    // and can also receive the click listener.
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'btn_verify' and method 'click'");
    target.btn_verify = Utils.castView(view, R.id.btn_verify, "field 'btn_verify'", Button.class);
    btnVerifyView = view;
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
    OtpforgetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_otp = null;
    target.btn_verify = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    btnVerifyView.setOnClickListener(null);
    btnVerifyView = null;
  }
}
