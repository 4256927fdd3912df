package com.selnolia.control.phone.module.dsp.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.BaseRespose;
import com.zalnorel.mylibrary.bean.MenuInfo;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.neteasecloud.util.Utils;
import com.selnolia.view.SpaceItemDecoration;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.dialog.ConfirmDialog;
import com.selnolia.control.phone.base.dialog.EditDialog;
import com.selnolia.control.phone.databinding.ActivityDspBinding;
import com.selnolia.control.phone.module.dsp.adapter.EQListAdapter;
import com.selnolia.control.phone.module.dsp.adapter.EQSourceInAdapter;
import com.selnolia.control.phone.module.dsp.bean.DspAddConfigBean;
import com.selnolia.control.phone.module.dsp.bean.DspChangeDelayBean;
import com.selnolia.control.phone.module.dsp.bean.DspCompressBean;
import com.selnolia.control.phone.module.dsp.bean.DspConfigListBean;
import com.selnolia.control.phone.module.dsp.bean.DspEqFilterTypeListBean;
import com.selnolia.control.phone.module.dsp.bean.DspFirImportBean;
import com.selnolia.control.phone.module.dsp.bean.DspFirXYBean;
import com.selnolia.control.phone.module.dsp.bean.DspGeqXYBean;
import com.selnolia.control.phone.module.dsp.bean.DspLhpfXYBean;
import com.selnolia.control.phone.module.dsp.bean.DspSourceListBean;
import com.selnolia.control.phone.module.dsp.bean.DspTipBean;
import com.selnolia.control.phone.module.dsp.bean.GeqConfig;
import com.selnolia.control.phone.module.dsp.contract.DspContract;
import com.selnolia.control.phone.module.dsp.dialog.DspTipsDialog;
import com.selnolia.control.phone.module.dsp.dialog.EQSelectDialog;
import com.selnolia.control.phone.module.dsp.model.DspModel;
import com.selnolia.control.phone.module.dsp.presenter.DspPresenter;
import com.selnolia.control.phone.module.music.view.NoScrollLayoutManager;
import com.selnolia.control.phone.tool.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import module.dsp.dialog.DspMenuDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import com.selnolia.control.phone.module.dsp.activity.DspConfigListActivity;
import com.selnolia.control.phone.module.dsp.activity.DspHelpActivity;
import com.selnolia.control.phone.tool.TUtil;
import com.zalnorel.mylibrary.baserx.RxManager;

/**
 * The DSP (or EQ) home as a page of the landscape home (LandMenuManager adds it with "isDSP"):
 * DspActivity's screen in a fragment; a config opens its editor page in the same container.
 */
public class DspFragment extends DspBaseFragment<DspPresenter, DspModel> implements DspContract.IView,
        EQSourceInAdapter.OnSwitchChangeListener, View.OnClickListener {

    private boolean isDSP;
    private RecyclerView srl_dsp_config;
    private RecyclerView srl_dsp_source;
    private EQSelectDialog eqSelectDialog = null;
    private ActivityDspBinding binding;
    private GeqConfig dspRange;
    private EQListAdapter eqListAdapter;
    private EQSourceInAdapter eQSourceInAdapter;

    public static DspFragment newInstance(boolean isDSP) {
        DspFragment fragment = new DspFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isDSP", isDSP);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActivityDspBinding.inflate(inflater, container, false);
        mRxManager = new RxManager();
        mContext = requireContext();
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = requireContext();
        }
        mView = binding.getRoot();
        this.initPresenter();
        this.initView();
        initData();
        return mView;
    }

    @Override
    protected Integer getLayoutId() {
        return 0;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Missing extra defaults to DSP mode. This flag picks the title, the texts, which config
        // activity opens, and which list the presenter loads.
        isDSP = getArguments() == null || getArguments().getBoolean("isDSP", true);
        // This registration is paired with the unregister in onDestroy, which covers both
        // @Subscribe handlers. It is skipped when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding.titleLayout.titleBack.setOnClickListener(this);
        binding.titleLayout.title.setText(isDSP ? "DSP" : "EQ");
        binding.dspConfig.setText(isDSP ? R.string.dsp_config : R.string.dsp_peq_config);
        binding.tvDspSource.setText(isDSP ? R.string.dsp_config_setting : R.string.dsp_peq_config_setting);
        binding.titleLayout.info.setVisibility(View.VISIBLE);
        binding.titleLayout.info.setOnClickListener(this);
        binding.titleLayout.subtitle.setVisibility(View.GONE);
        binding.titleLayout.help.setVisibility(isDSP ? View.VISIBLE : View.GONE);
        binding.titleLayout.help.setOnClickListener(this);
        binding.dspConfig.setVisibility(View.VISIBLE);
        binding.addConfig.setOnClickListener(this);
        binding.dspConfig.setOnClickListener(this);
        srl_dsp_config = mView.findViewById(R.id.srl_dsp_config);
        srl_dsp_source = mView.findViewById(R.id.srl_dsp_source);
        srl_dsp_config.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        int statusOffset = Utils.getDisplayPixelSize(requireContext(), R.dimen.sw_10dp);
        srl_dsp_config.addItemDecoration(new SpaceItemDecoration(0, 0, 0, statusOffset));
        srl_dsp_source.setLayoutManager(new NoScrollLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        srl_dsp_source.addItemDecoration(new SpaceItemDecoration(0, statusOffset, 0, 0));
        eqListAdapter = new EQListAdapter(requireActivity(), false);
        eqListAdapter.setOnItemClickListener(onItemClickListener);
        eqListAdapter.setOnItemLongClickListener(onEqItemLongClickListener);
        srl_dsp_config.setAdapter(eqListAdapter);
        eQSourceInAdapter = new EQSourceInAdapter(requireActivity(), getDevice(), this);
        eQSourceInAdapter.setOnItemLongClickListener(onItemLongClickListener);
        srl_dsp_source.setAdapter(eQSourceInAdapter);
        // The flag is cleared before the dialog is shown, so the first-run tips appear only once
        // per mode, even if the dialog is dismissed early.
        boolean show = (boolean) SPUtil.get(requireContext(), "config", isDSP ? "showDspTipDialog" : "showEQTipDialog", true);
        if (show) {
            SPUtil.put(requireContext(), "config", isDSP ? "showDspTipDialog" : "showEQTipDialog", false);
            new DspTipsDialog(isDSP, requireActivity(), getDevice(), 0).show();
        }
    }

    BaseRecyclerAdapter.OnItemClickListener onItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<DspConfigListBean.DspConfigBean>() {
        @Override
        public void onItemClick(View v, List<DspConfigListBean.DspConfigBean> list, int position) {
            // dspRange stays null until a config list response carries a range.
            switchFragment(isDSP ? DspConfigFragment.newInstance(list.get(position), dspRange)
                    : DspGeqConfigFragment.newInstance(list.get(position), dspRange));
        }
    };

    BaseRecyclerAdapter.OnItemLongClickListener onEqItemLongClickListener = new BaseRecyclerAdapter.OnItemLongClickListener<DspConfigListBean.DspConfigBean>() {

        @Override
        public boolean onItemLongClick(View view, List<DspConfigListBean.DspConfigBean> eqSourceListBeans, int position) {
            DspConfigListBean.DspConfigBean dspConfigBean = eqSourceListBeans.get(position);
            new DspMenuDialog(requireActivity(), dspConfigBean, new DspMenuDialog.OnMenuSelectListener() {
                @Override
                public void onMenuSelect(MenuInfo menuInfo) {
                    // Menu type 3 deletes the config. Every other type opens rename.
                    if (menuInfo.getType() == 3) {
                        new ConfirmDialog<>(requireActivity())
                                .setMessage(R.string.msg_delete_eq)
                                .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<Object>() {
                                    @Override
                                    public void onConform(View view, Object args) {
                                        mPresenter.deleteDSPConfig(dspConfigBean.getId());
                                    }
                                })
                                .show();
                    } else {
                        new EditDialog(requireActivity(), dspConfigBean)
                                .setTitleRes(R.string.rename)
                                .setHint(R.string.config_name)
                                .setText(dspConfigBean.getName())
                                .setOnEditListener(new EditDialog.OnEditListener<DspConfigListBean.DspConfigBean>() {
                                    @Override
                                    public boolean onEdit(DspConfigListBean.DspConfigBean bean, String text) {
                                        if (!TextUtils.isEmpty(text)) {
                                            try {
                                                // The name is URL-encoded before it goes to the
                                                // presenter. If encoding throws, the raw text is
                                                // sent instead.
                                                text = URLEncoder.encode(text, "utf-8");
                                            } catch (UnsupportedEncodingException e) {
                                                e.printStackTrace();
                                            }
                                            mPresenter.renameDSPConfig(bean.getId(), text);
                                            // Returning true accepts the input. An empty name
                                            // returns false after a toast, so the dialog's
                                            // handling of false decides whether it stays open.
                                            return true;
                                        }
                                        ToastUtil.showToast(requireActivity(), R.string.name_not_empty);
                                        return false;
                                    }
                                })
                                .show();
                    }
                }
            }).show();

            return false;
        }
    };

    BaseRecyclerAdapter.OnItemLongClickListener onItemLongClickListener = new BaseRecyclerAdapter.OnItemLongClickListener<DspSourceListBean.EqSourceListBean>() {

        @Override
        public boolean onItemLongClick(View view, List<DspSourceListBean.EqSourceListBean> eqSourceListBeans, int position) {
            DspSourceListBean.EqSourceListBean eqSourceListBean = eqSourceListBeans.get(position);
            // A second long-press while the selector is open is consumed and does not stack
            // another dialog.
            if (eqSelectDialog != null && eqSelectDialog.isShowing()) {
                return true;
            }
            eqSelectDialog = new EQSelectDialog(isDSP, requireActivity(), eqSourceListBean.getName(), eqSourceListBean.getEqId(), new EQSelectDialog.OnEQSelectListener() {
                @Override
                public void onEQSelect(DspConfigListBean.DspConfigBean bean) {
                    // This keeps the source's current enable state and changes only the assigned
                    // config id.
                    mPresenter.setDSPSource(eqSourceListBean.getId(), eqSourceListBean.getSourceType(), eqSourceListBean.isEnable(), bean.getId());
                }
            });
            eqSelectDialog.show();
            return false;
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            remove();
        } else if (id == R.id.info) {
            new DspTipsDialog(DspFragment.this.isDSP, requireActivity(), getDevice(), 0).show();
        } else if (id == R.id.help) {
            Intent intent = new Intent(requireActivity(), DspHelpActivity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
        } else if (id == R.id.addConfig) {
            addConfig();
        } else if (id == R.id.dspConfig) {
            startActivity(new Intent(requireActivity(), DspConfigListActivity.class).putExtra("isDSP", isDSP));
        }
    }

    private void addConfig() {
        new EditDialog(requireActivity())
                .setTitleRes(R.string.add)
                .setHint(R.string.config_name)
                .setOnEditListener(new EditDialog.OnEditListener<DspConfigListBean.DspConfigBean>() {
                    @Override
                    public boolean onEdit(DspConfigListBean.DspConfigBean bean, String text) {
                        if (!TextUtils.isEmpty(text)) {
                            try {
                                text = URLEncoder.encode(text, "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            mPresenter.addDSPConfig(isDSP, text);
                            return true;
                        }
                        ToastUtil.showToast(requireActivity(), R.string.name_not_empty);
                        return false;
                    }
                })
                .show();
    }

    protected void initData() {
        refresh();
        mPresenter.getDSPSourceInList(isDSP);
    }

    @Override
    public void onGetDSPConfigList(DspConfigListBean bean) {
        // Offset 0 replaces the adapter list and any other offset appends. refresh() always asks
        // for offset 0, so its results always replace.
        int offset = bean.getOffset();
        // A response without a range keeps the previous range.
        if (bean.getDspRange() != null) {
            dspRange = bean.getDspRange();
        }
        if (bean.getDspConfig() != null) {
            if (offset == 0) {
                eqListAdapter.setList(bean.getDspConfig());
            } else {
                eqListAdapter.addAll(bean.getDspConfig());
            }
        }
    }

    @Override
    public void onGetDSPSourceInList(DspSourceListBean bean) {
        if (bean.getEqSourceList() != null) {
            // Once rows exist, the list is swapped without a full refresh. Each index of the new
            // list is then notified with payload 1, so RecyclerView can do a partial rebind. The
            // first load goes through setList.
            if (eQSourceInAdapter.getList().size() > 0) {
                eQSourceInAdapter.setListWithoutRefresh(bean.getEqSourceList());
                for (int i = 0; i < eQSourceInAdapter.getList().size(); i++) {
                    eQSourceInAdapter.notifyItemChanged(i, 1);
                }
            } else {
                eQSourceInAdapter.setList(bean.getEqSourceList());
            }
        }
    }

    @Override
    public void onChangeDSPDelayValue(DspChangeDelayBean bean) {

    }

    @Override
    public void getDSPConfigXY(DspGeqXYBean bean) {

    }

    @Override
    public void getDSPFirXY(DspFirXYBean bean) {

    }

    @Override
    public void getDSPLHpfXY(DspLhpfXYBean bean) {

    }

    @Override
    public void onGetDSPCompressXY(DspCompressBean bean) {

    }

    @Override
    public void onGetDSPTip(DspTipBean bean) {

    }

    @Override
    public void onGetDSPGEQFilterList(DspEqFilterTypeListBean bean) {

    }

    @Override
    public void onImportDSPFir(DspFirImportBean bean) {

    }

    @Override
    public void onAddDSPConfig(DspAddConfigBean bean) {
        // Adding changes only the config list, so the source list is not reloaded.
        refresh();
    }

    @Override
    public void showErrorTip(String error) {
    }

    @Override
    public void onSetDSPSource(BaseRespose bean) {
        // The source list is reloaded after any change so each row shows what the device reports.
        mPresenter.getDSPSourceInList(isDSP);
    }

    @Override
    public void onSwitchChange(DspSourceListBean.EqSourceListBean eqSourceListBean, boolean isChecked) {
        // This keeps the assigned config id and changes only the enable state. It mirrors
        // setDSPSource in the long-press handler.
        mPresenter.setDSPSource(eqSourceListBean.getId(), eqSourceListBean.getSourceType(), isChecked, eqSourceListBean.getEqId());
    }

    @Override
    public void saveDSPConfig(BaseRespose bean) {
    }

    @Override
    public void renameDSPConfig(BaseRespose bean) {
        // Source rows refer to configs by eqId, so both lists are reloaded after a rename or
        // delete.
        refresh();
        mPresenter.getDSPSourceInList(isDSP);
    }

    private void refresh() {
        // This loads the first 50 configs from offset 0.
        mPresenter.getDSPConfigList(isDSP, 50, 0);
    }

    @Override
    public void deleteDSPConfig(BaseRespose bean) {
        refresh();
        mPresenter.getDSPSourceInList(isDSP);
    }

    @Subscribe
    public void onEvent(DspConfigListBean.DspConfigBean dspConfigBean) {
        refresh();
    }

    @Subscribe
    public void onEvent(String msg) {
        // Only "refreshHome" is handled. Other strings posted on the bus are ignored.
        switch (msg) {
            case "refreshHome":
                refresh();
                mPresenter.getDSPSourceInList(isDSP);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
