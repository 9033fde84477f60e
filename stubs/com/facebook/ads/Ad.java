// Stand-in for the Facebook Audience Network SDK interface com.facebook.ads.Ad: a marker type passed to listeners.
package com.facebook.ads;

public interface Ad {
}
