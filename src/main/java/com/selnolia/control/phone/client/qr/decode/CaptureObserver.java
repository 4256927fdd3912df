package com.selnolia.control.phone.client.qr.decode;

import android.graphics.Bitmap;
import android.os.Message;

import com.google.zxing.Result;
import com.selnolia.control.phone.client.qr.view.ViewfinderView;

/**
 * The screen the scanner reports to (CaptureActivity).
 */
public interface CaptureObserver {

    void handleDecode(Result rawResult, Bitmap barcode);

    void drawViewfinder();

    void handMessage(Message message);

    ViewfinderView getViewfinderView();
}
