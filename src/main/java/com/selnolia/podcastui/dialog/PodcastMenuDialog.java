/*
 * Shows a bottom menu for one podcast with its cover and title, offering play-all, play-next and
 * add-to-queue actions, a subscription row and an info row. When isShow is true, initView requests
 * the subscription status, and the answer kept in mIsSuccess and mSubscriptionStatus drives what
 * the subscription row does: subscribe, unsubscribe, or ask for confirmation first for a local
 * podcast. Each play action stores a type code and sends it with sort, isList, enclosureUrl and
 * feedURL to the play-queue endpoint. All requests run on the IO scheduler and observe on the main
 * thread, where the binding's views and toasts are updated. The info row pushes a
 * PodcastInfoFragment onto the given FragmentManager.
 */
package com.selnolia.podcastui.dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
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
import com.selnolia.podcastui.databinding.DialogPodcastMenuBinding;
import com.selnolia.podcastui.event.RefreshPodcastEvent;
import com.selnolia.podcastui.net.BaseObserver;
import com.selnolia.podcastui.net.PodcastRetrofitUtil;
import com.selnolia.podcastui.ui.fragment.PodcastDetailsFragment;
import com.selnolia.podcastui.ui.fragment.PodcastInfoFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class PodcastMenuDialog extends BaseThemeBottomDialog implements View.OnClickListener {

    private DialogPodcastMenuBinding mBinding;
    private String title;
    private String imageUrl;
    private String description;
    private String formTag;
    private String feedURL;
    private PodcastDetailsFragment mFragment;
    private Context mContext;
    private View mView;
    /**
     * False hides the subscription row and skips the status request, so that row never acts.
     */
    private boolean isShow;
    /**
     * Needed only by switchFragment; if it is null, opening the info page only dismisses the
     * dialog.
     */
    private FragmentManager mFragmentManager;
    /**
     * sort, enclosureUrl and isList are forwarded as they are to addPodcastToPlayQueue.
     */
    private int sort;
    private String enclosureUrl;
    private boolean isList;
    private int type; // 1:插队播放；2:追加播放；3:播放全部
    /**
     * Only a successful status response sets this; until then, taps on the subscription row are
     * ignored.
     */
    private boolean mIsSuccess;
    /**
     * Set from the server, then flipped locally after each successful subscribe or unsubscribe so
     * the row toggles.
     */
    private boolean mSubscriptionStatus;

    public PodcastMenuDialog(@NonNull Context context,
                             String title, String imageUrl, String description,
                             String formTag, String feedURL,
                             PodcastDetailsFragment fragment, View view, boolean isShow,
                             FragmentManager fragmentManager, int sort, String enclosureUrl, boolean isList) {
        // Always built with the BottomDialog style.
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
        mBinding = DialogPodcastMenuBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Runs after the binding is inflated and set, since initView works on its views.
        initView();

        final Window window = getWindow();
        if (window != null) {
            final WindowManager.LayoutParams attributes = window.getAttributes();
            // A true result from OrientationUtil.getOrientation() gives a full-width dialog at the
            // bottom; false gives a wrap-content dialog in the center.
            attributes.width = OrientationUtil.getOrientation() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.gravity = OrientationUtil.getOrientation() ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.CENTER ;
            window.setAttributes(attributes);
        }
    }

    private void initView() {
        if (isShow) {
            // "onlinePodcast" hides the subscription row, yet the status is still requested below.
            if ("onlinePodcast".equals(formTag)){
                mBinding.contentFavor.setVisibility(View.GONE);
            }else {
                mBinding.contentFavor.setVisibility(View.VISIBLE);
            }
            // The status arrives asynchronously; taps on the subscription row before it answers
            // have no effect.
            getPodcastSubscriptionStatus();
        } else {
            // Without isShow the menu offers the info row in place of the subscription row.
            mBinding.contentFavor.setVisibility(View.GONE);
            mBinding.contentInfo.setVisibility(View.VISIBLE);
        }
        mBinding.playAll.setOnClickListener(this);
        mBinding.playNext.setOnClickListener(this);
        mBinding.playQueue.setOnClickListener(this);
        mBinding.contentFavor.setOnClickListener(this);
        mBinding.contentInfo.setOnClickListener(this);
        mBinding.cancel.setOnClickListener(this);
        // Center-crops the cover and shows music_track_default if the image fails to load.
        Glide.with(getContext())
                .load(imageUrl)
                .error(R.drawable.music_track_default)
                .centerCrop()
                .into(mBinding.podcastCover);
        mBinding.title.setText(title);
        // Logs the source tag under the "PodcastMenuDialog" tag for debugging.
        Log.d("PodcastMenuDialog", "formTag===========" + formTag);

        // Light theme only: tints the four icons black with SRC_IN, which keeps their shape and
        // swaps their color.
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
                        // The heart icon always reflects the status, including for local podcasts.
                        mBinding.favor.setImageResource(mSubscriptionStatus ? R.drawable.wyy_more_like_selected : R.drawable.wyy_more_like_default);

                        // A local podcast's row always reads delete, whatever its status; other
                        // sources read cancel or subscribe to match the status.
                        if ("localPodcast".equals(formTag)){
                            mBinding.favorTitle.setText(mContext.getString(R.string.podcast_delete_podcast));
                        }else {
                            mBinding.favorTitle.setText(mSubscriptionStatus ? mContext.getString(R.string.podcast_cancel_subscription) : mContext.getString(R.string.podcast_subscription));
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        // No retry follows, so the subscription row stays inert while this dialog
                        // is open.
                        mIsSuccess = false;
                        Log.d("PodcastMenuDialog", "请求错误=======: " + errorMessage);
                    }
                });
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.cancel) {
            dismiss();
        } else if (view.getId() == R.id.content_favor) {
            // For example, a status of true with formTag "localPodcast" asks for confirmation
            // before unsubscribing; true with another tag unsubscribes at once; false subscribes.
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
            // Passes the cover URL, title and description as fragment arguments under these keys.
            Bundle bundle = new Bundle();
            bundle.putString("imageUrl", imageUrl);
            bundle.putString("title", title);
            bundle.putString("description", description);
            PodcastInfoFragment fragment = new PodcastInfoFragment();
            fragment.setArguments(bundle);
            switchFragment(fragment);
            // Closes the menu once the fragment transaction has been committed.
            dismiss();
        } else if (view.getId() == R.id.play_all) {
            // Each play action sets type before the request reads it and dismisses without
            // waiting; toasts go through mContext, so results can still show after the menu is
            // gone.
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
     * Posts feedURL, title, description and imageUrl; success marks the podcast as subscribed so
     * the next tap on the row unsubscribes.
     */
    private void scribePodcast(){
        PodcastRetrofitUtil.getInstance().getApiService().scribePodcast(feedURL, title, description, imageUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(getContext(), false) {
                    @Override
                    public void onSuccess(Object response) {
                        mSubscriptionStatus = true;
                        // The label changes to the subscribed text, which differs from the cancel
                        // text that a fresh status check would set.
                        mBinding.favorTitle.setText(mContext.getString(R.string.podcast_tv_subscribed));
                        mBinding.favor.setImageResource(R.drawable.wyy_more_like_selected);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        // On failure the server's message is shown and the state is left as it
                        // was.
                        ToastUtil.showToast(mContext, errorMessage);

                    }
                });
    }
    private void addPodcastToPlayQueue(){
        // Relies on onClick having set type: 3 for play all, 1 for play next, 2 for add to queue.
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
                        // Failures show the server's message as a toast.
                        ToastUtil.showToast(mContext, errorMessage);
                    }
                });
    }

    /**
     * Sends feedURL and formTag; the menu is dismissed whether the request succeeds or fails.
     */
    private void unsubscribePodcast() {
        PodcastRetrofitUtil.getInstance().getApiService().unsubscribePodcast(feedURL, formTag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(getContext(), false) {
                    @Override
                    public void onSuccess(Object response) {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.box_delete_success));

                        // Resets the row's state and look to unsubscribed before dismissing.
                        mSubscriptionStatus = false;
                        mBinding.favorTitle.setText(mContext.getString(R.string.podcast_subscription));
                        mBinding.favor.setImageResource(R.drawable.wyy_more_like_default);
                        // Posts on the default EventBus so that registered subscribers can refresh
                        // after the podcast is removed.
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
     * Adds the fragment on top of fragment_container_inner, without replacing what is there, and
     * records it on the back stack so Back pops it. Exceptions from the transaction, such as a
     * commit after the host's state is saved, are caught and printed.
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
