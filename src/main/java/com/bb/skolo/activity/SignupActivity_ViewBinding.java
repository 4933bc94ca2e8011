/*
 * Binds each view field of a SignupActivity to the view with the same id in the layout, and nulls
 * those fields again on unbind. The one-argument constructor searches the activity's whole window.
 * The two-argument one searches any root, so either must run after the layout is in place. Any id
 * that is missing, or whose view has another type, fails in the constructor rather than at first
 * use. target is the only state: it is set once on construction and cleared by unbind, which is
 * why unbind works only once.
 */
package com.bb.skolo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bb.skolo.R;

/**
 * Copies SignupActivity's 31 views into its fields. unbind clears them again.
 */
public class SignupActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. It is null after unbind, and that null is how a repeated unbind is
   * detected.
   */
  private SignupActivity target;

  @UiThread
  public SignupActivity_ViewBinding(SignupActivity target) {
    // Searches the decor view, so setContentView must already have run, or every lookup below
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignupActivity_ViewBinding(SignupActivity target, View source) {
    // target is stored before the lookups. A lookup that fails still leaves it set, but the fields
    // after the failing one stay unassigned.
    this.target = target;

    // Each lookup takes the root, an id and the expected class. The quoted field name only goes
    // into the error message when that view is missing.
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.til_firstname = Utils.findRequiredViewAsType(source, R.id.til_firstname, "field 'til_firstname'", TextInputLayout.class);
    target.tie_firstname = Utils.findRequiredViewAsType(source, R.id.tie_firstname, "field 'tie_firstname'", TextInputEditText.class);
    target.til_lastname = Utils.findRequiredViewAsType(source, R.id.til_lastname, "field 'til_lastname'", TextInputLayout.class);
    target.tie_lastname = Utils.findRequiredViewAsType(source, R.id.tie_lastname, "field 'tie_lastname'", TextInputEditText.class);
    target.til_mobile = Utils.findRequiredViewAsType(source, R.id.til_mobile, "field 'til_mobile'", TextInputLayout.class);
    target.tie_mobile = Utils.findRequiredViewAsType(source, R.id.tie_mobile, "field 'tie_mobile'", TextInputEditText.class);
    target.til_address = Utils.findRequiredViewAsType(source, R.id.til_address, "field 'til_address'", TextInputLayout.class);
    target.tie_address = Utils.findRequiredViewAsType(source, R.id.tie_address, "field 'tie_address'", TextInputEditText.class);
    target.til_address2 = Utils.findRequiredViewAsType(source, R.id.til_address2, "field 'til_address2'", TextInputLayout.class);
    target.tie_address2 = Utils.findRequiredViewAsType(source, R.id.tie_address2, "field 'tie_address2'", TextInputEditText.class);
    target.til_organization = Utils.findRequiredViewAsType(source, R.id.til_organization, "field 'til_organization'", TextInputLayout.class);
    target.tie_organization = Utils.findRequiredViewAsType(source, R.id.tie_organization, "field 'tie_organization'", TextInputEditText.class);
    // The three place spinners are bound here, and their label TextViews further down. Both sets
    // must exist in the layout.
    target.sp_country = Utils.findRequiredViewAsType(source, R.id.sp_country, "field 'sp_country'", Spinner.class);
    target.sp_state = Utils.findRequiredViewAsType(source, R.id.sp_state, "field 'sp_state'", Spinner.class);
    target.sp_city = Utils.findRequiredViewAsType(source, R.id.sp_city, "field 'sp_city'", Spinner.class);
    target.til_email = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'til_email'", TextInputLayout.class);
    target.tie_email = Utils.findRequiredViewAsType(source, R.id.tie_email, "field 'tie_email'", TextInputEditText.class);
    target.til_password = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'til_password'", TextInputLayout.class);
    target.tie_password = Utils.findRequiredViewAsType(source, R.id.tie_password, "field 'tie_password'", TextInputEditText.class);
    target.til_repassword = Utils.findRequiredViewAsType(source, R.id.til_repassword, "field 'til_repassword'", TextInputLayout.class);
    target.tie_repassword = Utils.findRequiredViewAsType(source, R.id.tie_repassword, "field 'tie_repassword'", TextInputEditText.class);
    // The radio group is bound as a whole and its two buttons are bound singly below, so all three
    // ids must be present.
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.til_dob = Utils.findRequiredViewAsType(source, R.id.til_dob, "field 'til_dob'", TextInputLayout.class);
    target.tie_dob = Utils.findRequiredViewAsType(source, R.id.tie_dob, "field 'tie_dob'", TextInputEditText.class);
    // The signup button is bound like any other view; this class sets no click listener.
    target.btn_signup = Utils.findRequiredViewAsType(source, R.id.btn_signup, "field 'btn_signup'", Button.class);
    target.tv_country = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tv_country'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.rb_male = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rb_male'", RadioButton.class);
    target.rb_female = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rb_female'", RadioButton.class);
  }

  /**
   * CallSuper tells a subclass that overrides unbind to call this one, or the fields it binds here
   * stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a second call finds null and
    // throws instead of nulling again.
    SignupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be collected while the activity object lives on. Any
    // later use of one of these fields throws NullPointerException.
    target.iv_logo = null;
    target.til_firstname = null;
    target.tie_firstname = null;
    target.til_lastname = null;
    target.tie_lastname = null;
    target.til_mobile = null;
    target.tie_mobile = null;
    target.til_address = null;
    target.tie_address = null;
    target.til_address2 = null;
    target.tie_address2 = null;
    target.til_organization = null;
    target.tie_organization = null;
    target.sp_country = null;
    target.sp_state = null;
    target.sp_city = null;
    target.til_email = null;
    target.tie_email = null;
    target.til_password = null;
    target.tie_password = null;
    target.til_repassword = null;
    target.tie_repassword = null;
    target.rg = null;
    target.til_dob = null;
    target.tie_dob = null;
    target.btn_signup = null;
    target.tv_country = null;
    target.tv_state = null;
    target.tv_city = null;
    target.rb_male = null;
    target.rb_female = null;
  }
}
