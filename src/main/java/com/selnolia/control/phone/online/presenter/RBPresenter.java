/*
 * Drives the radio-station screen. Each public method asks the model for an Observable, subscribes
 * with an RxSubscriber built on the view, and adds the subscription to mRxManage, which, like
 * mView and mModel, comes from RBContract.RBPresenter. Most methods call showProgress first and
 * stopProgress in both the success and error hooks, so the indicator call is paired whichever way
 * the request ends. Success hands the bean to a matching view callback, and failure arrives as a
 * message string for showErrorTip. Some results are also posted on the default EventBus, so any
 * registered subscriber learns of station availability, favourite changes and deletions.
 */
package com.selnolia.control.phone.online.presenter;

import com.zalnorel.mylibrary.baserx.RxSubscriber;
import com.zalnorel.mylibrary.bean.rb.AddRadioBean;
import com.zalnorel.mylibrary.bean.rb.DeleteRadioBean;
import com.zalnorel.mylibrary.bean.rb.FavorBean;
import com.zalnorel.mylibrary.bean.rb.RBHomeListBean;
import com.zalnorel.mylibrary.bean.rb.RBHomeListDetailBean;
import com.zalnorel.mylibrary.bean.rb.RBTagBean;
import com.zalnorel.mylibrary.bean.MessageEvent;
import com.selnolia.control.phone.online.contract.RBContract;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Declares no fields of its own; all state lives in the inherited view, model and subscription
 * manager.
 */
public class RBPresenter extends RBContract.RBPresenter {

    /**
     * Loads the home list; the view receives the data before stopProgress is called.
     */
    @Override
    public void getRBHomeList() {
        mView.showProgress();
        // The Subscription returned by subscribe is kept in mRxManage alongside every other
        // request of this presenter.
        mRxManage.add(mModel.getRBHomeList()
                .subscribe(new RxSubscriber<RBHomeListBean>(mView) {
                    @Override
                    protected void _onNext(RBHomeListBean data) {
                        mView.onGetRBHomeList(data);
                        mView.stopProgress();
                    }

                    // stopProgress is repeated here because a failure skips _onNext, which is
                    // where success ends the indicator.
                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                        mView.stopProgress();
                    }
                }));
    }

    /**
     * Loads stations for a type; for type 0 it also reports whether any station exists.
     */
    @Override
    public void getRBStations(int type, int offset, int limit, int sort) {
        mView.showProgress();
        mRxManage.add(mModel.getRBStations(type, offset, limit, sort)
                .subscribe(new RxSubscriber<RBHomeListDetailBean>(mView) {

                    @Override
                    protected void _onNext(RBHomeListDetailBean data) {
                        mView.onGetRBStations(data);
                        mView.stopProgress();

                        // 类型 0 时通知是否有电台
                        if (type == 0) {
                            // The check counts the returned list: three stations give true and an
                            // empty list gives false. The view's onCurrentItem and the posted
                            // MessageEvent both get that same boolean, after the view has already
                            // received the data.
                            List<RBHomeListDetailBean.DataRadioStation> datas = data.getData();
                            mView.onCurrentItem(datas.size() > 0);
                            EventBus.getDefault().post(new MessageEvent(datas.size() > 0));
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
     * Unlike the other loads, this one never calls showProgress, so a success leaves the indicator
     * untouched; only the error path calls stopProgress.
     */
    @Override
    public void getRBStationsCustom(int type, int offset, int limit, int fromIndex, int toIndex) {
        mRxManage.add(mModel.getRBStationsCustom(type, offset, limit, fromIndex, toIndex)
                .subscribe(new RxSubscriber<RBHomeListDetailBean>(mView) {

                    @Override
                    protected void _onNext(RBHomeListDetailBean data) {
                        mView.onGetCustomRBStations(data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                        mView.stopProgress();
                    }
                }));
    }


    /**
     * Numeric-type overload; its RBTagBean reaches the view's onGetRBCategoryStations overload
     * that takes tags.
     */
    @Override
    public void getRBCategoryStations(int type, int offset, int limit, int sort) {
        mView.showProgress();
        mRxManage.add(mModel.getRBCategoryStations(type, offset, limit, sort)
                .subscribe(new RxSubscriber<RBTagBean>(mView) {
                    @Override
                    protected void _onNext(RBTagBean data) {
                        mView.onGetRBCategoryStations(data);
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
     * Query overload; its RBHomeListDetailBean needs the view's matching onGetRBCategoryStations
     * overload, which Java picks at compile time from the argument type.
     */
    @Override
    public void getRBCategoryStations(String query, int type, int offset, int limit) {
        mView.showProgress();
        mRxManage.add(mModel.getRBCategoryStations(query, type, offset, limit)
                .subscribe(new RxSubscriber<RBHomeListDetailBean>(mView) {

                    @Override
                    protected void _onNext(RBHomeListDetailBean data) {
                        mView.onGetRBCategoryStations(data);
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
     * 搜索电台
     */
    @Override
    public void searchRBStations(String query, int offset, int limit) {
        mView.showProgress();
        // Search results go to onSearchRBStations; offset and limit pass through the model
        // unchanged for paging.
        mRxManage.add(mModel.searchRBStations(query, offset, limit)
                .subscribe(new RxSubscriber<RBHomeListDetailBean>(mView) {

                    @Override
                    protected void _onNext(RBHomeListDetailBean data) {
                        mView.onSearchRBStations(data);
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
     * 收藏与取消收藏
     */
    @Override
    public void favorRBStation(String id, boolean favor) {
        mView.showProgress();
        mRxManage.add(mModel.favorRBStation(id, favor)
                .subscribe(new RxSubscriber<FavorBean>(mView) {
                    @Override
                    protected void _onNext(FavorBean data) {
                        mView.onFavorRBStation(data);
                        mView.stopProgress();
                        // After the view callback and stopProgress, the station carried in the
                        // FavorBean is posted on EventBus on its own, so DataRadioStation
                        // subscribers see the new favourite state. A null station posts nothing.
                        RBHomeListDetailBean.DataRadioStation dataRadioStation = data.getDataRadioStation();
                        if (dataRadioStation != null) {
                            EventBus.getDefault().post(dataRadioStation);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                        mView.stopProgress();
                    }
                }));
    }

    @Override
    public void deleteRBStation(String id) {
        mView.showProgress();
        mRxManage.add(mModel.deleteRBStation(id)
                .subscribe(new RxSubscriber<DeleteRadioBean>(mView) {
                    @Override
                    protected void _onNext(DeleteRadioBean data) {
                        mView.onDeleteRBStation(data);

                        // Posted between the view callback and stopProgress; subscribers using
                        // EventBus's default POSTING mode run synchronously here, before
                        // stopProgress is called.
                        EventBus.getDefault().post(data);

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
     * Requests playback and hands the station-detail result to onPlayRBStation; index, playType,
     * query and sort pass through untouched.
     */
    @Override
    public void playRBStation(int type, String id, int index, int playType, String query, int sort) {
        mView.showProgress();
        mRxManage.add(mModel.playRBStation(type, id, index, playType, query, sort)
                .subscribe(new RxSubscriber<RBHomeListDetailBean>(mView) {
                    @Override
                    protected void _onNext(RBHomeListDetailBean data) {
                        mView.onPlayRBStation(data);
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
     * Adds a station and hands the AddRadioBean to onAddRBStation. editRBStation sends the same
     * bean type to onEditRBStation, so the view tells add and edit apart only by callback.
     */
    @Override
    public void addRBStation(String name, String addr, String iconAddr) {
        mView.showProgress();
        mRxManage.add(mModel.addRBStation(name, addr, iconAddr)
                .subscribe(new RxSubscriber<AddRadioBean>(mView) {

                    @Override
                    protected void _onNext(AddRadioBean data) {
                        mView.onAddRBStation(data);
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
     * Edits station id with the new name, address and icon address.
     */
    @Override
    public void editRBStation(String id, String name, String addr, String iconAddr) {
        mView.showProgress();
        mRxManage.add(mModel.editRBStation(id, name, addr, iconAddr)
                .subscribe(new RxSubscriber<AddRadioBean>(mView) {

                    @Override
                    protected void _onNext(AddRadioBean data) {
                        mView.onEditRBStation(data);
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
