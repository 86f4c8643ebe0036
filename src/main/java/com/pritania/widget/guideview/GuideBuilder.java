/*
 * Collects a target view, components and a listener through chained setters. show then posts work
 * that measures the target in decor coordinates and adds a full-window MaskView to the decor view.
 * MaskView paints a dark frame around the target rectangle and positions each component child from
 * its anchor, fit position and dp offsets. One click on the mask removes it and calls onDismiss.
 */
package com.pritania.widget.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a guide: the screen dimmed except for the target view, the components placed around the
 * target; a tap anywhere dismisses it.
 */
public class GuideBuilder {
    private View targetView;
    private final List<Component> components = new ArrayList<>();
    private OnVisibilityChangedListener listener;

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Shows the guide over the activity's window once the target has been laid out.
     */
    public void show(Activity activity) {
        // Posting to the target's queue defers the rest until pending layout has run, so the
        // target's size and position are set; targetView must be set before show.
        targetView.post(() -> {
            if (activity.isFinishing()) {
                return;
            }
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            int[] target = new int[2];
            int[] origin = new int[2];
            targetView.getLocationInWindow(target);
            decor.getLocationInWindow(origin);
            // Window coordinates minus the decor's origin: a target at (100, 300) with the decor
            // at (0, 0) gives a rectangle from (100, 300) to (100 + width, 300 + height).
            Rect rect = new Rect(target[0] - origin[0], target[1] - origin[1],
                    target[0] - origin[0] + targetView.getWidth(), target[1] - origin[1] + targetView.getHeight());
            MaskView mask = new MaskView(activity, rect);
            for (Component component : components) {
                mask.addComponent(component);
            }
            mask.setOnClickListener(v -> {
                // The mask removes itself; show builds a new one on each call.
                decor.removeView(mask);
                if (listener != null) {
                    listener.onDismiss();
                }
            });
            // Added last, so the mask sits above the page's content in the decor.
            decor.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (listener != null) {
                listener.onShown();
            }
        });
    }

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    @SuppressLint("ViewConstructor")
    static class MaskView extends FrameLayout {
        private final Rect target;
        private final Paint paint = new Paint();
        private final float density;

        MaskView(Context context, Rect target) {
            super(context);
            this.target = target;
            density = getResources().getDisplayMetrics().density;
            // Black at about 70 percent opacity (alpha 0xB3 of 0xFF).
            paint.setColor(0xB3000000);
            // A FrameLayout skips onDraw unless this is cleared.
            setWillNotDraw(false);
            // Clickable, so the mask consumes taps instead of letting them reach the views
            // beneath.
            setClickable(true);
        }

        void addComponent(Component component) {
            View view = component.getView(LayoutInflater.from(getContext()));
            // The tag carries the component so onLayout can read its anchor and fit.
            view.setTag(component);
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component c = (Component) child.getTag();
                int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
                int x, y;
                // ANCHOR_OVER and any unknown anchor fit the child on both axes inside the target.
                switch (c.getAnchor()) {
                    case Component.ANCHOR_LEFT:
                        // Left and top anchors put the child's far edge against the target; right
                        // and bottom anchors start at the target's edge.
                        x = target.left - w;
                        y = fit(c, target.top, target.bottom, h);
                        break;
                    case Component.ANCHOR_RIGHT:
                        x = target.right;
                        y = fit(c, target.top, target.bottom, h);
                        break;
                    case Component.ANCHOR_TOP:
                        x = fit(c, target.left, target.right, w);
                        y = target.top - h;
                        break;
                    case Component.ANCHOR_BOTTOM:
                        x = fit(c, target.left, target.right, w);
                        y = target.bottom;
                        break;
                    default:
                        x = fit(c, target.left, target.right, w);
                        y = fit(c, target.top, target.bottom, h);
                        break;
                }
                // Offsets are in dp and are truncated to pixels after the anchor position is
                // found.
                x += (int) (c.getXOffset() * density);
                y += (int) (c.getYOffset() * density);
                child.layout(x, y, x + w, y + h);
            }
        }

        /**
         * FIT_START aligns start edges, FIT_END aligns end edges, and anything else centers: a
         * span of 100 to 300 with size 80 starts at (100 + 300 - 80) / 2 = 160.
         */
        private static int fit(Component c, int start, int end, int size) {
            if (c.getFitPosition() == Component.FIT_START) return start;
            if (c.getFitPosition() == Component.FIT_END) return end - size;
            return (start + end - size) / 2;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth(), h = getHeight();
            // Four bands leave the target uncovered: top and bottom span the full width, while the
            // side bands cover only the target's height.
            canvas.drawRect(0, 0, w, target.top, paint);
            canvas.drawRect(0, target.bottom, w, h, paint);
            canvas.drawRect(0, target.top, target.left, target.bottom, paint);
            canvas.drawRect(target.right, target.top, w, target.bottom, paint);
        }
    }
}
