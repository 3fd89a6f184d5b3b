/*
 * Singleton that shows a modal dialog with up to three buttons and reports the pressed button to
 * the game engine as index 0, 1 or 2. setContext must be called before showAlert, because the
 * dialog builder, resource strings and GL-thread dispatch all use that context. The builder is
 * cached and reused between alerts, so each alert must reset whatever the previous one set.
 */
package com.alritra.framework.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.alritra.main.FrameworkHelper;

import fish.tuyoo.com.vivo.R;

import org.cocos2dx.lib.Cocos2dxActivity;

@SuppressLint("NewApi")
public class Alert {
	
	static final String TAG = Alert.class.getSimpleName();
	
	static Alert instance_ = new Alert();
	private Context context_ = null;
	private AlertDialog.Builder builder_ = null;
	
	private Alert() {
		
	}
	static public Alert getInstance() {
		return instance_;
	}
	/**
	 * Dropping the cached builder makes getBuilder build a new one on this context, not reuse one
	 * bound to the old context.
	 */
	public void setContext(Context context) {
		context_ = context;
		builder_ = null;
	}
	
	/**
	 * Built on first use with the context set at that moment, then reused for every later alert on that context.
	 */
	private AlertDialog.Builder getBuilder()
	{
		if ( builder_ == null )
			builder_ = new AlertDialog.Builder(context_);
		
		return builder_;
	}
	
	private void onClickedButton(final int buttonNum)
	{
		// The context must be a Cocos2dxActivity, or this cast throws ClassCastException.
		Cocos2dxActivity activity = (Cocos2dxActivity)context_;
		// Click listeners run on the UI thread, so the engine callback is posted to the GL thread.
		activity.runOnGLThread(new Runnable(){
			public void run() {
				FrameworkHelper.onClickedAlertButton(buttonNum);
			}
		});
	}
	
	public void showAlert(String title, String content, 
						String button0, String button1, String button2)
	{
		AlertDialog.Builder builder = getBuilder();
		// The title and all three button labels must be non-null, since isEmpty is called on each
		// of them.
		if ( title.isEmpty() ) {
			builder.setTitle(context_.getString(R.string.alert_title));
		}
		else {
			builder.setTitle(title);
		}
		builder.setMessage(content);

		if ( button0.isEmpty() ) {
			builder.setPositiveButton(context_.getString(R.string.alert_button), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					onClickedButton(0);
					dialog.dismiss();
				}
			});
		}
		else {
			builder.setPositiveButton(button0, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					onClickedButton(0);
					dialog.dismiss();
				}
			});
		}
		
		// The builder is shared between alerts, so this clears the neutral and negative buttons
		// left by an earlier alert. Only the labels given in this call then reappear.
		builder.setNeutralButton(null, null).setNegativeButton(null, null);
		if ( !button1.isEmpty() ) {
			builder.setNeutralButton(button1, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					onClickedButton(1);
					dialog.dismiss();
				}
			});
		}
		if ( !button2.isEmpty() ) {
			builder.setNegativeButton(button2, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					onClickedButton(2);
					dialog.dismiss();
				}
			});
		}
		// Each call creates a fresh dialog from the shared builder.
		builder.create().show();
	}
}
