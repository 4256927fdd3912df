/*
 * Lists the available outputs and lets the user pick one. initData asks the presenter for the
 * list, and returnList builds a fresh adapter from the reply. A row click sends that row's
 * position to the presenter and highlights the row at once.
 */
package com.selnolia.control.phone.module.setting.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.databinding.ActivitySourceInBinding;
import com.selnolia.control.phone.module.setting.adapter.SourceInItemAdapter;
import com.selnolia.control.phone.module.setting.base.SettingBaseActivity;
import com.selnolia.control.phone.module.setting.bean.SourceListBean;
import com.selnolia.control.phone.module.setting.contract.SourceInContract;
import com.selnolia.control.phone.module.setting.model.SourceInModel;
import com.selnolia.control.phone.module.setting.presenter.SourceInPresenter;

import java.util.List;

public class SourceInActivity extends SettingBaseActivity<SourceInPresenter, SourceInModel> implements SourceInContract.IView {

    private ActivitySourceInBinding binding;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        // The reply arrives asynchronously in returnList; until then the list stays empty.
        mPresenter.getList(0, "/SystemSettings/dacSettings/getDacOutputList");
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        binding = ActivitySourceInBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The title text depends on whether the connected device reports output only.
        binding.titleLayout.titleText.setText(getDevice().getIsOnlyOutput() ? R.string.source_output_t8 : R.string.source_output);
        binding.rlSourceIn.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.titleLayout.titleBack.setOnClickListener(view -> finish());
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnList(int msg, SourceListBean bean) {
        // Each reply creates a new adapter, replacing the previous one and its highlighted row.
        SourceInItemAdapter sourceInItemAdapter = new SourceInItemAdapter(bean);
        sourceInItemAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SourceListBean.DataBean>() {
            @Override
            public void onItemClick(View v, List<SourceListBean.DataBean> data, int position) {
                // The highlight changes right after the request is sent, without waiting for a
                // reply. The row position is sent along with a path that ends in index=.
                mPresenter.setSource(position, "/SystemSettings/dacSettings/setDacOutput?index=");
                sourceInItemAdapter.setSelectedIndex(position);
            }
        });
        binding.rlSourceIn.setAdapter(sourceInItemAdapter);
    }
}
