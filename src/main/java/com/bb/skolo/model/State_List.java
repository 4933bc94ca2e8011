/*
 * Gson fills Id and Name by these exact names from the state list.
 */
package com.bb.skolo.model;

public class State_List {
    public String Id;
    public String Name;
}
