/*
 * Supplies GuideBuilder with one guide's view and placement: the layout is anchored at ANCHOR_TOP
 * with FIT_CENTER and zero offsets.
 */
package com.pritania.component;

import android.view.LayoutInflater;
import android.view.View;

import com.pritania.R;
import com.pritania.widget.guideview.Component;

/**
 * First-run guide to the draw-five-cards button, shown above it.
 */
public class GuideCardDrawFiveComponent implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        // With a null parent, the root element's layout_ attributes are not applied as layout
        // params to the returned view.
        return inflater.inflate(R.layout.include_guide_card_draw_five, null);
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_TOP;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
