/*
 * Builds one headless libGDX application for the test JVM, with a mocked GL and a mocked input and
 * clock, so the real MainGame runs without a window. Each frame stubs the touch state and then
 * calls render once. The constructor wipes the stored preferences, while start rebuilds the game
 * from whatever was saved.
 */
package com.zenbeZa.titrisAsian;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;

import org.mockito.stubbing.Answer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;

/**
 * Runs the game as its start does, on the headless backend with a GL that draws nothing and an
 * input and clock that the test drives, one frame of 0.1 s at a time.
 */
class TestGame {
	static Input input;

	static {
		new HeadlessApplication(new ApplicationAdapter() {});
		GL20 gl=mock(GL20.class);
		// The status query's third argument is an IntBuffer; writing 1 at index 0 reports that
		// shader compiling and linking succeeded.
		Answer<Void> ok=call -> { call.getArgument(2,IntBuffer.class).put(0,1); return null; };
		doAnswer(ok).when(gl).glGetShaderiv(anyInt(),eq(GL20.GL_COMPILE_STATUS),any());
		doAnswer(ok).when(gl).glGetProgramiv(anyInt(),eq(GL20.GL_LINK_STATUS),any());
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		Gdx.gl=Gdx.gl20=gl;
		Gdx.graphics=mock(Graphics.class);
		// A fixed 0.1 s frame makes button effects run out after a known number of frames.
		when(Gdx.graphics.getDeltaTime()).thenReturn(0.1f);
		when(Gdx.graphics.getWidth()).thenReturn(480);
		when(Gdx.graphics.getHeight()).thenReturn(800);
		input=mock(Input.class);
		Gdx.input=input;
	}

	MainGame game;
	MainMenuClass menu;

	// starts the game with nothing saved:
	TestGame(IActivityRequestHandler mainActivity) {
		// Clearing and flushing keeps one test's saves out of the next.
		GlobalInfo.GetPreferences().clear();
		GlobalInfo.GetPreferences().flush();
		start(mainActivity);
	}

	// starts the game as a new process does, from the defaults and what was saved:
	void start(IActivityRequestHandler mainActivity) {
		// The GlobalInfo fields live on across tests in the same JVM, so they are reset here and
		// then Load applies whatever was saved.
		GlobalInfo.MaxLevelReached=0;
		GlobalInfo.PuzzleRows=GlobalInfo.PuzzleColumns=5;
		game=new MainGame(mainActivity);
		game.create();
		// The scale is 1 and the internal screen is 480x800, so test coordinates are internal
		// pixels.
		game.resize(480,800);
		menu=game._mainMenu;
	}

	void frame(int x, int y, boolean touched, boolean justTouched) {
		// The stubs keep these answers until the next frame replaces them.
		when(input.getX()).thenReturn(x);
		when(input.getY()).thenReturn(y);
		when(input.isTouched()).thenReturn(touched);
		when(input.justTouched()).thenReturn(justTouched);
		game.render();
	}

	void drag(int x1, int y1, int x2, int y2) {
		frame(x1,y1,true,true);
		frame(x2,y2,true,false);
		// The third frame releases at the end point.
		frame(x2,y2,false,false);
	}

	// one frame in which the key goes down:
	void key(int keycode) {
		when(input.isKeyJustPressed(keycode)).thenReturn(true);
		frame(0,0,false,false);
		// Only one frame sees the key go down.
		when(input.isKeyJustPressed(keycode)).thenReturn(false);
	}

	// a press and a release, then the frames of a button's effect:
	void click(int x, int y) {
		frame(x,y,true,true);
		frame(x,y,false,false);
		// The extra frames let an effect button's 0.3 s run out so it acts.
		for(int i=0;i<4;i++) frame(x,y,false,false);
	}
}
