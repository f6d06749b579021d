/*
 * Builds the cover view for a play window, wraps it in a CoverViewHolder wired to the listener
 * passed to the constructor, and turns play events such as loading, errors, stops and locks into
 * calls on that holder. Each event method looks the holder up by window id and returns without
 * effect when none is registered.
 */
package com.mm.android.playmodule.previewsetting.crossLine.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.playmodule.R;

public class CrossLineAdapter extends HolderRegistry<CoverViewHolder> {

    private CoverViewHolder.CoverListener listener;

    public CrossLineAdapter(CoverViewHolder.CoverListener listener) {
        this.listener = listener;
    }

    /**
     * Index of the most recently created window; releaseAll uses it to release that holder's
     * ticker before the registry clears everything.
     */
    int windowId;
    View coverView;

    @Override
    public void releaseAll() {
        CoverViewHolder coverViewHolder = getHolder(windowId);
        if (coverViewHolder != null) {
            coverViewHolder.release();
        }
        super.releaseAll();
    }

    @SuppressLint("ViewHolder")
    public View createView(int windowIndex, View convertView, ViewGroup parent) {
        windowId = windowIndex;
        // convertView is ignored: each call inflates a new view, without attaching it to parent,
        // and replaces the holder stored under key 0.
        coverView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cross_line_play_cover_view, parent, false);
        CoverViewHolder holder = new CoverViewHolder(coverView, windowIndex);
        holder.setListener(listener);
        // The holder is always registered under key 0
        putHolder(0, holder);
        return coverView;
    }

    public void showLoading(int winId) {
        CoverViewHolder holder = getHolder(winId);
        if (holder == null) return;

        // showCover first raises the overlay so the spinner is visible; false selects percentage
        // progress rather than the wake-up countdown.
        holder.showCover();
        holder.showWaiting(false);
    }

    public void reset(int winId) {
        CoverViewHolder holder = getHolder(winId);
        if (holder == null) return;
        // The order matters: the cover is raised, the ticker stopped and the image hidden before
        // holder.reset clears the remaining overlays and notifies the listener.
        holder.showCover();
        holder.hideWaiting();
        holder.hideCover();
        holder.reset();
    }

    public void onPlayError(int winId, String code, int type) {
        CoverViewHolder holder = getHolder(winId);
        if (holder == null) return;
        LogUtils.log("CrossLineAdapter", "onPlayError: winID == " + winId
                + ",code：" + code + ", type:" + type);
        holder.showCover();
        holder.showPlayError(code, type);
    }

    public void onPlayStopped(int winId) {
        LogUtils.log("CrossLineAdapter", "onPlayStopped: winID == " + winId);
        CoverViewHolder holder = getHolder(winId);
        if (holder == null) return;
        holder.showCover();
        // A stop only raises the cover and notifies the listener; whatever overlay was last shown
        // stays as it is.
        holder.onStopped();
    }


    /** Shows the window's cover over the picture (before a lock or error is drawn on it). */
    public void showPlayCover(int windowIndex) {
        CoverViewHolder holder = getHolder(windowIndex);
        if (holder == null) return;
        holder.showCover();
    }

    public void showPasswordLock(int windowIndex) {
        LogUtils.log("CrossLineAdapter", "showLockBtn: winID == " + windowIndex);
        CoverViewHolder coverViewHolder = getHolder(windowIndex);
        if (coverViewHolder == null) return;

        // Unlike onPlayError, neither lock method raises the cover itself.
        coverViewHolder.showPasswordLock();
    }

    public void showLock(int windowIndex) {
        LogUtils.log("CrossLineAdapter", "showLockBtn: winID == " + windowIndex);
        CoverViewHolder coverViewHolder = getHolder(windowIndex);
        if (coverViewHolder == null) return;

        coverViewHolder.showLock();
    }
}
