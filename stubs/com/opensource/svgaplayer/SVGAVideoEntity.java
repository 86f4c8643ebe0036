// Part of the SVGAPlayer stand-in (see SVGAImageView): an animation of a fixed length, nothing drawn.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    /**
     * Fixed at 100 frames and 25 fps, so one loop lasts 4 s. The real entity takes both from the
     * parsed file.
     */
    public static final int FRAMES = 100;
    public static final int FPS = 25;
}
