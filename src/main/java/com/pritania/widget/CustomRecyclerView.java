/*
 * Horizontally scrolling carousel that advances one item every few seconds and scales and fades
 * items by their distance from the centre. A custom LinearLayoutManager applies the scale and
 * alpha on each horizontal scroll pass and calls the listener when a child's centre lands exactly
 * on the view's centre. A PagerSnapHelper settles each scroll onto one item. Call order: start
 * begins the timed loop, pause stops it and a later start resumes it, and destroy ends it for
 * good.
 */
package com.pritania.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

/**
 * tag: 自定义循环播放列表 -> 竞标列表循环播放
 */
public class CustomRecyclerView extends RecyclerView {

    //默认初始位置为1
    private int position = 1;
    /**
     * Milliseconds between automatic advances, used both by start and by the runnable rescheduling
     * itself.
     */
    private int delayMillis = 5000;
    private Handler handler = null;
    private Runnable runnable = null;
    private MidConfirmListener listener;

    public CustomRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Horizontal with reverseLayout true, so positive scroll distances move through the items
        // in reversed layout order.
        CenterZoomLayoutManager layoutManager = new CenterZoomLayoutManager(getContext(), CenterZoomLayoutManager.HORIZONTAL, true);
        setLayoutManager(layoutManager);

        // Snaps each fling or smooth scroll so one item ends up centred.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(this);
        // The no-argument Handler binds to the looper of the thread that constructs the view.
        handler = new Handler();

        runnable = new Runnable() {
            @Override
            public void run() {
                // The width of child 1 serves as one step; if fewer than two children are
                // attached, this tick skips the scroll but still reschedules.
                View itemView = getChildAt(1);
                if (Objects.nonNull(itemView)) {
                    int width = itemView.getWidth();
                    CustomRecyclerView.this.smoothScrollBy(width, 1);
                }
                // Reposting itself keeps the loop going until pause or destroy removes pending
                // callbacks.
                handler.postDelayed(this, delayMillis);
            }
        };
    }


    //开始滚动
    public void start() {
        // start advances once right away, then queues the runnable for the later steps.
        if (Objects.nonNull(handler)) {
            View itemView = getChildAt(1);
            if (Objects.nonNull(itemView)) {
                int width = itemView.getWidth();
                smoothScrollBy(width, 1);
            }
            handler.postDelayed(runnable, delayMillis);
        }
    }

    //暂停
    public void pause() {
        if (Objects.nonNull(handler)) {
            // Clears every pending message on this handler, including the queued runnable; start
            // can resume afterwards.
            handler.removeCallbacksAndMessages(null);
        }
    }

    //销毁
    public void destroy() {
        if (Objects.nonNull(handler)) {
            handler.removeCallbacksAndMessages(null);
            // With handler null, later start, pause and destroy calls do nothing.
            handler = null;
        }
    }

    /**
     * Inner (non-static) so it can read the outer view's listener field.
     */
    class CenterZoomLayoutManager extends LinearLayoutManager {

        private final float mShrinkAmount = 0.4f; // 缩小的百分比Value
        private final float mShrinkDistance = 1.0f; // 缩小的百分比范围：0~1

        public CenterZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
            //判断是否竖直方向
            if (this.getOrientation() == RecyclerView.VERTICAL) {
                // Scaling runs after the superclass scroll so child positions reflect the new
                // offset.
                int scrollBy = super.scrollVerticallyBy(dy, recycler, state);

                float midpoint = getHeight() / 2.f;
                float d0 = 0.f;
                float d1 = mShrinkDistance * midpoint;
                float s0 = 1.f;
                float s1 = 1.f - mShrinkAmount;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    float childMidpoint = (getDecoratedBottom(child) + getDecoratedTop(child)) / 2.f;
                    float d = Math.min(d1, Math.abs(midpoint - childMidpoint));
                    // Linear from scale 1 at the centre down to 0.6 at d1; with height 800,
                    // midpoint 400, a child centred at 200 gives d 200 and scale 0.8.
                    float scale = s0 + (s1 - s0) * (d - d0) / (d1 - d0);
                    child.setScaleX(scale);
                    child.setScaleY(scale);
                }
                return scrollBy;
            } else {
                // Returning 0 reports no vertical scroll consumed.
                return 0;
            }
        }

        @Override
        public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
            if (this.getOrientation() == RecyclerView.HORIZONTAL) {
                int scrollBy = super.scrollHorizontallyBy(dx, recycler, state);

                // For example width 1000, midpoint 500: a child centred at 750 has d 250 and scale
                // 1 − 0.4·250/500 = 0.8; any child 500 or more away is capped at 0.6.
                float midpoint = getWidth() / 2.f;
                float d0 = 0.f;
                float s0 = 1.f;

                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    float childMidpoint = (getDecoratedRight(child) + getDecoratedLeft(child)) / 2.f;
                    float d = Math.min(midpoint, Math.abs(midpoint - childMidpoint));
                    float scale = s0 - mShrinkAmount * d / midpoint;

                    child.setScaleX(scale);
                    child.setScaleY(scale);
                    //设置透明度
                    child.setAlpha(scale);
                    // An exact float match is needed, so confirm fires only on passes where a
                    // child is centred to the pixel. If no listener is set yet, nothing is called.
                    if (d == 0.0f && listener != null) {
                        // The position passed is the child's layout position in the adapter.
                        listener.confirm(getChildLayoutPosition(child));
                    }
                }
                return scrollBy;
            } else {
                return 0;
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null stops confirm calls.
     */
    public void setMidConfirmListener(MidConfirmListener l) {
        this.listener = l;
    }

    /**
     * Receives the layout position of the exactly centred item.
     */
    public interface MidConfirmListener {
        void confirm(int pos);
    }
}
