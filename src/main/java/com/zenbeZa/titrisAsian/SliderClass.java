/*
 * Draws a horizontal slider of bar and knob regions and lets a drag of the knob set an integer
 * value between the minimum and maximum. The caller passes touch state to Update and then calls
 * Draw; Draw computes the knob offset that the next Update uses for its hit test.
 */
package com.zenbeZa.titrisAsian;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class SliderClass {
	TextureAtlas _atlas = null;
	TextureAtlas.AtlasRegion _barSelected = null;
	TextureAtlas.AtlasRegion _barUnselected = null;
	TextureAtlas.AtlasRegion _sliderSelected = null;
	TextureAtlas.AtlasRegion _sliderUnselected = null;
	
	int _maxValue = 0;
	int _minValue = 0;
	
	int CurValue = 0;
	
	int _x = 0;
	int _y = 0;
	
	float _inc = 0;
	
	boolean _grabbed = false;
	
	boolean _lastTouched = false;
	
	int _offSlideX = 0;
	int _offSlideY = 0;

	public SliderClass(int x, int y, int minValue, int maxValue, int curValue, TextureAtlas atlas, String strBarUnselected, String strBarSelected, String strSliderUnselected, String strSliderSelected) {
		_x = x;
		_y = y;
		_maxValue = maxValue;
		_minValue = minValue;
		CurValue = curValue;
		
		_atlas = atlas;
		_barSelected = _atlas.findRegion(strBarSelected);
		_barUnselected = _atlas.findRegion(strBarUnselected);
		_sliderSelected = _atlas.findRegion(strSliderSelected);
		_sliderUnselected = _atlas.findRegion(strSliderUnselected);
		
		// These offsets centre the knob vertically on the bar and horizontally on the point that
		// marks the value.
		_offSlideY = (_sliderUnselected.packedHeight - _barUnselected.packedHeight)/-2;
		_offSlideX = _sliderUnselected.packedWidth/-2;
	}
	
	public boolean Update(boolean touched, int px, int py, float interval) {
		if (touched) {
			if (!_lastTouched&&!_grabbed) {
				// The knob is grabbed only on a fresh press within 10 px of it, placed by _inc
				// from the last Draw.
				if (px>=_x+_inc+_offSlideX-10 && px<=_x+_inc+_offSlideX+_sliderUnselected.packedWidth+10 &&
					py>=_y+_offSlideY-10 && py<=_y+_offSlideY+_sliderUnselected.packedHeight+10)
					_grabbed = true;
			}
		} else _grabbed = false;
		
		if (_grabbed) {
			// Pixels per unit, so maxValue must differ from minValue. A bar 200 wide for 0..100
			// gives 2, so a touch 50 px right of _x, where the knob of 25 is centred, gives 25.
			float frac = (float)_barUnselected.packedWidth/(_maxValue-_minValue);
			CurValue = Math.round((px-_x)/frac); 
			CurValue += _minValue;
			if (CurValue<=_minValue) CurValue = _minValue;
			if (CurValue>=_maxValue) CurValue = _maxValue;
			
		}
		
		_lastTouched = touched;
		// The result is false on every path, so callers learn nothing from it.
		return false;		
	}
	
	public void Draw(SpriteBatch spriteBatch) {
		// _y counts from the top of the screen, while drawing counts from the bottom.
		int y = GlobalInfo.ScreenHeight - _y-_sliderSelected.packedHeight;
		//barUnselected
		_inc = (float)(CurValue-_minValue)/(_maxValue-_minValue) * _barUnselected.packedWidth;
		// The selected bar region is cropped in place to the filled width, so it is drawn as a
		// partial overlay on the empty bar.
		_barSelected.setRegion(_barSelected.getRegionX(), _barSelected.getRegionY(), (int)_inc, _barSelected.packedHeight);
		
		
		spriteBatch.draw(_barUnselected, _x, y);
		spriteBatch.draw(_barSelected, _x, y);
		if (_grabbed) {
			spriteBatch.draw(_sliderSelected, _x + (int)_inc + _offSlideX, y+_offSlideY);
		} else {	
			spriteBatch.draw(_sliderUnselected, _x + (int)_inc + _offSlideX, y+_offSlideY);
		}
	}
}
