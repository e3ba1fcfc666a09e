/*
 * Runs the game on the desktop LWJGL3 backend and hands itself to MainGame as the request handler.
 * Only SetWallPaper does real work. The other requests write their method name and arguments to
 * the libGDX log.
 */
package com.zenbeZa.titrisAsian;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;

/**
 * Desktop start of the game in a 480x800 window. It is the activity the game talks to, and a
 * stand-in for the phone's services: the wallpaper is written to wallpaper.png in the working
 * folder, and the ad, more games, ScoreLoop, achievement, market and score services only log
 * their calls.
 */
public class DesktopLauncher implements IActivityRequestHandler {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config=new Lwjgl3ApplicationConfiguration();
		config.setTitle("Puzzle");
		config.setWindowedMode(480,800);
		// The Lwjgl3Application constructor runs the game loop and returns only once the window
		// closes.
		new Lwjgl3Application(new MainGame(new DesktopLauncher()),config);
	}

	@Override
	public void SetWallPaper(String pathImg, int Width, int Height) {
		// pathImg is read as an internal asset, while the result goes to a local file in the
		// working folder.
		Pixmap img=new Pixmap(Gdx.files.internal(pathImg));
		Pixmap wallpaper=new Pixmap(Width,Height,Pixmap.Format.RGBA8888);
		// The source and destination rectangles stretch the whole image to Width by Height without
		// keeping its aspect: 480x800 into 240x400 halves both sides.
		wallpaper.drawPixmap(img,0,0,img.getWidth(),img.getHeight(),0,0,Width,Height);
		PixmapIO.writePNG(Gdx.files.local("wallpaper.png"),wallpaper);
		// Pixmaps hold native memory, so both are disposed once the PNG is written.
		img.dispose();
		wallpaper.dispose();
		Gdx.app.log("SetWallPaper",pathImg+" written to wallpaper.png at "+Width+"x"+Height);
	}

	@Override
	public void ShowVideoAd() {
		Gdx.app.log("ShowVideoAd","");
	}

	@Override
	public void ShowMorGames() {
		Gdx.app.log("ShowMorGames","");
	}

	@Override
	public void ShowScoreLoop() {
		Gdx.app.log("ShowScoreLoop","");
	}

	@Override
	public void UnlockAchivement(String achivement) {
		Gdx.app.log("UnlockAchivement",achivement);
	}

	@Override
	public void GetLevelInMarket(int level) {
		Gdx.app.log("GetLevelInMarket",""+level);
	}

	@Override
	public void showAds(boolean show) {
		Gdx.app.log("showAds",""+show);
	}

	@Override
	public void postScore(int Score, int Level, int Mult) {
		Gdx.app.log("postScore",Score+" "+Level+" "+Mult);
	}
}
