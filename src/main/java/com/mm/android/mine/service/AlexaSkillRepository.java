/*
 * Account-linking and protection-status calls. Each method fills a request object, sends it
 * through CivilClient2.request2 with the caller's timeout, and maps the response's data field to a
 * return value. A null response or null data becomes BusinessException(9), and exceptions from
 * request2 propagate as declared. The IProvider init and release hooks do nothing.
 */
package com.mm.android.mine.service;

import android.content.Context;

import com.lc.lib.http.client.CivilClient2;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mine.bean.ImouProtectStatus;
import com.mm.android.mine.entity.BindAlexaSkillSync;
import com.mm.android.mine.entity.QueryBindStatusSync;
import com.mm.android.mine.entity.QueryImouProtectStatusSync;
import com.mm.android.mine.entity.UnbindAlexaSkillSync;
import com.mm.android.mobilecommon.base.IProvider;

public class AlexaSkillRepository implements IProvider {
    @Override
    public void init(Context context) {
    }

    @Override
    public void release() {
    }

    public String bindAlexaSkill(String authCode, String redirectUrl, int timeOut) throws BusinessException {
        BindAlexaSkillSync sync = new BindAlexaSkillSync();
        BindAlexaSkillSync.RequestData data = sync.request;
        data.authCode = authCode;
        data.redirectUrl = redirectUrl;
        // The cast assumes request2 returns this response type for this request. Any other type
        // would throw ClassCastException instead of BusinessException.
        BindAlexaSkillSync.BindAlexaSkillResponse response = (BindAlexaSkillSync.BindAlexaSkillResponse)CivilClient2.getInstance().request2(sync, timeOut);
        if (response != null && response.data != null) {
            return response.data.status;
        } else {
            throw new BusinessException(9);
        }
    }

    public boolean[] queryBindStatus(int timeOut) throws BusinessException {
        QueryBindStatusSync sync = new QueryBindStatusSync();
        QueryBindStatusSync.BindStatusResponse response = (QueryBindStatusSync.BindStatusResponse)CivilClient2.getInstance().request2(sync, timeOut);
        if (response != null && response.data != null) {
            // The order is fixed: index 0 is the Google link status and index 1 is the Alexa link
            // status. Callers must read the result by position.
            boolean[] result = new boolean[]{response.data.googleLinkStatus, response.data.alexaLinkStatus};
            return result;
        } else {
            throw new BusinessException(9);
        }
    }

    public ImouProtectStatus queryImouProtectStatus(String countryCode, int timeOut) throws BusinessException {
        QueryImouProtectStatusSync sync = new QueryImouProtectStatusSync();
        sync.request.countryCode = countryCode;
        QueryImouProtectStatusSync.ImouProtectStatusResponse response = (QueryImouProtectStatusSync.ImouProtectStatusResponse)CivilClient2.getInstance().request2(sync, timeOut);
        if (response != null && response.data != null) {
            // The fields are passed in constructor order: status, image URL, slogan, then rights
            // info.
            return new ImouProtectStatus(response.data.status, response.data.imgUrl, response.data.slogan, response.data.rightsInfo);
        } else {
            throw new BusinessException(9);
        }
    }

    public String unbindAlexaSkill( int timeOut) throws BusinessException {
        UnbindAlexaSkillSync sync = new UnbindAlexaSkillSync();
        UnbindAlexaSkillSync.UnbindAlexaSkillResponse response = (UnbindAlexaSkillSync.UnbindAlexaSkillResponse)CivilClient2.getInstance().request2(sync, timeOut);
        if (response != null && response.data != null) {
            return response.data.msg;
        } else {
            throw new BusinessException(9);
        }
    }
}
