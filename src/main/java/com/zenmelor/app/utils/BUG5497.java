/*
 * Resizes the activity's content view to follow the window's visible display frame.
 * assistActivity, called after setContentView, builds an instance that takes the first child of
 * the content frame and listens to its global layout passes. On each pass,
 * possiblyResizeChildOfContent measures the visible frame height. When that height has changed, it
 * sets the child's layout height either to the visible height or back to the largest height seen
 * so far.
 */
package com.zenmelor.app.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class BUG5497 {

    public static void assistActivity(Activity a) {
        // The instance is not stored; the layout listener that refers to it keeps it alive.
        new BUG5497(a);
    }

    private View mChildOfContent;
    private int usableHeightPrevious;
    private int barheight;
    private int initheight;
    private FrameLayout.LayoutParams frameLayoutParams;
    private Activity activity;

    private BUG5497(Activity a) {
        this.activity = a;
        barheight = getStatusBarHeight();
        FrameLayout content = this.activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        // initheight keeps the largest child height minus the status bar seen so far, and is
        // restored once the visible frame is near full size again.
        int usableHeightNow = mChildOfContent.getHeight() - barheight;
        if(initheight < usableHeightNow) {
            initheight = usableHeightNow;
        }
        int usableHeightSansKeyboard = computeUsableHeight();
        if (usableHeightSansKeyboard != usableHeightPrevious) {
            int heightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = heightSansKeyboard - usableHeightSansKeyboard;
            // With a root height of 2000 and a visible height of 1200, the difference of 800
            // exceeds 500, so the height becomes 1200; a visible height of 1900 leaves a
            // difference of only 100, so initheight is restored.
            if (heightDifference > (heightSansKeyboard/4)) {
                frameLayoutParams.height = heightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = initheight;
            }
            mChildOfContent.requestLayout();
            // Remembering the height means the layout pass caused by requestLayout sees no change
            // and does not resize again.
            usableHeightPrevious = usableHeightSansKeyboard;
        }
    }

    private int getStatusBarHeight() {
        Resources resources = activity.getResources();
        // Looks up the platform's status bar height dimension by name and returns it in pixels.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Height of the window area left visible by system decorations, taken from the child's
        // window.
        return (r.bottom - r.top);
    }
}
