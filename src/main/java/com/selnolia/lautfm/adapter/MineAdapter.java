/*
 * Builds a two-row page. Row 0 holds recently played stations in a horizontal strip of at most 15
 * items, and row 1 holds favourites as a vertical list or a two-column grid. setRecentList and
 * setFavoriteList store the lists and refresh only their own row. Binding a row rebuilds its
 * nested adapter, and an empty list hides that row's content. Taps lead to switchFragment, which
 * stacks a detail or list fragment onto the inner container. onStateChanged passes playback state
 * to MusicManager and to the favourites adapter so the playing station can be marked.
 */
package com.selnolia.lautfm.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.lautfm.R;
import com.selnolia.lautfm.bean.LautStationBean;
import com.selnolia.lautfm.fragment.GenresStationListFragment;
import com.selnolia.lautfm.fragment.StationDetailsFragment;
import com.selnolia.lautfm.net.LAutFmApiUtils;
import com.selnolia.lautfm.net.RequestCallback;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class MineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of row 0; VIEW_TYPE_FAVORITE covers row 1.
     */
    private static final int VIEW_TYPE_RECENT = 1;
    private static final int VIEW_TYPE_FAVORITE = 2;
    /**
     * Replaced on every bind of the favourites row, so onStateChanged reaches only the most recent
     * one. It is null until that row has been bound.
     */
    StationsListAdapter mStationsListAdapter;
    /**
     * Either list may be null; both bind methods treat null like an empty list.
     */
    private List<LautStationBean> recentList;
    private List<LautStationBean> favoriteList;
    private FragmentManager mFragmentManager;
    private FragmentActivity mContext;


    public MineAdapter(FragmentActivity context) {
        this.mContext = context;
    }

    public void setFragmentManager(FragmentManager mFragmentManager) {
        this.mFragmentManager = mFragmentManager;
    }

    /**
     * Stores the list by reference and rebinds only row 0.
     */
    public void setRecentList(List<LautStationBean> recentList) {
        this.recentList = recentList;
        notifyItemChanged(0);
    }

    public void setFavoriteList(List<LautStationBean> favoriteList) {
        this.favoriteList = favoriteList;
        notifyItemChanged(1);
    }

    /**
     * True only when both lists are null or empty.
     */
    public boolean isEmpty() {
        return (favoriteList == null || favoriteList.isEmpty())
                && (recentList == null || recentList.isEmpty());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_RECENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_station, parent, false);
            return new RecentViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fav_station, parent, false);
            return new FavoriteViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecentViewHolder) {
            ((RecentViewHolder) holder).bind(mContext, recentList);
        } else if (holder instanceof FavoriteViewHolder) {
            ((FavoriteViewHolder) holder).bind(favoriteList);
        }
    }

    @Override
    public int getItemCount() {
        // Always two rows, even when both lists are empty; an empty row just hides its content.
        return 2;
    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_RECENT;
        } else {
            return VIEW_TYPE_FAVORITE;
        }
    }

    class RecentViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView tv_title,tv_all;
        RelativeLayout content;

        public RecentViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_all =itemView.findViewById(R.id.tv_all);
            content =itemView.findViewById(R.id.content);
        }

        /**
         * A fresh adapter is built on every bind, so a recycled holder never shows stale stations.
         */
        public void bind(Context context, List<LautStationBean> recentList) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            RecentAdapter recentadapter = new RecentAdapter(context);
            recyclerView.setAdapter(recentadapter);
            if (recentList != null &&!recentList.isEmpty()) {
                content.setVisibility(View.VISIBLE);
                tv_title.setText(mContext.getString(R.string.station_recently_listened));
                tv_all.setVisibility(View.VISIBLE);
                // Caps the strip at 15. For example, 20 recent stations show indices 0 to 14
                // through a subList view of the same list.
                recentadapter.setList(recentList.size() > 15 ? recentList.subList(0, 15) : recentList);
                // Tapping a recent station opens its details, passing the name under
                // "stationName".
                recentadapter.setOnItemClickListener((view, data, position) -> {
                    Bundle bundle=new Bundle();
                    bundle.putString("stationName",data.get(position).getName());
                    StationDetailsFragment detailsFragment=new StationDetailsFragment();
                    detailsFragment.setArguments(bundle);
                    switchFragment(detailsFragment);
                });
            }else {
                // The adapter gets an empty list, so the strip clears before the content is
                // hidden.
                recentadapter.setList(new ArrayList<>());
                content.setVisibility(View.GONE);
            }
            // Tapping the section opens the full recent list with type "recently". The listener is
            // set even while the content is hidden.
            content.setOnClickListener(v -> {
                Bundle bundle=new Bundle();
                bundle.putString("name",context.getString(R.string.station_recently_listened));
                bundle.putString("type","recently");
                GenresStationListFragment fragment=new GenresStationListFragment();
                fragment.setArguments(bundle);
                switchFragment(fragment);
            });
        }
    }

    class FavoriteViewHolder extends RecyclerView.ViewHolder implements BaseRecyclerAdapter.OnItemClickListener<LautStationBean>, StationsListAdapter.OnItemMenuListener<LautStationBean> {
        RecyclerView recyclerView;
        TextView tv_fav_title,tv_all;
        RelativeLayout content;

        public FavoriteViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            tv_fav_title =itemView.findViewById(R.id.tv_fav_title);
            tv_all =itemView.findViewById(R.id.tv_all);
            content =itemView.findViewById(R.id.content);
        }

        public void bind(List<LautStationBean> favoriteList) {
            // A true flag gives a single-column list and false a two-column grid. GenresAdapter
            // uses the same flag to choose between 3 and 5 columns.
            if (OrientationUtil.getOrientation()) {
                LinearLayoutManager paraLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(paraLayoutManager);
            } else {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(gridLayoutManager);
            }
            mStationsListAdapter = new StationsListAdapter(mContext);
            recyclerView.setAdapter(mStationsListAdapter);
            // The item click listener is always set, but the menu listener only when favourites
            // exist.
            mStationsListAdapter.setOnItemClickListener(this);
            if (favoriteList != null && !favoriteList.isEmpty()) {
                content.setVisibility(View.VISIBLE);
                tv_fav_title.setText(mContext.getString(R.string.station_favorite));
                tv_all.setVisibility(View.GONE);
                mStationsListAdapter.setList(favoriteList);
                mStationsListAdapter.setOnItemMenuListener(this);
            }else {
                mStationsListAdapter.setList(new ArrayList<>());
                content.setVisibility(View.GONE);
            }
        }

        @Override
        public void onItemClick(View itemView, List<LautStationBean> data, int position) {
            Bundle bundle=new Bundle();
            bundle.putString("stationName",data.get(position).getName());
            StationDetailsFragment detailsFragment=new StationDetailsFragment();
            detailsFragment.setArguments(bundle);
            switchFragment(detailsFragment);
        }

        @Override
        public void onItemDelete(View itemView, List<LautStationBean> data, int position) {

        }

        @Override
        public void onItemFavorClick(View itemView, List<LautStationBean> data, int position) {

        }

        /**
         * Starts playback through LAutFmApiUtils with the station's stream URL and name.
         */
        @Override
        public void onItemPlayClick(View itemView, List<LautStationBean> data, int position) {
            String streamUrl = data.get(position).getStream_url();
            String name = data.get(position).getName();
            LAutFmApiUtils.getInstance().playLAutFmStation(streamUrl, name, new RequestCallback<String>() {
                @Override
                public void onSuccess(String result) {
                }

                @Override
                public void onError(String errorMessage) {
                }
            });
        }
    }

    /**
     * MusicManager is updated first, then the favourites adapter if that row has been bound.
     */
    public void onStateChanged(MusicState musicState) {
        MusicManager.getInstance().setMusicState(musicState);
        if (mStationsListAdapter != null) {
            mStationsListAdapter.setMusicState(musicState);
        }
    }

    /**
     * The fragment is added over the current one in fragment_container_inner and kept on the back
     * stack. The injected manager is preferred, then the activity's. Nothing happens if both are
     * null. Exceptions from the transaction are printed, not rethrown, for example the
     * IllegalStateException from committing after the activity state was saved.
     */
    public void switchFragment(Fragment fragment) {
        try {
            if (mFragmentManager != null) {
                mFragmentManager.beginTransaction()
                    .add(R.id.fragment_container_inner, fragment)
                    .addToBackStack(null)
                    .commit();
            }else {
                if (mContext != null){
                    mContext.getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container_inner, fragment)
                        .addToBackStack(null)
                        .commit();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
