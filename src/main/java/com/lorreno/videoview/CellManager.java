/*
 * Manages a fixed set of VideoWindow cells for a multi-camera grid and routes per-window requests
 * to them by window ID. The cells are built once from the CellCountProvider at construction, and
 * the class keeps three references into that list: the selected window, the window being dragged
 * and the maximized window. Most per-window operations look the window up by getWinID and return
 * early with a log when it is missing or its isFullScreen check fails. Otherwise they wrap the
 * player's current state in a command object and hand it to Player.accept. Layout changes alter
 * visibility, border colours and window positions and post CellWindowEvents upward through the
 * EventDispatcher, while isFull decides whether state queries look at the maximized or selected
 * window or scan every cell.
 */
package com.lorreno.videoview;

import com.mm.android.mobilecommon.utils.LogUtils;

import android.view.ViewGroup;

import com.lorreno.videoview.command.ChangeSpeedCommand;
import com.lorreno.videoview.command.PauseCommand;
import com.lorreno.videoview.command.PlayAudioCommand;
import com.lorreno.videoview.command.PlayAudioCommand2;
import com.lorreno.videoview.command.ResumeCommand;
import com.lorreno.videoview.command.SeekCommand;
import com.lorreno.videoview.command.SnapPicCommand;
import com.lorreno.videoview.command.SnapRecordCommand;
import com.lorreno.videoview.command.StartPlayCommand;
import com.lorreno.videoview.command.StopAudioCommand;
import com.lorreno.videoview.command.StopCommand;
import com.lorreno.videoview.command.StopRecordCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * 【名称】并行摄像头窗口数据模型类
 * 【依赖】VideoWindow 并行摄像头窗口视图
 */
public class CellManager implements VideoWindowController{
    private static final String TAG = "apptest.CellManager";

    /**
     * Field initializers run before the constructor body, so this dispatcher and the window list
     * already exist when initCellWindows calls addChild for each new cell.
     */
    private EventDispatcher dispatcher = new EventDispatcher(this);

    /**
     * Holds the cells in insertion order, and several lookups return the first match in this
     * order. Window ID (getWinID) and grid position (getWinPos) start out equal to the list index
     * but diverge once swapWinPos runs.
     */
    List<VideoWindow> cellWindows = new ArrayList<VideoWindow>();

    /**
     * The window chosen through pauseWindow. It is exposed as getFocusWindow and getSelectedWinID.
     */
    private VideoWindow selectedWindow;

    /**
     * Non-null only between a WINDOW_DRAGING_START that found its window and the matching
     * WINDOW_DRAGING_END. isBusy and getSelectedWindow read it.
     */
    private VideoWindow draggingWindow;

    /**
     * Non-null means the layout is maximized, which is what isFull reports. clearWindow sets it to
     * a window and showWindow to the current selection, while setFocusWindow and clearAll set it
     * to null.
     */
    private VideoWindow maximizedWindow;
    private CellCountProvider cellWindowFactory;


    /**
     * If provide is null, initCellWindows only logs, and the manager starts with an empty window
     * list.
     */
    public CellManager(CellCountProvider provide){
        this.cellWindowFactory = provide;
        initCellWindows();
    }

    /**
     * Each new cell's position is its list index at insertion, so the third cell added gets
     * position 2. A window already in the list (by equals) is skipped and is not registered as a
     * child dispatcher a second time.
     */
    private void addCellWindow(VideoWindow cellWindow){
        if (ObjectUtils.isNull(cellWindows)) {
            LogUtils.warn(TAG, "addCellWindow returned: getCellWindows == null");
            return;
        }
        if (cellWindows.contains(cellWindow) == false) {
            cellWindows.add(cellWindow);
            cellWindow.setWinPos(cellWindows.size() - 1);
            addChild(cellWindow);
        }
    }

    /**
     * Swaps only the two position values; list order and window IDs stay as they are. For example,
     * if window A is at position 1 and window B at position 3, A ends at 3 and B at 1.
     */
    private void swapWinPos(VideoWindow srcCellWindow, VideoWindow desCellWindow){
        int oldIndex = srcCellWindow.getWinPos();
        srcCellWindow.setWinPos(desCellWindow.getWinPos());
        desCellWindow.setWinPos(oldIndex);
    }

    /**
     * Publishes the cell count to WindowRectHelper before any cell is added. Every cell is then
     * resumed through setLandscape(true), and the cell whose ID is 0 gets the orange border.
     * Nothing is maximized yet, so snapshotWindow takes its grid branch.
     */
    private void initCellWindows(){
        if(cellWindowFactory == null){
            LogUtils.info(TAG, "initCellWindow returned: mCellWindowFactory == null");
            return;
        }
        int len = cellWindowFactory.getDefaultMaxPageCellCounts();

        WindowRectHelper.windowCount = len;

        for(int i = 0; i < len; i++){
            addCellWindow(cellWindowFactory.getCell(i));
        }
        setLandscape(true);
        this.snapshotWindow(0);
    }

    /**
     * Returns true for every event, so a CellWindowEvent handled here is never passed on to the
     * dispatcher.
     */
    private boolean handleWindowEvent(CellWindowEvent event){
        if(event.getEventID() == EventID.WINDOW_DRAGING_START){
            draggingWindow = getWindowAt(event.getWinId());
            // An unknown ID leaves draggingWindow null, so isBusy stays false for this drag.
            if(ObjectUtils.isNull(draggingWindow)){
                return true;
            }

            draggingWindow.bringToFront();
            draggingWindow.setWindowBorder(ThemeColors.colorOrangeSecondary);

            // Dragging a zoomed window hides every non-zoomed cell for the rest of the drag.
            if(draggingWindow.isZoomed()) {
                for(VideoWindow cellWindow : getWindows()){
                    if(!cellWindow.isZoomed()){
                        cellWindow.hide();
                    }
                }
            }
        }else if(event.getEventID() == EventID.WINDOW_DRAGING_END){
            // Clearing the reference makes isBusy false and makes getSelectedWindow and
            // getLayoutMode stop reporting a drag.
            draggingWindow = null;
        }else if((event.getEventID() == EventID.WINDOW_MAX)){
            clearWindow(event.getWinId());
        }else if(event.getEventID() == EventID.WINDOW_RESUME){
            restoreWindows(event.getWinId());
        }

        return true;
    }

    /**
     * Returns at once whenever isPlayingAny reports an active talk-enabled window, so the checks
     * that follow run only when there is none. It reads the old selection from the field, so
     * callers must run it before reassigning selectedWindow.
     */
    private void switchTalkWindow(VideoWindow newSelectedCellWindow){
        VideoWindow oldSelectedCellWindow = selectedWindow;

        if(isPlayingAny()) {
            return;
        }

        if ((oldSelectedCellWindow != null) && oldSelectedCellWindow.isTalking() == true) {
            oldSelectedCellWindow.getPlayerId();
        }

        if ((newSelectedCellWindow != null) && (newSelectedCellWindow.isTalking() == true) && (newSelectedCellWindow.getPlayState() == PlayState.PLAYING)) {
            newSelectedCellWindow.getSplitCount();
        }
    }

    @Override
    public void setMuted(int index) {
        VideoWindow cellWindow = getWindowAt(index);
        if (ObjectUtils.isNull(cellWindow)) {
            LogUtils.warn(TAG, "stop returned: cellWindow == null");
            return;
        }
        if (!cellWindow.isFullScreen()) {
            LogUtils.info(TAG, "stop returned: mPlayer == null");
            return;
        }

        Player player = cellWindow.getPlayer();

        player.accept(new StopCommand(player.getPlayerState(),true));
    }

    @Override
    public VideoWindow getWindowAt(int index) {
        for (VideoWindow cellWindow : getWindows()) {
            if (cellWindow.getWinID() == index) {
                return cellWindow;
            }
        }
        return null;
    }

    @Override
    public void stopWindow(int index) {
        VideoWindow cellWindow = getWindowAt(index);
        if (ObjectUtils.isNull(cellWindow)) {
            LogUtils.warn(TAG, "stop returned: cellWindow == null");
            return;
        }
        if (!cellWindow.isFullScreen()) {
            LogUtils.info(TAG, "stop returned: mPlayer == null");
            return;
        }

        Player player = cellWindow.getPlayer();

        player.accept(new StopCommand(player.getPlayerState()));
    }

    @Override
    public int getWindowStatus(int index) {
        VideoWindow cellCyWindow = getWindowAt(index);
        if (ObjectUtils.isNull(cellCyWindow)) {
            LogUtils.info(TAG, "getPlayerID returned: cellWindow == null");
            return -1;
        }
        if (!cellCyWindow.isFullScreen()) {
            LogUtils.info(TAG, "getPlayerID returned: mPlayer == null");
            return -1;
        }
        Player player = cellCyWindow.getPlayer();
        return player.getPlayerState();
    }

    @Override
    public List<VideoWindow> getWindows() {
        return cellWindows;
    }

    @Override
    public void resumeWindow(int index) {
        VideoWindow cellWindow = getWindowAt(index);
        if (ObjectUtils.isNull(cellWindow)) {
            LogUtils.warn(TAG, "openSound returned: cellWindow == null");
            return;
        }
        if (!cellWindow.isFullScreen()) {
            LogUtils.info(TAG, "openSound returned: mPlayer == null");
            return;
        }

        Player player = cellWindow.getPlayer();

        player.accept(new PlayAudioCommand(player.getPlayerState()));
    }

    @Override
    public void stopAll() {
        for (VideoWindow cellWindow : getWindows()) {
            if (cellWindow.isTalking()) {
                cellWindow.getPlayerId();
            }
        }
    }

    @Override
    public void setFocusWindow(int index) {
        maximizedWindow = null;
    }

    @Override
    public void closeWindow(int index) {
        VideoWindow cellWindow = getWindowAt(index);
        if (ObjectUtils.isNull(cellWindow)) {
            LogUtils.warn(TAG, "resumePlay returned: cellWindow == null");
            return;
        }
        if (!cellWindow.isFullScreen()) {
            LogUtils.info(TAG, "resumePlay returned: mPlayer == null");
            return;
        }

        Player player = cellWindow.getPlayer();

        player.accept(new ResumeCommand(player.getPlayerState()));
    }

    @Override
    public void openWindow(int index) {
        VideoWindow cellWindow = getWindowAt(index);
        if (ObjectUtils.isNull(cellWindow)) {
            LogUtils.warn(TAG, "closeSound returned: cellWindow == null");
            return;
        }
        if (!cellWindow.isFullScreen()) {
            LogUtils.info(TAG, "closeSound returned: mPlayer == null");
            return;
        }

        Player player = cellWindow.getPlayer();

        player.accept(new StopAudioCommand(player.getPlayerState()));
    }

    @Override
    public void setWindowPlayer(int index, Player player) {
        VideoWindow cellWindow = getWindowAt(index);

        if (ObjectUtils.isNull(cellWindow)) {
            LogUtils.warn(TAG, "addPlayer returned: cellWindow == null");
            return;
        }
        cellWindow.setPlayer(player);

        if (player != null) {
            cellWindow.addChild(player);
            CellWindowEvent event = new CellWindowEvent(EventID.ADD_CAMERA_SUCCESS, index);
            dispatchToRoot(event);
        } else {
            LogUtils.warn(TAG, "addPlayer returned: player == null");
        }
    }

    @Override
    public void pauseWindow(int index) {
        VideoWindow newSelectedCellWindow = getWindowAt(index);
        if (ObjectUtils.isNull(newSelectedCellWindow)) {
            LogUtils.warn(TAG, "setSelectedCellWindow returned: newSelectedCellWindow == null");
            return;
        }
        switchTalkWindow(newSelectedCellWindow);
        updateSelectedBorder(newSelectedCellWindow);
        selectedWindow = newSelectedCellWindow;
    }

    @Override
    public int getWindowCount() {
        VideoWindow cellWindow=getMaximizedWindow();
        if (ObjectUtils.isNull(cellWindow)) {
            LogUtils.info(TAG, "getMaximizedWinID returned: cellWindow == null");
            return -1;
        }
        return cellWindow.getWinID();
    }

    @Override
    public void setFullScreen(int index) {
        VideoWindow cellWindow = getWindowAt(index);
        if (ObjectUtils.isNull(cellWindow)) {
            LogUtils.warn(TAG, "removePlayer returned: cellWindow == null");
            return;
        }
        if (!cellWindow.isFullScreen()) {
            LogUtils.info(TAG, "removePlayer returned: mPlayer == null");
            return;
        }

        cellWindow.removeChild(cellWindow.getPlayer());
        cellWindow.stop();
        cellWindow.setPlayer(null);
    }

    @Override
    public VideoWindow getFocusWindow() {
        return selectedWindow;
    }

    @Override
    public void showWindow(int index) {
        maximizedWindow=getFocusWindow();
        for (final VideoWindow cellWindow : getWindows()) {
            if (cellWindow.getWinID() != index) {
                stopWindow(cellWindow.getWinID());
            }
        }
    }

    @Override
    public VideoWindow getWindowView(int position) {
        for (VideoWindow cellWindow : getWindows()) {
            if (cellWindow.getWinPos() == position) {
                return cellWindow;
            }
        }
        return null;
    }

    @Override
    public void setWindowAudio(int index, boolean talkEnable){
        for(final VideoWindow cellWindow : getWindows()){

            if(cellWindow != selectedWindow && cellWindow.isShown()) {
                if (cellWindow.getWinID() == index && !talkEnable) {
                    cellWindow.setWindowBorder(ThemeColors.colorWhiteTertiary);
                } else {
                    cellWindow.setWindowBorder(ThemeColors.colorWhite);
                }
            }
        }
    }

    @Override
    public void replaceWindowPlayer(int index, Player player) {
        VideoWindow cellWindow = getWindowAt(index);
        if (ObjectUtils.isNull(cellWindow)) {
            LogUtils.warn(TAG, "removePlayer returned: cellWindow == null");
            return;
        }
        if (!cellWindow.isFullScreen()) {
            LogUtils.info(TAG, "removePlayer returned: mPlayer == null");
            return;
        }

        cellWindow.removeChild(cellWindow.getPlayer());
        cellWindow.attachPlayer(player);
        cellWindow.stop();
        cellWindow.addChild(player);
        CellWindowEvent event = new CellWindowEvent(EventID.ADD_CAMERA_SUCCESS, cellWindow.getWinID());
        dispatchToRoot(event);
    }

    @Override
    public VideoWindow getSelectedWindow() {
        return draggingWindow;
    }

    @Override
    public boolean dispatchEvent(final Event2 event) {
        if(event instanceof CellWindowEvent){
            return handleWindowEvent((CellWindowEvent)event);
        }

        if(ObjectUtils.isNull(dispatcher)){
            LogUtils.info(TAG, "dispatchEvent returned: mDispatcher == null");
            return true;
        }
        return dispatcher.dispatchEvent(event);
    }

    @Override
    public void clearAll() {
        for (VideoWindow cellWindow : getWindows()) {
            cellWindow.close();
        }
        releaseAll();
        selectedWindow = null;
        draggingWindow = null;
        maximizedWindow = null;
    }

    @Override
    public void setPlaySource(int index, SnapRecordCommand source) {
        VideoWindow cellWindow = getWindowAt(index);

        if (ObjectUtils.isNull(cellWindow)) {
            LogUtils.warn(TAG, "startRecord returned: cellWindow == null");
            return;
        }
        if (!cellWindow.isFullScreen()) {
            LogUtils.info(TAG, "startRecord returned: mPlayer == null");
            return;
        }

        Player player = cellWindow.getPlayer();
        PlayAudioCommand2 command = new PlayAudioCommand2(player.getPlayerState());
        command.setCallback(source);

        player.accept(command);
    }

    @Override
    public PlayState getPlayState(int index) {
        VideoWindow cellWindow = getWindowAt(index);

        if (ObjectUtils.isNull(cellWindow)) {
            LogUtils.warn(TAG, "getPlayState returned: cellWindow == null");
            return null;
        }
        if (!cellWindow.isFullScreen()) {
            LogUtils.info(TAG, "getPlayState returned: mPlayer == null");
            return null;
        }

        return cellWindow.getPlayState();
    }

    /**
     * The previous selection is reset to white before the maximized check. While a window is
     * maximized, the new selection therefore gets no orange border. The caller must pass a
     * non-null window.
     */
    void updateSelectedBorder(VideoWindow newSelectedCellWindow){
        if(selectedWindow != null){
            selectedWindow.setWindowBorder(ThemeColors.colorWhite);
        }

        if(isFull()){
            return;
        }

        newSelectedCellWindow.setWindowBorder(ThemeColors.colorOrange);
    }

    @Override
    public void releaseAll() {
        for (final VideoWindow cellWindow : getWindows()) {
            play(cellWindow.getWinID());
        }
    }

    @Override
    public boolean isBusy() {
        return (draggingWindow != null);
    }

    @Override
    public void dispatchToRoot(Event2 event) {
        if (ObjectUtils.isNull(dispatcher)) {
            LogUtils.info(TAG, "sendEvent returned: mDispatcher == null");
            return;
        }
        dispatcher.dispatchToRoot(event);
    }


    @Override
    public void restoreLayout() {
        if (ObjectUtils.isNull(selectedWindow)) {
            LogUtils.warn(TAG, "maximizeSelectedCellWindow: mSelectedWindow == null");
            return;
        }

        if (isFull() == true) {
            return;
        }
        selectedWindow.reset();
    }

    @Override
    public void playWithOptions(int index, ValueCommand command) {
        VideoWindow cellCyWindow = getWindowAt(index);
        if (ObjectUtils.isNull(cellCyWindow)) {
            LogUtils.warn(TAG, "snapPic returned: cellWindow == null");
            return;
        }
        if (!cellCyWindow.isFullScreen()) {
            LogUtils.info(TAG, "snapPic returned: mPlayer == null");
            return;
        }

        Player player = cellCyWindow.getPlayer();
        SnapPicCommand snapPicCommand = new SnapPicCommand(player.getPlayerState(), command.getText(), command.isEnabled(), command.getCallback());
        player.accept(snapPicCommand);
    }

    @Override
    public void rewindWindow(int index) {
        VideoWindow cellWindow = getWindowAt(index);

        if (ObjectUtils.isNull(cellWindow)) {
            LogUtils.warn(TAG, "pausePlay returned: cellWindow == null");
            return;
        }
        if (!cellWindow.isFullScreen()) {
            LogUtils.info(TAG, "pausePlay returned: mPlayer == null");
            return;
        }

        Player player = cellWindow.getPlayer();

        player.accept(new PauseCommand(player.getPlayerState(), true));
    }

    @Override
    public int getLayoutMode() {
        VideoWindow selectMode = getSelectedWindow();
        if ((selectMode == null) || (selectMode.isZoomed())) {
            return -1;
        }
        for (VideoWindow talkingWindow : getWindows()) {
            if ((talkingWindow != getFocusWindow()) && (talkingWindow.isShown()) && ViewGeometry.isViewCentredIn(( ViewGroup ) talkingWindow, ( ViewGroup ) selectMode)) {
                return talkingWindow.getWinID();
            }
        }
        return -1;
    }

    @Override
    public int getCellWindowSize() {
        return ObjectUtils.isNull(getWindows()) ? 0 : getWindows().size();
    }

    @Override
    public int getCurTalkWinID(){
        if(this.isFull()){
            if(maximizedWindow != null || selectedWindow != null){
                if(maximizedWindow != null && maximizedWindow.isFullScreen()){
                    if(maximizedWindow.isTalkEnabled()){
                        return maximizedWindow.getWinID();
                    }
                }else if(selectedWindow != null && selectedWindow.isFullScreen()){
                    if(selectedWindow.isTalkEnabled()){
                        return selectedWindow.getWinID();
                    }
                }
            }
        }else{
            for (VideoWindow cellWindow : getWindows()) {
                if(cellWindow.isFullScreen() && cellWindow.isTalkEnabled()){
                    return cellWindow.getWinID();
                }
            }
        }
        return -1;
    }

    @Override
    public Dispatcher getParentDispatcher() {
        if (ObjectUtils.isNull(dispatcher)) {
            LogUtils.info(TAG, "getParentDispatcher returned: mDispatcher == null");
            return null;
        }
        return dispatcher.getParentDispatcher();
    }

    @Override
    public int getSelectedWinID(){
        if(ObjectUtils.isNull(selectedWindow)){
            LogUtils.warn(TAG, "getSelectedWinID returned: mSelectedWindow == null");
            return -1;
        }

        return selectedWindow.getWinID();
    }

    @Override
    public boolean isFull() {
        return maximizedWindow != null;
    }

    @Override
    public void snapshotWindow(int index) {
        if (!isFull()) {
            for (VideoWindow cellWindow : getWindows()) {
                if (index == cellWindow.getWinID()) {
                    cellWindow.setWindowBorder(ThemeColors.colorOrange);
                } else {
                    cellWindow.setWindowBorder(ThemeColors.colorWhite);
                }
            }
        } else {
            getMaximizedWindow().setWindowBorder(ThemeColors.colorWhiteSecondary);
        }
    }

    @Override
    public void hideAll() {
        for (VideoWindow cellWindow : getWindows()) {
            if (cellWindow.getWinID() == getSelectedWinID()) {
                if(cellWindow.isTalking()){
                    cellWindow.getSplitCount();
                }
            }
        }
    }

    @Override
    public void initialize() {
        for (VideoWindow cellWindow : getWindows()) {
            cellWindow.refresh();
        }
    }

    @Override
    public void recordWindow() {
        for (VideoWindow cellCyWindow : getWindows()) {
            stopWindow(cellCyWindow.getWinID());
        }
    }

    @Override
    public int getWindowStatusCode(int pos) {
        for (VideoWindow cellWindow : getWindows()) {
            if (cellWindow.getWinPos() == pos) {
                return cellWindow.getWinID();
            }
        }
        return -1;
    }

    @Override
    public PlaySource getPlaySource(int index) {
        VideoWindow cellWindow = getWindowAt(index);
        if (ObjectUtils.isNull(cellWindow)) {
            LogUtils.warn(TAG, "getPlayerSource returned: cellWindow == null");
            return null;
        }
        if (!cellWindow.isFullScreen()) {
            LogUtils.info(TAG, "getPlayState returned: mPlayer == null");
            return null;
        }

        return cellWindow.getPlayerSource();
    }

    @Override
    public void clearWindow(int index){
        VideoWindow maxWindow = getWindowAt(index);
        maximizedWindow = maxWindow;
        for(VideoWindow cellWindow : getWindows()){
            if(cellWindow.getWinID() != index){
                cellWindow.resume();
                cellWindow.hide();
            }
        }
        maxWindow.hideLoading();
    }

    @Override
    public void swapWindows(int scrIndex,int desIndex) {
        VideoWindow cellWindow = getWindowAt(scrIndex);

        if (ObjectUtils.isNull(cellWindow)) {
            LogUtils.warn(TAG, "seek returned: cellWindow == null");
            return;
        }
        if (!cellWindow.isFullScreen()) {
            LogUtils.info(TAG, "seek returned: mPlayer == null");
            return;
        }

        Player player = cellWindow.getPlayer();
        player.accept(new SeekCommand(player.getPlayerState(), desIndex));
    }

    @Override
    public void resetLayout() {
        if (ObjectUtils.isNull(selectedWindow)) {
            LogUtils.warn(TAG, "maximizeOrResumeWindow: mSelectedWindow == null");
            return;
        }
        WindowAnimations.zoomWindow(selectedWindow);

        if (isFull()) {
            selectedWindow.deselect();
        } else {
            selectedWindow.reset();
        }
    }

    @Override
    public boolean isWindowPlaying(int index) {
        VideoWindow cellWindow = getWindowAt(index);

        if (ObjectUtils.isNull(cellWindow)) {
            LogUtils.warn(TAG, "isTalkEnabled returned: cellWindow == null");
            return false;
        }
        if (!cellWindow.isFullScreen()) {
            LogUtils.info(TAG, "isTalkEnabled returned: mPlayer == null");
            return false;
        }

        return cellWindow.isTalkEnabled();
    }

    @Override
    public boolean isPlayingAny(){
        if(this.isFull()) {
            if(maximizedWindow != null || selectedWindow != null){
                if(maximizedWindow != null && maximizedWindow.isFullScreen()){
                    return maximizedWindow.isTalkEnabled();
                }else if(selectedWindow != null && selectedWindow.isFullScreen()){
                    return selectedWindow.isTalkEnabled();
                }
            }
        }else{
            for (VideoWindow cellWindow : getWindows()) {
                if(cellWindow.isFullScreen() && cellWindow.isTalkEnabled()){
                    return true;
                }
            }
        }
        return false;
    }

    public VideoWindow getMaximizedWindow() {
        return maximizedWindow;
    }

    @Override
    public void refreshAll() {
        for (VideoWindow cellWindow : getWindows()) {
            setFullScreen(cellWindow.getWinID());
        }
    }

    @Override
    public boolean isWindowOpen(int index) {
        // If the ID matches no window, selectedFragment is null and every window is considered.
        VideoWindow selectedFragment = getWindowAt(index);
        // Only windows that are both PLAYING and talk-enabled count, and the window with this ID
        // is excluded.
        for (VideoWindow fragment : getWindows()) {
            if(fragment != selectedFragment){
                if((fragment.getPlayState() == PlayState.PLAYING) && fragment.isTalkEnabled()){
                    return true;
                }

            }
        }
        return false;
    }

    @Override
    public void focusWindow(int index) {
        VideoWindow cellWindow = getWindowAt(index);

        if (ObjectUtils.isNull(cellWindow)) {
            LogUtils.warn(TAG, "stopRecord returned: cellWindow == null");
            return;
        }
        if (!cellWindow.isFullScreen()) {
            LogUtils.info(TAG, "stopRecord returned: mPlayer == null");
            return;
        }

        Player player = cellWindow.getPlayer();

        player.accept(new StopRecordCommand(player.getPlayerState()));
    }

    @Override
    public void setWindowSize(int srcIndex,int desIndex) {
        VideoWindow srcCellWindow = getWindowAt(srcIndex);
        VideoWindow desCellWindow = getWindowAt(desIndex);

        if ((ObjectUtils.isNull(srcCellWindow)) || (ObjectUtils.isNull(desCellWindow))) {
            LogUtils.warn(TAG, "swapCellWindow returned: srcCellWindow == null||desCellWindow == null");
            return;
        }

        swapWinPos(srcCellWindow,desCellWindow);

        // Dropping onto a zoomed window maximizes the source in its place and announces it with
        // ADD_CAMERA_SUCCESS. Otherwise the destination animates to its new slot and the source is
        // highlighted.
        if (desCellWindow.isZoomed() == true) {
            clearWindow(srcIndex);
            CellWindowEvent event = new CellWindowEvent(EventID.ADD_CAMERA_SUCCESS, srcCellWindow.getWinID());
            dispatchToRoot(event);
        } else {
            WindowAnimations.moveToWinPos(desCellWindow);
            srcCellWindow.resume();
            desCellWindow.resume();
            srcCellWindow.setWindowBorder(ThemeColors.colorOrange);
        }

        // WINDOW_SELECTED is posted on both branches, and the destination ends with a white border
        // either way.
        CellWindowEvent event = new CellWindowEvent(EventID.WINDOW_SELECTED, srcCellWindow.getWinID());
        dispatchToRoot(event);

        desCellWindow.setWindowBorder(ThemeColors.colorWhite);
    }

    @Override
    public Player getPlayer(int index) {
        VideoWindow cellWindow = getWindowAt(index);

        if (ObjectUtils.isNull(cellWindow)) {
            LogUtils.warn(TAG, "getPlayer returned: cellWindow == null");
            return null;
        }
        if (!cellWindow.isFullScreen()) {
            LogUtils.info(TAG, "getPlayer returned: mPlayer == null");
            return null;
        }

        return cellWindow.getPlayer();
    }

    @Override
    public boolean isAudioOn() {
        // When maximized, the maximized window's recording flag is used if it passes isFullScreen,
        // otherwise the selected window's flag.
        if(this.isFull()) {
            if(maximizedWindow != null || selectedWindow != null){
                if(maximizedWindow != null && maximizedWindow.isFullScreen()){
                    return maximizedWindow.isRecording();
                }else if(selectedWindow != null && selectedWindow.isFullScreen()){
                    return selectedWindow.isRecording();
                }
            }
        }else{
            int count = 0;
            VideoWindow recordingWindow = null;
            for (VideoWindow cellWindow : getWindows()) {
                if(cellWindow.isFullScreen() && cellWindow.isRecording()){
                    count++;
                    recordingWindow = cellWindow;
                }
            }
            // Exactly one recording window is required here, and the answer then comes from
            // that window.
            if(count == 1){
                return recordingWindow.isRecording();
            }
        }
        return false;
    }

    @Override
    public void play(int index) {
        VideoWindow cellWindow = getWindowAt(index);

        if (ObjectUtils.isNull(cellWindow)) {
            LogUtils.warn(TAG, "play returned: cellWindow == null");
            return;
        }
        if (!cellWindow.isFullScreen()) {
            LogUtils.info(TAG, "play returned: mPlayer == null");
            return;
        }

        LogUtils.info("performance test", "playing-time--->CellWindowManagerImpl:play"+index);
        Player player = cellWindow.getPlayer();
        // When the device reports super power saving mode, only a LivePlayDispatcher player goes
        // on to receive the StartPlayCommand. Any other player returns without a command.
        if(player != null && player.getBooleanProperty("lc.player.property.PROPERTY_DEVICE_SUPER_POWER_SAVING_MODE")){
            if (player instanceof LivePlayDispatcher){

            }else {
                return;
            }
        }
        player.accept(new StartPlayCommand(player.getPlayerState()));
    }

    @Override
    public void moveWindow(int index, int options) {
        VideoWindow cellWindow = getWindowAt(index);
        if (ObjectUtils.isNull(cellWindow)) {
            LogUtils.warn(TAG, "closeSound returned: cellWindow == null");
            return;
        }
        if (!cellWindow.isFullScreen()) {
            LogUtils.info(TAG, "closeSound returned: mPlayer == null");
            return;
        }

        Player player = cellWindow.getPlayer();

        player.accept(new ChangeSpeedCommand(player.getPlayerState(), options));
    }

    /**
     * Forwards enable to the window's setAudio. setAllMuted applies this to every window ID.
     */
    public void renderVideo(int index, boolean enable) {
        VideoWindow cellWindow = getWindowAt(index);

        if (ObjectUtils.isNull(cellWindow)) {
            LogUtils.warn(TAG, "renderVideo returned: cellWindow == null");
            return;
        }
        if (!cellWindow.isFullScreen()) {
            LogUtils.info(TAG, "renderVideo returned: mPlayer == null");
            return;
        }

        LogUtils.info("renderVideo test", "playing-time--->CellWindowManagerImpl:renderVideo"+index);
        cellWindow.setAudio(enable);
    }

    @Override
    public int findWindowIndex(PlaySource playSource){
        for(VideoWindow cellWindow : getWindows()){
            if(cellWindow.isFullScreen()){
                if(!ObjectUtils.isNull(cellWindow.getPlayer().getPlayerSource()) && cellWindow.getPlayer().getPlayerSource().isSame(playSource)){
                    return cellWindow.getWinID();
                }
            }
        }

        return -1;
    }

    @Override
    public boolean isWindowPaused(int index) {
        VideoWindow cellWindow = getWindowAt(index);
        if (ObjectUtils.isNull(cellWindow)) {
            LogUtils.warn(TAG, "hasPlayer returned: cellWindow == null");
            return false;
        }
        return cellWindow.isFullScreen();
    }

    /**
     * The index is ignored. The selected window is resumed and highlighted orange, and every other
     * window is shown again. With no selection, getSelectedWinID logs and returns -1 on each pass.
     */
    public void restoreWindows(int index){
        for(final VideoWindow cellWindow : getWindows()){
            if(cellWindow.getWinID() == getSelectedWinID()){
                cellWindow.resume();
                cellWindow.setWindowBorder(ThemeColors.colorOrange);
            }else{
                cellWindow.show();
            }
        }
    }

    @Override
    public boolean isWindowVisible(int index) {
        VideoWindow cellWindow = getWindowAt(index);
        if (ObjectUtils.isNull(cellWindow)) {
            LogUtils.warn(TAG, "isSoundOpened returned: cellWindow == null");
            return false;
        }
        if (!cellWindow.isFullScreen()) {
            LogUtils.info(TAG, "isSoundOpened returned: mPlayer == null");
            return false;
        }

        return cellWindow.isTalking();
    }

    @Override
    public void setCoverViewAdapter(ViewProvider provider) {
        for (VideoWindow cellWindow : getWindows()) {
            cellWindow.setWindowView(provider.getView(cellWindow.getWinID(),null,(ViewGroup)cellWindow));
        }
    }

    @Override
    public void setParentDispatcher(Dispatcher d) {
        if (ObjectUtils.isNull(dispatcher)) {
            LogUtils.info(TAG, "setParentDispatcher returned: mDispatcher == null");
            return;
        }
        dispatcher.setParentDispatcher(d);
    }

    @Override
    public boolean isWindowRecording(int index) {
        VideoWindow cellWindow = getWindowAt(index);
        if (ObjectUtils.isNull(cellWindow)) {
            LogUtils.warn(TAG, "isRecording returned: cellWindow == null");
            return false;
        }
        if (!cellWindow.isFullScreen()) {
            LogUtils.info(TAG, "isRecording returned: mPlayer == null");
            return false;
        }

        return cellWindow.isRecording();
    }

    @Override
    public void setAllMuted(boolean enable) {
        for (VideoWindow cellWindow : getWindows()) {
            renderVideo(cellWindow.getWinID(),enable);
        }
    }

    @Override
    public void seekWindow(int index) {
        VideoWindow cellWindow = getWindowAt(index);

        if (ObjectUtils.isNull(cellWindow)) {
            LogUtils.warn(TAG, "pausePlay returned: cellWindow == null");
            return;
        }
        if (!cellWindow.isFullScreen()) {
            LogUtils.info(TAG, "pausePlay returned: mPlayer == null");
            return;
        }

        Player player = cellWindow.getPlayer();

        player.accept(new PauseCommand(player.getPlayerState()));
    }

    @Override
    public void setLandscape(boolean enable) {
		for (VideoWindow cellWindow : getWindows()) {
            if(enable){
                cellWindow.resume();
            }else {
                if (cellWindow.isZoomed()) {
                    cellWindow.hideLoading();
                } else {
                    cellWindow.resume();
					if(!cellWindow.isShown() || maximizedWindow != null){
						cellWindow.hide();
					}
                }

                snapshotWindow(getSelectedWinID());
            }
        }
	}

    @Override
    public void addChild(Dispatcher child) {
        if (ObjectUtils.isNull(dispatcher)) {
            LogUtils.info(TAG, "addChildDispatcher returned: mDispatcher == null");
            return;
        }
        dispatcher.addChild(child);
    }

    @Override
    public void removeChild(Dispatcher child) {
        dispatcher.removeChild(child);
    }

    @Override
    public boolean isReady() {
        if(this.isFull()) {
            if(maximizedWindow != null || selectedWindow != null){
                if(maximizedWindow != null && maximizedWindow.isFullScreen()){
                    return maximizedWindow.isRecording();
                }else if(selectedWindow != null && selectedWindow.isFullScreen()){
                    return selectedWindow.isRecording();
                }
            }
        }else{
            for (VideoWindow cellWindow : getWindows()) {
                if(cellWindow.isFullScreen() && cellWindow.isRecording()){
                    return true;
                }
            }
        }
        return false;
    }
}
