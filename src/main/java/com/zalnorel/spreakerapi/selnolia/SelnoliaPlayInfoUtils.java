/*
 * Copies an Episode's ids, titles, author name, image URLs, playback URL and duration into a new
 * SpreakerPlayInfo, which SelnoliaApi then serializes as the playInfo query value.
 */
package com.zalnorel.spreakerapi.selnolia;

import com.zalnorel.spreakerapi.bean.Episode;

public class SelnoliaPlayInfoUtils {

    public static SpreakerPlayInfo covertPlayInfo(Episode episode){
        SpreakerPlayInfo info = new SpreakerPlayInfo();
        info.setEpisodeId(episode.getEpisodeId());

        info.setShowId(episode.getShowId());
        info.setAuthorId(episode.getAuthorId());

        info.setEpisodeTitle(episode.getTitle());

        // The show title and author name stay unset when the nested object is null, and the
        // episode itself must be non-null.
        if(episode.getShow()!=null){
            info.setShowTitle(episode.getShow().getTitle());
        }
        if(episode.getAuthor()!=null){
            info.setAuthorName(episode.getAuthor().getFullName());
        }

        info.setCoverUrl(episode.getImageUrl());
        info.setCovertOriginalUrl(episode.getImageOriginalUrl());
        info.setPlayUrl(episode.getPlaybackUrl());
        info.setDuration(episode.getDuration());
        return info;
    }
}
