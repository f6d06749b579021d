/*
 * Turns a record-query Message into callbacks for subclasses, and drops every message once the
 * handler is cancelled. Codes 1 and 3 must carry a non-empty GetRecordResult, otherwise
 * onError(-1) runs. Code 2 passes arg1 to onError, and other codes are ignored.
 */
package com.mm.android.playmodule.liveplaybackmix;

import android.os.Message;

import com.mm.android.mobilecommon.GetRecordResult;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.RecordInfo;

import java.util.List;

public abstract class RecordResultHandler extends MessageHandler {
    @Override
    public void onMessage(Message msg) {
        if (isCancelled()) {
            return;
        }
        switch (msg.what) {
            case 1:
            case 3:
                Object object = msg.obj;
                if (object instanceof GetRecordResult) {
                    GetRecordResult result = (GetRecordResult) object;
                    List<RecordInfo> infos = result.getRecordInfos();
                    if (result.getRecordInfos() == null || result.getRecordInfos().isEmpty()) {
                        onError(-1);
                        return;
                    }

                    // onRecordInfos always sees a non-empty list before the count check. For
                    // example, with 5 expected and 3 received, onRecordInfos gets the 3 records,
                    // then onError(-1) runs instead of onRecordResult.
                    onRecordInfos(infos);

                    if (result.getRecordInfos().size() != getExpectedCount()) {
                        onError(-1);
                    } else {
                        onRecordResult(result);
                    }
                } else {
                    onError(-1);
                }
                break;
            case 2:
                onError(msg.arg1);
                break;
            default:
                break;
        }
    }

    abstract void onError(int errCode);

    abstract void onRecordInfos(List<RecordInfo> recordInfos);

    abstract int getExpectedCount();

    abstract void onRecordResult(GetRecordResult result);
}
