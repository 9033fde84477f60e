// Stand-in for the Facebook Audience Network SDK class com.facebook.ads.AdError: an empty error type.
package com.facebook.ads;

public class AdError {
}
