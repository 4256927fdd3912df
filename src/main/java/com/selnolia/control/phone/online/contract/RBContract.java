/*
 * Declares the model–view–presenter contract for radio station features. These cover home
 * sections, paged station lists, category and tag lookups, search, play, favourite, and adding,
 * deleting or editing custom stations. The model returns each result as an RxJava 1 Observable.
 * The presenter is bound to the view and model types through OnlineBasePresenter and exposes the
 * same operations as void calls. The view receives results through its on… callbacks.
 */
package com.selnolia.control.phone.online.contract;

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
    interface RBIModel extends BaseModel {
        Observable<RBHomeListBean> getRBHomeList();

        /**
         * page and rows are the paging inputs. The same pair appears in several methods below at
         * different positions, so check the argument order when calling.
         */
        Observable<RBHomeListDetailBean> getRBStations(int macroId, int categoryId, int page, int rows);

        Observable<RBHomeListDetailBean> getRBStationsCustom(int macro_id, int category_id, int page, int rows, int sort);

        /**
         * Overloaded with the next method. This String category form takes rows before macroId and
         * page and returns a station list. The int sub_tag_id form takes rows last and returns an
         * RBTagBean.
         */
        Observable<RBHomeListDetailBean> getRBCategoryStations(String category, int rows, int macroId, int page);

        Observable<RBTagBean> getRBCategoryStations(int sub_tag_id, int macroId, int page, int rows);

        Observable<RBHomeListDetailBean> searchRBStations(String title, int page, int rows);

        /**
         * Playing returns the same station-list bean type as listing and search.
         */
        Observable<RBHomeListDetailBean> playRBStation(int macroId, String radioId, int categoryId, int quality, String zoneId, int interval);

        Observable<FavorBean> favorRBStation(String radioId, boolean favor);

        Observable<AddRadioBean> addRBStation(String title, String url, String cover);

        Observable<DeleteRadioBean> deleteRBStation(String id);

        /**
         * Editing takes the id of an existing station plus the same three fields as addRBStation,
         * and returns the same AddRadioBean type.
         */
        Observable<AddRadioBean> editRBStation(String id, String title, String url, String cover);
    }

    interface RBIView extends OnlineBaseView {
        void onGetRBHomeList(RBHomeListBean radioBean);

        void onGetRBStations(RBHomeListDetailBean radioBean);

        /**
         * The two onGetRBCategoryStations overloads match the model's two getRBCategoryStations
         * forms by result type.
         */
        void onGetRBCategoryStations(RBTagBean tagBean);

        void onGetRBCategoryStations(RBHomeListDetailBean radioBean);

        void onSearchRBStations(RBHomeListDetailBean radioBean);

        void onPlayRBStation(RBHomeListDetailBean radioBean);

        void onFavorRBStation(FavorBean userBean);

        void onAddRBStation(AddRadioBean userBean);

        void onDeleteRBStation(DeleteRadioBean userBean);

        void onEditRBStation(AddRadioBean userBean);

        void onGetCustomRBStations(RBHomeListDetailBean radioBean);

        /**
         * Has no model or presenter counterpart; it is a display callback that takes only a flag.
         */
        void onCurrentItem(boolean isShow);
    }

    /**
     * Each abstract method mirrors the model method with the same name and parameters but returns
     * void, so results can reach callers only through the RBIView callbacks.
     */
    abstract class RBPresenter extends OnlineBasePresenter<RBIView, RBIModel> {
        public abstract void getRBHomeList();

        public abstract void getRBStations(int macroId, int categoryId, int page, int rows);

        public abstract void getRBStationsCustom(int macro_id, int category_id, int page, int rows, int sort);

        public abstract void getRBCategoryStations(String category, int rows, int macroId, int page);

        public abstract void getRBCategoryStations(int sub_tag_id, int macroId, int page, int rows);

        public abstract void searchRBStations(String title, int page, int rows);

        public abstract void playRBStation(int macroId, String radioId, int categoryId, int quality, String zoneId, int interval);

        /**
         * The flag here is named b and stands in the place of the model's favor parameter.
         */
        public abstract void favorRBStation(String radioId, boolean b);

        public abstract void addRBStation(String title, String url, String cover);

        public abstract void deleteRBStation(String id);

        public abstract void editRBStation(String id, String title, String url, String cover);
    }

}
