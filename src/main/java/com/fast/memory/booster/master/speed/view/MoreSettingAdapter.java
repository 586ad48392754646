/*
 * Turns the settings menu list into rows with an id label, a title and an icon. A MenuItemHolder
 * stored as each row's tag caches the three child views, so findViewById runs only when a row is
 * first inflated. Both branches of getView bind the same three fields, so a recycled row never
 * keeps text or an icon from its previous item.
 */
package com.fast.memory.booster.master.speed.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fast.memory.booster.master.speed.R;
import com.fast.memory.booster.master.speed.model.MenuAction;

import java.util.List;

/**
 * Settings menu adapter. It shows each MenuAction's actionId, title and icon.
 */
public final class MoreSettingAdapter extends BaseAdapter {
    private List items;
    /**
     * Built once from the constructor's context; the context itself is not kept.
     */
    private LayoutInflater inflater;

    public MoreSettingAdapter(Context context, List items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int paramInt) {
        return items.get(paramInt);
    }

    public final long getItemId(int paramInt) {
        return paramInt;
    }

    public final View getView(int position, View paramView,
                              ViewGroup paramViewGroup) {
        // Items must be MenuAction, and iconId must name a valid drawable.
        MenuAction action = (MenuAction) items.get(position);
        MenuItemHolder localMenuItemHolder;
        // First use of this row: inflate it, look up and cache its views, bind them, and store the
        // holder as the tag.
        if (paramView == null) {
            paramView = inflater.inflate(R.layout.main_more_setting_item, null);
            localMenuItemHolder = new MenuItemHolder(this);
            localMenuItemHolder.idText = (TextView) paramView
            .findViewById(R.id.actionId);
            localMenuItemHolder.titleText = (TextView) paramView
            .findViewById(R.id.actionTitle);
            localMenuItemHolder.icon = (ImageView) paramView
            .findViewById(R.id.actionIcon);
            localMenuItemHolder.idText.setText(action.actionId);
            localMenuItemHolder.titleText.setText(action.titleId);
            localMenuItemHolder.icon
            .setImageResource(action.iconId);
            paramView.setTag(localMenuItemHolder);
        } else {
            // Recycled row: the tag was set when this adapter inflated the row, so the cast holds
            // as long as the list only hands back rows from this adapter.
            localMenuItemHolder = (MenuItemHolder) paramView.getTag();
            localMenuItemHolder.idText
            .setText(action.actionId);
            localMenuItemHolder.titleText.setText(action.titleId);
            localMenuItemHolder.icon
            .setImageResource(action.iconId);
        }
        return paramView;
    }
}
