/*
 * Maps a JSON object whose keys start, stop, playing, pause and resume each hold a url string and
 * an attributes block, using Gson field binding. The outer class holds one optional block per
 * event kind, and each block is a static nested class with its own nested AttributesDTO. Gson
 * fills the fields reflectively: it uses @SerializedName where a JSON key contains a hyphen and
 * the field name everywhere else. Blocks share no state and no call order is required, because
 * every method here only reads or writes one field.
 */
package com.zalnorel.mylibrary.bean;

import com.google.gson.annotations.SerializedName;

/**
 * When an event key is absent from the parsed JSON, its field stays null. Callers must therefore
 * null-check getters such as getStart() before reading url or attributes. Several blocks may be
 * present in one object.
 */
public class AirAbleEventBean {

    private StartDTO start;
    private StopDTO stop;
    private PlayingDTO playing;
    private PauseDTO pause;
    private ResumeDTO resume;

    /**
     * Returns the stored reference itself, so changes made through the returned StartDTO are
     * visible in this bean.
     */
    public StartDTO getStart() {
        return start;
    }

    /**
     * Null is accepted. With Gson's default settings a null field is left out on serialization, so
     * the start key disappears from the output.
     */
    public void setStart(StartDTO start) {
        this.start = start;
    }

    public StopDTO getStop() {
        return stop;
    }

    public void setStop(StopDTO stop) {
        this.stop = stop;
    }

    public PlayingDTO getPlaying() {
        return playing;
    }

    public void setPlaying(PlayingDTO playing) {
        this.playing = playing;
    }

    public PauseDTO getPause() {
        return pause;
    }

    public void setPause(PauseDTO pause) {
        this.pause = pause;
    }

    public ResumeDTO getResume() {
        return resume;
    }

    public void setResume(ResumeDTO resume) {
        this.resume = resume;
    }

    /**
     * Block for the start event. Its AttributesDTO is a separate type from the same-named classes
     * in the other blocks, so an attributes object cannot be handed from one block to another; it
     * must be copied field by field.
     */
    public static class StartDTO {

        /**
         * Kept as raw text. Nothing here checks that it forms a valid URL, and it is null when the
         * key is missing.
         */
        private String url;
        /**
         * Null when the block has no attributes key; otherwise Gson creates a new
         * StartDTO.AttributesDTO for it.
         */
        private AttributesDTO attributes;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public AttributesDTO getAttributes() {
            return attributes;
        }

        public void setAttributes(AttributesDTO attributes) {
            this.attributes = attributes;
        }

        /**
         * Holds the same ten keys as the stop, pause and resume attribute classes. Every value is
         * a String, so positions, delays, durations and speeds stay textual and the caller parses
         * them.
         */
        public static class AttributesDTO {

            /**
             * trigger and cause need no annotation because their JSON keys contain no hyphen.
             */
            private String trigger;
            private String cause;
            @SerializedName("local-time")
            private String localtime;
            @SerializedName("playback-position")
            private String playbackposition;
            @SerializedName("playback-delay")
            private String playbackdelay;
            @SerializedName("playback-mode")
            private String playbackmode;
            @SerializedName("network-interface")
            private String networkinterface;
            @SerializedName("connection-speed")
            private String connectionspeed;
            @SerializedName("playback-duration")
            private String playbackduration;
            @SerializedName("user-interaction")
            private String userinteraction;

            public String getTrigger() {
                return trigger;
            }

            public void setTrigger(String trigger) {
                this.trigger = trigger;
            }

            public String getCause() {
                return cause;
            }

            public void setCause(String cause) {
                this.cause = cause;
            }

            /**
             * Returns the local-time text exactly as received; this class applies no time zone or
             * format.
             */
            public String getLocaltime() {
                return localtime;
            }

            public void setLocaltime(String localtime) {
                this.localtime = localtime;
            }

            /**
             * Returns whatever text arrived under playback-position. Code that does arithmetic
             * with it must parse it first and must also handle null when the key was absent.
             */
            public String getPlaybackposition() {
                return playbackposition;
            }

            public void setPlaybackposition(String playbackposition) {
                this.playbackposition = playbackposition;
            }

            public String getPlaybackdelay() {
                return playbackdelay;
            }

            public void setPlaybackdelay(String playbackdelay) {
                this.playbackdelay = playbackdelay;
            }

            public String getPlaybackmode() {
                return playbackmode;
            }

            public void setPlaybackmode(String playbackmode) {
                this.playbackmode = playbackmode;
            }

            public String getNetworkinterface() {
                return networkinterface;
            }

            public void setNetworkinterface(String networkinterface) {
                this.networkinterface = networkinterface;
            }

            /**
             * Returns the connection-speed text unchanged; this class attaches no unit.
             */
            public String getConnectionspeed() {
                return connectionspeed;
            }

            public void setConnectionspeed(String connectionspeed) {
                this.connectionspeed = connectionspeed;
            }

            public String getPlaybackduration() {
                return playbackduration;
            }

            public void setPlaybackduration(String playbackduration) {
                this.playbackduration = playbackduration;
            }

            public String getUserinteraction() {
                return userinteraction;
            }

            public void setUserinteraction(String userinteraction) {
                this.userinteraction = userinteraction;
            }
        }
    }

    /**
     * Block for the stop event, with the same url and attributes shape as StartDTO. It is a
     * separate copy, so Gson binds its nested AttributesDTO independently.
     */
    public static class StopDTO {

        private String url;
        private AttributesDTO attributes;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public AttributesDTO getAttributes() {
            return attributes;
        }

        public void setAttributes(AttributesDTO attributes) {
            this.attributes = attributes;
        }

        /**
         * Uses the same JSON keys as StartDTO.AttributesDTO but is a separate class. A key change
         * must be repeated in every block's attribute class to keep them parsing the same way.
         */
        public static class AttributesDTO {

            private String trigger;
            private String cause;
            @SerializedName("local-time")
            private String localtime;
            @SerializedName("playback-position")
            private String playbackposition;
            @SerializedName("playback-delay")
            private String playbackdelay;
            @SerializedName("playback-mode")
            private String playbackmode;
            @SerializedName("network-interface")
            private String networkinterface;
            @SerializedName("connection-speed")
            private String connectionspeed;
            @SerializedName("playback-duration")
            private String playbackduration;
            @SerializedName("user-interaction")
            private String userinteraction;

            public String getTrigger() {
                return trigger;
            }

            public void setTrigger(String trigger) {
                this.trigger = trigger;
            }

            public String getCause() {
                return cause;
            }

            public void setCause(String cause) {
                this.cause = cause;
            }

            public String getLocaltime() {
                return localtime;
            }

            public void setLocaltime(String localtime) {
                this.localtime = localtime;
            }

            public String getPlaybackposition() {
                return playbackposition;
            }

            public void setPlaybackposition(String playbackposition) {
                this.playbackposition = playbackposition;
            }

            public String getPlaybackdelay() {
                return playbackdelay;
            }

            public void setPlaybackdelay(String playbackdelay) {
                this.playbackdelay = playbackdelay;
            }

            public String getPlaybackmode() {
                return playbackmode;
            }

            public void setPlaybackmode(String playbackmode) {
                this.playbackmode = playbackmode;
            }

            public String getNetworkinterface() {
                return networkinterface;
            }

            public void setNetworkinterface(String networkinterface) {
                this.networkinterface = networkinterface;
            }

            public String getConnectionspeed() {
                return connectionspeed;
            }

            public void setConnectionspeed(String connectionspeed) {
                this.connectionspeed = connectionspeed;
            }

            public String getPlaybackduration() {
                return playbackduration;
            }

            public void setPlaybackduration(String playbackduration) {
                this.playbackduration = playbackduration;
            }

            public String getUserinteraction() {
                return userinteraction;
            }

            public void setUserinteraction(String userinteraction) {
                this.userinteraction = userinteraction;
            }
        }
    }

    /**
     * Block for the playing event. Its attributes are the only ones that carry an interval.
     */
    public static class PlayingDTO {

        private String url;
        private AttributesDTO attributes;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Code that needs the interval must go through this getter, because no other block's
         * attributes offer getInterval.
         */
        public AttributesDTO getAttributes() {
            return attributes;
        }

        public void setAttributes(AttributesDTO attributes) {
            this.attributes = attributes;
        }

        /**
         * Eleven keys: the shared ten plus interval.
         */
        public static class AttributesDTO {

            private String trigger;
            private String cause;
            @SerializedName("local-time")
            private String localtime;
            @SerializedName("playback-position")
            private String playbackposition;
            @SerializedName("playback-delay")
            private String playbackdelay;
            @SerializedName("playback-mode")
            private String playbackmode;
            @SerializedName("network-interface")
            private String networkinterface;
            @SerializedName("connection-speed")
            private String connectionspeed;
            @SerializedName("playback-duration")
            private String playbackduration;
            @SerializedName("user-interaction")
            private String userinteraction;
            /**
             * The only attribute that is not a String. It is an int bound to the key interval by
             * its field name. A missing key leaves it at 0, so an explicit 0 cannot be told apart
             * from an absent value. A JSON value that is not an integer, such as "abc", makes Gson
             * reject the whole parse.
             */
            private int interval;

            public String getTrigger() {
                return trigger;
            }

            public void setTrigger(String trigger) {
                this.trigger = trigger;
            }

            public String getCause() {
                return cause;
            }

            public void setCause(String cause) {
                this.cause = cause;
            }

            public String getLocaltime() {
                return localtime;
            }

            public void setLocaltime(String localtime) {
                this.localtime = localtime;
            }

            public String getPlaybackposition() {
                return playbackposition;
            }

            public void setPlaybackposition(String playbackposition) {
                this.playbackposition = playbackposition;
            }

            public String getPlaybackdelay() {
                return playbackdelay;
            }

            public void setPlaybackdelay(String playbackdelay) {
                this.playbackdelay = playbackdelay;
            }

            public String getPlaybackmode() {
                return playbackmode;
            }

            public void setPlaybackmode(String playbackmode) {
                this.playbackmode = playbackmode;
            }

            public String getNetworkinterface() {
                return networkinterface;
            }

            public void setNetworkinterface(String networkinterface) {
                this.networkinterface = networkinterface;
            }

            public String getConnectionspeed() {
                return connectionspeed;
            }

            public void setConnectionspeed(String connectionspeed) {
                this.connectionspeed = connectionspeed;
            }

            public String getPlaybackduration() {
                return playbackduration;
            }

            public void setPlaybackduration(String playbackduration) {
                this.playbackduration = playbackduration;
            }

            public String getUserinteraction() {
                return userinteraction;
            }

            public void setUserinteraction(String userinteraction) {
                this.userinteraction = userinteraction;
            }

            public int getInterval() {
                return interval;
            }

            /**
             * Any int is stored as given, including negative values; no range is enforced.
             */
            public void setInterval(int interval) {
                this.interval = interval;
            }
        }
    }

    /**
     * Block for the pause event, with the same fields and null rules as StartDTO.
     */
    public static class PauseDTO {

        private String url;
        private AttributesDTO attributes;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public AttributesDTO getAttributes() {
            return attributes;
        }

        public void setAttributes(AttributesDTO attributes) {
            this.attributes = attributes;
        }

        /**
         * Has the shared ten attribute keys and no interval, so pause data carries the same fields
         * as start and stop.
         */
        public static class AttributesDTO {

            private String trigger;
            private String cause;
            @SerializedName("local-time")
            private String localtime;
            @SerializedName("playback-position")
            private String playbackposition;
            @SerializedName("playback-delay")
            private String playbackdelay;
            @SerializedName("playback-mode")
            private String playbackmode;
            @SerializedName("network-interface")
            private String networkinterface;
            @SerializedName("connection-speed")
            private String connectionspeed;
            @SerializedName("playback-duration")
            private String playbackduration;
            @SerializedName("user-interaction")
            private String userinteraction;

            public String getTrigger() {
                return trigger;
            }

            public void setTrigger(String trigger) {
                this.trigger = trigger;
            }

            public String getCause() {
                return cause;
            }

            public void setCause(String cause) {
                this.cause = cause;
            }

            public String getLocaltime() {
                return localtime;
            }

            public void setLocaltime(String localtime) {
                this.localtime = localtime;
            }

            public String getPlaybackposition() {
                return playbackposition;
            }

            public void setPlaybackposition(String playbackposition) {
                this.playbackposition = playbackposition;
            }

            public String getPlaybackdelay() {
                return playbackdelay;
            }

            public void setPlaybackdelay(String playbackdelay) {
                this.playbackdelay = playbackdelay;
            }

            public String getPlaybackmode() {
                return playbackmode;
            }

            public void setPlaybackmode(String playbackmode) {
                this.playbackmode = playbackmode;
            }

            public String getNetworkinterface() {
                return networkinterface;
            }

            public void setNetworkinterface(String networkinterface) {
                this.networkinterface = networkinterface;
            }

            public String getConnectionspeed() {
                return connectionspeed;
            }

            public void setConnectionspeed(String connectionspeed) {
                this.connectionspeed = connectionspeed;
            }

            public String getPlaybackduration() {
                return playbackduration;
            }

            public void setPlaybackduration(String playbackduration) {
                this.playbackduration = playbackduration;
            }

            public String getUserinteraction() {
                return userinteraction;
            }

            public void setUserinteraction(String userinteraction) {
                this.userinteraction = userinteraction;
            }
        }
    }

    /**
     * Block for the resume event; a missing resume key leaves getResume() returning null.
     */
    public static class ResumeDTO {

        private String url;
        private AttributesDTO attributes;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public AttributesDTO getAttributes() {
            return attributes;
        }

        public void setAttributes(AttributesDTO attributes) {
            this.attributes = attributes;
        }

        public static class AttributesDTO {

            private String trigger;
            private String cause;
            @SerializedName("local-time")
            private String localtime;
            @SerializedName("playback-position")
            private String playbackposition;
            @SerializedName("playback-delay")
            private String playbackdelay;
            @SerializedName("playback-mode")
            private String playbackmode;
            @SerializedName("network-interface")
            private String networkinterface;
            @SerializedName("connection-speed")
            private String connectionspeed;
            @SerializedName("playback-duration")
            private String playbackduration;
            @SerializedName("user-interaction")
            private String userinteraction;

            public String getTrigger() {
                return trigger;
            }

            public void setTrigger(String trigger) {
                this.trigger = trigger;
            }

            public String getCause() {
                return cause;
            }

            public void setCause(String cause) {
                this.cause = cause;
            }

            public String getLocaltime() {
                return localtime;
            }

            public void setLocaltime(String localtime) {
                this.localtime = localtime;
            }

            public String getPlaybackposition() {
                return playbackposition;
            }

            public void setPlaybackposition(String playbackposition) {
                this.playbackposition = playbackposition;
            }

            public String getPlaybackdelay() {
                return playbackdelay;
            }

            public void setPlaybackdelay(String playbackdelay) {
                this.playbackdelay = playbackdelay;
            }

            public String getPlaybackmode() {
                return playbackmode;
            }

            public void setPlaybackmode(String playbackmode) {
                this.playbackmode = playbackmode;
            }

            public String getNetworkinterface() {
                return networkinterface;
            }

            public void setNetworkinterface(String networkinterface) {
                this.networkinterface = networkinterface;
            }

            public String getConnectionspeed() {
                return connectionspeed;
            }

            public void setConnectionspeed(String connectionspeed) {
                this.connectionspeed = connectionspeed;
            }

            public String getPlaybackduration() {
                return playbackduration;
            }

            public void setPlaybackduration(String playbackduration) {
                this.playbackduration = playbackduration;
            }

            public String getUserinteraction() {
                return userinteraction;
            }

            public void setUserinteraction(String userinteraction) {
                this.userinteraction = userinteraction;
            }

        }
    }
}
