// Stand-in for the Tuya Home SDK's TempUnitEnum (1 = Celsius, 2 = Fahrenheit).
package com.tuya.smart.sdk.enums;

public enum TempUnitEnum {
    Celsius(1), Fahrenheit(2);

    private final int type;

    TempUnitEnum(int type) { this.type = type; }

    public int getType() { return type; }
}
