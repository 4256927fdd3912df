/*
 * Provides an abstract bottom menu dialog: subclasses supply the title, icon, optional subtitle
 * and description, and the menu entries, and react when one is tapped. onCreate calls these hooks
 * in a fixed order, fills a vertical RecyclerView through an inner adapter, and sizes the window
 * from OrientationUtil. Taps go from the adapter to onItemClick and then to onMenu. A menu tap
 * does not dismiss the dialog here; the cancel button does.
 */
package com.zalnorel.mylibrary.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.R;
import com.zalnorel.mylibrary.bean.MenuInfo;
import com.zalnorel.mylibrary.tool.OrientationUtil;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public abstract class MenuDialog extends BaseThemeBottomDialog implements BaseRecyclerAdapter.OnItemClickListener<MenuInfo> {
    /**
     * Created in the constructor so it exists before onCreate fills it with the list from
     * onCreateMenus.
     */
    private MenuAdapter mAdapter;

    public MenuDialog(Context context) {
        super(context, R.style.BottomDialog);
        mAdapter = new MenuAdapter();
        setContentView(R.layout.dialog_online_track_actions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onTitle((TextView) findViewById(R.id.title));
        TextView subtitle = findViewById(R.id.subtitle);
        // Subtitle and description start hidden, so a subclass that overrides onSubTitle or
        // onDescription must make them visible itself.
        subtitle.setVisibility(View.GONE);
        onSubTitle(subtitle);
        TextView description = findViewById(R.id.description);
        description.setVisibility(View.GONE);
        onDescription(description);
        // Menus are fetched here and handed to the adapter, which reports taps back to this
        // dialog's onItemClick.
        List<MenuInfo> menus = onCreateMenus();
        mAdapter.setList(menus);
        mAdapter.setOnItemClickListener(this);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.music_sort_divider_line));
        list.addItemDecoration(itemDecoration);
        list.setAdapter(mAdapter);
        onLoadIcon((ImageView) findViewById(R.id.album_cover));
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // When getOrientation() returns true the window spans the full width and sits at the
            // bottom. Otherwise it wraps its content and is centred. The height always wraps
            // content.
            attributes.width = OrientationUtil.getOrientation() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.gravity = OrientationUtil.getOrientation() ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.CENTER;
            window.setAttributes(attributes);
        }
    }

    protected abstract List<MenuInfo> onCreateMenus();

    protected void onSubTitle(TextView subtitle) {
    }

    protected void onDescription(TextView description) {
    }

    protected abstract void onMenu(MenuInfo menu);

    protected abstract void onTitle(TextView title);

    protected abstract void onLoadIcon(ImageView icon);

    @Override
    public void onItemClick(View view, List<MenuInfo> list, int position) {
        // The position indexes the list passed in by the adapter; the dialog stays open unless
        // onMenu dismisses it.
        MenuInfo menu = list.get(position);
        onMenu(menu);
    }

    private class MenuAdapter extends BaseRecyclerAdapter<MenuInfo, MenuViewHolder> {
        @Override
        public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MenuViewHolder(LayoutInflater.from(MenuDialog.this.getContext()).inflate(R.layout.item_menu, parent, false));
        }

        @Override
        public void onBindViewHolder(MenuViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            MenuInfo menu = getItem(position);
            // An icon id of 0 means no icon. For a non-zero id the image is set and the view is
            // shown.
            if (menu.getIcon() != 0) {
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(menu.getIcon());
            } else {
                holder.icon.setVisibility(View.GONE);
            }
            // A non-empty string name wins; otherwise getName() is shown, so an entry with both
            // set displays the string.
            if (TextUtils.isEmpty(menu.getNameStr())) {
                holder.name.setText(menu.getName());
            } else {
                holder.name.setText(menu.getNameStr());
            }
        }
    }

    /**
     * Caches the icon and name views of one item row so binding does not look them up again.
     */
    class MenuViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView name;

        MenuViewHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.icon);
            this.name = (TextView) itemView.findViewById(R.id.name);
        }
    }
}
