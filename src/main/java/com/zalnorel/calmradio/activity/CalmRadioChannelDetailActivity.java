/*
 * Shows one radio channel passed in through the launching Intent, with its title, description,
 * cover art, a tinted background, and play and favourite buttons. onCreate fills the views from
 * the channel and decides, from the VIP flag and the channel's free entries, whether play is
 * allowed. It then starts a background lookup of the favourite state. Each of the three network
 * calls runs as a TidySafeTask on the shared pool and posts its outcome to MainHandler, which
 * calls the matching handle method on the activity. mIsFavorite feeds each like task, and the
 * favourite and like handlers write the returned state back into it and into the like button's
 * selected state.
 */
package com.zalnorel.calmradio.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalnorel.calmradio.R;
import com.zalnorel.calmradio.base.CalmRadioBaseActivity;
import com.zalnorel.calmradio.databinding.CalmradioActivityChannelDetailBinding;
import com.valbedex.androidx.async.TidySafeHandler;
import com.valbedex.androidx.async.TidySafeTask;
import com.valbedex.androidx.util.TidyThreadUtils;
import com.selnolia.calmradioapi.api.CalmRadioApi;
import com.selnolia.calmradioapi.bean.CalmRadioBaseBean;
import com.selnolia.calmradioapi.bean.CalmRadioChannel;
import com.selnolia.calmradioapi.bean.CalmRadioFree;
import com.selnolia.calmradioapi.config.CalmRadioConfig;
import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.util.AnimationUtil;
import com.selnolia.util.ImageUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class CalmRadioChannelDetailActivity extends CalmRadioBaseActivity implements View.OnClickListener, View.OnFocusChangeListener  {
    /**
     * Intent extra key under which startActivity stores the Serializable channel and onCreate
     * reads it back.
     */
    private static final String KEY_CHANNEL = "channel";

    private ImageView mBgIV;
    private View mContentView;
    private ImageView mCoverIV;
    private View mPlayView;
    private View mLikeView;

    private TextView mTitleTV;
    private TextView mContentTV;

    private LinearLayout mEmptyView;
    private ProgressBar mProgressBar;

    private CalmRadioChannel mChannel;
    /**
     * Starts true and is cleared in onCreate only for non-VIP users on a channel without free
     * entries; when false, the play button shows a toast instead of starting PlayTask.
     */
    private boolean mIsAllowPlay = true;
    /**
     * Local copy of the favourite state. It is seeded from the local config, replaced by each
     * successful favourite or like result, and passed to LikeChannelTask to decide which way to
     * toggle.
     */
    private boolean mIsFavorite = false;
    /**
     * Read once in onCreate; it gates the like button and the play check.
     */
    private boolean mIsVip = false;

    private MainHandler mHandler;


    public static void startActivity(Context context, CalmRadioChannel channel) {
        Intent intent = new Intent(context, CalmRadioChannelDetailActivity.class);
        intent.putExtra(KEY_CHANNEL, channel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CalmradioActivityChannelDetailBinding inflate = CalmradioActivityChannelDetailBinding.inflate(getLayoutInflater());
        mBgIV = inflate.ivBg;
        mCoverIV = inflate.ivCover;
        mContentView = inflate.layoutContent;
        mPlayView = inflate.layoutPlay;
        mLikeView = inflate.layoutLike;
        mTitleTV = inflate.tvTitle;
        mContentTV = inflate.tvContent;
        mEmptyView = inflate.layoutEmpty;
        mProgressBar = inflate.progressBar;
        setContentView(inflate.getRoot());


        // Any exception from reading or casting the extra is swallowed and leaves mChannel null,
        // which the next check turns into the empty state.
        try {
            mChannel = (CalmRadioChannel) getIntent().getSerializableExtra(KEY_CHANNEL);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no channel, the content is hidden, the empty layout is shown and the spinner is
        // hidden. Returning early means no listeners, handler or favourite lookup are set up, so
        // the buttons never act.
        if (mChannel == null) {
            mContentView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
            return;
        }

        mTitleTV.setText(mChannel.getTitle());
        // Blurred cover is only used to extract a background color
        Glide.with(this)
                .load(CalmRadioApi.getImageUrl(mChannel.getHdSquareArtUrl()))
                .transform(new BlurTransformation(15,50))
                .transition(DrawableTransitionOptions.with(ImageUtil.getDrawableCrossFadeFactory()))
                .centerCrop()
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    // If the loaded drawable converts to a bitmap, its extracted colour, passed
                    // through get30Color, becomes mBgIV's background colour. mBgIV is then handed
                    // to showViewAnimate with 1500 as the duration.
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
                        if (bitmap != null) {
                            ImageUtil.getColorFromImage(bitmap, new ImageUtil.ColorExtractionListener() {
                                @Override
                                public void onColorExtracted(int color, int color50) {
                                    mBgIV.setBackgroundColor(ImageUtil.get30Color(color));
                                    AnimationUtil.showViewAnimate(mBgIV, 1500);
                                }
                            });
                        }
                    }
                });

        // The same image URL, unblurred, fills the cover view, and the placeholder drawable is
        // used both while loading and on failure.
        Glide.with(this)
                .load(CalmRadioApi.getImageUrl(mChannel.getHdSquareArtUrl()))
                .placeholder(R.drawable.calm_placeholder)
                .error(R.drawable.calm_placeholder)
                .into(mCoverIV);
        // The locally stored favourite state is shown at once, so the button has a value before
        // the server answer requested by setup arrives.
        mIsFavorite = CalmRadioConfig.isFavoriteChannel(this, String.valueOf(mChannel.getId()));
        mLikeView.setSelected(mIsFavorite);

        mContentTV.setText(TextUtils.isEmpty(mChannel.getDescription()) ? getString(R.string.content_empty) : mChannel.getDescription());

        mIsVip = CalmRadioConfig.isCalmRadioVip(this);
        // VIP users may always play; others may play only when getFree returns a non-empty list,
        // and a null list counts the same as an empty one.
        if (!mIsVip) {
            List<CalmRadioFree> frees = mChannel.getFree();
            if (frees == null || frees.size() == 0) {
                mIsAllowPlay = false;
            }
        }

        mPlayView.setOnClickListener(this);
        mLikeView.setOnClickListener(this);

        mPlayView.setOnFocusChangeListener(this);
        mLikeView.setOnFocusChangeListener(this);

        // The handler must exist before setup, because GetFavoriteTask posts its result through
        // it.
        mHandler = new MainHandler(this);
        setup();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both blocked cases show the same no-VIP toast. Liking needs VIP even on channels that
        // have free entries, while playing does not.
        if (id == mPlayView.getId()) {
            if (mIsAllowPlay) {
                play();
            } else {
                ZalnorelTool.toast(this, getString(R.string.calm_no_vip_tip));
            }

        } else if (id == mLikeView.getId()) {
            if (mIsVip) {
                like();
            } else {
                ZalnorelTool.toast(this, getString(R.string.calm_no_vip_tip));
            }

        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        AnimationUtil.setScaleViewAnimation(v,hasFocus ? 1.08f : 1f);
    }

    /**
     * Routes task results to the activity. what selects the handle method, and obj carries the
     * result, cast back to the type each send method puts in.
     */
    static class MainHandler extends TidySafeHandler<CalmRadioChannelDetailActivity> {
        public static final int MSG_FAVORITE_RESULT = 1;
        public static final int MSG_LIKE_RESULT = 2;
        public static final int MSG_PLAY_RESULT = 3;

        public MainHandler(CalmRadioChannelDetailActivity owner) {
            super(owner);
        }

        @Override
        public void safeHandleMessage(CalmRadioChannelDetailActivity owner, Message msg) {
            if (msg.what == MSG_FAVORITE_RESULT) {
                owner.handleFavoriteResult((Result) msg.obj);
            } else if (msg.what == MSG_LIKE_RESULT) {
                owner.handleLikeResult((Result) msg.obj);
            } else if (msg.what == MSG_PLAY_RESULT) {
                owner.handlePlayResult((TidySafeTask.TaskResult) msg.obj);
            }
        }

        public void sendFavoriteResult(Result result) {
            obtainMessage(MSG_FAVORITE_RESULT, result).sendToTarget();
        }

        public void sendLikeResult(Result result) {
            obtainMessage(MSG_LIKE_RESULT, result).sendToTarget();
        }

        public void sendPlayResult(TidySafeTask.TaskResult result) {
            obtainMessage(MSG_PLAY_RESULT, result).sendToTarget();
        }
    }

    /**
     * Result of the favourite and like tasks. value is the state after a successful call, and
     * oldValue is the state the like task started from, which picks the failure message.
     */
    static class Result extends TidySafeTask.TaskResult {
        private boolean oldValue;
        private boolean value;

        public boolean getOldValue() {
            return oldValue;
        }

        public void setOldValue(boolean oldValue) {
            this.oldValue = oldValue;
        }

        public boolean getValue() {
            return value;
        }

        public void setValue(boolean value) {
            this.value = value;
        }
    }

    /**
     * On failure the button keeps whatever state it already had; the spinner is hidden either way.
     */
    public void handleFavoriteResult(Result result) {
        if (result.isSuccess()) {
            mIsFavorite = result.getValue();
            mLikeView.setSelected(result.getValue());
        }
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * State changes only on success. For example, starting from not-favourite, success with value
     * true shows the collect-success toast, while failure with oldValue false shows the
     * collect-fail toast.
     */
    public void handleLikeResult(Result result) {
        if (result.isSuccess()) {
            mIsFavorite = result.getValue();
            mLikeView.setSelected(result.getValue());
            if (result.getValue()) {
                ZalnorelTool.toast(this, getString(R.string.calm_collect_success));
            } else {
                ZalnorelTool.toast(this, getString(R.string.calm_cancel_collect_success));
            }

        } else {
            if (result.getOldValue()) {
                ZalnorelTool.toast(this, getString(R.string.calm_cancel_collect_fail));
            } else {
                ZalnorelTool.toast(this, getString(R.string.calm_collect_fail));
            }

        }
        mProgressBar.setVisibility(View.GONE);
    }

    public void handlePlayResult(TidySafeTask.TaskResult result) {
    }

    /**
     * The spinner shown here is hidden by handleFavoriteResult whether or not the lookup
     * succeeded.
     */
    private void setup() {
        mProgressBar.setVisibility(View.VISIBLE);
        TidyThreadUtils.getPool().execute(new GetFavoriteTask(this, mHandler, mChannel.getId()));
    }

    /**
     * No spinner is shown for play.
     */
    private void play() {
        TidyThreadUtils.getPool().execute(new PlayTask(this, mHandler, mChannel.getId()));
    }

    /**
     * Passes the current mIsFavorite so that the task requests the opposite state.
     */
    private void like() {
        mProgressBar.setVisibility(View.VISIBLE);
        TidyThreadUtils.getPool().execute(new LikeChannelTask(this, mHandler, mChannel.getId(), mIsFavorite));
    }

    static class GetFavoriteTask extends TidySafeTask<MainHandler> {
        private final long mId;

        public GetFavoriteTask(Context context, MainHandler handler, long id) {
            super(context, handler);
            mId = id;
        }

        @Override
        public void run() {
            Result result = new Result();
            // A null bean is the only failure signal; in that case the result is sent without
            // setSuccess(true).
            CalmRadioBaseBean bean = CalmRadioApi.getInstance(getContext()).isCalmRadioFavoriteChannel2(String.valueOf(mId));
            if (bean == null) {
                getHandler().sendFavoriteResult(result);
                return;
            }

            result.setSuccess(true);
            result.setValue(bean.isFavorite());
            getHandler().sendFavoriteResult(result);
        }
    }

    static class LikeChannelTask extends TidySafeTask<MainHandler> {
        private final long mId;
        private final boolean mIsFavorite;

        public LikeChannelTask(Context context, MainHandler handler, long id, boolean isFavorite) {
            super(context, handler);
            mId = id;
            mIsFavorite = isFavorite;
        }

        @Override
        public void run() {
            Result result = new Result();
            result.setOldValue(mIsFavorite);
            // Requests the opposite of the state the task was built with. For example, mIsFavorite
            // false requests true, and on success value is set to true.
            CalmRadioBaseBean bean = CalmRadioApi.getInstance(getContext()).favoriteCalmRadioChannel2(String.valueOf(mId), !mIsFavorite);
            if (bean == null) {
                getHandler().sendLikeResult(result);
                return;
            }

            result.setSuccess(true);
            result.setValue(!mIsFavorite);
            getHandler().sendLikeResult(result);
        }
    }

    static class PlayTask extends TidySafeTask<MainHandler> {
        private final long mId;

        public PlayTask(Context context, MainHandler handler, long id) {
            super(context, handler);
            mId = id;
        }

        @Override
        public void run() {
            TaskResult result = new TaskResult();
            // Only success or failure is reported; the bean's content is not used.
            CalmRadioBaseBean bean = CalmRadioApi.getInstance(getContext()).playCalmRadio2(String.valueOf(mId));
            if (bean == null) {
                getHandler().sendPlayResult(result);
                return;
            }

            result.setSuccess(true);
            getHandler().sendPlayResult(result);
        }
    }

}
