package cn.briretix.prtcw;

import android.view.View;

import cn.briretix.ILeaveListener;

import java.util.Map;

/**
 * T is whatever getEventHandler returns. Engines keeps one instance at a time, and
 * FlutterApi.dispose calls releaseEngine on a background thread, so implementations cannot assume
 * the main thread.
 */
public interface RtcEngine<T> {
    String KEY_IS_AUDIO_FILTERABLE = "isAudioFilterable";
    String KEY_SUPER_BATCH_OPEN_MIC = "superBatchOpenMic";

    /**
     * 初始化引擎
     *
     * @param params 引擎初始化参数
     * @return 引擎是否初始化成功
     */
    boolean initEngine(EngineConfig params);

    /**
     * 加入房间
     *
     * @param channelId   频道id
     * @param token       认证token
     * @param userAccount 用户账号
     * @param params      扩展参数
     * @return 成功返回true
     */
    boolean join(String channelId, String token, String userAccount, Map params);

    /**
     * 离开房间
     */
    void leave();

    /**
     * 退出外部房间
     */
    void leaveExtRoom(String channelId, int uid, ILeaveListener listener);

    /**
     * 释放引擎
     */
    void releaseEngine();

    /**
     * 启用音频
     *
     * @param enable ture为启用音频，false为禁用音频
     */
    boolean enableAudio(boolean enable);

    /**
     * 启用视频
     *
     * @param enable ture为启用视频，false为禁用视频
     */
    boolean enableVideo(boolean enable);

    /**
     * 启动本地视频预览
     */
    boolean startLocalPreview();

    /**
     * 停止本地视频预览
     */
    boolean stopLocalPreview();

    /**
     * 获取视频图像
     *
     * @param streamId 流id
     * @param rid      onfocus为远端大图，其它远端小图，本地不设置
     */
    View getVideoView(String streamId, int rid);

    /**
     * 释放视频图像
     */
    void releaseVideoView(String streamId, int rid);

    /**
     * 更新本地图像
     */
    void updateLocalView();

    /**
     * 设置视频渲染模式
     *
     * @param streamId 流id
     * @param mode     渲染模式
     * @param rid      onfocus为远端大图，其它远端小图，本地不设置
     */
    boolean setRenderMode(String streamId, int mode, int rid);

    /**
     * 设置本地流镜像/远端流镜像
     *
     * @param streamId 流id
     */
    boolean setMirror(String streamId, boolean mirror, int rid);

    /**
     * toggle我的视频
     */
    boolean toggleMyVideo(boolean open);

    /**
     * toggle我的语音
     */
    boolean toggleMyAudio(boolean open);

    /**
     * 切换身份
     *
     * @param role 角色
     */
    boolean toggleMyRole(int role);

    /**
     * 禁用语音/取消禁用语音
     *
     * @param mute true为禁言，false为解除禁言
     */
    boolean muteLocalAudio(boolean mute);

    /**
     * 启用视频/禁用视频
     *
     * @param mute true为禁用视频，false为启用视频
     */
    boolean muteLocalVideoStream(boolean mute);

    /**
     * 启用视频/禁用本地视频
     *
     * @param mute true为禁用本地视频，false为启用本地视频
     */
    boolean muteLocalVideoStreamOnly(boolean mute);

    /**
     * 禁用语音/取消禁用远端语音流
     *
     * @param uid  远端用户id
     * @param mute true为禁言，false为解除禁言
     */
    boolean muteRemoteAudioStream(String uid, boolean mute);

    /**
     * 启用/禁用所有远端用户音频流
     *
     * @param mute true：禁用所有远端用户音频流，false：启用所有远端用户音频
     */
    boolean muteAllRemoteAudioStream(boolean mute);

    /**
     * 禁用所有远端视频流
     */
    boolean muteAllRemoteVideoStream(boolean mute);

    /**
     * 启用/禁用远端视频
     *
     * @param mute true为禁用视频，false为启用视频
     */
    boolean muteRemoteVideoStream(String streamId, boolean mute, int rid);

    /**
     * 设置引擎角色，直播模式下使用
     *
     * @param role 角色，观众或主播
     */
    boolean setRole(int role);

    /**
     * 设置远端视频使用大小流
     *
     * @param streamId 流id
     * @param rid      1为小流，0为大流
     */
    boolean setRemoteVideoStreamType(String streamId, int rid);

    /**
     * 切换前/后置摄像头
     */
    boolean switchCamera(boolean frontCamera);

    /**
     * 前置摄像头？
     */
    boolean isFrontCamera();

    /**
     * 旋转镜头到指定方向
     */
    void rotateCamera(int rotation);

    /**
     * 切换方向
     *
     * @param landscape true为横屏，false为竖屏
     */
    void switchOrientation(boolean landscape);

    /**
     * 低照度状态下，图像是否增强
     */
    int setLowlightEnhanceOptions(boolean enable);

    int setBeautyEffectOptions(boolean enable,float smoothnessLevel,float lightnessLevel, float rednessLevel);

    /**
     * 获取各个引擎自己的eventhandler,提供向flutter发送各种消息，以及广播通知分发
     */
    T getEventHandler();

    public boolean supportVideoBeautyEffect();

    /**
     * ExEngineConfig extends EngineConfig, so one object carries both the base settings and the
     * channel, token, appId and uid for this join.
     */
    boolean joinEx(ExEngineConfig ExEngineConfig, IChannelListener channelListener);

    public void setRecordClass(boolean isRecord);
    public void destroy();
}
