/*
 * Takes a six-character code after signup and posts it, with the user id passed in from the
 * previous screen, to the signup OTP endpoint. A button click runs the length check and then the
 * request. RestClient reports back through onComplete or onException with RequestCode.signupOtp:
 * success opens the login screen, and failure shows the server message as a toast.
 */
package com.bb.skolo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.bb.skolo.R;
import com.bb.skolo.api.ApiList;
import com.bb.skolo.api.RequestCode;
import com.bb.skolo.api.RequestListener;
import com.bb.skolo.api.RestClient;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpActivity extends AppCompatActivity implements RequestListener{

    @BindView(R.id.til_otp)
    TextInputLayout til_otp;
    @BindView(R.id.tie_otp)
    TextInputEditText tie_otp;
    @BindView(R.id.btn_otp)
    Button btn_otp;
    /**
     * Read from the "user_id" extra in onCreate. It stays null when the extra is absent and is
     * sent as is in sendOTP.
     */
    String user_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        ButterKnife.bind(this);
        if (getIntent() != null)
            user_id = getIntent().getStringExtra("user_id");

    }

    @OnClick(R.id.btn_otp)
    public void click() {
        if (isValid())
            sendOTP();
    }

    public boolean isValid() {
        // Length is taken after trimming, so " 12345 " counts as 5 and is rejected. Only the count
        // is checked, not whether the characters are digits.
        if (tie_otp.getText().toString().trim().length() != 6) {
            tie_otp.requestFocus();
            tie_otp.setError("Enter Valide OTP");
            return false;
        }
        return true;
    }

    public void sendOTP() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("User_Id", user_id);
            jsonObject.put("OTP", tie_otp.getText().toString().trim());
            // This activity is passed both as the context and as the listener, so the result
            // arrives in onComplete or onException below.
            RestClient.getInstance().postRequest(this, Request.Method.POST, ApiList.APIs.signupOtp.getUrl(), jsonObject, this, RequestCode.signupOtp, true, true, "Verify...");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onComplete(RequestCode requestCode, Object object, String message, String errorCode) {
        switch (requestCode) {
            case signupOtp:
                startActivity(new Intent(OtpActivity.this, LoginActivity.class));
                // Finishing removes this screen from the back stack, so Back from login does not
                // return to OTP entry.
                finish();
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
                break;
        }
    }

    @Override
    public void onException(String message, String errorCode, RequestCode requestCode) {
        switch (requestCode) {
            case signupOtp:
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
