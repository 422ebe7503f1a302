// Stand-in for material-calendarview 2.0 (com.prolificinteractive.materialcalendarview, not served; the served 1.4.3
// has another API): a month grid whose days can be tapped, limited and decorated.
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/** What a decorator may change on a day: spans on its text, its background, and whether it can be tapped. */
public class DayViewFacade {
    final List<Object> spans = new ArrayList<>();
    Drawable backgroundDrawable;
    boolean daysDisabled;
    boolean disabledSet;

    public void addSpan(@NonNull Object span) {
        spans.add(span);
    }

    public void setBackgroundDrawable(@NonNull Drawable drawable) {
        backgroundDrawable = drawable;
    }

    public void setDaysDisabled(boolean daysDisabled) {
        this.daysDisabled = daysDisabled;
        this.disabledSet = true;
    }
}
