/*
 * Shows a grid of rating choices for a song and sends the chosen rating through RPDeviceApi.
 * Callers set the title, song id, current score and a MusicScoreListener on the Builder, then call
 * create() and show(). When a choice is tapped, the stored user level is checked first, and
 * MusicLoginDialog opens instead if the level is empty or "1". Otherwise the position is turned
 * into a score and sent on an IO thread; a non-null reply is passed back to the listener on the
 * main thread before the dialog closes.
 */
package com.selnolia.radioparadise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnorel.mylibrary.bean.RPRatingBean;
import com.zalnorel.mylibrary.utils.DensityUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.view.tv_recyclerview.utils.TvRecyclerViewUtils;
import com.selnolia.view.tv_recyclerview.widget.TvRecyclerView;
import com.selnolia.view.tv_recyclerview.widget.V7GridLayoutManager;
import com.selnolia.radioparadise.R;
import com.selnolia.radioparadise.adapter.ScoreAdapter;
import com.selnolia.radioparadise.api.RPDeviceApi;
import com.selnolia.radioparadise.utils.SharePreferencesUtil;

import java.util.Arrays;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MusicScoreDialog extends Dialog {

    public MusicScoreDialog(Context context) {
        super(context);
    }

    public MusicScoreDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected MusicScoreDialog(Context context, boolean cancelable,
                               DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The Builder itself is the click listener for the close icon. Its views, adapter and list are
     * created in the constructor, so the setters can use them before create().
     */
    public static class Builder implements View.OnClickListener {
        private Context mContext;
        private MusicScoreDialog mDialog;
        private View mLayout;
        private TextView tvTitle;
        private ImageView ivCancel;
        private TvRecyclerView recyclerScore;
        private ScoreAdapter scoreAdapter;
        private List<String> scoreList;
        private MusicScoreListener mListener;
        private String songId;
        private ProgressBar pbLoad;

        public Builder(Context context) {
            mContext = context;
            mDialog = new MusicScoreDialog(context, R.style.base_dialog);
            mLayout = LayoutInflater.from(context).inflate(R.layout.dialog_music_score, null, false);
            initView(mLayout);
        }

        private void initView(View layout) {
            tvTitle = layout.findViewById(R.id.tv_title);
            ivCancel = layout.findViewById(R.id.iv_cancel);
            pbLoad = layout.findViewById(R.id.pb_load);
            recyclerScore = layout.findViewById(R.id.recycler_score);
            // three spans, vertical orientation
            V7GridLayoutManager gridLayoutManager = new V7GridLayoutManager(mContext, 3, 1, false);
            recyclerScore.setLayoutManager(gridLayoutManager);
            recyclerScore.setSpacingWithMargins(20, 0);
            scoreAdapter = new ScoreAdapter(mContext);
            // The rating labels come from the list_score string array. Arrays.asList returns a
            // fixed-size list backed by that array, and that list is what the adapter is given.
            scoreList = Arrays.asList(mContext.getResources().getStringArray(R.array.list_score));
            scoreAdapter.setList(scoreList);
            recyclerScore.setAdapter(scoreAdapter);
            TvRecyclerViewUtils.setFocusView(recyclerScore, 0);
            scoreAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
                @Override
                public void onItemClick(View view, List<String> list, int position) {
                    String levelString = SharePreferencesUtil.getString(mContext, "user_level", "");
                    // An empty level or a level of "1" opens a new login dialog on top of this one
                    // and sends no rating; this dialog stays open underneath.
                    if (TextUtils.isEmpty(levelString) || TextUtils.equals(levelString, "1")) {
                        new MusicLoginDialog.Builder(mContext).create().show();
                        return;
                    }
                    pbLoad.setVisibility(View.VISIBLE);
                    // Positions are counted in reverse. With 10 entries, position 0 gives score 9
                    // and position 9 gives score 0, so the first entry maps to the highest score.
                    int score = scoreAdapter.getItemCount() - 1 - position;
                    requestScore(score);
                }
            });

            ivCancel.setOnClickListener(this);
        }

        /**
         * Only the close icon is registered here. It dismisses the dialog only while it is
         * showing.
         */
        @Override public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.iv_cancel) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        }

        public Builder setTitle(String title) {
            tvTitle.setText(title);
            return this;
        }

        /**
         * Set this before the user picks a rating, because requestScore reads the field when the
         * request is made.
         */
        public Builder setSongId(String songId) {
            this.songId = songId;
            return this;
        }

        /**
         * Both 0 and -1 call setZeroGone(true) and mark no entry. Any other value is passed
         * unchanged to setCheckPosition.
         */
        public Builder setScore(int score) {
            if (score == 0 || score == -1) {
                scoreAdapter.setZeroGone(true);
            } else {
                scoreAdapter.setZeroGone(false);
                scoreAdapter.setCheckPosition(score);
            }
            return this;
        }

        public Builder setMusicScoreListener(MusicScoreListener listener) {
            mListener = listener;
            return this;
        }

        public MusicScoreDialog create() {
            mDialog.setContentView(mLayout);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(true);
            Window window = mDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.width = DensityUtil.dp2px(mContext, 690);
                layoutParams.height = DensityUtil.dp2px(mContext, 350);
                window.setAttributes(layoutParams);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            return mDialog;
        }

        /**
         * This method does not show the spinner itself; the item click does that before calling
         * it.
         */
        public void requestScore(int score) {
            RPDeviceApi.getInstance(mContext, SPUtil.getDevice(mContext))
                .ratingRP(mContext, songId, score)
                .subscribeOn(Schedulers.io()) //在子线程中进行 Http 访问
                .observeOn(AndroidSchedulers.mainThread()) //UI 线程处理返回接口结果
                .subscribe(new Subscriber<RPRatingBean>() {
                    @Override
                    public void onCompleted() {
                        pbLoad.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only hide the spinner. No toast is shown, and the dialog stays
                        // open so the user can pick again.
                        pbLoad.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(RPRatingBean radioRatingBean) {
                        // The dialog closes only when a listener is set; without one, a successful
                        // rating leaves it open. The score reported is the one that was sent, not
                        // a value read from the response.
                        if (radioRatingBean != null) {
                            if (mListener != null) {
                                mListener.scoreClick(score);
                                mDialog.dismiss();
                            }
                        }
                    }
                });
        }
    }

    /**
     * Receives the score that was sent, once the server has returned a non-null result.
     */
    public interface MusicScoreListener {
        void scoreClick(int score);
    }
}
