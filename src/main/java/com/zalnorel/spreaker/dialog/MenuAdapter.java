/*
 * Binds a list of MenuVo entries to menu rows. Each row takes its icon from a theme attribute
 * chosen by the item's type, shows the item's title, and shows exactly one of two divider views. A
 * tap on a row goes to the adapter's click listener, along with the full list and the row's
 * position.
 */
package com.zalnorel.spreaker.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.adapter.common.AbstractAdapter;
import com.zalnorel.mylibrary.adapter.common.AbstractViewHolder;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.spreaker.R;

import java.util.List;

public class MenuAdapter extends AbstractAdapter<MenuVo, AbstractViewHolder<MenuVo>> {

    @NonNull
    @Override
    public AbstractViewHolder<MenuVo> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row's layout params come from the
        // parent while RecyclerView does the attaching.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spreaker__dialog__item_menu, parent, false);
        return new MenuItemViewHolder(view);
    }

    /**
     * Non-static, so it can reach the outer adapter's listener and list.
     */
    class MenuItemViewHolder extends AbstractViewHolder<MenuVo> implements View.OnClickListener {
        private final ImageView mIconImageView;
        private final TextView mTitleTextView;
        private final View mLine1View;
        private final View mLine2View;

        public MenuItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mIconImageView = itemView.findViewById(R.id.iv_icon);
            mTitleTextView = itemView.findViewById(R.id.tv_title);
            mLine1View = itemView.findViewById(R.id.view_line1);
            mLine2View = itemView.findViewById(R.id.view_line2);

            // The whole row is the click target, not just the icon or title.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onBindViewHolder(MenuVo baseItemVo, List<Object> payloads) {
            setItem(baseItemVo);
        }

        @Override
        public void onBindViewHolder(MenuVo baseItemVo) {
            setItem(baseItemVo);
        }

        private void setItem(MenuVo menuVo) {
            // Each icon comes from a theme attribute that ThemeManager resolves to a resource id
            // for the current theme, so the same type can show different drawables in different
            // themes.
            ThemeManager themeManager = ThemeManager.getInstance();
            switch (menuVo.getType()) {
                case MenuVo.TYPE_NOW_PLAY:
                    mIconImageView.setImageResource(themeManager.getResourceId(itemView.getContext(), R.attr.spreaker_dialog_menu_play_icon));
                    break;
                case MenuVo.TYPE_ADD_TO_LOCAL_PLAYLIST:
                    mIconImageView.setImageResource(themeManager.getResourceId(itemView.getContext(), R.attr.spreaker_dialog_menu_add_to_playlist_icon));
                    break;
                case MenuVo.TYPE_OPEN_EPISODE_DESCRIPTION:
                    mIconImageView.setImageResource(themeManager.getResourceId(itemView.getContext(), R.attr.spreaker_dialog_menu_info_icon));
                    break;
                // The two like types differ only in icon, default versus selected, so toggling a
                // like means replacing the item with one of the other type.
                case MenuVo.TYPE_LIKE_NO:
                    mIconImageView.setImageResource(themeManager.getResourceId(itemView.getContext(), R.attr.spreaker_dialog_menu_like_icon_default));
                    break;
                case MenuVo.TYPE_LIKE_YES:
                    mIconImageView.setImageResource(themeManager.getResourceId(itemView.getContext(), R.attr.spreaker_dialog_menu_like_icon_selected));
                    break;
                case MenuVo.TYPE_NEXT_PLAY:
                    mIconImageView.setImageResource(themeManager.getResourceId(itemView.getContext(), R.attr.spreaker_dialog_menu_nextplay_icon));
                    break;
                case MenuVo.TYPE_ADD_PLAY_QUEUE_END:
                    mIconImageView.setImageResource(themeManager.getResourceId(itemView.getContext(), R.attr.spreaker_dialog_menu_end_icon));
                    break;
                case MenuVo.TYPE_SPREAKER_ADD_TO_QUEUE:
                    mIconImageView.setImageResource(themeManager.getResourceId(itemView.getContext(), R.attr.spreaker_dialog_menu_add_to_queue_icon));
                    break;
            }
            mTitleTextView.setText(menuVo.getTitle());
            // Exactly one divider is visible: hasLine true shows the second line and hides the
            // first, and false does the reverse.
            if(menuVo.isHasLine()){
                mLine1View.setVisibility(View.GONE);
                mLine2View.setVisibility(View.VISIBLE);
            }else{
                mLine1View.setVisibility(View.VISIBLE);
                mLine2View.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps are ignored. The listener gets the whole list and the
            // layout position, and indexes the list itself.
            if (MenuAdapter.this.mOnItemClickListener != null) {
                MenuAdapter.this.mOnItemClickListener.onItemClick(v, MenuAdapter.this.mList, getLayoutPosition());
            }
        }
    }
}
