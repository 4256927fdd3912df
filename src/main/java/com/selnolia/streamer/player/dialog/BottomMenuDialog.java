/*
 * Abstract base for the bottom menu dialogs. onCreate inflates the layout and calls initView,
 * which builds a vertical list from the subclass's createMenus and sizes the root view by the
 * number of entries. A click on an entry goes first to an optional OnMenuListener, then to the
 * subclass's onMenu with the device, and then closes the dialog. Subclasses override initView,
 * call super first and then fill in the header views. The Menu key also closes the dialog.
 */
package com.selnolia.streamer.player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.adapter.BottomMenuAdapter;
import com.selnolia.streamer.player.bean.MenuInfo;
import com.selnolia.streamer.player.databinding.DialogBottomMenuBinding;
import com.selnolia.view.tv_recyclerview.TwoWayLayoutManager;
import com.selnolia.view.tv_recyclerview.widget.ListLayoutManager;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public abstract class BottomMenuDialog extends Dialog implements BaseRecyclerAdapter.OnItemClickListener<MenuInfo>, BaseRecyclerAdapter.OnItemFocusChangeListener<MenuInfo> {
    private BottomMenuAdapter adapter;
    protected DialogBottomMenuBinding mBinding;
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected Context mContext;
    private OnMenuListener mOnMenuListener;
    protected ZcpDevice device;


    public BottomMenuDialog(Context context, ZcpDevice device) {
        super(context, R.style.DefaultDialog);
        this.mContext = context;
        this.device = device;
    }

    public void setOnMenuListener(OnMenuListener menuListener) {
        this.mOnMenuListener = menuListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DialogBottomMenuBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initView();
    }

    protected void initView() {
        // createMenus is called here and again for the height check, so subclasses must return the
        // same entries on every call.
        adapter = new BottomMenuAdapter(getContext(), createMenus());
        adapter.setOnItemClickListener(this);
        adapter.setOnItemFocusChangeListener(this);
        mBinding.menuList.setAdapter(adapter);
        ListLayoutManager listLayoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.VERTICAL);
        mBinding.menuList.setLayoutManager(listLayoutManager);
        // An ENTER key at the list border is consumed; every other key is passed on.
        mBinding.menuList.setOnInBorderKeyEventListener((direction, view) -> {
            if (direction == KeyEvent.KEYCODE_ENTER) {
                return true;
            }
            return false;
        });
        float density = getContext().getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams params = mBinding.rootView.getLayoutParams();
        // More than five entries fixes the height at 545 dp, e.g. density 1.5 gives (int) 817.5 =
        // 817 px; five or fewer wrap their content.
        if (createMenus().size() > 5) {
            params.height = (int) (545 * density);
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mBinding.rootView.setLayoutParams(params);
    }

    @Override
    public void onItemClick(View itemView, List<MenuInfo> itemData, int position) {
        // Order matters: the external listener runs first, then the subclass action, then dismiss,
        // so any dialog opened in onMenu ends up showing after this one has closed.
        MenuInfo info = itemData.get(position);
        if (mOnMenuListener != null) {
            mOnMenuListener.onMenu(info);
        }
        onMenu(device, info);
        dismiss();
    }

    @Override
    public void onItemFocusChange(View itemView, boolean hasFocus, List<MenuInfo> itemData, int position) {

    }

    protected abstract List<MenuInfo> createMenus();

    protected abstract void onMenu(ZcpDevice device, MenuInfo menu);

    /**
     * Takes a string resource id and resolves it before showing the toast.
     */
    protected void toast(int msg) {
        ZalnorelTool.toast(getContext(), getContext().getString(msg));
    }

    protected ZcpDevice getDevice() {
        return device;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Menu key closes the dialog on key-down; other keys keep the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    public interface OnMenuListener {
        void onMenu(MenuInfo menuInfo);
    }
}
