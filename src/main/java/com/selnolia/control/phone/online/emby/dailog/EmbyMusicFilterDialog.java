/*
 * Shows a bottom-sheet filter panel with grids of selectable options for style, year and studio,
 * plus an optional level grid supplied later through setLevelData. The constructor inflates the
 * layout and builds each grid at once, so the lists passed in must be non-null. An empty list
 * hides its section, and a notice appears when every section is hidden. Each grid's adapter starts
 * from the caller's selected positions and updates them when items are tapped. Confirm hands the
 * adapters' selected positions to the listener in the order style, year, studio, then reports
 * level positions separately; reset clears every grid.
 */
package com.selnolia.control.phone.online.emby.dailog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.utils.ScreenUtils;
import com.zalnorel.mylibrary.utils.SpaceItemDecoration;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.databinding.DialogEmbyMusicFilterBinding;
import com.selnolia.control.phone.online.emby.adapter.EmbyFilterAdapter;
import com.selnolia.control.phone.online.emby.bean.EmbyFilterBean;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class EmbyMusicFilterDialog extends Dialog implements View.OnClickListener, View.OnTouchListener {
    private DialogEmbyMusicFilterBinding filterBinding;
    private Context context;
    /**
     * Option lists for each section, each beside its adapter; a list's size decides whether its
     * section is shown at all.
     */
    private List<EmbyFilterBean.Data.Item> styleList;
    private EmbyFilterAdapter styleAdapter;
    private List<EmbyFilterBean.Data.Item> yearList;
    private EmbyFilterAdapter yearAdapter;
    private List<EmbyFilterBean.Data.Item> studioList;
    private EmbyFilterAdapter studioAdapter;
    /**
     * Stays null until setLevelData is called. levelAdapter is also null then, or when the level
     * list is empty, which is why reset and confirm check it before use.
     */
    private List<EmbyFilterBean.Data.Item> levelList;
    private EmbyFilterAdapter levelAdapter;
    private OnFilterConfirmListener confirmListener;
    /**
     * Initial selected positions per grid, handed to the matching adapter when it is built;
     * confirm reads the positions back from the adapters.
     */
    private List<Integer> levelSelectList;
    private List<Integer> yearSelectList;
    private List<Integer> styleSelectList;
    private List<Integer> studioSelectList;

    /**
     * Everything is built here rather than in onCreate, so setLevelData, called on the built
     * dialog, can rely on the three sections' visibility already being set.
     */
    public EmbyMusicFilterDialog(@NonNull Context context,
                                 List<EmbyFilterBean.Data.Item> styleList,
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
        filterBinding = DialogEmbyMusicFilterBinding.inflate(getLayoutInflater());
        setContentView(filterBinding.getRoot());
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            window.setAttributes(attributes);
        }
    }

    /**
     * Only reset and confirm get the touch listener for the press fade; cancel gets the click
     * listener alone.
     */
    private void init() {
        filterBinding.cancel.setOnClickListener(this);
        filterBinding.reset.setOnClickListener(this);
        filterBinding.confirm.setOnClickListener(this);
        filterBinding.reset.setOnTouchListener(this);
        filterBinding.confirm.setOnTouchListener(this);

        initStudio();
        initYear();
        initStyle();

        Log.i("2333", "EmbyMusicFilterDialog init=========================");

        // The empty notice is only ever shown here, never hidden. The level section is left out
        // because its data arrives later through setLevelData, which checks all four sections
        // again.
        if (filterBinding.styleLayout.getVisibility() == View.GONE
                && filterBinding.studioLayout.getVisibility() == View.GONE
                && filterBinding.yearLayout.getVisibility() == View.GONE) {
            filterBinding.tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns this for chaining. It can be called again, because initLevel rebuilds the level
     * adapter each time and the notice is set both ways. For example, an empty level list with the
     * other three sections hidden shows the notice; a one-item level list hides it.
     */
    public EmbyMusicFilterDialog setLevelData(List<EmbyFilterBean.Data.Item> levelList,
                                              List<Integer> levelSelectList) {
        Log.i("2333", "EmbyMusicFilterDialog setLevelData=========================");
        this.levelList = levelList;
        this.levelSelectList = levelSelectList;
        initLevel();

        if (filterBinding.styleLayout.getVisibility() == View.GONE
                && filterBinding.studioLayout.getVisibility() == View.GONE
                && filterBinding.yearLayout.getVisibility() == View.GONE
                && filterBinding.levelLayout.getVisibility() == View.GONE) {
            filterBinding.tvEmpty.setVisibility(View.VISIBLE);
        } else {
            filterBinding.tvEmpty.setVisibility(View.GONE);
        }
        return this;
    }


    /**
     * The adapter is created before the size check, so even an empty section has a working adapter
     * for reset and confirm, which call it without a null check. The grid uses 8 columns when
     * ScreenUtils.isLand reports landscape and 3 otherwise.
     */
    private void initStudio() {
        studioAdapter = new EmbyFilterAdapter(context);
        Log.i("2333", "EmbyMusicFilterDialog initStudio:" + studioList.size());
        if (studioList.size() == 0) {
            filterBinding.studioLayout.setVisibility(View.GONE);
        } else {
            filterBinding.recyclerStudio.setLayoutManager(new GridLayoutManager(getContext(),
                    ScreenUtils.isLand(context) ? 8 : 3, RecyclerView.VERTICAL, false));
            filterBinding.recyclerStudio.addItemDecoration(new SpaceItemDecoration(context,
                    0, 0, 6, 6, RecyclerView.VERTICAL));
            studioAdapter.setList(studioList);
            studioAdapter.setSelectPositions(studioSelectList);
            filterBinding.recyclerStudio.setAdapter(studioAdapter);
            // Taps go straight to the adapter's own selection update; the dialog keeps no
            // selection state of its own.
            studioAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<EmbyFilterBean.Data.Item>() {
                @Override
                public void onItemClick(View v, List<EmbyFilterBean.Data.Item> list, int selectPos) {
                    studioAdapter.setSelectPosition(selectPos);
                }
            });
        }
    }

    /**
     * Same steps as initStudio, applied to the year grid and its selected positions.
     */
    private void initYear() {
        Log.i("2333", "EmbyMusicFilterDialog initYear:" + yearList.size());
        yearAdapter = new EmbyFilterAdapter(context);
        if (yearList.size() == 0) {
            filterBinding.yearLayout.setVisibility(View.GONE);
        } else {
            filterBinding.recyclerYear.setLayoutManager(new GridLayoutManager(getContext(),
                    ScreenUtils.isLand(context) ? 8 : 3, RecyclerView.VERTICAL, false));
            filterBinding.recyclerYear.addItemDecoration(new SpaceItemDecoration(context,
                    0, 0, 6, 6, RecyclerView.VERTICAL));
            yearAdapter.setList(yearList);
            yearAdapter.setSelectPositions(yearSelectList);
            filterBinding.recyclerYear.setAdapter(yearAdapter);
            yearAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<EmbyFilterBean.Data.Item>() {
                @Override
                public void onItemClick(View v, List<EmbyFilterBean.Data.Item> list, int selectPos) {
                    yearAdapter.setSelectPosition(selectPos);
                }
            });
        }
    }

    /**
     * Same steps as initStudio, applied to the style grid and its selected positions.
     */
    private void initStyle() {
        Log.i("2333", "EmbyMusicFilterDialog initStyle:" + styleList.size());
        styleAdapter = new EmbyFilterAdapter(context);
        if (styleList.size() == 0) {
            filterBinding.styleLayout.setVisibility(View.GONE);
        } else {
            filterBinding.recyclerStyle.setLayoutManager(new GridLayoutManager(getContext(),
                    ScreenUtils.isLand(context) ? 8 : 3, RecyclerView.VERTICAL, false));
            filterBinding.recyclerStyle.addItemDecoration(new SpaceItemDecoration(context,
                    0, 0, 6, 6, RecyclerView.VERTICAL));
            styleAdapter.setList(styleList);
            styleAdapter.setSelectPositions(styleSelectList);
            filterBinding.recyclerStyle.setAdapter(styleAdapter);
            styleAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<EmbyFilterBean.Data.Item>() {
                @Override
                public void onItemClick(View v, List<EmbyFilterBean.Data.Item> list, int selectPos) {
                    styleAdapter.setSelectPosition(selectPos);
                }
            });
        }
    }

    /**
     * Unlike the other sections, this one may run more than once. It therefore sets visibility
     * both ways and drops the adapter when the list is empty. It adds the spacing decoration only
     * if the grid has none yet, so repeated calls do not stack spacing.
     */
    private void initLevel() {
        // levelList must be non-null here, since its size is read directly.
        if (levelList.size() == 0) {
            filterBinding.levelLayout.setVisibility(View.GONE);
            levelAdapter = null;
        } else {
            levelAdapter = new EmbyFilterAdapter(context);
            filterBinding.levelLayout.setVisibility(View.VISIBLE);
            filterBinding.recyclerLevel.setLayoutManager(new GridLayoutManager(getContext(),
                    ScreenUtils.isLand(context) ? 8 : 3, RecyclerView.VERTICAL, false));
            if (filterBinding.recyclerLevel.getItemDecorationCount() == 0) {
                filterBinding.recyclerLevel.addItemDecoration(new SpaceItemDecoration(context,
                        0, 0, 6, 6, RecyclerView.VERTICAL));
            }
            levelAdapter.setList(levelList);
            levelAdapter.setSelectPositions(levelSelectList);
            filterBinding.recyclerLevel.setAdapter(levelAdapter);
            levelAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<EmbyFilterBean.Data.Item>() {
                @Override
                public void onItemClick(View v, List<EmbyFilterBean.Data.Item> list, int selectPos) {
                    levelAdapter.setSelectPosition(selectPos);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cancel) {
            dismiss();
        } else if (view.getId() == R.id.reset) {
            studioAdapter.resetSelectTypes();
            styleAdapter.resetSelectTypes();
            yearAdapter.resetSelectTypes();
            if (levelAdapter != null) {
                levelAdapter.resetSelectTypes();
            }
        } else if (view.getId() == R.id.confirm) {
            // Without a listener, confirm just closes the dialog. With one, onConfirm is called
            // first and onMovieLevel second. onMovieLevel gets an empty list when there is no
            // level grid, so the listener never receives null for levels.
            if (confirmListener != null) {
                confirmListener.onConfirm(styleAdapter.getSelectPositions(),
                        yearAdapter.getSelectPositions(),
                        studioAdapter.getSelectPositions());
                if (levelAdapter != null) {
                    confirmListener.onMovieLevel(levelAdapter.getSelectPositions());
                } else {
                    confirmListener.onMovieLevel(new ArrayList<>());
                }
            }
            dismiss();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v.getId() == R.id.reset) {
                filterBinding.reset.setAlpha(0.6f);
            } else if (v.getId() == R.id.confirm) {
                filterBinding.confirm.setAlpha(0.6f);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (v.getId() == R.id.reset) {
                filterBinding.reset.setAlpha(1f);
            } else if (v.getId() == R.id.confirm) {
                filterBinding.confirm.setAlpha(1f);
            }
        }
        // Returning false leaves the event unconsumed, so the click listener still fires.
        return false;
    }


    /**
     * Returns this for chaining; it must be set before confirm is pressed, or the chosen positions
     * are not delivered anywhere.
     */
    public EmbyMusicFilterDialog setOnFilterConfirmListener(OnFilterConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

}
