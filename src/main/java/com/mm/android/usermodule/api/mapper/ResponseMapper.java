/*
 * Copies server response objects from the client API into the app's own user, login, terminal,
 * alert, image-code and avatar entities. Each mapper is a static method that builds a fresh entity
 * from the fields of response.data and returns it. The methods share no state except one Gson
 * instance used by convert and toJson, so they can be called in any order. Only tokenToLoginInfo
 * throws on purpose, when failNum is non-empty; the rest read response.data and its nested lists
 * and objects without null checks.
 */
package com.mm.android.usermodule.api.mapper;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telberen.client.api.client.promotion.AlertGet;
import com.telberen.client.api.common.validcode.GetImageValidCode;
import com.telberen.client.api.user.account.CreditTerminalList;
import com.telberen.client.api.user.account.GetToken;
import com.telberen.client.api.user.account.GetTokenBySMS;
import com.telberen.client.api.user.account.Login;
import com.telberen.client.api.user.account.ThirdAccountAuth;
import com.telberen.client.api.user.account.ThirdAccountBindEmailOrPhone;
import com.telberen.client.api.user.info.GetUserInfo;
import com.telberen.client.api.user.info.UpdateUserIcon;
import com.lc.stl.exception.BusinessException;
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import com.mm.android.unifiedapimodule.entity.user.UniImageValidCodeInfo;
import com.mm.android.unifiedapimodule.entity.user.UniUserInfo;
import com.mm.android.usermodule.entity.TerminalInfo;
import com.mm.android.usermodule.saas.entity.AlertGetInfo;
import com.mm.android.usermodule.saas.entity.UniLoginInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ResponseMapper {

    /**
     * One Gson instance serves every call; a Gson instance can be shared across threads once
     * built.
     */
    private static Gson gson = new Gson();

    /**
     * Builds a user from a bind response: id, nickname, country, password fields and avatar are
     * copied, while phone, email and third-account names are not set here.
     */
    public static UniUserInfo bindResultToUserInfo(ThirdAccountBindEmailOrPhone.Response response) {
        UniUserInfo userInfo = new UniUserInfo();
        userInfo.setUserId(response.data.userId);
        userInfo.setNickName(response.data.nickname);
        userInfo.setCountry(response.data.country);
        // hasPwd is true exactly when setPasswordValidCode is null or empty, so a response with ""
        // gives true and one with any non-empty code gives false; that code itself is kept on the
        // next line.
        userInfo.setHasPwd(TextUtils.isEmpty(response.data.setPasswordValidCode));
        userInfo.setSetPasswordValidCode(response.data.setPasswordValidCode);

        UniUserInfo.UserIcon userIcon = new UniUserInfo.UserIcon();
        userIcon.avatarUrl = response.data.avatarUrl;
        userIcon.avatarMD5 = response.data.avatarMD5;
        userInfo.setUserIcon(userIcon);
        return userInfo;
    }

    /**
     * Converts between two shapes by serializing source to JSON and parsing that text as type, so
     * fields are matched by their JSON names and fields the target lacks are dropped; T is
     * unchecked, so a type that does not fit the caller's variable fails with ClassCastException
     * at the caller.
     */
    public static <T> T convert(Object source, Type type) {
        String json = gson.toJson(source);
        return gson.fromJson(json, type);
    }

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * Maps each clientShows element to an AlertGetInfo holding its alert and alertId, keeping
     * server order; an empty clientShows gives an empty list, and a null one throws
     * NullPointerException in the loop.
     */
    public static List<AlertGetInfo> toAlertInfoList(AlertGet.ResponseData data) {
        List<AlertGetInfo> list = new ArrayList<>();
        for (AlertGet.ResponseData.ClientShowsElement showsElement : data.clientShows) {
            AlertGetInfo info = new AlertGetInfo();
            info.setAlert(showsElement.alert);
            info.setId(showsElement.alertId);
            list.add(info);
        }
        return list;
    }

    /**
     * Builds one TerminalInfo per terminalList element in server order, copying all eleven fields
     * one to one with no conversion.
     */
    public static List<TerminalInfo> toTerminalInfoList(CreditTerminalList.ResponseData data) {
        List<TerminalInfo> terminalInfoList = new ArrayList<>();
        for (CreditTerminalList.ResponseData.TerminalListElement te : data.terminalList) {
            TerminalInfo terminalInfo = new TerminalInfo();
            terminalInfo.setTerminalId(te.terminalId);
            terminalInfo.setClientOS(te.clientOS);
            terminalInfo.setClientOV(te.clientOV);
            terminalInfo.setCreateTime(te.createTime);
            terminalInfo.setLocalTerminalFlag(te.localTerminalFlag);
            terminalInfo.setLoginTime(te.loginTime);
            terminalInfo.setTerminalBrand(te.terminalBrand);
            terminalInfo.setTerminalModel(te.terminalModel);
            terminalInfo.setTerminalName(te.terminalName);
            terminalInfo.setClientVersion(te.clientVersion);
            terminalInfo.setRecodeId(te.recodeId);

            terminalInfoList.add(terminalInfo);
        }

        return terminalInfoList;
    }

    /**
     * Copies image, codeId and expiredTime exactly as the server sent them; the expiry value is
     * not converted here.
     */
    public static UniImageValidCodeInfo toImageValidCodeInfo(GetImageValidCode.Response response) {
        UniImageValidCodeInfo info = new UniImageValidCodeInfo();
        info.setImage(response.data.image);
        info.setCodeId(response.data.codeId);
        info.setExpiredTime(response.data.expiredTime);
        return info;
    }

    public static UniUserInfo toUserInfo(GetUserInfo.Response msg) {
        UniUserInfo data = new UniUserInfo();
        data.setUserId(msg.data.userId);
        data.setPhone(msg.data.phone);
        data.setCountry(msg.data.country);
        data.setEmail(msg.data.email);
        data.setNickName(msg.data.nickname);
        data.setTerminalManageState(msg.data.terminalManageState);

        UniUserInfo.UserIcon userIcon = new UniUserInfo.UserIcon();
        userIcon.avatarUrl = msg.data.avatarUrl;
        userIcon.avatarMD5 = msg.data.avatarMD5;
        data.setUserIcon(userIcon);

        data.setLabel(msg.data.label);
        // Every third account overwrites type, so the last element wins; a Weixin entry fills
        // weixinName and any other type fills facebookName, e.g. [Weixin "A", other "B"] sets both
        // names and leaves type equal to the second element's type.
        for (GetUserInfo.ResponseData.ThirdAccountsElement el : msg.data.thirdAccounts) {
            if (TextUtils.equals(el.type, UniAccountUniversalInfo.ThirdAccountType.Weixin.type)) {
                data.setWeixinName(el.nickname);
                data.setType(el.type);
            } else {
                data.setFacebookName(el.nickname);
                data.setType(el.type);
            }
        }
        return data;
    }

    public static UniUserInfo loginToUserInfo(Login.Response response) {
        UniUserInfo userInfo = new UniUserInfo();
        // userType starts at 0 and is changed only by the third-account loop below, so an account
        // with no third accounts keeps 0.
        userInfo.setUserType(0);
        userInfo.setUserId(response.data.userId);
        userInfo.setPhone(response.data.phone);
        userInfo.setEntryUrl(response.data.entryUrl);
        userInfo.setEntryUrlV2(response.data.entryUrlV2);
        userInfo.setIotEntryUrlV2(response.data.iotEntryUrlV2);
        userInfo.setCountry(response.data.country);
        userInfo.setEmail(response.data.email);
        userInfo.setNickName(response.data.nickname);
        userInfo.setAreaCode(response.data.areaCode);
        userInfo.setHasPwd(response.data.hasPwd);
        userInfo.setCloudStorageShow(response.data.cloudStorageShow);

        UniUserInfo.UserIcon userIcon = new UniUserInfo.UserIcon();
        userIcon.avatarUrl = response.data.avatarUrl;
        userIcon.avatarMD5 = response.data.avatarMD5;
        userInfo.setUserIcon(userIcon);

        userInfo.setLabel(response.data.label);
        userInfo.setTerminalManageAlert(response.data.terminalManageAlert);
        userInfo.setTerminalManageState(response.data.terminalManageState);

        // Each element overwrites userType: Weixin gives 2 and any other type gives 1, so [Weixin,
        // other] ends at 1 while [other, Weixin] ends at 2.
        for (Login.ResponseData.ThirdAccountsElement el : response.data.thirdAccounts) {
            if (TextUtils.equals(el.type, UniAccountUniversalInfo.ThirdAccountType.Weixin.type)) {
                userInfo.setWeixinName(el.nickname);
                userInfo.setUserType(2);
                userInfo.setType(el.type);
            } else {
                userInfo.setFacebookName(el.nickname);
                userInfo.setUserType(1);
                userInfo.setType(el.type);
            }
        }

        // response.data.mqttServer is read without a null check, so a login response lacking it
        // throws NullPointerException here.
        UniUserInfo.MqttServer mqttServer = new UniUserInfo.MqttServer();
        mqttServer.sslAddr = response.data.mqttServer.sslAddr;
        mqttServer.tcpAddr = response.data.mqttServer.tcpAddr;
        userInfo.setMqttServer(mqttServer);

        return userInfo;
    }

    /**
     * Only username, token, sessionId and newUser are copied from the SMS token response.
     */
    public static UniLoginInfo smsTokenToLoginInfo(GetTokenBySMS.Response response) {
        UniLoginInfo loginInfo = new UniLoginInfo();
        loginInfo.setUsername(response.data.username);
        loginInfo.setToken(response.data.token);
        loginInfo.setSessionId(response.data.sessionId);
        loginInfo.setNewUser(response.data.newUser);
        return loginInfo;
    }

    public static UniLoginInfo thirdAuthToLoginInfo(ThirdAccountAuth.Response response) {
        UniLoginInfo loginInfo = new UniLoginInfo();
        loginInfo.setUsername(response.data.username);
        loginInfo.setToken(response.data.token);
        loginInfo.setSessionId(response.data.sessionId);
        loginInfo.setHasPassword(response.data.hasPassword);
        // The entry URL stored on the login info is the response's V2 field, the same choice
        // tokenToLoginInfo makes.
        loginInfo.setEntryUrl(response.data.entryUrlV2);
        loginInfo.setCreditTerminal(response.data.creditTerminal);
        loginInfo.setPhone(response.data.phone);
        loginInfo.setEmail(response.data.email);
        return loginInfo;
    }

    public static UniLoginInfo tokenToLoginInfo(GetToken.Response response) throws BusinessException {
        // A non-empty failNum stops the mapping: BusinessException is thrown with code 22001 and
        // failNum as its second argument, and no login info is built; null or "" lets the mapping
        // go on.
        if (!TextUtils.isEmpty(response.data.failNum)) {
            throw new BusinessException(22001, response.data.failNum);
        }

        UniLoginInfo loginInfo = new UniLoginInfo();
        loginInfo.setUsername(response.data.username);
        loginInfo.setSessionId(response.data.sessionId);
        loginInfo.setToken(response.data.token);
        loginInfo.setEntryUrl(response.data.entryUrlV2);
        loginInfo.setUserId(response.data.userId);

        return loginInfo;
    }

    public static UniUserInfo.UserIcon toUserIcon(UpdateUserIcon.Response response) {
        UniUserInfo.UserIcon userIcon = new UniUserInfo.UserIcon();
        userIcon.avatarUrl = response.data.avatarUrl;
        userIcon.avatarMD5 = response.data.avatarMD5;
        // lastMD5 takes the same new avatarMD5, so both hash fields agree on the returned icon.
        userIcon.lastMD5 = userIcon.avatarMD5;
        return userIcon;
    }

}
