// Stand-in for the OneSignal push SDK: no push service here. Setup only records what it was given
// (g: log level, f_3: visual log level, the context and the app id).
package com.onesignal;

import android.content.Context;

public final class h3_2 {
    public static int g;
    public static int f_3;
    public static Context context;
    public static String appId;

    public static void A(Context context) {
        h3_2.context = context.getApplicationContext();
    }

    public static void R(String appId) {
        h3_2.appId = appId;
    }
}
