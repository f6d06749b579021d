/*
 * Identifies an organization by family id and group id, and turns the pair into a "family:group"
 * key. Both static factories build anonymous instances whose getOrgUUID delegates to buildOrgUuid.
 * DEFAULT is family "-1" with group -1, giving "-1:-1".
 */
package com.lc.device.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * <p>
 * describe: 组织结构
 */
public interface IOrg extends Serializable {

    /**
     * 默认对象
     */
    IOrg DEFAULT = createWithFamily("-1", -1L);

    /**
     * 家庭id  {@link #getFamilyId()}
     * 分组id  {@link #getGroupId()}
     * <p>
     * 拼接UUID
     */
    String getOrgUUID();

    String getFamilyId();

    /**
     * 分组编号
     */
    Long getGroupId();

    /**
     * An empty or null family becomes "-1" and a null group becomes -1, so family "12" with a null
     * group yields "12:-1".
     */
    static String buildOrgUuid(IOrg target) {
        String family = target.getFamilyId();
        if (TextUtils.isEmpty(family)) family = "-1";
        final Long groupId = target.getGroupId();
        final Long group = groupId == null ? -1L : groupId;
        return family + ":" + group;
    }

    /**
     * Family id is fixed at "-1"; a null group id reads back as -1.
     */
    static IOrg createWithGroup(Long groupId) {
        return new IOrg() {
            @Override
            public String getOrgUUID() {
                return buildOrgUuid(this);
            }

            @Override
            public String getFamilyId() {
                return "-1";
            }

            @Override
            public Long getGroupId() {
                return groupId == null ? -1L : groupId;
            }
        };
    }

    /**
     * Ignores its argument and always returns "-1".
     */
    static String defaultFamilyId(IOrg org) {
        return "-1";
    }

    /**
     * Returns both values exactly as passed, nulls included; only getOrgUUID substitutes defaults.
     */
    static IOrg createWithFamily(@Nullable String familyId, Long groupId) {
        return new IOrg() {
            @Override
            public String getOrgUUID() {
                return buildOrgUuid(this);
            }

            @Override
            public String getFamilyId() {
                return familyId;
            }

            @Override
            public Long getGroupId() {
                return groupId;
            }
        };
    }

}
