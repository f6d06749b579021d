/*
 * Adds nothing to Property; it inherits every field and accessor unchanged.
 */
package com.lc.lib.iot.thing;

import java.io.Serializable;

public class ThingProperty extends Property implements Serializable {
}
