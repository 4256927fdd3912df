/*
 * Shows one album. onCreate reads the album id from the launching intent, initView wires the click
 * handlers and fills a tab pager with one fragment per title from a string array, and getAlbumInfo
 * then fetches the album asynchronously. When the response arrives, showAlbumInfo stores the
 * payload in albumInfo, fills the header, reveals the controls and passes the duration and cover
 * to the about and track tabs. Later clicks read albumInfo and isCollect, and the like state can
 * also change through getCollectionState.
 */
package com.selnolia.prestomusic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selnolia.prestoapi.api.PrestoDataApi;
import com.selnolia.prestoapi.api.PrestoDeviceApi;
import com.selnolia.prestoapi.bean.PrestoAlbumBean;
import com.selnolia.prestoapi.bean.PrestoWork;
import com.selnolia.prestoapi.devicebean.PrestoDeviceToken;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.adapter.PrestoPageAdapter;
import com.selnolia.prestomusic.base.PrestoBaseActivity;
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

public class PrestoAlbumActivity extends PrestoBaseActivity implements View.OnClickListener {

    private ActivityPrestoAlbumBinding binding;
    /**
     * Album id from the intent extra; 0 means none was passed, and getAlbumInfo then skips the
     * request.
     */
    private int albumId;
    /**
     * Whether the album is in the user's collection. It decides between removing and adding on a
     * like click, and it is set by showAlbumInfo and getCollectionState.
     */
    private boolean isCollect = false;
    private PrestoPageAdapter tabPageAdapter;
    /**
     * Null until the album request returns a payload; getAlbumDuration, the artist click, the
     * booklet click and the menu dialog read it.
     */
    private PrestoAlbumBean.Payload albumInfo;
    /**
     * Created on the first artist click and reused afterwards, so it keeps the albumInfo it was
     * built with.
     */
    private PrestoAlbumDetailDialog detailDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrestoAlbumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Defaults to 0 when the extra is absent.
        albumId = getIntent().getIntExtra("albumId", 0);
        // Tabs are built before the request is sent because showAlbumInfo looks up fragments in
        // tabPageAdapter when the response comes back.
        initView();
        getAlbumInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        binding.ivBack.setOnClickListener(this);
        binding.ivMenu.setOnClickListener(this);
        binding.likeLayout.setOnClickListener(this);
        binding.playLayout.setOnClickListener(this);
        binding.artistLayout.setOnClickListener(this);
        binding.tvBooklet.setOnClickListener(this);
        tabPageAdapter = new PrestoPageAdapter(this);
        // Tab titles come from resources. addFragment only handles positions 0 to 4, so any title
        // past the fifth adds no page.
        List<String> tabs = Arrays.asList(getResources().getStringArray(R.array.presto_album_tabs));
        for (int i = 0; i < tabs.size(); i++) {
            addFragment(i, tabs.get(i));
        }
        // Swiping is off, so pages change only through the tabs.
        binding.viewPager.setUserInputEnabled(false);
        // Keeps every page created and attached, not only the current one and its neighbours.
        binding.viewPager.setOffscreenPageLimit(tabs.size());
        binding.viewPager.setAdapter(tabPageAdapter);
        // The two false flags turn off auto refresh and smooth scrolling. Each tab's text is the
        // adapter's title for that position.
        TabLayoutMediator mediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager, false, false, (tab, position) -> tab.setText(tabPageAdapter.getPageTitle(position)));
        mediator.attach();
        // Runs on every layout pass, so the pager height follows the current page as its content
        // or the selected tab changes.
        binding.viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Before the page is created, the fragment or its view can be null, and then
                // nothing is resized.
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

    /**
     * Empty string until album data has loaded.
     */
    public String getAlbumDuration() {
        return albumInfo != null ? albumInfo.getDuration() : "";
    }

    // Resizes the pager to the measured height of the given page
    public void updatePagerHeightForChild(View view, ViewPager2 pager) {
        // Posting delays the measure until the view has been laid out and has a width.
        view.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int wMeasureSpec = View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY);
                    // Width is fixed to the page's current width and height is unbounded, so the
                    // measured height is the full content height. For example, a page whose
                    // content is 1200 px tall measures 1200 even while the pager is 600.
                    int hMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    view.measure(wMeasureSpec, hMeasureSpec);
                    // Params are set only when the height differs. setLayoutParams requests a new
                    // layout, which fires the global layout listener again, so without this check
                    // the resize would repeat endlessly.
                    if (pager.getLayoutParams().height != view.getMeasuredHeight()) {
                        // The cast requires the pager's parent to be a RelativeLayout; any other
                        // parent throws ClassCastException, which the catch below logs.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pager.getLayoutParams();
                        params.height = view.getMeasuredHeight();
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        pager.setLayoutParams(params);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getAlbumInfo() {
        // Without an id, showAlbumInfo never runs and the views it reveals keep their layout
        // visibility.
        if (albumId == 0) return;
        binding.progressBar.setVisibility(View.VISIBLE);
        // Retrofit runs the call in the background and delivers these callbacks on the Android
        // main thread, so views can be updated inside them.
        PrestoDataApi.getInstance(this).getAlbum(albumId).enqueue(new Callback<PrestoAlbumBean>() {
            @Override
            public void onResponse(Call<PrestoAlbumBean> call, Response<PrestoAlbumBean> response) {
                // body() is null for non-2xx responses. In that case, or when there is no payload,
                // only the spinner is hidden.
                PrestoAlbumBean albumBean = response.body();
                if (albumBean != null && albumBean.getPayload() != null) {
                    showAlbumInfo(albumBean.getPayload());
                }
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<PrestoAlbumBean> call, Throwable t) {
                binding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void showAlbumInfo(PrestoAlbumBean.Payload info) {
        // Any exception is logged and the remaining steps are skipped, so the header can be left
        // partly filled.
        try {
            // Stored first, so the click handlers have the payload even if a later step throws.
            albumInfo = info;
            binding.tvTitle.setText(info.getTitle());
            binding.tvArtist.setText(info.getArtistSummary());
            if (TextUtils.isEmpty(info.getFormatDescription())) {
                binding.tvFormat.setVisibility(View.GONE);
            } else {
                binding.tvFormat.setVisibility(View.VISIBLE);
                binding.tvFormat.setText(info.getFormatDescription());
            }

            // Both booklet views are hidden when the album has no booklet URL.
            binding.tvBooklet.setVisibility(TextUtils.isEmpty(info.getBooklet()) ? View.GONE : View.VISIBLE);
            binding.ivBooklet.setVisibility(TextUtils.isEmpty(info.getBooklet()) ? View.GONE : View.VISIBLE);

            // The server's collection flag seeds the like toggle.
            isCollect = info.isIsInCollection();
            binding.ivLike.setSelected(isCollect);
            // The placeholder drawable is resolved from the current theme attribute.
            int id = ThemeManager.getInstance().getResourceId(this, R.attr.presto_placeholder);
            if (info.getImages() != null && info.getImages().size() > 0) {
                // Only the first image is used, both for the cover and for ivBg via ImageBgUtil.
                String url = info.getImages().get(0).getImage();
                Glide.with(this).load(url).placeholder(id).centerCrop().into(binding.ivCover);
                ImageBgUtil.loadVagueBg(this, url, id, binding.ivBg);
            }
            binding.ivComing.setVisibility(info.isPreRelease() ? View.VISIBLE : View.GONE);
            binding.artistLayout.setVisibility(View.VISIBLE);
            binding.infoLayout.setVisibility(View.VISIBLE);
            binding.playLayout.setVisibility(View.VISIBLE);
            binding.likeLayout.setVisibility(View.VISIBLE);
            binding.tabLayout.setVisibility(View.VISIBLE);
            binding.ivMenu.setVisibility(View.VISIBLE);
            // Passes the duration to the page at position 1 and the first image URL to the page at
            // position 0, each only when that fragment is of the expected type.
            if (tabPageAdapter != null && tabPageAdapter.getItemCount() > 2) {
                PrestoBaseFragment fragment = (PrestoBaseFragment) tabPageAdapter.getFragment(1);
                if (fragment instanceof PrestoAlbumAboutFragment) {
                    ((PrestoAlbumAboutFragment) fragment).setAlbumLength(info.getDuration());
                }
                PrestoBaseFragment fragment2 = (PrestoBaseFragment) tabPageAdapter.getFragment(0);
                if (fragment2 instanceof PrestoAlbumTrackFragment) {
                    ((PrestoAlbumTrackFragment) fragment2).setAlbumImage(info.getImages().get(0).getImage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.like_layout) {
            // The choice follows the local flag. The flag itself changes in getCollectionState,
            // not here.
            if (isCollect) {
                removeCollectItem("album", albumId);
            } else {
                addCollectItem("album", albumId);
            }
        } else if (id == R.id.play_layout) {
            playMusic();
        } else if (id == R.id.artist_layout) {
            if (albumInfo != null) {
                showAlbumDetailDialog();
            }
        } else if (id == R.id.tv_booklet) {
            // Opens the booklet URL in PrestoWebActivity with type pdf.
            startActivity(new Intent(PrestoAlbumActivity.this, PrestoWebActivity.class).putExtra("type", "pdf").putExtra("url", albumInfo.getBooklet()));
        } else if (id == R.id.iv_menu) {
            new PrestoAlbumMenuDialog(PrestoAlbumActivity.this).setAlbumInfo(albumInfo).show();
        }
    }

    /**
     * Plays from the first track of the first work in the track tab. If the page, list, work or
     * tracks are missing, or a step throws, a toast says the track cannot play.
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
                        isPlay = true;
                        // The response is ignored. The toast depends only on whether a track was
                        // found, not on whether this request succeeds.
                        PrestoDeviceApi.getInstance(this).playPrestoMusic(10, albumId, false, false, work.getTracks().get(0).getTrackID()).
                                enqueue(new Callback<PrestoDeviceToken>() {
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
            if (!isPlay) {
                showToast(R.string.msg_track_cannot_play);
            }
        } catch (Exception e) {
            showToast(R.string.msg_track_cannot_play);
            e.printStackTrace();
        }
    }

    private void showAlbumDetailDialog() {
        // Built with the albumInfo present at first use. onClick only calls this method when
        // albumInfo is non-null.
        if (detailDialog == null) {
            detailDialog = new PrestoAlbumDetailDialog(this).setAlbumInfo(albumInfo);
        }
        // Avoids calling show on a dialog that is already visible.
        if (detailDialog != null && !detailDialog.isShowing()) {
            detailDialog.show();
        }
    }

    @Override
    public void getCollectionState(boolean collected, String type, Object id) {
        // Reports with a non-Integer id or another album's id are ignored, so only this album's
        // like state changes.
        if (id instanceof Integer) {
            if (albumId == (int) id) {
                isCollect = collected;
                binding.ivLike.setSelected(isCollect);
            }
        }
    }

    /**
     * Maps a tab position to its page type and gives each page the album id. initView runs after
     * albumId is read, so the id is already set. Positions outside 0 to 4 add nothing.
     */
    private void addFragment(int pos, String title) {
        switch (pos) {
            case 0:
                tabPageAdapter.addFragment(PrestoAlbumTrackFragment.newInstance(albumId), title);
                break;
            case 1:
                tabPageAdapter.addFragment(PrestoAlbumAboutFragment.newInstance(albumId), title);
                break;
            case 2:
                tabPageAdapter.addFragment(PrestoAlbumReviewFragment.newInstance(albumId), title);
                break;
            case 3:
                tabPageAdapter.addFragment(PrestoAlbumExploreFragment.newInstance(albumId), title);
                break;
            case 4:
                tabPageAdapter.addFragment(PrestoAlbumPurchaseFragment.newInstance(albumId), title);
                break;
        }
    }

}
