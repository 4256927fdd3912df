/*
 * Provides a themed bottom sheet showing a device name as its title and a tappable list of menu
 * entries below it. The constructor inflates the layout, wires the close button to dismiss(),
 * installs the adapter with the dialog itself as click listener, and fills the list from
 * getMenuList(). Subclasses supply the entries and react in onItemClick, which receives the
 * adapter's list and the tapped position; Menu carries an action code plus either a tag or a JSON
 * object as payload.
 */
package com.selnolia.control.phone.newui.device.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.adapter.common.AbstractAdapter;
import com.zalnorel.mylibrary.adapter.common.AbstractViewHolder;
import com.zalnorel.mylibrary.adapter.common.OnItemClickListener;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selnolia.control.phone.R;

import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the click listener of its own adapter; each subclass decides what every action code
 * does.
 */
public abstract class MenuDialog extends BottomSheetDialog implements OnItemClickListener<MenuDialog.Menu> {

    protected final ZcpDevice mZcpDevice;
    protected final String mDeviceName;

    protected TextView mTitleTV;
    protected TextView mDescriptionTV;
    protected View mCloseView;
    protected RecyclerView mRecyclerView;
    protected ProgressBar mProgressBar;

    protected Adapter mAdapter;


    /**
     * getMenuList() runs inside this constructor, before any subclass field initializer or
     * constructor body, so an override must not rely on subclass fields.
     */
    public MenuDialog(@NonNull Context context, ZcpDevice zcpDevice, String deviceName) {
        super(context, getDialogTheme(context));
        mZcpDevice = zcpDevice;
        mDeviceName = deviceName;
        setContentView(R.layout.dialog_home_device_menu);

        mTitleTV = findViewById(R.id.tv_title);
        mDescriptionTV = findViewById(R.id.tv_description);
        mCloseView = findViewById(R.id.layout_close);
        mRecyclerView = findViewById(R.id.recyclerView);
        mProgressBar = findViewById(R.id.progressBar);

        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mAdapter = new Adapter();
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter);

        mTitleTV.setText(deviceName);
        mAdapter.setList(getMenuList());
    }

    /**
     * Checks the saved preference in a fixed order and takes the first match: light, then dark,
     * then black, otherwise the default style.
     */
    private static int getDialogTheme(Context context) {
        if (SPUtil.isLightTheme(context)) {
            return R.style.app_DeviceDialogLight_BottomDialog;
        } else if (SPUtil.isDarkTheme(context)) {
            return R.style.app_DeviceDialogDark_BottomDialog;
        } else if (SPUtil.isBlackTheme(context)) {
            return R.style.app_DeviceDialogBlack_BottomDialog;
        } else {
            return R.style.app_DeviceDialogDefault_BottomDialog;
        }
    }

    /**
     * Package-private, so only subclasses in this package can override it; the result goes to the
     * adapter as is.
     */
    abstract List<Menu> getMenuList();

    /**
     * The action code tells onItemClick how to treat the entry; which payload is set depends on
     * the constructor used, and the others stay null.
     */
    public static class Menu {
        public static final int ACTION_DELETE = 1;
        public static final int ACTION_RENAME = 2;
        public static final int ACTION_REQUEST_TAG = 3;
        public static final int ACTION_REQUEST_JSON_OBJECT = 4;
        public static final int ACTION_POWER_OFF_ALL = 5;
        private int action;
        private String title;
        private String tag;
        private JSONObject jsonObject;

        public Menu(int action, String title) {
            this.action = action;
            this.title = title;
        }

        public Menu(int action, String title, String tag) {
            this.action = action;
            this.title = title;
            this.tag = tag;
        }

        public Menu(int action, String title, JSONObject jsonObject) {
            this.action = action;
            this.title = title;
            this.jsonObject = jsonObject;
        }

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public JSONObject getJsonObject() {
            return jsonObject;
        }

        public void setJsonObject(JSONObject jsonObject) {
            this.jsonObject = jsonObject;
        }
    }

    /**
     * List storage and the click listener come from AbstractAdapter; each row shows only the
     * entry's title.
     */
    static class Adapter extends AbstractAdapter<Menu, Adapter.MenuVH> {

        @NonNull
        @Override
        public MenuVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_device_menu, parent, false);
            return new MenuVH(view);
        }

        class MenuVH extends AbstractViewHolder<Menu> implements View.OnClickListener {

            private final TextView mTitleTV;

            public MenuVH(@NonNull View itemView) {
                super(itemView);
                mTitleTV = itemView.findViewById(R.id.tv_title);
                // The whole row is clickable, not just the title text.
                itemView.setOnClickListener(this);
            }

            @Override
            public void onBindViewHolder(Menu item) {
                mTitleTV.setText(item.getTitle());
            }

            @Override
            public void onBindViewHolder(Menu item, @NonNull List<Object> payloads) {

            }

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Passes the current list and the row's layout position, so the listener looks
                    // up the Menu itself.
                    mOnItemClickListener.onItemClick(v, getList(), getLayoutPosition());
                }
            }
        }
    }
}
