/*
 * Shows artists in a RecyclerView with a rounded image and a name, and opens an artist page when
 * one is tapped. Binding and clicks pick a picture from the artist's image list by the same rule.
 * A click either starts KKBoxArtistActivity or builds a KKBoxArtistFragment and passes it to the
 * OnFragmentListener, depending on OrientationUtil.getOrientation().
 */
package com.selnolia.kkbox.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.kkbox.R;
import com.selnolia.kkbox.activity.KKBoxArtistActivity;
import com.selnolia.kkbox.base.BaseRecyclerAdapter;
import com.selnolia.kkbox.fragment.pad.KKBoxArtistFragment;
import com.selnolia.kkbox.fragment.pad.OnFragmentListener;
import com.selnolia.kkbox.util.ThemeUtil;
import com.selnolia.kkboxapi.bean.BoxArtist;

public class BoxArtistAdapter extends BaseRecyclerAdapter<BoxArtist, BoxArtistAdapter.ViewHolder>{
    private Context context;
    private int type;
    /**
     * Needed only on the landscape branch. If it is null, taps there do nothing.
     */
    private OnFragmentListener listener;
    public BoxArtistAdapter(Context context){
        this.context = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses a single layout, which must provide R.id.image and R.id.text for the ViewHolder.
        View view = LayoutInflater.from(context).inflate(R.layout.item_box_artist,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            BoxArtist boxArtist = getItem(position);
            holder.text.setText(boxArtist.getName());
            String url = "";
            // Takes the last of one to three images. Three images give index 2. Any other count
            // leaves url without an image from the list.
            switch (boxArtist.getImages().size()){
                case 1:
                    url = boxArtist.getImages().get(0).getUrl();
                    break;
                case 2:
                    url = boxArtist.getImages().get(1).getUrl();
                    break;
                case 3:
                    url = boxArtist.getImages().get(2).getUrl();
                    break;
            }
            // centerCrop scales the picture to fill the rounded view before it is clipped.
            Glide.with(context).load(url).centerCrop().placeholder(ThemeUtil.getPlaceholder(context)).into(holder.image);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onItemClick(View view, ViewHolder holder, BoxArtist data, int position) {
        super.onItemClick(view, holder, data, position);
        // Unlike the album adapter, the whole click is guarded. A null image list is caught, and
        // the tap then opens nothing.
        try {
            String url = "";
            switch (data.getImages().size()) {
                case 1:
                    url = data.getImages().get(0).getUrl();
                    break;
                case 2:
                    url = data.getImages().get(1).getUrl();
                    break;
                case 3:
                    url = data.getImages().get(2).getUrl();
                    break;
            }
            // The same three keys (title, artistId, artistImageUrl) go to the activity and the
            // fragment.
            if (OrientationUtil.getOrientation()) {
                //手机，平板竖屏
                Intent intent = new Intent(context, KKBoxArtistActivity.class);
                intent.putExtra("title", data.getName());
                intent.putExtra("artistId", data.getId());
                intent.putExtra("artistImageUrl", url);
                context.startActivity(intent);
            } else {
                //平板横屏
                //跳转
                Bundle bundle = new Bundle();
                bundle.putString("title", data.getName());
                bundle.putString("artistId", data.getId());
                bundle.putString("artistImageUrl", url);
                KKBoxArtistFragment fragment = new KKBoxArtistFragment();
                fragment.setArguments(bundle);
                if (listener != null)
                    listener.click(fragment);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        /**
         * The cast in the constructor requires R.id.image in item_box_artist to be a
         * RoundedImageView. Otherwise creating a holder throws ClassCastException.
         */
        private RoundedImageView image;
        private TextView text;
        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            text = itemView.findViewById(R.id.text);
        }
    }

    public void setListener(OnFragmentListener listener) {
        this.listener = listener;
    }
}
