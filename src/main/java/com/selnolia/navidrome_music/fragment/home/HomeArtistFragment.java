/*
 * Shows all artists in a grid on a pull-to-refresh list and opens an artist's song list on tap.
 * initView sets up the header, spacing, column count and adapter, then calls getArtists.
 * getArtists loads the server's artist index and flattens it into one list for the adapter.
 * Refresh repeats that request, and clicks open an activity when OrientationUtil.getOrientation()
 * is true and switch to a fragment otherwise.
 */
package com.selnolia.navidrome_music.fragment.home;

import android.content.Intent;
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
import com.selnolia.navidrome_music.activity.NavidromeListActivity;
import com.selnolia.navidrome_music.adapter.ArtistsListAdapter;
import com.selnolia.navidrome_music.base.NavidromeBaseFragment;
import com.selnolia.navidrome_music.databinding.FragmentNavidromeListV2Binding;
import com.selnolia.navidrome_music.pad.NavidromeListFragment;
import com.selnolia.navidrome_music.utils.Utils;
import com.selnolia.navidrome_music.view.SpaceItemDecoration;
import com.selnolia.navidrome_musicapi.bean.ArtistsBean;
import com.selnolia.navidrome_musicapi.callback.ApiCallback;
import com.selnolia.navidrome_musicapi.navidromeapi.NavidromeApiClient;
import com.selnolia.navidrome_musicapi.navidromeapi.NavidromeApiManager;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class HomeArtistFragment extends NavidromeBaseFragment implements OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener<ArtistsBean.IndexBean.ArtistBean> {
    private FragmentNavidromeListV2Binding mBinding;
    private ArtistsListAdapter mArtistsListAdapter;

    public static HomeArtistFragment newInstance() {
        return new HomeArtistFragment();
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
        // Load-more is off, so every artist shown comes from one getArtistList call.
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshListener(this);
        // Follows the same spacing and column rules as the album grid: sw_8dp or 8 dp, and 3
        // columns, or 6 or 5 depending on whether getPhoneSize exceeds 9.
        int itemSpace = OrientationUtil.getOrientation() ? Utils.getDisplayPixelSize(getLifecycleActivity(), R.dimen.sw_8dp) : Utils.getDpSize(getLifecycleActivity(), 8);
        int cloumn = OrientationUtil.getOrientation() ? 3 : OrientationUtil.getPhoneSize(requireActivity()) > 9 ? 6 : 5;
        mBinding.musicList.addItemDecoration(new SpaceItemDecoration(0, itemSpace, 0, 0));
        mBinding.musicList.setLayoutManager(new GridLayoutManager(requireContext(), cloumn, GridLayoutManager.VERTICAL, false));
        mArtistsListAdapter = new ArtistsListAdapter(requireContext());
        mBinding.musicList.setAdapter(mArtistsListAdapter);
        mArtistsListAdapter.setOnItemClickListener(this);
        getArtists();
    }

    private void getArtists() {
        // Calls getArtistList with an empty string argument; the response groups artists under
        // index entries rather than returning one flat list.
        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().getArtistList(""), new ApiCallback<ArtistsBean>() {
            @Override
            public void onSuccess(ArtistsBean data) {
                // A null body, a null index list or an empty index list shows the no-data view and
                // leaves the adapter's existing items in place. onError does nothing, so failures
                // leave the screen as it was.
                if (data == null || data.getIndex() == null || data.getIndex().isEmpty()) {
                    mBinding.noData.setVisibility(View.VISIBLE);
                    return;
                }
                List<ArtistsBean.IndexBean> indexs = data.getIndex();
                List<ArtistsBean.IndexBean.ArtistBean> artists = new ArrayList<>();
                // Flattens the groups in server order. For example, index entries holding 2 and 1
                // artists give a 3-item list, with the first entry's two artists first.
                for (ArtistsBean.IndexBean index : indexs) {
                    artists.addAll(index.getArtist());
                }
                mBinding.noData.setVisibility(View.GONE);
                mArtistsListAdapter.setList(artists);
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getArtists();
        // Closes the refresh header immediately, before the new list arrives.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onItemClick(View view, List<ArtistsBean.IndexBean.ArtistBean> data, int position) {
        ArtistsBean.IndexBean.ArtistBean artistBean = data.get(position);
        if (OrientationUtil.getOrientation()) {
            // Passes the "artist_all" list type and the artist id as the "type" and "id" extras;
            // the fragment path gets the same values with an empty second argument.
            Intent intent = new Intent(getContext(), NavidromeListActivity.class);
            intent.putExtra("type", "artist_all");
            intent.putExtra("id", artistBean.getId());
            startActivity(intent);
        } else {
            switchFragment(NavidromeListFragment.newInstance("artist_all", "", artistBean.getId()));
        }
    }
}
