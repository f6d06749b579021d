package com.lc.lib.iot.datatype;

import com.lc.lib.iot.thing.Property;

import java.util.ArrayList;

/**
 * 参数分组(表)
 */
public class StructType extends ArrayList<Property> {
}
