/*
 * Shows the bundled tones in a list that LoadRingtonThread fills asynchronously by calling
 * onResultLoad with batches of RingtoneDetails. A tap copies that tone's raw resource to an .mp3
 * named after its title in external storage. It then opens SettingDialog on the copy's path. The
 * contact picker started from the dialog answers in onActivityResult, which stores the copied
 * file's Uri as that contact's custom ringtone.
 */
package com.fendaro.sedihlagu.merdusholawt;

import android.app.ListActivity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.fendaro.sedihlagu.merdusholawt.javafile.ResultLoadListner;
import com.fendaro.sedihlagu.merdusholawt.javafile.RingtoneDetails;
import com.fendaro.sedihlagu.merdusholawt.javafile.SettingDialog;
import com.fendaro.sedihlagu.merdusholawt.javathread.LoadRingtonThread;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: lists the tones as LoadRingtonThread hands them on, and opens SettingDialog on a
 * copy of the tapped one.
 */
public class MainActivity extends ListActivity implements ResultLoadListner {
	/**
	 * Kept in the same order as the adapter's titles, so one list position indexes both.
	 */
	private List<RingtoneDetails> ringtones = new ArrayList<RingtoneDetails>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new ArrayAdapter<String>(this, R.layout.listitem);
		setListAdapter(adapter);
		new LoadRingtonThread(this).execute();
	}

	@Override
	public void onResultLoad(RingtoneDetails[] details) {
		// Each call appends its batch after the earlier ones, so tones stay in load order across
		// calls.
		for (RingtoneDetails ringtone : details) {
			ringtones.add(ringtone);
			adapter.add(ringtone.getTitle());
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		RingtoneDetails ringtone = ringtones.get(position);
		// Tones sharing a title map to the same file, and a later copy overwrites the earlier one.
		File file = new File(Environment.getExternalStorageDirectory(), ringtone.getTitle() + ".mp3");
		try {
			InputStream in = getResources().openRawResource(ringtone.getRingtoneid());
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int read;
			// Copies in 4096-byte chunks until read reports end of stream.
			while ((read = in.read(buffer)) > 0) {
				out.write(buffer, 0, read);
			}
			in.close();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Also reached after the catch, so the dialog opens on the path even when copying threw.
		new SettingDialog(this, file.getAbsolutePath()).showDialog();
	}

	/** The contact picker that SettingDialog.contactRingtone starts answers here. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick is ignored; the file comes from SettingDialog's static filePath rather
		// than from the result intent.
		if (requestCode == SettingDialog.CONTACT_CHOOSER_ACTIVITY_CODE && resultCode == RESULT_OK) {
			ContentValues values = new ContentValues();
			values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, Uri.fromFile(new File(SettingDialog.filePath)).toString());
			getContentResolver().update(data.getData(), values, null, null);
			Toast.makeText(this, "Contact ringtone set", Toast.LENGTH_SHORT).show();
		}
	}
}
