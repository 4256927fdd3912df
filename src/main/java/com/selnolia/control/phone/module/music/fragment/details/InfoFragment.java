/*
 * Shows metadata for one music item as labelled text rows, plus an optional artist block and a
 * file-path row. onDetail keeps the latest detail and fills each row through spliceInfo, which
 * prefixes the value with a localized label and hides the row when the value is empty. initView
 * binds the views and then replays any detail already kept. onState fills the current-output row
 * separately from the playback state. reset and clearData hide the metadata rows and the artist
 * block again.
 */
package com.selnolia.control.phone.module.music.fragment.details;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicbean.MusicDetail;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.tool.Utils;

public class InfoFragment extends OnlineBaseFragment {
    private TextView mGenre, mPublishTime, mRecordCompany, mAlbum, mChannels, mCurrentOutput;
    private TextView mSamplingRate, mBitRate, mFileSize, mFilePath, mAlias, mSummary;
    private TextView mBirthday, mNationality, mConstellation;
    private View mArtistLayout, mPathLayout;
    /**
     * Latest detail applied once the views exist; initView replays it when the view is built
     * again.
     */
    private MusicDetail mDetail = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_info2;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        mGenre = (TextView) mView.findViewById(R.id.genre);
        mAlbum = (TextView) mView.findViewById(R.id.album);
        mBitRate = (TextView) mView.findViewById(R.id.bit_rate);
        mChannels = (TextView) mView.findViewById(R.id.channels);
        mFileSize = (TextView) mView.findViewById(R.id.file_size);
        mFilePath = (TextView) mView.findViewById(R.id.file_path);
        mCurrentOutput = (TextView) mView.findViewById(R.id.current_output);
        mPublishTime = (TextView) mView.findViewById(R.id.publish_time);
        mSamplingRate = (TextView) mView.findViewById(R.id.sampling_rate);
        mRecordCompany = (TextView) mView.findViewById(R.id.record_company);
        mArtistLayout = mView.findViewById(R.id.artist_layout);
        mPathLayout = mView.findViewById(R.id.path_layout);
        mAlias = (TextView) mView.findViewById(R.id.foreign_name);
        mSummary = (TextView) mView.findViewById(R.id.summary);
        mBirthday = (TextView) mView.findViewById(R.id.birthday);
        mNationality = (TextView) mView.findViewById(R.id.nationality);
        mConstellation = (TextView) mView.findViewById(R.id.constellation);
        if (mDetail != null) {
            onDetail(mDetail);
        }
    }

    public void onDetail(MusicDetail detail) {
        try {
            // A null mArtistLayout means initView has not bound the views yet. This check comes
            // before the assignment, so a call made earlier leaves mDetail unchanged.
            if (mArtistLayout == null) {
                return;
            }
            mDetail = detail;
            if (mDetail == null) {
                return;
            }
            // Each row shows label plus value, e.g. a genre of "Jazz" becomes the music_genre text
            // followed directly by "Jazz"; a null or empty value hides that row.
            spliceInfo(mGenre, R.string.music_genre, mDetail.getGenre());
            spliceInfo(mPublishTime, R.string.music_publish_time, mDetail.getPublishTime());
            spliceInfo(mRecordCompany, R.string.music_record_company, mDetail.getRecordCompany());
            spliceInfo(mAlbum, R.string.music_album, mDetail.getAlbum());
            spliceInfo(mChannels, R.string.music_channels, mDetail.getNumberOfChannels());
            spliceInfo(mSamplingRate, R.string.music_sampling_rate, mDetail.getSamplingRate());
            spliceInfo(mBitRate, R.string.music_bit_rate, mDetail.getBitRate());
            spliceInfo(mFileSize, R.string.music_file_size, mDetail.getFileSize());
            setupPath(mDetail.getFilePath());
            ArtistInfo artist = mDetail.getArtist();
            if (artist != null) {
                mArtistLayout.setVisibility(View.VISIBLE);
                spliceInfo(mAlias, R.string.music_alias, artist.getAlias());
                spliceInfo(mBirthday, R.string.music_birthday, artist.getBirthday());
                spliceInfo(mNationality, R.string.music_nationality, artist.getNationality());
                spliceInfo(mConstellation, R.string.music_constellation, artist.getConstellation());
                // The summary has no label, and it stays visible even when the text is empty.
                mSummary.setText(artist.getSummary());
            } else {
                mArtistLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reset() {
        // clearData dereferences the view fields, so it is skipped until the view has been
        // inflated.
        if (mView == null) {
            return;
        }
        clearData();
    }

    /**
     * The label and the value are joined with nothing between them. A null view is ignored, so the
     * method can be called before the views are bound.
     */
    private void spliceInfo(TextView view, int id, String s) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(s)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(getString(id) + s);
        }
    }

    private void setupPath(String path) {
        if (mPathLayout == null) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            mPathLayout.setVisibility(View.GONE);
        } else {
            mPathLayout.setVisibility(View.VISIBLE);
            mFilePath.setText(path);
        }
    }

    /**
     * Leaves the path row, the current-output row and all text unchanged; a later onDetail makes
     * rows visible again.
     */
    public void clearData() {
        mGenre.setVisibility(View.GONE);
        mPublishTime.setVisibility(View.GONE);
        mRecordCompany.setVisibility(View.GONE);
        mAlbum.setVisibility(View.GONE);
        mChannels.setVisibility(View.GONE);
        mSamplingRate.setVisibility(View.GONE);
        mBitRate.setVisibility(View.GONE);
        mFileSize.setVisibility(View.GONE);
        mArtistLayout.setVisibility(View.GONE);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void showErrorTip(String tip) {

    }

    @Override
    public void onState(MusicState mState) {
        // mGenre is null until initView has run.
        if (mGenre == null) {
            return;
        }
        // -2 gets its own label, room_dsd_native_semicolon, instead of a formatted rate. Both
        // branches add two leading spaces after the current_output label.
        if (mState.getCurrentOutput() == -2) {
            String s = getString(R.string.room_dsd_native_semicolon);
            spliceInfo(mCurrentOutput, R.string.current_output, "  " + s);
        } else {
            String s = Utils.formatSampleRate(mState.getCurrentOutput());
            // A value of 0 or below becomes "" and hides the row. A positive value is shown as
            // formatted by Utils.formatSampleRate.
            spliceInfo(mCurrentOutput, R.string.current_output, mState.getCurrentOutput() <= 0 ? "" : "  " + s);
        }
    }
}
