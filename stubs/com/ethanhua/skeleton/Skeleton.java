// Replacement (own code, written from its callers) for the skeleton library, which is not served:
// show() puts the placeholder layout where the view stands in its parent; hide() puts the view back.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Skeleton implements SkeletonScreen {
    private final View view;
    private int layoutRes;
    private View skeleton;

    private Skeleton(View view) {
        this.view = view;
    }

    public static Skeleton bind(View view) {
        return new Skeleton(view);
    }

    public Skeleton load(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    /** The shimmer is an effect only; nothing to do. */
    public Skeleton shimmer(boolean shimmer) {
        return this;
    }

    public SkeletonScreen show() {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            skeleton = LayoutInflater.from(view.getContext()).inflate(layoutRes, parent, false);
            int index = parent.indexOfChild(view);
            parent.removeView(view);
            parent.addView(skeleton, index, view.getLayoutParams());
        }
        return this;
    }

    @Override
    public void hide() {
        if (skeleton == null) return;
        ViewGroup parent = (ViewGroup) skeleton.getParent();
        int index = parent.indexOfChild(skeleton);
        parent.removeView(skeleton);
        parent.addView(view, index, view.getLayoutParams());
        skeleton = null;
    }
}
