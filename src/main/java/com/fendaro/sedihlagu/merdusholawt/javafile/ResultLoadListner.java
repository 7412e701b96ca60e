/*
 * Callback through which the loading task hands loaded tones to its activity.
 */
package com.fendaro.sedihlagu.merdusholawt.javafile;

/**
 * Implemented by the activity that runs LoadRingtonThread; it gets the tones as they are loaded.
 */
public interface ResultLoadListner {
	void onResultLoad(RingtoneDetails[] details);
}
