/*
 * Reads the signed-in user's profile from the user provider and returns it to React Native as
 * UserInfo. The fields are copied one by one into a JSON object, with some keys renamed. The JSON
 * is then parsed into UserInfo and sent with succeedWith.
 */
package com.mm.android.react.actions.common;

import android.app.Activity;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.lib.dispatch.util.JsonUtils;
import com.mm.android.react.param.UserInfo;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.user.UniUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoExecute extends AbstractActionHandler {
    @Override
    public void execute(Activity activity, ResultConsumer resultConsumer, Object resultInfo) {
        JSONObject response = new JSONObject();
        try {
            // The provider is asked once, and the same object serves every field below.
            UniUserInfo userInfo = ProviderRouter.getUserProvider().getUserInfo();
            response.put("email", userInfo.getEmail());
            response.put("phone", userInfo.getPhone());
            response.put("areaCode", userInfo.getAreaCode());
            // The nickname is sent under the key userName; the country value is sent under
            // countryCode.
            response.put("userName", userInfo.getNickName());
            // A missing icon gives an empty string instead of reading avatarUrl.
            response.put("userIcon", userInfo.getUserIcon() != null ? userInfo.getUserIcon().avatarUrl : "");
            response.put("countryCode", userInfo.getCountry());
            // The country name comes from the provider itself, not from the user object.
            response.put("countryName", ProviderRouter.getUserProvider().getCountryName());
            response.put("userId", userInfo.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        succeedWith(resultConsumer, JsonUtils.parse(response.toString(), UserInfo.class));
    }
}
