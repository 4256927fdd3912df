/*
 * Shows one actor's page from the id and name passed in the intent. onCreate starts three network
 * requests, for details, movies and series, at the same time, and each callback fills its own part
 * of the layout in whatever order the replies arrive. If the details arrive, they supply the name,
 * a born line, the biography and the cover. If they do not, the intent's name and an image built
 * from the intent's id are used. The cover image, once loaded, sets a colour gradient behind it.
 * The toolbar title appears only after the name in the body has scrolled off screen.
 */
package com.selnolia.control.phone.online.emby.video;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.databinding.ActivityEmbyActorBinding;
import com.selnolia.control.phone.online.emby.adapter.EmbyMovieAdapter;
import com.selnolia.control.phone.online.emby.api.EmbyApi;
import com.selnolia.control.phone.online.emby.bean.EmbyActorInfo;
import com.selnolia.control.phone.online.emby.bean.EmbyMovieBean;
import com.selnolia.control.phone.online.emby.dailog.EmbyMovieInfoDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmbyActorActivity extends BaseActivity implements View.OnClickListener {

    private ActivityEmbyActorBinding binding;
    /**
     * getStringExtra returns null when the extra is missing, so these defaults do not guarantee a
     * non-null value.
     */
    private String actorId = "";
    private String actorName = "";

    private EmbyMovieInfoDialog infoDialog = null;
    /**
     * Stays null until the details request returns a body with data; showOverDialog hands whatever
     * it holds to the dialog.
     */
    private EmbyActorInfo.Data actorInfo = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEmbyActorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        actorId = getIntent().getStringExtra("id");
        actorName = getIntent().getStringExtra("name");
        initView();
        // The three requests are queued one after another, and none waits for another to finish.
        getActorInfo();
        getMovies();
        getTelevisions();
    }

    private void getActorInfo(){
        // Only the details request drives the progress bar; both of its callbacks hide it again.
        binding.pbLoad.setVisibility(View.VISIBLE);
        EmbyApi.getInstance(this).getEmbyActorInfo(actorId).enqueue(new Callback<EmbyActorInfo>() {
            @Override
            public void onResponse(Call<EmbyActorInfo> call, Response<EmbyActorInfo> response) {
                EmbyActorInfo actorInfo = response.body();
                // Retrofit gives a null body for unsuccessful HTTP responses, so error replies
                // also take the fallback branch.
                if (actorInfo != null && actorInfo.getData() != null) {
                    EmbyActorActivity.this.actorInfo = actorInfo.getData();
                    showActor();
                } else {
                    binding.tvName.setText(actorName);
                    binding.tvTitle.setText(actorName);
                    // The fallback loads the image by the intent's id, while showActor uses the id
                    // from the returned data.
                    showImage(actorId);
                }
                binding.pbLoad.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<EmbyActorInfo> call, Throwable t) {
                binding.pbLoad.setVisibility(View.GONE);
                binding.tvName.setText(actorName);
                binding.tvTitle.setText(actorName);
                showImage(actorId);
            }
        });
    }

    private void showActor(){
        // Any exception, such as a null list or field, is printed and swallowed; texts already set
        // before it stay on screen.
        try {
            binding.tvName.setText(actorInfo.getName());
            binding.tvTitle.setText(actorInfo.getName());
            StringBuilder born = new StringBuilder();
            // The born line is built only when a date is present, so production locations are
            // never shown without one. A 20-character value keeps its first 10 characters. Two
            // locations A and B then add "    A, B", with no comma after the last one.
            if (!TextUtils.isEmpty(actorInfo.getPremiereDate())) {
                born.append(getString(R.string.emby_born));
                born.append(": ");
                // Keeps only the first 10 characters; a date of 10 characters or fewer is shown
                // as is.
                if (actorInfo.getPremiereDate().length() > 10) {
                    born.append(actorInfo.getPremiereDate().substring(0, 10));
                } else {
                    born.append(actorInfo.getPremiereDate());
                }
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
            // With no date this sets an empty string.
            binding.tvBorn.setText(born.toString());
            // The biography block is only ever made visible here; when there is no biography it
            // keeps the visibility set in the layout.
            if (!TextUtils.isEmpty(actorInfo.getOverview())) {
                binding.overLayout.setVisibility(View.VISIBLE);
                binding.tvOver.setText(actorInfo.getOverview());
            }
            showImage(actorInfo.getId());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showImage(String id){
        String url = EmbyApi.getInstance(this).createMediaImageUrl(id);
        Glide.with(this).load(url).placeholder(R.drawable.movie_empty_h).centerCrop().addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide handle the failure as usual, leaving the placeholder
                // in place.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                Bitmap bitmap = ImageUtils.drawableToBitmap(resource);
                // A drawable that cannot be turned into a bitmap skips the background gradient,
                // but the cover is still shown.
                if (bitmap != null) {
                    ImageUtils.getColorFromImage(bitmap, new ImageUtils.ColorExtractionListener() {
                        @Override
                        public void onColorExtracted(int color, int color50) {
                            // The gradient runs from the 40 variant to the 20 variant of the
                            // extracted colour.
                            int[] colors = new int[]{ImageUtils.get40Color(color),ImageUtils.get20Color(color)};
                            binding.ivBg.setBackground(ImageUtils.getGradientDrawable(colors));
                            // ViewPropertyAnimator starts on its own, fading the background in
                            // over 1500 ms.
                            binding.ivBg.animate().alpha(1.0f).setDuration(1500).setInterpolator(new DecelerateInterpolator());
                        }
                    });
                }
                // Returning false lets Glide go on to put the image into ivCover.
                return false;
            }
        }).into(binding.ivCover);
    }

    private void getMovies(){
        // Uses the same endpoint as getTelevisions, asking for type "Movie".
        EmbyApi.getInstance(this).getEmbyActorMovies(actorId, "Movie", 12).enqueue(new Callback<EmbyMovieBean>() {
            @Override
            public void onResponse(Call<EmbyMovieBean> call, Response<EmbyMovieBean> response) {
                EmbyMovieBean bean = response.body();
                // The heading and the list are shown only when at least one item comes back; an
                // empty or missing list hides both.
                if (bean != null && bean.getData() != null && bean.getData().getItems() != null && bean.getData().getItems().size() > 0) {
                    List<EmbyMovieBean.Data.Item> items = bean.getData().getItems();
                    binding.tvMovie.setVisibility(View.VISIBLE);
                    binding.movieRecycler.setVisibility(View.VISIBLE);
                    binding.movieRecycler.setLayoutManager(new LinearLayoutManager(EmbyActorActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    EmbyMovieAdapter adapter = new EmbyMovieAdapter(EmbyActorActivity.this);
                    adapter.setLayoutRes(R.layout.item_emby_movie2);
                    adapter.setList(items);
                    binding.movieRecycler.setAdapter(adapter);
                }else {
                    binding.tvMovie.setVisibility(View.GONE);
                    binding.movieRecycler.setVisibility(View.GONE);
                }
            }

            // On failure both views keep whatever visibility the layout gives them.
            @Override
            public void onFailure(Call<EmbyMovieBean> call, Throwable t) {

            }
        });
    }

    private void getTelevisions(){
        // Same flow as getMovies, but for type "Series", filling the TV heading and list.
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
                }else {
                    binding.tvTv.setVisibility(View.GONE);
                    binding.tvRecycler.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<EmbyMovieBean> call, Throwable t) {

            }
        });
    }

    private void initView(){
        binding.ivBack.setOnClickListener(this);
        binding.ivMore.setOnClickListener(this);
        binding.tvOver.setOnClickListener(this);
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // INVISIBLE keeps the title's space in the toolbar, so the bar does not shift as
                // the title toggles.
                if (isViewVisible(binding.tvName)) {
                    binding.tvTitle.setVisibility(View.INVISIBLE);
                }else {
                    binding.tvTitle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Returns true only if the view and its parents are visible and attached, and
     * getGlobalVisibleRect reports at least part of it on screen. A name scrolled fully out of the
     * scroll view gives false.
     */
    public boolean isViewVisible(View view) {
        if (view == null) {
            return false;
        }
        if (!view.isShown()) {
            return false;
        }
        final Rect currentViewRect = new Rect();
        final boolean partialViewVisible = view.getGlobalVisibleRect(currentViewRect);
        return partialViewVisible;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        }else if (id == R.id.iv_more){

        }else if (id == R.id.tv_over){
            showOverDialog();
        }
    }

    private void showOverDialog(){
        // The dialog is built once, from whatever actorInfo holds at the first tap, and later taps
        // reuse it.
        if (infoDialog == null){
            infoDialog = new EmbyMovieInfoDialog(this).setData(actorInfo);
        }
        // Skips show when the dialog is already open, so repeated taps do nothing.
        if (infoDialog != null && !infoDialog.isShowing()){
            infoDialog.show();
        }
    }
}
