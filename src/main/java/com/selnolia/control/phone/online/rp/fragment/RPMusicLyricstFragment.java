/*
 * Renders caller-supplied HTML in a WebView. setLyrics wraps the markup in a page whose style
 * hides the wiki website, more-link and attribution blocks, centers images and the artist title,
 * and takes the background and text colors from the current theme. Every contract callback is
 * empty, so although the presenter is wired, this fragment only shows what a caller passes in.
 * setLyrics depends on initView having found the WebView.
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

public class RPMusicLyricstFragment extends RPBaseFragment<RPPresenter, RPModel> implements RPContract.RPIView {

    /**
     * Assigned in initView and null until then, so setLyrics must not be called before the view is
     * built.
     */
    private WebView wv_artist;

    /**
     * Takes no arguments, because the content arrives later through setLyrics.
     */
    public static RPMusicLyricstFragment newInstance() {
        RPMusicLyricstFragment fragment = new RPMusicLyricstFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rb_song_artist;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initPresenter() {
        // The presenter is connected, but this fragment makes no requests of its own.
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        wv_artist = mView.findViewById(R.id.wv_artist);
    }

    public void setLyrics(String strLyrics) {
        // The theme colors become hex strings through ImageUtils. strLyrics is inserted as raw
        // markup, and a null value would show as the text "null" through string concatenation.
        String bodyHTML = "<html><head>"
                + "<style>"
                + ".wiki_artist_title {text-align: center;margin-top:20px;margin-bottom:20px;}"
                + ".wiki_website  {display: none;}"
                + ".wiki_more_link  {display: none;}"
                + ".wiki_attribution  {display: none;}"
                + "img  {display: block; margin: 0 auto;}"
                + "body { border-radius: 20px; background-color: " + ImageUtils.getColorHex(ThemeManager.getInstance().getColor(mContext, R.attr.rp_web_bg_color)) + "; color: " + ImageUtils.getColorHex(ThemeManager.getInstance().getColor(mContext, R.attr.rp_web_text_color)) + ";padding-left:8px;padding-right:8px;line-height:24px;}"
                + "</style></head>"
                + "<body>"
                + strLyrics +
                "</body></html>";

        // Loads the page with no base URL, as text/html in UTF-8, and with no history URL.
        wv_artist.loadDataWithBaseURL(null,bodyHTML,"text/html", "UTF-8", null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showErrorTip(String msg) {
        // Presenter errors are shown as a toast with the given message.
        ToastUtil.showToast(mContext, msg);

    }

    @Override
    public void onGetRPSongInfo(RPSongInfo bean) {

    }

    @Override
    public void onGetRPSongComments(RPCommentBean bean) {

    }

    @Override
    public void onGetRPDefaultAuth(RPUserBean bean) {

    }

    @Override
    public void onUserValidRP(BaseRespose bean) {

    }

    @Override
    public void onInsertRPComment(BaseRespose bean) {

    }

    @Override
    public void onUpRPComment(RPUpDownCommentBean bean) {

    }

    @Override
    public void playRPStation(BaseRespose bean) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onGetRPHomeList(RPHomeBean bean) {

    }

    @Override
    public void onGetRPHistoryList(RPHistoryBean bean) {

    }

    @Override
    public void onLoginRP(RPLoginBean bean) {

    }

    @Override
    public void onLogoutRP(RPLoginBean bean) {

    }

    @Override
    public void onRatingRP(RPRatingBean bean) {

    }

    @Override
    public void onRegisterRP(RPLoginBean bean) {

    }
}
