/*
 * Shows a selectable list that serves either as the sort-order picker for podcast lists or as the
 * search-source picker, depending on the tag passed to show(String). initView fills the list and
 * title for that tag, then reads the stored choice from the "config" preferences and highlights
 * the matching row. A click stores the new tag value under the preference key for that dialog and
 * hands it to OnSortListener. The search picker closes after a choice; the sort pickers stay open.
 */
package com.selnolia.podcastui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.podcastui.R;
import com.selnolia.podcastui.adapter.PodcastSortListAdapter;
import com.selnolia.podcastui.bean.PodcastSortBean;
import com.selnolia.podcastui.databinding.DialogPodcastBottomSortBinding;
import com.selnolia.view.tv_recyclerview.utils.TvRecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * Callers must open it through show(String): onCreate switches on dialogTag, and a Java switch on
 * a null String throws a NullPointerException.
 */
public class BottomPodcastSortDialog extends Dialog implements BaseRecyclerAdapter.OnItemClickListener<PodcastSortBean> {

    private Context context;
    private DialogPodcastBottomSortBinding mBinding;
    private final OnSortListener mOnSortListener;
    private PodcastSortListAdapter mSortAdapter;
    /**
     * Also read by onCreate, which Dialog runs on the first show only, so the tag in effect then
     * fixes the title and rows.
     */
    private String dialogTag;

    public BottomPodcastSortDialog(Context context, OnSortListener sortListener) {
        super(context, R.style.DefaultDialog);
        this.context = context;
        mOnSortListener = sortListener;
    }

    /**
     * Maps a stored tag to the row holding it; for example tag 2 in the four sort rows gives
     * position 2. If no row matches, the tag value itself is returned as the position.
     */
    private static int getSortPosition(List<PodcastSortBean> list, int sort) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTag() == sort) {
                return i;
            }
        }
        return sort;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DialogPodcastBottomSortBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initView() {
        mBinding.title.setVisibility(View.VISIBLE);
        mBinding.sortList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mSortAdapter = new PodcastSortListAdapter(getContext());
        mSortAdapter.setOnItemClickListener(this);
        mBinding.sortList.setAdapter(mSortAdapter);
        List<PodcastSortBean> list = new ArrayList<>();
        // The two sort tags share the same four options and differ only in which preference key
        // stores the choice below.
        switch (dialogTag) {
            case "podcast_details_music_sort":
            case "podcast_list_sort":
                mBinding.title.setText(context.getString(R.string.podcast_tv_sort));
                list.add(new PodcastSortBean(getContext().getString(R.string.date_sort_desc), 0));
                list.add(new PodcastSortBean(getContext().getString(R.string.date_sort_asc), 1));
                list.add(new PodcastSortBean(getContext().getString(R.string.name_sort_a_z), 2)); //升序
                list.add(new PodcastSortBean(getContext().getString(R.string.name_sort_z_a), 3));
                break;
            case "podcast_search_type":
                mBinding.title.setText(context.getString(R.string.podcast_search_source));
                list.add(new PodcastSortBean(getContext().getString(R.string.podcast_tv_search_engine), 0));
                list.add(new PodcastSortBean(getContext().getString(R.string.podcast_apple_podcasts), 1));
                list.add(new PodcastSortBean(getContext().getString(R.string.podcast_tv_fyyd), 2));
                break;
        }
        mSortAdapter.setList(list);
        TvRecyclerViewUtils.setFocusView(mBinding.sortList, 0);
        // Stays 0, the first option, when the tag matches no case or the stored value is null.
        int sort = 0;
        switch (dialogTag) {
            case "podcast_details_music_sort": {
                // A default of 0 is passed, and the null check adds a second fallback before the
                // cast to int.
                Object obj = SPUtil.get(context, "config", "podcast_sort", 0);
                sort = (obj==null)?0:(int) obj;
                break;
            }
            case "podcast_list_sort": {
                Object obj = SPUtil.get(context, "config", "podcast_online", 0);
                sort = (obj==null)?0:(int) obj;
                break;
            }
            case "podcast_search_type": {
                Object obj = SPUtil.get(context, "config", "podcast_search_type", 0);
                sort = (obj==null)?0:(int) obj;
                break;
            }

        }
        int sortPosition = getSortPosition(list, sort);
        mSortAdapter.setSelectPosition(sortPosition);

        //列表较长时限制高度
        float density = context.getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams layoutParams = mBinding.rootView.getLayoutParams();
        if(list.size() > 6){
            // 592 is in dp and is scaled by the screen density into pixels, for example 592 × 2.0
            // = 1184 pixels on a density-2.0 screen.
            layoutParams.height = (int) (592 * density);
        }else{
            layoutParams.height =ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mBinding.rootView.setLayoutParams(layoutParams);
    }

    @Override
    public void onItemClick(View itemView, List<PodcastSortBean> list, int position) {
        // Choosing the row that is already selected does nothing, so neither the stored preference
        // nor the listener is touched.
        if (position == mSortAdapter.getSelectPosition()) return;
        int tag = list.get(position).getTag();
        setSortValue(tag);
        //搜索设置
        if(dialogTag.equals("podcast_search_type")){
            dismiss();
        }
    }

    private void setSortValue(int i) {
        // Moves the highlight first, so the list shows the new choice even if the listener is slow
        // or throws.
        int sortPosition = getSortPosition(mSortAdapter.getList(), i);
        mSortAdapter.setSelectPosition(sortPosition);
        switch (dialogTag) {
            case "podcast_details_music_sort":
                SPUtil.put(context, "config", "podcast_sort", i);
                break;
            case "podcast_list_sort":
                SPUtil.put(context, "config", "podcast_online", i);
                break;
            case "podcast_search_type":
                SPUtil.put(context, "config", "podcast_search_type", i);
                break;
        }
        // The listener gets the tag that was just stored, not the row position.
        mOnSortListener.onSort(i);
    }

    /**
     * The tag must be set before show(), because show() is what triggers onCreate on the first
     * display.
     */
    public void show(String tag) {
        dialogTag = tag;
        show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // The menu key closes the dialog only on its press, and other keys keep the default
            // Dialog handling.
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface OnSortListener {
        void onSort(int sortType);
    }
}
