// Stand-in for Tuya's family BizBundle: holds the home-invitation listener.
package com.tuya.smart.family.main.view;

import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;

public class FamilyInstance {
    private static final FamilyInstance INSTANCE = new FamilyInstance();

    private ITuyaHomeChangeListener inviteListener;

    public static FamilyInstance getInstance() {
        return INSTANCE;
    }

    public ITuyaHomeChangeListener getInviteListener() {
        return inviteListener;
    }
}
