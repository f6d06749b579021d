package com.lc.btl.lf.bean;

import java.io.Serializable;

/**
 * Base of the app's entities: serializable, and cloneable through {@code super.clone()}.
 */
public class DataInfo implements Serializable, Cloneable {
}
