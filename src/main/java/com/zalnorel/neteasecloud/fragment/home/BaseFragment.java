/*
 * Shared fragment base that finds the current device, shows toasts, builds HTTP service URLs from
 * a device, tracks Rx subscriptions and stacks child fragments into an inner container.
 * Subscriptions given to addDisposable are cleared in onDetach. switchFragment adds the new
 * fragment using the manager set through setFragmentManager, or the parent manager when none was
 * set, and remove() takes this fragment off with an exit animation.
 */
package com.zalnorel.neteasecloud.fragment.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.base.OnlineBaseActivity;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.neteasecloud.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;

public class BaseFragment extends Fragment implements Serializable {

    private FragmentManager fragmentManager;
    /**
     * Holds subscriptions until onDetach; clear() disposes them but keeps the container usable, so
     * more can be added after the fragment reattaches.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Asks the hosting activity for the device. requireActivity throws when the fragment is not
     * attached, and any exception here is caught so that the device stored through SPUtil is
     * returned instead. A null device from the activity takes the same fallback.
     */
    public ZcpDevice getDevice() {
        ZcpDevice device;
        try {
            FragmentActivity requireActivity = requireActivity();
            if(requireActivity instanceof OnlineBaseActivity){
                device = ((OnlineBaseActivity)requireActivity()).getDevice();
            }else if(requireActivity instanceof BaseActivity){
                device = ((BaseActivity)requireActivity()).getDevice();
            }else{
                device = ((BaseActivity)requireActivity()).getDevice();
            }
        } catch (Exception e) {
            e.printStackTrace();
            device = null;
        }
        if (device == null) {
            device = SPUtil.getDevice(App.context);
        }
        return device;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void openProgress(){

    }
    public void closeProgress(){

    }
    public void toast(int res){
        Toast.makeText(requireContext(), getString(res), Toast.LENGTH_SHORT).show();
    }
    public void toast(String msg){
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
    }
    protected String getSpliceUrl(ZcpDevice device, String servicePath) {
        return "http://" + device.getHost() + ":" + device.getPort() + servicePath;
    }

    public void addDisposable(Disposable d) {
        mCompositeDisposable.add(d);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCompositeDisposable.clear();
    }

    protected void remove(){
        // commitAllowingStateLoss lets the removal run even after state has been saved, where
        // commit would throw.
        getFragmentManager().beginTransaction().setCustomAnimations(0, R.anim.right_out).remove(this).commitAllowingStateLoss();
    }

    /**
     * Adds rather than replaces, so this fragment stays underneath the new one; commitNow runs the
     * transaction synchronously and puts nothing on the back stack.
     */
    protected void switchFragment(Fragment fragment) {
        if (this.fragmentManager != null) {
            fragmentManager.beginTransaction().setCustomAnimations(R.anim.right_in, R.anim.right_out).add(R.id.fragment_container_inner, fragment).commitNow();
        } else {
            getParentFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_in, R.anim.right_out).add(R.id.fragment_container_inner, fragment).commitNow();
        }
    }

    public Fragment setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public FragmentManager getMFragmentManager(){
        return fragmentManager;
    }

}
