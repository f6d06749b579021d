package com.lorreno.videoview;

/**
 * Each constant carries a fixed numeric id that getID returns. The ids are not the ordinals and
 * have gaps (6 to 11, 306), so reordering constants is harmless, but changing a number changes the
 * value getID reports.
 */
public enum EventID {
	// 播放器相关
	WINDOW_SELECTED(1),///点击预览框
	WINDOW_MAX(2),///点击窗口放大全屏
	WINDOW_RESUME(3),///点击窗口还原成分屏
	WINDOW_DRAGING_START(4),//窗口移动start
	WINDOW_DRAGING_END(5),//窗口移动终止
	
	SLIDE_LAST_PAGE(12),//向左滑向最左页
	SLIDE_NEXT_PAGE(13),//向右滑向最右页
	
	PAGE_CHANGE_END(14),//页面切换结束
	PAGE_CHANGE_START (18),//页面滑动结束，开始切换
	
	PTZ_ZOOM_END(19),//PTZ 拉框结束显示
	ADD_CAMERA(50),//添加摄像头
	ADD_CAMERA_SUCCESS(51),//添加摄像头
	REMOVE_CAMERA_SUCCESS(52),//删除摄像头成功
	REPLACE_CAMERA_SUCCESS(53),//设置摄像头窗口成功
	WINDOW_RESUME_END(100),//窗口还原结束
	WINDOW_MAX_END(101),//窗口最大化结束
	WINDOW_SIZE_CHANGED(102),//窗口窗口从旧窗口到新窗口的转化
	// 以下为播放状态
	PLAYER_LOADING(200),//正在加载
	PLAYER_SEEK_START(201),//正在寻址
	PLAYER_BEGIN(202),//开始播放成功
	PLAYER_ERROR(203),//播放失败
	PLAYER_KEY_MISMATCH(204),//密钥不匹配
	PLAYER_FINISHED(205),//播放结束
	PLAYER_ON_RECEIVE_DATA(206),
	PLAYER_ON_FILE_TIME(207),
	PLAYER_STOPPED(208),//停止播放
	PLAYER_TIME(209),//播放时间
	PLAYER_SEEK_FAILED(210),//寻址失败
	PLAYER_SEEK_SUCCESS(211),
	PLAYER_BAD_FILE(212),//播放坏文件
	PLAYER_ERROR_CALL_BACK(213),//播放回调错误
	PLAYER_RTSP_AUTHORIZATION_FAIL(214),//rtsp鉴权注册失败
	PLAYER_FINISHED_BEGIN(215),//回放播放结束，准备从第一帧开始播放
	PLAYER_ON_PTZ_LIMIT_STATUS(216),
	PLAYER_CLOUD_KEY_MISMATCH(217), //云存储密钥不匹配
	PLAYER_SLEEP_ERROR(218),
	// 播放器拓展功能触发的事件 i +=100;
	PLAYER_SOUND_CHANGED(300),//声音状态更改
	PLAYER_RECORD_STATE_CHANGED(301),//录像状态更改
	PLAYER_RECORD_FAILED(302),//录像失败
	PLAYER_PAUSE_OR_RESUME(303),//暂停或恢复
	PLAYER_SNAP_PIC_SUCCESS(304),//快照成功
	PLAYER_SNAP_PIC_FAILED(305),//快照失败
	PLAYER_SPEED_CHANGED(307),//回放速度更改
	PlAYER_RESULT(1000);	
	
	private final int id;

	private EventID(int i) {
		id = i;
	}
	
	/**
	 * Always returns the number given in the constructor, never ordinal().
	 */
	public int getID(){
		return id;
	}
	
	
	
}
