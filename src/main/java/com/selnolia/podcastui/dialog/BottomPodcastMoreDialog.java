/*
 * Shows an action menu for a whole podcast: its title and artwork at the top, then entries that
 * are built only after the device reports whether the feed is subscribed. Picking an entry queues
 * the podcast for play, subscribes, unsubscribes or deletes it, or opens the description screen,
 * and the dialog then closes. feedUrl and form go with the status and unsubscribe requests, and
 * form also picks entry 0's label and whether a confirmation appears. Each network call runs on
 * the io scheduler and reports back on the main thread.
 */
package com.selnolia.podcastui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.dialog.ConfirmDialog;
import com.selnolia.podcastui.R;
import com.selnolia.podcastui.adapter.PodcastMenuAdapter;
import com.selnolia.podcastui.bean.PodcastMenuInfo;
import com.selnolia.podcastui.bean.PodcastSubStatusBean;
import com.selnolia.podcastui.databinding.DialogPodcastMoreMenuBinding;
import com.selnolia.podcastui.net.BaseObserver;
import com.selnolia.podcastui.net.PodcastRetrofitUtil;
import com.selnolia.podcastui.ui.activity.PodcastDescriptionActivity;
import com.selnolia.view.tv_recyclerview.TwoWayLayoutManager;
import com.selnolia.view.tv_recyclerview.utils.TvRecyclerViewUtils;
import com.selnolia.view.tv_recyclerview.widget.ListLayoutManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class BottomPodcastMoreDialog extends Dialog implements BaseRecyclerAdapter.OnItemClickListener<PodcastMenuInfo> {

    private DialogPodcastMoreMenuBinding mBinding;
    protected Context mContext;
    private String mTitle;
    private String mImageUrl;
    private String mDescription;
    private String feedUrl;
    private String form;
    private PodcastMenuAdapter mAdapter;
    /**
     * Subscription state from the last status reply, changed by a successful subscribe or
     * unsubscribe; it decides what entry 0 does.
     */
    private boolean mSubscriptionStatus;
    private String enclosureUrl;
    /**
     * Queue mode sent by addPodcastToPlayQueue; holds the last value onItemClick chose.
     */
    private int type;
    private int sort;
    private boolean isList;
    /**
     * Set only when a non-null status reply arrives; until then entry 0 does nothing.
     */
    private boolean mIsSuccess = false;

    /**
     * Note the argument order: imageUrl comes before description here, unlike
     * BottomPodcastMusicDialog.
     */
    public BottomPodcastMoreDialog(Context context, String title, String imageUrl, String description, String form, String feedUrl, String enclosureUrl, int sort, boolean isList) {
        super(context, R.style.DefaultDialog);
        this.mContext = context;
        this.mTitle = title;
        this.mImageUrl = imageUrl;
        this.mDescription = description;
        this.feedUrl = feedUrl;
        this.form = form;
        this.sort = sort;
        this.enclosureUrl = enclosureUrl;
        this.isList = isList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.mBinding = DialogPodcastMoreMenuBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());


        initView();
    }

    private void initView() {
        mBinding.title.setText(mTitle);
        Glide.with(mContext)
                .load(mImageUrl)
                .placeholder(R.drawable.music_track_default)
                .centerCrop()
                .into(mBinding.icon);

        ListLayoutManager manager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.VERTICAL);
        mBinding.menuList.setLayoutManager(manager);
        mAdapter = new PodcastMenuAdapter(getContext());
        mAdapter.setOnItemClickListener(this);
        mBinding.menuList.setAdapter(mAdapter);

        // The menu list stays empty until this request succeeds; a failure or a null reply shows
        // no entries.
        getPodcastSubscriptionStatus();
    }

    @Override
    public void onItemClick(View view, List<PodcastMenuInfo> items, int position) {
        // The switch reads the entry's type code, not its position, so reordering the list does
        // not change what each entry does.
        switch (items.get(position).getType()) {
            case 5: //播放全部
                type = 3;
                addPodcastToPlayQueue();
                break;
            case 6:
                type = 1;
                addPodcastToPlayQueue();
                break;
            case 7:
                type = 2;
                addPodcastToPlayQueue();
                break;
            case 0:
                // Trace: if the reply said subscribed and form is "localPodcast", a confirm dialog
                // comes before unsubscribing. If subscribed with any other form, it unsubscribes
                // at once. If not subscribed, it subscribes.
                if (mIsSuccess) {
                    if (mSubscriptionStatus) {
                        if ("localPodcast".equals(form)) {
                            new ConfirmDialog<>(mContext)
                                    .setTip(R.string.tip)
                                    .setMessage(mContext.getString(R.string.podcast_delete))
                                    .setOnConfirmListener((v, o) -> unsubscribePodcast())
                                    .show();
                        } else {
                            unsubscribePodcast();
                        }
                    } else {
                        scribePodcast();
                    }
                }
                break;
            case 1:
                Intent intent = new Intent(mContext, PodcastDescriptionActivity.class);
                intent.putExtra("title", mTitle);
                intent.putExtra("info", mDescription);
                intent.putExtra("imageUrl", mImageUrl);
                mContext.startActivity(intent);
                break;
            default:
                break;
        }
        // Every pick closes this dialog, including those that started a request or opened the
        // confirm dialog. The request callbacks still run afterwards and use mContext for their
        // toasts.
        dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void getPodcastSubscriptionStatus() {

        // Runs the request on the io scheduler and delivers onSuccess on the main thread, so the
        // adapter and focus can be updated directly.
        PodcastRetrofitUtil.getInstance().getApiService().getPodcastSubscriptionStatus(feedUrl, form)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PodcastSubStatusBean>(getContext(), false) {
                    @Override
                    public void onSuccess(PodcastSubStatusBean data) {
                        if (data == null) {
                            return;
                        }
                        mIsSuccess = true;
                        mSubscriptionStatus = data.isSubscriptionStatus();
                        List<PodcastMenuInfo> list = new ArrayList<>();
                        list.add(new PodcastMenuInfo(5, R.string.menu_all_tracks_play_now));
                        list.add(new PodcastMenuInfo(6, R.string.menu_all_tracks_add_to_nextplay));
                        list.add(new PodcastMenuInfo(7, R.string.menu_all_tracks_add_to_lastplay));
                        // Only "onlinePodcast" gets a subscribe or unsubscribe label that follows
                        // the status; every other form shows a delete label for the same entry 0.
                        if ("onlinePodcast".equals(form)) {
                            list.add(new PodcastMenuInfo(0, mSubscriptionStatus ? R.string.podcast_unsubscribe : R.string.podcast_subscription));
                        } else {
                            list.add(new PodcastMenuInfo(0, R.string.podcast_delete));
                        }
                        list.add(new PodcastMenuInfo(1, R.string.podcast_info));
                        mAdapter.setList(list);
                        // Focus goes to the first entry once the list is filled.
                        TvRecyclerViewUtils.setFocusView(mBinding.menuList, 0);
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                });
    }


    private void addPodcastToPlayQueue() {
        // Example: picking entry 6 sets type to 1, so the request carries 1 together with sort,
        // isList, enclosureUrl and feedUrl; success shows a generic success toast.
        PodcastRetrofitUtil.getInstance().getApiService().addPodcastToPlayQueue(type, sort, isList, enclosureUrl, feedUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(getContext(), false) {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.operate_success));
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtil.showToast(mContext, error);
                    }
                });
    }

    private void unsubscribePodcast() {
        PodcastRetrofitUtil.getInstance().getApiService().unsubscribePodcast(feedUrl, form)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(getContext(), false) {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.box_delete_success));
                        // Clears the local flag before closing; the menu is not rebuilt, since the
                        // dialog is being dismissed.
                        mSubscriptionStatus = false;
                        BottomPodcastMoreDialog.this.dismiss();
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtil.showToast(mContext, error);
                    }
                });
    }

    private void scribePodcast() {
        // Subscribing sends the title, description and image address along with the feed, while
        // unsubscribing sends form instead.
        PodcastRetrofitUtil.getInstance().getApiService().scribePodcast(feedUrl, mTitle, mDescription, mImageUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(getContext(), false) {
                    @Override
                    public void onSuccess(Object data) {
                        // Success only updates the flag; no toast or refresh follows.
                        mSubscriptionStatus = true;
                    }

                    @Override
                    public void onFailure(String error) {
                        // Like the queue and unsubscribe requests, a failure shows the error text.
                        ToastUtil.showToast(mContext, error);
                    }
                });
    }

}
