/*
 * Lets the user pick a rating from 1 to 5 for one track and saves it to the JRiver server.
 * setTrackInfo fills the header and builds a horizontal row of five choices, handing the adapter
 * the current rating. A tap passes the chosen value to the adapter and to setTrackRating, which
 * closes without a request when the value is unchanged and otherwise sends it asynchronously. On a
 * non-null response the new rating is written onto the shared bean and the optional listener gets
 * type 33. Every path ends by dismissing the dialog.
 */
package com.selnolia.jriver.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.dialog.BaseThemeBottomDialog;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.jriver.R;
import com.selnolia.jriver.adapter.JRiverRatingAdapter;
import com.selnolia.jriver.databinding.DialogJriverTrackRatingBinding;
import com.selnolia.jriverapi.api.JRiverApi;
import com.selnolia.jriverapi.bean.JRiverDataResponse;
import com.selnolia.jriverapi.bean.JRiverItemBean;

import java.util.Arrays;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JRiverTrackRatingDialog extends BaseThemeBottomDialog{
    private DialogJriverTrackRatingBinding binding;
    /**
     * The same object the caller passed in, so the setRating call below changes the caller's bean
     * too.
     */
    private JRiverItemBean mInfo;
    private JRiverMenuListener mListener;

    public JRiverTrackRatingDialog(Context context) {
        this(context,0);
    }

    public JRiverTrackRatingDialog(Context context, int themeResId) {
        super(context, themeResId);
        binding= DialogJriverTrackRatingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window  window=getWindow();
        if (window!=null){
            WindowManager.LayoutParams params=window.getAttributes();
            if (OrientationUtil.getOrientation()){
                params.width=WindowManager.LayoutParams.MATCH_PARENT;
                params.height=WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity= Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            }else{
                params.width=WindowManager.LayoutParams.WRAP_CONTENT;
                params.height=WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity=Gravity.CENTER;
            }
            window.setAttributes(params);
        }
        // Unlike the menu dialogs, this one is explicitly set to close on a touch outside.
        setCanceledOnTouchOutside(true);
    }

    public JRiverTrackRatingDialog setMenuListener(JRiverMenuListener listener){
        this.mListener = listener;
        return this;
    }

    /**
     * Must be called before a tap, since it is the only place the rating row and the cancel button
     * are wired.
     */
    public JRiverTrackRatingDialog setTrackInfo(JRiverItemBean bean){
        mInfo = bean;
        binding.name.setText(bean.getName());
        binding.subInfo.setText(bean.getArtist());
        String url = JRiverApi.getInstance(getContext()).getFileImageUrl(bean.getKey());
        Glide.with(getContext())
                .load(url)
                .placeholder(ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_img_track_default_icon))
                .centerCrop()
                .into(binding.icon);
        initRatingRecyclerView();
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return this;
    }

    private void initRatingRecyclerView() {
        JRiverRatingAdapter adapter=new JRiverRatingAdapter();
        // Choices are the fixed values 1 to 5, and the tapped value itself, not its index, is what
        // gets sent.
        adapter.setList(Arrays.asList(1,2,3,4,5));
        binding.ratingRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.ratingRecycler.setAdapter(adapter);
        // Gives the adapter the track's existing rating before any tap.
        adapter.setRating(mInfo.getRating());
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(View view, List<Integer> list, int position) {
                Integer item=list.get(position);
                adapter.setRating(item);
                // compare against the previous rating before storing the new one
                setTrackRating(item);
            }
        });
    }

    /**
     * The argument is the chosen rating value: tapping 4 on a track already rated 4 closes at
     * once, with no request and no listener call.
     */
    private void setTrackRating(int position){
        if (position==mInfo.getRating()){
            dismiss();
            return;
        }
        JRiverApi.getInstance(getContext()).setRating(mInfo.getKey(),position)
                .enqueue(new Callback<JRiverDataResponse>() {
                    @Override
                    public void onResponse(Call<JRiverDataResponse> call, Response<JRiverDataResponse> response) {
                        // Any non-null body counts as success, and only then is the new rating
                        // stored, so a failed save leaves the bean unchanged; type 33 matches the
                        // rating row of the track menu.
                        if (response.body()!=null){
                            mInfo.setRating(position);
                            if (mListener!=null){
                                mListener.handleCompleted(33,mInfo);
                            }
                            ToastUtil.showToast(getContext(), R.string.rating_success);
                        }else{
                            ToastUtil.showToast(getContext(), R.string.rating_fail);
                        }
                        dismiss();
                    }

                    @Override
                    public void onFailure(Call<JRiverDataResponse> call, Throwable t) {
                        ToastUtil.showToast(getContext(), R.string.rating_fail);
                        dismiss();
                    }
                });
    }
}
