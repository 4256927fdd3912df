/*
 * Declares the model-view-presenter contract for the DSP screens. Model methods return rx
 * Observables of response beans, IView receives those beans as callbacks, and Presenter is an
 * abstract BasePresenter bound to both. Presenter and Model methods with the same name often use
 * different parameter names, and sometimes a different parameter order, so check each signature
 * when forwarding from one to the other. Callbacks in IView with empty default bodies are optional
 * for implementers; the others must be written by every view.
 */
package com.selnolia.control.phone.module.dsp.contract;

import com.zalnorel.mylibrary.bean.BaseRespose;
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
import com.zalnorel.mylibrary.base.BaseModel;
import com.selnolia.control.phone.module.setting.base.BasePresenter;
import com.selnolia.control.phone.module.setting.base.BaseView;

import rx.Observable;

public interface DspContract {

    /**
     * Each method returns an rx Observable of the bean its DSP request yields. getDSPConfig and
     * getDSPCurrentSource share DspCurrentSoureBean, and getDSPPEQFirXY and getDSPConfigXY share
     * DspGeqXYBean, so the bean type alone does not identify which request produced a result.
     */
    interface Model extends BaseModel{

        Observable<DspCurrentSoureBean> getDSPConfig(long id);

        Observable<BaseRespose> saveDSPConfig(String DSPConfig, String xy);

        Observable<BaseRespose> deleteDSPConfig(long id);

        Observable<BaseRespose> renameDSPConfig(long id, String name);

        Observable<DspSetPresetEqbean> setDSPPresetEQ(long id, boolean isDSP, int eqId, boolean disabledDRCEQ);

        Observable<DspFirImportBean> importDSPFir(long id, String path, int fir);

        Observable<DspGeqXYBean> getDSPPEQFirXY(long id, String xy);

        Observable<DspGeqXYBean> getDSPConfigXY(long id, boolean isDSP, String xy);

        Observable<DspCurrentSoureBean> getDSPCurrentSource(boolean isDSP);

        Observable<DspSourceListBean> getDSPSourceInList(boolean isDSP);

        Observable<BaseRespose> setDSPSource(long id, String source, boolean isDSP, long presetId);

        Observable<DspChangeDelayBean> changeDSPDelayValue(long id, int index, int delay, boolean isDSP);

        Observable<DspResetBean> resetDSP(long id, int index, String xy);

        Observable<DspTipBean> getDSPTip(int idx);

        Observable<DspPresetEqBean> getDSPPresetList();

        Observable<DspLhpfXYBean> getDSPLHpfXY(long id, String xy);

        Observable<DspAddConfigBean> addDSPConfig(boolean flag ,String name);

        /**
         * Takes page and count before isDSP, while Presenter.getDSPConfigList takes isDSP first,
         * so keep the order straight when forwarding.
         */
        Observable<DspConfigListBean> getDSPConfigList(int page, int count, boolean isDSP);

        Observable<DspEqFilterTypeListBean> getDSPGEQFilterList(boolean isDSP);

        Observable<DspCompressBean> getDSPCompressXY(long id, String xy);

        Observable<DspFirXYBean> getDSPFirXY(long id, int fir);

    }

    /**
     * Default callbacks such as onGetDSPConfig, onResetDSP and onSetDSPPresetEQ do nothing unless
     * a view overrides them. Abstract ones such as saveDSPConfig, onImportDSPFir and getDSPFirXY
     * must be implemented even by views that never issue those requests.
     */
    interface IView extends BaseView{

        default void onGetDSPConfig(DspCurrentSoureBean bean){}

        void saveDSPConfig(BaseRespose bean);

        default void deleteDSPConfig(BaseRespose bean){}

        default void renameDSPConfig(BaseRespose bean){}

        void onAddDSPConfig(DspAddConfigBean bean);

        void onSetDSPSource(BaseRespose bean);

        void onChangeDSPDelayValue(DspChangeDelayBean bean);

        default void onResetDSP(DspResetBean bean){}

        void onGetDSPConfigList(DspConfigListBean bean);

        void onGetDSPSourceInList(DspSourceListBean bean);

        /**
         * Receives the same bean type as onGetDSPPEQFirXY, so a view that issues both requests
         * tells the results apart only by which callback fires.
         */
        void getDSPConfigXY(DspGeqXYBean bean);

        void onGetDSPTip(DspTipBean bean);

        default void onSetDSPPresetEQ(DspSetPresetEqbean bean){}

        default void onGetDSPPresetList(DspPresetEqBean bean){}

        default void onGetDSPPEQFirXY(DspGeqXYBean bean){};

        void getDSPLHpfXY(DspLhpfXYBean bean);

        default void onGetDSPCurrentSource(DspCurrentSoureBean bean){};

        void onGetDSPGEQFilterList(DspEqFilterTypeListBean bean);

        void onGetDSPCompressXY(DspCompressBean bean);

        void onImportDSPFir(DspFirImportBean bean);

        void getDSPFirXY(DspFirXYBean bean);
    }


    /**
     * Bound to IView and Model through BasePresenter's type parameters; a concrete subclass
     * supplies every request method below.
     */
    abstract class Presenter extends BasePresenter<IView, Model>{

        public abstract void getDSPConfig(long totalTime);

        public abstract void saveDSPConfig(String name, String xy);

        public abstract void deleteDSPConfig(long id);

        public abstract void renameDSPConfig(long id, String name);

        public abstract void getDSPCurrentSource(boolean isDSP);

        public abstract void setDSPSource(long currentTotaltime, String source, boolean isDSP, long sourceId);

        public abstract void changeDSPDelayValue(long currentTotaltime, int currentChannel, int delay, boolean isDSP);

        public abstract void resetDSP(long currentTotaltime, int currentChannel, String type);

        public abstract void getDSPSourceInList(boolean isDSP);

        /**
         * Here isDSP comes first, then page and page size, the reverse of Model.getDSPConfigList.
         */
        public abstract void getDSPConfigList(boolean isDSP, int currentPage, int mCurrentPageSize);

        public abstract void getDSPConfigXY(long currentTotaltime, boolean isDSP, String xy);

        public abstract void getDSPTip(int idx);

        public abstract void setDSPPresetEQ(long id, boolean isDSP, int tunneEQ, boolean disabledPreset);

        public abstract void getDSPPresetList();

        public abstract void getDSPPEQFirXY(long totalTime, String name);

        public abstract void getDSPLHpfXY(long totalTime, String name);

        public abstract void getDSPGEQFilterList(boolean isDSP);

        public abstract void getDSPCompressXY(long totalTime, String name);

        public abstract void importDSPFir(long totalTime, String path, int index);

        public abstract void getDSPFirXY(long timeTotal, int num);

        public abstract void addDSPConfig(boolean flag, String name);
    }
}
