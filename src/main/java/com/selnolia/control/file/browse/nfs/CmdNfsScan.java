package com.selnolia.control.file.browse.nfs;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.selnolia.control.file.browse.tool.BrowseNetTool;

/**
 * The depth scan: the device itself checks each address of its network for an NFS export
 * (isNfsConnect), which finds servers on any port.
 */
public class CmdNfsScan extends NfsScan {

    private final BrowseNetTool mNetTool;

    public CmdNfsScan(ZcpDevice device) {
        super(device.getHost());
        mNetTool = new BrowseNetTool(device);
    }

    @Override
    protected boolean probe(String ip) {
        return mNetTool.isNfsConnect(ip);
    }
}
