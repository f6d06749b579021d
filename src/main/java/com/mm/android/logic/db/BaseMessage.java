/*
 * Derives each subclass's message type from its simple class name.
 */
package com.mm.android.logic.db;

import java.io.Serializable;

@Deprecated
public abstract class BaseMessage implements Serializable {

	public String getMessageType() {
		return this.getClass().getSimpleName();
	}
}
