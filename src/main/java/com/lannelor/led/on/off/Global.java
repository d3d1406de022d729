/*
 * Holds the banner and interstitial ad unit IDs that MainActivity reads.
 */
package com.lannelor.led.on.off;

import android.app.Application;

public class Global extends Application {

public static String bannerid="ca-app-pub-0000000000000000/0000000000";
public static String interid="ca-app-pub-0000000000000000/1111111111";


}
