package com.evtenor.weatherforecast.view.weekweather;

import android.content.Context;

import com.evtenor.weatherforecast.R;

/**
 * Maps weather icon codes from the API to the app's drawables and Chinese names, and converts dp
 * to px. Codes are grouped the same way as the calendar's month view.
 */
public class PicUtil {

    private PicUtil() {
    }

    /**
     * A null or unknown code gives the sunny icon.
     */
    public static int getDayWeatherIcon(String iconCode) {
        if (iconCode == null) {
            return R.drawable.ic_qing;
        }
        switch (iconCode.trim()) {
            case "4":
            case "37":
            case "38":
            case "47":
                return R.drawable.ic_lei_yu;
            case "5":
                return R.drawable.ic_yu_xue;
            case "9":
                return R.drawable.ic_yu_1;
            case "11":
            case "40":
                return R.drawable.ic_yu_3;
            case "12":
                return R.drawable.ic_yu_2;
            case "14":
            case "16":
                return R.drawable.ic_xue;
            case "20":
                return R.drawable.ic_wu;
            case "26":
            case "29":
            case "30":
                return R.drawable.ic_yun;
            case "27":
            case "28":
                return R.drawable.ic_yin;
            case "24":
            case "31":
            case "32":
            case "33":
            case "34":
            default:
                return R.drawable.ic_qing;
        }
    }

    /**
     * Name of the icon that getDayWeatherIcon gives for the code. A null or unknown code gives 晴.
     */
    public static String getWeatherName(String iconCode) {
        int icon = getDayWeatherIcon(iconCode);
        if (icon == R.drawable.ic_lei_yu) return "雷阵雨";
        if (icon == R.drawable.ic_yu_xue) return "雨夹雪";
        if (icon == R.drawable.ic_yu_1) return "小雨";
        if (icon == R.drawable.ic_yu_3) return "大雨";
        if (icon == R.drawable.ic_yu_2) return "中雨";
        if (icon == R.drawable.ic_xue) return "雪";
        if (icon == R.drawable.ic_wu) return "雾";
        if (icon == R.drawable.ic_yun) return "多云";
        if (icon == R.drawable.ic_yin) return "阴";
        return "晴";
    }

    /**
     * Rounds to the nearest pixel. For example, 32dp at density 3 gives 96px.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
