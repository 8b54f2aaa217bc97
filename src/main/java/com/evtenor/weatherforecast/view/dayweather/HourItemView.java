/*
 * Builds one column of an hourly forecast strip by inflating the hour_item layout into this
 * LinearLayout. It keeps references to the layout's hour label, weather text, weather image,
 * TemperatureView and air-quality label. Each setter forwards its value to one of those children
 * and does nothing if the layout lacked that id. HourWeatherView sets the shared maximum and
 * minimum temperatures before the item's own temperature. It later reads getTempX and getTempY to
 * place its connecting line.
 */
package com.evtenor.weatherforecast.view.dayweather;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtenor.weatherforecast.R;
import com.evtenor.weatherforecast.view.weekweather.AirLevel;
import com.evtenor.weatherforecast.view.weekweather.TemperatureView;

public class HourItemView extends LinearLayout {

    private View rootView;
    private TextView tvDay;
    private TextView tvDayWeather;
    private ImageView ivDayWeather;
    private TemperatureView ttvTemp;

    private TextView tvAirLevel;

    public HourItemView(Context context) {
        this(context, null);
    }

    public HourItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HourItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    private void init(Context context) {

        // Inflating with a null parent drops the XML layout params of the layout root. That is why
        // an explicit MATCH_PARENT width and WRAP_CONTENT height are set before the view is added.
        rootView = LayoutInflater.from(context).inflate(R.layout.hour_item, null);
        tvDay = rootView.findViewById(R.id.tv_day);
        tvDayWeather = rootView.findViewById(R.id.tv_day_weather);//天气
        ivDayWeather = rootView.findViewById(R.id.iv_day_weather);
        ttvTemp = rootView.findViewById(R.id.ttv_day);
        tvAirLevel = rootView.findViewById(R.id.tv_air_level); // 空气质量

        rootView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        addView(rootView);

    }


    public void setHour(String hour) {
        if (tvDay != null)
            tvDay.setText(hour);
    }

    public int getTempX() {
        // getX is relative to the TemperatureView's direct parent and includes translation. It is
        // 0 before layout, and this method also returns 0 when the view is missing.
        return ttvTemp != null ? (int) ttvTemp.getX() : 0;

    }

    public int getTempY() {
        // Same rules as getTempX, for the vertical position.
        return ttvTemp != null ? (int) ttvTemp.getY() : 0;
    }


    public void setWeather(String weather) {
        if (tvDayWeather != null)
            tvDayWeather.setText(weather);
    }


    public void setAirLevel(AirLevel airLevel) {
        if(tvAirLevel!=null){

            // Each level sets a matching background drawable together with its label text. A null
            // level throws NullPointerException from the enum switch, and a level with no case
            // leaves the label unchanged.
            switch (airLevel){
                case EXCELLENT: //优
                    tvAirLevel.setBackgroundResource(R.drawable.best_level_shape);
                    tvAirLevel.setText("优");
                    break;
                case GOOD: //良
                    tvAirLevel.setBackgroundResource(R.drawable.good_level_shape);
                    tvAirLevel.setText("良好");
                    break;
                case LIGHT: //轻
                    tvAirLevel.setText("轻度");
                    tvAirLevel.setBackgroundResource(R.drawable.small_level_shape);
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
    }


    public void setTemp(int dayTemp) {
        if (ttvTemp != null)
            ttvTemp.setTemperatureDay(dayTemp);
    }

    // 夜间温度
    public void setNightTemp(int nightTemp) {
        if (ttvTemp != null)
            ttvTemp.setTemperatureNight(nightTemp);
    }


    public void setWeatherImg(int resId) {
        if (ivDayWeather != null)
            ivDayWeather.setImageResource(resId);
    }

    /**
     * HourWeatherView passes the same list-wide maximum and minimum to every item, so all items'
     * TemperatureViews share one range.
     */
    public void setMaxTemp(int maxTemp) {
        if (ttvTemp != null)
            ttvTemp.setMaxTemp(maxTemp);
    }

    public void setMinTemp(int minTemp) {
        if (ttvTemp != null) {
            ttvTemp.setMinTemp(minTemp);
        }
    }
}
