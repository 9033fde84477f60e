// Stand-in for the Facebook Audience Network SDK class com.facebook.ads.AdSize: banner sizes by height in dp.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50(50);

    private final int height;

    AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
