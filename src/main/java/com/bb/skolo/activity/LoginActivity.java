/*
 * Runs the login screen. onCreate binds the views and calls setAppOpenData before any click can
 * arrive. Taps on three views reach handleclick, which opens the forgot-password screen, switches
 * to signup, or validates and logs in. doLogin posts the credentials together with device fields
 * read from AppController.mAppOpenData. On success the Login object goes to LoginHelper and the
 * dashboard replaces this screen. On failure the error text is shown as a toast.
 */
package com.bb.skolo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.bb.skolo.AppController;
import com.bb.skolo.R;
import com.bb.skolo.api.ApiList;
import com.bb.skolo.api.RequestCode;
import com.bb.skolo.api.RequestListener;
import com.bb.skolo.api.RestClient;
import com.bb.skolo.helper.LoginHelper;
import com.bb.skolo.model.Login;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements RequestListener {
    /**
     * Points to this activity after onCreate. It is the context for intents, requests and toasts.
     */
    LoginActivity parent;
    @BindView(R.id.til_mobile)
    TextInputLayout til_mobile;
    @BindView(R.id.tie_mobile)
    TextInputEditText tie_mobile;
    @BindView(R.id.til_password)
    TextInputLayout til_password;
    @BindView(R.id.tie_password)
    TextInputEditText tie_password;
    @BindView(R.id.tv_forgotpassword)
    TextView tv_forgotpassword;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.tv_account)
    TextView tv_account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        parent = this;
        // Runs before any click can reach doLogin, which reads the device values from
        // AppController.mAppOpenData.
        AppController.getInstance().setAppOpenData();
    }

    @OnClick({R.id.tv_forgotpassword, R.id.btn_login, R.id.tv_account})
    public void handleclick(View view) {
        switch (view.getId()) {
            case R.id.tv_forgotpassword:
                Intent i = new Intent(parent, ForgotPasswordActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                // Login stays on the back stack here, so Back from the forgot-password screen
                // returns to it.
                break;
            case R.id.tv_account:
                Intent accountIntent = new Intent(parent, SignupActivity.class);
                startActivity(accountIntent);
                // Unlike the forgot-password path, login is finished, so Back from signup does not
                // come back here.
                finish();
                break;
            case R.id.btn_login:
                if (isValid()) {
                    doLogin();
                }
                break;
        }
    }

    /**
     * Checks run in order, and only the first failure is reported: empty mobile, mobile not
     * exactly ten characters, then empty password. A password of only spaces trims to length 0 and
     * counts as empty.
     */
    public boolean isValid() {
        if (tie_mobile.getText().toString().trim().length() == 0) {
            tie_mobile.requestFocus();
            tie_mobile.setError("Please Enter Mobile No");
            return false;
        } else if (tie_mobile.getText().toString().trim().length() != 10) {
            tie_mobile.requestFocus();
            tie_mobile.setError("Please Enter 10 Digit Number");
            return false;
        } else if (tie_password.getText().toString().trim().length() == 0) {
            tie_password.requestFocus();
            tie_password.setError("Please Enter Password");
            return false;
        }
        return true;
    }

    public void doLogin() {
        try {
            JSONObject object = new JSONObject();
            object.put("Mobile_No", tie_mobile.getText().toString().trim());
            // The password is trimmed before sending, so leading and trailing spaces never reach
            // the server.
            object.put("Password", tie_password.getText().toString().trim());
            object.put("Device_Id", AppController.mAppOpenData.getAndroidId());
            object.put("Device_Type", AppController.mAppOpenData.getmDeviceType());
            object.put("Device_Brand", AppController.mAppOpenData.getmBrand());
            object.put("Device_Model", AppController.mAppOpenData.getmModel());
            object.put("Device_OS", AppController.mAppOpenData.getmOsVersion());
            // GCM, DoL and ToL are always sent as empty strings.
            object.put("GCM", "");
            object.put("Network_Type", AppController.mAppOpenData.getmInterNetConnection());
            object.put("DoL", "");
            object.put("ToL", "");
            // The result comes back through onComplete or onException under RequestCode.doLogin,
            // with this activity as listener.
            RestClient.getInstance().postRequest(parent, Request.Method.POST, ApiList.APIs.doLogin.getUrl(), object, this, RequestCode.doLogin, true, true, getResources().getString(R.string.str_loding));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(RequestCode requestCode, Object response, String response_url, String jsonString) {
        switch (requestCode) {
            case doLogin:
                // Casts the response to Login, so it relies on RestClient delivering that type for
                // RequestCode.doLogin.
                LoginHelper.getInstance().doLogin((Login) response);
                startActivity(new Intent(parent, DashboardActivity.class));
                // Finishing login means Back from the dashboard does not return to it.
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;
        }
    }

    @Override
    public void onException(String error_msg, String response_url, RequestCode requestCode) {
        switch (requestCode) {
            case doLogin:
                Toast.makeText(parent, error_msg, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
