/*
 * Collects the model, view and presenter declarations for station listing, paging, search,
 * playback, favouring, and adding, editing or deleting custom stations. RBIModel returns RxJava
 * Observables of typed beans, RBPresenter repeats every model method as a void method, and RBIView
 * receives results through onXxx callbacks. The two getRBCategoryStations overloads differ in
 * their arguments and result type, and the view has a matching callback overload for each.
 */
package com.zalnorel.mylibrary.contract;

import com.zalnorel.mylibrary.base.BaseModel;
import com.zalnorel.mylibrary.base.OnlineBasePresenter;
import com.zalnorel.mylibrary.base.OnlineBaseView;
import com.zalnorel.mylibrary.bean.rb.AddRadioBean;
import com.zalnorel.mylibrary.bean.rb.DeleteRadioBean;
import com.zalnorel.mylibrary.bean.rb.FavorBean;
import com.zalnorel.mylibrary.bean.rb.RBHomeListBean;
import com.zalnorel.mylibrary.bean.rb.RBHomeListDetailBean;
import com.zalnorel.mylibrary.bean.rb.RBTagBean;

import rx.Observable;

public interface RBContract {

    /**
     * List calls take the page index and page size as separate plain ints, so the caller must
     * supply both on every request.
     */
    interface RBIModel extends BaseModel {
        Observable<RBHomeListBean> getRBHomeList();
        Observable<RBHomeListDetailBean> getRBStations(int type, int page, int count, int sortBy);
        /**
         * This takes the same arguments as getRBStations plus an int radioId. Its result has its
         * own callback, onGetCustomRBStations.
         */
        Observable<RBHomeListDetailBean> getRBStationsCustom(int type, int page, int count, int sortBy, int radioId);
        /**
         * This returns the same bean type as the listing calls and carries a pageSize along with
         * the station, source and play status.
         */
        Observable<RBHomeListDetailBean> playRBStation(int type, String station, int source, int playStatus, String collectTitle, int pageSize);
        Observable<RBHomeListDetailBean> searchRBStations(String keyword, int page, int count);
        /**
         * This int overload emits RBTagBean and takes scroll and direction values instead of page
         * numbers. The String overload further down emits RBHomeListDetailBean.
         */
        Observable<RBTagBean> getRBCategoryStations(int categoryId, int scrollType, int direction, int includeForwardItem);
        /**
         * A single boolean selects between adding and deleting. The call takes a device IP string,
         * not a station id.
         */
        Observable<FavorBean> favorRBStation(String deviceIp, boolean addOrDel);
        Observable<AddRadioBean> addRBStation(String name, String url, String logo);
        /**
         * Edit takes the same name, url and logo as add, plus the station id, and also emits
         * AddRadioBean.
         */
        Observable<AddRadioBean> editRBStation(String stationId, String name, String url, String logo);
        Observable<DeleteRadioBean> deleteRBStation(String stationId);
        Observable<RBHomeListDetailBean> getRBCategoryStations(String categoryId, int type, int page, int pageCount);
    }

    interface RBIView extends OnlineBaseView {
        void onGetRBHomeList(RBHomeListBean rbHomeListBean);
        void onGetRBCategoryStations(RBTagBean rbTagBean);
        void onGetRBStations(RBHomeListDetailBean rbHomeListDetailBean);
        void onGetCustomRBStations(RBHomeListDetailBean rbHomeListDetailBean);
        void onPlayRBStation(RBHomeListDetailBean rbHomeListDetailBean);
        void onSearchRBStations(RBHomeListDetailBean rbHomeListDetailBean);
        void onGetRBCategoryStations(RBHomeListDetailBean rbHomeListDetailBean);
        void onFavorRBStation(FavorBean favorBean);
        /**
         * This is the only callback with no matching model or presenter method; it receives just a
         * success flag.
         */
        void onCurrentItem(boolean isSuccess);
        void onAddRBStation(AddRadioBean addRadioBean);
        void onEditRBStation(AddRadioBean addRadioBean);
        void onDeleteRBStation(DeleteRadioBean deleteRadioBean);
    }

    abstract class RBPresenter extends OnlineBasePresenter<RBIView, RBIModel> {
        public abstract void getRBHomeList();
        public abstract void getRBStations(int type, int page, int count, int sortBy);
        public abstract void getRBStationsCustom(int type, int page, int count, int sortBy, int radioId);
        public abstract void playRBStation(int type, String station, int source, int playStatus, String collectTitle, int pageSize);
        public abstract void searchRBStations(String keyword, int page, int count);
        public abstract void getRBCategoryStations(int categoryId, int scrollType, int direction, int includeForwardItem);
        public abstract void favorRBStation(String deviceIp, boolean addOrDel);
        public abstract void addRBStation(String name, String url, String logo);
        public abstract void editRBStation(String stationId, String name, String url, String logo);
        public abstract void deleteRBStation(String stationId);
        public abstract void getRBCategoryStations(String categoryId, int type, int page, int pageCount);
    }
}
