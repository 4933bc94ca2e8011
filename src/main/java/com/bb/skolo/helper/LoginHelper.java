/*
 * Keeps the logged-in user's Login record as one lazily created shared instance, mirrored as a
 * JSON string under PrefHelper.KEY_USER so it survives restarts. The constructor rebuilds the
 * in-memory user from that string, doLogin replaces it with a fresh record, and each setter
 * changes one field and then re-serialises the whole object back to preferences. Getters read only
 * the in-memory copy and fall back to "" when nobody is logged in. logoutUser clears both copies,
 * so later instances start with no user.
 */
package com.bb.skolo.helper;

import com.bb.skolo.api.RestClient;
import com.bb.skolo.model.Login;

public class LoginHelper {

    /**
     * Created on the first getInstance call and reused after that, so every caller shares one user
     * field.
     */
    private static LoginHelper instance;
    /**
     * Null means logged out. Every setter dereferences it, so setters need a user loaded first,
     * either by doLogin or from preferences.
     */
    private        Login       user = null;

    /**
     * Private so that instances come only through getInstance.
     */
    private LoginHelper() {

        // With no saved user the default "" is parsed, and Gson returns null for empty input, so
        // the helper starts logged out. The same happens after logoutUser, which stores "".
        user = RestClient.gson.fromJson(PrefHelper.getString(PrefHelper.KEY_USER, ""), Login.class);
    }

    /**
     * The first call builds the instance and reads the stored user. Later calls return that same
     * object without reading preferences again.
     */
    public static LoginHelper getInstance() {
        if (instance == null)
            instance = new LoginHelper();
        return instance;
    }

    /**
     * The argument must be non-null, because setId dereferences the user at once. Passing null
     * throws before anything is stored.
     */
    public void doLogin(Login user) {

        this.user = user;
        // The user is assigned before the setters run. Each setter writes through this.user, which
        // is now the argument itself, so each call copies a field onto itself and saves the full
        // JSON. The 25 setters plus the final write put the same record into preferences 26 times.
        setUser(user);

        setId(user.Id);
        setFirstname(user.First_Name);
        setLastname(user.Last_Name);
        setEmail(user.Email);
        setPassword(user.Password);

        setGender(user.Gender);
        setMobile_No(user.Mobile_No);
        setDevice_Id(user.Device_Id);
        setDevice_Type(user.Device_Type);

        setDevice_Brand(user.Device_Brand);
        setDevice_Model(user.Device_Model);
        setOrganization_Name(user.Organization_Name);
        setInternet_Type(user.Internet_Type);

        setDevice_OS(user.Device_OS);
        setGCM(user.GCM);
        setisActive(user.isActive);
        setAddress1(user.Address1);

        setAddress2(user.Address2);
        setCity_Id(user.City_Id);
        setState_Id(user.State_Id);
        setCountry_Id(user.Country_Id);

        setNetwork_Type(user.Network_Type);
        setState(user.State);
        setCountry(user.Country);
        setCity(user.City);

        //save data to sharedpreference
        PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
    }

    /**
     * This changes memory only. Nothing reaches preferences until a setter or doLogin next writes,
     * so a restart before then reloads the older stored user.
     */
    public void setUser(Login user) {
        this.user = user;
    }

    /**
     * This only checks that a record is held. It does not check that any field, such as Id, is
     * filled in.
     */
    public Boolean isLoggedIn() {
        return user != null;
    }

    /**
     * Storing "" instead of JSON is what makes the next constructor parse a null user.
     */
    public void logoutUser() {
        user = null;
        PrefHelper.setString(PrefHelper.KEY_USER, "");
    }

    /**
     * Every setter follows this pattern: it changes one field on the shared user, then rewrites
     * the whole serialised record. A call with no user logged in throws a NullPointerException.
     */
    public void setId(String Id) {
        user.Id = Id;
        PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
    }

    /**
     * Every getter follows this pattern: it returns "" only when no user is held. It can still
     * return null when the held record lacks that field.
     */
    public String getId() {
        return null == user ? "" : user.Id;
    }

    public void setFirstname(String firstname) {
        user.First_Name = firstname;
        PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
    }

    public String getFirstname() {
        return null == user ? "" : user.First_Name;
    }

    public void setLastname(String lastname) {
        user.Last_Name = lastname;
        PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
    }

    public String getLastname() {
        return null == user ? "" : user.Last_Name;
    }

    public void setEmail(String email) {
        user.Email = email;
        PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
    }

    public String getEmail() {
        return null == user ? "" : user.Email;
    }

    /**
     * The password goes into the same JSON string in preferences as the other fields.
     */
    public void setPassword(String password) {
        user.Password = password;
        PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
    }

    public String getPassword() {
        return null == user ? "" : user.Password;
    }

    public void setGender(String gender) {
        user.Gender = gender;
        PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
    }

    public String getGender() {
        return null == user ? "" : user.Gender;
    }

    public void setMobile_No(String mobile_no) {
        user.Mobile_No = mobile_no;
        PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
    }

    public String getMobile_No() {
        return null == user ? "" : user.Mobile_No;
    }

    public void setDevice_Id(String device_id) {
        user.Device_Id = device_id;
        PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
    }

    public String getDevice_Id() {
        return null == user ? "" : user.Device_Id;
    }

    public void setDevice_Type(String device_type) {
        user.Device_Type = device_type;
        PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
    }

    public String getDevice_Type() {
        return null == user ? "" : user.Device_Type;
    }

    public void setDevice_Brand(String device_brand) {
        user.Device_Brand = device_brand;
        PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
    }

    public String getDevice_Brand() {
        return null == user ? "" : user.Device_Brand;
    }

    public void setDevice_Model(String device_model) {
        user.Device_Model = device_model;
        PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
    }

    public String getDevice_Model() {
        return null == user ? "" : user.Device_Model;
    }

    public void setOrganization_Name(String organization_name) {
        user.Organization_Name = organization_name;
        PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
    }

    public String getOrganization_Name() {
        return null == user ? "" : user.Organization_Name;
    }

    public void setInternet_Type(String internet_type) {
        user.Internet_Type = internet_type;
        PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
    }

    public String getInternet_Type() {
        return null == user ? "" : user.Internet_Type;
    }

    public void setDevice_OS(String device_os) {
        user.Device_OS = device_os;
        PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
    }

    public String getDevice_OS() {
        return null == user ? "" : user.Device_OS;
    }

    public void setGCM(String GCM) {
        user.GCM = GCM;
        PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
    }

    public String getGCM() {
        return null == user ? "" : user.GCM;
    }

    /**
     * isActive is kept as a String, the same as every other field here, so callers compare text
     * rather than a boolean.
     */
    public void setisActive(String isActive) {
        user.isActive = isActive;
        PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
    }

    public String getisActive() {
        return null == user ? "" : user.isActive;
    }

    public void setAddress1(String address1) {
        user.Address1 = address1;
        PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
    }

    public String getAddress1() {
        return null == user ? "" : user.Address1;
    }

    public void setAddress2(String address2) {
        user.Address2 = address2;
        PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
    }

    public String getAddress2() {
        return null == user ? "" : user.Address2;
    }

    /**
     * The city, state and country ids are stored separately from the City, State and Country names
     * set at the end. Updating one does not update the other.
     */
    public void setCity_Id(String city_id) {
        user.City_Id = city_id;
        PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
    }

    public String getCity_Id() {
        return null == user ? "" : user.City_Id;
    }

    public void setState_Id(String state_id) {
        user.State_Id = state_id;
        PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
    }

    public String getState_Id() {
        return null == user ? "" : user.State_Id;
    }

    public void setCountry_Id(String country_id) {
        user.Country_Id = country_id;
        PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
    }

    public String getCountry_Id() {
        return null == user ? "" : user.Country_Id;
    }

    public void setNetwork_Type(String network_type) {
        user.Network_Type = network_type;
        PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
    }

    public String getNetwork_Type() {
        return null == user ? "" : user.Network_Type;
    }

    public void setState(String state) {
        user.State = state;
        PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
    }

    public String getState() {
        return null == user ? "" : user.State;
    }

    public void setCountry(String country) {
        user.Country = country;
        PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
    }

    public String getCountry() {
        return null == user ? "" : user.Country;
    }

    /**
     * This is the last setter doLogin calls before its own final write of the same JSON.
     */
    public void setCity(String city) {
        user.City = city;
        PrefHelper.setString(PrefHelper.KEY_USER, RestClient.gson.toJson(user));
    }

    public String getCity() {
        return null == user ? "" : user.City;
    }
}
