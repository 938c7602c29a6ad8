/*
 * Runs a full-screen activity that shows a flashing light animation, which the user toggles by
 * touching the screen. onCreate shows the EULA and a brightness hint, then loads the double-flash
 * drawable and keeps its AnimationDrawable in flashAnimation. The touch handler, the info button,
 * onPause and onResume all start or stop that one animation. The status field records whether the
 * user wants flashing, so it must change wherever the user stops or starts it.
 */
package com.garlelin.elsfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

public class ELSFreeActivity extends Activity {

	ImageView elsImage;
	boolean status = true;
	String activeSequence = "double";
	AnimationDrawable flashAnimation;
	Button infoBtn;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	   
        // Window features must be requested before setContentView below, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        //full screen every reference to this screen or activity 
        //is a full screen activity.
        
        SimpleEula eula = new SimpleEula(this);
        eula.show();
        
        setContentView(R.layout.main);
        
		// The builder is final so the info button listener can reuse it, overwriting its title,
		// message and buttons before showing a second dialog.
		final AlertDialog.Builder alerts =  new AlertDialog.Builder(this);
        
        alerts.setTitle("Hello...");
        alerts.setMessage("Please adjust to your brightness to maximum settings for best results");
        
        alerts.setNegativeButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {}
		});
        
        alerts.show();
    	
        elsImage = findViewById(R.id.flashing);
        elsImage.setBackgroundResource(R.drawable.doubleflash);
        
        // The cast holds only while the background resource is an animation list, and the
        // background must be read after it is set.
        flashAnimation = (AnimationDrawable) elsImage.getBackground();

        infoBtn = findViewById(R.id.infoBtn);
        infoBtn.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				flashAnimation.stop();
				// Clearing status keeps onResume from restarting the flashing when the user
				// returns from the dialog or the store.
				status = false;
		        alerts.setTitle("Info...");
		        alerts.setMessage("You are using the free version of ELS, Please get the paid version " +
		        		"for more features, no ads and lighting sequences.");
		        
		        alerts.setNeutralButton("Buy", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
						marketLaunch.setData(Uri.parse("market://search?q=com.garlelin.els"));
						startActivity(marketLaunch);
					}
				});
		        
		        // This replaces the earlier OK button, and a null listener just dismisses the
		        // dialog.
		        alerts.setNegativeButton("Cancel", null);
		        alerts.show();      
			}
        });
        
    }
    
	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
    
    @Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = true;
		// Only ACTION_DOWN toggles, so one tap flips the state once, while moves and lifts go to
		// the default handler.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// status mirrors whether the user has the flashing on; onResume restarts only that.
			if(status == false){
				flashAnimation.start();
				status = true;
			}else{
				flashAnimation.stop();
				status = false;
			}
        }else{
        	handled = super.onTouchEvent(event);
        }
		return handled;
	}
    
	/*
	 * Update image source
	 * */
    void startAnimation(){
    	// Each branch re-reads the background, because flashAnimation would otherwise still point
    	// at the old drawable. A value matching no branch leaves the current animation untouched.
    	if(activeSequence == "single"){
    		elsImage.setBackgroundResource(R.drawable.singleflash); 	
    		flashAnimation = (AnimationDrawable) elsImage.getBackground();
    		flashAnimation.start();
    		
    	}else if(activeSequence == "double"){
    		elsImage.setBackgroundResource(R.drawable.doubleflash); 	
    		flashAnimation = (AnimationDrawable) elsImage.getBackground();
    		flashAnimation.start();		
    		
    	}else if(activeSequence == "doublesingle"){
    		elsImage.setBackgroundResource(R.drawable.doublesingle); 	
    		flashAnimation = (AnimationDrawable) elsImage.getBackground();
    		flashAnimation.start();      		
    	}
    } 
    
    @Override
    protected void onPause() {
    	// Status is left unchanged here, so onResume restarts the animation only if it was running
    	// before the pause.
    	flashAnimation.stop();
    	super.onPause();
    }
    
    @Override
    protected void onResume() {
    	// This restarts the animation when the activity comes to the front, including right
    	// after onCreate, unless the user stopped it.
    	if (status) flashAnimation.start();
    	super.onResume();
    } 
}
