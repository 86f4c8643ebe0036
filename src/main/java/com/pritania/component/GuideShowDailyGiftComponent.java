/*
 * Supplies GuideBuilder with one guide anchored at ANCHOR_BOTTOM with zero offsets; getView
 * inflates a new view on every call.
 */
package com.pritania.component;

import android.view.LayoutInflater;
import android.view.View;

import com.pritania.R;
import com.pritania.widget.guideview.Component;

/**
 * Guide to the daily gift button, shown below it.
 */
public class GuideShowDailyGiftComponent implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.include_guide_show_daily_gift, null);
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        // The only shown guide in this package that uses FIT_END; the others return FIT_CENTER.
        return Component.FIT_END;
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
