/*
 * Shows one album's music items, with the album id and header title taken from the Intent, in a
 * five-column grid fetched from EmbyApi in pages of limit items starting at startIndex. When
 * scrolling comes to rest near the end, the next page is requested unless isAll says everything is
 * loaded or isRequest says a request is in flight. The sort icon opens a popup built from a
 * resource array; choosing an entry resets paging, clears the adapter and refetches from offset 0.
 * musicCall holds the latest request, so callbacks from older ones are dropped.
 */
package com.selnolia.control.phone.online.emby.jellyfit;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.utils.AnimationUtil;
import com.zalnorel.mylibrary.utils.Utils;
import com.selnolia.embytvmusic.R;
import com.selnolia.control.phone.online.emby.adapter.EmbyAlbumAdapter;
import com.selnolia.control.phone.online.emby.api.EmbyApi;
import com.selnolia.control.phone.online.emby.bean.EmbyMusicBean;
import com.selnolia.control.phone.online.emby.bean.EmbySortBean;
import com.selnolia.control.phone.online.databinding.ActivityJellyStyleBinding;
import com.selnolia.control.phone.online.emby.popup.EmbyLibraryWindow;
import com.selnolia.control.phone.online.emby.popup.OnWindowClickListener;
import com.selnolia.view.NoScrollGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JellyStyleActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, OnWindowClickListener<String> {

    private ActivityJellyStyleBinding albumBinding;
    private EmbyAlbumAdapter albumAdapter;
    /**
     * Both come from the launching Intent and are null if those extras are missing.
     */
    private String albumId = "", title = "";
    /**
     * Offset of the page being fetched; it grows by limit per page and falls back by limit when a
     * load fails.
     */
    private int startIndex = 0;
    private int limit = 50;
    private int sortPosition = 0;
    private String sortBy = "SortName";
    private String sortOrder = "Ascending";
    /**
     * Set once a page shows the end of the result set; it stops scroll-triggered loading until
     * setSort resets it.
     */
    private boolean isAll = false;
    /**
     * True from the start of getMusicData until the current call's callback runs; checkAndLoadMore
     * starts no other page meanwhile.
     */
    private boolean isRequest = false;

    private EmbyLibraryWindow sortWindow;
    private List<EmbySortBean> sortData;
    /**
     * Latest request; callbacks compare against it to ignore responses to calls it has replaced.
     */
    private Call<EmbyMusicBean> musicCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        albumBinding = ActivityJellyStyleBinding.inflate(getLayoutInflater());
        setContentView(albumBinding.getRoot());
        albumId = getIntent().getStringExtra("albumId");
        title = getIntent().getStringExtra("title");
        initView();
        // Sort entries are parsed after initView; they are read only on the sort-click path.
        getSortData();
    }

    private void getSortData() {
        sortData = new ArrayList<>();
        try {
            // Each entry is "name|sortName|sortOrder"
            String[] array = getResources().getStringArray(R.array.emby_music_sort_key);
            for (String s : array) {
                // split takes a regex, so the bar is escaped; an entry with fewer than three parts
                // throws, and the catch stops parsing there while keeping the entries already
                // added.
                String[] keyValue = s.split("\\|");
                EmbySortBean sortBean = new EmbySortBean();
                sortBean.setName(keyValue[0]);
                sortBean.setSortName(keyValue[1]);
                sortBean.setSortOrder(keyValue[2]);
                sortData.add(sortBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        albumBinding.back.setOnClickListener(this);
        albumBinding.ivSort.setOnClickListener(this);
        albumBinding.ivSort.setOnFocusChangeListener(this);
        albumBinding.headerTitle.setText(title);
        // Horizontal padding of 40dp on each side and 100dp at the bottom, converted to pixels.
        albumBinding.recyclerMusic.setPadding(Utils.dip2px(this, 40), 0, Utils.dip2px(this, 40), Utils.dip2px(this, 100));
        setAlbumAdapter();
        getMusicData();
        albumBinding.recyclerMusic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loading is checked only when scrolling comes to rest, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!isAll) {
                        checkAndLoadMore();
                    }
                }
            }
        });
    }

    /**
     * GridLayoutManager is tested first because it is itself a LinearLayoutManager. For a grid,
     * loading starts when the last visible position reaches the final two rows: with 5 spans and
     * 50 items, position 40 or later triggers it. A linear list uses the last five items instead.
     */
    private void checkAndLoadMore() {
        RecyclerView.LayoutManager layoutManager = albumBinding.recyclerMusic.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int spanCount = gridLayoutManager.getSpanCount();
            int lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
            int totalItemCount = gridLayoutManager.getItemCount();
            if (!isRequest && lastVisibleItem >= totalItemCount - 2 * spanCount) {
                loadMoreData();
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            int totalItemCount = linearLayoutManager.getItemCount();
            if (!isRequest && lastVisibleItem >= totalItemCount - 5) {
                loadMoreData();
            }
        }
    }

    public void loadMoreData() {
        // Pages advance by limit: 0, 50, 100 with the default limit of 50.
        startIndex += limit;
        getMusicData();
    }

    private void getMusicData() {
        isRequest = true;
        albumBinding.pbLoad.setVisibility(View.VISIBLE);
        // The request carries the current sortBy and sortOrder, so a sort change takes effect on
        // the next fetch.
        musicCall = EmbyApi.getInstance(this).getEmbyQueryMusic(albumId, "GenreAlbum", true, startIndex, limit, sortBy, sortOrder,
                "", "", "", "");
        musicCall.enqueue(new Callback<EmbyMusicBean>() {
            @Override
            public void onResponse(Call<EmbyMusicBean> call, Response<EmbyMusicBean> response) {
                // A call other than the latest one is a stale page, for example one issued before
                // setSort restarted paging, and it is dropped without touching state.
                if (call != musicCall) {
                    return;
                }
                EmbyMusicBean embyAlbumBean = response.body();
                pullData(embyAlbumBean);
                isRequest = false;
            }

            @Override
            public void onFailure(Call<EmbyMusicBean> call, Throwable t) {
                if (call != musicCall) {
                    return;
                }
                isRequest = false;
                albumBinding.pbLoad.setVisibility(View.GONE);
                // Rolls back the offset so the next load retries the failed page: 50 returns to 0,
                // while a failed first page stays at 0.
                if (startIndex >= limit) {
                    startIndex -= limit;
                }
            }
        });
    }

    public void setAlbumAdapter() {
        albumAdapter = new EmbyAlbumAdapter(this);
        NoScrollGridLayoutManager manager = new NoScrollGridLayoutManager(this, 5, LinearLayoutManager.VERTICAL, false);
        albumBinding.recyclerMusic.setLayoutManager(manager);
        albumBinding.recyclerMusic.setAdapter(albumAdapter);
    }

    /**
     * Hides the spinner, appends non-empty results, then shows the empty layout only if the
     * adapter holds nothing. After the first page (startIndex 0) it focuses the first grid child
     * once layout has run; if there is no child, the exception is caught and printed.
     */
    private void pullData(EmbyMusicBean embyMusicBean) {
        albumBinding.pbLoad.setVisibility(View.GONE);
        if (embyMusicBean != null && embyMusicBean.getData() != null && embyMusicBean.getData().getItems().size() != 0) {
            adapterAddList(embyMusicBean.getData());
        }
        if (albumAdapter != null && albumAdapter.getItemCount() != 0) {
            albumBinding.emptyLayout.setVisibility(View.GONE);
        } else {
            albumBinding.emptyLayout.setVisibility(View.VISIBLE);
        }
        if (startIndex == 0) {
            albumBinding.recyclerMusic.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        RecyclerView.LayoutManager layoutManager = albumBinding.recyclerMusic.getLayoutManager();
                        View child = layoutManager.getChildAt(0);
                        child.requestFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void adapterAddList(EmbyMusicBean.Data embyAlbumBean) {
        if (albumAdapter != null) {
            albumAdapter.addAll(embyAlbumBean.getItems());
            // The end is reached when the adapter count matches the server's total or a page comes
            // back shorter than limit: with 120 records, pages of 50, 50 and 20 give a count of
            // 120 and a short page together.
            if (albumAdapter.getItemCount() == embyAlbumBean.getTotalRecordCount() || embyAlbumBean.getItems().size() < limit) {
                isAll = true;
            }
            if (0 == albumAdapter.getItemCount()) {
                isAll = true;
                albumBinding.emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void adapterClear() {
        if (albumAdapter != null) {
            albumAdapter.setList(new ArrayList<>());
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.iv_sort) {
            // The popup is built once, with the sort names and an arrow offset measured from the
            // icon at that moment; later clicks only update the selected row.
            if (sortWindow == null) {
                sortWindow = new EmbyLibraryWindow(this, getSortString(), sortPosition);
                sortWindow.setArrowMarginEnd(getXOffset(view));
                sortWindow.setOnWindowClickListener(this);
            }
            sortWindow.setSelectPosition(sortPosition);
            sortWindow.show();
        }
    }

    public List<String> getSortString() {
        List<String> sortString = new ArrayList<>();
        for (EmbySortBean sortBean : sortData) {
            sortString.add(sortBean.getName());
        }
        return sortString;
    }

    /**
     * Returns the distance from the screen's right edge to the view's horizontal center: a
     * 1920-pixel-wide screen with the view at x 1800 and 80 pixels wide gives 1920 - 1800 - 40 =
     * 80.
     */
    public int getXOffset(View view) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return screenWidth - location[0] - view.getWidth() / 2;
    }

    @Override
    public void onClick(String s, int position) {
        // Clicks count only while the popup is showing; position indexes sortData, the same list
        // whose names fill the popup.
        if (sortWindow != null && sortWindow.isShowing()) {
            sortPosition = position;
            EmbySortBean sortBean = sortData.get(position);
            setSort(sortBean.getSortName(), sortBean.getSortOrder());
            sortWindow.dismiss();
        }
    }

    /**
     * Resets paging and completion state and empties the grid before fetching from offset 0;
     * because getMusicData replaces musicCall, any in-flight page for the old order is ignored.
     */
    private void setSort(String sortName, String sortOrder) {
        this.sortBy = sortName;
        this.sortOrder = sortOrder;
        startIndex = 0;
        isAll = false;
        adapterClear();
        albumBinding.emptyLayout.setVisibility(View.GONE);
        getMusicData();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The third argument is 1.1 while the view has focus and 1 otherwise.
        AnimationUtil.showItemViewAnimation(v, 1f, hasFocus ? 1.1f : 1f, hasFocus);
    }
}
