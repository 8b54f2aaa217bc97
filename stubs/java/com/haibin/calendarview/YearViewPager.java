/*
 * A small replacement, written for this project, of the calendar view library
 * com.haibin.calendarview, which no registry here serves: a pager of years, each page a grid of
 * the twelve months (4 rows of 3); tapping a month reports it. Page i is year minYear + i.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Each page lists the twelve months as plain text labels in this stub, whereas the library's year
 * view draws a small grid of each month's days.
 */
public class YearViewPager extends ViewPager {

    public interface OnMonthSelectedListener {
        void onMonthSelected(int year, int month);
    }

    private CalendarViewDelegate mDelegate;
    private OnMonthSelectedListener mListener;

    public YearViewPager(Context context) {
        this(context, null);
    }

    public YearViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Binds the pager to a CalendarView's state and shows the selected day's year. */
    public void setup(CalendarViewDelegate delegate) {
        mDelegate = delegate;
        setAdapter(new YearAdapter());
        Calendar selected = delegate.mSelectedCalendar != null
                ? delegate.mSelectedCalendar : Calendar.today();
        setCurrentItem(pageOf(selected.getYear()), false);
    }

    public void scrollToYear(int year, boolean smoothScroll) {
        if (mDelegate == null) return;
        PagerAdapter adapter = getAdapter();
        // Pages are rebuilt so the selected month's highlight is current.
        if (adapter != null) adapter.notifyDataSetChanged();
        setCurrentItem(pageOf(year), smoothScroll);
    }

    public void setOnMonthSelectedListener(OnMonthSelectedListener listener) {
        mListener = listener;
    }

    private int pageCount() {
        return mDelegate == null ? 0 : mDelegate.maxYear - mDelegate.minYear + 1;
    }

    private int pageOf(int year) {
        return Math.max(0, Math.min(pageCount() - 1, year - mDelegate.minYear));
    }

    private View createPage(Context context, int year) {
        float density = getResources().getDisplayMetrics().density;
        int pad = Math.round(12 * density);
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setPadding(pad, pad, pad, pad);
        page.setTag(year);
        Calendar selected = mDelegate.mSelectedCalendar;
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            for (int column = 0; column < 3; column++) {
                final int month = row * 3 + column + 1;
                TextView cell = new TextView(context);
                cell.setText(month + "月");
                cell.setTag(year + "-" + month);
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                boolean isSelected = selected != null && selected.getYear() == year
                        && selected.getMonth() == month;
                cell.setTextColor(isSelected ? 0xFF4A90E2 : 0xFF333333);
                cell.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                cell.setOnClickListener(v -> {
                    if (mListener != null) mListener.onMonthSelected(year, month);
                });
                line.addView(cell, new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            }
            page.addView(line, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        return page;
    }

    private final class YearAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = createPage(container.getContext(), mDelegate.minYear + position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position,
                                @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
