/*
 * Wraps a Retrofit-generated PodcastApiService for podcast scenes, voices, collected and
 * recommended podcasts, categories, subscriptions and recently played items. The NeteaseApi passed
 * to the constructor supplies CLIENT_ID, which the two scene recommendation calls and their Sync
 * variant add to their requests. Async methods go through toSubscribe, which runs them on the io
 * scheduler and calls back on the Android main thread. The blocking methods run on the calling
 * thread and turn failures into null or an empty list.
 */
package com.zalnorel.neteaseapi.model;

import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.MyCollectPodcast;
import com.zalnorel.neteaseapi.bean.Podcast;
import com.zalnorel.neteaseapi.bean.PodcastCategoryList;
import com.zalnorel.neteaseapi.bean.PodcastCategoryTag;
import com.zalnorel.neteaseapi.bean.RecentlyPlayedVoice;
import com.zalnorel.neteaseapi.bean.SceneVO;
import com.zalnorel.neteaseapi.bean.SearchPodcastResult;
import com.zalnorel.neteaseapi.bean.VoiceCategoryList;
import com.zalnorel.neteaseapi.bean.VoiceListVO;
import com.zalnorel.neteaseapi.bean.VoiceUrlInfo;
import com.zalnorel.neteaseapi.bean.VoiceVO;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteaseapi.service.PodcastApiService;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PodcastApiModel {
    /**
     * Read only for CLIENT_ID in the scene recommendation calls.
     */
    private NeteaseApi api;
    private PodcastApiService service;

    public PodcastApiModel(NeteaseApi api, Retrofit retrofit) {
        this.api = api;
        service = retrofit.create(PodcastApiService.class);
    }

    /**
     * The request and its unsubscription run on io, and the Subscriber's callbacks run on the
     * Android main thread.
     */
    private <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    public void getRecommendFmScenes(Subscriber<ApiResult<List<SceneVO>>> subscriber) {
        toSubscribe(service.getRecommendFmScenes(api.CLIENT_ID), subscriber);
    }

    public void getRecommendVoiceFromScene(Subscriber<ApiResult<List<VoiceVO>>> subscriber, String sceneId) {
        toSubscribe(service.getRecommendVoiceFromScene(api.CLIENT_ID, sceneId), subscriber);
    }

    /**
     * Blocking twin of getRecommendVoiceFromScene. An IOException, a null body or a result with
     * isSuccess false all give an empty list.
     */
    public List<VoiceVO> getRecommendVoiceFromSceneSync(String sceneId) {
        try {
            ApiResult<List<VoiceVO>> body = service.getRecommendVoiceFromSceneSync(api.CLIENT_ID, sceneId).execute().body();
            if (body != null && body.isSuccess()) {
                return body.getData();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    public void getMyCollectPodcast(Subscriber<ApiResult<MyCollectPodcast>> subscriber, String cursor, int limit) {
        toSubscribe(service.getMyCollectPodcast(cursor, limit), subscriber);
    }

    // 获取单集播放地址
    public String getVoicePlayUrl(String id) {
        service.getVoicePlayUrl(id);
        try {
            // Returns the play URL string from data on success. Null covers an IOException, an
            // empty body and a failed result, so callers must null-check before using it.
            ApiResult<String> body = service.getVoicePlayUrl(id).execute().body();
            if (body != null && body.isSuccess()) {
                return body.getData();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 获取单集播放地址信息
    public VoiceUrlInfo getVoicePlayUrlV1(String resoureId) {
        try {
            // The resource type is fixed to "VOICE", so callers pass only the resource id. Failure
            // gives null, as in getVoicePlayUrl.
            ApiResult<VoiceUrlInfo> body = service.getVoicePlayUrlV1(resoureId, "VOICE").execute().body();
            if (body != null && body.isSuccess()) {
                return body.getData();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 播客单集列表
    public void getVoicesInPodcast(Subscriber<ApiResult<VoiceListVO>> subscriber, long id, int limit, int offset, boolean asc) {
        // limit, offset and asc are forwarded unchanged, in that order.
        toSubscribe(service.getVoicesInPodcast(id, limit, offset, asc), subscriber);
    }

    /**
     * Overloads the Subscriber version under the same name but takes no Subscriber. It blocks on
     * getVoicesInPodcastSync and returns null rather than an empty VoiceListVO on any failure.
     */
    public VoiceListVO getVoicesInPodcast(long id, int limit, int offset, boolean asc) {
        try {
            ApiResult<VoiceListVO> body = service.getVoicesInPodcastSync(id, limit, offset, asc).execute().body();
            if (body != null && body.isSuccess()) {
                return body.getData();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 推荐播客列表
    public void getRecommendPodcast(Subscriber<ApiResult<List<Podcast>>> subscriber, int limit, int offset) {
        toSubscribe(service.getRecommendPodcast(limit, offset), subscriber);
    }

    // 相似推荐播客列表
    public void getSimilarRecommendPodcast(Subscriber<ApiResult<List<Podcast>>> subscriber, int limit, long id) {
        // Takes a limit and an id but no offset, so this method offers no paging.
        toSubscribe(service.getSimilarRecommendPodcast(limit, id), subscriber);
    }

    // 根据播客id批量查询播客列表
    public void batchGetPodcastList(Subscriber<ApiResult<PodcastCategoryList>> subscriber, String ids) {
        // ids is a single String forwarded unchanged, so any joining of several podcast ids is
        // done by the caller.
        toSubscribe(service.batchGetPodcastList(ids), subscriber);
    }

    // 播客一级分类
    public void getCategoryPodcastTop(Subscriber<ApiResult<List<PodcastCategoryTag>>> subscriber) {
        toSubscribe(service.getCategoryPodcastTop(), subscriber);
    }

    // 播客二级分类
    public void getCategoryPodcastSecond(Subscriber<ApiResult<List<PodcastCategoryTag>>> subscriber, long parentId) {
        // parentId picks the first-level category whose second-level categories are listed.
        toSubscribe(service.getCategoryPodcastSecond(parentId), subscriber);
    }

    // 分类播客列表
    public void getCategoryPodcast(Subscriber<ApiResult<PodcastCategoryList>> subscriber, int limit, int offset, int categoryType, long categoryId) {
        // Parameters go to the service in declaration order: limit, offset, categoryType,
        // categoryId.
        toSubscribe(service.getCategoryPodcast(limit, offset, categoryType, categoryId), subscriber);
    }

    // 分类推荐播客列表
    public void getCategoryRecommendPodcast(Subscriber<ApiResult<PodcastCategoryList>> subscriber, int limit, int offset, int categoryType, long categoryId, String filterIds) {
        // filterIds is one String passed through unchanged after the same four paging and category
        // arguments as getCategoryPodcast.
        toSubscribe(service.getCategoryRecommendPodcast(limit, offset, categoryType, categoryId, filterIds), subscriber);
    }

    // 分类下的单集列表
    public void getCategoryVoice(Subscriber<ApiResult<VoiceCategoryList>> subscriber, int limit, int categoryType, int categoryId, String filterIds) {
        // Takes categoryId as an int and no offset, while the podcast category methods take a long
        // id and an offset.
        toSubscribe(service.getCategoryVoice(limit, categoryType, categoryId, filterIds), subscriber);
    }

    public void subscribePodcast(Subscriber<ApiResult<Boolean>> subscriber, long radioId) {
        // Subscribe and unsubscribe both take the podcast id as a long radioId and report back
        // through an ApiResult<Boolean>.
        toSubscribe(service.subscribePodcast(radioId), subscriber);
    }

    public void unsubscribePodcast(Subscriber<ApiResult<Boolean>> subscriber, long radioId) {
        toSubscribe(service.unsubscribePodcast(radioId), subscriber);
    }

    public void getRecentlyPlayedVoice(Subscriber<ApiResult<RecentlyPlayedVoice>> subscriber) {
        // Takes no paging argument, unlike the voice book and podcast variants below, which each
        // take a limit.
        toSubscribe(service.getRecentlyPlayedVoice(), subscriber);
    }

    public void getRecentlyPlayedVoiceBook(Subscriber<ApiResult<VoiceListVO>> subscriber, int limit) {
        toSubscribe(service.getRecentlyPlayedVoiceBook(limit), subscriber);
    }

    public void getRecentlyPlayedPodcast(Subscriber<ApiResult<SearchPodcastResult>> subscriber, int limit) {
        toSubscribe(service.getRecentlyPlayedPodcast(limit), subscriber);
    }
}
