/*
 * Pins, with a mocked texture and batch, the exact arguments ImgAnimada.Draw passes to
 * SpriteBatch.draw for position 10,20, a factor of 2, StartX 4, StartY 7 and a Progress of π/2.
 * Both scale arguments are compared within 1e-6.
 */
package com.zenbeZa.titrisAsian;

import static org.mockito.AdditionalMatchers.eq;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

class ImgAnimadaTest {
	@Test
	void drawsTheStripScaledBySinOfProgress() {
		Texture texture=mock(Texture.class);
		SpriteBatch batch=mock(SpriteBatch.class);
		ImgAnimada img=new ImgAnimada(texture);
		img.StartX=4;
		img.StartY=7;
		img.Progress=(float)Math.PI/2;
		img.Draw(batch,10,20,2);
		verify(batch).draw(eq(texture),eq(10f),eq(20f),eq(128f),eq(25f),eq(256f),eq(40f),eq(0.95f,1e-6f),eq(0.95f,1e-6f),
				eq(0f),eq(4),eq(107),eq(256),eq(40),eq(false),eq(false));
	}
}
