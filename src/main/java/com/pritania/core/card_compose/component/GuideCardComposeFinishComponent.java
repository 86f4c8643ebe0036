/*
 * Supplies GuideBuilder with the compose-finish layout; anchor and fit are returned as plain ints,
 * 4 and 48, rather than named Component constants.
 */
package com.pritania.core.card_compose.component;

import android.view.LayoutInflater;
import android.view.View;

import com.pritania.R;
import com.pritania.widget.guideview.Component;

/**
 * 抽卡完成后指向图鉴入口的引导
 */
public class GuideCardComposeFinishComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        // With a null parent, the root element's layout_ attributes are not applied to the view.
        return inflater.inflate(R.layout.include_guide_card_compose_finish, null);
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 48;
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
