/*
 * Wraps QQDeviceApi list queries for songs, albums, singers, folders and lyrics and publishes each
 * result through LiveData. Every request method enqueues an asynchronous Retrofit call. Its
 * callback posts either the payload or a fallback into one of five list holders that are shared by
 * element type; the fallback is an empty list or null, depending on the method. The many result
 * getters hand out those same five holders, so an observer registered through one getter also
 * receives lists produced by any other request of that element type. The Context each request
 * takes is used only to reach the QQDeviceApi instance, and some requests also post a pass-back or
 * count string for paging.
 */
package com.zalnorel.qqmusic.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalnorel.mylibrary.utils.JsonUtils;
import com.zalnorel.qqmusicapi.connect.bean.OpenApiResponse;
import com.zalnorel.qqmusicapi.connect.device.QQDeviceApi;
import com.tencent.qqmusic.openapisdk.model.Album;
import com.tencent.qqmusic.openapisdk.model.AlbumSongData;
import com.tencent.qqmusic.openapisdk.model.AreaShelf;
import com.tencent.qqmusic.openapisdk.model.AreaShelfItem;
import com.tencent.qqmusic.openapisdk.model.BuyResult;
import com.tencent.qqmusic.openapisdk.model.Folder;
import com.tencent.qqmusic.openapisdk.model.LyricInfo;
import com.tencent.qqmusic.openapisdk.model.SearchResult;
import com.tencent.qqmusic.openapisdk.model.Singer;
import com.tencent.qqmusic.openapisdk.model.SongInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * 其他获取列表数据
 *
 */
public class QQListViewModel extends ViewModel {
    /**
     * Single holder for album lists. Every album request below posts here, so the latest completed
     * album request of any kind decides what album observers see.
     */
    private MutableLiveData<List<Album>> mAlbumList = new MutableLiveData<>();
    /**
     * Shared song-list holder used alike by artist, liked-folder, folder, recent, rank, shelf,
     * search, recommendation, album, purchase and collected long-audio requests.
     */
    private MutableLiveData<List<SongInfo>> mSongList = new MutableLiveData<>();
    /**
     * Singer lists from collected singers, filtered hot singers and search all share this holder.
     */
    private MutableLiveData<List<Singer>> mSingerList = new MutableLiveData<>();
    /**
     * Folder lists from collected, personal, recent, category, shelf, search and AI requests all
     * land in this one holder.
     */
    private MutableLiveData<List<Folder>> mFolderList = new MutableLiveData<>();
    /**
     * Only search writes lyric results here.
     */
    private MutableLiveData<List<LyricInfo>> mLyricList = new MutableLiveData<>();

    /**
     * Paging text whose meaning depends on the last writer: getCollectSongList posts the server
     * pass-back cursor here, while getArtistAlbumList posts its total count here as decimal text.
     */
    private MutableLiveData<String> mPassBack = new MutableLiveData<>();
    /**
     * Total count text posted only by getCollectSongList when a body arrives; every other request
     * leaves it untouched.
     */
    private MutableLiveData<String> mCount = new MutableLiveData<>();

    /**
     * Each getter below returns one of the shared holders rather than a holder of its own. For
     * example, getArtistAlbumListResult and getSearchAlbumListResult return the same object, so a
     * search that finishes after an artist query replaces the artist albums for observers of both.
     */
    public MutableLiveData<List<Album>> getArtistAlbumListResult() {
        return mAlbumList;
    }

    public MutableLiveData<List<SongInfo>> getArtistSongListResult() {
        return mSongList;
    }

    /**
     * Same instance as getArtistSongListResult; the names differ but the returned object is
     * identical.
     */
    public MutableLiveData<List<SongInfo>> getCollectSongListResult() {
        return mSongList;
    }

    public MutableLiveData<List<Album>> getCollectAlbumListResult() {
        return mAlbumList;
    }

    /**
     * Same singer holder that getFilterSingerListResult and getSearchSingerListResult return.
     */
    public MutableLiveData<List<Singer>> getCollectSingerListResult() {
        return mSingerList;
    }

    /**
     * Same folder holder that every other folder getter returns, including the search and area
     * ones.
     */
    public MutableLiveData<List<Folder>> getCollectFolderListResult() {
        return mFolderList;
    }

    public MutableLiveData<List<Folder>> getUserFolderListResult() {
        return mFolderList;
    }

    public MutableLiveData<List<SongInfo>> getFolderSongListResult() {
        return mSongList;
    }


    /**
     * The value is a cursor after getCollectSongList but a total count after getArtistAlbumList,
     * so a caller must know which of the two ran last before parsing it.
     */
    public MutableLiveData<String> getPassBackResult() {
        return mPassBack;
    }

    public MutableLiveData<List<SongInfo>> getRecentSongListResult() {
        return mSongList;
    }

    public MutableLiveData<List<Album>> getRecentAlbumListResult() {
        return mAlbumList;
    }

    public MutableLiveData<List<Album>> getRecentLongAudioListResult() {
        return mAlbumList;
    }

    public MutableLiveData<List<Folder>> getRecentFolderListResult() {
        return mFolderList;
    }

    public MutableLiveData<List<Folder>> getCategoryFolderListResult() {
        return mFolderList;
    }

    public MutableLiveData<List<Singer>> getFilterSingerListResult() {
        return mSingerList;
    }

    public MutableLiveData<List<SongInfo>> getRankSongListResult() {
        return mSongList;
    }

    public MutableLiveData<List<SongInfo>> getAreaSongListResult() {
        return mSongList;
    }

    public MutableLiveData<List<Album>> getAreaAlbumListResult() {
        return mAlbumList;
    }

    public MutableLiveData<List<Folder>> getAreaFolderListResult() {
        return mFolderList;
    }

    public MutableLiveData<List<SongInfo>> getSearchSongListResult() {
        return mSongList;
    }

    public MutableLiveData<List<Album>> getSearchAlbumListResult() {
        return mAlbumList;
    }

    public MutableLiveData<List<Folder>> getSearchFolderListResult() {
        return mFolderList;
    }

    public MutableLiveData<List<Singer>> getSearchSingerListResult() {
        return mSingerList;
    }
    /**
     * The only getter backed by the lyric holder, which search alone fills.
     */
    public MutableLiveData<List<LyricInfo>> getSearchLyricListResult() {
        return mLyricList;
    }

    public MutableLiveData<List<SongInfo>> getRecommendDailySongResult() {
        return mSongList;
    }

    public MutableLiveData<List<SongInfo>> getRecommendPersonalSongResult() {
        return mSongList;
    }

    public MutableLiveData<List<SongInfo>> getRecommendNewSongResult() {
        return mSongList;
    }

    public MutableLiveData<List<Folder>> getAIFolderListResult() {
        return mFolderList;
    }
    public MutableLiveData<List<Album>> getLongAudioAlbumListResult() {
        return mAlbumList;
    }
    public MutableLiveData<List<Album>> getNewAlbumListResult() {
        return mAlbumList;
    }

    /**
     * Album tracks share the song holder with every other song request, so an unrelated song query
     * can overwrite them.
     */
    public MutableLiveData<List<SongInfo>> getAlbumSongListResult() {
            return mSongList;
    }

    public MutableLiveData<List<SongInfo>> getCollectedLongAudioSongListResult() {
        return mSongList;
    }

    public MutableLiveData<List<Album>> getAlbumListOfRankLongAudioByCategoryResult() {
        return mAlbumList;
    }
    public  MutableLiveData<List<SongInfo>> getBuyRecordSongListResult() {
        return mSongList;
    }

    public MutableLiveData<List<Album>> getBuyRecordAlbumListResult() {
        return mAlbumList;
    }

    /**
     * Filled only by getCollectSongList on a non-null body.
     */
    public MutableLiveData<String> getCountResult() {
        return mCount;
    }

    /**
     * Converts the numeric singer id to text for the API and passes mid, page, size and order
     * through unchanged. Missing data yields an empty album list. The total count goes to the
     * pass-back holder whenever a body exists, even without data.
     */
    public void getArtistAlbumList(Context mContext, int singerId, String singerMid, int page, int size, int order) {
        // enqueue runs the request off the calling thread and returns at once. Results arrive
        // later through postValue, which may be called from any thread and can merge rapid posts
        // so that only the last value reaches observers.
        QQDeviceApi.getInstance(mContext).getQQMusicAlbumOfSinger(String.valueOf(singerId), singerMid, page, size, order).enqueue(new Callback<OpenApiResponse<List<Album>>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<List<Album>>> call, Response<OpenApiResponse<List<Album>>> response) {
                // Retrofit returns a null body for unsuccessful HTTP codes, so server errors take
                // the else branch just like a body without data.
                OpenApiResponse<List<Album>> mData = response.body();
                if (mData != null && mData.getData() != null) {
                    mAlbumList.postValue(mData.getData());
                } else {
                    mAlbumList.postValue(new ArrayList<>());
                }
                if (mData != null) {
                    // Concatenating with an empty string turns the count into text, e.g. a total
                    // of 42 becomes "42".
                    mPassBack.postValue("" + mData.getTotalCount());
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<List<Album>>> call, Throwable t) {
                // On failure only the album list is reset; the pass-back holder keeps whatever was
                // posted last.
                mAlbumList.postValue(new ArrayList<>());
            }
        });
    }

    /**
     * Song counterpart of getArtistAlbumList with the same id conversion, but it never touches the
     * pass-back holder. Missing data and failures both publish an empty list.
     */
    public void getArtistSongList(Context mContext, int singerId, String singerMid, int page, int size, int order) {
        QQDeviceApi.getInstance(mContext).getQQMusicSongOfSinger(String.valueOf(singerId), singerMid, page, size, order).enqueue(new Callback<OpenApiResponse<List<SongInfo>>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<List<SongInfo>>> call, Response<OpenApiResponse<List<SongInfo>>> response) {
                OpenApiResponse<List<SongInfo>> mData = response.body();
                if (mData != null && mData.getData() != null) {
                    mSongList.postValue(mData.getData());
                } else {
                    mSongList.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<List<SongInfo>>> call, Throwable t) {
                mSongList.postValue(new ArrayList<>());
            }
        });

    }

    /**
     * Pages through the liked-songs folder by cursor: pass the value last seen on
     * getPassBackResult to continue, with size items per page. When a body arrives, its cursor,
     * its data (possibly null) and its count are published without further checks.
     */
    public void getCollectSongList(Context mContext, String passBack, int size) {
        QQDeviceApi.getInstance(mContext).getQMusicSongOfMyLikeFolder(passBack, size).enqueue(new Callback<OpenApiResponse<List<SongInfo>>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<List<SongInfo>>> call, Response<OpenApiResponse<List<SongInfo>>> response) {
                OpenApiResponse<List<SongInfo>> mData = response.body();
                if (mData != null) {
                    mPassBack.postValue(mData.getPassBack());
                    mSongList.postValue(mData.getData());
                    mCount.postValue("" + mData.getTotalCount());
                } else {
                    // An empty cursor together with an empty list signals that no page was
                    // received; the count holder keeps its previous value here and on failure.
                    mPassBack.postValue("");
                    mSongList.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<List<SongInfo>>> call, Throwable t) {
                mPassBack.postValue("");
                mSongList.postValue(new ArrayList<>());
            }
        });
    }

    /**
     * Takes from, size, order, but the API call receives order first, then from and size. Missing
     * data and failures post null rather than an empty list, so album observers must handle null.
     */
    public void getCollectAlbumList(Context mContext, int from, int size, int order) {
        QQDeviceApi.getInstance(mContext).getQQMusicCollectedAlbum(order, from, size).enqueue(new Callback<OpenApiResponse<List<Album>>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<List<Album>>> call, Response<OpenApiResponse<List<Album>>> response) {
                OpenApiResponse<List<Album>> mData = response.body();
                if (mData != null && mData.getData() != null) {
                    mAlbumList.postValue(mData.getData());
                } else {
                    mAlbumList.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<List<Album>>> call, Throwable t) {
                mAlbumList.postValue(null);
            }
        });
    }

    /**
     * Offset-based page of followed singers; missing data or failure posts an empty list.
     */
    public void getCollectSingerList(Context mContext, int from, int size) {
        QQDeviceApi.getInstance(mContext).getQQMusicCollectedSinger(from, size).enqueue(new Callback<OpenApiResponse<List<Singer>>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<List<Singer>>> call, Response<OpenApiResponse<List<Singer>>> response) {
                OpenApiResponse<List<Singer>> mData = response.body();
                if (mData != null && mData.getData() != null) {
                    mSingerList.postValue(mData.getData());
                } else {
                    mSingerList.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<List<Singer>>> call, Throwable t) {
                mSingerList.postValue(new ArrayList<>());
            }
        });
    }

    /**
     * Same shape as getCollectSingerList but for folders; an empty list, not null, stands for no
     * result.
     */
    public void getCollectFolderList(Context mContext, int from, int size) {
        QQDeviceApi.getInstance(mContext).getQQMusicCollectedFolder(from, size).enqueue(new Callback<OpenApiResponse<List<Folder>>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<List<Folder>>> call, Response<OpenApiResponse<List<Folder>>> response) {
                OpenApiResponse<List<Folder>> mData = response.body();
                if (mData != null && mData.getData() != null) {
                    mFolderList.postValue(mData.getData());
                } else {
                    mFolderList.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<List<Folder>>> call, Throwable t) {
                mFolderList.postValue(new ArrayList<>());
            }
        });
    }
    /**
     * The user's own folders. Unlike getCollectFolderList, both missing data and a failure post
     * null into the shared folder holder.
     */
    public void getUserFolderList(Context mContext, int from, int size) {
        QQDeviceApi.getInstance(mContext).getQQMusicPersonalFolder(from, size).enqueue(new Callback<OpenApiResponse<List<Folder>>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<List<Folder>>> call, Response<OpenApiResponse<List<Folder>>> response) {
                OpenApiResponse<List<Folder>> mData = response.body();
                if (mData != null && mData.getData() != null) {
                    mFolderList.postValue(mData.getData());
                } else {
                    mFolderList.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<List<Folder>>> call, Throwable t) {
                mFolderList.postValue(null);
            }
        });
    }
    /**
     * Fetches songs of one folder by id with a sort mode and page size but no offset argument;
     * missing data or failure posts an empty list.
     */
    public void getFolderSongList(Context mContext, String folderId, int sort, int size) {
        QQDeviceApi.getInstance(mContext).getQQMusicSongOfFolder(folderId, sort, size).enqueue(new Callback<OpenApiResponse<List<SongInfo>>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<List<SongInfo>>> call, Response<OpenApiResponse<List<SongInfo>>> response) {
                OpenApiResponse<List<SongInfo>> mData = response.body();
                if (mData != null && mData.getData() != null) {
                    mSongList.postValue(mData.getData());
                } else {
                    mSongList.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<List<SongInfo>>> call, Throwable t) {
                mSongList.postValue(new ArrayList<>());
            }
        });
    }

    /**
     * The long offset is sent as its decimal string, e.g. from = 1000 goes out as "1000". Missing
     * data and failures post null.
     */
    public void getUserRecentTrackList(Context mContext, long from, int size, int order) {
        QQDeviceApi.getInstance(mContext).getQQMusicRecentPlaySong(String.valueOf(from), size, order).enqueue(new Callback<OpenApiResponse<List<SongInfo>>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<List<SongInfo>>> call, Response<OpenApiResponse<List<SongInfo>>> response) {
                OpenApiResponse<List<SongInfo>> mData = response.body();
                if (mData != null && mData.getData() != null) {
                    mSongList.postValue(mData.getData());
                } else {
                    mSongList.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<List<SongInfo>>> call, Throwable t) {
                mSongList.postValue(null);
            }
        });
    }

    /**
     * Album variant of the recent-play query, with the same string offset; it posts null on
     * missing data or failure.
     */
    public void getUserRecentAlbumList(Context mContext, long from, int size, int order) {
        QQDeviceApi.getInstance(mContext).getQQMusicRecentPlayAlbum(String.valueOf(from), size, order).enqueue(new Callback<OpenApiResponse<List<Album>>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<List<Album>>> call, Response<OpenApiResponse<List<Album>>> response) {
                OpenApiResponse<List<Album>> mData = response.body();
                if (mData != null && mData.getData() != null) {
                    mAlbumList.postValue(mData.getData());
                } else {
                    mAlbumList.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<List<Album>>> call, Throwable t) {
                mAlbumList.postValue(null);
            }
        });
    }

    /**
     * Folder variant of the recent-play query; null stands for no result here too.
     */
    public void getUserRecentFolderList(Context mContext, long from, int size, int order) {
        QQDeviceApi.getInstance(mContext).getQQMusicRecentPlayFolder(String.valueOf(from), size, order).enqueue(new Callback<OpenApiResponse<List<Folder>>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<List<Folder>>> call, Response<OpenApiResponse<List<Folder>>> response) {
                OpenApiResponse<List<Folder>> mData = response.body();
                if (mData != null && mData.getData() != null) {
                    mFolderList.postValue(mData.getData());
                } else {
                    mFolderList.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<List<Folder>>> call, Throwable t) {
                mFolderList.postValue(null);
            }
        });
    }
    /**
     * Takes no paging arguments and posts long-audio albums into the shared album holder, or null
     * when nothing usable arrives.
     */
    public void getUserRecentLongAudioList(Context mContext) {
        QQDeviceApi.getInstance(mContext).getQQMusicRecentPlayLongAudio().enqueue(new Callback<OpenApiResponse<List<Album>>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<List<Album>>> call, Response<OpenApiResponse<List<Album>>> response) {
                OpenApiResponse<List<Album>> mData = response.body();
                if (mData != null && mData.getData() != null) {
                    mAlbumList.postValue(mData.getData());
                } else {
                    mAlbumList.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<List<Album>>> call, Throwable t) {
                mAlbumList.postValue(null);
            }
        });
    }
    /**
     * Pages the folders of one category by offset; an empty list stands for missing data or
     * failure.
     */
    public void getCategoryFolderList(Context mContext, int categoryId, int from, int size) {
        QQDeviceApi.getInstance(mContext).getQQMusicFolderListByCategory(categoryId, from, size).enqueue(new Callback<OpenApiResponse<List<Folder>>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<List<Folder>>> call, Response<OpenApiResponse<List<Folder>>> response) {
                OpenApiResponse<List<Folder>> mData = response.body();
                if (mData != null && mData.getData() != null) {
                    mFolderList.postValue(mData.getData());
                } else {
                    mFolderList.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<List<Folder>>> call, Throwable t) {
                mFolderList.postValue(new ArrayList<>());
            }
        });
    }

    /**
     * Expects list to hold at least four entries. The first three must parse as integers and the
     * fourth is passed as text, with the constant 1 inserted before the two index values. For
     * example, ["0", "1", "2", "x"] with indexNow 3 sends 0, 1, 2, "x", 1, 3 and indexTotal. A
     * shorter list or a non-numeric entry throws here, before any request is queued.
     */
    public void getFilterSingerList(Context mContext, List<String> list, int indexNow, int indexTotal) {
        QQDeviceApi.getInstance(mContext).getQQMusicHotSingerList(Integer.parseInt(list.get(0)), Integer.parseInt(list.get(1)), Integer.parseInt(list.get(2)), list.get(3), 1, indexNow, indexTotal).enqueue(new Callback<OpenApiResponse<List<Singer>>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<List<Singer>>> call, Response<OpenApiResponse<List<Singer>>> response) {
                OpenApiResponse<List<Singer>> mData = response.body();
                if (mData != null && mData.getData() != null) {
                    mSingerList.postValue(mData.getData());
                } else {
                    mSingerList.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<List<Singer>>> call, Throwable t) {
                mSingerList.postValue(new ArrayList<>());
            }
        });
    }

    /**
     * Pages the songs of one chart by topId and offset; null on missing data or failure.
     */
    public void getRankSongs(Context mContext, int topId, int from, int size) {
        QQDeviceApi.getInstance(mContext).getQQMusicRankSongList(topId, from, size).enqueue(new Callback<OpenApiResponse<List<SongInfo>>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<List<SongInfo>>> call, Response<OpenApiResponse<List<SongInfo>>> response) {
                OpenApiResponse<List<SongInfo>> mData = response.body();
                if (mData != null && mData.getData() != null) {
                    mSongList.postValue(mData.getData());
                } else {
                    mSongList.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<List<SongInfo>>> call, Throwable t) {
                mSongList.postValue(null);
            }
        });
    }


    /**
     * Fetches one shelf of an area page and sorts its items into the song, album or folder holder
     * by kind. The API receives page before contentId, the reverse of this method's parameter
     * order. An empty shelf, missing data or a failure posts null to all three holders, so
     * whichever one is observed learns that nothing arrived.
     */
    public void getAreaShelfContent(Context mContext, int shelf, int area, String contentId, int page) {
        QQDeviceApi.getInstance(mContext).getQQMusicShelfContent(shelf, area, page, contentId).enqueue(new Callback<OpenApiResponse<AreaShelf>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<AreaShelf>> call, Response<OpenApiResponse<AreaShelf>> response) {
                OpenApiResponse<AreaShelf> mData = response.body();
                if (mData != null && mData.getData() != null) {
                    AreaShelf mShelf = mData.getData();
                    if (!mShelf.getShelfItems().isEmpty()) {
                        List<AreaShelfItem> itemList = mShelf.getShelfItems();
                        // The first item decides which kind of list the shelf holds
                        boolean isSong = false, isAlbum = false, isFolder = false;
                        // Only the first item is inspected. Example: items [song A, album B, song
                        // C] make isSong true, so [A, C] is posted and album B is dropped.
                        AreaShelfItem mItem = itemList.get(0);
                        isSong = mItem.getSongInfo() != null;
                        isAlbum = mItem.getAlbum() != null;
                        isFolder = mItem.getFolder() != null;

                        // Songs win over albums and albums over folders when the first item
                        // carries more than one kind. If it carries none of the three, no holder
                        // is updated at all.
                        if (isSong) {
                            List<SongInfo> mSongList1 = new ArrayList<>();
                            // Items of other kinds are skipped rather than failing, so the posted
                            // list may be shorter than the shelf.
                            for (AreaShelfItem item : mShelf.getShelfItems()) {
                                if (item.getSongInfo() != null) {
                                    mSongList1.add(item.getSongInfo());
                                }
                            }
                            mSongList.postValue(mSongList1);
                        } else if (isAlbum) {
                            List<Album> mAlbumList1 = new ArrayList<>();
                            for (AreaShelfItem item : mShelf.getShelfItems()) {
                                if (item.getAlbum() != null) {
                                    mAlbumList1.add(item.getAlbum());
                                }
                            }
                            mAlbumList.postValue(mAlbumList1);
                        } else if (isFolder) {
                            List<Folder> mFolderList1 = new ArrayList<>();
                            for (AreaShelfItem item : mShelf.getShelfItems()) {
                                if (item.getFolder() != null) {
                                    mFolderList1.add(item.getFolder());
                                }
                            }
                            mFolderList.postValue(mFolderList1);
                        }

                    } else {
                        // An empty shelf clears all three holders because the kind of the page
                        // cannot be determined from it.
                        mSongList.postValue(null);
                        mAlbumList.postValue(null);
                        mFolderList.postValue(null);
                    }
                } else {
                    mSongList.postValue(null);
                    mAlbumList.postValue(null);
                    mFolderList.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<AreaShelf>> call, Throwable t) {
                mSongList.postValue(null);
                mAlbumList.postValue(null);
                mFolderList.postValue(null);
            }
        });
    }


    /**
     * One search can fill up to five holders at once, one per result type, each only when that
     * part of the result is non-null. Absent parts leave their holder's previous contents in
     * place, so an observer may still see lists from an earlier query.
     */
    public void search(Context mContext, String keyword, int order, int from, int size) {
        QQDeviceApi.getInstance(mContext).searchQQMusicByKeyword(keyword, order, from, size).enqueue(new Callback<OpenApiResponse<SearchResult>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<SearchResult>> call, Response<OpenApiResponse<SearchResult>> response) {
                OpenApiResponse<SearchResult> mData = response.body();
                if (mData != null && mData.getData() != null) {
                    SearchResult searchResult = mData.getData();
                    if (searchResult!=null) {
                        if (searchResult.getSongList()!=null){
                            mSongList.postValue(searchResult.getSongList());
                        }

                        if (searchResult.getAlbumList()!=null){
                            mAlbumList.postValue(searchResult.getAlbumList());
                        }
                        if (searchResult.getFolderList()!=null){
                            mFolderList.postValue(searchResult.getFolderList());
                        }

                        if (searchResult.getSingerList()!=null){
                            mSingerList.postValue(searchResult.getSingerList());
                        }
                        if (searchResult.getLyricInfoList()!=null){
                            mLyricList.postValue(searchResult.getLyricInfoList());
                        }
                    }
                }
            }

            // A failed search posts nothing, so every holder keeps its last value.
            @Override
            public void onFailure(Call<OpenApiResponse<SearchResult>> call, Throwable t) {
            }
        });
    }

    /**
     * Daily picks limited to size songs; null on missing data or failure.
     */
    public void getRecommendDailySong(Context mContext, int size) {
        QQDeviceApi.getInstance(mContext).getQQMusicDailyRecommendSong(size).enqueue(new Callback<OpenApiResponse<List<SongInfo>>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<List<SongInfo>>> call, Response<OpenApiResponse<List<SongInfo>>> response) {
                OpenApiResponse<List<SongInfo>> mData = response.body();
                if (mData != null && mData.getData() != null) {
                    mSongList.postValue(mData.getData());
                } else {
                    mSongList.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<List<SongInfo>>> call, Throwable t) {
                mSongList.postValue(null);
            }
        });
    }

    /**
     * Personalised recommendations, with the same null convention as the daily list.
     */
    public void getRecommendPersonalSong(Context mContext, int size) {
        QQDeviceApi.getInstance(mContext).getQQMusicPersonalRecommendSong(size).enqueue(new Callback<OpenApiResponse<List<SongInfo>>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<List<SongInfo>>> call, Response<OpenApiResponse<List<SongInfo>>> response) {
                OpenApiResponse<List<SongInfo>> mData = response.body();
                if (mData != null && mData.getData() != null) {

                    mSongList.postValue(mData.getData());
                } else {
                    mSongList.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<List<SongInfo>>> call, Throwable t) {
                mSongList.postValue(null);
            }
        });
    }

    /**
     * New-song recommendations, again null when nothing usable arrives.
     */
    public void getRecommendNewSong(Context mContext, int size) {
        QQDeviceApi.getInstance(mContext).getQQMusicNewSongRecommend(size).enqueue(new Callback<OpenApiResponse<List<SongInfo>>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<List<SongInfo>>> call, Response<OpenApiResponse<List<SongInfo>>> response) {
                OpenApiResponse<List<SongInfo>> mData = response.body();
                if (mData != null && mData.getData() != null) {
                    mSongList.postValue(mData.getData());
                } else {
                    mSongList.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<List<SongInfo>>> call, Throwable t) {
                mSongList.postValue(null);
            }
        });

    }

    /**
     * Pages AI-generated folders by offset; posts an empty list on missing data or failure.
     */
    public void getAIFolderList(Context mContext, int from, int size) {
        QQDeviceApi.getInstance(mContext).getQQMusicAllTypeAiSongList( from, size).enqueue(new Callback<OpenApiResponse<List<Folder>>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<List<Folder>>> call, Response<OpenApiResponse<List<Folder>>> response) {
                OpenApiResponse<List<Folder>> mData = response.body();
                if (mData != null && mData.getData() != null) {
                    mFolderList.postValue(mData.getData());
                } else {
                    mFolderList.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<List<Folder>>> call, Throwable t) {
                mFolderList.postValue(new ArrayList<>());
            }
        });
    }

    /**
     * Category and filter id lists are passed to the API unchanged, followed by size, from and
     * order in that order. Any non-null body is published even when its data is null.
     */
    public void getLongAudioAlbumList(Context mContext, List<Integer> categories,List<Integer> filterIds, int size, int from, int order) {
        QQDeviceApi.getInstance(mContext).getQQMusicAlbumListOfLongAudioByCategory(categories, filterIds, size, from, order).enqueue(new Callback<OpenApiResponse<List<Album>>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<List<Album>>> call, Response<OpenApiResponse<List<Album>>> response) {
                OpenApiResponse<List<Album>> mData = response.body();
                if (mData != null) {
                    mAlbumList.postValue(mData.getData());
                } else {
                    mAlbumList.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<List<Album>>> call, Throwable t) {
                mAlbumList.postValue(null);
            }
        });
    }


    /**
     * The API takes area, order, from, size, which differs from this method's order. Posts null on
     * missing data or failure.
     */
    public void getNewAlbumByArea(Context mContext, int area, int from, int size, int order) {
        QQDeviceApi.getInstance(mContext).getQQMusicNewAlbum(area, order, from, size).enqueue(new Callback<OpenApiResponse<List<Album>>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<List<Album>>> call, Response<OpenApiResponse<List<Album>>> response) {
                OpenApiResponse<List<Album>> mData = response.body();
                if (mData != null && mData.getData() != null) {
                    mAlbumList.postValue(mData.getData());
                } else {
                    mAlbumList.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<List<Album>>> call, Throwable t) {
                mAlbumList.postValue(null);
            }
        });

    }

    /**
     * Forwards every paging, quality and business-type argument unchanged and unwraps the song
     * list from the returned album data.
     */
    public void getAlbumSongList(Context mContext, String albumId, String albumMid,int from, int size, int order, int page, long qualityPresent, int bizType) {
        QQDeviceApi.getInstance(mContext).getQQMusicSongOfAlbum(albumId, albumMid,from, size, order, page, qualityPresent, bizType).enqueue(new Callback<OpenApiResponse<AlbumSongData>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<AlbumSongData>> call, Response<OpenApiResponse<AlbumSongData>> response) {
                OpenApiResponse<AlbumSongData> mData = response.body();
                // An empty song list takes the same branch as missing data and is replaced by a
                // new empty list.
                if (mData != null && mData.getData() != null && !mData.getData().getSongList().isEmpty()) {
                    mSongList.postValue(mData.getData().getSongList());
                } else {
                    mSongList.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<AlbumSongData>> call, Throwable t) {
                mSongList.postValue(new ArrayList<>());
            }
        });

    }


    /**
     * buyType selects both what is read from the result and which holder is written: 1 posts
     * albums, 2 posts songs, and any other value posts nothing at all, even on failure. index is
     * passed through unchanged.
     */
    public  void getBuyRecord(Context mContext,int buyType,int index){
        QQDeviceApi.getInstance(mContext).getQQMusicBuyRecord(buyType,index).enqueue(new Callback<OpenApiResponse<BuyResult>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<BuyResult>> call, Response<OpenApiResponse<BuyResult>> response) {
                OpenApiResponse<BuyResult> mData = response.body();
                if (mData != null && mData.getData() != null) {
                    BuyResult buyResult = mData.getData();
                    if (buyType == 1) {
                        // Published without a null check, so observers receive whatever the
                        // purchase result holds.
                        List<Album> albumList = buyResult.getAlbums();
                        mAlbumList.postValue(albumList);
                    } else if (buyType == 2) {
                        List<SongInfo> songInfoList = buyResult.getSongList();
                        mSongList.postValue(songInfoList);
                    }

                } else {
                    if (buyType == 1) {
                        mAlbumList.postValue(new ArrayList<>());
                    } else if (buyType == 2) {
                        mSongList.postValue(new ArrayList<>());
                    }
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<BuyResult>> call, Throwable t) {
                if (buyType == 1) {
                    mAlbumList.postValue(new ArrayList<>());
                } else if (buyType == 2) {
                    mSongList.postValue(new ArrayList<>());
                }
            }
        });
    }

    /**
     * Collected long-audio items arrive as songs and share the song holder; missing data or
     * failure posts an empty list.
     */
    public void getCollectedLongAudioSongList(Context mContext,int from, int size){
        QQDeviceApi.getInstance(mContext).getQQMusicCollectedLongAudioSongList(from, size).enqueue(new Callback<OpenApiResponse<List<SongInfo>>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<List<SongInfo>>> call, Response<OpenApiResponse<List<SongInfo>>> response) {
                OpenApiResponse<List<SongInfo>> mData = response.body();
                if (mData != null && mData.getData() != null) {
                    List<SongInfo> result = mData.getData();
                    if (result != null) {
                        mSongList.postValue(result);
                    }
                } else {
                    mSongList.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<List<SongInfo>>> call, Throwable t) {
                mSongList.postValue(new ArrayList<>());
            }
        });
    }

    public void getAlbumListOfRankLongAudioByCategory(Context mContext,List<Integer> categories){
        // Categories are serialised with JsonUtils.toJson into a single string parameter before
        // the call. Missing data or failure posts an empty list into the shared album holder.
        QQDeviceApi.getInstance(mContext).getQQMusicAlbumListOfRankLongAudioByCategory(JsonUtils.toJson(categories)).enqueue(new Callback<OpenApiResponse<List<Album>>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<List<Album>>> call, Response<OpenApiResponse<List<Album>>> response) {
                OpenApiResponse<List<Album>> mData = response.body();
                if (mData != null && mData.getData() != null) {
                    mAlbumList.postValue(mData.getData());
                } else {
                    mAlbumList.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<List<Album>>> call, Throwable t) {
                mAlbumList.postValue(new ArrayList<>());
            }
        });
    }
    public void getAlbumListOfRankLongAudioByCategory(int categoryId,int from, int size){
    }
}
