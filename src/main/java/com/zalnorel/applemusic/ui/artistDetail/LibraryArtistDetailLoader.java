/*
 * Loads one page of an artist's library data, LIMIT items from a given offset. It runs two
 * asynchronous requests at once, one for catalog info and one for albums, and blocks its
 * background thread on a latch for up to 10 seconds. It then builds a Result: catalog id, cover
 * URL and title come from the first catalog entry, each supported album becomes a DataItemVo, and
 * the next offset is parsed from the albums response's next link. Success is true unless an
 * exception is thrown while building the result.
 */
package com.zalnorel.applemusic.ui.artistDetail;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.common.vo.DataItemVo;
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

public class LibraryArtistDetailLoader extends AsyncTaskLoader<LibraryArtistDetailLoader.Result> {
    private static final String TAG = "LibraryArtistDetailLoad";
    /**
     * Page size sent to both requests.
     */
    public static final int LIMIT = 25;
    private final String mId;
    private final int mOffset;
    private final boolean mAppendData;
    /**
     * Both response fields are written on the callback threads and read only after the latch wait.
     */
    private RootDto mAlbumsRootDto;
    private RootDto mBasicInfoRootDto;

    public LibraryArtistDetailLoader(@NonNull Context context, String id, int offset, boolean appendData) {
        super(context);
        mId = id;
        mOffset = offset;
        mAppendData = appendData;
    }

    /**
     * forceLoad on every start means no result is cached; each start launches new requests.
     */
    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }

    @Override
    public Result loadInBackground() {
        Log.d(TAG, "loadInBackground: mId=" + mId);
        Result result = new Result();

        try {
            result.setAppendData(mAppendData);
            // Cleared first so values from an earlier run of this loader cannot leak into this
            // result.
            mBasicInfoRootDto = null;
            mAlbumsRootDto = null;

            // One count per request. Each callback counts down on failure as well as on success,
            // so the wait ends once both requests have finished.
            CountDownLatch countDownLatch = new CountDownLatch(2);
            AppleMusicApi.getLibraryArtistCatalog(mId, LIMIT, mOffset).enqueue(new Callback<RootDto>() {
                @Override
                public void onResponse(Call<RootDto> call, Response<RootDto> response) {
                    // Retrofit returns a null body for unsuccessful HTTP responses, so those leave
                    // the field null and are handled like missing data.
                    mBasicInfoRootDto = response.body();
                    countDownLatch.countDown();
                }

                @Override
                public void onFailure(Call<RootDto> call, Throwable t) {
                    Log.e(TAG, "onFailure: getLibraryArtistCatalog id=" + mId, t);
                    countDownLatch.countDown();
                }
            });

            AppleMusicApi.getLibraryArtistAlbums(mId, LIMIT, mOffset).enqueue(new Callback<RootDto>() {
                @Override
                public void onResponse(Call<RootDto> call, Response<RootDto> response) {
                    mAlbumsRootDto = response.body();
                    countDownLatch.countDown();
                }

                @Override
                public void onFailure(Call<RootDto> call, Throwable t) {
                    Log.e(TAG, "onFailure: getLibraryArtistAlbums id=" + mId, t);
                    countDownLatch.countDown();
                }
            });

            try {
                // After 10 seconds the loader goes on with whatever fields the callbacks have
                // filled. A request still pending leaves its field null.
                countDownLatch.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Log.e(TAG, "loadInBackground: ", e);
            }

            // Success is set before any parsing. Only an exception below turns it false, so null
            // or missing responses still give a successful, possibly empty result.
            result.setSuccess(true);

            List<BaseItemVo> list = new ArrayList<>();
            result.setList(list);

            if (mBasicInfoRootDto != null) {
                List<DataDto> dataDtoList = mBasicInfoRootDto.getData();
                if (dataDtoList == null) {
                    Log.w(TAG, "loadInBackground: dataDtoList == null");
                } else {
                    // An empty catalog data list throws here; the outer catch then marks the
                    // result as failed.
                    DataDto dataDto = dataDtoList.get(0);
                    result.setCatalogId(dataDto.getId());
                    result.setCoverUrl(ApiUtils.getCoverUrl(dataDto, 600));
                    result.setTitle(dataDto.getAttributes().getName());
                }
            }

            // Without an albums response, the result keeps the catalog fields and an empty list.
            if (mAlbumsRootDto == null) {
                return result;
            }

            // The next link's offset query parameter becomes nextOffset. For example, a link whose
            // query has offset=25 gives 25.
            if (mAlbumsRootDto.getNext() != null) {
                result.setHasNext(true);
                UriParams uriParams = new UriParams(mAlbumsRootDto.getNext());
                result.setNextOffset(uriParams.getInt("offset"));
            }

            List<DataDto> dataDtoList = mAlbumsRootDto.getData();
            if (dataDtoList == null) {
                Log.w(TAG, "loadInBackground: dataDtoList == null");
                return result;
            }

            for (DataDto data : dataDtoList) {
                // Unsupported kinds are left out, so the list can be shorter than the response.
                if (ApiUtils.isNotSupportKind(data)) {
                    continue;
                }

                DataItemVo itemVo = new DataItemVo();
                itemVo.setId(data.getId());
                // The same type 24 that the fragment's item decoration is built for.
                itemVo.setViewType(24);
                itemVo.setTitle(ApiUtils.getName(data));
                itemVo.setDescription(ApiUtils.getArtistName(data));
                itemVo.setCoverUrl(ApiUtils.getBetterCoverUrl(data));
                itemVo.setLibrary(ApiUtils.isLibrary(data));
                // The raw DataDto is kept so that playback can read its id later.
                itemVo.setDataDto(data);
                list.add(itemVo);
            }
        } catch (Exception e) {
            Log.e(TAG, "loadInBackground: ", e);
            result.setSuccess(false);
        }

        return result;
    }

    /**
     * Plain holder passed to the fragment. Fields that are never set keep the defaults false, 0 or
     * null.
     */
    public static class Result {
        private List<BaseItemVo> list;
        private boolean appendData;
        private boolean hasNext;
        private int nextOffset;

        private boolean success;
        private String mCatalogId;
        private String coverUrl;
        private String title;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getCatalogId() {
            return mCatalogId;
        }

        public void setCatalogId(String catalogId) {
            mCatalogId = catalogId;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<BaseItemVo> getList() {
            return list;
        }

        public void setList(List<BaseItemVo> list) {
            this.list = list;
        }

        public boolean isAppendData() {
            return appendData;
        }

        public void setAppendData(boolean appendData) {
            this.appendData = appendData;
        }

        public boolean hasNext() {
            return hasNext;
        }

        public void setHasNext(boolean hasNext) {
            this.hasNext = hasNext;
        }

        public int getNextOffset() {
            return nextOffset;
        }

        public void setNextOffset(int nextOffset) {
            this.nextOffset = nextOffset;
        }
    }
}
