/*
 * Shows the detail page for one browse entry passed in as a serialized ChildrenDTO, with its
 * title, follow and play buttons, cover and blurred background, and description. onCreateView
 * fills the header from that argument and, when the entry has a profile URL, fetches browse
 * content through TuneinApi. setTuneinBrowseData may refresh the header from the first child of
 * the first item and hands the non-"Card" items to a child list or tabs fragment; a first response
 * without items can trigger one more fetch through the item's pivots URL. Child fragments report
 * loading state and a scroll stay-height offset back through fragment results, which are listened
 * for only between onStart and onStop. Scrolling fades in the top bar's background and title.
 */
package com.zalnorel.tunein.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.tunein.R;
import com.zalnorel.tunein.activity.TuneinDescribleActivity;
import com.zalnorel.tunein.base.TuneinBaseFragment;
import com.zalnorel.tunein.base.TuneinHelper;
import com.zalnorel.tunein.bean.ItemDTOPack;
import com.zalnorel.tunein.databinding.TuneinFragmentCategoryDetailBinding;
import com.selnolia.util.ImageUtils;
import com.zalnorel.tunein.util.TuneinUtils;
import com.zalnorel.tunein.view.TuneinDetailNestedScrollView;
import com.zalnorel.tuneinapi.TuneinApi;
import com.zalnorel.tuneinapi.bean.ActionsDTO;
import com.zalnorel.tuneinapi.bean.ChildrenDTO;
import com.zalnorel.tuneinapi.bean.ClassificationDTO;
import com.zalnorel.tuneinapi.bean.FollowDTO;
import com.zalnorel.tuneinapi.bean.ItemDTO;
import com.zalnorel.tuneinapi.bean.MetadataDTO;
import com.zalnorel.tuneinapi.bean.PlayDTO;
import com.zalnorel.tuneinapi.bean.PropertiesDTO;
import com.zalnorel.tuneinapi.bean.vo.CategoryRootVo;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import rx.Subscriber;

/**
 * Acts as its own click, touch and fragment-result listener, telling events apart by view id or
 * request key.
 */
public class TuneinCategoryDetailFragment extends TuneinBaseFragment implements View.OnClickListener, View.OnTouchListener, FragmentResultListener {

    /**
     * Assigned in onCreateView; every view change below goes through it, including network
     * callbacks.
     */
    private TuneinFragmentCategoryDetailBinding mBinding;
    private final TuneinHelper mTuneinHelper = new TuneinHelper();
    /**
     * Mirrors the server's follow state: set from FollowDTO when data loads and changed only after
     * a follow or unfollow request succeeds; it picks which URL the favor button calls.
     */
    private boolean isFollowed = false;
    /**
     * Starts as the argument and may be replaced by the first child of the first item in a browse
     * response; the description screen gets whichever is current.
     */
    private ChildrenDTO childrenDTO;
    /**
     * Reused for every response: cleared, refilled with the non-"Card" items, then wrapped in
     * ItemDTOPack for the child fragment.
     */
    private final List<ItemDTO> itemDTOList = new ArrayList<>();
    /**
     * While null, the favor button does nothing.
     */
    private FollowDTO followDTO = null;
    /**
     * While null, the play button only shows the "not supported" toast.
     */
    private PlayDTO playDTO = null;
    /**
     * Read from response metadata; stays null until a response carries it, and is passed as-is to
     * the description screen.
     */
    private ClassificationDTO classification;
    /**
     * "Program" selects the list fragment; any other value, null included, selects the tabs
     * fragment.
     */
    private String mType;
    /**
     * Holds the latest browse subscription so onDestroyView can unsubscribe it; a fallback fetch
     * overwrites it with the newer one.
     */
    private Subscriber<CategoryRootVo> mBrowseSubscriber;
    /**
     * Arguments key for the entry; the keys after it are fragment-result request keys sent by
     * child fragments, except KEY_STAY_HEIGHT_OFFSET, which names the int inside that result's
     * bundle.
     */
    public static final String KEY_CHILDREN = "children";
    public static final String KEY_SET_STAY_HEIGHT_OFFSET = "setStayHeightOffset";
    public static final String KEY_STAY_HEIGHT_OFFSET = "stayHeightOffset";
    public static final String KEY_SHOW_LOADING = "showLoading";
    public static final String KEY_HIDE_LOADING = "hideLoading";
    public static final String PROGRAM = "Program";

    /**
     * Stores the entry in the arguments bundle so it survives fragment re-creation; onAttach reads
     * it back.
     */
    public static Fragment newInstance(ChildrenDTO childrenDTO) {
        TuneinCategoryDetailFragment fragment = new TuneinCategoryDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_CHILDREN, childrenDTO);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Without arguments childrenDTO stays null and onCreateView returns the layout with
        // listeners but no content.
        if (getArguments() == null) {
            return;
        }
        childrenDTO = (ChildrenDTO) getArguments().getSerializable(KEY_CHILDREN);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = TuneinFragmentCategoryDetailBinding.inflate(getLayoutInflater(), container, false);
        handleTopBarAndNavViewHeight();
        mBinding.back.setOnClickListener(this);
        mBinding.play.setOnClickListener(this);
        mBinding.favor.setOnClickListener(this);
        mBinding.play.setOnTouchListener(this);
        mBinding.favor.setOnTouchListener(this);
        mBinding.viewLoading.setOnClickListener(this);
        mBinding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Resolved once, when the listener is created, from the current theme.
            final int color = ThemeManager.getInstance().getColor(requireContext(), R.attr.tunein_detail_header_color);

            @Override
            public void onScrollChange(@NonNull NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Example: content 2000 px tall in an 800 px viewport gives distance 1200; scrollY
                // 400 gives 400 / 1200 * 1.5 = 0.5, and scrollY 800 or more is capped at 1, so the
                // bar is fully opaque after two-thirds of the scrollable range.
                int scrollHeight = nestedScrollView.getChildAt(0).getMeasuredHeight();
                int scrollViewHeight = nestedScrollView.getMeasuredHeight();
                // True for any vertical movement; changes only in scrollX leave the bar as it is.
                if (scrollY > oldScrollY || scrollY < oldScrollY) {
                    float distance = scrollHeight - scrollViewHeight;
                    float ratio = Math.min(1, (float) scrollY / distance * 1.5f);
                    mBinding.layoutTopBar.setBackgroundColor(getAlphaColor(ratio, color));
                    mBinding.tvTopTitle.setAlpha(ratio);
                }
            }

            private int getAlphaColor(float ratio, int color) {
                // Clamps the ratio to 0..1 before scaling, e.g. 0.5 gives Math.round(127.5) = 128;
                // the theme color keeps its RGB and only its alpha is replaced.
                int alpha = Math.round(Math.max(0, Math.min(1, ratio)) * 255);
                int red = Color.red(color);
                int green = Color.green(color);
                int blue = Color.blue(color);
                return Color.argb(alpha, red, green, blue);
            }
        });

        // With no entry, title, images and description stay as the layout defines them and nothing
        // is fetched.
        if (childrenDTO == null) {
            return mBinding.getRoot();
        }
        mBinding.title.setText(childrenDTO.getTitle());
        mBinding.tvTopTitle.setText(childrenDTO.getTitle());
        // The follow text fills the subtitle, and the follow and play actions are kept for the
        // button handlers.
        ActionsDTO actions = childrenDTO.getActions();
        if (actions != null) {
            followDTO = actions.getFollow();
            if (followDTO != null) {
                String followText = followDTO.getFollowText();
                mBinding.subTitle.setText(followText);
                isFollowed = followDTO.isFollowing();
                setFollowedText(isFollowed);
            }
            playDTO = actions.getPlay();
        }
        String desc = childrenDTO.getDescription();
        if (TextUtils.isEmpty(desc)) {
            mBinding.info.setVisibility(View.VISIBLE);
            mBinding.info.setText("No description yet");
            mBinding.hasMore.setVisibility(View.VISIBLE);
            mBinding.describeLayout.setOnClickListener(this);
        } else {
            mBinding.info.setVisibility(View.VISIBLE);
            mBinding.info.setText(desc);
            mBinding.hasMore.setVisibility(View.VISIBLE);
            mBinding.describeLayout.setOnClickListener(this);
        }
        // The themed placeholder shows on the cover while loading and if loading fails; the same
        // image is loaded again blurred (radius 15, sampling 50) with a cross-fade for the
        // background.
        int placeholder = ThemeManager.getInstance().getResourceId(requireContext(), R.attr.tunein_placeholder_icon);
        GlideApp.with(this)
                .load(childrenDTO.getImage())
                .placeholder(placeholder)
                .error(placeholder)
                .into(mBinding.cover);
        GlideApp.with(this)
                .load(childrenDTO.getImage())
                .transform(new BlurTransformation(15, 50))
                .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                .into(mBinding.detailBg);

        String profileUrl = childrenDTO.getProfileUrl();
        mType = childrenDTO.getType();
        // Only entries with a profile URL load content; passing true allows one fallback fetch if
        // the answer has no items.
        if (!TextUtils.isEmpty(profileUrl)) {
            getTuneinBrowseContentData(profileUrl, true);
        }

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cancels the browse request so its callbacks stop changing views that are being
        // destroyed.
        if (mBrowseSubscriber != null) {
            mBrowseSubscriber.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each listener is tied to this fragment's lifecycle; show and hide results stored while
        // the fragment was stopped are cleared first so a stale loading toggle is not delivered,
        // while a pending stay-height offset still is.
        getChildFragmentManager().setFragmentResultListener(KEY_SET_STAY_HEIGHT_OFFSET, this, this);
        getChildFragmentManager().clearFragmentResult(KEY_SHOW_LOADING);
        getChildFragmentManager().setFragmentResultListener(KEY_SHOW_LOADING, this, this);
        getChildFragmentManager().clearFragmentResult(KEY_HIDE_LOADING);
        getChildFragmentManager().setFragmentResultListener(KEY_HIDE_LOADING, this, this);

        // Once playback starts the playing screen opens; a failure is ignored.
        mTuneinHelper.setOnPlayingListener(new TuneinHelper.OnPlayingListener() {
            @Override
            public void onPlaying() {
                mTuneinHelper.jumpMusicPlayingActivity(requireContext());
            }

            @Override
            public void onPlayFail() {

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Listeners go away while stopped, so results sent in that time are held by the fragment
        // manager until onStart handles them as above.
        getChildFragmentManager().clearFragmentResultListener(KEY_SET_STAY_HEIGHT_OFFSET);
        getChildFragmentManager().clearFragmentResultListener(KEY_SHOW_LOADING);
        getChildFragmentManager().clearFragmentResultListener(KEY_HIDE_LOADING);
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        if (KEY_SHOW_LOADING.equals(requestKey)) {
            if (mBinding.viewLoading.getVisibility() != View.VISIBLE) {
                mBinding.viewLoading.setVisibility(View.VISIBLE);
            }
        } else if (KEY_HIDE_LOADING.equals(requestKey)) {
            if (mBinding.viewLoading.getVisibility() != View.GONE) {
                // Hiding waits 300 ms; a show that arrives inside that window is overridden when
                // the pending hide runs.
                mBinding.viewLoading.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.viewLoading.setVisibility(View.GONE);
                    }
                }, 300);
            }
        } else if (KEY_SET_STAY_HEIGHT_OFFSET.equals(requestKey)) {
            // Passes the child's offset to the custom scroll view.
            mBinding.scrollView.setStayHeightOffset(result.getInt(KEY_STAY_HEIGHT_OFFSET));
        }
    }

    private void handleTopBarAndNavViewHeight() {
        int statusBarHeight = getStatusBarHeight();
        TuneinDetailNestedScrollView scrollView = mBinding.scrollView;
        View layoutTopBar = mBinding.layoutTopBar;
        // Top bar height = the sub bar's height in its layout params + status bar height, e.g. 56
        // + 24 = 80 px, and the scroll view gets the same value as its stay height; the sub bar
        // needs a fixed height, since WRAP_CONTENT and MATCH_PARENT are negative constants.
        int layoutHeight = mBinding.layoutSubTopBar.getLayoutParams().height;
        ViewGroup.LayoutParams params = layoutTopBar.getLayoutParams();
        params.height = layoutHeight + statusBarHeight;
        layoutTopBar.setLayoutParams(params);
        scrollView.setStayHeight(params.height);
    }

    private void setFollowedText(boolean isFollowed) {
        // The selected state drives the button's look, and the label switches between the two
        // strings.
        mBinding.favor.setSelected(isFollowed);
        if (isFollowed) {
            mBinding.favorText.setText(R.string.tunein_has_favored);
        } else {
            mBinding.favorText.setText(R.string.tunein_favor);
        }
        mBinding.favorCount.setTextColor(getResources().getColor(R.color.white_80));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            // In vertical mode the page is its own activity and is finished; otherwise this
            // fragment is popped from the back stack.
            if (TuneinUtils.isVertical()) {
                requireActivity().finish();
            } else {
                popBackStack();
            }
        } else if (id == R.id.play) {
            if (playDTO != null) {
                String guideId = playDTO.getGuideId();
                // Playing needs a play action that allows playback and a non-empty guide id;
                // otherwise the same toast appears as when playDTO is missing.
                if (!playDTO.isCanPlay() || TextUtils.isEmpty(guideId)) {
                    ToastUtil.showToast(requireContext(),getString(R.string.tunein_msg_not_support_play));
                } else {
                    mTuneinHelper.play(requireContext().getApplicationContext(), guideId);
                }
            } else {
                ToastUtil.showToast(requireContext(),getString(R.string.tunein_msg_not_support_play));
            }
        } else if (id == R.id.favor) {
            // The URL follows the current state, and isFollowed changes only in the request's
            // onNext, so a failed request leaves the button as it was.
            if (followDTO != null) {
                if (isFollowed) {
                    // 已关注
                    favorOrUnFavorTuneinChildren(followDTO.getUnFollowUrl(), false);
                } else {
                    // 未关注
                    favorOrUnFavorTuneinChildren(followDTO.getFollowUrl(), true);
                }
            }
        } else if (id == R.id.describeLayout) {
            // Passes the current entry and classification, which is still null if no response has
            // set it.
            if (TuneinUtils.isVertical()) {
                TuneinDescribleActivity.start(requireContext(), childrenDTO, classification);
            } else {
                switchFragment(TuneinDescritionFragment.newInstance(childrenDTO, classification));
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Dims play or favor to 0.6 while pressed and restores it on release or cancel; returning
        // false lets the click listener still receive the tap.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (view.getId() == R.id.play) {
                mBinding.play.setAlpha(0.6f);
            } else if (view.getId() == R.id.favor) {
                mBinding.favor.setAlpha(0.6f);
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if (view.getId() == R.id.play) {
                mBinding.play.setAlpha(1f);
            } else if (view.getId() == R.id.favor) {
                mBinding.favor.setAlpha(1f);
            }
        }
        return false;
    }

    private void setTuneinBrowseData(CategoryRootVo categoryRootVo, boolean isFristLoad) {
        List<ItemDTO> items = categoryRootVo.getItems();
        MetadataDTO metadata = categoryRootVo.getMetadata();
        // Classification is taken before the items are checked, so even a response without items
        // updates it.
        if (metadata != null) {
            PropertiesDTO properties = metadata.getProperties();
            if (properties != null) {
                classification = properties.getClassification();
            }
        }
        if (items != null && !items.isEmpty()) {
            // Only the first child of the first item refreshes the cover, background, actions and
            // description; the title views keep the argument's title.
            List<ChildrenDTO> children = items.get(0).getChildren();
            if (children != null && !children.isEmpty()) {
                childrenDTO = children.get(0);
                int placeholder = ThemeManager.getInstance().getResourceId(requireContext(), R.attr.tunein_placeholder_icon);
                GlideApp.with(this)
                        .load(childrenDTO.getImage())
                        .placeholder(placeholder)
                        .error(placeholder)
                        .into(mBinding.cover);
                GlideApp.with(this)
                        .load(childrenDTO.getImage())
                        .transform(new BlurTransformation(15, 50))
                        .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                        .into(mBinding.detailBg);
                ActionsDTO actions = childrenDTO.getActions();
                if (actions != null) {
                    followDTO = actions.getFollow();
                    if (followDTO != null) {
                        String followText = followDTO.getFollowText();
                        mBinding.subTitle.setText(followText);
                        isFollowed = followDTO.isFollowing();
                        setFollowedText(isFollowed);
                    }
                    playDTO = actions.getPlay();
                }
                String desc = childrenDTO.getDescription();
                if (TextUtils.isEmpty(desc)) {
                    mBinding.info.setVisibility(View.VISIBLE);
                    mBinding.info.setText("No description yet");
                    mBinding.hasMore.setVisibility(View.VISIBLE);
                    mBinding.describeLayout.setOnClickListener(this);
                } else {
                    mBinding.info.setVisibility(View.VISIBLE);
                    mBinding.info.setText(desc);
                    mBinding.hasMore.setVisibility(View.VISIBLE);
                    mBinding.describeLayout.setOnClickListener(this);
                }
            }
            if (!items.isEmpty()) {
                mBinding.tvNoData.setVisibility(View.GONE);
                mBinding.fragmentContainer.setVisibility(View.VISIBLE);
                itemDTOList.clear();
                // Items whose container type is "Card" are dropped, e.g. [Card, List, List] passes
                // two items; the child fragment is created even if none are left.
                for (ItemDTO dto : items) {
                    if (!dto.getContainerType().equals("Card")) {
                        itemDTOList.add(dto);
                    }
                }
                // replace swaps out any earlier child fragment, and commitAllowingStateLoss keeps
                // a response that arrives after state is saved from throwing.
                if (PROGRAM.equals(mType)) {
                    getChildFragmentManager().beginTransaction().replace(R.id.fragmentContainer, TuneinDetailListFragment.newInstance(new ItemDTOPack(itemDTOList))).commitAllowingStateLoss();
                } else {
                    getChildFragmentManager().beginTransaction().replace(R.id.fragmentContainer, TuneinDetailTabsFragment.newInstance(new ItemDTOPack(itemDTOList))).commitAllowingStateLoss();
                }
            } else {
                mBinding.tvNoData.setVisibility(View.VISIBLE);
                mBinding.fragmentContainer.setVisibility(View.GONE);
            }
        } else {
            // On the first load an answer without items is retried once through the item's pivots
            // URL; that call passes false, so a second empty answer shows "no data" instead of
            // fetching again.
            if (isFristLoad) {
                ItemDTO dto = categoryRootVo.getItem();
                if (dto != null) {
                    String pivotsContentUrl = dto.getPivotsContentUrl();
                    if (!TextUtils.isEmpty(pivotsContentUrl)) {
                        getTuneinBrowseContentData(pivotsContentUrl, false);
                    } else {
                        mBinding.tvNoData.setVisibility(View.VISIBLE);
                        mBinding.fragmentContainer.setVisibility(View.GONE);
                    }
                } else {
                    mBinding.tvNoData.setVisibility(View.VISIBLE);
                    mBinding.fragmentContainer.setVisibility(View.GONE);
                }
            } else {
                mBinding.tvNoData.setVisibility(View.VISIBLE);
                mBinding.fragmentContainer.setVisibility(View.GONE);
            }
        }
    }

    private void getTuneinBrowseContentData(String url, boolean isFristLoad) {
        // The subscriber is stored as it is created so it can be cancelled later; the progress bar
        // shows in onStart and hides on completion or error, and an error also shows "no data".
        TuneinApi.getInstance(requireContext().getApplicationContext()).getTuneinCategoryBrowseResult(mBrowseSubscriber = new Subscriber<CategoryRootVo>() {
            @Override
            public void onCompleted() {
                mBinding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                mBinding.progressBar.setVisibility(View.GONE);
                mBinding.tvNoData.setVisibility(View.VISIBLE);
                mBinding.fragmentContainer.setVisibility(View.GONE);
            }

            @Override
            public void onNext(CategoryRootVo categoryRootVo) {
                // A null result is ignored and leaves the current content in place.
                if (categoryRootVo != null) {
                    setTuneinBrowseData(categoryRootVo, isFristLoad);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                mBinding.progressBar.setVisibility(View.VISIBLE);
            }
        }, url);
    }

    private void favorOrUnFavorTuneinChildren(String url, boolean isFavor) {
        // The response string is not inspected; any onNext counts as success, sets isFollowed to
        // the requested state, shows a toast and updates the button, while an error only hides the
        // progress bar.
        TuneinApi.getInstance(requireContext().getApplicationContext()).favorOrUnfavorTuneinChildren(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                mBinding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                mBinding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {
                super.onStart();
                mBinding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(String s) {
                isFollowed = isFavor;
                ToastUtil.showToast(requireContext(),getString(R.string.tunein_favorites_updated));
                setFollowedText(isFollowed);
            }
        }, url);
    }

    private int getStatusBarHeight() {
        Window mWindow = requireActivity().getWindow();
        // Status bar height in pixels comes from TuneinUtils using the host activity's window, so
        // this fragment must be attached.
        return TuneinUtils.getStatusBarHeight(requireContext(), mWindow);
    }

}
