// Plain stand-in for SVGAPlayer (a renderer, not served): the view plays nothing, but
// startAnimation() runs the callback through the animation's frames (onStep) on the main thread,
// once per loop, then onFinished, so that the code hung on an animation runs. Loops 0 (endless)
// steps through once and does not finish, as an endless animation never does.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SVGACallback callback;
    private SVGAVideoEntity videoItem;
    private int loops;
    private int frame;
    private int loop;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (callback != null) {
                callback.onStep(frame, (frame + 1) / (double) SVGAVideoEntity.FRAMES);
            }
            if (++frame < SVGAVideoEntity.FRAMES) {
                handler.postDelayed(this, 1000 / SVGAVideoEntity.FPS);
            } else if (loops > 0 && ++loop < loops) {
                frame = 0;
                if (callback != null) callback.onRepeat();
                handler.postDelayed(this, 1000 / SVGAVideoEntity.FPS);
            } else if (loops > 0 && callback != null) {
                callback.onFinished();
            }
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
        setImageDrawable(new SVGADrawable(videoItem));
    }

    public void startAnimation() {
        handler.removeCallbacks(step);
        if (!(getDrawable() instanceof SVGADrawable) && videoItem == null) return;
        frame = 0;
        loop = 0;
        handler.post(step);
    }

    public void clear() {
        handler.removeCallbacks(step);
        setImageDrawable(null);
        videoItem = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(step);
    }
}
