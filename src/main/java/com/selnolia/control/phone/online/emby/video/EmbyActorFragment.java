/*
 * Shows one Emby actor's profile page, built from the actor id and name passed in the fragment
 * arguments. onCreateView reads those arguments, wires clicks and scrolling, then starts three
 * Retrofit requests that finish in no fixed order: actor details, movies and series. Each callback
 * first checks isAdded, so a late reply to a detached fragment changes nothing. Actor details fill
 * the name, birth line, biography and cover image, and the loaded cover is sampled for colors that
 * paint a gradient behind it. The actorInfo field links the details request to the biography
 * dialog opened from the overview text.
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.neteasecloud.fragment.home.BaseFragment;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.databinding.FragmentEmbyActorBinding;
import com.selnolia.control.phone.online.emby.adapter.EmbyMovieAdapter;
import com.selnolia.control.phone.online.emby.adapter.EmbyMusicAdapter;
import com.selnolia.control.phone.online.emby.api.EmbyApi;
import com.selnolia.control.phone.online.emby.bean.EmbyActorInfo;
import com.selnolia.control.phone.online.emby.bean.EmbyMovieBean;
import com.selnolia.control.phone.online.emby.dailog.EmbyMovieInfoDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmbyActorFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Starts empty and is replaced in onCreateView; getString returns null when the "id" key is
     * missing, so it can end up null.
     */
    private String actorId = "";
    private String actorName = "";
    private FragmentEmbyActorBinding binding;
    /**
     * Created on the first tap of the overview text and reused afterwards.
     */
    private EmbyMovieInfoDialog infoDialog = null;
    /**
     * Stays null until the details request returns a body with data; showOverDialog passes it to
     * the dialog as it is.
     */
    private EmbyActorInfo.Data actorInfo = null;

    /**
     * Stores id and name under the keys "id" and "name", which onCreateView reads back.
     */
    public static EmbyActorFragment newInstance(String id, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("name", name);
        EmbyActorFragment fragment = new EmbyActorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The caller's bundle must use the same "id" and "name" keys, or both fields fall back to
     * null.
     */
    public static EmbyActorFragment newInstance(Bundle bundle) {
        EmbyActorFragment fragment = new EmbyActorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the fragment's own layout inflater, not the inflater parameter, and with
        // no parent container.
        binding = FragmentEmbyActorBinding.inflate(getLayoutInflater());
        Bundle bundle = getArguments();
        if (bundle != null) {
            actorId = bundle.getString("id");
            actorName = bundle.getString("name");
        }
        // Listeners are set up before any request starts, so the scroll and click handlers exist
        // whatever order the replies arrive in.
        initView();
        getActorInfo();
        getMovies();
        getTelevisions();
        return binding.getRoot();
    }

    /**
     * Shows the progress bar until a reply arrives. A body with data goes through showActor. A
     * null body, missing data or network failure falls back to the name from the arguments and an
     * image built from the argument id.
     */
    private void getActorInfo() {
        binding.pbLoad.setVisibility(View.VISIBLE);
        EmbyApi.getInstance(requireContext()).getEmbyActorInfo(actorId).enqueue(new Callback<EmbyActorInfo>() {
            @Override
            public void onResponse(Call<EmbyActorInfo> call, Response<EmbyActorInfo> response) {
                // showImage calls requireContext, which throws once the fragment is detached, so a
                // reply that arrives after removal must stop here.
                if (!isAdded()) return;
                EmbyActorInfo info = response.body();
                if (info != null && info.getData() != null) {
                    actorInfo = info.getData();
                    showActor();
                } else {
                    binding.tvName.setText(actorName);
                    binding.tvTitle.setText(actorName);
                    showImage(actorId);
                }
                binding.pbLoad.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<EmbyActorInfo> call, Throwable t) {
                if (!isAdded()) return;
                binding.pbLoad.setVisibility(View.GONE);
                binding.tvName.setText(actorName);
                binding.tvTitle.setText(actorName);
                showImage(actorId);
            }
        });
    }

    /**
     * Fills every header field from actorInfo inside one try block, so an exception from a bad
     * field only prints a stack trace and leaves the fields set before it in place.
     */
    private void showActor() {
        try {
            binding.tvName.setText(actorInfo.getName());
            binding.tvTitle.setText(actorInfo.getName());
            StringBuilder bs = new StringBuilder();
            // With no premiere date the whole birth line stays empty, locations included, and
            // tvBorn is set to "".
            if (!TextUtils.isEmpty(actorInfo.getPremiereDate())) {
                bs.append(getString(R.string.emby_born)).append(": ");
                // Keeps the first 10 characters, the date part of a "yyyy-MM-ddTHH:mm..." value,
                // which becomes "yyyy-MM-dd"; a date of 10 characters or fewer is shown as is.
                if (actorInfo.getPremiereDate().length() > 10) {
                    bs.append(actorInfo.getPremiereDate().substring(0, 10));
                } else {
                    bs.append(actorInfo.getPremiereDate());
                }
                if (actorInfo.getProductionLocations() != null && actorInfo.getProductionLocations().size() > 0) {
                    bs.append("    ");
                    // Joins locations with ", " and adds nothing after the last one, so ["A", "B",
                    // "C"] becomes "A, B, C" after the four-space gap following the date.
                    for (int i = 0; i < actorInfo.getProductionLocations().size(); i++) {
                        String str = actorInfo.getProductionLocations().get(i);
                        bs.append(str);
                        if (i != actorInfo.getProductionLocations().size() - 1) {
                            bs.append(", ");
                        }
                    }
                }
            }
            binding.tvBorn.setText(bs.toString());

            // This only ever makes the biography section visible; it is never hidden here, so its
            // starting visibility comes from the layout.
            if (!TextUtils.isEmpty(actorInfo.getOverview())) {
                binding.overLayout.setVisibility(View.VISIBLE);
                binding.tvOver.setText(actorInfo.getOverview());
            }
            // Uses the id from the server reply rather than the argument id.
            showImage(actorInfo.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the image URL for the id through EmbyApi and loads it center-cropped into ivCover,
     * with a placeholder while it loads. Both listener methods return false, so Glide still
     * applies the result or the failure to the view as usual.
     */
    private void showImage(String id) {
        String url = EmbyApi.getInstance(requireContext()).createMediaImageUrl(id);
        Glide.with(EmbyActorFragment.this)
                .load(url)
                .placeholder(R.drawable.movie_empty_h)
                .centerCrop()
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The drawable becomes a bitmap for color sampling; if the conversion
                        // gives null, the background is simply not painted.
                        Bitmap bitmap = ImageUtils.drawableToBitmap(resource);
                        if (bitmap != null) {
                            ImageUtils.getColorFromImage(bitmap, new ImageUtils.ColorExtractionListener() {
                                @Override
                                public void onColorExtracted(int headerColor, int footerColor) {
                                    // Both gradient stops come from the header color, through
                                    // get40Color and get20Color; the footer color is not used.
                                    int[] colors = {ImageUtils.get40Color(headerColor), ImageUtils.get20Color(headerColor)};
                                    binding.ivBg.setBackground(ImageUtils.getGradientDrawable(colors));
                                    // Fades the background to full opacity over 1500 ms with
                                    // deceleration once the gradient is set.
                                    binding.ivBg.animate().alpha(1f).setDuration(1500).setInterpolator(new DecelerateInterpolator());
                                }
                            });
                        }
                        return false;
                    }
                })
                .into(binding.ivCover);
    }

    /**
     * Requests the actor's "Movie" items with 12 as the count argument. The section header and
     * grid appear only when the reply holds at least one item and are hidden otherwise. A failure
     * leaves both as the layout set them.
     */
    private void getMovies() {
        EmbyApi.getInstance(requireContext()).getEmbyActorMovies(actorId, "Movie", 12).enqueue(new Callback<EmbyMovieBean>() {
            @Override
            public void onResponse(Call<EmbyMovieBean> call, Response<EmbyMovieBean> response) {
                if (!isAdded()) return;
                EmbyMovieBean bean = response.body();
                if (bean != null && bean.getData() != null && bean.getData().getItems() != null && bean.getData().getItems().size() > 0) {
                    List<EmbyMovieBean.Data.Item> list = bean.getData().getItems();
                    binding.tvMovie.setVisibility(View.VISIBLE);
                    binding.movieRecycler.setVisibility(View.VISIBLE);
                    // The column count depends on OrientationUtil.getPhoneSize: a value of 10
                    // gives 6 columns, and 9 or less gives 5.
                    binding.movieRecycler.setLayoutManager(new GridLayoutManager(requireContext(), OrientationUtil.getPhoneSize(requireActivity()) > 9 ? 6 : 5, RecyclerView.VERTICAL, false));
                    EmbyMovieAdapter adapter = new EmbyMovieAdapter(requireContext());
                    adapter.setList(list);
                    binding.movieRecycler.setAdapter(adapter);
                    // When an item opens another fragment, it is given this fragment's manager
                    // before being switched in, so it can navigate the same way.
                    adapter.setPadClickListener(new EmbyMusicAdapter.OnPadClickListener() {
                        @Override
                        public void toFragment(Fragment fragment) {
                            if (fragment instanceof BaseFragment) {
                                ((BaseFragment) fragment).setFragmentManager(getMFragmentManager());
                            }
                            switchFragment(fragment);
                        }
                    });
                } else {
                    binding.tvMovie.setVisibility(View.GONE);
                    binding.movieRecycler.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<EmbyMovieBean> call, Throwable t) {

            }
        });
    }

    /**
     * Same flow as getMovies but for "Series" items, shown in tvTv and tvRecycler; this adapter
     * gets no click listener.
     */
    private void getTelevisions() {
        EmbyApi.getInstance(requireContext()).getEmbyActorMovies(actorId, "Series", 12).enqueue(new Callback<EmbyMovieBean>() {
            @Override
            public void onResponse(Call<EmbyMovieBean> call, Response<EmbyMovieBean> response) {
                if (!isAdded()) return;
                EmbyMovieBean bean = response.body();
                if (bean != null && bean.getData() != null && bean.getData().getItems() != null && bean.getData().getItems().size() > 0) {
                    List<EmbyMovieBean.Data.Item> list = bean.getData().getItems();
                    binding.tvTv.setVisibility(View.VISIBLE);
                    binding.tvRecycler.setVisibility(View.VISIBLE);
                    binding.tvRecycler.setLayoutManager(new GridLayoutManager(requireContext(), OrientationUtil.getPhoneSize(requireActivity()) > 9 ? 6 : 5, RecyclerView.VERTICAL, false));
                    EmbyMovieAdapter adapter = new EmbyMovieAdapter(requireContext());
                    adapter.setList(list);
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

    /**
     * Sends back, more and overview clicks to onClick, which tells them apart by view id.
     */
    private void initView() {
        binding.ivBack.setOnClickListener(this);
        binding.ivMore.setOnClickListener(this);
        binding.tvOver.setOnClickListener(this);
        // Show the title bar text only once the name has scrolled out of view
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

    /**
     * Returns true only when the view is non-null, isShown reports it and its ancestors visible,
     * and getGlobalVisibleRect finds some unclipped area. Even one visible pixel counts, so the
     * title bar text appears only after the name has scrolled fully off screen.
     */
    public boolean isViewVisible(View view) {
        boolean isViewVisible;
        if (view != null && view.isShown()) {
            Rect visibleRect = new Rect();
            isViewVisible = view.getGlobalVisibleRect(visibleRect);
        } else {
            isViewVisible = false;
        }
        return isViewVisible;
    }

    /**
     * Back removes this fragment and the overview text opens the biography dialog.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            remove();
        } else if (i == R.id.iv_more) {

        } else if (i == R.id.tv_over) {
            showOverDialog();
        }
    }

    /**
     * The dialog is built once with whatever actorInfo holds at the first tap, and later taps
     * reuse it without refreshing its data. The isShowing check stops a second show call while it
     * is already open.
     */
    private void showOverDialog() {
        if (infoDialog == null) {
            infoDialog = new EmbyMovieInfoDialog(requireContext()).setData(actorInfo);
        }
        if (infoDialog != null && !infoDialog.isShowing()) {
            infoDialog.show();
        }
    }
}
