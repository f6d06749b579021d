/*
 * Holds options for the play covers (host activity, loading toggle, cover toggle), built through
 * the nested Builder because the constructor is private. build copies the builder's values into a
 * new instance and takes the activity only when one was set. enableCover defaults to true in both
 * the config and the builder, so an untouched builder still enables the cover.
 */
package com.mm.android.playmodule.playback;

import android.app.Activity;

public class PlayViewConfig {

    private Activity activity;

    private  CoverView.CheckImageListener checkImageListener;

    private CoverView.CoverActionListener listener;

    private boolean showLoading;

    private boolean keepAlive;

    private boolean enableCover = true;

    public Activity getActivity() {
        return activity;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public boolean isEnableCover() {
        return enableCover;
    }

    private PlayViewConfig(){

    }

    /**
     * Unlike the other options, which have no setters on the built config, the activity can still
     * be replaced after building.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public static class Builder {

        private CoverView.CheckImageListener checkImageListener;

        private CoverView.CoverActionListener listener;

        private boolean showLoading;

        private boolean keepAlive;

        private boolean enableCover = true;

        private Activity activity;

        /**
         * Listeners and activity are copied only when non-null, so a fresh config leaves them null
         * either way. The booleans are copied unconditionally, with showLoading and keepAlive
         * defaulting to false.
         */
        public PlayViewConfig build(){
            PlayViewConfig config = new PlayViewConfig();
            if (null != checkImageListener){
                config.checkImageListener = checkImageListener;
            }
            if (null != listener){
                config.listener = listener;
            }
            config.showLoading = showLoading;
            config.keepAlive = keepAlive;
            config.enableCover = enableCover;
            if (null != activity){
                config.activity = activity;
            }
            return config;
        }

        public Builder setShowLoading(boolean showLoading){
            this.showLoading = showLoading;
            return this;
        }

        public Builder setKeepAlive(boolean keepAlive){
            this.keepAlive = keepAlive;
            return this;
        }

        public Builder setEnableCover(boolean enableCover){
            this.enableCover= enableCover;
            return this;
        }

        public Builder setActivity(Activity activity){
            this.activity = activity;
            return this;
        }
    }
}
