/*
 * Shows a list of people in a dialog whose size depends on OrientationUtil.getOrientation(). When
 * it returns true the dialog is full width at the bottom; otherwise it is centered with a width
 * computed by DensityUtil.dp2px from 500. The constructor inflates the layout and builds the
 * RecyclerView and adapter at once, so setData can fill the list right after construction and
 * before show. Tapping a row only closes the dialog, while the adapter's pad callback hands a
 * Fragment to the registered OnDialogClickListener and then closes. The back icon also closes it.
 */
package com.selnolia.control.phone.online.emby.dailog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.databinding.DialogEmbyMovieActorBinding;
import com.selnolia.control.phone.online.emby.adapter.EmbyActorAdapter;
import com.selnolia.control.phone.online.emby.adapter.EmbyMusicAdapter;
import com.selnolia.control.phone.online.emby.bean.EmbyPeople;
import com.zalnorel.mylibrary.utils.DensityUtil;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class EmbyMovieActorDialog extends Dialog implements View.OnClickListener {

    private DialogEmbyMovieActorBinding binding;

    private EmbyActorAdapter actorAdapter;

    private Context context;

    /**
     * initView runs here rather than in onCreate, so the binding and actorAdapter exist before
     * show() and setData can be chained on the new instance.
     */
    public EmbyMovieActorDialog(Context context) {
        super(context, R.style.BottomDialog);
        this.context = context;
        binding = DialogEmbyMovieActorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
    }


    /**
     * Returns this so the listener, data and show calls can be chained. The listener may stay
     * null, and the pad callback then only dismisses.
     */
    public  EmbyMovieActorDialog setOnDialogListener(OnDialogClickListener listener){
        this.listener=listener;
        return this;
    }



    private OnDialogClickListener listener;

    /**
     * Dialog calls onCreate on the first show, so the orientation is read at that moment and is
     * not rechecked by this code while the dialog stays open.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (OrientationUtil.getOrientation()) {
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            } else {
                params.width = DensityUtil.dp2px(context, 500);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
            }
            window.setAttributes(params);
        }
    }

    private void initView() {


        binding.ivBack.setOnClickListener(this);

        // Repeats the orientation test from onCreate. The true branch sets a flat bg_color
        // background; the false branch sets a drawable background and a top padding from dp2px of
        // 10.
        if (OrientationUtil.getOrientation()) {
            binding.rLayout.setBackgroundColor(context.getResources().getColor(R.color.bg_color));
        } else {
            binding.rLayout.setBackground(context.getDrawable(R.drawable.dialog_online_filter_bg2));
            binding.rLayout.setPadding(0, DensityUtil.dp2px(context, 10), 0, 0);
        }
        binding.actorRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        actorAdapter = new EmbyActorAdapter(context);
        actorAdapter.setLayoutId(R.layout.item_emby_actor_linear);
        binding.actorRecycler.setAdapter(actorAdapter);

        // Row taps close the dialog without passing the chosen person anywhere.
        actorAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<EmbyPeople>() {
            @Override
            public void onItemClick(View view, List<EmbyPeople> data, int position) {
                dismiss();
            }
        });

        actorAdapter.setPadClickListener(new EmbyMusicAdapter.OnPadClickListener() {
            @Override
            public void toFragment(Fragment fragment) {
                if(listener!=null){
                    listener.toFragment(fragment);
                }
                dismiss();
            }
        });
    }

    /**
     * Replaces the adapter's list with data. Any exception from setList is printed and swallowed,
     * so the dialog still returns itself for chaining.
     */
    public EmbyMovieActorDialog setData(List<EmbyPeople> data){
        try {
            if(actorAdapter!=null){
                actorAdapter.setList(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }


    @Override
    public void onClick(View v) {
        // Only ivBack has this class as its click listener, so no other view reaches this check.
        if (v.getId() == R.id.iv_back) {
            dismiss();
        }
    }


}
