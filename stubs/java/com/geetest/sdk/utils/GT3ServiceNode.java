// Stand-in for the Geetest GT3 captcha SDK (com.geetest.sdk, not served on Maven):
// GT3ServiceNode, the region of the captcha service a session talks to.
package com.geetest.sdk.utils;

public enum GT3ServiceNode {
    NODE_CHINA,
    NODE_NORTH_AMERICA
}
