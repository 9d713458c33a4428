/*
 * Shows the about text in the dlg_text layout shared with InfoDialog, whose close button gets a
 * listener holding this dialog.
 */
package com.jallatix.partner.animal.main;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.jallatix.partner.animal.R;

/** The about text from the main screen's menu, with its close button. */
public class AboutDialog extends Dialog {

	public AboutDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.about);
		// Setting the content first gives the findViewById calls below views to find.
		setContentView(R.layout.dlg_text);
		((TextView) findViewById(R.id.dialog_text)).setText(R.string.about_text);
		findViewById(R.id.dialog_close).setOnClickListener(new AboutDialogCloseListener(this));
	}
}
