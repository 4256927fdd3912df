package com.selnolia.control.phone.online.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.activity.OnlineAlbumActivity;
import com.selnolia.control.phone.online.activity.OnlineArtistActivity;
import com.selnolia.view.URLSpanNoUnderline;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * The tablet form of OnlineDescriptionActivity: a title and an HTML description over the online
 * screen; album and artist links inside it open their screens.
 */
public class OnlineDescriptionFragment extends Fragment {

    public static OnlineDescriptionFragment newInstance(String title, String description, String id) {
        OnlineDescriptionFragment fragment = new OnlineDescriptionFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("description", description);
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.es_activity_online_description, container, false);
        Bundle args = requireArguments();
        String title = args.getString("title");
        String description = args.getString("description");
        String id = args.getString("id");
        HtmlTextView tvDescription = view.findViewById(R.id.description);
        TextView tvTitle = view.findViewById(R.id.parentTitle);
        if (!TextUtils.isEmpty(description)) {
            if ("tidal".equals(id)) {
                Spanned source = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(description);
                SpannableString spannableString = new SpannableString(source);
                for (URLSpan span : spannableString.getSpans(0, spannableString.length(), URLSpan.class)) {
                    int spanStart = spannableString.getSpanStart(span);
                    int spanEnd = spannableString.getSpanEnd(span);
                    spannableString.removeSpan(span);
                    spannableString.setSpan(new URLSpanNoUnderline(span.getURL()), spanStart, spanEnd, 0);
                }
                tvDescription.setText(spannableString);
            } else {
                tvDescription.setHtml(description);
            }
            tvDescription.setOnClickATagListener((widget, spannedText, href) -> {
                if (href != null) {
                    if (href.contains("album")) {
                        Intent intent = new Intent(requireContext(), OnlineAlbumActivity.class);
                        intent.putExtra("url", href);
                        intent.putExtra("isAlbum", true);
                        startActivity(intent);
                    } else if (href.contains("artist")) {
                        Intent intent = new Intent(requireContext(), OnlineArtistActivity.class);
                        intent.putExtra("url", href);
                        startActivity(intent);
                    }
                }
                return true;
            });
        }
        tvTitle.setText(title);
        view.findViewById(R.id.title_back).setOnClickListener(v -> getParentFragmentManager().beginTransaction()
                .setCustomAnimations(0, R.anim.right_out).remove(this).commitAllowingStateLoss());
        return view;
    }
}
