/*
 * Marks only today's cell with a blue ring. shouldDecorate compares each day with
 * CalendarDay.today(), and decorate sets the one shared oval drawable as that cell's background.
 */
package com.torvenix.pellanix.widget.calandarView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Rings today's day in the calendar.
 */
public class TodayDecorator implements DayViewDecorator {
    private final GradientDrawable ring = new GradientDrawable();

    public TodayDecorator(Context context) {
        ring.setShape(GradientDrawable.OVAL);
        // The stroke is one dp rounded to whole pixels: at density 2.75 this gives (int) 3.25 = 3
        // px.
        ring.setStroke((int) (context.getResources().getDisplayMetrics().density + 0.5f), Color.parseColor("#0089FF"));
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return day.equals(CalendarDay.today());
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(ring);
    }
}
