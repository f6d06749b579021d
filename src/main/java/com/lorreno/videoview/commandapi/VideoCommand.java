package com.lorreno.videoview.commandapi;

import com.lorreno.videoview.Event2;
import com.lorreno.videoview.Player;
import com.lorreno.videoview.VideoWindow;

/**
 * A player command run against a player and its window; the result says whether it acted.
 */
public interface VideoCommand extends Event2 {
	
	/**
	 * 执行播放器命令
	 * 
	 * @param player
	 *            播放器实例
	 * @param window
	 *            播放窗口实例
	 * @return 命令是否执行成功
	 */
	boolean execute(Player player, VideoWindow window);
}
