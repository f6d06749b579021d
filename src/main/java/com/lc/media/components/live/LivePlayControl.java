/*
 * Declares window-indexed live playback control covering source and state lookup, audio, stopping,
 * window layout, snapshots and recording. LiveSourceProvider offers a static helper for each
 * method except getCurrentWindow: it takes the same arguments plus a bitmask, replaces each
 * argument whose bit is set with its default, then calls the interface method. Bit 1 stands for
 * the first parameter, 2 for the second and 4 for the third; an omitted window index becomes
 * getCurrentWindow(), which is called before the forwarded method. Every helper throws if
 * superCallMarker is non-null.
 */
package com.lc.media.components.live;

import com.lc.media.components.live.source.LCLiveSource;

public interface LivePlayControl {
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
        public static LCLiveSource getPlaySource(LivePlayControl livePlayControl, int winIndex, int mask, Object superCallMarker) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPlaySource");
            }
            // With mask 1 the source of the current window is returned; with mask 0 winIndex is
            // used as given.
            if ((mask & 1) != 0) {
                winIndex = livePlayControl.getCurrentWindow();
            }
            return livePlayControl.getPlaySource(winIndex);
        }

        public static String getPlayState(LivePlayControl livePlayControl, int winIndex, int mask, Object superCallMarker) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPlayState");
            }
            if ((mask & 1) != 0) {
                winIndex = livePlayControl.getCurrentWindow();
            }
            return livePlayControl.getPlayState(winIndex);
        }

        public static void playAudio(LivePlayControl livePlayControl, int winIndex, boolean open, int mask, Object superCallMarker) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: playAudio");
            }
            if ((mask & 1) != 0) {
                winIndex = livePlayControl.getCurrentWindow();
            }
            // Bit 2 covers open, which defaults to true; for example mask 3 plays audio on the
            // current window with open true, and mask 2 keeps winIndex but forces open to true.
            if ((mask & 2) != 0) {
                open = true;
            }
            livePlayControl.playAudio(winIndex, open);
        }

        public static void playStop(LivePlayControl livePlayControl, int winIndex, boolean keepState, int mask, Object superCallMarker) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: playStop");
            }
            if ((mask & 1) != 0) {
                winIndex = livePlayControl.getCurrentWindow();
            }
            // Unlike open, keepState defaults to false, so an omitted keepState is passed as
            // false.
            if ((mask & 2) != 0) {
                keepState = false;
            }
            livePlayControl.playStop(winIndex, keepState);
        }

        public static void playStopAll(LivePlayControl livePlayControl, boolean keepState, int mask, Object superCallMarker) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: playStopAll");
            }
            // playStopAll has only keepState, so here bit 1 covers it rather than a window index.
            if ((mask & 1) != 0) {
                keepState = false;
            }
            livePlayControl.playStopAll(keepState);
        }

        /**
         * setMultiWindow and setSingleWindow follow one pattern: only bit 1, the window index, can
         * be omitted.
         */
        public static void setMultiWindow(LivePlayControl livePlayControl, int winIndex, int mask, Object superCallMarker) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setMultiWindow");
            }
            if ((mask & 1) != 0) {
                winIndex = livePlayControl.getCurrentWindow();
            }
            livePlayControl.setMultiWindow(winIndex);
        }

        public static void setSingleWindow(LivePlayControl livePlayControl, int winIndex, int mask, Object superCallMarker) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setSingleWindow");
            }
            if ((mask & 1) != 0) {
                winIndex = livePlayControl.getCurrentWindow();
            }
            livePlayControl.setSingleWindow(winIndex);
        }

        public static boolean snapPic(LivePlayControl livePlayControl, String fileAddr, int winIndex, boolean requireHighDefinition, int mask, Object superCallMarker) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: snapPic");
            }
            // fileAddr is the first parameter and has no default, so the window index uses bit 2
            // and requireHighDefinition bit 4. Example: mask 6 snaps the current window with
            // requireHighDefinition true; mask 4 keeps winIndex and only sets
            // requireHighDefinition to true.
            int currentWindow = (mask & 2) != 0 ? livePlayControl.getCurrentWindow() : winIndex;
            if ((mask & 4) != 0) {
                requireHighDefinition = true;
            }
            return livePlayControl.snapPic(fileAddr, currentWindow, requireHighDefinition);
        }

        public static void startRecord(LivePlayControl livePlayControl, String fileDir, String fileName, int winIndex, int mask, Object superCallMarker) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startRecord");
            }
            // fileDir and fileName hold bits 1 and 2 without defaults, so only bit 4, the window
            // index, is checked; mask 4 records the current window.
            if ((mask & 4) != 0) {
                winIndex = livePlayControl.getCurrentWindow();
            }
            livePlayControl.startRecord(fileDir, fileName, winIndex);
        }

        public static void stopAudio(LivePlayControl livePlayControl, int winIndex, boolean open, int mask, Object superCallMarker) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: stopAudio");
            }
            if ((mask & 1) != 0) {
                winIndex = livePlayControl.getCurrentWindow();
            }
            // stopAudio defaults open to true, as playAudio does, and resolves an omitted window
            // the same way.
            if ((mask & 2) != 0) {
                open = true;
            }
            livePlayControl.stopAudio(winIndex, open);
        }
    }
}
