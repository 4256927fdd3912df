/*
 * A bottom-anchored filter sheet with up to four multi-select grids (style, year, studio and,
 * optionally, level), each pre-selected from position lists the caller passes in. The constructor
 * inflates the binding and builds the first three grids at once. It hides any section whose item
 * list is empty and focuses the first cell of the first non-empty grid. setLevelData adds the
 * fourth section afterwards and re-checks the empty message. Reset clears every grid's selection,
 * and confirm reports the selected positions to an OnFilterConfirmListener before closing.
 */
package com.selnolia.embytvmusic.dailog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zalnorel.mylibrary.utils.ScreenUtils;
import com.zalnorel.mylibrary.utils.SpaceItemDecoration;
import com.selnolia.embytvmusic.R;
import com.selnolia.embytvmusic.adapter.EmbyFilterAdapter;
import com.selnolia.embytvmusic.bean.EmbyFilterBean;
import com.selnolia.embytvmusic.databinding.DialogEmbyMusicFilterBinding;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class EmbyMusicFilterDialog extends Dialog implements View.OnClickListener {
    private DialogEmbyMusicFilterBinding filterBinding;
    private Context context;
    private EmbyFilterAdapter styleAdapter;
    private EmbyFilterAdapter yearAdapter;
    private EmbyFilterAdapter studioAdapter;
    private EmbyFilterAdapter levelAdapter;
    private OnFilterConfirmListener confirmListener;
    private List<EmbyFilterBean.Data.Item> styleList;
    private List<EmbyFilterBean.Data.Item> studioList;
    private List<EmbyFilterBean.Data.Item> yearList;
    /**
     * Positions into the matching item lists, used as the initial selection of each grid.
     */
    private List<Integer> styleSelectList;
    private List<Integer> yearSelectList;
    private List<Integer> studioSelectList;
    private List<EmbyFilterBean.Data.Item> levelList;
    private List<Integer> levelSelectList;
    private ViewTreeObserver.OnGlobalFocusChangeListener focusListener;

    /**
     * All six lists must be non-null, because each item list's size() is read during construction.
     */
    public EmbyMusicFilterDialog(Context context, List<EmbyFilterBean.Data.Item> styleList,
                                 List<EmbyFilterBean.Data.Item> yearList,
                                 List<EmbyFilterBean.Data.Item> studioList,
                                 List<Integer> styleSelectList,
                                 List<Integer> yearSelectList,
                                 List<Integer> studioSelectList) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.styleList = styleList;
        this.studioList = studioList;
        this.yearList = yearList;

        this.styleSelectList = styleSelectList;
        this.yearSelectList = yearSelectList;
        this.studioSelectList = studioSelectList;

        this.filterBinding = DialogEmbyMusicFilterBinding.inflate(getLayoutInflater());
        setContentView(this.filterBinding.getRoot());
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Full width and content height, pinned to the bottom edge, so the sheet spans the
            // screen along the bottom.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM | Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    /**
     * Wires the footer buttons, then builds the sections in the order studio, year, style.
     */
    private void init(){
        this.filterBinding.reset.setOnClickListener(this);
        this.filterBinding.confirm.setOnClickListener(this);
        this.filterBinding.scrollView.setBottomViewToTop(false);
        // Each init method creates its adapter before checking for empty data, so the reset and
        // confirm handlers can call all three adapters without null checks.
        initStudio();
        initYear();
        initStyle();
        // Each section was hidden by its init method when its list was empty; if all three are
        // gone, only the empty message is shown and no focus is requested.
        if(this.filterBinding.styleLayout.getVisibility() == View.GONE&&
                this.filterBinding.studioLayout.getVisibility() == View.GONE&&
                this.filterBinding.yearLayout.getVisibility() == View.GONE){
                    filterBinding.tvEmpty.setVisibility(View.VISIBLE);
        }else {
        try {
            if(styleAdapter.getItemCount()>0){
                // Focus goes to the first cell of the first non-empty grid in the order style,
                // year, studio, which differs from the build order above. The request is posted
                // rather than made now because the grid has no laid-out children while the
                // constructor is still running.
                filterBinding.recyclerStyle.post(new Runnable() {
                    @Override
                    public void run() {
                        filterBinding.recyclerStyle.getLayoutManager().getChildAt(0).requestFocus();
                    }
                });
            }else if(yearAdapter.getItemCount()>0){
                filterBinding.recyclerYear.post(new Runnable() {
                    @Override
                    public void run() {
                        filterBinding.recyclerYear.getLayoutManager().getChildAt(0).requestFocus();
                    }
                });
            }else if(studioAdapter.getItemCount()>0){
                filterBinding.recyclerStudio.post(new Runnable() {
                    @Override
                    public void run() {
                        filterBinding.recyclerStudio.getLayoutManager().getChildAt(0).requestFocus();
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        }
    }

    /**
     * Adds the optional level section and returns this for chaining. It is called after
     * construction, because the constructor never builds the level grid.
     */
    public EmbyMusicFilterDialog setLevelData(List<EmbyFilterBean.Data.Item> levelList, List<Integer> levelSelectList){
        Log.i("2333", "EmbyMusicFilterDialog setLevelData=========================");

        this.levelList = levelList;
        this.levelSelectList = levelSelectList;

        initLevel();
        if(this.filterBinding.styleLayout.getVisibility() == View.GONE&&
                this.filterBinding.studioLayout.getVisibility() == View.GONE&&
                this.filterBinding.yearLayout.getVisibility() == View.GONE&&
                this.filterBinding.levelLayout.getVisibility() == View.GONE){
            // The empty message is made visible here or in init, and hidden here once level shows.
            filterBinding.tvEmpty.setVisibility(View.VISIBLE);
        }else {
            filterBinding.tvEmpty.setVisibility(View.GONE);
        }
        return this;
    }

    private void initStudio(){
        studioAdapter = new EmbyFilterAdapter(context);
        Log.i("2333", "EmbyMusicFilterDialog initStudio:"+studioList.size());
        // A section with no items is hidden entirely rather than shown as an empty grid.
        if(studioList.size() == 0){
            filterBinding.studioLayout.setVisibility(View.GONE);
        }else{
            // Three columns in portrait and eight when ScreenUtils reports landscape; for example,
            // 20 studios fill 7 rows in portrait (6 full rows plus 2 cells) and 3 rows in
            // landscape.
            filterBinding.recyclerStudio.setLayoutManager(new GridLayoutManager(getContext(), !ScreenUtils.isLand(context)?3:8, GridLayoutManager.VERTICAL, false));
            filterBinding.recyclerStudio.addItemDecoration(new SpaceItemDecoration(context, 0,0, 10, 10, GridLayoutManager.VERTICAL));
            studioAdapter.setList(studioList);
            // The caller's positions are applied as the starting selection before the adapter is
            // attached.
            studioAdapter.setSelectPositions(studioSelectList);
            filterBinding.recyclerStudio.setAdapter(studioAdapter);
            studioAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<EmbyFilterBean.Data.Item>() {
                @Override
                public void onItemClick(View v, List<EmbyFilterBean.Data.Item> list, int position) {
                    // Selection state lives in the adapter: a click only hands it the position,
                    // and confirm later reads the adapter's positions back.
                    studioAdapter.setSelectPosition(position);
                }
            });
        }
    }

    /**
     * 年代
     */
    private void initYear(){
        Log.i("2333", "EmbyMusicFilterDialog initYear:"+yearList.size());
        yearAdapter = new EmbyFilterAdapter(context);
        if(yearList.size() == 0){
            filterBinding.yearLayout.setVisibility(View.GONE);
        }else {
            filterBinding.recyclerYear.setLayoutManager(new GridLayoutManager(getContext(), !ScreenUtils.isLand(context)?3:8, GridLayoutManager.VERTICAL, false));
            filterBinding.recyclerYear.addItemDecoration(new SpaceItemDecoration(context, 0,0, 10, 10, GridLayoutManager.VERTICAL));
            yearAdapter.setList(yearList);
            yearAdapter.setSelectPositions(yearSelectList);
            filterBinding.recyclerYear.setAdapter(yearAdapter);
            yearAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<EmbyFilterBean.Data.Item>() {
                @Override
                public void onItemClick(View v, List<EmbyFilterBean.Data.Item> list, int position) {
                    yearAdapter.setSelectPosition(position);
                }
            });
        }
    }

    /**
     * 风格
     */
    private void initStyle(){
        Log.i("2333", "EmbyMusicFilterDialog initStyle:"+styleList.size());
        styleAdapter = new EmbyFilterAdapter(context);
        if(styleList.size() == 0){
            filterBinding.styleLayout.setVisibility(View.GONE);
        }else {
            filterBinding.recyclerStyle.setLayoutManager(new GridLayoutManager(getContext(), !ScreenUtils.isLand(context)?3:8, GridLayoutManager.VERTICAL, false));
            filterBinding.recyclerStyle.addItemDecoration(new SpaceItemDecoration(context, 0, 0,10, 10, GridLayoutManager.VERTICAL));
            styleAdapter.setList(styleList);
            styleAdapter.setSelectPositions(styleSelectList);
            filterBinding.recyclerStyle.setAdapter(styleAdapter);
            styleAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<EmbyFilterBean.Data.Item>() {
                @Override
                public void onItemClick(View v, List<EmbyFilterBean.Data.Item> list, int position) {
                    styleAdapter.setSelectPosition(position);
                }
            });
        }
    }

    private void initLevel(){
        // Unlike the other sections, the adapter exists only for a non-empty list and the layout
        // is made visible explicitly, so reset and confirm guard levelAdapter against null.
        if(levelList.size() == 0){
            filterBinding.levelLayout.setVisibility(View.GONE);
        }else{
            levelAdapter = new EmbyFilterAdapter(context);
            filterBinding.levelLayout.setVisibility(View.VISIBLE);
            filterBinding.recyclerLevel.setLayoutManager(new GridLayoutManager(getContext(), !ScreenUtils.isLand(context)?3:8, GridLayoutManager.VERTICAL, false));
            filterBinding.recyclerLevel.addItemDecoration(new SpaceItemDecoration(context, 0, 0,10, 10, GridLayoutManager.VERTICAL));
            levelAdapter.setList(levelList);
            levelAdapter.setSelectPositions(levelSelectList);
            filterBinding.recyclerLevel.setAdapter(levelAdapter);
            levelAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<EmbyFilterBean.Data.Item>() {
                @Override
                public void onItemClick(View v, List<EmbyFilterBean.Data.Item> list, int position) {
                    levelAdapter.setSelectPosition(position);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            dismiss();

        } else if (id == R.id.reset) {
            // Clears the selections in every grid without closing the dialog; nothing reaches the
            // listener until confirm.
            studioAdapter.resetSelectTypes();
            styleAdapter.resetSelectTypes();
            yearAdapter.resetSelectTypes();
            if(levelAdapter!=null) levelAdapter.resetSelectTypes();

        } else if (id == R.id.confirm) {
            if (confirmListener != null) {
                // Reports positions within the lists given to the constructor, not the items
                // themselves.
                confirmListener.onConfirm(styleAdapter.getSelectPositions(), yearAdapter.getSelectPositions(),studioAdapter.getSelectPositions());
                // onMovieLevel always follows onConfirm and receives an empty list when no level
                // grid was built, so listeners never get null here.
                if(levelAdapter!=null) confirmListener.onMovieLevel(levelAdapter.getSelectPositions());
                else confirmListener.onMovieLevel(new ArrayList<>());
            }
            // The dialog closes on confirm whether or not a listener is set.
            dismiss();
        }
    }

    /**
     * Returns this so it can be chained after construction or after setLevelData.
     */
    public EmbyMusicFilterDialog setOnFilterConfirmListener(
            OnFilterConfirmListener l) {
        confirmListener = l;
        return this;
    }
}
