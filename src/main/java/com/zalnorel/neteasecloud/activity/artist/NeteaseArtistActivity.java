/*
 * Shows a three-column grid of artists fetched by area and gender, and lets the user narrow it
 * through a filter dialog. Setup queries with both filters at -1 and labels the filter button with
 * the all-types string. Each dialog selection updates that label, stores the new area and gender
 * ids in fields, and runs the query again. Query results replace the adapter's list, and tapping a
 * grid item opens the detail screen with that artist attached to the intent.
 */
package com.zalnorel.neteasecloud.activity.artist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.Artist;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.adapter.artist.ArtistGridAdapter;
import com.zalnorel.neteasecloud.base.NeteaseBaseAcitivity;
import com.zalnorel.neteasecloud.bean.ArtistFilterType;
import com.zalnorel.neteasecloud.databinding.NeteaseActivityArtistBinding;
import com.zalnorel.neteasecloud.dialog.NeteaseArtistFilterDialog;
import com.zalnorel.neteasecloud.util.Utils;
import com.selnolia.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class NeteaseArtistActivity extends NeteaseBaseAcitivity implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener<Artist> {


    private NeteaseActivityArtistBinding mBinding;
    private ArtistGridAdapter artistGridAdapter;
    /**
     * Current filter ids. Both start at -1 and are handed to the dialog as the current selection
     * each time it opens.
     */
    private int areaId = -1;
    private int gender = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = NeteaseActivityArtistBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    @Override
    public void initView() {
        mBinding.titleLayout.back.setOnClickListener(this);
        mBinding.titleLayout.artistFilter.setVisibility(View.VISIBLE);
        mBinding.titleLayout.artistFilter.setOnClickListener(this);
        mBinding.titleLayout.title.setText(R.string.netease_artist_category);
        artistGridAdapter = new ArtistGridAdapter(this);
        int spaceSize;
        // The spacing comes from a dimension resource when getOrientation returns true and from a
        // 10 dp conversion otherwise, and the same value is passed twice to the decoration.
        if (OrientationUtil.getOrientation()) {
            spaceSize = Utils.getDisplayPixelSize(this, R.dimen.sw_10dp);
        } else {
            spaceSize = Utils.getDpSize(this, 10);
        }
        mBinding.artistList.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        mBinding.artistList.addItemDecoration(new SpaceItemDecoration(0, spaceSize, 0, spaceSize));
        mBinding.artistList.setAdapter(artistGridAdapter);
        artistGridAdapter.setOnItemClickListener(this);
        // The first request uses the same -1 ids that the dialog will first be given.
        getArtistsByCategory(areaId, gender);
        mBinding.titleLayout.artistFilter.setText(R.string.netease_type_all);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.artistFilter) {
            NeteaseArtistFilterDialog dialog = new NeteaseArtistFilterDialog(this, areaId, gender, new NeteaseArtistFilterDialog.OnArtistFilterTypeSelectedListener() {
                @Override
                public void onFilterTypeSelected(ArtistFilterType areaType, ArtistFilterType genderType) {
                    // A gender id of -1 leaves the label as the area name alone. Otherwise it
                    // reads area/gender, so an area named A with gender B shows A/B.
                    if (genderType.getTypeId() == -1) {
                        mBinding.titleLayout.artistFilter.setText(areaType.getName());
                    } else {
                        mBinding.titleLayout.artistFilter.setText(areaType.getName() + "/" + genderType.getName());
                    }
                    areaId = areaType.getTypeId();
                    gender = genderType.getTypeId();
                    // The fields are updated before the query so the next dialog opens with this
                    // selection.
                    getArtistsByCategory(areaId, gender);
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onItemClick(View view, List<Artist> list, int position) {
        Intent intent = new Intent(this, NeteaseArtistDetailActivity.class);
        Artist artist = list.get(position);
        // The key matches the one the detail activity reads back with getSerializableExtra.
        intent.putExtra("artist", artist);
        startActivity(intent);
    }

    /**
     * A null or empty result clears the grid, so a filter with no matches shows no artists
     * instead of the old list.
     */
    private void setArtistResultData(List<Artist> artistList) {
        if (artistList == null) {
            artistList = new ArrayList<>();
        }
        artistGridAdapter.setList(artistList);
        // Returning to the top keeps a new filter's results from appearing at the old scroll
        // offset.
        mBinding.artistList.scrollToPosition(0);
    }

    private void getArtistsByCategory(int type, int gender) {
        NeteaseCloudApiCallback<ApiResult<List<Artist>>> subscriber = new NeteaseCloudApiCallback<ApiResult<List<Artist>>>() {
            @Override
            public void onNext(ApiResult<List<Artist>> result) {
                // A null result leaves the grid as it was, unlike null data, which clears it.
                if (result != null) {
                    setArtistResultData(result.getData());
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The progress bar is shown in onStart and hidden here and in onError.
                mBinding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {
                super.onStart();
                mBinding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mBinding.progressBar.setVisibility(View.GONE);
            }
        };
        // The type argument carries the area id, and progress and results arrive through the
        // callback above.
        NeteaseApi.getInstance(this).getArtistApiModel().queryArtistListByTypeAndGender(subscriber, type, gender);
    }

}
