/*
 * Shows one genre's stations in a two-column grid. The stations arrive from the API in pages of
 * 30. The activity itself is the callback for the page requests and for item click, key and focus
 * events. onSuccess replaces or appends data depending on the current offset and then stores the
 * server's next offset. A child-attach listener asks for the next page when a view near the end of
 * the loaded list is attached and the server reports more stations. It registers with MusicManager
 * in initView and detaches in onDestroy, so playback state reaches the adapter only while the
 * activity lives.
 */
package com.selnolia.lautfm.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.selnolia.lautfm.adapter.StationsListAdapter;
import com.selnolia.lautfm.base.LautFmBaseActivity;
import com.selnolia.lautfm.bean.LautStationBean;
import com.selnolia.lautfm.bean.StationGenresListBean;
import com.selnolia.lautfm.databinding.ActivityGenresStationBinding;
import com.selnolia.lautfm.dialog.BottomStationMenuDialog;
import com.selnolia.lautfm.net.LAutFmApiUtils;
import com.selnolia.lautfm.net.RequestCallback;
import com.selnolia.lautfm.utils.StationDataUtils;
import com.selnolia.view.tv_recyclerview.utils.TvRecyclerViewUtils;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class GenresStationListActivity extends LautFmBaseActivity implements RequestCallback<StationGenresListBean>, BaseRecyclerAdapter.OnItemClickListener<LautStationBean>, BaseRecyclerAdapter.OnItemFocusChangeListener<LautStationBean>, BaseRecyclerAdapter.OnItemKeyListener<LautStationBean> {
    private ActivityGenresStationBinding mBinding;
    private String type;
    /**
     * Total station count reported by the server. It is compared with the adapter's item count to
     * decide whether more pages remain.
     */
    private int mTotal =0;
    /**
     * Zero marks the first page. After each successful response it becomes the server's next
     * offset.
     */
    private int offset = 0;
    private StationsListAdapter mStationsListAdapter;
    private String mName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityGenresStationBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }


    @Override
    public void initView() {
        MusicManager.getInstance().attach(this);
        type = getIntent().getStringExtra("type");
        mName = getIntent().getStringExtra("name");
        mBinding.tvTitle.setText(mName);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        mBinding.musicList.setLayoutManager(gridLayoutManager);
        mStationsListAdapter = new StationsListAdapter(this);
        mStationsListAdapter.setIsAnimating(true);
        mBinding.musicList.setAdapter(mStationsListAdapter);
        mBinding.musicList.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener);
        mStationsListAdapter.setOnItemFocusChangeListener(this);
        mStationsListAdapter.setOnItemKeyListener(this);
        mStationsListAdapter.setOnItemClickListener(this);
        // Only the "genres" type starts a load. Any other value leaves the list empty with no
        // request made.
        switch (type) {
            case "genres":
                loadGenresStation();
                break;
        }
    }


    private void loadGenresStation() {
        mBinding.progressBar.setVisibility(View.VISIBLE);
        LAutFmApiUtils.getInstance().getStationsByGenre(mName,30,offset,this);
    }


    @Override
    public void onSuccess(StationGenresListBean data) {
        mTotal = data.getTotal();
        List<StationGenresListBean.ItemsBean> recommendStationsListBeans = data.getItems();
        mBinding.progressBar.setVisibility(View.GONE);
        List<LautStationBean> recommendStationList = StationDataUtils.getGenresStationList(recommendStationsListBeans);
        // A positive offset means a later page, so its items are appended. For example, the first
        // call at offset 0 replaces the list and focuses item 0; if the server returns next_offset
        // 30, the next load appends.
        if(offset > 0){
            mStationsListAdapter.addAll(recommendStationList);
        }else {
            mStationsListAdapter.setList(recommendStationList);
            // Focus is set only for the first page, so appending a page does not move the user's
            // focus.
            TvRecyclerViewUtils.setFocusView(mBinding.musicList, 0);
        }
        offset = data.getNext_offset();
        // Visibility depends on everything loaded so far, not only on this page's items.
        mBinding.noDataLayout.setVisibility(mStationsListAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onError(String msg) {
        mBinding.progressBar.setVisibility(View.GONE);
        // A failed later page keeps the stations already shown and hides the no-data view.
        mBinding.noDataLayout.setVisibility(mStationsListAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClick(View view, List<LautStationBean> list, int position) {
        LautStationDetailsActivity.goStationDetails(this, list.get(position).getName());
    }

    @Override
    public void onItemFocusChange(View view, boolean itemHasFocus, List<LautStationBean> list, int position) {

    }

    @Override
    public boolean onItemKey(View view, int keyCode, KeyEvent event, List<LautStationBean> data, int position) {
        // Acting only on key down means one press of the menu key opens one menu. Returning true
        // consumes the key.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                showMenu(data, position);
                return true;
            }
        }
        return false;
    }

    private void showMenu(List<LautStationBean> list, int position) {
        LautStationBean lautStationBean = list.get(position);
        new BottomStationMenuDialog(this, lautStationBean, "").show();

    }

    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        if (mStationsListAdapter != null) {
            mStationsListAdapter.setMusicState(state);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops playback callbacks from reaching a destroyed activity.
        MusicManager.getInstance().detach(this);
    }


    /**
     * Highest tag-plus-one value seen so far. It grows only, so views that reattach while
     * scrolling back do not request the same page again.
     */
    private int focusPosition ;
    private RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            // Pagination runs only while fewer items are loaded than the server's total.
            if(mTotal > mStationsListAdapter.getItemCount()) {
                // The view's tag is read as an Integer and one is added.
                int i = ((Integer) view.getTag()) + 1;
                if(focusPosition < i){
                    focusPosition = i;
                    if(view.getTag() != null){
                        // For example, with 30 items loaded, i must equal 29, so a load fires when
                        // the view tagged 28 attaches.
                        if(mStationsListAdapter.getItemCount() - 1 == i){ // 最后一个
                            loadGenresStation();
                        }
                    }
                }
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {

        }
    };
}
