package com.zalnorel.mylibrary.model;

import android.content.Context;

import com.zalnorel.mylibrary.api.RBApi;
import com.zalnorel.mylibrary.baserx.RxSchedulers;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.bean.rb.AddRadioBean;
import com.zalnorel.mylibrary.bean.rb.DeleteRadioBean;
import com.zalnorel.mylibrary.bean.rb.FavorBean;
import com.zalnorel.mylibrary.bean.rb.RBHomeListBean;
import com.zalnorel.mylibrary.bean.rb.RBHomeListDetailBean;
import com.zalnorel.mylibrary.bean.rb.RBTagBean;
import com.zalnorel.mylibrary.contract.RBContract;

import rx.Observable;
import rx.functions.Func1;

/**
 * Model for station lists, categories, search, favourites and playback, all requested from a
 * device. Each method calls RBApi.getInstance with the current context and device, so both setTag
 * and setDevice must run before any request, and a later setDevice affects only later calls.
 * Arguments are forwarded to the matching RBApi method in the same order. Each result passes
 * through an identity map and then RxSchedulers.io_main().
 */
public class RBModel implements RBContract.RBIModel {

    /**
     * Set by setTag and passed both to getInstance and to every RBApi call.
     */
    Context context;

    @Override
    public void setTag(Context context) {
        this.context = context;
    }

    /**
     * Set by setDevice; it is read only when getInstance is called, not stored earlier.
     */
    ZcpDevice device;

    @Override
    public void setDevice(ZcpDevice device) {
        this.device = device;
    }

    @Override
    public Observable<RBHomeListBean> getRBHomeList() {
        // Takes no paging arguments and emits the whole RBHomeListBean.
        return RBApi.getInstance(context, device)
                .getRBHomeList(context)
                .map(new Func1<RBHomeListBean, RBHomeListBean>() {
                    @Override
                    public RBHomeListBean call(RBHomeListBean rbHomeListBean) {
                        return rbHomeListBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<RBHomeListDetailBean> getRBStations(int type, int offset, int limit, int sort) {
        // offset and limit page the list, and type and sort are forwarded as given.
        return RBApi.getInstance(context, device)
                .getRBStations(context, type, offset, limit, sort)
                .map(new Func1<RBHomeListDetailBean, RBHomeListDetailBean>() {
                    @Override
                    public RBHomeListDetailBean call(RBHomeListDetailBean rbHomeListBean) {
                        return rbHomeListBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<RBHomeListDetailBean> getRBStationsCustom(int type, int offset, int limit, int fromIndex, int toIndex) {
        // Forwards fromIndex and toIndex as well as offset and limit.
        return RBApi.getInstance(context, device)
                .getRBStationsCustom(context, type, offset, limit, fromIndex, toIndex)
                .map(new Func1<RBHomeListDetailBean, RBHomeListDetailBean>() {
                    @Override
                    public RBHomeListDetailBean call(RBHomeListDetailBean rbHomeListBean) {
                        return rbHomeListBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<RBTagBean> getRBCategoryStations(int type, int offset, int limit, int sort) {
        // This overload takes a sort and emits RBTagBean.
        return RBApi.getInstance(context, device)
                .getRBCategoryStations(context, type, offset, limit, sort)
                .map(new Func1<RBTagBean, RBTagBean>() {
                    @Override
                    public RBTagBean call(RBTagBean rbHomeListBean) {
                        return rbHomeListBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<RBHomeListDetailBean> getRBCategoryStations(String query, int type, int offset, int limit) {
        // This overload takes a query string instead of a sort and emits RBHomeListDetailBean.
        return RBApi.getInstance(context, device)
                .getRBCategoryStations(context, query, type, offset, limit)
                .map(new Func1<RBHomeListDetailBean, RBHomeListDetailBean>() {
                    @Override
                    public RBHomeListDetailBean call(RBHomeListDetailBean rbHomeListBean) {
                        return rbHomeListBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<RBHomeListDetailBean> searchRBStations(String query, int offset, int limit) {
        // Pages through search results with offset and limit.
        return RBApi.getInstance(context, device)
                .searchRBStations(context, query, offset, limit)
                .map(new Func1<RBHomeListDetailBean, RBHomeListDetailBean>() {
                    @Override
                    public RBHomeListDetailBean call(RBHomeListDetailBean rbHomeListBean) {
                        return rbHomeListBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<FavorBean> favorRBStation(String id, boolean favor) {
        // The favor flag is forwarded as is, so the same call both sets and clears a favourite.
        return RBApi.getInstance(context, device)
                .favorRBStation(context, id, favor)
                .map(new Func1<FavorBean, FavorBean>() {
                    @Override
                    public FavorBean call(FavorBean favorBean) {
                        return favorBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<DeleteRadioBean> deleteRBStation(String id) {
        // Emits a DeleteRadioBean for the station id.
        return RBApi.getInstance(context, device)
                .deleteRBStation(context, id)
                .map(new Func1<DeleteRadioBean, DeleteRadioBean>() {
                    @Override
                    public DeleteRadioBean call(DeleteRadioBean deleteRadioBean) {
                        return deleteRadioBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<RBHomeListDetailBean> playRBStation(int type, String id, int index, int playType, String query, int sort) {
        // All six arguments are forwarded in order, and the reply is the same RBHomeListDetailBean
        // type the list requests emit.
        return RBApi.getInstance(context, device)
                .playRBStation(context, type, id, index, playType, query, sort)
                .map(new Func1<RBHomeListDetailBean, RBHomeListDetailBean>() {
                    @Override
                    public RBHomeListDetailBean call(RBHomeListDetailBean rbHomeListBean) {
                        return rbHomeListBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<AddRadioBean> addRBStation(String name, String url, String icon) {
        // Sends name, url and icon, and emits an AddRadioBean.
        return RBApi.getInstance(context, device)
                .addRBStation(context, name, url, icon)
                .map(new Func1<AddRadioBean, AddRadioBean>() {
                    @Override
                    public AddRadioBean call(AddRadioBean addRadioBean) {
                        return addRadioBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<AddRadioBean> editRBStation(String id, String name, String url, String icon) {
        // Takes an id plus the same three fields as addRBStation and emits the same AddRadioBean
        // type.
        return RBApi.getInstance(context, device)
                .editRBStation(context, id, name, url, icon)
                .map(new Func1<AddRadioBean, AddRadioBean>() {
                    @Override
                    public AddRadioBean call(AddRadioBean addRadioBean) {
                        return addRadioBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }
}
