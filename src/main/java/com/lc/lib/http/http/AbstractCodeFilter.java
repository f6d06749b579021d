/*
 * Lets an ErrorFilter check raw client responses: doCivilClientFilter wraps the response in an
 * ApiErrorInfo adapter and hands it to the subclass's doFilter, which may throw BusinessException.
 */
package com.lc.lib.http.http;

import android.text.TextUtils;

import com.telberen.client.TelberenResponse;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.http.ApiErrorInfo;
import com.lc.stl.http.ErrorFilter;

public abstract class AbstractCodeFilter implements ErrorFilter {

    public void doCivilClientFilter(TelberenResponse response)throws BusinessException{
        doFilter(new HSVResponse(response));
    }

    @Override
    public abstract <T extends ApiErrorInfo> void doFilter(T response) throws BusinessException;

    private static class HSVResponse implements ApiErrorInfo {

        private final TelberenResponse response;

        public HSVResponse(TelberenResponse response) {
            this.response = response;
        }

        @Override
        public int apiCode() {
            return response.getApiRetCode();
        }

        @Override
        public String desc() {
            // The extended description wins unless the code is 10000 and it is empty; then the
            // base description is used. With code 10000, extended "" and base "ok", "ok" is
            // returned; other codes return the extended text even when empty.
            String desc = response.getApiRetExtDesc();

            if (response.getApiRetCode() == 10000 && TextUtils.isEmpty(desc)) {
                return response.getApiRetDesc();
            }
            return desc;
        }

        @Override
        public String errorReminder() {
            return response.getApiErrorReminder();
        }

        @Override
        public int statusCode() {
            return response.getCode();
        }
    }
}
