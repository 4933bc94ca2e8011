/*
 * Gson fills Id and Name by these exact names from the city list.
 */
package com.bb.skolo.model;

public class City_List {
    public String Id;
    public String Name;
}
