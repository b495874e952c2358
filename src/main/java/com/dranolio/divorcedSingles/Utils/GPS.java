/*
 * Turns two latitude/longitude pairs into a rounded number of miles with the haversine formula;
 * the constructor keeps nothing.
 */
package com.dranolio.divorcedSingles.Utils;

import android.content.Context;

/**
 * Distances between two positions given in degrees.
 */
public class GPS {
    private static final double EARTH_RADIUS_MILES = 3958.8;

    public GPS(Context context) {
    }

    /**
     * Great-circle (haversine) distance, in whole miles.
     */
    public int calculateDistance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Worked example: one degree of latitude along a meridian gives about 69.09 miles, which
        // is returned as 69.
        return (int) Math.round(EARTH_RADIUS_MILES * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }
}
