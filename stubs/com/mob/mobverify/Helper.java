/*
 * Stand-in for the carrier one-tap sign-in SDK, which is not served to this project: it keeps the
 * context it was handed and signs nobody in.
 */
package com.mob.mobverify;

import android.content.Context;

public class Helper {
    public static Context preparedContext;

    public static void uTest1JNI(Context context) {
        preparedContext = context;
    }
}
