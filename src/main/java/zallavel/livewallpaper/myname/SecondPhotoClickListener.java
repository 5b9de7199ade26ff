/*
 * Opens MySecondPhoto's picker menu, passing the tapped view to its show method.
 */
package zallavel.livewallpaper.myname;

import android.view.View;

class SecondPhotoClickListener implements android.view.View.OnClickListener {
	final MySecondPhoto secondPhoto;

	SecondPhotoClickListener(MySecondPhoto mysecondphoto)
	{
		
		this.secondPhoto = mysecondphoto;
	}

	@Override
	public void onClick(View view)
	{
		this.secondPhoto.pickerMenu.show(view);
	}
}
