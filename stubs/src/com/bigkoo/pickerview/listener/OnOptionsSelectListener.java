// Stand-in for Android-PickerView 4 (com.bigkoo.pickerview, not served): a bottom dialog that lists the choices and
// tells the listener the one confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
