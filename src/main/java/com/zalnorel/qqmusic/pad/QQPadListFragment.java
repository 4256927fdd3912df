/*
 * Shows one titled pad-layout list page whose body is a child fragment chosen by the integer type
 * in the arguments. A newInstance call packs the type, the title and either ids or a search flag
 * into the arguments, and onViewCreated unpacks them. initView then sets up the title bar, picks
 * the child fragment and commits it into f_layout; for type 6 it also adds a create-folder button
 * backed by QQFolderViewModel. Closing, by the back button or by beComeMemberReFresh, goes through
 * the QQPadMainFragment singleton when that is the parent, and through the base remove()
 * otherwise.
 */
package com.zalnorel.qqmusic.pad;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.base.QQMusicBaseFragment;
import com.zalnorel.qqmusic.databinding.QqmusicPadFragmentListBinding;
import com.zalnorel.qqmusic.dialog.QQDialogClickListener;
import com.zalnorel.qqmusic.dialog.QQMusicCreateFolderDialog;
import com.zalnorel.qqmusic.dialog.QQSwitchFragmentListener;
import com.zalnorel.qqmusic.fragment.QQMusicListFragment;
import com.zalnorel.qqmusic.fragment.QQMusicRankFragment;
import com.zalnorel.qqmusic.fragment.QQMusicRecentFragment;
import com.zalnorel.qqmusic.fragment.QQMusicTabListFragment;
import com.zalnorel.qqmusic.viewmodel.QQFolderViewModel;

public class QQPadListFragment extends QQMusicBaseFragment {
    private QqmusicPadFragmentListBinding binding;
    private int type;
    private int itemId;
    private String title;
    private String itemMId;
    private String subCategory;
    private boolean isFromSearch = false;
    /**
     * Set only in the else branch of initView, which also covers type 6, so the folder observer
     * has a list to refresh. It stays null for the recent, tab and rank children.
     */
    private QQMusicListFragment dataFragment;
    private QQFolderViewModel viewModel;
    /**
     * Search variant: the flag makes initView route each child's onSwitchFragment to this
     * fragment's switchFragment. itemId, itemMId and subCategory are left out of the bundle.
     */
    public static QQPadListFragment newInstance(int type, String title, boolean isFromSearch) {
        QQPadListFragment fragment=new QQPadListFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        bundle.putString("title",title);
        bundle.putBoolean("isFromSearch",isFromSearch);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Without the flag, isFromSearch reads false, so children receive whatever the inherited
     * listener field already holds.
     */
    public static QQPadListFragment newInstance(int type, String title) {
        QQPadListFragment fragment=new QQPadListFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        bundle.putString("title",title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * For detail lists: itemId and itemMId go to QQMusicListFragment, and itemId and subCategory
     * go to QQMusicTabListFragment for types 41 and 42.
     */
    public static QQPadListFragment newInstance(int type,int itemId,String itemMId,String title,String subCategory) {
        QQPadListFragment fragment=new QQPadListFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        bundle.putInt("itemId",itemId);
        bundle.putString("itemMId",itemMId);
        bundle.putString("title",title);
        bundle.putString("subCategory",subCategory);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A key missing from a present bundle yields the Bundle defaults, not these fallbacks. For
        // example, newInstance(5, "x") leaves itemId at 0 and itemMId and subCategory null. The -1
        // and "" values apply only when no bundle was set.
        title = (null != getArguments())?getArguments().getString("title"):"";
        type =(null != getArguments())? getArguments().getInt("type"):-1;
        itemId = (null != getArguments())?getArguments().getInt("itemId"):-1;
        itemMId =(null != getArguments())? getArguments().getString("itemMId"):"";
        subCategory =(null != getArguments())? getArguments().getString("subCategory"):"";
        isFromSearch =( null != getArguments())?getArguments().getBoolean("isFromSearch"):false;
        // onCreateView assigns binding before this callback, so initView runs with the arguments
        // already parsed.
        if (null != binding){
            initView();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the result LiveData observed in initView belongs to the same
        // model that addFolderDialog calls createFolder on.
        viewModel= new ViewModelProvider(this).get(QQFolderViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding=QqmusicPadFragmentListBinding.inflate(getLayoutInflater());
        binding.getRoot().setPadding(0, getStatusBarHeight(getContext()), 0, 0);
        return binding.getRoot();
    }


    public void initView(){
        // This assignment must come before the transaction below, because every child built there
        // is handed listener.
        if (isFromSearch){
            listener = new QQSwitchFragmentListener() {
                @Override
                public void onSwitchFragment(Fragment fragment) {
                    switchFragment(fragment);
                }
            };
        }
        binding.tvTitle.setText(title);
        // Consume clicks so they don't reach the views underneath
        binding.getRoot().setOnClickListener(v->{

        });
        // getInstance() returns the static most recently created main fragment, which is not
        // necessarily getParentFragment(). Exceptions are printed and swallowed, and the page
        // stays open.
        binding.ivBack.setOnClickListener(v->{
            try {
                if (getParentFragment() instanceof QQPadMainFragment){
                    QQPadMainFragment.getInstance().removeFragment(QQPadListFragment.this);
                }else {
                    remove();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });
        if (type==6){
            binding.ivAdd.setVisibility(View.VISIBLE);
            binding.ivAdd.setOnClickListener(v->{
                addFolderDialog();
            });
            // Tied to the view lifecycle, so the observer goes away with the view. An empty result
            // refreshes the list child; a non-empty string is shown as a toast as it is.
            viewModel.getCreateFolderIdResult().observe(getViewLifecycleOwner(),folderId->{
                if (TextUtils.isEmpty(folderId)){
                    if (dataFragment!=null){
                        dataFragment.reFresh();
                    }
                }else {
                    ToastUtil.showToast(getContext(), folderId);
                }
            });
        }
        try {
            FragmentTransaction transaction=getChildFragmentManager().beginTransaction();
            // 24, 4, 35 and 36 give a recent list; 25, 30, 41 and 42 give a tab list; 33 gives a
            // rank list. Any other value, including 6 and the -1 fallback, gives a plain
            // QQMusicListFragment.
            if (type==24||type==4||type==35||type==36){
                QQMusicRecentFragment recentFragment=QQMusicRecentFragment.newInstance(type);
                recentFragment.setFragmentListener(listener);
                transaction.replace(R.id.f_layout,recentFragment);
            }else if (type==25||type==30||type==41||type==42){
                QQMusicTabListFragment fragment;
                if (type==41||type==42){
                    fragment=QQMusicTabListFragment.newInstance(type,itemId,subCategory);
                }else {
                    fragment=QQMusicTabListFragment.newInstance(type);
                }
                fragment.setListener(listener);
                transaction.replace(R.id.f_layout,fragment);
            }else if (type==33){
                QQMusicRankFragment rankFragment=new QQMusicRankFragment();
                rankFragment.setListener(listener);
                transaction.replace(R.id.f_layout,rankFragment);
            }
            else {
                dataFragment =new QQMusicListFragment(type,itemId,itemMId);
                dataFragment.setFragmentListener(listener);
                transaction.replace(R.id.f_layout,dataFragment);
            }
            // commit() is asynchronous, so the child appears later. If something throws, the error
            // is printed and f_layout stays empty.
            transaction.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void addFolderDialog(){
        // Only a confirmed dialog calls createFolder with the entered text. Its outcome arrives
        // through getCreateFolderIdResult, which is observed only for type 6.
        new QQMusicCreateFolderDialog(getContext()).setOnDialogClickListener(new QQDialogClickListener<String>() {
            @Override
            public void onClick(boolean isConfirm, String s) {
                if (isConfirm){
                    viewModel.createFolder(getContext(),s);
                }
            }
        }).show();
    }

    @Override
    public void beComeMemberReFresh() {
        // After the base refresh, the page closes itself the same way the back button does.
        super.beComeMemberReFresh();
        try {
            if (getParentFragment() instanceof QQPadMainFragment){
                QQPadMainFragment.getInstance().removeFragment(QQPadListFragment.this);
            }else {
                remove();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
