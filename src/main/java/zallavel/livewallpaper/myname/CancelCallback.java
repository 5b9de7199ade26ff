/*
 * PickerDialog.onDismiss calls onCancel only when no row was tapped.
 */
package zallavel.livewallpaper.myname;

/**
 * Told when a PickerDialog closes without a pick.
 */
interface CancelCallback {
	void onCancel();
}
