/*
 * Finds the device's current city by reverse-geocoding a last known location. getCity requires
 * fine-location permission and an enabled GPS provider. It prefers GPS's last fix, and otherwise
 * takes the most accurate last fix among enabled providers, recording in useLocation2 which path
 * it took. The first geocoder address supplies the province, the city and the coordinates of the
 * returned CityBean. Every failure path logs and returns null, and one shared instance serves all
 * callers.
 */
package com.pritania.super_doubling;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.silas.log.KLog;

import java.util.List;
import java.util.Locale;

/**
 * 优先使用GPS，没有GPS使用其它地址代替
 */
public class CityProvider {

    /**
     * 使用其他LocationProvider
     */
    boolean useLocation2 = false;
    /**
     * Only the context passed to the first getInstance call is kept; contexts passed later are
     * ignored.
     */
    private Context context;
    private LocationManager locationManager;
    private Geocoder geocoder;

    private static CityProvider instance;

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized CityProvider getInstance(Context context){
        if (instance == null){
            instance = new CityProvider(context);
        }
        return instance;
    }

    private CityProvider(Context context) {
        this.context = context;
        locationManager = (LocationManager)
                context.getSystemService(Context.LOCATION_SERVICE);
        // Acquire a reference to the system Location Manager
        geocoder = new Geocoder(context, Locale.getDefault());
    }

    public CityBean getCity() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){ // 检查权限
            Location bestResult = null;
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // With GPS off this returns null even if another provider holds a fix.
            if (!gpsEnabled) {
                KLog.e("duck GPS 关了");
                return null;
            }
            bestResult = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // Reset on every call because the field outlives the call and decides the city rule
            // below.
            useLocation2 = false;
            if (bestResult == null) {
                Location bestLocation = null;
                List<String> providers = locationManager.getProviders(true);
                for (String provider : providers) {
                    Location l = locationManager.getLastKnownLocation(provider);
                    if (l == null) {
                        continue;
                    }
                    // Lower accuracy means a smaller error radius, so a 20 m fix replaces a 50 m
                    // fix.
                    if (bestLocation == null
                            || l.getAccuracy() < bestLocation.getAccuracy()) {
                        bestLocation = l;
                    }
                }
                if (bestLocation != null) {
                    useLocation2 = true;
                    bestResult = bestLocation;
                }
            }
            if (bestResult != null){
                try {
                    // Asks for at most one address; exceptions from the lookup, such as an
                    // unavailable geocoder service, are caught below and lead to null.
                    List<Address> addresses = geocoder.getFromLocation(bestResult.getLatitude(), bestResult.getLongitude(), 1);
                    if (addresses != null && addresses.size() > 0) {
                        Address address = addresses.get(0);
                        KLog.e("duck==toString==" + address.toString());
                        KLog.e("duck==province==" + address.getAdminArea());
                        KLog.e("duck==city==" + address.getLocality());
                        KLog.e("duck==sub-admin==" + address.getSubAdminArea());
                        KLog.e("duck==getLongitude==" + address.getLongitude());
                        KLog.e("duck==getLatitude==" + address.getLatitude());
                        String city;
                        // For a non-GPS fix the sub-admin area is used, and it is swapped for the
                        // locality only when the sub-admin area is non-empty and lacks "市" while
                        // the locality has it. For example, "某区" with locality "某市" gives "某市". An
                        // empty sub-admin area is kept as is.
                        if (useLocation2){ //不是用gps 对应 “XX市”比较不准确，
                            city = address.getSubAdminArea();
                            if (!TextUtils.isEmpty(city) && !city.contains("市")
                                    && address.getLocality() != null && address.getLocality().contains("市")){
                                city = address.getLocality();
                            }
                        }else {
                            // Same rule with the roles reversed: the locality is kept unless it
                            // lacks "市" and the sub-admin area has it.
                            city = address.getLocality();
                            if (!TextUtils.isEmpty(city) && !city.contains("市")
                                    && address.getSubAdminArea() != null && address.getSubAdminArea().contains("市")){
                                city = address.getSubAdminArea();
                            }
                        }
                        // The coordinates come from the geocoded address, not from the raw
                        // Location fix.
                        return new CityBean(address.getAdminArea(),city, address.getLongitude(),address.getLatitude());
                    }
                } catch (Exception e) {
                    KLog.e("duck==city==" + e.getMessage());
                }
            }else {
                KLog.e("duck==city==location=null");
            }

        }else {
            KLog.e("duck==city==no permission");
        }
        return null;
    }
}
