/*
 * Draws one frame from a texture of vertically stacked frames, pulsing its scale with the sine of
 * Progress; Draw only reads Progress, so the caller must advance it.
 */
package com.zenbeZa.titrisAsian;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ImgAnimada {
    Texture _reg=null;
    
    public int StartX=0;
    public int StartY=0;
    
    public int Width=0;
    public int Height=0;

    public float Progress=0;
    
    public enum enumEffect {
    	ZoomIn, ZoomOut, Shake, ScaleSin
    };
    
    public enumEffect Effect=enumEffect.ScaleSin;
    public float ScaleFactor=0.05f;
    
    int _cx=0;
    int _cy=0;
    
    int PosX=0;
    int PosY=0;
    
    public ImgAnimada(Texture texture) {
    	    _reg=texture;
            Width=256;
            Height=50;
            
            // An origin at the frame centre (128, 25 for the default size) makes the pulse grow
            // and shrink around the middle.
            _cx=Width/2;
            _cy=Height/2;
    }

    public void Draw(SpriteBatch sp, float px, float py, int indImg) {
            // Scale is 1 minus sin(Progress)*ScaleFactor, so the default 0.05 keeps it between
            // 0.95 and 1.05.
            float sc=(float)Math.sin(Progress)*ScaleFactor;
            
            // Frame indImg starts Height pixels further down, e.g. indImg 2 reads from StartY+100,
            // and only its top Height-10 rows are drawn.
            sp.draw(_reg, // imagen
            				px,py, // posicion en la pantalla
            				_cx,_cy, // origin
            				Width,Height-10, // size
            				1-sc,1-sc, // scale
            				0f, // rotation
                            StartX, // x
                            StartY+Height*indImg, //y
                            Width, // ancho
                            Height-10, // alto
                            false, //flipX
                            false //flipY
            				);
    }
}
