/*
 * Shows one album. The id from the arguments drives a network load whose payload fills the header
 * views, and a tab pager holds one child page per tab title. onCreateView inflates the binding
 * first, then onViewCreated wires the listeners, builds the pages and requests the album, in that
 * order. The loaded payload is kept in albumInfo and shared with the click handlers, the menu
 * dialog, the detail and booklet pages, and the About and Track tabs. The like state lives in
 * isCollect, and the pager height follows the measured content of the page currently shown.
 */
package com.selnolia.prestomusic.pad;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.utils.JsonUtils;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selnolia.prestoapi.api.PrestoDataApi;
import com.selnolia.prestoapi.api.PrestoDeviceApi;
import com.selnolia.prestoapi.bean.PrestoAlbumBean;
import com.selnolia.prestoapi.bean.PrestoWork;
import com.selnolia.prestoapi.devicebean.PrestoDeviceToken;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.adapter.PrestoPageAdapter;
import com.selnolia.prestomusic.base.PrestoBaseFragment;
import com.selnolia.prestomusic.databinding.ActivityPrestoAlbumBinding;
import com.selnolia.prestomusic.dialog.PrestoAlbumDetailDialog;
import com.selnolia.prestomusic.dialog.PrestoAlbumMenuDialog;
import com.selnolia.prestomusic.fragment.PrestoAlbumAboutFragment;
import com.selnolia.prestomusic.fragment.PrestoAlbumExploreFragment;
import com.selnolia.prestomusic.fragment.PrestoAlbumPurchaseFragment;
import com.selnolia.prestomusic.fragment.PrestoAlbumReviewFragment;
import com.selnolia.prestomusic.fragment.PrestoAlbumTrackFragment;
import com.selnolia.prestomusic.view.ImageBgUtil;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrestoAlbumFragment extends PrestoBaseFragment implements View.OnClickListener {

    private ActivityPrestoAlbumBinding binding;
    /**
     * Holds the tab pages in the order addFragment adds them; showAlbumInfo and playMusic rely on
     * index 0 being the track list and index 1 the About page.
     */
    private PrestoPageAdapter tabPageAdapter;
    /**
     * Set from the arguments in onViewCreated, or -1 when there are none, and used as the id for
     * every request, tab page and collection call.
     */
    private int albumId;
    /**
     * Mirrors whether the album is in the collection, and the like click uses it to choose between
     * add and remove; only showAlbumInfo and getCollectionState change it.
     */
    private boolean isCollect = false;
    /**
     * Null until the album request succeeds, so readers such as getAlbumDuration and the artist
     * click check it first.
     */
    private PrestoAlbumBean.Payload albumInfo;
    private PrestoAlbumDetailDialog detailDialog;

    /**
     * Stores the id under the "albumId" key that onViewCreated reads back.
     */
    public static PrestoAlbumFragment newInstance(int albumId) {
        PrestoAlbumFragment fragment = new PrestoAlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("albumId", albumId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        albumId = getArguments() != null ? getArguments().getInt("albumId") : -1;
        // initView must run before getAlbumInfo, because showAlbumInfo pushes data into the tab
        // pages that initView creates.
        if (binding != null) {
            initView();
            getAlbumInfo();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the fragment's own layout inflater and no parent; the framework attaches
        // the returned root.
        binding = ActivityPrestoAlbumBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    private void initView() {
        binding.ivBack.setOnClickListener(this);
        binding.ivMenu.setOnClickListener(this);
        binding.likeLayout.setOnClickListener(this);
        binding.playLayout.setOnClickListener(this);
        binding.artistLayout.setOnClickListener(this);
        binding.tvBooklet.setOnClickListener(this);
        // onClick has no branch for rLayout; registering the listener makes it clickable, so taps
        // on it are consumed and do nothing.
        binding.rLayout.setOnClickListener(this);

        tabPageAdapter = new PrestoPageAdapter(requireActivity());
        // Each title becomes one page, but addFragment knows only positions 0 to 4, so a title
        // beyond the fifth adds no page.
        List<String> title = Arrays.asList(getResources().getStringArray(R.array.presto_album_tabs));
        for (int i = 0; i < title.size(); i++) {
            addFragment(i, title.get(i));
        }
        // With swiping off, the page changes only through tab selection.
        binding.viewPager.setUserInputEnabled(false);
        // A limit equal to the number of titles keeps every page created, so each page's view
        // stays available for measuring.
        binding.viewPager.setOffscreenPageLimit(title.size());
        binding.viewPager.setAdapter(tabPageAdapter);
        // The two false flags turn off auto-refresh of the tabs on adapter changes and smooth
        // scrolling on tab clicks; the titles come from the adapter by position.
        new TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager,
                false,
                false,
                (tab, position) -> tab.setText(tabPageAdapter.getPageTitle(position))
        ).attach();
        // Resize the pager to the height of the currently shown page
        binding.viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // This runs on every layout pass, so the pager height is decided only by the page
                // now shown.
                Fragment fragment = tabPageAdapter.getFragment(binding.viewPager.getCurrentItem());
                if (fragment != null) {
                    View view = fragment.getView();
                    if (view != null) {
                        updatePagerHeightForChild(view, binding.viewPager);
                    }
                }
            }
        });
    }

    public String getAlbumDuration() {
        if (albumInfo != null) {
            return albumInfo.getDuration();
        }
        return "";
    }

    /**
     * Posting defers the measure until the current layout pass ends. The view is measured at its
     * present width with an unbounded height, which yields its full content height; for example, a
     * 2000 px track list inside a 600 px pager makes the pager 2000 px tall.
     */
    public void updatePagerHeightForChild(View view, ViewPager2 pager) {
        view.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int wMeasureSpec = View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY);
                    int hMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    view.measure(wMeasureSpec, hMeasureSpec);
                    // The height changes only when it differs, which stops a loop: setLayoutParams
                    // triggers another layout, which fires the global layout listener and posts
                    // this again.
                    if (pager.getLayoutParams().height != view.getMeasuredHeight()) {
                        // The cast needs the pager's parent to be a RelativeLayout; any other
                        // parent throws here, and the catch only logs it.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pager.getLayoutParams();
                        layoutParams.height = view.getMeasuredHeight();
                        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                        pager.setLayoutParams(layoutParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getAlbumInfo() {
        // Only an id of 0 skips the request; the -1 default from missing arguments is still sent.
        if (albumId == 0) return;

        binding.progressBar.setVisibility(View.VISIBLE);
        // On Android, Retrofit delivers these callbacks on the main thread, so they can touch the
        // views directly.
        PrestoDataApi.getInstance(requireContext()).getAlbum(albumId).enqueue(new Callback<PrestoAlbumBean>() {
            @Override
            public void onResponse(Call<PrestoAlbumBean> call, Response<PrestoAlbumBean> response) {
                PrestoAlbumBean bean = response.body();
                // A null body, such as one from an error status, leaves the header views untouched
                // and only hides the spinner.
                if (bean != null && bean.getPayload() != null) {
                    showAlbumInfo(bean.getPayload());
                }
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<PrestoAlbumBean> call, Throwable t) {
                binding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void showAlbumInfo(PrestoAlbumBean.Payload album) {
        try {
            albumInfo = album;
            binding.tvTitle.setText(album.getTitle());
            binding.tvArtist.setText(album.getArtistSummary());
            if (TextUtils.isEmpty(album.getFormatDescription())) {
                binding.tvFormat.setVisibility(View.GONE);
            } else {
                binding.tvFormat.setVisibility(View.VISIBLE);
                binding.tvFormat.setText(album.getFormatDescription());
            }
            // The booklet label and its icon share one test, so both show only when a booklet link
            // exists.
            binding.tvBooklet.setVisibility(TextUtils.isEmpty(album.getBooklet()) ? View.GONE : View.VISIBLE);
            binding.ivBooklet.setVisibility(TextUtils.isEmpty(album.getBooklet()) ? View.GONE : View.VISIBLE);
            isCollect = album.isIsInCollection();
            binding.ivLike.setSelected(isCollect);
            // The cover and the blurred background both use the first image; without images, both
            // keep their previous content.
            if (album.getImages() != null && album.getImages().size() > 0) {
                String image = album.getImages().get(0).getImage();
                Glide.with(this)
                        .load(image)
                        .placeholder(R.drawable.presto_placeholder)
                        .centerCrop()
                        .into(binding.ivCover);
                ImageBgUtil.loadVagueBg(requireContext(), image, R.drawable.presto_placeholder, binding.ivBg);
            }
            binding.ivComing.setVisibility(album.isPreRelease() ? View.VISIBLE : View.GONE);
            binding.artistLayout.setVisibility(View.VISIBLE);
            binding.infoLayout.setVisibility(View.VISIBLE);
            binding.playLayout.setVisibility(View.VISIBLE);
            binding.likeLayout.setVisibility(View.VISIBLE);
            binding.tabLayout.setVisibility(View.VISIBLE);
            binding.ivMenu.setVisibility(View.VISIBLE);
            // The tab pages already exist because initView ran before the request; the About page
            // gets the duration and the track page gets the first image.
            if (tabPageAdapter != null && tabPageAdapter.getItemCount() > 2) {
                PrestoBaseFragment fragment = (PrestoBaseFragment) tabPageAdapter.getFragment(1);
                if (fragment instanceof PrestoAlbumAboutFragment) {
                    ((PrestoAlbumAboutFragment) fragment).setAlbumLength(album.getDuration());
                }
                PrestoBaseFragment fragment1 = (PrestoBaseFragment) tabPageAdapter.getFragment(0);
                if (fragment1 instanceof PrestoAlbumTrackFragment) {
                    ((PrestoAlbumTrackFragment) fragment1).setAlbumImage(album.getImages().get(0).getImage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            try {
                PrestoMainFragment.getInstance().removeFragment(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.like_layout) {
            // isCollect is not flipped here; the icon and the flag update only when
            // getCollectionState reports the new state.
            if (isCollect) {
                removeCollectItem("album", albumId);
            } else {
                addCollectItem("album", albumId);
            }
        } else if (v.getId() == R.id.play_layout) {
            playMusic();
        } else if (v.getId() == R.id.artist_layout) {
            if (albumInfo != null) {
                showAlbumDetailDialog();
            }
        } else if (v.getId() == R.id.tv_booklet) {
            try {
                PrestoMainFragment.getInstance().addFragment(PrestoWebFragment.newInstance("", albumInfo.getBooklet(), "pdf"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.iv_menu) {
            new PrestoAlbumMenuDialog(getContext()).setAlbumInfo(albumInfo).show();
        }
    }

    /**
     * Plays from the first track of the first work listed by the track tab, so nothing is sent
     * until that tab has loaded its list.
     */
    private void playMusic() {
        try {
            boolean isPlay = false;
            if (tabPageAdapter != null && tabPageAdapter.getItemCount() > 0) {
                Fragment fragment = tabPageAdapter.getFragment(0);
                List<PrestoWork> list = null;
                if (fragment instanceof PrestoAlbumTrackFragment) {
                    list = ((PrestoAlbumTrackFragment) fragment).getWorkList();
                }
                if (list != null && list.size() > 0) {
                    PrestoWork work = list.get(0);
                    if (work != null && work.getTracks() != null && work.getTracks().size() > 0) {
                        // isPlay marks that a request was sent; the device's reply is ignored, so
                        // a failed request shows no message.
                        isPlay = true;
                        PrestoDeviceApi.getInstance(requireContext()).playPrestoMusic(10, albumId, false, false, work.getTracks().get(0).getTrackID()).enqueue(new Callback<PrestoDeviceToken>() {
                            @Override
                            public void onResponse(Call<PrestoDeviceToken> call, Response<PrestoDeviceToken> response) {
                            }

                            @Override
                            public void onFailure(Call<PrestoDeviceToken> call, Throwable t) {
                            }
                        });
                    }
                }
            }
            // Any path that finds no playable track ends in the cannot-play toast, and so does an
            // exception in the catch below.
            if (!isPlay) {
                showToast(R.string.msg_track_cannot_play);
            }
        } catch (Exception e) {
            showToast(R.string.msg_track_cannot_play);
            e.printStackTrace();
        }
    }

    // Opens the album detail page
    private void showAlbumDetailDialog() {
        try {
            // The album payload is passed as JSON text, with a first argument of 0.
            PrestoMainFragment.getInstance().addFragment(PrestoDetailFragment.newInstance(0, JsonUtils.toJson(albumInfo)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCollectionState(boolean isCollect, String type, Object id) {
        // Only Integer ids are compared, and only against albumId; the type string is not checked.
        if (id instanceof Integer) {
            int i = (Integer) id;
            if (albumId == i) {
                this.isCollect = isCollect;
                binding.ivLike.setSelected(isCollect);
            }
        }
    }

    /**
     * Maps a tab position to its page type, with each page built for the same albumId; positions
     * outside 0 to 4 add nothing.
     */
    private void addFragment(int pos, String tag) {
        switch (pos) {
            case 0:
                tabPageAdapter.addFragment(PrestoAlbumTrackFragment.newInstance(albumId), tag);
                break;
            case 1:
                tabPageAdapter.addFragment(PrestoAlbumAboutFragment.newInstance(albumId), tag);
                break;
            case 2:
                tabPageAdapter.addFragment(PrestoAlbumReviewFragment.newInstance(albumId), tag);
                break;
            case 3:
                tabPageAdapter.addFragment(PrestoAlbumExploreFragment.newInstance(albumId), tag);
                break;
            case 4:
                tabPageAdapter.addFragment(PrestoAlbumPurchaseFragment.newInstance(albumId), tag);
                break;
        }
    }
}
