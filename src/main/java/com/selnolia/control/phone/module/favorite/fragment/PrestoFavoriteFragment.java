/*
 * Lists the user's Presto favourites as titled sections in a pull-to-refresh list. A reload
 * increments loadGeneration, clears the adapter, fetches a device token and saves the login info,
 * then requests the sections one at a time by index. The section titles come from the
 * presto_collection_tabs array. Each non-empty section is cut to ten items, tagged with a type key
 * and appended to the adapter, so sections appear in index order. Callbacks from an older chain
 * compare their captured generation and drop out. Taps open album, article, artist or playlist
 * screens through showPrestoFragment, and "more" opens the full list as an activity or a fragment.
 */
package com.selnolia.control.phone.module.favorite.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.databinding.FragmentFavoriteChildBinding;
import com.selnolia.control.phone.module.favorite.adapter.presto.PrestoFavoriteAdapter;
import com.selnolia.control.phone.module.favorite.bean.FavoriteRootInfo;
import com.selnolia.control.phone.module.favorite.bean.PrestoResult;
import com.selnolia.prestoapi.api.PrestoDataApi;
import com.selnolia.prestoapi.api.PrestoDeviceApi;
import com.selnolia.prestoapi.bean.PrestoMyCollection;
import com.selnolia.prestoapi.bean.PrestoMyCollection2;
import com.selnolia.prestoapi.config.PrestoUserManager;
import com.selnolia.prestoapi.devicebean.PrestoDeviceToken;
import com.selnolia.prestomusic.activity.PrestoListActivity;
import com.selnolia.prestomusic.base.PrestoBaseFragment;
import com.selnolia.prestomusic.pad.PrestoAlbumFragment;
import com.selnolia.prestomusic.pad.PrestoArticleFragment;
import com.selnolia.prestomusic.pad.PrestoArtistFragment;
import com.selnolia.prestomusic.pad.PrestoListFragment;
import com.selnolia.prestomusic.pad.PrestoMainFragment;
import com.selnolia.prestomusic.pad.PrestoPlaylistFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrestoFavoriteFragment extends BaseFragment implements PrestoFavoriteAdapter.OnFavorItemClickListener {

    private FragmentFavoriteChildBinding mBinding;
    private PrestoFavoriteAdapter adapter;
    /**
     * Set to true only in the callbacks of sections 1 to 6. If the token step fails, this stays
     * false, so the next time the page becomes visible it tries again.
     */
    private boolean isLoadData = false;
    // Raised on every reload; callbacks from an earlier load chain compare against it and stop.
    private int loadGeneration = 0;
    /**
     * Replaced in initView by the resource array. Its size bounds the chain in getData: with fewer
     * than eight titles the chain stops early, and an index past 7 matches no case and also ends
     * it.
     */
    private List<String> musicTitles = new ArrayList<>();

    public static PrestoFavoriteFragment newInstance(FragmentManager _fragmentManager) {
        PrestoFavoriteFragment fragment = new PrestoFavoriteFragment();
        fragment.set_fragmentManager(_fragmentManager);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentFavoriteChildBinding.inflate(getLayoutInflater());
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        PrestoDeviceApi.setApiNull();
        mBinding.container.setVisibility(View.VISIBLE);
        mBinding.refreshLayout.setVisibility(View.VISIBLE);
        adapter = new PrestoFavoriteAdapter(getContext(), getDevice());
        adapter.setOnFavorItemClickListener(this);
        mBinding.contentlist.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mBinding.contentlist.setAdapter(adapter);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(getContext());
        mClassicsHeader.setEnableLastTime(false);
        mBinding.refreshLayout.setRefreshHeader(mClassicsHeader);
        ClassicsFooter classicsFooter =
                new ClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14);
        mBinding.refreshLayout.setRefreshFooter(classicsFooter);
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The header is closed straight away. The adapter is cleared here and again in
                // refreshData.
                refreshlayout.finishRefresh();
                adapter.setList(new ArrayList<>());
                refreshData();
            }
        });
        mBinding.refreshLayout.setNoMoreData(true);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore();
            }
        });
        // getData pairs the titles by position with the endpoints in its switch, so the array
        // order must follow the case order there.
        musicTitles = Arrays.asList(getResources().getStringArray(R.array.presto_collection_tabs));
    }

    @Override
    public void onResume() {
        super.onResume();
        MusicManager.getInstance().detach(this);
        // The fragment is detached before it is attached on each resume, and it is detached again
        // in onDetach.
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible && !isLoadData) {
            // The progress bar is shown only on this first-visible path. A pull-to-refresh reload
            // does not show it.
            mBinding.progressBar.setVisibility(View.VISIBLE);
            refreshData();
        }
    }

    private void refreshData() {
        // The counter is raised before any request, so every callback from the previous chain sees
        // a mismatch. For example, load 1 captures 1, a pull raises the counter to 2, and load 1's
        // late reply returns without adding rows or starting the next section.
        loadGeneration++;
        adapter.setList(new ArrayList<>());
        getUserInfo();
    }

    private void getUserInfo() {
        final int generation = loadGeneration;
        PrestoDeviceApi.getInstance(getContext()).getPrestoToken(true).enqueue(new Callback<PrestoDeviceToken>() {
            @Override
            public void onResponse(Call<PrestoDeviceToken> call, Response<PrestoDeviceToken> response) {
                if (generation != loadGeneration) return;
                PrestoDeviceToken result = response.body();
                // The chain continues only for a non-null body with status 200 while the fragment
                // still has a Context. Otherwise no section is requested.
                if (result != null && result.getStatus() == 200 && getContext() != null) {
                    PrestoUserManager.saveLoginInfo(getContext(), result.getData());
                    getData(0);
                }
            }

            @Override
            public void onFailure(Call<PrestoDeviceToken> call, Throwable throwable) {
                if (generation != loadGeneration) return;
                mBinding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    // Loads the collection sections one after another; each callback requests the next index.
    private void getData(int i) {
        if (i < musicTitles.size()) {
            // Indexes 0 and 7 return PrestoMyCollection, whose list sits under
            // getPayload().getData(), and go through getMyCollectAll. Indexes 1 to 6 return
            // PrestoMyCollection2, whose payload is the list itself.
            switch (i) {
                case 0:
                    getMyCollectAll(i, musicTitles.get(i), PrestoDataApi.getInstance(getContext()).getMyCollectAlbum("", "release_date", 0, 10));
                    break;
                case 1:
                    getMyCollectAll2(i, musicTitles.get(i), PrestoDataApi.getInstance(getContext()).getMyCollectPlaylist());
                    break;
                case 2:
                    getMyCollectAll2(i, musicTitles.get(i), PrestoDataApi.getInstance(getContext()).getUserPlaylist());
                    break;
                case 3:
                    getMyCollectAll2(i, musicTitles.get(i), PrestoDataApi.getInstance(getContext()).getMyCollectComposer());
                    break;
                case 4:
                    getMyCollectAll2(i, musicTitles.get(i), PrestoDataApi.getInstance(getContext()).getMyCollectArtist());
                    break;
                case 5:
                    getMyCollectAll2(i, musicTitles.get(i), PrestoDataApi.getInstance(getContext()).getMyCollectLabel());
                    break;
                case 6:
                    getMyCollectAll2(i, musicTitles.get(i), PrestoDataApi.getInstance(getContext()).getMyCollectArticle());
                    break;
                case 7:
                    getMyCollectAll(i, musicTitles.get(i), PrestoDataApi.getInstance(getContext()).getPurchase("", "", 0, 10));
                    break;
            }
        }
    }

    private void getMyCollectAll2(int position, String title, Call<PrestoMyCollection2> call) {
        final int generation = loadGeneration;
        // If the call is null, nothing is enqueued and the chain stops at this section, so the
        // later sections are not requested.
        if (call != null) {
            call.enqueue(new Callback<PrestoMyCollection2>() {
                @Override
                public void onResponse(Call<PrestoMyCollection2> call, Response<PrestoMyCollection2> response) {
                    if (generation != loadGeneration) return;
                    PrestoMyCollection2 mData = response.body();
                    // An empty or missing payload adds no section, but the chain still moves on.
                    if (mData != null && mData.getPayload() != null) {
                        setAdapterData(position, title, mData.getPayload());
                    }
                    // The next section is requested before the flags are updated. The progress bar
                    // therefore hides as soon as section 1 finishes, while later sections are
                    // still loading.
                    getData(position + 1);
                    isLoadData = true;
                    mBinding.progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<PrestoMyCollection2> call, Throwable throwable) {
                    if (generation != loadGeneration) return;
                    // A failed section is skipped rather than ending the chain, so the sections
                    // after it still load.
                    getData(position + 1);
                    isLoadData = true;
                    mBinding.progressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    private void getMyCollectAll(int position, String title, Call<PrestoMyCollection> call) {
        final int generation = loadGeneration;
        if (call != null) {
            call.enqueue(new Callback<PrestoMyCollection>() {
                @Override
                public void onResponse(Call<PrestoMyCollection> call, Response<PrestoMyCollection> response) {
                    if (generation != loadGeneration) return;
                    PrestoMyCollection mData = response.body();
                    if (mData != null && mData.getPayload() != null) {
                        setAdapterData(position, title, mData.getPayload().getData());
                    }
                    // Unlike getMyCollectAll2, these callbacks leave isLoadData and the progress
                    // bar untouched.
                    getData(position + 1);
                }

                @Override
                public void onFailure(Call<PrestoMyCollection> call, Throwable throwable) {
                    if (generation != loadGeneration) return;
                    getData(position + 1);
                }
            });
        }
    }

    private void setAdapterData(int position, String title, List<PrestoMyCollection.Data> mData) {
        // A null or empty list returns before any section is built, so the adapter gets no empty
        // header.
        if (mData == null || mData.size() == 0) return;
        if (mData.size() > 10) {
            // Keeps only the first ten items. For example, 25 favourites become indexes 0 to 9.
            // subList returns a view over the response list, not a copy.
            mData = mData.subList(0, 10);
        }
        FavoriteRootInfo favoriteRootInfo = null;
        PrestoResult prestoResult = new PrestoResult();
        // The position chooses the type key and the PrestoResult field. Positions 1 and 2 both
        // fill the playlists field and differ only in their key, "playlists" or "my_playlists".
        switch (position) {
            case 0: {
                favoriteRootInfo = new FavoriteRootInfo("albums", title, 32);
                prestoResult.setAlbums(mData);
                break;
            }
            case 7: {
                favoriteRootInfo = new FavoriteRootInfo("purchases", title, 32);
                prestoResult.setPurchases(mData);
                break;
            }
            case 1: {
                favoriteRootInfo = new FavoriteRootInfo("playlists", title, 32);
                prestoResult.setPlaylists(mData);
                break;
            }
            case 2: {
                favoriteRootInfo = new FavoriteRootInfo("my_playlists", title, 32);
                prestoResult.setPlaylists(mData);
                break;
            }
            case 3: {
                favoriteRootInfo = new FavoriteRootInfo("composers", title, 32);
                prestoResult.setComposers(mData);
                break;

            }
            case 4: {
                favoriteRootInfo = new FavoriteRootInfo("artists", title, 32);
                prestoResult.setArtists(mData);
                break;
            }
            case 5: {
                favoriteRootInfo = new FavoriteRootInfo("labels", title, 32);
                prestoResult.setLabels(mData);
                break;
            }
            case 6: {
                favoriteRootInfo = new FavoriteRootInfo("articles", title, 32);
                prestoResult.setArticles(mData);
                break;
            }
        }
        // Stays null for a position outside 0 to 7, in which case nothing is added.
        if (favoriteRootInfo != null) {
            favoriteRootInfo.setPrestoResult(prestoResult);
            adapter.add(favoriteRootInfo);
        }
    }

    @Override
    public void onItemClick(PrestoMyCollection.Data data, int itemViewType, Fragment fragment) {
        // The case numbers line up with the section indices of getData. Albums (0) and purchases
        // (7) both open an album screen by its Presto code.
        switch (itemViewType) {
            case 0:
            case 7: {
                showPrestoFragment(PrestoAlbumFragment.newInstance(data.getPrestoCode()));
                break;
            }
            case 6: {
                showPrestoFragment(PrestoArticleFragment.newInstance(data.getArticleId()));
                break;
            }
            case 5: {
                showPrestoFragment(PrestoArtistFragment.newInstance(data.getIntegerId(), "label"));
                break;
            }
            case 3: {
                showPrestoFragment(PrestoArtistFragment.newInstance(data.getIntegerId(), "composer"));
                break;
            }
            case 4: {
                // An artist whose instrument is exactly "Conductor" opens as a conductor page.
                // Every other artist opens as an artist page.
                if (TextUtils.equals(data.getInstrument(), "Conductor")) {
                    showPrestoFragment(PrestoArtistFragment.newInstance(data.getIntegerId(), "conductor"));
                } else {
                    showPrestoFragment(PrestoArtistFragment.newInstance(data.getIntegerId(), "artist"));
                }
                break;
            }
            case 1: {
                // Collected playlists (1) pass false and the user's own playlists (2) pass true as
                // the last argument. The ID, ID string and update date are the same in both cases.
                showPrestoFragment(PrestoPlaylistFragment.newInstance(data.getId(), data.getIdStr(), data.getUpdatedDate(), false));
                break;
            }
            case 2: {
                showPrestoFragment(PrestoPlaylistFragment.newInstance(data.getId(), data.getIdStr(), data.getUpdatedDate(), true));
                break;
            }
        }
    }

    @Override
    public void onMoreClick(FavoriteRootInfo info, int position) {
        if (OrientationUtil.getOrientation()) {
            // The activity receives the section position as "type" along with the section title.
            startActivity(new Intent(getContext(), PrestoListActivity.class).putExtra("type", position).putExtra("title", info.getTitle()));
        } else {
            showPrestoFragment(PrestoListFragment.newInstance(info.getTitle(), position, -1, ""));
        }
    }

    /**
     * Wraps the target in a PrestoMainFragment and adds it on top of fragment_container_inner,
     * using the manager passed to newInstance. If no manager was set, nothing is shown. Any
     * exception is printed instead of being rethrown.
     */
    public void showPrestoFragment(PrestoBaseFragment fragment) {
        try {
            PrestoMainFragment prestoMainFragment = new PrestoMainFragment(true, fragment);
            if (get_fragmentManager() != null) {
                prestoMainFragment.setFragmentManager(get_fragmentManager());
                get_fragmentManager().beginTransaction().add(R.id.fragment_container_inner, prestoMainFragment).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
