/*
 * Gson fills Id and Name by these exact names from the country list.
 */
package com.bb.skolo.model;

public class Country_List {
    public String Id;
    public String Name;
}
