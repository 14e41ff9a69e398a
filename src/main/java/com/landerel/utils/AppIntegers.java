/*
 * Shared integer constants for request and result codes, permission codes, user and platform
 * values, a splash timing value and small code sets for profile data and booking states. Interface
 * fields are implicitly public, static and final, so any class can read them without an instance.
 */
package com.landerel.utils;

public interface AppIntegers {

    int fb_login = 201;
    int gplus_login = 202;
    int Location=1;
    int PLACE_PICKER_REQUEST=2;
    /**
     * locationResult and Unauthorized share 401, so code comparing a result against both cannot
     * tell them apart.
     */
    int locationResult=401;
    int Unauthorized=401;
    int filterData=404;
    int HistoryMinimumYear=2018;
    int serviceCalendarResult=403;
    int serviceLocationResult=402;
    int serviceProfileResult=302;
    int changeLocationResult=405;
    int locationEditResult = 406;
    int profileResult = 1110;

    int platform=2;
    int banner_page=0;
    int NormalUser=1;
    int ServiceProvider=2;
    int splash_close=1;
    int splash_close_data=0;

    int splash_duration=2000;
    int GPLUS_SIGN_IN = 9001;
    int FB_LOGIN = 64206;

    /**
     * Nested interfaces group related codes; their fields follow the same implicit public static
     * final rule as the outer ones.
     */
    interface PermissionCode{
        int Storage=1;
        int LocationStorage=2;
    }
    interface ProfileDataType{
        int email=1;
        int phone=2;
        int password=3;
    }
    interface requestCodes{
        final static int REQUEST_SCAN = 100;

    }
    interface bookingtype{
        int price_not_accepted=1;
        int provider_not_avialable=2;
    }
}
