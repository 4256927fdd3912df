/*
 * Binds artist search results from several music sources into list rows and, when a row is tapped,
 * opens that source's artist page. Each row's DataBean carries source flags and a JSON payload.
 * onBindViewHolder uses the flags to choose the title, the cover placeholder and the source badge.
 * handleClick decodes the JSON into the source's own artist type and either starts an Activity or
 * hands a Fragment or bean to a listener. The listeners are set after construction, and while a
 * listener is null its branches do nothing on click.
 */
package com.selnolia.control.phone.module.allsearch.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnorel.applemusic.ui.detail.DetailActivity;
import com.zalnorel.applemusic.ui.detail.DetailFragmentFactory;
import com.zalnorel.applemusic.utils.AppleUtils;
import com.zalnorel.applemusicapi.bean.DataDto;
import com.zalnorel.applemusicapi.bean.PlayParamsDto;
import com.zalnorel.aurumix.util.ExtensionsKt;
import com.zalnorel.aurumixapi.bean.SingerBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.neteaseapi.bean.Artist;
import com.zalnorel.neteasecloud.activity.artist.NeteaseArtistDetailActivity;
import com.zalnorel.neteasecloud.fragment.netease.NeteaseArtistDetailFragment;
import com.zalnorel.qqmusic.activity.QQMusicArtistActivity;
import com.zalnorel.qqmusic.pad.QQPadArtistFragment;
import com.zalnorel.tunein.activity.TuneinCategoryActivity;
import com.zalnorel.tunein.activity.TuneinCategoryDetailActivity;
import com.zalnorel.tunein.activity.TuneinSearchActivity;
import com.zalnorel.tunein.base.TuneinHelper;
import com.zalnorel.tunein.fragment.TuneinCategoryDetailFragment;
import com.zalnorel.tunein.fragment.TuneinCategoryFragment;
import com.zalnorel.tunein.fragment.TuneinSearchFragment;
import com.zalnorel.tunein.util.TuneinUtils;
import com.zalnorel.tuneinapi.bean.ChildrenDTO;
import com.zalnorel.tuneinapi.bean.TuneinCustomStream;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qqmusic.openapisdk.model.Singer;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.allsearch.HandleClick;
import com.selnolia.control.phone.module.allsearch.OnAurumixFragmentListener;
import com.selnolia.control.phone.module.allsearch.OnFragmentListener;
import com.selnolia.control.phone.module.allsearch.bean.SearchContentBean;
import com.selnolia.control.phone.module.music.activity.ArtistActivity;
import com.selnolia.control.phone.module.music.fragment.ArtistDetailFragment;
import com.selnolia.control.phone.tool.JsonUtils;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.kkbox.activity.KKBoxArtistActivity;
import com.selnolia.kkbox.fragment.pad.KKBoxArtistFragment;
import com.selnolia.kkboxapi.bean.BoxArtist;
import com.selnolia.kkboxapi.bean.BoxImage;
import com.selnolia.prestoapi.bean.PrestoMyCollection;
import com.selnolia.prestomusic.activity.PrestoArtistActivity;
import com.selnolia.prestomusic.pad.PrestoArtistFragment;
import com.selnolia.sonymusic.activity.SonyListActivity;
import com.selnolia.sonymusic.pad.SonyListAcFragment;
import com.selnolia.sonymusiclibrary.bean.SonyArtistBean;
import com.selnolia.sonymusiclibrary.utils.DensityUtil;
import com.selnolia.soundcloud.activity.SoundPeopleActivity;
import com.selnolia.soundcloudapi.bean.SoundUserInfo;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * Rows are SearchContentBean.DataBean items read through the base adapter's getItem, and each is
 * drawn into the nested view holder declared at the end of this class.
 */
public class SearchArtistListAdapter extends BaseRecyclerAdapter<SearchContentBean.DataBean, SearchArtistListAdapter.SearchArtistListViewHolder> {
    /**
     * Used for inflating rows, loading images with Glide, starting activities, reading strings and
     * showing toasts.
     */
    private Context context;
    /**
     * Receives the built Fragment in every fragment branch except Aurumix, and Airable passes it
     * on to HandleClick; when it is null, fragment taps have no effect.
     */
    private OnFragmentListener fragmentListener;
    /**
     * Created once in the constructor and reused by the TuneIn branch, either to play a custom
     * stream URL or to play by guide id.
     */
    private TuneinHelper mTuneinHelper;
    private FragmentManager fragmentManager;
    /**
     * Unlike fragmentListener, this listener receives the decoded SingerBean itself rather than a
     * Fragment, and only the Aurumix branch uses it.
     */
    private OnAurumixFragmentListener onAurumixFragmentListener;

    /**
     * Returns this so the setter can be chained after construction.
     */
    public SearchArtistListAdapter setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public void setOnAurumixFragmentListener(OnAurumixFragmentListener onAurumixFragmentListener) {
        this.onAurumixFragmentListener = onAurumixFragmentListener;
    }

    public SearchArtistListAdapter(Context context) {
        this.context = context;
        mTuneinHelper = new TuneinHelper();
    }

    /**
     * Uses the row's fromType as its view type, so RecyclerView only recycles a holder between
     * rows whose fromType matches. onCreateViewHolder ignores the type and inflates the same
     * layout for every row.
     */
    public int getItemViewType(int position) {
        return getItem(position).getFromType();
    }

    @Override
    public SearchArtistListAdapter.SearchArtistListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
         // The layout is inflated with attachToRoot false, because RecyclerView attaches the row
         // itself.
         return new SearchArtistListAdapter.SearchArtistListViewHolder(LayoutInflater.from(context).inflate(R.layout.musicsearch_item_search_artist_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(SearchArtistListViewHolder holder, int position) {
        // The base adapter binds first, and then this method sets the row's views.
        super.onBindViewHolder(holder, position);
        SearchContentBean.DataBean data = getItem(position);
        holder.title.setText(data.getTitle());
        if (data.isLocalMusic()) {
            ArtistInfo artistInfo = JsonUtils.covert(data.getResultJson(), ArtistInfo.class);
            // For local rows the title is replaced by the name decoded from the JSON payload,
            // overriding the title set just above.
            holder.title.setText(artistInfo.getName());
            GlideApp.with(context)
                    .load(data.getAlbumUrl())
                    .placeholder(ThemeManager.getInstance().getResourceId(holder.coverImage.getContext(), R.attr.play_img_artist_default_icon))
                    .into(holder.coverImage);
        } else {
            // TuneIn rows show the bg view, fit the cover without cropping and drop the border,
            // while other non-local rows crop the cover to fill and get a 2dp border.
            holder.bg.setVisibility(data.isTuneinRadio() ? View.VISIBLE : View.GONE);
            holder.coverImage.setScaleType(data.isTuneinRadio() ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
            holder.coverImage.setBorderWidth(data.isTuneinRadio() ? 0 : DensityUtil.dp2px(context,2));
            // The flags are tested in a fixed order (Netease, Apple, TuneIn, QQ, then the themed
            // artist default), so if more than one flag is set the first match picks the
            // placeholder. For example, a QQ row gets the themed qq_placeholder_default resource.
            int placeholder = data.isNeteaseCloudMusic() ? R.drawable.wyy_img_placeholder : (data.isAppleMusic() ? R.drawable.applemusic__common__placeholder
                    : (data.isTuneinRadio() ? R.drawable.tunein_placeholder : (data.isQQMusic() ? ThemeManager.getInstance().getResourceId(context, R.attr.qq_placeholder_default)
                    :ThemeManager.getInstance().getResourceId(holder.coverImage.getContext(), R.attr.play_img_artist_default_icon))));
            GlideApp.with(context)
                    .load(data.getAlbumUrl())
                    .placeholder(placeholder)
                    .into(holder.coverImage);
        }

        // A fromType of 0 uses the bundled internal logo. Any other type loads its icon URL with
        // both the disk cache and the memory cache turned off, so the badge is fetched again on
        // each bind.
        if (data.getFromType() == 0) {
            holder.fromIcon.setImageResource(R.drawable.playqueue_coverlogo_internal);
        } else {
            GlideApp.with(context)
                    .load(data.getIconUrl())
                    .placeholder(R.drawable.playqueue_coverlogo_d)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(holder.fromIcon);
        }

        // A new listener is set on every bind, capturing this bind's data and position, so a
        // recycled row opens the item it now shows.
        holder.itemView.setOnClickListener(v -> {
            handleClick(holder, data, position);
        });
    }

    /**
     * Tests the source flags in a fixed order and handles only the first one that is true; if no
     * flag matches, the tap does nothing. The one Bundle is filled only by the branches that build
     * a Fragment and attach it with setArguments.
     */
    private void handleClick(SearchArtistListViewHolder holder, SearchContentBean.DataBean data, int position) {

        Bundle b = new Bundle();
        //网易
        if (data.isNeteaseCloudMusic()) {
            Artist artist = JsonUtils.covert(data.getResultJson(), Artist.class);
            // When OrientationUtil.getOrientation() is true the artist page opens as an Activity;
            // otherwise a Fragment is built and passed to fragmentListener.
            if (OrientationUtil.getOrientation()) {
                Intent intent = new Intent(context,NeteaseArtistDetailActivity.class);
                intent.putExtra("artist",artist);
                context.startActivity(intent);
            } else {
                b.putSerializable("artist",artist);
                NeteaseArtistDetailFragment fragment = new NeteaseArtistDetailFragment();
                fragment.setArguments(b);

                if (fragmentListener != null) {
                    fragmentListener.onClick(fragment);
                }
            }
        } else if (data.isAirableMusic()){//Airable
            OnlineRootBean.ContentBean.EntriesBean entriesBeanList = JsonUtils.covert(data.getResultJson(), OnlineRootBean.ContentBean.EntriesBean.class);
            // Airable routing is left wholly to the HandleClick singleton, which gets
            // fragmentListener for both of its listener parameters.
            HandleClick.INSTANCE.init(context).onAirableItemClick(entriesBeanList,fragmentListener,fragmentListener);

        }else if (data.isKkboxMusic()) {//kkbox
            BoxArtist boxArtist = JsonUtils.covert(data.getResultJson(), BoxArtist.class);
            // A payload that decodes to null ends the tap silently.
            if (boxArtist == null) return;
            // Takes the first image's URL, or an empty string when the image list is null or
            // empty; for example, with two images the first one's URL is used.
            String artistImageUrl = boxArtist.getImages() == null || boxArtist.getImages().isEmpty() ? "" : boxArtist.getImages().get(0).getUrl();
            if (OrientationUtil.getOrientation()) {
                context.startActivity(new Intent(context, KKBoxArtistActivity.class)
                        .putExtra("title",boxArtist.getName())
                        .putExtra("artistId",boxArtist.getId())
                        .putExtra("artistImageUrl",artistImageUrl));
            }else {
                // The Bundle uses the same three keys and values as the Intent extras above, so
                // the activity and the fragment read matching arguments.
                b.putString("title",boxArtist.getName());
                b.putString("artistId",boxArtist.getId());
                b.putString("artistImageUrl",artistImageUrl);
                KKBoxArtistFragment fragment = new KKBoxArtistFragment();
                fragment.setArguments(b);

                if (fragmentListener != null) {
                    fragmentListener.onClick(fragment);
                }
            }

        }else if (data.isSonyMusic()) {//sony
            SonyArtistBean artist = JsonUtils.covert(data.getResultJson(), SonyArtistBean.class);
            if (OrientationUtil.getOrientation()) {
                // The activity and the fragment both get type 21 and the artist's name as the
                // title. No artist id is passed in either case.
                context.startActivity(new Intent(context, SonyListActivity.class)
                        .putExtra("type", 21)
                        .putExtra("title", artist.getName()));
            }else {
                b.putInt("type", 21);
                b.putString("title", artist.getName());
                SonyListAcFragment fragment = new SonyListAcFragment();
                fragment.setArguments(b);

                if (fragmentListener != null) {
                    fragmentListener.onClick(fragment);
                }
            }

        }else if (data.isSoundCloudMusic()) {//soundcloud
            SoundUserInfo collection = JsonUtils.covert(data.getResultJson(), SoundUserInfo.class);
            // SoundCloud always opens an Activity whatever the orientation, and the user id is
            // turned into a String by concatenating it with an empty string.
            context.startActivity(new Intent(context, SoundPeopleActivity.class).putExtra("userId", collection.getId() + ""));

        }else if (data.isAppleMusic()) {//apple
            DataDto dataDto = JsonUtils.covert(data.getResultJson(), DataDto.class);
            // Apple checks AppleUtils.isVertical() instead of OrientationUtil, and a payload that
            // decodes to null ends the tap without any action.
            if (dataDto != null) {
                PlayParamsDto playParams = dataDto.getAttributes().getPlayParams();
                // With no play params the artist detail opens with the library flag false;
                // otherwise the flag comes from playParams.isLibrary().
                if (playParams == null) {
                    if (AppleUtils.isVertical()) {
                        DetailActivity.startArtistDetailActivity(context, dataDto.getId(), false);
                    } else {
                        if (fragmentListener != null) {
                            fragmentListener.onClick(DetailFragmentFactory.newArtistDetailFragment(dataDto.getId(), false));
                        }
                    }
                } else {
                    if (AppleUtils.isVertical()) {
                        DetailActivity.startArtistDetailActivity(context, dataDto.getId(), playParams.isLibrary());
                    } else {
                        if (fragmentListener != null) {
                            fragmentListener.onClick(DetailFragmentFactory.newArtistDetailFragment(dataDto.getId(), playParams.isLibrary()));
                        }
                    }
                }
            }

        }else if (data.isLocalMusic()) {//local
            ArtistInfo artistInfo = JsonUtils.covert(data.getResultJson(), ArtistInfo.class);
            // The activity receives the artist under the key "artist", but the fragment Bundle
            // below uses "artistInfo"; both get fromTag "seeAlbum".
            if (OrientationUtil.getOrientation()) {
                Intent intent = new Intent(context,ArtistActivity.class);
                intent.putExtra("artist",artistInfo);
                intent.putExtra("fromTag", "seeAlbum");
                context.startActivity(intent);
            }else {
                b.putSerializable("artistInfo",artistInfo);
                b.putString("fromTag","seeAlbum");
                ArtistDetailFragment fragment = new ArtistDetailFragment();
                fragment.setArguments(b);

                if (fragmentListener != null) {
                    fragmentListener.onClick(fragment);
                }
            }

        }else if (data.isPrestoMusic()) {//presto
            PrestoMyCollection.Data artist = JsonUtils.covert(data.getResultJson(), PrestoMyCollection.Data.class);
            if (artist == null) return;
            if (OrientationUtil.getOrientation()) {
                Intent intent =new Intent();
                intent.setClass(context, PrestoArtistActivity.class);
                intent.putExtra("id",artist.getId());
                // Only an instrument exactly equal to "Conductor" (case-sensitive, and
                // null-tolerant through TextUtils.equals) sends the type "conductor"; every other
                // value, null included, sends "artist".
                if(TextUtils.equals(artist.getInstrument(),"Conductor")){
                    intent.putExtra("type", "conductor");
                }else{
                    intent.putExtra("type", "artist");
                }
                context.startActivity(intent);

            } else {
                // The fragment path makes the same conductor-or-artist choice but builds the
                // fragment through newInstance instead of a Bundle.
                PrestoArtistFragment fragment;
                if(TextUtils.equals(artist.getInstrument(),"Conductor")){
                    fragment=PrestoArtistFragment.newInstance(artist.getId(),"conductor");
                }else{
                    fragment=PrestoArtistFragment.newInstance(artist.getId(),"artist");
                }
                if (fragmentListener!=null){
                    fragmentListener.onClick(fragment);
                }

            }

        }else if (data.isTuneinRadio()) {//tunein
            // TuneIn items are resolved in this order: a Prompt type is ignored; a Link layout or
            // a non-empty browse URL opens the category screen; a Url type plays its stream or
            // shows a toast; a profile URL opens the detail screen; a guide id starts playback; a
            // subtitle opens a search; otherwise a toast is shown.
            ChildrenDTO childrenDTO = JsonUtils.covert(data.getResultJson(), ChildrenDTO.class);
            String presentationLayout = childrenDTO.getPresentationLayout();
            String browseUrl = childrenDTO.getBrowseUrl();

            if ("Prompt".equals(childrenDTO.getType())) {
                return;
            }

            if ("Link".equals(presentationLayout)) {
                // TuneIn uses TuneinUtils.isVertical() to choose between starting an Activity and
                // passing a Fragment to fragmentListener.
                if (TuneinUtils.isVertical()) {
                    TuneinCategoryActivity.start(context, childrenDTO);
                } else {
                    if (fragmentListener != null) fragmentListener.onClick(TuneinCategoryFragment.newInstance(childrenDTO));
                }
            } else if (!TextUtils.isEmpty(browseUrl)) {
                if (TuneinUtils.isVertical()) {
                    TuneinCategoryActivity.start(context, childrenDTO);
                } else {
                    if (fragmentListener != null) fragmentListener.onClick(TuneinCategoryFragment.newInstance(childrenDTO));
                }
            } else {
                if ("Url".equals(childrenDTO.getType())) {//直接播放URL
                    String streamUrl = childrenDTO.getStreamUrl();
                    if (!TextUtils.isEmpty(streamUrl)) {
                        // Builds a one-off stream from the item's title, image and stream URL, and
                        // hands it to the shared TuneinHelper to play at once.
                        TuneinCustomStream customStream = new TuneinCustomStream();
                        customStream.setTitle(childrenDTO.getTitle());
                        customStream.setImage(childrenDTO.getImage());
                        customStream.setUrl(streamUrl);
                        mTuneinHelper.playCustomUrl(context, customStream);
                    } else {
                        // A Url item with an empty stream URL cannot be played, so the user sees
                        // the not-supported message.
                        ToastUtil.showToast(context, context.getString(R.string.tunein_msg_not_support_play));
                    }
                } else {
                    String profileUrl = childrenDTO.getProfileUrl();
                    String playGuideId = childrenDTO.getPlayGuideId();
                    // A profile URL opens the category detail screen; it is checked before
                    // playGuideId, so an item with both values opens the detail screen instead of
                    // playing.
                    if (!TextUtils.isEmpty(profileUrl)) {
                        if (TuneinUtils.isVertical()) {
                            TuneinCategoryDetailActivity.start(context, childrenDTO);
                        } else {
                            if (fragmentListener != null) fragmentListener.onClick(TuneinCategoryDetailFragment.newInstance(childrenDTO));
                        }
                    } else {
                        if (!TextUtils.isEmpty(playGuideId)) {
                            Log.i("SearchArtist", "playGuideId：" + playGuideId);
                            // With no browse or profile URL, a non-empty guide id is played
                            // directly through TuneinHelper.
                            mTuneinHelper.play(context, playGuideId);
                        } else {
                            String subtitle = childrenDTO.getSubtitle();
                            if (TextUtils.isEmpty(subtitle)) {
                                ToastUtil.showToast(context, context.getString(R.string.tunein_msg_not_support_play));
                            } else {
                                // As a last option, the subtitle is used as a search query in the
                                // TuneIn search screen.
                                if (TuneinUtils.isVertical()) {
                                    TuneinSearchActivity.startActivity(context, subtitle);
                                } else {
                                    if (fragmentListener != null) fragmentListener.onClick(TuneinSearchFragment.newInstance(subtitle));
                                }
                            }
                        }
                    }
                }
            }

        }else if (data.isAurumixMusic()) {//aurumix

            SingerBean singerBean = JsonUtils.covert(data.getResultJson(), SingerBean.class);
            // A payload that decodes to null ends the tap without any action.
            if(singerBean==null){
                return;
            }
            if (OrientationUtil.getOrientation()) {
                // The singer id, name and image URL are passed along with an empty second argument
                // and the fixed tags "SearchResult" and "SingerList".
                ExtensionsKt.startSingerDetail(context, singerBean.getSinger_id(), "", singerBean.getSinger_name(), singerBean.getImgurl(),"SearchResult","SingerList");
            } else {

                // In the other orientation, no fragment is built here: the decoded singer is
                // handed to onAurumixFragmentListener.
                if (onAurumixFragmentListener != null) {
                    onAurumixFragmentListener.onClick(singerBean);
                }
            }
        } else if (data.isQQMusic()) {//qq

            Singer singer = JsonUtils.covert(data.getResultJson(), Singer.class);

            // A payload that decodes to null ends the tap without any action.
            if(singer==null){
                return;
            }

            if (OrientationUtil.getOrientation()) {
                Intent intent = new Intent(context,QQMusicArtistActivity.class);
                intent.putExtra("singer",singer);
                context.startActivity(intent);
            } else {
                // The pad fragment is created with the decoded singer and a fixed true flag, and
                // then passed to fragmentListener.
                QQPadArtistFragment fragment = QQPadArtistFragment.newInstance(singer, true);
                if (fragmentListener != null) {
                    fragmentListener.onClick(fragment);
                }
            }
        }
    }

    /**
     * Needs to be called before rows are tapped, or the fragment branches that depend on this
     * listener do nothing.
     */
    public void setFragmentListener(OnFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    /**
     * Looks up the row's four views once, when the holder is created, so that binding only sets
     * their content.
     */
    static class SearchArtistListViewHolder extends RecyclerView.ViewHolder {

        private ImageView fromIcon;
        /**
         * A RoundedImageView is used so onBindViewHolder can change the border width for each
         * source.
         */
        private RoundedImageView coverImage;
        private TextView title;
        /**
         * Shown only for TuneIn rows and hidden for the other non-local rows.
         */
        private ImageView bg;

        public SearchArtistListViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.coverImage);
            title = itemView.findViewById(R.id.title);
            fromIcon = itemView.findViewById(R.id.fromIcon);
            bg = itemView.findViewById(R.id.bg);
        }
    }
}
