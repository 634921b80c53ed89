// Stand-in for the ExoPlayer video player: hands playback on to android.media.MediaPlayer.
package anywheresoftware.b4a.objects;

import android.media.MediaPlayer;

import java.io.File;

import anywheresoftware.b4a.BA;

public class SimpleExoPlayerWrapper {
	/** Read by reflection: getPlaybackState() is 1 idle, 2 buffering, 3 ready, 4 ended. */
	public final Player player = new Player();
	MediaPlayer mp;
	private BA ba;
	private String eventName;
	private boolean prepared, playWhenPrepared;
	private long pendingSeek = -1;

	public static class Player {
		int state = 1;

		public int getPlaybackState() {
			return state;
		}
	}

	public void Initialize(final BA ba, final String eventName) {
		this.ba = ba;
		this.eventName = eventName;
		mp = new MediaPlayer();
		prepared = playWhenPrepared = false;
		pendingSeek = -1;
		player.state = 1;
		mp.setOnPreparedListener(p -> {
			if (p != mp)
				return;
			prepared = true;
			player.state = 3;
			if (pendingSeek >= 0)
				p.seekTo((int) pendingSeek);
			pendingSeek = -1;
			if (playWhenPrepared)
				p.start();
		});
		mp.setOnSeekCompleteListener(p -> pendingSeek = -1);
		mp.setOnCompletionListener(p -> {
			if (p != mp)
				return;
			player.state = 4;
			ba.raiseEvent(this, eventName + "_complete");
		});
		mp.setOnErrorListener((p, what, extra) -> {
			if (p == mp) {
				prepared = false;
				player.state = 1;
				ba.raiseEvent(this, eventName + "_error", "MediaPlayer error " + what + ", " + extra);
			}
			return true;
		});
		mp.setOnInfoListener((p, what, extra) -> {
			if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START)
				player.state = 2;
			else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && prepared)
				player.state = 3;
			return false;
		});
	}

	/**
	 * Sources are plain strings for MediaPlayer.setDataSource, not the ExoPlayer media sources
	 * that B4A's wrapper builds.
	 */
	public Object CreateUriSource(String uri) {
		return uri;
	}

	public Object CreateHLSSource(String uri) {
		return uri;
	}

	public Object CreateFileSource(String dir, String fileName) {
		return fileName.length() == 0 ? dir : new File(dir, fileName).getPath();
	}

	/** Errors are posted, as a player reports them after the call returns. */
	public void Prepare(Object source) {
		try {
			// MediaPlayer takes a data source only while idle, so a second Prepare without a new
			// Initialize raises the error event, while ExoPlayer accepts a new source.
			mp.setDataSource((String) source);
		} catch (Exception e) {
			BA.handler.post(() -> ba.raiseEvent(this, eventName + "_error", e.toString()));
			return;
		}
		player.state = 2;
		mp.prepareAsync();
	}

	public void Play() {
		if (mp == null)
			return;
		if (!prepared) {
			playWhenPrepared = true;
			return;
		}
		mp.start();
		if (player.state == 4)
			player.state = 3;
	}

	public void Pause() {
		playWhenPrepared = false;
		if (prepared && mp.isPlaying())
			mp.pause();
	}

	public void Release() {
		if (mp != null)
			mp.release();
		mp = null;
		prepared = playWhenPrepared = false;
		pendingSeek = -1;
		player.state = 1;
	}

	/** While a seek is pending, the position is its target. */
	public long getPosition() {
		return pendingSeek >= 0 ? pendingSeek : prepared ? mp.getCurrentPosition() : 0;
	}

	public void setPosition(long ms) {
		pendingSeek = ms;
		if (prepared)
			mp.seekTo((int) ms);
	}

	public long getDuration() {
		return prepared ? mp.getDuration() : 0;
	}
}
