/*
 * A row tap in PickerDialog calls onPicked and passes the dialog itself.
 */
package zallavel.livewallpaper.myname;

/**
 * Told which item of a PickerDialog was tapped: its position in the list and its id.
 */
interface PickerCallback {
	void onPicked(PickerDialog dialog, int position, int id);
}
