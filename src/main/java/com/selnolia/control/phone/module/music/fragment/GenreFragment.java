/*
 * Lists the genres reported by the device's music service in a grid with pull-to-refresh.
 * onCreateView builds the view once, then refresh() fetches the filter list over HTTP with OkGo
 * for the current sort value and fills the adapter from the entry keyed "genres". setListView
 * rebuilds the adapter, column count and spacing while keeping the items already loaded. Tapping a
 * genre opens GenreDetailFragment in one of three ways, chosen by orientation and host activity.
 * MusicManager registration follows setUserVisibleHint, and needRefresh lets other code ask for a
 * reload the next time the page becomes visible.
 */
package com.selnolia.control.phone.module.music.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.music.activity.MusicFavoriteActivity;
import com.selnolia.control.phone.module.music.adapter.GenreAdapter;
import com.selnolia.control.phone.module.music.bean.FilterTypeInfo;
import com.selnolia.control.phone.module.music.bean.MusicFilterBean;
import com.selnolia.control.phone.module.music.utils.OnBackTopListener;
import com.selnolia.control.phone.newui.activity.HomeActivityV2;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.SPUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.garrotec.tool.recycle.GridItemDecoration;

/**
 * 流派列表页面
 */
public class GenreFragment extends MusicThemeBaseFragment implements OnBackTopListener {
    private View mContentView;
    private GenreAdapter mAdapter;
    private TextView titleView;
    private RecyclerView mList;
    private RelativeLayout mProgress;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Number of genres from the last successful load; refresh resets it to -1 before each request,
     * and it drives the land title count and the empty hint.
     */
    private int mTotal = -1;
    
    /**
     * Sort value sent as the "sort" query parameter; read from SPUtil when the view is first built
     * and changed through setSort.
     */
    private int sort;
    /**
     * Read and cleared in setUserVisibleHint, where a true value clears the list and reloads it.
     */
    public boolean needRefresh = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read on every call, but used only when the view is first built.
        boolean mode = SPUtil.getArtistViewMode(getContext());
        // Only the first call builds the view and starts a load; later calls return the cached
        // view without refetching.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_artist, container, false);
            mProgress = mContentView.findViewById(R.id.artist_progress);
            mAdapter = new GenreAdapter(getDevice(), this, true);
            mAdapter.setOnItemClickListener(mOnItemClickListener);
            mList = mContentView.findViewById(R.id.list);
            mList.setAdapter(mAdapter);
            // setListView swaps in yet another adapter and copies over any items, so its click
            // listener is set again there.
            setListView(mode, false);
            initRefreshLayout();
            // The progress view covers the list until the first response; both the success and
            // error paths close it.
            openProgress();
            sort = SPUtil.getGenreSort(getContext());
            refresh();
        }
        return mContentView;
    }


    private void initRefreshLayout() {
        mRefreshLayout = mContentView.findViewById(R.id.refresh_layout);
        ClassicsHeader header = new ClassicsHeader(getContext());
        header.setEnableLastTime(false);
        header.setAccentColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_subtitle_color));
        mRefreshLayout.setRefreshHeader(header);
        ClassicsFooter footer = new ClassicsFooter(getContext());
        footer.setSpinnerStyle(SpinnerStyle.Scale);
        mRefreshLayout.setRefreshFooter(footer);
        // The footer inset of 76 or 50 depends on whether the default theme is active, and is
        // applied only when OrientationUtil reports true.
        if (OrientationUtil.getOrientation())
            mRefreshLayout.setFooterInsetStart(com.zalnorel.mylibrary.utils.SPUtil.isDefaultTheme(getContext()) ? 76f:50f);
        // Pulling down restarts the full load.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
                mRefreshLayout.finishRefresh();
            }
        });
        // The whole list arrives in one response, so loading more just ends at once and marks that
        // no more data exists.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        mRefreshLayout.setOnMultiListener(new OnMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }


            @Override
            public void onFooterStartAnimator(RefreshFooter header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterMoving(RefreshFooter header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                // Header and footer are hidden in idle and finished states and each is shown only
                // during its own pull or work; other states leave visibility as it was.
                switch (newState) {
                    case None:
                    case RefreshFinish:
                    case LoadFinish:
                        header.setVisibility(View.INVISIBLE);
                        footer.setVisibility(View.INVISIBLE);
                        break;
                    case PullDownToRefresh:
                    case ReleaseToRefresh:
                    case Refreshing:
                        header.setVisibility(View.VISIBLE);
                        break;
                    case PullUpToLoad:
                    case ReleaseToLoad:
                    case Loading:
                        footer.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
    }

    /**
     * Created once and reused on later setListView calls; it is removed before being added so the
     * grid never gets it twice.
     */
    private GridItemDecoration listItemDecoration;
    public void setListView(boolean isBig, boolean needRefresh) {
        // The current items are kept so the new adapter can show them without a new request.
        List<FilterTypeInfo> list = null;
        if (mAdapter != null) {
            list = mAdapter.getList();
        }
        boolean isNew = com.zalnorel.mylibrary.utils.SPUtil.isDefaultTheme(getContext());
        float bottomF = ThemeManager.getInstance().getDimenId(getContext(), R.attr.play_include_smart_list_margin_bottom);
        {
            // Each call makes a fresh adapter, so the click listener has to be attached again.
            mAdapter = new GenreAdapter(getDevice(), this, true);
            mAdapter.setOnItemClickListener(mOnItemClickListener);
            // The grid has 2 columns when getPhoneSize is below 9.0 and 3 otherwise.
            mList.setLayoutManager(new GridLayoutManager(requireContext(), (OrientationUtil.getPhoneSize(requireActivity()) < 9.0 )? 2: 3, GridLayoutManager.VERTICAL, false));
            if (isNew) {
                if (listItemDecoration == null) {
                    // The column count is captured when the decoration is created; later calls
                    // reuse the decoration with that count.
                    int size = (OrientationUtil.getPhoneSize(requireActivity()) < 9.0 )? 2: 3;
                    int padding = getResources().getDimensionPixelSize(R.dimen.sw_10dp);
                    listItemDecoration = new GridItemDecoration(size) {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            // With 3 columns, positions 0, 3 and 6 get left padding p and the rest
                            // get 0, while every item gets right and top padding p. The first
                            // column thus has p on both sides, and each gap between columns is a
                            // single p.
                            int position = parent.getChildPosition(view);
                            if (position % size == 0) {
                                outRect.left = padding;
                            } else {
                                outRect.left = 0;
                            }
                            outRect.right = padding;
                            outRect.top = padding;
                        }
                    };
                }
                mList.removeItemDecoration(listItemDecoration);
                mList.addItemDecoration(listItemDecoration);
            }
            // With the default theme the decoration supplies the side spacing, so the list gets no
            // horizontal padding; otherwise it gets sw_15dp on the left and sw_5dp on the right,
            // and the bottom always comes from the theme attribute.
            mList.setPadding(isNew ? 0 : (int)getContext().getResources().getDimension(R.dimen.sw_15dp), 0, isNew ? 0 : (int)getContext().getResources().getDimension(R.dimen.sw_5dp), (int) bottomF);
            mList.setAdapter(mAdapter);
            if (list != null) { mAdapter.setList(list); }
        }
    }
    /**
     * Each item view's tag must hold an Integer image id, since it is cast to int. When
     * OrientationUtil reports true, MusicActivity opens the detail as a sublist, HomeActivityV2
     * starts MusicFavoriteActivity with tag 7 and a shared-element transition, and any other
     * activity does nothing. Otherwise the detail is added over this list through switchFragment.
     */
    private BaseRecyclerAdapter.OnItemClickListener<FilterTypeInfo> mOnItemClickListener = (view, list, position) -> {
        if(OrientationUtil.getOrientation()){
            if (requireActivity() instanceof MusicActivity){
                ((MusicActivity)requireActivity()).enterSublist(GenreDetailFragment.newInstance(list.get(position),(int) view.getTag()));
            }else if (requireActivity() instanceof HomeActivityV2){
                View contentView = requireActivity().findViewById(R.id.music_control_tag_layout);
                startMusicGenreActivity(getLifecycleActivity(), MusicFavoriteActivity.class, contentView, 7, list.get(position),(int) view.getTag());
            }
        }else {
            switchFragment(GenreDetailFragment.newInstance(list.get(position), (int) view.getTag()));
        }
    };

    private void refresh() {
        // The count is reset and the load-more footer is re-enabled before each request.
        mTotal = -1;
        mRefreshLayout.setNoMoreData(false);
        // The sort value is appended as a query parameter, so sort 1 requests
        // getSingleFilterList?sort=1 on the device address built by Utils.toUrl.
        OkGo.<String>get(Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/getSingleFilterList?sort=" + sort))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        closeProgress();
                        // An empty body closes the progress view but leaves the list as it was.
                        if (!TextUtils.isEmpty(data)) {
                            try {
                                List<MusicFilterBean> list = new Gson()
                                        .fromJson(data, new TypeToken<List<MusicFilterBean>>() {
                                        }.getType());
                                if (!list.isEmpty()) {
                                    for (MusicFilterBean bean : list) {
                                        // Only the first entry keyed "genres" is used and the loop
                                        // then stops; entries with other keys are ignored.
                                        if (bean.getKey().equals("genres")) {
                                            List<FilterTypeInfo> items = bean.getData();
                                            mAdapter.setList(items);
                                            mRefreshLayout.finishRefresh();
                                            mTotal = items.size();

                                            // title_text_land exists only in some layouts; when
                                            // present, it shows the genres label followed by the
                                            // count, for example label(12).
                                            if (mContentView.findViewById(R.id.title_text_land) != null) {
                                                titleView = mContentView.findViewById(R.id.title_text_land);
                                                titleView.setText(mContentView.getResources().getString(R.string.plex_detail_genres) + "(" + mTotal + ")");
                                            }
                                            // The empty hint shows only when the loaded list has
                                            // zero genres.
                                            mContentView.findViewById(R.id.empty_reminds).setVisibility(mTotal > 0 ? View.GONE : View.VISIBLE);
                                            break;
                                        }
                                    }
                                }
                            } catch (JsonSyntaxException e) {
                                // Malformed JSON is printed and ignored; the adapter keeps its
                                // earlier items.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On a failed request the progress view closes and the refresh ends, while
                        // the list is left unchanged.
                        super.onError(call, response, e);
                        closeProgress();
                        mRefreshLayout.finishRefresh();
                    }
                });
    }

    private void loadMore() {
        mRefreshLayout.setNoMoreData(true);
        mRefreshLayout.finishLoadMore();
    }
    @Override
    public void openProgress() {
        // Progress and list are shown one at a time, never together.
        mProgress.setVisibility(View.VISIBLE);
        mList.setVisibility(View.GONE);
    }

    @Override
    public void closeProgress() {
        mProgress.setVisibility(View.GONE);
        mList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing unregisters from MusicManager; it registers again only through
        // setUserVisibleHint(true).
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming visible registers with MusicManager and, if needRefresh is set, clears the flag
        // first so the clear-and-reload runs only once.
        if (isVisibleToUser) {
            MusicManager.getInstance().attach(this);
            if (needRefresh) {
                needRefresh = false;
                mAdapter.setList(new ArrayList<>());
                refresh();
            }
        } else {
            MusicManager.getInstance().detach(this);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onBackTop() {
        // Jumps to the first item without a smooth scroll.
        mList.scrollToPosition(0);
    }

    /**
     * Stores the new sort and reloads at once; this method does not write the value to SPUtil.
     */
    public void setSort(int sort) {
        this.sort = sort;
        refresh();
    }

    @Override
    public void switchFragment(Fragment fragment) {
        // add rather than replace keeps this list under the new fragment, commitNow runs the
        // transaction at once, and no back-stack entry is made here.
        requireActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commitNow();
    }
}
