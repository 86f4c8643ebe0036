/*
 * Cycles through a list of Barrage rows, each an image and a text built on demand. showNext swaps
 * the single child row and reposts itself through the next runnable, so one chain of posts drives
 * the loop until it is removed.
 */
package com.pritania.widget.barrage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its sentences one after another, each sliding in from the bottom (or from the right when
 * moveX is set) and out again, round and round. With stop set each sentence rests a while before
 * the next.
 */
public class BarrageView extends FrameLayout {
    /**
     * Also the delay before the next sentence, so a new one starts as the previous slide ends.
     */
    private static final int MOVE = 600;
    private static final int REST = 2000;
    private List<Barrage> sentenceList = new ArrayList<>();
    private boolean moveX = true;
    private boolean stop;
    private int index;
    /**
     * Held in a field so removeCallbacks can cancel exactly the posted instance.
     */
    private final Runnable next = this::showNext;

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMoveX(boolean moveX) {
        this.moveX = moveX;
    }

    public void setStop(boolean stop) {
        this.stop = stop;
    }

    public void setSentenceList(List<Barrage> sentenceList) {
        this.sentenceList = sentenceList;
        // Only resets the position; startBarrageView must be called to show the new list.
        index = 0;
    }

    public void startBarrageView() {
        // Cancels a pending step so calling start again does not run two loops.
        removeCallbacks(next);
        if (!sentenceList.isEmpty()) {
            showNext();
        }
    }

    private void showNext() {
        if (sentenceList.isEmpty()) {
            return;
        }
        // The counter wraps by modulo: with three sentences, index 0, 1, 2, 3 shows rows 0, 1, 2,
        // 0.
        Barrage barrage = sentenceList.get(index++ % sentenceList.size());
        View old = getChildCount() > 0 ? getChildAt(0) : null;
        if (old != null) {
            old.startAnimation(move(0f, -1f));
            // Removing the old row before adding the new one keeps a single row as the child.
            removeView(old);
        }
        View row = row(barrage);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        row.startAnimation(move(1f, 0f));
        // The next step comes after 600 ms, or after 2600 ms with stop set.
        postDelayed(next, MOVE + (stop ? REST : 0));
    }

    private View row(Barrage barrage) {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        // The icon is 20 dp square, and the text is padded a quarter of that (5 dp) from it.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(getContext());
        row.addView(imageView, new LinearLayout.LayoutParams(size, size));
        ImageUtils.loadImg(imageView, barrage.getImg());
        TextView textView = new TextView(getContext());
        textView.setText(barrage.getContent());
        textView.setPadding(size / 4, 0, 0, 0);
        row.addView(textView);
        return row;
    }

    private Animation move(float from, float to) {
        // Fractions of the parent's size: 1 to 0 enters from one parent width (or height) away,
        // and 0 to -1 leaves the opposite way.
        Animation animation = moveX
                ? new TranslateAnimation(Animation.RELATIVE_TO_PARENT, from, Animation.RELATIVE_TO_PARENT, to, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0)
                : new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_PARENT, from, Animation.RELATIVE_TO_PARENT, to);
        animation.setDuration(MOVE);
        return animation;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
