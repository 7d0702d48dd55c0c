// Stand-in for the Tencent location SDK (com.tencent.map.geolocation), written for this app from its callers.
package com.tencent.map.geolocation;

/** How often to locate, and whether to look up the place names (any level above 0). */
public class TencentLocationRequest {

    private long interval = 10000;
    private int requestLevel;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }

    long getInterval() {
        return interval;
    }

    int getRequestLevel() {
        return requestLevel;
    }

    @Override
    public String toString() {
        return "TencentLocationRequest{interval=" + interval + "ms, level=" + requestLevel + "}";
    }
}
