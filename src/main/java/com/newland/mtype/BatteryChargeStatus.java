package com.newland.mtype;

public enum BatteryChargeStatus {
	NOT_CHARGING, CHARGING, FULL, NO_BATTERY
}
