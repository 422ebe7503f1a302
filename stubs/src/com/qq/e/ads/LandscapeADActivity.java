// Stand-in for the GDT ad SDK (com.qq.e.ads.LandscapeADActivity): the SDK screen a landscape ad shows in. The app only names the
// class (to leave it out of its screen adaptation); no ad is ever shown here.
package com.qq.e.ads;

import android.app.Activity;

public class LandscapeADActivity extends Activity {
}
