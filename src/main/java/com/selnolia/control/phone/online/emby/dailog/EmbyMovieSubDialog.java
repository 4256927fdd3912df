/*
 * Presents a titled list of EmbyMovieParInfo entries as a picker, reusing the music-options layout
 * with its cover and subtitle hidden. setData fills the title and list, marks the preselected row
 * and sizes the list for up to six visible rows. Tapping a row passes its position to the
 * OnDialogClickListener, if one is set, then dismisses. The cancel button dismisses without
 * calling the listener.
 */
package com.selnolia.control.phone.online.emby.dailog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.databinding.DialogEmbyMusicOptionsBinding;
import com.selnolia.control.phone.online.emby.adapter.EmbyMovieParAdapter;
import com.selnolia.control.phone.online.emby.bean.EmbyMovieParInfo;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class EmbyMovieSubDialog extends Dialog implements View.OnClickListener {

    private OnDialogClickListener listener;
    private Context context;
    private DialogEmbyMusicOptionsBinding optionsBinding;


    public EmbyMovieSubDialog(Context context) {
        super(context, R.style.BottomDialog);
        this.context = context;
        optionsBinding = DialogEmbyMusicOptionsBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_emby_music_options, null));
        setContentView(optionsBinding.getRoot());
        initView();
    }

    public EmbyMovieSubDialog setOnDialogListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // True gives a full-width sheet at the bottom with content height; false gives a
            // centered dialog sized to its content.
            if (OrientationUtil.getOrientation()) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
            }
            window.setAttributes(params);
        }
    }

    private void initView() {
        // The text and color change only when the cancel view is a Button, but the click listener
        // is attached either way.
        if (optionsBinding.cancel instanceof Button) {
            ((Button) optionsBinding.cancel).setText(R.string.music_close);
            ((Button) optionsBinding.cancel).setTextColor(context.getResources().getColor(R.color.color_E89103));
        }
        optionsBinding.cancel.setOnClickListener(this);
        // Only the title and list are used here, so the cover and subtitle are hidden and the
        // title is centered.
        optionsBinding.albumCover.setVisibility(View.GONE);
        optionsBinding.title.setGravity(Gravity.CENTER);
        optionsBinding.subtitle.setVisibility(View.GONE);
    }

    public EmbyMovieSubDialog setData(String title, List<EmbyMovieParInfo> list, int pos) {
        optionsBinding.title.setText(title);
        // at most six rows are shown, plus bottom padding
        int height = (int) (context.getResources().getDimension(R.dimen.sw_46dp) * Math.min(6, list.size())
                + context.getResources().getDimension(R.dimen.sw_10dp));
        // Worked through the height above: 10 entries give 6 × sw_46dp + sw_10dp, so rows past six
        // scroll; 2 entries give 2 × sw_46dp + sw_10dp; an empty list gives only sw_10dp. A null
        // list throws at list.size(). The cast requires the list's layout params to be
        // LinearLayout.LayoutParams.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) optionsBinding.list.getLayoutParams();
        params.height = height;
        optionsBinding.list.setLayoutParams(params);
        // Each call creates a new adapter, so calling setData again replaces the previous list and
        // selection.
        EmbyMovieParAdapter adapter = new EmbyMovieParAdapter(context);
        adapter.setSelectPos(pos);
        adapter.setList(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        optionsBinding.list.setLayoutManager(layoutManager);
        optionsBinding.list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<EmbyMovieParInfo>() {
            @Override
            public void onItemClick(View itemView, List<EmbyMovieParInfo> mDataList, int position) {
                if (listener != null) {
                    // Passes the tapped row's position, not the item itself, so the caller maps it
                    // back to its own list. The dialog dismisses even when no listener is set.
                    listener.onClick(position);
                }
                dismiss();
            }
        });
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only cancel has this listener; row taps are handled by the adapter callback in setData.
        if (id == R.id.cancel) {
            dismiss();
        }
    }
}
