// Stand-in for AMap location SDK (com.amap.api.location.AMapLocation): a fix from Android's LocationManager with the
// address that Android's Geocoder gives for it (Android's Address has no AMap area code: getAdCode() stays null).
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {
    static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    private int errorCode;
    private String province;
    private String city;
    private String street;
    private String address;
    private String adCode;
    private String aoiName;

    public AMapLocation(Location location) {
        super(location);
    }

    AMapLocation(int errorCode) {
        super("");
        this.errorCode = errorCode;
    }

    void setAddress(Address a) {
        province = a.getAdminArea();
        city = a.getLocality();
        street = a.getThoroughfare();
        address = a.getAddressLine(0);
        aoiName = a.getFeatureName();
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getStreet() {
        return street;
    }

    public String getAddress() {
        return address;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAoiName() {
        return aoiName;
    }
}
