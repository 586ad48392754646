/*
 * Turns the charging locker's menu list into rows of two text views, caching those views in a
 * ChargingLockHolder so recycled rows skip findViewById. ChargingLockClickListener looks actions
 * up in ChargingLockData.chargingLockItems by the tapped position, so that list must be in the
 * same order as the one shown here.
 */
package com.fast.memory.booster.master.speed.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fast.memory.booster.master.speed.R;
import com.fast.memory.booster.master.speed.model.MenuAction;

import java.util.List;

/**
 * Menu adapter for the charging locker. It shows each MenuAction's actionId and title.
 */
public final class ChargingLockAdapter extends BaseAdapter {
	private List items;
	private Context context;
	/**
	 * Created once from the constructor's context and reused for every row inflation.
	 */
	private LayoutInflater inflater;

	public ChargingLockAdapter(Context paramContext, List paramList) {
		items = paramList;
		context = paramContext;
		inflater = LayoutInflater.from(paramContext);
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Items must be MenuAction. Rows are reused through a holder stored in the view tag.
	 */
	public final View getView(int position, View paramView,
	                          ViewGroup paramViewGroup) {
		MenuAction action = (MenuAction) items.get(position);
		ChargingLockHolder localchargingLockHolder;
		// New row: inflate it, cache both text views in a holder and attach the holder as the tag,
		// so a later recycle of this view finds them.
		if (paramView == null) {
			paramView = inflater.inflate(R.layout.charging_locker_item, null);
			localchargingLockHolder = new ChargingLockHolder(this);
			localchargingLockHolder.idText = (TextView) paramView
			                                 .findViewById(R.id.actionId);
			localchargingLockHolder.titleText = (TextView) paramView
			                                    .findViewById(R.id.actionTitle);
			localchargingLockHolder.idText
			.setText(action.actionId);
			localchargingLockHolder.titleText
			.setText(action.titleId);
			paramView.setTag(localchargingLockHolder);
		} else {
			// Recycled row: its tag was set when it was first inflated above, so only the text
			// needs rebinding.
			localchargingLockHolder = (ChargingLockHolder) paramView.getTag();
			localchargingLockHolder.idText
			.setText(action.actionId);
			localchargingLockHolder.titleText
			.setText(action.titleId);
		}
		return paramView;
	}
}
