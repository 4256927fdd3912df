/*
 * Builder for a file browsing screen: setters store options and return this for chaining, then the
 * caller picks one output. browse() starts an activity for a result, generateIntent() only builds
 * the Intent, and browseFm() returns the same values in a Bundle. The device, target and filter
 * options are bit masks combined with OR. The WebDav variants add a boolean "needWebDav" entry set
 * to true.
 */
package com.selnolia.control.file.browse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.tool.OrientationUtil;

public class FileBrowse {

    /**
     * Each DEVICE_ flag is a single bit, so DEVICE_ALL, the OR of all five, equals 0x1F.
     */
    public static final int DEVICE_FAVORITE = 0x01;
    public static final int DEVICE_FLASH = 0x02;
    public static final int DEVICE_USB = 0x04;
    public static final int DEVICE_SMB = 0x08;
    public static final int DEVICE_NFS = 0x10;
    public static final int DEVICE_ALL = DEVICE_FAVORITE | DEVICE_FLASH | DEVICE_USB | DEVICE_SMB | DEVICE_NFS;


    /**
     * TARGET_ values are single bits; TARGET_APK (0x20), declared further down, fills the gap
     * between TARGET_TXT (0x10) and TARGET_PDF (0x40).
     */
    public static final int TARGET_DIR = 0x01;
    public static final int TARGET_MUSIC = 0x02;
    public static final int TARGET_MOVIE = 0x04;
    public static final int TARGET_PIC = 0x08;
    public static final int TARGET_TXT = 0x010;
    public static final int TARGET_PDF = 0x40;
    public static final int TARGET_WORD = 0x80;
    public static final int TARGET_EXCEL = 0x100;
    public static final int TARGET_PPT = 0x200;
    public static final int TARGET_HTML = 0x400;
    public static final int TARGET_ZIP = 0x800;
    public static final int TARGET_OTHER = 0x1000;

    public static final int TARGET_APK = 0x0020;
    /**
     * The FileBrowse. prefix lets this initializer use constants declared below it, since an
     * unqualified forward reference would not compile. Bits 0x1 to 0x1000 give 0x1FFF, and with
     * CUSTOM, SMB and NFS added the total is 0x701FFF.
     */
    public static final int TARGET_ALL = TARGET_DIR | TARGET_MUSIC | TARGET_PIC | TARGET_MOVIE | TARGET_TXT | TARGET_ZIP
            | TARGET_PDF | TARGET_WORD | TARGET_EXCEL | TARGET_PPT | TARGET_HTML | TARGET_APK | TARGET_OTHER
            | FileBrowse.TARGET_CUSTOM | FileBrowse.TARGET_SMB | FileBrowse.TARGET_NFS;
    @Deprecated
    public static final int TARGET_SMB = 0x20_0000;

    @Deprecated
    public static final int TARGET_NFS = 0x40_0000;
    public static final int TARGET_CUSTOM = 0x10_0000;



    /**
     * FILTER_ bits reuse the TARGET_ values; FILTER_HIDE shares 0x200000 with TARGET_SMB but lives
     * in a separate field, so the two do not collide.
     */
    public static final int FILTER_NONE = 0x00;
    public static final int FILTER_DIR = 0x01;
    public static final int FILTER_MUSIC = 0x02;
    public static final int FILTER_MOVIE = 0x04;
    public static final int FILTER_PIC = 0x08;
    public static final int FILTER_TXT = 0x010;
    public static final int FILTER_APK = 0x20;
    public static final int FILTER_PDF = 0x40;
    public static final int FILTER_WORD = 0x80;
    public static final int FILTER_EXCEL = 0x100;
    public static final int FILTER_PPT = 0x200;
    public static final int FILTER_HTML = 0x400;
    public static final int FILTER_ZIP = 0x800;
    public static final int FILTER_OTHER = 0x1000;

    public static final int FILTER_CUSTOM = 0x10_0000;
    public static final int FILTER_HIDE = 0x20_0000;


    /**
     * The same keys name both the Intent extras and the Bundle entries, so the receiving screen
     * can read either form the same way.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_IDENTIFIER = "identifier";
    public static final String EXTRA_DEVICE = "device";
    public static final String EXTRA_FILTER = "filter";
    public static final String EXTRA_TARGET = "target";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_CUSTOM_EXTRAS = "customExtras";
    public static final String EXTRA_RESULT = "result";

    public static final int TYPE_CUSTOM = 20;

    /**
     * Unless a setter overrides them, the defaults are every device, no filter bits, and only
     * directories as targets.
     */
    private String title = "Browse Files";
    private int devices = DEVICE_ALL;
    private int filter = FILTER_NONE;
    private String[] customExtras = null;
    private int targets = TARGET_DIR;

    private Activity activity;
    /**
     * When left null, this is still written under EXTRA_IDENTIFIER, as a null entry.
     */
    private String initialPath = null;

    public static final String REQUEST_CODE = "requestCode";
    public static final int REQUEST_CODE_DEFAULT = 0;
    private int requestCode = REQUEST_CODE_DEFAULT;

    public FileBrowse(Activity activity) {
        this.activity = activity;
    }

    public FileBrowse setTitle(String title) {
        this.title = title;
        return this;
    }

    @Deprecated
    public FileBrowse setDevices(int devices) {
        this.devices = devices;
        return this;
    }

    public FileBrowse setFilter(int filter) {
        this.filter = filter;
        return this;
    }

    public FileBrowse setCustomExtras(String... extras) {
        customExtras = extras;
        return this;
    }

    public FileBrowse setTargets(int targets) {
        this.targets = targets;
        return this;
    }

    public FileBrowse setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    @Deprecated
    public FileBrowse setInitialPath(String path) {
        this.initialPath = path;
        return this;
    }

    /**
     * The result arrives in the launching activity's onActivityResult, tagged with requestCode.
     */
    public void browse() {
        Intent i = generateIntent();
        activity.startActivityForResult(i, requestCode);
    }
    
    /**
     * Unlike the Intent forms, the Bundle also stores requestCode under REQUEST_CODE, because no
     * startActivityForResult call carries it. A null customExtras or initialPath is stored as a
     * null entry.
     */
    public @NonNull Bundle browseFm() {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TITLE, this.title);
        bundle.putInt(EXTRA_DEVICE, this.devices);
        bundle.putInt(EXTRA_FILTER, this.filter);
        bundle.putStringArray(EXTRA_CUSTOM_EXTRAS, this.customExtras);
        bundle.putInt(EXTRA_TARGET, this.targets);
        bundle.putString(EXTRA_IDENTIFIER, this.initialPath);
        bundle.putInt(REQUEST_CODE, this.requestCode);
        return bundle;
    }

    public @NonNull Bundle browseFmAndWebDav() {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TITLE, this.title);
        bundle.putInt(EXTRA_DEVICE, this.devices);
        bundle.putInt(EXTRA_FILTER, this.filter);
        bundle.putStringArray(EXTRA_CUSTOM_EXTRAS, this.customExtras);
        bundle.putInt(EXTRA_TARGET, this.targets);
        bundle.putString(EXTRA_IDENTIFIER, this.initialPath);
        bundle.putInt(REQUEST_CODE, this.requestCode);
        // "needWebDav" is a literal key with no constant, so the reader must use the exact same
        // string.
        bundle.putBoolean("needWebDav", true);
        return bundle;
    }

    public Intent generateIntent() {
        // OrientationUtil.getOrientation() picks the screen: true opens BrowseActivity, false
        // opens BrowseLandActivity.
        Intent i = new Intent(activity, OrientationUtil.getOrientation() ? BrowseActivity.class : BrowseLandActivity.class);


        // requestCode is not added as an extra here; only browse() uses it, passing it to
        // startActivityForResult.
        i.putExtra(EXTRA_TITLE, this.title);
        i.putExtra(EXTRA_DEVICE, this.devices);
        i.putExtra(EXTRA_FILTER, this.filter);
        i.putExtra(EXTRA_CUSTOM_EXTRAS, this.customExtras);
        i.putExtra(EXTRA_TARGET, this.targets);
        i.putExtra(EXTRA_IDENTIFIER, this.initialPath);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        return i;
    }

    public Intent generateIntentAndWebDav() {
        Intent i = new Intent(activity, OrientationUtil.getOrientation() ? BrowseActivity.class : BrowseLandActivity.class);

        i.putExtra(EXTRA_TITLE, this.title);
        i.putExtra(EXTRA_DEVICE, this.devices);
        i.putExtra(EXTRA_FILTER, this.filter);
        i.putExtra(EXTRA_CUSTOM_EXTRAS, this.customExtras);
        i.putExtra(EXTRA_TARGET, this.targets);
        i.putExtra(EXTRA_IDENTIFIER, this.initialPath);
        i.putExtra("needWebDav", true);

        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        return i;
    }
}
