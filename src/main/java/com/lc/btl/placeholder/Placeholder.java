package com.lc.btl.placeholder;

/**
 * 作用：占位
 */
@SuppressWarnings("unused")
public class Placeholder {

}
