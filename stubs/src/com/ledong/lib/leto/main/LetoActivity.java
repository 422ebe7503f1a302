// Stand-in for the Leto mini-game SDK (com.ledong.lib.leto.main.LetoActivity): the SDK screen a mini game runs in. The app
// only names the class (to leave it out of its screen adaptation); with no game runtime here nothing opens it.
package com.ledong.lib.leto.main;

import android.app.Activity;

public class LetoActivity extends Activity {
}
