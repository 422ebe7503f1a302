// Stand-in for FreeReflection (me.weishu.reflection.Reflection), which lifts Android's hidden-API restrictions for
// the app. Plain: where the app runs here nothing restricts reflection, so there is nothing to lift.
package me.weishu.reflection;

import android.content.Context;

public class Reflection {

    private Reflection() {
    }

    /**
     * Returns 0, FreeReflection's "success".
     */
    public static int unseal(Context context) {
        return 0;
    }
}
