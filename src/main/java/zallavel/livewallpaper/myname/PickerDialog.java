/*
 * Callers add items and set listeners first; show then builds new rows and opens a focusable popup
 * below the anchor. A row tap reports the pick but leaves the popup open, so the receiver closes
 * it with dismiss. The picked flag links the row handlers with onDismiss: however the popup
 * closes, a cancel is reported only if no row was tapped since the last show.
 */
package zallavel.livewallpaper.myname;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A small popup beside an anchor view that lists items with icon and title. A tap reports the
 * item to the source listener; closing without a pick reports to the cancel listener.
 */
class PickerDialog implements PopupWindow.OnDismissListener {
	private final Context context;
	private final int orientation;
	private final ArrayList<PickerItem> items = new ArrayList<PickerItem>();
	private PickerCallback sourceListener;
	private CancelCallback cancelListener;
	private PopupWindow popup;
	/**
	 * Each show resets this flag and a row tap sets it; only onDismiss reads it.
	 */
	private boolean picked;

	/**
	 * @param orientation LinearLayout.HORIZONTAL (0) or VERTICAL (1) for the list of items
	 */
	PickerDialog(Context context, int orientation) {
		this.context = context;
		this.orientation = orientation;
	}

	void addItem(PickerItem item) {
		items.add(item);
	}

	void setSourceListener(PickerCallback listener) {
		sourceListener = listener;
	}

	void setCancelListener(CancelCallback listener) {
		cancelListener = listener;
	}

	void show(View anchor) {
		LinearLayout list = new LinearLayout(context);
		list.setOrientation(orientation);
		for (int i = 0; i < items.size(); i++) {
			// These are final copies, so each row's listener keeps its own position and item.
			final int position = i;
			final PickerItem item = items.get(i);
			TextView row = new TextView(context);
			row.setText(item.title);
			row.setTextColor(0xFFFFFFFF);
			row.setPadding(24, 24, 24, 24);
			row.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
			row.setCompoundDrawablePadding(16);
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The flag is set before the callback, so if the receiver dismisses inside
					// onPicked, onDismiss already sees the pick and skips the cancel.
					picked = true;
					sourceListener.onPicked(PickerDialog.this, position, item.id);
				}
			});
			list.addView(row);
		}
		// Clearing it on each showing stops a pick from an earlier showing from hiding a cancel.
		picked = false;
		popup = new PopupWindow(list, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		// A background lets a touch outside the popup close it.
		popup.setBackgroundDrawable(new ColorDrawable(0xFF303030));
		popup.setOutsideTouchable(true);
		popup.setOnDismissListener(this);
		popup.showAsDropDown(anchor);
	}

	void dismiss() {
		// show must have run first, because popup stays null until then.
		popup.dismiss();
	}

	@Override
	public void onDismiss() {
		if (!picked && cancelListener != null) {
			cancelListener.onCancel();
		}
	}
}
