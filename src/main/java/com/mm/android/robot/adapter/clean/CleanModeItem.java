/*
 * Read-only accessors for one clean-mode list entry's texts and image resource.
 */
package com.mm.android.robot.adapter.clean;

public interface CleanModeItem {
	String getMode();
	int getBottomImageResource();
	String getAreaText();
	String getTimeLength();
	String getFormatTime();
}
