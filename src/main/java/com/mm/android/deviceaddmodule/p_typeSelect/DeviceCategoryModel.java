package com.mm.android.deviceaddmodule.p_typeSelect;

import android.os.Handler;

import com.lc.lib.http.client.CivilClient2;
import com.lc.stl.exception.BusinessException;
import com.mm.android.deviceaddmodule.api.CategoryListQueryApi;
import com.mm.android.deviceaddmodule.api.SectionAndProductQueryApi;
import com.mm.android.mobilecommon.task.BusinessTask;

/**
 * The cloud's device catalogue for the type-select step, like the queries of DeviceAddModel: each
 * runs in the background and answers on the handler (what=1 with the result, or what=2 with the
 * error code in arg1). An answer the app cannot read is an error (9).
 */
public class DeviceCategoryModel {
    private static final int TIMEOUT = 20 * 1000;

    private DeviceCategoryModel() {
    }

    /** The top-level device categories (iot.manager.CategoryListQuery): what=1 with DeviceBigCategoryInfo. */
    public static void getBigCategoryInfo(Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                CategoryListQueryApi.CategoryListResponse response =
                        CivilClient2.getInstance().request2(new CategoryListQueryApi(), TIMEOUT);
                if (response == null || response.categoryInfo == null) {
                    throw new BusinessException(9);
                }
                getHandler().obtainMessage(1, response.categoryInfo).sendToTarget();
            }
        };
    }

    /**
     * The sections and products of one category (iot.manager.SectionAndProductQuery): what=1 with
     * DeviceLitCategoryInfo.
     */
    public static void getLitCategoryInfo(final String categoryIdentifier, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                SectionAndProductQueryApi request = new SectionAndProductQueryApi();
                request.request.categoryIdentifier = categoryIdentifier;
                SectionAndProductQueryApi.SectionAndProductResponse response =
                        CivilClient2.getInstance().request2(request, TIMEOUT);
                if (response == null || response.litCategoryInfo == null) {
                    throw new BusinessException(9);
                }
                getHandler().obtainMessage(1, response.litCategoryInfo).sendToTarget();
            }
        };
    }
}
