package com.mm.android.iot_play_module.ui;

// Marker for views that host a record progress bar and pass themselves to its listener
public interface RecordProgressOwner {
}
