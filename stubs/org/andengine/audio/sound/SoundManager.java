// Stand-in for AndEngine's SoundManager (no registry serves it): the engine's sound owner, holds nothing.
package org.andengine.audio.sound;

public class SoundManager {
}
