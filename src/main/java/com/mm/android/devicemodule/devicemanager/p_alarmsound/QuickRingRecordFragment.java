/*
 * Records a short voice clip while the record button is held, lets the user play it back or
 * discard it, then hands the bytes to the presenter before opening a rename screen. Touches post
 * start and stop messages to a main-thread handler. Starting checks the microphone permission,
 * runs a ten-second animator that scrolls the wave view and updates the progress and time label,
 * and collects native capture chunks into audioChunks. Stopping joins the chunks, writes them to a
 * cache file and swaps the record button for play, delete and next controls, and playback reads
 * that file back with MediaPlayer.
 */
package com.mm.android.devicemodule.devicemanager.p_alarmsound;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorreno.common.AudioCapture;
import com.lorreno.common.AudioCaptureListener;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.presenter2.CustomRingRecordPresenter;
import com.mm.android.devicemodule.devicemanager.constract.RecordStreamView;
import com.mm.android.devicemodule.devicemanager.constract.DeviceAliasView;
import com.mm.android.devicemodule.devicemanager.views.QuickResponseRecordButton;
import com.mm.android.devicemodule.devicemanager.views.WaveView;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.BaseListener;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.common.PermissionHelper;
import com.mm.android.mobilecommon.dialog.LCRoundAlertDialog;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance receives the presenter's alias callback, title clicks and all button clicks. The
 * presenter field has the type parameter's type and is created with an unchecked cast in
 * initListeners.
 */
public class QuickRingRecordFragment<T extends RecordStreamView> extends BaseMvpFragment<T> implements DeviceAliasView, CommonTitle.OnTitleClickListener, View.OnClickListener {

    private ImageView playButton;
    private ImageView cancelButton;
    private QuickResponseRecordButton recordButton;
    private TextView descriptionText;
    private TextView pressHintText;
    private TextView timeText;
    private Button nextButton;
    private CommonTitle titleBar;
    private WaveView waveView;
    private MediaPlayer mediaPlayer = null;
    private boolean isPlaying = false;
    /**
     * Message codes for the handler; they are only compared against msg.what, so any two distinct
     * values serve.
     */
    private final int startRecordMsg = 1298;
    private final int stopRecordMsg = 1297;
    /**
     * Pixel width of the wave background bitmap, set in initView; both animators scroll the wave
     * view left by exactly this distance.
     */
    private float waveWidth;
    private ObjectAnimator recordAnimator;
    private ObjectAnimator playAnimator;
    /**
     * Chunks from the capture callback, kept in arrival order. The list is replaced by an empty
     * one on each recording start and each reset, so an empty list means nothing has been
     * recorded.
     */
    private List<byte[]> audioChunks;
    private PermissionHelper permissionHelper;
    /**
     * Start margin from the layout helper, applied to the wave view in initView.
     */
    private int marginStart;
    /**
     * Elapsed milliseconds of the recording animator at its last update, at most 10000; it becomes
     * the playback animation's duration and its final time label.
     */
    private long recordedTime;

    static {
        // Loads the native library behind AudioCapture when the class is initialised, before any
        // capture call can run.
        System.loadLibrary("AudioCapture");
    }

    // Start and stop of recording are posted to the main thread from the touch listener
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case stopRecordMsg:
                    stopRecording();
                    break;
                case startRecordMsg:
                    if (permissionHelper.isPermissionGranted(Manifest.permission.RECORD_AUDIO)) {
                        startRecording();
                    } else {
                        // Without the permission nothing is recorded for this press; once granted,
                        // the button is re-enabled and its touch listener restored, so the next
                        // press starts recording.
                        permissionHelper.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, new BaseListener() {
                            @Override
                            public void onGranted() {
                                if (recordButton != null) {
                                    recordButton.setEnabled(true);
                                    recordButton.setPressed(true);
                                    recordButton.setOnTouchListener(recordTouchListener);
                                    recordButton.reset();
                                }
                            }
                        });
                    }
                    break;
            }
        }
    };
    /**
     * Pressing posts a start message, and releasing or cancelling posts a stop message; removing
     * any pending message with the same code first keeps at most one queued. On release the button
     * stays disabled until stopRecording or resetUi enables it again.
     */
    private View.OnTouchListener recordTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A press while the recording animator still runs is consumed and ignored, so a
                // running recording is never restarted.
                if (recordAnimator != null && recordAnimator.isRunning()) {
                    return true;
                }
                recordButton.setPressed(true);
                handler.removeMessages(startRecordMsg);
                handler.sendEmptyMessage(startRecordMsg);

            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                handler.removeMessages(stopRecordMsg);
                handler.sendEmptyMessage(stopRecordMsg);
                recordButton.setPressed(false);
                recordButton.setEnabled(false);
                return true;
            }
            return true;
        }
    };

    public QuickRingRecordFragment() {
    }

    /**
     * Clamps to 10000 ms, the recording animator's length, so 12000 is shown with the same label
     * as 10000.
     */
    private String formatTime(long time) {
        if (time > 10000) {
            time = 10000;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss:SS");
        return dateFormat.format(time);
    }

    /**
     * Joins the chunks into one array in recording order; chunks of 320 and 160 bytes give 480
     * bytes, with the second chunk starting at offset 320. It returns null only when the list was
     * never created, and an empty array when nothing was captured; callers treat both alike.
     */
    private byte[] getAudioData() {
        if (audioChunks == null) return null;
        int totalLen = 0;
        for (byte[] chunk : audioChunks) {
            totalLen += chunk.length;
        }
        byte[] bytes = new byte[totalLen];
        int index = 0;
        for (byte[] chunk : audioChunks) {
            System.arraycopy(chunk, 0, bytes, index, chunk.length);
            index += chunk.length;
        }
        return bytes;
    }

    /**
     * Returns the screen to idle, then stores the name under the url key in this fragment's own
     * arguments bundle and passes that bundle to the rename fragment. Arguments must have been
     * set, as newInstance does, or getArguments returns null here. This fragment is hidden rather
     * than removed and the transaction goes on the back stack, so popping it shows this screen
     * again.
     */
    private void showRenameFragment(String name) {
        resetUi();
        CustomResponseRingRenameFragment fragment = new CustomResponseRingRenameFragment();
        Bundle bundle = getArguments();
        bundle.putString("url", name);
        fragment.setArguments(bundle);
        getParentFragmentManager().beginTransaction().hide(this).add(R.id.comment, fragment)
                .addToBackStack(null).commitAllowingStateLoss();
    }

    @SuppressLint("SetTextI18n")
    private void resetUi() {
        titleBar.setTitleRight(0);
        waveView.setTranslationX(0);
        descriptionText.setText(R.string.quick_response_press_start_hint);
        timeText.setTextColor(getResources().getColor(R.color.c41));
        timeText.setText("00:00:00");
        recordButton.setEnabled(true);
        recordButton.setOnTouchListener(recordTouchListener);
        recordButton.reset();
        if (mediaPlayer != null) {
            releasePlayer();
        }
        isPlaying = false;
        updatePlayButton();
        playButton.setEnabled(false);
        setControlsVisible(false);
        audioChunks = new ArrayList<>();
    }

    private void setControlsVisible(boolean isVisible) {
        // The record button and its hint are shown exactly when the play, delete and next controls
        // are hidden, and the reverse; INVISIBLE keeps their layout space.
        playButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        cancelButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        recordButton.setVisibility(isVisible ? View.INVISIBLE : View.VISIBLE);
        nextButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        pressHintText.setVisibility(isVisible ? View.INVISIBLE : View.VISIBLE);
    }

    public static QuickRingRecordFragment newInstance(Bundle savedInstanceState) {
        // The given bundle becomes the fragment's arguments, which showRenameFragment later reads
        // and extends.
        QuickRingRecordFragment fragment = new QuickRingRecordFragment();
        fragment.setArguments(savedInstanceState);
        return fragment;
    }

    private void updatePlayButton() {
        if (isPlaying) {
            playButton.setImageResource(R.drawable.quickresponse_btn_pause);
        } else {
            playButton.setImageResource(R.drawable.quickresponse_btn_play);
        }
    }

    private void saveAndNext() {
        // Empty audio does nothing; otherwise playback of the cache file is stopped and the joined
        // bytes go to the presenter.
        byte[] bytes = getAudioData();
        if (bytes != null && bytes.length > 0) {
            releasePlayer();
            presenter.writeStreamData(bytes);
        }
    }

    private void showExitDialog() {
        // Shown when leaving with unsaved audio; the right button finishes the whole activity and
        // the left one only closes the dialog.
        BaseDialogFragment dialogFragment = new LCRoundAlertDialog.Builder(getActivity())
                .setMessage(R.string.quick_response_not_save_hint)
                .setTitle(R.string.common_notice)
                .setRightButton(R.string.device_manager_exit, new LCRoundAlertDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(LCRoundAlertDialog dialog, int which, boolean isChecked) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                })
                .setLeftButton(R.string.common_cancel, null).build();
        if (getActivity() != null) {
            dialogFragment.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    private void showClearDialog() {
        // The delete button stops any playback animation, and resetUi then discards the recording
        // and brings back the record button.
        BaseDialogFragment dialogFragment = new LCRoundAlertDialog.Builder(getActivity())
                .setMessage(R.string.device_detail_add_quick_responses_clear_tip)
                .setTitle(R.string.common_notice)
                .setRightButton(R.string.common_delete, new LCRoundAlertDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(LCRoundAlertDialog dialog, int which, boolean isChecked) {
                        cancelPlaybackAnimation();
                        resetUi();
                        showToast(R.string.common_delete_success);
                    }
                })
                .setLeftButton(R.string.common_cancel, null).build();
        if (getActivity() != null) {
            dialogFragment.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    private void startPlayback() {
        // The player is created and prepared from the cache file only when none exists. Pausing
        // through onClick releases it, so the next play prepares it again from the start, while
        // completion only resets isPlaying and the icon and keeps the player.
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        isPlaying = false;
                        updatePlayButton();
                    }
                });
                File file = new File(ProviderRouter.getAppProvider().getCachePath(), "a.aac");
                mediaPlayer.setDataSource(file.getPath());
                mediaPlayer.prepare();
            }
            mediaPlayer.start();
        } catch (IOException e) {
            // playback of the recorded file is skipped when it cannot be read
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // isPlaying is cleared so that the icon update in onClick shows play again after a
            // failed read.
            isPlaying = false;
            cancelPlaybackAnimation();
        }
    }

    private void releasePlayer() {
        // Does nothing when no player exists; afterwards mediaPlayer is null, so startPlayback
        // builds a new one.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    @Override
    public void initListeners() {
        // initData and the next button both use the presenter built here.
        presenter = (T) new CustomRingRecordPresenter<>(this);
    }

    @Override
    public void setAlias(String url) {
        // Presenter callback; the received string becomes the name passed to the rename screen.
        showRenameFragment(url);
    }

    public void stopRecording() {
        // Runs from the stop message after release, or after the recording animator ends, and does
        // nothing if recording never started. Cancelling the animator fires its end listener,
        // which is where native capture is stopped.
        if (recordAnimator != null) {
            recordAnimator.cancel();
            byte[] bytes = getAudioData();
            if (bytes != null && bytes.length > 0) {
                saveRecording();
                setControlsVisible(true);
                recordButton.setEnabled(true);
                recordButton.redraw();
                // With no touch listener the button cannot start a new recording until resetUi
                // restores it.
                recordButton.setOnTouchListener(null);
                File file = new File(ProviderRouter.getAppProvider().getCachePath(), "a.aac");
                // Play is enabled only when the cache file holds exactly as many bytes as were
                // recorded, so 480 recorded bytes need a 480-byte file; a failed or partial write
                // leaves playback off.
                playButton.setEnabled(file.length() == bytes.length);
            } else {
                // Nothing was captured, so the screen returns to idle instead of showing playback
                // controls.
                resetUi();
            }
        }
    }

    @Override
    protected void initData() {
        // Passes the hosting activity's intent to the presenter; getActivity must not be null at
        // this point.
        presenter.onNewIntent(getActivity().getIntent());
    }

    @Override
    protected void initView(View view) {
        // Views are bound before resetUi at the end, since it touches nearly all of them.
        marginStart = UIUtils.getStartMargin(getActivity());
        titleBar = (CommonTitle) view.findViewById(R.id.device_setting_title);
        titleBar.setBackgroundColor(Color.TRANSPARENT);
        titleBar.initView(R.drawable.mobile_common_title_back, 0, 0);
        titleBar.setOnTitleClickListener(this);
        playButton = (ImageView) view.findViewById(R.id.play_btn);
        cancelButton = (ImageView) view.findViewById(R.id.cancel_btn);
        recordButton = (QuickResponseRecordButton) view.findViewById(R.id.record_btn);
        descriptionText = (TextView) view.findViewById(R.id.description_record_ring);
        nextButton = (Button) view.findViewById(R.id.btn_next);
        pressHintText = (TextView) view.findViewById(R.id.quick_response_press_hint);
        timeText = (TextView) view.findViewById(R.id.tv_time);
        playButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        waveView = (WaveView) view.findViewById(R.id.ring_img);
        // The wave view takes the background bitmap's width and waveWidth keeps it, so a full
        // scroll to -waveWidth moves the image exactly its own width.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ring_bg_gif);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) waveView.getLayoutParams();
        lp.width = bitmap.getWidth();
        lp.setMarginStart(marginStart);
        waveView.setLayoutParams(lp);
        waveWidth = bitmap.getWidth();
        resetUi();
        // The permission helper is first needed when a start message is handled, so creating it
        // last is enough.
        permissionHelper = new PermissionHelper(getActivity());
    }

    @SuppressLint("SetTextI18n")
    void startPlaybackAnimation() {
        timeText.setTextColor(getResources().getColor(R.color.c10));
        timeText.setText("00:00:00");
        waveView.setTranslationX(0);
        final float percent = waveWidth;
        if (playAnimator != null) {
            playAnimator.cancel();
            playAnimator = null;
        }
        playAnimator = ObjectAnimator.ofFloat(waveView, "translationX", new float[]{0, -percent});
        playAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                timeText.setText(formatTime(recordedTime));
            }
        });
        playAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Object translationX = animation.getAnimatedValue("translationX");
                if (translationX != null) {
                    timeText.setText(formatTime(playAnimator.getCurrentPlayTime()));
                }
            }
        });
        playAnimator.setDuration(recordedTime);
        playAnimator.start();
    }

    public void startRecording() {
        // The recording animator is created once and then reused, and its duration caps a
        // recording at 10000 ms. The chunk list is replaced after the animator starts and before
        // capture starts, so chunks from an earlier recording are dropped.
        timeText.setTextColor(getResources().getColor(R.color.c10));
        final float percent = waveWidth;
        if (recordAnimator != null) {
            recordAnimator.cancel();
        } else {
            recordAnimator = ObjectAnimator.ofFloat(waveView, "translationX", new float[]{0, -percent});
            recordAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    AudioCapture.stop();
                    descriptionText.setText(R.string.quick_response_complete_hint);
                    recordButton.redraw();
                    handler.removeMessages(stopRecordMsg);
                    handler.sendEmptyMessage(stopRecordMsg);
                }
            });
            recordAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Object translationX = animation.getAnimatedValue("translationX");
                    if (translationX != null) {
                        // translationX runs from 0 to -waveWidth, so dividing by -waveWidth gives
                        // progress from 0 to 1; with waveWidth 600, a value of -150 gives 0.25.
                        float pro = (float) translationX;
                        recordButton.setProgress(pro / -percent);
                        recordedTime = recordAnimator.getCurrentPlayTime();
                        timeText.setText(formatTime(recordedTime));
                    }
                }
            });
            recordAnimator.setDuration(10000);
        }
        recordAnimator.start();
        audioChunks = new ArrayList<>();
        AudioCapture.create(8000, 16, 26);
        // The listener is set before start, so the first delivered chunk already goes into the new
        // list.
        AudioCapture.setListener(new AudioCaptureListener() {
            @Override
            public void onAudioCapture(byte[] bytes, int i) {
                // Each chunk is stored as delivered, and only its length is passed to the wave
                // view.
                audioChunks.add(bytes);
                waveView.addValue(bytes.length);
                LogUtils.log("onAudioCapture2222", "---------" + bytes.length);
            }
        });
        AudioCapture.start();
        descriptionText.setText(R.string.quick_response_release_stop_hint);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.play_btn) {
            if (isPlaying) {
                isPlaying = false;
                releasePlayer();
                cancelPlaybackAnimation();
            } else {
                isPlaying = true;
                startPlaybackAnimation();
                startPlayback();
            }
            updatePlayButton();

        } else if (viewId == R.id.cancel_btn) {
            showClearDialog();

        } else if (viewId == R.id.btn_next) {
            saveAndNext();

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quick_sound_record_dm, container, false);
    }

    @Override
    public void onDestroy() {
        // Capture, player and both animators are stopped before the handler queue is cleared, so
        // the stop message that the recording animator's end listener posts on cancel is discarded
        // rather than handled later. The cache file is deleted afterwards.
        AudioCapture.stop();
        if (mediaPlayer != null) {
            releasePlayer();
        }
        if (recordAnimator != null) {
            recordAnimator.cancel();
        }
        if (playAnimator != null) {
            playAnimator.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        File file = new File(ProviderRouter.getAppProvider().getCachePath(), "a.aac");
        if (file.exists()) {
            file.delete();
        }
        super.onDestroy();
    }

    void cancelPlaybackAnimation() {
        // Cancelling runs the end listener, which sets the label to the full recorded time.
        if (playAnimator != null) {
            playAnimator.cancel();
        }
    }

    @Override
    public void onTitleClick(int cmd) {
        if (cmd == 0) {
            int cnt = getParentFragmentManager().getBackStackEntryCount();
            if (cnt > 1) {
                getParentFragmentManager().popBackStack();
            } else {
                byte[] bytes = getAudioData();
                if (bytes == null || bytes.length <= 0) {
                    getActivity().finish();
                } else {
                    showExitDialog();
                }
            }
        }
    }

    // Writes the captured audio chunks to the cache file used for playback
    public void saveRecording() {
        // Any earlier recording is deleted first so the file holds only the current bytes.
        // Failures are printed and swallowed; stopRecording then sees a file length that differs
        // from the data and keeps play disabled.
        File file = new File(ProviderRouter.getAppProvider().getCachePath(), "a.aac");
        FileOutputStream fis = null;
        BufferedOutputStream bis = null;
        try {
            if (file.exists()) {
                file.delete();
            }

            file.createNewFile();
            fis = new FileOutputStream(file);
            bis = new BufferedOutputStream(fis);
            byte[] bytes = getAudioData();
            bis.write(bytes);
            bis.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Does nothing for any request code.
     */
    public void onRequestResult(int requestCode) {
    }

}
