/*
 * Plays whole levels through TestGame: it opens the level list, taps a thumbnail, solves the grid
 * by dragging, then uses the buttons shown after a solve at y 40 (retry at x 65, next at 195,
 * wallpaper at 325). It also checks the shuffle, the completion test, drop clamping, scroll
 * limits, locked levels and the last level.
 */
package com.zenbeZa.titrisAsian;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class PlayTest {
	// opens the level list and taps the level in the first row's column col:
	static TestGame play(IActivityRequestHandler mainActivity, int col) {
		TestGame t=new TestGame(mainActivity);
		t.click(300,330);
		// Thumbnails are 160 wide, three to a row, and the first row is centred at y 130; column 1
		// holds level 1.
		t.click(col*160+80,130);
		return t;
	}

	/**
	 * Centre of a grid cell numbered row by row: cell 7 on a 5-column grid is column 2, row 1, so
	 * x is two pieces plus half a piece.
	 */
	static int cellX(PuzzleGame p, int cell) { return cell%GlobalInfo.PuzzleColumns*p._pieceX+p._pieceX/2; }
	static int cellY(PuzzleGame p, int cell) { return cell/GlobalInfo.PuzzleColumns*p._pieceY+p._pieceY/2; }

	// drags every piece home, one swap at a time:
	static void solve(TestGame t) {
		PuzzleGame p=t.menu._puzzleGame;
		int c=GlobalInfo.PuzzleColumns;
		// For each home cell i, this finds the cell j holding piece i and drags it there. The drop
		// swaps the two pieces, so earlier cells stay solved; _puzzle is indexed by column, then
		// row.
		for(int i=0;i<c*GlobalInfo.PuzzleRows;i++)
			for(int j=0;j<c*GlobalInfo.PuzzleRows;j++)
				if(j!=i && p._puzzle[j%c][j/c]==i) t.drag(cellX(p,j),cellY(p,j),cellX(p,i),cellY(p,i));
	}

	@Test
	void levelListStartsAnOpenLevel() {
		TestGame t=play(null,0);
		assertEquals(MainMenuClass.EnumStates.play,t.menu.State);
		assertEquals(0,t.menu._puzzleGame._curLevel);
	}

	@Test
	void solvingALevelShowsItsButtonsAndSavesTheNextLevel() {
		TestGame t=play(null,0);
		assertFalse(t.menu._puzzleGame.CheckPuzzleComplete());
		solve(t);
		assertTrue(t.menu._puzzleGame._inMenu);
		// Reading the store checks that Save ran, not just that the field changed.
		assertEquals(1,GlobalInfo.GetPreferences().getInteger("MaxLevelReached"));
	}

	@Test
	void nextAndRetry() {
		TestGame t=play(null,0);
		solve(t);
		// Retry keeps level 0 and deals a new shuffle.
		t.click(65,40);
		assertEquals(0,t.menu._puzzleGame._curLevel);
		assertFalse(t.menu._puzzleGame._inMenu);
		assertFalse(t.menu._puzzleGame.CheckPuzzleComplete());
		solve(t);
		t.click(195,40);
		assertEquals(1,t.menu._puzzleGame._curLevel);
		assertFalse(t.menu._puzzleGame._inMenu);
	}

	@Test
	void wallpaperGoesToTheHandlerOrBackToTheMenu() {
		IActivityRequestHandler handler=mock(IActivityRequestHandler.class);
		TestGame t=play(handler,0);
		solve(t);
		t.click(325,40);
		// With a handler, the tap passes the level's picture at the level image size.
		verify(handler).SetWallPaper("data/wallpaper/fot1.jpg",480,800);

		t=play(null,0);
		solve(t);
		t.click(325,40);
		assertEquals(MainMenuClass.EnumStates.main,t.menu.State);
	}

	@Test
	void progressIsReadBackOnTheNextStart() {
		TestGame t=play(null,0);
		solve(t);
		// start resets the statics before Load, so level 1 opens only if it was saved.
		t.start(null);
		t.click(300,330);
		t.click(240,130);
		assertEquals(MainMenuClass.EnumStates.play,t.menu.State);
		assertEquals(1,t.menu._puzzleGame._curLevel);
	}

	@Test
	void shuffleIsAPermutationAndNeverSolved() {
		TestGame t=play(null,0);
		PuzzleGame p=t.menu._puzzleGame;
		// The next SetLevel cuts a 2x1 grid, which has only one unsolved order, so 50 deals check
		// that a shuffle never comes back solved.
		GlobalInfo.PuzzleRows=1;
		GlobalInfo.PuzzleColumns=2;
		for(int i=0;i<50;i++) {
			p.SetLevel(0);
			int[] cells={p._puzzle[0][0],p._puzzle[1][0]};
			Arrays.sort(cells);
			assertArrayEquals(new int[] {0,1},cells);
			assertFalse(p.CheckPuzzleComplete());
		}
	}

	@Test
	void checkPuzzleCompleteNeedsEveryPieceHome() {
		PuzzleGame p=play(null,0).menu._puzzleGame;
		// Column 0 holds pieces 0 and 2 and column 1 holds 1 and 3, so piece n sits in cell n.
		p._puzzle=new int[][] {{0,2},{1,3}};
		GlobalInfo.PuzzleRows=GlobalInfo.PuzzleColumns=2;
		assertTrue(p.CheckPuzzleComplete());
		p._puzzle=new int[][] {{0,3},{1,2}};
		assertFalse(p.CheckPuzzleComplete());
	}

	@Test
	void dropBeyondTheGridUsesTheLastColumnOrRow() {
		TestGame t=play(null,0);
		int[][] puzzle=t.menu._puzzleGame._puzzle;
		int corner=puzzle[4][4];
		int first=puzzle[0][0];
		// The drop point lies past the 480x800 screen, so swapping the corner piece shows the drop
		// clamped to the last column and row.
		t.drag(40,40,600,900);
		assertEquals(corner,puzzle[0][0]);
		assertEquals(first,puzzle[4][4]);
	}

	@Test
	void levelListScrollStaysWithinTheRows() {
		TestGame t=new TestGame(null);
		t.click(300,330);
		t.drag(240,700,240,0);
		// A 700-pixel drag stops at the list's bottom limit; dragging back stops at 0.
		assertEquals(266,t.menu._menSelectLevel._scrollY);
		t.drag(240,0,240,700);
		assertEquals(0,t.menu._menSelectLevel._scrollY);
	}

	@Test
	void lockedLevelIsRefused() {
		TestGame t=play(null,1);
		assertEquals(MainMenuClass.EnumStates.selectingLevel,t.menu.State);
		assertFalse(t.menu._menSelectLevel.HasSelectedLevel);
	}

	@Test
	void lastLevelOffersNoNext() {
		TestGame t=new TestGame(null);
		// Every level is open, so the bottom right thumbnail of the scrolled list starts the last
		// level.
		GlobalInfo.MaxLevelReached=GlobalInfo.CountLevels-1;
		t.click(300,330);
		t.drag(240,700,240,0);
		t.click(400,700);
		assertEquals(GlobalInfo.CountLevels-1,t.menu._puzzleGame._curLevel);
		solve(t);
		// Next on the last level leaves the end buttons up and the level unchanged.
		t.click(195,40);
		assertTrue(t.menu._puzzleGame._inMenu);
		assertEquals(GlobalInfo.CountLevels-1,t.menu._puzzleGame._curLevel);
	}
}
