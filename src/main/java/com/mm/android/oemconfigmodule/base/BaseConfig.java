/*
 * Empty common supertype that every parsed configuration object extends.
 */
package com.mm.android.oemconfigmodule.base;

public class BaseConfig {
}
