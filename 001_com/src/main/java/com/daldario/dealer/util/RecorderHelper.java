/*
 * Drives a bottom-sheet voice recorder: the user presses and holds the record button to record
 * microphone audio to a cache file, and releasing it stops recording. The same dialog then plays
 * the clip back, resets it or hands its path to an OnCompleteRecord listener. One Handler ticks a
 * one-second Runnable that counts up while recording and down while playing, and both share
 * recordRunnable, so stopTiming cancels whichever is active. showDialog must run before the other
 * methods, since it builds the dialog and binds every view they touch. mVoicePath, voiceLength and
 * mPlayState carry the clip's state between the touch, button and playback paths.
 */
package com.daldario.dealer.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldario.dealer.MyApplication;
import com.daldario.dealer.R;

import java.io.File;
import java.io.IOException;

public class RecorderHelper implements View.OnTouchListener {
	public static final String TAG = "RecorderHelper";

	public interface OnCompleteRecord {
		void onCompleteRecord(String voicePath);
	}
	public void setOnCompleteRecord(OnCompleteRecord onCompleteRecord) {
		mOnCompleteRecord = onCompleteRecord;
	}

	private OnCompleteRecord mOnCompleteRecord;

	private MediaRecorder mp3Recorder = null;
	private Handler handler = new Handler();
	/**
	 * Grows only in steps of 1000 from the timer tick, not from the recorder, so it is always a
	 * multiple of 1000.
	 */
	private long voiceLength;//语音时长 ms
	/**
	 * True from a successful MediaPlayer start until stopPlayVoice; playVocie uses it to choose
	 * between starting and stopping playback.
	 */
	private boolean mPlayState;
	private MediaPlayer mMediaPlayer;
	private Dialog dialog;

	private TextView tvPosition;
	private TextView tvResetRecord;
	private TextView tvCancel;
	private TextView tvComplete;

	private ImageView btnRipe;
	private ImageView btnRipe1;
	private ImageView btnRipe2;
	private ImageView btnStartRecording;
	private ImageView btnPlayRecording;

	private Runnable recordRunnable;

	private File mVoiceFile;
	private String mVoicePath;

	private Context context;
	/**
	 * Countdown copy used during playback, so voiceLength keeps the clip's full length for
	 * redisplay afterwards.
	 */
	private long tempLength = 0;
	private static final int MAX_LENGTH = 60 * 1000;// 最大录音时长60秒
	
	public static RecorderHelper newInstance() {
		return new RecorderHelper();
	}

	/**
	 * Builds the dialog on the first call only, then reuses it and its bound views. context is
	 * replaced on every call and is later used for toasts and the AudioManager.
	 */
	public void showDialog(Activity activity) {
		context = activity;
		if (dialog == null || !dialog.isShowing()) {
			if(dialog == null){
				initDialog(activity);
			}
			dialog.show();
		}
	}

	private void initDialog(Activity activity) {
		dialog = new Dialog(activity, R.style.BottomDialog);
		// Anchors the dialog to the bottom edge and stretches it across the full width.
		dialog.getWindow().setGravity(Gravity.BOTTOM|Gravity.FILL_HORIZONTAL);
		View view = LayoutInflater.from(activity).inflate(
				R.layout.dialog_recorder, null);
		tvPosition = (TextView) ButterKnife
				.findById(view, R.id.tv_record_length);
		tvResetRecord = (TextView) ButterKnife.findById(view,
				R.id.tv_reset_record);
		tvCancel = (TextView) ButterKnife.findById(view, R.id.tv_cancel);
		tvComplete = (TextView) ButterKnife.findById(view, R.id.tv_complete);
		btnRipe = (ImageView) ButterKnife.findById(view, R.id.btn_ripe);
		btnRipe1 = (ImageView) ButterKnife.findById(view, R.id.btn_ripe1);
		btnRipe2 = (ImageView) ButterKnife.findById(view, R.id.btn_ripe2);
		btnStartRecording = (ImageView) ButterKnife.findById(view,
				R.id.btn_start_recording);
		btnPlayRecording = (ImageView) ButterKnife.findById(view,
				R.id.btn_play_recording);
		btnStartRecording.setOnTouchListener(this);
		btnPlayRecording.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playVocie(v);
			}
		});
		// Returns the dialog to its pre-recording state; clearing mVoicePath makes the next press
		// create a new timestamped file.
		tvResetRecord.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stopTiming(); // 停止
				tvPosition.setText("00:00"); // 清空计时
				voiceLength = 0;
				stopPlayVoice(); //停止音频
				CacheFileUtil.deleteSingleFile(mVoicePath); //删除原始音频
				mVoicePath = null;
				btnStartRecording.setVisibility(View.VISIBLE);
				btnPlayRecording.setVisibility(View.GONE);
				tvResetRecord.setVisibility(View.GONE);
			}
		});
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissDialog();
				//歌曲如果正在播放 停止
				if(mPlayState){
					stopTiming(); // 停止
					stopPlayVoice();
					tvPosition.setText(TimeUtil.getMinAndSeconds(voiceLength));
				}
			}
		});
		tvComplete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissDialog();
				// The listener below is called in both branches, so with no recording it receives
				// the empty or null path right after the toast.
				if(TextUtils.isEmpty(mVoicePath)){
					T.showShort(context, "抱歉，您还未录音");
				}else if(mPlayState){ //歌曲如果正在播放 停止
					stopTiming(); // 停止
					stopPlayVoice();
					tvPosition.setText(TimeUtil.getMinAndSeconds(voiceLength));
				}
				if(mOnCompleteRecord != null){
					mOnCompleteRecord.onCompleteRecord(mVoicePath);
				}
			}
		});

		// startRecording replaces this file whenever mVoicePath is empty, which is the case on the
		// first press.
		mVoiceFile = new File(MyApplication.getInstance()
				.getOtherDataCachePath(), System.currentTimeMillis() + "."
				+ "mp3");
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
	}

	public void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	
	/**
	 * The return value tells the framework whether the gesture is consumed; returning true on
	 * ACTION_DOWN is what keeps the following ACTION_UP coming here, so a failed start ends the
	 * gesture. Other actions, including ACTION_CANCEL, are not handled.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			return startRecording();
		case MotionEvent.ACTION_UP:
			return stopRecording();
		default:
			return false;
		}
	}
	/**
	 * 开始录音
	 * 
	 * @return
	 */
	private boolean startRecording() {
		// A new file is made only when no clip is held; otherwise the recorder writes over the
		// existing path.
		if(TextUtils.isEmpty(mVoicePath)){
			mVoiceFile = new File(MyApplication.getInstance().getOtherDataCachePath(), System.currentTimeMillis() + "."
					+ "mp3");
			mVoicePath = mVoiceFile.getAbsolutePath();
		}
		mp3Recorder = new MediaRecorder();
		mp3Recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		// The container is MPEG-4 with AAC audio, whatever the file's extension. setOutputFormat
		// must come before setAudioEncoder, and prepare must follow both.
		mp3Recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		mp3Recorder.setOutputFile(mVoicePath);
		mp3Recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		try {
			mp3Recorder.prepare();
		} catch (IOException e) {
			L.e(TAG, "prepare() failed");
			return false;
		}

		voiceLength = 0;
		// 启动计时器
		stopTiming();
		timing();
		startAnimation();
		try {
			mp3Recorder.start();
		} catch (IllegalStateException ex) {
			ex.printStackTrace();
			stopTiming();
			tvPosition.setText("00:00");
			voiceLength = 0;
			CacheFileUtil.deleteSingleFile(mVoicePath); //删除原始音频
			mVoicePath = null;
			btnStartRecording.setVisibility(View.VISIBLE);
			btnPlayRecording.setVisibility(View.GONE);
			tvResetRecord.setVisibility(View.GONE);
			return false;
		}
		return true;
	}

	/**
	 * 结束本次录音
	 */
	private boolean stopRecording() {
		btnStartRecording.setPressed(false);
		stopTiming();
		// stop throws if nothing useful was captured, and the exception is swallowed. When that
		// happens the recorder is still released, and the reference is cleared either way.
		try {
			mp3Recorder.stop();
		} catch (RuntimeException e) {
		}
		if (mp3Recorder != null) {
			mp3Recorder.release();
		}
		mp3Recorder = null;
		clearAnimation();

		// From here the dialog switches to playback mode, with the play and reset controls shown
		// and the record button hidden.
		tvPosition.setVisibility(View.VISIBLE);

		btnStartRecording.setVisibility(View.GONE);
		btnPlayRecording.setVisibility(View.VISIBLE);
		tvResetRecord.setVisibility(View.VISIBLE);
		btnPlayRecording.setImageResource(R.mipmap.ic_pause);

		mVoicePath = mVoiceFile.getPath();

		// Because voiceLength moves only in whole seconds, a press held for 2.9 s still reads 2000
		// and is discarded, while one held for 3.0 s reaches 3000 and is kept.
		if (voiceLength < 3000) {
			CacheFileUtil.deleteSingleFile(mVoicePath); //删除原始音频
			mVoicePath = null;
			btnStartRecording.setVisibility(View.VISIBLE);
			btnPlayRecording.setVisibility(View.GONE);
			tvResetRecord.setVisibility(View.GONE);
			voiceLength = 0;
			tvPosition.setText("00:00");
			T.showShort(context, "描述语音有效范围3-60秒");
		}
		return true;
	}

	/**
	 * Each tick adds 1000. After 60 ticks voiceLength is 60000, which is not over MAX_LENGTH, so
	 * that value is displayed. The 61st tick makes it 61000 and calls stopRecording itself, ending
	 * the recording before the finger lifts.
	 */
	private void timing() {
		recordRunnable = new Runnable() {
			@Override
			public void run() {
				voiceLength += 1000;
				if (voiceLength > MAX_LENGTH) {
					stopRecording();
				} else {
					tvPosition.setText(TimeUtil
							.getMinAndSeconds(voiceLength));
					handler.postDelayed(this, 1000);
				}
			}
		};
		handler.postDelayed(recordRunnable, 1000);
	}

	/**
	 * Counts down from the clip length. For 5000, the display shows 4000, 3000, 2000 and 1000 over
	 * four ticks, and the fifth tick reaches 0 and stops without redrawing.
	 */
	private void timingPlay() {
		tempLength = voiceLength;
		recordRunnable = new Runnable() {
			@Override
			public void run() {
				tempLength -= 1000;
				if (tempLength <= 0) {
					stopTiming();
				} else {
					tvPosition.setText(TimeUtil.getMinAndSeconds(tempLength));
					handler.postDelayed(this, 1000);
				}
			}
		};
		handler.postDelayed(recordRunnable, 1000);
	}
	/**
	 * Nulling recordRunnable makes repeated calls harmless.
	 */
	public void stopTiming() {
		if (handler != null && recordRunnable != null) {
			handler.removeCallbacks(recordRunnable);
			recordRunnable = null;
		}
	}

	/**
	 * 创建一个动画集合
	 * 
	 * @param time
	 * @return
	 */
	private AnimationSet getNewAnimationSet(long time) {
		// Passing true makes both child animations share the set's interpolator.
		AnimationSet as = new AnimationSet(true);

		ScaleAnimation sa = new ScaleAnimation(0.6f, 1.5f, 0.6f, 1.5f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		sa.setDuration(3*time);
		sa.setRepeatCount(Animation.INFINITE);

		AlphaAnimation aniAlp = new AlphaAnimation(1.0f, 0.1f);
		aniAlp.setRepeatCount(Animation.INFINITE);

		// The set's duration of 3*time also applies to the alpha child, which has none of its own.
		// The ripples passed 600, 400 and 300 therefore pulse every 1800, 1200 and 900 ms.
		as.setDuration(3*time);
		as.addAnimation(sa);
		as.addAnimation(aniAlp);
		return as;
	}

	/**
	 * 播放录音
	 * 
	 * @param view
	 */
	public void playVocie(View view) {
		// Acts as a toggle: the first tap plays the held clip with a countdown, and the next tap
		// stops both. With no clip, nothing happens.
		if(mPlayState){
			stopTiming(); //停止计时器
			stopPlayVoice(); //停止播放音频
		}else{
			if(!TextUtils.isEmpty(mVoicePath)){
				timingPlay();
				play(mVoicePath);
			}
		}
	}

	/**
	 * Hides the ripples as well, because startAnimation makes them visible again for each
	 * recording.
	 */
	private void clearAnimation() {
		btnRipe.clearAnimation();
		btnRipe1.clearAnimation();
		btnRipe2.clearAnimation();

		btnRipe.setVisibility(View.INVISIBLE);
		btnRipe1.setVisibility(View.INVISIBLE);
		btnRipe2.setVisibility(View.INVISIBLE);
	}

	private void startAnimation() {
		btnRipe.setVisibility(View.VISIBLE);
		btnRipe1.setVisibility(View.VISIBLE);
		btnRipe2.setVisibility(View.VISIBLE);
		btnRipe.startAnimation(getNewAnimationSet(600));
		btnRipe1.startAnimation(getNewAnimationSet(400));
		btnRipe2.startAnimation(getNewAnimationSet(300));
	}
	
	/**
	 * 停止播放录音
	 */
	public void stopPlayVoice() {
		// stop can throw IllegalStateException in some player states; it is caught so that release
		// and the reset below still run.
		if (mMediaPlayer != null) {
			try {
				mMediaPlayer.stop();
			} catch (IllegalStateException ex) {
				ex.printStackTrace();
			}
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		mPlayState = false;
		btnPlayRecording.setImageResource(R.mipmap.ic_pause);
	}
	/**
	 * 播放录音
	 * 
	 * @param filePath
	 */
	private void play(String filePath) {
		// Sets the music stream to a fixed index before every playback.
		AudioManager audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 20,
				0);

		if (!mPlayState) {
			try {
				mMediaPlayer = new MediaPlayer();
				mMediaPlayer.setDataSource(filePath);
				// prepare runs synchronously on the calling thread, so the file is loaded before
				// start.
				mMediaPlayer.prepare();
				mMediaPlayer.start();
				mPlayState = true;
				btnPlayRecording.setImageResource(R.mipmap.ic_playing);
				mMediaPlayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								// On natural completion, releases the player and restores the full
								// clip length over the countdown text.
								mMediaPlayer.stop();
								mMediaPlayer.release();
								mMediaPlayer = null;
								btnPlayRecording.setImageResource(R.mipmap.ic_pause);
								tvPosition.setText(TimeUtil.getMinAndSeconds(voiceLength));
							}
						});
			} catch (Exception e) {
				// Any failure during setup shows a toast and leaves mPlayState false.
				T.showShort(context, "播放失败");
				e.printStackTrace();
			}
		} else {
			if (mMediaPlayer != null) {
				if (mMediaPlayer.isPlaying()) {
					mPlayState = false;
					mMediaPlayer.stop();
					btnPlayRecording.setImageResource(R.mipmap.ic_pause);
				} else {
					mPlayState = false;
					btnPlayRecording.setImageResource(R.mipmap.ic_pause);
				}
			}
		}
	}
}
