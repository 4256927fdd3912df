/*
 * Connects the radio view to the model for browsing, searching, playing and managing stations.
 * Each method starts a model stream, registers its subscription with mRxManage, and forwards the
 * result to a view callback or the error message to showErrorTip, usually inside showProgress and
 * stopProgress. Some results are also posted on the default EventBus so subscribers elsewhere
 * receive them: a flag for whether a station list has entries, a favored station, and the beans
 * from delete and add. getRBStationsCustom is the only request that starts no progress indicator.
 */
package com.zalnorel.mylibrary.presenter;

import com.zalnorel.mylibrary.baserx.RxSubscriber;
import com.zalnorel.mylibrary.bean.MessageEvent;
import com.zalnorel.mylibrary.bean.rb.AddRadioBean;
import com.zalnorel.mylibrary.bean.rb.DeleteRadioBean;
import com.zalnorel.mylibrary.bean.rb.FavorBean;
import com.zalnorel.mylibrary.bean.rb.RBHomeListBean;
import com.zalnorel.mylibrary.bean.rb.RBHomeListDetailBean;
import com.zalnorel.mylibrary.bean.rb.RBTagBean;
import com.zalnorel.mylibrary.contract.RBContract;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RBPresenter extends RBContract.RBPresenter{

    @Override
    public void getRBHomeList() {
        mView.showProgress();
        mRxManage.add(mModel.getRBHomeList()
                .subscribe(new RxSubscriber<RBHomeListBean>(mView) {
                    @Override
                    protected void _onNext(RBHomeListBean rbHomeListBean) {
                        mView.onGetRBHomeList(rbHomeListBean);
                        mView.stopProgress();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                        mView.stopProgress();
                    }
                }));
    }

    @Override
    public void getRBStations(int dbInfoId, int index, int count, int changeType) {
        mView.showProgress();
        mRxManage.add(mModel.getRBStations(dbInfoId, index, count, changeType)
                .subscribe(new RxSubscriber<RBHomeListDetailBean>(mView) {
                    @Override
                    protected void _onNext(RBHomeListDetailBean rbDetailBean) {
                        mView.onGetRBStations(rbDetailBean);

                        mView.stopProgress();

                        // Only for dbInfoId 0 does the result also report whether the list has any
                        // stations. Three stations give onCurrentItem(true) and a
                        // MessageEvent(true) on the default EventBus; an empty list gives false
                        // for both. This runs after stopProgress, and size is called on getData's
                        // result directly, so the response must carry a list.
                        if (dbInfoId == 0) {
                            List<RBHomeListDetailBean.DataRadioStation> list = rbDetailBean.getData();
                            mView.onCurrentItem(list.size() > 0);
                            EventBus.getDefault().post(new MessageEvent(list.size() > 0));
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                        mView.stopProgress();
                    }
                }));
    }

    /**
     * Starts no progress indicator, and its success path never calls stopProgress; the error path
     * still calls stopProgress after the tip. changeTo is passed to the model along with the same
     * four values getRBStations uses. The result goes to onGetCustomRBStations rather than
     * onGetRBStations.
     */
    @Override
    public void getRBStationsCustom(int dbInfoId, int index, int count, int changeType, int changeTo) {
        mRxManage.add(mModel.getRBStationsCustom(dbInfoId, index, count, changeType, changeTo)
                .subscribe(new RxSubscriber<RBHomeListDetailBean>(mView) {
                    @Override
                    protected void _onNext(RBHomeListDetailBean rbDetailBean) {
                        mView.onGetCustomRBStations(rbDetailBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                        mView.stopProgress();
                    }
                }));
    }

    /**
     * Overloaded with the artType variant below: this one yields an RBTagBean and that one an
     * RBHomeListDetailBean. Each goes to the matching onGetRBCategoryStations overload on the
     * view, chosen at compile time by the bean type.
     */
    @Override
    public void getRBCategoryStations(int dbInfoId, int index, int count, int changeType) {
        mView.showProgress();
        mRxManage.add(mModel.getRBCategoryStations(dbInfoId, index, count, changeType)
                .subscribe(new RxSubscriber<RBTagBean>(mView) {
                    @Override
                    protected void _onNext(RBTagBean rbTagBean) {
                        mView.onGetRBCategoryStations(rbTagBean);

                        mView.stopProgress();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                        mView.stopProgress();
                    }
                }));
    }

    /**
     * artType leads the argument list and there is no changeType. The four values are handed to
     * the model in the same order.
     */
    @Override
    public void getRBCategoryStations(String artType, int dbInfoId, int index, int count) {
        mView.showProgress();
        mRxManage.add(mModel.getRBCategoryStations(artType, dbInfoId, index, count)
                .subscribe(new RxSubscriber<RBHomeListDetailBean>(mView) {
                    @Override
                    protected void _onNext(RBHomeListDetailBean rbHomeListDetailBean) {
                        mView.onGetRBCategoryStations(rbHomeListDetailBean);

                        mView.stopProgress();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                        mView.stopProgress();
                    }
                }));
    }

    /**
     * The search key and the index/count pair go straight to the model, and results reach the view
     * through onSearchRBStations.
     */
    @Override
    public void searchRBStations(String key, int index, int count) {
        mView.showProgress();
        mRxManage.add(mModel.searchRBStations(key, index, count)
                .subscribe(new RxSubscriber<RBHomeListDetailBean>(mView) {
                    @Override
                    protected void _onNext(RBHomeListDetailBean rbHomeListDetailBean) {
                        mView.onSearchRBStations(rbHomeListDetailBean);

                        mView.stopProgress();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                        mView.stopProgress();
                    }
                }));
    }

    /**
     * After the view is told and progress is cleared, the station carried in the FavorBean is
     * posted on the default EventBus as a RBHomeListDetailBean.DataRadioStation. A null station
     * posts nothing, so subscribers for that type hear only of results that name a station.
     */
    @Override
    public void favorRBStation(String dbStationId, boolean favored) {
        mView.showProgress();
        mRxManage.add(mModel.favorRBStation(dbStationId, favored)
                .subscribe(new RxSubscriber<FavorBean>(mView) {
                    @Override
                    protected void _onNext(FavorBean rbHomeListDetailBean) {
                        mView.onFavorRBStation(rbHomeListDetailBean);

                        mView.stopProgress();

                        RBHomeListDetailBean.DataRadioStation dataRadioStation = rbHomeListDetailBean.getDataRadioStation();
                        if (dataRadioStation != null)
                            EventBus.getDefault().post(dataRadioStation);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                        mView.stopProgress();
                    }
                }));
    }

    @Override
    public void deleteRBStation(String dbStationId) {
        mView.showProgress();
        mRxManage.add(mModel.deleteRBStation(dbStationId)
                .subscribe(new RxSubscriber<DeleteRadioBean>(mView) {
                    @Override
                    protected void _onNext(DeleteRadioBean rbHomeListDetailBean) {
                        mView.onDeleteRBStation(rbHomeListDetailBean);

                        // The whole DeleteRadioBean is posted, and before stopProgress, unlike
                        // favorRBStation, which posts afterwards. EventBus delivers it to
                        // subscribers registered for DeleteRadioBean.
                        EventBus.getDefault().post(rbHomeListDetailBean);

                        mView.stopProgress();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                        mView.stopProgress();
                    }
                }));
    }

    /**
     * All six arguments reach the model unchanged; the presenter adds no checks on shouldPlay,
     * index or autoType.
     */
    @Override
    public void playRBStation(int typeId, String dbStationId, int shouldPlay, int index, String typeSearch, int autoType) {
        mView.showProgress();
        mRxManage.add(mModel.playRBStation(typeId, dbStationId, shouldPlay, index, typeSearch, autoType)
                .subscribe(new RxSubscriber<RBHomeListDetailBean>(mView) {
                    @Override
                    protected void _onNext(RBHomeListDetailBean rbHomeListDetailBean) {
                        mView.onPlayRBStation(rbHomeListDetailBean);

                        mView.stopProgress();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                        mView.stopProgress();
                    }
                }));
    }

    @Override
    public void addRBStation(String stationName, String stationUrl, String logoUrl) {
        mView.showProgress();
        mRxManage.add(mModel.addRBStation(stationName, stationUrl, logoUrl)
                .subscribe(new RxSubscriber<AddRadioBean>(mView) {
                    @Override
                    protected void _onNext(AddRadioBean rbHomeListDetailBean) {
                        mView.onAddRBStation(rbHomeListDetailBean);

                        // The AddRadioBean from a successful add is posted on the default EventBus
                        // before progress is cleared.
                        EventBus.getDefault().post(rbHomeListDetailBean);

                        mView.stopProgress();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                        mView.stopProgress();
                    }
                }));
    }

    /**
     * Uses AddRadioBean as its result type, like addRBStation, but the edit result goes only to
     * onEditRBStation. This presenter posts no event for edits, so AddRadioBean subscribers are
     * notified by adds here but not by edits.
     */
    @Override
    public void editRBStation(String dbStationId, String stationName, String stationUrl, String logoUrl) {
        mView.showProgress();
        mRxManage.add(mModel.editRBStation(dbStationId, stationName, stationUrl, logoUrl)
                .subscribe(new RxSubscriber<AddRadioBean>(mView) {
                    @Override
                    protected void _onNext(AddRadioBean rbHomeListDetailBean) {
                        mView.onEditRBStation(rbHomeListDetailBean);

                        mView.stopProgress();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                        mView.stopProgress();
                    }
                }));
    }
}
