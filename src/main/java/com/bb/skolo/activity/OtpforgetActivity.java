/*
 * Verifies a six-character code for the forgot-password flow, sending it with the mobile number
 * from the previous screen and device details held in AppController.mAppOpenData. setAppOpenData
 * is called in onCreate, before any tap can reach verifyotp, which reads those device fields. A
 * successful reply is cast to Login and handed to LoginHelper, and then the user goes to the
 * dashboard. A failure shows the server message.
 */
package com.bb.skolo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpforgetActivity extends AppCompatActivity implements RequestListener {
    @BindView(R.id.edt_otp)
    EditText edt_otp;
    @BindView(R.id.btn_verify)
    Button btn_verify;
    /**
     * Alias for this activity, used as the context for the request and for the dashboard intent.
     */
    OtpforgetActivity parent;
    /**
     * Taken from the "mobile" extra; null if the extra is missing.
     */
    String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otpforget);
        ButterKnife.bind(this);
        parent=this;
        AppController.getInstance().setAppOpenData();
        if (getIntent()!=null)
            mobile=getIntent().getStringExtra("mobile");
    }


    @OnClick(R.id.btn_verify)
    public void click() {
        if (isvalid())
            verifyotp();
    }

    public boolean isvalid()
    {
        // Only exactly six characters after trimming pass; five or seven fail, and the field gets
        // an error and focus.
        if (edt_otp.getText().toString().trim().length()!=6)
        {
            edt_otp.requestFocus();
            edt_otp.setError("Enter Valid");
            return false;
        }
        return true;
    }

    public void verifyotp()
    {
        Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
        String dateTime = df.format(date);
        try {
            JSONObject object=new JSONObject();
            object.put("Mobile_No",mobile);
            object.put("OTP",edt_otp.getText().toString().trim());
            object.put("Device_Id",AppController.mAppOpenData.getAndroidId());
            object.put("Device_Type",AppController.mAppOpenData.getmDeviceType());
            object.put("Device_Brand",AppController.mAppOpenData.getmBrand());
            object.put("Device_Model",AppController.mAppOpenData.getmModel());
            object.put("Device_OS",AppController.mAppOpenData.getmOsVersion());
            // GCM and DoL are sent as empty strings rather than left out.
            object.put("GCM","");
            object.put("Network_Type",AppController.mAppOpenData.getmInterNetConnection());
            object.put("DoL","");
            // The request code verifyforgototp ties the reply to the matching cases in onComplete
            // and onException.
            RestClient.getInstance().postRequest(parent, Request.Method.POST, ApiList.APIs.verifyforgototp.getUrl(), object,  this, RequestCode.verifyforgototp, true, true, "Loading");

        } catch (JSONException e) {
        }
    }
    @Override
    public void onComplete(RequestCode requestCode, Object object, String message, String errorCode) {
        switch (requestCode)
        {
            case verifyforgototp:
                // The reply object is cast to Login and passed to LoginHelper before the dashboard
                // is started.
                LoginHelper.getInstance().doLogin((Login) object);
                startActivity(new Intent(parent, DashboardActivity.class));
                // finish drops this screen, so Back from the dashboard does not return here.
                finish();
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
                break;

        }

    }

    @Override
    public void onException(String message, String errorCode, RequestCode requestCode) {
    switch (requestCode)
    {
        case verifyforgototp:
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            break;
    }
    }
}
