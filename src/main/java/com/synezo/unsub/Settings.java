package com.synezo.unsub;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Sets the "language" preference that QuoteList's rows read.
 */
public class Settings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The test finds the "language" preference by key in this XML, so renaming the key breaks
		// it.
		addPreferencesFromResource(R.xml.settings);
	}
}
