// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served): holds the adaptation settings the app gives; it
// does not change the density of screens.
package me.jessyan.autosize.external;

import java.util.ArrayList;
import java.util.List;

/** The screens of other libraries that are left as they are. */
public class ExternalAdaptManager {
    private final List<String> mCancelAdaptList = new ArrayList<>();

    public synchronized ExternalAdaptManager addCancelAdaptOfActivity(Class<?> targetClass) {
        if (!mCancelAdaptList.contains(targetClass.getCanonicalName())) {
            mCancelAdaptList.add(targetClass.getCanonicalName());
        }
        return this;
    }
}
