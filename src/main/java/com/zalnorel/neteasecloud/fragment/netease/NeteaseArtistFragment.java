/*
 * Lists artists in a grid, filtered by area and gender, and opens an artist's detail page on tap.
 * initView sizes the grid by orientation and screen size and loads the first page with the current
 * field values. The filter button opens a dialog preselected from the values saved through SPUtil.
 * The chosen values are stored, shown on the button and used to reload the list through
 * getArtistsByCategory, whose callbacks drive the progress bar and replace the adapter's list.
 */
package com.zalnorel.neteasecloud.fragment.netease;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.Artist;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.adapter.artist.ArtistGridAdapter;
import com.zalnorel.neteasecloud.base.NeteaseBaseFragment;
import com.zalnorel.neteasecloud.databinding.NeteaseFragmentArtistBinding;
import com.zalnorel.neteasecloud.dialog.NeteaseArtistFilterDialog;
import com.zalnorel.neteasecloud.util.Utils;
import com.selnolia.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class NeteaseArtistFragment extends NeteaseBaseFragment implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener<Artist> {

    private NeteaseFragmentArtistBinding mBinding;
    private ArtistGridAdapter artistGridAdapter;
    /**
     * The current filter sent with each list request; both values start at -1.
     */
    private int areaId = -1;
    private int gender = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = NeteaseFragmentArtistBinding.inflate(inflater, container, false);
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.titleLayout.back.setOnClickListener(this);
        mBinding.titleLayout.artistFilter.setVisibility(View.VISIBLE);
        mBinding.titleLayout.artistFilter.setOnClickListener(this);
        mBinding.titleLayout.title.setText(R.string.netease_artist_category);
        artistGridAdapter = new ArtistGridAdapter(requireContext());
        int space;
        // When getOrientation is true, spacing comes from R.dimen.sw_10dp and the grid has 3
        // columns. Otherwise spacing is 10 dp and the column count depends on getPhoneSize: 10.1
        // gives 6, while 9 or less gives 5.
        if (OrientationUtil.getOrientation()) {
            space = Utils.getDisplayPixelSize(getLifecycleActivity(), R.dimen.sw_10dp);
        } else {
            space = Utils.getDpSize(getLifecycleActivity(), 10);
        }
        int spanCount;
        if (OrientationUtil.getOrientation()) {
            spanCount = 3;
        } else {
            double phoneSize = OrientationUtil.getPhoneSize(requireActivity());
            if (phoneSize > 9) {
                spanCount = 6;
            } else {
                spanCount = 5;
            }
        }
        mBinding.artistList.setLayoutManager(new GridLayoutManager(requireContext(), spanCount, GridLayoutManager.VERTICAL, false));
        mBinding.artistList.addItemDecoration(new SpaceItemDecoration(0, space, 0, space));
        mBinding.artistList.setAdapter(artistGridAdapter);
        artistGridAdapter.setOnItemClickListener(this);
        // The saved filter is not read here, so the first load uses -1 and -1 and the button is
        // labelled with R.string.netease_type_all.
        getArtistsByCategory(areaId, gender);
        mBinding.titleLayout.artistFilter.setText(R.string.netease_type_all);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            remove();
        } else if (id == R.id.artistFilter) {
            // Reloads the saved filter so the dialog preselects the last stored choice.
            areaId = SPUtil.getNeteaseAreaId(requireContext());
            gender = SPUtil.getNeteaseGender(requireContext());
            NeteaseArtistFilterDialog dialog = new NeteaseArtistFilterDialog(requireContext(), areaId, gender, (areaType, genderType) -> {
                // A gender id of -1 labels the button with the area name alone. Otherwise the
                // label is area/gender, so names A and B give "A/B".
                if (genderType.getTypeId() == -1) {
                    mBinding.titleLayout.artistFilter.setText(areaType.getName());
                } else {
                    mBinding.titleLayout.artistFilter.setText(areaType.getName() + "/" + genderType.getName());
                }
                areaId = areaType.getTypeId();
                gender = genderType.getTypeId();
                // Saved before the request, so the next dialog opens with this choice even if the
                // load fails.
                SPUtil.setNeteaseFilter(requireContext(), areaId, gender);
                getArtistsByCategory(areaId, gender);
            });
            dialog.show();
        }
    }

    @Override
    public void onItemClick(View view, List<Artist> datas, int index) {
        // The detail fragment is given this fragment's manager before switchFragment is called.
        Artist artist = datas.get(index);
        NeteaseArtistDetailFragment neteaseArtistDetailFragment = NeteaseArtistDetailFragment.newInstance(artist);
        switchFragment(neteaseArtistDetailFragment.setFragmentManager(getMFragmentManager()));
    }

    private void setArtistResultData(List<Artist> data) {
        // A null or empty result clears the grid, so a filter with no matches shows no artists
        // instead of the old list. A new list scrolls back to the top.
        if (data == null) {
            data = new ArrayList<>();
        }
        artistGridAdapter.setList(data);
        mBinding.artistList.scrollToPosition(0);
    }

    private void getArtistsByCategory(int areaId, int gender) {
        NeteaseCloudApiCallback<ApiResult<List<Artist>>> apiCallback = new NeteaseCloudApiCallback<ApiResult<List<Artist>>>() {
            @Override
            public void onNext(ApiResult<List<Artist>> result) {
                // A null result leaves the grid as it was.
                if (result != null) {
                    setArtistResultData(result.getData());
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The progress bar shows from onStart until onCompleted or onError hides it.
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
        NeteaseApi.getInstance(requireContext()).getArtistApiModel().queryArtistListByTypeAndGender(apiCallback, areaId, gender);
    }
}
