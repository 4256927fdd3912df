/*
 * Loads the browse page on a background thread and turns each result group into a list section.
 * onStartLoading forces a load every time it starts. loadInBackground fetches with
 * AppleMusicApi.getBrowsePageData and builds one DataListVo of DataItemVo rows for each ResultDto
 * under each map key; in "songs" sections it marks the row that matches the current play id. A
 * null response or a null results map returns the Result without setting success or a list. Any
 * exception is logged and marked unsuccessful.
 */
package com.zalnorel.applemusic.ui.main;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.common.vo.DataItemVo;
import com.zalnorel.applemusic.common.vo.DataListVo;
import com.zalnorel.applemusicapi.ApiUtils;
import com.zalnorel.applemusicapi.AppleMusicApi;
import com.zalnorel.applemusicapi.AppleMusicManager;
import com.zalnorel.applemusicapi.bean.DataDto;
import com.zalnorel.applemusicapi.bean.ResultDto;
import com.zalnorel.applemusicapi.bean.RootDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RankDataLoader extends AsyncTaskLoader<Result> {

    private static final String TAG = "RankDataLoader";

    public RankDataLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Keeps no cached result, so every start runs a new fetch; the fragment destroys the
        // loader after each finish.
        forceLoad();
    }

    @Override
    public Result loadInBackground() {
        Result result = new Result();
        try {
            RootDto rootDto = AppleMusicApi.getBrowsePageData();
            if (rootDto == null) {
                Log.w(TAG, "loadInBackground: rootDto == null");
                return result;
            }
            if (rootDto.getResults() == null) {
                Log.w(TAG, "loadInBackground: rootDto.getData() == null");
                return result;
            }

            // Reads the play id and state once, so every row is marked against the same snapshot.
            String playId = AppleMusicManager.getInstance().getCurrentMusicPlayId();
            int state = AppleMusicManager.getInstance().getCurrentMusicState();
            Map<String, List<ResultDto>> contentsMap = rootDto.getResults();
            List<BaseItemVo> homeListVoList = new ArrayList<>();
            // Sections follow the entry order of the returned map, and each key may give several
            // sections.
            for (Map.Entry<String, List<ResultDto>> entry : contentsMap.entrySet()) {
                String id = entry.getKey();
                List<ResultDto> resultDtos = entry.getValue();
                for (ResultDto resultDto : resultDtos) {
                    DataListVo dataListVo = new DataListVo();
                    dataListVo.setId(id);
                    if ("songs".equals(id)) {
                        dataListVo.setViewType(3);
                    } else {
                        dataListVo.setViewType(1);
                    }
                    dataListVo.setTitle(resultDto.getName());
                    List<DataDto> dataDtoList = resultDto.getData();
                    // A group with no data adds no section at all, because continue skips the add
                    // below.
                    if (dataDtoList == null) {
                        continue;
                    }
                    List<BaseItemVo> itemVoList = new ArrayList<>();
                    for (int i = 0; i < dataDtoList.size(); i++) {
                        DataDto dataDto = dataDtoList.get(i);
                        DataItemVo dataItemVo = new DataItemVo();
                        dataItemVo.setId(dataDto.getId());
                        if ("songs".equals(id)) {
                            // Only songs rows get a play id, a library flag and a play mark; the
                            // other rows get grid covers.
                            String itemPlayId = ApiUtils.getPlayId(dataDto);
                            dataItemVo.setPlayId(itemPlayId);
                            dataItemVo.setLibrary(ApiUtils.isLibrary(dataDto));
                            // TextUtils.equals also handles a null id on either side, giving a
                            // match only when both are null.
                            boolean playing = TextUtils.equals(itemPlayId, playId);
                            dataItemVo.setShowPlayState(playing);
                            if (playing) {
                                dataItemVo.setPlayAnim(AppleMusicManager.isPlaying(state));
                            } else {
                                dataItemVo.setPlayAnim(false);
                            }
                            dataItemVo.setViewType(12);
                            dataItemVo.setCoverUrl(ApiUtils.getListItemCoverUrl(dataDto));

                        } else {
                            dataItemVo.setViewType(10);
                            dataItemVo.setCoverUrl(ApiUtils.getGridItemCoverUrl(dataDto));
                        }
                        if ("playlists".equals(dataDto.getType())) {
                            dataItemVo.setTitleMaxLine(2);
                        }
                        dataItemVo.setTitle(ApiUtils.getName(dataDto));
                        dataItemVo.setDescription(ApiUtils.getArtistName(dataDto));
                        dataItemVo.setShowMenu("song".equals(ApiUtils.getKind(dataDto)));
                        // Rows in playlists and albums sections are numbered from 1: the item at
                        // index 0 shows 1.
                        if ("playlists".equals(id) || "albums".equals(id)) {
                            dataItemVo.setShowNumber(true);
                            dataItemVo.setTrackNumber(i + 1);
                        }
                        dataItemVo.setDataDto(dataDto);
                        itemVoList.add(dataItemVo);
                        // Songs sections show at most 5 items, others at most 15; the rest is behind "more"
                        if ("songs".equals(id)) {
                            // The check runs after the add, so showMore is set once the 5th song
                            // is added, even when the group has exactly 5. Other sections cut off
                            // at 15 in the same way.
                            if (itemVoList.size() >= 5) {
                                dataListVo.setShowMore(true);
                                break;
                            }
                        } else {
                            if (itemVoList.size() >= 15) {
                                dataListVo.setShowMore(true);
                                break;
                            }
                        }
                    }
                    dataListVo.setItemVoList(itemVoList);
                    homeListVoList.add(dataListVo);
                }
            }
            result.setSuccess(true);
            result.setList(homeListVoList);
        } catch (Exception e) {
            // Any failure while fetching or building drops the whole result; no partial list is
            // returned.
            Log.e(TAG, "loadInBackground: ", e);
            result.setSuccess(false);
        }
        return result;
    }
}
