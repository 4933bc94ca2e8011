package com.bb.skolo.api;

/**
 * The server's addresses. Every request and file path is relative to one base URL, which the
 * system property skolo.base_url can point at another server.
 */
public class ApiList {

    public static String baseUrl() {
        return System.getProperty("skolo.base_url", "http://app-host.example/application/");
    }

    public enum APIs {
        doLogin("api/login"),
        getForgotpwd("api/forgot_password"),
        signupOtp("api/signup_otp"),
        verifyforgototp("api/verify_forgot_otp"),
        getCountryList("api/country_list"),
        getStateList("api/state_list"),
        getCityList("api/city_list"),
        getSignupList("api/signup"),
        getstandardList("api/standard_list"),
        getpdfList("api/pdf_list");

        private final String path;

        APIs(String path) {
            this.path = path;
        }

        public String getUrl() {
            return baseUrl() + path;
        }
    }
}
