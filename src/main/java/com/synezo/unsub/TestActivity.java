/*
 * Offers a single button that counts the quotes whose GermanText is exactly an empty string and
 * shows the count in a long toast.
 */
package com.synezo.unsub;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.activeandroid.query.Select;

import java.util.List;

public class TestActivity extends ActionBarActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.test);
		
		Button btnNoGerman = findViewById(R.id.buttonNoGerman);
		
		btnNoGerman.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Only exact empty strings match, so a null or whitespace-only GermanText is not
				// counted, though the list adapter's trim check treats whitespace as missing.
				List<Quote> returnList = new Select().from(Quote.class).where("GermanText = ?", "").orderBy("Number ASC").execute();
				
				Toast.makeText(getApplicationContext(), "Number of Quotes with no German: " + returnList.size(), Toast.LENGTH_LONG).show();
			}
		});
	}	
}
