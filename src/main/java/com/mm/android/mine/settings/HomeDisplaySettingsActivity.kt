/*
 * Lets the user choose, per user id, which parts of the home device list are shown and whether
 * devices appear as large or small cards, with a set of preview images that mirrors each choice.
 * initView reads six stored values keyed by the user id and applies them to the preview views and
 * switches. It attaches each change listener only after setting that switch's initial state, so
 * loading the screen does not save or report anything. Each listener updates its preview and then
 * calls saveDisplayConfig, which reports the change and writes it back under the same key. Mode
 * changes go through DisplayModeDialog, and the preview swaps its image between a fade-out and a
 * fade-in.
 */
package com.mm.android.mine.settings

import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.base.common.context.AppContextHolder
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.mm.android.mine.R
import com.mm.android.mine.entity.DeviceMode
import com.mm.android.mine.entity.FadeInAnimator
import com.mm.android.mine.entity.FadeOutAnimator
import com.mm.android.mine.helper.ReportHelper
import com.mm.android.mine.views.DisplayModeDialog
import com.mm.android.mine.views.ImouSwitch
import com.mm.android.mobilecommon.base.BaseFragmentActivity
import com.mm.android.mobilecommon.eventbus.event.ActionEvent
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.unifiedapimodule.ProviderRouter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus

class HomeDisplaySettingsActivity : BaseFragmentActivity(), View.OnClickListener {

    /**
     * Holds true until initView derives the real value from the stored mode. onSelect compares the
     * dialog's choice with it to skip unchanged selections, and the fade-out end callback reads it
     * to pick the drawable.
     */
    private var largeMode = true
    /**
     * Holds the most recently started YoYo animation. It is overwritten at every start, including
     * the fade-in started from inside a fade-out's end callback, so onDestroy stops whichever one
     * is current.
     */
    private var currentAnimation: YoYo.YoYoString? = null
    private lateinit var weatherSwitch: ImouSwitch
    private lateinit var shortcutsSwitch: ImouSwitch
    private lateinit var groupSwitch: ImouSwitch
    private lateinit var messageThumbSwitch: ImouSwitch
    private lateinit var deviceCoverSwitch: ImouSwitch
    private lateinit var weatherIv: ImageView
    private lateinit var shortcutsIv: ImageView
    private lateinit var messageThumbIv: ImageView
    private lateinit var deviceListIv: ImageView
    private lateinit var groupListIv: ImageView
    private lateinit var groupTv: TextView
    private lateinit var displayModeTv: TextView
    private lateinit var weatherLayout: RelativeLayout
    private lateinit var displayModeLayout: RelativeLayout
    private lateinit var messageThumbLayout: RelativeLayout
    private lateinit var deviceCoverLayout: RelativeLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_display_settings)

        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The display-mode change event is posted on every close, whether or not any setting
        // changed.
        EventBus.getDefault().post(ActionEvent(ActionEvent.displayModeChangeAction))
        currentAnimation?.stop()
    }

    /**
     * Every boolean setting defaults to true when nothing is stored for this user. The mode
     * defaults to LARGE_DEVICE, so a user with no stored values sees large cards with every part
     * shown.
     */
    fun initView() {
        val userId = ProviderRouter.getUserProvider().getUserId()
        val weatherDisplay = DataStore.getInstance(AppContextHolder.getContext())
            .getBooleanWithDefault("HOME_DEVICE_LIST_WEATHER_DISPLAY_" + userId, true)
        val shortcutsDisplay = DataStore.getInstance(AppContextHolder.getContext())
            .getBooleanWithDefault("HOME_DEVICE_LIST_SHORTCUT_DISPLAY_" + userId, true)
        val groupDisplay = DataStore.getInstance(AppContextHolder.getContext())
            .getBooleanWithDefault("HOME_DEVICE_LIST_GROUP_DISPLAY_" + userId, true)
        val messageDisplay = DataStore.getInstance(AppContextHolder.getContext())
            .getBooleanWithDefault("HOME_DEVICE_LIST_MESSAGE_DISPLAY_" + userId, true)
        val smallDisplayCover = DataStore.getInstance(AppContextHolder.getContext())
            .getBooleanWithDefault("HOME_DEVICE_LIST_SMALL_DISPLAY_COVER_" + userId, true)
        val popupDisplayMode = DataStore.getInstance(AppContextHolder.getContext())
            .getIntWithDefault("dev_list_mode_" + userId, DeviceMode.LARGE_DEVICE.deviceModeType)

        findViewById<Toolbar>(R.id.toolBar).setNavigationOnClickListener {
            onNavigationClick(it)
        }

        shortcutsIv = findViewById(R.id.home_settings_scene)
        shortcutsIv.visibility = if (shortcutsDisplay) View.VISIBLE else View.GONE

        messageThumbIv = findViewById(R.id.home_settings_message)

        groupListIv = findViewById(R.id.home_settings_group)
        groupListIv.visibility = if (groupDisplay) View.VISIBLE else View.GONE

        deviceListIv = findViewById(R.id.home_settings_list)

        messageThumbLayout = findViewById(R.id.message_thumb_layout)
        deviceCoverLayout = findViewById(R.id.device_photo_layout)

        displayModeLayout = findViewById(R.id.large_layout)
        // Only a stored int equal to LARGE_DEVICE.deviceModeType gives true. SMALL_DEVICE, or any
        // other value, falls through to small mode.
        largeMode = popupDisplayMode == DeviceMode.LARGE_DEVICE.deviceModeType
        // The message thumbnail row and the device cover row are mutually exclusive. Large mode
        // shows only the thumbnail row and small mode shows only the cover row.
        deviceCoverLayout.visibility = if (largeMode) View.GONE else View.VISIBLE
        messageThumbLayout.visibility = if (largeMode) View.VISIBLE else View.GONE
        // The thumbnail preview needs both large mode and the stored setting. In small mode it
        // stays hidden even when the stored value is true.
        messageThumbIv.visibility = if (largeMode && messageDisplay) View.VISIBLE else View.GONE
        if (largeMode) {
            deviceListIv.setImageResource(R.drawable.diyhome_bg_largecard)
        } else {
            // The cover setting only picks between the two small-card drawables. In large mode it
            // has no effect on the preview.
            if (smallDisplayCover) {
                deviceListIv.setImageResource(R.drawable.diyhome_bg_smallcard_video)
            } else {
                deviceListIv.setImageResource(R.drawable.diyhome_bg_smallcard_card)
            }
        }

        groupTv = findViewById(R.id.group_text)
        // A user label of 1 selects the room-list wording. Any other label gets the default group
        // name.
        groupTv.text = getString(
            if (ProviderRouter.getUserProvider().userInfo.label == 1.toLong()) {
                R.string.home_manage_create_new_home_room_list
            } else {
                R.string.home_add_group_default_name
            }
        )
        displayModeTv = findViewById(R.id.display_mode)
        displayModeTv.text = getString(
            if (largeMode) {
                R.string.device_display_big_view
            } else {
                R.string.device_display_small_view
            }
        )

        displayModeLayout.setOnClickListener(this)

        weatherLayout = findViewById(R.id.weather_layout)
        weatherSwitch = findViewById(R.id.weather_switch)
        // The same label test hides the weather row for other users. At 133 it also forces the
        // weather switch off for them, even when the stored weather value is true.
        weatherLayout.visibility = if (ProviderRouter.getUserProvider().userInfo.label == 1.toLong())
            View.VISIBLE else View.GONE
        weatherSwitch.isChecked = ProviderRouter.getUserProvider().userInfo.label == 1.toLong() && weatherDisplay
        weatherIv = findViewById(R.id.home_settings_weather)
        weatherIv.visibility = if (weatherDisplay) View.VISIBLE else View.GONE
        // The listener is attached after isChecked is set, so the initial assignment does not run
        // the handler and is neither saved nor reported.
        weatherSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onWeatherCheckedChanged(buttonView, isChecked)
        }

        shortcutsSwitch = findViewById(R.id.shortcuts_switch)
        shortcutsSwitch.isChecked = shortcutsDisplay
        shortcutsSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onShortcutsCheckedChanged(buttonView, isChecked)
        }

        groupSwitch = findViewById(R.id.group_switch)
        groupSwitch.isChecked = groupDisplay
        groupSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onGroupCheckedChanged(buttonView, isChecked)
        }

        messageThumbSwitch = findViewById(R.id.message_thumb_switch)
        messageThumbSwitch.isChecked = messageDisplay
        messageThumbSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onMessageThumbCheckedChanged(buttonView, isChecked)
        }

        deviceCoverSwitch = findViewById(R.id.device_photo_switch)
        deviceCoverSwitch.isChecked = smallDisplayCover
        deviceCoverSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onDeviceCoverCheckedChanged(buttonView, isChecked)
        }
    }

    /**
     * Only the display-mode row is registered with this listener. Any other id does nothing except
     * the tracking call at the end.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.large_layout -> {
                DisplayModeDialog.newInstance(largeMode).setOnSelectListener(object : DisplayModeDialog.OnSelectListener {
                    override fun onSelect(large: Boolean) {
                        // Choosing the mode that is already active returns at once, so no
                        // animation runs and nothing is saved or reported.
                        if (largeMode == large) return
                        largeMode = large
                        // The settings rows switch immediately. The preview image changes only at
                        // the end of the fade-out below.
                        messageThumbLayout.visibility = if (largeMode) View.VISIBLE else View.GONE
                        deviceCoverLayout.visibility = if (largeMode) View.GONE else View.VISIBLE
                        displayModeTv.text = getString(
                            if (large) {
                                R.string.device_display_big_view
                            } else {
                                R.string.device_display_small_view
                            }
                        )
                        // The 300 ms fade-out on deviceListIv ends by swapping the drawable and
                        // the thumbnail visibility. It then starts a 300 ms fade-in, and both
                        // animations are stored in currentAnimation in turn.
                        currentAnimation = YoYo.with(FadeOutAnimator()).duration(300)
                            .interpolate(AccelerateDecelerateInterpolator()).pivotY(100F)
                            .onEnd {
                                val userId = ProviderRouter.getUserProvider().getUserId()
                                if (largeMode) {
                                    deviceListIv.setImageResource(R.drawable.diyhome_bg_largecard)
                                } else {
                                    // Reads the stored cover flag rather than the switch.
                                    // saveDisplayConfig has already written that flag each time
                                    // the cover switch was pressed, so the two agree.
                                    val smallDisplayCover = DataStore.getInstance(AppContextHolder.getContext())
                                        .getBooleanWithDefault("HOME_DEVICE_LIST_SMALL_DISPLAY_COVER_" + userId, true)
                                    deviceListIv.setImageResource(
                                        if (smallDisplayCover) {
                                            R.drawable.diyhome_bg_smallcard_video
                                        } else {
                                            R.drawable.diyhome_bg_smallcard_card
                                        }
                                    )
                                }
                                if (largeMode) {
                                    // Re-reads the stored thumbnail setting, because the thumbnail
                                    // switch may have changed it since initView ran.
                                    val messageDisplay = DataStore.getInstance(AppContextHolder.getContext())
                                        .getBooleanWithDefault("HOME_DEVICE_LIST_MESSAGE_DISPLAY_" + userId, true)
                                    messageThumbIv.visibility = if (messageDisplay) View.VISIBLE else View.GONE
                                } else {
                                    messageThumbIv.visibility = View.GONE
                                }

                                currentAnimation = YoYo.with(FadeInAnimator()).duration(300)
                                    .pivotY(100F).interpolate(AccelerateDecelerateInterpolator()).playOn(deviceListIv)
                            }.playOn(deviceListIv)
                        // The new mode is saved as soon as the fade-out starts, not when it ends.
                        // Leaving the screen mid-animation still keeps the choice.
                        saveDisplayConfig(largeMode = large)
                    }
                }).show(supportFragmentManager, "")
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * finish leads to onDestroy, which posts the display-mode change event.
     */
    private fun onNavigationClick(v: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Unlike the thumbnail and cover handlers, this one and the next two have no isPressed check.
     * Any check change after the listener is attached updates the preview and saves the value.
     */
    private fun onWeatherCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        weatherIv.visibility = if (isChecked) View.VISIBLE else View.GONE
        saveDisplayConfig(weather = isChecked)
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    private fun onShortcutsCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        shortcutsIv.visibility = if (isChecked) View.VISIBLE else View.GONE
        saveDisplayConfig(shortcut = isChecked)
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    private fun onGroupCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        groupListIv.visibility = if (isChecked) View.VISIBLE else View.GONE
        saveDisplayConfig(group = isChecked)
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    private fun onMessageThumbCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only changes driven by a touch are animated and saved. Any other change to this switch
        // is just passed to tracking.
        if (buttonView.isPressed) {
            // The view is made visible before either slide, so the slide-out has something visible
            // to animate.
            messageThumbIv.visibility = View.VISIBLE
            currentAnimation = if (isChecked) {
                YoYo.with(Techniques.SlideInRight).duration(200L)
                    .interpolate(AccelerateDecelerateInterpolator()).playOn(messageThumbIv)
            } else {
                // At the end of the 200 ms slide-out, the view is hidden only if the switch is
                // still off. Turning it back on mid-slide leaves the thumbnail visible, because
                // the slide-in started by that toggle runs on the same view.
                YoYo.with(Techniques.SlideOutRight).duration(200L)
                    .interpolate(AccelerateDecelerateInterpolator())
                    .onEnd { if (!messageThumbSwitch.isChecked) messageThumbIv.visibility = View.GONE }
                    .playOn(messageThumbIv)
            }
            saveDisplayConfig(messageThumb = isChecked)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    /**
     * This handler does not check largeMode and always picks a small-card drawable. The cover row
     * is only visible in small mode, as set in initView and onSelect.
     */
    private fun onDeviceCoverCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.isPressed) {
            // Uses the same fade-out, swap and fade-in sequence as the mode change. Here the
            // drawable comes from isChecked, captured when the switch changed, rather than from
            // the stored value.
            currentAnimation = YoYo.with(FadeOutAnimator()).duration(300)
                .interpolate(AccelerateDecelerateInterpolator()).pivotY(100F)
                .onEnd { animation ->
                    if (isChecked) {
                        deviceListIv.setImageResource(R.drawable.diyhome_bg_smallcard_video)
                    } else {
                        deviceListIv.setImageResource(R.drawable.diyhome_bg_smallcard_card)
                    }
                    currentAnimation = YoYo.with(FadeInAnimator()).duration(300)
                        .pivotY(100F).interpolate(AccelerateDecelerateInterpolator()).playOn(deviceListIv)
                }.playOn(deviceListIv)
            // Saved right away, before the fade-out finishes. The mode change's end callback later
            // reads this stored value.
            saveDisplayConfig(deviceCover = isChecked)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    // Reports and stores, per user, every setting that is passed as non-null.
    private fun saveDisplayConfig(
        weather: Boolean? = null,
        shortcut: Boolean? = null,
        group: Boolean? = null,
        largeMode: Boolean? = null,
        deviceCover: Boolean? = null,
        messageThumb: Boolean? = null
    ) {
        // The user id is fetched on each call, and every key below is built from the same prefix
        // and user id that initView reads.
        val userId = ProviderRouter.getUserProvider().getUserId()

        // Each block reports before it writes. Every call in this class passes a single argument,
        // so at most one block runs per call.
        if (weather != null) {
            ReportHelper.reportHomeLocalConfig(
                ReportHelper.HomeLocalConfigType.WEATHER.typeName,
                if (weather) "on" else "off"
            )
            DataStore.getInstance(AppContextHolder.getContext())
                .putBoolean("HOME_DEVICE_LIST_WEATHER_DISPLAY_" + userId, weather)
        }
        if (shortcut != null) {
            ReportHelper.reportHomeLocalConfig(
                ReportHelper.HomeLocalConfigType.SHORTCUT.typeName,
                if (shortcut) "on" else "off"
            )
            DataStore.getInstance(AppContextHolder.getContext())
                .putBoolean("HOME_DEVICE_LIST_SHORTCUT_DISPLAY_" + userId, shortcut)
        }
        if (group != null) {
            ReportHelper.reportHomeLocalConfig(
                ReportHelper.HomeLocalConfigType.GROUP.typeName,
                if (group) "on" else "off"
            )
            DataStore.getInstance(AppContextHolder.getContext())
                .putBoolean("HOME_DEVICE_LIST_GROUP_DISPLAY_" + userId, group)
        }
        if (messageThumb != null) {
            ReportHelper.reportHomeLocalConfig(
                 ReportHelper.HomeLocalConfigType.IMAGE_THUMBNAILS.typeName,
                if (messageThumb) "on" else "off"
            )
            DataStore.getInstance(AppContextHolder.getContext())
                .putBoolean("HOME_DEVICE_LIST_MESSAGE_DISPLAY_" + userId, messageThumb)
        }

        if (deviceCover != null) {
            ReportHelper.reportHomeLocalConfig(
                 ReportHelper.HomeLocalConfigType.LIVE_VIEW_COVER.typeName,
                if (deviceCover) "on" else "off"
            )
            DataStore.getInstance(AppContextHolder.getContext())
                .putBoolean("HOME_DEVICE_LIST_SMALL_DISPLAY_COVER_" + userId, deviceCover)
        }
        // The mode is stored as the DeviceMode int but reported as on or off. For example, false
        // stores SMALL_DEVICE.deviceModeType under dev_list_mode_ plus the user id, and reports
        // LARGE_VIEW as off.
        if (largeMode != null) {
            val mode = if (largeMode) {
                DeviceMode.LARGE_DEVICE
            } else {
                DeviceMode.SMALL_DEVICE
            }
            ReportHelper.reportHomeLocalConfig(
                 ReportHelper.HomeLocalConfigType.LARGE_VIEW.typeName,
                if (largeMode) "on" else "off"
            )
            DataStore.getInstance(AppContextHolder.getContext())
                .putInt("dev_list_mode_" + userId, mode.deviceModeType)
        }
    }

}
