/*
 * A small replacement, written for this project, of the calendar view library
 * com.haibin.calendarview, which no registry here serves: the base of a month grid (6 rows of
 * 7 days, Sunday first). It lays the cells out and asks the subclass to draw each one.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MonthView extends View {

    static final int ROWS = 6;
    static final int COLUMNS = 7;
    private static final int DEFAULT_ITEM_HEIGHT_DP = 64;

    protected Paint mCurMonthTextPaint = textPaint(16, 0xFF333333);
    protected Paint mOtherMonthTextPaint = textPaint(16, 0xFFC8C8C8);
    protected Paint mCurMonthLunarTextPaint = textPaint(10, 0xFF999999);
    protected Paint mOtherMonthLunarTextPaint = textPaint(10, 0xFFD8D8D8);
    protected Paint mCurDayTextPaint = textPaint(16, 0xFFE53935);
    protected Paint mCurDayLunarTextPaint = textPaint(10, 0xFFE53935);
    protected Paint mSelectTextPaint = textPaint(16, 0xFFFFFFFF);
    protected Paint mSelectedLunarTextPaint = textPaint(10, 0xFFFFFFFF);
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Size of one day cell, in pixels. */
    protected int mItemWidth;
    protected int mItemHeight;
    /** Offset from a cell's top to the baseline that centres a day number in it. */
    protected float mTextBaseLine;

    CalendarViewDelegate mDelegate;
    CalendarView mCalendarView;
    final List<Calendar> mItems = new ArrayList<>(ROWS * COLUMNS);
    int mYear;
    int mMonth;

    public MonthView(Context context) {
        super(context);
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint,
                mCurMonthLunarTextPaint, mOtherMonthLunarTextPaint, mCurDayTextPaint,
                mCurDayLunarTextPaint, mSelectTextPaint, mSelectedLunarTextPaint}) {
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    paint.getTextSize(), getResources().getDisplayMetrics()));
        }
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFF4A90E2);
    }

    /** Draws the selection of a cell; true also draws its scheme (when it has one). */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y,
                                              boolean hasScheme);

    /** Draws the scheme (mark) of a cell; calendar.getScheme() is not null here. */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    /** Draws the day number and lunar text of a cell. */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y,
                                       boolean hasScheme, boolean isSelected);

    /** Text size here is in sp; the constructor turns it into pixels. */
    private static Paint textPaint(float sp, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(sp);
        return paint;
    }

    void setup(CalendarView calendarView, CalendarViewDelegate delegate) {
        mCalendarView = calendarView;
        mDelegate = delegate;
    }

    /** Fills the 42 cells for this month, starting on the Sunday on or before its first day. */
    void setMonth(int year, int month) {
        mYear = year;
        mMonth = month;
        mItems.clear();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        for (int i = 0; i < ROWS * COLUMNS; i++) {
            Calendar day = Calendar.of(c.get(java.util.Calendar.YEAR),
                    c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getYear() == year && day.getMonth() == month);
            mItems.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        refreshSchemes();
    }

    /** Copies the schemes of the delegate's map onto the cells. */
    void refreshSchemes() {
        for (Calendar day : mItems) {
            day.setScheme(mDelegate == null ? null : mDelegate.schemeOf(day));
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Math.round(COLUMNS * 48 * density) : MeasureSpec.getSize(widthMeasureSpec);
        int wanted = Math.round(ROWS * DEFAULT_ITEM_HEIGHT_DP * density)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = Math.max(0, (w - getPaddingLeft() - getPaddingRight()) / COLUMNS);
        mItemHeight = Math.max(0, (h - getPaddingTop() - getPaddingBottom()) / ROWS);
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mItemWidth <= 0 || mItemHeight <= 0) return;
        for (int i = 0; i < mItems.size(); i++) {
            Calendar day = mItems.get(i);
            int x = getPaddingLeft() + (i % COLUMNS) * mItemWidth;
            int y = getPaddingTop() + (i / COLUMNS) * mItemHeight;
            boolean hasScheme = day.hasScheme();
            boolean selected = mDelegate != null && day.equals(mDelegate.mSelectedCalendar);
            if (selected) {
                if (onDrawSelected(canvas, day, x, y, hasScheme) && hasScheme) {
                    onDrawScheme(canvas, day, x, y);
                }
            } else if (hasScheme) {
                onDrawScheme(canvas, day, x, y);
            }
            onDrawText(canvas, day, x, y, hasScheme, selected);
        }
    }

    /** The cell under a point, or null. */
    Calendar dayAt(float px, float py) {
        if (mItemWidth <= 0 || mItemHeight <= 0) return null;
        int column = (int) ((px - getPaddingLeft()) / mItemWidth);
        int row = (int) ((py - getPaddingTop()) / mItemHeight);
        if (px < getPaddingLeft() || py < getPaddingTop() || column >= COLUMNS || row >= ROWS) {
            return null;
        }
        return mItems.get(row * COLUMNS + column);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDelegate == null || mDelegate.isShowYearSelectedLayout) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                Calendar day = dayAt(event.getX(), event.getY());
                if (day != null && mCalendarView != null) {
                    performClick();
                    mCalendarView.onDayTapped(day);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
