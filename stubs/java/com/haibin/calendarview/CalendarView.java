/*
 * A small replacement, written for this project, of the calendar view library
 * com.haibin.calendarview, which no registry here serves. Only the calls the app makes are here,
 * written from how the app calls them: a week bar over one month grid. The month grid's class is
 * named by the layout attribute month_view (a MonthView subclass with a (Context) constructor).
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        /** A day outside minYear/minYearMonth .. the last month was tapped. */
        void onCalendarOutOfRange(Calendar calendar);

        /** A day was selected; isClick is true when the user tapped it. */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnYearViewChangeListener {
        /** isClose is true when the year view closed, false when it opened. */
        void onYearViewChange(boolean isClose);
    }

    private final CalendarViewDelegate mDelegate = new CalendarViewDelegate();
    private final MonthView mMonthView;
    private int mShownYear;
    private int mShownMonth;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mMonthView = createMonthView(context, monthViewClassName(attrs));
        mMonthView.setup(this, mDelegate);
        float density = getResources().getDisplayMetrics().density;
        addView(new WeekBar(context), new LayoutParams(LayoutParams.MATCH_PARENT,
                Math.round(32 * density)));
        addView(mMonthView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        Calendar today = mDelegate.mSelectedCalendar;
        mShownYear = today.getYear();
        mShownMonth = today.getMonth();
        mMonthView.setMonth(mShownYear, mShownMonth);
    }

    private static String monthViewClassName(AttributeSet attrs) {
        if (attrs == null) return null;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("month_view".equals(name) || (name != null && name.endsWith(":month_view"))) {
                String value = attrs.getAttributeValue(i);
                return value == null || value.trim().isEmpty() ? null : value.trim();
            }
        }
        return null;
    }

    private static MonthView createMonthView(Context context, String className) {
        if (className == null) return new DefaultMonthView(context);
        try {
            Class<?> type = Class.forName(className, true, context.getClassLoader());
            return (MonthView) type.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("Cannot create month view " + className, e);
        }
    }

    public CalendarViewDelegate getDelegate() {
        return mDelegate;
    }

    public Calendar getSelectedCalendar() {
        return mDelegate.mSelectedCalendar;
    }

    /** The shown month, counted from minYear/minYearMonth. */
    public int getMonthCurrentItem() {
        return mDelegate.indexOf(mShownYear, mShownMonth);
    }

    /**
     * Shows the month with this index; its first day (or today, in today's month) becomes the
     * selected day.
     */
    public void setMonthCurrentItem(int item) {
        int index = Math.max(0, Math.min(mDelegate.monthCount() - 1, item));
        if (index == getMonthCurrentItem()) return;
        int months = mDelegate.minYearMonth - 1 + index;
        int year = mDelegate.minYear + months / 12;
        int month = months % 12 + 1;
        Calendar today = Calendar.today();
        Calendar select = today.getYear() == year && today.getMonth() == month
                ? today : Calendar.of(year, month, 1);
        showAndSelect(select, false);
    }

    /** Shows today's month and selects today. */
    public void scrollToCurrent() {
        Calendar today = Calendar.today();
        if (!mDelegate.inRange(today)) return;
        showAndSelect(today, false);
    }

    public void scrollToPre(boolean smoothScroll) {
        setMonthCurrentItem(getMonthCurrentItem() - 1);
    }

    public void scrollToNext(boolean smoothScroll) {
        setMonthCurrentItem(getMonthCurrentItem() + 1);
    }

    /** Marks days: keys are Calendar.toString() (yyyyMMdd), values carry the scheme. */
    public void setSchemeDate(Map<String, Calendar> mSchemeDates) {
        mDelegate.mSchemeDatesMap = mSchemeDates == null ? new HashMap<>()
                : new HashMap<>(mSchemeDates);
        mMonthView.refreshSchemes();
        Calendar selected = mDelegate.mSelectedCalendar;
        if (selected != null) selected.setScheme(mDelegate.schemeOf(selected));
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mDelegate.mCalendarSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mDelegate.mMonthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mDelegate.mYearChangeListener = listener;
    }

    /** A tap on a cell of the month grid. A day of a neighbouring month moves to that month. */
    void onDayTapped(Calendar day) {
        if (!mDelegate.inRange(day)) {
            if (mDelegate.mCalendarSelectListener != null) {
                mDelegate.mCalendarSelectListener.onCalendarOutOfRange(day);
            }
            return;
        }
        showAndSelect(day, true);
    }

    private void showAndSelect(Calendar day, boolean isClick) {
        int oldYear = mShownYear;
        boolean monthChanged = day.getYear() != mShownYear || day.getMonth() != mShownMonth;
        Calendar selected = Calendar.of(day.getYear(), day.getMonth(), day.getDay());
        selected.setCurrentMonth(true);
        selected.setScheme(mDelegate.schemeOf(selected));
        mDelegate.mSelectedCalendar = selected;
        if (monthChanged) {
            mShownYear = day.getYear();
            mShownMonth = day.getMonth();
            mMonthView.setMonth(mShownYear, mShownMonth);
        }
        mMonthView.invalidate();
        if (mDelegate.mCalendarSelectListener != null) {
            mDelegate.mCalendarSelectListener.onCalendarSelect(selected, isClick);
        }
        if (monthChanged && mDelegate.mMonthChangeListener != null) {
            mDelegate.mMonthChangeListener.onMonthChange(mShownYear, mShownMonth);
        }
        if (oldYear != mShownYear && mDelegate.mYearChangeListener != null) {
            mDelegate.mYearChangeListener.onYearChange(mShownYear);
        }
    }

    /** The row of weekday names above the grid, Sunday first. */
    private static final class WeekBar extends View {
        private static final String[] NAMES = {"日", "一", "二", "三", "四", "五", "六"};
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        WeekBar(Context context) {
            super(context);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setColor(0xFF666666);
            mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                    getResources().getDisplayMetrics()));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float cell = getWidth() / 7f;
            Paint.FontMetrics metrics = mPaint.getFontMetrics();
            float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
            for (int i = 0; i < NAMES.length; i++) {
                canvas.drawText(NAMES[i], cell * i + cell / 2f, baseline, mPaint);
            }
        }
    }
}
