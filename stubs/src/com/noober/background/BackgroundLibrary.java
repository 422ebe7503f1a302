// Stand-in for BackgroundLibrary (com.noober.background, not served): builds the drawables its callers describe.
// inject() is where the library would read its bl_ attributes from the layouts; the app's layouts use none.
package com.noober.background;

import android.content.Context;
import android.view.LayoutInflater;

public class BackgroundLibrary {

    public static LayoutInflater inject(Context context) {
        return LayoutInflater.from(context);
    }
}
