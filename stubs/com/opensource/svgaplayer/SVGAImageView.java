// Plain stand-in for SVGAPlayer (a renderer, not served): the view plays nothing, but
// startAnimation() runs the callback through the animation's frames (onStep) on the main thread,
// once per loop, then onFinished, so that the code hung on an animation runs. Loops 0 (endless)
// steps through once and does not finish, as an endless animation never does. A view whose layout
// names a source (res/values/attrs_svga.xml) starts by itself unless autoPlay is false.
package com.opensource.svgaplayer;

import android.content.Context;
import android.content.res.TypedArray;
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
                // Steps are 1000 / 25 = 40 ms apart, so a loop of 100 frames takes 4 s. The real
                // view paces frames by the file's own FPS.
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
        this(context, attrs, 0);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, com.pritania.R.styleable.SVGAImageView, defStyleAttr, 0);
        loops = a.getInt(com.pritania.R.styleable.SVGAImageView_loopCount, 0);
        if (a.getString(com.pritania.R.styleable.SVGAImageView_source) != null
                && a.getBoolean(com.pritania.R.styleable.SVGAImageView_autoPlay, true)) {
            setVideoItem(new SVGAVideoEntity());
            startAnimation();
        }
        a.recycle();
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public int getLoops() {
        return loops;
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
