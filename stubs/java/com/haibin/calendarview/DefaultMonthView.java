/*
 * A small replacement, written for this project, of the calendar view library
 * com.haibin.calendarview, which no registry here serves: the month view used when the layout
 * names none (a filled circle for the selected day, a dot for a marked day).
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

final class DefaultMonthView extends MonthView {

    private final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    DefaultMonthView(Context context) {
        super(context);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(0xFFED5353);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y,
                                     boolean hasScheme) {
        float radius = Math.min(mItemWidth, mItemHeight) * 0.45f;
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, radius, mSelectedPaint);
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        float radius = Math.max(2f, mItemHeight / 20f);
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - radius * 3, radius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                              boolean isSelected) {
        float cx = x + mItemWidth / 2f;
        Paint dayPaint = isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint;
        Paint lunarPaint = isSelected ? mSelectedLunarTextPaint
                : calendar.isCurrentDay() ? mCurDayLunarTextPaint
                : calendar.isCurrentMonth() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint;
        canvas.drawText(String.valueOf(calendar.getDay()), cx, y + mTextBaseLine - mItemHeight / 8f,
                dayPaint);
        canvas.drawText(calendar.getLunar(), cx, y + mTextBaseLine + mItemHeight / 5f, lunarPaint);
    }
}
