/*
 * Loads a page of a library artist: catalog info for the header, and the artist's albums as grid
 * items. It fires both requests at once and waits up to 10 seconds on a latch for both. The
 * callbacks store the response bodies in two fields under the loader's monitor. After the wait,
 * both calls are cancelled under the same lock, so a response arriving late is dropped rather than
 * written while the list is built. Success is set true even when either response is missing. A
 * missing album response yields only the header (on the first page) plus an empty placeholder.
 */
package com.zalnorel.applemusic.ui.detail.loader;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.common.vo.DataItemVo;
import com.zalnorel.applemusic.common.vo.EmptyItemVo;
import com.zalnorel.applemusic.common.vo.HeaderItemVo;
import com.zalnorel.applemusic.ui.detail.Result;
import com.zalnorel.applemusicapi.ApiUtils;
import com.zalnorel.applemusicapi.AppleMusicApi;
import com.zalnorel.applemusicapi.bean.DataDto;
import com.zalnorel.applemusicapi.bean.RootDto;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.garrotec.tool.net.UriParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LibraryArtistDetailLoader extends AsyncTaskLoader<Result> {
    private static final String TAG = "LibraryArtistDetailLoad";
    /**
     * Page size used for both the info and album requests.
     */
    public static final int LIMIT = 25;
    private final String mId;
    private final int mOffset;
    private final boolean mAppendData;
    /**
     * Written by the info callback and read by loadInBackground once the latch wait ends.
     */
    private RootDto mBasicInfoRootDto;
    /**
     * Written by the albums callback. A null value after the wait means the call failed, timed
     * out, or returned no body.
     */
    private RootDto mAlbumsRootDto;

    public LibraryArtistDetailLoader(@NonNull Context context, String id, int offset, boolean appendData) {
        super(context);
        this.mId = id;
        this.mOffset = offset;
        this.mAppendData = appendData;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();

        forceLoad();
    }

    @Nullable
    @Override
    public Result loadInBackground() {
        Log.d(TAG, "loadInBackground: ");
        Result result = new Result();
        try {
            result.setAppendData(mAppendData);
            // Cleared on each load, so a response from an earlier load on this instance cannot
            // leak into the new one.
            mBasicInfoRootDto = null;
            mAlbumsRootDto = null;
            // One count per request. Each callback counts down on both success and failure, so the
            // wait ends early once both have answered.
            CountDownLatch countDownLatch = new CountDownLatch(2);
            Call<RootDto> basicInfoCall = AppleMusicApi
                    .getLibraryArtistCatalog(mId, LIMIT, mOffset);
            basicInfoCall.enqueue(new Callback<RootDto>() {
                        @Override
                        public void onResponse(Call<RootDto> call, Response<RootDto> response) {
                            // The lock plus the cancel check make a response that lands after the
                            // cancel below leave the field untouched.
                            synchronized (LibraryArtistDetailLoader.this) {
                                if (!call.isCanceled()) {
                                    mBasicInfoRootDto = response.body();
                                }
                            }
                            countDownLatch.countDown();
                        }

                        @Override
                        public void onFailure(Call<RootDto> call, Throwable t) {
                            Log.e(TAG, "onFailure: getLibraryArtistCatalog id=" + mId, t);
                            countDownLatch.countDown();
                        }
                    });
            Call<RootDto> albumsCall = AppleMusicApi
                    .getLibraryArtistAlbums(mId, LIMIT, mOffset);
            albumsCall.enqueue(new Callback<RootDto>() {
                        @Override
                        public void onResponse(Call<RootDto> call, Response<RootDto> response) {
                            synchronized (LibraryArtistDetailLoader.this) {
                                if (!call.isCanceled()) {
                                    mAlbumsRootDto = response.body();
                                }
                            }
                            countDownLatch.countDown();
                        }

                        @Override
                        public void onFailure(Call<RootDto> call, Throwable t) {
                            Log.e(TAG, "onFailure: getLibraryArtistAlbums id=" + mId, t);
                            countDownLatch.countDown();
                        }
                    });
            try {
                // The timeout result is not checked, so after 10 seconds the page is built from
                // whatever has arrived. An interrupt is logged and handled the same way.
                countDownLatch.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Log.e(TAG, "loadInBackground: ", e);
            }
            // Cancelling under the monitor orders this step with the callbacks: any callback that
            // enters its lock afterwards sees the call as cancelled.
            synchronized (this) {
                basicInfoCall.cancel();
                albumsCall.cancel();
            }

            // Success does not depend on either response. Missing data shows up only as a header
            // without a title or as the empty placeholder.
            result.setSuccess(true);
            List<BaseItemVo> list = new ArrayList<>();
            result.setList(list);

            if (!mAppendData) {
                HeaderItemVo headerItemVo = new HeaderItemVo();
                headerItemVo.setViewType(41);
                // On the first page the header is marked as library content. It stays untitled and
                // without a cover if the info request gave nothing.
                headerItemVo.setLibrary(true);
                if (mBasicInfoRootDto != null) {
                    List<DataDto> dataDtoList = mBasicInfoRootDto.getData();
                    if (dataDtoList != null && dataDtoList.size() > 0) {
                        DataDto dataDto = dataDtoList.get(0);
                        // The id of the first info entry is passed on as the catalog artist id.
                        result.setCatalogArtistId(dataDto.getId());
                        headerItemVo.setCoverUrl(ApiUtils.getCoverUrl(dataDto));
                        result.setCoverUrl(ApiUtils.getCoverUrl(dataDto));
                        headerItemVo.setTitle(dataDto.getAttributes().getName());
                        result.setTitle(dataDto.getAttributes().getName());
                    }
                }
                list.add(headerItemVo);
            }

            if (mAlbumsRootDto == null) {
                list.add(new EmptyItemVo());
                return result;
            }
            if (mAlbumsRootDto.getNext() != null) {
                result.setHasNext(true);
                UriParams uriParams = new UriParams(mAlbumsRootDto.getNext());
                // The next offset comes from the "offset" query parameter of the albums' next
                // link. For example, offset=25 makes the following page request start at 25.
                result.setNextOffset(uriParams.getInt("offset"));
            }
            List<DataDto> dataDtoList = mAlbumsRootDto.getData();
            if (dataDtoList == null) {
                Log.w(TAG, "loadInBackground: dataDtoList == null");
                list.add(new EmptyItemVo());
                return result;
            }
            List<BaseItemVo> itemVoList = new ArrayList<>();
            for (DataDto dataDto : dataDtoList) {
                if (ApiUtils.isNotSupportKind(dataDto)) {
                    continue;
                }
                DataItemVo dataItemVo = new DataItemVo();
                dataItemVo.setId(dataDto.getId());
                // Every album uses view type 24, unlike the catalog artist page.
                dataItemVo.setViewType(24);
                dataItemVo.setTitle(ApiUtils.getName(dataDto));
                dataItemVo.setDescription(ApiUtils.getArtistName(dataDto));
                dataItemVo.setCoverUrl(ApiUtils.getGridItemCoverUrl(dataDto));
                // A null play params object throws here, and the outer catch then marks the whole
                // load as failed.
                dataItemVo.setLibrary(dataDto.getAttributes().getPlayParams().isLibrary());
                dataItemVo.setDataDto(dataDto);
                itemVoList.add(dataItemVo);
            }
            // If every album was of an unsupported kind, an empty placeholder is shown instead.
            if (itemVoList.isEmpty()) {
                list.add(new EmptyItemVo());
            } else {
                list.addAll(itemVoList);
            }
        } catch (Exception e) {
            Log.e(TAG, "loadInBackground: ", e);
            result.setSuccess(false);
        }
        return result;
    }
}
