/*
 * Static state shared by the settings menu: the item list and context that
 * SettingsMenuClickListener reads, plus three single entries. All are null until assigned.
 */
package com.fast.memory.booster.master.speed.view;

import android.content.Context;

import com.fast.memory.booster.master.speed.model.MenuAction;

import java.util.List;

/**
 * 设置菜单 - 静态数据
 */
public final class SettingsMenuData {

    public static MenuAction primaryItem;
    public static MenuAction secondaryItem;
    public static MenuAction tertiaryItem;
    public static Context context;
    public static List items;


}
