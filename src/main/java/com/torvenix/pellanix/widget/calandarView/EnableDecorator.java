package com.torvenix.pellanix.widget.calandarView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import org.threeten.bp.LocalDate;

/**
 * Disables the days that cannot be picked: those after today and those more than the given
 * number of days before it.
 */
public class EnableDecorator implements DayViewDecorator {
    private final CalendarDay earliest;
    private final CalendarDay today;

    public EnableDecorator(int earliestDay) {
        LocalDate now = LocalDate.now();
        this.today = CalendarDay.from(now);
        this.earliest = CalendarDay.from(now.minusDays(earliestDay));
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return day.isBefore(earliest) || day.isAfter(today);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setDaysDisabled(true);
    }
}
