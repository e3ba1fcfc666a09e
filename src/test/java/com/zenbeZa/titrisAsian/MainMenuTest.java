/*
 * Taps the main menu through TestGame: 300,330 opens the level list, 300,430 opens settings, and a
 * tap beside the buttons leaves the state at main.
 */
package com.zenbeZa.titrisAsian;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class MainMenuTest {
	@Test
	void newGameShowsLevelListAndItsClickPicksNoLevel() {
		TestGame t=new TestGame(null);
		// every level open, so a click reaching the list would start the one under it:
		GlobalInfo.MaxLevelReached=GlobalInfo.CountLevels-1;
		// The finger stays down while the effect button's timer runs out and the level list opens.
		t.frame(300,330,true,true);
		for(int i=0;i<5;i++) t.frame(300,330,true,false);
		assertEquals(MainMenuClass.EnumStates.selectingLevel,t.menu.State);
		// Releasing that held finger over a thumbnail must not count as a pick, because the list
		// starts by treating the touch as already held.
		t.frame(300,330,false,false);
		t.frame(300,330,false,false);
		assertEquals(MainMenuClass.EnumStates.selectingLevel,t.menu.State);
		assertFalse(t.menu._menSelectLevel.HasSelectedLevel);
	}

	@Test
	void settingsOpensSettings() {
		TestGame t=new TestGame(null);
		t.click(300,430);
		assertEquals(MainMenuClass.EnumStates.inSettings,t.menu.State);
	}

	@Test
	void pressOutsideButtonsDoesNothing() {
		TestGame t=new TestGame(null);
		t.click(100,330);
		assertEquals(MainMenuClass.EnumStates.main,t.menu.State);
	}
}
