package com.evtenor.weatherforecast.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.evtenor.weatherforecast.view.weekweather.PicUtil;

import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Half-circle sun path: a dashed arc from sunrise (left) to sunset (right) over a base line, the
 * two times below its ends, and the sun placed along the arc by how much of the daylight has
 * passed.
 */
public class SunriseSunset extends View {

    // Used when a time cannot be parsed, matching the caller's own defaults
    private static final int DEFAULT_SUNRISE = 8 * 60;
    private static final int DEFAULT_SUNSET = 19 * 60;
    private static final long ANIMATION_DURATION = 1500;
    private static final Pattern TIME_PATTERN = Pattern.compile("(\\d{1,2}):(\\d{2})");

    // Minutes since midnight
    private int sunriseMinutes = DEFAULT_SUNRISE;
    private int sunsetMinutes = DEFAULT_SUNSET;
    private int nowMinutes = DEFAULT_SUNRISE;

    // Share of the daylight passed, in [0, 1]; currentFraction is what is drawn
    private float targetFraction = 0f;
    private float currentFraction = 0f;

    private Paint arcPaint;
    private Paint passedPaint;
    private Paint linePaint;
    private Paint sunPaint;
    private Paint textPaint;

    private int sunRadius;
    private int textGap;
    private final RectF arcRect = new RectF();

    private ValueAnimator animator;

    public SunriseSunset(Context context) {
        this(context, null);
    }

    public SunriseSunset(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SunriseSunset(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    private void init(Context context) {
        sunRadius = PicUtil.dp2px(context, 6);
        textGap = PicUtil.dp2px(context, 4);
        float strokeWidth = PicUtil.dp2px(context, 1);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(0x99FFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setPathEffect(new DashPathEffect(new float[]{PicUtil.dp2px(context, 4), PicUtil.dp2px(context, 3)}, 0));

        passedPaint = new Paint();
        passedPaint.setAntiAlias(true);
        passedPaint.setColor(0xFFFFFFFF);
        passedPaint.setStyle(Paint.Style.STROKE);
        passedPaint.setStrokeWidth(strokeWidth);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(0x99FFFFFF);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);

        sunPaint = new Paint();
        sunPaint.setAntiAlias(true);
        sunPaint.setColor(0xFFFFC93C);
        sunPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Times are "HH:mm". An unparseable sunrise or sunset becomes 08:00 or 19:00, and a pair where
     * sunset is not after sunrise falls back to both defaults. An unparseable current time uses
     * the device clock. The sun jumps to its place; call startAnimation() to animate it there.
     */
    public void setTime(String sunrise, String sunset, String now) {
        int rise = parseMinutes(sunrise, DEFAULT_SUNRISE);
        int set = parseMinutes(sunset, DEFAULT_SUNSET);
        if (set <= rise) {
            rise = DEFAULT_SUNRISE;
            set = DEFAULT_SUNSET;
        }
        Calendar calendar = Calendar.getInstance();
        int clock = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);

        sunriseMinutes = rise;
        sunsetMinutes = set;
        nowMinutes = parseMinutes(now, clock);

        // Before sunrise the sun stays at the left end, after sunset at the right end. For
        // example, 06:00 to 18:00 at 15:00 gives 540 / 720 = 0.75.
        float fraction = (nowMinutes - sunriseMinutes) / (float) (sunsetMinutes - sunriseMinutes);
        targetFraction = Math.max(0f, Math.min(1f, fraction));

        if (animator != null) {
            animator.cancel();
        }
        currentFraction = targetFraction;
        invalidate();
    }

    /**
     * Moves the sun from sunrise along the arc to its current position.
     */
    public void startAnimation() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, targetFraction);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        currentFraction = 0f;
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            currentFraction = targetFraction;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Without an exact height the view is as tall as the half circle that fits its width, plus the
     * sun and the time labels.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultWidth = PicUtil.dp2px(getContext(), 200) + getPaddingLeft() + getPaddingRight();
        int width = resolveSize(Math.max(defaultWidth, getSuggestedMinimumWidth()), widthMeasureSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int radius = Math.max(0, contentWidth / 2 - getSideSpace());
        int defaultHeight = sunRadius + radius + textGap + getTextHeight() + getPaddingTop() + getPaddingBottom();
        int height = resolveSize(Math.max(defaultHeight, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();

        // Base line leaves room below for the time labels; the arc must fit above it and inside
        // the width, keeping half of the widest label beside each end.
        float baseY = bottom - textGap - getTextHeight();
        float centerX = (left + right) / 2f;
        float radius = Math.min((right - left) / 2f - getSideSpace(), baseY - top - sunRadius);
        if (radius <= 0) {
            return;
        }

        arcRect.set(centerX - radius, baseY - radius, centerX + radius, baseY + radius);
        canvas.drawArc(arcRect, 180, 180, false, arcPaint);
        canvas.drawArc(arcRect, 180, 180 * currentFraction, false, passedPaint);
        canvas.drawLine(centerX - radius - getSideSpace(), baseY, centerX + radius + getSideSpace(), baseY, linePaint);

        // Angle runs from 180 degrees at sunrise to 0 at sunset
        double angle = Math.PI * (1 - currentFraction);
        float sunX = (float) (centerX + radius * Math.cos(angle));
        float sunY = (float) (baseY - radius * Math.sin(angle));
        canvas.drawCircle(sunX, sunY, sunRadius, sunPaint);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textBaseline = baseY + textGap - fm.ascent;
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(formatMinutes(sunriseMinutes), centerX - radius, textBaseline, textPaint);
        canvas.drawText(formatMinutes(sunsetMinutes), centerX + radius, textBaseline, textPaint);
    }

    /**
     * Room beside each end of the arc: half a time label or the sun, whichever is wider.
     */
    private int getSideSpace() {
        int halfText = (int) Math.ceil(textPaint.measureText("00:00") / 2);
        return Math.max(halfText, sunRadius);
    }

    private int getTextHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    /**
     * Takes the first H:mm or HH:mm in the text, so "06:05" and "2021-05-01 06:05:00" both give
     * 365. Null, no match or an out of range hour or minute gives the fallback.
     */
    private static int parseMinutes(String time, int fallback) {
        if (time == null) {
            return fallback;
        }
        Matcher matcher = TIME_PATTERN.matcher(time);
        if (!matcher.find()) {
            return fallback;
        }
        int hour = Integer.parseInt(matcher.group(1));
        int minute = Integer.parseInt(matcher.group(2));
        if (hour > 23 || minute > 59) {
            return fallback;
        }
        return hour * 60 + minute;
    }

    private static String formatMinutes(int minutes) {
        return String.format(Locale.CHINA, "%02d:%02d", minutes / 60, minutes % 60);
    }
}
