/*
 * Loads and plays the game's audio through AndEngine: one looping background track, looping
 * regional tracks that load on first use, and a set of short sound effects. The constructor loads
 * the background music and all effects. Whether the background starts depends on the sound setting
 * from MyScene's game settings, which also sets the shared isMuted flag. Every play, pause and
 * resume method checks isMuted first, so while muted they do nothing. playedContinent records
 * which regional track has replaced the background; the switching, pause, resume and mute methods
 * use it to pick the track to stop or restart.
 */
package InfoPackage;

import android.content.Context;

import com.lorraTec.zombie.invasion.MyScene;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.util.debug.Debug;

public class myMediaPlayer {
	/**
	 * Set once in the constructor; every load below uses it for its music or sound manager.
	 */
	private Engine AndEngine;
	private Context GameContext;

	private Music musicBackground;
	/**
	 * Indexed by the region ID given to loadContinentMusic and playContinentMusic, 0 to 12; a slot
	 * stays null until that ID is loaded.
	 */
	private Music[] musicContinents = new Music[13];
	private Music[] musicContinentsFast = new Music[13];

	/**
	 * Indexed by the ID passed to playButtonSound, so the valid IDs are 0 and 1.
	 */
	private Sound[] soundButton = new Sound[2];
	private Sound[] soundZombie = new Sound[5];
	private Sound[] soundPeople = new Sound[5];
	private Sound soundVirus, soundGate, soundCoin, soundCoinCollect, soundPay, soundBullet;
	/**
	 * -1 means the background track is current; otherwise it is the musicContinents index of the
	 * track last started by playContinentMusic.
	 */
	private int playedContinent = -1;
	/**
	 * Gate for playPeopleSound: cleared when a people sound starts and set again by a timer
	 * callback.
	 */
	private boolean canPeopleSound = true;
	/**
	 * Mirrors the saved sound setting: read from it in loadMusicFiles and written back by muteAll.
	 */
	private boolean isMuted = false;
	private boolean isExisting = false;

	public myMediaPlayer(Engine pEngine, Context pContext) {
		if (!isExisting) {
			AndEngine = pEngine;
			GameContext = pContext;
			// Music loads before the effects, so musicBackground exists and isMuted is set before
			// anything else runs.
			this.loadMusicFiles();
			this.loadSoundFiles();
		}
	}

	public void loadMusicFiles() {
		// The base path is global factory state, so the file names below resolve under mfx/.
		// loadContinentMusic sets no path of its own and uses this same prefix.
		MusicFactory.setAssetBasePath("mfx/");
		try {
			musicBackground = MusicFactory.createMusicFromAsset(AndEngine.getMusicManager(), GameContext,
					"BackgroundMusic.m4a");
			// Looping, together with the pause and seekTo(0) in playContinentMusic, makes the
			// background start over from the beginning after each regional track.
			musicBackground.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
		// Playback starts only when sound is enabled; otherwise the muted state is recorded, so
		// every later play call is skipped.
		if (MyScene.getgameSettings().isSoundEnable()) {
			isMuted = false;
			musicBackground.play();
		} else {
			isMuted = true;
		}

	}

	public void loadSoundFiles() {
		// Sets sfx/ as the prefix for every effect path below.
		SoundFactory.setAssetBasePath("sfx/");
		try {
			soundZombie[0] = SoundFactory.createSoundFromAsset(AndEngine.getSoundManager(), GameContext,
					"ZombieSounds/ZombieSound1.mp3");
			soundZombie[1] = SoundFactory.createSoundFromAsset(AndEngine.getSoundManager(), GameContext,
					"ZombieSounds/ZombieSound2.mp3");
			soundZombie[2] = SoundFactory.createSoundFromAsset(AndEngine.getSoundManager(), GameContext,
					"ZombieSounds/ZombieSound3.mp3");
			soundZombie[3] = SoundFactory.createSoundFromAsset(AndEngine.getSoundManager(), GameContext,
					"ZombieSounds/ZombieSound4.mp3");
			soundZombie[4] = SoundFactory.createSoundFromAsset(AndEngine.getSoundManager(), GameContext,
					"ZombieSounds/ZombieSound5.mp3");
			soundPeople[0] = SoundFactory.createSoundFromAsset(AndEngine.getSoundManager(), GameContext,
					"PeopleSounds/MenschenSounds1.mp3");
			soundPeople[1] = SoundFactory.createSoundFromAsset(AndEngine.getSoundManager(), GameContext,
					"PeopleSounds/MenschenSounds2.mp3");
			soundPeople[2] = SoundFactory.createSoundFromAsset(AndEngine.getSoundManager(), GameContext,
					"PeopleSounds/MenschenSounds3.mp3");
			soundPeople[3] = SoundFactory.createSoundFromAsset(AndEngine.getSoundManager(), GameContext,
					"PeopleSounds/MenschenSounds4.mp3");
			soundPeople[4] = SoundFactory.createSoundFromAsset(AndEngine.getSoundManager(), GameContext,
					"PeopleSounds/MenschenSounds5.mp3");
			soundVirus = SoundFactory.createSoundFromAsset(AndEngine.getSoundManager(), GameContext,
					"Bullets/VirusSound.mp3");
			soundGate = SoundFactory.createSoundFromAsset(AndEngine.getSoundManager(), GameContext, "Gate/GateSound.mp3");
			soundButton[0] = SoundFactory.createSoundFromAsset(AndEngine.getSoundManager(), GameContext,
					"Buttons/ButtonSound1.mp3");
			soundButton[1] = SoundFactory.createSoundFromAsset(AndEngine.getSoundManager(), GameContext,
					"Buttons/ButtonSound2.mp3");
			soundCoin = SoundFactory.createSoundFromAsset(AndEngine.getSoundManager(), GameContext,
					"Money/CoinDropSound.mp3");
			soundCoinCollect = SoundFactory.createSoundFromAsset(AndEngine.getSoundManager(), GameContext,
					"Money/CoinCollectSound.mp3");
			soundPay = SoundFactory.createSoundFromAsset(AndEngine.getSoundManager(), GameContext, "Money/PaySound.mp3");
			soundBullet = SoundFactory.createSoundFromAsset(AndEngine.getSoundManager(), GameContext,
					"Bullets/PistolSound.mp3");
			// Volumes are set only after all loads. An exception in any load jumps to the catch,
			// which skips the remaining loads and every volume setting.
			for (Sound sound : soundZombie) {
				sound.setVolume(0.3f);
			}
			for (Sound sound : soundPeople) {
				sound.setVolume(0.3f);
			}
			for (Sound sound : soundButton) {
				sound.setVolume(0.2f);
			}
			soundVirus.setVolume(0.2f);
			soundBullet.setVolume(0.2f);
			soundCoinCollect.setVolume(0.2f);
			soundPay.setVolume(0.3f);
			soundGate.setVolume(0.4f);

		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each case creates the looping track for one ID in musicContinents[ID]; for example, ID 7
	 * loads SouthAmerica.m4a into slot 7. An ID outside 0 to 12 matches no case and loads nothing.
	 * Calling it again for the same ID creates a new Music and replaces the reference.
	 */
	public void loadContinentMusic(int ID) {
		switch (ID) {
		case 0:
			try {
				musicContinents[0] = MusicFactory.createMusicFromAsset(AndEngine.getMusicManager(), GameContext,
						"Africa.m4a");
				musicContinents[0].setLooping(true);
			} catch (final IllegalStateException e) {
				e.printStackTrace();
			} catch (final IOException e) {
				e.printStackTrace();
			}
			break;
		case 1:
			try {
				musicContinents[1] = MusicFactory.createMusicFromAsset(AndEngine.getMusicManager(), GameContext,
						"Australia.m4a");
				musicContinents[1].setLooping(true);
			} catch (final IllegalStateException e) {
				e.printStackTrace();
			} catch (final IOException e) {
				e.printStackTrace();
			}
			break;
		case 2:
			try {
				musicContinents[2] = MusicFactory.createMusicFromAsset(AndEngine.getMusicManager(), GameContext,
						"Phillipinien.m4a");
				musicContinents[2].setLooping(true);
			} catch (final IllegalStateException e) {
				e.printStackTrace();
			} catch (final IOException e) {
				e.printStackTrace();
			}
			break;
		case 3:
			try {
				musicContinents[3] = MusicFactory.createMusicFromAsset(AndEngine.getMusicManager(), GameContext,
						"Japan.m4a");
				musicContinents[3].setLooping(true);
			} catch (final IllegalStateException e) {
				e.printStackTrace();
			} catch (final IOException e) {
				e.printStackTrace();
			}
			break;

		case 4:
			try {
				musicContinents[4] = MusicFactory.createMusicFromAsset(AndEngine.getMusicManager(), GameContext,
						"WestAsia.m4a");
				musicContinents[4].setLooping(true);
			} catch (final IllegalStateException e) {
				e.printStackTrace();
			} catch (final IOException e) {
				e.printStackTrace();
			}
			break;
		case 5:
			try {
				musicContinents[5] = MusicFactory.createMusicFromAsset(AndEngine.getMusicManager(), GameContext,
						"China.m4a");
				musicContinents[5].setLooping(true);
			} catch (final IllegalStateException e) {
				e.printStackTrace();
			} catch (final IOException e) {
				e.printStackTrace();
			}
			break;
		case 6:
			try {
				musicContinents[6] = MusicFactory.createMusicFromAsset(AndEngine.getMusicManager(), GameContext,
						"Russia.m4a");
				musicContinents[6].setLooping(true);
			} catch (final IllegalStateException e) {
				e.printStackTrace();
			} catch (final IOException e) {
				e.printStackTrace();
			}
			break;
		case 7:
			try {
				musicContinents[7] = MusicFactory.createMusicFromAsset(AndEngine.getMusicManager(), GameContext,
						"SouthAmerica.m4a");
				musicContinents[7].setLooping(true);
			} catch (final IllegalStateException e) {
				e.printStackTrace();
			} catch (final IOException e) {
				e.printStackTrace();
			}
			break;
		case 8:
			try {
				musicContinents[8] = MusicFactory.createMusicFromAsset(AndEngine.getMusicManager(), GameContext,
						"MiddleAmerica.m4a");
				musicContinents[8].setLooping(true);
			} catch (final IllegalStateException e) {
				e.printStackTrace();
			} catch (final IOException e) {
				e.printStackTrace();
			}
			break;
		case 9:
			try {
				musicContinents[9] = MusicFactory.createMusicFromAsset(AndEngine.getMusicManager(), GameContext,
						"Canada.m4a");
				musicContinents[9].setLooping(true);
			} catch (final IllegalStateException e) {
				e.printStackTrace();
			} catch (final IOException e) {
				e.printStackTrace();
			}
			break;
		case 10:
			try {
				musicContinents[10] = MusicFactory.createMusicFromAsset(AndEngine.getMusicManager(), GameContext,
						"USA.m4a");
				musicContinents[10].setLooping(true);
			} catch (final IllegalStateException e) {
				e.printStackTrace();
			} catch (final IOException e) {
				e.printStackTrace();
			}
			break;
		case 11:
			try {
				musicContinents[11] = MusicFactory.createMusicFromAsset(AndEngine.getMusicManager(), GameContext,
						"Europa.m4a");
				musicContinents[11].setLooping(true);
			} catch (final IllegalStateException e) {
				e.printStackTrace();
			} catch (final IOException e) {
				e.printStackTrace();
			}
			break;
		case 12:
			try {
				musicContinents[12] = MusicFactory.createMusicFromAsset(AndEngine.getMusicManager(), GameContext,
						"Greenland.m4a");
				musicContinents[12].setLooping(true);
			} catch (final IllegalStateException e) {
				e.printStackTrace();
			} catch (final IOException e) {
				e.printStackTrace();
			}
			break;
		}

	}

	/**
	 * Loads the regional track the first time its ID is requested, then swaps it in for the
	 * background. The background is paused and rewound, so playBackgroundMusic later starts it
	 * from the beginning. Example: the first playContinentMusic(3) loads Japan.m4a into slot 3,
	 * plays it and sets playedContinent to 3. When muted, nothing is loaded or recorded.
	 */
	public void playContinentMusic(int ID) throws IllegalStateException, IOException {
		if (!isMuted) {
			if (musicContinents[ID] == null) {
				this.loadContinentMusic(ID);
			}
			musicBackground.pause();
			musicBackground.seekTo(0);
			musicContinents[ID].play();
			playedContinent = ID;
		}
	}

	/**
	 * Pauses the current regional track, plays musicContinentsFast at the same index and rewinds
	 * the regular track for its next start. It requires playedContinent to be a valid index, which
	 * means a prior unmuted playContinentMusic call.
	 */
	public void playContinentMusicFast() {
		if (!isMuted) {
			musicContinents[playedContinent].pause();
			musicContinentsFast[playedContinent].play();
			musicContinents[playedContinent].seekTo(0);
		}
	}

	/**
	 * Stops and rewinds the regional track if one is current, clears playedContinent, then plays
	 * the background from its stored position, which playContinentMusic rewound.
	 */
	public void playBackgroundMusic() {
		if (!isMuted) {
			if (playedContinent > -1) {
				musicContinents[playedContinent].pause();
				musicContinents[playedContinent].seekTo(0);
			}
			playedContinent = -1;
			musicBackground.play();
		}
	}

	public void playButtonSound(int ID) {
		if (!isMuted) {
			soundButton[ID].play();
		}
	}

	public void playZombieSound() {
		if (!isMuted) {
			// Math.random() lies in [0,1), so index is 0 to 4; for example, 0.73 * 5 = 3.65
			// truncates to 3.
			int index = (int) (Math.random() * soundZombie.length);
			soundZombie[index].play();
		}
	}

	public void playPeopleSound() {
		// While the gate is closed, calls are dropped rather than queued, so overlapping people
		// sounds cannot stack.
		if (canPeopleSound && !isMuted) {
			canPeopleSound = false;
			int index = (int) (Math.random() * soundPeople.length);
			soundPeople[index].play();
			canPeopleSound = false;
			// next people sound allowed after a random delay of 1 to 6 seconds
			float time = (float) ((Math.random() * (5)) + 1);
			// The timer runs on the engine's update loop, re-enables people sounds once the delay
			// passes and removes itself.
			AndEngine.registerUpdateHandler(new TimerHandler(time, new ITimerCallback() {

				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {
					canPeopleSound = true;
					AndEngine.unregisterUpdateHandler(pTimerHandler);
				}
			}));
		}
	}

	public void playVirusSound() {
		if (!isMuted) {
			soundVirus.play();
		}
	}

	public void playGateSound() {
		if (!isMuted) {
			soundGate.play();
		}
	}

	public void playCoinCollectSound() {
		if (!isMuted) {
			soundCoinCollect.play();
		}
	}

	public void playCoinDropSound() {
		if (!isMuted) {
			soundCoin.play();
		}
	}

	public void playPaySound() {
		if (!isMuted) {
			soundPay.play();
		}
	}

	public void playBulletSound() {
		if (!isMuted) {
			soundBullet.play();
		}
	}

	/**
	 * Pauses whichever track is playing, checking the background first and then the current
	 * regional track. playedContinent is left unchanged, so resumeMusic knows which track to
	 * restart.
	 */
	public void pauseMusic() {
		if (!isMuted) {
			if (musicBackground.isPlaying()) {
				musicBackground.pause();
			} else if (playedContinent > -1 && musicContinents[playedContinent].isPlaying()) {
				musicContinents[playedContinent].pause();
			}
		}
	}

	/**
	 * Restarts the recorded regional track, or the background if none is recorded. Pausing kept
	 * the position, so playback continues from where it stopped.
	 */
	public void resumeMusic() {
		if (!isMuted) {
			if (playedContinent > -1) {
				musicContinents[playedContinent].play();
			} else {
				musicBackground.play();
			}
		}
	}

	/**
	 * Toggles muting and saves the new state under "SoundEnable". Unmuting always plays the
	 * background, even if a regional track was current when muting. playedContinent is not reset
	 * here, so later resumeMusic or playBackgroundMusic calls still refer to that track.
	 */
	public void muteAll() {
		if (isMuted) {
			isMuted = false;
			musicBackground.play();
			MyScene.getgameSettings().saveGameSetting("SoundEnable", true);
		} else {
			isMuted = true;
			musicBackground.pause();
			if (playedContinent > -1) {
				musicContinents[playedContinent].pause();
			}
			MyScene.getgameSettings().saveGameSetting("SoundEnable", false);
		}
	}

	public boolean isMuted() {
		return isMuted;
	}
}
