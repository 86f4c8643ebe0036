// Replacement (own code, written from its callers) for the countdown-timer library, which is not
// served: ticks on the main thread every interval with the time left, then finishes. stop()
// cancels (onCancel), reset() rewinds quietly, resume() goes on from where it was.
package in.xiandan.countdowntimer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class CountDownTimerSupport {
    private final long millisInFuture;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCountDownTimerListener listener;
    private long left;
    /** When the next tick is due (from the first tick on), so that a late tick doesn't delay the ones after it. */
    private long next;
    private boolean running;
    private boolean finished;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (left <= 0) {
                running = false;
                finished = true;
                if (listener != null) listener.onFinish();
                return;
            }
            if (listener != null) listener.onTick(left);
            left -= interval;
            next = (next < 0 ? SystemClock.uptimeMillis() : next) + interval;
            handler.postAtTime(this, next);
        }
    };

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.interval = countDownInterval;
        this.left = millisInFuture;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    public void start() {
        handler.removeCallbacks(tick);
        left = millisInFuture;
        finished = false;
        running = true;
        next = -1;
        handler.post(tick);
    }

    public void stop() {
        handler.removeCallbacks(tick);
        running = false;
        left = millisInFuture;
        if (listener != null) listener.onCancel();
    }

    public void reset() {
        handler.removeCallbacks(tick);
        running = false;
        finished = false;
        left = millisInFuture;
    }

    public void resume() {
        if (running || finished) return;
        running = true;
        next = -1;
        handler.post(tick);
    }

    public boolean isStart() {
        return running;
    }

    public boolean isFinish() {
        return finished;
    }
}
