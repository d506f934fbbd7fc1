/*
 * Wraps the Agora RTC engine behind the BaseEngine contract that the rest of the program calls.
 * initEngine creates and configures the engine. join then enters the main channel as an audience
 * member with publishing and auto-subscription switched off. joinEx opens a second connection on
 * the same engine that publishes the camera as a broadcaster. Later calls switch tracks, roles,
 * mirroring, render modes and views, and most of them report a negative SDK result through
 * updateErrorCodeStats. Engine events come back through eventHandler and feed the base class's
 * stats, the mCallBackHandler messages, the channel listeners and the face-detection timer. Most
 * methods dereference mRtcEngine directly, so initEngine must have succeeded first.
 */
package cn.briretix.rtcs.agora;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;

import cn.briretix.ILeaveListener;
import cn.briretix.prtcw.ConstantMethodID;
import cn.briretix.prtcw.EngineConfig;
import cn.briretix.prtcw.Engines;
import cn.briretix.prtcw.ExEngineConfig;
import cn.briretix.prtcw.IChannelListener;
import cn.briretix.rtcs.BaseEngine;

import com.briretix.plogger.upime.UpimeLog;

import io.agora.base.VideoFrame;
import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.ClientRoleOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcConnection;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;
import io.agora.rtc2.RtcEngineEx;
import io.agora.rtc2.SimulcastStreamConfig;
import io.agora.rtc2.video.BeautyOptions;
import io.agora.rtc2.video.IVideoFrameObserver;
import io.agora.rtc2.video.LowLightEnhanceOptions;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgoraEngine1609 extends BaseEngine {
	/**
	 * Main engine created by setupRtcEngine. It stays null if creation throws, and releaseEngine
	 * sets it back to null.
	 */
	public RtcEngine mRtcEngine = null;
	/**
	 * The same engine object as mRtcEngine, cast in joinEx. It stays null until joinEx runs, and
	 * leaveExtRoom reads null as "nothing to leave".
	 */
	public RtcEngineEx mRtcEngineEx = null;
	private final String TAG = getClass().getSimpleName();
	/**
	 * Set once enableVideo succeeds, so later setupVideo calls skip enabling video again.
	 * releaseEngine and destroy clear it so that a new engine gets video enabled again.
	 */
	private boolean videoInit = false;
	
	public AgoraEngine1609(String appId, Context context) {
		super(appId, context);
	}
	
	/**
	 * Builds the engine, then configures audio, and configures video only for
	 * CHANNEL_PROFILE_VIDEO_LIVE. It returns false only when mRtcEngine is still null after
	 * setupRtcEngine. The later steps read mConfig rather than the config argument. The method
	 * ends with local capture and publishing off, so nothing is sent until a toggle call turns a
	 * track on.
	 */
	@Override
	public boolean initEngine(EngineConfig config) {
		UpimeLog.d(TAG, "initEngine. Config="  + config.toString());
		super.initEngine(config);
		setupRtcEngine(config);
		if (mRtcEngine == null) {
			return false;
		}
		setupAudio();
		if(EngineConfig.CHANNEL_PROFILE_VIDEO_LIVE == config.channelProfile){
			setupVideo();
		}
		// Both calls run before any join, so the engine starts with microphone and camera capture
		// off and both publish flags cleared.
		toggleMyAudio(false);
		toggleMyVideo(false);
		if(mConfig.mLowLatencyMode){
			setLowLatencyConfig(mConfig.mDelayTime);
		}
		// switchCamera(false) flips the camera only when mIsFrontCamera is currently true, and
		// then records that the rear camera is active.
		if (config.mRearCamera) {
			switchCamera(false);
		}
		return true;
	}

	/**
	 * Any exception from RtcEngine.create is logged and swallowed. That leaves mRtcEngine null,
	 * and initEngine turns this into a false return. eventHandler is a field initializer, so it is
	 * already assigned when it is registered here, and every main-channel callback passes through
	 * it.
	 */
	private void setupRtcEngine(EngineConfig config) {
		UpimeLog.d(TAG, "setupRtcEngine. Config=" + config.toString());
		try {
			RtcEngineConfig rtcEngineConfig = new RtcEngineConfig();
			rtcEngineConfig.mAppId = mSdkAppId;
			rtcEngineConfig.mContext = this.mContext;
			rtcEngineConfig.mEventHandler = eventHandler;

			RtcEngineConfig.LogConfig agoraLog = new RtcEngineConfig.LogConfig();
			// A custom log path is set only for a non-empty logFile, with a suffix added; for
			// example "class1" becomes "class1.ago.log". Otherwise the SDK's default log
			// configuration stays in place.
			if(config.logFile!=null && !config.logFile.isEmpty()) {
				agoraLog.filePath = config.logFile + ".ago.log";
				rtcEngineConfig.mLogConfig = agoraLog;
			}
			mRtcEngine = RtcEngine.create(rtcEngineConfig);
			UpimeLog.i(TAG, "AgoraEngine1609 version: "+RtcEngine.getSdkVersion());


		} catch (Exception e) {
			e.printStackTrace();
			UpimeLog.e(TAG, "exception: "+e);
		}
	}
	
	/**
	 * Both quality branches pass the same profile value and differ only in the scenario value.
	 * Only the profile call's result is checked. Volume indication is requested every 300 ms with
	 * a smoothing factor of 3 and no voice-activity flag, and the reports arrive in
	 * eventHandler.onAudioVolumeIndication.
	 */
	private void setupAudio(){
		UpimeLog.d(TAG, "setupAudio.");
		int result;
		if (mConfig.audioQuality == EngineConfig.AUDIO_QUALITY_HIGH) {
			result = mRtcEngine.setAudioProfile(2); 
			mRtcEngine.setAudioScenario(3);
		} else {
			result = mRtcEngine.setAudioProfile(2); 
			mRtcEngine.setAudioScenario(5);
		}
		if(result < 0){
			// Errors are sent to the base class as a two-element list: a ConstantMethodID value,
			// then a message carrying the SDK's negative code. Every error report in this class
			// uses that shape.
			List<Object> errorObjList = new ArrayList<>(2);
			errorObjList.add(ConstantMethodID.setAudioProfile);
			errorObjList.add("setAudioProfile failed : "+result);
			updateErrorCodeStats(errorObjList);
		}

		result = mRtcEngine.enableAudioVolumeIndication(300,3,false);
		if(result < 0){
			List<Object> errorObjList = new ArrayList<>(2);
			errorObjList.add(ConstantMethodID.enableAudioVolumeIndication);
			errorObjList.add("enableAudioVolumeIndication failed : "+result);
			updateErrorCodeStats(errorObjList);
		}
	}
	
	/**
	 * Enables video at most once per engine, then sets the main encoder. The encoder uses the high
	 * dimensions, bitrate 0 and 30 fps only when mFps is exactly 30; any other value, such as 24,
	 * falls to 15 fps. It also turns on a simulcast low stream. Face detection and the frame
	 * observer are attached only when Engines.mAvatarMonitoring exists and reports detection
	 * enabled.
	 */
	private void setupVideo(){
		UpimeLog.d(TAG, "setupVideo videoInit: "+videoInit);
		if(!videoInit){
			int result = mRtcEngine.enableVideo();
			if(result < 0){
				List<Object> errorObjList = new ArrayList<>(2);
				errorObjList.add(ConstantMethodID.enableVideo);
				errorObjList.add("enableVideo failed : "+result);
				updateErrorCodeStats(errorObjList);
			}else {
				videoInit = true;
			}
		}

		int result = mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
				getHighVideoDimension(),
				(mConfig.mFps==30)?VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30: VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
				0,
				VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE
		));

		if(result < 0){
			List<Object> errorObjList = new ArrayList<>(2);
			errorObjList.add(ConstantMethodID.setVideoEncoderConfiguration);
			errorObjList.add("setVideoEncoderConfiguration failed : "+result);
			updateErrorCodeStats(errorObjList);
		}

		VideoEncoderConfiguration.VideoDimensions lowVideo = getLowVideoDimension();
		SimulcastStreamConfig lowVideoConf = new SimulcastStreamConfig();
		// The low stream takes mFps as it is, unlike the main encoder, which rounds to 15 or 30.
		// It uses a fixed bitrate of 200.
		lowVideoConf.framerate = mConfig.mFps;
		lowVideoConf.bitrate = 200;
		// A fresh VideoDimensions is built, so lowVideoConf does not hold the instance returned by
		// getLowVideoDimension. For preset profiles that instance is a shared
		// VideoEncoderConfiguration constant.
		lowVideoConf.dimensions = new VideoEncoderConfiguration.VideoDimensions(lowVideo.width,lowVideo.height);
		result = mRtcEngine.setDualStreamMode(Constants.SimulcastStreamMode.ENABLE_SIMULCAST_STREAM, lowVideoConf);

		if(result < 0){
			List<Object> errorObjList = new ArrayList<>(2);
			errorObjList.add(ConstantMethodID.enableDualStreamMode);
			errorObjList.add("enableDualStreamMode failed : "+result);
			updateErrorCodeStats(errorObjList);
		}

		if (Engines.mAvatarMonitoring != null && Engines.mAvatarMonitoring.isDetectionEnabled()) {
			result = mRtcEngine.enableFaceDetection(true);
			mRtcEngine.registerVideoFrameObserver(iVideoFrameObserver);
			UpimeLog.i(TAG, "RtcEngine enableFaceDetection: "+result);
		} else {
			UpimeLog.i(TAG, "RtcEngine enableFaceDetection false.");
		}
	}
	
	/**
	 * Joins the main channel as an audience member. A returned true means only that joinChannel
	 * returned 0; the real connection outcome reaches mChannelListener later through
	 * eventHandler.onConnectionStateChanged. uid must be a decimal integer, because
	 * Integer.parseInt throws NumberFormatException before the join call is made.
	 */
	@Override
	public boolean join(String uid, String token, String channel, Map options) {
		UpimeLog.d(TAG,
				String.format("Start Join. uid:%s, token:%s, channel:%s", uid, token, channel));

		boolean isAudioFilterable = false;
		boolean superBatchOpenMic = false;

		// Each option is read only when its value is a Boolean. A missing key, a null map or a
		// value of another type leaves the flag false.
		if (options != null) {
			if (options.get("isAudioFilterable") instanceof Boolean)
				isAudioFilterable = (boolean) options.get("isAudioFilterable");
			if (options.get("superBatchOpenMic") instanceof Boolean)
				superBatchOpenMic = (boolean) options.get("superBatchOpenMic");
		}

		UpimeLog.i(TAG, "isAudioFilterable: "+isAudioFilterable+" , superBatchOpenMic: "+superBatchOpenMic);
		if (superBatchOpenMic) {
			// String.format with %d and 15 yields the JSON {"che.audio.max_mixed_participants":15
			// }. The parameter is applied before joining and only when superBatchOpenMic is true.
			String param = String.format("{\"che.audio.max_mixed_participants\":%d }", 15);
			mRtcEngine.setParameters(param);
		}

		// mLocalUid must be set before any view, mirror or network-stats call, because those
		// resolve "local" and uid 0 through it. mClassCode joins channel and uid; for example
		// "room7" and "1234" give "room7:1234", which onRtcStats reports.
		mLocalUid = uid;
		this.mClassCode = channel+":"+mLocalUid;
		int result = mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
		if(result < 0){
			List<Object> errorObjList = new ArrayList<>(2);
			errorObjList.add(ConstantMethodID.setChannelProfile);
			errorObjList.add("setChannelProfile failed : "+result);
			updateErrorCodeStats(errorObjList);
		}

		// The channel starts with no auto-subscription and no publishing. Microphone and camera
		// publishing are switched later by toggleMyAudio, muteLocalAudio, toggleMyVideo and the
		// mute methods.
		ChannelMediaOptions mediaOptions = new ChannelMediaOptions();
		mediaOptions.autoSubscribeAudio = false;
		mediaOptions.autoSubscribeVideo = false;
		mediaOptions.publishMicrophoneTrack = false;
		mediaOptions.publishCameraTrack = false;
		// The audience latency level is set only in low-latency mode; otherwise the option keeps
		// its default.
		if(mConfig.mLowLatencyMode){
			mediaOptions.audienceLatencyLevel = Constants.AUDIENCE_LATENCY_LEVEL_LOW_LATENCY;
		}

		// join as audience
		mediaOptions.clientRoleType = Constants.CLIENT_ROLE_AUDIENCE;
		mediaOptions.isAudioFilterable = isAudioFilterable;

		result = mRtcEngine.joinChannel(token, channel, Integer.parseInt(uid), mediaOptions);
		UpimeLog.d(TAG, "mChannelListener: "+mChannelListener +" , result: "+result);
		if (result < 0) {
			List<Object> errorObjList = new ArrayList<>(2);
			errorObjList.add(ConstantMethodID.joinChannel);
			errorObjList.add("joinChannel failed : "+result);
			updateErrorCodeStats(errorObjList);

			// -17: join channel rejected
			if (result == -Constants.ERR_JOIN_CHANNEL_REJECTED && mChannelListener != null) {
				// The SDK returns the error as a negative number, so the check negates the
				// constant, while the listener receives the positive constant. Any other negative
				// result is only recorded, and the method returns false.
				mChannelListener.onFailed(Constants.ERR_JOIN_CHANNEL_REJECTED);
			}
		}
		UpimeLog.d(TAG,
				String.format("End Join. uid:%s, token:%s, channel:%s", uid, token, channel));
		return result == 0;
	}

	/**
	 * Reconfigures the extended connection named by mExConfig's channel and localUid. MODE_SMALL
	 * encodes at the low dimensions with bitrate 200; any other mode encodes at the high
	 * dimensions with bitrate 0. mRtcEngineEx must already be set, which joinEx does before
	 * calling this. Results are only logged and never sent to the error stats.
	 */
	@Override
	public void switchVideoStreamMode(int streamMode) {
		RtcConnection rtcConnection = new RtcConnection();
		rtcConnection.channelId = mExConfig.channel;
		// An exception while assigning localUid is logged as a warning, and the connection keeps
		// its default localUid.
		try {
			rtcConnection.localUid = mExConfig.localUid;
		} catch (Exception e){
			UpimeLog.w(TAG, "switchVideoStreamMode exception: "+e);
		}
		UpimeLog.d(TAG, "switchVideoStreamMode: "+streamMode);
		int res = streamMode == ExEngineConfig.MODE_SMALL ? mRtcEngineEx.setVideoEncoderConfigurationEx(new VideoEncoderConfiguration(
				getLowVideoDimension(),
				(mConfig.mFps==30)?VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30: VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
				200,
				VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE
		), rtcConnection) : mRtcEngineEx.setVideoEncoderConfigurationEx(new VideoEncoderConfiguration(
				getHighVideoDimension(),
				(mConfig.mFps==30)?VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30: VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
				0,
				VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE
		), rtcConnection);
		UpimeLog.d(TAG, "switchVideoStreamMode: "+res);

		VideoEncoderConfiguration.VideoDimensions lowVideo = getLowVideoDimension();
		SimulcastStreamConfig lowVideoConf = new SimulcastStreamConfig();
		lowVideoConf.framerate = mConfig.mFps;
		lowVideoConf.bitrate = 200;
		lowVideoConf.dimensions = new VideoEncoderConfiguration.VideoDimensions(lowVideo.width,lowVideo.height);

		// This choice reads mExConfig.streamMode rather than the streamMode argument: simulcast is
		// off for MODE_SMALL and on otherwise. joinEx passes mExConfig.streamMode, so both
		// decisions agree on that path.
		res = mExConfig.streamMode == ExEngineConfig.MODE_SMALL ? mRtcEngineEx.setDualStreamModeEx(Constants.SimulcastStreamMode.DISABLE_SIMULCAST_STREAM, lowVideoConf, rtcConnection) : mRtcEngineEx.setDualStreamModeEx(Constants.SimulcastStreamMode.ENABLE_SIMULCAST_STREAM, lowVideoConf, rtcConnection);
		UpimeLog.d(TAG, "setDualStreamModeEx: "+res);
	}

	/**
	 * Opens a second connection on the same engine as a broadcaster that publishes only the
	 * camera, with the encoder set by switchVideoStreamMode before the join. mExConfig is stored
	 * before the null check, so it is updated even when the call fails early. With no engine, the
	 * listener gets onFailed(-1) at once. The method returns true only when joinChannelEx returns
	 * 0.
	 */
	@Override
	public boolean joinEx(ExEngineConfig exConfig, final IChannelListener channelListener) {
		UpimeLog.d(TAG, "JoinEx. Config="  + exConfig.toString());
		this.mExConfig = exConfig;
		// A missing engine is reported to channelListener directly, so a null listener would throw
		// here.
		if (this.mRtcEngine == null) {
			channelListener.onFailed(-1);
			return false;
		}
		mRtcEngineEx = (RtcEngineEx) mRtcEngine;

		RtcConnection rtcConnection = new RtcConnection();
		rtcConnection.channelId = mExConfig.channel;
		try {
			rtcConnection.localUid = mExConfig.localUid;
		} catch (Exception e){
			UpimeLog.w(TAG, "joinEx exception: "+e);
		}

		switchVideoStreamMode(mExConfig.streamMode);

		ChannelMediaOptions channelMediaOptions = new ChannelMediaOptions();
		channelMediaOptions.autoSubscribeAudio = false;
		channelMediaOptions.autoSubscribeVideo = false;
		channelMediaOptions.publishMicrophoneTrack = false;
		channelMediaOptions.publishCameraTrack = true;

		channelMediaOptions.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER;

		// This repeats the face-detection setup from setupVideo, this time on the extended engine,
		// under the same Engines.mAvatarMonitoring condition.
		if (Engines.mAvatarMonitoring != null && Engines.mAvatarMonitoring.isDetectionEnabled()) {
			int result = mRtcEngineEx.enableFaceDetection(true);
			mRtcEngineEx.registerVideoFrameObserver(iVideoFrameObserver);
			UpimeLog.i(TAG, "RtcEngineEx enableFaceDetection: "+result);
		} else {
			UpimeLog.i(TAG, "RtcEngineEx enableFaceDetection false.");
		}

		// This handler is separate from eventHandler, so events on this connection do not update
		// the main channel's network, volume or device stats.
		int result = mRtcEngineEx.joinChannelEx(exConfig.token, rtcConnection, channelMediaOptions, new IRtcEngineEventHandler() {
			// Holds the caller's listener until the first terminal connection state. The instance
			// initializer copies it from the final parameter.
			IChannelListener iChannelListener;
			{
				iChannelListener = channelListener;
			}
			@Override
			public void onError(int err) {
				UpimeLog.e(TAG,"JoinEx onError: "+err);
			}

			@Override
			public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
				UpimeLog.i(TAG,"onJoinChannelSuccess channel: "+channel +" , uid: "+uid);

			}

			@Override
			public void onConnectionStateChanged(int state, int reason) {
				UpimeLog.d(TAG,
						String.format("onConnectionStateChanged. channel:%s, uid:%d ", state, reason));
				// The listener fires once: the first FAILED or CONNECTED state calls it and then
				// clears it. For example, CONNECTED followed later by FAILED produces only
				// onSuccess.
				if(Constants.CONNECTION_STATE_FAILED == state){
					if(iChannelListener!=null){
						iChannelListener.onFailed(state);
						iChannelListener = null;
					}
				}else if(Constants.CONNECTION_STATE_CONNECTED == state){
					if(iChannelListener!=null){
						iChannelListener.onSuccess();
						iChannelListener = null;
					}
				}
			}

			@Override
			public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
				UpimeLog.i(TAG,"onRejoinChannelSuccess channel: "+channel +" , uid: "+uid);
			}

			@Override
			public void onLeaveChannel(RtcStats stats) {
				UpimeLog.i(TAG,"onLeaveChannel channel: "+stats);
				// mLeaveListener is the field set by leaveExtRoom. It is cleared here, so each
				// leave request gets at most one success callback.
				if(mLeaveListener!=null){
					mLeaveListener.onSuccess();
					mLeaveListener = null;
				}
			}

			@Override
			public void onFacePositionChanged(int imageWidth, int imageHeight, AgoraFacePositionInfo[] faceRectArr) {
				UpimeLog.d(TAG, "EngineEx onFacePositionChanged imageWidth: "+imageWidth+" , imageHeight: "+imageHeight+" faceRectArr: "+faceRectArr.length);
				// An empty face array starts the detection timer, and any detected face stops it.
				// Nothing happens when no timer exists.
				if(mDetectTimer!=null) {
					if(faceRectArr.length==0){
						mDetectTimer.startTimer();
					}else {
						mDetectTimer.stopTimer();
					}
				}
			}

			@Override
			public void onSnapshotTaken(int uid, String filePath, int width, int height, int errCode) {
				UpimeLog.i(TAG,"onSnapshotTaken uid: "+uid +" , filePath: "+filePath +" , width: "+width+" , height: "+height
						+" , errCode: "+errCode);
			}
		});

		// Only a rejected join reaches the listener here. Other negative results just make joinEx
		// return false, and the listener never fires.
		if (result < 0){
			// -17: join channel rejected
			if(result == -Constants.ERR_JOIN_CHANNEL_REJECTED && channelListener!=null && channelListener!=null){
				channelListener.onFailed(Constants.ERR_JOIN_CHANNEL_REJECTED);
			}
		}

		return result == 0;
	}

	/**
	 * A null mRtcEngineEx means joinEx never ran or releaseEngine has cleared it, so success is
	 * reported immediately and the listener is not stored.
	 */
	@Override
	public void leaveExtRoom(String exChannelId, int exUid, ILeaveListener leaveListener) {
		if(mRtcEngineEx == null){
			leaveListener.onSuccess();
			return;
		}
		// The listener is kept until the extended handler's onLeaveChannel completes it, or until
		// an empty channel id or a non-zero result below fails it straight away.
		this.mLeaveListener = leaveListener;
		if (TextUtils.isEmpty(exChannelId)) {
			UpimeLog.e(TAG,"leaveExtRoom error: channel id is null.");
			if (this.mLeaveListener != null) {
				this.mLeaveListener.onFailed();
				this.mLeaveListener = null;
			}
			return;
		}
		UpimeLog.i(TAG,"leaveExtRoom channel: "+exChannelId +" , localUid: "+exUid);
		RtcConnection rtcConnection = new RtcConnection();
		rtcConnection.channelId = exChannelId;
		try {
			rtcConnection.localUid = exUid;
		} catch (Exception e){
			UpimeLog.w(TAG, "leaveExtRoom exception: "+e);
		}
		// A zero result leaves the listener pending until onLeaveChannel in joinEx's handler
		// completes it. Calling leaveExtRoom again before then replaces the stored listener, so
		// only the newest one is completed.
		int res = mRtcEngineEx.leaveChannelEx(rtcConnection);
		if(res!=0 && this.mLeaveListener!=null){
			this.mLeaveListener.onFailed();
			this.mLeaveListener = null;
		}
	}

	/**
	 * Only logs and reports success. Role changes actually happen in toggleMyRole.
	 */
	@Override
	public boolean setRole(int role) {
		UpimeLog.d(TAG, "setRole. role="  + role);
		return true;
	}

	/**
	 * ROLE_SPEAKER maps to broadcaster, and any other role value maps to audience. mConfig.role is
	 * updated even when setClientRole fails. The role is also pushed through
	 * updateChannelMediaOptions, whose result is ignored. A successful change is announced later
	 * by eventHandler.onClientRoleChanged.
	 */
	@Override
	public boolean toggleMyRole(int role) {
		UpimeLog.d(TAG, "toggleMyRole. role = "+role+" start.");
		boolean ret = false;
		mConfig.role = role;
		ChannelMediaOptions options = new ChannelMediaOptions();
		int result;
		if(mConfig.role == EngineConfig.ROLE_SPEAKER){
			result = mRtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
			options.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER;
		}else{
			result = mRtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
			options.clientRoleType = Constants.CLIENT_ROLE_AUDIENCE;
		}

		mRtcEngine.updateChannelMediaOptions(options);


		if(result < 0){
			List<Object> errorObjList = new ArrayList<>(2);
			errorObjList.add(ConstantMethodID.setClientRole);
			errorObjList.add("setClientRole failed : "+result);
			updateErrorCodeStats(errorObjList);

			if(mCallBackHandler != null){

				Message msg = new Message();
				// role changed
				msg.what = 1001;

				// onClientRoleChanged fills arg1 and arg2 with 0 or 1, so -1 in both marks this
				// message as a failed change.
				msg.arg1 = -1;
				msg.arg2 = -1;

				mCallBackHandler.sendMessage(msg);
			}
		}
		UpimeLog.d(TAG, "toggleMyRole. role = "+role+" end.");
		if(result == 0){
			ret = true;
		}
		return ret;
	}

	/**
	 * Switches the whole audio module. toggleMyAudio, by contrast, switches local capture and
	 * publishing, and muteLocalAudio switches only sending. The method returns true only for a
	 * result of exactly 0.
	 */
	@Override
	public boolean enableAudio(boolean enabled) {
		UpimeLog.d(TAG, "start enableAudio. :" + enabled);
		boolean ret = false;
		int result;
		if(enabled){
			result = mRtcEngine.enableAudio();
		}else {
			result = mRtcEngine.disableAudio();
		}
		if(result < 0){
			List<Object> errorObjList = new ArrayList<>(2);
			errorObjList.add(ConstantMethodID.enableAudio_disableAudio);
			errorObjList.add("enableAudio_disableAudio failed : "+enabled+ " failed : "+result);
			updateErrorCodeStats(errorObjList);
		}
		UpimeLog.d(TAG, "end enableAudio. :" + enabled+" , result: "+result);

		if(result == 0){
			ret = true;
		}
		return ret;
	}
	

	/**
	 * Stops or resumes sending the microphone while leaving capture as it is. It also sets
	 * publishMicrophoneTrack to the opposite of muted. Only the mute call's result decides the
	 * return value; the options update is not checked.
	 */
	@Override
	public boolean muteLocalAudio(boolean muted) {
		UpimeLog.d(TAG, "start muteLocalAudio. :" + muted);
		boolean ret = false;
		int result = mRtcEngine.muteLocalAudioStream(muted);

		ChannelMediaOptions options = new ChannelMediaOptions();
		options.publishMicrophoneTrack = !muted;
		mRtcEngine.updateChannelMediaOptions(options);

		if(result < 0){
			List<Object> errorObjList = new ArrayList<>(2);
			errorObjList.add(ConstantMethodID.muteLocalAudioStream);
			errorObjList.add("muteLocalAudioStream failed : "+muted+ " failed : "+result);
			updateErrorCodeStats(errorObjList);
		}
		UpimeLog.d(TAG, "end muteLocalAudio. :" + muted);

		if(result == 0){
			ret = true;
		}
		return ret;
	}
	
	/**
	 * Switches microphone capture and publishing together; initEngine calls it with false before
	 * any join. A failing enableLocalAudio is still followed by the publishing update.
	 */
	@Override
	public boolean toggleMyAudio(boolean isOn) {
		UpimeLog.d(TAG, "start toggleMyAudio: " + isOn);
		boolean ret = false;
		int result = mRtcEngine.enableLocalAudio(isOn);

		if(result < 0){
			List<Object> errorObjList = new ArrayList<>(2);
			errorObjList.add(ConstantMethodID.enableLocalAudio);
			errorObjList.add("enableLocalAudio failed : "+result);
			updateErrorCodeStats(errorObjList);
		}

		ChannelMediaOptions options = new ChannelMediaOptions();
		options.publishMicrophoneTrack = isOn;
		mRtcEngine.updateChannelMediaOptions(options);

		UpimeLog.d(TAG, "end toggleMyAudio: " + isOn+" , result: "+result);
		if(result == 0){
			ret  = true;
		}
		return ret;
	}

	/**
	 * Returns true even when the SDK call fails. A non-numeric uid throws NumberFormatException
	 * before the call is made.
	 */
	@Override
	public boolean muteRemoteAudioStream(String uid, boolean muted) {
		UpimeLog.d(TAG, "muteRemoteAudioStream. uid:"+uid+". mute:" + muted);

		int mUid = Integer.parseInt(uid);
		int result = mRtcEngine.muteRemoteAudioStream(mUid, muted);
		if(result < 0){
			List<Object> errorObjList = new ArrayList<>(2);
			errorObjList.add(ConstantMethodID.muteRemoteAudioStream);
			errorObjList.add("muteRemoteAudioStream failed : "+result);
			updateErrorCodeStats(errorObjList);
		}
		return true;
	}
	
	/**
	 * Returns true whatever the SDK result; a failure shows up only in the error stats.
	 */
	@Override
	public boolean muteAllRemoteAudioStream(boolean muted) {
		UpimeLog.d(TAG, "start muteAllRemoteAudioStream: " + muted);
		int result = mRtcEngine.muteAllRemoteAudioStreams(muted);
		if(result < 0){
			List<Object> errorObjList = new ArrayList<>(2);
			errorObjList.add(ConstantMethodID.muteAllRemoteAudioStream);
			errorObjList.add("muteAllRemoteAudioStream failed : "+result);
			updateErrorCodeStats(errorObjList);
		}
		UpimeLog.d(TAG, "end muteAllRemoteAudioStream: " + muted);
		return true;
	}

	/**
	 * Any nonzero result makes the method return false, including a positive one, which is not
	 * sent to the error stats.
	 */
	@Override
	public boolean enableVideo(boolean enable) {
		UpimeLog.d(TAG,
				"enableVideo : " +enable);
		boolean ret = true;
		int result;
		if (enable) {
			result = mRtcEngine.enableVideo();
		}else {
			result = mRtcEngine.disableVideo();
		}
		if(result < 0){
			List<Object> errorObjList = new ArrayList<>(2);
			errorObjList.add(ConstantMethodID.enableVideo_disableVideo);
			errorObjList.add("enableVideo/disableVideo "+enable+" failed : "+result);
			updateErrorCodeStats(errorObjList);
		}
		if (result != 0) {
			ret = false;
		}
		return ret;
	}
	
	/**
	 * A custom resolution takes priority over the profile. For example, a custom 400x300 is used
	 * as it is whatever lowResolution holds.
	 */
	private VideoEncoderConfiguration.VideoDimensions getLowVideoDimension() {
		if (mConfig.customLowResolution != null) {
			return new VideoEncoderConfiguration.VideoDimensions(mConfig.customLowResolution.width, mConfig.customLowResolution.height);
		} else {
			int profile = mConfig.lowResolution;
			return getVideoDimension(profile);
		}
	}

	private VideoEncoderConfiguration.VideoDimensions getHighVideoDimension() {
		if (mConfig.customHighResolution != null) {
			return new VideoEncoderConfiguration.VideoDimensions(mConfig.customHighResolution.width, mConfig.customHighResolution.height);
		} else {
			int profile = mConfig.highResolution;
			return getVideoDimension(profile);
		}
	}

	/**
	 * Maps a resolution profile to a preset size. Some profiles round to a nearby preset: 256_144
	 * gives 320x180, 480_270 gives 640x360, and 960_540 and 1920_1080 both give 1280x720. BIG and
	 * SMALL alias 640x480 and 480x360, and any unknown value gives 320x240.
	 */
	private VideoEncoderConfiguration.VideoDimensions getVideoDimension(int profile){
		VideoEncoderConfiguration.VideoDimensions videoDimensions;
		switch (profile) {
			case EngineConfig.VIDEO_RESOLUTION_BIG:
			case EngineConfig.VIDEO_RESOLUTION_640_480: {
				videoDimensions = VideoEncoderConfiguration.VD_640x480;
				break;
			}
			case EngineConfig.VIDEO_RESOLUTION_SMALL:
			case EngineConfig.VIDEO_RESOLUTION_480_360: {
				videoDimensions = VideoEncoderConfiguration.VD_480x360;
				break;
			}
			case EngineConfig.VIDEO_RESOLUTION_240_180: {
				videoDimensions = VideoEncoderConfiguration.VD_240x180;
				break;
			}
			case EngineConfig.VIDEO_RESOLUTION_320_240: {
				videoDimensions = VideoEncoderConfiguration.VD_320x240;
				break;
			}
			case EngineConfig.VIDEO_RESOLUTION_960_720: {
				videoDimensions = VideoEncoderConfiguration.VD_960x720;
				break;
			}
			case EngineConfig.VIDEO_RESOLUTION_160_120: {
				videoDimensions = VideoEncoderConfiguration.VD_160x120;
				break;
			}
			case EngineConfig.VIDEO_RESOLUTION_256_144:
			case EngineConfig.VIDEO_RESOLUTION_320_180: {
				videoDimensions = VideoEncoderConfiguration.VD_320x180;
				break;
			}
			case EngineConfig.VIDEO_RESOLUTION_480_270:
			case EngineConfig.VIDEO_RESOLUTION_640_360: {
				videoDimensions = VideoEncoderConfiguration.VD_640x360;
				break;
			}
			case EngineConfig.VIDEO_RESOLUTION_960_540:
			case EngineConfig.VIDEO_RESOLUTION_1280_720:
			case EngineConfig.VIDEO_RESOLUTION_1920_1080: {
				videoDimensions = VideoEncoderConfiguration.VD_1280x720;
				break;
			}
			default: {
				videoDimensions = VideoEncoderConfiguration.VD_320x240;
			}
		}
		return videoDimensions;
	}

	/**
	 * Enables camera capture, then starts the preview. It returns true even if enabling fails, and
	 * the startPreview result is not checked.
	 */
	@Override
	public boolean startLocalPreview() {
		UpimeLog.d(TAG, "startLocalPreview: " + mLocalUid);
		int result = mRtcEngine.enableLocalVideo(true);
		if(result < 0){
			List<Object> errorObjList = new ArrayList<>(2);
			errorObjList.add(ConstantMethodID.enableLocalVideo);
			errorObjList.add("startLocalPreview enableLocalVideo failed : "+result);
			updateErrorCodeStats(errorObjList);
		}
		
		mRtcEngine.startPreview();

		return true;
	}

	/**
	 * Also stops the detection timer when one exists, matching toggleMyVideo(false).
	 */
	@Override
	public boolean stopLocalPreview() {
		UpimeLog.d(TAG, "stopLocalPreview");
		int result = mRtcEngine.enableLocalVideo(false);
		if(result < 0){
			List<Object> errorObjList = new ArrayList<>(2);
			errorObjList.add(ConstantMethodID.enableLocalVideo);
			errorObjList.add("stopLocalPreview enableLocalVideo failed : "+result);
			updateErrorCodeStats(errorObjList);
		}
		mRtcEngine.stopPreview();
		if(mDetectTimer!=null)
			mDetectTimer.stopTimer();
		return true;
	}

	/**
	 * Stops or resumes camera capture as well as sending and publishing, and records the result in
	 * the shared videoMuted flag. muteLocalVideoStreamOnly, by contrast, leaves capture running.
	 * The return is true whatever the SDK results.
	 */
	@Override
	public boolean muteLocalVideoStream(boolean muted) {
		UpimeLog.d(TAG, "start muteLocalVideoStream: " + muted);
		int result = mRtcEngine.enableLocalVideo(!muted);
		if(result < 0){
			List<Object> errorObjList = new ArrayList<>(2);
			errorObjList.add(ConstantMethodID.enableLocalVideo);
			errorObjList.add("muteLocalVideoStream enableLocalVideo failed : "+result);
			updateErrorCodeStats(errorObjList);
		}

		result = mRtcEngine.muteLocalVideoStream(muted);

		if(result < 0){
			List<Object> errorObjList = new ArrayList<>(2);
			errorObjList.add(ConstantMethodID.muteLocalVideoStream);
			errorObjList.add("muteLocalVideoStream muteLocalVideoStream failed : "+result);
			updateErrorCodeStats(errorObjList);
		}

		ChannelMediaOptions options = new ChannelMediaOptions();
		options.publishCameraTrack = !muted;
		mRtcEngine.updateChannelMediaOptions(options);

		videoMuted = muted;
		UpimeLog.d(TAG, "end muteLocalVideoStream: " + muted);
		return true;
	}

	/**
	 * Changes only sending and the camera publish flag and leaves capture alone. It updates
	 * videoMuted the same way muteLocalVideoStream does.
	 */
	@Override
	public boolean muteLocalVideoStreamOnly(boolean muted) {
		UpimeLog.d(TAG, "start muteLocalVideoStreamOnly : " + muted);
		int result = mRtcEngine.muteLocalVideoStream(muted);
		if(result < 0){
			List<Object> errorObjList = new ArrayList<>(2);
			errorObjList.add(ConstantMethodID.muteLocalVideoStream);
			errorObjList.add("muteLocalVideoStreamOnly failed : "+result);
			updateErrorCodeStats(errorObjList);
		}

		ChannelMediaOptions options = new ChannelMediaOptions();
		options.publishCameraTrack = !muted;
		mRtcEngine.updateChannelMediaOptions(options);

		videoMuted = muted;
		UpimeLog.d(TAG, "end muteLocalVideoStreamOnly : " + muted);
		return true;
	}

	/**
	 * Only stores the flag in mRecordClass; nothing here reads it.
	 */
	@Override
	public void setRecordClass(boolean isRecord){
		mRecordClass = isRecord;
	}

	/**
	 * lighteningContrastLevel is fixed at 2, and the other three levels come from the caller
	 * unchanged. The raw SDK return code goes back to the caller instead of being recorded as an
	 * error.
	 */
	@Override
	public int setBeautyEffectOptions(boolean enabled, float smoothnessLevel, float lighteningLevel, float rednessLevel) {

		UpimeLog.d(TAG, "setBeautyEffectOptions: " + enabled+" , lighteningLevel: "+lighteningLevel
				+" , rednessLevel: "+rednessLevel+" , smoothnessLevel: "+smoothnessLevel);
		BeautyOptions beautyOptions = new BeautyOptions();
		beautyOptions.lighteningContrastLevel = 2;
		beautyOptions.lighteningLevel = lighteningLevel;
		beautyOptions.rednessLevel = rednessLevel;
		beautyOptions.smoothnessLevel = smoothnessLevel;
		int ret = mRtcEngine.setBeautyEffectOptions(enabled, beautyOptions);
		UpimeLog.d(TAG, "setBeautyEffectOptions result: " + ret);

		return ret;
	}

	/**
	 * Mode and level are both fixed at 0, so the caller controls only on or off. The raw SDK code
	 * is returned.
	 */
	@Override
	public int setLowlightEnhanceOptions(boolean enabled) {
		UpimeLog.d(TAG, "setLowlightEnhanceOptions: " + enabled);
		LowLightEnhanceOptions lowlightEnhanceOptions = new LowLightEnhanceOptions();
		lowlightEnhanceOptions.lowlightEnhanceMode = 0;
		lowlightEnhanceOptions.lowlightEnhanceLevel = 0;
		int ret = mRtcEngine.setLowlightEnhanceOptions(enabled, lowlightEnhanceOptions);
		UpimeLog.d(TAG, "setLowlightEnhanceOptions result: " + ret);
		return ret;
	}

	/**
	 * Asks the engine whether the device supports the feature, so mRtcEngine must already exist.
	 */
	@Override
	public boolean supportVideoBeautyEffect() {
		// feature type 2: video beauty effect
		return mRtcEngine.isFeatureAvailableOnDevice(2);
	}

	/**
	 * Builds the JSON by concatenation; for example, 90 gives {"rtc.camera_rotation":90}. The
	 * setParameters result is ignored.
	 */
	@Override
	public void rotateCamera(int degree) {
		UpimeLog.d(TAG, "rotateCamera: " + degree);
		String param = "{\"rtc.camera_rotation\":" + degree + "}";
		mRtcEngine.setParameters(param);
	}

	/**
	 * Switches camera capture and publishing together and always returns true; a failure appears
	 * only in the error stats. Turning video off also stops the detection timer.
	 */
	@Override
	public boolean toggleMyVideo(boolean isOn) {
		UpimeLog.d(TAG, "start toggleMyVideo : " + isOn);
		boolean ret = true;

		int result = mRtcEngine.enableLocalVideo(isOn);

		if(result < 0){
			List<Object> errorObjList = new ArrayList<>(2);
			errorObjList.add(ConstantMethodID.enableLocalVideo);
			errorObjList.add("enableLocalVideo failed : "+result);
			updateErrorCodeStats(errorObjList);
		}

		ChannelMediaOptions options = new ChannelMediaOptions();
		options.publishCameraTrack = isOn;
		mRtcEngine.updateChannelMediaOptions(options);

		UpimeLog.d(TAG, "end toggleMyVideo : " + isOn);
		if (!isOn && mDetectTimer != null) {
			mDetectTimer.stopTimer();
		}
		return ret;
	}
	
	/**
	 * type is only logged, and the mute applies to the remote user's stream whichever type is
	 * passed. The method returns false for any nonzero result.
	 */
	@Override
	public boolean muteRemoteVideoStream(String uid, boolean muted, int type) {
		UpimeLog.d(TAG, "muteRemoteVideoStream. uid:"+uid+". mute:" + muted + ". streamType: "+type);
		int result = mRtcEngine.muteRemoteVideoStream(Integer.parseInt(uid), muted);
		boolean ret = true;
		
		if(result < 0){
			List<Object> errorObjList = new ArrayList<>(2);
			errorObjList.add(ConstantMethodID.muteRemoteVideoStream);
			errorObjList.add("muteRemoteVideoStream failed : "+result);
			updateErrorCodeStats(errorObjList);
		}

		if (result != 0) {
			ret = false;
		}
		
		return ret;
	}

	/**
	 * Mutes or unmutes video from every remote user, and returns false for any nonzero result.
	 */
	@Override
	public boolean muteAllRemoteVideoStream(boolean muted) {
		UpimeLog.d(TAG, "muteAllRemoteVideoStream: " + muted);
		boolean ret = true;
		int result = mRtcEngine.muteAllRemoteVideoStreams(muted);
		if(result < 0){
			List<Object> errorObjList = new ArrayList<>(2);
			errorObjList.add(ConstantMethodID.muteAllRemoteVideoStream);
			errorObjList.add("muteAllRemoteVideoStream failed : "+result);
			updateErrorCodeStats(errorObjList);
		}
		if (result != 0) {
			ret = false;
		}
		return ret;
	}

	/**
	 * Types other than HIGH and LOW make no SDK call and leave result at 0. The method returns
	 * true in every case.
	 */
	@Override
	public boolean setRemoteVideoStreamType(String uid, int type) {
		UpimeLog.d(TAG, "setRemoteVideoStreamType. uid:"+uid+". type:" + type);
		int mUid = Integer.parseInt(uid);
		int result = 0;
		if(type == EngineConfig.VIDEO_STREAM_TYPE_HIGH){
			result = mRtcEngine.setRemoteVideoStreamType(mUid, Constants.VIDEO_STREAM_HIGH);
		}else if(type == EngineConfig.VIDEO_STREAM_TYPE_LOW){
			result = mRtcEngine.setRemoteVideoStreamType(mUid, Constants.VIDEO_STREAM_LOW);
		}
		if(result < 0){
			List<Object> errorObjList = new ArrayList<>(2);
			errorObjList.add(ConstantMethodID.setRemoteVideoStreamType);
			errorObjList.add("setRemoteVideoStreamType failed : "+result);
			updateErrorCodeStats(errorObjList);
		}
		return true;
	}
	
	/**
	 * "local" is resolved to mLocalUid, and the mirror choice is stored in mCurrentLocalMirror.
	 * Remote choices are cached in mRemoteMirrorMap so setRenderMode and createLocalView can apply
	 * them again. mLocalUid must already be set by join, since it is dereferenced below. Render
	 * mode is forced to HIDDEN here, which replaces an earlier FIT set by setRenderMode.
	 */
	@Override
	public boolean setMirror(String uid, boolean mirror, int type) {
		UpimeLog.d(TAG, "setMirror. uid:"+uid+". mirror:" + mirror);
		if ("local".equals(uid)) {
			uid = mLocalUid;
			mCurrentLocalMirror = mirror;
		} else {
			mRemoteMirrorMap.put(uid, mirror);
		}
		
		// Covers a caller that passes the numeric local uid instead of "local". Such a uid has
		// also been stored in mRemoteMirrorMap above.
		if ((!TextUtils.isEmpty(mLocalUid) && mLocalUid.equals(uid))) {
			mCurrentLocalMirror = mirror;
		}

		if (mLocalUid.equals(uid)) {
			mRtcEngine.setLocalRenderMode(Constants.RENDER_MODE_HIDDEN, mirror ?
					Constants.VIDEO_MIRROR_MODE_ENABLED : Constants.VIDEO_MIRROR_MODE_DISABLED);
		} else {
			// Integer.valueOf throws NumberFormatException for a remote uid that is not numeric.
			mRtcEngine.setRemoteRenderMode(Integer.valueOf(uid), Constants.RENDER_MODE_HIDDEN, mirror ? 
					Constants.VIDEO_MIRROR_MODE_ENABLED : Constants.VIDEO_MIRROR_MODE_DISABLED);
		}
		return true;
	}
	
	/**
	 * Acts only when findVideoView already has a view for the uid. RENDER_MODE_FIT maps to FIT,
	 * and every other mode maps to HIDDEN. The cached mirror is applied again; for example,
	 * setMirror("55", true) followed by setRenderMode("55", FIT) renders remote 55 fitted and
	 * mirrored. The method always returns true.
	 */
	@Override
	public boolean setRenderMode(String uid, int mode, int type) {
		UpimeLog.d(TAG, "start setRenderMode. uid:"+uid+". mode:" + mode);
		if ("local".equals(uid)) {
			uid = mLocalUid;
		}

		View view = findVideoView(uid);
		if (view != null) {
			int renderMode;
			if (mode == EngineConfig.RENDER_MODE_FIT) {
				renderMode = Constants.RENDER_MODE_FIT;
			} else {
				renderMode = Constants.RENDER_MODE_HIDDEN;
			}
			if (uid.equals(mLocalUid)) {
				UpimeLog.d(TAG, "start setLocalRenderMode. uid:"+uid+". mode:" + renderMode+ ". mCurrentLocalMirror: "+mCurrentLocalMirror);
				int result = mRtcEngine.setLocalRenderMode(renderMode, mCurrentLocalMirror ? 
						Constants.VIDEO_MIRROR_MODE_ENABLED : Constants.VIDEO_MIRROR_MODE_DISABLED);

				if(result < 0){
					List<Object> errorObjList = new ArrayList<>(2);
					errorObjList.add(ConstantMethodID.setLocalRenderMode);
					errorObjList.add("setRenderMode setLocalRenderMode failed : "+result);
					updateErrorCodeStats(errorObjList);
				}
			} else {
				int remoteUid = Integer.valueOf(uid);
				boolean mirror = false;
				// A missing entry means no mirror was ever set for this uid. It falls back to
				// false instead of unboxing null.
				if (mRemoteMirrorMap.get(uid)!=null) {
					mirror = mRemoteMirrorMap.get(uid);
				}
				UpimeLog.d(TAG, "start setRemoteRenderMode. uid:"+uid+". mode:" + renderMode + " ,cachemirror: "+mirror);
				int result = mRtcEngine.setRemoteRenderMode(remoteUid, renderMode, mirror ? 
						Constants.VIDEO_MIRROR_MODE_ENABLED : Constants.VIDEO_MIRROR_MODE_DISABLED);

				if(result < 0){
					List<Object> errorObjList = new ArrayList<>(2);
					errorObjList.add(ConstantMethodID.setRemoteRenderMode);
					errorObjList.add("setRenderMode setRemoteRenderMode failed : "+result);
					updateErrorCodeStats(errorObjList);
				}
			}
		}
		UpimeLog.d(TAG, "end setRenderMode. uid:"+uid+". mode:" + mode);
		return true;
	}

	/**
	 * Any exception is logged and swallowed, including NumberFormatException for a non-numeric uid
	 * such as "local". So only numeric remote views are released here.
	 */
	@Override
	public void releaseVideoView(String uid, int type) {
		UpimeLog.d(TAG, "releaseVideoView. uid:"+uid+" , streamType: "+type);
		try {
			releaseRemoteVideoView(Integer.parseInt(uid));
		} catch (Exception e) {
			UpimeLog.e(TAG, "releaseVideoView error: "+e.toString());
		}
	}

	/**
	 * The type argument is ignored. BaseEngine.getVideoView is always asked for the high stream,
	 * after "local" is turned into mLocalUid.
	 */
	@Override
	public View getVideoView(String uid, int type) {
		UpimeLog.d(TAG, "start getVideoView. uid:"+uid);
		if ("local".equals(uid)) {
			uid = mLocalUid;
		}
		View view = super.getVideoView(uid, Constants.VIDEO_STREAM_HIGH);
		UpimeLog.d(TAG, "end getVideoView. uid:"+uid);
		return view;
	}

	/**
	 * Always returns a new TextureView. The view is bound as the local canvas only when mLocalUid
	 * is non-empty and numeric; otherwise an unbound view comes back. The cached local mirror
	 * choice is applied right after binding.
	 */
	@Override
	protected View createLocalView() {
		UpimeLog.d(TAG, "start createLocalView: "+mLocalUid);
		TextureView textureView = new TextureView(mContext);
		if (!TextUtils.isEmpty(mLocalUid)) {
			try {
				VideoCanvas vc = new VideoCanvas(textureView, Constants.RENDER_MODE_HIDDEN, Integer.valueOf(mLocalUid));
				vc.setupMode = 1;
				mRtcEngine.setupLocalVideo(vc);
				
				mRtcEngine.setLocalRenderMode(Constants.RENDER_MODE_HIDDEN, mCurrentLocalMirror ? 
						Constants.VIDEO_MIRROR_MODE_ENABLED : Constants.VIDEO_MIRROR_MODE_DISABLED);
			} catch (NumberFormatException e) {
				UpimeLog.e(TAG, "numberFormatException: "+e.toString());
			}
		}else {
			UpimeLog.d(TAG, "createLocalView mLocalUid is null.");
		}
		UpimeLog.d(TAG, "end createLocalView: "+mLocalUid);
		return textureView;
	}

	/**
	 * Uids 10, 11 and 8 are bound in FIT mode with the failure recorded. Every other uid is bound
	 * in HIDDEN mode with the result unchecked. For example, "10" gives FIT and "12" gives HIDDEN.
	 * A non-numeric uid throws after the view has been created.
	 */
	@Override
	protected View createRemoteView(String uid) {
		UpimeLog.d(TAG, "start createRemoteView. uid:"+uid);
		TextureView textureView = new TextureView(mContext);
		int remoteUid = Integer.parseInt(uid);
		if ((remoteUid<=11&&remoteUid>=10)||remoteUid==8) {
			int result = mRtcEngine.setupRemoteVideo(new VideoCanvas(textureView, Constants.RENDER_MODE_FIT, remoteUid));
			if(result < 0){
				List<Object> errorObjList = new ArrayList<>(2);
				errorObjList.add(ConstantMethodID.setupRemoteVideo);
				errorObjList.add("createRemoteView setupRemoteVideo failed : "+result);
				updateErrorCodeStats(errorObjList);
			}
		}else {
			mRtcEngine.setupRemoteVideo(new VideoCanvas(textureView, Constants.RENDER_MODE_HIDDEN, remoteUid));
		}
		UpimeLog.d(TAG, "end createRemoteView. uid:"+uid);
		return textureView;
	}

	/**
	 * The SDK call only toggles the camera, so mIsFrontCamera tracks the current side and the
	 * toggle runs only when it differs. For example, front with toFront false switches the camera;
	 * a second false call does nothing.
	 */
	@Override
	public boolean switchCamera(boolean toFront) {
		UpimeLog.d(TAG, "switchCamera. toFront:"+toFront+" ,mIsFrontCamera: "+mIsFrontCamera);
		if (mIsFrontCamera != toFront) {
			mRtcEngine.switchCamera();
			mIsFrontCamera = toFront;
		}
		return true;
	}
	
	/**
	 * Switches the recording signal volume between 200 and 100, and ignores the result.
	 */
	@Override
	public void enableVolumeGain(boolean enable) {
		mRtcEngine.adjustRecordingSignalVolume(enable ? 200 : 100);
	}

	/**
	 * Leaves only the main channel; leaveExtRoom leaves the extended connection. Completion
	 * arrives as the 1002 message posted by eventHandler.onLeaveChannel.
	 */
	@Override
	public void leave() {
		UpimeLog.d(TAG, "leave.");
		mRtcEngine.leaveChannel();
	}

	/**
	 * Runs the base release first, then leaves the channel, destroys the SDK instance and clears
	 * both engine fields. After that, leaveExtRoom reports success at once and other calls have no
	 * engine. It posts the same 1002 message with arg1 0 that onLeaveChannel posts. It also stops
	 * and drops the detection timer, so the callbacks' null checks skip it from then on.
	 */
	@Override
	public void releaseEngine() {
		UpimeLog.d(TAG, "releaseEngine: "+mRtcEngine);
		super.releaseEngine();
		videoInit = false;
		if (mRtcEngine != null) {
			mRtcEngine.leaveChannel();

			RtcEngine.destroy();
			mRtcEngine = null;
			mRtcEngineEx = null;
			
			if(mCallBackHandler != null){

				Message msg = new Message();
				// left channel
				msg.what = 1002;

				msg.arg1 = 0;

				mCallBackHandler.sendMessage(msg);
			}
		}
		if (mDetectTimer != null) {
			mDetectTimer.stopTimer();
			mDetectTimer = null;
		}
	}
	
	/**
	 * Resets videoInit and destroys the SDK instance. Unlike releaseEngine, it leaves mRtcEngine
	 * and mRtcEngineEx set and posts no message.
	 */
	@Override
	public void destroy() {
		UpimeLog.d(TAG, "destroy.");
		videoInit = false;
		RtcEngine.destroy();
	}
	
	//Agora callback
	private IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {

		// Maps the SDK quality scale to levels 1 to 5: 0 or 1 gives 1, 2 gives 2, 3 gives 3, 4 or
		// 5 gives 4, 6 gives 5, and any larger value stays at 1. For example, tx 2 and rx 5 give
		// 5, which becomes level 4.
		@Override
		public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
			if (txQuality == 0 && rxQuality == 0) {
				return;
			}
			// the worse of the known up/down qualities (0 means unknown)
			int quality = Math.max(txQuality, rxQuality);
			int level = 1;
			if (quality == 2) {
				level = 2;
			} else if (quality == 3) {
				level = 3;
			} else if (quality == 4 || quality == 5) {
				level = 4;
			} else if (quality == 6) {
				level = 5;
			}
			// uid 0 is the local user, so its level is stored under both mLocalUid and "0", the
			// same two keys the CONNECTED handler resets.
			if (uid == 0) {
				updateNetworkStats(mLocalUid, level);
				updateNetworkStats(String.valueOf(0), level);
			} else {
				updateNetworkStats(String.valueOf(uid), level);
			}
		}

		// Every engine error is recorded and logged. Only code 18 also posts a 1002 message, with
		// the error code in arg1.
		@Override
		public void onError(int err) {
			List<Object> errorObjList = new ArrayList<>(2);
			errorObjList.add(ConstantMethodID.ERRORING);
			errorObjList.add("onError: "+err);
			updateErrorCodeStats(errorObjList);

			UpimeLog.e(TAG,"onError: " + err + ". Refer to (https://docs.agora.io/cn/Video/API%20Reference/java/index.html)");

			if(err == 18){
				if(mCallBackHandler != null){
					Message msg = new Message();
					msg.what = 1002;
					msg.arg1 = err;
					mCallBackHandler.sendMessage(msg);
				}
			}
		}

		@Override
		public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
			UpimeLog.d(TAG,
					String.format("onJoinChannelSuccess. channel:%s, uid:%d", channel, uid));
		}

		// Scales each volume from 0–255 to 0–100 with integer math; for example, 128 gives
		// 12800/255 = 50. A repeated uid overwrites the earlier entry, and an empty speaker array
		// sends no update.
		@Override
		public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
			Map<String,Integer> map = new HashMap<>();
			for (AudioVolumeInfo item:speakers){
				int uid = item.uid;
				int volume = item.volume*100/255;
				String uidStr = Integer.toString(uid);
				map.put(uidStr, volume);
			}
			if(!map.isEmpty()){
				updateVolumeStats(map);
			}
		}

		// CPU usage is multiplied by 100 and truncated, and the larger of total and app usage is
		// kept. The larger of tx and rx loss is kept too. star starts at 1 and gains one for each
		// threshold passed: delay over 50, 100 and 150, and loss over 10, 20 and 30. For example,
		// delay 120 and loss 25 give 1 + 2 + 2 = 5.
		@Override
		public void onRtcStats(RtcStats stats) {
			super.onRtcStats(stats);
			int maxCpu = (int) (stats.cpuTotalUsage * 100);
			int maxCpuApp = (int) (stats.cpuAppUsage * 100);
			maxCpu = maxCpu < maxCpuApp?maxCpuApp:maxCpu;
			int maxPacketLossRate = stats.txPacketLossRate;
			int maxPacketLossRateRX = stats.rxPacketLossRate;
			maxPacketLossRate = maxPacketLossRate<maxPacketLossRateRX?maxPacketLossRateRX:maxPacketLossRate;
			int maxLastMileDelay = stats.lastmileDelay;
			int star = 1;
			if(maxLastMileDelay > 50){
				star += 1;
			}
			if(maxLastMileDelay > 100){
				star += 1;
			}
			if(maxLastMileDelay > 150){
				star += 1;
			}
			if(maxPacketLossRate > 10){
				star += 1;
			}
			if(maxPacketLossRate > 20){
				star += 1;
			}
			if(maxPacketLossRate > 30){
				star += 1;
			}
			if(star > 2){
				UpimeLog.d(TAG, "networkQuality--" + star);
			}
			// The order is fixed: star, delay, CPU, loss and mClassCode, all as strings.
			List<String> infoList = new ArrayList<>();
			infoList.add(""+star);
			infoList.add(""+maxLastMileDelay);
			infoList.add(""+maxCpu);
			infoList.add(""+maxPacketLossRate);
			infoList.add(mClassCode);
			updateNetworkStats(infoList);

		}

		// The first element is 1 here and 2 in onLocalVideoStateChanged, which tells the two
		// sources apart. The second element is the error code on failure and 0 in every other
		// state.
		@Override
		public void onLocalAudioStateChanged(int state, int error) {

			if(state == Constants.LOCAL_AUDIO_STREAM_STATE_FAILED){
				List<Object> state_code = new ArrayList<>();
				state_code.add(1);
				state_code.add(error);
				updateDeviceCodeStats(state_code);
			}else {
				List<Object> state_code = new ArrayList<>();
				state_code.add(1);
				state_code.add(0);
				updateDeviceCodeStats(state_code);
			}
			UpimeLog.i(TAG, "onLocalAudioStateChanged state: "+state+" , error: "+error);
		}

		@Override
		public void onLocalVideoStateChanged(Constants.VideoSourceType source, int state, int error) {
			// Uses the same list shape as the audio handler, with 2 as the source tag.
			super.onLocalVideoStateChanged(source, state, error);
			if(state == Constants.LOCAL_VIDEO_STREAM_STATE_FAILED){
				List<Object> state_code = new ArrayList<>();
				state_code.add(2);
				state_code.add(error);
				updateDeviceCodeStats(state_code);
			}else {
				List<Object> state_code = new ArrayList<>();
				state_code.add(2);
				state_code.add(0);
				updateDeviceCodeStats(state_code);
			}
			UpimeLog.i(TAG, "onLocalVideoStateChanged state: "+state+" , error: "+error);
		}
		
		// The first frame from a remote user is recorded through updateErrorCodeStats under its
		// own method id, as an event record.
		@Override
		public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
			UpimeLog.d(TAG, String.format("onFirstRemoteVideoFrame. uid:%d", uid));
			List<Object> errorObjList = new ArrayList<>(2);
			errorObjList.add(ConstantMethodID.onFirstRemoteVideoFrame);
			errorObjList.add(String.format("onFirstRemoteVideoFrame. uid:%d", uid));
			updateErrorCodeStats(errorObjList);
			
		}
		
		// FAILED records an error, disables the detection timer and notifies mChannelListener;
		// reason 19 additionally sends connect stat 1019. CONNECTED re-enables the timer without
		// starting it, reports success and 1001, and resets both local network keys to level 1.
		// RECONNECTING disables the timer and sends 1002. DISCONNECTED only disables the timer.
		// mChannelListener is never cleared here, so every reconnect or failure notifies it again.
		@Override
		public void onConnectionStateChanged(int state, int reason) {

			UpimeLog.d(TAG,
					String.format("onConnectionStateChanged. state:%s, reason:%d ", state, reason));
			if(Constants.CONNECTION_STATE_FAILED == state){
				List<Object> errorObjList = new ArrayList<>(2);
				errorObjList.add(ConstantMethodID.onConnectionStateChanged);
				errorObjList.add("onConnectionStateChanged failed state:  "+state+" , reason： "+reason);
				updateErrorCodeStats(errorObjList);
				if(mDetectTimer!=null){
					mDetectTimer.stopTimer();
					mDetectTimer.isDisabled = true;
				}
				if(mChannelListener!=null){
					mChannelListener.onFailed(state);
				}
				if(19 == reason){
					updateConnectStats(1019);
				}
				UpimeLog.d(TAG, "onConnectionStateChanged FAILED.");
			}else if(Constants.CONNECTION_STATE_CONNECTED == state){
				if(mDetectTimer!=null)mDetectTimer.isDisabled = false;
				if(mChannelListener!=null){
					mChannelListener.onSuccess();
				}
				updateConnectStats(1001);
				updateNetworkStats(mLocalUid, 1);
				updateNetworkStats(String.valueOf(0), 1);
				UpimeLog.d(TAG, "onConnectionStateChanged CONNECTED");
			}else if(Constants.CONNECTION_STATE_RECONNECTING == state) {
				if(mDetectTimer!=null) {
					mDetectTimer.stopTimer();
					mDetectTimer.isDisabled = true;
				}
				updateConnectStats(1002);
				UpimeLog.d(TAG, "onConnectionStateChanged RECONNECTING");
			}else if(Constants.CONNECTION_STATE_DISCONNECTED == state){
				if(mDetectTimer!=null) {
					mDetectTimer.stopTimer();
					mDetectTimer.isDisabled = true;
				}
				UpimeLog.d(TAG, "onConnectionStateChanged DISCONNECTED");
			}
		}
		
		// Only logs; a user joining changes no stats.
		@Override
		public void onUserJoined(int uid, int elapsed) {
			UpimeLog.d(TAG,
					String.format("onUserJoined. uid:%d",  uid)+" mRtcEngine: "+String.valueOf(this));
		}
		
		// Only a dropped user is marked at level 5, the worst level onNetworkQuality produces. A
		// user who leaves normally keeps their last level.
		@Override
		public void onUserOffline(int uid, int reason) {
			UpimeLog.d(TAG,
					String.format("onUserOffline. uid:%d. reason:%d", uid, reason));
			if(reason == Constants.USER_OFFLINE_DROPPED){

				updateNetworkStats(String.valueOf(uid), 5);
			}
		}
		
		@Override
		public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
			UpimeLog.d(TAG,
					String.format("onRemoteVideoStateChanged. uid:%d. state:%d, reason:%d", uid, state, reason));
		}
		
		@Override
		public void onRemoteVideoStats(RemoteVideoStats stats) {
		}
		
		@Override
		public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
			UpimeLog.d(TAG,
					String.format("onRemoteAudioStateChanged. uid:%d. state:%d, reason:%d", uid, state, reason));
		}
		
		// Posts the same 1002 message with arg1 0 that releaseEngine posts.
		@Override
		public void onLeaveChannel(RtcStats stats) {
			UpimeLog.d(TAG, "onLeaveChannel.");
			if (mCallBackHandler != null) {
				Message msg = new Message();
				msg.what = 1002;
				msg.arg1 = 0;

				mCallBackHandler.sendMessage(msg);
			}
		}

		// Encodes broadcaster as 0 and audience as 1, with the old role in arg1 and the new role
		// in arg2. A role that matches neither keeps Message's default of 0. toggleMyRole uses -1
		// in both fields for a failed change.
		@Override
		public void onClientRoleChanged(int oldRole, int newRole, ClientRoleOptions newRoleOptions) {
			if (mCallBackHandler != null) {
				Message msg = new Message();
				msg.what = 1001;
				if(oldRole == Constants.CLIENT_ROLE_BROADCASTER){
					msg.arg1 = 0;
				}else if(oldRole == Constants.CLIENT_ROLE_AUDIENCE){
					msg.arg1 = 1;
				}

				if(newRole == Constants.CLIENT_ROLE_BROADCASTER){
					msg.arg2 = 0;
				}else if(newRole == Constants.CLIENT_ROLE_AUDIENCE){
					msg.arg2 = 1;
				}

				mCallBackHandler.sendMessage(msg);
			}
			UpimeLog.d(TAG, "onClientRoleChanged: "+oldRole+" , newRole: "+newRole);
		}

		@Override
		public void onFacePositionChanged(int imageWidth, int imageHeight, AgoraFacePositionInfo[] faceRectArr) {
			// Uses the same start/stop rule as the extended connection's handler: no faces starts
			// the timer, and any face stops it.
			if(mDetectTimer!=null) {
				if (faceRectArr.length == 0)
					mDetectTimer.startTimer();
				else
					mDetectTimer.stopTimer();
			}
		}

		@Override
		public void onSnapshotTaken(int uid, String filePath, int width, int height, int errCode) {
			UpimeLog.i(TAG,"onSnapshotTaken uid: "+uid +" , filePath: "+filePath +" , width: "+width+" , height: "+height
					+" , errCode: "+errCode);
		}
	};

	/**
	 * Registered only when face detection is enabled, in setupVideo or joinEx. Only the capture
	 * hook does any work: frames from the primary or secondary camera go to mDetectTimer along
	 * with mCallBackHandler. Every other hook returns a fixed false or 0.
	 */
	private IVideoFrameObserver iVideoFrameObserver = new IVideoFrameObserver() {
		@Override
		public boolean onCaptureVideoFrame(int sourceType, VideoFrame videoFrame) {
			if(sourceType == Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY.getValue()||
					sourceType == Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_SECONDARY.getValue()) {
				mDetectTimer.captureVideoFrame(mCallBackHandler, videoFrame);
			}
			return false;
		}

		@Override
		public boolean onPreEncodeVideoFrame(int sourceType, VideoFrame videoFrame) {
			return false;
		}

		@Override
		public boolean onMediaPlayerVideoFrame(VideoFrame videoFrame, int mediaPlayerId) {
			return false;
		}

		@Override
		public boolean onRenderVideoFrame(String channelId, int uid, VideoFrame videoFrame) {
			return false;
		}

		@Override
		public int getVideoFrameProcessMode() {
			return 0;
		}

		@Override
		public int getVideoFormatPreference() {
			return 0;
		}

		@Override
		public boolean getRotationApplied() {
			return false;
		}

		@Override
		public boolean getMirrorApplied() {
			return false;
		}

		@Override
		public int getObservedFramePosition() {
			return 0;
		}
	};

	/**
	 * Detaches the remote view by binding a null view, using the mode createRemoteView picked for
	 * uids 10 and 11 and HIDDEN for the rest. It then drops the view from the base class cache.
	 * The SDK result is only logged.
	 */
	private void releaseRemoteVideoView(int uid) {
		UpimeLog.d(TAG, "releaseRemoteVideoView uid:" + uid);
		int result = -1;
		// uids 10-11 were set up in fit mode
		if((uid<=11&&uid>=10)) {
			result = mRtcEngine.setupRemoteVideo(new VideoCanvas(null, Constants.RENDER_MODE_FIT, uid));
		}else {
			result = mRtcEngine.setupRemoteVideo(new VideoCanvas(null, Constants.RENDER_MODE_HIDDEN, uid));
		}
		removeVideoView(String.valueOf(uid));
		UpimeLog.d(TAG, "onRemoteVideoStateChanged. uid:"+uid+". result: "+result);
	}

	/**
	 * Does nothing for this engine.
	 */
	@Override
	public void updateLocalView() {
	}

	/**
	 * Both branches keep noise suppression switched on and write the same seven keys with
	 * different values. enableAiAns(false) therefore changes the settings rather than switching
	 * suppression off; only disableAns switches it off. Every setParameters result is ignored.
	 */
	@Override
	public void enableAiAns(boolean enable) {
		UpimeLog.i(TAG, "enableAiAns: "+enable);
		if (enable) {
			mRtcEngine.setParameters("{\"che.audio.ans.enable\":true}");
			mRtcEngine.setParameters("{\"che.audio.ains_mode\":2}");
			mRtcEngine.setParameters("{\"che.audio.nsng.lowerBound\":10}");
			mRtcEngine.setParameters("{\"che.audio.nsng.lowerMask\":0}");
			mRtcEngine.setParameters("{\"che.audio.nsng.statisticalbound\":0}");
			mRtcEngine.setParameters("{\"che.audio.nsng.finallowermask\":0}");
			mRtcEngine.setParameters("{\"che.audio.nsng.enhfactorstastical\":200}");
		} else {
			mRtcEngine.setParameters("{\"che.audio.ans.enable\":true}");
			mRtcEngine.setParameters("{\"che.audio.ains_mode\":0}");
			mRtcEngine.setParameters("{\"che.audio.nsng.lowerBound\":80}");
			mRtcEngine.setParameters("{\"che.audio.nsng.lowerMask\":50}");
			mRtcEngine.setParameters("{\"che.audio.nsng.statisticalbound\":5}");
			mRtcEngine.setParameters("{\"che.audio.nsng.finallowermask\":30}");
			mRtcEngine.setParameters("{\"che.audio.nsng.enhfactorstastical\":200}");
		}
	}

	@Override
	public void disableAns(){
		UpimeLog.i(TAG, "disableAns.");
		mRtcEngine.setParameters("{\"che.audio.ans.enable\":false}");
	}

	/**
	 * initEngine calls this when mLowLatencyMode is set, before any join. delayTime feeds two
	 * keys; for example, 400 gives {"rtc.net.maxS2LDelay":400}. The remaining keys are fixed
	 * values, and the method ends by setting the audience role. None of the results are checked.
	 */
	@Override
	public void setLowLatencyConfig(int delayTime) {
		UpimeLog.i(TAG, "setLowLatencyConfig.");

		mRtcEngine.setParameters("{\"che.audio.neteq.targetlevel_offset\":25}");
		mRtcEngine.setParameters("{\"rtc.video.enable_sync_render_ntp\":true}");
		//s2l最大延时参数
		mRtcEngine.setParameters(String.format("{\"rtc.net.maxS2LDelay\":%d}", delayTime));
		mRtcEngine.setParameters("{\"rtc.enable_media_prebuffer\":true}");
		mRtcEngine.setParameters("{\"rtc.video.min_delay_step_enable\":false}");
		//终端观众最小预缓存延时播放
		mRtcEngine.setParameters(String.format("{\"rtc.min_playout_delay_speaker\":%d}", delayTime));

		mRtcEngine.setParameters("{\"rtc.video.enable_sync_render_ntp_broadcast\":true}");

		mRtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
	}
}
