package com.torvenix.pellanix.widget.calandarView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Puts a dot of the given colour under each of the given days (the days a rebate can be applied
 * for).
 */
public class MarkDecorator implements DayViewDecorator {
    private final int color;
    private final Set<CalendarDay> days;

    public MarkDecorator(int color, List<CalendarDay> days) {
        this.color = color;
        this.days = new HashSet<>(days);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return days.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new DotSpan(5, color));
    }
}
