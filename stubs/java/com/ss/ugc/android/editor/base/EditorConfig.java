// Stand-in for the video-editor SDK's EditorConfig (com.ss.ugc.android.editor.base): the settings a
// host app hands to EditorSDK.init, built through its Builder. No editing engine behind it.
package com.ss.ugc.android.editor.base;

import android.app.Activity;
import android.content.Context;

import com.ss.android.vesdk.vedemo.editor.JSONConverterImpl;
import com.ss.ugc.android.davincieditor.image.GlideImageLoader;
import com.ss.ugc.android.editor.main.config.CKTobFunctionBarConfig;
import com.ss.ugc.android.editor.resource.BuildInResourceProvider;

public class EditorConfig {

    /** What the host does around compiling an edited video and closing the editor. */
    public interface IVideoCompilerConfig {
        void onVideoCompileDone(String path, Activity editContext);

        boolean onVideoCompileIntercept(long duration, long size, Activity editContext);

        void onEditResume(Activity editContext);

        boolean onCloseEdit(Activity editContext);

        boolean onCustomCloseMethodIntercept(Activity editContext);
    }

    private boolean enableLog;
    private BuildInResourceProvider resourceProvider;
    private CKTobFunctionBarConfig functionBarConfig;
    private GlideImageLoader imageLoader;
    private JSONConverterImpl jsonConverter;
    Context context;
    private long pictureTime;
    private IVideoCompilerConfig compileActionConfig;
    private boolean enableLocalSticker;
    private String fileProviderAuthority;
    private boolean enableDraftBox;

    public boolean isEnableLocalSticker() {
        return enableLocalSticker;
    }

    public void setEnableLocalSticker(boolean enableLocalSticker) {
        this.enableLocalSticker = enableLocalSticker;
    }

    public static class Builder {
        private final EditorConfig config = new EditorConfig();

        public Builder enableLog(boolean enable) {
            config.enableLog = enable;
            return this;
        }

        public Builder resourceProvider(BuildInResourceProvider provider) {
            config.resourceProvider = provider;
            return this;
        }

        public Builder functionBarConfig(CKTobFunctionBarConfig barConfig) {
            config.functionBarConfig = barConfig;
            return this;
        }

        public Builder imageLoader(GlideImageLoader loader) {
            config.imageLoader = loader;
            return this;
        }

        public Builder jsonConverter(JSONConverterImpl converter) {
            config.jsonConverter = converter;
            return this;
        }

        public Builder context(Context context) {
            config.context = context;
            return this;
        }

        public Builder pictureTime(long pictureTime) {
            config.pictureTime = pictureTime;
            return this;
        }

        public Builder compileActionConfig(IVideoCompilerConfig compilerConfig) {
            config.compileActionConfig = compilerConfig;
            return this;
        }

        public Builder setLocalStickerEnable(boolean enable) {
            config.enableLocalSticker = enable;
            return this;
        }

        public Builder fileProviderAuthority(String authority) {
            config.fileProviderAuthority = authority;
            return this;
        }

        public Builder enableDraftBox(boolean enable) {
            config.enableDraftBox = enable;
            return this;
        }

        public EditorConfig builder() {
            return config;
        }
    }
}
