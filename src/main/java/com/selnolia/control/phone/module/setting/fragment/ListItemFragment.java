/*
 * Shows one level of setting rows loaded from the URL in its arguments, and sends each row tap, by
 * the row's option, to a switch toggle or to a child page. initView reads the arguments and asks
 * the presenter for the list. Each result arrives in returnListItem, which builds a new
 * ListItemAdapter over the returned SettingsBean. Two activity-scoped SystemSettingVM streams let
 * other pages, such as ScreenScalingFragment when it closes, post changes that are patched into
 * the row at the posted position. Switch toggles send the old state to the presenter and flip the
 * row at once, and returnSetSwitch reloads the list 50 ms later. Child pages are added on top of
 * this one, not swapped in, in a container chosen by the host activity.
 */
package com.selnolia.control.phone.module.setting.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.SettingBaseFragment;
import com.selnolia.control.phone.base.dialog.ConfirmDialog;
import com.selnolia.control.phone.module.music.activity.MusicPlayingActivity;
import com.selnolia.control.phone.module.setting.adapter.ListItemAdapter;
import com.selnolia.control.phone.module.setting.adapter.SystemSettingAdapter;
import com.selnolia.control.phone.module.setting.base.BaseBean;
import com.selnolia.control.phone.module.setting.base.ObserveInerface;
import com.selnolia.control.phone.module.setting.bean.SettingItemBean;
import com.selnolia.control.phone.module.setting.bean.SystemSettingBean;
import com.selnolia.control.phone.module.setting.contract.ListItemContract;
import com.selnolia.control.phone.module.setting.model.ListItemModel;
import com.selnolia.control.phone.module.setting.model.SystemSettingVM;
import com.selnolia.control.phone.module.setting.presenter.ListItemPresenter;
import com.selnolia.control.phone.tool.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *Summary: system setting fragment
 */
public class ListItemFragment extends SettingBaseFragment<ListItemPresenter, ListItemModel> implements
        ListItemContract.IView, ListItemAdapter.OnCategoryListItemListener, SystemSettingAdapter.OnCategoryConfigListener, ObserveInerface {


    /**
     * Every field is rebuilt by initView or by list results. fromInOut is set only by the
     * four-argument factory. It is also kept in the arguments, so an instance recreated from its
     * arguments keeps it.
     */
    private String title;
    private String mUrl;
    private SystemSettingVM settingVM;
    private Handler mHandler;
    private boolean fromInOut = false;
    private SystemSettingBean itemBean;
    private SettingItemBean.SettingsBean.ItemsBean subItemBean;
    private SettingItemBean.SettingsBean.ItemsBean crossItemBean;
    private SettingItemBean.SettingsBean.ItemsBean DPLLItemBean;
    private SettingItemBean.SettingsBean settingsBean;
    private ListItemAdapter listItemAdapter;
    private List<SystemSettingBean> systemSettingBeans = new ArrayList<>();


    /**
     * Carries no title, so the header shows the bean's title, or null when the bean is null.
     */
    public static ListItemFragment newInstance(SystemSettingBean bean, String url) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ITEM_BEAN", bean);
        bundle.putString("url", url);
        ListItemFragment fragment = new ListItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The title is shown in the header only when bean is null, as in the nested lists that case 3
     * of clicked opens.
     */
    public static ListItemFragment newInstance(SystemSettingBean bean, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ITEM_BEAN", bean);
        bundle.putString("url", url);
        bundle.putString("title", title);
        ListItemFragment fragment = new ListItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * fromInOut is set on the instance and stored in the bundle. initView reads it back with the
     * field as the default, and remove leaves the inner container visible when it is true.
     */
    public static ListItemFragment newInstance(SystemSettingBean bean, String url, String title ,boolean fromInOut) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ITEM_BEAN", bean);
        bundle.putString("url", url);
        bundle.putString("title", title);
        ListItemFragment fragment = new ListItemFragment();
        bundle.putBoolean("fromInOut", fromInOut);
        fragment.fromInOut = fromInOut;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_system_setting;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        // Without arguments no list request is sent, mUrl stays null, and every later reload
        // passes null.
        if (getArguments() != null) {
            Bundle args = getArguments();
            mUrl = args.getString("url");
            title = args.getString("title");
            fromInOut = args.getBoolean("fromInOut", fromInOut);
            // 998 goes with every list request in this class. The list comes back through
            // returnListItem, not as a return value.
            mPresenter.getList(998, mUrl);
            itemBean = (SystemSettingBean) getArguments().getSerializable("ITEM_BEAN");
        }
        // Bound to the looper of the thread that runs initView; returnSetSwitch posts its delayed
        // reloads here.
        mHandler = new Handler(Looper.myLooper());
        settingVM = new ViewModelProvider(requireActivity()).get(SystemSettingVM.class);
        // Each posted bean reloads the list and also patches the row at its position with the
        // bean's title and switch state. If the list has not arrived yet (settingsBean or
        // listItemAdapter is null) or the position is out of range, the exception is printed and
        // the patch is skipped. The observer stops when this fragment's view is destroyed.
        settingVM.getLiveData().observe(getViewLifecycleOwner(), systemSettingBean -> {
            try {
                mPresenter.getList(998, mUrl);
                String title = systemSettingBean.getTitle();
                int position = systemSettingBean.getPosition();
                String value = String.valueOf(systemSettingBean.getCurrentValue());
                settingsBean.getItems().get(position).setSelectTitle(title);
                settingsBean.getItems().get(position).setSwitchStatus(systemSettingBean.isSwitch());


                listItemAdapter.notifyItemChanged(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Each bundle carries a row position, a title and a settingsItem, and the item's tag
        // decides which fields are updated. A null bundle, a null item or an item without a tag is
        // ignored.
        settingVM.getBundleMutableLiveData().observe(getViewLifecycleOwner(), bundle -> {
            if (bundle != null) {
                int position = bundle.getInt("position");
                String title = bundle.getString("title");
                SettingItemBean.SettingsBean.ItemsBean itemsBean = (SettingItemBean.SettingsBean.ItemsBean) bundle.getSerializable("settingsItem");
                if(itemsBean != null && itemsBean.getTag() != null){
                    if(itemsBean.getTag().equals("SettingsItemTagSubOutputSubwooferDelay")){
                        // The item is cached before the null guard, so the next tap on the delay
                        // row in case 3 passes this edited copy even if the list has not loaded
                        // yet.
                        subItemBean = itemsBean;

                        if(settingsBean == null || listItemAdapter == null){
                            return;
                        }
                        settingsBean.getItems().get(position).setSelectTitle(title);
                        settingsBean.getItems().get(position).setCurrentTitle(title);
                        listItemAdapter.notifyItemChanged(position);
                    }else if(itemsBean.getTag().equals("SettingsItemTagDPLLBandwidth")){

                        if(settingsBean == null || listItemAdapter == null){
                            return;
                        }
                        // Only the PCM and DSD objects are copied into the row; its titles stay as
                        // they were.
                        settingsBean.getItems().get(position).setPcmObj(itemsBean.getPcmObj());
                        settingsBean.getItems().get(position).setDsdObj(itemsBean.getDsdObj());
                        listItemAdapter.notifyItemChanged(position);
                    }else{

                        // For any other tag, such as crossover, the item is only cached for the
                        // next open of that page, and the row is not redrawn.
                        crossItemBean = itemsBean;
                    }
                }
            }
        });
        background.setVisibility(View.VISIBLE);
        titleBack.setVisibility(View.VISIBLE);
        titleBack.setOnClickListener(v -> remove());
        // The bean's title wins; the plain title is used only when no bean was passed.
        titleText.setText(itemBean == null ? title : itemBean.getTitle());
        // The adapter is attached later, in returnListItem.
        systemSettingRl.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void onBackPressed() {

    }

    @Override
    public void clicked(int position) {
        // Taps come from the adapter, which exists only after returnListItem has set settingsBean.
        SettingItemBean.SettingsBean.ItemsBean itemsBean =  settingsBean.getItems().get(position);
        switch (itemsBean.getOption()) {
            case 0:

                // Turning an off switch on when the row asks for a hint needs confirmation, except
                // titles containing AC3 or DTS, which toggle at once. Turning a switch off never
                // asks.
                if (!itemsBean.isSwitchStatus() && itemsBean.isSwitchOpenHint()) {
                    if (itemsBean.getTitle().contains("AC3") || itemsBean.getTitle().contains("DTS")) {
                        // The presenter gets the state from before the flip. For example, an off
                        // row sends false, and the row then shows true.
                        mPresenter.setSwitch(itemsBean.getUrl(), itemsBean.isSwitchStatus());
                        boolean status = !itemsBean.isSwitchStatus();
                        itemsBean.setSwitchStatus(status);
                        listItemAdapter.setWitch(position, status);
                    } else {
                        // The row toggles only if the user confirms; cancelling leaves it
                        // unchanged.
                        new ConfirmDialog<>(requireContext()).setMessage(itemsBean.getContentTips()).setOnConfirmListener((view, data) -> {
                            mPresenter.setSwitch(itemsBean.getUrl(), itemsBean.isSwitchStatus());
                            boolean status = !itemsBean.isSwitchStatus();
                            itemsBean.setSwitchStatus(status);
                            listItemAdapter.setWitch(position, status);
                        }).show();
                    }
                } else {
                    mPresenter.setSwitch(itemsBean.getUrl(), itemsBean.isSwitchStatus());
                    boolean status = !itemsBean.isSwitchStatus();
                    itemsBean.setSwitchStatus(status);
                    listItemAdapter.setWitch(position, status);
                }
                break;
            case 1:
                // The break sits inside the if, so other option-1 rows fall through into case 2.
                if("SettingsItemTagKnobLightColorList".equals(itemsBean.getTag())){
                    Bundle bundle = new Bundle();
                    bundle.putString("url", itemsBean.getUrl());
                    bundle.putString("title", itemsBean.getTitle());
                    KnobFragment knobFragment = new KnobFragment();
                    knobFragment.setArguments(bundle);
                    switchFragment(knobFragment);
                    break;
                }
                // other option-1 items open the selection list
            case 2:
            default:

                // The fourth argument is true only for option 2; option 1 and unknown options pass
                // false. This page's itemBean and the row position go along too.
                switchFragment(SelectedItemFragment.newInstance(itemBean, itemsBean.getUrl(), itemsBean.getTitle(), itemsBean.getOption() == 2, position));
                break;
            case 3:

                // Three tags open their own pages with the cached item, or with the tapped row if
                // nothing is cached yet, plus the position. Any other tag opens a nested list for
                // the row's URL, whose header then uses the row title.
                if (itemsBean.getTag().equals("SettingsItemTagSubOutputSubwooferDelay")) {
                    if(subItemBean == null){
                        subItemBean = itemsBean;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("settingsItem", subItemBean);
                    bundle.putInt("position", position);
                    SubDelayFragment subDelayFragment = new SubDelayFragment();
                    subDelayFragment.setArguments(bundle);
                    switchFragment(subDelayFragment);
                } else if (itemsBean.getTag().equals("SettingsItemTagSubOutputCrossoverFrequency")) {
                    if(crossItemBean == null){
                        crossItemBean = itemsBean;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("settingsItem", crossItemBean);
                    bundle.putInt("position", position);
                    CrossoverFragment crossoverFragment = new CrossoverFragment();
                    crossoverFragment.setArguments(bundle);
                    switchFragment(crossoverFragment);
                } else if (itemsBean.getTag().equals("SettingsItemTagDPLLBandwidth")) {
                    if(DPLLItemBean == null){
                        DPLLItemBean = itemsBean;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("settingsItem", DPLLItemBean);
                    bundle.putInt("position", position);
                    DPLLFragment dpllFragment = new DPLLFragment();
                    dpllFragment.setArguments(bundle);
                    switchFragment(dpllFragment);
                } else {
                    switchFragment(ListItemFragment.newInstance(null, itemsBean.getUrl(), itemsBean.getTitle()));
                }
                break;
            case 4:
                // Only the three reset tags open RecoveryFragment, which gets the tag as its type;
                // other option-4 rows do nothing.
                if (itemsBean.getTag().equals("SettingsItemTagResetClearApp")
                        || itemsBean.getTag().equals("SettingsItemTagResetOpenWrt")
                        || itemsBean.getTag().equals("SettingsItemTagResetFactory")) {
                    switchFragment(RecoveryFragment.newInstance(itemsBean.getTag(), itemsBean.getTitle()));
                }
                break;
            case 6:
                    // The progress page gets the row position with its current, maximum and
                    // minimum values, so it can report back for that row.
                    switchFragment(SettingProgressFragment.newInstance(position, itemsBean.getTitle(), itemsBean.getCurrentValue(), itemsBean.getTag(), itemsBean.getUrl(), itemsBean.getMaxValue(), itemsBean.getMinValue()));

                break;
            case 7:
                // Like the case-3 pages, option 7 hands over the whole item and its position in a
                // bundle.
                Bundle rgbBundle = new Bundle();

                rgbBundle.putSerializable("settingsItem", itemsBean);
                rgbBundle.putInt("position", position);
                SettingProgressSoftFragment settingProgressSoftFragment = new SettingProgressSoftFragment();
                settingProgressSoftFragment.setArguments(rgbBundle);
                switchFragment(settingProgressSoftFragment);
                break;
        }
    }

    @Override
    public void refreshData() {
        initData();
    }

    @Override
    public void returnSetSwitch(BaseBean baseBean) {
        // Clearing every pending callback debounces replies: several switch replies within 50 ms
        // lead to a single reload.
        mHandler.removeCallbacksAndMessages(null);

        mHandler.postDelayed(() -> {
            mPresenter.getList(998, mUrl);
        }, 50);
    }

    @Override
    public void returnListItem(int size, SettingItemBean.SettingsBean settingsBean) {

        // Each result replaces the bean and the adapter, so values patched into the old bean give
        // way to the freshly loaded ones.
        this.settingsBean = settingsBean;
        listItemAdapter = new ListItemAdapter(requireContext(), this.settingsBean , getDevice());
        listItemAdapter.setOnCategoryListener(this);
        systemSettingRl.setAdapter(listItemAdapter);

    }

    @Override
    public void clearSuccess() {
        ToastUtil.showToast(requireContext(), R.string.success);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void switchFragment(Fragment to) {
        try {
            // The child gets this fragment's parent manager, although the transaction below runs
            // on the activity's manager.
            if (to instanceof SettingBaseFragment) {
                ((SettingBaseFragment) to).setFragmentManager(getParentFragmentManager());
            }

            // In MusicPlayingActivity the page is added to the inner container with commitNow,
            // synchronously and without animation. Elsewhere it slides into fragment_container
            // with an asynchronous commit. If the transaction throws, the error is printed and the
            // page does not open.
            if (requireActivity() instanceof MusicPlayingActivity) {
                requireActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container_inner, to)
                        .commitNow();
            } else {
                requireActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.right_in, R.anim.left_out)
                        .add(R.id.fragment_container, to)
                        .commit();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void remove() {
        // The base removal runs first. In MusicPlayingActivity the inside container is then
        // hidden, unless this list was opened with fromInOut true.
        super.remove();
        if (requireActivity() instanceof MusicPlayingActivity && !fromInOut) {
            requireActivity().findViewById(R.id.fragment_container_inside).setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    protected View setContentView() {
        return null;
    }
}
