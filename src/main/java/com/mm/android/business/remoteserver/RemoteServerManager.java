/*
 * Stores each user's set of remote service hosts in DataStore under the user id plus
 * "RemoteService". saveRemoteServers compares a new set with the stored one. When they differ, it
 * stores the new set and logs in to only the hosts missing from the old set. loginRemoteServers
 * sends at most two hosts, in set order, each with protocol 1, to the SDK through RestApiWrapper.
 * restoreRemoteServers replays the stored set, for example after resetAliveLogin.
 */
package com.mm.android.business.remoteserver;

import app.base.common.context.AppContextHolder;

import com.lorreno.common.rest.client.ProxySeverParameter;
import com.mm.android.business.p2plogin.RestApiWrapper;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.Arrays;
import java.util.LinkedHashSet;

public class RemoteServerManager {

    public static String serviceKeySuffix = "RemoteService";
    public static String logTag = "LOG_PLAY_STEP";

    /**
     * 保存并判断是否需要更新Sdk alive 连接
     * @param newServiceSet 新接口数据
     */
    public static void saveRemoteServers(LinkedHashSet<String> newServiceSet) {
        if (newServiceSet == null) {
            return;
        }
        boolean diffServers;
        // The stored object is cast unchecked; a missing entry yields null, which counts as
        // different.
        LinkedHashSet<String> oldServiceSet = (LinkedHashSet<String>)DataStore.getInstance(AppContextHolder.getContext()).getObject(ProviderRouter.getUserProvider().getUserId() + serviceKeySuffix, null);
        // A null or empty stored set always counts as different, so the first save for a user
        // always triggers a login.
        diffServers = !isSameServers(newServiceSet, oldServiceSet);
        if (diffServers) {
            DataStore.getInstance(AppContextHolder.getContext()).putObject(ProviderRouter.getUserProvider().getUserId() + serviceKeySuffix, newServiceSet);
            // Example: stored {a, b}, new {b, c}: {b, c} is stored and only c is logged in; an
            // empty new set against a non-empty old one stores the empty set and sends a
            // zero-length array.
            newServiceSet = diffServers(newServiceSet, oldServiceSet);
            loginRemoteServers(newServiceSet);
        }
    }

    public static void resetAliveLogin() {
        RestApiWrapper.resetAliveLogin();
    }

    private static LinkedHashSet<String> diffServers(LinkedHashSet<String> newServiceSet, LinkedHashSet<String> oldServiceSet) {
        LinkedHashSet<String> diffServersResultSet = new LinkedHashSet<>();
        for (String newService : newServiceSet) {
            if (oldServiceSet != null) {
                if (!oldServiceSet.contains(newService)) {
                    diffServersResultSet.add(newService);
                }
            } else {
                diffServersResultSet.add(newService);
            }
        }
        return diffServersResultSet;
    }

    private static boolean isSameServers(LinkedHashSet<String> its, LinkedHashSet<String> its2) {
        // Equal sizes plus containment means equal sets, and insertion order is ignored.
        if (its2 != null && its2.size() != 0) {
            if (its.size() != its2.size()) {
                return false;
            }
            if (!its2.containsAll(its)) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    private static void loginRemoteServers(LinkedHashSet<String> diffSet) {
        if (diffSet != null) {
            int activeMaxNum = 2;
            // The array length is min(2, size): with three hosts, only the first two in iteration
            // order are sent.
            ProxySeverParameter[] servers = new ProxySeverParameter[activeMaxNum > diffSet.size() ? diffSet.size() : activeMaxNum];

            int index = 0;
            for (String oneServiceStr : diffSet) {
                if (index >= servers.length) {
                    break;
                }
                ProxySeverParameter service = new ProxySeverParameter();
                service.setHost(oneServiceStr);
                service.setProtocol(1);
                servers[index] = service;
                index++;
            }
            RestApiWrapper.loginRemoteServers2(servers);
            LogUtils.debug(logTag, "loginRemoteServers::" + Arrays.toString(servers));
            LogUtils.debug(logTag, "loginRemoteServers::" + System.currentTimeMillis());
        }
    }

    public static void restoreRemoteServers() {
        LinkedHashSet<String> oldServiceSet = (LinkedHashSet<String>)DataStore.getInstance(AppContextHolder.getContext()).getObject(ProviderRouter.getUserProvider().getUserId() + serviceKeySuffix, null);
        // Nothing is sent when no set is stored or the stored set is empty.
        if (oldServiceSet != null && oldServiceSet.size() > 0) {
            loginRemoteServers(oldServiceSet);
        }
    }
}
