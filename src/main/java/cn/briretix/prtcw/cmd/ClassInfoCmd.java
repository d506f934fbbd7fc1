package cn.briretix.prtcw.cmd;

import cn.briretix.prtcw.UserManager;

import java.util.List;
import java.util.Map;

/**
 * [2015, {key: value}]: room-level state. Keys: groupType, liveConnect, videoLiveConnect,
 * singleAudioConnect, newScreenShare, freeScale, residentCamera, videoWall and restrict (a map of
 * avatar restrictions); a missing key keeps the room's current value.
 */
public class ClassInfoCmd extends BaseCmd {
    public Map<String, Object> info;

    public ClassInfoCmd(List list) {
        super(list);
    }

    @Override
    public void decode() {
        super.decode();
        info = (Map<String, Object>) rawCmd.get(1);
    }

    public void applyTo(UserManager users) {
        if (info.get("groupType") instanceof Number) users.setGroupType(((Number) info.get("groupType")).intValue());
        if (info.get("videoLiveConnect") instanceof Boolean) users.setVideoLiveConnect((Boolean) info.get("videoLiveConnect"));
        if (info.get("singleAudioConnect") instanceof Boolean) users.setSingleAudioConnect((Boolean) info.get("singleAudioConnect"));
        if (info.get("newScreenShare") instanceof Boolean) users.setNewScreenShare((Boolean) info.get("newScreenShare"));
        if (info.get("freeScale") instanceof Boolean) users.setAvatarFreeScale((Boolean) info.get("freeScale"));
        if (info.get("residentCamera") instanceof Boolean) users.mIsResidentCamera = (Boolean) info.get("residentCamera");
        if (info.get("videoWall") instanceof Boolean) users.mVideoWallOpened = (Boolean) info.get("videoWall");
        if (info.get("restrict") instanceof Map) users.restrictAvatarControlPermission((Map<String, Boolean>) info.get("restrict"));
        // Last, because it notifies the headers, which then read the flags above.
        if (info.get("liveConnect") instanceof Boolean) users.setLiveConnectEnter((Boolean) info.get("liveConnect"));
    }
}
