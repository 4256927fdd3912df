/*
 * Single host screen that picks one of twelve page fragments by the intent's tag. onCreate reads
 * the tag and any page arguments from the intent, adds the matching fragment to f_layout on a
 * first launch only, and links the music control bar into the shared-element transition.
 * enterFragment is public, so further pages can be pushed onto the same container. Each one is
 * added on top with a slide-in, and the soft keyboard is hidden first.
 */
package com.selnolia.control.phone.module.music.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.zalnorel.mylibrary.musicbean.MusicFolder;
import com.zalnorel.mylibrary.utils.AnimatorUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.ActivityMusicFavoriteBinding;
import com.selnolia.control.phone.module.music.bean.FilterTypeInfo;
import com.selnolia.control.phone.module.music.fragment.FavoriteAlbumArtistFragment;
import com.selnolia.control.phone.module.music.fragment.FavoriteAlbumFragment;
import com.selnolia.control.phone.module.music.fragment.FavoriteArtistFragment;
import com.selnolia.control.phone.module.music.fragment.FavoriteComposerFragment;
import com.selnolia.control.phone.module.music.fragment.GenreDetailFragment;
import com.selnolia.control.phone.module.music.fragment.PlayListFragment;
import com.selnolia.control.phone.module.music.fragment.search.SearchFragment;
import com.selnolia.control.phone.module.music.fragment.sub.AlbumMusicFragment;
import com.selnolia.control.phone.module.music.fragment.sub.FavoriteFragment;
import com.selnolia.control.phone.module.music.fragment.sub.FolderMusicFragment;
import com.selnolia.control.phone.module.music.fragment.sub.RecentPlayFragment;

/**
 * Description   收藏 搜索
 */
public class MusicFavoriteActivity extends BaseMusicThemeActivity {
    private int imgId;
    private ActivityMusicFavoriteBinding binding;
    /**
     * Defaults to 0, so an intent without a tag opens the tag 0 page, FavoriteFragment.
     */
    private int showPageTag= 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMusicFavoriteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // An exception while reading extras, such as a ClassCastException from a serialized extra
        // of another type, is printed. Fields read before it keep their values, and the rest keep
        // their defaults.
        try {
            showPageTag = getIntent().getIntExtra("tag",0);
            folder = (MusicFolder) getIntent().getSerializableExtra("folder");
            typeInfo = (FilterTypeInfo) getIntent().getSerializableExtra("typeInfo");
            title =  getIntent().getStringExtra("title");
            directoryUri =  getIntent().getStringExtra("directoryUri");
            folderId = getIntent().getIntExtra("folderId",0);
            albumId = getIntent().getIntExtra("albumId",0);
            isFavor = getIntent().getBooleanExtra("isFavor",false);
        }catch (Exception e){
            e.printStackTrace();
        }


        // Tags 0 to 11 map to pages, and any other value adds nothing to f_layout. Tag 6 needs
        // folder, tags 7 and 8 need typeInfo, and tag 9 needs title, directoryUri, albumId,
        // folderId and isFavor. A recreated screen gets its pages back with the saved state.
        if (savedInstanceState == null) switch (showPageTag) {
            case 0:
                enterFragment(new FavoriteFragment());
                break;
            case 1:
                enterFragment(new FavoriteAlbumFragment());
                break;
            case 2:
                enterFragment(new FavoriteArtistFragment());
                break;
            case 3:
                enterFragment(new PlayListFragment());
                break;
            case 4:
                enterFragment(new RecentPlayFragment());
                break;
            case 5:
                enterFragment(new SearchFragment());
                break;
            case 6:
                enterFragment(FolderMusicFragment.newInstance(folder));
                break;
            case 7:
                enterFragment(GenreDetailFragment.newInstance(typeInfo,imgId));
                break;
            case 8:
                enterFragment(GenreDetailFragment.newInstance(typeInfo,imgId,3));
                break;
            case 9:
                enterFragment(AlbumMusicFragment.newInstance(title,directoryUri,albumId,folderId,isFavor));
                break;
            case 10:
                enterFragment(new FavoriteComposerFragment());
                break;
            case 11:
                enterFragment(new FavoriteAlbumArtistFragment());
                break;

        }

        // Runs on every create, including recreation, unlike the page add above.
        AnimatorUtil.setupSharedElementTransition(this, binding.musicControlLayout);
    }

    public void enterFragment(Fragment fragment){
        // Hides the soft keyboard, so one opened on the previous page does not stay over the new
        // one.
        InputMethodManager manager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),0);
        // Uses add rather than replace, so earlier pages stay underneath in f_layout. The new page
        // slides in with right_in, and the page below has no exit animation.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_in,0).add(R.id.f_layout,fragment).commitAllowingStateLoss();
    }

    /**
     * Page arguments filled from the intent in onCreate. Only the page chosen by the tag reads any
     * of them.
     */
    private MusicFolder folder;
    private FilterTypeInfo typeInfo;
    private String title;
    private String directoryUri;
    private int folderId;
    private int albumId;
    private boolean isFavor;

}
