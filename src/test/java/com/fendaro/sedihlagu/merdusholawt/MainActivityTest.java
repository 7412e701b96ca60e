/*
 * Drives MainActivity under Robolectric as the launcher starts it, then taps tones and dialog
 * options through their list views. It checks the results in the shadow content resolver, system
 * settings, toasts and started intents. Setup makes LoadRingtonThread finish before each test. tap
 * opens SettingDialog on a tone, and choose picks one of its six options by position: 0 ringtone,
 * 1 contact, 2 notification, 3 alarm, 4 share, 5 cancel. After a tap, the static
 * SettingDialog.filePath is read as the copied file's path.
 */
package com.fendaro.sedihlagu.merdusholawt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fendaro.sedihlagu.merdusholawt.javafile.SettingDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Executor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;
import org.robolectric.shadows.ShadowContentResolver.UpdateStatement;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Each feature run from the launcher activity, as the launcher intent starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;

	@Before
	public void launch() {
		// LoadRingtonThread's background work runs at once; its results still go through the looper.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable command) {
				command.run();
			}
		});
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.fendaro.sedihlagu.merdusholawt");
		// Fails early if the manifest's launcher entry no longer points at MainActivity.
		assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
		// setup() takes the activity through create, start and resume, so onCreate starts the
		// loading task here.
		activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		// Delivers the task's posted results; before this the adapter is still empty.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Position and id are both the tone index; the returned dialog is the one shown last, which is
	 * the SettingDialog this tap opened.
	 */
	private Dialog tap(int tone) {
		activity.getListView().performItemClick(null, tone, tone);
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Clicks the option row at that position in the dialog's list, passing the same number as its
	 * id.
	 */
	private static void choose(Dialog dialog, int option) {
		((ListView) dialog.findViewById(R.id.main_grid_view)).performItemClick(null, option, option);
	}

	@Test
	public void listsTheEighteenTones() {
		ListAdapter list = activity.getListAdapter();
		// Eighteen titles, with the first and last checked, show that every batch reached the
		// adapter in load order.
		assertEquals(18, list.getCount());
		assertEquals("Deen Assalam", list.getItem(0));
		assertEquals("Mauju Qolbi", list.getItem(17));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void tappingAToneCopiesItAndOpensTheDialog() throws Exception {
		// Tone 1 is the second title; its copy must match the raw mp3 byte for byte.
		Dialog dialog = tap(1);
		File file = new File(SettingDialog.filePath);
		assertEquals("Ya Nabi Salam.mp3", file.getName());
		assertArrayEquals(Files.readAllBytes(Paths.get("src/main/res/raw/bsholawyanabi.mp3")),
				Files.readAllBytes(file.toPath()));
		assertTrue(dialog.isShowing());
		ListView options = (ListView) dialog.findViewById(R.id.main_grid_view);
		// Six options, of which only the first and last labels are pinned here.
		assertEquals(6, options.getCount());
		assertEquals("Set as ringtone", options.getItemAtPosition(0));
		assertEquals("Cancel", options.getItemAtPosition(5));
		assertEquals("About", ((TextView) dialog.findViewById(R.id.img_about)).getText());
		assertEquals("More", ((TextView) dialog.findViewById(R.id.img_more)).getText());
		assertEquals("Rate", ((TextView) dialog.findViewById(R.id.img_rate)).getText());
	}

	@Test
	public void setsTheToneAsRingtoneNotificationAndAlarm() {
		ContentResolver resolver = activity.getContentResolver();
		// Pass i taps tone i and picks options[i]: tone 0 as ringtone, tone 1 as notification,
		// tone 2 as alarm.
		int[] options = {0, 2, 3};
		String[] settings = {Settings.System.RINGTONE, Settings.System.NOTIFICATION_SOUND, Settings.System.ALARM_ALERT};
		for (int i = 0; i < options.length; i++) {
			Dialog dialog = tap(i);
			choose(dialog, options[i]);
			assertFalse(dialog.isShowing());
			assertEquals("Set", ShadowToast.getTextOfLatestToast());
			// Each pass adds one insert, so statement i belongs to this pass; the expected
			// default's suffix grows with it: "/1", then "/2", then "/3".
			InsertStatement insert = shadowOf(resolver).getInsertStatements().get(i);
			assertEquals(SettingDialog.filePath, insert.getContentValues().getAsString(MediaStore.MediaColumns.DATA));
			// The default is the Uri that the insert gave back.
			assertEquals(insert.getUri() + "/" + (i + 1), Settings.System.getString(resolver, settings[i]));
			// Settings for later passes must still be unset, so each option writes only its own
			// setting; after pass 0, for example, notification and alarm are still null.
			for (int later = i + 1; later < settings.length; later++) {
				assertNull(Settings.System.getString(resolver, settings[later]));
			}
		}
	}

	@Test
	public void aMissingFileIsNotStored() {
		Dialog dialog = tap(0);
		// Deleting the copy between tap and choice proves the tap created it, and leaves the
		// ringtone option no file; the error toast is then expected, with no insert and no
		// setting.
		assertTrue(new File(SettingDialog.filePath).delete());
		choose(dialog, 0);
		assertEquals("Error--404", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
		assertNull(Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));
	}

	@Test
	public void sharesTheFile() {
		// Option 4 must start a chooser that wraps an ACTION_SEND of the copied file as audio.
		choose(tap(0), 4);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("audio/*", send.getType());
		assertEquals(Uri.fromFile(new File(SettingDialog.filePath)), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void cancelClosesTheDialog() {
		Dialog dialog = tap(0);
		// Option 5 only dismisses the dialog; no activity may be started.
		choose(dialog, 5);
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aboutMoreAndRate() {
		Dialog dialog = tap(0);
		dialog.findViewById(R.id.img_about).performClick();
		// The About toast is the app name followed by " v 1.0".
		assertEquals(activity.getString(R.string.app_name) + " v 1.0", ShadowToast.getTextOfLatestToast());

		dialog.findViewById(R.id.img_more).performClick();
		Intent more = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals(activity.getString(R.string.play_more_apps), more.getDataString());

		dialog.findViewById(R.id.img_rate).performClick();
		assertEquals("market://details?id=" + activity.getPackageName(),
				shadowOf(activity).getNextStartedActivity().getDataString());

		// With no store app, only a browser answers the play.google.com link.
		Intent web = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
		shadowOf(activity.getApplication()).checkActivities(true);
		dialog.findViewById(R.id.img_rate).performClick();
		assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void setsThePickedContactsRingtone() {
		// Option 1 starts the contact picker for a result, tagged with the request code that
		// onActivityResult checks.
		choose(tap(0), 1);
		IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
		assertEquals(SettingDialog.CONTACT_CHOOSER_ACTIVITY_CODE, picker.requestCode);

		// A cancelled result carrying no data must leave contacts untouched; idling the looper
		// settles any posted work before the check.
		shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(activity.getContentResolver()).getUpdateStatements().isEmpty());

		// Contact 7 is just a row id; the update must target exactly the Uri the picker returned.
		Uri contact = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 7);
		shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(contact));
		shadowOf(Looper.getMainLooper()).idle();
		UpdateStatement update = shadowOf(activity.getContentResolver()).getUpdateStatements().get(0);
		assertEquals(contact, update.getUri());
		assertEquals(Uri.fromFile(new File(SettingDialog.filePath)).toString(),
				update.getContentValues().getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
		assertEquals("Contact ringtone set", ShadowToast.getTextOfLatestToast());
	}
}
