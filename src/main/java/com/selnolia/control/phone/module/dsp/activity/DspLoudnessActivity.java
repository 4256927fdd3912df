/*
 * Lets the user pick a loudness preset for one channel of the DSP config passed in the intent.
 * initView reads the config, builds the title and a five-column preset grid, and marks the stored
 * index. initData fetches the preset list from the device and fills that grid. Tapping a preset
 * swaps the chart image, writes the position into the left or right loudness field, and schedules
 * a debounced save. saveRunnable sends the whole config through the presenter, and the
 * saveDSPConfig callback posts it on EventBus.
 */
package com.selnolia.control.phone.module.dsp.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnorel.mylibrary.bean.BaseRespose;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.neteasecloud.util.Utils;
import com.selnolia.view.SpaceItemDecoration;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.ActivityDspLoudnessBinding;
import com.selnolia.control.phone.module.dsp.adapter.EQLoudnessSelectAdapter;
import com.selnolia.control.phone.module.dsp.bean.DspAddConfigBean;
import com.selnolia.control.phone.module.dsp.bean.DspChangeDelayBean;
import com.selnolia.control.phone.module.dsp.bean.DspCompressBean;
import com.selnolia.control.phone.module.dsp.bean.DspConfigListBean;
import com.selnolia.control.phone.module.dsp.bean.DspEqFilterTypeListBean;
import com.selnolia.control.phone.module.dsp.bean.DspFirImportBean;
import com.selnolia.control.phone.module.dsp.bean.DspFirXYBean;
import com.selnolia.control.phone.module.dsp.bean.DspGeqXYBean;
import com.selnolia.control.phone.module.dsp.bean.DspLhpfXYBean;
import com.selnolia.control.phone.module.dsp.bean.DspLoudlessBean;
import com.selnolia.control.phone.module.dsp.bean.DspSourceListBean;
import com.selnolia.control.phone.module.dsp.bean.DspTipBean;
import com.selnolia.control.phone.module.dsp.contract.DspContract;
import com.selnolia.control.phone.module.dsp.dialog.DspTipsDialog;
import com.selnolia.control.phone.module.dsp.model.DspModel;
import com.selnolia.control.phone.module.dsp.presenter.DspPresenter;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class DspLoudnessActivity extends DspBaseActivity<DspPresenter, DspModel> implements DspContract.IView, View.OnClickListener {
    /**
     * Config taken from the "DspConfigBean" extra; clicks change it in place, and each save
     * serializes it whole.
     */
    private DspConfigListBean.DspConfigBean mDspConfigBean;
    private ActivityDspLoudnessBinding binding;
    /**
     * Channel flag copied from the config in initView. "0" selects the left loudness field and "1"
     * the right one, and the value is also sent with each save.
     */
    private String isRight = "0";
    private EQLoudnessSelectAdapter loudnessSelectAdapter;
    @Override
    public View getLayout() {
        binding = ActivityDspLoudnessBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // initView needs this extra, because getIsRight() is called on it straight away.
        mDspConfigBean = (DspConfigListBean.DspConfigBean) getIntent().getSerializableExtra("DspConfigBean");
        isRight = mDspConfigBean.getIsRight();

        // Title suffix "(L)" or "(R)", added only when getSettingType() is 1. For example,
        // settingType 1 with isRight "1" gives the loudness title followed by "(R)".
        String  dc = "(" + (mDspConfigBean.getIsRight().equals("0") ? "L":"R") + ")";
        binding.titleLayout.titleBack.setOnClickListener(this);
        binding.titleLayout.title.setText(getString(R.string.eq_loudness)+ (mDspConfigBean.getSettingType() != 1 ? "": dc));
        binding.titleLayout.subtitle.setText("( " + mDspConfigBean.getName() + " )");
        binding.titleLayout.info.setVisibility(View.VISIBLE);
        binding.titleLayout.info.setOnClickListener(this);
        int space = Utils.getDisplayPixelSize(this,R.dimen.sw_10dp);
        // Presets are shown five per row in a vertical grid.
        binding.srvLoudnessSelect.setLayoutManager(new GridLayoutManager(this,5,RecyclerView.VERTICAL,false));
        binding.srvLoudnessSelect.addItemDecoration(new SpaceItemDecoration(0,0,0,space));
        loudnessSelectAdapter = new EQLoudnessSelectAdapter(this, getDevice());
        binding.srvLoudnessSelect.setAdapter(loudnessSelectAdapter);
        // The selection is restored before the list arrives; the stored value is a list position,
        // as setDspLoudnessData shows by passing it to list.get.
        if(isRight.equals("0")){
            loudnessSelectAdapter.setCurrentSelectIndex(mDspConfigBean.getLoudness());
        }else {
            loudnessSelectAdapter.setCurrentSelectIndex(mDspConfigBean.getLoudnessRight());
        }

        loudnessSelectAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<DspLoudlessBean.LoudlessInfo>() {
            @Override
            public void onItemClick(View view, List<DspLoudlessBean.LoudlessInfo> list, int position) {
                loudnessSelectAdapter.setCurrentSelectIndex(position);
                DspLoudlessBean.LoudlessInfo item = list.get(position);
                updateLoudnessChartView(item);
                if(isRight.equals("1")){
                    mDspConfigBean.setLoudnessRight(position);
                }else {
                    mDspConfigBean.setLoudness(position);
                }
                save();
            }
        });
    }
    /**
     * Removing the pending runnable before reposting makes rapid taps within saveDelay collapse
     * into one save that carries the latest selection.
     */
    private void save() {
        mHandler.removeCallbacks(saveRunnable);
        mHandler.postDelayed(saveRunnable, saveDelay);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            onBackPressed();
        } else if (id == R.id.info) {
            new DspTipsDialog(true, this, getDevice(), 5).show();
        }
    }

    /**
     * Builds the device URL for the preset's chart icon and loads it with Glide, with disk and
     * memory caching both off so the image is fetched again each time. When an image is already
     * shown, it becomes the placeholder, so the view is not blank while the new one loads.
     */
    private void updateLoudnessChartView(DspLoudlessBean.LoudlessInfo item) {
        String chartIcon = item.getChartIcon();
        Drawable drawable = binding.ivImg.getDrawable();
        if (drawable != null)
            GlideApp.with(this).load(com.zalnorel.mylibrary.tool.Utils.toUrl(getDevice(), chartIcon)).placeholder(drawable).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(binding.ivImg);
        else
            GlideApp.with(this).load(com.zalnorel.mylibrary.tool.Utils.toUrl(getDevice(), chartIcon)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(binding.ivImg);
    }

    @Override
    protected void initData() {
        // The list is fetched here with OkGo directly rather than through the presenter; the
        // format call has no arguments and just yields the path.
        String uri = com.zalnorel.mylibrary.tool.Utils.toUrl(getDevice(), String.format("/ZidooMusicControl/v2/getDSPLoudnessList"));
        OkGo.get(uri).execute(new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                // Parse errors are printed and dropped, and a null or empty list leaves the grid
                // and chart untouched.
                if (response != null) {
                    try {
                        DspLoudlessBean loudlessBean = new Gson().fromJson(response, DspLoudlessBean.class);
                        if(loudlessBean != null){
                            List<DspLoudlessBean.LoudlessInfo> list = loudlessBean.getList();
                            if(list != null && !list.isEmpty()){
                                setDspLoudnessData(list);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The stored index for the current channel must lie inside the returned list, since it is
     * passed straight to list.get to pick the first chart.
     */
    private void setDspLoudnessData(List<DspLoudlessBean.LoudlessInfo> list) {
        if(loudnessSelectAdapter != null){
            loudnessSelectAdapter.setList(list);
            updateLoudnessChartView(list.get(isRight.equals("0")? mDspConfigBean.getLoudness(): mDspConfigBean.getLoudnessRight()));
        }
    }

    /**
     * The IView callbacks this screen does not use keep empty bodies.
     */
    @Override
    public void onSetDSPSource(BaseRespose response) {

    }

    @Override
    public void onGetDSPSourceInList(DspSourceListBean bean) {

    }

    @Override
    public void onGetDSPGEQFilterList(DspEqFilterTypeListBean bean) {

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
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onChangeDSPDelayValue(DspChangeDelayBean bean) {

    }

    /**
     * Sends the full config as JSON together with the channel flag.
     */
    Runnable saveRunnable = new Runnable() {
        @Override
        public void run() {
            mPresenter.saveDSPConfig(new Gson().toJson(mDspConfigBean), isRight);
        }
    };

    @Override
    public void saveDSPConfig(BaseRespose response) {
        EventBus.getDefault().post(mDspConfigBean);
    }

    @Override
    public void onGetDSPCompressXY(DspCompressBean bean) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onAddDSPConfig(DspAddConfigBean bean) {

    }

    @Override
    public void onGetDSPTip(DspTipBean tip) {

    }

    @Override
    public void onGetDSPConfigList(DspConfigListBean bean) {

    }

    @Override
    public void onImportDSPFir(DspFirImportBean bean) {

    }
}
