/*
 * A small replacement, written for this project, of the status bar helper library
 * com.jaeger.library (StatusBarUtil), which no registry here serves. Only the calls the app makes
 * are here, written from how the app calls them.
 */
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public final class StatusBarUtil {

    /** Marks a view whose top was already moved below the status bar, so it is moved once only. */
    private static final int OFFSET_DONE_KEY = 0x7f5b0001;

    private StatusBarUtil() {
    }

    /**
     * Makes the status bar fully transparent. The content root keeps clear of the bar through
     * fitsSystemWindows, so the window content's own background shows behind the bar.
     */
    public static void setTransparent(Activity activity) {
        if (activity == null) return;
        drawUnderStatusBar(activity, Color.TRANSPARENT);
        View root = contentRoot(activity);
        if (root != null) {
            root.setFitsSystemWindows(true);
            if (root instanceof ViewGroup) ((ViewGroup) root).setClipToPadding(true);
            root.requestApplyInsets();
        }
    }

    /**
     * Lets a CoordinatorLayout draw under the status bar, which is tinted black with the given
     * alpha (0 = fully transparent, 255 = opaque black).
     */
    public static void setTranslucentForCoordinatorLayout(Activity activity, int statusBarAlpha) {
        if (activity == null) return;
        int alpha = Math.max(0, Math.min(255, statusBarAlpha));
        drawUnderStatusBar(activity, Color.argb(alpha, 0, 0, 0));
    }

    /**
     * Makes the status bar transparent with the content drawn under it (an image at the top shows
     * through the bar), and moves needOffsetView down by the status bar height so it is not
     * covered. A null view only changes the bar.
     */
    public static void setTransparentForImageViewInFragment(Activity activity, View needOffsetView) {
        if (activity == null) return;
        drawUnderStatusBar(activity, Color.TRANSPARENT);
        View root = contentRoot(activity);
        if (root != null) root.setFitsSystemWindows(false);
        if (needOffsetView == null || Boolean.TRUE.equals(needOffsetView.getTag(OFFSET_DONE_KEY))) {
            return;
        }
        int height = statusBarHeight(activity);
        ViewGroup.LayoutParams lp = needOffsetView.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin += height;
            needOffsetView.setLayoutParams(lp);
        } else {
            needOffsetView.setPadding(needOffsetView.getPaddingLeft(),
                    needOffsetView.getPaddingTop() + height,
                    needOffsetView.getPaddingRight(), needOffsetView.getPaddingBottom());
        }
        needOffsetView.setTag(OFFSET_DONE_KEY, Boolean.TRUE);
    }

    private static void drawUnderStatusBar(Activity activity, int color) {
        Window window = activity.getWindow();
        if (window == null) return;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** The first child of the window's content frame: the root of the activity's own layout. */
    private static View contentRoot(Activity activity) {
        Window window = activity.getWindow();
        View content = window == null ? null : window.findViewById(Window.ID_ANDROID_CONTENT);
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            return ((ViewGroup) content).getChildAt(0);
        }
        return null;
    }

    private static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id != 0) {
            int size = activity.getResources().getDimensionPixelSize(id);
            if (size > 0) return size;
        }
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                activity.getResources().getDisplayMetrics()));
    }
}
