/*
 * Shows every category a movie can belong to and lets the user add the movie to a category or
 * remove it, and create, rename or delete categories. When the view is built, two independent
 * background loads start through PosterTool: one for the ids of the categories that hold the
 * movie, one for all categories. Every PosterTool call is built from the device stored in SPUtil,
 * runs on the io scheduler, and delivers its result to the adapter on the main thread. On success,
 * writes either patch the affected adapter row in place or, after a category is created, reload
 * both lists. Background errors are printed and leave the list as it was.
 */
package com.selnolia.control.phone.module.poster.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.databinding.FragmentMovieClassBinding;
import com.selnolia.control.phone.module.poster.adapter.MovieClassAdapter;
import com.selnolia.control.phone.module.poster.bean.MovieCustomClass;
import com.selnolia.control.phone.module.poster.dialog.MovieConfirmDialog;
import com.selnolia.control.phone.module.poster.dialog.MovieEditDialog;
import com.selnolia.control.phone.module.poster.tool.PosterTool;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

/**
 * 1.获取所有的分类
 * 2.获取当前电影的分类ID
 * 3.刷新列表
 */
public class MovieClassFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in onCreateView before initView runs, and read again later by the getAllClass callback
     * to switch the empty-state text.
     */
    private FragmentMovieClassBinding binding;
    /**
     * Passed in at construction. It is the argument to every PosterTool call here except rename
     * and delete, which work on a category id alone.
     */
    private int movieId;//电影的ID


    /**
     * Holds the category items and the selected category ids. It is created in initView before
     * either load starts.
     */
    private MovieClassAdapter adapter;

    public MovieClassFragment(int movieId) {
        this.movieId = movieId;
    }

    public static MovieClassFragment newInstance(int movieId) {
        return new MovieClassFragment(movieId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMovieClassBinding.inflate(getLayoutInflater());
        // Must come after the binding is set, because initView reads binding.addLayout and
        // binding.recyclerView.
        initView();
        return binding.getRoot();
    }

    private void initView() {
        // The add row goes through onClick, which opens the dialog for creating a category.
        binding.addLayout.setOnClickListener(this);
        adapter = new MovieClassAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MovieCustomClass.Item>() {
            @Override
            public void onItemClick(View view, List<MovieCustomClass.Item> data, int position) {
                // The row's selected state decides the action. For example, a selected row at
                // position 2 whose item id is 7 asks to remove the movie from category 7, while an
                // unselected row asks to add it.
                showAddOrrRemoveDialog(adapter.isSelected(position), data.get(position).getId(), position);
            }
        });
        // The more-menu callbacks pass both the item and its position, so delete and rename can
        // update that one row without reloading.
        adapter.setClassMoreListener(new MovieClassAdapter.ClassMoreListener() {
            @Override
            public void onDelete(MovieCustomClass.Item item, int position) {
                showDeleteDialog(item.getId(), position);
            }

            @Override
            public void onEdit(MovieCustomClass.Item item, int position) {
                showReNameDialog(item, position);
            }
        });
        // The two loads are not chained and can finish in either order. Each result goes to its
        // own adapter setter.
        getMovieSelectIds();
        getAllClass();
    }

    /**
     * 添加到分类或者从分类移除
     *
     * @param isAdd    当前电影是否已在该分类中,是则移除,否则添加
     * @param id       分类ID
     * @param position 列表位置
     */
    private void showAddOrrRemoveDialog(boolean isAdd, int id, int position) {
        // The message is the remove tip when the movie is already in the category and the add tip
        // otherwise. If the user declines (yes is false), nothing is called.
        new MovieConfirmDialog(requireContext()).setTitleRes(R.string.tip).setContentRes(isAdd ? R.string.poster_remove_class_tip : R.string.poster_add_class_tip).setOnClickListener(new MovieConfirmDialog.OnClickListener() {
            @Override
            public void onConfirm(boolean yes) {
                if (yes) {
                    if (isAdd) {
                        removeToAlbum(id, position);
                    } else {
                        addToAlbum(id, position);
                    }
                }
            }
        }).show();
    }

    /**
     * 获取当前电影选中的分类IDS
     */
    private void getMovieSelectIds() {
        // The value emitted by just is ignored inside map, which reads the movieId field instead.
        // The lookup runs on io and the result is handled on the main thread.
        Observable.just(movieId).map(new Function<Integer, List<Integer>>() {
            @Override
            public List<Integer> apply(Integer movieId) throws Exception {
                List<Integer> movieSelectClass = new PosterTool(SPUtil.getDevice(requireContext())).getMovieSelectClass(MovieClassFragment.this.movieId);
                // A null lookup result is thrown here as an error, so it reaches the error
                // consumer instead of being emitted. RxJava 2 does not allow map to return null.
                Objects.requireNonNull(movieSelectClass, "result is null");
                return movieSelectClass;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Integer>>() {
            @Override
            public void accept(List<Integer> mSelectedClassId) {
                // Exceptions raised while updating the adapter are caught and printed here, so
                // they go no further.
                try {
                    if (mSelectedClassId != null && adapter != null) {
                        adapter.setSelectIds(mSelectedClassId);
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
     * 获取电影所有的分类
     */
    private void getAllClass() {
        Observable.just(movieId).map(new Function<Integer, MovieCustomClass>() {
            @Override
            public MovieCustomClass apply(Integer movieId) throws Exception {
                // The same movie-keyed lookup as the selected-ids load, but it returns the full
                // category list wrapped in MovieCustomClass.
                MovieCustomClass movieAllClass = new PosterTool(SPUtil.getDevice(requireContext())).getMovieAllClass(MovieClassFragment.this.movieId);
                Objects.requireNonNull(movieAllClass, "result is null");
                return movieAllClass;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MovieCustomClass>() {
            @Override
            public void accept(MovieCustomClass mClassBean) {
                try {
                    // A null result, a null array or an empty array shows tvNoData and does not
                    // call setList. In that case the adapter keeps whatever items it already had.
                    if (mClassBean != null && mClassBean.getArray() != null && mClassBean.getArray().size() > 0 && adapter != null) {
                        binding.tvNoData.setVisibility(View.GONE);
                        adapter.setList(mClassBean.getArray());
                    } else {
                        binding.tvNoData.setVisibility(View.VISIBLE);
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

    @Override
    public void onClick(View view) {
        // Only add_layout is registered with this listener, so any other id is ignored.
        int id = view.getId();
        if (id == R.id.add_layout) {
            showEditDialog();
        }
    }

    /**
     * 删除分类
     */
    private void showDeleteDialog(int key, int position) {
        // The category is deleted only after the user confirms. The id and position are passed
        // through unchanged to deleteAlbum.
        new MovieConfirmDialog(requireContext()).setTitleRes(R.string.tip).setContentRes(R.string.poster_delete_class_tip).setOnClickListener(new MovieConfirmDialog.OnClickListener() {
            @Override
            public void onConfirm(boolean yes) {
                if (yes) {
                    deleteAlbum(key, position);
                }
            }
        }).show();
    }

    /**
     * 重命名弹窗
     *
     * @param info 原始信息
     */
    private void showReNameDialog(MovieCustomClass.Item info, int position) {
        // The dialog is prefilled with the category's current name, and the item is captured so
        // its id can be used once the new text arrives.
        new MovieEditDialog(requireContext()).setTitleRes(R.string.rename).setInputType(InputType.TYPE_CLASS_TEXT).setInfo(info.getName()).setOnChangeListener(new MovieEditDialog.OnChangeListener() {
            @Override
            public void onChange(String newContent) {
                // Null or empty text shows a toast and returns before any PosterTool call. The
                // same check guards the create dialog.
                if (TextUtils.isEmpty(newContent)) {
                    toast(R.string.name_not_empty);
                    return;
                }
                renameAlbum(info.getId(), newContent, position);
            }
        }).show();
    }

    /**
     * 新增分类的弹窗
     */
    private void showEditDialog() {
        // This dialog starts empty. A valid name goes to addAndNewClass together with the movie
        // id.
        new MovieEditDialog(requireContext()).setTitleRes(R.string.poster_create_class_name).setInputType(InputType.TYPE_CLASS_TEXT).setOnChangeListener(new MovieEditDialog.OnChangeListener() {
            @Override
            public void onChange(String newContent) {
                if (TextUtils.isEmpty(newContent)) {
                    toast(R.string.name_not_empty);
                    return;
                }
                addAndNewClass(newContent);
            }
        }).show();
    }

    /**
     * 创建分类
     *
     * @param name 名字
     */
    private void addAndNewClass(String name) {
        Observable.just(name).map(new Function<String, Boolean>() {
            @Override
            public Boolean apply(String name) throws Exception {
                // Both the movie id and the new name are passed. Only a Boolean comes back, not
                // the new category's id.
                return new PosterTool(SPUtil.getDevice(requireContext())).addAndNewClass(movieId, name);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isSuccess) {
                try {
                    ToastUtil.showToast(requireContext(), isSuccess ? R.string.operate_success : R.string.operate_fail);
                    // After a successful create, both lists are reloaded, because the new
                    // category's id and row position are known only from a fresh load.
                    if (isSuccess) {
                        getMovieSelectIds();
                        getAllClass();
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
     * 重命名分类
     *
     * @param key  分类ID
     * @param name 新名字
     */
    private void renameAlbum(int key, String name, int position) {
        Observable.just(name).map(new Function<String, Boolean>() {
            @Override
            public Boolean apply(String name) throws Exception {
                // Renaming is keyed by the category id alone; the movie id plays no part.
                return new PosterTool(SPUtil.getDevice(requireContext())).renameAlbum(key, name);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isSuccess) {
                try {
                    ToastUtil.showToast(requireContext(), isSuccess ? R.string.operate_success : R.string.operate_fail);
                    // Only the name at the captured position is changed, which avoids a reload.
                    // The position is the one current when the menu was opened.
                    if (isSuccess && adapter != null) {
                        adapter.changePositionName(position, name);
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
     * 删除分类
     *
     * @param key 分类ID
     */
    private void deleteAlbum(int key, int position) {
        Observable.just(key).map(new Function<Integer, Boolean>() {
            @Override
            public Boolean apply(Integer albumId) throws Exception {
                // The emitted albumId is ignored, and the captured key is passed instead.
                return new PosterTool(SPUtil.getDevice(requireContext())).deleteAlbum(key);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isSuccess) {
                try {
                    ToastUtil.showToast(requireContext(), isSuccess ? R.string.operate_success : R.string.operate_fail);
                    if (isSuccess && adapter != null) {
                        // Removes the row at the position captured when the menu was opened.
                        adapter.deleteItem(position);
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
     * 添加到分类中
     */
    private void addToAlbum(int id, int position) {
        Observable.just(id).map(new Function<Integer, Boolean>() {
            @Override
            public Boolean apply(Integer albumId) throws Exception {
                return new PosterTool(SPUtil.getDevice(requireContext())).addToAlbum(movieId, id);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isSuccess) {
                try {
                    // On success, the selected state of that row is flipped. removeToAlbum makes
                    // the same call, since adding and removing both invert the state.
                    if (isSuccess && adapter != null) {
                        adapter.changePositionState(position);
                    }
                    // The toast comes after the state change. If the state change throws, the
                    // exception is printed and no toast is shown.
                    ToastUtil.showToast(requireContext(), isSuccess ? R.string.operate_success : R.string.operate_fail);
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
     * 从分类中移除
     *
     * @param id       分类ID
     * @param position 列表位置
     */
    private void removeToAlbum(int id, int position) {
        Observable.just(id).map(new Function<Integer, Boolean>() {
            @Override
            public Boolean apply(Integer albumId) throws Exception {
                // Takes both the movie id and the category id, like addToAlbum.
                return new PosterTool(SPUtil.getDevice(requireContext())).removeFromAlbum(movieId, id);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isSuccess) {
                try {
                    if (isSuccess && adapter != null) {
                        adapter.changePositionState(position);
                    }
                    ToastUtil.showToast(requireContext(), isSuccess ? R.string.operate_success : R.string.operate_fail);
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
}
