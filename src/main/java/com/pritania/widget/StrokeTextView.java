/*
 * Draws text with an outline by keeping a second plain TextView behind this one. The hidden view
 * mirrors this view's text, measurement and layout, and is drawn first with a thick
 * fill-and-stroke black paint, so the normally drawn text sits on top and the thicker dark edge
 * shows around it.
 */
package com.pritania.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * tag: 带描边效果的文字
 */
public class StrokeTextView extends AppCompatTextView {
    /**
     * Never added to a view hierarchy; it is measured, laid out and drawn by hand from this view's
     * callbacks.
     */
    private TextView backGroundText = null;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Built from the same attributes, so its size, font and padding match this view.
        backGroundText = new TextView(context, attrs, defStyle);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        backGroundText.setLayoutParams(params);
        super.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence cs = backGroundText.getText();
        // Copies the text only when it differs, then requests a redraw so the outline keeps up
        // with setText calls.
        if (cs == null || !cs.equals(getText())) {
            backGroundText.setText(getText());
            postInvalidate();
        }
        backGroundText.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        // Uses the same bounds, keeping the outline aligned under the text.
        backGroundText.layout(left, top, right, bottom);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        init();
        // The outline is drawn first so the normal text paints over it.
        backGroundText.draw(canvas);
        super.onDraw(canvas);
    }

    /**
     * Runs on every draw, so the stroke paint and this view's current gravity are reapplied each
     * frame.
     */
    public void init() {
        TextPaint tp = backGroundText.getPaint();
        tp.setStrokeWidth(4.0f);  //设置描边宽度
        tp.setStyle(Paint.Style.FILL_AND_STROKE);  //对文字描边并填充
        backGroundText.setTextColor(Color.parseColor("#ff000000"));  //设置描边颜色
        backGroundText.setGravity(getGravity());
    }
}
