package com.cyverio.housemillion.utils;

/**
 * Names for the location service's values, for log text.
 */
public class DemoUtils {

    /**
     * The location service's coordinate types: 0 is WGS84, 1 is GCJ-02.
     */
    public static String toString(int coordinateType) {
        if (coordinateType == 1) {
            return "GCJ-02";
        } else if (coordinateType == 0) {
            return "WGS84";
        }
        return "unknown";
    }
}
