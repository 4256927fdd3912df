package com.selnolia.control.phone.client.bean;

/**
 * An app update the maker's update host offers (version, download address, notes, checksum), in
 * the form the updater checks it.
 */
public class UpdateApkInfo extends com.kelin.apkUpdater.bean.UpdateApkInfo {
}
