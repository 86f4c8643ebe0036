/*
 * Rounds bitmap corners for Glide. The dp radius is converted to pixels once, at construction.
 * equals, hashCode and the disk cache key all depend on that pixel radius, so Glide caches each
 * radius separately.
 */
package com.pritania.util;

import android.content.res.Resources;
import android.graphics.Bitmap;


import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds the corners of an image by a radius given in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final byte[] ID = "com.pritania.util.GlideRoundTransform".getBytes(StandardCharsets.UTF_8);
    private final int radius;

    public GlideRoundTransform(int dp) {
        // Uses the system density, not a view's: 8 dp at density 2.75 gives 22 + 0.5, which
        // truncates to 22 px.
        radius = (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    /**
     * Writes the class id bytes, then the radius as 4 bytes, so results for different radii get
     * different disk keys.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID);
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
