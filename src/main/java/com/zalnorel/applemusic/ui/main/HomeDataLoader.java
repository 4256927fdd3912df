/*
 * Fetches the home page in the background and maps it into a two-level list: each top-level
 * DataDto becomes a DataListVo of view type 1 that holds DataItemVo rows of view type 10.
 * onStartLoading forces a fresh load on every start, and loadInBackground reports through a Result
 * whose success flag is set true only after the whole mapping finishes.
 */
package com.zalnorel.applemusic.ui.main;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.common.vo.DataItemVo;
import com.zalnorel.applemusic.common.vo.DataListVo;
import com.zalnorel.applemusicapi.ApiUtils;
import com.zalnorel.applemusicapi.AppleMusicApi;
import com.zalnorel.applemusicapi.bean.ContentsDto;
import com.zalnorel.applemusicapi.bean.DataDto;
import com.zalnorel.applemusicapi.bean.RelationshipsDto;
import com.zalnorel.applemusicapi.bean.RootDto;

import java.util.ArrayList;
import java.util.List;

public class HomeDataLoader extends AsyncTaskLoader<Result> {
    private static final String TAG = "HomeDataLoader";

    public HomeDataLoader(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // No result is cached, so each start triggers a new fetch.
        forceLoad();
    }

    @Nullable
    @Override
    public Result loadInBackground() {
        Log.d(TAG, "loadInBackground: ");
        final Result result = new Result();
        try {
            final RootDto rootDto = AppleMusicApi.getHomePageData();
            if (rootDto == null) {
                Log.w(TAG, "loadInBackground: rootDto == null");
                // These early returns make no setSuccess or setList call, so the Result's own
                // defaults decide what the caller sees.
                return result;
            }

            if (rootDto.getData() == null) {
                Log.w(TAG, "loadInBackground: rootDto.getData() == null");
                return result;
            }
            final List<DataDto> data = rootDto.getData();
            final List<BaseItemVo> dataList = new ArrayList<>();
            for (DataDto item : data) {
                final DataListVo dataListVo = new DataListVo();
                dataListVo.setViewType(1);
                dataListVo.setTitle(ApiUtils.getStringForDisplay(item));
                final RelationshipsDto relationships = item.getRelationships();
                // A section without relationships or contents is skipped entirely rather than
                // added empty.
                if (relationships == null) continue;
                final ContentsDto contents = relationships.getContents();
                if (contents == null) continue;
                final List<DataDto> dataDtoList = contents.getData();
                final List<BaseItemVo> itemVoList = new ArrayList<>();
                for (DataDto dataDto : dataDtoList) {
                    final DataItemVo dataItemVo = new DataItemVo();
                    dataItemVo.setId(dataDto.getId());
                    dataItemVo.setViewType(10);
                    dataItemVo.setCoverUrl(ApiUtils.getGridItemCoverUrl(dataDto));
                    dataItemVo.setTitle(ApiUtils.getName(dataDto));
                    dataItemVo.setDescription(ApiUtils.getArtistName(dataDto));
                    // Playlist titles may wrap to two lines; other types keep the row's default.
                    if ("playlists".equals(dataDto.getType())) {
                        dataItemVo.setTitleMaxLine(2);
                    }
                    dataItemVo.setDataDto(dataDto);
                    itemVoList.add(dataItemVo);
                }
                dataListVo.setItemVoList(itemVoList);
                dataList.add(dataListVo);
            }
            result.setSuccess(true);
            result.setList(dataList);
        } catch (Exception e) {
            Log.e(TAG, "loadInBackground: ", e);
            result.setSuccess(false);
        }

        return result;
    }
}
