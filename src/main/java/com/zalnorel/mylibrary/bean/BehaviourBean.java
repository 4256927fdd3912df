package com.zalnorel.mylibrary.bean;

import java.io.Serializable;

/**
 * What the online service allows while a track plays: seeking, skipping forward or back, pausing
 * and stopping.
 */
public class BehaviourBean implements Serializable {
    private SeekBean seek;
    private SkipBean skip;
    private boolean pause;
    private boolean stop;

    public SeekBean getSeek() {
        return seek;
    }

    public void setSeek(SeekBean seek) {
        this.seek = seek;
    }

    public SkipBean getSkip() {
        return skip;
    }

    public void setSkip(SkipBean skip) {
        this.skip = skip;
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public boolean isStop() {
        return stop;
    }

    public void setStop(boolean stop) {
        this.stop = stop;
    }

    public static class SeekBean implements Serializable {
        private boolean forward;
        private boolean backward;

        public boolean isForward() {
            return forward;
        }

        public void setForward(boolean forward) {
            this.forward = forward;
        }

        public boolean isBackward() {
            return backward;
        }

        public void setBackward(boolean backward) {
            this.backward = backward;
        }
    }

    public static class SkipBean implements Serializable {
        private boolean forward;
        private boolean backward;

        public boolean isForward() {
            return forward;
        }

        public void setForward(boolean forward) {
            this.forward = forward;
        }

        public boolean isBackward() {
            return backward;
        }

        public void setBackward(boolean backward) {
            this.backward = backward;
        }
    }
}
