package com.zalnorel.neteasecloud.fragment.artist;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.Album;
import com.zalnorel.neteaseapi.bean.Artist;
import com.zalnorel.neteaseapi.bean.PageAlbum;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteaseapi.service.ArtistApiService;
import com.zalnorel.neteasecloud.activity.album.NeteaseAlbumDetailActivity;
import com.zalnorel.neteasecloud.activity.artist.NeteaseArtistDetailActivity;
import com.zalnorel.neteasecloud.adapter.AlbumGridAdapter;
import com.zalnorel.neteasecloud.base.NeteaseBaseFragment;
import com.zalnorel.neteasecloud.databinding.NeteaseFragmentListBinding;
import com.zalnorel.neteasecloud.fragment.netease.NeteaseAlbumDetailFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The artist's albums, newest first, the second page of the artist screen. A tapped album opens
 * its detail: as an activity from NeteaseArtistDetailActivity, as a fragment elsewhere.
 */
public class ArtistAlbumFragment extends NeteaseBaseFragment {

    private NeteaseFragmentListBinding mBinding;
    private AlbumGridAdapter albumGridAdapter;
    private final List<Album> albums = new ArrayList<>();
    private int limit = 50;
    private int offset = 0;
    private boolean hasMore = false;

    public static ArtistAlbumFragment newInstance(Artist artist) {
        Bundle args = new Bundle();
        args.putSerializable("artist", artist);
        ArtistAlbumFragment fragment = new ArtistAlbumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = NeteaseFragmentListBinding.inflate(inflater, container, false);
        mBinding.titleLayout.getRoot().setVisibility(View.GONE);
        albumGridAdapter = new AlbumGridAdapter(requireContext(), 0);
        albumGridAdapter.setOnItemClickListener((view, datas, position) -> {
            Album album = datas.get(position);
            if (requireActivity() instanceof NeteaseArtistDetailActivity) {
                Intent intent = new Intent(requireContext(), NeteaseAlbumDetailActivity.class);
                intent.putExtra("album", album);
                startActivity(intent);
            } else {
                switchFragment(NeteaseAlbumDetailFragment.newInstance(album));
            }
        });
        mBinding.list.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        mBinding.list.setAdapter(albumGridAdapter);
        mBinding.refreshLayout.setEnableRefresh(false);
        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (hasMore) {
                offset = offset + limit;
                loadAlbums();
            }
            refreshLayout.finishLoadMore();
        });
        mBinding.progressBar.setVisibility(View.VISIBLE);
        loadAlbums();
        return mBinding.getRoot();
    }

    private void loadAlbums() {
        Artist artist = getArguments() == null ? null : (Artist) getArguments().getSerializable("artist");
        if (artist == null) {
            return;
        }
        int requestOffset = offset;
        NeteaseApi.getInstance(requireContext()).getArtistApiModel().queryArtistAlbumList(new NeteaseCloudApiCallback<ApiResult<PageAlbum>>() {
            @Override
            public void onNext(ApiResult<PageAlbum> result) {
                if (mBinding == null) {
                    return;
                }
                mBinding.progressBar.setVisibility(View.GONE);
                if (requestOffset == 0) {
                    albums.clear();
                }
                PageAlbum page = result.getData();
                if (page != null && page.getRecords() != null) {
                    albums.addAll(page.getRecords());
                }
                hasMore = page != null && page.isHasMore();
                mBinding.noResult.setVisibility(albums.isEmpty() ? View.VISIBLE : View.GONE);
                albumGridAdapter.setList(new ArrayList<>(albums));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mBinding != null) {
                    mBinding.progressBar.setVisibility(View.GONE);
                }
            }
        }, artist.getId(), ArtistApiService.SORT_TYPE_PUB_TIME, limit, requestOffset);
    }
}
