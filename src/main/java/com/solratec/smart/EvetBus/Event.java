/*
 * Groups the EventBus message types that screens post and subscribe to. Most carry no data and
 * only signal a refresh, while RefreshHomeAndDevices, OpenNotify and ShowTabbar each carry one
 * field. Subscribers match on the class, so each kind of signal needs its own nested type.
 */
package com.solratec.smart.EvetBus;

/**
 * EventBus 事件
 */
public class Event {

    /** 退出登录 */
    public static class ExitLogin {
    }

    /** 刷新家庭列表 */
    public static class RefreshFamilyList {
    }

    /** 刷新首页房间和设备；groupId 不为 0 时打开该群组面板 */
    public static class RefreshHomeAndDevices {
        /**
         * Left unset it stays 0, which per the class note opens no group panel.
         */
        public long groupId;
    }

    /** 刷新场景 / 自动化 */
    public static class RefreshAuto {
    }

    /** 刷新房间列表 */
    public static class RefreshRoomList {
    }

    /** 刷新房间设备列表 */
    public static class RefreshRoomDevicesList {
    }

    /** 切换宫格 / 列表显示 */
    public static class RefreshDevicesShowGG {
    }

    /** 刷新用户信息 */
    public static class RefreshUserInfo {
    }

    /** 刷新天气 */
    public static class RefreshWeather {
    }

    /** 刷新设备设置界面 */
    public static class RefreshRNDevcesUI {
    }

    /** 通知开关 */
    public static class OpenNotify {
        public boolean isOpen;

        public OpenNotify(boolean isOpen) {
            this.isOpen = isOpen;
        }
    }

    /** 显示 / 隐藏底部导航 */
    public static class ShowTabbar {
        public boolean isShow;
    }
}
