/*
 * Keeps a grid of video windows in step with a list of players, so that the list can be paged
 * through a few windows at a time. A VideoWindowController owns the windows and a PlayerRegistry
 * owns the players. Both are attached as children of an EventDispatcher, through which events
 * arrive and are sent to the root. The playerIds slot table links each global slot (page offset
 * plus window position) to a player id, and curPageIndexOfSplit holds the 1-based page. Paging
 * clears the current windows, moves the page counter and refills the windows from the slots,
 * sending PAGE_CHANGE_START and PAGE_CHANGE_END events around the move. Most interface methods
 * check that the window controller exists, log and return a default if it does not, and otherwise
 * pass the call on.
 */
package com.lorreno.videoview;

import com.mm.android.mobilecommon.utils.LogUtils;

import android.os.Bundle;

import com.lorreno.videoview.command.CloudRecordCamera;
import com.lorreno.videoview.command.DevRecordCamera;
import com.lorreno.videoview.command.SnapRecordCommand;

import java.util.Arrays;
import java.util.List;

public class PageManager implements PageListView {

    private static final String TAG = "apptest.PageManager";
    /**窗口位置最多128个*/
    private static final int MAX_WIN_COUNT = 8*16;
    /**相当于一个分发器*/
    private EventDispatcher dispatcher = new EventDispatcher(this);
    /**播放窗口管理*/
    private VideoWindowController cellWindowManager;
    /**播放源管理*/
    private PlayerRegistry playerManager;
    /**
     * Each slot holds a player id, the value of getPlayerState(), or -1 when empty. A non-zoomed
     * window's slot is (page - 1) * getPageWindowCount() + winPos, so with 4 windows, position 2
     * on page 3 is slot 10.
     */
    private int[] playerIds;//窗口对应的数据源在数据源列表中的位置
    /**
     * 1-based page of the split layout. In full mode getCurPageIndex adds the focus window's
     * position to this count, so the two values differ there.
     */
    private int curPageIndexOfSplit;

    /**
     * The dispatcher field initializer runs before this body, so addChild finds a dispatcher. All
     * 128 slots start at -1 (empty) and paging starts on page 1.
     */
    public PageManager(CellCountProvider cellCountProvider) {
        cellWindowManager = new CellManager(cellCountProvider);
        playerManager = new PlayerWindowList();
        addChild(cellWindowManager);
        addChild(playerManager);
        playerIds = new int[128];
        Arrays.fill(playerIds, -1);
        curPageIndexOfSplit = 1;
    }

    /**
     * 处理翻页事件
     */
    private boolean handlePageEvent(CellWindowEvent event) {
        // START events go out before the slide, so their bundle carries the page index from before
        // the move. The slide methods send the matching END themselves. The return value is always
        // false, and dispatchEvent ignores it.
        if (event.getEventID() == EventID.SLIDE_LAST_PAGE) {
            sendPageChangeEvent(EventID.PAGE_CHANGE_START, event.getWinId(), PageChange.PrePage);
            slideLastPage();
        } else if (event.getEventID() == EventID.SLIDE_NEXT_PAGE) {
            sendPageChangeEvent(EventID.PAGE_CHANGE_START, event.getWinId(), PageChange.NextPage);
            slideNextPage();
        } else if (event.getEventID() == EventID.WINDOW_RESUME_END ) {
            // The focus is set before the END event is built, because the bundle's cur_page_index
            // is read from the focus window in full mode.
            setFocusWindow(event.getWinId());
            sendPageChangeEvent(EventID.PAGE_CHANGE_END, event.getWinId(), PageChange.ResumeWindow);
        } else if (event.getEventID() == EventID.WINDOW_MAX_END) {
            showWindow(event.getWinId());
            sendPageChangeEvent(EventID.PAGE_CHANGE_END, event.getWinId(), PageChange.MaxWindow);
        } else if (event.getEventID() == EventID.WINDOW_MAX) {
            sendPageChangeEvent(EventID.PAGE_CHANGE_START, event.getWinId(), PageChange.MaxWindow);
        } else if (event.getEventID() == EventID.WINDOW_RESUME) {
            sendPageChangeEvent(EventID.PAGE_CHANGE_START, event.getWinId(), PageChange.ResumeWindow);
        }
        return false;
    }

    /**
     * 整体更新当前页面
     */
    private void fillCellWindows(int page) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "addPlayerOfPageToCellWindowManager: mCellWindowManager == null");
            return;
        }
        // Page is 1-based. With 4 cells, page 3 reads slots 8 to 11 into window positions 0 to 3.
        int cellWindowSize = cellWindowManager.getCellWindowSize();
        int firstIndex = (page - 1) * cellWindowSize;
        for (int i = 0; i < cellWindowSize; i++) {
            // An empty slot (-1) gives null here, so that window's player is cleared rather than
            // left over from the previous page.
            Player player = getPlayerAt(firstIndex + i);
            if (player != null) {
                // setWindowPlayer takes a window id, so the cell position i is first turned into
                // an id through getWindowStatusCode.
                cellWindowManager.setWindowPlayer(cellWindowManager.getWindowStatusCode(i), player);
            } else {
                cellWindowManager.setWindowPlayer(cellWindowManager.getWindowStatusCode(i), null);
            }
        }
    }

    /**
     * 整体移除当前页面
     */
    private void clearCurrentPage() {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "removePage: mCellWindowManager == null");
            return;
        }
        // In full mode the value from getWindowCount is passed as the window id to setFullScreen.
        // Otherwise every window is refreshed.
        if (cellWindowManager.isFull()) {
            cellWindowManager.setFullScreen(cellWindowManager.getWindowCount());
        } else {
            cellWindowManager.refreshAll();
        }
    }

    /**
     * 跳转到前一页
     */
    private void movePrevPage() {
        // The page is cleared before the counter moves, and the counter moves before the fill, so
        // the fill reads the new page's slots. There is no lower bound here. slideLastPage only
        // gets this far in full mode when the focus is at position 0 with the counter above 1,
        // because getCurPageIndex would be 1 otherwise.
        clearCurrentPage();
        fillCellWindows(--curPageIndexOfSplit);
    }

    /**
     * 跳转到后一页
     */
    private void moveNextPage() {
        // Same order as movePrevPage. The upper bound comes only from the getPageSize check in
        // slideNextPage.
        clearCurrentPage();
        fillCellWindows(++curPageIndexOfSplit);
    }

    /**
     * 获取指定位置的播放源
     */
    private Player getPlayerAt(int index) {
        if (ObjectUtils.isNull(playerManager)) {
            LogUtils.error(TAG, "getPlayerByPos: mPlayerManager == null");
            return null;
        }
        // Out-of-range indexes are clamped instead of rejected: -3 reads slot 0 and 200 reads slot
        // 127. They can therefore return a real player rather than null.
        if (index < 0){
            index = 0;
        }
        if (index >= MAX_WIN_COUNT) {
            index = MAX_WIN_COUNT -1;
        }
        int playerId = playerIds[index];
        // An empty slot returns null without asking the registry. A filled slot's id is passed to
        // the registry's getPlayerAt.
        if (playerId == -1) {
            return null;
        }
        return playerManager.getPlayerAt(playerId);
    }

    /**
     * 搜索指定数据源在数据源列表中的位置
     */
    private int indexOfPlayerId(int playerId) {
        // Linear scan that returns the first slot holding the id. When the id is not found it
        // returns MAX_WIN_COUNT (128), which setPlayerIdAt ignores, so a clear after a failed
        // lookup does nothing.
        for(int i=0; i<MAX_WIN_COUNT; i++) {
            if (playerIds[i] == playerId) {
                return i;
            }
        }
        return MAX_WIN_COUNT;
    }

    private void sendPageChangeEvent(EventID eventID, int winId, PageChange pageChange) {
        // Page size and current page are computed at send time. An event sent after paging
        // therefore reports the new page.
        Bundle bundle = new Bundle();
        bundle.putInt("page_size", getPageSize());
        bundle.putInt("cur_page_index", getCurPageIndex());
        bundle.putSerializable("page_change_dir", pageChange);
        dispatchToRoot(new CellWindowEvent(eventID, winId, bundle));
    }

    /**
     * 设置指定位置数据源列表id
     */
    private void setPlayerIdAt(int pageIndex, int playerId) {
        // Writes outside 0 to 127 are dropped without a log, which callers rely on when a lookup
        // returned 128.
        if (pageIndex < 0 || pageIndex >= MAX_WIN_COUNT) {
            return;
        }
        playerIds[pageIndex] = playerId;
    }

    @Override
    public void setMuted(int winId) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "stopByUser: mCellWindowManager == null");
            return;
        }

        cellWindowManager.setMuted(winId);
    }

    @Override
    public VideoWindow getWindowAt(int winId) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "getCellWindowByWinID: mCellWindowManager == null");
            return null;
        }

        return cellWindowManager.getWindowAt(winId);
    }

    @Override
    public void playSource(int winId, Player player, LCPlaySource source) {
        if (ObjectUtils.isNull(playerManager)) {
            LogUtils.error(TAG, "replacePlayer: mPlayerManager == null");
            return;
        }

        VideoWindow cellWindow = cellWindowManager.getWindowAt(winId);
        if (ObjectUtils.isNull(cellWindow)) {
            LogUtils.error(TAG, "addPlayer: cellWindow == null");
            return;
        }

        LCPlayerImpl newPlayer = null;
        // The first matching source type picks the player class. Any other source gets a plain
        // LCPlayerImpl.
        if (source instanceof CloudRecordCamera) {
            newPlayer = new LivePlayDispatcher(source);
        } else if (source instanceof DevRecordCamera) {
            newPlayer = new PlaybackDispatcher(source);
        } else if (source instanceof LCChannel) {
            newPlayer = new PlaySourceView(source);
        } else {
            newPlayer = new LCPlayerImpl(source);
        }
        // A non-null old player must be an LCPlayerImpl, or the cast throws. Its bundle is copied
        // into a new Bundle before the old player leaves the registry, so the new player keeps the
        // old settings.
        if (!ObjectUtils.isNull(player)) {
            Bundle bundle = new Bundle();
            bundle.putAll(((LCPlayerImpl) player).getBundle());
            newPlayer.setBundle(bundle);
            playerManager.removePlayer(player);
        }
        // A zoomed window uses slot page - 1. Otherwise with 4 windows, page 2 and position 3 give
        // slot 7.
        int pageIndex;
        if (cellWindow.isZoomed()) {
            pageIndex = getCurPageIndex() -1;
        } else {
            pageIndex = (getCurPageIndex() -1) * getPageWindowCount() + cellWindow.getWinPos();
        }

        // The new player is registered and its id written to the slot before the window switches
        // to it, so lookups by slot already find it.
        playerManager.addPlayer(newPlayer);
        setPlayerIdAt(pageIndex, newPlayer.getPlayerState());
        replaceWindowPlayer(winId, newPlayer);
    }

    @Override
    public void stopWindow(int winId) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "stop: mCellWindowManager == null");
            return;
        }
        cellWindowManager.stopWindow(winId);
    }

    @Override
    public int getWindowStatus(int winId) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "getPlayerID: mCellWindowManager == null");
            return -1;
        }

        return cellWindowManager.getWindowStatus(winId);
    }

    @Override
    public List<VideoWindow> getWindows() {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "getCellWindows: mCellWindowManager == null");
            return null;
        }

        return cellWindowManager.getWindows();
    }

    @Override
    public void resumeWindow(int winId) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "openSound: mCellWindowManager == null");
            return;
        }

        cellWindowManager.resumeWindow(winId);
    }

    @Override
    public void stopAll() {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "closeSound: mCellWindowManager == null");
            return;
        }

        cellWindowManager.stopAll();
    }

    public void slideLastPage() {
        // Page 1 has no previous page. In full mode page 1 means focus position 0 on split page 1.
        if (getCurPageIndex() == 1) return;
        // clearSelection runs before the selected id is read, so winId is read after that call.
        clearSelection();
        int winId = getSelectedWinID();
        if (isFull()) {
            if (ObjectUtils.isNull(getFocusWindow())) {
                LogUtils.error(TAG, "slideLastPage: getSelectedCellWindow == null");
                return;
            }
            int selectedWinPos = getFocusWindow().getWinPos();
            // Only leaving the first cell crosses into the previous page of cells. Otherwise the
            // focus just moves one cell back on the same page.
            if (selectedWinPos == 0) {
                movePrevPage();
            }
            int cellWindowSize = getCellWindowSize();
            // Steps back one cell with wrap-around. With 4 cells, position 0 goes to 3 on the page
            // just loaded and position 2 goes to 1. A size of 0 gives position 0 instead of a
            // division by zero.
            selectedWinPos = cellWindowSize == 0 ?0:(getFocusWindow().getWinPos() + cellWindowSize-1)%cellWindowSize;
            winId = getWindowStatusCode(selectedWinPos);
            // The target cell's id becomes winId, which the WINDOW_SELECTED and END events below
            // carry.
            clearWindow(winId);
        } else {
            movePrevPage();
        }
        // The same ending runs for both layouts: animate, select winId, send END with the new page
        // index, then snapshot.
        List<VideoWindow> windows = getWindows();
        WindowAnimations.slideWindows(windows, PageChange.PrePage);
        dispatchToRoot(new CellWindowEvent(EventID.WINDOW_SELECTED, winId));
        sendPageChangeEvent(EventID.PAGE_CHANGE_END, winId, PageChange.PrePage);
        // The selected id is read again here, so the snapshot targets whatever getSelectedWinID
        // reports after the events, which may differ from winId.
        snapshotWindow(getSelectedWinID());
    }

    @Override
    public void setFocusWindow(int winId) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "onCellWindowResumed: mCellWindowManager == null");
            return;
        }

        cellWindowManager.setFocusWindow(winId);
    }

    @Override
    public void closeWindow(int winId) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "resumePlay: mCellWindowManager == null");
            return;
        }

        cellWindowManager.closeWindow(winId);
    }

    @Override
    public void openWindow(int winId) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "closeSound: mCellWindowManager == null");
            return;
        }

        cellWindowManager.openWindow(winId);
    }

    @Override
    public void setWindowPlayer(int winId, Player player) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "addPlayer: mCellWindowManager == null");
            return;
        }

        VideoWindow cellWindow = cellWindowManager.getWindowAt(winId);

        LogUtils.debug(TAG, "addPlayer" + winId + "CellWindow" + cellWindow);
        if (ObjectUtils.isNull(cellWindow)) {
            LogUtils.error(TAG, "addPlayer: cellWindow == null");
            return;
        }
        if (ObjectUtils.isNull(playerManager)) {
            LogUtils.error(TAG, "addPlayer: mPlayerManager == null");
            return;
        }

        // Same slot formula as playSource. It is computed before the null player check, so nothing
        // is written when player is null.
        int winPos;
        if (cellWindow.isZoomed()) {
            winPos = getCurPageIndex() -1;
        } else {
            winPos = (getCurPageIndex() -1) * getPageWindowCount() + cellWindow.getWinPos();
        }

        if (ObjectUtils.isNull(player)) {
            LogUtils.error(TAG, "addPlayer: player == null");
            return;
        }

        // A player not yet in the registry is added and shown directly. Its slot is written at the
        // end of the method.
        if (!playerManager.containsPlayer(player)){
            playerManager.addPlayer(player);
            cellWindowManager.setWindowPlayer(winId, player);
        } else {
            // findWindowIndex gives -1 when no window shows this source. curPlayerIndex is 128
            // when no slot holds the player's id.
            int oldWinPos = findWindowIndex(player.getPlayerSource());
            int curPlayerIndex = indexOfPlayerId(player.getPlayerState());

            if (oldWinPos != -1) {//该显示源已经添加进了窗口选择列表中
                // setWindowSize swaps the two windows and rewrites both slots itself. winPos is
                // then read again from the slot table, so the write at the end repeats the value
                // already there.
                setWindowSize(oldWinPos, winId);
                winPos = indexOfPlayerId(player.getPlayerState());
            } else {
                cellWindowManager.setWindowPlayer(winId, player);
                // Without a swap, the player's old slot is cleared before the new slot is
                // written, so the player id occupies only one slot.
                setPlayerIdAt(curPlayerIndex, -1);
            }
        }
        // Records the player id in its slot for every path that gets this far.
        setPlayerIdAt(winPos, player.getPlayerState());
    }

    @Override
    public void pauseWindow(int winId) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "setSelectedCellWindow: mCellWindowManager == null");
            return;
        }
        cellWindowManager.pauseWindow(winId);
    }

    @Override
    public int getWindowCount() {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "getMaximizedWinID: mCellWindowManager == null");
            return -1;
        }

        return cellWindowManager.getWindowCount();
    }

    @Override
    public void setFullScreen(int winId) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "removePlayer: mCellWindowManager == null");
            return;
        }

        VideoWindow cellWindow = cellWindowManager.getWindowAt(winId);
        // Nothing happens unless the window reports isFullScreen. Otherwise its player leaves the
        // registry and its slot is cleared before the controller is called.
        if (!cellWindow.isFullScreen()) {
            return;
        }
        Player player = cellWindow.getPlayer();
        playerManager.removePlayer(player);
        // The slot is found by player id. If none holds it, the index is 128 and the clear below
        // does nothing.
        int index = indexOfPlayerId(player.getPlayerState());
        setPlayerIdAt(index, -1);
        cellWindowManager.setFullScreen(winId);
    }

    @Override
    public VideoWindow getFocusWindow() {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "getSelectedCellWindow: mCellWindowManager == null");
            return null;
        }

        return cellWindowManager.getFocusWindow();
    }

    @Override
    public void showWindow(int winId) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "onCellWindowMaxized: mCellWindowManager == null");
            return;
        }

        cellWindowManager.showWindow(winId);
    }

    @Override
    public void setCurrentItem(Player players) {
        if (ObjectUtils.isNull(playerManager)) {
            LogUtils.error(TAG, "addPlayers: mPlayerManager == null");
            return;
        }

        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "addPlayers: mCellWindowManager == null");
            return;
        }

        if (ObjectUtils.isNull(players)) {
            LogUtils.error(TAG, "addPlayers: players == null");
            return;
        }

        // Appends to the registry. The new player's slot is count - 1, which assumes the slots
        // follow the registry order.
        playerManager.addPlayer(players);
        int winPos = playerManager.getPlayerCount() - 1;
        // Only the first 128 players get a slot. Later ones are registered but can never be paged
        // to.
        if (playerManager.getPlayerCount() <= MAX_WIN_COUNT)
            playerIds[winPos] = players.getPlayerState();

        // A window is filled only while all players fit on one screen. With 4 cells the 3rd player
        // goes to position 2, and the 5th gets a slot but no window.
        if (playerManager.getPlayerCount() <= cellWindowManager.getCellWindowSize()) {
            VideoWindow cellWindow = cellWindowManager.getWindowView(winPos);

            if (ObjectUtils.isNull(cellWindow)) {
                LogUtils.error(TAG, "addPlayers: cellWindow == null");
                return;
            }

            cellWindowManager.setWindowPlayer(cellWindow.getWinID(), players);
            // Adding the first player sends WINDOW_SELECTED with window id 0.
            if (winPos == 0) {
                dispatchToRoot(new CellWindowEvent(EventID.WINDOW_SELECTED, 0));
            }
        }
    }

    @Override
    public VideoWindow getWindowView(int winPos) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "getCellWindowByWinPos: mCellWindowManager == null");
            return null;
        }

        return cellWindowManager.getWindowView(winPos);
    }

    @Override
    public void setWindowAudio(int winId, boolean open) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "showDesSwapWindowBorder: mCellWindowManager == null");
            return;
        }

        cellWindowManager.setWindowAudio(winId, open);
    }

    @Override
    public void setPageSize(int winId) {
        if (ObjectUtils.isNull(getWindows())) {
            LogUtils.error(TAG, "playOtherWindowsOfCurPage: getCellWindows == null");
            return;
        }

        // Plays every window except winId. If winId matches no window, all of them are played.
        for (VideoWindow cellWindow : getWindows()) {
            if (winId == cellWindow.getWinID()) continue;
            play(cellWindow.getWinID());
        }
    }

    @Override
    public void replaceWindowPlayer(int winId, Player player) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "removePlayer: mCellWindowManager == null");
            return;
        }
        cellWindowManager.replaceWindowPlayer(winId, player);
    }

    @Override
    public VideoWindow getSelectedWindow() {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "getDraggingCellWindow: mCellWindowManager == null");
            return null;
        }

        return cellWindowManager.getSelectedWindow();
    }

    @Override
    public boolean dispatchEvent(Event2 event) {
        // Page events are handled here first and then still forwarded to the dispatcher, so
        // children see every event.
        if (event instanceof CellWindowEvent) {
            handlePageEvent((CellWindowEvent) event);
        }
        if (ObjectUtils.isNull(dispatcher)) {
            LogUtils.error(TAG, "dispatchEvent returned: mDispatcher == null");
            return true;
        }
        // The dispatcher's result is returned. It is true only when the dispatcher is missing.
        return dispatcher.dispatchEvent(event);
    }

    @Override
    public void clearAll() {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "uninit: mCellWindowManager == null");
            return;
        }
        // Windows are cleared first, then the static setWinIdCreator call on AbstractCellWindow
        // runs.
        cellWindowManager.clearAll();
        AbstractCellWindow.setWinIdCreator();
    }

    @Override
    public void setPlaySource(int winId, SnapRecordCommand source) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "startRecord: mCellWindowManager == null");
            return;
        }

        cellWindowManager.setPlaySource(winId, source);
    }

    @Override
    public PlayState getPlayState(int winId) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "getPlayState: mCellWindowManager == null");
            return null;
        }

        return cellWindowManager.getPlayState(winId);
    }

    @Override
    public void releaseAll() {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "playAll: mCellWindowManager == null");
            return;
        }

        cellWindowManager.releaseAll();
    }

    @Override
    public boolean isBusy() {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "isDragging: mCellWindowManager == null");
            return false;
        }

        return cellWindowManager.isBusy();
    }

    @Override
    public void dispatchToRoot(Event2 event) {
        if (ObjectUtils.isNull(dispatcher)) {
            LogUtils.error(TAG, "sendEvent returned: mDispatcher == null");
            return;
        }
        dispatcher.dispatchToRoot(event);
    }

    @Override
    public void setItems(List<Player> playerList) {
        if (ObjectUtils.isNull(playerManager)) {
            LogUtils.error(TAG, "addPlayers: mPlayerManager == null");
            return;
        }

        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "addPlayers: mCellWindowManager == null");
            return;
        }

        if (ObjectUtils.isNull(playerList)) {
            LogUtils.error(TAG, "addPlayers: players == null");
            return;
        }

        int playerSize = playerList.size();
        // An empty list returns early, so the old players, slots and windows stay as they were.
        if (playerSize <= 0) {
            LogUtils.debug(TAG, "addPlayers returned: playerSize <= 0");
            return;
        }

        // Lists longer than 128 are cut to their first 128 entries, one per slot.
        if (playerSize > MAX_WIN_COUNT) {
            playerSize = MAX_WIN_COUNT;
            playerList = playerList.subList(0, MAX_WIN_COUNT);
        }
        playerManager.setPlayers(playerList);
        // All slots are rebuilt from the new list, each slot holding its list position.
        int curPagerSize = (getCurPageIndex() -1) * getPageWindowCount();
        Arrays.fill(playerIds, -1);
        // Slot i receives the id of list entry i. Slots past the list stay -1 after the fill.
        for (int pagePos = 0; pagePos<playerSize; ++pagePos) {
            playerIds[pagePos] = playerList.get(pagePos).getPlayerState();
        }

        // Each window gets the slot at offset + position. With 10 players and 4 windows on page 3,
        // windows 0 and 1 get slots 8 and 9, and windows 2 and 3 are cleared.
        for (int winPos = 0; winPos < cellWindowManager.getCellWindowSize(); ++winPos) {
            VideoWindow cellWindow = cellWindowManager.getWindowView(winPos);

            // A missing window is skipped, and the remaining positions are still filled.
            if (ObjectUtils.isNull(cellWindow)) {
                LogUtils.debug(TAG, "addPlayers returned: cellWindow == null");
                continue;
            }

            Player player = null;
            player = getPlayerAt(curPagerSize + winPos);

            cellWindowManager.setWindowPlayer(cellWindow.getWinID(), player);
        }
    }

    @Override
    public void restoreLayout() {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "maximizeSelectedCellWindow: mCellWindowManager == null");
            return;
        }

        cellWindowManager.restoreLayout();
    }

    @Override
    public void playWithOptions(int winId, ValueCommand options) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "snapPic: mCellWindowManager == null");
            return;
        }

        cellWindowManager.playWithOptions(winId, options);
    }

    @Override
    public Player findItem(PlaySource source) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "getPlayer: mCellWindowManager == null");
            return null;
        }
        return playerManager.getPlayerBySource(source);
    }

    @Override
    public void rewindWindow(int winId) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "pausePlayByUser: mCellWindowManager == null");
            return;
        }
        cellWindowManager.rewindWindow(winId);
    }

    @Override
    public int getLayoutMode() {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "getDesSwapWindowID: mCellWindowManager == null");
            return -1;
        }

        return cellWindowManager.getLayoutMode();
    }

    @Override
    public int getCellWindowSize() {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "getCellWindowSize: mCellWindowManager == null");
            return 0;
        }

        return cellWindowManager.getCellWindowSize();
    }

    @Override
    public int getCurTalkWinID() {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "getCurTalkWinID: mCellWindowManager == null");
            return -1;
        }

        return cellWindowManager.getCurTalkWinID();
    }

    @Override
    public int getPageSize() {
        if (ObjectUtils.isNull(playerManager)) {
            LogUtils.error(TAG, "getPageSize: mPlayerManager == null");
            return 0;
        }
        int playerSize = playerManager.getPlayerCount();
        // A single-cell view (the video view's isPlaying() returns its single-cell flag) shows one
        // player per page, so the page count is the same as the player count. Without a focused
        // window the count is worked out from the slots below.
        VideoWindow focusWindow = getFocusWindow();
        if (focusWindow != null && focusWindow.getVideoView().isPlaying()) {
            return playerSize;
        }
        // Highest filled slot. The player count is used only when every slot is empty.
        int maxSpanIndex = playerSize;
        for(int i=MAX_WIN_COUNT-1; i>=0; --i) {
            if (playerIds[i] != -1) {
                maxSpanIndex = i;
                break;
            }
        }

        int curPageIndex = getCurPageIndex();
        int minSpanIndex;
        // In full mode each cell counts as its own page, so each screen adds cellWindowSize pages.
        // In split mode each screen adds one.
        if (isFull()) {
            minSpanIndex = getCellWindowSize();
        } else {
            minSpanIndex = 1;
        }

        // Guards the division below. Without any cells there is one page.
        if (getCellWindowSize() == 0) {
            return 1;
        }

        // Split mode, 4 cells, highest slot 9: 9 / 4 + 1 = 3 pages. In full mode the same slots
        // give 3 * 4 = 12, which counts the empty cells of the last screen too.
        int pageSize = (maxSpanIndex/ getCellWindowSize() + 1) * minSpanIndex;
        // If the current page is already past the computed end, one more step is added so it stays
        // in range. Only one step is added.
        if (curPageIndex > pageSize) {
            pageSize += minSpanIndex;
        }

        LogUtils.debug(TAG, "pageSize == " + pageSize);
        LogUtils.debug(TAG, "curPageIndex == " + curPageIndex);
        LogUtils.debug(TAG, "maxPosition == " + maxSpanIndex);
        LogUtils.debug(TAG, "delta == " + minSpanIndex);
        return pageSize;
    }

    @Override
    public Dispatcher getParentDispatcher() {
        if (ObjectUtils.isNull(dispatcher)) {
            LogUtils.error(TAG, "getParentDispatcher returned: mDispatcher == null");
            return null;
        }

        return dispatcher.getParentDispatcher();
    }

    @Override
    public int getSelectedWinID() {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "getSelectedWinID: mCellWindowManager == null");
            return -1;
        }

        return cellWindowManager.getSelectedWinID();
    }

    @Override
    public boolean isFull() {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "isMaximized: mCellWindowManager == null");
            return false;
        }

        return cellWindowManager.isFull();
    }

    @Override
    public void snapshotWindow(int winId) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "refreshAllCellWindowColor: mCellWindowManager == null");
            return;
        }

        cellWindowManager.snapshotWindow(winId);
    }

    @Override
    public void hideAll() {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "resumeSound: mCellWindowManager == null");
            return;
        }

        cellWindowManager.hideAll();
    }

    @Override
    public void initialize() {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "uninit: mCellWindowManager == null");
            return;
        }

        cellWindowManager.initialize();
    }

    @Override
    public int getWindowStatusCode(int position) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "getWinIDByWinPos: mCellWindowManager == null");
            return -1;
        }

        return cellWindowManager.getWindowStatusCode(position);
    }

    @Override
    public PlaySource getPlaySource(int winId) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "getPlayerSource: mCellWindowManager == null");
            return null;
        }

        return cellWindowManager.getPlaySource(winId);
    }

    @Override
    public void clearWindow(int winId) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "maximizeCellWindow: mCellWindowManager == null");
            return;
        }

        cellWindowManager.clearWindow(winId);
    }

    @Override
    public List<Player> getItems() {
        if (ObjectUtils.isNull(playerManager)) {
            LogUtils.error(TAG, "getPlayerByPos: mPlayerManager == null");
            return null;
        }

        return playerManager.getPlayers();
    }

    @Override
    public void swapWindows(int from, int to) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "seek: mCellWindowManager == null");
            return;
        }

        cellWindowManager.swapWindows(from, to);
    }

    @Override
    public void resetLayout() {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "maximizeOrResumeWindow: mCellWindowManager == null");
            return;
        }

        cellWindowManager.resetLayout();
    }

    @Override
    public boolean isWindowPlaying(int winId) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "isTalkEnabled: mCellWindowManager == null");
            return false;
        }

        return cellWindowManager.isWindowPlaying(winId);
    }

    @Override
    public boolean isPlayingAny() {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "isCurPageTalkOpened: mCellWindowManager == null");
            return false;
        }

        return cellWindowManager.isPlayingAny();
    }

    public int getCurPageIndex() {
        // Without a focus window the split counter is returned, in either layout.
        if (ObjectUtils.isNull(getFocusWindow())) {
            LogUtils.error(TAG, "getCurPageIndex returned: getSelectedCellWindow() == null");
            return curPageIndexOfSplit;
        }

        LogUtils.debug(TAG, "mCurPageIndexOfSplitState == " + curPageIndexOfSplit);
        if (isFull()) {
            // Full mode counts cells across screens. With 4 cells, split page 2 and focus position
            // 1 give 1 + 1 + 4 = 6.
            return getFocusWindow().getWinPos() + 1 + (curPageIndexOfSplit - 1)* getCellWindowSize();
        } else {
            return curPageIndexOfSplit;
        }
    }

    @Override
    public void refreshAll() {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "removeAll: mCellWindowManager == null");
            return;
        }

        cellWindowManager.refreshAll();
    }

    @Override
    public boolean isWindowOpen(int winId) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "hasOtherWindowTalk: mCellWindowManager == null");
            return false;
        }

        return cellWindowManager.isWindowOpen(winId);
    }

    @Override
    public void focusWindow(int winId) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "stopRecord: mCellWindowManager == null");
            return;
        }

        cellWindowManager.focusWindow(winId);
    }

    @Override
    public void setWindowSize(int from, int to) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "swapCellWindow: mCellWindowManager == null");
            return;
        }

        VideoWindow fromCellWindow = cellWindowManager.getWindowAt(from);
        VideoWindow toCellWindow = cellWindowManager.getWindowAt(to);
        int pageWindowCount = getPageWindowCount();
        // When the target is zoomed, both slots use the raw window positions without a page
        // offset. Otherwise with 4 windows on page 2, positions 0 and 3 map to slots 4 and 7.
        int pageIndex = toCellWindow.isZoomed() ? fromCellWindow.getWinPos() : fromCellWindow.getWinPos() + (getCurPageIndex() - 1) * pageWindowCount;
        int toPageIndex = toCellWindow.isZoomed() ? toCellWindow.getWinPos() : toCellWindow.getWinPos() + (getCurPageIndex() - 1) * pageWindowCount;
        // The slot swap is taken from the windows' players, not from the slot table, and a window
        // whose isFullScreen is false leaves -1. The positions are read before the controller call
        // below.
        if (fromCellWindow.isFullScreen()) {
            playerIds[toPageIndex] = fromCellWindow.getPlayer().getPlayerState();
        } else {
            playerIds[toPageIndex] = -1;
        }
        if (toCellWindow.isFullScreen()) {
            playerIds[pageIndex] = toCellWindow.getPlayer().getPlayerState();
        } else {
            playerIds[pageIndex] = -1;
        }

        cellWindowManager.setWindowSize(from, to);
    }

    public void slideNextPage() {
        // Stops at the last page.
        if (getCurPageIndex() >= getPageSize()) return;//已经翻到最后一页
        clearSelection();
        int winId = getSelectedWinID();
        if (isFull()) {
            if (ObjectUtils.isNull(getFocusWindow())) {
                LogUtils.error(TAG, "slideNextPage: getSelectedCellWindow == null");
                return;
            }
            int cellWindowSize = getCellWindowSize();
            int selectedWinPos = getFocusWindow().getWinPos();
            // Only leaving the last cell loads the next page of cells. Otherwise the focus just
            // moves one cell forward.
            if (selectedWinPos == cellWindowSize -1) {
                moveNextPage();
            }
            // This check comes after the move. With 0 cells the comparison above is against -1,
            // and the modulo below would divide by zero.
            if (cellWindowSize == 0) return;
            // Steps forward with wrap-around: with 4 cells, position 3 goes to 0 on the new page
            // and 1 goes to 2.
            selectedWinPos = (getFocusWindow().getWinPos()+1)%cellWindowSize;
            winId = getWindowStatusCode(selectedWinPos);
            clearWindow(winId);
        } else {
            moveNextPage();
        }
        List<VideoWindow> windows = getWindows();
        WindowAnimations.slideWindows(windows, PageChange.NextPage);
        // Same ending as slideLastPage, with the NextPage direction.
        dispatchToRoot(new CellWindowEvent(EventID.WINDOW_SELECTED, winId));
        sendPageChangeEvent(EventID.PAGE_CHANGE_END, winId, PageChange.NextPage);
        snapshotWindow(getSelectedWinID());
    }

    @Override
    public Player getPlayer(int winId) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "getPlayer: mCellWindowManager == null");
            return null;
        }

        return cellWindowManager.getPlayer(winId);
    }

    @Override
    public boolean isAudioOn() {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "resumePlay: mCellWindowManager == null");
            return false;
        }

        return cellWindowManager.isAudioOn();
    }

    @Override
    public void play(int winId) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "play: mCellWindowManager == null");
            return;
        }
        cellWindowManager.play(winId);
    }

    @Override
    public void refresh() {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "playPage: mCellWindowManager == null");
            return;
        }
        // In full mode the value from getWindowCount is passed as the window id to play. Otherwise
        // releaseAll runs on every window.
        if (cellWindowManager.isFull()) {
            cellWindowManager.play(cellWindowManager.getWindowCount());
        } else {
            cellWindowManager.releaseAll();
        }
    }

    @Override
    public void moveWindow(int fromPos, int toPos) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "resumePlay: mCellWindowManager == null");
            return;
        }

        cellWindowManager.moveWindow(fromPos, toPos);
    }

    @Override
    public int findWindowIndex(PlaySource source) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "getWinIDByPlaySource: mCellWindowManager == null");
            return -1;
        }
        // -1 means no window shows the source. setWindowPlayer depends on this to pick its branch.
        return cellWindowManager.findWindowIndex(source);
    }

    @Override
    public boolean isWindowPaused(int winId) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "hasPlayer: mCellWindowManager == null");
            return false;
        }

        return cellWindowManager.isWindowPaused(winId);
    }

    @Override
    public boolean isWindowVisible(int winId) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "isSoundOpened: mCellWindowManager == null");
            return false;
        }

        return cellWindowManager.isWindowVisible(winId);
    }

    @Override
    public void setCoverViewAdapter(ViewProvider adapter) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "setCoverViewAdapter: mCellWindowManager == null");
            return;
        }
        cellWindowManager.setCoverViewAdapter(adapter);
    }

    @Override
    public void setParentDispatcher(Dispatcher parent) {
        if (ObjectUtils.isNull(dispatcher)) {
            LogUtils.error(TAG, "setParentDispatcher returned: mDispatcher == null");
            return;
        }

        dispatcher.setParentDispatcher(parent);
    }

    //获取当前页一个屏幕对应的窗口个数
    public int getPageWindowCount() {
        // Slots per screen in the slot formulas: 1 in full mode, otherwise every cell. If the
        // controller is missing, isFull is false and the cell count is 0.
        return isFull() ? 1 : getCellWindowSize();
    }

    @Override
    public boolean isWindowRecording(int winId) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "isRecording: mCellWindowManager == null");
            return false;
        }

        return cellWindowManager.isWindowRecording(winId);
    }

    @Override
    public LCDevice findDevice(String did) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "playPage: mCellWindowManager == null");
            return null;
        }

        return playerManager.getDeviceByDid(did);
    }

    @Override
    public void setAllMuted(boolean mute) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "renderAllVideo: mCellWindowManager == null");
            return;
        }

        cellWindowManager.setAllMuted(mute);
    }

    @Override
    public void seekWindow(int winId) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "pausePlay: mCellWindowManager == null");
            return;
        }
        cellWindowManager.seekWindow(winId);
    }

    @Override
    public void setLandscape(boolean on) {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "refreshAllCellWindowLayout: mCellWindowManager == null");
            return;
        }

        cellWindowManager.setLandscape(on);
    }

    @Override
    public void clearSelection() {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "stopPage: mCellWindowManager == null");
            return;
        }

        // Like clearCurrentPage and refresh, full mode passes the getWindowCount value as a window
        // id. Otherwise recordWindow on the controller runs.
        if (cellWindowManager.isFull()) {
            cellWindowManager.stopWindow(cellWindowManager.getWindowCount());
        } else {
            cellWindowManager.recordWindow();
        }
    }

    @Override
    public void addChild(Dispatcher childDispatcher) {
        if (ObjectUtils.isNull(dispatcher)) {
            LogUtils.error(TAG, "addChildDispatcher returned: mDispatcher == null");
            return;
        }
        // Called from the constructor for both managers, so they receive events from this
        // dispatcher.
        dispatcher.addChild(childDispatcher);
    }

    @Override
    public void removeChild(Dispatcher childDispatcher) {
        dispatcher.removeChild(childDispatcher);
    }

    @Override
    public boolean isReady() {
        if (ObjectUtils.isNull(cellWindowManager)) {
            LogUtils.error(TAG, "isCurPageRecording: mCellWindowManager == null");
            return false;
        }

        // Reports false when the controller is missing, like the other boolean queries in this
        // class.
        return cellWindowManager.isReady();
    }

    @Override
    public void recordWindow() {
    }
}
