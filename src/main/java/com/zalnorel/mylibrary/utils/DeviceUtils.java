/*
 * Picks a random device entry from a fixed in-code list of name and string pairs. getPhoneModeList
 * rebuilds the list on every call, and getDeviceModelAndVersion draws one index uniformly from it,
 * so an entry listed twice is twice as likely to be chosen.
 */
package com.zalnorel.mylibrary.utils;

import com.zalnorel.mylibrary.bean.PhoneModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DeviceUtils {
    /**
     * Holds 31 entries, one of them listed twice. That entry is drawn with chance 2/31 and each
     * other one with 1/31. The list is never empty, so nextInt below never gets 0.
     */
    public static List<PhoneModel> getPhoneModeList() {
        List<PhoneModel> phoneModelList = new ArrayList<>();
        phoneModelList.add(new PhoneModel("HUAWEI P50", "12"));
        phoneModelList.add(new PhoneModel("HUAWEI P40", "11"));
        phoneModelList.add(new PhoneModel("HUAWEI Mate X3", "12"));
        phoneModelList.add(new PhoneModel("vivo S16 Pro", "13"));
        phoneModelList.add(new PhoneModel("iQOO 11", "13"));
        phoneModelList.add(new PhoneModel("MEIZU 20", "13"));
        phoneModelList.add(new PhoneModel("OnePlus Ace 2", "13"));
        phoneModelList.add(new PhoneModel("OnePlus 11", "13"));
        phoneModelList.add(new PhoneModel("MI 9", "11"));
        phoneModelList.add(new PhoneModel("MI 11Pro", "12"));
        phoneModelList.add(new PhoneModel("MI 13Pro", "12"));
        phoneModelList.add(new PhoneModel("MI 13", "12"));
        phoneModelList.add(new PhoneModel("HONOR 80", "12"));
        phoneModelList.add(new PhoneModel("HONOR 70 Pro", "12"));
        phoneModelList.add(new PhoneModel("Redmi Note 12 Turbo", "13"));
        phoneModelList.add(new PhoneModel("OPPO Find X6", "13"));
        phoneModelList.add(new PhoneModel("Redmi Note 11R", "11"));
        phoneModelList.add(new PhoneModel("SAMSUNG Galaxy S23 Ultra", "13"));
        phoneModelList.add(new PhoneModel("SAMSUNG Galaxy Z Fold4", "12"));
        phoneModelList.add(new PhoneModel("SAMSUNG Galaxy A54", "12"));
        phoneModelList.add(new PhoneModel("iQOO Neo7", "13"));
        phoneModelList.add(new PhoneModel("OPPO Reno9 Pro+", "13"));
        phoneModelList.add(new PhoneModel("Redmi K50", "12"));
        phoneModelList.add(new PhoneModel("OPPO A11", "9"));
        phoneModelList.add(new PhoneModel("Redmi K40", "11"));
        phoneModelList.add(new PhoneModel("OPPO A11", "9"));
        phoneModelList.add(new PhoneModel("Google Pixel 6 Pro", "12"));
        phoneModelList.add(new PhoneModel("Google Pixel 7", "12"));
        phoneModelList.add(new PhoneModel("Google Pixel 5", "11"));
        phoneModelList.add(new PhoneModel("Google Pixel 6", "12"));
        phoneModelList.add(new PhoneModel("Google Pixel 7 Pro", "13"));
        return phoneModelList;
    }

    public static PhoneModel getDeviceModelAndVersion() {
        List<PhoneModel> phoneModelList = getPhoneModeList();
        Random random = new Random();
        // nextInt(31) yields 0 to 30, which covers every valid index. A new Random is created on
        // each call.
        int index = random.nextInt(phoneModelList.size());
        return phoneModelList.get(index);
    }
}
