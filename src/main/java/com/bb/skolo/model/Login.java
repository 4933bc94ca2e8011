/*
 * Gson fills these fields by exact name from the login and reset-code replies. A field whose name
 * does not match the reply stays null without any error. Every field is a String, including the
 * ids and isActive.
 */
package com.bb.skolo.model;

/**
 * The logged-in user as the server returns it and LoginHelper stores it.
 */
public class Login {
    public String Id;
    public String First_Name;
    public String Last_Name;
    public String Email;
    public String Password;
    public String Gender;
    public String Mobile_No;
    public String Device_Id;
    public String Device_Type;
    public String Device_Brand;
    public String Device_Model;
    public String Organization_Name;
    public String Internet_Type;
    public String Device_OS;
    public String GCM;
    public String isActive;
    public String Address1;
    public String Address2;
    public String City_Id;
    public String State_Id;
    public String Country_Id;
    public String Network_Type;
    public String State;
    public String Country;
    public String City;
}
