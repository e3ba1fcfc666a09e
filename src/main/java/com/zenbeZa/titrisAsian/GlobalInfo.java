/*
 * Static values read and written by every screen. Only MaxLevelReached, PuzzleRows, PuzzleColumns,
 * MusicOn and SoundOn outlive a run, through Save and Load. Load uses Gdx.app, so it must run
 * after the application exists; MainGame.create calls it before the menu is built.
 */
package com.zenbeZa.titrisAsian;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Values shared by every screen; the progress and the settings are kept in libGDX Preferences.
 */
public class GlobalInfo {
	public static boolean Debug=false;
	// true to read the big images from external storage instead of the packaged ones:
	public static boolean External_Data=false;

	// screen height in internal pixels, for a screen 480 internal pixels wide:
	public static int ScreenHeight=800;
	// real pixels per internal pixel:
	public static float ScaleSizeX=1;

	// size of a level's picture:
	public static int SizeImgLevelX=480;
	public static int SizeImgLevelY=800;

	// one thumbnail per six levels:
	public static int CountLevels=12;
	/**
	 * Levels 0 to MaxLevelReached are open, counted from 0; solving level 0 saves 1.
	 */
	public static int MaxLevelReached=0;

	/**
	 * The grid size used to cut the next level; the settings sliders keep it from 2 to 9.
	 */
	public static int PuzzleRows=5;
	public static int PuzzleColumns=5;
	public static boolean MusicOn=true;
	public static boolean SoundOn=true;

	public static BitmapFont DefaultFont=null;

	/**
	 * The tests also read this store directly to check what Save wrote.
	 */
	static Preferences GetPreferences() {
		return Gdx.app.getPreferences("puzzle");
	}

	// keeps the progress and the settings:
	public static void Save() {
		Preferences prefs=GetPreferences();
		prefs.putInteger("MaxLevelReached",MaxLevelReached);
		prefs.putInteger("PuzzleRows",PuzzleRows);
		prefs.putInteger("PuzzleColumns",PuzzleColumns);
		prefs.putBoolean("MusicOn",MusicOn);
		prefs.putBoolean("SoundOn",SoundOn);
		// Without flush, the put values are not written to storage.
		prefs.flush();
	}

	// reads back what Save kept, the current values where nothing was saved yet:
	public static void Load() {
		Preferences prefs=GetPreferences();
		// The fallbacks are the current static values, so any reset of them must happen before
		// Load.
		MaxLevelReached=prefs.getInteger("MaxLevelReached",MaxLevelReached);
		PuzzleRows=prefs.getInteger("PuzzleRows",PuzzleRows);
		PuzzleColumns=prefs.getInteger("PuzzleColumns",PuzzleColumns);
		MusicOn=prefs.getBoolean("MusicOn",MusicOn);
		SoundOn=prefs.getBoolean("SoundOn",SoundOn);
	}
}
