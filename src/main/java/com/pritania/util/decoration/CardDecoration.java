/*
 * Puts 8 dp around each card, with the top gap only on the first, so adjacent cards share one gap.
 */
package com.pritania.util.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space between the rows of the card product list.
 */
public class CardDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Truncated, not rounded: density 2.625 gives 21 px.
        int space = (int) (8 * view.getResources().getDisplayMetrics().density);
        outRect.set(space, parent.getChildAdapterPosition(view) == 0 ? space : 0, space, space);
    }
}
