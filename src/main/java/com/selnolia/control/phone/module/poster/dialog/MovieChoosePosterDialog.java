/*
 * Lets the user pick a new poster and backdrop for one movie and sends the choice to the device.
 * setMovieInfo fills the header, seeds each grid with the movie's current image as entry 0 and
 * initial selection, builds two tabs that switch between the grids, and fetches candidate images
 * in the background to append after the seed. Tapping an entry records it as the selection and
 * previews it in ivPoster or ivBg. Save sends each selection that has a positive width and height
 * on an io thread. Once both parts are counted, it shows a result toast, clears Glide caches and
 * posts a PosterEvent on success, then dismisses. setMovieInfo has to run before save, because
 * save ignores clicks while movieId is -1.
 */
package com.selnolia.control.phone.module.poster.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.posterbean.Aggregation;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.google.android.material.tabs.TabLayout;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.databinding.DialogPosterMovieChoosePosterBinding;
import com.selnolia.control.phone.module.poster.adapter.MoviePosterImageAdapter;
import com.selnolia.control.phone.module.poster.bean.MoviePosterImage;
import com.selnolia.control.phone.module.poster.bean.MoviePosterImage.Image;
import com.selnolia.control.phone.module.poster.bean.PosterEvent;
import com.selnolia.control.phone.module.poster.tool.PosterTool;
import com.selnolia.control.phone.tool.ThreadPoolFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 电影选择海报、背景图dialog
 */
public class MovieChoosePosterDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private DialogPosterMovieChoosePosterBinding binding;

    private MoviePosterImageAdapter posterAdapter;
    private MoviePosterImageAdapter backAdapter;
    /**
     * Current choices read by save; setMovieInfo seeds them with Image objects that carry only a
     * file path, and grid taps replace them.
     */
    private Image selectPoster = null;
    private Image selectBackdrop = null;
    /**
     * -1 until setMovieInfo stores the movie's id; a save click returns early while it is still
     * -1.
     */
    private int movieId = -1;
    /**
     * Number of the two save parts that are done, counting a part that was not sent as done at
     * once; the result is reported when it reaches 2.
     */
    private int count = 0;
    /**
     * Stays true only while every finished request of the current save has succeeded.
     */
    private boolean saveOk = true;

    public MovieChoosePosterDialog(Context context) {
        this(context, R.style.BottomDialog);
    }

    public MovieChoosePosterDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        binding = DialogPosterMovieChoosePosterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.save.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
        binding.rLayout.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        binding.contentLayout.setOnClickListener(this);

        // Poster grid has 3 columns when getOrientation() is true, otherwise 4; the backdrop grid
        // below uses 2 or 3.
        binding.recyclerPoster.setLayoutManager(new GridLayoutManager(mContext, OrientationUtil.getOrientation() ? 3 : 4, RecyclerView.VERTICAL, false));
        posterAdapter = new MoviePosterImageAdapter();
        posterAdapter.setIsPoster(true);
        binding.recyclerPoster.setAdapter(posterAdapter);
        posterAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Image>() {
            @Override
            public void onItemClick(View v, List<Image> imageList, int pos) {
                selectPoster = imageList.get(pos);
                posterAdapter.setSelectPos(pos);
                // Entry 0 is the seed, whose path is already a full URL from PosterTool; fetched
                // entries hold relative paths, so they are appended to the base URL, e.g. base "B"
                // plus path "/p.jpg" previews "B/p.jpg".
                if (pos == 0) {
                    changePoster(selectPoster.getFilePath());
                } else {
                    changePoster(posterAdapter.getBaseUrl() + selectPoster.getFilePath());
                }
            }
        });
        binding.recyclerBack.setLayoutManager(new GridLayoutManager(mContext, OrientationUtil.getOrientation() ? 2 : 3, RecyclerView.VERTICAL, false));
        backAdapter = new MoviePosterImageAdapter();
        backAdapter.setIsPoster(false);
        binding.recyclerBack.setAdapter(backAdapter);
        backAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Image>() {
            @Override
            public void onItemClick(View v, List<Image> imageList, int pos) {
                selectBackdrop = imageList.get(pos);
                backAdapter.setSelectPos(pos);
                if (pos == 0) {
                    changeBackDrop(selectBackdrop.getFilePath());
                } else {
                    // The backdrop preview uses the poster adapter's base URL; getMovieImages
                    // gives both adapters the same value, so the URL comes out the same.
                    changeBackDrop(posterAdapter.getBaseUrl() + selectBackdrop.getFilePath());
                }
            }
        });
    }

    /**
     * Tabs and seed entries are appended on each call, not replaced.
     */
    public MovieChoosePosterDialog setMovieInfo(Aggregation info, String date, String genreStr) {
        movieId = info.getId();
        binding.title.setText(info.getName());
        binding.year.setText(date);
        binding.genre.setText(genreStr);
        // An empty date or genre hides its view instead of showing a blank field.
        binding.year.setVisibility(TextUtils.isEmpty(date) ? View.GONE : View.VISIBLE);
        binding.genre.setVisibility(TextUtils.isEmpty(genreStr) ? View.GONE : View.VISIBLE);

        // The current poster becomes entry 0 and the initial selection, so the grid and the
        // preview start from what the movie already shows.
        String posterPath = PosterTool.getPosterImageUrl(mContext, movieId, 60, 90);
        selectPoster = new Image();
        selectPoster.setFilePath(posterPath);
        changePoster(posterPath);
        posterAdapter.add(selectPoster);
        String backPath = PosterTool.getBackdropImageUrl(mContext, movieId, 300, 200);
        selectBackdrop = new Image();
        selectBackdrop.setFilePath(backPath);
        changeBackDrop(backPath);
        backAdapter.add(selectBackdrop);
        // Fades the backdrop view in over 1000 ms.
        showViewAnimate(binding.ivBg, 1000);


        // Tab order comes from the string array: position 0 shows the poster grid and position 1
        // the backdrop grid; any other position would hide both.
        List<String> list = Arrays.asList(mContext.getResources().getStringArray(R.array.poster_change_image));
        for (int i = 0; i < list.size(); i++) {
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setText(list.get(i));
            binding.tabLayout.addTab(tab);
        }
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                binding.recyclerPoster.setVisibility(pos == 0 ? View.VISIBLE : View.GONE);
                binding.recyclerBack.setVisibility(pos == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The fetch starts only after the seeds are added, so fetched images land after entry 0.
        getMovieImages(info);
        return this;
    }

    private void changePoster(String posterUrl) {
        Glide.with(mContext)
                .load(posterUrl)
                .placeholder(R.drawable.movie_empty_h)
                .centerCrop()
                .into(binding.ivPoster);
    }

    private void changeBackDrop(String backdrop) {
        Glide.with(mContext)
                .load(backdrop)
                .placeholder(R.drawable.movie_empty_v)
                .into(binding.ivBg);
    }

    /**
     * Makes the view visible and animates alpha to 1; setListener(null) drops any listener left on
     * the view's shared animator by an earlier animation.
     */
    public static void showViewAnimate(View view, long duration) {
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(duration).setInterpolator(new DecelerateInterpolator()).setListener(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            if (OrientationUtil.getOrientation()) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
            } else {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
            }
            window.setAttributes(lp);
        }
    }

    /**
     * Runs the lookup on an io thread and the callbacks on the main thread; the progress bar is
     * hidden on both success and error.
     */
    private void getMovieImages(Aggregation movie) {
        binding.pbLoad.setVisibility(View.VISIBLE);
        Observable.just(movie.getId())
                .map(new Function<Integer, MoviePosterImage>() {
                    @Override
                    public MoviePosterImage apply(Integer id) throws Exception {
                        MoviePosterImage result = new PosterTool(SPUtil.getDevice(mContext)).getMovieImages(id);
                        // RxJava 2 streams cannot carry null, so a null result is turned into an
                        // error with a readable message and goes to the error consumer.
                        Objects.requireNonNull(result, "result is null");
                        return result;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MoviePosterImage>() {
                    @Override
                    public void accept(MoviePosterImage image) {
                        // A response with no config or image lists throws inside this block; the
                        // catch logs it instead of letting it escape the success callback.
                        try {
                            binding.pbLoad.setVisibility(View.GONE);

                            // "original" is added to the config's base URL, and both adapters get
                            // the same value, so fetched paths resolve against one full-size URL.
                            String baseUrl = image.getConfig().getBaseUrl() + "original";
                            posterAdapter.setBaseUrl(baseUrl);
                            posterAdapter.addAll(image.getImages().getPoster());
                            backAdapter.setBaseUrl(baseUrl);
                            backAdapter.addAll(image.getImages().getBackdrop());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the grids keep only their seed entries.
                        binding.pbLoad.setVisibility(View.GONE);
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel || id == R.id.iv_close || id == R.id.r_layout) {
            dismiss();

        } else if (id == R.id.save) {
            if (movieId == -1) {
                return;
            }
            // count and saveOk are reset on each click, so one save's result does not carry into
            // the next.
            count = 0;
            saveOk = true;
            // A part is sent only when its selection has positive width and height; otherwise it
            // is counted as done at once.
            if (selectPoster != null && selectPoster.getWidth() > 0 && selectPoster.getHeight() > 0) {
                changePoster();
            } else {
                count++;
            }

            if (selectBackdrop != null && selectBackdrop.getWidth() > 0 && selectBackdrop.getHeight() > 0) {
                changeBackdrop();
            } else {
                count++;
            }
        }
    }

    /**
     * Reads selectPoster on the io thread when the task runs, so it sends whatever is selected at
     * that moment.
     */
    private void changePoster() {
        Observable.just(movieId)
                .map(new Function<Integer, Boolean>() {
                    @Override
                    public Boolean apply(Integer integer) {
                        PosterTool tool = new PosterTool(SPUtil.getDevice(mContext));
                        return tool.changeMoviePoster(movieId, selectPoster.getFilePath());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isOk) {
                        // The toast shows whether every request of this save succeeded. That
                        // result also decides whether caches are cleared.
                        count++;
                        saveOk &= isOk;
                        // Reports when both parts are counted, e.g. poster sent and backdrop
                        // skipped: count is 1 before this callback and 2 here, and saveOk holds
                        // just the poster's result.
                        if (count == 2) {
                            ToastUtil.showToast(mContext, saveOk ? R.string.operate_success : R.string.operate_fail);
                            if (saveOk) {
                                glideClear();
                            }
                            dismiss();
                        }
                    }
                });
    }

    /**
     * Mirrors changePoster for the backdrop; whichever callback runs second shows the toast. Both
     * callbacks run on the main thread, so count and saveOk are not updated at the same time.
     */
    private void changeBackdrop() {
        Observable.just(movieId)
                .map(new Function<Integer, Boolean>() {
                    @Override
                    public Boolean apply(Integer integer) {
                        PosterTool tool = new PosterTool(SPUtil.getDevice(mContext));
                        return tool.changeMovieBackdrop(movieId, selectBackdrop.getFilePath());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isOk) {
                        count++;
                        saveOk &= isOk;
                        if (count == 2) {
                            ToastUtil.showToast(mContext, saveOk ? R.string.operate_success : R.string.operate_fail);
                            if (saveOk) {
                                glideClear();
                            }
                            dismiss();
                        }
                    }
                });
    }

    public void glideClear() {
        // Glide's memory cache is cleared here on the main thread, while the disk cache is cleared
        // on a pool thread because that call does disk work that Glide does not allow on the main
        // thread.
        Glide.get(mContext).clearMemory();
        ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                Glide.get(mContext).clearDiskCache();
                // The event is posted only after the disk cache is cleared, so anything reloading
                // this movie's images cannot pick up the old files from Glide's cache.
                EventBus.getDefault().post(new PosterEvent(movieId));
            }
        });
    }
}
