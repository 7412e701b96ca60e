/*
 * Shows a titleless list dialog of actions for one audio file and carries out the chosen action
 * through the host activity. The constructor stores the activity and path. showDialog builds the
 * rows from the setting_dialog array and wires the footer buttons through moreBar. onItemClick
 * maps a tapped row to setting the file as ringtone, notification or alarm, picking a contact, or
 * sharing it. The path is a static field, so every instance reads the last path given to any
 * constructor.
 */
package com.fendaro.sedihlagu.merdusholawt.javafile;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fendaro.sedihlagu.merdusholawt.R;

import java.io.File;

public class SettingDialog implements AdapterView.OnItemClickListener{
	private Activity act;
	private Dialog dialog;
	/**
	 * Request code under which the contact pick result returns to the host activity's
	 * onActivityResult; this class does not read that result.
	 */
	public static final int CONTACT_CHOOSER_ACTIVITY_CODE = 73729;
	public static String filePath;
	private String[] optionArray;				
	public SettingDialog(Activity activity,String path) {
		act= activity;
		SettingDialog.filePath=path;
		dialog = new Dialog(act);
	}
	
	public void showDialog(){
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.layout_listview2);
		
		ListView lstView=(ListView)dialog.findViewById(R.id.main_grid_view);
		// Row positions in onItemClick follow the order of this array, so reordering its entries
		// changes which action each row runs.
		optionArray = act.getResources().getStringArray(R.array.setting_dialog);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(act, R.layout.listitem, optionArray);
		lstView.setAdapter(adapter);
		lstView.setOnItemClickListener(this);
		lstView.setBackgroundColor(Color.parseColor("#80000000"));
		dialog.show();
		// moreBar must run after setContentView, because it looks up the footer views inside the
		// dialog's layout.
		moreBar();
	}

		
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
				// Rows 0, 2 and 3 set the default ringtone, notification and alarm sound; row 5
				// and any other position only close the dialog.
				switch (position) {
				case 0:useToneAs(true, false, false);
					break;
				case 1:contactRingtone();
					break;
				case 2:useToneAs(false, true, false);
					break;
				case 3:useToneAs(false, false, true);
					break;
				case 4:shareRingtone();
					break;
				case 5:dialog.dismiss();
					break;
				default:
					break;
				}
				// This dismiss runs for every row, so the dialog also closes when a row starts
				// another activity.
				dialog.dismiss();
	}
	public void shareRingtone(){
		File checkFile=new File(SettingDialog.filePath);
		Uri path= Uri.fromFile(checkFile);
		Intent shareintent=new Intent(Intent.ACTION_SEND);
		shareintent.setType("audio/*");
		shareintent.putExtra(Intent.EXTRA_STREAM, path);
		act.startActivity(Intent.createChooser(shareintent, "Share Via"));
	}
	public void contactRingtone(){
		
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("vnd.android.cursor.dir/contact");
		act.startActivityForResult(intent, CONTACT_CHOOSER_ACTIVITY_CODE);
	}
	public void useToneAs(boolean ring,boolean notification,boolean alarm){
		File newPath = new File(filePath);
		// A missing file skips the media insert entirely; the code only logs the path and shows
		// the Error--404 toast.
		if(newPath.exists()){
		ContentValues values=new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, newPath.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, "ring");
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
		values.put(MediaStore.MediaColumns.SIZE, newPath.length());
		// The boot-relative clock is appended so each insert differs, e.g. tone123456 when
		// elapsedRealtime returns 123456.
		values.put(MediaStore.Audio.Media.ARTIST, "tone"+SystemClock.elapsedRealtime());
		// Every inserted row is flagged as ringtone, notification and alarm whatever flags were
		// passed; the flags only choose which system default points at the new row.
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
		values.put(MediaStore.Audio.Media.IS_ALARM, true);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);
		Uri uri=MediaStore.Audio.Media.getContentUriForPath(newPath.getAbsolutePath());
		Uri newUri=act.getContentResolver().insert(uri, values);
		
		try{
		// Only the first true flag is applied, checked in the order ring, notification, alarm;
		// with all three false no default changes, yet the Set toast still shows.
		if(ring){
		RingtoneManager.setActualDefaultRingtoneUri(act, RingtoneManager.TYPE_RINGTONE, newUri);
		Log.i("ring_path", ""+newPath.getAbsolutePath());
		}else if(notification){
		RingtoneManager.setActualDefaultRingtoneUri(act, RingtoneManager.TYPE_NOTIFICATION, newUri);
		Log.i("notification_path", ""+newPath.getAbsolutePath());
		}else if(alarm){
			RingtoneManager.setActualDefaultRingtoneUri(act, RingtoneManager.TYPE_ALARM, newUri);
			Log.i("alarm_path", ""+newPath.getAbsolutePath());
			}
		Toast.makeText(act, "Set", Toast.LENGTH_SHORT).show();
		}
		catch(Throwable t){
			// Any Throwable from setting the default ends here and is reported as a generic Error
			// toast.
			t.printStackTrace();
			Toast.makeText(act, "Error", Toast.LENGTH_SHORT).show();
		}		
		}
		else{
			Log.i("file path", ""+newPath.getAbsolutePath());
		Toast.makeText(act, "Error--404", Toast.LENGTH_SHORT).show();
		}
	
	}
	public void moreBar(){
		TextView img_about=(TextView)dialog.findViewById(R.id.img_about);
		TextView img_more=(TextView)dialog.findViewById(R.id.img_more);
		TextView img_rate=(TextView)dialog.findViewById(R.id.img_rate);
		
		img_rate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String appName = act.getPackageName();
				try {
					// The market scheme opens the store app; if no activity handles it, the Play
					// Store web page for the same package id opens instead.
					act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+appName)));
				} catch (ActivityNotFoundException anfe) {
					act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+appName)));
				}
			}
		});
		
		img_more.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(act.getString(R.string.play_more_apps))));
			}
		});
		
		img_about.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast.makeText(act,act.getResources().getString(R.string.app_name)+" v 1.0", Toast.LENGTH_LONG).show();
				
			}
		});
		
	}
}
