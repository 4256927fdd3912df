/*
 * Shows a bottom sheet of actions for one play-history entry: flip its played state, open the
 * podcast's details, show its info, delete the record, or cancel. onCreate inflates the binding,
 * wires every row to onClick through initView, and then sizes the window for the current
 * orientation. The two network actions go through the PodcastRetrofitUtil API service with
 * RxHelper's transformer. On success they post a RefreshPodcastEvent tagged "playHistory" so that
 * list screens reload. The dialog closes whether the request succeeds or fails. The navigation
 * actions add a new fragment on top through switchFragment and then close at once.
 */
package com.selnolia.podcastui.dialog;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnorel.mylibrary.dialog.BaseThemeBottomDialog;
import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.podcastui.R;
import com.selnolia.podcastui.bean.PodcastPlayHistoryBean;
import com.selnolia.podcastui.databinding.DialogPodcastPlayHistoryBinding;
import com.selnolia.podcastui.event.RefreshPodcastEvent;
import com.selnolia.podcastui.net.BaseObserver;
import com.selnolia.podcastui.net.PodcastRetrofitUtil;
import com.selnolia.podcastui.net.RxHelper;
import com.selnolia.podcastui.ui.fragment.PodcastDetailsFragment;
import com.selnolia.podcastui.ui.fragment.PodcastInfoFragment;

import org.greenrobot.eventbus.EventBus;

public class PodcastPlayHistoryDialog extends BaseThemeBottomDialog implements View.OnClickListener {
    private DialogPodcastPlayHistoryBinding mBinding;
    /**
     * The entry that every action reads from. It is set once in the constructor and never
     * replaced, so the dialog always acts on a single record.
     */
    private PodcastPlayHistoryBean mPlayHistoryBean;

    /**
     * Used only to resolve the played and unplayed label strings in initView.
     */
    private Fragment mFragment;
    private View mView;
    /**
     * The manager that receives the details and info fragments. If it is null, switchFragment does
     * nothing, but the dialog still dismisses.
     */
    private FragmentManager fragmentManager;
    /**
     * Serves as the context for the theme check, the icon tint colors, the confirm dialog and
     * failure toasts.
     */
    private FragmentActivity mActivity;

    /**
     * The constructor only stores references. No views exist until onCreate, so initView must not
     * run earlier.
     */
    public PodcastPlayHistoryDialog(@NonNull FragmentActivity context, PodcastPlayHistoryBean mPlayHistoryBean, Fragment fragment,View view,FragmentManager fragmentManager) {
        super(context, R.style.BottomDialog);
        this.mPlayHistoryBean=mPlayHistoryBean;
        this.mFragment =fragment;
        this.mView = view;
        this.fragmentManager=fragmentManager;
        this.mActivity=context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before initView, because initView reads its views to attach
        // listeners and fill in the cover and title.
        mBinding = DialogPodcastPlayHistoryBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // When getOrientation() is true, the sheet spans the full width and sits at the bottom
            // center. Otherwise it wraps its content and is centered on screen.
            params.width = OrientationUtil.getOrientation() ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = OrientationUtil.getOrientation() ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    private void initView() {
        mBinding.contentPlayer.setOnClickListener(this);
        mBinding.contentInfo.setOnClickListener(this);
        mBinding.cancel.setOnClickListener(this);
        mBinding.contentDelete.setOnClickListener(this);
        mBinding.contentOpenPodcast.setOnClickListener(this);

        // If the artwork URL fails to load, the default track image is shown instead. centerCrop
        // fills the cover view without distortion.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.music_track_default)
                .centerCrop();
        Glide.with(getContext())
                .load(mPlayHistoryBean.getArtworkUrl())
                .apply(options)
                .into(mBinding.podcastCover);

        mBinding.title.setText(mPlayHistoryBean.getTitle());

        // The label offers the opposite of the current state. For example, isIsPlayed() true shows
        // "mark as unplayed", and false shows "mark as played".
        mBinding.tvPlayer.setText(mPlayHistoryBean.isIsPlayed()?mFragment.getString(R.string.podcast_mark_as_unplayed):mFragment.getString(R.string.podcast_mark_as_played));
        // In the light theme, the three icons are tinted black with SRC_IN, which keeps each
        // icon's shape and replaces its color.
        if(mBinding!=null && SPUtil.isLightTheme(mActivity)){
            mBinding.ivOpenPodcast.setColorFilter(ContextCompat.getColor(mActivity, R.color.black), PorterDuff.Mode.SRC_IN);
            mBinding.ivContentDelete.setColorFilter(ContextCompat.getColor(mActivity, R.color.black), PorterDuff.Mode.SRC_IN);
            mBinding.ivContentInfo.setColorFilter(ContextCompat.getColor(mActivity, R.color.black), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id. An id that matches no branch does nothing and leaves the dialog
        // open.
        if(v.getId()==R.id.content_player){
            // The dialog stays open here until the request returns. Its observer dismisses it.
            setPodcastPlayStatus();
        }else if(v.getId()==R.id.content_open_podcast) {
            // The details screen gets the feed URL, with empty title, image and description
            // strings. The "form" key carries the entry's form tag, and "isSubscribed" carries its
            // subscription flag.
            Bundle bundle =new Bundle();
            bundle.putString("feedUrl", mPlayHistoryBean.getFeedUrl());
            bundle.putString("title", "");
            bundle.putString("imageUrl", "");
            bundle.putString("description", "");
            bundle.putString("form", mPlayHistoryBean.getFormTag());
            bundle.putBoolean("isSubscribed", mPlayHistoryBean.isSubscribed());
            PodcastDetailsFragment podcastDetailsFragment =new PodcastDetailsFragment();
            podcastDetailsFragment.setArguments(bundle);
            switchFragment(podcastDetailsFragment);
            // This runs even when switchFragment skipped the transaction or caught an exception,
            // so the sheet always closes after this choice.
            dismiss();
        }else if(v.getId()==R.id.content_info){
            Bundle bundle =new Bundle();
            bundle.putString("imageUrl", mPlayHistoryBean.getArtworkUrl());
            bundle.putString("title", mPlayHistoryBean.getTitle());
            bundle.putString("description", mPlayHistoryBean.getDescription());
            PodcastInfoFragment podcastInfoFragment =new PodcastInfoFragment();
            podcastInfoFragment.setArguments(bundle);
            switchFragment(podcastInfoFragment);
            dismiss();
        }else if(v.getId()==R.id.content_delete){
            // Deletion is gated behind a confirmation. Only the confirm callback starts the
            // request, and this sheet stays open until that request finishes.
            new ConfirmDialog<>(mActivity)
                    .setTip(R.string.tip)
                    .setMessage(mActivity.getString(R.string.podcast_delete_playhistory))
                    .setOnConfirmListener((v1, data) -> deletePodcastRecord())
                    .show();
        }else if(v.getId()==R.id.cancel){
            dismiss();
        }
    }


    private void setPodcastPlayStatus() {
        // The request carries no played flag. Only the enclosure URL and the feed URL identify the
        // episode whose status is changed.
        PodcastRetrofitUtil.getInstance().getApiService().setPodcastPlayStatus(mPlayHistoryBean.getEnclosureUrl(),mPlayHistoryBean.getFeedUrl())
                .compose(RxHelper.observableIO2Main(getContext()))
                .subscribe(new BaseObserver<Object>(getContext(), false) {
                    @Override
                    public void onSuccess(Object data) {
                        // Subscribers pick which list to reload by this "playHistory" tag.
                        EventBus.getDefault().post(new RefreshPodcastEvent("playHistory"));
                        PodcastPlayHistoryDialog.this.dismiss();
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failed status change closes the sheet without showing any message.
                        PodcastPlayHistoryDialog.this.dismiss();
                    }
                });
    }


    private void deletePodcastRecord() {
        // The second argument names the list that the record is removed from. Here it matches the
        // event tag posted on success.
        PodcastRetrofitUtil.getInstance().getApiService().deletePodcastRecord(mPlayHistoryBean.getEnclosureUrl(),"playHistory")
                .compose(RxHelper.observableIO2Main(getContext()))
                .subscribe(new BaseObserver<Object>(getContext(), false) {
                    @Override
                    public void onSuccess(Object data) {
                        EventBus.getDefault().post(new RefreshPodcastEvent("playHistory"));
                        PodcastPlayHistoryDialog.this.dismiss();
                    }

                    @Override
                    public void onFailure(String message) {
                        // Unlike the status change, a failed delete shows the observer's message
                        // to the user before closing.
                        ToastUtil.showToast(mActivity,message);
                        PodcastPlayHistoryDialog.this.dismiss();
                    }
                });
    }

    /**
     * add, rather than replace, keeps the current fragment beneath the new one.
     * addToBackStack(null) lets Back pop the new fragment off again.
     */
    public void switchFragment(androidx.fragment.app.Fragment fragment) {
        try {
            if(fragmentManager!=null) {
                fragmentManager.beginTransaction().add(com.selnolia.podcastui.R.id.fragment_container_inner, fragment).addToBackStack(null).commit();
            }
        } catch (Exception e) {
            // Any exception from building or committing the transaction is caught here and only
            // printed. For example, commit() throws IllegalStateException after the host has saved
            // its state.
            e.printStackTrace();
        }
    }
}
