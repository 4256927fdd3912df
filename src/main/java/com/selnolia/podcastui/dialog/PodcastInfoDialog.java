/*
 * Shows a bottom dialog for one podcast with its cover and title, three play actions, a subscribe
 * or unsubscribe row and a row that opens an info page. When isShow is true, initView asks the API
 * for the current subscription status, and the result stored in mIsSuccess and mSubscriptionStatus
 * decides what a tap on the favor row does later. The three play rows set type and send it, along
 * with sort, isList, enclosureUrl and feedURL, through addPodcastToPlayQueue. All four requests
 * run on the IO scheduler and deliver their result on the main thread, where the binding's views
 * are changed. The info row adds a PodcastInfoFragment through the FragmentManager passed to the
 * constructor.
 */
package com.selnolia.podcastui.dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.dialog.BaseThemeBottomDialog;
import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.podcastui.R;
import com.selnolia.podcastui.bean.PodcastSubStatusBean;
import com.selnolia.podcastui.databinding.DialogPodcastInfoBinding;
import com.selnolia.podcastui.event.RefreshPodcastEvent;
import com.selnolia.podcastui.net.BaseObserver;
import com.selnolia.podcastui.net.PodcastRetrofitUtil;
import com.selnolia.podcastui.ui.fragment.PodcastDetailsFragment;
import com.selnolia.podcastui.ui.fragment.PodcastInfoFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class PodcastInfoDialog extends BaseThemeBottomDialog implements View.OnClickListener {
    private DialogPodcastInfoBinding mBinding;
    private String title;
    private String imageUrl;
    private String description;
    private String formTag;
    private String feedURL;
    private PodcastDetailsFragment mFragment;
    private Context mContext;
    private View mView;
    /**
     * When false, the favor row is hidden and the subscription status is never fetched, so the
     * favor row can never act.
     */
    private boolean isShow;
    /**
     * Used only by switchFragment; if it is null, the info row just closes the dialog.
     */
    private FragmentManager mFragmentManager;
    /**
     * sort, enclosureUrl and isList are passed unchanged to addPodcastToPlayQueue.
     */
    private int sort;
    private String enclosureUrl;
    private boolean isList;
    private int type; // 1:插队播放；2:追加播放；3:播放全部
    /**
     * Stays false until the status request succeeds; while it is false, taps on the favor row are
     * ignored.
     */
    private boolean mIsSuccess;
    /**
     * Starts as the server's answer and is then flipped locally after a successful subscribe or
     * unsubscribe, so the next tap does the opposite action.
     */
    private boolean mSubscriptionStatus;

    public PodcastInfoDialog(@NonNull Context context,
                             String title, String imageUrl, String description,
                             String formTag, String feedURL,
                             PodcastDetailsFragment fragment, View view, boolean isShow,
                             FragmentManager fragmentManager, int sort, String enclosureUrl, boolean isList) {
        // Every dialog uses the BottomDialog style.
        super(context, R.style.BottomDialog);
        this.title = title;
        this.imageUrl = imageUrl;
        this.description = description;
        this.formTag = formTag;
        this.feedURL = feedURL;
        this.mFragment = fragment;
        this.mContext = context;
        this.mView = view;
        this.isShow = isShow;
        this.mFragmentManager = fragmentManager;
        this.sort = sort;
        this.enclosureUrl = enclosureUrl;
        this.isList = isList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DialogPodcastInfoBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // initView reads the binding's views, so it must run after mBinding is inflated and set as
        // the content view.
        initView();

        final Window window = getWindow();
        if (window != null) {
            final WindowManager.LayoutParams attributes = window.getAttributes();
            // When OrientationUtil.getOrientation() returns true, the dialog spans the full width
            // and sits at the bottom; otherwise it wraps its content and is centered.
            attributes.width = OrientationUtil.getOrientation() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.gravity = OrientationUtil.getOrientation() ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.CENTER ;
            window.setAttributes(attributes);
        }
    }

    private void initView() {
        if (isShow) {
            // For "onlinePodcast" the favor row is hidden, but the status request below still
            // runs.
            if ("onlinePodcast".equals(formTag)){
                mBinding.contentFavor.setVisibility(View.GONE);
            }else {
                mBinding.contentFavor.setVisibility(View.VISIBLE);
            }
            // The request is asynchronous, so a tap on the favor row before it answers does
            // nothing.
            getPodcastSubscriptionStatus();
        } else {
            // Without isShow only the info row is offered in place of the favor row.
            mBinding.contentFavor.setVisibility(View.GONE);
            mBinding.contentInfo.setVisibility(View.VISIBLE);
        }
        mBinding.playAll.setOnClickListener(this);
        mBinding.playNext.setOnClickListener(this);
        mBinding.playQueue.setOnClickListener(this);
        mBinding.contentFavor.setOnClickListener(this);
        mBinding.contentInfo.setOnClickListener(this);
        mBinding.cancel.setOnClickListener(this);
        // Loads the cover center-cropped and falls back to music_track_default if loading fails.
        Glide.with(getContext())
                .load(imageUrl)
                .error(R.drawable.music_track_default)
                .centerCrop()
                .into(mBinding.podcastCover);
        mBinding.title.setText(title);
        // In the light theme the four action icons are tinted black; SRC_IN keeps each icon's
        // shape and replaces its color.
        if (mBinding != null && SPUtil.isLightTheme(mContext)) {
            mBinding.ivPlayAll.setColorFilter(ContextCompat.getColor(mContext, R.color.black), PorterDuff.Mode.SRC_IN);
            mBinding.ivPlayNext.setColorFilter(ContextCompat.getColor(mContext, R.color.black), PorterDuff.Mode.SRC_IN);
            mBinding.ivPlayQueue.setColorFilter(ContextCompat.getColor(mContext, R.color.black), PorterDuff.Mode.SRC_IN);
            mBinding.ivContentInfo.setColorFilter(ContextCompat.getColor(mContext, R.color.black), PorterDuff.Mode.SRC_IN);
        }
    }

    private void getPodcastSubscriptionStatus() {
        PodcastRetrofitUtil.getInstance().getApiService().getPodcastSubscriptionStatus(feedURL, formTag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PodcastSubStatusBean>(getContext(), false) {
                    @Override
                    public void onSuccess(PodcastSubStatusBean response) {
                        mIsSuccess = true;
                        mSubscriptionStatus = response.isSubscriptionStatus();
                        // The icon follows the subscription state in every case.
                        mBinding.favor.setImageResource(mSubscriptionStatus ? R.drawable.wyy_more_like_selected : R.drawable.wyy_more_like_default);
                        // A local podcast always gets the delete label, whatever its status; any
                        // other source shows cancel or subscribe to match the status.
                        if ("localPodcast".equals(formTag)){
                            mBinding.favorTitle.setText(mContext.getString(R.string.podcast_delete_podcast));
                        }else {
                            mBinding.favorTitle.setText(mSubscriptionStatus ? mContext.getString(R.string.podcast_cancel_subscription) : mContext.getString(R.string.podcast_subscription));
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        // Leaves the favor row inert for the life of this dialog, because nothing
                        // retries the request.
                        mIsSuccess = false;
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cancel) {
            dismiss();
        } else if (view.getId() == R.id.content_favor) {
            // For example, status true with formTag "localPodcast" opens a confirm dialog and
            // unsubscribes only on confirm; status true with any other tag unsubscribes at once;
            // status false subscribes.
            if (mIsSuccess) {
                if (mSubscriptionStatus){
                    if ("localPodcast".equals(formTag)){//区分本地播客
                        new ConfirmDialog<>(mContext)
                                .setTip(R.string.tip)
                                .setMessage(mContext.getString(R.string.podcast_delete_local))
                                .setOnConfirmListener((dialog, data) -> {
                                    unsubscribePodcast();
                                })
                                .show();
                    }else {
                        unsubscribePodcast();
                    }
                }else {
                    scribePodcast();
                    }
                }
        } else if (view.getId() == R.id.content_info) {
            // Hands the cover URL, title and description to the new fragment as arguments under
            // these keys.
            Bundle bundle = new Bundle();
            bundle.putString("imageUrl", imageUrl);
            bundle.putString("title", title);
            bundle.putString("description", description);
            PodcastInfoFragment fragment = new PodcastInfoFragment();
            fragment.setArguments(bundle);
            switchFragment(fragment);
            // The dialog closes right after the transaction is committed, leaving the new fragment
            // on screen.
            dismiss();
        } else if (view.getId() == R.id.play_all) {
            // Each play row sets type before the request reads it, then closes the dialog without
            // waiting; the success toast uses mContext, so it can still appear after dismissal.
            type = 3;
            addPodcastToPlayQueue();
            dismiss();
        } else if (view.getId() == R.id.play_next) {
            type = 1;
            addPodcastToPlayQueue();
            dismiss();
        } else if (view.getId() == R.id.play_queue) {
            type = 2;
            addPodcastToPlayQueue();
            dismiss();
        }
    }
    /**
     * Sends feedURL, title, description and imageUrl; on success the state flips to subscribed so
     * the next tap on the favor row unsubscribes.
     */
    private void scribePodcast(){
        PodcastRetrofitUtil.getInstance().getApiService().scribePodcast(feedURL, title, description, imageUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(getContext(), false) {
                    @Override
                    public void onSuccess(Object response) {
                        mSubscriptionStatus = true;
                        // After subscribing, the label shows the subscribed text, not the
                        // cancel-subscription text that a fresh status check would show.
                        mBinding.favorTitle.setText(mContext.getString(R.string.podcast_tv_subscribed));
                        mBinding.favor.setImageResource(R.drawable.wyy_more_like_selected);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        // On failure the server's message is shown and the subscription state is
                        // left unchanged.
                        ToastUtil.showToast(mContext, errorMessage);
                    }
                });
    }
    private void addPodcastToPlayQueue(){
        // type must already be set by onClick: 3 for play all, 1 for play next, 2 for play queue.
        PodcastRetrofitUtil.getInstance().getApiService().addPodcastToPlayQueue(type, sort, isList, enclosureUrl, feedURL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(getContext(), false) {
                    @Override
                    public void onSuccess(Object response) {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.operate_success));
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                    }
                });
    }

    /**
     * Sends feedURL and formTag; whether it succeeds or fails, the dialog closes afterwards.
     */
    private void unsubscribePodcast() {
        PodcastRetrofitUtil.getInstance().getApiService().unsubscribePodcast(feedURL, formTag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(getContext(), false) {
                    @Override
                    public void onSuccess(Object response) {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.box_delete_success));
                        // Resets the row to the unsubscribed look and state before the dialog
                        // closes.
                        mSubscriptionStatus = false;
                        mBinding.favorTitle.setText(mContext.getString(R.string.podcast_subscription));
                        mBinding.favor.setImageResource(R.drawable.wyy_more_like_default);
                        // Posts on the default EventBus so that registered subscribers can refresh
                        // after the removal.
                        EventBus.getDefault().post(new RefreshPodcastEvent("unsubscribePodcast"));
                        dismiss();
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        ToastUtil.showToast(mContext, errorMessage);
                        dismiss();
                    }
                });
    }

    /**
     * Adds the fragment over fragment_container_inner instead of replacing what is there, and puts
     * it on the back stack so Back removes it again. Any exception from the transaction, such as
     * committing after the host's state is saved, is caught and printed.
     */
    public void switchFragment(Fragment fragment) {
        try {
            if (mFragmentManager != null) {
                mFragmentManager.beginTransaction()
                        .add(R.id.fragment_container_inner, fragment)
                        .addToBackStack(null)
                        .commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
