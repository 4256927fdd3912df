package com.zalnorel.neteaseapi.model;

import com.zalnorel.neteaseapi.bean.MultiAlbumList;
import com.zalnorel.neteaseapi.bean.MultiPlaylists;
import com.zalnorel.neteaseapi.bean.SearchArtistsResult;
import com.zalnorel.neteaseapi.bean.SearchHotRecord;
import com.zalnorel.neteaseapi.bean.SearchMusicResult;
import com.zalnorel.neteaseapi.bean.SearchPodcastResult;
import com.zalnorel.neteaseapi.bean.SearchVoiceResult;
import com.zalnorel.neteaseapi.bean.SearchSuggestResult;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteaseapi.service.SearchApiService;

import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchApiModel {

    private SearchApiService service;

    public SearchApiModel(Retrofit retrofit) {
        service = retrofit.create(SearchApiService.class);
    }

    private <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    public void queryHotSearchWords(NeteaseCloudApiCallback<ApiResult<List<SearchHotRecord>>> callback, int limit) {
        toSubscribe(service.queryHotSearchWords(limit), callback);
    }

    public void queryHotSearchSuggest(NeteaseCloudApiCallback<ApiResult<SearchSuggestResult>> callback, String keyword) {
        toSubscribe(service.queryHotSearchSuggest(keyword), callback);
    }

    public void searchSong(Subscriber<ApiResult<SearchMusicResult>> subscriber, String keyword, int limit, int offset) {
        toSubscribe(service.searchSong(keyword, limit, offset), subscriber);
    }

    public void searchPlaylist(Subscriber<ApiResult<MultiPlaylists>> subscriber, String keyword, int limit, int offset) {
        toSubscribe(service.searchPlaylist(keyword, limit, offset), subscriber);
    }

    public void searchAlbum(Subscriber<ApiResult<MultiAlbumList>> subscriber, String keyword, int limit, int offset) {
        toSubscribe(service.searchAlbum(keyword, limit, offset), subscriber);
    }

    public void searchArtist(Subscriber<ApiResult<SearchArtistsResult>> subscriber, String keyword, int limit, int offset) {
        toSubscribe(service.searchArtist(keyword, limit, offset), subscriber);
    }

    public void searchPodcast(Subscriber<ApiResult<SearchPodcastResult>> subscriber, String keyword, int limit, int offset) {
        toSubscribe(service.searchPodcast(keyword, limit, offset), subscriber);
    }

    public void searchVoice(Subscriber<ApiResult<SearchVoiceResult>> subscriber, String keyword, int limit, int offset) {
        toSubscribe(service.searchVoice(keyword, limit, offset), subscriber);
    }
}
