/*
 * Presenter contract that exposes a stream index and type and accepts raw stream bytes.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface RecordStreamView extends MvpPresenter{
    int getStreamIndex();
    int getStreamType();
    void writeStreamData(byte[] streamData);
}
