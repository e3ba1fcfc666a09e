/*
 * Owns the SpriteBatch, the atlas and the shared font, and hands input and drawing to
 * MainMenuClass. create builds these in order, loading the saved settings before the menu takes
 * its resources. resize sets a fixed coordinate space 480 wide. Each render handles the back keys,
 * updates the menu with the frame's delta time, then clears and draws.
 */
package com.zenbeZa.titrisAsian;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * The game's start on every platform: it prepares the shared values and resources, then runs the
 * menus each frame.
 */
public class MainGame extends ApplicationAdapter {
	IActivityRequestHandler _mainActivity=null;
	MainMenuClass _mainMenu=null;
	TextureAtlas _atlas=null;
	SpriteBatch _spriteBatch=null;

	public MainGame(IActivityRequestHandler mainActivity) {
		_mainActivity=mainActivity;
	}

	@Override
	public void create() {
		_spriteBatch=new SpriteBatch();
		GlobalInfo.DefaultFont=new BitmapFont();
		// The settings are loaded before the menu is built, so its sliders and level list start
		// from the saved values.
		GlobalInfo.Load();
		_atlas=new TextureAtlas(Gdx.files.internal("data/pack.atlas"));
		_mainMenu=new MainMenuClass();
		_mainMenu.LoadResources(_atlas,_mainActivity);
		// the BACK key returns to the main menu instead of leaving the app:
		Gdx.input.setCatchKey(Input.Keys.BACK,true);
	}

	@Override
	public void resize(int width, int height) {
		// the game draws on a screen 480 internal pixels wide:
		GlobalInfo.ScaleSizeX=width/480f;
		// A 720x1280 window gives a scale of 1.5 and a height of 853; 480x800 gives 1 and 800.
		GlobalInfo.ScreenHeight=(int)(height/GlobalInfo.ScaleSizeX);
		// After this, draw coordinates are internal pixels, 0 to 480 across.
		_spriteBatch.getProjectionMatrix().setToOrtho2D(0,0,480,GlobalInfo.ScreenHeight);
	}

	@Override
	public void render() {
		// ESCAPE stands in for BACK on a keyboard.
		if(Gdx.input.isKeyJustPressed(Input.Keys.BACK) || Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE)) {
			// on the main menu, back ends the game:
			if(!_mainMenu.BackButtonPressed()) {
				Gdx.app.exit();
				// Returning skips the update and the drawing on the frame where exit is requested.
				return;
			}
		}
		_mainMenu.Update(Gdx.graphics.getDeltaTime());

		Gdx.gl.glClearColor(0,0,0,1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		_spriteBatch.begin();
		_mainMenu.Draw(_spriteBatch);
		_spriteBatch.end();
	}

	@Override
	public void dispose() {
		_spriteBatch.dispose();
		_atlas.dispose();
		// The font is kept in GlobalInfo but created in create, so it is freed here.
		GlobalInfo.DefaultFont.dispose();
	}
}
