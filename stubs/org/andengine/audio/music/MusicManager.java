// Stand-in for AndEngine's MusicManager (no registry serves it): the engine's music owner, holds nothing.
package org.andengine.audio.music;

public class MusicManager {
}
