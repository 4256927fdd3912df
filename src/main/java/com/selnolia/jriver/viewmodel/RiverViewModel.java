/*
 * Holds the LiveData that screens observe for browse tags, library data, playlist entries, file
 * lists and a file-count label, and fills them from Retrofit calls made through JRiverApi. Library
 * data and playlist entries are fetched in full on page 0 and cached in fullDataData and
 * fullPlaylistData. Later pages are cut from those caches in slices of pageSize, so page 0 must be
 * requested first. Playlist files follow the same pattern through allFileKeys: page 0 fetches a
 * semicolon-separated key string, and each page sends a window of its ids to getFilesByIds.
 * Results go out with postValue, so the callbacks need not run on the main thread.
 */
package com.selnolia.jriver.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selnolia.jriver.R;
import com.selnolia.jriverapi.JRiverUserManager;
import com.selnolia.jriverapi.api.JRiverApi;
import com.selnolia.jriverapi.api.JRiverDeviceApi;
import com.selnolia.jriverapi.bean.JRiverDataResponse;
import com.selnolia.jriverapi.bean.JRiverItemBean;
import com.selnolia.jriverapi.bean.JRiverPlaylistResponse;
import com.selnolia.jriverapi.bean.JRiverTagResponse;
import com.selnolia.jriverapi.bean.devicebean.JRiverLoginInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RiverViewModel extends ViewModel {
    /**
     * Receives the tag response from getTags, or null on a failed call or when login info reports
     * no login.
     */
    private MutableLiveData<JRiverTagResponse> mTag = new MutableLiveData<>();
    private MutableLiveData<List<JRiverDataResponse.Item>> mData = new MutableLiveData<>();
    private MutableLiveData<List<JRiverItemBean>> mFiles = new MutableLiveData<>();
    private MutableLiveData<List<JRiverPlaylistResponse.Item>> mPlaylistTags = new MutableLiveData<>();
    private MutableLiveData<String> mFilesTotal = new MutableLiveData<>();
    // 存储所有数据
    private final List<JRiverDataResponse.Item> fullDataData = new ArrayList<>();
    /**
     * Together with fullDataData, holds the full results cached on page 0, and each new page-0
     * load replaces their contents before slicing.
     */
    private final List<JRiverPlaylistResponse.Item > fullPlaylistData = new ArrayList<>();
    // 页面大小
    public final int pageSize = 100;

    public LiveData<JRiverTagResponse> getTag() {
        return mTag;
    }
    public LiveData<List<JRiverDataResponse.Item>> getData() {
        return mData;
    }
    public LiveData<List<JRiverItemBean>> getFiles() {
        return mFiles;
    }
    public MutableLiveData<List<JRiverPlaylistResponse.Item>> getPlaylistTags() {
        return mPlaylistTags;
    }
    public MutableLiveData<String> getFilesTotal() {
        return mFilesTotal;
    }

    public void getTags(Context context, String key) {
        // A successful response with a body is posted, and a non-successful one leaves mTag
        // unchanged, while a transport failure posts null.
        JRiverApi.getInstance(context).getChildren(key).enqueue(new Callback<JRiverTagResponse>() {
            @Override
            public void onResponse(Call<JRiverTagResponse> call, Response<JRiverTagResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    mTag.postValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<JRiverTagResponse> call, Throwable t) {
                mTag.postValue(null);
            }
        });
    }

    /**
     * 第0页时加载并存储全部数据后返回第一页，其它页直接从已存储的数据中分页
     */
    public void getDatas(Context context, String id, int page) {
        // Only page 0 hits the network. Any other page reads the cache left by the last successful
        // page-0 load, so it is empty if there was none.
        if (page == 0) {
            JRiverApi.getInstance(context).getChildren2(id).enqueue(new Callback<JRiverDataResponse>() {
                @Override
                public void onResponse(Call<JRiverDataResponse> call, Response<JRiverDataResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        JRiverDataResponse dataResponse = response.body();
                        // An empty or missing item list posts an empty list, while an HTTP error
                        // or failure posts null, so observers can tell no data apart from an
                        // error.
                        if (dataResponse.getItems() != null && dataResponse.getItems().size() > 0) {
                            // 获取所有数据并存储到fullDataData中
                            List<JRiverDataResponse.Item> allItems = dataResponse.getItems();
                            // Clearing first keeps items from an earlier id out of the new pages.
                            fullDataData.clear(); // 清空之前的数据
                            fullDataData.addAll(allItems);

                            // 加载第一页
                            loadDataPage(0);
                        } else {
                            mData.postValue(new ArrayList<>());
                        }
                    } else {
                        mData.postValue(null);
                    }
                }

                @Override
                public void onFailure(Call<JRiverDataResponse> call, Throwable t) {
                    mData.postValue(null);
                }
            });
        } else {
            loadDataPage(page);
        }
    }

    /**
     * 加载指定页的数据
     */
    public void loadDataPage(int page) {
        // Pages count from 0: 250 items give (250+99)/100 = 3 pages, numbered 0 to 2. A page equal
        // to the page count passes this check but still yields an empty list, because its
        // startIndex is not below the size.
        if (page < 0 || page > getDataTotalPages()) {
            mData.postValue(new ArrayList<>());
            return;
        }

        // 计算当前页的数据范围
        int startIndex = page * pageSize;
        // endIndex is clamped to the list size below, so page 2 of 250 items takes indexes 200 to
        // 249.
        int endIndex = startIndex + pageSize;

        // 获取当前页的数据
        List<JRiverDataResponse.Item> pageData = new ArrayList<>();
        if (startIndex < fullDataData.size()) {
            int actualEndIndex = Math.min(endIndex, fullDataData.size());
            // subList is only a view, so copying it into a new list keeps the posted page
            // unaffected when the cache is cleared later.
            pageData.addAll(fullDataData.subList(startIndex, actualEndIndex));
        }

        mData.postValue(pageData);
    }

    /**
     * 获取数据的总页数
     */
    private int getDataTotalPages() {
        if (fullDataData.isEmpty()) {
            return 0;
        }
        return (fullDataData.size() + pageSize - 1) / pageSize;
    }

    /**
     * 获取文件的总数
     */
    private void getTotal(Context context, String allKeys) {
        // The key string is split on semicolons and its second element is read as the file count.
        // For "a;42;b;..." the label shows 42, and with fewer than three elements the count stays
        // 0.
        int size = 0;
        if (!TextUtils.isEmpty(allKeys)) {
            List<String> idsList = Arrays.asList(allKeys.split(";"));
            if (idsList.size() > 2) {
                size = Integer.parseInt(idsList.get(1));
            }
        }
        // music_count_size is used as a format string taking one integer.
        String totalString = String.format(context.getString(R.string.music_count_size), size);
        mFilesTotal.postValue(totalString);
    }

    /**
     *
     * 获取文件的总数和总时长
     */
    private void getTotalAndDuration(Context context, List<JRiverItemBean> files) {
        // Counts the files actually in the list, unlike getTotal, which reads the count from the
        // key string. It appends the duration after two spaces, and that part is empty when all
        // durations sum to 0.
        String totalString = String.format(context.getString(R.string.music_count_size), files.size());
        String timeLength = getAllAudioTime(context, files);
        String totalAndDurationString = totalString + "  " + timeLength;
        mFilesTotal.postValue(totalAndDurationString);
    }

    /**
     * 获取当前列表的总时长（时长以秒计）
     */
    private String getAllAudioTime(Context context, List<JRiverItemBean> musicArrayList) {
        long allTime = 0;
        for (JRiverItemBean JRiverItemBean : musicArrayList) {
            allTime += JRiverItemBean.getDuration();
        }
        if (allTime == 0) return "";
        // Durations are summed as seconds and narrowed to int. For 3725 seconds, totalMinutes is
        // 62, hour 1, min 2 and sec 5. Whenever an hour is present the seconds are dropped, so
        // only hours and minutes are shown.
        int totalSeconds = (int) allTime;
        int totalMinutes = totalSeconds / 60;
        int hour = totalMinutes / 60;
        int sec = totalSeconds % 60;
        int min = totalMinutes % 60;
        if (hour != 0) {
            return hour + " " + (hour == 1 ? context.getString(R.string.play_hour) : context.getString(R.string.play_hours)) + " " + min + " " + context.getString(R.string.play_minute);
        } else {
            return min + " " + context.getString(R.string.play_minute) + " " + sec + " " + context.getString(R.string.play_second);
        }
    }

    /**
     * 根据搜索关键字查询内容，isAudio为true时只保留音频
     */
    public void search(Context context, String keyword, boolean isAudio) {
        // With isAudio set, only items whose media type is exactly Audio are posted. A
        // non-successful response posts nothing, while a failure posts an empty list.
        JRiverApi.getInstance(context).search(keyword).enqueue(new Callback<List<JRiverItemBean>>() {
            @Override
            public void onResponse(Call<List<JRiverItemBean>> call, Response<List<JRiverItemBean>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<JRiverItemBean> allList = response.body();
                    if (isAudio) {
                        mFiles.postValue(getIsAudioList(allList));
                    } else {
                        mFiles.postValue(allList);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<JRiverItemBean>> call, Throwable t) {
                mFiles.postValue(new ArrayList<>());
            }
        });
    }

    public void getPlaylistTags(Context context, String field, int page) {
        if (page == 0) {
            JRiverApi.getInstance(context).getChildren3(field).enqueue(new Callback<JRiverPlaylistResponse>() {
                @Override
                public void onResponse(Call<JRiverPlaylistResponse> call, Response<JRiverPlaylistResponse> response) {
                    // Unlike getDatas, an HTTP error posts nothing here, and both an empty result
                    // and a failure post an empty list.
                    if (response.isSuccessful() && response.body() != null) {
                        JRiverPlaylistResponse playlistResponse = response.body();
                        if (playlistResponse.getItems() != null && playlistResponse.getItems().size() > 0) {
                            fullPlaylistData.clear(); // 清空之前的数据
                            fullPlaylistData.addAll(playlistResponse.getItems());
                            loadPlaylistPage(0);
                        } else {
                            mPlaylistTags.postValue(new ArrayList<>());
                        }
                    }
                }

                @Override
                public void onFailure(Call<JRiverPlaylistResponse> call, Throwable t) {
                    mPlaylistTags.postValue(new ArrayList<>());
                }
            });
        } else {
            // 分页
            loadPlaylistPage(page);
        }
    }

    public void loadPlaylistPage(int page) {
        // Same paging rules and worked numbers as loadDataPage, applied to fullPlaylistData.
        if (page < 0 || page > getPlaylistTotalPages()) {
            mPlaylistTags.postValue(new ArrayList<>());
            return;
        }

        // 计算当前页的数据范围
        int startIndex = page * pageSize;
        int endIndex = startIndex + pageSize;

        // 获取当前页的数据
        List<JRiverPlaylistResponse.Item> pageData = new ArrayList<>();
        if (startIndex < fullPlaylistData.size()) {
            int actualEndIndex = Math.min(endIndex, fullPlaylistData.size());
            pageData.addAll(fullPlaylistData.subList(startIndex, actualEndIndex));
        }

        mPlaylistTags.postValue(pageData);
    }

    /**
     * 获取数据的总页数
     */
    private int getPlaylistTotalPages() {
        if (fullPlaylistData.isEmpty()) {
            return 0;
        }
        return (fullPlaylistData.size() + pageSize - 1) / pageSize;
    }

    /**
     * Raw key string from the last page-0 call of getFileKeysById. Later pages cut their ids from
     * it, so they get an empty id string until page 0 has loaded.
     */
    private String allFileKeys = "";
    public void getFileKeysById(Context context, String id, int page) {
        if (page == 0) {
            // 获取播放列表文件的ids
            JRiverApi.getInstance(context).getKeysById(id).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // The body is stored even when the call was not successful, and a null or
                    // empty body gives a count of 0 and an empty id string.
                    allFileKeys = response.body();
                    getTotal(context, allFileKeys); // 获取文件总数
                    // Page 0 takes the first pageSize ids, and page n in the else branch starts at
                    // offset n * pageSize.
                    String keyData = getLimitKeys(0, pageSize, allFileKeys);
                    getFilesByIds(context, keyData);
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    mFiles.postValue(new ArrayList<>());
                }
            });
        } else {
            // 分页获取
            String keyData = getLimitKeys(page * pageSize, pageSize, allFileKeys);
            getFilesByIds(context, keyData);
        }
    }

    /**
     * 获取JRiverItemBean对象
     */
    public void getFilesByIds(Context context, String params) {
        JRiverApi.getInstance(context).getFilesInfo(params).enqueue(new Callback<List<JRiverItemBean>>() {
            @Override
            public void onResponse(Call<List<JRiverItemBean>> call, Response<List<JRiverItemBean>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<JRiverItemBean> allList = response.body();
                    // File details are always filtered to Audio items, so the posted list can be
                    // shorter than the ids requested.
                    mFiles.postValue(getIsAudioList(allList));
                } else {
                    mFiles.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(Call<List<JRiverItemBean>> call, Throwable t) {
                mFiles.postValue(new ArrayList<>());
            }
        });
    }

    /**
     * 对播放列表的ids，根据分页返回一定数量的id，并用逗号分隔
     */
    public String getLimitKeys(int offset, int limit, String allKeys) {
        if (TextUtils.isEmpty(allKeys)) {
            return "";
        }
        List<String> idsList = Arrays.asList(allKeys.split(";"));
        // 计算结束索引
        int size = idsList.size();
        // The first three split elements are always skipped as non-ids, so an offset whose first
        // id index, offset + 3, is past the end returns an empty string.
        if (offset < 0 || offset + 3 >= size) {
            return "";
        }
        // With size 253 and offset 100, endIndex is 100 + min(153, 103) = 203, so indexes 103 to
        // 202 give 100 ids. With size 5 and offset 0, endIndex is min(5, 103) = 5, so indexes 3
        // and 4 are taken.
        int endIndex = offset + Math.min((size - offset), limit + 3);
        List<String> pageFileIds = idsList.subList(offset + 3, endIndex);
        StringBuffer buffer = new StringBuffer();
        // The chosen ids are joined with commas for getFilesByIds, such as "10,11", with no
        // trailing separator.
        for (int i = 0; i < pageFileIds.size(); i++) {
            if (i == 0) {
                buffer.append(pageFileIds.get(i));
            } else {
                buffer.append(",");
                buffer.append(pageFileIds.get(i));
            }
        }

        return buffer.toString();
    }

    public List<JRiverItemBean> getIsAudioList(List<JRiverItemBean> allList) {
        List<JRiverItemBean> list = new ArrayList<>();
        for (JRiverItemBean JRiverItemBean : allList) {
            // The comparison is exact and null-safe, so items with no media type or a differently
            // cased value are dropped.
            if (TextUtils.equals(JRiverItemBean.getMediaType(), "Audio")) {
                list.add(JRiverItemBean);
            }
        }
        return list;
    }

    public void getLoginInfo(Context context) {
        JRiverDeviceApi.getInstance(context).getJRiverLoginInfo().enqueue(new Callback<JRiverLoginInfo>() {
            @Override
            public void onResponse(Call<JRiverLoginInfo> call, Response<JRiverLoginInfo> response) {
                JRiverLoginInfo jRiverLoginInfo = response.body();
                // Only data that reports a login stores the connection details and goes on to load
                // the audio tags. Otherwise mTag gets null so observers see the failed state.
                if (jRiverLoginInfo != null && jRiverLoginInfo.getData() != null && jRiverLoginInfo.getData().isIsLogin()) {
                    // 存储连接信息
                    JRiverLoginInfo.Data data = jRiverLoginInfo.getData();
                    // Base URL, token and authorization are all persisted through
                    // JRiverUserManager, the authorization keyed together with the base URL.
                    JRiverUserManager.getInstance(context).saveLoginUrl(data.getBaseUrl());
                    JRiverUserManager.getInstance(context).saveLoginToken(data.getToken());
                    JRiverUserManager.getInstance(context).saveAuthorization(data.getBaseUrl(), data.getAuthorization());
                    // The new JRiverApi gets the token and authorization from the same login data
                    // before getTags issues the first tag request.
                    JRiverApi jRiverApi = new JRiverApi(context, data.getBaseUrl());
                    jRiverApi.setToken(data.getToken());
                    jRiverApi.setAuthorization(data.getAuthorization());
                    getTags(context, JRiverUserManager.J_RIVER_AUDIO_TAG);
                } else {
                    mTag.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<JRiverLoginInfo> call, Throwable t) {
                mTag.postValue(null);
            }
        });
    }
}
