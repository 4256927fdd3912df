/*
 * Shows one browse category as a scrollable list and routes taps on its rows to further screens or
 * to playback. newInstance packs a ChildrenDTO into the arguments, onAttach reads it back, and
 * onCreateView wires the refresh layout, list and listeners before starting a request with the
 * category's browse URL. getTuneinBrowseData delivers each response to setTuneinBrowseData, which
 * drops "Card" containers and fills the adapter through mTuneinHelper.convert, or retries once
 * with the follows URL when a "/profiles/me" request comes back empty. Row taps go to
 * handleChildrenDTO, and "more" taps open the see-more screen. In vertical mode each target opens
 * as an activity; otherwise it is swapped in with switchFragment.
 */
package com.zalnorel.tunein.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.tunein.R;
import com.zalnorel.tunein.activity.TuneinCategoryActivity;
import com.zalnorel.tunein.activity.TuneinCategoryDetailActivity;
import com.zalnorel.tunein.activity.TuneinSearchActivity;
import com.zalnorel.tunein.activity.TuneinSeeMoreActivity;
import com.zalnorel.tunein.adapter.TuneinItemAdapter;
import com.zalnorel.tunein.base.TuneinBaseFragment;
import com.zalnorel.tunein.base.TuneinHelper;
import com.zalnorel.tunein.bean.TuneinItemVo;
import com.zalnorel.tunein.databinding.TuneinFragmentCategoryBinding;
import com.zalnorel.tunein.util.TuneinUtils;
import com.zalnorel.tuneinapi.TuneinApi;
import com.zalnorel.tuneinapi.bean.ChildrenDTO;
import com.zalnorel.tuneinapi.bean.FollowsDTO;
import com.zalnorel.tuneinapi.bean.ItemDTO;
import com.zalnorel.tuneinapi.bean.PivotsDTO;
import com.zalnorel.tuneinapi.bean.TuneinCustomStream;
import com.zalnorel.tuneinapi.bean.vo.CategoryRootVo;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class TuneinCategoryFragment extends TuneinBaseFragment {

    /**
     * Argument key under which newInstance stores the category and onAttach reads it back.
     */
    public static final String KEY_CHILDREN = "children";

    private TuneinFragmentCategoryBinding mBinding;
    /**
     * The category being shown; it stays null when no arguments were set, and onCreateView then
     * shows only the no-result view.
     */
    private ChildrenDTO childrenDTO;
    /**
     * Converts ItemDTO sections into list rows and starts playback; its playing listener is
     * attached in onCreateView.
     */
    private final TuneinHelper mTuneinHelper = new TuneinHelper();

    private TuneinItemAdapter<TuneinItemVo> mTuneinItemAdapter;

    /**
     * Subscriber of the most recent browse request, kept so onDestroyView can unsubscribe it.
     */
    private Subscriber<CategoryRootVo> mBrowseSubscriber;
    /**
     * Lets setTuneinBrowseData fall back to the follows URL at most once per screen.
     */
    private boolean mProfileFallbackTried;

    /**
     * Keeps the DTO in the arguments Bundle rather than a field, so the framework can restore it
     * when it re-creates the fragment.
     */
    public static Fragment newInstance(ChildrenDTO childrenDTO) {
        Fragment fragment = new TuneinCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_CHILDREN, childrenDTO);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Without arguments, childrenDTO stays null and the view shows the no-result state.
        if (getArguments() == null) return;
        childrenDTO = (ChildrenDTO) getArguments().getSerializable(KEY_CHILDREN);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the framework attaches the returned root itself.
        mBinding = TuneinFragmentCategoryBinding.inflate(getLayoutInflater());

        ClassicsHeader header = new ClassicsHeader(requireContext());
        header.setEnableLastTime(false);
        mBinding.refreshLayout.setRefreshHeader(header);
        ClassicsFooter footer = new ClassicsFooter(requireContext());
        footer.setFinishDuration(0);
        mBinding.refreshLayout.setRefreshFooter(footer.setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14));
        mBinding.refreshLayout.setEnableAutoLoadMore(true);

        mBinding.titleLayout.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In vertical mode this screen sits in its own activity, so back finishes it;
                // otherwise it is a fragment on the back stack and is popped.
                if (TuneinUtils.isVertical()) {
                    requireActivity().finish();
                } else {
                    popBackStack();
                }
            }
        });

        // Once playback actually starts, the now-playing screen is opened.
        mTuneinHelper.setOnPlayingListener(new TuneinHelper.OnPlayingListener() {

            @Override
            public void onPlaying() {
                mTuneinHelper.jumpMusicPlayingActivity(requireContext());
            }

            @Override
            public void onPlayFail() {

            }
        });

        mTuneinItemAdapter = new TuneinItemAdapter<>();
        mTuneinItemAdapter.setOnItemClickListener(new TuneinItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object bean) {
                // Only ChildrenDTO rows lead anywhere; taps on rows bound to other types are
                // ignored.
                if (!(bean instanceof ChildrenDTO)) return;
                ChildrenDTO childrenDTO = (ChildrenDTO) bean;
                handleChildrenDTO(requireContext(), childrenDTO);
            }
        });
        mTuneinItemAdapter.setOnMoreClickListener(new TuneinItemAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(View view, Object bean) {
                // The whole ItemDTO section is passed on, so the see-more screen can list every
                // child of that section.
                if (!(bean instanceof ItemDTO)) return;
                if (TuneinUtils.isVertical()) {
                    TuneinSeeMoreActivity.start(requireContext(), (ItemDTO) bean);
                } else {
                    switchFragment(TuneinSeeMoreFragment.newInstance((ItemDTO) bean));
                }
            }
        });

        mBinding.list.setLayoutManager(new LinearLayoutManager(requireContext(),RecyclerView.VERTICAL,false));
        mBinding.list.setAdapter(mTuneinItemAdapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(), RecyclerView.VERTICAL);
        dividerItemDecoration.setDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.tunein_divider_vertical,null));
        mBinding.list.addItemDecoration(dividerItemDecoration);

        // With no category there is no title or URL to use, so no request is made.
        if (childrenDTO == null) {
            mBinding.noResult.setVisibility(View.VISIBLE);
            return mBinding.getRoot();
        }

        String title = childrenDTO.getTitle();
        // Falls back to the accessibility title when the display title is null or empty.
        if (TextUtils.isEmpty(title)) {
            title = childrenDTO.getAccessibilityTitle();
        }
        mBinding.titleLayout.title.setText(title);

        String browseUrl = childrenDTO.getBrowseUrl();
        if (!TextUtils.isEmpty(browseUrl)) {
            // Cleared before the first request so an empty "/profiles/me" response can still
            // trigger one fallback.
            mProfileFallbackTried = false;
            getTuneinBrowseData(browseUrl);
        } else {
            mBinding.noResult.setVisibility(View.VISIBLE);
        }

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBrowseSubscriber != null) {
            mBrowseSubscriber.unsubscribe();
            mBrowseSubscriber = null;
        }
    }

    /**
     * url is the address that produced this response, and it is needed to detect the profile case.
     * Sections whose container type is "Card" are skipped. For sections [List, Card, Gallery] the
     * adapter gets List and Gallery; if every section is a Card, the list is hidden and no-result
     * is shown. If the response has no sections at all, it is a first attempt and the URL contains
     * "/profiles/me", the follows URL from the item's pivots is requested instead. Every other
     * empty case shows no-result.
     */
    private void setTuneinBrowseData(String url, CategoryRootVo categoryRootVo) {
        List<ItemDTO> items = categoryRootVo.getItems();
        if (items != null && !items.isEmpty()) {

            List<ItemDTO> resultItemsPre = new ArrayList<>();
            for (ItemDTO itemDTO : items) {
                if ("Card".equals(itemDTO.getContainerType())) {
                    continue;
                }
                resultItemsPre.add(itemDTO);
            }
            if (!resultItemsPre.isEmpty()) {
                mBinding.refreshLayout.setVisibility(View.VISIBLE);
                mBinding.noResult.setVisibility(View.GONE);
                // setList replaces the adapter's rows with the converted sections.
                mTuneinItemAdapter.setList(mTuneinHelper.convert(resultItemsPre));
            } else {
                mBinding.refreshLayout.setVisibility(View.GONE);
                mBinding.noResult.setVisibility(View.VISIBLE);
            }
        } else {
            if (url.contains("/profiles/me") && !mProfileFallbackTried) {
                PivotsDTO pivots = categoryRootVo.getItem().getPivots();
                if (pivots != null) {
                    FollowsDTO follows = pivots.getFollows();
                    if (follows != null) {
                        String followsUrl = follows.getUrl();
                        // Set before the second request, so an empty follows response also ends in
                        // no-result instead of looping.
                        mProfileFallbackTried = true;
                        getTuneinBrowseData(followsUrl);
                    } else {
                        mBinding.noResult.setVisibility(View.VISIBLE);
                    }
                } else {
                    mBinding.noResult.setVisibility(View.VISIBLE);
                }
            } else {
                mBinding.noResult.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each call builds a new subscriber that captures url for setTuneinBrowseData. The progress
     * bar is shown in onStart and hidden on completion or error; an error also shows no-result. A
     * null response is ignored, leaving the previous list state unchanged.
     */
    private void getTuneinBrowseData(String url) {
        Subscriber<CategoryRootVo> subscriber = new Subscriber<CategoryRootVo>() {

            @Override
            public void onCompleted() {
                mBinding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable throwable) {
                mBinding.progressBar.setVisibility(View.GONE);
                mBinding.noResult.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(CategoryRootVo categoryRootVo) {
                if (categoryRootVo != null) {
                    setTuneinBrowseData(url, categoryRootVo);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                mBinding.progressBar.setVisibility(View.VISIBLE);
            }
        };
        mBrowseSubscriber = subscriber;
        // The application context is passed, so the API singleton does not hold on to this
        // fragment's activity.
        TuneinApi.getInstance(requireContext().getApplicationContext()).getTuneinCategoryBrowseResult(subscriber, url);
    }

    /**
     * Checks run in a fixed order, and the first match wins: a "Prompt" type does nothing; a
     * "Link" layout or a non-empty browse URL opens a nested category; a "Url" type plays its
     * stream URL or shows a toast; a profile URL opens the detail screen; a play guide id starts
     * playback; a subtitle starts a search; anything else shows a toast. For example, a child with
     * no browse URL, no profile URL and a non-empty play guide id is played directly.
     */
    private void handleChildrenDTO(Context context, ChildrenDTO childrenDTO) {
        String presentationLayout = childrenDTO.getPresentationLayout();
        String browseUrl = childrenDTO.getBrowseUrl();
        String type = childrenDTO.getType();

        if ("Prompt".equals(type)) {
            return;
        }

        // A "Link" opens a nested category even when its browse URL is empty, and that screen then
        // shows no-result.
        if ("Link".equals(presentationLayout)) {
            if (TuneinUtils.isVertical()) {
                TuneinCategoryActivity.start(context, childrenDTO);
            } else {
                switchFragment(TuneinCategoryFragment.newInstance(childrenDTO));
            }
            return;
        }

        // 归类列表
        if (!TextUtils.isEmpty(browseUrl)) {
            if (TuneinUtils.isVertical()) {
                TuneinCategoryActivity.start(context, childrenDTO);
            } else {
                switchFragment(TuneinCategoryFragment.newInstance(childrenDTO));
            }
        } else { // 播放
            if ("Url".equals(type)) {
                String streamUrl = childrenDTO.getStreamUrl();
                if (!TextUtils.isEmpty(streamUrl)) {
                    // Title and image are copied along with the URL, so the player has something
                    // to display for a stream that has no guide entry.
                    TuneinCustomStream tuneinCustomStream = new TuneinCustomStream();
                    tuneinCustomStream.setTitle(childrenDTO.getTitle());
                    tuneinCustomStream.setImage(childrenDTO.getImage());
                    tuneinCustomStream.setUrl(streamUrl);
                    mTuneinHelper.playCustomUrl(requireContext().getApplicationContext(), tuneinCustomStream);
                } else {
                    ToastUtil.showToast(context, context.getString(R.string.tunein_msg_not_support_play));
                }
            } else {
                // Only reached when the type is not "Url" and there is no browse URL.
                String profileUrl = childrenDTO.getProfileUrl();
                String playGuideId = childrenDTO.getPlayGuideId();

                if (!TextUtils.isEmpty(profileUrl)) {
                    if (TuneinUtils.isVertical()) {
                        TuneinCategoryDetailActivity.start(context, childrenDTO);
                    } else {
                        switchFragment(TuneinCategoryDetailFragment.newInstance(childrenDTO));
                    }
                } else {

                    if (!TextUtils.isEmpty(playGuideId)) {
                        Log.i("dev","playGuideId："+playGuideId);
                        mTuneinHelper.play(requireContext().getApplicationContext(), playGuideId);
                    } else {
                        // The subtitle is used as a search query when nothing playable or
                        // browsable is available.
                        String subtitle = childrenDTO.getSubtitle();
                        // 直接搜某个标题
                        if (TextUtils.isEmpty(subtitle)) {
                            ToastUtil.showToast(context, context.getString(R.string.tunein_msg_not_support_play));
                        } else {
                            if (TuneinUtils.isVertical()) {
                                TuneinSearchActivity.startActivity(context, subtitle);
                            } else {
                                switchFragment(TuneinSearchFragment.newInstance(subtitle));
                            }
                        }
                    }
                }
            }
        }
    }
}
