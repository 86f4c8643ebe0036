// Part of the skeleton replacement (see Skeleton).
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void hide();
}
