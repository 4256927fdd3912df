/*
 * Loads one movie's editable settings, chosen by the "id" intent extra, and shows them in four
 * tabs. getMovieConfig runs PosterTool.getMovieConfig on an IO thread and returns to the main
 * thread. On success it stores movieConfig and calls initView, which builds one fragment per tab
 * title through addFragment. movieConfig stays null until that load succeeds, and both initView
 * and addFragment depend on it. On failure the progress bar is hidden and no tabs are built. The
 * subscription is disposed in onDestroy.
 */
package com.selnolia.control.phone.module.poster.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.ActivityMovieChangeDataBinding;
import com.selnolia.control.phone.module.poster.adapter.PosterPageAdapter;
import com.selnolia.control.phone.module.poster.bean.MovieConfig;
import com.selnolia.control.phone.module.poster.fragment.MovieClassFragment;
import com.selnolia.control.phone.module.poster.fragment.MovieCollectionFragment;
import com.selnolia.control.phone.module.poster.fragment.MovieNormalInfoFragment;
import com.selnolia.control.phone.module.poster.fragment.MovieOtherFragment;
import com.selnolia.control.phone.module.poster.tool.PosterTool;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * @ClassName MovieChangeDataActivity
 * @Description 电影修改数据
 */
public class MovieChangeDataActivity extends BaseActivity {
    private ActivityMovieChangeDataBinding binding;
    /**
     * Stays -1 when the intent has no "id" extra, and that value is still used for the load.
     */
    private int movieId = -1;
    private MovieConfig movieConfig = null;
    private PosterPageAdapter tabPageAdapter;
    /**
     * Kept so onDestroy can dispose it, which stops a late result from touching the views after
     * the activity is gone.
     */
    private Disposable configDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMovieChangeDataBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        movieId = getIntent().getIntExtra("id", -1);
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getMovieConfig();
    }

    @Override
    protected void onDestroy() {
        if (configDisposable != null) {
            configDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * @Description 获取电影配置详情
     */
    private void getMovieConfig() {
        binding.pbLoad.setVisibility(View.VISIBLE);
        // just() captures movieId, and subscribeOn makes the map step, and so the PosterTool call,
        // run on an IO thread.
        configDisposable = Observable.just(movieId)
                .map(new Function<Integer, MovieConfig>() {

                    @Override
                    public MovieConfig apply(Integer integer) throws Exception {
                        MovieConfig result = new PosterTool(SPUtil.getDevice(MovieChangeDataActivity.this)).getMovieConfig(movieId);
                        // A null result becomes a NullPointerException, which goes to the error
                        // consumer below rather than to the success one.
                        return Objects.requireNonNull(result, "result is null");
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MovieConfig>() {
                    @Override
                    public void accept(MovieConfig movieConfig) {
                        // Exceptions from building the tabs are caught and printed here, so they
                        // do not reach the error consumer.
                        try {
                            binding.pbLoad.setVisibility(View.GONE);
                            if (movieConfig != null) {
                                MovieChangeDataActivity.this.movieConfig = movieConfig;
                                initView();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        binding.pbLoad.setVisibility(View.GONE);
                        throwable.printStackTrace();
                    }
                });
    }

    private void initView() {
        tabPageAdapter = new PosterPageAdapter(this);
        // The number of titles sets how many times addFragment is called, but only indexes 0 to 3
        // add a page. Any titles after the fourth get no fragment.
        String[] array = getResources().getStringArray(R.array.movie_change_data_tabs);
        List<String> list = Arrays.asList(array);
        for (int i = 0; i < list.size(); i++) {
            addFragment(i, list.get(i));
        }
        // Swiping between pages is turned off, so pages change only through the tabs.
        binding.viewPager.setUserInputEnabled(false);
        // An offscreen limit equal to the tab count keeps every page alive once it has been
        // created.
        binding.viewPager.setOffscreenPageLimit(list.size());
        binding.viewPager.setAdapter(tabPageAdapter);
        // The two false flags turn off auto-refresh on adapter changes and smooth scrolling when a
        // tab is tapped.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, false, false,
                (tab, position) ->
                        tab.setText(tabPageAdapter.getPageTitle(position))
        ).attach();
    }

    /**
     * Resizes the pager to fit a child's content. The work is posted so it runs after layout, when
     * view.getWidth() is known. Measuring with that exact width and an unspecified height gives
     * the child's natural height. The layout params are only set when the height differs, which
     * avoids a needless relayout. The cast needs the pager to sit in a RelativeLayout; otherwise
     * the ClassCastException is caught and printed.
     */
    public void updatePagerHeightForChild(View view, final ViewPager2 pager) {
        view.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int w = View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY);
                    int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    view.measure(w, h);
                    if (pager.getLayoutParams().height != view.getMeasuredHeight()) {
                        RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) pager.getLayoutParams();
                        para.height = view.getMeasuredHeight();
                        para.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        pager.setLayoutParams(para);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Tab order is fixed: general info, then collection (with the movie's collection id), then
     * class, then other (with the lock, watched and favour flags).
     */
    private void addFragment(int index, String title) {
        switch (index) {
            case 0:
                tabPageAdapter.addFragment(MovieNormalInfoFragment.newInstance(movieConfig), title);
                break;
            case 1:
                tabPageAdapter.addFragment(MovieCollectionFragment.newInstance(movieId, movieConfig.getCollectionId()), title);
                break;
            case 2:
                tabPageAdapter.addFragment(MovieClassFragment.newInstance(movieId), title);
                break;
            case 3:
                tabPageAdapter.addFragment(MovieOtherFragment.newInstance(movieId, movieConfig.isLock(), movieConfig.isWatched(), movieConfig.isFavor()), title);
                break;
            default:
                break;
        }
    }
}
