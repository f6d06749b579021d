/*
 * Adds view factories to the fragment lifecycle. Each factory inflates one part of a player screen
 * into a container: the player, toolbar, controls, loading view, menu, or an array of extra sub
 * views. Click handling comes through View.OnClickListener. An Observer is exposed and other
 * observers can be added. Back presses and picture-in-picture changes are also reported.
 */
package com.mm.base.play_commponent.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Observer;

public interface PlayView extends FragmentLifecycle, View.OnClickListener {

    Observer getObserver();
    View createPlayView(LayoutInflater inflater,ViewGroup container);
    View createToolbarView(LayoutInflater inflater, ViewGroup container);
    View createControlView(LayoutInflater inflater, ViewGroup container);
    View createLoadingView(LayoutInflater inflater, ViewGroup container);
    View[] createSubViews(LayoutInflater inflater,ViewGroup container);
    void addObserver2(Observer observer);
    View createMenuView(LayoutInflater inflater, ViewGroup container);
    boolean onBackPressed();
    void onPictureInPictureModeChanged(boolean isInPictureInPictureMode);
}
