/*
 * Shows a title and an HTML description taken from intent extras, and turns taps on links in that
 * description into navigation to the album or artist screen. initData fills the fields that
 * initView later reads, so initData has to run first. For the id "tidal" the description is parsed
 * with Android's Html class and its link spans are swapped for URLSpanNoUnderline. For any other
 * id the HTML goes to HtmlTextView.setHtml. Both paths attach the same link listener.
 */
package com.selnolia.control.phone.online.activity;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.zalnorel.mylibrary.base.OnlineBaseActivity;
import com.zalnorel.online.R;
import com.selnolia.view.URLSpanNoUnderline;

import org.sufficientlysecure.htmltextview.HtmlTextView;
import org.sufficientlysecure.htmltextview.OnClickATagListener;

public class OnlineDescriptionActivity extends OnlineBaseActivity {
    /**
     * Set from intent extras in initData. A missing extra leaves the field null.
     */
    private String title,description,id;

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        description = getIntent().getStringExtra("description");
        id = getIntent().getStringExtra("id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.es_activity_online_description;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        HtmlTextView tvDescription = findViewById(R.id.description);
        TextView tvTitle = findViewById(R.id.parentTitle);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        // A null or empty description skips both the rendering and the link listener, so only the
        // title gets set.
        if (!TextUtils.isEmpty(description)){
            if (id.equals("tidal")){
                // Uses legacy-mode parsing on API 24 and above, and the older single-argument
                // overload below that.
                Spanned source = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(description);
                // The parsed text is copied into a mutable SpannableString so its spans can be
                // removed and replaced.
                SpannableString spannableString = new SpannableString(source);
                URLSpan[] urlSpans = spannableString.getSpans(0, spannableString.length(), URLSpan.class);
                // Each URLSpan is replaced by a URLSpanNoUnderline with the same URL over the same
                // range. The start and end are read before removeSpan, because getSpanStart and
                // getSpanEnd return -1 once the span is detached.
                for (URLSpan span : urlSpans) {
                    int spanStart = spannableString.getSpanStart(span);
                    int spanEnd = spannableString.getSpanEnd(span);
                    spannableString.removeSpan(span);
                    URLSpanNoUnderline urlSpanNoUnderline = new URLSpanNoUnderline(span.getURL());
                    spannableString.setSpan(urlSpanNoUnderline, spanStart, spanEnd, 0);
                }
                tvDescription.setText(spannableString);
            }else {
                // Other ids render the description as HTML, without span rewriting.
                tvDescription.setHtml(description);
            }
            // Links are matched by substring, and "album" is checked before "artist", so an href
            // containing both opens the album screen. The method returns true for every click,
            // including a null href or one matching neither word.
            tvDescription.setOnClickATagListener(new OnClickATagListener() {
                @Override
                public boolean onClick(View widget, String spannedText, String href) {
                    if (href!= null){
                        if (href.contains("album")){
                            Intent intent = new Intent(OnlineDescriptionActivity.this.mContext, OnlineAlbumActivity.class);
                            intent.putExtra("url", href);
                            intent.putExtra("isAlbum", true);
                            startActivity(intent);
                        }else if (href.contains("artist")){
                            Intent intent = new Intent(OnlineDescriptionActivity.this.mContext, OnlineArtistActivity.class);
                            intent.putExtra("url",href);
                            startActivity(intent);
                        }
                    }
                    return true;
                }
            });
        }
        // Runs whether or not a description was present.
        tvTitle.setText(title);
    }

    @Override
    public void showErrorTip(String error) {

    }
}
