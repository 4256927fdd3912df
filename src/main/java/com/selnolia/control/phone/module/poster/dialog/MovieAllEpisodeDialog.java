/*
 * Dialog that lists a show's episodes in a six-column grid and hands the tapped one back to a
 * caller. The constructor inflates the layout, wires the cancel button and creates the grid
 * adapter; setInfo then fills the header count, the list and the highlighted title. A tap calls
 * the registered OnAdapterChooseListener with the episode and its position, then closes the
 * dialog. onCreate sizes the window by orientation, and both setters return the dialog for
 * chaining.
 */
package com.selnolia.control.phone.module.poster.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.posterbean.EpisodeInfo;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ScreenUtils;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.databinding.DialogPosterMovieAllEpisodeBinding;
import com.selnolia.control.phone.module.poster.adapter.MovieConfigMenuAdapter;

import java.util.List;

public class MovieAllEpisodeDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private DialogPosterMovieAllEpisodeBinding binding;
    private OnAdapterChooseListener listener;
    private MovieConfigMenuAdapter<EpisodeInfo> titleAdapter;

    public MovieAllEpisodeDialog(Context context) {
        this(context, R.style.BottomDialog);
    }

    public MovieAllEpisodeDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        binding = DialogPosterMovieAllEpisodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.cancel.setOnClickListener(this);
        // The grid always has six columns, whatever the orientation.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 6, RecyclerView.VERTICAL, false));
        titleAdapter = new MovieConfigMenuAdapter<>();
        titleAdapter.setLayoutId(R.layout.item_poster_movie_menu_tab2);
        binding.recyclerView.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<EpisodeInfo>() {
            @Override
            public void onItemClick(View v, List<EpisodeInfo> epInfoList, int pos) {
                // With no listener set, a tap does nothing and the dialog stays open; dismiss runs
                // only after the listener has been told.
                if (listener != null) {
                    listener.onAdapterChoose(epInfoList.get(pos), pos);
                    dismiss();
                }
            }
        });
    }

    public MovieAllEpisodeDialog setInfo(List<EpisodeInfo> list, String selectTitle) {
        // The header shows the label and the list size, e.g. a list of 12 episodes gives the label
        // followed by " (12)"; list must not be null, since size() is called on it here.
        binding.title.setText(mContext.getString(R.string.title_episode) + " (" + list.size() + ")");
        // The title to highlight goes to the adapter together with the list; both are replaced on
        // each call.
        titleAdapter.setSelectTitle(selectTitle);
        titleAdapter.setList(list);
        return this;
    }

    public MovieAllEpisodeDialog setOnAdapterChooseListener(OnAdapterChooseListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // When getOrientation() is true the window spans the full width and docks at the
            // bottom; otherwise it wraps its content and is centred. Either way it is 500 dp tall,
            // converted to pixels.
            if (OrientationUtil.getOrientation()) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ScreenUtils.dp2px(mContext, 500);
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
            } else {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ScreenUtils.dp2px(mContext, 500);
                lp.gravity = Gravity.CENTER;
            }
            window.setAttributes(lp);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both the cancel button and r_layout only close the dialog, without calling the listener.
        if (id == R.id.cancel || id == R.id.r_layout) {
            dismiss();
        }
    }

    /**
     * Receives the chosen episode and its index in the list passed to setInfo.
     */
    public interface OnAdapterChooseListener {
        void onAdapterChoose(EpisodeInfo info, int pos);
    }
}
