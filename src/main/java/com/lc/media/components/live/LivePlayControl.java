package com.lc.media.components.live;

import com.lc.media.components.live.source.LCLiveSource;

public interface LivePlayControl {
    /**
     * Window indexes are passed as given; their range is checked by the implementation.
     */
    LCLiveSource getPlaySource(int winIndx);

    String getPlayState(int winIndx);

    int getCurrentWindow();

    void playAudio(int windowIndx, boolean open);

    void playStop(int winIndx, boolean keepState);

    void playStopAll(boolean keepState);

    void setMultiWindow(int winIndx);

    void setSingleWindow(int winIndx);

    boolean snapPic(String fileAddr, int winIndx, boolean requireHighDefinition);

    void startRecord(String fileDir, String fileName, int winIndx);

    void stopAudio(int windowIndx, boolean open);

    final class LiveSourceProvider {
        /**
         * Static forms of the interface methods with default arguments. Each bit in the mask marks
         * one omitted parameter in order, 1 for the first, 2 for the second, 4 for the third. A
         * non-null final argument always throws. An omitted window index is read from
         * getCurrentWindow at call time, so it follows whatever window is selected at that moment.
         */
        public static LCLiveSource getPlaySource(LivePlayControl livePlayControl, int i, int i2, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPlaySource");
            }
            if ((i2 & 1) != 0) {
                i = livePlayControl.getCurrentWindow();
            }
            return livePlayControl.getPlaySource(i);
        }

        public static String getPlayState(LivePlayControl livePlayControl, int i, int i2, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPlayState");
            }
            if ((i2 & 1) != 0) {
                i = livePlayControl.getCurrentWindow();
            }
            return livePlayControl.getPlayState(i);
        }

        public static void playAudio(LivePlayControl livePlayControl, int i, boolean z, int i2, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: playAudio");
            }
            if ((i2 & 1) != 0) {
                i = livePlayControl.getCurrentWindow();
            }
            if ((i2 & 2) != 0) {
                // An omitted open flag becomes true for playAudio.
                z = true;
            }
            livePlayControl.playAudio(i, z);
        }

        public static void playStop(LivePlayControl livePlayControl, int i, boolean z, int i2, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: playStop");
            }
            if ((i2 & 1) != 0) {
                i = livePlayControl.getCurrentWindow();
            }
            if ((i2 & 2) != 0) {
                // An omitted keepState becomes false, so by default the state is not kept.
                z = false;
            }
            livePlayControl.playStop(i, z);
        }

        public static void playStopAll(LivePlayControl livePlayControl, boolean z, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: playStopAll");
            }
            if ((i & 1) != 0) {
                // For playStopAll the only parameter is bit 1; when omitted, keepState is false.
                z = false;
            }
            livePlayControl.playStopAll(z);
        }

        public static void setMultiWindow(LivePlayControl livePlayControl, int i, int i2, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setMultiWindow");
            }
            if ((i2 & 1) != 0) {
                i = livePlayControl.getCurrentWindow();
            }
            livePlayControl.setMultiWindow(i);
        }

        public static void setSingleWindow(LivePlayControl livePlayControl, int i, int i2, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setSingleWindow");
            }
            if ((i2 & 1) != 0) {
                i = livePlayControl.getCurrentWindow();
            }
            livePlayControl.setSingleWindow(i);
        }

        /**
         * Here the window index is the second parameter, so its bit is 2, not 1. Bit 4 covers
         * requireHighDefinition, which defaults to true. The file address has no default.
         */
        public static boolean snapPic(LivePlayControl livePlayControl, String str, int i, boolean z, int i2, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: snapPic");
            }
            // getCurrentWindow is called only when bit 2 is set; otherwise the given index is
            // used.
            int currentWindow = (i2 & 2) != 0 ? livePlayControl.getCurrentWindow() : i;
            if ((i2 & 4) != 0) {
                z = true;
            }
            return livePlayControl.snapPic(str, currentWindow, z);
        }

        /**
         * Only the window index, the third parameter and so bit 4, can be omitted. The directory
         * and file name are always passed through.
         */
        public static void startRecord(LivePlayControl livePlayControl, String str, String str2, int i, int i2, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startRecord");
            }
            if ((i2 & 4) != 0) {
                i = livePlayControl.getCurrentWindow();
            }
            livePlayControl.startRecord(str, str2, i);
        }

        /**
         * As in playAudio, an omitted open flag becomes true here, even though this call stops
         * audio.
         */
        public static void stopAudio(LivePlayControl livePlayControl, int i, boolean z, int i2, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: stopAudio");
            }
            if ((i2 & 1) != 0) {
                i = livePlayControl.getCurrentWindow();
            }
            if ((i2 & 2) != 0) {
                z = true;
            }
            livePlayControl.stopAudio(i, z);
        }
    }
}
