/*
 * Reads the system LocationManager through the application context from Utils.getApp() to report
 * whether location providers are on, and opens the system location settings screen.
 */
package app.location;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.blankj.utilcode.util.Utils;

public class LocationUtils {
    private static final int LOCATION_TIMEOUT_MS = 2 * 60 * 1000;

    /**
     * 判断GPS是否开启
     */
    public static boolean isGpsEnabled() {
        LocationManager lm = (LocationManager)Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** 判断位置服务是否开启 **/
    public static boolean isLocationEnabled() {
        LocationManager lm = (LocationManager)Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
        // True when either the network or the GPS provider is on, so a device with only network
        // location still counts as enabled.
        return lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** 跳转到系统开启位置服务界面 **/
    public static void openLocationSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The application context is not an activity, so NEW_TASK is required to start an activity
        // from it.
        Utils.getApp().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
