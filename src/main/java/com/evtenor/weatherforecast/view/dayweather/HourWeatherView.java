/*
 * Shows an hourly forecast as a horizontally scrolling row and draws one smooth line through the
 * temperature points of its items. setData keeps the list in mData, replaces the single child with
 * a new horizontal LinearLayout, and fills it with one HourItemView per entry. Each item takes a
 * fixed fraction of the screen width and receives the list-wide minimum and maximum temperature.
 * onDraw then walks those items and computes each point from the item's index, width and
 * TemperatureView offsets, then strokes a cubic Bézier path through the points with dayPaint.
 * setColumnNumber triggers a rebuild, and setLineWidth and setDayLineColor trigger a redraw. The
 * line appears only once setData has added items.
 */
package com.evtenor.weatherforecast.view.dayweather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.evtenor.weatherforecast.R;
import com.evtenor.weatherforecast.view.weekweather.PicUtil;
import com.evtenor.weatherforecast.view.weekweather.TemperatureView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HourWeatherView extends HorizontalScrollView {

    /**
     * Stroke width in pixels, applied to dayPaint; setLineWidth keeps the field and the paint in
     * step.
     */
    private float lineWidth = 2;
    private Paint dayPaint;

    private int dayLineColor = 0xFFFFFFFF;

    /**
     * Reused across draws and reset at the start of each onDraw.
     */
    protected Path pathDay;
    /**
     * The list last passed to setData, kept so setColumnNumber can rebuild the row.
     */
    private List<HourModel> mData;
    /**
     * How many items span the usable screen width; each item's width is that width divided by this
     * number.
     */
    private int columnNumber = 5;

    public HourWeatherView(Context context) {
        this(context, null);
    }

    public HourWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HourWeatherView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    private void init() {
        dayPaint = new Paint();
        dayPaint.setColor(dayLineColor);
        dayPaint.setAntiAlias(true);
        dayPaint.setStrokeWidth(lineWidth);
        dayPaint.setStyle(Paint.Style.STROKE);

        pathDay = new Path();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() > 0) {
            // The single child is the row LinearLayout that setData adds. Its children are cast to
            // HourItemView, so any other child type throws ClassCastException.
            ViewGroup scrollView = (ViewGroup) getChildAt(0);
            if (scrollView.getChildCount() > 0) {
                HourItemView firstChild = (HourItemView) scrollView.getChildAt(0);
                int width = 0;
                // width and Y are zero offsets, so points are computed in the row's coordinates.
                int Y = 0;
                int baseX = width + firstChild.getTempX();//  坐标
                int baseY = Y + firstChild.getTempY();
                TemperatureView tvDay = firstChild.findViewById(R.id.ttv_day);
                tvDay.setRadius(10);
                int dayPointX = baseX + tvDay.getxPointDay();
                int dayPointY = baseY + tvDay.getyPointDay();

                // Zero/One/Two/Three are the points before-previous, previous, current and next
                float xZero = Float.NaN, xOne = Float.NaN, xTwo = Float.NaN, xThree = Float.NaN;
                float yZero = Float.NaN, yOne = Float.NaN, yTwo = Float.NaN, yThree = Float.NaN;


                pathDay.reset();
                pathDay.moveTo(dayPointX, dayPointY);

                int childCount = scrollView.getChildCount();
                for (int i = 0; i < childCount; i++) {

                    // The NaN checks make the lookups in this block and the next two run only on
                    // the first pass, where P0 and P1 are set to the first point. After that, the
                    // shift at the end of the loop fills them.
                    if (Float.isNaN(xTwo)) {
                        HourItemView itemView = (HourItemView) scrollView.getChildAt(i);
                        // Item i's x is taken as i times the item's width. This holds because
                        // setData gives every item the same width.
                        baseX = width + itemView.getWidth() * i + itemView.getTempX();
                        baseY = Y + itemView.getTempY();
                        TemperatureView tvDay1 = itemView.findViewById(R.id.ttv_day);
                        tvDay1.setRadius(10);
                        dayPointX = baseX + tvDay1.getxPointDay();
                        dayPointY = baseY + tvDay1.getyPointDay();
                        xTwo = dayPointX;
                        yTwo = dayPointY;
                    }


                    if (Float.isNaN(xOne)) {
                        if (i > 0) {
                            HourItemView itemView = (HourItemView) scrollView.getChildAt(Math.max(i - 1, 0));
                            baseX = width + itemView.getWidth() * (i - 1) + itemView.getTempX();
                            baseY = Y + itemView.getTempY();
                            TemperatureView tvDay1 = itemView.findViewById(R.id.ttv_day);
                            tvDay1.setRadius(10);
                            dayPointX = baseX + tvDay1.getxPointDay();
                            dayPointY = baseY + tvDay1.getyPointDay();
                            xOne = dayPointX;
                            yOne = dayPointY;
                        } else {
                            xOne = xTwo;
                            yOne = yTwo;
                        }
                    }

                    if (Float.isNaN(xZero)) {
                        if (i > 1) {
                            HourItemView itemView = (HourItemView) scrollView.getChildAt(Math.max(i - 2, 0));
                            baseX = width + itemView.getWidth() * (i - 2) + itemView.getTempX();
                            baseY = Y + itemView.getTempY();
                            TemperatureView tvDay1 = itemView.findViewById(R.id.ttv_day);
                            tvDay1.setRadius(10);
                            dayPointX = baseX + tvDay1.getxPointDay();
                            dayPointY = baseY + tvDay1.getyPointDay();
                            xZero = dayPointX;
                            yZero = dayPointY;
                        } else {
                            xZero = xOne;
                            yZero = yOne;
                        }
                    }

                    // The next point P3 is the following item, or the current point repeated at
                    // the last item, which flattens the end tangent.
                    if (i < childCount - 1) {
                        HourItemView itemView = (HourItemView) scrollView.getChildAt(Math.min(scrollView.getChildCount() - 1, i + 1));
                        baseX = width + itemView.getWidth() * (i + 1) + itemView.getTempX();
                        baseY = Y + itemView.getTempY();
                        TemperatureView tvDay1 = itemView.findViewById(R.id.ttv_day);
                        tvDay1.setRadius(10);
                        dayPointX = baseX + tvDay1.getxPointDay();
                        dayPointY = baseY + tvDay1.getyPointDay();
                        xThree = dayPointX;
                        yThree = dayPointY;

                    } else {
                        xThree = xTwo;
                        yThree = yTwo;
                    }

                    // At i == 0 there is no segment yet, so the path only moves to the first
                    // point.
                    if (i == 0) {
                        pathDay.moveTo(xTwo, yTwo);
                    } else if (i == childCount - 1) {
                        // Control points follow a Catmull-Rom-style rule with factor 0.16: c1 = P1
                        // + (P2 - P0)·0.16 and c2 = P2 - (P3 - P1)·0.16, curving from P1 to P2.
                        // For points (0,50), (100,30), (200,40) and (300,40), the segment from
                        // (100,30) to (200,40) gets c1 = (132, 28.4) and c2 = (168, 38.4).
                        pathDay.cubicTo(xOne + (xTwo - xZero) * 0.16f, yOne + (yTwo - yZero) * 0.16f, xTwo - (xThree - xOne) * 0.16f, yTwo - (yThree - yOne) * 0.16f, xTwo, yTwo);
                    } else {
                        pathDay.cubicTo(xOne + (xTwo - xZero) * 0.16f, yOne + (yTwo - yZero) * 0.16f, xTwo - (xThree - xOne) * 0.16f, yTwo - (yThree - yOne) * 0.16f, xTwo, yTwo);
                    }


                    // Shifting the window one step means only P3 has to be looked up on later
                    // passes.
                    xZero = xOne;
                    yZero = yOne;
                    xOne = xTwo;
                    yOne = yTwo;
                    xTwo = xThree;
                    yTwo = yThree;

                }

                canvas.drawPath(pathDay, dayPaint);
            }

        }
    }


    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        // onDraw strokes with dayPaint, so the paint must change along with the field. invalidate
        // schedules the redraw.
        dayPaint.setStrokeWidth(lineWidth);
        invalidate();
    }


    public void setDayLineColor(int color) {
        this.dayLineColor = color;
        // Same pattern as setLineWidth: the paint carries the colour into onDraw.
        dayPaint.setColor(color);
        invalidate();
    }


    public List<HourModel> getData() {
        return mData;
    }

    /**
     * datas must not be null, since the loop calls size() on it. An empty list gives a minimum and
     * maximum of 0 and an empty row.
     */
    public void setData(final List<HourModel> datas) {
        this.mData = datas;
        int width = getScreenWidth();
        int maxTemp = getMaxDayTemp(datas);
        int minTemp = getMinDayTemp(datas);
        // HorizontalScrollView accepts only one direct child, so the old row must be removed
        // before the new one is added.
        removeAllViews();
        LinearLayout scrollView = new LinearLayout(getContext());
        {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            scrollView.setLayoutParams(lp);
        }
        {
            scrollView.setOrientation(LinearLayout.HORIZONTAL);
        }


        for (int i = 0; i < datas.size(); i++) {
            HourModel hourModel = datas.get(i);
            HourItemView itemView = new HourItemView(getContext());

            // The range is set before the item's own temperature, and every item gets the same
            // range.
            itemView.setMaxTemp(maxTemp);
            itemView.setMinTemp(minTemp);
            itemView.setHour(hourModel.getHour());
            itemView.setTemp(hourModel.getTemp());
            itemView.setWeather(PicUtil.getWeatherName(hourModel.getIcon()));
            itemView.setWeatherImg(PicUtil.getDayWeatherIcon(hourModel.getIcon()));
            itemView.setAirLevel(hourModel.getAirLevel());
            // Item width is the usable screen width split evenly with integer division. For
            // example, 984 px and 5 columns gives 196 px each, and the remainder is left unused.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width / columnNumber, LinearLayout.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(lp);
            itemView.setClickable(true);
            scrollView.addView(itemView);
        }


        addView(scrollView);
        invalidate();
    }

    /**
     * Values of 2 or less throw. Any accepted value re-lays out the current data, if there is any.
     */
    public void setColumnNumber(int columnNumber) throws Exception {
        if (columnNumber <= 2) {
            throw new Exception("ColumnNumber should lager than 2");
        }
        this.columnNumber = columnNumber;
        // Rebuilding through setData recomputes item widths from the screen width using the new
        // count.
        if (mData != null) setData(mData);
    }

    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Subtracts 32dp from the display width; the result is the width that setData splits into
        // columns.
        return width - PicUtil.dp2px(getContext(),32);
    }

    private int getMinDayTemp(List<HourModel> list) {
        if (list != null && !list.isEmpty()) {
            // Only the temperature of the chosen entry is used, so ties do not matter. Null or
            // empty lists give 0 for both minimum and maximum.
            return Collections.min(list, new DayTempComparator()).getTemp();
        }
        return 0;
    }

    private int getMaxDayTemp(List<HourModel> list) {
        if (list != null && !list.isEmpty()) {
            return Collections.max(list, new DayTempComparator()).getTemp();
        }
        return 0;
    }

    private static class DayTempComparator implements Comparator<HourModel> {

        @Override
        public int compare(HourModel o1, HourModel o2) {
            // Integer.compare avoids the overflow that subtracting two extreme temperatures could
            // cause.
            return Integer.compare(o1.getTemp(), o2.getTemp());
        }
    }
}
