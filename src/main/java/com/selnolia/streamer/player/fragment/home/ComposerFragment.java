/*
 * Shows the home screen's composer list in one of three view modes, loading it from MusicManager
 * with a sort order kept in stored settings. The overridden hooks supply an adapter, layout
 * manager and spacing for the current mode, and onNewList and onLoadMore supply the data.
 * onRecycleResult then switches between the list and an empty-state layout. Clicking an item opens
 * the composer detail screen. Long press, the menu key and the item menu all open the same bottom
 * dialog. Changing the mode, the sort or the area filter stores or rereads settings and reloads.
 */
package com.selnolia.streamer.player.fragment.home;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.net.ListResult;
import com.selnolia.dialog.TipsDialog;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.activity.child.ComposerDetailActivity;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;
import com.selnolia.streamer.player.adapter.composer.ComposerGridAdapter;
import com.selnolia.streamer.player.adapter.composer.ComposerListAdapter;
import com.selnolia.streamer.player.adapter.composer.ComposerListGridAdapter;
import com.selnolia.streamer.player.dialog.BottomArtistAreaDialog;
import com.selnolia.streamer.player.dialog.BottomComposerDialog;
import com.selnolia.streamer.player.fragment.BaseMusicFragment;
import com.selnolia.util.SelnoliaMusic;
import com.selnolia.view.GridItemDecoration;
import com.selnolia.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.tool.recycle.RecycleResult;

public class ComposerFragment extends BaseMusicFragment<ArtistInfo> implements BaseMusicAdapter.OnItemMenuListener<ArtistInfo> {
    /**
     * Only the current mode's adapter is rebuilt. The other two fields keep the last adapters
     * built, so createAdapter can carry their items into the new one.
     */
    private ComposerListGridAdapter listGridAdapter;
    private ComposerListAdapter mComposerListAdapter;
    private ComposerGridAdapter mComposerGridAdapter;
    /**
     * Area ids chosen in the area dialog. An empty list means no filter, and the filter icon
     * follows this.
     */
    private List<Integer> areas = new ArrayList<>();
    /**
     * Sort code read from stored settings by updateListCount and onSort, and passed to every
     * composer query.
     */
    private int mComposerSort = 0;
    public static ComposerFragment newInstance() {
        return new ComposerFragment();
    }

    @Override
    protected BaseRecyclerAdapter<ArtistInfo, ?> createAdapter() {
        // Each mode builds a fresh adapter and seeds it with another mode's items if that adapter
        // exists. List takes from list-grid, grid takes from list, and list-grid takes from grid,
        // so the new view starts with rows already loaded.
        if (isList()){
            mComposerListAdapter = new ComposerListAdapter(getContext(),getDevice());
            if (listGridAdapter != null){
                mComposerListAdapter.setList(listGridAdapter.getList());
            }
            // The fragment is the menu listener for all three adapters, so item menu events reach
            // the same handlers in every mode.
            mComposerListAdapter.setOnItemMenuListener(this);
            return mComposerListAdapter;
        }else if (isGrid()){
            mComposerGridAdapter = new ComposerGridAdapter(getContext(),getDevice());
            if (mComposerListAdapter != null){
                mComposerGridAdapter.setList(mComposerListAdapter.getList());
            }
            mComposerGridAdapter.setOnItemMenuListener(this);
            return mComposerGridAdapter;
        }
        // Any mode that is neither list nor grid falls through to the list-grid adapter.
        listGridAdapter = new ComposerListGridAdapter(getContext(),getDevice());
        if (mComposerGridAdapter != null){
            listGridAdapter.setList(mComposerGridAdapter.getList());
        }
        listGridAdapter.setOnItemMenuListener(this);
        return listGridAdapter;
    }

    @Override
    protected void updateListCount() {
        // Any exception is printed and swallowed, so a failed refresh leaves the old count text in
        // place.
        try {
            // The sort is reread here too, so the next query uses whatever value is stored.
            mComposerSort = SelnoliaMusic.getComposerSort(getParentActivity());
            mBinding.total.setText(String.format("%d", mTotal));
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    protected void initViewMode() {
        mViewMode = SelnoliaMusic.getComposerViewMode(getLifecycleActivity());
    }

    @Override
    protected void initView() {
        mBinding.view.setVisibility(View.VISIBLE);
        mBinding.sort.setVisibility(View.VISIBLE);
    }

    @Override
    protected void resetListMode() {
        // List mode uses a vertical linear layout. Grid and list-grid both use a vertical grid
        // with getSpanCount columns.
        if (isList()) {
            mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            setListLayoutManager(mLayoutManager);
        }else {
            mLayoutManager = new GridLayoutManager(getContext(), getSpanCount(), RecyclerView.VERTICAL, false);
            setListLayoutManager(mLayoutManager);
        }
    }

    @Override
    protected void addListItemDecoration() {
        // Each mode adds its own spacing decoration, and one decoration is added per call.
        if (isList()){
            mBinding.musicList.addItemDecoration(new SpaceItemDecoration(0, 0, 20,20,20,50));
        }else if (isGrid()){
            mBinding.musicList.addItemDecoration(new GridItemDecoration(0, 40, 20,0,20,50));
        }else {
            mBinding.musicList.addItemDecoration(new GridItemDecoration(0, 20, 20,0,20,50));
        }
    }

    @Override
    protected void onRecycleResult(RecycleResult<ArtistInfo> data) {
        setRecycleListData();
    }

    private void setRecycleListData() {
        // The empty state depends on the adapter's item count after the update, not on data. With
        // zero items the list and the count bar are hidden and the no-composer texts are shown.
        if (mAdapter.getItemCount() == 0){
            mBinding.musicList.setVisibility(View.GONE);
            mBinding.noDataLayout.setVisibility(View.VISIBLE);
            mBinding.noDataTitle.setText(R.string.no_composer);
            mBinding.noDataSubTitle.setText(R.string.no_artists_tips);
            mBinding.countLayout.setVisibility(View.GONE);
        }else {
            mBinding.musicList.setVisibility(View.VISIBLE);
            mBinding.noDataLayout.setVisibility(View.GONE);
            mBinding.noDataTitle.setText("");
            mBinding.noDataSubTitle.setText("");
            mBinding.countLayout.setVisibility(View.VISIBLE);
        }
        // Focus is requested only while the fragment is visible, so a reload in the background
        // does not take focus from another page.
        if (isVisible()) requestFocus();
    }

    @Override
    protected boolean onItemChanged(ArtistInfo oldItem, ArtistInfo newItem) {
        // Objects.equals treats two nulls as equal, so a null pair counts as unchanged.
        return !Objects.equals(oldItem, newItem);
    }

    @Override
    protected long getItemKey(ArtistInfo item) {
        return item.getId();
    }


    @Override
    protected List<ArtistInfo> onNewList() {
        // The first request starts at offset 0 with a count of 100. mTotal is taken from the
        // result's total, not from the list size, so 100 loaded rows with a total of 250 show 250.
        ListResult<ArtistInfo> result = MusicManager.getInstance().loadMoreComposerList(0,100,mComposerSort);
        List<ArtistInfo> list = result.getList();
        mTotal = result.getTotal();
        return list;
    }

    @Override
    protected List<ArtistInfo> onLoadMore(int offset) {
        // Later requests pass the caller's offset with the same count and sort, for example offset
        // 100 after the first request. They also refresh mTotal.
        ListResult<ArtistInfo> result =MusicManager.getInstance().loadMoreComposerList(offset,100,mComposerSort);
        List<ArtistInfo> list = result.getList();
        mTotal = result.getTotal();
        return list;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.filter){
            // The dialog is given the current area list and hands the new choice to
            // onArtistAreaFilter.
            new BottomArtistAreaDialog(getContext(),areas,list -> onArtistAreaFilter(list)).show();
        }
    }

    private void onArtistAreaFilter(List<Integer> list) {
        areas = list;
        // A non-empty area list switches the filter button to the filtered icon, and an empty list
        // restores the default selector.
        if (!areas.isEmpty()){
            mBinding.filter.setImageResource(R.drawable.audio_internal_screen_s);
        }else {
            mBinding.filter.setImageResource(R.drawable.audio_home_filter_selector);
        }
        // The list reloads after every choice, even when the areas did not change.
        reload();
    }

    @Override
    public void onItemClick(View view, List<ArtistInfo> list, int position) {
        Intent intent = new Intent(getLifecycleActivity(), ComposerDetailActivity.class);
        // The detail screen gets the composer object and a tag equal to getFragmentTag.
        intent.putExtra("composer", list.get(position));
        intent.putExtra("fromTag", "home_composer");
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, List<ArtistInfo> list, int position) {
        ArtistInfo artist = list.get(position);
        // Returning true marks the long press as handled after opening the same dialog the menu
        // key opens.
        new BottomComposerDialog(requireActivity(), getDevice(), artist).show();
        return true;
    }

    @Override
    public void onItemFocusChange(View view, boolean hasFocus, List<ArtistInfo> list, int position) {
        super.onItemFocusChange(view, hasFocus, list, position);
        if (hasFocus){
            // The counter is one-based, so focusing position 0 shows 1.
            mBinding.count.setText(String.format("%d", position + 1));
            showMenuTips();
        }
    }
    //菜单提醒
    private boolean showTips=false;
    /**
     * showTips limits the menu hint to once per fragment instance. The builder gets its own key,
     * separate from the other home pages' keys.
     */
    private void showMenuTips(){
        if (!showTips){
            TipsDialog.Builder builder = new TipsDialog.Builder(requireContext(),"show_composer_tips_count",getLifecycle()).setTipsContent(getString(R.string.audio_press_menu_tips)).setType(0);
            builder.build().show();
            showTips=true;
        }
    }

    @Override
    protected void showMenu(View view, List<ArtistInfo> list, int position) {
        ArtistInfo artist = list.get(position);
        new BottomComposerDialog(requireActivity(), getDevice(), artist).show();
    }

    @Override
    public void onItemMenuClick(View view, List<ArtistInfo> list, int position) {
        ArtistInfo artist = list.get(position);
        new BottomComposerDialog(requireActivity(), getDevice(), artist).show();
    }

    @Override
    protected void onChangeViewModel() {
        // Modes cycle through 0, 1 and 2 and wrap around, so mode 2 becomes (2 + 1) % 3 = 0. The
        // new mode is stored, so initViewMode reads it next time.
        mViewMode = (mViewMode + 1) % 3;
        SelnoliaMusic.setComposerViewMode(getLifecycleActivity(),mViewMode);
    }

    @Override
    protected String getFragmentTag(){
        return "home_composer";
    }

    @Override
    public void onSort(int sort) {
        // The sort argument is not used. The value is read back from stored settings before the
        // reload.
        mComposerSort = SelnoliaMusic.getComposerSort(getParentActivity());
        reload();
    }

    @Override
    public void onItemFavorClick(View view, List<ArtistInfo> list, int position) {
    }
}
