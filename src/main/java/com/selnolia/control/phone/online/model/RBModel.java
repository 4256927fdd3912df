/*
 * Wraps the RBApi radio-station requests as Observables for the presenter. A caller first stores a
 * Context with setTag and a ZcpDevice with setDevice. Every request then passes both to
 * RBApi.getInstance and passes the context again to the API method, so a later setter call only
 * affects requests built after it. Each method forwards its arguments in the same order and keeps
 * the response type the API returns. It ends the chain with the RxSchedulers io_main transformer
 * and returns it without subscribing.
 */
package com.selnolia.control.phone.online.model;

import android.content.Context;

import com.zalnorel.mylibrary.baserx.RxSchedulers;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.bean.rb.AddRadioBean;
import com.zalnorel.mylibrary.bean.rb.DeleteRadioBean;
import com.zalnorel.mylibrary.bean.rb.FavorBean;
import com.zalnorel.mylibrary.bean.rb.RBHomeListBean;
import com.zalnorel.mylibrary.bean.rb.RBHomeListDetailBean;
import com.zalnorel.mylibrary.bean.rb.RBTagBean;
import com.zalnorel.mylibrary.api.RBApi;
import com.selnolia.control.phone.online.contract.RBContract;

import rx.Observable;
import rx.functions.Func1;

public class RBModel implements RBContract.RBIModel {

    /**
     * Read by every request method, which passes it to RBApi.getInstance; it stays null until
     * setDevice is called.
     */
    ZcpDevice device;
    /**
     * Passed both to RBApi.getInstance and as the first argument of each API method; it stays null
     * until setTag stores it.
     */
    Context context;

    /**
     * The Context arrives under the contract's name setTag; requests built before this call keep
     * the context they were given.
     */
    @Override
    public void setTag(Context tag) {
        this.context = tag;
    }

    @Override
    public void setDevice(ZcpDevice device) {
        this.device = device;
    }

    /**
     * Requests the home listing; io_main is the last operator, so it applies to everything the
     * subscriber receives from this chain.
     */
    @Override
    public Observable<RBHomeListBean> getRBHomeList() {
        return RBApi.getInstance(context, device).getRBHomeList(context)
                .map(new Func1<RBHomeListBean, RBHomeListBean>() {
                    @Override
                    public RBHomeListBean call(RBHomeListBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.<RBHomeListBean>io_main());
    }

    /**
     * Fetches stations of the given type; offset, limit and sort reach RBApi unchanged, so any
     * paging arithmetic stays with the caller.
     */
    @Override
    public Observable<RBHomeListDetailBean> getRBStations(int type, int offset, int limit, int sort) {
        return RBApi.getInstance(context, device).getRBStations(context, type, offset, limit, sort)
                .map(new Func1<RBHomeListDetailBean, RBHomeListDetailBean>() {
                    @Override
                    public RBHomeListDetailBean call(RBHomeListDetailBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.<RBHomeListDetailBean>io_main());
    }

    /**
     * Same shape as getRBStations but carries fromIndex and toIndex instead of sort; all five
     * numbers reach RBApi unchanged.
     */
    @Override
    public Observable<RBHomeListDetailBean> getRBStationsCustom(int type, int offset, int limit, int fromIndex, int toIndex) {
        return RBApi.getInstance(context, device).getRBStationsCustom(context, type, offset, limit, fromIndex, toIndex)
                .map(new Func1<RBHomeListDetailBean, RBHomeListDetailBean>() {
                    @Override
                    public RBHomeListDetailBean call(RBHomeListDetailBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.<RBHomeListDetailBean>io_main());
    }

    /**
     * This overload takes a numeric type with sort and yields RBTagBean, while the query overload
     * below yields RBHomeListDetailBean, so the argument list decides the result type.
     */
    @Override
    public Observable<RBTagBean> getRBCategoryStations(int type, int offset, int limit, int sort) {
        return RBApi.getInstance(context, device).getRBCategoryStations(context, type, offset, limit, sort)
                .map(new Func1<RBTagBean, RBTagBean>() {
                    @Override
                    public RBTagBean call(RBTagBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.<RBTagBean>io_main());
    }

    /**
     * Overload told apart by the leading query String and the missing sort argument; it returns a
     * station-detail bean rather than tags.
     */
    @Override
    public Observable<RBHomeListDetailBean> getRBCategoryStations(String query, int type, int offset, int limit) {
        return RBApi.getInstance(context, device).getRBCategoryStations(context, query, type, offset, limit)
                .map(new Func1<RBHomeListDetailBean, RBHomeListDetailBean>() {
                    @Override
                    public RBHomeListDetailBean call(RBHomeListDetailBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.<RBHomeListDetailBean>io_main());
    }



    /**
     * Searches stations by query text with offset and limit; the query is forwarded as given, with
     * no trimming or empty check here.
     */
    @Override
    public Observable<RBHomeListDetailBean> searchRBStations(String query, int offset, int limit) {
        return RBApi.getInstance(context, device).searchRBStations(context, query, offset, limit)
                .map(new Func1<RBHomeListDetailBean, RBHomeListDetailBean>() {
                    @Override
                    public RBHomeListDetailBean call(RBHomeListDetailBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.<RBHomeListDetailBean>io_main());
    }

    /**
     * Sets or clears the favourite mark for station id according to favor; the presenter later
     * inspects the FavorBean response for an updated station.
     */
    @Override
    public Observable<FavorBean> favorRBStation(String id, boolean favor) {
        return RBApi.getInstance(context, device).favorRBStation(context, id, favor)
                .map(new Func1<FavorBean, FavorBean>() {
                    @Override
                    public FavorBean call(FavorBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.<FavorBean>io_main());
    }

    /**
     * Deletes station id and emits the DeleteRadioBean that RBApi produces.
     */
    @Override
    public Observable<DeleteRadioBean> deleteRBStation(String id) {
        return RBApi.getInstance(context, device).deleteRBStation(context, id)
                .map(new Func1<DeleteRadioBean, DeleteRadioBean>() {
                    @Override
                    public DeleteRadioBean call(DeleteRadioBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.<DeleteRadioBean>io_main());
    }

    /**
     * Requests playback; all six arguments go to RBApi in their declared order, and the response
     * has the same station-detail type as the listing calls.
     */
    @Override
    public Observable<RBHomeListDetailBean> playRBStation(int type, String id, int index, int playType, String query, int sort) {
        return RBApi.getInstance(context, device).playRBStation(context, type, id, index, playType, query, sort)
                .map(new Func1<RBHomeListDetailBean, RBHomeListDetailBean>() {
                    @Override
                    public RBHomeListDetailBean call(RBHomeListDetailBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.<RBHomeListDetailBean>io_main());
    }

    /**
     * Adds a station from a name, an address and an icon address; editRBStation reuses the same
     * AddRadioBean response type.
     */
    @Override
    public Observable<AddRadioBean> addRBStation(String name, String addr, String iconAddr) {
        return RBApi.getInstance(context, device).addRBStation(context, name, addr, iconAddr)
                .map(new Func1<AddRadioBean, AddRadioBean>() {
                    @Override
                    public AddRadioBean call(AddRadioBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.<AddRadioBean>io_main());
    }

    /**
     * Like addRBStation but with the existing station id in front; the response type is the same
     * AddRadioBean.
     */
    @Override
    public Observable<AddRadioBean> editRBStation(String id, String name, String addr, String iconAddr) {
        return RBApi.getInstance(context, device).editRBStation(context, id, name, addr, iconAddr)
                .map(new Func1<AddRadioBean, AddRadioBean>() {
                    @Override
                    public AddRadioBean call(AddRadioBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.<AddRadioBean>io_main());
    }
}
