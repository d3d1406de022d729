// Stand-in for the Google Mobile Ads SDK, which is not served here; no ad service is reached.
package com.google.android.gms.ads;

public class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();
}
