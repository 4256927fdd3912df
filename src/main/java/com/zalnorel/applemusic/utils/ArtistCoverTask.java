/*
 * Finds an artist's cover image URL and posts it as an ArtistCoverVo on the UI event bus,
 * answering repeat requests from a static cache shared by every task. A cache hit is posted at
 * once. A miss runs a blocking catalog request, takes the better cover of the first returned item,
 * and stores it in the cache before posting. An empty id, a failed request, an empty body or a
 * missing URL posts nothing, so subscribers get no reply in those cases.
 */
package com.zalnorel.applemusic.utils;

import android.text.TextUtils;

import com.zalnorel.applemusic.common.vo.ArtistCoverVo;
import com.zalnorel.applemusicapi.ApiUtils;
import com.zalnorel.applemusicapi.AppleMusicApi;
import com.zalnorel.applemusicapi.bean.RootDto;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;
import retrofit2.Response;

public class ArtistCoverTask implements Runnable{

    /**
     * Keyed by artist id with the cover URL as value; a ConcurrentHashMap lets several running
     * tasks read and write it without extra locking.
     */
    private static final Map<String, String> sArtistCoverCache = new ConcurrentHashMap<>();

    public static String getCoverCache(String id) {
        return sArtistCoverCache.get(id);
    }

    public static void clearCache() {
        sArtistCoverCache.clear();
    }

    private final String mArtistId;

    public ArtistCoverTask(String artistId) {
        mArtistId = artistId;
    }

    @Override
    public void run() {
        ArtistCoverVo artistCoverVo = new ArtistCoverVo();
        if (TextUtils.isEmpty(mArtistId)) {
            artistCoverVo.setArtistId("");
            artistCoverVo.setCoverUrl("");
            return;
        }
        artistCoverVo.setArtistId(mArtistId);
        String cache = sArtistCoverCache.get(mArtistId);
        if (!TextUtils.isEmpty(cache)) {
            artistCoverVo.setCoverUrl(cache);
            AppleEventBus.getUiEventBus().post(artistCoverVo);
            return;
        }
        Response<RootDto> execute;
        try{
            Call<RootDto> call = AppleMusicApi.getLibraryArtistCatalog(mArtistId, 1, 0);
            execute = call.execute();
        }catch (Exception e){
            return;
        }
        RootDto rootDto = execute.body();
        if(rootDto==null || rootDto.getData()==null || rootDto.getData().isEmpty()){
            return;
        }
        String betterCoverUrl = ApiUtils.getBetterCoverUrl(rootDto.getData().get(0));
        if(betterCoverUrl==null){
            return;
        }
        artistCoverVo.setCoverUrl(betterCoverUrl);
        sArtistCoverCache.put(mArtistId,betterCoverUrl);
        AppleEventBus.getUiEventBus().post(artistCoverVo);
    }
}
