/*
 * Collects registration details, posts them to the signup endpoint, and then opens OtpActivity
 * with the returned user id. Country, state and city spinners load in a chain. onCreate requests
 * countries, and each list reply installs an adapter with this activity as selection listener.
 * Each selection then requests the next level, so a country choice fetches states and a state
 * choice fetches cities. The chosen ids are kept in country_Id, state_Id and city_Id and are read
 * only on submit. Every server reply comes back through onComplete or onException, keyed by
 * RequestCode.
 */
package com.bb.skolo.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.bb.skolo.R;
import com.bb.skolo.adapter.CityAdapter;
import com.bb.skolo.adapter.CountryAdpater;
import com.bb.skolo.adapter.StateAdapter;
import com.bb.skolo.api.ApiList;
import com.bb.skolo.api.RequestCode;
import com.bb.skolo.api.RequestListener;
import com.bb.skolo.api.RestClient;
import com.bb.skolo.model.City_List;
import com.bb.skolo.model.Country_List;
import com.bb.skolo.model.Signup;
import com.bb.skolo.model.State_List;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SignupActivity extends AppCompatActivity implements RequestListener, AdapterView.OnItemSelectedListener, View.OnClickListener {
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.til_firstname)
    TextInputLayout til_firstname;
    @BindView(R.id.tie_firstname)
    TextInputEditText tie_firstname;
    @BindView(R.id.til_lastname)
    TextInputLayout til_lastname;
    @BindView(R.id.tie_lastname)
    TextInputEditText tie_lastname;
    @BindView(R.id.til_mobile)
    TextInputLayout til_mobile;
    @BindView(R.id.tie_mobile)
    TextInputEditText tie_mobile;
    @BindView(R.id.til_address)
    TextInputLayout til_address;
    @BindView(R.id.tie_address)
    TextInputEditText tie_address;
    @BindView(R.id.til_address2)
    TextInputLayout til_address2;
    @BindView(R.id.tie_address2)
    TextInputEditText tie_address2;
    @BindView(R.id.til_organization)
    TextInputLayout til_organization;
    @BindView(R.id.tie_organization)
    TextInputEditText tie_organization;
    @BindView(R.id.sp_country)
    Spinner sp_country;
    @BindView(R.id.sp_state)
    Spinner sp_state;
    @BindView(R.id.sp_city)
    Spinner sp_city;
    @BindView(R.id.til_email)
    TextInputLayout til_email;
    @BindView(R.id.tie_email)
    TextInputEditText tie_email;
    @BindView(R.id.til_password)
    TextInputLayout til_password;
    @BindView(R.id.tie_password)
    TextInputEditText tie_password;
    @BindView(R.id.til_repassword)
    TextInputLayout til_repassword;
    @BindView(R.id.tie_repassword)
    TextInputEditText tie_repassword;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.til_dob)
    TextInputLayout til_dob;
    @BindView(R.id.tie_dob)
    TextInputEditText tie_dob;
    @BindView(R.id.btn_signup)
    Button btn_signup;

    @BindView(R.id.tv_country)
    TextView tv_country;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_city)
    TextView tv_city;

    /**
     * Alias for this activity. Inside onItemSelected the parameter named parent hides it and
     * refers to the spinner instead.
     */
    SignupActivity parent;
    /**
     * Backing lists for the three spinners. Their contents are replaced on each reply, not
     * appended to, and positions from onItemSelected index into them.
     */
    ArrayList<Country_List> country_lists;
    ArrayList<State_List> state_lists;
    ArrayList<City_List> city_lists;
    /**
     * Ids of the current selections, set in onItemSelected and sent by dosignup. Each stays null
     * until its spinner reports a selection.
     */
    String country_Id;
    String city_Id;
    String state_Id;
    @BindView(R.id.rb_male)
    RadioButton rb_male;
    @BindView(R.id.rb_female)
    RadioButton rb_female;
    /**
     * Checked button id of the gender group; -1 means none is checked, which isValid rejects.
     */
    int radioid;
    RadioButton radioButton;
    /**
     * Picker callback created in setListener. myCalendar holds the chosen date and seeds the
     * picker, starting from the current time.
     */
    DatePickerDialog.OnDateSetListener date;
    Calendar myCalendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        ButterKnife.bind(this);
        parent = this;
        // The lists are created before getCountryList, because its reply is copied into
        // country_lists.
        country_lists = new ArrayList<>();
        state_lists = new ArrayList<>();
        city_lists = new ArrayList<>();
        myCalendar = Calendar.getInstance();
        // setListener runs first, so the date callback exists before the birth date field can be
        // tapped.
        setListener();
        getCountryList();
    }

    public void setListener() {

        tie_dob.setOnClickListener(this);
        btn_signup.setOnClickListener(this);
        date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // monthOfYear is zero-based like Calendar.MONTH, so it is stored without
                // adjustment.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };
    }

    private void updateLabel() {
        // Shows day/month/year with a two-digit day and month; for example, day 5 of the first
        // month shows as 05/01/ followed by the year. This text is what dosignup sends as DoB.
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.UK);
        tie_dob.setText(sdf.format(myCalendar.getTime()));
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the login screen is opened explicitly and this one is
        // finished.
        super.onBackPressed();
        startActivity(new Intent(parent, LoginActivity.class));
        finish();
    }

    public void getCountryList() {
        // The country list takes no filter, so an empty body is posted.
        JSONObject jsonObject = new JSONObject();
        RestClient.getInstance().postRequest(parent, Request.Method.POST, ApiList.APIs.getCountryList.getUrl(), jsonObject, this, RequestCode.getCoutry_List, true, true, "Loding....");
    }

    @Override
    public void onComplete(RequestCode requestCode, Object object, String message, String errorCode) {
        switch (requestCode) {
            case getCoutry_List:
                // clear followed by addAll keeps the same list object that the new adapter is
                // built on, and onItemSelected reads positions from it.
                country_lists.clear();
                country_lists.addAll((List<Country_List>) object);
                CountryAdpater adpater = new CountryAdpater(country_lists, parent);
                // A newly set adapter with items makes the spinner select its first item and
                // report it to the listener set on the next line. As a result, the states of the
                // first country load without a tap.
                sp_country.setAdapter(adpater);
                sp_country.setOnItemSelectedListener(this);
                break;
            case getState_List:
                state_lists.clear();
                state_lists.addAll((List<State_List>) object);
                StateAdapter adapter = new StateAdapter(state_lists, parent);
                sp_state.setAdapter(adapter);
                sp_state.setOnItemSelectedListener(this);
                break;
            case getCity_List:
                city_lists.clear();
                city_lists.addAll((List<City_List>) object);
                CityAdapter adapter1 = new CityAdapter(parent, city_lists);
                sp_city.setAdapter(adapter1);
                sp_city.setOnItemSelectedListener(this);
                break;
            case getSignupList:
                // Signup.User_Id goes in the "user_id" extra, which is the key OtpActivity reads.
                Signup signup = (Signup) object;
                Intent intent = new Intent(parent, OtpActivity.class);
                intent.putExtra("user_id", signup.User_Id);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;
        }

    }

    @Override
    public void onException(String message, String errorCode, RequestCode requestCode) {
        switch (requestCode) {
            // Country and state failures only show the message; the earlier lists and ids stay as
            // they were.
            case getCoutry_List:
                Toast.makeText(parent, message, Toast.LENGTH_SHORT).show();
                break;
            case getState_List:
                Toast.makeText(parent, message, Toast.LENGTH_SHORT).show();
                break;
            case getCity_List:
                // The previous state's cities and city no longer apply.
                city_lists.clear();
                city_Id = null;
                sp_city.setAdapter(new CityAdapter(parent, city_lists));
                Toast.makeText(parent, message, Toast.LENGTH_SHORT).show();
                break;
            case getSignupList:
                Toast.makeText(parent, message, Toast.LENGTH_SHORT).show();
                break;
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Here parent is the AdapterView argument, so its id tells which spinner changed.
        switch (parent.getId()) {
            case R.id.sp_country:
                // A new country refetches states. The state and city ids keep their old values
                // until the new lists report a selection.
                country_Id = country_lists.get(position).Id;
                getStateList(country_Id);
                break;
            case R.id.sp_state:
                state_Id = state_lists.get(position).Id;
                getCityList(state_Id);
                break;
            case R.id.sp_city:
                // city_Id is set only here, when a city is selected; a failed city list clears it.
                city_Id = city_lists.get(position).Id;
                break;
        }
    }

    /**
     * Left empty, so the ids keep their last values.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    public void getStateList(String countryId) {
        // If put throws, the stack trace is printed and no request is sent; the same holds in
        // getCityList.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Country_Id", countryId);
            RestClient.getInstance().postRequest(parent, Request.Method.POST, ApiList.APIs.getStateList.getUrl(), jsonObject, this, RequestCode.getState_List, true, true, "Loading...");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getCityList(String stateId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("State_Id", stateId);
            RestClient.getInstance().postRequest(parent, Request.Method.POST, ApiList.APIs.getCityList.getUrl(), jsonObject, this, RequestCode.getCity_List, true, true, "Loading..");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The birth date field and the signup button share this handler and are told apart by view
        // id.
        switch (v.getId()) {
            case R.id.tie_dob:
                // The picker opens on the date held in myCalendar, so a second open shows the last
                // choice.
                new DatePickerDialog(parent, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

                break;
            case R.id.btn_signup:
                if (isValid()) {
                    dosignup();

                }
                break;
        }
    }

    public boolean isValid() {
        // Gender is read before the checks, so the later radioid test sees the current state.
        radioid = rg.getCheckedRadioButtonId();
        // Checks run in form order and stop at the first failure, which alone gets an error or a
        // toast. All text is trimmed first, so whitespace-only input counts as empty.
        if (tie_firstname.getText().toString().trim().length() == 0) {
            tie_firstname.requestFocus();
            tie_firstname.setError("Plese Enter First Name");
            return false;
        } else if (tie_lastname.getText().toString().trim().length() == 0) {
            tie_lastname.requestFocus();
            tie_lastname.setError("Please Enter Last Name");
            return false;
        } else if (tie_mobile.getText().toString().trim().length() == 0) {
            tie_mobile.requestFocus();
            tie_mobile.setError("Please Enter Mobile No");
            return false;
        } else if (tie_mobile.getText().toString().trim().length() != 10) {
            tie_mobile.requestFocus();
            tie_mobile.setError("Please Enter 10 Digit Number");
            return false;
        } else if (tie_organization.getText().toString().trim().length() == 0) {
            tie_organization.requestFocus();
            tie_organization.setError("Please Enter Organization Name");
            return false;
        } else if (tie_address.getText().toString().trim().length() == 0) {
            tie_address.requestFocus();
            tie_address.setError("Please Enter Address");
            return false;
        } else if (tie_address2.getText().toString().trim().length() == 0) {
            tie_address2.requestFocus();
            tie_address2.setError("Please Enter Your Address");
            return false;
        } else if (tie_dob.getText().toString().trim().length() == 0) {
            Toast.makeText(parent, "Select Birthdate", Toast.LENGTH_SHORT).show();
            return false;
        } else if (tie_email.getText().toString().trim().length() == 0) {
            tie_email.requestFocus();
            tie_email.setError("Please Enter Email");
            return false;
        } else if (!tie_email.getText().toString().trim().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+")) {
            tie_email.requestFocus();
            tie_email.setError("Not Valid Email");
            return false;
        } else if (radioid == -1) {
            Toast.makeText(parent, "select gender", Toast.LENGTH_SHORT).show();
            return false;
        } else if (tie_password.getText().toString().trim().length() == 0) {
            tie_password.requestFocus();
            tie_password.setError("Please Enter Password");
            return false;
        } else if (tie_repassword.getText().toString().trim().length() == 0) {
            tie_repassword.requestFocus();
            tie_repassword.setError("Please Enter Re-Password");
            return false;
        } else if (!(tie_password.getText().toString().trim().equals(tie_repassword.getText().toString().trim()))) {
            Toast.makeText(parent, "Password and Re-Password not same", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public void dosignup() {
        radioid = rg.getCheckedRadioButtonId();
        // isValid has already rejected radioid -1, so a checked button is expected here. Gender is
        // sent as that button's label text.
        radioButton = findViewById(radioid);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FName", tie_firstname.getText().toString().trim());
            jsonObject.put("LName", tie_lastname.getText().toString().trim());
            jsonObject.put("Mobile", tie_mobile.getText().toString().trim());
            jsonObject.put("Address1", tie_address.getText().toString().trim());
            jsonObject.put("Address2", tie_address2.getText().toString().trim());
            jsonObject.put("OrgName", tie_organization.getText().toString().trim());
            // With Android's org.json, putting a null value removes the key, so an unselected
            // country, state or city is left out of the body.
            jsonObject.put("Country_Id", country_Id);
            jsonObject.put("State_Id", state_Id);
            jsonObject.put("City_Id", city_Id);
            jsonObject.put("Email", tie_email.getText().toString().trim());
            jsonObject.put("Gender", radioButton.getText());
            jsonObject.put("Password", tie_password.getText().toString().trim());
            jsonObject.put("DoB", tie_dob.getText().toString().trim());
            // The reply is handled in the getSignupList case of onComplete or onException.
            RestClient.getInstance().postRequest(parent, Request.Method.POST, ApiList.APIs.getSignupList.getUrl(), jsonObject, this, RequestCode.getSignupList, true, true, "Loading");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
