// Stand-in for material-calendarview 2.0 (com.prolificinteractive.materialcalendarview, not served; the served 1.4.3
// has another API): a month grid whose days can be tapped, limited and decorated.
package com.prolificinteractive.materialcalendarview;

import androidx.annotation.NonNull;

public interface OnDateSelectedListener {
    void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected);
}
