/*
 * Binds song comments to list rows and lets the user vote on them. Each message is rendered in a
 * WebView inside a fixed dark stylesheet, beside the total up and down counts and the user's own
 * vote state. Tapping a vote area checks the stored user level and either opens a login or
 * validation dialog or sends an asynchronous RPClient vote request, showing the row's progress bar
 * meanwhile. setLayout copies the counts from the reply into the item and setComment redraws them.
 * A shared counter of finished WebView pages, reset by clear, tells the OnAllItemLoadListener once
 * the finish count equals the item count.
 */
package com.selnolia.radioparadise.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.utils.ToastUtil;
import com.google.gson.Gson;
import com.selnolia.radioparadise.R;
import com.selnolia.radioparadise.api.RPClient;
import com.selnolia.radioparadise.bean.CommentResult;
import com.selnolia.radioparadise.bean.CommentUser;
import com.selnolia.radioparadise.bean.ValidResult;
import com.selnolia.radioparadise.dialog.MusicLoginDialog;
import com.selnolia.radioparadise.dialog.MusicValidDialog;
import com.selnolia.radioparadise.utils.SharePreferencesUtil;
import com.selnolia.radioparadise.view.CustomWebViewClient;

import java.util.ArrayList;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentAdapter extends BaseRecyclerAdapter<CommentResult.CommentsDTO, CommentAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Both ids go into every vote request; userId is filled lazily from the "user_id" preference
     * when it is still empty at vote time, while songId must be set by the caller.
     */
    private String userId, songId;
    /**
     * Tied to the main looper so that getUserValid's background thread can hand its toast work
     * back to the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private OnAllItemLoadListener mListener;

    /**
     * Counts onPageFinished callbacks across all rows, not per row; it is compared against
     * getItemCount to detect that every message has loaded.
     */
    private int webLoadCount = 0;

    public CommentAdapter(Context context) {
        mContext = context;
    }

    /**
     * Resetting the counter matters: if 5 pages had already finished and a new list of 3 arrived,
     * the counter would go 6, 7, 8 and never equal 3, so the listener would not fire.
     */
    public void clear() {
        webLoadCount = 0;
        setList(new ArrayList<>());
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    @Override
    public CommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.comment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CommentResult.CommentsDTO item = getItem(position);
        holder.tvName.setText(item.getUsername() + ":");
        // The posted time is formatted into the comment_post_s string resource.
        holder.tvTime.setText(mContext.getResources().getString(R.string.comment_post_s, item.getPostedTime()));
        // Draws the counts and vote icons from the item's current values; the same routine redraws
        // them after a vote reply.
        setComment(holder, item.getUpvotes(), item.getDownvotes(), item.getUserupvotes(), item.getUserdownvotes());
        // The comment message is placed inside the body as raw HTML, so its links, images and
        // quote blocks pick up the styles defined here.
        String html = "<html><head><style>" +
                ".quote {text-align: left;background-color: #292928;color: #7A7A7A;margin-top:10px;border-radius:5px;margin-bottom:10px;padding-top:10px;padding-bottom:10px;padding-left:20px;padding-right:20px}" +
                "strong  {background-color: #30302F;margin-top: -20px;margin-left:0px;font-size:24px;font-weight:bold;}" +
                "img  {display: block; margin: 0 auto;}" +
                "a { color: #F0B23E; }" +
                "a:visited { color: #808080; }" +
                "body {background-color: #30302F; color: #B2B2B2;}" +
                "</style></head>" +
                "<body>" + item.getMessage() + "</body></html>";
        // A null base URL and UTF-8 encoding are used; the message markup is the whole page.
        holder.wvMessage.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        // A new client is attached on every bind, and each finished page adds one to the shared
        // counter.
        holder.wvMessage.setWebViewClient(new CustomWebViewClient(mContext) {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webLoadCount = webLoadCount + 1;
                // The listener fires only on an exact match: with 4 items it fires on the 4th
                // finish, and later finishes from rebinding recycled rows push the counter past 4
                // without firing again.
                if (webLoadCount == getItemCount()) {
                    if (mListener != null) {
                        mListener.allLoadFinish();
                    }
                }
            }

        });

        // LOAD_DEFAULT lets the WebView use cached resources by the normal HTTP cache rules when
        // loading images inside messages.
        holder.wvMessage.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        holder.upLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing preference defaults to "1", so a user with no stored level is treated
                // the same as level "1".
                String userLevel = SharePreferencesUtil.getString(mContext, "user_level", "1");
                // Level "1" or empty opens the login dialog, "2" opens the validation dialog, and
                // only "3" reaches voting; any other value does nothing.
                if (TextUtils.equals(userLevel, "1") || TextUtils.isEmpty(userLevel)) {
                    showLoginDialog();
                } else if (TextUtils.equals(userLevel, "2")) {
                    showValidDialog();
                } else if (TextUtils.equals(userLevel, "3")) {
                    // A zero user upvote flag means the user has not upvoted this comment yet, so
                    // the tap adds the vote; otherwise it withdraws it.
                    if (item.getUserupvotes() == 0) {
                        upComment(item, position, holder);
                    } else {
                        cancelUpComment(item, position, holder);
                    }
                }
            }
        });
        holder.upLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dims the area while pressed and restores it on any other action; returning false
                // leaves the event unconsumed so the click listener above still runs.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    holder.upLayout.setAlpha(0.5f);
                } else {
                    holder.upLayout.setAlpha(1f);
                }
                return false;
            }
        });
        holder.downLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String userLevel = SharePreferencesUtil.getString(mContext, "user_level", "1");
                if (TextUtils.equals(userLevel, "1") || TextUtils.isEmpty(userLevel)) {
                    showLoginDialog();
                } else if (TextUtils.equals(userLevel, "2")) {
                    showValidDialog();
                } else if (item.getUserdownvotes() == 0) {
                    downComment(item, position, holder);
                } else {
                    cancelDownComment(item, position, holder);
                }
            }
        });
        holder.downLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    holder.downLayout.setAlpha(0.5f);
                } else {
                    holder.downLayout.setAlpha(1f);
                }
                return false;
            }
        });
    }

    /**
     * Withdraws an upvote by sending the downComment request once, then applies the counts from
     * the reply. The stored password defaults to an empty string.
     */
    private void cancelUpComment(CommentResult.CommentsDTO item, int position, ViewHolder holder) {
        String password = SharePreferencesUtil.getString(mContext, "user_password", "");
        if (TextUtils.isEmpty(userId))
            userId = SharePreferencesUtil.getString(mContext, "user_id", "");
        holder.pbLoad.setVisibility(View.VISIBLE);
        Call<CommentUser> call = RPClient.getInstance().downComment(songId, item.getCid(), userId, password);
        call.enqueue(new Callback<CommentUser>() {
            @Override
            public void onResponse(Call<CommentUser> call, Response<CommentUser> response) {
                // The progress bar is hidden on both success and failure, so it never stays
                // visible after the request ends.
                holder.pbLoad.setVisibility(View.GONE);
                CommentUser user = response.body();
                setLayout(holder, item, user);
            }

            @Override
            public void onFailure(Call<CommentUser> call, Throwable t) {
                holder.pbLoad.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Sends the upComment request, and only after its reply arrives sends the same request again.
     * The first reply's body is ignored and the row is updated from the second one. A failure of
     * either call just hides the progress bar and leaves the counts unchanged.
     */
    private void upComment(CommentResult.CommentsDTO item, int position, ViewHolder holder) {
        String password = SharePreferencesUtil.getString(mContext, "user_password", "");
        if (TextUtils.isEmpty(userId))
            userId = SharePreferencesUtil.getString(mContext, "user_id", "");
        holder.pbLoad.setVisibility(View.VISIBLE);
        Call<CommentUser> call = RPClient.getInstance().upComment(songId, item.getCid(), userId, password);
        call.enqueue(new Callback<CommentUser>() {
            @Override
            public void onResponse(Call<CommentUser> call1, Response<CommentUser> response1) {
                Call<CommentUser> call2 = RPClient.getInstance().upComment(songId, item.getCid(), userId, password);
                call2.enqueue(new Callback<CommentUser>() {
                    @Override
                    public void onResponse(Call<CommentUser> call, Response<CommentUser> response) {
                        holder.pbLoad.setVisibility(View.GONE);
                        CommentUser user = response.body();
                        setLayout(holder, item, user);
                    }

                    @Override
                    public void onFailure(Call<CommentUser> call, Throwable t) {
                        holder.pbLoad.setVisibility(View.GONE);
                    }
                });

            }

            @Override
            public void onFailure(Call<CommentUser> call, Throwable t) {
                holder.pbLoad.setVisibility(View.GONE);
            }
        });

    }


    /**
     * Mirrors upComment with the downComment request: two calls in sequence, and only the second
     * reply is applied to the row.
     */
    private void downComment(CommentResult.CommentsDTO item, int position, ViewHolder holder) {
        String password = SharePreferencesUtil.getString(mContext, "user_password", "");
        if (TextUtils.isEmpty(userId))
            userId = SharePreferencesUtil.getString(mContext, "user_id", "");
        holder.pbLoad.setVisibility(View.VISIBLE);
        Call<CommentUser> call = RPClient.getInstance().downComment(songId, item.getCid(), userId, password);
        call.enqueue(new Callback<CommentUser>() {
            @Override
            public void onResponse(Call<CommentUser> call1, Response<CommentUser> response1) {
                Call<CommentUser> call2 = RPClient.getInstance().downComment(songId, item.getCid(), userId, password);
                call2.enqueue(new Callback<CommentUser>() {
                    @Override
                    public void onResponse(Call<CommentUser> call, Response<CommentUser> response) {
                        holder.pbLoad.setVisibility(View.GONE);
                        CommentUser user = response.body();
                        setLayout(holder, item, user);
                    }

                    @Override
                    public void onFailure(Call<CommentUser> call, Throwable t) {
                        holder.pbLoad.setVisibility(View.GONE);
                    }
                });

            }

            @Override
            public void onFailure(Call<CommentUser> call, Throwable t) {
                holder.pbLoad.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Withdraws a downvote by sending the upComment request once and applying the counts from its
     * reply.
     */
    private void cancelDownComment(CommentResult.CommentsDTO item, int position, ViewHolder holder) {
        String password = SharePreferencesUtil.getString(mContext, "user_password", "");
        if (TextUtils.isEmpty(userId))
            userId = SharePreferencesUtil.getString(mContext, "user_id", "");
        holder.pbLoad.setVisibility(View.VISIBLE);
        Call<CommentUser> call = RPClient.getInstance().upComment(songId, item.getCid(), userId, password);
        call.enqueue(new Callback<CommentUser>() {
            @Override
            public void onResponse(Call<CommentUser> call, Response<CommentUser> response) {
                holder.pbLoad.setVisibility(View.GONE);
                CommentUser user = response.body();
                setLayout(holder, item, user);
            }

            @Override
            public void onFailure(Call<CommentUser> call, Throwable t) {
                holder.pbLoad.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A null body, which Retrofit returns for non-2xx responses, leaves the item and row
     * unchanged. Each setter re-reads getData().getComment(), so a missing nested object throws on
     * the first line and nothing is written. The exception is logged.
     */
    private void setLayout(ViewHolder holder, CommentResult.CommentsDTO item, CommentUser commentUser) {
        if (commentUser != null) {
            try {
                item.setDownvotes(commentUser.getData().getComment().getDownvotes());
                item.setUpvotes(commentUser.getData().getComment().getUpvotes());
                item.setUserupvotes(commentUser.getData().getComment().getUserupvotes());
                item.setUserdownvotes(commentUser.getData().getComment().getUserdownvotes());
                setComment(holder, item.getUpvotes(), item.getDownvotes(), item.getUserupvotes(), item.getUserdownvotes());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Counts are shown as plain numbers. A zero user flag shows the default icon with white30
     * text, and a non-zero flag shows the selected icon with button_select_color. Example: upvotes
     * 12 and userupvotes 1 shows "12" highlighted next to the selected up icon.
     */
    private void setComment(ViewHolder holder, int upvotes, int downvotes, int userupvotes, int userdownvotes) {
        holder.tvUpCount.setText(upvotes + "");
        holder.tvDownCount.setText(downvotes + "");
        if (userupvotes == 0) {
            holder.ivUp.setImageDrawable(mContext.getDrawable(R.drawable.rp_nowplay_comment_most_default));
            holder.tvUpCount.setTextColor(mContext.getColor(R.color.white30));
        } else {
            holder.ivUp.setImageDrawable(mContext.getDrawable(R.drawable.rp_nowplay_comment_most_selected));
            holder.tvUpCount.setTextColor(mContext.getColor(R.color.button_select_color));
        }
        if (userdownvotes == 0) {
            holder.tvDownCount.setTextColor(mContext.getColor(R.color.white30));
            holder.ivDown.setImageDrawable(mContext.getDrawable(R.drawable.rp_nowplay_comment_least_default));
        } else {
            holder.ivDown.setImageDrawable(mContext.getDrawable(R.drawable.rp_nowplay_comment_least_selected));
            holder.tvDownCount.setTextColor(mContext.getColor(R.color.button_select_color));
        }
    }

    /**
     * The dialog's button triggers the validation request in getUserValid.
     */
    private void showValidDialog() {
        MusicValidDialog dialog = new MusicValidDialog.Builder(mContext)
                .setOnButtonClickListener(new MusicValidDialog.OnButtonClickListener() {
                    @Override
                    public void onClick() {
                        getUserValid();
                    }
                }).create();
        dialog.show();
    }

    /**
     * userValid returns the JSON string directly, so it runs on a new thread, and the result is
     * posted to mHandler for parsing and the toast. A status of "ok" shows the check_email
     * message. Any other status is shown as received. A null parse result shows nothing, and parse
     * errors are only logged.
     */
    private void getUserValid() {
        if (TextUtils.isEmpty(userId))
            userId = SharePreferencesUtil.getString(mContext, "user_id", "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String json = RPClient.getInstance().userValid(userId);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ValidResult result = null;
                        try {
                            result = new Gson().fromJson(json, ValidResult.class);
                            if (result != null) {
                                if (TextUtils.equals(result.getStatus(), "ok")) {
                                    ToastUtil.showToast(mContext, mContext.getString(R.string.check_email));
                                } else {
                                    ToastUtil.showToast(mContext, result.getStatus());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
            }
        }).start();
    }

    /**
     * Opens the login dialog.
     */
    private void showLoginDialog() {
        MusicLoginDialog dialog = new MusicLoginDialog.Builder(mContext).create();
        dialog.show();
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setOnAllItemLoadListener(OnAllItemLoadListener listener) {
        mListener = listener;
    }

    /**
     * Caches the row's views once per inflated item so that binding does not repeat the
     * findViewById lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private WebView wvMessage;
        private TextView tvTime;
        private TextView tvDownCount;
        private ImageView ivDown;
        private TextView tvUpCount;
        private ImageView ivUp;
        private ProgressBar pbLoad;
        private LinearLayout downLayout, upLayout;

        public ViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            wvMessage = (WebView) view.findViewById(R.id.wv_message);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvDownCount = (TextView) view.findViewById(R.id.tv_down_count);
            ivDown = (ImageView) view.findViewById(R.id.iv_down);
            tvUpCount = (TextView) view.findViewById(R.id.tv_up_count);
            ivUp = (ImageView) view.findViewById(R.id.iv_up);
            pbLoad = view.findViewById(R.id.pb_load);
            downLayout = view.findViewById(R.id.down_layout);
            upLayout = view.findViewById(R.id.up_layout);
        }
    }

    /**
     * Called from onPageFinished, which WebView delivers on the UI thread, so implementations may
     * touch views directly.
     */
    public interface OnAllItemLoadListener {
        void allLoadFinish();

    }
}
