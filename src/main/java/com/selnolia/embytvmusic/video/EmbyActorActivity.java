/*
 * Activity that shows one actor's page from the id and name passed in its Intent. onCreate starts
 * three independent asynchronous requests: the actor's details, their movies and their series.
 * Each request fills its own views when it answers. The details fill the name, the birth line, the
 * overview and the portrait; a failed details request falls back to the Intent's name and a
 * portrait by id. When the portrait loads, a colour taken from it tints a gradient background that
 * fades in. Scrolling toggles the toolbar title, and tapping the overview opens a dialog built
 * from the fetched details.
 */
package com.selnolia.embytvmusic.video;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.selnolia.embytvmusic.R;
import com.selnolia.embytvmusic.adapter.EmbyMovieAdapter;
import com.selnolia.embytvmusic.api.EmbyApi;
import com.selnolia.embytvmusic.bean.EmbyActorInfo;
import com.selnolia.embytvmusic.bean.EmbyMovieBean;
import com.selnolia.embytvmusic.dailog.EmbyMovieInfoDialog;
import com.selnolia.embytvmusic.databinding.ActivityEmbyActorBinding;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmbyActorActivity extends BaseActivity implements View.OnClickListener {
    private ActivityEmbyActorBinding binding;
    private String actorId = "";
    private String actorName = "";
    private EmbyMovieInfoDialog infoDialog = null;
    /**
     * Stays null until the details request returns a body; showOverDialog passes it on as it is.
     */
    private EmbyActorInfo.Data actorInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEmbyActorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // getStringExtra returns null when the extra is absent, which replaces the empty-string
        // default.
        actorId = getIntent().getStringExtra("id");
        actorName = getIntent().getStringExtra("name");
        // Listeners are attached before the requests start; the three requests can finish in any
        // order, because each one touches separate views.
        initView();
        getActorInfo();
        getMovies();
        getTelevisions();
    }

    private void getActorInfo() {
        binding.pbLoad.setVisibility(View.VISIBLE);
        // Retrofit on Android delivers these callbacks on the main thread, so the views can be
        // updated directly.
        EmbyApi.getInstance(this).getEmbyActorInfo(actorId).enqueue(new Callback<EmbyActorInfo>() {
            @Override
            public void onResponse(Call<EmbyActorInfo> call, Response<EmbyActorInfo> response) {
                // body() is null for a non-success HTTP status; then only the spinner is hidden,
                // and unlike onFailure no fallback name or portrait is shown.
                EmbyActorInfo info = response.body();
                if (info != null) {
                    actorInfo = info.getData();
                    showActor();
                }
                binding.pbLoad.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<EmbyActorInfo> call, Throwable t) {
                // A transport failure shows the Intent's name and loads the portrait by the
                // Intent's id.
                binding.pbLoad.setVisibility(View.GONE);
                binding.tvName.setText(actorName);
                binding.tvTitle.setText(actorName);
                showImage(actorId);
            }
        });
    }

    private void showActor() {
        // Any exception from the bean's fields is caught and logged, and it skips the remaining
        // steps, so the later views stay as they were.
        try {
            binding.tvName.setText(actorInfo.getName());
            binding.tvTitle.setText(actorInfo.getName());
            StringBuilder born = new StringBuilder();
            if (!TextUtils.isEmpty(actorInfo.getPremiereDate())) {
                born.append(getString(R.string.emby_born)).append(": ");
                // A value longer than 10 characters is cut to its first 10, e.g. a 19-character
                // timestamp keeps only its date part; a value of 10 or fewer characters adds the
                // label alone.
                if (actorInfo.getPremiereDate().length() > 10) {
                    born.append(actorInfo.getPremiereDate().substring(0, 10));
                }

                // Locations follow four spaces and are joined by ", ", e.g. two entries A and B
                // give "    A, B".
                if (actorInfo.getProductionLocations() != null && actorInfo.getProductionLocations().size() > 0) {
                    born.append("    ");
                    for (int i = 0; i < actorInfo.getProductionLocations().size(); i++) {
                        born.append(actorInfo.getProductionLocations().get(i));
                        if (i != actorInfo.getProductionLocations().size() - 1) {
                            born.append(", ");
                        }
                    }
                }
            }
            binding.tvBorn.setText(born.toString());
            // overLayout is only ever shown here, never hidden, so without an overview it keeps
            // the visibility set in the layout.
            if (!TextUtils.isEmpty(actorInfo.getOverview())) {
                binding.overLayout.setVisibility(View.VISIBLE);
                binding.tvOver.setText(actorInfo.getOverview());
            }
            // Uses the id from the response rather than the Intent's id.
            showImage(actorInfo.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showImage(String id) {
        String url = EmbyApi.getInstance(this).createMediaImageUrl(id);
        // Glide.with(this) ties the request to this activity's lifecycle; the placeholder shows
        // until the image arrives.
        Glide.with(this).load(url).placeholder(R.drawable.movie_empty_h)
                .centerCrop()
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false keeps Glide's default failure handling, so the
                        // placeholder stays in ivCover.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Bitmap bitmap = ImageUtils.drawableToBitmap(resource);
                        // When no bitmap can be made, the background is left untouched.
                        if (bitmap != null) {
                            ImageUtils.getColorFromImage(bitmap, new ImageUtils.ColorExtractionListener() {
                                @Override
                                public void onColorExtracted(int vibrantColor, int color) {
                                    // Both gradient stops are derived from the vibrant colour; the
                                    // second colour argument is not used.
                                    int gradientColor10 = ImageUtils.get40Color(vibrantColor);
                                    int gradientColor20 = ImageUtils.get20Color(vibrantColor);
                                    final int[] colors = new int[]{gradientColor10, gradientColor20};
                                    binding.ivBg.setBackground(ImageUtils.getGradientDrawable(colors));
                                    // A ViewPropertyAnimator starts by itself on the next frame,
                                    // so no start() call is needed; ivBg fades from its current
                                    // alpha to fully opaque over 1.5 seconds.
                                    binding.ivBg.animate()
                                            .alpha(1.0f)
                                            .setDuration(1500)
                                            .setInterpolator(new DecelerateInterpolator());
                                }
                            });
                        }
                        // Returning false lets Glide still put the drawable into ivCover.
                        return false;
                    }
                }).into(binding.ivCover);
    }

    private void getMovies() {
        // Requests the actor's items with the "Movie" type string and 12; getTelevisions makes the
        // same call with "Series".
        EmbyApi.getInstance(this).getEmbyActorMovies(actorId, "Movie", 12).enqueue(new Callback<EmbyMovieBean>() {
            @Override
            public void onResponse(Call<EmbyMovieBean> call, Response<EmbyMovieBean> response) {
                EmbyMovieBean bean = response.body();
                // The section header and the row are shown only for a non-empty item list; any
                // missing level hides both.
                if (bean != null && bean.getData() != null && bean.getData().getItems() != null && bean.getData().getItems().size() > 0) {
                    List<EmbyMovieBean.Data.Item> items = bean.getData().getItems();
                    binding.tvMovie.setVisibility(View.VISIBLE);
                    binding.movieRecycler.setVisibility(View.VISIBLE);
                    binding.movieRecycler.setLayoutManager(new LinearLayoutManager(EmbyActorActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    EmbyMovieAdapter adapter = new EmbyMovieAdapter(EmbyActorActivity.this);
                    adapter.setLayoutRes(R.layout.item_emby_movie2);
                    adapter.setList(items);
                    binding.movieRecycler.setAdapter(adapter);
                } else {
                    binding.tvMovie.setVisibility(View.GONE);
                    binding.movieRecycler.setVisibility(View.GONE);
                }
            }

            // On a transport failure nothing changes, so the section keeps the visibility set in
            // the layout.
            @Override
            public void onFailure(Call<EmbyMovieBean> call, Throwable t) {

            }
        });
    }

    private void getTelevisions() {
        EmbyApi.getInstance(this).getEmbyActorMovies(actorId, "Series", 12).enqueue(new Callback<EmbyMovieBean>() {
            @Override
            public void onResponse(Call<EmbyMovieBean> call, Response<EmbyMovieBean> response) {
                EmbyMovieBean bean = response.body();
                if (bean != null && bean.getData() != null && bean.getData().getItems() != null && bean.getData().getItems().size() > 0) {
                    List<EmbyMovieBean.Data.Item> items = bean.getData().getItems();
                    binding.tvTv.setVisibility(View.VISIBLE);
                    binding.tvRecycler.setVisibility(View.VISIBLE);
                    binding.tvRecycler.setLayoutManager(new LinearLayoutManager(EmbyActorActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    EmbyMovieAdapter adapter = new EmbyMovieAdapter(EmbyActorActivity.this);
                    adapter.setList(items);
                    adapter.setLayoutRes(R.layout.item_emby_movie2);
                    binding.tvRecycler.setAdapter(adapter);
                } else {
                    binding.tvTv.setVisibility(View.GONE);
                    binding.tvRecycler.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<EmbyMovieBean> call, Throwable t) {

            }
        });
    }

    private void initView() {
        binding.ivBack.setOnClickListener(this);
        binding.ivMore.setOnClickListener(this);
        binding.tvOver.setOnClickListener(this);
        // Show the toolbar title only once the name header has scrolled out of view.
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Runs on every scroll change; the title hides while any part of tvName is on
                // screen.
                if (isViewVisible(binding.tvName)) {
                    binding.tvTitle.setVisibility(View.INVISIBLE);
                } else {
                    binding.tvTitle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * isShown requires the view and all its ancestors to be visible; getGlobalVisibleRect returns
     * false once the view is clipped out entirely, so a partly visible view counts as visible.
     */
    public boolean isViewVisible(View view) {
        if (view == null || !view.isShown()) {
            return false;
        } else {
            return view.getGlobalVisibleRect(new Rect());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_more) {

        } else if (id == R.id.tv_over) {
            showOverDialog();
        }
    }

    private void showOverDialog() {
        // The dialog is built once, from actorInfo as it is at the first tap; details that arrive
        // later do not reach an existing dialog.
        if (infoDialog == null) {
            infoDialog = new EmbyMovieInfoDialog(this).setData(actorInfo);
        }
        // Skips show() while the dialog is open, so repeated taps do not reopen it.
        if (infoDialog != null && !infoDialog.isShowing()) {
            infoDialog.show();
        }
    }
}
