/*
 * Shows an artist description in a WebView by wrapping the given HTML fragment in a page whose
 * inline stylesheet uses the current theme's background and text colours, centres titles and
 * images, and hides the wiki website, more-link and attribution blocks. The fragment is wired to
 * the shared presenter and model like its sibling fragments, but it never requests data and every
 * presenter callback is empty. Content only arrives when a caller invokes setArtist, which needs
 * initView to have run first because that is where wv_artist is found.
 */
package com.selnolia.control.phone.online.rp.fragment;

import android.webkit.WebView;

import com.zalnorel.mylibrary.base.RPBaseFragment;
import com.zalnorel.mylibrary.bean.BaseRespose;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.bean.RPCommentBean;
import com.zalnorel.mylibrary.bean.RPHistoryBean;
import com.selnolia.control.phone.online.bean.RPHomeBean;
import com.zalnorel.mylibrary.bean.RPLoginBean;
import com.zalnorel.mylibrary.bean.RPRatingBean;
import com.selnolia.control.phone.online.bean.RPSongInfo;
import com.selnolia.control.phone.online.bean.RPUpDownCommentBean;
import com.zalnorel.mylibrary.bean.RPUserBean;
import com.selnolia.control.phone.online.rp.mvp.RPContract;
import com.selnolia.control.phone.online.rp.mvp.RPModel;
import com.selnolia.control.phone.online.rp.mvp.RPPresenter;

public class RPMusicArtistFragment extends RPBaseFragment<RPPresenter, RPModel> implements RPContract.RPIView {

    private WebView wv_artist;
    private String htmlArtist;

    public static RPMusicArtistFragment newInstance() {
        return new RPMusicArtistFragment();
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rb_song_artist;
    }

    @Override
    public void initPresenter() {
        // Binds the presenter to this view and the model, as the base fragment expects, even
        // though no request is ever made from here.
        this.mPresenter.setVM(this, this.mModel);
    }

    @Override
    public void initView() {
        wv_artist = mView.findViewById(R.id.wv_artist);
    }

    /**
     * The artist string is inserted into the body as-is, so it must already be HTML markup. The
     * colours are resolved again on every call, so calling it again after a theme change restyles
     * the page.
     */
    public void setArtist(String artist) {
        // Turns the theme attribute's resolved colour into the text used for the CSS
        // background-color rule; the next line does the same for the text colour.
        String bgColor = ImageUtils.getColorHex(ThemeManager.getInstance().getColor(mContext, R.attr.rp_web_bg_color));
        String textColor = ImageUtils.getColorHex(ThemeManager.getInstance().getColor(mContext, R.attr.rp_web_text_color));
        htmlArtist = artist;
        String html = "<html><head>" +
                "<style>" +
                ".wiki_artist_title {text-align: center;margin-top:20px;margin-bottom:20px;}" +
                ".wiki_website  {display: none;}" +
                ".wiki_more_link  {display: none;}" +
                ".wiki_attribution  {display: none;}" +
                "img  {display: block; margin: 0 auto;}" +
                "body { border-radius: 20px; background-color: " + bgColor + "; color: " + textColor + ";padding-left:8px;padding-right:8px;line-height:24px;}" +
                "</style>" +
                "</head><body>" +
                artist + "</body></html>";
        // A null base URL is used, and the MIME type and UTF-8 encoding are given explicitly so
        // non-ASCII characters in the description render correctly.
        wv_artist.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUtil.showToast(mContext, msg);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onUpRPComment(RPUpDownCommentBean bean) {

    }

    @Override
    public void onGetRPSongComments(RPCommentBean rpCommentBean) {

    }

    @Override
    public void onGetRPSongInfo(RPSongInfo rpSongInfo) {

    }

    @Override
    public void onGetRPHistoryList(RPHistoryBean rpHistoryBean) {

    }

    @Override
    public void onGetRPHomeList(RPHomeBean rpHomeBean) {

    }

    @Override
    public void onInsertRPComment(BaseRespose bean) {

    }

    @Override
    public void onLoginRP(RPLoginBean bean) {

    }

    @Override
    public void onGetRPDefaultAuth(RPUserBean bean) {

    }

    @Override
    public void onRegisterRP(RPLoginBean bean) {

    }

    @Override
    public void playRPStation(BaseRespose bean) {

    }

    @Override
    public void onUserValidRP(BaseRespose bean) {

    }

    @Override
    public void onRatingRP(RPRatingBean bean) {

    }

    @Override
    public void onLogoutRP(RPLoginBean bean) {

    }
}
