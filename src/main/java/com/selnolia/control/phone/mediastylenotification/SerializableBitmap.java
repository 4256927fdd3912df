/*
 * Stores a bitmap as PNG bytes so it can pass through Java serialization, and decodes a fresh
 * bitmap from those bytes whenever one is asked for.
 */
package com.selnolia.control.phone.mediastylenotification;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializableBitmap implements Serializable {
    private byte[] bitmapBytes;

    /**
     * Recycles the passed bitmap after encoding, so callers must not use it afterwards.
     */
    public SerializableBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        this.bitmapBytes = stream.toByteArray();
        bitmap.recycle();
    }

    public Bitmap getBitmap() {
        return BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
    }

    /**
     * Length prefix first, then the bytes; readObject reads them back in this same order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeInt(bitmapBytes.length);
        out.write(bitmapBytes);
    }

    private void readObject(ObjectInputStream in) throws IOException {
        bitmapBytes = new byte[in.readInt()];
        in.readFully(bitmapBytes);
    }
}
