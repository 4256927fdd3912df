/*
 * Shows a knob's colour choices as a six-column grid and lets the user pick the current colour,
 * delete one after confirming, or add one through a dialog. Every action is a presenter getItem
 * call on a URL. Every reply, including the first list load from the "url" argument, arrives in
 * returnGetItem, which refreshes the grid and takes fresh add, remove and set URLs from the reply.
 * The isSet flag marks a pending pick, so only the reply to a pick shows a success toast and
 * publishes the chosen colour's title through the activity-scoped SystemSettingVM.
 */
package com.selnolia.control.phone.module.setting.fragment;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.SettingBaseFragment;
import com.selnolia.control.phone.module.drc.dialog.ConfirmDialog;
import com.selnolia.control.phone.module.setting.adapter.KnobAdapter;
import com.selnolia.control.phone.module.setting.adapter.SelectedItemAdapter;
import com.selnolia.control.phone.module.setting.base.BaseBean;
import com.selnolia.control.phone.module.setting.bean.DateItemBean;
import com.selnolia.control.phone.module.setting.bean.SelectedItemBean;
import com.selnolia.control.phone.module.setting.bean.SystemSettingBean;
import com.selnolia.control.phone.module.setting.contract.SelectedItemContract;
import com.selnolia.control.phone.module.setting.dialog.KnobAddDialog;
import com.selnolia.control.phone.module.setting.model.SelectItemModel;
import com.selnolia.control.phone.module.setting.model.SystemSettingVM;
import com.selnolia.control.phone.module.setting.presenter.SelectItemPresenter;
import com.selnolia.control.phone.tool.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;

public class KnobFragment extends SettingBaseFragment<SelectItemPresenter, SelectItemModel> implements SelectedItemContract.IView, SelectedItemAdapter.OnCategoryListItemListener {
    private String baseUrl;

    private KnobAdapter knobAdapter;

    String addUrl;
    private String removeUrl;
    private String setUrl;
    private String mTitle;
    private String currentColor;
    private boolean isSet = false;
    private SystemSettingVM settingVM;

    @Override
    protected void initData() {
        // Without arguments no list is requested and the title stays unset.
        if (getArguments() == null) return;
        baseUrl = getArguments().getString("url");
        mTitle = getArguments().getString("title");
        titleText.setText(mTitle);
        showLoading(true);
        mPresenter.getItem(baseUrl);
    }


    @Override
    public void initPresenter() {
        // The presenter is bound to this view and model before initData calls getItem; the VM is
        // scoped to the activity, so it outlives this fragment.
        mPresenter.setVM(this, mModel);
        settingVM = new ViewModelProvider(requireActivity()).get(SystemSettingVM.class);
    }

    @Override
    public void initView() {
        initKnobLayout();
        titleBack.setVisibility(View.VISIBLE);
        titleBack.setOnClickListener(v -> remove());
    }

    @Override
    protected View setContentView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_knob_setting;
    }

    private KnobAddDialog dialog;

    private void initKnobLayout() {
        // Six columns; the spacing decoration below assumes the same count.
        systemSettingRl.setLayoutManager(new GridLayoutManager(requireContext(), 6, RecyclerView.VERTICAL, false));
        knobAdapter = new KnobAdapter(new LinkedList<>());
        knobAdapter.setKnobListener(new KnobAdapter.OnKnobListener() {
            @Override
            public void select(SelectedItemBean.DataBean knob) {
                showLoading(true);
                // Set before the request so returnGetItem treats the next reply as the answer to
                // this pick.
                isSet = true;
                // The knob's index is appended to the set URL from the latest reply; all three
                // action URLs stay null until the first reply with data has arrived.
                mPresenter.getItem(setUrl + knob.getIndex());
            }

            @Override
            public void remove(SelectedItemBean.DataBean knob) {
                new ConfirmDialog<>(requireContext())
                        .setMsg(String.format(getString(R.string.confirm_delete_color)))
                        .setListener((view, extra) -> {
                            showLoading(true);
                            // Removal names the colour by its display colour, URL-encoded, whereas
                            // adding sends the knob's value.
                            mPresenter.getItem(removeUrl + encode(knob.getDisplayColor()));
                        })
                        .show();
            }
        });

        systemSettingRl.setAdapter(knobAdapter);
        float density = getResources().getDisplayMetrics().density;
        systemSettingRl.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int spanCount = 6; // 指定每行显示的item数量
                int spacing = (int) (10 * density); // 指定item之间的间距（像素）
                // Items in the first column get no left gap, so gaps appear only between columns;
                // every item gets a bottom gap, 30 px at density 3.
                boolean isLeftEdge = (parent.getChildAdapterPosition(view) % spanCount) == 0;
                if (!isLeftEdge) {
                    outRect.left = spacing;
                }
                outRect.bottom = spacing;
            }
        });
        mContentView.findViewById(R.id.add).setVisibility(View.VISIBLE);
        mContentView.findViewById(R.id.add).setOnClickListener(v -> {
            // The dialog is built once and reused; the isShowing check keeps a second tap from
            // showing it twice.
            if (dialog == null) {
                dialog = new KnobAddDialog(requireContext());
                dialog.setListener(new KnobAdapter.OnKnobListener() {
                    @Override
                    public void select(SelectedItemBean.DataBean knob) {
                        showLoading(true);
                        mPresenter.getItem(addUrl + encode(knob.getValue()));
                    }

                    @Override
                    public void remove(SelectedItemBean.DataBean knob) {
                    }
                });
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        });
    }

    final void showLoading(boolean show) {
        mContentView.findViewById(R.id.loading_progress).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    final String encode(String string) {
        // The Charset overload of URLEncoder.encode exists only from API 33. Below that, the
        // charset is given by name.
        try {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? URLEncoder.encode(string, StandardCharsets.UTF_8) : URLEncoder.encode(string, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this branch returns the text
            // unencoded only if that name is rejected.
            return string;
        }
    }

    @Override
    public void returnGetItem(SelectedItemBean subSourceBean) {
        if (subSourceBean != null) {
            if (subSourceBean.getData() != null) {
                // Loading is hidden only for a reply with data; the other branches request again
                // and leave it showing.
                showLoading(false);
                try {
                    addUrl = subSourceBean.getAddurl();
                    removeUrl = subSourceBean.getRemoveUrl();
                    setUrl = subSourceBean.getUrl();
                    knobAdapter.setData(subSourceBean.getData());
                    knobAdapter.setCurPosition(subSourceBean.getCurrentIndex());
                    // An out-of-range current index, such as in an empty list, leaves no current
                    // colour.
                    int currentIndex = subSourceBean.getCurrentIndex();
                    currentColor = currentIndex >= 0 && currentIndex < subSourceBean.getData().size()
                            ? subSourceBean.getData().get(currentIndex).getTitle() : null;
                    // Replies to the first load, an add or a removal leave isSet false and only
                    // refresh the grid; after a pick, the published bean carries the new current
                    // colour title with position 1.
                    if (isSet) {
                        isSet = false;
                        ToastUtil.showToast(requireContext(), R.string.success);
                        SystemSettingBean systemSettingBean=new SystemSettingBean();
                        systemSettingBean.setTitle(currentColor);
                        systemSettingBean.setPosition(1);
                        settingVM.setLiveData(systemSettingBean);
                    }
                } catch (Exception e) {
                }
            } else {
                // A reply without data triggers an immediate new request for the full list.
                mPresenter.getItem(baseUrl);
            }
        } else {
            // A missing reply retries the list after 200 ms, posted on the grid view.
            systemSettingRl.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.getItem(baseUrl);
                }
            }, 200);
        }
    }

    /**
     * Left empty: this fragment only calls getItem, whose results come to returnGetItem; the other
     * empty callbacks below are the same.
     */
    @Override
    public void returnSetSuccess(int position, DateItemBean result) {

    }

    @Override
    public void showErrorTip(String errorMsg) {
        showLoading(false);
        // Clearing isSet keeps a later list reply from being taken as confirmation of the failed
        // pick.
        isSet = false;
        ToastUtil.showToast(requireContext(), errorMsg);
    }

    @Override
    public void clicked(int position) {

    }

    @Override
    public void switchChange(int position, boolean isChecked) {

    }

    @Override
    public void onBackPressed() {
        // The system back key behaves like the title's back button.
        remove();
    }

    @Override
    public void returnSetIndexsSuccess(String title, BaseBean base) {

    }

    @Override
    public void returnSwitchChangeSuccess() {

    }

}
