// Stand-in for the Tuya Home SDK's BizParentTypeEnum: the kind of item in an order or room list.
package com.tuya.smart.interior.enums;

public enum BizParentTypeEnum {
    GROUP(5), DEVICE(6);

    private final int type;

    BizParentTypeEnum(int type) { this.type = type; }

    public int getType() { return type; }
}
