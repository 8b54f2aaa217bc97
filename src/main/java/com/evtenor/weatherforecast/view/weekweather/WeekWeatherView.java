package com.evtenor.weatherforecast.view.weekweather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtenor.weatherforecast.R;
import com.evtenor.weatherforecast.databinding.WeatherItemBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Horizontally scrolling 7-day forecast. Each day is one weather_item column, and a smooth line is
 * drawn through the day temperature points and another through the night temperature points.
 */
public class WeekWeatherView extends HorizontalScrollView {

    private float lineWidth = 2;
    private Paint dayPaint;
    private Paint nightPaint;

    private int dayLineColor = 0xFFFFFFFF;
    private int nightLineColor = 0xFFFFFFFF;

    protected Path pathDay;
    protected Path pathNight;
    private List<WeatherModel> mData;
    private int columnNumber = 6;

    private OnWeatherItemClickListener weatherItemClickListener;

    public WeekWeatherView(Context context) {
        this(context, null);
    }

    public WeekWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WeekWeatherView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    private void init() {
        setWillNotDraw(false);

        dayPaint = new Paint();
        dayPaint.setColor(dayLineColor);
        dayPaint.setAntiAlias(true);
        dayPaint.setStrokeWidth(lineWidth);
        dayPaint.setStyle(Paint.Style.STROKE);

        nightPaint = new Paint();
        nightPaint.setColor(nightLineColor);
        nightPaint.setAntiAlias(true);
        nightPaint.setStrokeWidth(lineWidth);
        nightPaint.setStyle(Paint.Style.STROKE);

        pathDay = new Path();
        pathNight = new Path();
    }

    /**
     * Drawn before the children, so both curves end up beneath the item views. Points are taken
     * from the laid-out TemperatureView of every column, in the scroll content's coordinates.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() == 0) {
            return;
        }
        ViewGroup scrollView = (ViewGroup) getChildAt(0);
        int childCount = scrollView.getChildCount();
        if (childCount == 0) {
            return;
        }

        float[] dayX = new float[childCount];
        float[] dayY = new float[childCount];
        float[] nightX = new float[childCount];
        float[] nightY = new float[childCount];
        int count = 0;
        for (int i = 0; i < childCount; i++) {
            View itemView = scrollView.getChildAt(i);
            TemperatureView ttvDay = itemView.findViewById(R.id.ttv_day);
            if (ttvDay == null) {
                continue;
            }
            ttvDay.setRadius(10);
            // Offset of the TemperatureView inside the scroll content
            float baseX = 0;
            float baseY = 0;
            View v = ttvDay;
            while (v != null && v != this) {
                baseX += v.getX();
                baseY += v.getY();
                v = v.getParent() instanceof View ? (View) v.getParent() : null;
            }
            dayX[count] = baseX + ttvDay.getxPointDay();
            dayY[count] = baseY + ttvDay.getyPointDay();
            nightX[count] = baseX + ttvDay.getxPointNight();
            nightY[count] = baseY + ttvDay.getyPointNight();
            count++;
        }
        if (count == 0) {
            return;
        }

        buildCurve(pathDay, dayX, dayY, count);
        buildCurve(pathNight, nightX, nightY, count);
        canvas.drawPath(pathDay, dayPaint);
        canvas.drawPath(pathNight, nightPaint);
    }

    /**
     * Same curve as the hourly view: each segment ends on the current point with control points
     * previous + 0.16 * (current - beforePrevious) and current - 0.16 * (next - previous). Missing
     * neighbours at either end repeat the nearest existing point.
     */
    private void buildCurve(Path path, float[] xs, float[] ys, int count) {
        path.reset();
        path.moveTo(xs[0], ys[0]);
        for (int i = 1; i < count; i++) {
            int zero = Math.max(i - 2, 0);
            int one = i - 1;
            int three = Math.min(i + 1, count - 1);
            path.cubicTo(xs[one] + (xs[i] - xs[zero]) * 0.16f, ys[one] + (ys[i] - ys[zero]) * 0.16f,
                    xs[i] - (xs[three] - xs[one]) * 0.16f, ys[i] - (ys[three] - ys[one]) * 0.16f,
                    xs[i], ys[i]);
        }
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        dayPaint.setStrokeWidth(lineWidth);
        nightPaint.setStrokeWidth(lineWidth);
        invalidate();
    }

    public void setDayAndNightLineColor(int dayColor, int nightColor) {
        this.dayLineColor = dayColor;
        this.nightLineColor = nightColor;
        dayPaint.setColor(dayColor);
        nightPaint.setColor(nightColor);
        invalidate();
    }

    public void setDayLineColor(int color) {
        this.dayLineColor = color;
        dayPaint.setColor(color);
        invalidate();
    }

    public void setOnWeatherItemClickListener(OnWeatherItemClickListener listener) {
        this.weatherItemClickListener = listener;
    }

    /**
     * Rebuilds every column from scratch. The overall min and max over both day and night
     * temperatures are computed once so all columns share one temperature scale. Null is treated
     * as an empty list.
     */
    public void setData(final List<WeatherModel> datas) {
        this.mData = datas != null ? datas : new ArrayList<WeatherModel>();
        int width = getScreenWidth();
        int maxTemp = getMaxTemp(mData);
        int minTemp = getMinTemp(mData);
        // HorizontalScrollView accepts only one direct child, so the old row must go before the
        // new one is added.
        removeAllViews();
        LinearLayout scrollView = new LinearLayout(getContext());
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollView.setOrientation(LinearLayout.HORIZONTAL);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mData.size(); i++) {
            final WeatherModel model = mData.get(i);
            final int position = i;
            WeatherItemBinding binding = WeatherItemBinding.inflate(inflater, scrollView, false);

            binding.tvWeek.setText(model.getWeek());
            binding.tvDate.setText(formatDate(model.getDate()));

            binding.tvDayWeather.setText(getWeatherText(model.getDayWeather(), model.getDayIcon()));
            binding.ivDayWeather.setImageResource(PicUtil.getDayWeatherIcon(model.getDayIcon()));

            binding.ttvDay.setMaxTemp(maxTemp);
            binding.ttvDay.setMinTemp(minTemp);
            binding.ttvDay.setTemperatureDay(model.getDayTemp());
            binding.ttvDay.setTemperatureNight(model.getNightTemp());

            binding.ivNightWeather.setImageResource(PicUtil.getDayWeatherIcon(model.getNightIcon()));
            binding.tvNightWeather.setText(getWeatherText(model.getNightWeather(), model.getNightIcon()));

            binding.tvWindOri.setText(model.getWindOrientation());
            binding.tvWindLevel.setText(model.getWindLevel());
            setAirLevel(binding.tvAirLevel, model.getAirLevel());

            // Each column is a fixed fraction of the usable width. For example, 1080px at density
            // 3 gives 1080 - 96 = 984, and 984 / 6 = 164px after integer division.
            View itemView = binding.getRoot();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width / columnNumber, LinearLayout.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(lp);
            itemView.setClickable(true);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (weatherItemClickListener != null) {
                        weatherItemClickListener.onItemClick(v, position, model);
                    }
                }
            });
            scrollView.addView(itemView);
        }

        addView(scrollView);
        invalidate();
    }

    /**
     * The API phrase wins; without one the name is derived from the icon code.
     */
    private String getWeatherText(String phrase, String icon) {
        if (phrase != null && !phrase.isEmpty()) {
            return phrase;
        }
        return PicUtil.getWeatherName(icon);
    }

    /**
     * yyyy-MM-dd becomes MM/dd, e.g. 2021-05-01 gives 05/01. Anything unparseable is shown as is,
     * and null as an empty string.
     */
    private String formatDate(String date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        input.setLenient(false);
        try {
            Date parsed = input.parse(date.trim());
            return new SimpleDateFormat("MM/dd", Locale.CHINA).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Same labels and backgrounds as the hourly items. A null level hides the label.
     */
    private void setAirLevel(TextView tvAirLevel, AirLevel level) {
        if (level == null) {
            tvAirLevel.setVisibility(View.INVISIBLE);
            return;
        }
        tvAirLevel.setVisibility(View.VISIBLE);
        switch (level) {
            case EXCELLENT: //优
                tvAirLevel.setBackgroundResource(R.drawable.best_level_shape);
                tvAirLevel.setText("优");
                break;
            case GOOD: //良
                tvAirLevel.setBackgroundResource(R.drawable.good_level_shape);
                tvAirLevel.setText("良好");
                break;
            case LIGHT: //轻
                tvAirLevel.setBackgroundResource(R.drawable.small_level_shape);
                tvAirLevel.setText("轻度");
                break;
            case MIDDLE: //中
                tvAirLevel.setBackgroundResource(R.drawable.mid_level_shape);
                tvAirLevel.setText("中度");
                break;
            case HIGH: // 重
                tvAirLevel.setBackgroundResource(R.drawable.big_level_shape);
                tvAirLevel.setText("重度");
                break;
            case POISONOUS: // 极
                tvAirLevel.setBackgroundResource(R.drawable.poison_level_shape);
                tvAirLevel.setText("极端");
                break;
        }
    }

    /**
     * Display width minus 32dp.
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        return width - PicUtil.dp2px(getContext(), 32);
    }

    /**
     * An empty list yields 0 for both min and max.
     */
    private int getMaxTemp(List<WeatherModel> list) {
        if (list.isEmpty()) {
            return 0;
        }
        int max = Integer.MIN_VALUE;
        for (WeatherModel model : list) {
            max = Math.max(max, Math.max(model.getDayTemp(), model.getNightTemp()));
        }
        return max;
    }

    private int getMinTemp(List<WeatherModel> list) {
        if (list.isEmpty()) {
            return 0;
        }
        int min = Integer.MAX_VALUE;
        for (WeatherModel model : list) {
            min = Math.min(min, Math.min(model.getDayTemp(), model.getNightTemp()));
        }
        return min;
    }

    /**
     * Called when a day column is tapped, with the column's root view, its index and its model.
     */
    public interface OnWeatherItemClickListener {
        void onItemClick(View itemView, int position, WeatherModel model);
    }
}
