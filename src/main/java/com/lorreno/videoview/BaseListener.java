/*
 * Declares no members of its own, so subclasses inherit only the ViewProvider contract.
 */
package com.lorreno.videoview;

public abstract class BaseListener implements ViewProvider {
}
