/*
 * Shows a titled list dialog and reports the item the user taps. Callers chain setTitle, setList
 * and setListener and call setId before showing it, since onCreate reads all four once. onCreate
 * sizes the window, then hands the list and id to a ListAdapter. The adapter's click handler
 * forwards the tapped element to the listener and closes the dialog.
 */
package com.selnolia.control.phone.module.drc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.DialogListBinding;
import com.selnolia.control.phone.module.drc.adapter.ListAdapter;
import com.selnolia.control.phone.module.drc.bean.DrcMicsBean;
import com.zalnorel.mylibrary.tool.OrientationUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class ListDialog<T> extends Dialog {

    private DialogListBinding binding;
    private String title;
    private List<T> list;
    private T type;
    private long id;
    private OnItemListener<T> listener;
    private WeakReference<Context> mContext;

    public ListDialog(Context context) {
        super(context, R.style.BottomDialog);
        mContext = new WeakReference<>(context);
    }

    public ListDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = new WeakReference<>(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window w = getWindow();
        if (w != null) {
            WindowManager.LayoutParams lp = w.getAttributes();
            // When getOrientation() returns true the dialog sits at the bottom at full width;
            // otherwise it is centred and sized to its content.
            if (OrientationUtil.getOrientation()) {
                lp.gravity = Gravity.BOTTOM;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                lp.gravity = Gravity.CENTER;
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            w.setAttributes(lp);
            w.setBackgroundDrawableResource(android.R.color.transparent);
        }

        binding.close.setOnClickListener(v-> dismiss());
        // String.valueOf turns a title that was never set into the text "null".
        binding.title.setText(String.valueOf(title));

        // The list must be set before the dialog is shown, or this call throws a
        // NullPointerException. An empty list returns here, leaving only the title and close
        // button with no adapter attached.
        if (list.isEmpty()) {
            return;
        }
        type = list.get(0);
        binding.list.setLayoutManager(new LinearLayoutManager(mContext.get(), RecyclerView.VERTICAL, false));
        ListAdapter adapter = new ListAdapter(mContext.get());
        adapter.setId(id);
        // This cast is unchecked, and ListAdapter takes DrcMicsBean.MicsBean items, so T needs to
        // be that type for the adapter to read the elements.
        adapter.setList((List<DrcMicsBean.MicsBean>) list);
        // With no listener set, a tap does nothing and the dialog stays open.
        adapter.setOnItemClickListener((view, list, pos) -> {
            if (listener != null) {
                listener.click((T) list.get(pos));
                dismiss();
            }
        });
        binding.list.setAdapter(adapter);
    }

    public Dialog setList(List<T> list) {
        this.list = list;
        return this;
    }

    public Dialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public Dialog setListener(OnItemListener<T> listener) {
        this.listener = listener;
        return this;
    }

    public interface OnItemListener<T> {
        void click(T type);
    }

    /**
     * The id is passed to the adapter in onCreate, so it must be set before the dialog is shown;
     * unlike the other setters, it returns nothing and cannot be chained.
     */
    public void setId(long id) {
        this.id = id;
    }
}
