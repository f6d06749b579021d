/*
 * Serializable holder for an event name and two maps, output data and properties, kept in public
 * fields.
 */
package com.mm.android.messagemodule.push.bean;

import java.io.Serializable;
import java.util.Map;

public class Content implements Serializable {
   public String event;
   public Map<String, Object> outputData;
   public Map<String, Object> properties;

   public Content() {
   }
}
