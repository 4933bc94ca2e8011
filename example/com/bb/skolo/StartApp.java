/*
 * Launches the app under Robolectric against a local AppServer and prints what the launcher screen
 * shows: each visible field hint, button label and non-empty text. start brings the server up and
 * sets skolo.base_url before it builds the activity. ApiList.baseUrl reads that property on every
 * call, so any request the screen sends while starting goes to this server. The decor view is then
 * walked by print, and the server stops at the end.
 */
package com.bb.skolo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bb.skolo.stub.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command. Robolectric hosts the app: this starts the server stand-in, points
 * the app's base-URL setting at it, launches the manifest's launcher activity and prints what its
 * screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start();
        // Must come before the activity is built, or requests made during onCreate would use the
        // default base URL.
        System.setProperty("skolo.base_url", server.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the manifest's launch intent, so changing the launcher activity
        // needs no change here.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, resume and visible, so the layout is attached and measured
        // before it is printed.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Server stand-in at " + server.baseUrl());
        System.out.println(launcher.getSimpleName() + " shows:");
        print(activity.getWindow().getDecorView());
        server.stop();
    }

    /**
     * Depth-first in child order. A view that is not VISIBLE is skipped together with its whole
     * subtree.
     */
    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        // EditText is tested before Button and TextView because both subclass TextView, so each
        // view prints as one kind at most.
        if (view instanceof EditText)
            System.out.println("  field:  " + ((EditText) view).getHint());
        else if (view instanceof Button)
            System.out.println("  button: " + ((Button) view).getText());
        else if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  text:   " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
