/*
 * Abstract base class that declares PlayPermissionListener and implements none of its methods.
 */
package com.mm.android.iot_play_module.component;

import com.mm.base.play_commponent.base.PlayPermissionListener;

public abstract class PlayModuleComponent implements PlayPermissionListener {}
