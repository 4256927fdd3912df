/*
 * Loads the long-audio home page on a background thread: for type -1 it queries QQDeviceApi for
 * rank categories, all categories, guess-like albums and the category page, and puts each
 * non-empty section into a LongAudioContentInfo on one QQLongAudioLoadResult. The four requests
 * run one after another, and a null or empty response just leaves that section null. Category
 * results are wrapped in CategoryExtend with an icon id and get their subcategory ids rewritten.
 * The category-page branch fetches one area, whose shelves getLongAudioContentInfoList turns into
 * hot-audio sections through getHotLongAudioContentInfo.
 */
package com.zalnorel.qqmusic.bean;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.util.IdUtils;
import com.zalnorel.qqmusic.util.LongAudioUtils;
import com.zalnorel.qqmusicapi.connect.bean.OpenApiResponse;
import com.zalnorel.qqmusicapi.connect.device.QQDeviceApi;
import com.tencent.qqmusic.openapisdk.model.Album;
import com.tencent.qqmusic.openapisdk.model.Area;
import com.tencent.qqmusic.openapisdk.model.AreaShelf;
import com.tencent.qqmusic.openapisdk.model.AreaShelfItem;
import com.tencent.qqmusic.openapisdk.model.Category;

import java.util.ArrayList;
import java.util.List;

public class QQMusicLongAudioDataLoader extends AsyncTaskLoader<QQLongAudioLoadResult> {
    private Context context;

    /**
     * -1 runs all four blocks; any other value skips them all and returns an empty result with
     * success true and that type.
     */
    private int mType = -1;

    public QQMusicLongAudioDataLoader(@NonNull Context context, int type) {
        super(context);
        this.context = context;
        mType = type;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Nothing is cached, so each start of the loader triggers a fresh load of every request.
        forceLoad();
    }

    @Nullable
    @Override
    public QQLongAudioLoadResult loadInBackground() {
        QQLongAudioLoadResult qqLongAudioLoadResult = new QQLongAudioLoadResult();

        if (mType == -1) {
            OpenApiResponse<List<Category>> qqMusicCategoryOfRankLongAudioResult = QQDeviceApi.getInstance(context).getQQMusicCategoryOfRankLongAudioResult();
            if (qqMusicCategoryOfRankLongAudioResult != null) {
                List<Category> categoryList = qqMusicCategoryOfRankLongAudioResult.getData();
                List<CategoryExtend> rankCategoryList = new ArrayList<>();
                if (categoryList != null && !categoryList.isEmpty()) {
                    for (Category category : categoryList) {
                        int categoryId = category.getId();
                        // only these rank categories are kept
                        switch (categoryId) {
                            // The empty block falls through to the shared break, so 4013 is kept
                            // just like 4015, 4017 and 4019.
                            case 4013: {
                            }
                            case 4015:
                            case 4017:
                            case 4019:
                                break;
                            default:
                                continue;
                        }
                        int categoryDrawableId = LongAudioUtils.getLongAudioCategoryDrawableId(categoryId);
                        List<Category> subCategoryList = category.getSubCategory();
                        if (subCategoryList != null && !subCategoryList.isEmpty()) {
                            for (Category subCategory : subCategoryList) {
                                // The Category objects from the response are changed in place, so
                                // anything reading getId() on a subcategory afterwards gets the
                                // value from IdUtils.combineId16_16, not the raw sub id.
                                int tmpId = IdUtils.combineId16_16(categoryId, subCategory.getId());
                                subCategory.setId(tmpId);
                            }
                        }
                        rankCategoryList.add(new CategoryExtend(categoryDrawableId, category));
                    }
                    // This is set whenever the API list was non-empty, even if the filter dropped
                    // every category and rankCategoryList ended up empty.
                    LongAudioContentInfo rankInfo = new LongAudioContentInfo(2, getContext().getString(R.string.qq_longaudio_rank));
                    rankInfo.setRankCategoryList(rankCategoryList);
                    qqLongAudioLoadResult.setRankCategory(rankInfo);
                }
            }
        }

        if (mType == -1) {
            // Unlike the rank block, this keeps every category with no id filter, but it rewrites
            // subcategory ids the same way.
            OpenApiResponse<List<Category>> qqMusicCategoryOfLongAudioResult = QQDeviceApi.getInstance(context).getQQMusicCategoryOfLongAudioResult();
            if (qqMusicCategoryOfLongAudioResult != null) {
                List<Category> categoryList = qqMusicCategoryOfLongAudioResult.getData();
                List<CategoryExtend> categoryExtendList = new ArrayList<>();
                if (categoryList != null && !categoryList.isEmpty()) {
                    for (Category category : categoryList) {
                        int categoryId = category.getId();
                        int categoryDrawableId = LongAudioUtils.getLongAudioCategoryDrawableId(categoryId);
                        List<Category> subCategoryList = category.getSubCategory();
                        if (subCategoryList != null && !subCategoryList.isEmpty()) {
                            for (Category subCategory : subCategoryList) {
                                int tmpId = IdUtils.combineId16_16(categoryId, subCategory.getId());
                                subCategory.setId(tmpId);
                            }
                        }
                        categoryExtendList.add(new CategoryExtend(categoryDrawableId, category));
                    }
                    LongAudioContentInfo longAudioContentInfo = new LongAudioContentInfo(1, getContext().getString(R.string.qq_longaudio_all_category));
                    longAudioContentInfo.setCategoryList(categoryExtendList);
                    qqLongAudioLoadResult.setCategoryInfo(longAudioContentInfo);
                }
            }

        }

        if (mType == -1) {
            OpenApiResponse<List<Album>> guessLikeResponse = QQDeviceApi.getInstance(context).getQQMusicGuessLikeLongAudioResult();
            if (guessLikeResponse != null) {
                List<Album> guessLikeList = guessLikeResponse.getData();
                if (guessLikeList != null && !guessLikeList.isEmpty()) {
                    // Set only when at least one album came back; otherwise guessLikeInfo stays
                    // null.
                    LongAudioContentInfo contentInfo = new LongAudioContentInfo(3, getContext().getString(R.string.qq_longaudio_guess_like));
                    contentInfo.setGuessLikeList(guessLikeList);
                    qqLongAudioLoadResult.setGuessLikeInfo(contentInfo);
                }
            }
        }

        if (mType == -1) {
            OpenApiResponse<List<Category>> qqMusicCategoryPageOfLongAudioResult = QQDeviceApi.getInstance(context).getQQMusicCategoryPageOfLongAudioResult();
            if (qqMusicCategoryPageOfLongAudioResult != null) {
                List<Category> pageCategoryList = qqMusicCategoryPageOfLongAudioResult.getData();
                if (pageCategoryList!=null && !pageCategoryList.isEmpty()){
                    // Any exception here is swallowed by the empty catch, leaving
                    // hotLongAudioInfoList null without any log.
                    try {
                        // This takes the second page category, so a one-element list throws
                        // IndexOutOfBoundsException and lands in the catch.
                        Category novelCategory = pageCategoryList.get(1);
                        if (novelCategory!=null){
                            int categoryId = novelCategory.getId();
                            List<Category> subCategoryList = novelCategory.getSubCategory();
                            if (subCategoryList != null && !subCategoryList.isEmpty()){
                                // Only the first subcategory is requested; the others are ignored.
                                Category firstCategory = subCategoryList.get(0);
                                int subCategoryId = firstCategory.getId();
                                OpenApiResponse<Area> novelAreaResponse = QQDeviceApi.getInstance(context).getQQMusicCategoryPageDetailOfLongAudioResult(categoryId, subCategoryId, 0);
                                // There is no null check on the response here, so a null response
                                // throws and is caught below.
                                if (novelAreaResponse.isSuccess()){
                                    Area novelAreaData = novelAreaResponse.getData();
                                    if (novelAreaData!=null){
                                        List<LongAudioContentInfo> hotLongAudioInfoList = getLongAudioContentInfoList(novelAreaData);
                                        // If getLongAudioContentInfoList returned null, this call
                                        // throws and the catch takes it, so the section stays
                                        // unset.
                                        if (!hotLongAudioInfoList.isEmpty()){
                                            qqLongAudioLoadResult.setHotLongAudioInfoList(hotLongAudioInfoList);
                                        }
                                    }
                                }
                            }
                        }

                    }catch (Exception e){
                    }
                }
            }

        }

        // This is reached on every path, because failures inside the blocks are either skipped or
        // caught.
        qqLongAudioLoadResult.setSuccess(true);
        qqLongAudioLoadResult.setType(mType);
        return qqLongAudioLoadResult;
    }

    /**
     * Turns each shelf of the area into a type 4 section holding the albums of its items, and
     * keeps only shelves that yield at least one album. For example, a shelf of type 1005 with
     * three album items plus a shelf of another type give a list with one entry of three albums.
     * If getShelves throws, the result is null; if a later shelf throws, the shelves already added
     * are returned.
     */
    private static List<LongAudioContentInfo> getLongAudioContentInfoList(Area novelAreaData) {
        List<LongAudioContentInfo>  hotLongAudioInfoList = null;
        try {
            List<AreaShelf> areaShelfList = novelAreaData.getShelves();
            hotLongAudioInfoList = new ArrayList<>();
            for (AreaShelf areaShelf : areaShelfList) {
                List<Album> hotLongAudioList = new ArrayList<>();
                int shelfId = areaShelf.getShelfId();
                List<AreaShelfItem> areaShelfItemList = areaShelf.getShelfItems();
                // Built before the items are read, and thrown away when the shelf gives no albums.
                LongAudioContentInfo tmpLongAudioInfo = getHotLongAudioContentInfo(areaShelf, shelfId);
                int shelfType = areaShelf.getShelfType();

                for (AreaShelfItem areaShelfItem : areaShelfItemList) {
                    // Only shelf type 1005 contributes albums; for other types every item is
                    // skipped, so those shelves never reach the result.
                    switch (shelfType) {
                        case 1005:{
                            Album tmpAlbum = areaShelfItem.getAlbum();
                            if (tmpAlbum != null) {
                                hotLongAudioList.add(tmpAlbum);
                            }
                            break;
                        }
                        default:{

                            break;
                        }

                    }
                }
                if (!hotLongAudioList.isEmpty()) {
                    tmpLongAudioInfo.setHotLongAudioList(hotLongAudioList);
                    hotLongAudioInfoList.add(tmpLongAudioInfo);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return hotLongAudioInfoList;
    }

    private static LongAudioContentInfo getHotLongAudioContentInfo(AreaShelf areaShelf, int shelfId) {
        LongAudioContentInfo tmpLongAudioInfo;
        String shelfTitle = areaShelf.getShelfTitle();
        // The three-argument constructor is used, so moduleId stays 0 and the lists other than
        // hotLongAudioList stay null.
        tmpLongAudioInfo = new LongAudioContentInfo(4, shelfId, shelfTitle);
        return tmpLongAudioInfo;
    }
}
