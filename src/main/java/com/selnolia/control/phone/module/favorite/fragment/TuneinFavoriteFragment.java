/*
 * Shows the user's followed Tunein items as a pull-to-refresh list. Loading is one chain of calls.
 * getTokenInfo asks the device for stored login data and saves the coordinates and tokens into
 * TuneinConfig. getTuneinAccountInfo then reads the profile, getFollowsDTO picks out its follows
 * link, getTuneinFollowsInfo browses that link, and setTuneinBrowseData filters, converts and
 * shows the rows. Each failure along the chain ends in refreshViewVisibility, which shows the
 * no-result view when nothing can be listed. Taps go through handleChildrenDTO, which opens an
 * activity in vertical mode, stacks a fragment through switchFragment otherwise, or starts
 * playback.
 */
package com.selnolia.control.phone.module.favorite.fragment;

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
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.tunein.activity.TuneinCategoryActivity;
import com.zalnorel.tunein.activity.TuneinCategoryDetailActivity;
import com.zalnorel.tunein.activity.TuneinSearchActivity;
import com.zalnorel.tunein.activity.TuneinSeeMoreActivity;
import com.zalnorel.tunein.adapter.TuneinItemAdapter;
import com.zalnorel.tunein.base.TuneinHelper;
import com.zalnorel.tunein.base.TuneinParentFragment;
import com.zalnorel.tunein.bean.HorizontalListItemVo;
import com.zalnorel.tunein.bean.SquareItemVo;
import com.zalnorel.tunein.bean.TuneinItemVo;
import com.zalnorel.tunein.bean.TuneinLoginResult;
import com.zalnorel.tunein.fragment.TuneinCategoryDetailFragment;
import com.zalnorel.tunein.fragment.TuneinCategoryFragment;
import com.zalnorel.tunein.fragment.TuneinSearchFragment;
import com.zalnorel.tunein.fragment.TuneinSeeMoreFragment;
import com.zalnorel.tunein.util.TuneinUtils;
import com.zalnorel.tuneinapi.TuneinApi;
import com.zalnorel.tuneinapi.bean.ChildrenDTO;
import com.zalnorel.tuneinapi.bean.FollowsDTO;
import com.zalnorel.tuneinapi.bean.ItemDTO;
import com.zalnorel.tuneinapi.bean.PivotsDTO;
import com.zalnorel.tuneinapi.bean.TuneinCustomStream;
import com.zalnorel.tuneinapi.bean.vo.CategoryRootVo;
import com.zalnorel.tuneinapi.bean.vo.ProfileVo;
import com.zalnorel.tuneinapi.config.TuneinConfig;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.databinding.FragmentFavoriteChildBinding;
import com.selnolia.control.phone.module.favorite.adapter.tunein.TuneinFavoriteAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

import rx.Subscriber;

/**
 * Tunein收藏
 */
public class TuneinFavoriteFragment extends BaseFragment {

    private static final String TAG = "TuneinFavoriteFragment";
    private static final String ARG_LAYOUT_ID = "layoutId";

    private FragmentFavoriteChildBinding mBinding;
    /**
     * Shared helper for playback, for converting items to row models, and for finding which rows a
     * music state change affects.
     */
    private final TuneinHelper mTuneinHelper = new TuneinHelper();

    private TuneinFavoriteAdapter<TuneinItemVo> mAdapter;
    /**
     * The one backing list handed to each new adapter. It is cleared and refilled on every load
     * rather than replaced, so onStateChanged always scans the rows currently shown.
     */
    private final List<TuneinItemVo> mTuneinItemVoList = new ArrayList<>();

    /**
     * Application context taken in onCreate. Config writes, API calls and playback use it, so
     * these do not hold on to the activity.
     */
    private Context mAppContext;

    /**
     * Manager passed to newInstance. It is null after onDestroy or after the system recreates the
     * fragment, and switchFragment then falls back to the parent manager.
     */
    private FragmentManager mFragmentManager;
    private int mLayoutId;

    /**
     * Both values are set as plain fields; the layout id is also kept in the arguments, so it
     * survives recreation. mLayoutId is the container that switchFragment() adds pages into.
     */
    public static TuneinFavoriteFragment newInstance(int layoutId, FragmentManager fragmentManager) {
        TuneinFavoriteFragment fragment = new TuneinFavoriteFragment();
        fragment.mLayoutId = layoutId;
        fragment.mFragmentManager = fragmentManager;
        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT_ID, layoutId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAppContext = requireActivity().getApplicationContext();
        // Once playback starts, the playing screen opens only if the fragment still has a context;
        // a failed play does nothing here.
        mTuneinHelper.setOnPlayingListener(new TuneinHelper.OnPlayingListener() {
            @Override
            public void onPlaying() {
                Context context = getContext();
                if (context != null) {
                    mTuneinHelper.jumpMusicPlayingActivity(context);
                }
            }

            @Override
            public void onPlayFail() {
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept after onDestroyView. When the view is created again, for example on
        // returning from the back stack, the same root and list come back, and initView with its
        // first network load runs only for the first inflation.
        if (mBinding == null) {
            mBinding = FragmentFavoriteChildBinding.inflate(inflater, container, false);
            DividerItemDecoration itemDecoration = new DividerItemDecoration(requireContext(), RecyclerView.VERTICAL);
            itemDecoration.setDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.tunein_divider_vertical, null));
            mBinding.contentlist.addItemDecoration(itemDecoration);

            // All animator durations are zero, so the payload updates from onStateChanged repaint
            // rows with no change animation.
            RecyclerView.ItemAnimator itemAnimator = mBinding.contentlist.getItemAnimator();
            if (itemAnimator != null) {
                itemAnimator.setChangeDuration(0);
                itemAnimator.setMoveDuration(0);
                itemAnimator.setAddDuration(0);
                itemAnimator.setRemoveDuration(0);
            }
            initView();
        }
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment is registered with MusicManager only between onResume and onPause; the
        // detach in onDestroyView repeats the one from onPause.
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the manager passed in, so later switchFragment calls use
        // getParentFragmentManager().
        mFragmentManager = null;
    }

    /**
     * The state is stored in MusicManager first, so it is recorded even when isNotChange returns
     * early. getListUpdatePosition then gives the row indexes and one shared payload, and each
     * index gets a partial notifyItemChanged instead of a full rebind.
     */
    @MusicView
    public void onStateChanged(MusicState musicState) {
        MusicManager.getInstance().setMusicState(musicState);

        if (mTuneinHelper.isNotChange(musicState)) {
            return;
        }

        TuneinHelper.ListUpdatePosition listUpdatePosition = mTuneinHelper.getListUpdatePosition(mTuneinItemVoList);
        List<Integer> list = listUpdatePosition.getList();
        Bundle payload = listUpdatePosition.getPayload();
        for (int integer : list) {
            mAdapter.notifyItemChanged(integer, payload);
        }
    }

    @Override
    public void switchFragment(Fragment fragment) {
        Fragment newFragment = TuneinParentFragment.wrapFragment(fragment);
        // The page is added on top of this fragment, not swapped in. It goes on the back stack, so
        // Back returns to the favorites list. Once the system has recreated this page, the
        // manager holding it is used.
        FragmentManager fragmentManager = mFragmentManager != null ? mFragmentManager : getParentFragmentManager();
        // The field wins when it is non-zero. After recreation it is 0, so the id comes from the
        // arguments. For example, if mLayoutId is 0 and the arguments hold a container id, that id
        // is used; with no arguments, 0 stays.
        int layoutId = mLayoutId != 0 || getArguments() == null ? mLayoutId : getArguments().getInt(ARG_LAYOUT_ID);
        fragmentManager.beginTransaction()
                .add(layoutId, newFragment)
                .addToBackStack(null)
                .commit();
    }

    private void initView() {
        // The header hides the last-refresh time. Load more is disabled, so the footer and the
        // empty onLoadMore listener never come into play.
        ClassicsHeader mClassicsHeader = new ClassicsHeader(requireContext());
        mClassicsHeader.setEnableLastTime(false);
        mBinding.refreshLayout.setRefreshHeader(mClassicsHeader);
        mBinding.refreshLayout.setEnableLoadMore(false);
        ClassicsFooter mClassicsFooter = new ClassicsFooter(requireContext());
        mClassicsFooter
                .setSpinnerStyle(SpinnerStyle.Scale)
                .setTextSizeTitle(14f);
        mBinding.refreshLayout.setRefreshFooter(mClassicsFooter);
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // finishRefresh runs right after the request starts, so the pull spinner closes at
                // once and the progress bar shows the wait instead.
                reloadData();
                refreshlayout.finishRefresh();
            }
        });
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
            }
        });

        reloadData();
    }

    private void reloadData() {
        getTokenInfo();
    }

    private void getTokenInfo() {
        mBinding.progressBar.setVisibility(View.VISIBLE);
        // Asks the device for the music service login info tagged "tuneInradio"; getDevice()
        // supplies the host.
        OkGo.get(Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/getMusicServicePlatformLoginInfo?tag=%s", "tuneInradio")))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Progress is hidden before parsing, so it goes away on any outcome;
                            // the catch block hides it again in case the exception came later.
                            mBinding.progressBar.setVisibility(View.GONE);
                            JSONObject jsonObject = new JSONObject(s);
                            int status = jsonObject.getInt("status");
                            // A non-200 status goes straight to refreshViewVisibility. If Gson
                            // yields null, the chain stops here and visibility is left unchanged.
                            if (status == 200) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                Gson gson = new Gson();
                                TuneinLoginResult tuneinLoginResult = gson.fromJson(data.toString(), TuneinLoginResult.class);
                                if (tuneinLoginResult != null) {
                                    String latitude = tuneinLoginResult.getLatitude();
                                    String longitude = tuneinLoginResult.getLongitude();
                                    // Each default is applied on its own. A result with a latitude
                                    // but a blank longitude keeps its latitude and gets only the
                                    // default longitude.
                                    if (TextUtils.isEmpty(longitude)) {
                                        longitude = "-77.0"; // 默认经度
                                    }

                                    if (TextUtils.isEmpty(latitude)) {
                                        latitude = "38.8833"; // 默认纬度
                                    }

                                    // Coordinates and tokens are saved before initTuneinToken and
                                    // before the account call that follows.
                                    TuneinConfig.setTuneinLongitude(mAppContext, longitude);
                                    TuneinConfig.setTuneinLatitude(mAppContext, latitude);
                                    TuneinConfig.setTuneinAccessToken(mAppContext, tuneinLoginResult.getAccessToken());
                                    TuneinConfig.setTuneinRefreshToken(mAppContext, tuneinLoginResult.getRefreshToken());
                                    TuneinApi.getInstance(mAppContext).initTuneinToken();

                                    getTuneinAccountInfo();
                                }
                            } else {
                                refreshViewVisibility();
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "onSuccess: ", e);
                            mBinding.progressBar.setVisibility(View.GONE);
                            refreshViewVisibility();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e(TAG, "onError: ", e);
                        mBinding.progressBar.setVisibility(View.GONE);
                        refreshViewVisibility();
                    }
                });
    }

    private void getTuneinAccountInfo() {
        // onStart shows progress, onNext carries the work on, and onCompleted only hides progress.
        TuneinApi.getInstance(mAppContext).getTuneinAccountInfo(new Subscriber<ProfileVo>() {
            @Override
            public void onCompleted() {
                mBinding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable throwable) {
                mBinding.progressBar.setVisibility(View.GONE);
                refreshViewVisibility();
            }

            @Override
            public void onStart() {
                super.onStart();
                mBinding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(ProfileVo profileVo) {
                // A null profile or a missing follows link ends the chain with the empty-state
                // check.
                if (profileVo == null) {
                    refreshViewVisibility();
                    return;
                }

                FollowsDTO followsDTO = getFollowsDTO(profileVo);
                if (followsDTO == null) {
                    refreshViewVisibility();
                    return;
                }

                getTuneinFollowsInfo(followsDTO);
            }
        });
    }

    /**
     * Returns null when the profile has no item or no pivots; otherwise it returns whatever the
     * pivots report as follows.
     */
    private FollowsDTO getFollowsDTO(ProfileVo profileVo) {
        ItemDTO item = profileVo.getItem();
        if (item == null) {
            return null;
        }

        PivotsDTO pivots = item.getPivots();
        if (pivots != null) {
            return pivots.getFollows();
        }
        return null;
    }

    private void getTuneinFollowsInfo(FollowsDTO followsDTO) {
        // The follows URL is passed as the second argument and browsed like any category.
        TuneinApi.getInstance(mAppContext).getTuneinCategoryBrowseResult(new Subscriber<CategoryRootVo>() {
            @Override
            public void onCompleted() {
                mBinding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable throwable) {
                mBinding.progressBar.setVisibility(View.GONE);
                refreshViewVisibility();
            }

            @Override
            public void onNext(CategoryRootVo categoryRootVo) {
                if (categoryRootVo == null) {
                    Log.w(TAG, "getTuneinFollowsInfo: categoryRootVo == null");
                    refreshViewVisibility();
                    return;
                }

                setTuneinBrowseData(categoryRootVo);
            }
        }, followsDTO.getUrl());
    }

    private void setTuneinBrowseData(CategoryRootVo categoryRootVo) {
        List<ItemDTO> items = categoryRootVo.getItems();
        // On a null or empty result no adapter is built in this call. If an earlier load left an
        // adapter behind, its item count decides what is shown.
        if (items == null || items.isEmpty()) {
            refreshViewVisibility();
            return;
        }

        List<ItemDTO> itemDTOList = new ArrayList<>(); // 过滤一遍
        for (ItemDTO itemDTO : items) {
            String containerType = itemDTO.getContainerType();
            // For example, five items with one "Card" container and one item containing a prompt
            // leave three items to convert.
            if ("Card".equals(containerType)) {
                continue;
            }

            if (itemDTO.isContainPrompt()) {
                continue;
            }

            itemDTOList.add(itemDTO);
        }

        // A new adapter is built on every load over the shared list, and both click listeners are
        // attached to it.
        mAdapter = new TuneinFavoriteAdapter<>(mTuneinItemVoList);
        mAdapter.setOnMoreClickListener(new TuneinItemAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(View v, Object bean) {
                // More clicks carry an ItemDTO and item clicks carry a ChildrenDTO; any other bean
                // type is ignored.
                if (!(bean instanceof ItemDTO)) {
                    return;
                }

                // In vertical mode the see-more page opens as an activity; otherwise it is stacked
                // into this fragment's container.
                if (TuneinUtils.isVertical()) {
                    TuneinSeeMoreActivity.start(requireContext(), (ItemDTO) bean);
                } else {
                    switchFragment(TuneinSeeMoreFragment.newInstance((ItemDTO) bean));
                }
            }
        });
        mAdapter.setOnItemClickListener(new TuneinItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, Object bean) {
                if (!(bean instanceof ChildrenDTO)) {
                    return;
                }
                handleChildrenDTO(requireContext(), (ChildrenDTO) bean);
            }
        });
        List<TuneinItemVo> voList = mTuneinHelper.convert(itemDTOList);
        // In vertical mode each horizontal row is capped at 10 squares. A row with 14 squares
        // keeps indexes 0 to 9. The list set back is a subList view over the original.
        if (TuneinUtils.isVertical()) {
            for (TuneinItemVo itemVo : voList) {
                if (itemVo instanceof HorizontalListItemVo) {
                    HorizontalListItemVo horizontalListItemVo = itemVo.castHorizontalListItemVo();
                    List<SquareItemVo> squareItemVoList = horizontalListItemVo.getSquareItemVoList();
                    if (squareItemVoList.size() > 10) {
                        horizontalListItemVo.setSquareItemVoList(squareItemVoList.subList(0, 10));
                    }
                }
            }
        }

        // The list is refilled in place before the adapter is attached, so the adapter and
        // onStateChanged see the same items.
        mTuneinItemVoList.clear();
        mTuneinItemVoList.addAll(voList);

        // The layout manager and adapter are set again on each load, replacing those from any
        // earlier load.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getLifecycleActivity(), LinearLayoutManager.VERTICAL, false);
        mBinding.contentlist.setLayoutManager(layoutManager);

        mBinding.contentlist.setAdapter(mAdapter);
        // Visibility is checked in the setList callback, so the item count already reflects the
        // new list.
        mAdapter.setList(mTuneinItemVoList, new Runnable() {
            @Override
            public void run() {
                refreshViewVisibility();
            }
        });
    }

    private void refreshViewVisibility() {
        // With no adapter yet, when the first load failed, the no-result view is shown.
        if (mAdapter == null) {
            mBinding.refreshLayout.setVisibility(View.GONE);
            mBinding.noResult.setVisibility(View.VISIBLE);
            return;
        }

        // For example, 0 items hides the refresh layout and shows no-result; 3 items do the
        // opposite.
        boolean listIsEmpty = mAdapter.getItemCount() == 0;
        mBinding.refreshLayout.setVisibility(listIsEmpty ? View.GONE : View.VISIBLE);
        mBinding.noResult.setVisibility(listIsEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * Checks run in a fixed order, and the first match wins. "Prompt" items are ignored. A "Link"
     * layout or a non-empty browse URL opens a category. "Url" items play their stream. Then a
     * profile URL opens details, a guide id plays, and a subtitle runs a search; failing all of
     * these, a toast says the item cannot be played.
     */
    private void handleChildrenDTO(Context context, ChildrenDTO childrenDTO) {
        String presentationLayout = childrenDTO.getPresentationLayout();
        String browseUrl = childrenDTO.getBrowseUrl();
        // A "Prompt" item does nothing, even if it carries URLs.
        if ("Prompt".equals(childrenDTO.getType())) {
            return;
        }

        // A "Link" layout opens the category even when the browse URL is empty.
        if ("Link".equals(presentationLayout)) {
            if (TuneinUtils.isVertical()) {
                TuneinCategoryActivity.start(context, childrenDTO);
            } else {
                switchFragment(TuneinCategoryFragment.newInstance(childrenDTO));
            }
        } else if (!TextUtils.isEmpty(browseUrl)) {
            if (TuneinUtils.isVertical()) {
                TuneinCategoryActivity.start(context, childrenDTO);
            } else {
                switchFragment(TuneinCategoryFragment.newInstance(childrenDTO));
            }
        } else if ("Url".equals(childrenDTO.getType())) {
            // The custom stream carries the item's title and image, with the stream URL as its
            // source; a blank stream URL shows the not-supported toast.
            String streamUrl = childrenDTO.getStreamUrl();
            if (!TextUtils.isEmpty(streamUrl)) {
                TuneinCustomStream stream = new TuneinCustomStream();
                stream.setTitle(childrenDTO.getTitle());
                stream.setImage(childrenDTO.getImage());
                stream.setUrl(streamUrl);
                mTuneinHelper.playCustomUrl(mAppContext, stream);
            } else {
                ToastUtil.showToast(context, context.getString(R.string.tunein_msg_not_support_play));
            }
        } else {
            String profileUrl = childrenDTO.getProfileUrl();
            String playGuideId = childrenDTO.getPlayGuideId();
            // A profile URL takes precedence over a guide id, so an item with both opens its
            // detail page rather than playing.
            if (!TextUtils.isEmpty(profileUrl)) {
                if (TuneinUtils.isVertical()) {
                    TuneinCategoryDetailActivity.start(context, childrenDTO);
                } else {
                    switchFragment(TuneinCategoryDetailFragment.newInstance(childrenDTO));
                }
            } else if (!TextUtils.isEmpty(playGuideId)) {
                Log.i("dbg", "playGuideId：" + playGuideId);
                mTuneinHelper.play(mAppContext, playGuideId);
            } else {
                // The subtitle becomes the search query when nothing else in the item can be
                // opened or played.
                String subtitle = childrenDTO.getSubtitle();
                if (!TextUtils.isEmpty(subtitle)) {
                    if (TuneinUtils.isVertical()) {
                        TuneinSearchActivity.startActivity(context, subtitle);
                    } else {
                        switchFragment(TuneinSearchFragment.newInstance(subtitle));
                    }
                } else {
                    ToastUtil.showToast(context, context.getString(R.string.tunein_msg_not_support_play));
                }
            }
        }
    }

}
