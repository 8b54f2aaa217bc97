/*
 * Turns a list of daily forecast entries, any of which may be null, into list rows.
 * onCreateViewHolder inflates one item binding per holder, and onBindViewHolder fills that
 * holder's views from the entry at the same position. The row count is the list size, and the
 * adapter never changes the list.
 */
package com.evtenor.weatherforecast.module.forecast

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtenor.weatherforecast.api.bean.MonthInfo
import com.evtenor.weatherforecast.databinding.ItemWeatherBinding
import com.evtenor.weatherforecast.ext.loadImage
import com.evtenor.weatherforecast.view.weekweather.PicUtil

class AllWeatherAdapter(private val weatherList: List<MonthInfo?>) : RecyclerView.Adapter<AllWeatherAdapter.WeatherHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeatherHolder {
        return WeatherHolder(
                ItemWeatherBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                )
        )
    }

    override fun getItemCount(): Int {
        return weatherList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: WeatherHolder, position: Int) {
        // A null entry still binds, and fields that use ?: fall back to empty text.
        val data = weatherList[position]
        val binding = holder.viewBinding
        // Labels assume index 0 is today. Positions 0 to 2 get fixed relative-day words. From
        // position 3 on, the entry's own dateOfWeek is shown, or nothing if it is null.
        val desc = when (position) {
            0 -> "今天"
            1 -> "明天"
            2 -> "后天"
            else -> data?.dateOfWeek ?: ""
        }
        binding.tvDate.text = "${data?.date}  $desc"

        binding.tvTemperatureMax.text = "${data?.day?.temperature} ℃"
        binding.tvTemperatureMin.text = "${data?.night?.temperature} ℃"

        // The icon and the detail rows all come from the daytime part, and only the minimum
        // temperature uses night.
        binding.ivWeather.loadImage(PicUtil.getDayWeatherIcon(data?.day?.icon))
        binding.tvUvQuality.text = data?.day?.uvDescription ?: ""
        binding.tvUvQualityNum.text = data?.day?.uvIndex ?: ""
        binding.tvWindDirection.text = data?.day?.windDirCompass ?: ""
        binding.tvWindLevel.text = data?.day?.windLevel ?: ""
        binding.tvHumidityDesc.text = data?.day?.humidityLevel ?: ""
        binding.tvHumidityLevel.text = "${data?.day?.humidity}%"
    }

    class WeatherHolder(val viewBinding: ItemWeatherBinding) : RecyclerView.ViewHolder(viewBinding.root)

}
