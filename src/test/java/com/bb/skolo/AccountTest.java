/*
 * Drives the login, signup, signup-code, forgot-password and reset-code screens under Robolectric
 * against the server inherited from AppTest. It asserts on field errors, toasts, started intents
 * and the codes the server recorded. The helpers build on each other. filledSignup waits for the
 * places to load and then fills a valid form. signUp submits that form and returns the intent it
 * started. requestResetCode does the same for forgot-password, so each code check can be opened
 * with a real intent. server.lastCode for a mobile shows whether a code was sent.
 */
package com.bb.skolo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.bb.skolo.activity.DashboardActivity;
import com.bb.skolo.activity.ForgotPasswordActivity;
import com.bb.skolo.activity.LoginActivity;
import com.bb.skolo.activity.OtpActivity;
import com.bb.skolo.activity.OtpforgetActivity;
import com.bb.skolo.activity.SignupActivity;
import com.bb.skolo.helper.LoginHelper;
import com.bb.skolo.model.City_List;
import com.bb.skolo.model.State_List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Login, signup with its code, and the password-reset code. */
public class AccountTest extends AppTest {

    /**
     * An item that is not a State_List is cast to City_List, so any other item type throws
     * ClassCastException.
     */
    static String name(Spinner spinner, int position) {
        Object item = spinner.getItemAtPosition(position);
        return item instanceof State_List ? ((State_List) item).Name : ((City_List) item).Name;
    }

    static void waitForToast(String text) {
        // Replies arrive asynchronously, so the latest toast is polled until it matches instead of
        // being read once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A signup form that passes every check, once the places have loaded. */
    static SignupActivity filledSignup(String mobile) {
        SignupActivity signup = open(SignupActivity.class, null);
        Spinner city = signup.findViewById(R.id.sp_city);
        // The cities load last, after the country and the state, so a non-empty city spinner means
        // all three are filled.
        waitFor(() -> city.getCount() > 0);
        type(signup, R.id.tie_firstname, "Ravi");
        type(signup, R.id.tie_lastname, "Shah");
        type(signup, R.id.tie_mobile, mobile);
        type(signup, R.id.tie_organization, "Hill School");
        type(signup, R.id.tie_address, "4 Hill Road");
        type(signup, R.id.tie_address2, "Satellite");
        type(signup, R.id.tie_dob, "09/05/2001");
        type(signup, R.id.tie_email, "ravi.shah@mail.com");
        // Choosing a gender clears the "select gender" check.
        click(signup, R.id.rb_male);
        type(signup, R.id.tie_password, "pass1234");
        // Equal to the password, so the re-password check passes.
        type(signup, R.id.tie_repassword, "pass1234");
        return signup;
    }

    static Intent signUp(String mobile) {
        SignupActivity signup = filledSignup(mobile);
        click(signup, R.id.btn_signup);
        // started returns the intent the activity launched, or the one the test checks after
        // submitting.
        return started(signup);
    }

    LoginActivity login(String password) {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.tie_mobile, MOBILE);
        type(login, R.id.tie_password, password);
        click(login, R.id.btn_login);
        return login;
    }

    /**
     * The server accepts secret12 for MOBILE and returns user 1 in Gujarat, which LoginHelper must
     * then hold.
     */
    @Test
    public void loginStoresTheUserAndOpensTheDashboard() throws Exception {
        LoginActivity login = login("secret12");
        assertEquals(DashboardActivity.class.getName(), started(login).getComponent().getClassName());
        // Login finishes itself after starting the dashboard.
        assertTrue(login.isFinishing());
        assertEquals("1", LoginHelper.getInstance().getId());
        assertEquals("Gujarat", LoginHelper.getInstance().getState());
    }

    @Test
    public void loginRefusalShowsTheServerMessage() throws Exception {
        LoginActivity login = login("wrong");
        waitForToast("Invalid Mobile No or Password");
        assertFalse(login.isFinishing());
        assertFalse(LoginHelper.getInstance().isLoggedIn());
    }

    /**
     * Errors appear one at a time, in field order. With the mobile empty, the password field still
     * has no error.
     */
    @Test
    public void loginChecksEachFieldInOrderAndSendsNothingInvalid() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.btn_login);
        assertEquals("Please Enter Mobile No", error(login, R.id.tie_mobile));
        assertNull(error(login, R.id.tie_password));
        // This has 11 digits once the spaces are trimmed, so it fails the length check rather than
        // the empty check.
        type(login, R.id.tie_mobile, " 98765432101 ");
        click(login, R.id.btn_login);
        assertEquals("Please Enter 10 Digit Number", error(login, R.id.tie_mobile));
        type(login, R.id.tie_mobile, MOBILE);
        // Three spaces count as empty, so the password is trimmed before it is checked.
        type(login, R.id.tie_password, "   ");
        click(login, R.id.btn_login);
        assertEquals("Please Enter Password", error(login, R.id.tie_password));
        // No dialog ever appeared, which this test takes to mean that no request went out.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void loginLinksOpenForgotPasswordAboveLoginAndSignupInstead() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.tv_forgotpassword);
        assertEquals(ForgotPasswordActivity.class.getName(), started(login).getComponent().getClassName());
        // Forgot-password opens on top and leaves login running, while the signup link finishes
        // login.
        assertFalse(login.isFinishing());
        click(login, R.id.tv_account);
        assertEquals(SignupActivity.class.getName(), started(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void signupFillsPlacesInTurnAndPostsTheForm() throws Exception {
        SignupActivity signup = filledSignup("9123456789");
        Spinner country = signup.findViewById(R.id.sp_country);
        Spinner state = signup.findViewById(R.id.sp_state);
        Spinner city = signup.findViewById(R.id.sp_city);
        // There are two countries. The first country's first state is Gujarat, and its second city
        // is Surat.
        assertEquals(2, country.getCount());
        assertEquals("Gujarat", name(state, 0));
        assertEquals("Surat", name(city, 1));
        // Changing the state reloads only the cities, and waitFor covers the round trip.
        state.setSelection(1);
        waitFor(() -> "Mumbai".equals(name(city, 0)));
        // Changing the country reloads the states and then the cities, so the city check proves
        // both.
        country.setSelection(1);
        waitFor(() -> "Kathmandu".equals(name(city, 0)));
        assertEquals("Bagmati", name(state, 0));

        click(signup, R.id.tie_dob);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 11 is December, and the field must read 03/12/1999 as
        // day/month/year.
        picker.updateDate(1999, 11, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("03/12/1999", ((TextView) signup.findViewById(R.id.tie_dob)).getText().toString());

        // Capitals, a hyphen, a digit and a two-part domain must all pass the email check.
        type(signup, R.id.tie_email, "Ravi.Shah@Hill-School2.co.in");
        click(signup, R.id.btn_signup);
        Intent otp = started(signup);
        assertEquals(OtpActivity.class.getName(), otp.getComponent().getClassName());
        // The server gives the new account id 2, which signup passes on as user_id.
        assertEquals("2", otp.getStringExtra("user_id"));
        assertNotNull(server.lastCode("9123456789"));

        signup = open(SignupActivity.class, null);
        signup.onBackPressed();
        assertEquals(LoginActivity.class.getName(), started(signup).getComponent().getClassName());
    }

    @Test
    public void signupStopsAtTheFirstFailingCheck() throws Exception {
        SignupActivity signup = open(SignupActivity.class, null);
        click(signup, R.id.btn_signup);
        assertEquals("Plese Enter First Name", error(signup, R.id.tie_firstname));
        // Only the first failing field gets an error.
        assertNull(error(signup, R.id.tie_lastname));

        // Each row holds the view to change, the value to put in it (null clears the gender), the
        // view whose error is read (0 means read the toast instead) and the expected message. For
        // example, 912345678 has nine digits, so it fails the ten-digit check.
        Object[][] cases = {
                {R.id.tie_mobile, "912345678", R.id.tie_mobile, "Please Enter 10 Digit Number"},
                {R.id.tie_dob, "", 0, "Select Birthdate"},
                {R.id.tie_email, "ravi@mail", R.id.tie_email, "Not Valid Email"},
                {R.id.rg, null, 0, "select gender"},
                {R.id.tie_repassword, "pass12345", 0, "Password and Re-Password not same"},
        };
        for (Object[] c : cases) {
            // Each case starts from a fully valid form, so exactly one check fails.
            signup = filledSignup("9123456789");
            if (c[1] == null)
                ((RadioGroup) signup.findViewById((int) c[0])).clearCheck();
            else
                type(signup, (int) c[0], (String) c[1]);
            // Cleared so a toast from an earlier case is not read as this one's.
            ShadowToast.reset();
            click(signup, R.id.btn_signup);
            assertEquals(c[3], (int) c[2] == 0 ? ShadowToast.getTextOfLatestToast() : error(signup, (int) c[2]));
            assertNull(shadowOf(signup).getNextStartedActivity());
        }
        // No failing case reached the server, since no code was recorded for this mobile.
        assertNull(server.lastCode("9123456789"));
    }

    @Test
    public void otpActivatesTheNewAccount() throws Exception {
        // The intent from a real signup carries user_id into the code screen.
        OtpActivity otp = open(OtpActivity.class, signUp("9123456789"));
        type(otp, R.id.tie_otp, server.lastCode("9123456789"));
        click(otp, R.id.btn_otp);
        assertEquals(LoginActivity.class.getName(), started(otp).getComponent().getClassName());
        assertTrue(otp.isFinishing());
    }

    @Test
    public void otpNeedsSixCharactersAndTheRightCode() throws Exception {
        OtpActivity otp = open(OtpActivity.class, signUp("9123456789"));
        String code = server.lastCode("9123456789");
        // Five characters fail locally with a field error, before any request is sent.
        type(otp, R.id.tie_otp, code.substring(1));
        click(otp, R.id.btn_otp);
        assertEquals("Enter Valide OTP", error(otp, R.id.tie_otp));
        // The first digit is swapped to 1 or 2, so the code keeps six characters but is wrong and
        // reaches the server, which refuses it.
        type(otp, R.id.tie_otp, code.charAt(0) == '1' ? "2" + code.substring(1) : "1" + code.substring(1));
        click(otp, R.id.btn_otp);
        waitForToast("Invalid OTP");
        assertFalse(otp.isFinishing());
    }

    static Intent requestResetCode() {
        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class, null);
        type(forgot, R.id.tie_mobile, MOBILE);
        click(forgot, R.id.btn_otp);
        return started(forgot);
    }

    @Test
    public void forgotPasswordSendsACodeAndOpensItsCheck() throws Exception {
        Intent next = requestResetCode();
        assertEquals(OtpforgetActivity.class.getName(), next.getComponent().getClassName());
        // The mobile is passed on as the "mobile" extra, for the reset-code screen to send.
        assertEquals(MOBILE, next.getStringExtra("mobile"));
        assertNotNull(server.lastCode(MOBILE));
    }

    @Test
    public void forgotPasswordChecksTheMobile() {
        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class, null);
        click(forgot, R.id.btn_otp);
        assertEquals("Please Enter Mobile No", error(forgot, R.id.tie_mobile));
        // Five digits fail the ten-digit check.
        type(forgot, R.id.tie_mobile, "98765");
        click(forgot, R.id.btn_otp);
        assertEquals("Please Enter 10 Digit Number", error(forgot, R.id.tie_mobile));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void resetCodeLogsTheUserIn() throws Exception {
        OtpforgetActivity check = open(OtpforgetActivity.class, requestResetCode());
        // The code with a trailing space still logs the user in.
        type(check, R.id.edt_otp, server.lastCode(MOBILE) + " ");
        click(check, R.id.btn_verify);
        assertEquals(DashboardActivity.class.getName(), started(check).getComponent().getClassName());
        // A correct reset code logs user 1 in and opens the dashboard directly.
        assertEquals("1", LoginHelper.getInstance().getId());
    }

    @Test
    public void resetCodeNeedsSixCharacters() throws Exception {
        OtpforgetActivity check = open(OtpforgetActivity.class, requestResetCode());
        // Five characters give the "Enter Valid" field error on the code input.
        type(check, R.id.edt_otp, "12345");
        click(check, R.id.btn_verify);
        assertEquals("Enter Valid", error(check, R.id.edt_otp));
    }
}
