/*
 * Describes one entry in a file browser, which may be a real file or folder, or a menu, device or
 * action row in the sidebar and directory tree. Two separate codes classify it: type places the
 * entry among tree and sidebar categories, and fileType is a packed content code. The last three
 * digits of fileType give the basic kind, and the higher digits mark disc, ISO, CUE and UPnP
 * variants. getFileType reduces the code and caches the result until setFileType runs again, and
 * isUpnp reads the millions part.
 */
package com.zalnorel.mylibrary.bean.filebean.bean;

import java.io.Serializable;

public class FileItem implements Serializable {

    /**
     * These are the digit widths used to pack fileType. fileType % 1000 gives the basic kind, and
     * fileType / 1,000,000 gives the variant group.
     */
    private static final int SPECIAL_TYPE_SKIP = 1000;
    private static final int SPECIAL_ID_SKIP = 1000000;

    public static final int FILE_TYPE_DIR = 0;
    public static final int FILE_TYPE_MUSIC = 1;
    public static final int FILE_TYPE_MOVIE = 2;
    public static final int FILE_TYPE_IMAGE = 3;
    public static final int FILE_TYPE_TXT = 4;
    public static final int FILE_TYPE_APK = 5;
    public static final int FILE_TYPE_PDF = 6;
    public static final int FILE_TYPE_DOC = 7;
    public static final int FILE_TYPE_XLS = 8;
    public static final int FILE_TYPE_PPT = 9;
    public static final int FILE_TYPE_WEB = 10;

    public static final int FILE_TYPE_ZIP = 11;

    /**
     * Disc codes end in 000, so getFileType reduces them to FILE_TYPE_DIR. For example,
     * FILE_TYPE_BLU_RAY is 1,002,000, and 1,002,000 % 1000 is 0.
     */
    public static final int FILE_TYPE_CD_ROM = 8000000;
    public static final int FILE_TYPE_BLU_RAY = 1000000 + 2 * SPECIAL_TYPE_SKIP;
    public static final int FILE_TYPE_DVD = 1000000 * 2 + 2 * SPECIAL_TYPE_SKIP;
    public static final int FILE_TYPE_CD_ROM_BDMV = 1000000 * 9 + 2 * SPECIAL_TYPE_SKIP;
    public static final int FILE_TYPE_CD_ROM_DVD = 1000000 * 10 + 2 * SPECIAL_TYPE_SKIP;

    /**
     * ISO and CUE codes reduce to a media kind. FILE_TYPE_ISO is 3,000,000 + 12,000 + 2 =
     * 3,012,002, which gives 2 (movie). FILE_TYPE_ISO_MUSIC is 5,001,001, which gives 1 (music).
     * FILE_TYPE_CUE is 6,012,012, which gives 12 (other).
     */
    public static final int FILE_TYPE_ISO = 1000000 * 3 + 12 * SPECIAL_TYPE_SKIP + 2;
    public static final int FILE_TYPE_ISO_MOVIE = 1000000 * 4 + 2 * SPECIAL_TYPE_SKIP + 2;
    public static final int FILE_TYPE_ISO_MUSIC = 1000000 * 5 + 1 * SPECIAL_TYPE_SKIP + 1;
    public static final int FILE_TYPE_CUE = 1000000 * 6 + 12 * SPECIAL_TYPE_SKIP + 12;
    public static final int FILE_TYPE_CUE_MUSIC = 1000000 * 7 + 1 * SPECIAL_TYPE_SKIP + 12;

    /**
     * UPnP codes sit in the millions groups 631 to 635, which is what isUpnp tests. Their last
     * three digits reduce to dir, audio, video, image or other, so 632,001,001 gives 1.
     */
    public static final int FILE_TYPE_UPNP_DIR = 1000000 * 631 + 0 * SPECIAL_TYPE_SKIP + 0;
    public static final int FILE_TYPE_UPNP_AUDIO = 1000000 * 632 + 1 * SPECIAL_TYPE_SKIP + 1;
    public static final int FILE_TYPE_UPNP_VIDEO = 1000000 * 633 + 2 * SPECIAL_TYPE_SKIP + 2;
    public static final int FILE_TYPE_UPNP_IMAGE = 1000000 * 634 + 3 * SPECIAL_TYPE_SKIP + 3;
    public static final int FILE_TYPE_UPNP_OTHER = 1000000 * 635 + 12 * SPECIAL_TYPE_SKIP + 12;

    /**
     * Two of these match file type numbers: OPEN_WITH_MOVIE is 2 and OPEN_WITH_POSTER_TXT is 4.
     * The rest start at 1001, above every basic kind, and OPEN_WITH_POSTER_THIRD_PARTY is 12,001.
     */
    public static final int OPEN_WITH_DIR = 0;
    public static final int OPEN_WITH_MOVIE = FILE_TYPE_MOVIE;
    public static final int OPEN_WITH_BLU_RAY = SPECIAL_TYPE_SKIP + 1;
    public static final int OPEN_WITH_NAVIGATION = SPECIAL_TYPE_SKIP + 2;
    public static final int OPEN_WITH_POSTER_CUE_MUSIC = SPECIAL_TYPE_SKIP + 3;
    public static final int OPEN_WITH_POSTER_WALL = SPECIAL_TYPE_SKIP + 4;
    public static final int OPEN_WITH_POSTER_TXT = FILE_TYPE_TXT;
    public static final int OPEN_WITH_POSTER_THIRD_PARTY = SPECIAL_TYPE_SKIP * 12 + 1;


    public static final int FILE_TYPE_OTHER = 12;
    /**
     * Given to rows built by the two-argument constructor.
     */
    public static final int FILE_TYPE_MENU = -1;

    //左侧边栏相关item设置
    public static final int TYPE_ROOT = 0;
    /**
     * These codes and TYPE_BACK lie outside the 0 to 25 range of the other type codes, and
     * isDevice counts all four as device rows.
     */
    public static final int TYPE_RESCAN_SMB = 141102;
    public static final int TYPE_RESCAN_NFS = 141103;
    public static final int TYPE_RESCAN_UPNP = 141104;

    public static final int TYPE_BACK = 141101;

    //目录树相关
    public static final int TYPE_SMB_MOUNT = 12;   //smb挂载点
    public static final int TYPE_NFS_MOUNT = 13;   //nfs
    public static final int TYPE_SMB = 14;      //smb
    public static final int TYPE_NFS = 15;   //nfs
    //搜索展示界面的节目
    public static final int TYPE_SMB_DEVICE = 16;      //smb
    public static final int TYPE_NFS_DEVICE = 17;      //nfs


    /**
     * Type codes are a separate number space from file types. TYPE_SMB_MOUNT and FILE_TYPE_OTHER
     * are both 12, but they are compared against different fields.
     */
    public static final int TYPE_FILE = 18;


    public static final int TYPE_FAVORITES = 9;    //最爱

    public static final int TYPE_FLASH = 10;    //存储设备根目录

    public static final int TYPE_USB = 11;   //usb

    public static final int TYPE_CD = 19;    //CD
    public static final int TYPE_CD_DEVICE = 20;

    public static final int TYPE_UPNP = 21;    //UPNP  UPNP设备区分
    public static final int TYPE_UPNP_DEVICE = 22;

    public static final int TYPE_WEBDAV = 23;    //webdav   主界面左侧目录树下面的webdav设备
    public static final int TYPE_WEBDAV_DEVICE = 24;    //webdav   webdav启动界面的设备
    public static final int TYPE_WEBDAV_ADD_DEVICE = 25;  // 新增加的webdav设备,在主界面左侧选择时出现
    /**
     * 目录树生成设备
     */
    private int type;
    /**
     * Cache for getFileType, where null means not yet computed. Because the field is not
     * transient, the cached value is serialized along with the rest of the entry.
     */
    private Integer fType = null;
    private int fileType;
    private String name;
    private String url;
    private long size;
    private long date;
    private boolean isSSD;
    private long usableSpace;
    private long freeSpace;
    private long totalSpace;

    public FileItem() {
    }

    /**
     * Creates a menu row, so fileType becomes -1 and getFileType also returns -1.
     */
    public FileItem(int type, String name) {
        this.type = type;
        this.name = name;
        this.fileType = FILE_TYPE_MENU;
    }

    public boolean isSSD() {
        return isSSD;
    }

    public void setSSD(boolean SSD) {
        isSSD = SSD;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns true for favorites, flash, USB, the SMB and NFS variants, CD, both UPnP codes and
     * the back and rescan rows. TYPE_ROOT, TYPE_FILE, TYPE_CD_DEVICE and all three WebDAV codes
     * fall to the default branch and give false.
     */
    public boolean isDevice() {
        switch (type) {
            case TYPE_FAVORITES:
            case TYPE_FLASH:
            case TYPE_USB:
            case TYPE_SMB_MOUNT:
            case TYPE_NFS_MOUNT:
            case TYPE_SMB:
            case TYPE_NFS:
            case TYPE_SMB_DEVICE:
            case TYPE_NFS_DEVICE:
            case TYPE_CD:
            case TYPE_UPNP:
            case TYPE_UPNP_DEVICE:
            case TYPE_BACK:
            case TYPE_RESCAN_SMB:
            case TYPE_RESCAN_NFS:
            case TYPE_RESCAN_UPNP:
                return true;
            default:
                return false;
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The reduced value is computed on the first call after the code is set, and then kept in fType.
     */
    public int getFileType() {
        if (fType == null) {
            // Java's % keeps the sign, so the menu code -1 stays -1 rather than becoming 999,
            // while 3,012,002 reduces to 2.
            fType = fileType % SPECIAL_TYPE_SKIP;
        }
        return fType;
    }

    /**
     * Returns the full packed code with its variant digits, where getFileType keeps only the last
     * three digits.
     */
    public int getFileTypeX() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
        // Clearing the cache makes the next getFileType reduce the new code. Without this, it
        // would keep returning the kind of the previous code.
        this.fType = null;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }


    public long getUsableSpace() {
        return usableSpace;
    }

    public void setUsableSpace(long usableSpace) {
        this.usableSpace = usableSpace;
    }

    public long getFreeSpace() {
        return freeSpace;
    }

    public void setFreeSpace(long freeSpace) {
        this.freeSpace = freeSpace;
    }

    public long getTotalSpace() {
        return totalSpace;
    }

    public void setTotalSpace(long totalSpace) {
        this.totalSpace = totalSpace;
    }

    /**
     * Integer division drops the low digits, so any fileType from 630,000,000 to 639,999,999
     * counts. For example, 631,000,000 / 1,000,000 / 10 is 63. Basic kinds, disc and ISO codes and
     * the menu code -1 all give 0 and return false.
     */
    public boolean isUpnp() {
        return fileType / SPECIAL_ID_SKIP / 10 == 63;
    }
}
