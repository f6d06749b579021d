package com.lc.media.components.live.player;

public interface CurPageProvider {
    int getCurPages(boolean flag, int page);

    final class CurPageProviderDefaults {
        // Calls getCurPages, using 0 for the page when bit 2 of the mask marks it as omitted.
        public static int getCurPages$default(CurPageProvider provider, boolean flag, int page, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCurPages");
            }
            if ((mask & 2) != 0) {
                page = 0;
            }
            return provider.getCurPages(flag, page);
        }
    }
}
