/*
 * Works the settings screen through TestGame. Its row and column sliders lie at y ROWS and
 * COLUMNS, the sound and music toggles at 300,330 and 300,400, Save at 300,470 and Back at
 * 300,540. The tests cover saving, reading back after a restart, clamping, grabbing the knob,
 * leaving without saving, both back keys, and presses cut short by a back key.
 */
package com.zenbeZa.titrisAsian;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.doNothing;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

class SettingsTest {
	/**
	 * The y positions of the rows slider and the columns slider.
	 */
	static final int ROWS=115, COLUMNS=175;

	static TestGame settings() {
		TestGame t=new TestGame(null);
		t.click(300,430);
		return t;
	}

	// the middle of the knob of a 2 to 9 slider at value:
	static int knobX(int value) { return 150+(value-2)*240/7; }

	// rows 3 and columns 4, then Save:
	static void save3x4(TestGame t) {
		// Both sliders start at the default of 5.
		t.drag(knobX(5),ROWS,knobX(3),ROWS);
		t.drag(knobX(5),COLUMNS,knobX(4),COLUMNS);
		t.click(300,470);
	}

	static void assertLevelCut3x4(TestGame t) {
		t.click(300,330);
		t.click(80,130);
		// The first index of _puzzle is the column, so this is 4 columns of 3 rows.
		assertEquals(4,t.menu._puzzleGame._puzzle.length);
		assertEquals(3,t.menu._puzzleGame._puzzle[0].length);
	}

	@Test
	void slidersAndTogglesAreSetAndSaveKeepsThem() {
		TestGame t=settings();
		BitmapFont font=mock(BitmapFont.class);
		// A mocked font records the text drawn, so the "PIECES: 3x4" label can be checked at
		// 250,750.
		GlobalInfo.DefaultFont=font;
		t.click(300,330);
		// Both toggles start on, so one tap each turns sound and music off.
		t.click(300,400);
		save3x4(t);
		assertFalse(GlobalInfo.GetPreferences().getBoolean("SoundOn"));
		assertFalse(GlobalInfo.GetPreferences().getBoolean("MusicOn"));
		verify(font,atLeastOnce()).draw(any(Batch.class),eq("PIECES: 3x4"),eq(250f),eq(750f));
		assertEquals(MainMenuClass.EnumStates.main,t.menu.State);
		assertEquals(3,GlobalInfo.GetPreferences().getInteger("PuzzleRows"));
		assertEquals(4,GlobalInfo.GetPreferences().getInteger("PuzzleColumns"));
		assertLevelCut3x4(t);
	}

	@Test
	void savedSettingsAreReadBackOnTheNextStart() {
		TestGame t=settings();
		save3x4(t);
		t.start(null);
		t.click(300,430);
		assertEquals(3,t.menu._sliderRows.CurValue);
		assertEquals(4,t.menu._sliderColumns.CurValue);
		// ESCAPE leaves settings without saving, yet the level is still cut 3x4 because the loaded
		// values are in use.
		t.key(Input.Keys.ESCAPE);
		assertLevelCut3x4(t);
	}

	@Test
	void backKeyReturnsToTheMenuAndEndsTheGameThere() {
		TestGame t=new TestGame(null);
		t.click(300,330);
		t.key(Input.Keys.ESCAPE);
		assertEquals(MainMenuClass.EnumStates.main,t.menu.State);
		t.click(300,430);
		t.key(Input.Keys.BACK);
		assertEquals(MainMenuClass.EnumStates.main,t.menu.State);
		t.click(300,330);
		t.click(80,130);
		t.key(Input.Keys.ESCAPE);
		assertEquals(MainMenuClass.EnumStates.main,t.menu.State);

		Application app=Gdx.app;
		Gdx.app=spy(app);
		// The spy records exit without ending the test run, and the real app is put back
		// afterwards for later tests.
		doNothing().when(Gdx.app).exit();
		t.key(Input.Keys.ESCAPE);
		verify(Gdx.app).exit();
		Gdx.app=app;
	}

	@Test
	void pressesCutShortByTheBackKeyAreDropped() {
		TestGame t=new TestGame(null);
		t.click(300,330);
		// A press held on the level list when back is pressed must leave no scroll once the list
		// is reopened.
		t.frame(240,700,true,true);
		t.key(Input.Keys.ESCAPE);
		t.click(300,330);
		assertEquals(0,t.menu._menSelectLevel._scrollY);

		t.click(80,130);
		// A press held in the game when back is pressed must not change how the next level is cut,
		// which here is 2x2.
		t.frame(440,80,true,true);
		t.key(Input.Keys.ESCAPE);
		GlobalInfo.PuzzleRows=GlobalInfo.PuzzleColumns=2;
		t.click(300,330);
		t.click(80,130);
		assertEquals(2,t.menu._puzzleGame._puzzle.length);
	}

	@Test
	void sliderValueStaysWithinItsBounds() {
		TestGame t=settings();
		// Dragging past either end stops the value at 2 and at 9.
		t.drag(knobX(5),ROWS,0,ROWS);
		assertEquals(2,t.menu._sliderRows.CurValue);
		t.drag(knobX(2),ROWS,479,ROWS);
		assertEquals(9,t.menu._sliderRows.CurValue);
	}

	@Test
	void sliderIsGrabbedOnlyByAFreshPressOverTheKnob() {
		TestGame t=settings();
		// a press on the bar away from the knob:
		t.drag(knobX(8),ROWS,knobX(3),ROWS);
		assertEquals(5,t.menu._sliderRows.CurValue);
		// a press that was already held when it reached the knob:
		t.frame(knobX(5),300,true,true);
		t.drag(knobX(5),ROWS,knobX(8),ROWS);
		assertEquals(5,t.menu._sliderRows.CurValue);
	}

	@Test
	void backLeavesWithoutKeepingTheEdits() {
		TestGame t=settings();
		t.drag(knobX(5),ROWS,knobX(8),ROWS);
		// Back drops the edit, so reopening the screen shows the stored 5 again.
		t.click(300,540);
		assertEquals(MainMenuClass.EnumStates.main,t.menu.State);
		assertEquals(5,GlobalInfo.PuzzleRows);
		t.click(300,430);
		assertEquals(5,t.menu._sliderRows.CurValue);
	}
}
