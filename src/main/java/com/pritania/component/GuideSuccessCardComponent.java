/*
 * Supplies GuideBuilder with one guide using ANCHOR_OVER and FIT_CENTER, the same placement as
 * GuideCardListComponent, with no offsets.
 */
package com.pritania.component;

import android.view.LayoutInflater;
import android.view.View;

import com.pritania.R;
import com.pritania.widget.guideview.Component;

/**
 * First-run guide to the composed cards, shown over the list.
 */
public class GuideSuccessCardComponent implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        // With a null parent, the root element's layout_ attributes are not applied to the
        // returned view.
        return inflater.inflate(R.layout.include_guide_success_card, null);
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_OVER;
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
