/*
 * Turns an online catalogue entry and its streams into one JSON payload and hands it to
 * MusicManager for playback. The playAirAbleMusicList overloads lead to the eight-argument
 * version. That version copies the id, source, title, artist, the image chosen by
 * OnlineUtils.findBigImage, and each stream's url, quality and codec into an AirAbleOnlineMusic,
 * serializes it with Gson, remaps the stream type and starts the list. The four-argument overload
 * sends only URLs and an index. playAirAbleMixMusic builds the same payload plus pagination links,
 * behaviour and message for a mix. Exceptions are printed and swallowed, so bad input ends with
 * nothing played.
 */
package com.zalnorel.mylibrary.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zalnorel.mylibrary.bean.AirAbleOnlineMusic;
import com.zalnorel.mylibrary.bean.AirAbleStreamBean;
import com.zalnorel.mylibrary.bean.BehaviourBean;
import com.zalnorel.mylibrary.bean.OnlineAlbumBean;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.tool.PlayTool;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AirAbleOnlinePlayTool {
    public static void playAirAbleMusicList(Context c, int index, String url, OnlineRootBean.ContentBean.EntriesBean content,
                                            List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams, int mode, boolean isLast) {
        // The argument order differs here: mode arrives before isLast and is moved to the last
        // slot, while streamType is fixed at 0, which the remap below passes through unchanged.
        playAirAbleMusicList(c, index, url, content, streams, isLast, 0, mode);
    }

    public static void playAirAbleMusicList(Context c, int index, String url, OnlineRootBean.ContentBean.EntriesBean content,
                                            List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams, boolean isLast, int streamType) {
        // Passes -1 as mode, the same mode value the four-argument overload sends.
        playAirAbleMusicList(c, index, url, content, streams, isLast, streamType, -1);
    }

    public static void playAirAbleMusicList(Context c, int index, String url, OnlineRootBean.ContentBean.EntriesBean content,
                                            List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams,
                                            boolean isLast, int streamType, int mode) {
        try {
            List<AirAbleStreamBean> airAbleStreamBeans;
            String id = "";
            String sourceFrom = "";
            String name = "";
            String artistName = "";
            String albumArtUrl = "";
            // The id list is read by position: element 2 is the item id and element 0 its source.
            // A list shorter than three throws IndexOutOfBoundsException, which the catch
            // swallows, so no playback starts.
            id = content.getId().get(2);
            sourceFrom = content.getId().get(0);
            name = content.getTitle();
            OnlineAlbumBean.ArtistBean artist = content.getArtist();
            if (artist != null) {
                artistName = artist.getTitle();
            }
            // albumArtUrl stays an empty string when there are no images, as artistName does when
            // the entry has no artist.
            if (content.getImages() != null && !content.getImages().isEmpty()) {
                albumArtUrl = OnlineUtils.findBigImage(content.getImages());
            }

            airAbleStreamBeans = new ArrayList<>();
            // Streams keep their list order. A null streams argument, or a stream whose codec is
            // null, throws NullPointerException and also ends in the catch.
            for (OnlineRootBean.ContentBean.EntriesBean.StreamsBean s : streams) {
                String streamUrl = s.getUrlX();
                String quality = s.getQuality();
                String audioType = s.getCodec().getName();
                // The codec is stored twice: its name as audioType and the whole object as a JSON
                // string.
                String codec = new Gson().toJson(s.getCodec());
                AirAbleStreamBean streamBean = new AirAbleStreamBean();
                streamBean.setStreamUrl(streamUrl);
                streamBean.setQuality(quality);
                streamBean.setAudioType(audioType);
                streamBean.setCodec(codec);
                airAbleStreamBeans.add(streamBean);
            }

            String streamsStr = "";
            AirAbleOnlineMusic airAbleOnlineMusic = new AirAbleOnlineMusic();
            airAbleOnlineMusic.setId(id);
            airAbleOnlineMusic.setSourceFrom(sourceFrom);
            airAbleOnlineMusic.setName(name);
            airAbleOnlineMusic.setArtistName(artistName);
            airAbleOnlineMusic.setAlbumArtUrl(albumArtUrl);
            airAbleOnlineMusic.setStreams(airAbleStreamBeans);
            airAbleOnlineMusic.setStation(content.isStation());
            // The whole entry, streams included, reaches MusicManager as this single JSON string
            // rather than as objects.
            streamsStr = new Gson().toJson(airAbleOnlineMusic);

            // Remaps 100 to 3, 101 to 1 and 102 to 2. Any other value, such as the 0 from the
            // first overload, passes through as is.
            if (streamType == 100) {
                streamType = 3;
            } else if (streamType == 101) {
                streamType = 1;
            } else if (streamType == 102) {
                streamType = 2;
            }

            // The trailing -1 is the selection index, which only the four-argument overload sets.
            MusicManager.getAsync().playAirAbleOnlineMusicList(c, index, url, streamsStr, content.getUrl(), isLast, streamType, mode, -1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void playAirAbleMusicList(Context c, String url, String whereURL, int selectIndex) {
        String streams = "";
        // With an empty stream payload, index -1, isLast false, stream type 4 and mode -1, the
        // manager receives only the two URLs and the chosen index.
        MusicManager.getAsync().playAirAbleOnlineMusicList(c, -1, url, streams, whereURL, false, 4, -1, selectIndex);
    }

    /**
     * Builds the payload the same way as the list path but returns without playing when the entry
     * has no streams. paginationBean must not be null, while a null behaviourBean becomes an empty
     * string.
     */
    public static void playAirAbleMixMusic(OnlineRootBean.ContentBean.PaginationBean paginationBean,
                                           OnlineRootBean.ContentBean.EntriesBean content,
                                           BehaviourBean behaviourBean, OnlineAlbumButtonBean.MessageBean message) {
        try {

            String id = "";
            String sourceFrom = "";
            String name = "";
            String artistName = "";
            String albumArtUrl = "";
            id = content.getId().get(2);
            sourceFrom = content.getId().get(0);
            name = content.getTitle();
            OnlineAlbumBean.ArtistBean artist = content.getArtist();
            if (artist != null) {
                artistName = artist.getTitle();
            }
            if (content.getImages() != null && !content.getImages().isEmpty()) {
                albumArtUrl = OnlineUtils.findBigImage(content.getImages());
            }

            List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = content.getStreams();
            if (streams == null || streams.isEmpty()) {
                return;
            }

            List<AirAbleStreamBean> airAbleStreamBeans;
            airAbleStreamBeans = new ArrayList<>();
            for (OnlineRootBean.ContentBean.EntriesBean.StreamsBean s : streams) {
                String streamUrl = s.getUrlX();
                String quality = s.getQuality();
                String audioType = s.getCodec().getName();
                String codec = new Gson().toJson(s.getCodec());
                AirAbleStreamBean streamBean = new AirAbleStreamBean();
                streamBean.setStreamUrl(streamUrl);
                streamBean.setQuality(quality);
                streamBean.setAudioType(audioType);
                streamBean.setCodec(codec);
                airAbleStreamBeans.add(streamBean);
            }

            String prev = "";
            String next = "";
            // Null or empty links stay as empty strings, so the payload always carries both mix
            // link fields.
            if (!TextUtils.isEmpty(paginationBean.getPrev())) {
                prev = paginationBean.getPrev();
            }
            if (!TextUtils.isEmpty(paginationBean.getNext())) {
                next = paginationBean.getNext();
            }

            String behaviourS = "";
            if (behaviourBean != null) {
                // The behaviour is nested as a JSON string inside the outer JSON, so a reader has
                // to parse that field a second time.
                behaviourS = new Gson().toJson(behaviourBean);
            }

            AirAbleOnlineMusic airAbleOnlineMusic = new AirAbleOnlineMusic();
            airAbleOnlineMusic.setId(id);
            airAbleOnlineMusic.setSourceFrom(sourceFrom);
            airAbleOnlineMusic.setName(name);
            airAbleOnlineMusic.setArtistName(artistName);
            airAbleOnlineMusic.setAlbumArtUrl(albumArtUrl);
            airAbleOnlineMusic.setStreams(airAbleStreamBeans);
            airAbleOnlineMusic.setMixPrevUrl(prev);
            airAbleOnlineMusic.setMixNextUrl(next);
            airAbleOnlineMusic.setBehaviour(behaviourS);
            // The message object is set directly and serialized with the rest, unlike behaviour,
            // which is already a string.
            airAbleOnlineMusic.setMessage(message);
            String s = new Gson().toJson(airAbleOnlineMusic);
            MusicManager.getAsync().playAirAbleOnlineMixMusic(s, content.getUrl());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the playing screen once a list was handed to the device. This method was missing here
     * although the Emby and UPnP screens call it; it goes through PlayTool.openDetail.
     */
    public static void openPlayDetail(Context context) {
        PlayTool.openDetail(context);
    }
}
