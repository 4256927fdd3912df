/*
 * Shows all genres as one grid on the home screen, taken from the genre entry of MusicManager's
 * music filter list and sorted by name. The view mode is fixed, and onLoadMore returns nothing, so
 * every genre arrives in onNewList. A sort chosen in the bottom dialog replaces mGenreSort and
 * reloads the list. Selecting a genre opens its detail screen.
 */
package com.selnolia.streamer.player.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.MusicFilterBean;
import com.zalnorel.mylibrary.musicbean.GenreInfo;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.selnolia.dialog.TipsDialog;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.activity.child.GenreNewDetailActivity;
import com.selnolia.streamer.player.adapter.home.GenresAdapter;
import com.selnolia.streamer.player.dialog.BottomSortDialog;
import com.selnolia.streamer.player.fragment.BaseMusicFragment;
import com.selnolia.streamer.player.view.CustomGridLayoutManager;
import com.selnolia.util.SelnoliaMusic;
import com.selnolia.view.GridItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.tool.recycle.RecycleResult;

public class HomeGenreFragment extends BaseMusicFragment<GenreInfo> implements BottomSortDialog.OnSortListener {
    private GenresAdapter homeGenresAdapter;
    /**
     * Sort code read from stored settings in initView and replaced by onSort. The name comparator
     * in onNewList switches on it.
     */
    private int mGenreSort = 0;
    @NonNull
    public static HomeGenreFragment newInstance() {
        HomeGenreFragment fragment = new HomeGenreFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BaseRecyclerAdapter<GenreInfo, ?> createAdapter() {
        homeGenresAdapter = new GenresAdapter(getLifecycleActivity());
        return homeGenresAdapter;
    }

    @Override
    protected void initViewMode() {
        // The mode is pinned to 1 and onChangeViewModel is empty, so this page never switches
        // layout.
        mViewMode = 1;
    }

    @Override
    protected void onChangeViewModel() {}

    @Override
    protected void updateListCount() {
    }

    @Override
    protected void initView() {
        // The stored sort is read first. The grid is then set up once with getSpanCount columns
        // and one decoration, with no per-mode hooks.
        mGenreSort = SelnoliaMusic.getHomeGenreSort(getContext());
        mBinding.sort.setVisibility(View.VISIBLE);
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(getContext(), getSpanCount(), RecyclerView.VERTICAL, false);
        mBinding.musicList.setLayoutManager(layoutManager);
        mBinding.musicList.addItemDecoration(new GridItemDecoration(0, 26, 20,0,20,50));
    }

    @Override
    public boolean onBackPressed() {
        // Back is reported as handled in every case.
        return true;
    }

    @Override
    protected void onRecycleResult(RecycleResult<GenreInfo> data) {
        setRecycleListData();
    }

    private void setRecycleListData() {
        // The empty state follows the adapter's item count. This page has no count bar to hide.
        if (homeGenresAdapter.getItemCount() == 0){
            mBinding.musicList.setVisibility(View.GONE);
            mBinding.noDataLayout.setVisibility(View.VISIBLE);
            mBinding.noDataTitle.setText(R.string.no_genres);
            mBinding.noDataSubTitle.setText(R.string.no_albums_tips);
        }else {
            mBinding.musicList.setVisibility(View.VISIBLE);
            mBinding.noDataLayout.setVisibility(View.GONE);
            mBinding.noDataTitle.setText("");
            mBinding.noDataSubTitle.setText("");
        }
        if (isVisible()) requestFocus();
    }

    @Override
    protected boolean onItemChanged(GenreInfo oldItem, GenreInfo newItem) {
        return !Objects.equals(oldItem, newItem);
    }

    @Override
    protected long getItemKey(GenreInfo item) {
        // Genres are keyed by type id.
        return item.getTypeID();
    }


    @Override
    protected List<GenreInfo> onNewList() {
        // Only the first filter entry whose key is genres is used. If there are no entries, or
        // none matches, an empty list is returned and mTotal keeps its previous value.
        List<MusicFilterBean> filterBeans = MusicManager.getInstance().getMusicFilterList();
        if (!filterBeans.isEmpty()){
            for (MusicFilterBean filterBean : filterBeans){
                if (filterBean.getKey().equals("genres")){
                    // Copying into a new list lets the sort below reorder it without touching the
                    // filter bean's own data.
                    List<GenreInfo> list = new ArrayList<>(filterBean.getData());
                    // A copy of the genres takes the stored sort, as the sort dialog offers it: 0 name A-Z, 1 name Z-A.
                    Collections.sort(list, (a, b) -> mGenreSort == 1 ? b.getName().compareToIgnoreCase(a.getName()) : a.getName().compareToIgnoreCase(b.getName()));
                    // mTotal is the full genre count, since this single list holds every genre.
                    mTotal = list.size();
                    return list;
                }
            }
        }
        return new ArrayList<>();
    }


    @Override
    protected List<GenreInfo> onLoadMore(int offset) {
        // No further items are ever loaded, so the first list is the whole result.
        return new ArrayList<>();
    }

    @Override
    protected String getFragmentTag() {
        return "home_genres";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back){
            onBackPressed();
        }else if (id == R.id.sort){
            // The sort dialog opens with the home_genres key, and its choice comes back through
            // onSort.
            new BottomSortDialog(getParentActivity(), this).show("home_genres");
        }
    }

    @Override
    public void onItemClick(View view, List<GenreInfo> list, int position) {
        GenreInfo genre = list.get(position);
        Intent intent = new Intent(getLifecycleActivity(), GenreNewDetailActivity.class);
        intent.putExtra("genre", genre);
        // The item's position is passed along as colorIndex.
        intent.putExtra("colorIndex", position);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, List<GenreInfo> list, int position) {
        GenreInfo genre = list.get(position);
        return true;
    }

    @Override
    public void onItemFocusChange(View view, boolean hasFocus, List<GenreInfo> list, int position) {
        super.onItemFocusChange(view, hasFocus, list, position);
    }
    //菜单提醒
    private boolean showTips=false;
    private void showMenuTips(){
        // The hint shows at most once per fragment instance and uses its own counter key.
        if (!showTips){
            TipsDialog.Builder builder = new TipsDialog.Builder(requireContext(),"show_genre_tips_count",getLifecycle()).setTipsContent(getString(R.string.audio_press_menu_tips)).setType(0);
            builder.build().show();
            showTips=true;
        }
    }

    @Override
    protected void showMenu(View view, List<GenreInfo> list, int position) {
        GenreInfo genre = list.get(position);
    }

    @Override
    public void onSort(int sort) {
        // Unlike the other home pages here, the dialog's value is used directly instead of being
        // read back from storage.
        this.mGenreSort = sort;
        reload();
    }

}
