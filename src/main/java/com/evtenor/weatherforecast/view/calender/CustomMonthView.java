/*
 * Draws each cell of a month grid for the com.haibin calendar library's MonthView. A selected day
 * gets a filled rounded rectangle, and a day carrying a scheme gets a weather icon picked from its
 * scheme string. Every day gets its number, plus its lunar text when it has no scheme. The base
 * class supplies the cell origin x and y, the cell size mItemWidth and mItemHeight, the baseline
 * mTextBaseLine and the paints used for text and selection. The inset, corner radius and icon lift
 * are converted to device pixels once, in the constructor.
 */
package com.evtenor.weatherforecast.view.calender;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.evtenor.weatherforecast.R;

public class CustomMonthView extends MonthView {

    private Paint mTextPaint = new Paint();
    private Paint mSchemeBasicPaint = new Paint();
    /**
     * Corner radius of the selection rectangle, 7dp converted to pixels.
     */
    private float mRadius;
    /**
     * Inset from the cell edges. The selection rectangle uses it on every side, and the weather
     * icon uses it as part of its bottom margin.
     */
    private int mPadding;
    /**
     * Extra lift added above mPadding when placing the weather icon.
     */
    private int mIconPadding;

    public CustomMonthView(Context context) {
        super(context);

        mTextPaint.setTextSize(dipToPx(context, 8));
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);

        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setColor(0xffed5353);
        mSchemeBasicPaint.setFakeBoldText(true);

        // Converted once here so the geometry scales with screen density without recomputing on
        // every draw.
        mRadius = dipToPx(getContext(), 7);
        mPadding =dipToPx(getContext(), 4);
        mIconPadding = dipToPx(getContext(), 14);


    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        // The rectangle spans the cell minus mPadding on every side. Returning true lets MonthView
        // go on to call onDrawScheme, so a selected day still shows its icon.
        canvas.drawRoundRect(x + mPadding, y + mPadding, x + mItemWidth - mPadding, y + mItemHeight - mPadding, mRadius, mRadius,
                mSelectedPaint);
        return true;
    }


    // Maps a weather code from the scheme to its icon
    private Bitmap getWeatherIcon(String weatherCode){
        // Codes are matched by exact string equality, so any code not listed, such as "04", falls
        // to the default icon. A null scheme would make the switch throw NullPointerException.
        // Each call decodes a new Bitmap from resources.
        switch (weatherCode){
            case "4":
            case "37":
            case "38":
            case "47":
                return BitmapFactory.decodeResource(getResources(), R.drawable.ic_lei_yu);
            case "5":
                return BitmapFactory.decodeResource(getResources(), R.drawable.ic_yu_xue);
            case "9":
                return BitmapFactory.decodeResource(getResources(), R.drawable.ic_yu_1);
            case "11":
            case "40":
                return BitmapFactory.decodeResource(getResources(), R.drawable.ic_yu_3);
            case "12":
                return BitmapFactory.decodeResource(getResources(), R.drawable.ic_yu_2);
            case "14":
            case "16":
                return BitmapFactory.decodeResource(getResources(), R.drawable.ic_xue);
            case "20":
                return BitmapFactory.decodeResource(getResources(), R.drawable.ic_wu);
            case "24":
            case "31":
            case "32":
            case "33":
            case "34":
                return BitmapFactory.decodeResource(getResources(), R.drawable.ic_qing);
            case "26":
            case "29":
            case "30":
                return BitmapFactory.decodeResource(getResources(), R.drawable.ic_yun);
            case "27":
            case "28":
                return BitmapFactory.decodeResource(getResources(), R.drawable.ic_yin);
            default:
                return BitmapFactory.decodeResource(getResources(), R.drawable.ic_qing);
        }
    }
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        Bitmap icon = getWeatherIcon(calendar.getScheme());
        if(icon != null){
            // Centers the icon horizontally and puts its bottom mPadding + mIconPadding above the
            // cell bottom. For example, with mItemWidth 100 and a 40 px wide icon, left = x + 50 -
            // 20 = x + 30. Drawing is skipped if decoding returned null.
            canvas.drawBitmap(icon, x+(mItemWidth>>1)-(icon.getWidth()>>1), y+mItemHeight-icon.getHeight()-mPadding-mIconPadding, null);
        }
    }

    private float getTextWidth(String text){
        float width = mTextPaint.measureText(text);
        return width;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // The day number is raised by a sixth of the cell height and the lunar line lowered by a
        // tenth. For mItemHeight 60 the baselines are mTextBaseLine + y - 10 and mTextBaseLine + y
        // + 6.
        int top = y - mItemHeight / 6;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    mSelectTextPaint);
            // The lunar line is drawn only for days without a scheme, so scheme days show just the
            // number and the icon.
            if (!hasScheme)
                canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10, mSelectedLunarTextPaint);
        } else {
            // Paint priority is today first, then days of the shown month, then days of
            // neighbouring months.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            if (!hasScheme)
                canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10,
                        calendar.isCurrentDay() ? mCurDayLunarTextPaint :
                                calendar.isCurrentMonth() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint);
        }
    }

    private static int dipToPx(Context context, float dip) {
        // Rounds half up for positive values. With density 1.5, 7dp gives 10.5 + 0.5 = 11 px; with
        // density 2.0 it gives 14.5, truncated to 14.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
