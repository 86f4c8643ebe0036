/*
 * Measures and places children in rows with 8 dp gaps, breaking to a new row whenever the next
 * child would pass the content width. onMeasure and onLayout repeat the same line-break rule, so
 * they must change together.
 */
package com.pritania.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping to new lines, up to setMaxLine lines; children
 * past the last line are not shown.
 */
public class MyFlowLayout extends ViewGroup {
    private final int space;
    private int maxLine = Integer.MAX_VALUE;

    public MyFlowLayout(Context context) {
        this(context, null);
    }

    public MyFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The same 8 dp serves as the gap between children and between lines.
        space = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int available = width - getPaddingLeft() - getPaddingRight();
        int x = 0, lines = 0, lineHeight = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The running x already includes a trailing gap. With 300 px available and 100 px
            // children, x goes 0, 108, 216, and the third child (216 + 100 = 316) opens a new
            // line.
            if (lines == 0 || x + w > available) {
                // Once maxLine lines are used, the remaining children are not measured at all.
                if (lines == maxLine) break;
                lines++;
                // Closes the previous line's height, plus a gap before every line but the first.
                height += lineHeight + (lines > 1 ? space : 0);
                x = 0;
                lineHeight = 0;
            }
            x += w + space;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The last line's height is added only here, after the loop.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = getPaddingTop(), lines = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (lines == 0 || x + w > available) {
                if (lines == maxLine) {
                    // A child that would open a line past maxLine gets a zero-size frame.
                    child.layout(0, 0, 0, 0);
                    continue;
                }
                if (lines > 0) y += lineHeight + space;
                lines++;
                x = 0;
                lineHeight = 0;
            }
            int left = getPaddingLeft() + x;
            child.layout(left, y, left + w, y + child.getMeasuredHeight());
            x += w + space;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
