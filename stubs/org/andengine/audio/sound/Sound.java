// Stand-in for AndEngine's Sound (no registry serves it): keeps its volume, nothing is heard.
package org.andengine.audio.sound;

public class Sound {
	private float mVolume = 1;

	Sound() {
	}

	public void play() {
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}
}
