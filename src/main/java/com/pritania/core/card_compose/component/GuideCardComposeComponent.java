/*
 * Guide view component that inflates include_guide_card_compose with no parent. It returns fixed
 * placement values: anchor 4, fit position 48, and x and y offsets of zero.
 */
package com.pritania.core.card_compose.component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pritania.R;
import com.pritania.widget.guideview.Component;

/**
 * @description 卡牌合成引导组件
 */
public class GuideCardComposeComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        // Inflating with a null root means the XML root's layout params are not applied against a
        // parent. The cast fails if that layout's root is not a LinearLayout.
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.include_guide_card_compose, null);
        return ll;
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
