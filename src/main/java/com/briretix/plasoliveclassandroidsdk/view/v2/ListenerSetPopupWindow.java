/*
 * Binds a popup's switches and camera rows with ButterKnife and keeps them in step with the local
 * user and the engine. show() reads the self user, the engine's camera side and a chat flag from
 * the caller before showing. Taps on the camera and microphone switches become enable or disable
 * commands sent through FlutterApi. The camera rows call the engine directly, and the chat switch
 * reports to Flutter over the channel.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.briretix.prtcw.Engines;
import cn.briretix.prtcw.FlutterApi;
import cn.briretix.prtcw.UserManager;
import cn.briretix.prtcw.cmd.DisableCmd;
import cn.briretix.prtcw.cmd.EnableCmd;
import cn.briretix.prtcw.model.User;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.R2;

import io.flutter.plugin.common.MethodChannel;

/**
 * A student's own settings in class: camera and microphone on or off (asked of the class like
 * the header buttons), front or rear camera, and whether chat messages show.
 */
public class ListenerSetPopupWindow extends PopupWindow {
    @BindView(R2.id.switch_camera)
    Switch switchCamera;
    @BindView(R2.id.rlFrontCamera)
    View frontCamera;
    @BindView(R2.id.rlRearCamera)
    View rearCamera;
    @BindView(R2.id.switch_micro)
    Switch switchMic;
    @BindView(R2.id.switch_message)
    Switch switchMessage;

    /**
     * Used only by the chat switch, which invokes onMessageSwitch on it.
     */
    private final MethodChannel channel;

    public ListenerSetPopupWindow(Context context, MethodChannel channel) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_listener_set, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.channel = channel;
        setOutsideTouchable(true);
        // Binding has to follow super(), because the views exist only once the content view is
        // inflated there.
        ButterKnife.bind(this, getContentView());
    }

    /**
     * Shows the current states under the anchor.
     */
    public void show(View anchor, boolean messageOn) {
        User self = UserManager.getInstance().getSelf();
        // With no self user yet, both device switches show as off.
        switchCamera.setChecked(self != null && self.isCameraOpen());
        switchMic.setChecked(self != null && self.isAudioOpen());
        switchMessage.setChecked(messageOn);
        updateCameraSide();
        showAsDropDown(anchor);
    }

    private void updateCameraSide() {
        // A null engine counts as front camera, so the front row is marked selected.
        boolean front = Engines.engine == null || Engines.engine.isFrontCamera();
        frontCamera.setSelected(front);
        rearCamera.setSelected(!front);
    }

    /**
     * Asks the class to open or close the own device; status 4 is the camera, 1 the microphone.
     */
    private void askDevice(boolean open, int status) {
        User self = UserManager.getInstance().getSelf();
        if (self == null) {
            return;
        }
        // A DisableCmd can be held in an EnableCmd variable, so one variable carries either
        // command.
        EnableCmd cmd = open ? new EnableCmd() : new DisableCmd();
        cmd.id = self.loginName;
        cmd.status = status;
        FlutterApi.noticeCmd(cmd);
    }

    @OnClick(R2.id.switch_camera)
    void onSwitchCameraClick() {
        // When onClick fires the switch has already toggled, so isChecked() is the state the user
        // wants.
        askDevice(switchCamera.isChecked(), 4);
    }

    @OnClick(R2.id.rlFrontCamera)
    void onFrontCamera() {
        if (Engines.engine != null) {
            Engines.engine.switchCamera(true);
        }
        // The rows are re-read from the engine instead of set from the tap, so they show whatever
        // side the engine reports.
        updateCameraSide();
    }

    @OnClick(R2.id.rlRearCamera)
    void onRearCamera() {
        if (Engines.engine != null) {
            Engines.engine.switchCamera(false);
        }
        updateCameraSide();
    }

    @OnClick(R2.id.switch_micro)
    void onSwitchMicroClick() {
        askDevice(switchMic.isChecked(), 1);
    }

    /**
     * Only the member's own changes are sent, not the state show() sets.
     */
    @OnCheckedChanged(R2.id.switch_message)
    void onSwitchMessage(boolean checked) {
        // show() calls setChecked before showAsDropDown, while isShowing() is still false, so that
        // change returns here without a call.
        if (isShowing()) {
            channel.invokeMethod("onMessageSwitch", checked);
        }
    }
}
