/*
 * Shows a scrollable grid of level thumbnails, three per row, and turns a tap on a reached level
 * into a selection. Reset reloads the thumbnails and ignores a touch still held, Update tracks
 * each press from down to release as a tap or a drag, and Draw paints the grid shifted by the
 * scroll. After a valid tap the caller reads HasSelectedLevel and SelectedLevel; the textures are
 * then gone until the next Reset.
 */
package com.zenbeZa.titrisAsian;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class SelectLevelMenu {
	
	TextureAtlas _atlas = null;
	TextureAtlas.AtlasRegion _regLocker = null;
	public boolean HasSelectedLevel = false;
	Texture[] _textures = null;
	
	public int SelectedLevel = 0;
	
	boolean _inSettings = false;
	
	
	int _px=0;
	int _py=0;
	
	boolean _justTouched = false;
	boolean _lastTouched = false;
	
	boolean _grab = false;
	int _grabX = 0;
	int _grabY = 0;
	
	int _scrollY = 0;		//hacia arriba?
	
	BitmapFont _font;

	public SelectLevelMenu(TextureAtlas atlas) {
		_atlas = atlas;		
		
		_regLocker = _atlas.findRegion("locker");
								
		if (GlobalInfo.Debug) {
			_font = new BitmapFont();
			_font.setColor(Color.WHITE);
		}
	}
	
	public void LoadTextures() {
		// Each thumbnail covers two rows of three levels, so there is one image per six levels.
		int cant = GlobalInfo.CountLevels/6;
		_textures = new Texture[cant];
		for (int i=0; i<cant; i++) {
			_textures[i] = new Texture(Gdx.files.internal("data/levels/miniatura"+(i+1)+".jpg"));			
		}
	}
	
	public void DisposeTextures() {
		if (_textures!=null) {
			for (int i=0; i<_textures.length; i++) {
				_textures[i].dispose();
			}
		}
		_textures = null;
	}
	
	public void Reset() {
		HasSelectedLevel = false;
		// a touch still held from the menu is no press in the list, and a press cut short by the
		// back key is dropped:
		_lastTouched = true;
		_grab = false;
		LoadTextures();
	}	
		
	public void Update(float interval) {
		_px = (int) (Gdx.input.getX() / GlobalInfo.ScaleSizeX);
		_py = (int) (Gdx.input.getY() / GlobalInfo.ScaleSizeX);
		_justTouched = Gdx.input.justTouched();
		boolean touched = Gdx.input.isTouched();
		
		// Only the first frame of a press sets the grab point that the release is measured
		// against.
		if (touched && !_lastTouched) {
			_lastTouched = true;
			_grab = true;
			_grabX = _px; 
			_grabY = _py;
		}
		
		if (!touched) {
			_lastTouched = false;
			if (_grab) {
				float incY = GlobalInfo.SizeImgLevelY/3f;
				float incX = GlobalInfo.SizeImgLevelX/3f;
				
				_grab = false;
				// A release less than 20 px above or below the press counts as a tap; anything
				// more is a drag that scrolls.
				if (Math.abs(_grabY-_py)<20) {
					// Row is (press Y plus scroll) over the row height, times three, plus the
					// column: with incX and incY 100, grabY 250, scroll 100 and grabX 150, this
					// gives row 3 and column 1, so level 10.
					SelectedLevel = (int) ((_grabY+_scrollY)/incY)*3+(int) (_grabX/incX); 
					if (SelectedLevel<=GlobalInfo.MaxLevelReached)	{
						HasSelectedLevel = true;	
						// With the textures released, Draw draws nothing until Reset loads them
						// again.
						DisposeTextures();
						return;
					}
				} else {
					_scrollY+= _grabY - _py;
					if (_scrollY<0) _scrollY = 0;
					// The scroll stops where the last row meets the bottom edge: 30 levels at 100
					// px per row on an 800 px screen allow at most 200.
					if (_scrollY>(GlobalInfo.CountLevels/3)*incY-GlobalInfo.ScreenHeight) _scrollY = (int) ((GlobalInfo.CountLevels/3)*incY-GlobalInfo.ScreenHeight);
				}
			}	
		}
		_lastTouched = touched;		
	}

	void ClearButtons() {
		
	}
	public void Draw(SpriteBatch spriteBatch) {
		if (_textures == null) return;
		int y = GlobalInfo.ScreenHeight;
		int i = 0;
		float incX = GlobalInfo.SizeImgLevelX/3f;
		float incY = GlobalInfo.SizeImgLevelY/3f;
		float dy = _scrollY;
		float ofx = (incX-_regLocker.packedWidth)/2f;
		float ofy = (incY-_regLocker.packedHeight)/2f;
		
		// During a drag the grid follows the finger before the scroll is committed on release,
		// using the same limits as Update.
		if (_grab) {
			dy += _grabY - _py;
		} 
		if (dy > (GlobalInfo.CountLevels/3)*incY-GlobalInfo.ScreenHeight ) dy = (GlobalInfo.CountLevels/3)*incY-GlobalInfo.ScreenHeight; 
		if (dy < 0) dy = 0;
									
		i=0;
		for (Texture t: _textures) {
			// Images are stacked downward from the top edge, each two rows tall, and rise as the
			// scroll grows.
			spriteBatch.draw(t, 0, y+dy-(i+1)*2*incY, 0, 0, GlobalInfo.SizeImgLevelX, (int)incY*2);
			i++;
		} 
						

		// lockers over the levels not reached yet
		for (i=0; i<GlobalInfo.CountLevels; i++) {
			if (i>GlobalInfo.MaxLevelReached) {									
			   // The locker is centred inside the cell of level i, at column i%3 and row i/3.
			   spriteBatch.draw(_regLocker, (i%3)*incX+ofx, y+dy-(i/3+1)*incY + ofy);		   
			}			
		}		
		
		if (GlobalInfo.Debug) {			
			_font.draw(spriteBatch, "X="+_px+", Y="+_py, 0, 100);
		}
						
	}


}
