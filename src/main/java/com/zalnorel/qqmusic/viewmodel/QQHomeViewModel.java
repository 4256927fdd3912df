/*
 * Loads the home screen's sections through QQDeviceApi and exposes each one through its own
 * MutableLiveData getter. These sections are the homepage recommendation, personal songs, a folder
 * card, new albums, new songs and a folder's songs. Each loader enqueues one Retrofit call and, in
 * its callback, either posts the data or posts a fallback. Several loaders convert SDK models into
 * Card objects, wrapped in a Shelf with a fixed title, so the UI can render the sections
 * uniformly. Because each loader owns a separate LiveData, calls are independent. Repeated calls
 * to the same loader overwrite its value, and observers see whichever response posts last.
 */
package com.zalnorel.qqmusic.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalnorel.qqmusic.util.QQNormalUtils;
import com.zalnorel.qqmusicapi.connect.bean.OpenApiResponse;
import com.zalnorel.qqmusicapi.connect.device.QQDeviceApi;
import com.tencent.qqmusic.openapisdk.model.Album;
import com.tencent.qqmusic.openapisdk.model.Card;
import com.tencent.qqmusic.openapisdk.model.Folder;
import com.tencent.qqmusic.openapisdk.model.HomepageRecommendation;
import com.tencent.qqmusic.openapisdk.model.RankGroup;
import com.tencent.qqmusic.openapisdk.model.Shelf;
import com.tencent.qqmusic.openapisdk.model.SongInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QQHomeViewModel extends ViewModel {

    private MutableLiveData<HomepageRecommendation> mHomeRecommend = new MutableLiveData<>();
    private MutableLiveData<List<SongInfo>> myouLikeSongList = new MutableLiveData<>();
    private MutableLiveData<List<SongInfo>> mDailySongList = new MutableLiveData<>();
    private MutableLiveData<List<Folder>> mAiFolderList = new MutableLiveData<>();
    private MutableLiveData<Card> mAiCard = new MutableLiveData<>();
    private MutableLiveData<List<RankGroup>> mRankGroup = new MutableLiveData<>();
    private MutableLiveData<Shelf> mNewAlbum = new MutableLiveData<>();
    private MutableLiveData<Shelf> mNewSong = new MutableLiveData<>();

    private MutableLiveData<List<Card>> mUserSongs = new MutableLiveData<>();

    public MutableLiveData<HomepageRecommendation> getHomeRecommendResult(){
        return mHomeRecommend;
    }

    public MutableLiveData<List<SongInfo>> getRecommendDailySongResult(){
        return mDailySongList;
    }

    public MutableLiveData<List<SongInfo>> getRecommendPersonalSongResult(){
        return myouLikeSongList;
    }

    public MutableLiveData<List<Folder>> getAIFolderListResult(){
        return mAiFolderList;
    }


    public MutableLiveData<List<RankGroup>> getRankGroupResult(){
        return mRankGroup;
    }

    public MutableLiveData<Shelf> getNewAlbumListResult(){
        return mNewAlbum;
    }

    public MutableLiveData<Shelf> getNewSongListResult(){
        return mNewSong;
    }

    public MutableLiveData<List<Card>> getUserSongs(){
        return mUserSongs;
    }

    public MutableLiveData<Card> getAiCard(){
        return mAiCard;
    }

    /**
     * Requests the homepage recommendation for the two fixed ids in the list. It posts the
     * HomepageRecommendation on success and null when the body or data is missing or the request
     * fails.
     */
    public void getHomeRecommend(Context context){
        QQDeviceApi qqDeviceApi = QQDeviceApi.getInstance(context);
        List<Long> longs = Arrays.asList(200L,500L);
        qqDeviceApi.getQQMusicHomepageRecommend(longs).enqueue(new Callback<OpenApiResponse<HomepageRecommendation>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<HomepageRecommendation>> call, Response<OpenApiResponse<HomepageRecommendation>> response) {
                OpenApiResponse<HomepageRecommendation> body = response.body();
                if (body != null && body.getData() != null){
                    mHomeRecommend.postValue(body.getData());
                }else {
                    mHomeRecommend.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<HomepageRecommendation>> call, Throwable t) {
                mHomeRecommend.postValue(null);
            }
        });

    }

    public void getRecommendDailySong(){

    }

    /**
     * Requests personal song recommendations with argument 0. Unlike most loaders here, every
     * failure posts an empty list rather than null, so observers of this LiveData never receive
     * null from this method.
     */
    public void getRecommendPersonalSong(Context context){
        QQDeviceApi qqDeviceApi = QQDeviceApi.getInstance(context);
        qqDeviceApi.getQQMusicPersonalRecommendSong(0).enqueue(new Callback<OpenApiResponse<List<SongInfo>>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<List<SongInfo>>> call, Response<OpenApiResponse<List<SongInfo>>> response) {
                OpenApiResponse<List<SongInfo>> body = response.body();
                if (body != null && body.getData() != null){
                    myouLikeSongList.postValue(body.getData());
                }else {
                    myouLikeSongList.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<List<SongInfo>>> call, Throwable t) {
                myouLikeSongList.postValue(new ArrayList<>());
            }
        });
    }

    /**
     * Walks the returned folders and wraps only the first one whose name equals the fixed name in
     * a Card posted to mAiCard. No such folder, a missing body or a failed request posts null.
     */
    public void getAIFolderList(Context context){
        QQDeviceApi qqDeviceApi = QQDeviceApi.getInstance(context);
        // The fixed arguments 0 and 5 go straight to the API, so only the folders returned for
        // them are searched for the name match.
        qqDeviceApi.getQQMusicAllTypeAiSongList(0,5).enqueue(new Callback<OpenApiResponse<List<Folder>>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<List<Folder>>> call, Response<OpenApiResponse<List<Folder>>> response) {
                OpenApiResponse<List<Folder>> body = response.body();
                if (body != null && body.getData() != null){

                    List<Folder> list = body.getData();
                    // Stays null unless a folder matches. An empty or unmatched list therefore
                    // posts null just like a failed request.
                    Card aiCard = null;
                    for (Folder folder : list){
                        // TextUtils.equals is null-safe, so a folder with a null name is simply
                        // skipped instead of throwing.
                        if (TextUtils.equals(folder.getName(),"百万收藏")){
                            Card card = new Card(0L,folder.getPicUrl(), folder.getId(),
                                    "-100",
                                    "",
                                    folder.getName(),
                                    34,
                                    0L, null);
                            aiCard = card;
                            break;
                        }
                    }
                    mAiCard.postValue(aiCard);
                }else {
                    mAiCard.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<List<Folder>>> call, Throwable t) {
                mAiCard.postValue(null);
            }
        });
    }

    /**
     * The parameters arrive as (areaId, site, num, sort), but the API receives them as (areaId,
     * sort, site, num). Keep that order when changing either signature.
     */
    public void getNewAlbumByArea(Context context,int areaId, int site, int num, int sort){
        QQDeviceApi qqDeviceApi = QQDeviceApi.getInstance(context);
        qqDeviceApi.getQQMusicNewAlbum(areaId,sort,site,num).enqueue(new Callback<OpenApiResponse<List<Album>>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<List<Album>>> call, Response<OpenApiResponse<List<Album>>> response) {
                OpenApiResponse<List<Album>> body = response.body();
                // A null body or null data, an empty album list and a request failure all post
                // null, so a Shelf is only posted when at least one album exists.
                if (body != null && body.getData() != null){
                    List<Album> data = body.getData();
                    if (data != null && !data.isEmpty()){
                        List<Card> listData = new ArrayList<>();
                        for (Album album : data){
                            // Each album becomes a Card holding its picture, id, mid (null is
                            // replaced by ""), a subtitle and its name. The subtitle joins the
                            // singer names and the publish time with "&&", for example
                            // "A&&<publicTime>", which consumers must split on "&&" to recover
                            // both parts.
                            Card card = new Card(0L,
                                    QQNormalUtils.getAlbumPic(album),
                                    album.getId(),
                                    album.getMid() == null ? "" : album.getMid(),
                                    QQNormalUtils.getSingerName(album.getSingerList()) + "&&" +album.getPublicTime(),
                                    album.getName(),
                                    30,
                                    0L,null);
                            listData.add(card);
                        }
                        Shelf shelf = new Shelf(listData, "新碟首发");
                        mNewAlbum.postValue(shelf);
                    }else {
                        mNewAlbum.postValue(null);
                    }
                }else {
                    mNewAlbum.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<List<Album>>> call, Throwable t) {
                mNewAlbum.postValue(null);
            }
        });
    }

    /**
     * Requests new songs for the given area and posts them as a titled Shelf of Cards that carry
     * the SongInfo itself and leave the text fields empty.
     */
    public void getRecommendNewSong(Context context, int area){
        QQDeviceApi qqDeviceApi = QQDeviceApi.getInstance(context);
        qqDeviceApi.getQQMusicNewSongRecommend(area).enqueue(new Callback<OpenApiResponse<List<SongInfo>>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<List<SongInfo>>> call, Response<OpenApiResponse<List<SongInfo>>> response) {
                OpenApiResponse<List<SongInfo>> body = response.body();
                if (body != null && body.getData() != null){
                    List<SongInfo> data = body.getData();
                    if (data != null && !data.isEmpty()){
                        // Caps the shelf at 20 entries: 35 returned songs give 20 cards, 7 give 7.
                        // Songs past the cap are dropped, not paged.
                        int size = Math.min(data.size(),20);
                        List<Card> listData = new ArrayList<>();
                        for (int j = 0; j < size;j++){
                            SongInfo songInfo = data.get(j);
                            Card card = new Card(0L,
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    25,
                                    0L, songInfo);
                            listData.add(card);
                        }
                        Shelf shelf = new Shelf(listData, "新歌首发");
                        mNewSong.postValue(shelf);
                    }else {
                        mNewSong.postValue(null);
                    }
                }else {
                    mNewSong.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<List<SongInfo>>> call, Throwable t) {
                mNewSong.postValue(null);
            }
        });
    }

    /**
     * Fetches one page of songs of the folder with the given id and posts them as Cards. Each Card
     * carries that folder id and the SongInfo. An empty page, missing data or a failed request
     * posts null, so null also marks the end of the results.
     */
    public void getUserRecommendSongList(Context context, String id, int page,int size){
        QQDeviceApi qqDeviceApi = QQDeviceApi.getInstance(context);
        qqDeviceApi.getQQMusicSongOfFolder(id,page,size).enqueue(new Callback<OpenApiResponse<List<SongInfo>>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<List<SongInfo>>> call, Response<OpenApiResponse<List<SongInfo>>> response) {
                OpenApiResponse<List<SongInfo>> body = response.body();
                if (body != null && body.getData() != null){
                    List<SongInfo> list = body.getData();
                    if (list != null && !list.isEmpty()){
                        List<Card> cardList = new ArrayList<>();
                        for (SongInfo info : list){
                           Card card = new Card(0L,
                                        "",
                                        id,
                                        "",
                                        "",
                                        "",
                                        40,
                                        0L, info);
                           cardList.add(card);
                        }
                        mUserSongs.postValue(cardList);
                    }else {
                        mUserSongs.postValue(null);
                    }
                }else {
                    mUserSongs.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<List<SongInfo>>> call, Throwable t) {
                mUserSongs.postValue(null);
            }
        });
    }


    public void getRankGroup(){

    }
}
