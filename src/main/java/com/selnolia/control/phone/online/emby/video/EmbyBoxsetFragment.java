/*
 * Shows one Emby box set. On view creation it reads the "id" argument and starts two separate
 * asynchronous requests, one for the set's details and one for its member movies. The details
 * response is stored in televisionInfo and drives updateView, which fills the text rows, the
 * resume label, the favourite state and a cover image whose colour tints a background gradient.
 * The movie list fills a grid whose items open further fragments. Clicks toggle the favourite,
 * start playback of the set, open an overview dialog or close the screen; the favourite toggle
 * depends on isFavorite and the dialog on televisionInfo, and both are set by the details
 * response.
 */
package com.selnolia.control.phone.online.emby.video;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.neteasecloud.fragment.home.BaseFragment;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.databinding.FragmentEmbyBoxsetBinding;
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

public class EmbyBoxsetFragment extends BaseFragment implements View.OnClickListener {

    private FragmentEmbyBoxsetBinding binding;
    /**
     * Starts empty, and both load methods skip their request while it is empty, so a fragment
     * created without an id shows only the bare layout.
     */
    private String boxsetId = "";
    /**
     * Stays null until the details request returns a body; getMovieType and getDirector
     * dereference it without a check and are reached only through updateView, after its null
     * guard.
     */
    private EmbyTelevisionInfo televisionInfo = null;
    /**
     * Mirrors the server's favourite flag and is false until updateView reads UserData;
     * setLikeItem sends its negation.
     */
    private boolean isFavorite;
    /**
     * Created on first use and then reused, so it keeps the details that were present at that
     * first tap.
     */
    private EmbyMovieInfoDialog infoDialog = null;

    /**
     * Stores the id under the "id" key that onCreateView reads back.
     */
    public static EmbyBoxsetFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        EmbyBoxsetFragment fragment = new EmbyBoxsetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The bundle must carry an "id" string for anything to load.
     */
    public static EmbyBoxsetFragment newInstance(Bundle bundle) {
        EmbyBoxsetFragment fragment = new EmbyBoxsetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A bundle without the key yields null, which TextUtils.isEmpty treats like an empty
            // id.
            boxsetId = arguments.getString("id");
        }
        binding = FragmentEmbyBoxsetBinding.inflate(getLayoutInflater());
        initView();
        // The two requests run in parallel and may finish in either order, so each callback
        // touches only its own views.
        getBoxSetInfo();
        getBoxSetMovie();
        return binding.getRoot();
    }

    private void initView() {
        binding.ivBack.setOnClickListener(this);
        binding.ivMore.setOnClickListener(this);
        binding.tvOver.setOnClickListener(this);
        binding.ivLike.setOnClickListener(this);
        binding.ivPlay.setOnClickListener(this);
        binding.playLayout.setOnClickListener(this);
        // Shows the toolbar title only after the large name view has scrolled out of sight, so the
        // name never appears twice.
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (isViewVisible(binding.tvName)) {
                    binding.tvTitle.setVisibility(View.INVISIBLE);
                } else {
                    binding.tvTitle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void getBoxSetInfo() {
        if (!TextUtils.isEmpty(boxsetId)) {
            binding.pbLoad.setVisibility(View.VISIBLE);
            Call<EmbyTelevisionInfo> embyTelevisionInfo = EmbyApi.getInstance(requireContext()).getEmbyTelevisionInfo(boxsetId);
            embyTelevisionInfo.enqueue(new Callback<EmbyTelevisionInfo>() {
                @Override
                public void onResponse(Call<EmbyTelevisionInfo> call, Response<EmbyTelevisionInfo> response) {
                    // Retrofit also calls onResponse for HTTP error codes, with a null body, so
                    // only a parsed body updates the views; the progress bar is hidden in every
                    // case.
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
        if (!TextUtils.isEmpty(boxsetId)){
            Call<EmbyMovieBean> call = EmbyApi.getInstance(requireContext()).getEmbyBoxsetMovies(boxsetId);
            call.enqueue(new Callback<EmbyMovieBean>() {
                @Override
                public void onResponse(Call<EmbyMovieBean> call, Response<EmbyMovieBean> response) {
                    EmbyMovieBean body = response.body();
                    // The chained checks stop on a null body, null data, null list or empty list,
                    // leaving the movie heading and grid hidden.
                    if (body != null && body.getData() != null && body.getData().getItems() != null && body.getData().getItems().size() > 0){
                        binding.tvMovie.setVisibility(View.VISIBLE);
                        // A phone size above 9 gives a 6-column grid; any other value gives 5
                        // columns.
                        binding.movieRecycler.setLayoutManager(new GridLayoutManager(requireContext(), OrientationUtil.getPhoneSize(requireActivity()) > 9 ? 6 : 5, RecyclerView.VERTICAL, false));
                        EmbyMovieAdapter adapter = new EmbyMovieAdapter(requireContext());
                        adapter.setList(body.getData().getItems());
                        binding.movieRecycler.setAdapter(adapter);
                        // Before the chosen fragment is switched to, a BaseFragment gets this
                        // fragment's manager passed on.
                        adapter.setPadClickListener(fragment -> {
                            if (fragment instanceof BaseFragment) {
                                ((BaseFragment) fragment).setFragmentManager(getMFragmentManager());
                            }
                            switchFragment(fragment);
                        });
                    }
                }

                @Override
                public void onFailure(Call<EmbyMovieBean> call, Throwable t) {

                }
            });
        }
    }

    private void updateView() {
        // Any exception raised while filling the views is caught and only printed, so a malformed
        // response leaves the rest of the screen as it was.
        try {
            if (televisionInfo == null || televisionInfo.getData() == null) {
                return;
            }
            EmbyTelevisionInfo.Data data = televisionInfo.getData();
            binding.tvName.setText(data.getName());
            binding.tvTitle.setText(data.getName());
            if (data.getCommunityRating() > 0) {
                binding.communityLayout.setVisibility(View.VISIBLE);
                // Shown to one decimal place; a rating of 7.26 becomes "7.3".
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
            if (data.getUserData() != null) {
                long playbackPositionTicks = data.getUserData().getPlaybackPositionTicks();
                // The resume label is set only for a saved position above zero; the ticks are
                // formatted by TimeUtils.convertTime2.
                if (playbackPositionTicks > 0) {
                    binding.ivPlay.setVisibility(View.VISIBLE);
                    binding.tvPlay.setText(getString(R.string.emby_re_play_time, TimeUtils.convertTime2(playbackPositionTicks)));
                }
                // Syncing isFavorite here means the next tap on the like icon asks the server for
                // the opposite state.
                isFavorite = data.getUserData().isIsFavorite();
                binding.ivLike.setSelected(isFavorite);
            }
            // Runs after the null guard above, which getMovieType and getDirector rely on.
            setMovieStyle();
            // The image URL is built from the id in the response data, not from boxsetId.
            String mediaImageUrl = EmbyApi.getInstance(requireContext()).createMediaImageUrl(data.getId());
            Glide.with(EmbyBoxsetFragment.this)
                    .load(mediaImageUrl)
                    .placeholder(R.drawable.movie_empty_h)
                    .centerCrop()
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide handle the failure itself, so the
                            // placeholder stays in place.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                            // The loaded drawable is turned into a bitmap for colour extraction;
                            // on a null bitmap the background is left untouched.
                            Bitmap bitMap = ImageUtils.drawableToBitmap(resource);
                            if (bitMap != null) {
                                ImageUtils.getColorFromImage(bitMap, new ImageUtils.ColorExtractionListener() {
                                    @Override
                                    public void onColorExtracted(int color, int color5) {
                                        // Two shades derived from the extracted colour form the
                                        // gradient, and ivBg then fades in to full opacity over
                                        // 1500 ms with a decelerating curve.
                                        int[] colors = new int[]{ImageUtils.get40Color(color), ImageUtils.get20Color(color)};
                                        binding.ivBg.setBackground(ImageUtils.getGradientDrawable(colors));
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
                    })
                    .into(binding.ivCover);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a line of genres, then a separator, then the director label and name. For genres
     * Action and Drama with a director, it gives "Action / Drama  ・  " followed by the label and
     * the name. The separator is added only when both parts are present, and the row is hidden
     * when both are empty.
     */
    public void setMovieStyle() {
        StringBuilder info = new StringBuilder();
        String movieType = getMovieType();
        info.append(movieType);
        if (!TextUtils.isEmpty(getDirector())) {
            if (!TextUtils.isEmpty(movieType)) {
                info.append("  ・  ");
            }
            info.append(getString(R.string.emby_director)).append("  ");
            info.append(getDirector());
        }
        String s = info.toString();
        if (TextUtils.isEmpty(s)) {
            binding.tvInfo.setVisibility(View.GONE);
        } else {
            binding.tvInfo.setVisibility(View.VISIBLE);
            binding.tvInfo.setText(s);
        }
    }

    /**
     * Joins the genre names with " / " and adds no separator after the last one. Genres A, B and C
     * give "A / B / C"; a null or empty list gives "".
     */
    public String getMovieType() {
        StringBuilder type = new StringBuilder();
        if (televisionInfo.getData().getGenreItems() == null) {
            return "";
        }
        for (int i = 0; i < televisionInfo.getData().getGenreItems().size(); i++) {
            if (i != televisionInfo.getData().getGenreItems().size() - 1) {
                type.append(televisionInfo.getData().getGenreItems().get(i).getName()).append(" / ");
            } else {
                type.append(televisionInfo.getData().getGenreItems().get(i).getName());
            }
        }
        return type.toString();
    }

    /**
     * Returns the name of the first person whose type equals "Director" exactly, case included, or
     * "" when there is none or the list is null.
     */
    public String getDirector() {
        if (televisionInfo.getData().getPeople() == null) {
            return "";
        }
        for (EmbyPeople people : televisionInfo.getData().getPeople()) {
            if ("Director".equals(people.getType())) {
                return people.getName();
            }
        }
        return "";
    }

    /**
     * Returns true only when the view and its ancestors are shown and some part of it lies within
     * the visible area; getGlobalVisibleRect returns false once the view is fully scrolled off.
     */
    public boolean isViewVisible(View view) {
        if (view == null || !view.isShown()) {
            return false;
        }

        Rect rect = new Rect();
        return view.getGlobalVisibleRect(rect);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id.
        int id = v.getId();
        if (id == R.id.iv_back) {
            remove();
        } else if (id == R.id.iv_more) {
        } else if (id == R.id.tv_over) {
            showOverDialog();
        } else if (id == R.id.iv_like) {
            setLikeItem();
        } else if (id == R.id.iv_play) {
        } else if (id == R.id.play_layout) {
            playMovie();
        }
    }

    private void setLikeItem() {
        // Requests the opposite of the current flag, and the reply decides whether the local state
        // changes.
        Call<EmbyBaseBean> embyBaseBeanCall = EmbyApi.getInstance(requireContext()).likeEmbyItem(boxsetId, !isFavorite);
        embyBaseBeanCall.enqueue(new Callback<EmbyBaseBean>() {
            @Override
            public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                EmbyBaseBean body = response.body();
                // Only a body with status 200 flips isFavorite and the icon together, so a failed
                // or rejected call leaves both unchanged.
                if (body != null && body.getStatus() == 200){
                    isFavorite = !isFavorite;
                    binding.ivLike.setSelected(!binding.ivLike.isSelected());
                    ToastUtil.showToast(requireContext(), R.string.operate_success);
                }
            }

            @Override
            public void onFailure(Call<EmbyBaseBean> call, Throwable t) {

            }
        });
    }

    private void playMovie() {
        binding.pbLoad.setVisibility(View.VISIBLE);
        // The progress bar stays visible until a reply or a failure arrives; a status of 200 shows
        // the success toast, and any other reply, including a null body, shows the failure toast.
        EmbyApi.getInstance(requireContext()).playEmbyBoxsetMovies(boxsetId).enqueue(new Callback<EmbyBaseBean>() {
            @Override
            public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                EmbyBaseBean body = response.body();
                if (body != null && body.getStatus() == 200){
                    ToastUtil.showToast(requireContext(), R.string.operate_success);
                }else {
                    ToastUtil.showToast(requireContext(), R.string.operate_fail);
                }
                binding.pbLoad.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<EmbyBaseBean> call, Throwable t) {
                // A network failure only hides the progress bar, without a toast.
                binding.pbLoad.setVisibility(View.GONE);
            }
        });
    }

    private void showOverDialog() {
        if (infoDialog == null) {
            infoDialog = new EmbyMovieInfoDialog(requireContext()).setData(televisionInfo);
        }
        // Skips showing again while the dialog is already on screen, so repeated taps open it
        // once.
        if (infoDialog != null && !infoDialog.isShowing()) {
            infoDialog.show();
        }
    }
}
