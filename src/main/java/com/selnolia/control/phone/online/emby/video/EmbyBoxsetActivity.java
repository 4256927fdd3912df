/*
 * Shows one Emby box set, whose id comes from the "id" intent extra. onCreate starts two
 * independent asynchronous requests. One fetches the set's details, which fill the name, rating,
 * overview, favorite state and cover. The other fetches its member movies, which go into a
 * three-column grid. The details response is kept in televisionInfo and read afterwards by
 * updateView, setMovieStyle, the genre and director helpers and the overview dialog. Taps route to
 * a favorite toggle that changes local state only after the server replies with status 200, and to
 * a request that asks the server to play the set.
 */
package com.selnolia.control.phone.online.emby.video;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.databinding.ActivityEmbyBoxsetBinding;
import com.selnolia.control.phone.online.emby.adapter.EmbyMovieAdapter;
import com.selnolia.control.phone.online.emby.api.EmbyApi;
import com.selnolia.control.phone.online.emby.bean.EmbyBaseBean;
import com.selnolia.control.phone.online.emby.bean.EmbyMovieBean;
import com.selnolia.control.phone.online.emby.bean.EmbyPeople;
import com.selnolia.control.phone.online.emby.bean.EmbyTelevisionInfo;
import com.selnolia.control.phone.online.emby.dailog.EmbyMovieInfoDialog;
import com.selnolia.control.phone.online.utils.TimeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmbyBoxsetActivity extends BaseActivity implements View.OnClickListener {
    private ActivityEmbyBoxsetBinding binding;
    /**
     * Both loaders do nothing when this is null or empty, so a missing extra leaves the screen
     * unfilled.
     */
    private String itemId = "";
    /**
     * Stays null until the details request returns a body; updateView and the helpers it calls
     * read it.
     */
    private EmbyTelevisionInfo televisionInfo = null;
    /**
     * Created on the first tap on the overview text and reused for later taps.
     */
    private EmbyMovieInfoDialog infoDialog = null;
    /**
     * Mirrors the server's favorite flag; setLikeItem sends its negation and flips it only after
     * success.
     */
    private boolean isFavorite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEmbyBoxsetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        itemId = getIntent().getStringExtra("id");
        initView();
        // The two requests run in parallel and may finish in either order, since each fills
        // separate views.
        getBoxSetInfo();
        getBoxSetMovie();
    }

    private void initView() {
        binding.ivBack.setOnClickListener(this);
        binding.ivMore.setOnClickListener(this);
        binding.tvOver.setOnClickListener(this);
        binding.ivLike.setOnClickListener(this);
        binding.ivPlay.setOnClickListener(this);
        binding.playLayout.setOnClickListener(this);

        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // The toolbar title appears only once the large name view has scrolled fully off
                // screen, so the name is never shown twice.
                if (isViewVisible(binding.tvName)) {
                    binding.tvTitle.setVisibility(View.INVISIBLE);
                } else {
                    binding.tvTitle.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void getBoxSetInfo() {
        if (!TextUtils.isEmpty(itemId)) {
            // The progress bar is hidden in both callbacks, so it never stays up after a response
            // or error.
            binding.pbLoad.setVisibility(View.VISIBLE);
            EmbyApi.getInstance(this).getEmbyTelevisionInfo(itemId).enqueue(new Callback<EmbyTelevisionInfo>() {
                @Override
                public void onResponse(Call<EmbyTelevisionInfo> call, Response<EmbyTelevisionInfo> response) {
                    // Retrofit gives a null body for unsuccessful HTTP responses, so an error
                    // status leaves the views untouched.
                    televisionInfo = response.body();
                    if (televisionInfo != null) {
                        updateView();
                    }
                    binding.pbLoad.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<EmbyTelevisionInfo> call, Throwable t) {
                    binding.pbLoad.setVisibility(View.GONE);
                }
            });
        }
    }

    private void getBoxSetMovie() {
        if (!TextUtils.isEmpty(itemId)) {
            EmbyApi.getInstance(this).getEmbyBoxsetMovies(itemId).enqueue(new Callback<EmbyMovieBean>() {
                @Override
                public void onResponse(Call<EmbyMovieBean> call, Response<EmbyMovieBean> response) {
                    EmbyMovieBean bean = response.body();
                    // Each nesting level is checked, so an empty list or any missing part leaves
                    // the heading and grid hidden.
                    if (bean != null && bean.getData() != null && bean.getData().getItems() != null && bean.getData().getItems().size() > 0) {
                        binding.tvMovie.setVisibility(View.VISIBLE);
                        // Three columns, scrolling vertically; a new adapter is built for each
                        // response.
                        binding.movieRecycler.setLayoutManager(new GridLayoutManager(EmbyBoxsetActivity.this, 3, RecyclerView.VERTICAL, false));
                        EmbyMovieAdapter adapter = new EmbyMovieAdapter(EmbyBoxsetActivity.this);
                        adapter.setList(bean.getData().getItems());
                        binding.movieRecycler.setAdapter(adapter);
                    }
                }

                @Override
                public void onFailure(Call<EmbyMovieBean> call, Throwable t) {

                }
            });
        }
    }

    private void updateView() {
        try {
            Log.i("2333", "updateView televisionInfo: " + televisionInfo);
            // Returns without changes when the response carries no data object.
            if (televisionInfo == null || televisionInfo.getData() == null) return;
            EmbyTelevisionInfo.Data data = televisionInfo.getData();
            binding.tvName.setText(data.getName());
            binding.tvTitle.setText(data.getName());

            // Sections stay hidden unless their value is present, e.g. a rating of 7.46 is shown
            // as "7.5" and a rating of 0 hides the rating row.
            if (data.getCommunityRating() > 0) {
                binding.communityLayout.setVisibility(View.VISIBLE);
                binding.tvCommunity.setText(String.format("%.1f", data.getCommunityRating()));
            }
            if (data.getChildCount() > 0) {
                binding.tvTime.setVisibility(View.VISIBLE);
                binding.tvTime.setText(getString(R.string.emby_movie_item, data.getChildCount()));
            }
            if (!TextUtils.isEmpty(data.getOfficialRating())) {
                binding.tvRating.setVisibility(View.VISIBLE);
                binding.tvRating.setText(data.getOfficialRating());
            }
            if (!TextUtils.isEmpty(data.getOverview())) {
                binding.overLayout.setVisibility(View.VISIBLE);
                binding.tvOver.setText(data.getOverview());
            }
            // The resume label appears only when a playback position above zero is stored; the
            // favorite flag is read in the same block.
            if (data.getUserData() != null) {
                long time = data.getUserData().getPlaybackPositionTicks();
                if (time > 0) {
                    binding.ivPlay.setVisibility(View.VISIBLE);
                    binding.tvPlay.setText(getString(R.string.emby_re_play_time, TimeUtils.convertTime2(time)));
                }
                isFavorite = data.getUserData().isIsFavorite();
                binding.ivLike.setSelected(isFavorite);
            }
            // Runs after the null checks above, so setMovieStyle and its helpers can reach
            // televisionInfo.getData().
            setMovieStyle();

            // The cover URL is built from the id in the response rather than from itemId.
            String itemUrl = EmbyApi.getInstance(this).createMediaImageUrl(data.getId());
            Glide.with(this).load(itemUrl).placeholder(R.drawable.movie_empty_h).centerCrop().addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false keeps Glide's normal failure handling, so the
                            // placeholder stays.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The loaded drawable is turned into a bitmap so that a dominant color
                            // can be extracted for the backdrop.
                            Bitmap bitmap = ImageUtils.drawableToBitmap(resource);
                            if (bitmap != null) {
                                ImageUtils.getColorFromImage(bitmap, new ImageUtils.ColorExtractionListener() {
                                    @Override
                                    public void onColorExtracted(int image, int default50) {
                                        // Two shades derived from the extracted color form the
                                        // gradient behind the cover.
                                        int[] colors = {ImageUtils.get40Color(image), ImageUtils.get20Color(image)};
                                        binding.ivBg.setBackground(ImageUtils.getGradientDrawable(colors));
                                        // Fades the backdrop to full opacity over 1500 ms, easing
                                        // out.
                                        binding.ivBg.animate().alpha(1f).setDuration(1500).setInterpolator(new DecelerateInterpolator());
                                    }
                                });
                            }
                            // False lets Glide go on and put the drawable into ivCover as usual.
                            return false;
                        }
                    }
            ).into(binding.ivCover);

        } catch (Exception e) {
            // Any exception while filling views is printed, and the remaining steps are skipped,
            // leaving earlier views already set.
            e.printStackTrace();
        }
    }

    /**
     * Builds one line of genres and director. The "  ・  " separator is added only when both parts
     * are present, so with no genres the line starts with the director label. When both parts are
     * empty the view is hidden.
     */
    public void setMovieStyle() {
        StringBuilder str = new StringBuilder();
        String type = getMovieType();
        str.append(type);

        if (!TextUtils.isEmpty(getDirector())) {
            if (!TextUtils.isEmpty(type)) {
                str.append("  ・  ");
            }
            str.append(getString(R.string.emby_director));
            str.append("  ");
            str.append(getDirector());
        }
        String info = str.toString();
        if (TextUtils.isEmpty(info)) {
            binding.tvInfo.setVisibility(View.GONE);
        } else {
            binding.tvInfo.setVisibility(View.VISIBLE);
            binding.tvInfo.setText(info);
        }
    }

    public String getMovieType() {
        StringBuilder typeText = new StringBuilder();
        // Joins genre names with " / ", for example [Action, Drama] gives "Action / Drama". An
        // empty or null list gives "".
        if (televisionInfo.getData().getGenreItems() == null) {
            return "";
        }
        for (int i = 0; i < televisionInfo.getData().getGenreItems().size(); i++) {
            // A single genre produces just its name, with no trailing separator.
            if (i != televisionInfo.getData().getGenreItems().size() - 1) {
                typeText.append(televisionInfo.getData().getGenreItems().get(i).getName()).append(" / ");
            } else {
                typeText.append(televisionInfo.getData().getGenreItems().get(i).getName());
            }
        }
        return typeText.toString();
    }

    /**
     * Returns the name of the first person whose type is exactly "Director" (case-sensitive), or
     * "" when there is none or the list is null.
     */
    public String getDirector() {
        if (televisionInfo.getData().getPeople() == null) {
            return "";
        }
        for (EmbyPeople item : televisionInfo.getData().getPeople()) {
            if ("Director".equals(item.getType())) {
                return item.getName();
            }
        }
        return "";
    }

    public boolean isViewVisible(View view) {
        // isShown is false if this view or any ancestor is not visible, which rules out views
        // hidden by a parent.
        if (view == null || !view.isShown()) {
            return false;
        }
        Rect parentRect = new Rect();
        // getGlobalVisibleRect is true while any part of the view lies on screen, so a partly
        // scrolled-off name still counts as visible.
        return view.getGlobalVisibleRect(parentRect);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id because one listener serves every clickable view set in
        // initView.
        if (v.getId() == binding.ivBack.getId()) {
            finish();
        } else if (v.getId() == binding.ivMore.getId()) {

        } else if (v.getId() == binding.tvOver.getId()) {
            showOverDialog();
        } else if (v.getId() == binding.ivLike.getId()) {
            setLikeItem();
        } else if (v.getId() == binding.ivPlay.getId()) {

        } else if (v.getId() == binding.playLayout.getId()) {
            playMovie();
        }
    }

    private void setLikeItem() {
        // Asks for the opposite of the current state, so repeated taps alternate between adding
        // and removing the favorite.
        EmbyApi.getInstance(this).likeEmbyItem(itemId, !isFavorite).enqueue(new Callback<EmbyBaseBean>() {
            @Override
            public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                EmbyBaseBean bean = response.body();
                // Success is judged by the status field in the body, not only by the HTTP code.
                if (bean != null && bean.getStatus() == 200) {
                    isFavorite = !isFavorite;
                    // Toggles the icon instead of setting it from isFavorite; the two stay in step
                    // because updateView set both from the same value.
                    binding.ivLike.setSelected(!binding.ivLike.isSelected());
                    ToastUtil.showToast(EmbyBoxsetActivity.this, R.string.operate_success);
                }
            }

            @Override
            public void onFailure(Call<EmbyBaseBean> call, Throwable t) {

            }
        });
    }

    private void playMovie() {
        binding.pbLoad.setVisibility(View.VISIBLE);
        // Asks the server to play the whole set; the result is reported by toast, while a network
        // failure only hides the progress bar.
        EmbyApi.getInstance(this).playEmbyBoxsetMovies(itemId).enqueue(new Callback<EmbyBaseBean>() {
            @Override
            public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                EmbyBaseBean bean = response.body();
                if (bean != null && bean.getStatus() == 200) {
                    ToastUtil.showToast(EmbyBoxsetActivity.this, R.string.operate_success);
                } else {
                    ToastUtil.showToast(EmbyBoxsetActivity.this, R.string.operate_fail);
                }
                binding.pbLoad.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<EmbyBaseBean> call, Throwable t) {
                binding.pbLoad.setVisibility(View.GONE);
            }
        });
    }

    private void showOverDialog() {
        if (infoDialog == null) {
            // The dialog receives televisionInfo as it is at the first tap; later taps reuse that
            // instance.
            infoDialog = new EmbyMovieInfoDialog(this).setData(televisionInfo);
        }
        // The isShowing check keeps a second tap from opening the same dialog again while it is
        // already visible.
        if (infoDialog != null && !infoDialog.isShowing()) {
            infoDialog.show();
        }
    }
}
