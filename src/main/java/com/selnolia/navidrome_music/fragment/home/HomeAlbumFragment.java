/*
 * Shows albums as a grid on a pull-to-refresh list and opens an album's details on tap. initView
 * styles the refresh header, picks spacing and column count, wires the adapter and makes the first
 * request. getAlbum then fills the adapter or shows the empty view, depending on the server
 * response. Pull-to-refresh repeats the same request, and item clicks open an activity or, when
 * OrientationUtil.getOrientation() is false, switch to a fragment.
 */
package com.selnolia.navidrome_music.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.navidrome_music.R;
import com.selnolia.navidrome_music.activity.NavidromeDetailsActivity;
import com.selnolia.navidrome_music.adapter.AlbumListAdapter;
import com.selnolia.navidrome_music.base.NavidromeBaseFragment;
import com.selnolia.navidrome_music.databinding.FragmentNavidromeListV2Binding;
import com.selnolia.navidrome_music.pad.NavidromeDetailsFragment;
import com.selnolia.navidrome_music.utils.Utils;
import com.selnolia.navidrome_music.view.SpaceItemDecoration;
import com.selnolia.navidrome_musicapi.bean.AlbumListBean;
import com.selnolia.navidrome_musicapi.callback.ApiCallback;
import com.selnolia.navidrome_musicapi.navidromeapi.NavidromeApiClient;
import com.selnolia.navidrome_musicapi.navidromeapi.NavidromeApiManager;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class HomeAlbumFragment extends NavidromeBaseFragment implements OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener<AlbumListBean.AlbumBean> {
    private FragmentNavidromeListV2Binding mBinding;
    private AlbumListAdapter mAlbumListAdapter;

    public static HomeAlbumFragment newInstance() {
        return new HomeAlbumFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentNavidromeListV2Binding.inflate(getLayoutInflater());
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        ClassicsHeader classicsHeader = new ClassicsHeader(requireActivity());
        classicsHeader.setEnableLastTime(false);
        int accentColor = ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_subtitle_color);
        classicsHeader.setAccentColor(accentColor);
        mBinding.refreshLayout.setRefreshHeader(classicsHeader);
        // Load-more is disabled, so the grid only ever shows the result of a single getAlbum call.
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshListener(this);

        // Spacing comes from the sw_8dp dimension when getOrientation() is true, and from
        // converting 8 dp otherwise.
        int itemSpace = OrientationUtil.getOrientation() ? Utils.getDisplayPixelSize(getLifecycleActivity(), R.dimen.sw_8dp) : Utils.getDpSize(getLifecycleActivity(), 8);
        // Columns are 3 when getOrientation() is true; otherwise 6 if getPhoneSize reports more
        // than 9, else 5. So a reported value of 10 gives 6 and a value of 9 gives 5.
        int cloumn = OrientationUtil.getOrientation() ? 3 : OrientationUtil.getPhoneSize(requireActivity()) > 9 ? 6 : 5;
        mBinding.musicList.addItemDecoration(new SpaceItemDecoration(0, itemSpace, 0, 0));
        mBinding.musicList.setLayoutManager(new GridLayoutManager(requireContext(), cloumn, GridLayoutManager.VERTICAL, false));
        mAlbumListAdapter = new AlbumListAdapter(requireContext(), 1);
        mBinding.musicList.setAdapter(mAlbumListAdapter);
        mAlbumListAdapter.setOnItemClickListener(this);
        getAlbum();
    }

    private void getAlbum() {
        // Requests list type "alphabeticalByName" with fixed "20" and "0" arguments and empty
        // strings for the rest, so every call, including each refresh, sends the identical
        // request.
        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().getAlbumList("alphabeticalByName", "20",
                "0", "", "", "", ""), new ApiCallback<AlbumListBean>() {
            @Override
            public void onSuccess(AlbumListBean data) {
                // A null body, a null album list or an empty list all show the no-data view and
                // return before setList, so the adapter keeps whatever it already held. onError
                // does nothing, leaving both the grid and the no-data view unchanged.
                if (data == null || data.getAlbum() == null || data.getAlbum().isEmpty()) {
                    mBinding.noData.setVisibility(View.VISIBLE);
                    return;
                }
                mBinding.noData.setVisibility(View.GONE);
                List<AlbumListBean.AlbumBean> albumBeans = data.getAlbum();
                mAlbumListAdapter.setList(albumBeans);
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getAlbum();
        // The header is closed right after the request starts, not when its callback runs.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onItemClick(View view, List<AlbumListBean.AlbumBean> data, int position) {
        AlbumListBean.AlbumBean albumBean = data.get(position);
        if (OrientationUtil.getOrientation()) {
            NavidromeDetailsActivity.start(requireContext(), "details_album", albumBean.getId());
        } else {
            // Unlike the activity path, the fragment factory also receives the clicked album bean
            // along with its id.
            switchFragment(NavidromeDetailsFragment.start(getMFragmentManager(), "details_album", albumBean.getId(), albumBean));
        }
    }
}
