package com.alvomex;

/**
 * Conversions between playback positions in milliseconds, the time labels and the 0 to 100
 * progress of the player's seek bar.
 */
public class Utilities 
{
	/**
	 * Formats a time as m:ss, or h:mm:ss when it has hours.
	 */
	public String milliSecondsToTimer(long milliseconds)
	{
		long totalSeconds = milliseconds / 1000;
		long hours = totalSeconds / 3600;
		long minutes = (totalSeconds % 3600) / 60;
		long seconds = totalSeconds % 60;
		if (hours > 0)
		{
			return String.format("%d:%02d:%02d", hours, minutes, seconds);
		}
		return String.format("%d:%02d", minutes, seconds);
	}

	/**
	 * The share of the song played, from 0 to 100; 0 while the length is unknown.
	 */
	public int getProgressPercentage(long currentDuration, long totalDuration)
	{
		if (totalDuration <= 0)
		{
			return 0;
		}
		return (int) (currentDuration * 100 / totalDuration);
	}

	/**
	 * The position in milliseconds that a progress of 0 to 100 stands for.
	 */
	public int progressToTimer(int progress, int totalDuration)
	{
		return (int) ((long) progress * totalDuration / 100);
	}
}
