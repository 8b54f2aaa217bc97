/*
 * Holds direct references to the views of the activity_calender layout, so callers reach them
 * through fields instead of repeated lookups. Either inflate method builds the tree from
 * R.layout.activity_calender and hands its root to bind. bind looks up twenty-five views by id,
 * and the private constructor then stores them together with the root. bind can also be called on
 * its own with an already inflated root. Every field is final and set once, so a binding always
 * reflects the view tree it was bound to, and a freshly inflated tree needs a new binding.
 */
package com.evtenor.weatherforecast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.YearViewPager;
import com.evtenor.weatherforecast.R;

public final class ActivityCalenderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the passed view to ConstraintLayout,
   * so the layout's outermost element has to be one or bind ends with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findViewById's generic result is cast to each field's declared type when bind assigns it. The
   * element with id app_bar in this layout must therefore be a FrameLayout, or bind throws
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final FrameLayout appBar;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLunarCalendar;

  @NonNull
  public final ImageView ivMonthSelect;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final NestedScrollView slCalender;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvJi;

  @NonNull
  public final TextView tvLunarCalendar;

  @NonNull
  public final TextView tvLunarCalendarDesc;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvMonthNext;

  @NonNull
  public final TextView tvMonthPrevious;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTemperatureRange;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleYear;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvYi;

  @NonNull
  public final ViewFlipper vfTitle;

  /**
   * Declared as plain View, so any view class carrying this id satisfies the lookup, and callers
   * see only View methods unless they cast.
   */
  @NonNull
  public final View viewLunarCalendar;

  @NonNull
  public final View viewMonth;

  @NonNull
  public final YearViewPager vpYear;

  /**
   * Called only from bind after every lookup succeeded, so each argument is non-null as annotated.
   * Many parameters share the type TextView, so a swapped argument would still compile; the order
   * here must stay in step with the call in bind.
   */
  private ActivityCalenderBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout appBar,
      @NonNull CalendarView calendarView, @NonNull ImageView ivBack,
      @NonNull ImageView ivLunarCalendar, @NonNull ImageView ivMonthSelect,
      @NonNull ImageView ivWeather, @NonNull NestedScrollView slCalender, @NonNull TextView tvDay,
      @NonNull TextView tvJi, @NonNull TextView tvLunarCalendar,
      @NonNull TextView tvLunarCalendarDesc, @NonNull TextView tvMonth,
      @NonNull TextView tvMonthNext, @NonNull TextView tvMonthPrevious,
      @NonNull TextView tvTemperature, @NonNull TextView tvTemperatureRange,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleYear, @NonNull TextView tvWeather,
      @NonNull TextView tvWeek, @NonNull TextView tvYi, @NonNull ViewFlipper vfTitle,
      @NonNull View viewLunarCalendar, @NonNull View viewMonth, @NonNull YearViewPager vpYear) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.calendarView = calendarView;
    this.ivBack = ivBack;
    this.ivLunarCalendar = ivLunarCalendar;
    this.ivMonthSelect = ivMonthSelect;
    this.ivWeather = ivWeather;
    this.slCalender = slCalender;
    this.tvDay = tvDay;
    this.tvJi = tvJi;
    this.tvLunarCalendar = tvLunarCalendar;
    this.tvLunarCalendarDesc = tvLunarCalendarDesc;
    this.tvMonth = tvMonth;
    this.tvMonthNext = tvMonthNext;
    this.tvMonthPrevious = tvMonthPrevious;
    this.tvTemperature = tvTemperature;
    this.tvTemperatureRange = tvTemperatureRange;
    this.tvTitle = tvTitle;
    this.tvTitleYear = tvTitleYear;
    this.tvWeather = tvWeather;
    this.tvWeek = tvWeek;
    this.tvYi = tvYi;
    this.vfTitle = vfTitle;
    this.viewLunarCalendar = viewLunarCalendar;
    this.viewMonth = viewMonth;
    this.vpYear = vpYear;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the layout type
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent-generated layout params and is
    // attached nowhere; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, so that inflate
    // returns the layout's own root rather than the parent and it can be bound. A non-null parent
    // still supplies the root's layout params, and the view is then added by hand below.
    View root = inflater.inflate(R.layout.activity_calender, parent, false);
    // A true attachToParent with a null parent reaches addView on null and throws
    // NullPointerException, so callers passing true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalenderBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup, so when a lookup fails id names exactly the view
    // that was not found.
    int id;
    // Every null check breaks out of this labelled block, skipping the return and falling through
    // to the exception. Lookups stop at the first missing view: if tv_month and tv_week were both
    // absent, only tv_month would be reported, because its check runs first.
    missingId: {
      id = R.id.app_bar;
      // findViewById searches rootView and its descendants, returning null when none of them
      // carries this id.
      FrameLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_lunar_calendar;
      ImageView ivLunarCalendar = rootView.findViewById(id);
      if (ivLunarCalendar == null) {
        break missingId;
      }

      id = R.id.iv_month_select;
      ImageView ivMonthSelect = rootView.findViewById(id);
      if (ivMonthSelect == null) {
        break missingId;
      }

      id = R.id.iv_weather;
      ImageView ivWeather = rootView.findViewById(id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.sl_calender;
      NestedScrollView slCalender = rootView.findViewById(id);
      if (slCalender == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_ji;
      TextView tvJi = rootView.findViewById(id);
      if (tvJi == null) {
        break missingId;
      }

      id = R.id.tv_lunar_calendar;
      TextView tvLunarCalendar = rootView.findViewById(id);
      if (tvLunarCalendar == null) {
        break missingId;
      }

      id = R.id.tv_lunar_calendar_desc;
      TextView tvLunarCalendarDesc = rootView.findViewById(id);
      if (tvLunarCalendarDesc == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_month_next;
      TextView tvMonthNext = rootView.findViewById(id);
      if (tvMonthNext == null) {
        break missingId;
      }

      id = R.id.tv_month_previous;
      TextView tvMonthPrevious = rootView.findViewById(id);
      if (tvMonthPrevious == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = rootView.findViewById(id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_temperature_range;
      TextView tvTemperatureRange = rootView.findViewById(id);
      if (tvTemperatureRange == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_year;
      TextView tvTitleYear = rootView.findViewById(id);
      if (tvTitleYear == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView tvWeather = rootView.findViewById(id);
      if (tvWeather == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.tv_yi;
      TextView tvYi = rootView.findViewById(id);
      if (tvYi == null) {
        break missingId;
      }

      id = R.id.vf_title;
      ViewFlipper vfTitle = rootView.findViewById(id);
      if (vfTitle == null) {
        break missingId;
      }

      id = R.id.view_lunar_calendar;
      View viewLunarCalendar = rootView.findViewById(id);
      if (viewLunarCalendar == null) {
        break missingId;
      }

      id = R.id.view_month;
      View viewMonth = rootView.findViewById(id);
      if (viewMonth == null) {
        break missingId;
      }

      id = R.id.vp_year;
      YearViewPager vpYear = rootView.findViewById(id);
      if (vpYear == null) {
        break missingId;
      }

      // The root cast runs only after all twenty-five lookups have passed, so a wrong root type
      // shows up here as ClassCastException, not as a missing-view message.
      return new ActivityCalenderBinding((ConstraintLayout) rootView, appBar, calendarView, ivBack,
          ivLunarCalendar, ivMonthSelect, ivWeather, slCalender, tvDay, tvJi, tvLunarCalendar,
          tvLunarCalendarDesc, tvMonth, tvMonthNext, tvMonthPrevious, tvTemperature,
          tvTemperatureRange, tvTitle, tvTitleYear, tvWeather, tvWeek, tvYi, vfTitle,
          viewLunarCalendar, viewMonth, vpYear);
    }
    // Reached only through a break. getResourceName gives the full "package:id/name" form, for
    // example "com.evtenor.weatherforecast:id/tv_yi".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here at bind time, with a message that names the view, instead of as a
    // null dereference later in caller code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
