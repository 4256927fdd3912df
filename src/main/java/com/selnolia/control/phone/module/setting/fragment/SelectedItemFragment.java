/*
 * Shows a list of choices for one setting, fetched from a URL through the presenter, and sends the
 * user's pick back. initView reads the bundle built by newInstance and requests the item.
 * returnGetItem stores the SelectedItemBean, marks the selected rows and builds the adapter, which
 * calls back clicked and switchChange. In single mode a click sends one index; with option set,
 * the selection is a JSON array of indices kept in currentIndexs and toggled per click. Successful
 * writes refresh ListItemActivity, and returnSetSuccess also publishes the chosen title and row
 * position through the activity-scoped SystemSettingVM.
 */
package com.selnolia.control.phone.module.setting.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.SettingBaseFragment;
import com.selnolia.control.phone.module.setting.activity.ListItemActivity;
import com.selnolia.control.phone.module.setting.adapter.SelectedItemAdapter;
import com.selnolia.control.phone.module.setting.base.BaseBean;
import com.selnolia.control.phone.module.setting.bean.DateItemBean;
import com.selnolia.control.phone.module.setting.bean.SelectedItemBean;
import com.selnolia.control.phone.module.setting.bean.SystemSettingBean;
import com.selnolia.control.phone.module.setting.contract.SelectedItemContract;
import com.selnolia.control.phone.module.setting.model.SelectItemModel;
import com.selnolia.control.phone.module.setting.model.SystemSettingVM;
import com.selnolia.control.phone.module.setting.presenter.SelectItemPresenter;
import com.selnolia.control.phone.tool.ActivityObserveManager;
import com.selnolia.control.phone.tool.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SelectedItemFragment extends SettingBaseFragment<SelectItemPresenter, SelectItemModel> implements
        SelectedItemContract.IView, SelectedItemAdapter.OnCategoryListItemListener {

    private SystemSettingBean itemBean;
    /**
     * Server reply holding the choices, currentIndex or currentIndexs and an optional header item;
     * it stays null until returnGetItem receives a non-null value, and clicked and switchChange
     * read it without checks.
     */
    private SelectedItemBean selectedItemBean;
    private SelectedItemAdapter selectedItemAdapter;
    private SystemSettingVM settingVM;
    /**
     * title holds the label of the last clicked choice for returnSetSuccess; mTitle is the header
     * text taken from the arguments.
     */
    private String title, mTitle;
    /**
     * True selects multi-choice mode, where clicked edits a JSON index array instead of sending
     * one index.
     */
    private boolean option;
    /**
     * position is this setting's row in the settings list, echoed back through SystemSettingVM;
     * currentIndex records the last adjusted click.
     */
    private int position, currentIndex;
    private String setUrl, baseUrl;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_system_setting;
    }

    @Override
    protected void onBackPressed() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected View setContentView() {
        return null;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // Scoped to the activity, so other fragments of that activity that use the same ViewModel
        // receive the beans posted here.
        settingVM = new ViewModelProvider(requireActivity()).get(SystemSettingVM.class);
    }

    @Override
    public void initView() {
        // A missing bundle throws inside this try and leaves every field at its default, so
        // getItem is then called with a null URL.
        try {
            baseUrl = getArguments().getString("url");
            mTitle = getArguments().getString("title");
            option = getArguments().getBoolean("option", false);
            position = getArguments().getInt("position", 0);
            itemBean = (SystemSettingBean) getArguments().getSerializable("ITEM_BEAN");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPresenter.getItem(baseUrl);
        background.setVisibility(View.VISIBLE);
        titleBack.setVisibility(View.VISIBLE);
        titleBack.setOnClickListener(v -> remove());
        titleText.setText(mTitle);
        systemSettingRl.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
    }

    /**
     * The keys written here must match the ones read in initView.
     */
    public static SelectedItemFragment newInstance(SystemSettingBean itemBean, String url, String title, boolean option, int position) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("ITEM_BEAN", itemBean);
        arguments.putString("url", url);
        arguments.putString("title", title);
        arguments.putBoolean("option", option);
        arguments.putInt("position", position);
        SelectedItemFragment selectedItemFragment = new SelectedItemFragment();
        selectedItemFragment.setArguments(arguments);
        return selectedItemFragment;
    }

    @Override
    public void clicked(int position) {
        // When getItem() is non-null (the same condition handed to the adapter), the incoming
        // position is reduced by one to index getData(); a resulting -1 is ignored, so row 0 never
        // maps to a choice.
        if (selectedItemBean.getItem() != null) {
            position--;
        }
        if (position < 0) {
            return;
        }
        currentIndex = position;
        if (option) {
            // A reset choice is exclusive: picking it replaces the whole selection with just its
            // own index, e.g. "[0]".
            if (selectedItemBean.getData().get(position).isResetItem()) {
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(position);
                mPresenter.setIndexs(jsonArray.toString(), selectedItemBean.getUrl());
                selectedItemBean.setCurrentIndexs(jsonArray.toString());
            } else {
                List<Integer> integerList = new ArrayList<>();
                try {
                    String currentIndexs = selectedItemBean.getCurrentIndexs();
                    // A null or blank stored selection is treated as an empty array.
                    JSONArray currentArray = (currentIndexs == null || currentIndexs.trim().isEmpty())
                            ? new JSONArray() : new JSONArray(currentIndexs);
                    // Clicking the only selected choice does not clear the selection: it falls
                    // back to the first reset choice, and if there is none, nothing is sent.
                    if (currentArray.length() == 1 && currentArray.getInt(0) == position) {
                        for (int i = 0; i < selectedItemBean.getData().size(); i++) {
                            if (selectedItemBean.getData().get(i).isResetItem()) {
                                JSONArray jsonArray = new JSONArray();
                                jsonArray.put(i);
                                mPresenter.setIndexs(jsonArray.toString(), selectedItemBean.getUrl());
                                selectedItemBean.setCurrentIndexs(jsonArray.toString());
                                break;
                            }
                        }
                    } else {
                        // Otherwise reset indices are dropped and the clicked index is toggled.
                        // For example, stored "[0]" with 0 a reset choice and a click on 2 gives
                        // "[2]"; stored "[2,3]" and a click on 3 gives "[2]".
                        for (int i = 0; i < currentArray.length(); i++) {
                            if (!selectedItemBean.getData().get(currentArray.getInt(i)).isResetItem()) {
                                integerList.add(currentArray.getInt(i));
                            }
                        }
                        if (integerList.contains(position)) {
                            for (int i = 0; i < integerList.size(); i++) {
                                if (integerList.get(i) == position) {
                                    integerList.remove(i);
                                }
                            }
                        } else {
                            integerList.add(position);
                        }
                        JSONArray jsonArray = new JSONArray(integerList);
                        mPresenter.setIndexs(jsonArray.toString(), selectedItemBean.getUrl());
                        selectedItemBean.setCurrentIndexs(jsonArray.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Recomputes each choice's select flag from the new currentIndexs before the adapter
            // redraws.
            setSelect();
        } else {
            // Single mode sends the index and records it locally without waiting for the reply.
            mPresenter.set(position, selectedItemBean.getUrl());
            selectedItemBean.setCurrentIndex(position);
        }
        // Kept so returnSetSuccess can publish the chosen label to the settings list.
        title = selectedItemBean.getData().get(position).getTitle();
        selectedItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void switchChange(int position, boolean isChecked) {
        String url = selectedItemBean.getItem().getUrl();
        // The negation of isChecked is sent; returnSwitchChangeSuccess then reloads the item.
        mPresenter.setSwitch(url, !isChecked);
    }

    @Override
    public void showErrorTip(String errorMsg) {
        ToastUtil.showToast(requireContext(), errorMsg);
    }

    @Override
    public void returnSetSuccess(int index, DateItemBean value) {
        // Only a reply without a URL is reported to the settings list; the row type is copied from
        // itemBean when one was passed in.
        if (value.getUrl() == null) {
            // 通知引用点刷新界面数据
            ActivityObserveManager.getInstance().notifyRefreshSpecialPage(ListItemActivity.class.getName());
            ToastUtil.showToast(requireContext(), R.string.success);
            // 通知设置列表更新所选项标题
            SystemSettingBean item = new SystemSettingBean();
            item.setTitle(title);
            item.setPosition(position);
            if (itemBean != null) {
                item.setType(itemBean.getType());
            }
            settingVM.setLiveData(item);
        }
    }

    @Override
    public void returnSetIndexsSuccess(String index, BaseBean value) {
        ToastUtil.showToast(requireContext(), R.string.success);
        // 通知引用点刷新界面数据
        ActivityObserveManager.getInstance().notifyRefreshSpecialPage(ListItemActivity.class.getName());
    }

    @Override
    public void returnGetItem(SelectedItemBean value) {
        // A null reply is retried every 200 ms for as long as the presenter keeps returning null.
        if (value != null) {
            selectedItemBean = value;
            setSelect();
            SelectedItemBean.ItemsBean item = selectedItemBean.getItem();
            boolean isSwitch = false;
            if (itemBean != null) {
                String tag = itemBean.getIndex();
                // isSwitch is set only for tags ending in one of these five suffixes and is passed
                // to the adapter; getIndex() must not be null here.
                if (tag.endsWith("SettingsItemTagScreenMode") || tag.endsWith("SettingsItemTagVUMode") || tag.endsWith("SettingsItemTagPlayMode") ||
                        tag.endsWith("SettingsItemTagSpPlayMode") || tag.endsWith("SettingsItemTagKnobThemeMode")) {
                    isSwitch = true;
                }
            }
            // Without itemBean, isSwitch stays false, so both branches pass the same flags; the
            // third argument tells the adapter whether a header item is present.
            if (itemBean != null) {
                selectedItemAdapter = new SelectedItemAdapter(requireContext(), selectedItemBean, item != null, getDevice(), isSwitch);
            } else {
                selectedItemAdapter = new SelectedItemAdapter(requireContext(), selectedItemBean, item != null, getDevice(), false);
            }
            selectedItemAdapter.setOnCategoryListener(this);
            systemSettingRl.setAdapter(selectedItemAdapter);
        } else {
            systemSettingRl.postDelayed(() -> {
                mPresenter.getItem(baseUrl);
            }, 200);
        }
    }

    @Override
    public void returnSwitchChangeSuccess() {
        // Waits 200 ms, then reloads the item so the list shows the switch state after the change.
        systemSettingRl.postDelayed(() -> {
            mPresenter.getItem(baseUrl);
        }, 200);
    }

    /**
     * Marks a choice selected when its index appears in currentIndexs and clears the rest; e.g.
     * "[1,3]" over four choices selects 1 and 3. A null or blank string or an empty array leaves
     * all flags unchanged, and a parse error is printed before any flag changes.
     */
    private void setSelect() {
        try {
            if (selectedItemBean.getCurrentIndexs() != null && !selectedItemBean.getCurrentIndexs().trim().equals("")) {
                JSONArray jsonArray = new JSONArray(selectedItemBean.getCurrentIndexs());
                List<Integer> indexList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    indexList.add(jsonArray.getInt(i));
                }
                int size = indexList.size();
                if (size > 0) {
                    for (int i = 0; i < selectedItemBean.getData().size(); i++) {
                        // Each choice is cleared before every comparison and set on a match, which
                        // ends the inner loop, so it ends selected only if some index equals it.
                        for (int n = 0; n < size; n++) {
                            selectedItemBean.getData().get(i).setSelect(false);
                            if (indexList.get(n) == i) {
                                selectedItemBean.getData().get(i).setSelect(true);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
