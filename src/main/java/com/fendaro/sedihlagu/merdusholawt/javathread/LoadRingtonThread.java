/*
 * Loads a fixed catalogue of bundled audio tracks on a background thread and hands them, one per
 * progress update, to the activity that started the task. The constructor casts the activity to
 * ResultLoadListner and shows a loading dialog at once, so it must be created on the UI thread by
 * an activity that implements that interface. doInBackground builds the list with
 * getRingtoneDetails and publishes each entry. onProgressUpdate forwards it to the listener on the
 * UI thread, and onPostExecute closes the dialog after the background work has returned.
 */
package com.fendaro.sedihlagu.merdusholawt.javathread;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.fendaro.sedihlagu.merdusholawt.R;
import com.fendaro.sedihlagu.merdusholawt.javafile.ResultLoadListner;
import com.fendaro.sedihlagu.merdusholawt.javafile.RingtoneDetails;

import java.util.ArrayList;
import java.util.List;

public class LoadRingtonThread extends AsyncTask<String, RingtoneDetails, Void> {

//Define the ringtone titles
	private static final String RINGTONE_TITLE_1 = "Deen Assalam";
	/**
	 * Each title is paired with a raw audio resource in getRingtoneDetails; the letter-suffixed
	 * ones are added after number 14, so list order differs from this numbering.
	 */
	private static final String RINGTONE_TITLE_2 = "Ya Nabi Salam";
	private static final String RINGTONE_TITLE_3 = "Ya Maulana";
	private static final String RINGTONE_TITLE_3a= "Adfaita";
	private static final String RINGTONE_TITLE_3b= "Atouna El Toufulli";
	private static final String RINGTONE_TITLE_4 = "Ya Habibal Qolbi";
	private static final String RINGTONE_TITLE_4a= "Ummi";
	private static final String RINGTONE_TITLE_4b= "Mauju Qolbi";
	private static final String RINGTONE_TITLE_5 = "Ya Habibi";
	private static final String RINGTONE_TITLE_6 = "Nurul Huda";
	private static final String RINGTONE_TITLE_7 = "Innal Habibal Mustofa";
	private static final String RINGTONE_TITLE_8 = "Ahmad Ya Habibi";
	private static final String RINGTONE_TITLE_9 = "Sholawat Salam";
	
	private static final String RINGTONE_TITLE_10= "Muhammad Ibni Abdillah";
	private static final String RINGTONE_TITLE_11= "Isyfalana";
	private static final String RINGTONE_TITLE_12= "Robbi Kholaq Thoha";
	private static final String RINGTONE_TITLE_13= "Ya Imamarrsuli";
	private static final String RINGTONE_TITLE_14= "Ya Rasulalloh";
	
	
	
	/**
	 * Receives each loaded entry on the UI thread; it is the same object as the activity passed to
	 * the constructor.
	 */
	private ResultLoadListner resultLoadListner;
	/**
	 * Created and shown in the constructor, before execute is called, and dismissed only in
	 * onPostExecute.
	 */
	private ProgressDialog dialog;
	
    public LoadRingtonThread(Activity _act) {
        // An activity that does not implement ResultLoadListner fails here with a
        // ClassCastException, before the dialog is created.
        this.resultLoadListner = (ResultLoadListner) _act;
        // initialize the progress dialog
        dialog = new ProgressDialog(_act);
        dialog.setMessage("Loading...");
        dialog.show();
    }

    /**
     * This method will be run in background and all the codes included will
     * be run asynchronously as an AsyncTask
     */
    @Override
    protected Void doInBackground(String... params) {
        // Get all ringtone details
    	List<RingtoneDetails>_details = getRingtoneDetails();
        // Entries are published one per call, so the listener receives them singly and in list
        // order rather than as one batch; the String params given to execute are not read.
        int size = _details.size();
        for (int i = 0; i < size; i++) {
            // Publish each ringtone as a progress update
            publishProgress(_details.get(i));
        }
        // The result type is Void, so all data leaves through publishProgress and null is
        // returned.
        return null;
    }
    /**
     * The method is called each time publishProgress is invoked by
     * doInBackground.
     */
    @Override
    protected void onProgressUpdate(RingtoneDetails... progress) {
        // send current value of the progress to the listener
        resultLoadListner.onResultLoad(progress);
        // The progress array holds exactly one entry here, since doInBackground passes a single
        // item to each publishProgress call.
        super.onProgressUpdate(progress);
    }

    /**
     * When the job is done, close the progress dialog
     */
    @Override
    protected void onPostExecute(Void result) {
        // dismiss is called only while the dialog is still showing.
        if (dialog.isShowing()){
        	dialog.dismiss();
        }
        super.onPostExecute(result);
    }

    /**
     * This method builds the list of ringtone details
     */
    public List<RingtoneDetails> getRingtoneDetails() {
        // Builds a new list on each call with 18 entries: titles 1 to 14 in order, then 3a, 3b, 4a
        // and 4b. Each entry gets a raw resource id and a display title. An entry's list index is
        // the order in which the listener receives it, e.g. entry 14 arrives fourteenth and 3a
        // fifteenth.
        List<RingtoneDetails> details = new ArrayList<RingtoneDetails>();

        RingtoneDetails ringtone_1 = new RingtoneDetails();
        ringtone_1.setRingtoneid(R.raw.asholawdenassalam);
        ringtone_1.setTitle(RINGTONE_TITLE_1);
        details.add(ringtone_1);

        RingtoneDetails ringtone_2 = new RingtoneDetails();
        ringtone_2.setRingtoneid(R.raw.bsholawyanabi);
        ringtone_2.setTitle(RINGTONE_TITLE_2);
        details.add(ringtone_2);

        RingtoneDetails ringtone_3 = new RingtoneDetails();
        ringtone_3.setRingtoneid(R.raw.csholawymaulana);
        ringtone_3.setTitle(RINGTONE_TITLE_3);
        details.add(ringtone_3);
        
        RingtoneDetails ringtone_4 = new RingtoneDetails();
        ringtone_4.setRingtoneid(R.raw.dsholawhabibalqol);
        ringtone_4.setTitle(RINGTONE_TITLE_4);
        details.add(ringtone_4);

        RingtoneDetails ringtone_5 = new RingtoneDetails();
        ringtone_5.setRingtoneid(R.raw.esholawyahabibi);
        ringtone_5.setTitle(RINGTONE_TITLE_5);
        details.add(ringtone_5);

        RingtoneDetails ringtone_6 = new RingtoneDetails();
        ringtone_6.setRingtoneid(R.raw.fsholawnurulhuda);
        ringtone_6.setTitle(RINGTONE_TITLE_6);
        details.add(ringtone_6);
        
        RingtoneDetails ringtone_7 = new RingtoneDetails();
        ringtone_7.setRingtoneid(R.raw.gsholawinnalhabibai);
        ringtone_7.setTitle(RINGTONE_TITLE_7);
        details.add(ringtone_7);

        RingtoneDetails ringtone_8 = new RingtoneDetails();
        ringtone_8.setRingtoneid(R.raw.sholawahmadya);
        ringtone_8.setTitle(RINGTONE_TITLE_8);
        details.add(ringtone_8);

        RingtoneDetails ringtone_9 = new RingtoneDetails();
        ringtone_9.setRingtoneid(R.raw.sholawatsalam);
        ringtone_9.setTitle(RINGTONE_TITLE_9);
        details.add(ringtone_9);
        
        RingtoneDetails ringtone_10 = new RingtoneDetails();
        ringtone_10.setRingtoneid(R.raw.sholawibni);
        ringtone_10.setTitle(RINGTONE_TITLE_10);
        details.add(ringtone_10);
        
        RingtoneDetails ringtone_11 = new RingtoneDetails();
        ringtone_11.setRingtoneid(R.raw.sholawisyfa);
        ringtone_11.setTitle(RINGTONE_TITLE_11);
        details.add(ringtone_11);
        
        RingtoneDetails ringtone_12 = new RingtoneDetails();
        ringtone_12.setRingtoneid(R.raw.sholawrobbikholaq);
        ringtone_12.setTitle(RINGTONE_TITLE_12);
        details.add(ringtone_12);
        
        RingtoneDetails ringtone_13 = new RingtoneDetails();
        ringtone_13.setRingtoneid(R.raw.sholawyaimamarusli);
        ringtone_13.setTitle(RINGTONE_TITLE_13);
        details.add(ringtone_13);
        
        RingtoneDetails ringtone_14 = new RingtoneDetails();
        ringtone_14.setRingtoneid(R.raw.sholawyrasulallah);
        ringtone_14.setTitle(RINGTONE_TITLE_14);
        details.add(ringtone_14);
        
        
        // These four come after entry 14 in the list even though their constants sit between 3 and
        // 5, so they reach the listener last.
        RingtoneDetails ringtone_3a = new RingtoneDetails();
        ringtone_3a.setRingtoneid(R.raw.sholafdaita);
        ringtone_3a.setTitle(RINGTONE_TITLE_3a);
        details.add(ringtone_3a);
        
        RingtoneDetails ringtone_3b = new RingtoneDetails();
        ringtone_3b.setRingtoneid(R.raw.sholatouna);
        ringtone_3b.setTitle(RINGTONE_TITLE_3b);
        details.add(ringtone_3b);
        
        RingtoneDetails ringtone_4a = new RingtoneDetails();
        ringtone_4a.setRingtoneid(R.raw.sholawummi);
        ringtone_4a.setTitle(RINGTONE_TITLE_4a);
        details.add(ringtone_4a);
        
        RingtoneDetails ringtone_4b = new RingtoneDetails();
        ringtone_4b.setRingtoneid(R.raw.sholawmauju);
        ringtone_4b.setTitle(RINGTONE_TITLE_4b);
        details.add(ringtone_4b);
        
        // A fresh list is returned on every call, so a caller may change it without affecting
        // later calls.
        return details;
    }


}
