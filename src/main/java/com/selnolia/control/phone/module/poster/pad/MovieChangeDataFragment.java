/*
 * Shows a tabbed screen for changing one movie's data. It fetches that movie's MovieConfig on an
 * IO thread with a progress bar, then builds one page fragment per tab title from the config and
 * movie id. Paging is driven only by the tabs, since swiping is disabled. Each construction stores
 * itself in a static field that getInstance returns. updatePagerHeightForChild resizes the pager
 * to fit a given page view.
 */
package com.selnolia.control.phone.module.poster.pad;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.mylibrary.base.BaseFragment;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.FragmentMovieChangeDataBinding;
import com.selnolia.control.phone.module.poster.adapter.PosterPageAdapter;
import com.selnolia.control.phone.module.poster.bean.MovieConfig;
import com.selnolia.control.phone.module.poster.fragment.MovieClassFragment;
import com.selnolia.control.phone.module.poster.fragment.MovieCollectionFragment;
import com.selnolia.control.phone.module.poster.fragment.MovieNormalInfoFragment;
import com.selnolia.control.phone.module.poster.fragment.MovieOtherFragment;
import com.selnolia.control.phone.module.poster.tool.PosterTool;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class MovieChangeDataFragment extends BaseFragment {

    private FragmentMovieChangeDataBinding binding;
    /**
     * Stays -1 only until the constructor runs; every fetch and page uses it.
     */
    private int movieId = -1;
    private MovieConfig movieConfig = null;
    private PosterPageAdapter tabPageAdapter;
    /**
     * Overwritten by each new instance, so getInstance returns the most recently constructed one.
     */
    public static  MovieChangeDataFragment instant;

    public MovieChangeDataFragment(int vId) {
        this.movieId = vId;
        instant = this;
    }

    public static MovieChangeDataFragment newInstance(int vId){
        return new MovieChangeDataFragment(vId);
    }

    public static MovieChangeDataFragment getInstance(){
        return instant;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent view, so the returned root carries no container layout params.
        binding = FragmentMovieChangeDataBinding.inflate(getLayoutInflater());
        initData();
        return binding.getRoot();
    }

    public void initData() {
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
            }
        });
        // The empty listener makes the root layout clickable, so touches on it are consumed and do
        // not reach views behind this fragment.
        binding.rLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        getMovieConfig();
    }

    private void getMovieConfig() {
        binding.pbLoad.setVisibility(View.VISIBLE);
        addDisposable(Observable.just(movieId)
                .map(new Function<Integer, MovieConfig>() {
                    @Override
                    public MovieConfig apply(Integer integer) throws Exception {
                        // The device comes from SPUtil; the blocking call runs on the IO
                        // scheduler.
                        MovieConfig result = new PosterTool(SPUtil.getDevice(requireContext())).getMovieConfig(movieId);
                        // A null config becomes an error routed to the second consumer, since a
                        // map in RxJava 2 cannot emit null.
                        Objects.requireNonNull(result, "result is null");
                        return result;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MovieConfig>() {
                    @Override
                    public void accept(MovieConfig result) {
                        try {
                            binding.pbLoad.setVisibility(View.GONE);
                            if (result != null) {
                                movieConfig = result;
                                initView();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure only the progress bar is hidden; no tabs are built.
                        binding.pbLoad.setVisibility(View.GONE);
                        throwable.printStackTrace();
                    }
                }));
    }

    private void initView() {
        tabPageAdapter = new PosterPageAdapter(requireActivity());
        // Titles come from the resource array; addFragment maps indexes 0 to 3 to pages, and any
        // further title adds no page.
        List<String> tabs = Arrays.asList(getResources().getStringArray(R.array.movie_change_data_tabs));
        for (int i = 0; i < tabs.size(); i++) {
            addFragment(i, tabs.get(i));
        }
        binding.viewPager.setUserInputEnabled(false);
        // A limit equal to the tab count keeps every page alive, so edits on one tab survive
        // switching to another.
        binding.viewPager.setOffscreenPageLimit(tabs.size());
        binding.viewPager.setAdapter(tabPageAdapter);
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                false, false, (tab, position) -> tab.setText(tabPageAdapter.getPageTitle(position)));
        tabLayoutMediator.attach();
    }

    /**
     * Posted so the view has its width; it is measured at that exact width with unspecified height
     * to get its natural height. The pager is resized only when the height differs, and its layout
     * params must be RelativeLayout params.
     */
    public void updatePagerHeightForChild(final View view, final ViewPager2 pager) {
        view.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY);
                    int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    view.measure(widthMeasureSpec, heightMeasureSpec);
                    if (pager.getLayoutParams().height != view.getMeasuredHeight()) {
                        RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) pager.getLayoutParams();
                        para.height = view.getMeasuredHeight();
                        para.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                        pager.setLayoutParams(para);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void addFragment(int pos, String tag) {
        // Indexes follow the tab order in the resource array; the config must already be loaded,
        // because pages 0, 1 and 3 read it.
        switch (pos) {
            case 0:
                tabPageAdapter.addFragment(MovieNormalInfoFragment.newInstance(movieConfig), tag);
                break;
            case 1:
                tabPageAdapter.addFragment(MovieCollectionFragment.newInstance(movieId, movieConfig.getCollectionId()), tag);
                break;
            case 2:
                tabPageAdapter.addFragment(MovieClassFragment.newInstance(movieId), tag);
                break;
            case 3:
                tabPageAdapter.addFragment(MovieOtherFragment.newInstance(movieId, movieConfig.isLock(), movieConfig.isWatched(), movieConfig.isFavor()), tag);
                break;
        }
    }

    /**
     * Public wrapper so other code can close this screen; it logs and then calls remove.
     */
    public void removeThis(){
        Log.i("2333", "removeThis================================");
        remove();
    }
}
