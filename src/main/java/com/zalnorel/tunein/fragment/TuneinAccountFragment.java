/*
 * Shows the signed-in account's profile (cover image, name, subtitle, email) with a list of
 * followed items below it, and offers logout. onCreateView wires up pull-to-refresh, the list
 * adapter, its divider and the click handlers, then requests the account profile. When the profile
 * arrives, its onNext fills the header and stores the follows pivot, and only then starts a second
 * request on the follows URL; that result is filtered and pushed into the adapter. Both request
 * subscribers are kept in fields so onDestroyView can unsubscribe them.
 */
package com.zalnorel.tunein.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.blankj.utilcode.util.ClickUtils;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.tunein.R;
import com.zalnorel.tunein.activity.TuneinSeeMoreActivity;
import com.zalnorel.tunein.activity.TuneinWebLoginActivity;
import com.zalnorel.tunein.adapter.TuneinItemAdapter;
import com.zalnorel.tunein.base.TuneinBaseFragment;
import com.zalnorel.tunein.bean.SimpleItemVo;
import com.zalnorel.tunein.bean.TuneinItemVo;
import com.zalnorel.tunein.databinding.TuneinFragmentAccountBinding;
import com.zalnorel.tunein.dialog.TuneinConfirmDialog;
import com.zalnorel.tunein.util.TuneinUtils;
import com.zalnorel.tuneinapi.TuneinApi;
import com.zalnorel.tuneinapi.bean.FollowsDTO;
import com.zalnorel.tuneinapi.bean.ItemDTO;
import com.zalnorel.tuneinapi.bean.PivotsDTO;
import com.zalnorel.tuneinapi.bean.PropertiesDTO;
import com.zalnorel.tuneinapi.bean.UserInfoDTO;
import com.zalnorel.tuneinapi.bean.vo.CategoryRootVo;
import com.zalnorel.tuneinapi.bean.vo.ProfileVo;
import com.zalnorel.tuneinapi.config.TuneinConfig;
import com.zalnorel.tuneinapi.manager.TuneinActivityManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.Subscriber;

public class TuneinAccountFragment extends TuneinBaseFragment {

    private static final String TAG = "TuneinAccountFragment";
    /**
     * Container type value whose items are left out of the follows list.
     */
    public static final String CARD = "Card";

    private TuneinFragmentAccountBinding mBinding;
    private ClickUtils.OnDebouncingClickListener mClickListener;
    private TuneinItemAdapter<TuneinItemVo> mTuneinItemAdapter;
    /**
     * Set by setTuneinAccountInfoData and read by getTuneinFollowsInfo. It is never cleared, so a
     * later profile without pivots leaves the earlier follows pivot in place.
     */
    private FollowsDTO mFollows;
    /**
     * Each request replaces these fields, so onDestroyView unsubscribes only the most recent
     * subscriber of each kind.
     */
    private Subscriber<ProfileVo> mAccountSubscriber;
    private Subscriber<CategoryRootVo> mFollowsSubscriber;

    public static Fragment newInstance() {
        return new TuneinAccountFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the fragment's own inflater and no container, so the binding's root is not
        // attached here; it is returned below instead.
        mBinding = TuneinFragmentAccountBinding.inflate(getLayoutInflater());

        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(requireContext()));
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh runs right after the request is started, so the refresh header
                // closes before data arrives. The progress bar shows the request's progress
                // instead.
                getTuneinAccountInfo();
                refreshLayout.finishRefresh();
            }
        });

        mTuneinItemAdapter = new TuneinItemAdapter<>();
        mTuneinItemAdapter.setOnItemClickListener(new TuneinItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                onListItemClick(data);
            }
        });
        mBinding.recyclerView.setAdapter(mTuneinItemAdapter);

        DividerItemDecoration decoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.tunein_divider_vertical_account, null);
        // If the divider drawable can't be loaded, DividerItemDecoration keeps its default
        // divider.
        if (drawable != null){
            decoration.setDrawable(drawable);
        }
        mBinding.recyclerView.addItemDecoration(decoration);

        // Back and logout share one cached debouncing listener, so a tap on one is debounced
        // against a quick tap on the other.
        mBinding.titleLayout.back.setOnClickListener(getClickListener());
        mBinding.titleLayout.title.setText(R.string.tunein_account_center);
        mBinding.logout.setOnClickListener(getClickListener());

        // First load. The same method is also called on every pull-to-refresh.
        getTuneinAccountInfo();

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing stops late onNext, onError and onCompleted calls from touching mBinding
        // after the view is gone.
        if (mAccountSubscriber != null) {
            mAccountSubscriber.unsubscribe();
        }
        if (mFollowsSubscriber != null) {
            mFollowsSubscriber.unsubscribe();
        }
    }

    public void onListItemClick(Object object){
        // Rows whose data is not an ItemDTO are ignored. convertFollowsData stores the ItemDTO as
        // each row's data.
        if (!(object instanceof ItemDTO)){
            return;
        }
        ItemDTO dto = (ItemDTO) object;
        // In vertical mode the details open as a separate activity. Otherwise the see-more
        // fragment replaces this one through switchFragment.
        if (TuneinUtils.isVertical()){
            TuneinSeeMoreActivity.start(requireContext(), dto);
        }else {
            switchFragment(TuneinSeeMoreFragment.newInstance(dto));
        }
    }

    private ClickUtils.OnDebouncingClickListener getClickListener(){
        // Created on first use and then reused, so every view that calls this gets the same
        // instance.
        if (mClickListener == null){
            mClickListener = new ClickUtils.OnDebouncingClickListener() {
                @Override
                public void onDebouncingClick(View v) {
                    int id = v.getId();
                    if (id == R.id.back) {
                        if (TuneinUtils.isVertical()) {
                            requireActivity().finish();
                        }else {
                            popBackStack();
                        }
                    }else if (id == R.id.logout){
                        showTuneinConfirmDialog();
                    }
                }
            };
        }
        return mClickListener;
    }

    private void getTuneinAccountInfo(){
        TuneinApi tunein = TuneinApi.getInstance(requireContext().getApplicationContext());
        // The subscriber is assigned to the field inside the argument, so it is stored before the
        // request begins and onDestroyView can cancel it.
        tunein.getTuneinAccountInfo(mAccountSubscriber = new Subscriber<ProfileVo>() {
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
            public void onNext(ProfileVo profileVo) {
                // The follows request starts only after a non-null profile has been applied. It
                // depends on mFollows having just been set by setTuneinAccountInfoData.
                if (profileVo != null){
                    setTuneinAccountInfoData(profileVo);
                    getTuneinFollowsInfo();
                }
            }
        });
    }

    private void setTuneinAccountInfoData(ProfileVo profileVo){
        ItemDTO item = profileVo.getItem();
        // A profile without an item leaves every header field and mFollows unchanged.
        if (item == null){
            return;
        }

        String title = item.getTitle();
        // Loads the same item's image; the placeholder shows while it loads or when nothing loads.
        GlideApp.with(this).load(profileVo.getItem().getImage())
                .placeholder(R.drawable.tunein_placeholder).into(mBinding.coverImage);

        mBinding.name.setText(title);

        String subtitle = item.getSubtitle();
        mBinding.subTitle.setText(subtitle);

        PropertiesDTO properties = item.getProperties();
        if (properties != null){
            UserInfoDTO userInfo = properties.getUserInfo();
            if (userInfo != null) {
                mBinding.email.setText(userInfo.getEmail());
            }
        }

        PivotsDTO pivots = item.getPivots();
        if (pivots != null){
            mFollows = pivots.getFollows();
        }
    }

    private void getTuneinFollowsInfo(){
        // Without a follows pivot no request is made, and the list keeps whatever it showed
        // before.
        if (mFollows == null){
            Log.w(TAG, "getTuneinFollowsInfo: follows == null");
            return;
        }

        TuneinApi tuneinapi = TuneinApi.getInstance(requireContext().getApplicationContext());
        // Unlike the account subscriber, this one has no onStart, so the progress bar is not shown
        // again. It is only hidden when the request finishes or fails.
        tuneinapi.getTuneinCategoryBrowseResult(mFollowsSubscriber = new Subscriber<CategoryRootVo>() {
            @Override
            public void onCompleted() {
                mBinding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                mBinding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onNext(CategoryRootVo categoryRootVo) {
                if (categoryRootVo == null){
                    Log.w(TAG, "getTuneinFollowsInfo: categoryRootVo == null");
                    return;
                }
                setList(categoryRootVo);
            }
        },mFollows.getUrl());
    }

    private void setList(CategoryRootVo categoryRootVo) {
        List<TuneinItemVo> list = convertFollowsData(categoryRootVo);

        // Replaces the adapter's content with the filtered rows built from this response.
        mTuneinItemAdapter.setList(list);
    }

    private List<TuneinItemVo> convertFollowsData(CategoryRootVo categoryRootVo){

        List<ItemDTO> itemDTOList = categoryRootVo.getItems();
        List<TuneinItemVo> tuneinItemVos = new ArrayList<>();


        for (ItemDTO itemDTO : itemDTOList) {
            // Skips card containers and prompt items. For example, 5 items with one "Card" and one
            // prompt give 3 rows. Each row takes the guide id and title, and keeps the original
            // ItemDTO as its data.
            if (CARD.equals(itemDTO.getContainerType())
                    || itemDTO.isContainPrompt()){
                continue;
            }
            SimpleItemVo simpleItemVo = new SimpleItemVo();
            simpleItemVo.setId(itemDTO.getGuideId());
            simpleItemVo.setTitle(itemDTO.getTitle());
            simpleItemVo.setData(itemDTO);
            tuneinItemVos.add(simpleItemVo);
        }

        return tuneinItemVos;
    }

    private void showTuneinConfirmDialog(){
        // Nothing is sent unless the user confirms; onConfirm is the only action handled.
        TuneinConfirmDialog tuneinConfirmDialog = new TuneinConfirmDialog(requireContext(), getString(
                R.string.tunein_msg_logout_tips), new TuneinConfirmDialog.onDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                sendLogout();
            }
        });
        tuneinConfirmDialog.show();
    }

    private void sendLogout() {
        // Builds the sign-out command with its tag parameter. Utils.toUrl combines it with
        // getDevice() into the request URL.
        String command = String.format("/SelnoliaMusicControl/v2/signOutMusicServicePlatform?tag=%s", "tuneInradio");

        String url = Utils.toUrl(getDevice(), command);
        // Only onSuccess is overridden. If the request fails, the stored credentials stay and the
        // screen does not change.
        OkGo.<String>get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                // Overwrites the stored refresh token, access token and username first, then calls
                // initTuneinToken. This lets the shared TuneinApi instance reload its tokens from
                // the overwritten values.
                TuneinConfig.setTuneinRefreshToken(requireContext().getApplicationContext(), "");
                TuneinConfig.setTuneinAccessToken(requireContext().getApplicationContext(), "");
                TuneinConfig.setTuneinUsername(requireContext().getApplicationContext(), "");
                TuneinApi.getInstance(requireContext().getApplicationContext()).initTuneinToken();
                if (TuneinUtils.isVertical()) {
                    // Vertical mode closes every activity tracked by TuneinActivityManager and
                    // opens the web login activity. It then finishes this fragment's own activity.
                    TuneinActivityManager.getInstance().closeAllActivities();
                    Intent intent = new Intent(requireContext().getApplicationContext(), TuneinWebLoginActivity.class);
                    startActivity(intent);
                    requireActivity().finish();
                } else {
                    Fragment parentFragment = getParentFragment();
                    // With no parent fragment, the credentials are already overwritten but no
                    // login screen is shown.
                    if (parentFragment == null) {
                        return;
                    }
                    // Passing null with POP_BACK_STACK_INCLUSIVE empties the parent's whole child
                    // back stack. The container is then replaced with the web login fragment, so
                    // back cannot return to account screens.
                    parentFragment.getChildFragmentManager().popBackStackImmediate(null,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    parentFragment.getChildFragmentManager().beginTransaction().replace(R.id.fragmentContainerView,
                            TuneinWebLoginFragment.newInstance(false, false)).commit();
                }
            }
        });
    }
}
