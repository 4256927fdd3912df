/*
 * Drives the DSP screen's requests. Each public method asks the inherited mModel for an
 * Observable, subscribes an RxSubscriber built with mContext, and registers the returned
 * Subscription with mRxManage. A successful item is passed to one mView callback chosen per
 * request, and an error message is passed to mView.showErrorTip. mModel, mView, mContext and
 * mRxManage come from DspContract.Presenter and must be set before any request method runs,
 * because each method dereferences them immediately.
 */
package com.selnolia.control.phone.module.dsp.presenter;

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
import com.selnolia.control.phone.module.dsp.contract.DspContract;
import com.zalnorel.mylibrary.baserx.RxSubscriber;

public class DspPresenter extends DspContract.Presenter {
    /**
     * type becomes the model's limit and value becomes its offset. For example,
     * getDSPConfigList(true, 10, 0) reaches the model as limit 10, offset 0, isDSP true.
     */
    @Override
    public void getDSPConfigList(boolean isDSP,int type,int value) {
        // Every Subscription in this class goes through mRxManage.add; a new request method should
        // do the same so that it is tracked together with the rest.
        mRxManage.add(mModel.getDSPConfigList(type,value,isDSP).subscribe(new RxSubscriber<DspConfigListBean>(mContext) {
            @Override
            protected void _onNext(DspConfigListBean data) {
                mView.onGetDSPConfigList(data);
            }

            @Override
            protected void _onError(String message) {
                // This error path is the same in every request: only the message string reaches
                // the view, not which request failed.
                mView.showErrorTip(message);
            }
        }));
    }

    /**
     * Takes the boolean form of isDSP, unlike saveDSPConfig and the XY requests, which take a
     * String.
     */
    @Override
    public void getDSPSourceInList(boolean isDSP) {
        mRxManage.add(mModel.getDSPSourceInList(isDSP).subscribe(new RxSubscriber<DspSourceListBean>(mContext) {
            @Override
            protected void _onNext(DspSourceListBean data) {
                mView.onGetDSPSourceInList(data);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    /**
     * config and the String isDSP are handed to the model unchanged; the reply is a plain
     * BaseRespose with no DSP-specific payload.
     */
    @Override
    public void saveDSPConfig(String config,String isDSP) {
        mRxManage.add(mModel.saveDSPConfig(config,isDSP).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose data) {
                // The save result goes to mView.saveDSPConfig, a view method named after this
                // request rather than an onX callback, as rename and delete also do.
                mView.saveDSPConfig(data);

            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    /**
     * indexmap fills the model's id parameter, and isHide is passed along unchanged.
     */
    @Override
    public void getDSPConfigXY(long indexmap, boolean isHide, String isDSP) {
        mRxManage.add(mModel.getDSPConfigXY(indexmap,isHide,isDSP).subscribe(new RxSubscriber<DspGeqXYBean>(mContext) {
            @Override
            protected void _onNext(DspGeqXYBean data) {
                // getDSPConfigXY and getDSPPEQFirXY both yield a DspGeqXYBean, so the only thing
                // telling the view which request answered is the callback: getDSPConfigXY here,
                // onGetDSPPEQFirXY for the other.
                mView.getDSPConfigXY(data);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void getDSPPEQFirXY(long indexmap,String isDSP) {
        mRxManage.add(mModel.getDSPPEQFirXY(indexmap,isDSP).subscribe(new RxSubscriber<DspGeqXYBean>(mContext) {
            @Override
            protected void _onNext(DspGeqXYBean data) {
                mView.onGetDSPPEQFirXY(data);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    /**
     * slotNum replaces the isDSP flag for this request, matching the model signature.
     */
    @Override
    public void getDSPFirXY(long indexmap, int slotNum) {
        mRxManage.add(mModel.getDSPFirXY(indexmap,slotNum).subscribe(new RxSubscriber<DspFirXYBean>(mContext) {
            @Override
            protected void _onNext(DspFirXYBean data) {
                mView.getDSPFirXY(data);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    /**
     * The config fetched by indexmap is reported through onGetDSPCurrentSource, the same callback
     * getDSPCurrentSource uses. The view therefore handles both replies in one place and cannot
     * tell from the callback which request produced the data.
     */
    @Override
    public void getDSPConfig(long indexmap) {
        mRxManage.add(mModel.getDSPConfig(indexmap).subscribe(new RxSubscriber<DspCurrentSoureBean>(mContext) {
            @Override
            protected void _onNext(DspCurrentSoureBean data) {
                mView.onGetDSPCurrentSource(data);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    /**
     * Result goes to mView.getDSPLHpfXY, named like the request itself.
     */
    @Override
    public void getDSPLHpfXY(long indexmap, String isDSP) {
        mRxManage.add(mModel.getDSPLHpfXY(indexmap,isDSP).subscribe(new RxSubscriber<DspLhpfXYBean>(mContext) {
            @Override
            protected void _onNext(DspLhpfXYBean data) {
                mView.getDSPLHpfXY(data);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    /**
     * Result goes to onGetDSPCompressXY; indexmap and the String isDSP are forwarded unchanged.
     */
    @Override
    public void getDSPCompressXY(long indexmap, String isDSP) {
        mRxManage.add(mModel.getDSPCompressXY(indexmap,isDSP).subscribe(new RxSubscriber<DspCompressBean>(mContext) {
            @Override
            protected void _onNext(DspCompressBean data) {
                mView.onGetDSPCompressXY(data);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    /**
     * The filter-type list comes back through onGetDSPGEQFilterList, with only isDSP as input.
     */
    @Override
    public void getDSPGEQFilterList(boolean isDSP) {
        mRxManage.add(mModel.getDSPGEQFilterList(isDSP).subscribe(new RxSubscriber<DspEqFilterTypeListBean>(mContext) {
            @Override
            protected void _onNext(DspEqFilterTypeListBean data) {
                mView.onGetDSPGEQFilterList(data);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));

    }

    /**
     * win is the only parameter; the tip bean goes to onGetDSPTip.
     */
    @Override
    public void getDSPTip(int win) {
        mRxManage.add(mModel.getDSPTip(win).subscribe(new RxSubscriber<DspTipBean>(mContext) {
            @Override
            protected void _onNext(DspTipBean data) {
                mView.onGetDSPTip(data);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));

    }

    /**
     * The new config's data comes back as a DspAddConfigBean through onAddDSPConfig.
     */
    @Override
    public void addDSPConfig(boolean isDSP, String name) {
        mRxManage.add(mModel.addDSPConfig(isDSP,name).subscribe(new RxSubscriber<DspAddConfigBean>(mContext) {
            @Override
            protected void _onNext(DspAddConfigBean data) {
                mView.onAddDSPConfig(data);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));

    }

    /**
     * Arguments keep their order into the model. For example, changeDSPDelayValue(5, 2, 30, true)
     * reaches it as indexmap 5, channel 2, value 30, isDSP true.
     */
    @Override
    public void changeDSPDelayValue(long indexmap, int channel, int value,boolean isDSP) {
        mRxManage.add(mModel.changeDSPDelayValue(indexmap,channel,value,isDSP).subscribe(new RxSubscriber<DspChangeDelayBean>(mContext) {
            @Override
            protected void _onNext(DspChangeDelayBean data) {
                mView.onChangeDSPDelayValue(data);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));

    }

    /**
     * path and types are forwarded without validation; any failure surfaces only through
     * showErrorTip.
     */
    @Override
    public void importDSPFir(long indexmap, String path, int types) {
        mRxManage.add(mModel.importDSPFir(indexmap,path,types).subscribe(new RxSubscriber<DspFirImportBean>(mContext) {
            @Override
            protected void _onNext(DspFirImportBean data) {
                mView.onImportDSPFir(data);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));

    }

    /**
     * Setting the source replies with a plain BaseRespose, delivered through onSetDSPSource.
     */
    @Override
    public void setDSPSource(long indexmap, String source, boolean isOpen, long configId) {
        mRxManage.add(mModel.setDSPSource(indexmap,source,isOpen,configId).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose data) {
                mView.onSetDSPSource(data);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));

    }

    /**
     * Shares its success callback with getDSPConfig.
     */
    @Override
    public void getDSPCurrentSource(boolean isDSP) {
        mRxManage.add(mModel.getDSPCurrentSource(isDSP).subscribe(new RxSubscriber<DspCurrentSoureBean>(mContext) {
            @Override
            protected void _onNext(DspCurrentSoureBean data) {
                mView.onGetDSPCurrentSource(data);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));

    }

    /**
     * slotNum and the String isDSP select what is reset; the DspResetBean result goes to
     * onResetDSP.
     */
    @Override
    public void resetDSP(long indexmap, int slotNum, String isDSP) {
        mRxManage.add(mModel.resetDSP(indexmap,slotNum,isDSP).subscribe(new RxSubscriber<DspResetBean>(mContext) {
            @Override
            protected void _onNext(DspResetBean data) {
                mView.onResetDSP(data);
            }
            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));

    }

    /**
     * Rename replies with a plain BaseRespose, delivered through mView.renameDSPConfig.
     */
    @Override
    public void renameDSPConfig(long indexmap, String name) {
        mRxManage.add(mModel.renameDSPConfig(indexmap,name).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose data) {
                mView.renameDSPConfig(data);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));

    }

    /**
     * Delete replies with a plain BaseRespose, delivered through mView.deleteDSPConfig.
     */
    @Override
    public void deleteDSPConfig(long indexmap) {
        mRxManage.add(mModel.deleteDSPConfig(indexmap).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose data) {
                mView.deleteDSPConfig(data);

            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);

            }
        }));

    }

    /**
     * This is the only request with no arguments; the preset list arrives through
     * onGetDSPPresetList.
     */
    @Override
    public void getDSPPresetList() {
        mRxManage.add(mModel.getDSPPresetList().subscribe(new RxSubscriber<DspPresetEqBean>(mContext) {
            @Override
            protected void _onNext(DspPresetEqBean data) {
               mView.onGetDSPPresetList(data);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    /**
     * isImport and eqIndex travel with indexmap and isDSP in the same order; the result goes to
     * onSetDSPPresetEQ.
     */
    @Override
    public void setDSPPresetEQ(long indexmap, boolean isImport, int eqIndex, boolean isDSP) {
        mRxManage.add(mModel.setDSPPresetEQ(indexmap,isImport,eqIndex,isDSP).subscribe(new RxSubscriber<DspSetPresetEqbean>(mContext) {
            @Override
            protected void _onNext(DspSetPresetEqbean data) {
                mView.onSetDSPPresetEQ(data);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);

            }
        }));

    }
}
