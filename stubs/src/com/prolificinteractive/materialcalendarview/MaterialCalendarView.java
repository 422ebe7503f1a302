// Stand-in for material-calendarview 2.0 (com.prolificinteractive.materialcalendarview, not served; the served 1.4.3
// has another API): a month grid whose days can be tapped, limited and decorated.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * One month at a time: a title with the previous and next arrows, the week day names, and the days. A tap on a day
 * in range and not disabled selects it and tells the listener.
 */
public class MaterialCalendarView extends LinearLayout {
    /**
     * These week day names are fixed in Chinese with Sunday first, whatever the locale, while the
     * real widget formats the week day names from the locale.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final TextView title;
    private final LinearLayout daysContainer;
    private OnDateSelectedListener listener;
    private CalendarDay minimumDate;
    private CalendarDay maximumDate;
    private CalendarDay selectedDate;
    private LocalDate shownMonth = LocalDate.now().withDayOfMonth(1);

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = cell("<");
        title = cell("");
        TextView next = cell(">");
        top.addView(previous, new LayoutParams(0, dp(44), 1));
        top.addView(title, new LayoutParams(0, dp(44), 5));
        top.addView(next, new LayoutParams(0, dp(44), 1));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Months change only through these arrows, while the real widget also pages between months
        // with a swipe.
        previous.setOnClickListener(v -> showMonth(shownMonth.minusMonths(1)));
        next.setOnClickListener(v -> showMonth(shownMonth.plusMonths(1)));

        LinearLayout week = new LinearLayout(context);
        for (String name : WEEK_DAYS) {
            week.addView(cell(name), new LayoutParams(0, dp(36), 1));
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        daysContainer = new LinearLayout(context);
        daysContainer.setOrientation(VERTICAL);
        addView(daysContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        render();
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        render();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public StateBuilder state() {
        return new StateBuilder();
    }

    /** The range of days that can be chosen. */
    public class StateBuilder {
        private CalendarDay minDate = minimumDate;
        private CalendarDay maxDate = maximumDate;

        public StateBuilder edit() {
            return this;
        }

        public StateBuilder setMinimumDate(CalendarDay calendar) {
            minDate = calendar;
            return this;
        }

        public StateBuilder setMaximumDate(CalendarDay calendar) {
            maxDate = calendar;
            return this;
        }

        /**
         * Unlike the real widget, which drops a selected day that falls outside the new range,
         * this keeps selectedDate and still draws it as selected.
         */
        public void commit() {
            minimumDate = minDate;
            maximumDate = maxDate;
            if (maximumDate != null && shownMonth.isAfter(maximumDate.getDate())) {
                shownMonth = maximumDate.getDate().withDayOfMonth(1);
            }
            if (minimumDate != null && shownMonth.plusMonths(1).minusDays(1).isBefore(minimumDate.getDate())) {
                shownMonth = minimumDate.getDate().withDayOfMonth(1);
            }
            render();
        }
    }

    private void showMonth(LocalDate month) {
        if (minimumDate != null && month.plusMonths(1).minusDays(1).isBefore(minimumDate.getDate())) {
            return;
        }
        if (maximumDate != null && month.isAfter(maximumDate.getDate())) {
            return;
        }
        shownMonth = month;
        render();
    }

    private void render() {
        // The title always uses this fixed year and month form, while the real widget formats it
        // from the locale.
        title.setText(shownMonth.getYear() + "年" + shownMonth.getMonthValue() + "月");
        daysContainer.removeAllViews();
        int offset = shownMonth.getDayOfWeek().getValue() % 7;
        int length = shownMonth.lengthOfMonth();
        LinearLayout row = null;
        // Only as many week rows as the month needs are built, from four to six, so the height
        // changes from month to month, while the real widget keeps six rows unless dynamic height
        // is turned on.
        for (int cellIndex = 0; cellIndex < offset + length; cellIndex++) {
            if (cellIndex % 7 == 0) {
                row = new LinearLayout(getContext());
                daysContainer.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            if (cellIndex < offset) {
                row.addView(cell(""), new LayoutParams(0, dp(40), 1));
                continue;
            }
            row.addView(dayView(CalendarDay.from(shownMonth.plusDays(cellIndex - offset))), new LayoutParams(0, dp(40), 1));
        }
    }

    private TextView dayView(final CalendarDay day) {
        TextView view = cell(String.valueOf(day.getDay()));
        DayViewFacade facade = new DayViewFacade();
        for (DayViewDecorator decorator : decorators) {
            if (decorator.shouldDecorate(day)) {
                decorator.decorate(facade);
            }
        }
        boolean enabled = (minimumDate == null || !day.isBefore(minimumDate))
                && (maximumDate == null || !day.isAfter(maximumDate));
        if (facade.disabledSet) {
            enabled = enabled && !facade.daysDisabled;
        }
        if (!facade.spans.isEmpty()) {
            SpannableString text = new SpannableString(view.getText());
            for (Object span : facade.spans) {
                text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            view.setText(text);
        }
        if (day.equals(selectedDate)) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.parseColor("#33B5E5"));
            view.setBackground(circle);
            view.setTextColor(Color.WHITE);
        } else if (facade.backgroundDrawable != null) {
            view.setBackground(facade.backgroundDrawable);
        }
        if (!enabled) {
            view.setTextColor(Color.LTGRAY);
        } else {
            view.setOnClickListener(v -> {
                selectedDate = day;
                render();
                if (listener != null) {
                    listener.onDateSelected(this, day, true);
                }
            });
        }
        return view;
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextColor(Color.parseColor("#333333"));
        return view;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
