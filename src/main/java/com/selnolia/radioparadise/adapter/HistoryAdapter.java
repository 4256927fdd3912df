/*
 * Binds play-history songs to list rows with Glide-loaded cover art, title, album, artist,
 * listener rating and the user's own rating icon. A tap on the rating area or the MENU key opens
 * the score dialog, or the login dialog when the stored user level is empty or "1". The comment
 * area opens MusicInfoDialog scrolled to comments, and the row body opens it unscrolled. Scores
 * from either dialog are written back into the item's rating, the row is refreshed with
 * notifyItemChanged, and the most recently built info builder is told the new score.
 */
package com.selnolia.radioparadise.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.radioparadise.R;
import com.selnolia.radioparadise.api.RPClient;
import com.selnolia.radioparadise.bean.SongHistoryResult;
import com.selnolia.radioparadise.dialog.MusicInfoDialog;
import com.selnolia.radioparadise.dialog.MusicLoginDialog;
import com.selnolia.radioparadise.dialog.MusicScoreDialog;
import com.selnolia.radioparadise.utils.BitmapUtil;
import com.selnolia.radioparadise.utils.SharePreferencesUtil;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class HistoryAdapter extends BaseRecyclerAdapter<SongHistoryResult.SongDTO, HistoryAdapter.ViewHolder> {

    private Context context;
    /**
     * Passed with the song id to each info dialog the adapter opens.
     */
    private String uid;
    /**
     * Replaced every time an info dialog opens, so score changes are pushed only into the most
     * recent builder.
     */
    private MusicInfoDialog.Builder infoBuilder;

    public HistoryAdapter(Context context) {
        this.context = context;
        this.infoBuilder = new MusicInfoDialog.Builder(context);
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Reads the event field of the last row. It returns null only when getItem yields null for
     * that index.
     */
    public String getLastEventId() {
        SongHistoryResult.SongDTO item = getItem(getItemCount() - 1);
        if (item != null)
            return item.getEvent();
        return null;
    }

    @Override
    public HistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.history_item, parent, false);
        return new HistoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SongHistoryResult.SongDTO item = getItem(position);
        holder.tvSong.setText(item.getTitle());
        holder.tvAlbum.setText(item.getAlbum());
        holder.tvArtist.setText(item.getArtist());
        // Cover paths are relative and are joined to RPClient's image host.
        String url = RPClient.getImageHost() + item.getCoverSmall();
        Glide.with(context).load(url)
                .placeholder(R.drawable.rp_placeholder)
                .centerCrop()
                .into(holder.image);
        // The listener rating is shown as text.
        holder.tvLike.setText(item.getListenerRating() + "");
        // The user's rating string is converted to an int by BitmapUtil.getInt2 and then mapped to
        // an icon. A result of 0 means there is no icon for that score, and the generic rating
        // drawable is used instead.
        int score = BitmapUtil.getInt2(item.getRating());
        int drawable = BitmapUtil.getDrawable(score);
        if (drawable != 0)
            holder.ivLike.setImageResource(drawable);
        else
            holder.ivLike.setImageResource(R.drawable.rp_nowplay_rating);
        // Returning true consumes the whole gesture, so the dialog opens only on ACTION_UP.
        // ACTION_CANCEL or a move restores the alpha without opening it. Item and position are
        // captured at bind time.
        holder.commentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    holder.ivComment.setAlpha(0.5f);
                } else {
                    holder.ivComment.setAlpha(1f);
                    if (event.getAction() == MotionEvent.ACTION_UP)
                        setMusicInfoDialog(item, 2, position);
                }
                return true;
            }
        });
        // Same press pattern as the comment area, but the release checks the login level first.
        holder.lLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    holder.lLayout.setAlpha(0.5f);
                } else {
                    holder.lLayout.setAlpha(1f);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        String userLevel = SharePreferencesUtil.getString(context, "user_level", "");
                        // Only empty or "1" forces login here; every other level, including "2",
                        // goes straight to the score dialog.
                        if (TextUtils.isEmpty(userLevel) || TextUtils.equals(userLevel, "1")) {
                            showLoginDialog();
                        } else {
                            setMusicScoreDialog(item, position);
                        }
                    }
                }
                return true;
            }
        });
        // A plain click on the row body opens the info dialog with selection -1, meaning no scroll
        // target.
        holder.rLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setMusicInfoDialog(item, -1, position);
            }
        });
        // The MENU key on key-down behaves like tapping the rating area, which gives remote or
        // keyboard navigation a way to rate. Returning true consumes it, and other keys return
        // false so default focus handling continues.
        holder.itemView.setOnKeyListener((view, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
                String userLevel = SharePreferencesUtil.getString(context, "user_level", "");
                if (TextUtils.isEmpty(userLevel) || TextUtils.equals(userLevel, "1")) {
                    showLoginDialog();
                } else {
                    setMusicScoreDialog(item, position);
                }
                return true;
            }
            return false;
        });
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener<SongHistoryResult.SongDTO> onItemClickListener) {
        super.setOnItemClickListener(onItemClickListener);
    }

    /**
     * @param selection  section to scroll to: -1 none, 2 comments
     */
    private void setMusicInfoDialog(SongHistoryResult.SongDTO item, int selection, int checkPos) {
        // A fresh builder each time keeps settings from a previous dialog out of this one. Storing
        // it in the field lets a later score dialog push its score into it.
        infoBuilder = new MusicInfoDialog.Builder(context);
        MusicInfoDialog dialog = infoBuilder
                .setSongInfo(uid, item.getSongId())
                .scrollComment(selection)
                .setInfoScoreListener(new MusicInfoDialog.SetInfoScoreListener() {
                    @Override
                    public void setScore(int score) {
                        // The score is stored back as a string, the same form getRating returns
                        // and getInt2 parses on rebind.
                        item.setRating(score + "");
                        notifyItemChanged(checkPos);
                        if (infoBuilder != null)
                            infoBuilder.setScore(score);
                    }
                })
                .create();
        dialog.show();
        // Slides the shown dialog in from 1000 px to the right to its normal position over 300 ms.
        // The dialog must be shown first so its window decor view exists.
        ObjectAnimator moveIn = ObjectAnimator.ofFloat(dialog.getWindow().getDecorView(), "translationX", 1000, 0);
        moveIn.setDuration(300);
        moveIn.start();
    }

    /**
     * Only delegates focus changes to the base class.
     */
    protected void onItemFocusChange(View v, HistoryAdapter.ViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(v, holder, hasFocus);
    }

    /**
     * Opens the score dialog preset to the song's current rating. On a pick it updates the item,
     * refreshes the row and informs the latest info builder.
     */
    private void setMusicScoreDialog(SongHistoryResult.SongDTO item, int position) {
        new MusicScoreDialog.Builder(context)
                .setTitle(item.getTitle()).setSongId(item.getSongId())
                .setScore(BitmapUtil.getInt2(item.getRating()))
                .setMusicScoreListener(new MusicScoreDialog.MusicScoreListener() {
                    @Override
                    public void scoreClick(int score) {
                        item.setRating(score + "");
                        notifyItemChanged(position);
                        if (infoBuilder != null)
                            infoBuilder.setScore(score);
                    }
                }).create().show();
    }

    private void showLoginDialog() {
        new MusicLoginDialog.Builder(context).create().show();
    }

    /**
     * Caches the history row's views looked up from history_item once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rLayout;
        private RoundedImageView image;
        private TextView tvSong, tvAlbum, tvArtist, tvComment, tvLike;
        private ImageView ivComment, ivLike;
        private LinearLayout lLayout, commentLayout;

        public ViewHolder(View view) {
            super(view);
            rLayout = (RelativeLayout) view.findViewById(R.id.r_layout);
            image = (RoundedImageView) view.findViewById(R.id.image);
            tvSong = (TextView) view.findViewById(R.id.tv_song);
            tvAlbum = (TextView) view.findViewById(R.id.tv_album);
            tvArtist = (TextView) view.findViewById(R.id.tv_artist);
            ivComment = (ImageView) view.findViewById(R.id.iv_comment);
            tvComment = (TextView) view.findViewById(R.id.tv_comment);
            ivLike = (ImageView) view.findViewById(R.id.iv_like);
            tvLike = (TextView) view.findViewById(R.id.tv_like);
            lLayout = (LinearLayout) view.findViewById(R.id.l_layout);
            commentLayout = (LinearLayout) view.findViewById(R.id.comment_layout);
        }
    }
}
