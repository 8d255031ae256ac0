/*
 * Answers camera capability questions from a CameraInfoBean parsed once, in the constructor, from
 * the string stored under camera_config_info in the device's preferences. Every query reads that
 * one bean. When the bean is null, each method returns its fallback: -1, false, null or an empty
 * string. Audio answers come from the call mode and hardware capability lists, and playback speeds
 * come from bits of the local storage value.
 */
package com.tuya.smart.camera.middleware.service;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.camera.sdk.api.ICameraConfigInfo;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.camera.ipccamerasdk.bean.CameraInfoBean;
import com.tuya.smart.camera.utils.AppUtils;
import com.tuya.smart.camera.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class CameraConfigInfo  implements ICameraConfigInfo {
    public static final String TAG = CameraConfigInfo.class.getSimpleName();
    public CameraInfoBean mCameraInfoBean;

    public CameraConfigInfo(String devId) {
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(AppUtils.getContext(), devId);
        String cameraConfigStr = sharedPreferencesUtil.getStringValue("camera_config_info", "");
        try {
            // A parse error is only logged, leaving the bean null rather than failing
            // construction.
            mCameraInfoBean = JSONObject.parseObject(cameraConfigStr, CameraInfoBean.class);
        } catch (Exception e) {
            L.e(TAG, e.toString());
        }
    }

    @Override
    public int getDefaultDefinition() {
        if(mCameraInfoBean != null) {
            return mCameraInfoBean.getVedioClarity();
        }
        return -1;
    }

    @Override
    public int getDefaultTalkBackMode() {
        if(mCameraInfoBean != null) {
            CameraInfoBean.AudioAttributes audioAttributes = mCameraInfoBean.getAudioAttributes();
            if(audioAttributes != null && audioAttributes.getCallMode() != null && !audioAttributes.getCallMode().isEmpty()) {
                // The first callMode entry is the default; a null or empty list gives -1, as a
                // missing bean does.
                return audioAttributes.getCallMode().get(0);
            }
        }
        return -1;
    }

    @Override
    public int getVideoNum() {
        if(mCameraInfoBean != null) {
            return mCameraInfoBean.getVideoNum();
        }
        return -1;
    }

    @Override
    public boolean isSupportChangeTalkBackMode() {
        boolean ret = false;
        if(mCameraInfoBean != null) {
            CameraInfoBean.AudioAttributes audioAttributes = mCameraInfoBean.getAudioAttributes();
            if(audioAttributes != null && audioAttributes.getCallMode() != null) {
                // Two or more call modes mean switching is supported; one mode, an empty list or
                // no list gives false.
                if(audioAttributes.getCallMode().size() >= 2) {
                    ret = true;
                }
            }
        }
        return ret;
    }

    @Override
    public boolean isSupportSpeaker() {
        boolean ret = false;
        if (mCameraInfoBean != null) {
            CameraInfoBean.AudioAttributes audioAttributes = mCameraInfoBean.getAudioAttributes();
            if (audioAttributes != null) {
                List<Integer> list = audioAttributes.getHardwareCapability();
                if(list != null) {
                    // Any list of two or more entries counts as support; a single entry counts
                    // only if it is 2. For example, [2] and [1, 2] give true, and [1] gives false.
                    if(list.size() >= 2) {
                        ret = true;
                    } else {
                        ret = !list.isEmpty() && list.get(0) == 2;
                    }
                }
            }
        }
        return ret;
    }

    @Override
    public boolean isSupportPickup() {
        boolean ret = false;
        if (mCameraInfoBean != null) {
            CameraInfoBean.AudioAttributes audioAttributes = mCameraInfoBean.getAudioAttributes();
            if (audioAttributes != null) {
                List<Integer> list = audioAttributes.getHardwareCapability();
                if(list != null) {
                    if(list.size() >= 2) {
                        ret = true;
                    } else {
                        ret = !list.isEmpty() && list.get(0) == 1;
                    }
                }
            }
        }
        return ret;
    }

    @Override
    public List<Integer> getSupportPlaySpeedList() {
        List<Integer> supportPlaySpeedList = null;
        if(mCameraInfoBean != null) {
            supportPlaySpeedList = new ArrayList<>();
            int localStorage = mCameraInfoBean.getLocalStorage();
            // Bit 0x100 adds 0, 1 is always present, and bit 0x200 adds 3, in that order. For
            // example, localStorage 0x300 gives [0, 1, 3], 0x200 gives [1, 3] and 0 gives [1].
            if((localStorage & 0x100) !=0) {
                supportPlaySpeedList.add(0);
            }
            supportPlaySpeedList.add(1);
            if((localStorage & 0x200) !=0) {
                supportPlaySpeedList.add(3);
            }
        }
        return supportPlaySpeedList;
    }

    @Override
    public String getRawDataJsonStr() {
        String ret = "";
        if(mCameraInfoBean != null) {
            // The output is the bean re-serialized, not the exact stored text.
            ret = JSONObject.toJSONString(mCameraInfoBean);
        }
        return ret;
    }
}
