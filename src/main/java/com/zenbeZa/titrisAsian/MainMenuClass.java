/*
 * Runs the title, settings, level-select and puzzle screens as one state machine keyed on State.
 * LoadResources must run first, since it creates every texture, sub-menu, slider and button that
 * Update and Draw use without null checks. Each frame Update reads the touch once and updates only
 * the current screen's widgets, and changing screens resets the buttons through ClearButtons.
 * Settings are copied from GlobalInfo into the widgets when that screen opens and written back
 * only on save. The chosen level goes to PuzzleGame, and play ends when PuzzleGame sets MainMenu.
 */
package com.zenbeZa.titrisAsian;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class MainMenuClass {

	Texture _texMainMenuTop;
	/**
	 * LoadResources sets this to the same Texture object as _texMainMenuTop, so both screens draw
	 * one image.
	 */
	Texture _texSettingsTop;
	Texture _texMainMenuBottom;
	BitmapFont _font;

	SelectLevelMenu	_menSelectLevel=null;
	PuzzleGame _puzzleGame=null;
	public enum EnumStates { main, inSettings, selectingLevel, play };
	public EnumStates State=EnumStates.main;
	public boolean Play=false;
	public boolean Gallery=false;
	public boolean Exit=false;
	
	TextureAtlas _atlas=null;
	
	Button	_btnNewGame=null;
	Button	_btnResume=null;
	Button	_btnSettings=null;
	Button	_btnExit=null;
	Button	_btnSaveSettings=null;
	Button	_btnMusicOnOff=null;
	Button	_btnSoundOnOff=null;
	Button	_btnBack=null;

	SliderClass _sliderRows;
	SliderClass _sliderColumns;
	
	IActivityRequestHandler _mainActivity=null;

	// holds current touch position:
	int _px=0,_py=0;
	// true if the current frame is a "justTouched" eventl:
	boolean _justTouched=false;

	
	// returns to the main menu from any sub-state; true if the back press was handled here:
	public boolean BackButtonPressed () {
		boolean result=false;
		
		// On the main screen the press is not consumed, so result stays false and the caller
		// handles it.
		if(State==EnumStates.selectingLevel || State==EnumStates.inSettings || State==EnumStates.play) { State=EnumStates.main; result=true; }
	
		return result;
	}
	
	// initializes resources for the game:
	public void LoadResources(TextureAtlas atlas,IActivityRequestHandler mainActivity) {
		_mainActivity=mainActivity;
		
		_atlas=atlas;
		_menSelectLevel=new SelectLevelMenu(atlas);
		_puzzleGame=new PuzzleGame(atlas,_mainActivity);
	
		// load big resources from external storage, if External_Data is active:
		if(GlobalInfo.External_Data) {
			_texMainMenuTop	=new Texture(Gdx.files.external("data/mainMenuT.jpg"));
			_texMainMenuBottom	=new Texture(Gdx.files.external("data/mainMenuB.jpg"));
		}
		else {
			_texMainMenuTop	=new Texture(Gdx.files.internal("data/mainMenuT.jpg"));
			_texMainMenuBottom	=new Texture(Gdx.files.internal("data/mainMenuB.jpg"));
		}
		
		// prepare sliders:
		_sliderRows=new SliderClass(150,100,2,9,5,_atlas,"sliderBarUnselected","sliderBarSelected","sliderUnselected","sliderSelected");
		// Apart from their y position, both sliders get the same arguments; entering settings
		// overwrites CurValue from GlobalInfo each time.
		_sliderColumns=new SliderClass(150,160,2,9,5,_atlas,"sliderBarUnselected","sliderBarSelected","sliderUnselected","sliderSelected");

		// prepare buttons and backgrounds:
		_texSettingsTop=_texMainMenuTop;

		_btnNewGame	=new Button(200,300,_atlas.findRegion("btnNewgameUnfocused"),_atlas.findRegion("btnNewgameFocused"),Button.EnumButtonType.effect);
		_btnResume	=new Button(200,500,_atlas.findRegion("btnResumeUnfocused"),_atlas.findRegion("btnResumeFocused"),Button.EnumButtonType.effect);
		_btnSettings=new Button(200,400,_atlas.findRegion("btnSettingsUnfocused"),_atlas.findRegion("btnSettingsFocused"),Button.EnumButtonType.effect);
		_btnExit	=new Button(200,500,_atlas.findRegion("btnExitUnfocused"),_atlas.findRegion("btnExitFocused"),Button.EnumButtonType.effect);

		_btnSoundOnOff	=new Button(200,300,_atlas.findRegion("btnSoundOff"),_atlas.findRegion("btnSoundOn"),Button.EnumButtonType.toogle);
		// Entering settings overwrites Selected with GlobalInfo.SoundOn and MusicOn, so this start
		// state only holds until then.
		_btnSoundOnOff.Selected=true;
		_btnMusicOnOff	=new Button(200,370,_atlas.findRegion("btnMusicOff"),_atlas.findRegion("btnMusicOn"),Button.EnumButtonType.toogle);
		_btnMusicOnOff.Selected=true;
		_btnSaveSettings=new Button(200,440,_atlas.findRegion("btnSaveUnfocused"),_atlas.findRegion("btnSaveFocused"),Button.EnumButtonType.regular);
		_btnBack=new Button(200,510,_atlas.findRegion("btnBackUnfocused"),_atlas.findRegion("btnBackFocused"),Button.EnumButtonType.regular);
		
		// in debug, initialize the default font:
		if(GlobalInfo.Debug) {
			_font=new BitmapFont();
			_font.setColor(Color.WHITE);
		}
	}
	
	// clears the menu result flags:
	public void Reset() {
		Play=false;
		Exit=false;
		Gallery=false;
	}
	
	// handle updates and input:
	public void Update(float delta) {
		// get touches and clicks (scaled to internal pixel density):
		_px=(int)(Gdx.input.getX() / GlobalInfo.ScaleSizeX);
		_py=(int)(Gdx.input.getY() / GlobalInfo.ScaleSizeX);
		// justTouched is true only on the frame a touch begins; the main screen's buttons get it,
		// while the settings widgets get the held state.
		_justTouched=Gdx.input.justTouched();
		boolean touched=Gdx.input.isTouched();
		
		// update main menu:
		if(State==EnumStates.main) {
			// Each transition returns at once, so no other button of the old screen reacts to the
			// same touch, and the new screen first updates next frame.
			if (_btnNewGame.Update(_px, _py, _justTouched,delta)) {
				State=EnumStates.selectingLevel;
				_menSelectLevel.Reset();
				ClearButtons();
				return;
			}
			
			if (_btnSettings.Update(_px, _py, _justTouched,delta)) {
				ClearButtons();
				State=EnumStates.inSettings;
				// The widgets show the stored values, not leftovers from an earlier visit that was
				// left without saving.
				_btnMusicOnOff.Selected=GlobalInfo.MusicOn;
				_btnSoundOnOff.Selected=GlobalInfo.SoundOn;
				_sliderRows.CurValue=GlobalInfo.PuzzleRows;
				_sliderColumns.CurValue=GlobalInfo.PuzzleColumns;

				return;
			}
			if (_btnExit.Update(_px, _py, _justTouched,delta)) {
				System.exit(0);
			}
		}
		
		// update settings menu:
		if(State==EnumStates.inSettings) {
			_sliderRows.Update(touched,_px,_py,delta);
			_sliderColumns.Update(touched,_px,_py,delta);
			_btnSoundOnOff.Update(_px, _py, touched,delta);
			_btnMusicOnOff.Update(_px, _py, touched,delta);
			
			if (_btnSaveSettings.Update(_px, _py, touched,delta)) {
				// Widget values reach GlobalInfo only here, and Save then persists them.
				GlobalInfo.MusicOn=_btnMusicOnOff.Selected;
				GlobalInfo.SoundOn=_btnSoundOnOff.Selected;
				GlobalInfo.PuzzleRows=_sliderRows.CurValue;
				GlobalInfo.PuzzleColumns=_sliderColumns.CurValue;
				
				GlobalInfo.Save();
				
				ClearButtons();
				State=EnumStates.main;
			}
			
			// Back copies nothing, so unsaved changes are dropped and reloaded from GlobalInfo on
			// the next visit.
			if (_btnBack.Update(_px, _py, touched,delta)) {
				ClearButtons();
				State=EnumStates.main;
			}
		}
		
		// update level selection:
		if(State==EnumStates.selectingLevel) {
			_menSelectLevel.Update(delta);
			if(_menSelectLevel.HasSelectedLevel) {
				// No return follows, so the play block below runs this same frame, right after
				// SetLevel has loaded the textures and shuffled the grid.
				State=EnumStates.play;
				_puzzleGame.SetLevel(_menSelectLevel.SelectedLevel);
			}
		}
		
		// update actual puzzle game:
		if(State==EnumStates.play) {
			_puzzleGame.Update(delta);
			// PuzzleGame sets MainMenu when the wallpaper button has no handler, and SetLevel
			// clears it on the next level load.
			if(_puzzleGame.MainMenu)
				State=EnumStates.main;
		}
	}
	
	void ClearButtons() {
		_btnNewGame.Reset();
		_btnResume.Reset();
		_btnSettings.Reset();
		_btnExit.Reset();
		_btnBack.Reset();
		_btnSaveSettings.Reset();
		_btnSoundOnOff.Reset();
		_btnMusicOnOff.Reset();
	}
	
	// draw on canvas:
	public void Draw(SpriteBatch spriteBatch) {
		// Backgrounds are a 480x512 top strip and a 480x288 bottom strip stacked down from the top
		// edge: with SH=800 the top covers y 288..800 and the bottom covers y 0..288.
		int SH=GlobalInfo.ScreenHeight;
		
		if(State==EnumStates.main) {
			spriteBatch.draw(_texMainMenuTop,0,SH-512,0,0,480,512);
			spriteBatch.draw(_texMainMenuBottom,0,SH-800,0,0,480,288);
			
			_btnNewGame.Draw(spriteBatch);
			_btnSettings.Draw(spriteBatch);
			_btnExit.Draw(spriteBatch);
		}
		
		if(State==EnumStates.inSettings) {
			spriteBatch.draw(_texSettingsTop,0,SH-512,0,0,480,512);
			spriteBatch.draw(_texMainMenuBottom,0,SH-800,0,0,480,288);
			_sliderRows.Draw(spriteBatch);
			_sliderColumns.Draw(spriteBatch);
			_btnSoundOnOff.Draw(spriteBatch);
			_btnMusicOnOff.Draw(spriteBatch);
			_btnSaveSettings.Draw(spriteBatch);
			_btnBack.Draw(spriteBatch);

			// The label shows the slider values as rows x columns, e.g. 5x5, before they are
			// saved.
			GlobalInfo.DefaultFont.draw(spriteBatch, "PIECES: " + _sliderRows.CurValue + "x"
					+ _sliderColumns.CurValue, 250, GlobalInfo.ScreenHeight - 50);
			GlobalInfo.DefaultFont.draw(spriteBatch, "Rows:", 60, GlobalInfo.ScreenHeight - 110);
			GlobalInfo.DefaultFont.draw(spriteBatch, "Columns:", 10, GlobalInfo.ScreenHeight - 170);
		}
			
		if(State==EnumStates.selectingLevel) {
			_menSelectLevel.Draw(spriteBatch);
		}
		
		if(State==EnumStates.play) {
			_puzzleGame.Draw(spriteBatch);
		}
		
		// after all, draw the cursor position over if in debug:
		if(GlobalInfo.Debug)
			_font.draw(spriteBatch,"X="+_px+", Y="+_py, 0,100);
	}
}
