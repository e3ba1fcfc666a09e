package com.zenbeZa.titrisAsian;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class PuzzleGame {
	// size of a single piece and the puzzle grid:
	int	_pieceX;
	int	_pieceY;
	/**
	 * Indexed [column][row]; each cell holds the piece number n whose home is column n%Columns,
	 * row n/Columns.
	 */
	int[][] _puzzle=null;
	
	// level currently being played:
	int _curLevel=0;
	TextureAtlas _atlas=null;

	// top and bottom halves of the level image:
	Texture _texTop=null;
	Texture _texBottom=null;
	
	// buttons shown once the puzzle has been completed:
	Button _btnNext=null;
	Button _btnRetry=null;
	Button _btnWallpaper=null;
	
	// true while the completion buttons are shown:
	boolean _inMenu=false;
	
	// set to request a return to the main menu:
	boolean MainMenu=false;
	IActivityRequestHandler _mainActivity=null;

	boolean _inSettings=false;
	
	// hold current touch position:
	int	_px=0;
	int _py=0;
	// true of this frame justTouched is true:
	boolean _justTouched=false;
	
	// previous touched state, to know when we got just released, touched, and holding...:
	boolean _lastTouched=false;
	
	// If we grabbed something, this is the current piece in x and y axis...:
	boolean _grab=false;
	int _grabX=0;
	int _grabY=0;
	// offset of the piece with the touch place:
	int _offX=0;
	int _offY=0;
	
	int	_scrollY=0;
	
	BitmapFont _font;

 	public PuzzleGame(TextureAtlas atlas,IActivityRequestHandler mainActivity) {
		_mainActivity=mainActivity;
		_atlas=atlas;
		_atlas.findRegion("locker");
		
		// prepare the action buttons to next level / retry / wallpapers:
		_btnNext=new Button(135,10,_atlas.findRegion("btnNextUnfocused"),_atlas.findRegion("btnNextFocused"),Button.EnumButtonType.regular);
		_btnRetry=new Button(5,10,_atlas.findRegion("btnRetryUnfocused"),_atlas.findRegion("btnRetryFocused"),Button.EnumButtonType.regular);
		_btnWallpaper=new Button(265,10,_atlas.findRegion("btnWallpaperUnfocused"),_atlas.findRegion("btnWallpaperFocused"),Button.EnumButtonType.regular);

		if(GlobalInfo.Debug) {
			_font=new BitmapFont();
			_font.setColor(Color.WHITE);
		}
	}

 	// verifies whether every piece is in its right place:
 	public boolean CheckPuzzleComplete() {
 		boolean result=true;
 		
 		// Piece i belongs at column i%Columns, row i/Columns, e.g. with 5 columns piece 7 sits at
 		// (2,1). The current GlobalInfo size must match the grid built in SetLevel.
 		int cantPiece=GlobalInfo.PuzzleColumns*GlobalInfo.PuzzleRows;
 		int i;
 		
 		// checks for each piece, if it's in the right place :)
		for (i = 0; i < cantPiece; i++)	{
			if(_puzzle[i % GlobalInfo.PuzzleColumns][i / GlobalInfo.PuzzleColumns] != i) { result=false; break; }
		}
		return result;
 	}
 	
	// Load a new level:
	public void SetLevel(int level) {
		// clamp to the last available level:
		if(level > GlobalInfo.CountLevels - 1) level = GlobalInfo.CountLevels - 1;
		
		// set curLevel and update max level reached:
		MainMenu=false;
		// Only a higher level is recorded and saved.
		if(GlobalInfo.MaxLevelReached<level) {
			GlobalInfo.MaxLevelReached=level;
			GlobalInfo.Save();
		}
			
		_inMenu=false;
		// a drag cut short by the back key must not drop onto the new grid:
		_grab=false;
		_curLevel=level;
		
		// Both halves are always set together, so _texBottom is non-null whenever _texTop is.
		if(_texTop != null) {
			_texTop.dispose();
			_texBottom.dispose();
		}
		
		// load level images accordingly to external or local:
		if(level > -1) {
			// File numbers start at 1: level 0 loads Fot1T.jpg and Fot1B.jpg; negative levels use
			// lowercase fot names.
			if(GlobalInfo.External_Data) {
				_texTop	=new Texture(Gdx.files.external("data/levels/Fot" + (level+1) + "T.jpg"));
				_texBottom	=new Texture(Gdx.files.external("data/levels/Fot" + (level+1) + "B.jpg"));
			}
			else {
				_texTop	=new Texture(Gdx.files.internal("data/levels/Fot" + (level+1) + "T.jpg"));
				_texBottom	=new Texture(Gdx.files.internal("data/levels/Fot" + (level+1) + "B.jpg"));
			}
		}
		else {
			if(GlobalInfo.External_Data) {
				_texTop	=new Texture(Gdx.files.external("data/levels/fot" + (level+1) + "T.jpg"));
				_texBottom	=new Texture(Gdx.files.external("data/levels/fot" + (level+1) + "B.jpg"));
			}
			else {
				_texTop	=new Texture(Gdx.files.internal("data/levels/fot" + (level+1) + "T.jpg"));
				_texBottom	=new Texture(Gdx.files.internal("data/levels/fot" + (level+1) + "B.jpg"));
			}
		}
		
		// configure the puzzle to generate a 2d matrix with the current size:
	    // int[columns][rows], matching the [x][y] indexing:
	    _puzzle=new int[GlobalInfo.PuzzleColumns][GlobalInfo.PuzzleRows];
	    // define _pieceX and _pieceY for the whole grid:
	    _pieceX=(int) ((float)GlobalInfo.SizeImgLevelX/GlobalInfo.PuzzleColumns);
	    _pieceY=(int) ((float)GlobalInfo.SizeImgLevelY/GlobalInfo.PuzzleRows);
		// to generate the result array, a local array must be used for the current configuration:
	    int cantPiece=GlobalInfo.PuzzleColumns*GlobalInfo.PuzzleRows;
		int[] pieces = new int[cantPiece];

		// Each cell takes a piece from the shrinking pool, which is shifted left to remove it, so
		// every piece appears once. A 1x1 grid is always complete, so this loop needs at least two
		// pieces.
		do {
			for(int i = 0; i < cantPiece; i++) pieces[i] = i;
			for (int i = 0; i < cantPiece; i++)	{
				// Both bounds are inclusive, so select stays within the cantPiece-i pieces still
				// in the pool.
				int select = Rnd.GetInt(0, cantPiece - i - 1);
				_puzzle[i % GlobalInfo.PuzzleColumns][i / GlobalInfo.PuzzleColumns] = pieces[select];
				for (int j = select; j < cantPiece - 1; j++) pieces[j] = pieces[j + 1];
			}
			
			// make sure the array isn't already in place...
		} while(CheckPuzzleComplete());
	}
	
	public void Update(float interval) {
		// update px & py:
		_px=(int)(Gdx.input.getX() / GlobalInfo.ScaleSizeX);
		_py=(int)(Gdx.input.getY() / GlobalInfo.ScaleSizeX);
		_justTouched=Gdx.input.justTouched();
		boolean touched=Gdx.input.isTouched();

		if(_inMenu) {
			// check buttons:
			if(GlobalInfo.CountLevels - 1 > _curLevel) {
				// Next is offered only while a later level exists.
				if(_btnNext.Update(_px, _py, touched,interval)) {
					SetLevel(_curLevel+1);
				}
			}
			
			if(_btnRetry.Update(_px, _py, touched,interval))
				SetLevel(_curLevel);
			if(_btnWallpaper.Update(_px, _py, touched,interval)) {
				if(_mainActivity!=null) {
					// Wallpaper file numbers also start at 1, e.g. level 0 uses fot1.jpg.
					_mainActivity.SetWallPaper("data/wallpaper/fot" + (_curLevel+1) + ".jpg",Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
				}
				// if mainActivity hasn't been set, simply return to the main menu:
				else {
					MainMenu=true;
				}
			}
		}
		else {
			// detect the piece being grabbed / released in the current frame:
			if(touched && !_lastTouched) {
				_lastTouched=true;
				_grabX=_px/_pieceX;
				_grabY=_py/_pieceY;
				// Only a press inside the grid starts a grab. The offset keeps the piece from
				// jumping under the finger.
				if(_grabX>=0 && _grabX<GlobalInfo.PuzzleColumns && _grabY >=0 && _grabY < GlobalInfo.PuzzleRows) {
					_grab=true;
					_offX=_px%_pieceX;
					_offY=_py%_pieceY;
				}
			}

			if(!touched) {
				_lastTouched=false;
				
				if(_grab) {
					// Releasing beyond the right or bottom edge drops onto the last column or row.
					int tmpX=_px/_pieceX;
					int tmpY=_py/_pieceY;
					
					// never exceed the grid:
					if(tmpX>=GlobalInfo.PuzzleColumns) tmpX=GlobalInfo.PuzzleColumns-1;
					if(tmpY>=GlobalInfo.PuzzleRows) tmpY=GlobalInfo.PuzzleRows-1;

					// Dropping back on the same cell changes nothing.
					if(tmpY!=_grabY || tmpX!=_grabX) {
						// swap pieces:
						int tmpPiece=_puzzle[_grabX][_grabY];
						_puzzle[_grabX][_grabY]=_puzzle[tmpX][tmpY];
						_puzzle[tmpX][tmpY]=tmpPiece;
						// check if now the puzzle is completed:
						if(CheckPuzzleComplete()) {
							 // update level reached:
							if(GlobalInfo.MaxLevelReached+1<GlobalInfo.CountLevels && GlobalInfo.MaxLevelReached<_curLevel+1)
								GlobalInfo.MaxLevelReached=_curLevel+1;
							
							// The level reached advances only when a next level exists, e.g. with
							// 10 levels finishing level 3 records 4. Settings are saved either
							// way.
							GlobalInfo.Save();
							 _inMenu=true;
						}
					}
						
					_grab=false;
				}
			} 
		}
		// Overrides the assignments above so the next frame compares against this frame's touch
		// state.
		_lastTouched=touched;
	}
	
	void ClearButtons() {
	}
	
	// draw on canvas:
	public void Draw(SpriteBatch spriteBatch) {
		int SH=GlobalInfo.ScreenHeight;
		// The image is split at row 512: top holds rows 0-511, bottom the rest. rest512 is the top
		// share of the piece crossing that line; e.g. pieceY 96 gives 32, with 64 from the bottom
		// texture.
		int rest512=512%_pieceY;
		int ax,ay;
		for(int y=0;y<GlobalInfo.PuzzleRows;y++)
			for(int x=0;x<GlobalInfo.PuzzleColumns;x++) {
				
				ax=_puzzle[x][y]%GlobalInfo.PuzzleColumns;
				ay=_puzzle[x][y]/GlobalInfo.PuzzleColumns;
				
				// don't draw the piece if the user is currently grabbing it:
				if(_grab && x==_grabX && y==_grabY) continue;
				
				// piece lies entirely in the top texture:
				if(((ay+1)*_pieceY)-1<512) {
					// Screen y runs opposite to touch y: grid row 0 is drawn at SH-_pieceY.
					spriteBatch.draw(_texTop,_pieceX*x,SH-(y+1)*_pieceY,ax*_pieceX,ay*_pieceY,_pieceX,_pieceY);
				}
				else
					// piece spans both textures:
					if((_pieceY*ay)-1<512 && ((ay+1)*_pieceY)-1>=512) {
					// The top slice is raised by _pieceY-rest512 so it sits directly above the
					// bottom slice.
					spriteBatch.draw(_texTop,_pieceX*x,SH-(y+1)*_pieceY+(_pieceY-rest512),ax*_pieceX,ay*_pieceY,_pieceX,rest512);
					spriteBatch.draw(_texBottom,_pieceX*x,SH-(y+1)*_pieceY,ax*_pieceX,0,_pieceX,_pieceY-rest512);
				}
				else
					// draw bottom:
					spriteBatch.draw(_texBottom,_pieceX*x,SH-(y+1)*_pieceY,ax*_pieceX,_pieceY*ay-512,_pieceX,_pieceY);
			}
		
		// draw grabbed piece, if any:
		if(_grab) {
			// draw the selected piece:
			ax=_puzzle[_grabX][_grabY]%GlobalInfo.PuzzleColumns;
			ay=_puzzle[_grabX][_grabY]/GlobalInfo.PuzzleColumns;

			// piece lies entirely in the top texture:
			if(((ay+1)*_pieceY)-1<512) {
				// Follows the touch while keeping the grab offset. It is drawn after the grid so
				// it stays on top.
				spriteBatch.draw(_texTop,_px-_offX,SH-_pieceY-_py+_offY,ax*_pieceX,ay*_pieceY,_pieceX,_pieceY);
			}
			else
				// piece spans both textures:
				if((_pieceY*ay)-1<512 && ((ay+1)*_pieceY)-1>=512) {
				spriteBatch.draw(_texTop,_px-_offX,SH-_pieceY-_py+_offY+(_pieceY-rest512),ax*_pieceX,ay*_pieceY,_pieceX,rest512);
				spriteBatch.draw(_texBottom,_px-_offX,SH-_pieceY-_py+_offY,ax*_pieceX,0,_pieceX,_pieceY-rest512);
			}
			else
				// draw bottom:
				spriteBatch.draw(_texBottom,_px-_offX,SH-_pieceY-_py+_offY,ax*_pieceX,_pieceY*ay-512,_pieceX,_pieceY);
		}
		
		// handle menu:
		if(_inMenu) {
			if(GlobalInfo.CountLevels - 1 > _curLevel)
				_btnNext.Draw(spriteBatch);
			
			_btnRetry.Draw(spriteBatch);
			_btnWallpaper.Draw(spriteBatch);
		}

		if(GlobalInfo.Debug)
			_font.draw(spriteBatch,"X="+_px+", Y="+_py, 0,100);
	}
}
