/*
 * Shows an action sheet for a recently updated episode, reusing the play-history layout with the
 * played-state row hidden. The remaining rows open the podcast's details, show its info, delete
 * the entry from the "recentlyUpdated" list, or cancel. onClick handles the chosen row and then
 * always dismisses at its end, so every action closes the sheet immediately. Any network result
 * arrives later through the observer. Window sizing and icon tinting follow the same orientation
 * and light-theme rules as the play-history sheet.
 */
package com.selnolia.podcastui.dialog;

import android.content.Context;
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

public class PodcastRecentlyDialog extends BaseThemeBottomDialog implements View.OnClickListener {
    private DialogPodcastPlayHistoryBinding mBinding;
    private PodcastPlayHistoryBean mPlayHistoryBean;

    private Fragment mFragment;
    private View mView;
    private FragmentManager fragmentManager;
    /**
     * Holds the activity as a plain Context. It is used for the theme check, the tint colors and
     * toasts.
     */
    private Context mContext;

    /**
     * Takes the same arguments as the play-history sheet. mFragment and mView are stored but not
     * read anywhere in this class.
     */
    public PodcastRecentlyDialog(@NonNull FragmentActivity context, PodcastPlayHistoryBean mPlayHistoryBean, Fragment fragment, View view, FragmentManager fragmentManager) {
        super(context, R.style.BottomDialog);
        mContext=context;
        this.mPlayHistoryBean=mPlayHistoryBean;
        this.mFragment =fragment;
        this.mView = view;
        this.fragmentManager=fragmentManager;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the play-history layout binding, so both sheets share the same row ids.
        mBinding = DialogPodcastPlayHistoryBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // When getOrientation() is true, the sheet is full width at the bottom. Otherwise it
            // wraps its content and is centered.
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

        // If the artwork fails to load, the default track image is used, center-cropped into the
        // cover.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.music_track_default)
                .centerCrop();
        Glide.with(getContext())
                .load(mPlayHistoryBean.getArtworkUrl())
                .apply(options)
                .into(mBinding.podcastCover);

        mBinding.title.setText(mPlayHistoryBean.getTitle());

        // The played-state row is hidden, and onClick has no branch for it, so this sheet offers
        // no play-status change.
        mBinding.contentPlayer.setVisibility(View.GONE);
        // In the light theme, the three icons are tinted black with SRC_IN to keep their shapes.
        if(mBinding!=null && SPUtil.isLightTheme(mContext)){
            mBinding.ivOpenPodcast.setColorFilter(ContextCompat.getColor(mContext, R.color.black), PorterDuff.Mode.SRC_IN);
            mBinding.ivContentDelete.setColorFilter(ContextCompat.getColor(mContext, R.color.black), PorterDuff.Mode.SRC_IN);
            mBinding.ivContentInfo.setColorFilter(ContextCompat.getColor(mContext, R.color.black), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void onClick(View v) {
        // None of these branches dismisses the sheet itself. Each falls through to the shared
        // dismiss after the chain.
        if(v.getId()==R.id.content_open_podcast) {
            Bundle bundle =new Bundle();
            bundle.putString("feedUrl", mPlayHistoryBean.getFeedUrl());
            bundle.putString("title", "");
            bundle.putString("imageUrl", "");
            bundle.putString("description", "");
            bundle.putString("form", mPlayHistoryBean.getFormTag());
            // Like the play-history sheet, this passes only the feed URL plus the form tag and
            // subscription flag. The title, image and description are sent as empty strings.
            bundle.putBoolean("isSubscribed", mPlayHistoryBean.isSubscribed());
            PodcastDetailsFragment podcastDetailsFragment =new PodcastDetailsFragment();
            podcastDetailsFragment.setArguments(bundle);
            switchFragment(podcastDetailsFragment);
        }else if(v.getId()==R.id.content_info){
            Bundle bundle =new Bundle();
            bundle.putString("imageUrl", mPlayHistoryBean.getArtworkUrl());
            bundle.putString("title", mPlayHistoryBean.getTitle());
            bundle.putString("description", mPlayHistoryBean.getDescription());
            PodcastInfoFragment podcastInfoFragment =new PodcastInfoFragment();
            podcastInfoFragment.setArguments(bundle);
            // The info screen gets the artwork URL, title and description directly, so it can
            // render without fetching the feed.
            switchFragment(podcastInfoFragment);


        }else if(v.getId()==R.id.content_delete){
            // The list name sent is "recentlyUpdated" but the event tag is "recently". Subscribers
            // must match the tag, not the list name. The dismiss below runs at once, so these
            // callbacks arrive after the dialog has closed, and failures are shown as a toast.
            PodcastRetrofitUtil.getInstance().getApiService().deletePodcastRecord(mPlayHistoryBean.getEnclosureUrl(),"recentlyUpdated")
                    .compose(RxHelper.observableIO2Main(getContext()))
                    .subscribe(new BaseObserver<Object>(getContext(), false) {
                        @Override
                        public void onSuccess(Object data) {
                            EventBus.getDefault().post(new RefreshPodcastEvent("recently"));
                        }

                        @Override
                        public void onFailure(String message) {
                            ToastUtil.showToast(mContext, message);
                        }
                    });
        }

        // This is the only place the cancel row closes the sheet, since cancel has no branch of
        // its own. An id with no branch also closes it.
        dismiss();

    }

    /**
     * The fragment is added on top in fragment_container_inner and pushed onto the back stack. If
     * the manager is null, or committing throws, nothing is shown.
     */
    public void switchFragment(androidx.fragment.app.Fragment fragment) {
        try {
            if(fragmentManager!=null) {
                fragmentManager.beginTransaction().add(com.selnolia.podcastui.R.id.fragment_container_inner, fragment).addToBackStack(null).commit();
            }
        } catch (Exception e) {
            // The exception is printed and swallowed, and the caller's dismiss still runs.
            e.printStackTrace();
        }
    }
}
