/*
 * Sends one JSON request at a time on a shared Volley queue and shows an optional progress dialog
 * until the reply or the error arrives. Either callback dismisses the dialog first and then calls
 * the RequestListener. For a success reply, dataType picks the Gson type used to parse "data". One
 * lazily made instance owns the queue, which is built on the first request.
 */
package com.bb.skolo.api;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bb.skolo.model.City_List;
import com.bb.skolo.model.Country_List;
import com.bb.skolo.model.Login;
import com.bb.skolo.model.PDF_List;
import com.bb.skolo.model.Signup;
import com.bb.skolo.model.Standard_List;
import com.bb.skolo.model.State_List;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

/**
 * Sends JSON requests through Volley. Every reply is an object with "success", "message" and
 * "data"; a successful one reaches onComplete with its data as the type the request code calls
 * for, a refusal reaches onException with the server's message.
 */
public class RestClient {
    /**
     * A single Gson parses the data of every reply.
     */
    public static Gson gson = new Gson();
    private static RestClient instance;
    private RequestQueue queue;

    public static RestClient getInstance() {
        // The check is not synchronized, so the single instance holds only if the first call
        // happens on one thread.
        if (instance == null)
            instance = new RestClient();
        return instance;
    }

    /**
     * While the request runs a progress dialog shows message, if showProgress; cancelable lets
     * Back dismiss it.
     */
    public void postRequest(Context context, int method, final String url, JSONObject body, final RequestListener listener,
                            final RequestCode requestCode, boolean showProgress, boolean cancelable, String message) {
        final ProgressDialog dialog = showProgress ? ProgressDialog.show(context, null, message, true, cancelable) : null;
        // Built from the application context, so the queue does not keep the first calling
        // activity alive.
        if (queue == null)
            queue = Volley.newRequestQueue(context.getApplicationContext());
        // method is a Volley Request.Method constant, and body is sent as the JSON payload.
        queue.add(new JsonObjectRequest(method, url, body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismissed before the listener runs, so a listener that opens a new screen does
                // not leave the dialog showing.
                dismiss(dialog);
                // optBoolean gives false when "success" is missing, so a reply without it is
                // treated as a refusal.
                if (response.optBoolean("success")) {
                    Type type = dataType(requestCode);
                    // "data" is turned back into text and parsed by Gson. When "data" is absent,
                    // String.valueOf gives "null", which Gson parses to null, so the listener gets
                    // null.
                    Object data = type == null ? null : gson.fromJson(String.valueOf(response.opt("data")), type);
                    listener.onComplete(requestCode, data, url, response.toString());
                } else {
                    // optString gives an empty string when "message" is absent, and the listener
                    // then shows nothing useful.
                    listener.onException(response.optString("message"), url, requestCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismiss(dialog);
                // The text passed on is the VolleyError's toString, meaning its class name and
                // message.
                listener.onException(error.toString(), url, requestCode);
            }
        }));
    }

    private static void dismiss(ProgressDialog dialog) {
        // isShowing guards against a dialog the user has already closed with Back.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * The type each screen casts the reply's data to; null where no screen reads it.
     */
    private static Type dataType(RequestCode requestCode) {
        // Login and the reset-code check both reply with the user, so they share Login.
        // getForgot_pwd and signupOtp fall to default, and their data is never parsed.
        switch (requestCode) {
            case doLogin:
            case verifyforgototp:
                return Login.class;
            case getSignupList:
                return Signup.class;
            case getCoutry_List:
                // A TypeToken keeps the element type, which a plain List.class would lose. Without
                // it Gson would build maps instead of Country_List objects.
                return new TypeToken<List<Country_List>>() {}.getType();
            case getState_List:
                return new TypeToken<List<State_List>>() {}.getType();
            case getCity_List:
                return new TypeToken<List<City_List>>() {}.getType();
            case getStandardList:
                return new TypeToken<List<Standard_List>>() {}.getType();
            case getPdfList:
                return new TypeToken<List<PDF_List>>() {}.getType();
            default:
                return null;
        }
    }
}
