/*
 * Lists the collections and lets the user put the movie into a collection, take it out, or create
 * a new collection for it. The adapter keeps one selected row, which marks the collection that
 * holds the movie. Tapping that row offers removal, and tapping any other row offers adding. The
 * list is loaded through PosterTool on io and shown on the main thread. Then the row is located by
 * collectionId, or by selectName when collectionId is -1. Creating a collection sets collectionId
 * to -1 and records the name, so the reload finds the new collection by name, since creation
 * returns only a Boolean.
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

import com.zalnorel.mylibrary.posterbean.Aggregation;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.databinding.FragmentMovieCollectionBinding;
import com.selnolia.control.phone.module.poster.adapter.MovieCollectionAdapter;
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
 * 1.获取所有的合集
 * 2.定位当前选中的合集
 * 3.刷新列表
 */
public class MovieCollectionFragment extends BaseFragment implements View.OnClickListener {
    private FragmentMovieCollectionBinding binding;
    /**
     * Passed in at construction and used as the argument to the add, remove and create calls.
     */
    private int movieId = -1;
    /**
     * A value of -1 means no collection id is known. After each load, a valid id picks the lookup
     * by id.
     */
    private int collectionId = -1;

    /**
     * The name of the last collection created from this screen. It stays empty until one is
     * created, and it is used only while collectionId is -1.
     */
    private String selectName = "";
    private MovieCollectionAdapter adapter;

    public MovieCollectionFragment(int movieId, int collectionId) {
        this.movieId = movieId;
        this.collectionId = collectionId;
    }

    public static MovieCollectionFragment newInstance(int movieId, int collectionId) {
        return new MovieCollectionFragment(movieId, collectionId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMovieCollectionBinding.inflate(getLayoutInflater());
        initView();
        return binding.getRoot();
    }

    private void initView() {
        binding.addLayout.setOnClickListener(this);
        adapter = new MovieCollectionAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Aggregation>() {
            @Override
            public void onItemClick(View view, List<Aggregation> data, int position) {
                // For example, with the selection at 3, tapping row 3 opens the remove dialog and
                // tapping row 5 opens the add dialog for row 5's collection id.
                showAddOrrRemoveDialog(position == adapter.getSelection(), data.get(position).getId(), position);
            }
        });
        getCollectionList();
    }

    /**
     * 添加到收藏或者从收藏移除
     *
     * @param isAdd        当前电影是否已在该合集中,是则移除,否则添加
     * @param collectionId 合集ID
     * @param position     列表位置
     */
    private void showAddOrrRemoveDialog(boolean isAdd, int collectionId, int position) {
        new MovieConfirmDialog(requireContext()).setTitleRes(R.string.tip).setContentRes(isAdd ? R.string.poster_remove_collection_tip : R.string.poster_add_collection_tip).setOnClickListener(new MovieConfirmDialog.OnClickListener() {
            @Override
            public void onConfirm(boolean yes) {
                if (yes) {
                    if (isAdd) {
                        // Removal takes no collection id, because PosterTool.removeFromCollection
                        // receives only the movie id.
                        removeFromCollection();
                    } else {
                        addToCollection(collectionId, position);
                    }
                }
            }
        }).show();
    }


    /**
     * 获取收藏列表
     */
    private void getCollectionList() {
        // The emitted collectionId is ignored, and the full collection list is fetched without any
        // argument.
        Observable.just(collectionId).map(new Function<Integer, List<Aggregation>>() {
            @Override
            public List<Aggregation> apply(Integer id) throws Exception {
                List<Aggregation> collectionList = new PosterTool(SPUtil.getDevice(requireContext())).getCollectionList();
                // A null list is thrown as an error here rather than emitted, so it ends up
                // printed by the error consumer.
                Objects.requireNonNull(collectionList, "result is null");
                return collectionList;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Aggregation>>() {
            @Override
            public void accept(List<Aggregation> mCollectionBean) {
                try {
                    if (mCollectionBean != null && adapter != null) {
                        adapter.setList(mCollectionBean);
                        // The lookup runs after setList so that it searches the freshly loaded
                        // items. The id wins whenever it is not -1.
                        if (collectionId != -1) {
                            adapter.getPositionById(collectionId);
                        } else {
                            adapter.getPositionByName(selectName);
                        }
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
        int id = view.getId();
        if (id == R.id.add_layout) {
            showEditDialog();
        }
    }

    /**
     * 新建合集的弹窗
     */
    private void showEditDialog() {
        // The dialog reuses the category-creation title string. Empty input is rejected before
        // addToNewCollection is called.
        new MovieEditDialog(requireContext()).setTitleRes(R.string.poster_create_class_name).setInputType(InputType.TYPE_CLASS_TEXT).setOnChangeListener(new MovieEditDialog.OnChangeListener() {
            @Override
            public void onChange(String newContent) {
                if (TextUtils.isEmpty(newContent)) {
                    toast(R.string.name_not_empty);
                    return;
                }
                addToNewCollection(newContent);
            }
        }).show();
    }

    /**
     * 新建合集并添加电影到新的合集中
     *
     * @param name 合集名字
     */
    private void addToNewCollection(String name) {
        Observable.just(name).map(new Function<String, Boolean>() {
            @Override
            public Boolean apply(String name) throws Exception {
                // Creates the collection from the name and the movie id in a single call.
                return new PosterTool(SPUtil.getDevice(requireContext())).addToNewCollection(movieId, name);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isSuccess) {
                try {
                    ToastUtil.showToast(requireContext(), isSuccess ? R.string.operate_success : R.string.operate_fail);
                    if (isSuccess) {
                        // Setting collectionId to -1 forces the next load to locate the row by the
                        // new name. That row's id is unknown, because the call returned only
                        // success.
                        collectionId = -1;
                        selectName = name;
                        getCollectionList();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 添加到收藏中
     */
    private void addToCollection(int id, int position) {
        Observable.just(movieId).map(new Function<Integer, Boolean>() {
            @Override
            public Boolean apply(Integer movieId) throws Exception {
                // Note the argument order: the collection id comes first, then the movie id.
                return new PosterTool(SPUtil.getDevice(requireContext())).addToCollection(id, movieId);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isSuccess) {
                try {
                    if (isSuccess && adapter != null) {
                        // Moves the single selection to the tapped row, so afterwards the list
                        // shows only that collection as holding the movie.
                        adapter.setSelection(position);
                    }
                    ToastUtil.showToast(requireContext(), isSuccess ? R.string.operate_success : R.string.operate_fail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 从收藏中移除
     */
    private void removeFromCollection() {
        Observable.just(movieId).map(new Function<Integer, Boolean>() {
            @Override
            public Boolean apply(Integer movieId) throws Exception {
                // Removal is keyed by the movie id alone.
                return new PosterTool(SPUtil.getDevice(requireContext())).removeFromCollection(movieId);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isSuccess) {
                try {
                    if (isSuccess && adapter != null) {
                        // A selection of -1 means no row is selected, so the next tap on any row
                        // offers adding.
                        adapter.setSelection(-1);
                    }
                    ToastUtil.showToast(requireContext(), isSuccess ? R.string.operate_success : R.string.operate_fail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
