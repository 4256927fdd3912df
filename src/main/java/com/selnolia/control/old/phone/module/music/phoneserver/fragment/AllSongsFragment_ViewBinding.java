/*
 * Connects AllSongsFragment to its layout. It assigns the list and the empty-state tip to the
 * fragment's fields and routes clicks from three views to target.onClick. The clickable views are
 * kept so unbind can remove their listeners and clear every reference. unbind can run only once.
 */
package com.selnolia.control.old.phone.module.music.phoneserver.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnolia.control.old.phone.R;

public class AllSongsFragment_ViewBinding implements Unbinder {
    private AllSongsFragment target;
    /**
     * These three fields keep the clickable views so their listeners can be removed during unbind.
     */
    private View view1bba;
    private View view1c3a;
    private View view1cec;

    public AllSongsFragment_ViewBinding(final AllSongsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has a different type,
        // naming the field in the message.
        target.songView = Utils.findRequiredViewAsType(source, R.id.songList, "field 'songView'", RecyclerView.class);
        target.noneTip = Utils.findRequiredViewAsType(source, R.id.none_tip, "field 'noneTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.playAll, "method 'onClick'");
        this.view1bba = view;
        // DebouncingOnClickListener ignores clicks that come too quickly after one it has just
        // handled, so double taps do not start two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_local_music, "method 'onClick'");
        this.view1c3a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
        this.view1cec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    public void unbind() {
        AllSongsFragment target = this.target;
        // A second call throws, because target is cleared the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.songView = null;
            target.noneTip = null;
            this.view1bba.setOnClickListener((View.OnClickListener)null);
            this.view1bba = null;
            this.view1c3a.setOnClickListener((View.OnClickListener)null);
            this.view1c3a = null;
            this.view1cec.setOnClickListener((View.OnClickListener)null);
            this.view1cec = null;
        }
    }
}
