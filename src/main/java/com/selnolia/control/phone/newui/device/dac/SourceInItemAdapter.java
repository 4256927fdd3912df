/*
 * Lists a DAC's input sources in a RecyclerView, one row per entry of the SourceInbean's source
 * list, with the row at the selected position marked. The selection comes from the bean's index in
 * setData or from a tap, which moves it through setSelectPosition and then tells the listener.
 * Each row's icon is a bundled drawable chosen by position when the entry has no tag. Otherwise it
 * is an image loaded with Glide from a base URL kept in SPUtils plus the tag. White and black
 * variants swap between selected and unselected rows and between light and dark themes.
 */
package com.selnolia.control.phone.newui.device.dac;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.bluetooth.bean.SourceInbean;
import com.zalnorel.bluetooth.control.ConnectService;
import com.zalnorel.bluetooth.utils.OrientationUtil;
import com.zalnorel.bluetooth.utils.SPUtils;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.control.phone.R;

public class SourceInItemAdapter extends RecyclerView.Adapter<SourceInItemAdapter.SelectedItemViewHolder> {
    /**
     * Starts as an empty bean, so getItemCount reports 0 while its list is null, until setData
     * supplies one.
     */
    private SourceInbean mSelectedItemBean;

    private OnListItemListener mOnListItemListener;

    /**
     * Index of the marked row; if it lies outside the list, no position equals it and no row is
     * marked.
     */
    private int mSelectPosition;
    private Context context;
    /**
     * Read from preferences on the first bind of a tagged row and reused afterward, so a later
     * change of the stored value is not seen by this adapter.
     */
    private String httpBaseUrl;

    public SourceInItemAdapter(Context context) {
        this.context = context;
        mSelectPosition = 0;
        mSelectedItemBean = new SourceInbean();
    }

    /**
     * sourceInbean must not be null. The selection comes from its index; a list of another size
     * than the shown one is announced as a whole change, otherwise each row of it is notified.
     */
    public void setData(SourceInbean sourceInbean) {
        // Taken before the bean is replaced, so the comparison is between the old and the new row
        // counts.
        int shownCount = getItemCount();
        mSelectedItemBean = sourceInbean;
        mSelectPosition = mSelectedItemBean.getIndex();
        if (shownCount != getItemCount()) {
            notifyDataSetChanged();
        } else if (mSelectedItemBean.getSouces() != null) {
            for (int i = 0; i < mSelectedItemBean.getSouces().size(); i++) {
                notifyItemChanged(i);
            }
        }
    }

    public void setSelectPosition(int position) {
        // Choosing the same position does nothing; otherwise every row is rebound, because the
        // previous selection is not kept separately.
        if (mSelectPosition != position) {
            mSelectPosition = position;
            if (mSelectedItemBean.getSouces() != null) {
                for (int i = 0; i < mSelectedItemBean.getSouces().size(); i++) {
                    notifyItemChanged(i);
                }
            }
        }
    }

    @NonNull
    @Override
    public SourceInItemAdapter.SelectedItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                         int viewType) {
        return new SourceInItemAdapter.SelectedItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.play_dac_home_item_io, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SourceInItemAdapter.SelectedItemViewHolder holder,
                                 int position) {
        // Selection and theme are worked out again at each bind, so a rebound row follows the
        // current theme preference.
        boolean selected = position == mSelectPosition;
        boolean light = SPUtil.isLightTheme(context);
        // ViewGroup passes the selected state down to its children, so in the orientation branch,
        // where every row gets the same themed drawable, this state is what sets the selected row
        // apart.
        holder.itemView.setSelected(selected);
        if (OrientationUtil.getOrientation()) {
            ThemeManager.getInstance().setImageResource(holder.select, R.attr.bluetooth_iv_radio_button);
        } else {
            holder.select.setImageResource(selected ? R.drawable.source_icon_selected : R.drawable.source_icon_default);
        }
        // The list is non-null here, since getItemCount returns 0 for a null list and no row is
        // then bound.
        String tag = mSelectedItemBean.getSouces().get(position).getTag();
        if (tag == null) {
            // Untagged rows take a bundled icon by position: 0 and 4 both use the usb_b drawables,
            // 1 usb_c, 2 co1 and 3 op1. In light theme a selected row gets the white variant and
            // an unselected one the black, and dark theme inverts that.
            if (position == 0) {
                if (light) {
                    if (selected) {
                        Glide.with(context).load(R.drawable.bluetooth_io_usb_b_white).into(holder.icon);
                    } else {
                        Glide.with(context).load(R.drawable.bluetooth_io_usb_b_black).into(holder.icon);
                    }
                } else {
                    if (selected) {
                        Glide.with(context).load(R.drawable.bluetooth_io_usb_b_black).into(holder.icon);
                    } else {
                        Glide.with(context).load(R.drawable.bluetooth_io_usb_b_white).into(holder.icon);
                    }
                }
            } else if (position == 1) {
                if (light) {
                    if (selected) {
                        Glide.with(context).load(R.drawable.bluetooth_io_usb_c_white).into(holder.icon);
                    } else {
                        Glide.with(context).load(R.drawable.bluetooth_io_usb_c_black).into(holder.icon);
                    }
                } else {
                    if (selected) {
                        Glide.with(context).load(R.drawable.bluetooth_io_usb_c_black).into(holder.icon);
                    } else {
                        Glide.with(context).load(R.drawable.bluetooth_io_usb_c_white).into(holder.icon);
                    }
                }


            } else if (position == 2) {
                if (light) {
                    if (selected) {
                        Glide.with(context).load(R.drawable.bluetooth_io_co1_white).into(holder.icon);
                    } else {
                        Glide.with(context).load(R.drawable.bluetooth_io_co1_black).into(holder.icon);
                    }
                } else {
                    if (selected) {
                        Glide.with(context).load(R.drawable.bluetooth_io_co1_black).into(holder.icon);
                    } else {
                        Glide.with(context).load(R.drawable.bluetooth_io_co1_white).into(holder.icon);
                    }
                }
            } else if (position == 3) {
                if (light) {
                    if (selected) {
                        Glide.with(context).load(R.drawable.bluetooth_io_op1_white).into(holder.icon);
                    } else {
                        Glide.with(context).load(R.drawable.bluetooth_io_op1_black).into(holder.icon);
                    }
                } else {
                    if (selected) {
                        Glide.with(context).load(R.drawable.bluetooth_io_op1_black).into(holder.icon);
                    } else {
                        Glide.with(context).load(R.drawable.bluetooth_io_op1_white).into(holder.icon);
                    }
                }
            } else if (position == 4) {
                if (light) {
                    if (selected) {
                        Glide.with(context).load(R.drawable.bluetooth_io_usb_b_white).into(holder.icon);
                    } else {
                        Glide.with(context).load(R.drawable.bluetooth_io_usb_b_black).into(holder.icon);
                    }
                } else {
                    if (selected) {
                        Glide.with(context).load(R.drawable.bluetooth_io_usb_b_black).into(holder.icon);
                    } else {
                        Glide.with(context).load(R.drawable.bluetooth_io_usb_b_white).into(holder.icon);
                    }
                }
            } else {
                // Clears the icon so a recycled view does not keep the image of the row it showed
                // before.
                holder.icon.setImageResource(0);
            }
        } else {
            if (httpBaseUrl == null) {
                httpBaseUrl = new SPUtils(context.getApplicationContext()).getString(ConnectService.imageHttpUrl);
            }
            String url = null;
            // Same colour rule as the bundled icons, e.g. tag T in light theme: selected loads
            // base + "T_white.png" and unselected base + "T_black.png"; dark theme swaps them.
            if (selected) {
                if (light) {
                    url = httpBaseUrl + tag + "_white.png";
                } else {
                    url = httpBaseUrl + tag + "_black.png";
                }
            } else {
                if (light) {
                    url = httpBaseUrl + tag + "_black.png";
                } else {
                    url = httpBaseUrl + tag + "_white.png";
                }
            }
            Glide.with(context).load(url).into(holder.icon);
        }
        // The listener keeps the position this row was bound with; mSelectPosition is already
        // updated when onClickItem runs.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectPosition(position);
                if (mOnListItemListener != null) {
                    mOnListItemListener.onClickItem(position);
                }
            }
        });
    }

    public void setOnListItemListener(OnListItemListener onListItemListener) {
        mOnListItemListener = onListItemListener;
    }

    @Override
    public int getItemCount() {
        // Covers a null bean as well as a null list, both giving no rows.
        if (mSelectedItemBean == null) {
            return 0;
        }
        if (mSelectedItemBean.getSouces() == null) {
            return 0;
        }
        return mSelectedItemBean.getSouces().size();
    }

    public interface OnListItemListener {
        void onClickItem(int position);
    }

    class SelectedItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private ImageView select;

        private SelectedItemViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            select = (ImageView) itemView.findViewById(R.id.iv_checkbox);
        }
    }
}
