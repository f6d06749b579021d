package com.mm.android.adv.operate;

import com.lc.lib.http.client.CivilClient2;
import com.lc.stl.exception.BusinessException;
import com.telberen.client.api.advertisement.info.OperateAdvertisement;

/**
 * Reports an advertisement operation (show, click or close) to the cloud.
 */
public class AdvertisementOperator {

    /**
     * Sends the operation of one advertisement; closeType is who closed it (empty when not a
     * close). True once the cloud answered; no answer throws BusinessException 9.
     */
    public boolean operateAdvertisement(long advertisementId, String operation, String closeType, int timeout) throws BusinessException {
        OperateAdvertisement request = new OperateAdvertisement();
        request.data.advertisementId = advertisementId;
        request.data.operation = operation;
        if (closeType != null && !closeType.isEmpty()) {
            request.data.closeType = closeType;
        }
        OperateAdvertisement.Response response = (OperateAdvertisement.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }
}
