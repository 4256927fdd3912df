/*
 * Dialog that lists strings vertically with one row marked as selected; tapping a row marks it,
 * passes the string and its index to the registered listener, and then closes the dialog. Only the
 * three-argument constructor inflates the layout and calls initData, which builds the adapter and
 * sizes the list to its rows. onCreate then sizes the window itself: a full-width sheet at the
 * bottom when OrientationUtil.getOrientation() returns true, otherwise a centered box that wraps
 * its content. setData and setSelectPosition reach the adapter only once it exists.
 */
package com.selnolia.embytvmusic.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.embytvmusic.R;
import com.selnolia.embytvmusic.adapter.EmbyTextAdapter;
import com.selnolia.embytvmusic.databinding.DialogEmbyAddPlaylistBinding;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class EmbyLibraryWindow extends Dialog implements BaseRecyclerAdapter.OnItemClickListener {
    private DialogEmbyAddPlaylistBinding libraryBinding;
    private Context context;
    private OnWindowClickListener<String> mListener;
    private List<String> data;
    /**
     * Index highlighted when the adapter is first built in initData.
     */
    private int selectPosition = 0;
    private EmbyTextAdapter adapter;

    /**
     * Leaves binding, context, data and adapter unset, so the setters only store values and dp2px
     * cannot resolve a density.
     */
    public EmbyLibraryWindow(Context context) {
        super(context);
    }

    public EmbyLibraryWindow(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * data must be non-null, because setMaxHeight reads its size during construction.
     */
    public EmbyLibraryWindow(Context context, List<String> data, int selectPosition) {
        super(context, R.style.base_dialog);
        this.context = context;
        this.data = data;
        this.selectPosition = selectPosition;
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_emby_add_playlist, null);
        libraryBinding = DialogEmbyAddPlaylistBinding.bind(rootView);
        setContentView(libraryBinding.getRoot());
        // Must follow setContentView and the binding, because initData configures the bound list
        // and title views.
        initData();
    }

    public void setArrowMarginEnd(int value) {
    }


    private void initData() {
        libraryBinding.title.setText(R.string.sort);
        libraryBinding.list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Sizes the list before the adapter is attached, using the data passed to the constructor.
        setMaxHeight();
        adapter = new EmbyTextAdapter();
        adapter.setList(data);
        adapter.setOnItemClickListener(this);
        // The selection is applied after the list is set, so the index refers to the new rows.
        adapter.setSelectPosition(selectPosition);
        libraryBinding.list.setAdapter(adapter);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Both branches wrap the height; only the width and the anchoring differ.
            if (OrientationUtil.getOrientation()) {
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
            }
            // The edited params take effect only when they are written back to the window.
            window.setAttributes(params);
        }
    }

    public void setSelectPosition(int value) {
        this.selectPosition = value;
        if (adapter != null) {
            adapter.setSelectPosition(value);
        }
    }

    /**
     * Does not rerun setMaxHeight, so the list keeps the height it got for the constructor's data;
     * onItemClick reads this field, so it must stay the same list the adapter shows.
     */
    public void setData(List<String> data) {
        this.data = data;
        if (adapter != null) {
            adapter.setList(data);
        }
    }

    @Override
    public void onItemClick(View view, List list, int position) {
        adapter.setSelectPosition(position);
        if (mListener != null) {
            mListener.onClick(data.get(position), position);
            dismiss();
        }
    }


    /**
     * Adds 0.5 before truncating to round to the nearest pixel, e.g. 3dp at density 1.5 gives 4.5
     * + 0.5 = 5.0, which becomes 5.
     */
    public int dp2px(int value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    public void setOnWindowClickListener(OnWindowClickListener<String> listener) {
        this.mListener = listener;
    }

    // Rows are 80dp tall; the list stops growing after five rows.
    private void setMaxHeight() {
        ViewGroup.LayoutParams layoutParams = libraryBinding.list.getLayoutParams();
        final float scale = context.getResources().getDisplayMetrics().density;
        // For example, at density 2.0 three rows give 240dp, which becomes 480px, and seven rows
        // are capped at 400dp, which becomes 800px; an empty list gets height 0. The result is
        // truncated, not rounded as in dp2px.
        if (data.size() > 5) {
            layoutParams.height = (int) (400 * scale);
        } else {
            int height = 80 * data.size();
            layoutParams.height = (int) (height * scale);
        }
        libraryBinding.list.setLayoutParams(layoutParams);
    }
}
