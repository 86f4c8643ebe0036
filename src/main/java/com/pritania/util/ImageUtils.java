/*
 * Loads URLs into image views with Glide, tied to the view: as is, center-cropped, or
 * center-cropped and then corner-rounded.
 */
package com.pritania.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class ImageUtils {
    /**
     * Loads url cropped to the view with its corners rounded by radius dp.
     */
    public static void loadCornersImage(ImageView imageView, String url, int radius) {
        // Cropping runs before rounding, so the corners are cut from the cropped image and not
        // from a source that is later cropped away.
        Glide.with(imageView).load(url).transform(new CenterCrop(), new GlideRoundTransform(radius)).into(imageView);
    }

    public static void loadImgByUrl(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void loadImg(ImageView imageView, String url) {
        Glide.with(imageView).load(url).centerCrop().into(imageView);
    }
}
