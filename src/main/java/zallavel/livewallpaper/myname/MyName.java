/*
 * Edits two names kept in the app's shared preferences, in the file SplashActivity.prefsName under
 * the keys myNmae and myNmaes. onCreate fills each field from its stored value and gives the save
 * button a NameSaveClickListener. Pressing back with text in the first field opens a Yes/No dialog
 * whose listeners receive this activity, and saveNames writes both values.
 */
package zallavel.livewallpaper.myname;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MyName extends Activity {

	EditText firstNameField,secondNameField;
	Button saveButton;

	private AdView adView;

	/**
	 * These hooks forward to adView, which is set only at the end of onCreate.
	 */
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	protected void onPause() {
		adView.pause();
		super.onPause();
	}

	protected void onResume() {
		adView.resume();
		super.onResume();
	}
	
	private void showSaveDialog()
	{
		// Cancelable, so the back key closes the dialog without calling either button listener,
		// and the activity then stays open.
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage("Want to save the names or not?");
        dialogBuilder.setCancelable(true);
 
        dialogBuilder.setPositiveButton(
                "Yes",
                new NameDialogOkListener(this)
                       
                );
 
        dialogBuilder.setNegativeButton(
                "No",
                new NameDialogCancelListener(this)
                );
 
        
        AlertDialog alertDialog = dialogBuilder.create();
 
        alertDialog.show();

	}
	
	/**
	 * These keys must match the ones read in onCreate, from the same preferences file. commit
	 * writes synchronously before returning.
	 */
	final void saveNames(String name1,String name2) {
		SharedPreferences appPreferences = getSharedPreferences(SplashActivity.prefsName, Activity.MODE_PRIVATE);
		
		SharedPreferences.Editor appPreferencesEditor = appPreferences.edit();
		appPreferencesEditor.putString("myNmae", name1);
		appPreferencesEditor.putString("myNmaes", name2);
		appPreferencesEditor.commit();
	}
	
	@Override
	public void onBackPressed() {
		
		// Only the first field is checked, after trimming: whitespace alone counts as empty, and
		// text only in the second field lets back finish without asking.
		if(firstNameField.getText().toString().trim().length()>0)
			showSaveDialog();
		else
		finish();
	}
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 setContentView(R.layout.preview);
		 
		 firstNameField = (EditText)findViewById(R.id.lover1);
		 secondNameField = (EditText)findViewById(R.id.lover2);
		 saveButton = (Button)findViewById(R.id.butsave);

			
			// A missing or empty stored value leaves the field as the layout sets it. Both reads
			// use the same file and keys that saveNames writes.
			String name1 = getSharedPreferences(SplashActivity.prefsName,
					Activity.MODE_PRIVATE).getString("myNmae", "");
			
			String name2 = getSharedPreferences(SplashActivity.prefsName,
					Activity.MODE_PRIVATE).getString("myNmaes", "");
			

				if(name1.length()>0){
		            firstNameField.setText(name1);
		            }
				if(name2.length()>0){
		            secondNameField.setText(name2);
		            }
			
			
			saveButton.setOnClickListener(new NameSaveClickListener(this));
			
			
			adView = (AdView)this.findViewById(R.id.adView);
	        AdRequest adRequest = new AdRequest.Builder().build();
	        adView.loadAd(adRequest);

	}//onCreate
}
