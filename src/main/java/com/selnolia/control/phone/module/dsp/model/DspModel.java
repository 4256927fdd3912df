/*
 * Adapts the DSP contract's model side to the shared Api singleton: each method forwards its
 * arguments, prefixed with the stored Context, to the Api method of the same name and returns the
 * resulting Observable without subscribing to it. Every chain applies an identity map and then the
 * RxSchedulers.io_main() transformer before being handed back. The only state shared across calls
 * is the Context stored by setTag, which every request reads at the moment its Observable is
 * built.
 */
package com.selnolia.control.phone.module.dsp.model;

import android.content.Context;

import com.zalnorel.mylibrary.bean.BaseRespose;
import com.selnolia.control.phone.module.dsp.api.Api;
import com.selnolia.control.phone.module.dsp.bean.DspAddConfigBean;
import com.selnolia.control.phone.module.dsp.bean.DspChangeDelayBean;
import com.selnolia.control.phone.module.dsp.bean.DspCompressBean;
import com.selnolia.control.phone.module.dsp.bean.DspConfigListBean;
import com.selnolia.control.phone.module.dsp.bean.DspCurrentSoureBean;
import com.selnolia.control.phone.module.dsp.bean.DspEqFilterTypeListBean;
import com.selnolia.control.phone.module.dsp.bean.DspFirImportBean;
import com.selnolia.control.phone.module.dsp.bean.DspFirXYBean;
import com.selnolia.control.phone.module.dsp.bean.DspGeqXYBean;
import com.selnolia.control.phone.module.dsp.bean.DspLhpfXYBean;
import com.selnolia.control.phone.module.dsp.bean.DspPresetEqBean;
import com.selnolia.control.phone.module.dsp.bean.DspResetBean;
import com.selnolia.control.phone.module.dsp.bean.DspSetPresetEqbean;
import com.selnolia.control.phone.module.dsp.bean.DspSourceListBean;
import com.selnolia.control.phone.module.dsp.bean.DspTipBean;
import com.selnolia.control.phone.module.dsp.contract.DspContract;
import com.zalnorel.mylibrary.baserx.RxSchedulers;

import rx.Observable;

public class DspModel implements DspContract.Model {
    /**
     * Context handed to every Api call; it stays null until setTag runs, so setTag must be called
     * before any request method.
     */
    Context context;

    /**
     * A later call replaces the stored Context only for Observables built afterward, because each
     * request method reads the field when it is invoked, not when its Observable is subscribed.
     */
    @Override
    public void setTag(Context tag) {
        this.context = tag;
    }

    /**
     * limit and offset reach Api in that order; the presenter fills them from its own type and
     * value arguments.
     */
    @Override
    public Observable<DspConfigListBean> getDSPConfigList(int limit, int offset, boolean isDSP) {
        // map(baseBean -> baseBean) returns each item unchanged, so the emitted type is whatever
        // Api already emits. io_main() is composed last, so it applies to the whole chain above
        // it.
        return Api.getInstance().getDSPConfigList(context, limit, offset, isDSP)
                .map(baseBean -> baseBean).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<DspSourceListBean> getDSPSourceInList(boolean isDSP) {
        return Api.getInstance().getDSPSourceInList(context, isDSP).map(baseBean -> baseBean)
                .compose(RxSchedulers.io_main());
    }

    /**
     * isDSP is a String in this method and in the XY, compress and reset requests, but a boolean
     * in the list, source and add requests; each form is forwarded as given, with no conversion.
     */
    @Override
    public Observable<BaseRespose> saveDSPConfig(String config, String isDSP) {
        return Api.getInstance().saveDSPConfig(context, config, isDSP)
                .map(baseBean -> baseBean).compose(RxSchedulers.io_main());
    }

    /**
     * isHide is forwarded unchanged next to id.
     */
    @Override
    public Observable<DspGeqXYBean> getDSPConfigXY(long id, boolean isHide, String isDSP) {
        return Api.getInstance().getDSPConfigXY(context, id, isHide, isDSP)
                .map(baseBean -> baseBean).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<DspGeqXYBean> getDSPPEQFirXY(long id, String isDSP) {
        return Api.getInstance().getDSPPEQFirXY(context, id, isDSP)
                .map(baseBean -> baseBean).compose(RxSchedulers.io_main());
    }

    /**
     * This request takes a slot number in place of the isDSP flag that the sibling XY requests
     * carry.
     */
    @Override
    public Observable<DspFirXYBean> getDSPFirXY(long id, int slotNum) {
        return Api.getInstance().getDSPFirXY(context, id, slotNum)
                .map(baseBean -> baseBean).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<DspLhpfXYBean> getDSPLHpfXY(long id, String isDSP) {
        return Api.getInstance().getDSPLHpfXY(context, id, isDSP)
                .map(baseBean -> baseBean).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<DspCompressBean> getDSPCompressXY(long id, String isDSP) {
        return Api.getInstance().getDSPCompressXY(context, id, isDSP)
                .map(baseBean -> baseBean).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<DspEqFilterTypeListBean> getDSPGEQFilterList(boolean isDSP) {
        return Api.getInstance().getDSPGEQFilterList(context, isDSP)
                .map(baseBean -> baseBean).compose(RxSchedulers.io_main());
    }

    /**
     * win is the only argument after the Context.
     */
    @Override
    public Observable<DspTipBean> getDSPTip(int win) {
        return Api.getInstance().getDSPTip(context,win)
                .map(baseBean -> baseBean).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<DspAddConfigBean> addDSPConfig(boolean isDSP, String name) {
        return Api.getInstance().addDSPConfig(context, isDSP, name)
                .map(baseBean -> baseBean).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<DspChangeDelayBean> changeDSPDelayValue(long indexmap, int channel, int value, boolean isDSP) {
        return Api.getInstance().changeDSPDelayValue(context, indexmap, channel, value,isDSP)
                .map(baseBean -> baseBean).compose(RxSchedulers.io_main());
    }

    /**
     * path and types are passed through untouched; no check is made here that the path exists.
     */
    @Override
    public Observable<DspFirImportBean> importDSPFir(long indexmap, String path, int types) {
        return Api.getInstance().importDSPFir(context, indexmap, path, types)
                .map(baseBean -> baseBean).compose(RxSchedulers.io_main());
    }

    /**
     * indexmap and configId are both forwarded, with configId last, matching the Api argument
     * order.
     */
    @Override
    public Observable<BaseRespose> setDSPSource(long indexmap, String source, boolean isOpen, long configId) {
        return Api.getInstance().setDSPSource(context, indexmap, source, isOpen, configId)
                .map(baseBean -> baseBean).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<DspCurrentSoureBean> getDSPCurrentSource(boolean isDSP) {
        return Api.getInstance().getDSPCurrentSource(context, isDSP).map(baseBean -> baseBean).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<DspResetBean> resetDSP(long indexmap, int slotNum, String isDSP) {
        return Api.getInstance().resetDSP(context, indexmap, slotNum, isDSP).map(baseBean -> baseBean).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseRespose> renameDSPConfig(long indexmap, String name) {
        return Api.getInstance().renameDSPConfig(context, indexmap, name)
                .map(baseBean -> baseBean).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseRespose> deleteDSPConfig(long indexmap) {
        return Api.getInstance().deleteDSPConfig(context, indexmap)
                .map(baseBean -> baseBean).compose(RxSchedulers.io_main());
    }

    /**
     * This request emits the same DspCurrentSoureBean type as getDSPCurrentSource, but it is keyed
     * by indexmap rather than by the isDSP flag.
     */
    @Override
    public Observable<DspCurrentSoureBean> getDSPConfig(long indexmap) {
        return Api.getInstance().getDSPConfig(context, indexmap).map(baseBean -> baseBean).compose(RxSchedulers.io_main());
    }

    /**
     * This is the only request whose Api call takes the Context alone.
     */
    @Override
    public Observable<DspPresetEqBean> getDSPPresetList() {
        return Api.getInstance().getDSPPresetList(context).map(baseBean -> baseBean).compose(RxSchedulers.io_main());
    }

    /**
     * All four arguments are forwarded in the order received: indexmap, isImport, eqIndex, isDSP.
     */
    @Override
    public Observable<DspSetPresetEqbean> setDSPPresetEQ(long indexmap, boolean isImport, int eqIndex, boolean isDSP) {
        return Api.getInstance().setDSPPresetEQ(context, indexmap, isImport, eqIndex, isDSP)
                .map(baseBean -> baseBean).compose(RxSchedulers.io_main());
    }
}
