package com.bb.skolo.api;

/**
 * Tags each request, so a listener knows which reply it gets and RestClient knows what the reply
 * holds.
 */
public enum RequestCode {
    doLogin,
    getForgot_pwd,
    signupOtp,
    verifyforgototp,
    getCoutry_List,
    getState_List,
    getCity_List,
    getSignupList,
    getStandardList,
    getPdfList
}
