package com.velmedex.junglejumblelite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;

public class SplashScreen extends Activity {
	
	// THREAD THAT HANDLES WHEN THE SPLASH SCREEN FINISHES
	protected volatile boolean _active = true; 
	protected int _splashTime = 3000; // 3 second splash
	int waited = 0;
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splashscreen);
        
        Thread splashThread = new Thread() 
        {
            @Override
            public void run() 
            {
                try {
                	 // Waits in 100 ms steps until 3000 ms have passed (30 steps) or a touch
                	 // clears _active, whichever comes first.
                	 while (_active && (waited < _splashTime)) {
                         sleep(100);
                         // Re-checked after the sleep so a touch during it does not add another
                         // 100 ms.
                         if (_active) {
                             waited += 100;
                         }
                     }
                 } catch (InterruptedException e) {
                     // do nothing
                 } finally {
                     // In finally so the next screen opens even if the sleep is interrupted;
                     // finishing first keeps the splash out of the back stack. A splash the
                     // user has already left with Back opens nothing.
                     if (!isFinishing()) {
                         finish();
                         startActivity(new Intent ("com.velmedex.junglejumblelite.junglejumblelite"));
                     }
                     
                 }
            }
        };
        splashThread.start();
        
    }
    
    /**
     * Processes touch events, typically used to skip splash
     */
    @Override
    public boolean onTouchEvent (MotionEvent event)
    {
    	// Only the initial press skips the splash; other touch actions are consumed with no
    	// effect.
    	if (event.getAction() == MotionEvent.ACTION_DOWN ) {
            _active = false;
        }
        return true;
    }
}
