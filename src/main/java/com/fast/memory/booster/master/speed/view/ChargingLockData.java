/*
 * Static holders for the charging locker menu. They are null until assigned, and
 * ChargingLockClickListener reads chargingLockItems by position.
 */
package com.fast.memory.booster.master.speed.view;

import com.fast.memory.booster.master.speed.model.MenuAction;

import java.util.List;

/**
 * 充电锁定 - 静态数据
 */
public final class ChargingLockData {

    public static List chargingLockItems;
    public static MenuAction defaultItem;
    public static MenuAction alternateItem;

}
