/*
 * Serves as one shared entry point that hands config and module-info fetches to a single
 * RnBundleRequester. After module info is fetched, it clears the locally stored bundle of each
 * entry that came back with no pack flag.
 */
package com.mm.android.react.bundle;

import android.text.TextUtils;

import com.lc.lib.rn.download.BundleManager;
import com.lc.stl.exception.BusinessException;
import com.mm.android.react.entity.ConfigInfo;
import com.mm.android.react.entity.RnInfo;

import java.util.List;

public class RnBundleManager {
    private static final RnBundleManager instance = new RnBundleManager();
    private RnBundleRequester bundleRequester = new RnBundleRequester();

    private RnBundleManager(){

    }

    public static RnBundleManager getInstance(){
        return instance;
    }

    public ConfigInfo getConfigInfo(String productNo) throws BusinessException
    {
        ConfigInfo configInfo = bundleRequester.fetchConfigInfo(productNo);
        return configInfo;
    }

    /**
     * Null entries are skipped. The list is returned as fetched, including entries whose bundle
     * was just cleared.
     */
    public List<RnInfo> getRnInfoList(List<String> moduleInfos) throws BusinessException{
        List<RnInfo> rnInfos = bundleRequester.fetchRnInfoList(moduleInfos);
        for(RnInfo rnInfo : rnInfos){
            if(rnInfo !=null && TextUtils.isEmpty(rnInfo.getPackFlag())){
                // 没有打包标识时清除对应的bundle
                BundleManager.clearBundle(rnInfo.getModuleInfo());
            }
        }
        return rnInfos;
    }
}
