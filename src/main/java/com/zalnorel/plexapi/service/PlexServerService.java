package com.zalnorel.plexapi.service;

import com.zalnorel.plexapi.bean.PlexMediaDetailInfo;
import com.zalnorel.plexapi.bean.PlexSectionInfo;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;
import rx.Observable;

/**
 * The Plex server's HTTP paths the screens read (JSON answers, Accept: application/json).
 */
public interface PlexServerService {

    @GET("library/sections")
    Observable<PlexSectionInfo> getSections();

    /** A metadata path such as /library/metadata/{ratingKey}, .../children or .../related. */
    @GET
    Observable<PlexMediaDetailInfo> getMediaDetail(@Url String path, @Query("checkFiles") Integer checkFiles);

    /** One page of a section's items; type 8 = artists, 9 = albums, 10 = tracks. */
    @GET("library/sections/{key}/all")
    Observable<PlexMediaDetailInfo> getSectionItems(@Path("key") String sectionKey, @Query("type") int type,
            @Query("sort") String sort, @Header("X-Plex-Container-Start") int start,
            @Header("X-Plex-Container-Size") int size);

    /** The audio playlists of a section. */
    @GET("playlists")
    Observable<PlexMediaDetailInfo> getPlaylists(@Query("playlistType") String playlistType,
            @Query("sectionID") String sectionKey);
}
