/*
 * Gson fills User_Id by this exact name from the signup reply.
 */
package com.bb.skolo.model;

public class Signup {
    public String User_Id;
}
