/*
 * Lets the user search poster sources for one movie, pick a result, review the episode/file
 * adjustments fetched for it, and save the rematch. Network work runs through PosterTool on the io
 * scheduler, and results come back on the main thread. The constructor loads the search API map
 * into sourceMap. A search (button or keyboard action) fills the poster grid and stores
 * selectDataId and selectApi. Tapping a poster fetches a MovieSourceAdjust, which opens
 * MovieRematchFileDialog. Save then sends the movieId, the selection and the adjusts. On success
 * it clears the Glide caches and posts a PosterEvent. setMovieInfo must run before a poster is
 * chosen, because every request reads movieId.
 */
package com.selnolia.control.phone.module.poster.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.posterbean.Aggregation;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.databinding.DialogPosterMovieReMatchBinding;
import com.selnolia.control.phone.databinding.PopupPosterApiMenuBinding;
import com.selnolia.control.phone.module.poster.adapter.MoviePosterSourceAdapter;
import com.selnolia.control.phone.module.poster.adapter.MovieSourceMenuAdapter;
import com.selnolia.control.phone.module.poster.bean.MovieSourceAdjust;
import com.selnolia.control.phone.module.poster.bean.MovieSourceData;
import com.selnolia.control.phone.module.poster.bean.PosterEvent;
import com.selnolia.control.phone.module.poster.tool.PosterTool;
import com.selnolia.control.phone.tool.ThreadPoolFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 刮削重新匹配
 */
public class MovieRematchDialog extends Dialog implements View.OnClickListener {

    private DialogPosterMovieReMatchBinding binding;
    private Context mContext;
    private MoviePosterSourceAdapter adapter;
    private MovieSourceMenuAdapter sourceMenuAdapter;
    /**
     * -1 means no movie has been set; the save guard refuses to rematch while it is -1.
     */
    private int movieId = -1;
    /**
     * Filled from the last search response and sent unchanged with the adjust and rematch
     * requests; empty until a search succeeds.
     */
    private String selectDataId = "";
    private String selectApi = "";
    /**
     * Index into the current poster list, or -1 when nothing is selected; each successful search
     * resets it to -1.
     */
    private int sourcePosition = -1;
    private MovieSourceData.Item selectItem = null;
    /**
     * Null until the adjust request for the current poster succeeds; the save guard and the
     * second-tap shortcut both depend on it.
     */
    private MovieSourceAdjust selectAdjust = null;
    private PopupWindow popupWindow = null;
    /**
     * Maps each label shown in tvSource to the API value passed to the search; it is empty until
     * getSourceApi succeeds.
     */
    private HashMap<String, String> sourceMap = new HashMap<>();

    public MovieRematchDialog(@NonNull Context context) {
        this(context, R.style.BottomDialog);
    }

    public MovieRematchDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;

        binding = DialogPosterMovieReMatchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.save.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
        binding.search.setOnClickListener(this);
        binding.sourceLayout.setOnClickListener(this);
        binding.rLayout.setOnClickListener(this);
        binding.lLayout.setOnClickListener(this);
        // Save starts disabled, both visually and for clicks; showMatchFileDialog enables it once
        // a non-empty adjust list exists.
        binding.save.setClickable(false);
        binding.save.setAlpha(0.5f);
        // The grid uses 3 columns when OrientationUtil.getOrientation() is true and 4 otherwise.
        binding.recyclerPoster.setLayoutManager(new GridLayoutManager(mContext, OrientationUtil.getOrientation() ? 3 : 4, RecyclerView.VERTICAL, false));
        adapter = new MoviePosterSourceAdapter(mContext);
        binding.recyclerPoster.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MovieSourceData.Item>() {
            @Override
            public void onItemClick(View view, List<MovieSourceData.Item> data, int position) {
                // A second tap on the selected poster reopens the file dialog with the adjust
                // already fetched. A tap on a different poster, or on the selected one before its
                // adjust has arrived, fetches a new adjust.
                if (sourcePosition == position && selectAdjust != null) {
                    showMatchFileDialog();
                } else {
                    sourcePosition = position;
                    selectItem = data.get(sourcePosition);
                    // Cleared so that an adjust fetched for the previously selected poster cannot
                    // be saved together with the new item.
                    selectAdjust = null;
                    adapter.setSelectPos(sourcePosition);
                    // Save stays disabled until the new adjust arrives and showMatchFileDialog
                    // re-enables it.
                    binding.save.setClickable(false);
                    binding.save.setAlpha(0.5f);
                    getSourceAdjust();
                }
            }
        });
        binding.eText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; any other action returns false and
                // gets default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchSource();
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Runs in the constructor, before setMovieInfo; the map step ignores the emitted movieId,
        // so the value -1 here does no harm.
        getSourceApi();
    }

    /**
     * Only stores the id and pre-fills the search box with the item name; no search starts until
     * the user triggers one. It returns this for chaining.
     */
    public MovieRematchDialog setMovieInfo(Aggregation item) {
        movieId = item.getId();
        binding.title.setText(mContext.getString(R.string.poster_rematch));
        binding.eText.setText(item.getName());
        return this;
    }

    private void getSourceApi() {
        Observable.just(movieId)
                .map(new Function<Integer, HashMap<String, String>>() {
                    @Override
                    public HashMap<String, String> apply(Integer integer) throws Exception {
                        HashMap<String, String> map = new PosterTool(SPUtil.getDevice(mContext)).getSearchApiList();
                        // An empty or null map becomes an error, so only the error consumer runs:
                        // it logs, sourceMap stays empty, and tvSource keeps its old text.
                        if (map == null || map.size() == 0) {
                            throw new NullPointerException("result is null");
                        }
                        return map;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HashMap<String, String>>() {
                    @Override
                    public void accept(HashMap<String, String> item) {
                        try {
                            sourceMap = item;
                            Set<String> keySet = item.keySet();
                            Iterator<String> iterator = keySet.iterator();
                            // Only the first key in HashMap iteration order becomes the default
                            // source; that order follows hashing, not insertion, so the default is
                            // not necessarily the first API the server listed.
                            if (iterator.hasNext()) {
                                String key = iterator.next();
                                binding.tvSource.setText(key);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }


    /**
     * The popup and its menu are built once. The key list is copied from sourceMap every time the
     * popup opens.
     */
    public void showPopup() {
        if (popupWindow == null) {
            PopupPosterApiMenuBinding binding = PopupPosterApiMenuBinding.inflate(getLayoutInflater());
            popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
            sourceMenuAdapter = new MovieSourceMenuAdapter();
            List<String> list = new ArrayList<>(sourceMap.keySet());
            sourceMenuAdapter.setList(list);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            binding.recyclerView.setAdapter(sourceMenuAdapter);
            sourceMenuAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
                @Override
                public void onItemClick(View view, List<String> data, int position) {
                    String s = data.get(position);
                    // Qualified with MovieRematchDialog.this because the local popup binding
                    // shadows the dialog's binding field.
                    MovieRematchDialog.this.binding.tvSource.setText(s);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
        }
        String api = binding.tvSource.getText().toString();
        // The list is rebuilt on every open, so a sourceMap that loads after the first open still
        // appears.
        sourceMenuAdapter.setList(new ArrayList<>(sourceMap.keySet()));
        sourceMenuAdapter.setSelectApi(api);
        // Offsets are in pixels relative to sourceLayout: 20 to the left and 10 down.
        popupWindow.showAsDropDown(binding.sourceLayout, -20, 10);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (OrientationUtil.getOrientation()) {
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            } else {
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
            }
            window.setAttributes(params);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // 取消
        if (id == R.id.cancel || id == R.id.r_layout) {
            dismiss();
        }
        // 保存
        else if (id == R.id.save) {
            // Save does nothing unless a movie is set, a poster is selected and its adjust has
            // data; for example, right after a new search selectItem is null, so the tap is
            // ignored.
            if (movieId != -1 && selectItem != null && selectAdjust != null && selectAdjust.getData() != null) {
                reMatchSource();
            }
        }
        // 搜索
        else if (id == R.id.search) {
            searchSource();
        }
        // 源
        else if (id == R.id.source_layout) {
            showPopup();
        }
        // 键盘
        else if (id == R.id.l_layout) {
            InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                // isActive() with no argument reports whether the input method is active at all;
                // the keyboard is hidden only in that case.
                boolean isOpen = inputManager.isActive();
                if (isOpen) {
                    inputManager.hideSoftInputFromWindow(binding.eText.getWindowToken(), 0);
                }
            }
        }
    }

    private void searchSource() {
        String name = binding.eText.getText().toString();
        String source = binding.tvSource.getText().toString();
        // If the label is missing from sourceMap, for example because the API list never loaded,
        // api is null and is passed to getMovieSources as it is.
        final String api = sourceMap.get(source);
        binding.pbLoad.setVisibility(View.VISIBLE);
        binding.tvNoData.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.eText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        Observable.just(name)
                .map(new Function<String, MovieSourceData>() {
                    @Override
                    public MovieSourceData apply(String s) throws Exception {
                        // Uses the captured name instead of the emitted s; both hold the same
                        // text.
                        MovieSourceData result = new PosterTool(SPUtil.getDevice(mContext)).getMovieSources(name, api);
                        // A null result becomes an error, so the error consumer hides the spinner
                        // and shows the no-data text.
                        return Objects.requireNonNull(result, "result is null");
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MovieSourceData>() {
                    @Override
                    public void accept(MovieSourceData item) {
                        try {
                            // The spinner is hidden first, so a null getData() throwing below
                            // still leaves the spinner off; that exception is only logged.
                            binding.pbLoad.setVisibility(View.GONE);
                            selectDataId = item.getData().getDataId();
                            selectApi = item.getData().getApi();
                            // The selection is reset so that an old index cannot point into the
                            // new list, and the save guard fails until a poster is tapped again.
                            adapter.setSelectPos(-1);
                            sourcePosition = -1;
                            selectItem = null;
                            adapter.setList(item.getData().getData());
                            if (adapter.getItemCount() == 0) {
                                binding.tvNoData.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        binding.pbLoad.setVisibility(View.GONE);
                        binding.tvNoData.setVisibility(View.VISIBLE);
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Reads the selection fields on the io thread at run time. On success it stores the adjust and
     * opens the file dialog, unless the selection changed meanwhile. On failure it only logs,
     * so selectAdjust stays null and save stays disabled.
     */
    private void getSourceAdjust() {
        // Captured at request time, so the callback can tell whether the user tapped another
        // poster while the request ran.
        final MovieSourceData.Item requestItem = selectItem;
        Observable.just(movieId)
                .map(new Function<Integer, MovieSourceAdjust>() {
                    @Override
                    public MovieSourceAdjust apply(Integer integer) throws Exception {
                        MovieSourceAdjust result = new PosterTool(SPUtil.getDevice(mContext)).getMovieSourceAdjust(movieId, sourcePosition, selectApi, selectDataId, selectItem);
                        return Objects.requireNonNull(result, "result is null");
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MovieSourceAdjust>() {
                    @Override
                    public void accept(MovieSourceAdjust item) {
                        try {
                            if (requestItem != selectItem) {
                                return;
                            }
                            selectAdjust = item;
                            showMatchFileDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    private void showMatchFileDialog() {
        // Save is enabled only when at least one adjust exists; otherwise a toast appears and save
        // stays disabled, as it was set at tap time.
        if (selectAdjust != null && selectAdjust.getData() != null && selectAdjust.getData().getAdjusts() != null && selectAdjust.getData().getAdjusts().size() > 0) {
            binding.save.setClickable(true);
            binding.save.setAlpha(1f);
            new MovieRematchFileDialog(mContext)
                    .setInfo(selectAdjust)
                    .setOnAdjustChooseListener(new MovieRematchFileDialog.OnAdjustChooseListener() {
                        @Override
                        public void onAdjustChoose(List<MovieSourceAdjust.Adjust> list) {
                            // The list chosen in the file dialog replaces the adjusts inside
                            // selectAdjust; reMatchSource sends that same list.
                            selectAdjust.getData().setAdjusts(list);
                        }
                    })
                    .show();
        } else {
            ToastUtil.showToast(mContext, R.string.poster_no_match);
        }
    }

    /**
     * Reads the selection fields on the io thread when it runs. The dialog is dismissed whether
     * the result is true or false.
     */
    private void reMatchSource() {
        Observable.just(movieId)
                .map(new Function<Integer, Boolean>() {
                    @Override
                    public Boolean apply(Integer integer) {
                        return new PosterTool(SPUtil.getDevice(mContext)).reMatchMovieSource(movieId, sourcePosition, selectApi, selectDataId, selectItem, selectAdjust.getData().getAdjusts());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean item) {
                        ToastUtil.showToast(mContext, item ? R.string.operate_success : R.string.operate_fail);
                        if (item) {
                            MovieRematchDialog.this.glideClear();
                        }
                        dismiss();
                    }
                });
    }

    /**
     * Glide requires clearMemory on the main thread and clearDiskCache off it, so the disk clear
     * runs on the thread pool. The PosterEvent is posted only after the disk cache is cleared.
     */
    public void glideClear() {
        Glide.get(mContext).clearMemory();
        ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                Glide.get(mContext).clearDiskCache();
                EventBus.getDefault().post(new PosterEvent(true));
            }
        });
    }
}
