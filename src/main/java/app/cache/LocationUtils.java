/*
 * Provides a lazily created singleton for great-circle distances between longitude/latitude pairs,
 * a metre or kilometre text for them, and the device's last known position. getDistance and
 * getDistanceText share one haversine computation, using rad for degree-to-radian conversion; the
 * text variant passes its result on to formatDistance. Position lookups read the system
 * LocationManager through AppContextHolder and return longitude first, latitude second.
 */
package app.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.lorvivan.ehui.utils.AppContextHolder;

import java.text.DecimalFormat;

public class LocationUtils
{
    private static LocationUtils instance;
    /**
     * Radius in metres, so every distance comes out in metres.
     */
    private static final double EARTH_RADIUS = 6378137;

    private LocationUtils()
    {

    }

    public synchronized static LocationUtils getInstance()
    {
        if (instance == null)
            instance = new LocationUtils();
        return instance;
    }

    /**
     * 计算两点经纬度之间的距离
     * @param longitude1, latitude1, longitude2, latitude2
     * @return 距离，单位m
     */
    public double getDistance(double longitude1, double latitude1, double longitude2,
                              double latitude2)
    {
        double Lat1 = rad(latitude1);
        double Lat2 = rad(latitude2);
        double a = Lat1 - Lat2;
        double b = rad(longitude1) - rad(longitude2);
        // Haversine formula, giving s as the central angle in radians. Two points one degree of
        // latitude apart on the same meridian give a = 0.0174533 and b = 0, so s equals a and the
        // distance is about 111319.49 m.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(Lat1)
                * Math.cos(Lat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Rounds to four decimal places of a metre.
        s = Math.round(s * 10000) / 10000.0;
        return s;
    }

    public String getDistanceText(double longitude1, double latitude1, double longitude2,
                                   double latitude2){
        double Lat1 = rad(latitude1);
        double Lat2 = rad(latitude2);
        double a = Lat1 - Lat2;
        double b = rad(longitude1) - rad(longitude2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(Lat1)
                * Math.cos(Lat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        s = Math.round(s * 10000) / 10000.0;

        return formatDistance(s);
    }
    /**
     * 获取当前位置的经纬度
     * @return double[] : double[0] = longitude, double[1] = latitude; 默认值0, 0
     */
    @SuppressLint("MissingPermission")
    public double[] getLastKnownLocation2()
    {
        double[] arr = new double[] { 0, 0 };//默认值0, 0
        try {
            LocationManager locationManager = (LocationManager) AppContextHolder
                    .getContext().getSystemService(Context.LOCATION_SERVICE);
            // GPS is tried first when that provider is enabled, and a null GPS fix falls back to
            // getNetworkLocation. A disabled GPS provider reads the network provider directly, and
            // with no fix the {0, 0} default stays.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location == null)
                {
                    return getNetworkLocation();
                }
                arr[0] = location.getLongitude();
                arr[1] = location.getLatitude();
            } else {
                Location location = locationManager
                        .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null) {
                    arr[0] = location.getLongitude();
                    arr[1] = location.getLatitude();
                }
            }
        } catch (Exception e) {
            // Any exception is caught here, including a SecurityException when location permission
            // is missing, and the {0, 0} default or the values set so far are returned.
            e.printStackTrace();
        }

        return arr;
    }

    /**
     * 根据网络获取当前位置
     */
    @SuppressLint("MissingPermission")
    public double[] getNetworkLocation() {
        double[] arr = new double[]{0, 0};//默认值0, 0
        // Nothing is caught here: a direct call lets permission or service failures reach the
        // caller, while calls from getLastKnownLocation2 fall under its catch.
        LocationManager locationManager = (LocationManager) AppContextHolder
                .getContext().getSystemService(Context.LOCATION_SERVICE);
        Location location =
                locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location != null) {
            arr[0] = location.getLongitude();
            arr[1] = location.getLatitude();
        }
        return arr;
    }

    public String formatDistance(double distance){
        String result = "";
        int level = 0;
        if (distance >= 1000)
        {
            distance /= 1000;
            level +=1;
        }

        // The ".0" pattern prints exactly one fraction digit and no forced integer digit, using
        // the default locale and rounding: 850 gives "850.0m", 1534 gives "1.5km", and 0.4 gives
        // ".4m".
        DecimalFormat df = new DecimalFormat(".0");
        result = df.format(distance);
        result += (level == 0? "m":"km");
        return result;
    }

    /**
     * 角度换算
     */
    private double rad(double d)
    {
        return d * Math.PI / 180.0;
    }
}
