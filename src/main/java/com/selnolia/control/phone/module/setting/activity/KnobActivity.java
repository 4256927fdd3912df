/*
 * Shows a two-column grid of colour entries fetched from a URL passed in the intent, and lets the
 * user pick, delete or add one. Every action, including the first load, goes through the
 * presenter's getItem with a different URL. Each reply arrives in returnGetItem, which refreshes
 * the list and stores the add, remove and select URLs for the next action. The isSet flag marks a
 * reply caused by a selection, so only that reply shows a success toast and sets the activity
 * result with the new current colour.
 */
package com.selnolia.control.phone.module.setting.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.drc.dialog.ConfirmDialog;
import com.selnolia.control.phone.module.setting.adapter.KnobAdapter;
import com.selnolia.control.phone.module.setting.adapter.SelectedItemAdapter;
import com.selnolia.control.phone.module.setting.base.BaseBean;
import com.selnolia.control.phone.module.setting.base.SettingBaseActivity;
import com.selnolia.control.phone.module.setting.bean.DateItemBean;
import com.selnolia.control.phone.module.setting.bean.SelectedItemBean;
import com.selnolia.control.phone.module.setting.contract.SelectedItemContract;
import com.selnolia.control.phone.module.setting.dialog.KnobAddDialog;
import com.selnolia.control.phone.module.setting.model.SelectItemModel;
import com.selnolia.control.phone.module.setting.presenter.SelectItemPresenter;
import com.selnolia.control.phone.tool.ToastUtil;

import java.net.URLEncoder;
import java.util.LinkedList;

public class KnobActivity extends SettingBaseActivity<SelectItemPresenter, SelectItemModel> implements SelectedItemContract.IView, SelectedItemAdapter.OnCategoryListItemListener {
    String addUrl;
    private String baseUrl, removeUrl, setUrl;
    private String mTitle, position;
    private KnobAdapter knobAdapter;
    RecyclerView systemSettingRl;
    TextView titleText;
    /**
     * Set just before a selection request, and cleared when its reply or an error arrives.
     */
    private boolean isSet = false;
    private KnobAddDialog dialog;
    private String currentColor;

    @Override
    public void initView() {
        titleText = (TextView) findViewById(R.id.title_text);
        systemSettingRl = (RecyclerView) findViewById(R.id.system_setting_rl);
        findViewById(R.id.title_back).setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        });
        titleText.setText(mTitle);
        initKnobLayout();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_knob_setting;
    }

    @Override
    protected void initData() {
        baseUrl = getIntent().getStringExtra("url");
        position = getIntent().getStringExtra("position");
        mTitle = getIntent().getStringExtra("title");
        // The loading view stays visible until a reply with data arrives or an error is shown.
        showLoading(true);
        mPresenter.getItem(baseUrl);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void returnGetItem(SelectedItemBean selectedItemBeans) {
        // A null reply retries after 200 ms, posted on the list view; a reply without data retries
        // at once. Both retry with baseUrl, so repeated empty replies keep retrying.
        if (selectedItemBeans != null) {
            if (selectedItemBeans.getData() != null) {
                showLoading(false);
                try {
                    addUrl = selectedItemBeans.getAddurl();
                    removeUrl = selectedItemBeans.getRemoveUrl();
                    setUrl = selectedItemBeans.getUrl();
                    knobAdapter.setData(selectedItemBeans.getData());
                    knobAdapter.setCurPosition(selectedItemBeans.getCurrentIndex());
                    // An out-of-range current index, such as in an empty list, leaves no current
                    // colour.
                    int currentIndex = selectedItemBeans.getCurrentIndex();
                    currentColor = currentIndex >= 0 && currentIndex < selectedItemBeans.getData().size()
                            ? selectedItemBeans.getData().get(currentIndex).getTitle() : null;
                    if (isSet) {
                        isSet = false;
                        ToastUtil.showToast(this, R.string.success);
                        Intent intent = new Intent();
                        intent.putExtra("title", currentColor);
                        // The result always reports position 1 with the title of the current
                        // colour, which is null when the index was out of range.
                        intent.putExtra("position", 1);
                        setResult(RESULT_OK, intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mPresenter.getItem(baseUrl);
            }
        } else {
            systemSettingRl.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.getItem(baseUrl);
                }
            }, 200);
        }
    }

    private void initKnobLayout() {
        systemSettingRl.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        knobAdapter = new KnobAdapter(new LinkedList<SelectedItemBean.DataBean>());
        knobAdapter.setKnobListener(new KnobAdapter.OnKnobListener() {
            @Override
            public void select(SelectedItemBean.DataBean knob) {
                showLoading(true);
                isSet = true;
                // The chosen entry's index is appended to the select URL, and isSet makes the
                // reply complete the selection.
                mPresenter.getItem(setUrl + knob.getIndex());
            }

            @Override
            public void remove(SelectedItemBean.DataBean knob) {
                new ConfirmDialog(KnobActivity.this)
                        .setMsg(String.format(getString(R.string.confirm_delete_color)))
                        .setListener((dialog, data) -> {
                            showLoading(true);
                            // The colour is URL-encoded before it is appended to the remove URL,
                            // since it may contain characters that a URL does not allow.
                            mPresenter.getItem(removeUrl + encode(knob.getDisplayColor()));
                        })
                        .show();
            }
        });
        systemSettingRl.setAdapter(knobAdapter);
        float density = getResources().getDisplayMetrics().density;
        systemSettingRl.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Even adapter positions form the left column and get a right gap; odd positions
                // form the right column and get a left gap. Each gap is 5 dp, so the middle gap is
                // 10 dp. At density 3 that is 15 px per side and a 30 px bottom gap.
                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    outRect.right = (int) (density * 5);
                } else {
                    outRect.left = (int) (density * 5);
                }
                outRect.bottom = (int) (density * 10);
            }
        });

        findViewById(R.id.add).setVisibility(View.VISIBLE);
        findViewById(R.id.add).setOnClickListener(v -> {
            // The add dialog is built once and reused. Only its select callback is wired, and it
            // sends the entered value to the add URL.
            if (dialog == null) {
                dialog = new KnobAddDialog(this);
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

    final void showLoading(boolean isShow) {
        findViewById(R.id.loading_progress).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Encodes as UTF-8 form data, so spaces become '+'. If encoding throws, the input is returned
     * unchanged.
     */
    final String encode(String data) {
        try {
            data = URLEncoder.encode(data, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public void returnSetIndexsSuccess(String code, BaseBean data) {

    }

    @Override
    public void returnSetSuccess(int index, DateItemBean data) {

    }

    @Override
    public void returnSwitchChangeSuccess() {

    }

    @Override
    public void clicked(int position) {
    }

    @Override
    public void switchChange(int position, boolean isSelect) {

    }

    @Override
    public void showErrorTip(String tip) {
        // Errors hide the loading view and clear isSet, so a later reply is not treated as a
        // finished selection.
        showLoading(false);
        isSet = false;
        ToastUtil.showToast(this, tip);
    }

    @Override
    public void onBackPressed() {
        // Back finishes directly with the slide-out animation instead of the default handling.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void finish() {
        super.finish();
    }
}
