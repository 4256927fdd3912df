/*
 * Describes a response that holds an integer status and one data block. The data block lists
 * songs, each with ratings, cover image strings and an embedded channel. Every class is a plain
 * field holder with a getter and setter per field; nothing is computed or validated. Each class
 * implements Serializable, so with Java serialization the data, song and channel objects are
 * written along with the outer object. For that to succeed, the List fields must hold serializable
 * list implementations at runtime.
 */
package com.zalnorel.mylibrary.bean;

import java.io.Serializable;
import java.util.List;

public class RPHistoryBean extends BaseRespose implements Serializable {

    /**
     * An unset status stays 0 and an unset data block stays null, so callers should check
     * getData() before reaching the song list.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * chan here is an int, while ChannelBean.chan is a String, so comparing the two needs a
     * conversion.
     */
    public static class DataBean  implements Serializable {

        private int chan;
        private String player_id;
        private String mode;
        /**
         * Stored as a double, so fractional values such as 1.5 are kept exactly as given; no unit
         * is applied here.
         */
        private double refresh;
        private String cover_base_url;
        /**
         * Null, not empty, when never set, so code looping over getSong() must handle both cases.
         */
        private List<SongBean> song;

        public int getChan() {
            return chan;
        }

        public void setChan(int chan) {
            this.chan = chan;
        }

        public String getPlayer_id() {
            return player_id;
        }

        public void setPlayer_id(String player_id) {
            this.player_id = player_id;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }



        public double getRefresh() {
            return refresh;
        }

        public void setRefresh(double refresh) {
            this.refresh = refresh;
        }

        public String getCover_base_url() {
            return cover_base_url;
        }

        public void setCover_base_url(String cover_base_url) {
            this.cover_base_url = cover_base_url;
        }

        public List<SongBean> getSong() {
            return song;
        }

        public void setSong(List<SongBean> song) {
            this.song = song;
        }

        /**
         * Static nested class, so it holds no hidden reference to an enclosing DataBean and
         * serializes on its own. It has an int chan field next to a ChannelBean that carries its
         * own String chan.
         */
        public static class SongBean implements Serializable {

            private String event;
            private String song_id;
            /**
             * A long, so values above 2147483647 fit without overflow; an unset value reads as 0.
             */
            private long play_time;
            private int rating;
            private String cover;
            private String cover_med;
            private String cover_small;
            private ChannelBean channel;
            private int chan;
            private String album;
            private String artist;
            private String asin;
            /**
             * duration, ratings_num and year are Strings, while rating is an int and
             * listener_rating a double. Callers must parse the String ones before doing
             * arithmetic.
             */
            private String duration;
            private String ratings_num;
            private double listener_rating;
            private String slideshow;
            private String title;
            private String year;
            /**
             * Holds boxed Integers, so single entries may be null, and unboxing a null entry into
             * an int throws NullPointerException.
             */
            private List<Integer> ratings_dist;

            public String getEvent() {
                return event;
            }

            public void setEvent(String event) {
                this.event = event;
            }

            public String getSong_id() {
                return song_id;
            }

            public void setSong_id(String song_id) {
                this.song_id = song_id;
            }

            public long getPlay_time() {
                return play_time;
            }

            public void setPlay_time(long play_time) {
                this.play_time = play_time;
            }

            public int getRating() {
                return rating;
            }

            public void setRating(int rating) {
                this.rating = rating;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getCover_med() {
                return cover_med;
            }

            public void setCover_med(String cover_med) {
                this.cover_med = cover_med;
            }

            public String getCover_small() {
                return cover_small;
            }

            public void setCover_small(String cover_small) {
                this.cover_small = cover_small;
            }

            public ChannelBean getChannel() {
                return channel;
            }

            public void setChannel(ChannelBean channel) {
                this.channel = channel;
            }

            public int getChan() {
                return chan;
            }

            public void setChan(int chan) {
                this.chan = chan;
            }

            public String getAlbum() {
                return album;
            }

            public void setAlbum(String album) {
                this.album = album;
            }

            public String getArtist() {
                return artist;
            }

            public void setArtist(String artist) {
                this.artist = artist;
            }

            public String getAsin() {
                return asin;
            }

            public void setAsin(String asin) {
                this.asin = asin;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }


            public String getRatings_num() {
                return ratings_num;
            }

            public void setRatings_num(String ratings_num) {
                this.ratings_num = ratings_num;
            }

            public double getListener_rating() {
                return listener_rating;
            }

            public void setListener_rating(double listener_rating) {
                this.listener_rating = listener_rating;
            }

            public String getSlideshow() {
                return slideshow;
            }

            public void setSlideshow(String slideshow) {
                this.slideshow = slideshow;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public List<Integer> getRatings_dist() {
                return ratings_dist;
            }

            public void setRatings_dist(List<Integer> ratings_dist) {
                this.ratings_dist = ratings_dist;
            }



            /**
             * Nested inside SongBean but static, so an instance carries no reference to a song and
             * can be serialized alone.
             */
            public static class ChannelBean  implements Serializable  {

                /**
                 * A String, unlike the int chan fields on SongBean and DataBean.
                 */
                private String chan;
                private String title;
                private String stream_name;

                public String getChan() {
                    return chan;
                }

                public void setChan(String chan) {
                    this.chan = chan;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getStream_name() {
                    return stream_name;
                }

                public void setStream_name(String stream_name) {
                    this.stream_name = stream_name;
                }
            }
        }
    }
}
