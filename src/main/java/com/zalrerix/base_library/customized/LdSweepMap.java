/*
 * Drives the auto-sweep map view returned by getAutoSweepMapSurfaceView(), and most methods simply
 * forward one setting to it. setCleaning switches the map's background, wall and interior colours
 * between the cleaning and normal string resources and tells the view whether the robot is
 * cleaning. The constructor calls it with false, so a new map starts with the normal colours.
 * setRobotState runs a looping pulse animator while the robot is CHARGING or in ERROR, feeding
 * values into the view and redrawing it. Any other state, or destroyAnim, cancels the animator;
 * otherwise it repeats forever.
 */
package com.zalrerix.base_library.customized;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;

import com.zalrerix.base_library.R;
import com.zalrerix.base_library.widget.map.LDMapUtils;

public class LdSweepMap extends LDMapUtils {
    /**
     * setCleaning reads its colour strings through this context, so the constructor assigns it
     * before calling setCleaning.
     */
    public Context mContext;
    /**
     * Mirrors the last value passed to setCleaning; nothing else writes it.
     */
    public boolean isCleaning = false;
    /**
     * Null whenever no charge or error pulse is active; setRobotState creates it when first
     * needed.
     */
    public ValueAnimator robotStateAnimator;

    public LdSweepMap(Context context) {
        super(context);
        mContext = context;
        /* 设置初始清扫状态 false-未清扫 true-正在清扫 */
        setCleaning(false);
    }

    /**
     * Stops the pulse and clears the field, so the next CHARGING or ERROR state builds a fresh
     * animator.
     */
    public void destroyAnim() {
        if (this.robotStateAnimator != null) {
            this.robotStateAnimator.cancel();
            this.robotStateAnimator = null;
        }
    }

    public void generateMap() {
        getAutoSweepMapSurfaceView().generateMap();
    }

    public boolean getAreaIsEdited() {
        return getAutoSweepMapSurfaceView().getAreaIsEdited();
    }

    public void setCleanSortLogic(boolean isRandom) {
        getAutoSweepMapSurfaceView().setCleanSortLogic(isRandom);
    }

    public void setCleaning(boolean cleaning) {
        int i;
        this.isCleaning = cleaning;
        // The flag picks the whole colour set, e.g. true reads map_cleaning_bg and
        // map_cleaning_wall, false reads map_normal_bg and map_normal_wall.
        String bgColor = this.mContext.getResources().getString(cleaning ? R.string.map_cleaning_bg : R.string.map_normal_bg);
        String wallColor = this.mContext.getResources().getString(cleaning ? R.string.map_cleaning_wall : R.string.map_normal_wall);
        Resources resources = this.mContext.getResources();
        if (cleaning) {
            i = R.string.map_cleaning_in;
        } else {
            i = R.string.map_normal_in;
        }
        // Colours go to setMapColors in the order background, wall, interior; the interior
        // resource was chosen just above by the same flag.
        setMapColors(bgColor, wallColor, resources.getString(i));
        // The view gets the same cleaning flag, so the colours and the robot's drawn state stay in
        // step.
        getAutoSweepMapSurfaceView().setRobotCleaning(cleaning);
    }

    public void setCurCleanMode(MapConfig.CleanMode curCleanMode) {
        getAutoSweepMapSurfaceView().setCurCleanMode(curCleanMode);
    }

    public void setCurCleanTime(int curCleanTime) {
        getAutoSweepMapSurfaceView().setCurCleanTime(curCleanTime);
    }

    public void setCurFanLevel(int curFanLevel) {
        getAutoSweepMapSurfaceView().setCurFanLevel(curFanLevel);
    }

    public void setCurWaterLevel(int curWaterLevel) {
        getAutoSweepMapSurfaceView().setCurWaterLevel(curWaterLevel);
    }

    public void setHideActiveArea(MapConfig.HideActiveArea type) {
        getAutoSweepMapSurfaceView().setHideActiveAreaType(type);
    }

    public void setMaxSelect(int maxSelect) {
        getAutoSweepMapSurfaceView().setMaxSelect(maxSelect);
    }

    public void setRobotState(MapConfig.RobotState robotState) {
        getAutoSweepMapSurfaceView().setRobotState(robotState);
        // Only these two states pulse; NORMAL falls through to the cancellation at the end.
        if (robotState == MapConfig.RobotState.CHARGING || robotState == MapConfig.RobotState.ERROR) {
            // Reuses an existing animator, so repeated CHARGING or ERROR updates do not stack
            // extra listeners.
            if (this.robotStateAnimator == null) {
                // Values run 0 to 10 and back to 0 over 1500 ms; repeat mode 1 is
                // ValueAnimator.RESTART and count -1 is INFINITE, so each 1.5 s cycle starts again
                // from 0 without end.
                this.robotStateAnimator = ValueAnimator.ofInt(new int[]{0, 10, 0});
                this.robotStateAnimator.setRepeatMode(1);
                this.robotStateAnimator.setRepeatCount(-1);
                this.robotStateAnimator.setDuration(1500);
                this.robotStateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Frames that arrive before the surface exists are dropped, so nothing is
                        // drawn onto a surface that has not been created.
                        if (LdSweepMap.this.getAutoSweepMapSurfaceView().isSurfaceViewCreated()) {
                            int value = ((Integer) animation.getAnimatedValue()).intValue();
                            // The current pulse value is stored on the view and the view is
                            // redrawn, once per animation frame.
                            LdSweepMap.this.getAutoSweepMapSurfaceView().setmValue(value);
                            LdSweepMap.this.getAutoSweepMapSurfaceView().draw(null);
                        }
                    }
                });
            }
            // Starts the animator only if it is idle, so a repeated state update does not restart
            // the pulse from 0.
            if (!this.robotStateAnimator.isRunning()) {
                this.robotStateAnimator.start();
                return;
            }
            return;
        }
        // Leaving CHARGING or ERROR cancels and drops the animator, so it stops redrawing the
        // view.
        ValueAnimator valueAnimator = this.robotStateAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            this.robotStateAnimator = null;
        }
    }

    public void setRobotUseCase(boolean isFollow) {
        getAutoSweepMapSurfaceView().setRobotCaseFollow(isFollow);
    }

    public void setRoomSelectType(int roomSelectType) {
        getAutoSweepMapSurfaceView().setRoomSelectType(roomSelectType);
    }

    public void setShowAutoAreaMsg(boolean showAutoAreaMsg) {
        getAutoSweepMapSurfaceView().setShowAutoAreaMsg(showAutoAreaMsg);
    }

    public void setShowAutoAreaName(boolean showAutoAreaName) {
        getAutoSweepMapSurfaceView().setShowAutoAreaName(showAutoAreaName);
    }

    public void setShowAutoAreaSelectedIcon(boolean showAutoAreaSelectedIcon) {
        getAutoSweepMapSurfaceView().setShowAutoAreaSelectedIcon(showAutoAreaSelectedIcon);
    }

    public void setShowAutoAreaSort(boolean showAutoAreaSort) {
        getAutoSweepMapSurfaceView().setShowAutoAreaSort(showAutoAreaSort);
    }

    public void setShowCase(boolean isShowCase) {
        getAutoSweepMapSurfaceView().setShowCase(isShowCase);
    }

    /**
     * Varargs, so callers pass any number of ShowCase values, including none.
     */
    public void setShowCaseType(MapConfig.ShowCase... showCases) {
        getAutoSweepMapSurfaceView().setShowCaseType(showCases);
    }

    public void setShowChargePos(boolean showChargePos) {
        getAutoSweepMapSurfaceView().setShowChargePos(showChargePos);
    }

    public void setShowRobotCaseType(MapConfig.ShowCase... showCases) {
        getAutoSweepMapSurfaceView().setShowRobotCaseType(showCases);
    }

    public void setShowRobotPos(boolean showRobotPos) {
        getAutoSweepMapSurfaceView().setShowRobotPos(showRobotPos);
    }

    public void setUnits(MapConfig.Units units) {
        getAutoSweepMapSurfaceView().setUnits(units);
    }

    /**
     * Sets clean count, fan level and water level in one call, in the same way as the three single
     * setters.
     */
    public void setUniversalCase(int curCleanTime, int curFanLevel, int curWaterLevel) {
        getAutoSweepMapSurfaceView().setCurCleanTime(curCleanTime);
        getAutoSweepMapSurfaceView().setCurFanLevel(curFanLevel);
        getAutoSweepMapSurfaceView().setCurWaterLevel(curWaterLevel);
    }
}
