/*
 * Drives a touch image button in one of three modes. A regular button acts when a press that began
 * over it is released over it. An effect button acts once its short highlight timer runs out. A
 * toogle flips Selected on each new press. Update runs once per frame with the touch point
 * measured from the top left and the frame's interval, and Draw then picks the focused or
 * unfocused region. Reset clears the press state between screens.
 */
package com.zenbeZa.titrisAsian;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * A button placed from the top left of the screen, like touch input and SliderClass.
 */
public class Button {
	public enum EnumButtonType { regular, effect, toogle };

	// how long the press effect of an effect button lasts, in seconds:
	static final float EffectTime=0.3f;

	TextureAtlas.AtlasRegion _regUnfocused=null;
	TextureAtlas.AtlasRegion _regFocused=null;
	EnumButtonType _type;

	int _x=0;
	int _y=0;

	// draws the focused image: while pressed or in its effect, or a toogle that is on:
	public boolean Selected=false;

	// previous touched state, to know a new press from a held one:
	boolean _lastTouched=false;
	// time left of the press effect:
	float _effect=0;

	public Button(int x, int y, TextureAtlas.AtlasRegion unfocused, TextureAtlas.AtlasRegion focused, EnumButtonType type) {
		_x=x;
		_y=y;
		_regUnfocused=unfocused;
		_regFocused=focused;
		_type=type;
	}

	boolean IsInside(int px, int py) {
		// The hit area uses the unfocused region's packed size for both images, and excludes the
		// right and bottom edges, so a button at x 10 that is 100 wide covers 10 to 109.
		return px>=_x && px<_x+_regUnfocused.packedWidth && py>=_y && py<_y+_regUnfocused.packedHeight;
	}

	// returns true once for each use of the button:
	public boolean Update(int px, int py, boolean touched, float interval) {
		boolean result=false;

		if(_type==EnumButtonType.effect) {
			// touched is a justTouched here: a press starts the effect and the button acts when it
			// ends, so the click is over before the next screen reads the touch.
			if(_effect>0) {
				// The countdown only advances on frames where Update is called, so with 0.1 s
				// frames the button acts a few frames after the press.
				_effect-=interval;
				if(_effect<=0) {
					Selected=false;
					result=true;
				}
			}
			else if(touched && IsInside(px,py)) {
				_effect=EffectTime;
				Selected=true;
			}
		}
		else if(_type==EnumButtonType.regular) {
			// acts on the release of a press that started over it:
			if(touched && !_lastTouched) Selected=IsInside(px,py);
			if(!touched && Selected) {
				Selected=false;
				// Dragging off and releasing elsewhere gives false, because the point of the
				// release frame is tested again.
				result=IsInside(px,py);
			}
			// Keeping the previous state is what limits the check above to the press edge.
			_lastTouched=touched;
		}
		else if(_type==EnumButtonType.toogle) {
			// switches on or off at each new press over it:
			if(touched && !_lastTouched && IsInside(px,py)) {
				Selected=!Selected;
				result=true;
			}
			_lastTouched=touched;
		}
		return result;
	}

	public void Draw(SpriteBatch spriteBatch) {
		// SpriteBatch counts y from the bottom, so y and the height are taken off ScreenHeight:
		// with height 800, _y 20 and a region 40 high, the image is drawn at 740.
		spriteBatch.draw(Selected ? _regFocused : _regUnfocused,_x,GlobalInfo.ScreenHeight-_y-_regUnfocused.packedHeight);
	}

	// clears the press; a touch still held from the last screen must be released first:
	public void Reset() {
		_effect=0;
		// With this set, regular and toogle buttons need one frame with no touch before a press
		// counts.
		_lastTouched=true;
		if(_type!=EnumButtonType.toogle) Selected=false;
	}
}
