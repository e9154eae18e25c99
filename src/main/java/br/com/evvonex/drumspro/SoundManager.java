package br.com.evvonex.drumspro;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the drum sounds of the activity in one SoundPool. Each addSound registers the next index,
 * counting from 0 in call order; the pads play those indices.
 */
public class SoundManager
{
	private static SoundManager instance;

	final SoundPool soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
	private final Context context;
	private final AudioManager audioManager;
	private final List<Integer> sounds = new ArrayList<Integer>();
	private final List<Integer> streams = new ArrayList<Integer>();

	private SoundManager(Context context) {
		this.context = context;
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	/** The one instance; a new activity starts a new one, so its sounds count again from 0. */
	public static synchronized SoundManager getInstance(Context context) {
		if (instance == null || instance.context != context) {
			if (instance != null) {
				instance.soundPool.release();
			}
			instance = new SoundManager(context);
		}
		return instance;
	}

	public void addSound(int resId) {
		sounds.add(soundPool.load(context, resId, 1));
	}

	public void playSoundRealDrum(int index, float rate) {
		float volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
				/ audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int stream = soundPool.play(sounds.get(index), volume, volume, 1, 0, rate);
		synchronized (streams) {
			streams.add(stream);
		}
	}

	public void stopSounds() {
		synchronized (streams) {
			for (int stream : streams) {
				soundPool.stop(stream);
			}
			streams.clear();
		}
	}
}
