package com.jallatix.partner.animal.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jallatix.partner.animal.R;

import java.util.ArrayList;
import java.util.Arrays;

/** The more button's list of the other talking apps; a click opens its market page. */
public class DialogActivity extends Activity {
	public int pictureIndex;
	ArrayList<String> mLibraryList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.more_apps);
		// The order is the positions that DialogActivityItemClickListener maps to packages.
		mLibraryList.addAll(Arrays.asList(getResources().getStringArray(R.array.library_apps)));
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				mLibraryList));
		list.setOnItemClickListener(new DialogActivityItemClickListener(this));
		list.setOnItemSelectedListener(new DialogActivitySelectionListener(this));
		setContentView(list);
	}
}
