/*
 * Plain holder pairing a tone's raw resource id, which MainActivity opens to copy, with the title
 * it lists and names the copy after.
 */
package com.fendaro.sedihlagu.merdusholawt.javafile;

/**
 * One tone of the list: its raw resource id and the title shown for it.
 */
public class RingtoneDetails {
	private int ringtoneid;
	private String title;

	public int getRingtoneid() {
		return ringtoneid;
	}

	public void setRingtoneid(int ringtoneid) {
		this.ringtoneid = ringtoneid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
