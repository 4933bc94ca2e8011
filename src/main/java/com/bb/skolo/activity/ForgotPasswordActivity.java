/*
 * Shows a screen that takes a mobile number and starts a password reset for it. ButterKnife binds
 * the three views in onCreate before the click listener is set. A tap on the OTP button runs
 * isValid. If the number passes, getforgot posts it through RestClient. The answer comes back
 * through the RequestListener callbacks under RequestCode.getForgot_pwd. Success opens
 * OtpforgetActivity with the number, and failure shows the error text as a toast.
 */
package com.bb.skolo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.bb.skolo.R;
import com.bb.skolo.api.ApiList;
import com.bb.skolo.api.RequestCode;
import com.bb.skolo.api.RequestListener;
import com.bb.skolo.api.RestClient;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordActivity extends AppCompatActivity implements RequestListener, View.OnClickListener {
    /**
     * Points to this activity once onCreate runs. It is the context for the request and the toast.
     */
    ForgotPasswordActivity parent;
    @BindView(R.id.til_mobile)
    TextInputLayout til_mobile;
    @BindView(R.id.tie_mobile)
    TextInputEditText tie_mobile;
    @BindView(R.id.btn_otp)
    Button btn_otp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        parent = this;
        btn_otp.setOnClickListener(this);
    }
    /**
     * Sends {"Mobile": trimmed text} by POST to the getForgotpwd URL, with this activity as
     * listener. The outcome arrives later in onComplete or onException, matched by
     * RequestCode.getForgot_pwd.
     */
    public  void getforgot(){
        try {
            JSONObject object = new JSONObject();
            object.put("Mobile", tie_mobile.getText().toString().trim());
            RestClient.getInstance().postRequest(parent, Request.Method.POST, ApiList.APIs.getForgotpwd.getUrl(), object, this, RequestCode.getForgot_pwd, true, true, "Loading");
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onComplete(RequestCode requestCode, Object response, String response_url, String jsonString) {
        // Only getForgot_pwd is handled; any other code is ignored.
        switch (requestCode) {
            case getForgot_pwd:
                Intent i = new Intent(this,OtpforgetActivity.class);
                // The field is read again at success time, so the extra holds whatever the box
                // shows now, not the text sent with the request.
                i.putExtra("mobile",tie_mobile.getText().toString().trim());
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;
        }
    }

    @Override
    public void onException(String error_msg, String response_url, RequestCode requestCode) {
        switch (requestCode) {
            case getForgot_pwd:
                Toast.makeText(parent, error_msg, Toast.LENGTH_SHORT).show();
                break;
        }
    }
    /**
     * Checks only the length of the trimmed text. "" gives the first error, "98765" (5 characters)
     * gives the second, and "9876543210" passes. Each failure focuses the field and shows the
     * error on it.
     */
    public boolean isValid(){
        if(tie_mobile.getText().toString().trim().length()==0){
            tie_mobile.requestFocus();
            tie_mobile.setError("Please Enter Mobile No");
            return false;
        }else if(tie_mobile.getText().toString().trim().length()!=10){
            tie_mobile.requestFocus();
            tie_mobile.setError("Please Enter 10 Digit Number");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // Only btn_otp is registered here; a request is made only when isValid returns true.
        switch (view.getId()) {
            case R.id.btn_otp:
                if (isValid()) {
                    getforgot();
                }
        }
    }
}
