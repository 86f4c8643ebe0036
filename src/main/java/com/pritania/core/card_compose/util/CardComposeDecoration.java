/*
 * Gives every item of a RecyclerView an equal 4 dp inset on all four sides, so neighbouring items
 * sit 8 dp apart while the outer edge keeps 4 dp.
 */
package com.pritania.core.card_compose.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.util.DpAndPx;

/**
 * 卡片网格的间距
 */
public class CardComposeDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Converted on each call from the item's own context.
        int space = DpAndPx.dip2px(view.getContext(), 4);
        outRect.set(space, space, space, space);
    }
}
