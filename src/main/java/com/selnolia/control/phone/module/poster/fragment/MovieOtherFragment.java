/*
 * Shows lock, watched and favorite toggles for one movie, seeded from the flags passed at
 * construction. Each tap flips the matching field, updates the icon's selected state at once, and
 * then sends the new value to the device through PosterTool. That call runs on the io scheduler
 * and reports its outcome as a toast on the main thread. The binding is created in onCreateView
 * before initView reads it, and the fields stay the fragment's only record of the current states.
 */
package com.selnolia.control.phone.module.poster.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.databinding.FragmentMovieOtherBinding;
import com.selnolia.control.phone.module.poster.tool.PosterTool;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class MovieOtherFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Movie the three operations act on; every PosterTool call passes it unchanged.
     */
    private int movieId;
    private FragmentMovieOtherBinding binding;

    /**
     * Current toggle states; initView reads them to seed the icons, and onClick flips them before
     * each request.
     */
    private boolean isLock = false;
    private boolean isWatched = false;
    private boolean isFavorite = false;

    /**
     * Only stores the starting states; nothing reaches the views until onCreateView calls
     * initView.
     */
    public MovieOtherFragment(int movieId,boolean isLock,boolean isWatched,boolean isFavorite) {
        this.movieId = movieId;
        this.isLock=isLock;
        this.isWatched=isWatched;
        this.isFavorite=isFavorite;
    }

    public static MovieOtherFragment newInstance(int movieId, boolean isLock, boolean isWatched, boolean isFavorite) {
        return new MovieOtherFragment(movieId,isLock, isWatched, isFavorite);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with the fragment's own inflater and not attached to the container, so the
        // returned root is what gets placed. The binding must exist before initView touches its
        // views.
        binding = FragmentMovieOtherBinding.inflate(getLayoutInflater());
        initView();
        return binding.getRoot();
    }
    /**
     * Icon selection mirrors the fields, and the three row layouts share this fragment as listener
     * so onClick can tell them apart by view id.
     */
    private void initView() {
        binding.ivLock.setSelected(isLock);
        binding.ivWatched.setSelected(isWatched);
        binding.ivFavorite.setSelected(isFavorite);

        binding.lockLayout.setOnClickListener(this);
        binding.watchLayout.setOnClickListener(this);
        binding.favoriteLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch follows the same order: flip the field, show it on the icon, then send the
        // new value. The icon therefore changes before the device answers.
        int id = v.getId();
        if (id == R.id.lock_layout) {
            isLock = !isLock;
            binding.ivLock.setSelected(isLock);
            setMovieLock(isLock);
        } else if (id == R.id.watch_layout) {
            isWatched = !isWatched;
            binding.ivWatched.setSelected(isWatched);
            watched(isWatched);
        } else if (id == R.id.favorite_layout) {
            isFavorite = !isFavorite;
            binding.ivFavorite.setSelected(isFavorite);
            favor(isFavorite);
        }
    }
    /**
     * Observable.just carries the value into map, where a fresh PosterTool for the device stored
     * by SPUtil makes the blocking call. subscribeOn moves that call to an io thread, and
     * observeOn delivers the Boolean result to the main thread for the toast.
     */
    private void setMovieLock(boolean isLock) {
        Observable.just(isLock)
                .map(new Function<Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean aBoolean) throws Exception {
                        // isLock here is the method parameter, which shadows the field and equals
                        // aBoolean.
                        return new PosterTool(SPUtil.getDevice(requireContext())).setMovieLock(movieId, isLock);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) throws Exception {
                        ToastUtil.showToast(requireContext(), success ? R.string.operate_success : R.string.operate_fail);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A thrown call only prints its stack trace. No toast appears, and the
                        // icon keeps the state it was toggled to.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Uses the same io-to-main pipeline as setMovieLock, with PosterTool.favorite2 doing the work.
     * The captured parameter is what gets sent.
     */
    public void favor(boolean isFavorite) {
        Observable.just(isFavorite)
                .map(new Function<Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean isFavor) throws Exception {
                        return new PosterTool(SPUtil.getDevice(requireContext())).favorite2(movieId, isFavorite);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) throws Exception {
                        ToastUtil.showToast(requireContext(), success ? R.string.operate_success : R.string.operate_fail);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Uses the same pipeline again, sending the watched flag through PosterTool.markAsWatched.
     */
    public void watched(boolean isWatched) {
        Observable.just(isWatched)
                .map(new Function<Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean isW) throws Exception {
                        return new PosterTool(SPUtil.getDevice(requireContext())).markAsWatched(movieId, isWatched);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) throws Exception {
                        ToastUtil.showToast(requireContext(), success ? R.string.operate_success : R.string.operate_fail);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

}
