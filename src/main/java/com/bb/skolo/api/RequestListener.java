package com.bb.skolo.api;

/**
 * Receives the reply to a RestClient request on the main thread.
 */
public interface RequestListener {
    /**
     * The server accepted the request. response is the reply's data, of the type that requestCode
     * calls for; jsonString is the whole reply.
     */
    void onComplete(RequestCode requestCode, Object response, String response_url, String jsonString);

    /**
     * The server refused the request (error_msg is its message), or it never arrived (the
     * network error's text).
     */
    void onException(String error_msg, String response_url, RequestCode requestCode);
}
