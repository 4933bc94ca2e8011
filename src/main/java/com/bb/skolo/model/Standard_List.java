/*
 * Gson fills Id, Name and Image by name from the standard list.
 */
package com.bb.skolo.model;

public class Standard_List {
    public String Id;
    public String Name;
    public String Image;
}
