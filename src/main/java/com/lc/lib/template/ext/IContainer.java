package com.lc.lib.template.ext;

import java.io.Serializable;

/**
 * Serializable, so implementations can be passed through a Bundle or an Intent.
 */
public interface IContainer extends Serializable {

    String getProductId();

    String getDeviceId();

    void setProductId(String productId);

    void setDeviceId(String deviceId);
}
