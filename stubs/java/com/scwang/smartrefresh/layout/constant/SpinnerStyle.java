// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which is not served on Maven
// (the app otherwise uses 2.x under another package): only what the in-tree refresh headers use.
package com.scwang.smartrefresh.layout.constant;

/**
 * How a header moves with the content: Translate slides it in with the content.
 */
public enum SpinnerStyle {
    Translate
}
