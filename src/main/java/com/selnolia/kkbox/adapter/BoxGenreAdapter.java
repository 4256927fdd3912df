/*
 * Binds genre or mood entries into a grid. Its layout, image and click target depend on the type
 * value. Type 15 inflates the genre layout and loads a cover image, and any other type inflates
 * the mood layout and shows a palette color chosen by position. A click for type 15 or 16 opens a
 * list screen, as an activity when OrientationUtil.getOrientation() is true, otherwise as a
 * fragment handed to fragmentListener.
 */
package com.selnolia.kkbox.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.kkbox.R;
import com.selnolia.kkbox.activity.KKBoxListActivity;
import com.selnolia.kkbox.activity.KKBoxMoodListActivity;
import com.selnolia.kkbox.base.BaseRecyclerAdapter;
import com.selnolia.kkbox.fragment.pad.KKBoxListFragment;
import com.selnolia.kkbox.fragment.pad.KKBoxMoodListFragment;
import com.selnolia.kkbox.fragment.pad.OnFragmentListener;
import com.selnolia.kkbox.util.ThemeUtil;
import com.selnolia.kkboxapi.bean.BoxGenre;

import java.util.ArrayList;
import java.util.List;

public class BoxGenreAdapter extends BaseRecyclerAdapter<BoxGenre, BoxGenreAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Chooses layout, binding and click behavior. Set it with setType before views are created,
     * since the layout is picked only at inflation.
     */
    private int type;
    private OnFragmentListener fragmentListener;

    /**
     * Mood palette of fifteen colors. Rows index it with position % 15, so moodColors_play must
     * keep the same length and order.
     */
    private static int[] moodColors = {R.color.box_mood_color1, R.color.box_mood_color2, R.color.box_mood_color3,
            R.color.box_mood_color4, R.color.box_mood_color5, R.color.box_mood_color6, R.color.box_mood_color7,
            R.color.box_mood_color8, R.color.box_mood_color9, R.color.box_mood_color10, R.color.box_mood_color11,
            R.color.box_mood_color12, R.color.box_mood_color13, R.color.box_mood_color14, R.color.box_mood_color15};
    private static int[] moodColors_play = {R.color.box_mood_color1_play, R.color.box_mood_color2_play, R.color.box_mood_color3_play,
            R.color.box_mood_color4_play, R.color.box_mood_color5_play, R.color.box_mood_color6_play, R.color.box_mood_color7_play,
            R.color.box_mood_color8_play, R.color.box_mood_color9_play, R.color.box_mood_color10_play, R.color.box_mood_color11_play,
            R.color.box_mood_color12_play, R.color.box_mood_color13_play, R.color.box_mood_color14_play, R.color.box_mood_color15_play};

    public BoxGenreAdapter(Context context) {
        this.mContext = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Builds one left-to-right gradient per mood color, from a transparent copy of the color to
     * the solid color. When getColorHex yields six hex digits, inserting 00 after the hash makes
     * Color.parseColor read a zero alpha.
     */
    public static List<GradientDrawable> initDrawables(Context context) {
        List<GradientDrawable> list = new ArrayList<>();
        for (int i = 0; i < moodColors.length; i++) {
            int color = context.getResources().getColor(moodColors[i]);
            String colorString = ImageUtils.getColorHex(color);
            int[] colors = new int[]{Color.parseColor(colorString.replace("#", "#00")), Color.parseColor(colorString)};
            GradientDrawable gradientDrawable = ImageUtils.initDrawables(colors, GradientDrawable.Orientation.LEFT_RIGHT);
            list.add(gradientDrawable);
        }
        return list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = type == 15 ? LayoutInflater.from(mContext).inflate(R.layout.item_box_genre, parent, false) :
                LayoutInflater.from(mContext).inflate(R.layout.item_box_mood, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        BoxGenre item = getItem(position);
        // Lists of two or three images use the last image; one image, or more than three, use the
        // first.
        if (type == 15) {
            if (item.getImages() != null && !item.getImages().isEmpty()) {
                int selectIndex = 0;
                int listSize = item.getImages().size();
                switch (listSize) {
                    case 2:
                        selectIndex = 1;
                        break;
                    case 3:
                        selectIndex = 2;
                        break;
                }
                Glide.with(mContext)
                        .load(item.getImages().get(selectIndex).getUrl())
                        .placeholder(ThemeUtil.getPlaceholder(mContext))
                        .into(holder.image);
            }
        } else {
            // Mood rows show a color resource instead of a picture, taken from moodColors_play
            // when SPUtil.isNewUI is true. For example, position 17 gives 17 % 15 = 2, the third
            // color.
            holder.image.setImageResource(SPUtil.isNewUI(mContext) ? moodColors_play[position % 15] : moodColors[position % 15]);
        }
        // Name is applied after title, so it wins when both are present. When both are empty, the
        // text keeps what it showed before.
        if (!TextUtils.isEmpty(item.getTitle())) {
            holder.text.setText(item.getTitle());
        }
        if(!TextUtils.isEmpty(item.getName())){
            holder.text.setText(item.getName());
        }
    }

    /**
     * Builds a rounded rectangle filled with the given color resource, with the sw_5dp dimension
     * as its corner radius.
     */
    public GradientDrawable getShape(int color) {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(mContext.getResources().getColor(color));
        gd.setCornerRadius(mContext.getResources().getDimension(R.dimen.sw_5dp));
        return gd;
    }

    @Override
    protected void onItemClick(View view, ViewHolder holder, BoxGenre item, int position) {
        super.onItemClick(view, holder, item, position);
        // Type 15 opens a list with type 14, and type 16 opens a mood list with type 17. Fragment
        // arguments use the same keys as the activity extras, and other types do nothing here.
        if (type == 15) {
            if (OrientationUtil.getOrientation()) {
                mContext.startActivity(new Intent(mContext, KKBoxListActivity.class).putExtra("title", item.getTitle()).putExtra("id", item.getId()).putExtra("type", 14));
            } else {
                // On this path nothing is shown unless fragmentListener is set.
                Bundle bundle = new Bundle();
                bundle.putString("title", item.getTitle());
                bundle.putString("id", item.getId());
                bundle.putInt("type", 14);
                KKBoxListFragment kkBoxGenreFragment = new KKBoxListFragment();
                kkBoxGenreFragment.setArguments(bundle);
                if (fragmentListener != null) {
                    fragmentListener.click(kkBoxGenreFragment);
                }
            }
        } else if (type == 16) {
            if (OrientationUtil.getOrientation()) {
                mContext.startActivity(new Intent(mContext, KKBoxMoodListActivity.class)
                        .putExtra("title", item.getTitle())
                        .putExtra("id", item.getId())
                        .putExtra("type", 17));
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("title", item.getTitle());
                bundle.putString("id", item.getId());
                bundle.putInt("type", 17);
                KKBoxMoodListFragment mood = new KKBoxMoodListFragment();
                mood.setArguments(bundle);
                if (fragmentListener != null) {
                    fragmentListener.click(mood);
                }
            }
        }
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public BoxGenreAdapter setFragmentListener(OnFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
        return this;
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Caches the image and text views; both layouts must provide views with the ids image and
     * text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            text = itemView.findViewById(R.id.text);
        }
    }
}
