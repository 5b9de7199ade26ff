/*
 * id, title and icon are fixed. PickerDialog shows the title and icon and hands the id to
 * onPicked; only checked can change.
 */
package zallavel.livewallpaper.myname;

import android.graphics.drawable.Drawable;

/**
 * One entry of a PickerDialog: an id handed back on a pick, a title and an icon.
 */
class PickerItem {
	final int id;
	final String title;
	final Drawable icon;
	boolean checked;

	PickerItem(int id, String title, Drawable icon) {
		this.id = id;
		this.title = title;
		this.icon = icon;
	}

	void setChecked(boolean checked) {
		this.checked = checked;
	}
}
