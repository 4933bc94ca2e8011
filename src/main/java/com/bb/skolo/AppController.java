package com.bb.skolo;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

/**
 * The application object. getInstance gives it to code without a Context (PrefHelper), and
 * setAppOpenData reads the device details that login and the forgot-password check send.
 */
public class AppController extends Application {
    private static AppController instance;
    public static AppOpenData mAppOpenData;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static AppController getInstance() {
        return instance;
    }

    public void setAppOpenData() {
        mAppOpenData = new AppOpenData(this);
    }

    /**
     * Device details as they stood when setAppOpenData ran. The network type is empty when no
     * network is active.
     */
    public static class AppOpenData {
        private final String androidId;
        private final String mBrand = Build.BRAND;
        private final String mModel = Build.MODEL;
        private final String mOsVersion = Build.VERSION.RELEASE;
        private final String mInterNetConnection;

        AppOpenData(Context context) {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            mInterNetConnection = network == null ? "" : network.getTypeName();
        }

        public String getAndroidId() {
            return androidId;
        }

        public String getmDeviceType() {
            return "Android";
        }

        public String getmBrand() {
            return mBrand;
        }

        public String getmModel() {
            return mModel;
        }

        public String getmOsVersion() {
            return mOsVersion;
        }

        public String getmInterNetConnection() {
            return mInterNetConnection;
        }
    }
}
