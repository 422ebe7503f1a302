// Stand-in for material-calendarview 2.0 (com.prolificinteractive.materialcalendarview, not served; the served 1.4.3
// has another API): a month grid whose days can be tapped, limited and decorated.
package com.prolificinteractive.materialcalendarview;

/** Decorates the days it chooses. */
public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
