// Stand-in for EasingInterpolator (com.daasuu.ei, not served): the easing curves of Robert Penner.
package com.daasuu.ei;

public enum Ease {
    QUART_OUT
}
