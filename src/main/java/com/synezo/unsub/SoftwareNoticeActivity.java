/*
 * Shows the softwarenotice layout under the styled action bar, and its home button acts as back.
 */
package com.synezo.unsub;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

public class SoftwareNoticeActivity extends ActionBarActivity
{

    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
        switch (item.getItemId()) 
        {
        // The up arrow enabled in onCreate arrives with this id and returns to the previous screen
        // like the back key.
        case android.R.id.home:            
            onBackPressed();
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.softwarenotice);
        
		Drawable image = getResources().getDrawable(R.drawable.actionbar_background);  
		getSupportActionBar().setBackgroundDrawable(image);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
