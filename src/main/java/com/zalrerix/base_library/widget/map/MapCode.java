/*
 * String codes reporting that no area is selected or that no area exists.
 */
package com.zalrerix.base_library.widget.map;

public interface MapCode {
    /**
     * 暂时没有选中区域
     */
    String HAS_NO_SELECT_AREA = "10003";

    /**
     * 没有区域
     */
    String NO_AREA = "10004";
}
