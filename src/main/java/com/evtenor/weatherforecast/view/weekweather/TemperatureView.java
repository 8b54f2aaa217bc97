package com.evtenor.weatherforecast.view.weekweather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws the day temperature (and, once set, the night temperature) of one forecast column as a dot
 * with its value. The dot height is scaled between minTemp and maxTemp, so columns given the same
 * range line up and the parent can join their points into a curve.
 */
public class TemperatureView extends View {

    private int temperatureDay;
    private int temperatureNight;
    // Hourly columns only set a day temperature; the night point is drawn once one is given.
    private boolean hasNight = false;

    private int maxTemp;
    private int minTemp;

    private int radius;
    private int textGap;

    private Paint pointPaint;
    private Paint textPaint;

    // Point positions inside this view, in px
    private int xPointDay;
    private int yPointDay;
    private int xPointNight;
    private int yPointNight;

    public TemperatureView(Context context) {
        this(context, null);
    }

    public TemperatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TemperatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    private void init(Context context) {
        radius = PicUtil.dp2px(context, 3);
        textGap = PicUtil.dp2px(context, 4);

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(0xFFFFFFFF);
        pointPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Without an exact height the view asks for room for two labels plus a 40dp temperature range.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int textHeight = getTextHeight();
        int defaultWidth = (int) textPaint.measureText("-00°") + getPaddingLeft() + getPaddingRight();
        int defaultHeight = 2 * (textHeight + textGap + radius) + PicUtil.dp2px(getContext(), 40)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(defaultWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(defaultHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculatePoints();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        calculatePoints();
        Paint.FontMetrics fm = textPaint.getFontMetrics();

        // Day label sits above its dot
        canvas.drawCircle(xPointDay, yPointDay, radius, pointPaint);
        canvas.drawText(temperatureDay + "°", xPointDay, yPointDay - radius - textGap - fm.descent, textPaint);

        // Night label sits below its dot
        if (hasNight) {
            canvas.drawCircle(xPointNight, yPointNight, radius, pointPaint);
            canvas.drawText(temperatureNight + "°", xPointNight, yPointNight + radius + textGap - fm.ascent, textPaint);
        }
    }

    /**
     * The top keeps room for the day label and the bottom for the night label. Within that band a
     * temperature equal to maxTemp sits at the top and one equal to minTemp at the bottom; when both
     * are equal every point sits in the middle.
     */
    private void calculatePoints() {
        int textHeight = getTextHeight();
        int top = getPaddingTop() + textHeight + textGap + radius;
        int bottom = getHeight() - getPaddingBottom() - (hasNight ? textHeight + textGap + radius : radius);
        if (bottom < top) {
            int middle = (top + bottom) / 2;
            top = middle;
            bottom = middle;
        }

        int x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        xPointDay = x;
        xPointNight = x;
        yPointDay = getYForTemp(temperatureDay, top, bottom);
        yPointNight = getYForTemp(temperatureNight, top, bottom);
    }

    private int getYForTemp(int temp, int top, int bottom) {
        int high = Math.max(maxTemp, minTemp);
        int low = Math.min(maxTemp, minTemp);
        if (high == low) {
            return (top + bottom) / 2;
        }
        // Values outside the range are pinned to its edge so the dot stays inside the view
        int clamped = Math.max(low, Math.min(high, temp));
        float fraction = (clamped - low) / (float) (high - low);
        return Math.round(bottom - fraction * (bottom - top));
    }

    private int getTextHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    public void setTemperatureDay(int temperatureDay) {
        if (this.temperatureDay != temperatureDay) {
            this.temperatureDay = temperatureDay;
            calculatePoints();
            invalidate();
        }
    }

    public void setTemperatureNight(int temperatureNight) {
        if (!hasNight || this.temperatureNight != temperatureNight) {
            this.temperatureNight = temperatureNight;
            this.hasNight = true;
            calculatePoints();
            invalidate();
        }
    }

    public void setMaxTemp(int maxTemp) {
        if (this.maxTemp != maxTemp) {
            this.maxTemp = maxTemp;
            calculatePoints();
            invalidate();
        }
    }

    public void setMinTemp(int minTemp) {
        if (this.minTemp != minTemp) {
            this.minTemp = minTemp;
            calculatePoints();
            invalidate();
        }
    }

    /**
     * Dot radius in px. The parents call this on every draw, so an unchanged value does not
     * invalidate again.
     */
    public void setRadius(int radius) {
        if (this.radius != radius) {
            this.radius = radius;
            calculatePoints();
            invalidate();
        }
    }

    public int getxPointDay() {
        return xPointDay;
    }

    public int getyPointDay() {
        return yPointDay;
    }

    public int getxPointNight() {
        return xPointNight;
    }

    public int getyPointNight() {
        return yPointNight;
    }
}
