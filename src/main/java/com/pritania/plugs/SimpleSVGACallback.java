package com.pritania.plugs;

import com.opensource.svgaplayer.SVGACallback;

/**
 * An SVGACallback that does nothing; subclasses override the events they need.
 */
public class SimpleSVGACallback implements SVGACallback {
    @Override
    public void onPause() {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onRepeat() {
    }

    /**
     * Frame and percentage are ignored here, so override this to follow playback.
     */
    @Override
    public void onStep(int frame, double percentage) {
    }
}
