/*
 * Opens MyPhoto's picker menu, passing the tapped view to its show method.
 */
package zallavel.livewallpaper.myname;

import android.view.View;

class ShowOptionsClickListener implements android.view.View.OnClickListener {
	final MyPhoto myPhoto;

	ShowOptionsClickListener(MyPhoto myphoto)
	{
		
		this.myPhoto = myphoto;
	}

	@Override
	public void onClick(View view)
	{
		this.myPhoto.pickerMenu.show(view);
	}
}
