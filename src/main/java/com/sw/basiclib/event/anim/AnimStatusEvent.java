package com.sw.basiclib.event.anim;

/** Posted when an ad closes, so paused animations may run again. */
public class AnimStatusEvent {
    private final boolean status;

    public AnimStatusEvent(boolean status) {
        this.status = status;
    }
}
