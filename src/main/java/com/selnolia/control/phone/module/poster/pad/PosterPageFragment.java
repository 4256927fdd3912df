package com.selnolia.control.phone.module.poster.pad;

import android.view.View;
import android.widget.TextView;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.module.poster.main.PosterFragmentActivity;

/**
 * A page of the poster module with a title bar: its back button closes the phone screen that
 * shows the page, or takes the page off the tablet's container.
 */
public abstract class PosterPageFragment extends BaseFragment {

    protected void setupTitle(View root, String title) {
        ((TextView) root.findViewById(R.id.title_text)).setText(title);
        root.findViewById(R.id.title_back).setOnClickListener(v -> close());
    }

    protected void close() {
        if (getActivity() instanceof PosterFragmentActivity) {
            requireActivity().finish();
        } else {
            remove();
        }
    }
}
