/*
 * A small replacement, written for this project, of the calendar view library
 * com.haibin.calendarview, which no registry here serves: the state a CalendarView shares with
 * its month view and with a YearViewPager.
 */
package com.haibin.calendarview;

import java.util.Collections;
import java.util.Map;

public final class CalendarViewDelegate {

    /** Set by the app while its year picker covers the calendar; taps are ignored then. */
    public boolean isShowYearSelectedLayout;
    public CalendarView.OnYearViewChangeListener mYearViewChangeListener;
    public CalendarView.OnCalendarSelectListener mCalendarSelectListener;
    public CalendarView.OnYearChangeListener mYearChangeListener;
    CalendarView.OnMonthChangeListener mMonthChangeListener;

    /** The first month shown; month items are counted from it. */
    public int minYear = 1971;
    public int minYearMonth = 1;
    int maxYear = 2055;
    int maxYearMonth = 12;

    /** 0: a tapped day (or the first day of a month paged to) becomes the selected one. */
    public int selectMode;
    public Calendar mSelectedCalendar;

    Map<String, Calendar> mSchemeDatesMap = Collections.emptyMap();

    CalendarViewDelegate() {
        mSelectedCalendar = Calendar.today();
    }

    int monthCount() {
        return (maxYear - minYear) * 12 + maxYearMonth - minYearMonth + 1;
    }

    int indexOf(int year, int month) {
        return (year - minYear) * 12 + month - minYearMonth;
    }

    boolean inRange(Calendar c) {
        int index = indexOf(c.getYear(), c.getMonth());
        return index >= 0 && index < monthCount();
    }

    /** The scheme stored for this day by setSchemeDate, or null. */
    String schemeOf(Calendar c) {
        Calendar marked = mSchemeDatesMap.get(c.toString());
        return marked == null ? null : marked.getScheme();
    }
}
