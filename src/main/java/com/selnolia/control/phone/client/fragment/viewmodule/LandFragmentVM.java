/*
 * Keeps a map of tab position to count in LiveData, so observers are notified whenever
 * setFavoriteTabNumber merges one entry into it and republishes the map.
 */
package com.selnolia.control.phone.client.fragment.viewmodule;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;

public class LandFragmentVM extends ViewModel {
    public static final int TYPE_ALBUM = 1;
    public static final int TYPE_TRACK = 2;
    public static final int TYPE_ARTIST = 3;
    public static final int TYPE_ALBUM_ARTIST = 4;
    public static final int TYPE_COMPOSER = 5;

    /**
     * LiveData 存储不同tab的数量
     */
    private final MutableLiveData<HashMap<Integer, Integer>> favoriteTabNumberMap = new MutableLiveData<>();

    /**
     * 设置tab的数量
     */
    public void setFavoriteTabNumber(int position, int number){
        // The same map instance is changed and then set again, so observers receive the identical
        // object each time. The first call starts an empty map. setValue must be called on the
        // main thread.
        HashMap<Integer, Integer> hashMap = favoriteTabNumberMap.getValue();
        if (hashMap == null){
            hashMap = new HashMap<>();
        }
        hashMap.put(position, number);
        favoriteTabNumberMap.setValue(hashMap);
    }

    /**
     * 不同tab的数量 LiveData
     */
    public LiveData<HashMap<Integer,Integer>> getFavoriteTabNumberMapLiveData(){
        return favoriteTabNumberMap;
    }

}
