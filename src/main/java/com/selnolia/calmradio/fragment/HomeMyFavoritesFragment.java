/*
 * Shows two channel grids, recently played and favorites, with favorites requested only when the
 * account is VIP. onCreateView inflates the binding once and reuses it, builds both adapters in
 * initView, and loads data at once only if the fragment is already marked visible; after that,
 * every setUserVisibleHint call reloads. Each request is enqueued asynchronously, and its callback
 * fills the adapter, reveals the section and sets item widths 150 ms later. The two "more" links
 * open the full list, either as a separate activity or as a fragment swapped in through
 * switchFragment, depending on OrientationUtil.getOrientation().
 */
package com.selnolia.calmradio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.calmradio.R;
import com.selnolia.calmradio.activity.CalmRadioChannelActivity;
import com.selnolia.calmradio.adapter.CalmChannelItemAdapter;
import com.selnolia.calmradio.base.CalmRadioBaseFragment;
import com.selnolia.calmradio.databinding.CalmradioFragmentHomeFavoritesBinding;
import com.selnolia.calmradio.utils.CalmRadioThemeStyleUtils;
import com.selnolia.calmradioapi.api.CalmRadioApi;
import com.selnolia.calmradioapi.bean.CalmRadioChannel;
import com.selnolia.calmradioapi.config.CalmRadioConfig;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeMyFavoritesFragment extends CalmRadioBaseFragment implements View.OnClickListener {

    private CalmradioFragmentHomeFavoritesBinding mBinding;
    private CalmChannelItemAdapter playedAdapter;
    private CalmChannelItemAdapter favoriteAdapter;

    /**
     * Read once in initView; because mBinding is built only once per fragment instance, the value
     * holds for this instance's lifetime.
     */
    private boolean isVip = false;

    public static HomeMyFavoritesFragment newInstance() {
        HomeMyFavoritesFragment fragment = new HomeMyFavoritesFragment();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding survives view recreation, so inflation, adapter setup and the initial load
        // happen only on the first call. The theme is applied to the context before inflating so
        // the new views can pick it up.
        if (mBinding == null) {
            CalmRadioThemeStyleUtils.setThemeStyle(getContext());
            mBinding = CalmradioFragmentHomeFavoritesBinding.inflate(inflater,container,false);

            initView();
            // If the fragment is not yet visible, loading waits for setUserVisibleHint, which
            // reloads once mBinding exists.
            if (getUserVisibleHint()) {
                loadChannels();
            }
        }

        return mBinding.getRoot();
    }

    private void initView() {
        isVip = CalmRadioConfig.isCalmRadioVip(getContext());
        // The spinner is hidden only by the played-channels callback, whether it succeeds or
        // fails; the favorites request never touches it.
        mBinding.progressBar.setVisibility(View.VISIBLE);
        mBinding.tvPlayedMore.setOnClickListener(this);
        mBinding.tvFavoriteMore.setOnClickListener(this);

        setPlayedAdapter();
        setFavoriteAdapter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Once the view exists, both requests are sent on every hint change, whether visible or
        // not. Favorites are requested only for VIP accounts.
        if (mBinding == null) {
            return;
        }
        loadChannels();
    }

    private void loadChannels() {
        getPlayedChannel();
        if (isVip){
            getFavoriteChannel();
        }
    }

    private void setPlayedAdapter(){
        // Five columns on a pad and three otherwise; the same count is passed to getItemWidth when
        // the rows are sized.
        GridLayoutManager manager = new GridLayoutManager(getContext(), isPad() ? 5 : 3, LinearLayoutManager.VERTICAL, false);
        mBinding.recyclerPlayed.setLayoutManager(manager);
        playedAdapter = new CalmChannelItemAdapter(getContext());
        // Lets a tapped item hand a target fragment back to this fragment's switchFragment instead
        // of navigating on its own.
        playedAdapter.setPadListener(target -> HomeMyFavoritesFragment.this.switchFragment(target));
        playedAdapter.setPad(isPad());
        mBinding.recyclerPlayed.setAdapter(playedAdapter);
    }

    private void setFavoriteAdapter(){
        GridLayoutManager manager = new GridLayoutManager(getContext(), isPad() ? 5 : 3, LinearLayoutManager.VERTICAL, false);
        mBinding.recyclerFavorite.setLayoutManager(manager);
        favoriteAdapter = new CalmChannelItemAdapter(getContext());
        favoriteAdapter.setPadListener(target -> HomeMyFavoritesFragment.this.switchFragment(target));
        favoriteAdapter.setPad(isPad());
        mBinding.recyclerFavorite.setAdapter(favoriteAdapter);
    }

    private void getPlayedChannel(){
        // Requests from offset 0 with a limit of 10 on a pad or 6 otherwise, which fills two rows
        // of the 5- or 3-column grid.
        Call<List<CalmRadioChannel>> call = CalmRadioApi.getInstance(getContext()).getCalmRadioLastChannels(0, isPad() ? 10 : 6);
        call.enqueue(new Callback<List<CalmRadioChannel>>() {
            @Override
            public void onResponse(Call<List<CalmRadioChannel>> call, Response<List<CalmRadioChannel>> response) {
                // Runs on any HTTP response, including errors; for non-2xx responses Retrofit's
                // body() is null, so the check below skips it.
                mBinding.progressBar.setVisibility(View.GONE);
                List<CalmRadioChannel> body = response.body();
                // A null or empty list leaves playedLayout untouched, so the section keeps
                // whatever visibility it already had.
                if (body != null && body.size() != 0) {
                    playedAdapter.setList(body);
                    mBinding.playedLayout.setVisibility(View.VISIBLE);
                    // Item width is computed from the RecyclerView after a 150 ms delay rather
                    // than right away, once the section just made visible can have been laid out.
                    mBinding.recyclerPlayed.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playedAdapter.setItemWidth(getItemWidth(mBinding.recyclerPlayed, isPad() ? 5 : 3));
                        }
                    }, 150);
                }
            }

            @Override
            public void onFailure(Call<List<CalmRadioChannel>> call, Throwable t) {
                mBinding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void getFavoriteChannel(){
        Call<List<CalmRadioChannel>> call = CalmRadioApi.getInstance(getContext()).getCalmRadioFavoriteChannels(0, isPad() ? 10 : 6);
        call.enqueue(new Callback<List<CalmRadioChannel>>() {
            @Override
            public void onResponse(Call<List<CalmRadioChannel>> call, Response<List<CalmRadioChannel>> response) {
                List<CalmRadioChannel> body = response.body();
                // Same null or empty handling as the played list: the favorites section stays as
                // it was.
                if (body != null && body.size() != 0){
                    favoriteAdapter.setList(body);
                    mBinding.favoriteLayout.setVisibility(View.VISIBLE);
                    mBinding.recyclerFavorite.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            favoriteAdapter.setItemWidth(getItemWidth(mBinding.recyclerFavorite, isPad() ? 5 : 3));
                        }
                    }, 150);
                }
            }

            // Failures are ignored here: no spinner change and no message, and the section is left
            // as it was.
            @Override
            public void onFailure(Call<List<CalmRadioChannel>> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Type 1 selects the played list and type 2 the favorites list. The same number goes
        // either into the activity's "type" extra or into CalmRadioChannelFragment.newInstance.
        int id = v.getId();
        if (id == R.id.tv_played_more){
            if (OrientationUtil.getOrientation()){
                startActivity(new Intent(getContext(), CalmRadioChannelActivity.class).putExtra("type",1));
            }else {
                switchFragment(CalmRadioChannelFragment.newInstance(1, null));
            }
        }else if (id == R.id.tv_favorite_more){
            if (OrientationUtil.getOrientation()){
                startActivity(new Intent(getContext(), CalmRadioChannelActivity.class).putExtra("type",2));
            }else {
                switchFragment(CalmRadioChannelFragment.newInstance(2, null));
            }
        }
    }

}
