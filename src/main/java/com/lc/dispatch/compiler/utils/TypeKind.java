/*
 * Lists the eight Java primitive kinds plus string, parcelable and object.
 */
package com.lc.dispatch.compiler.utils;

/**
 * <p>
 * describe:数据类型
 */
public enum TypeKind {

    BOOLEAN,
    BYTE,
    SHORT,
    INT,
    LONG,
    CHAR,
    FLOAT,
    DOUBLE,
    STRING,
    PARCELABLE,
    OBJECT;

}
