/*
 * Runs SuperJumperDesktop.main on its own thread and waits for rendered frames by watching
 * Gdx.graphics' frame id. Checks run on the game's thread as FutureTasks posted through
 * Gdx.app.postRunnable, so their failures come back through get. Closing posts an exit, then joins
 * the thread for up to 20 seconds.
 */
package com.mivafen;

import static org.junit.Assert.*;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.Test;

/**
 * Starts the game as SuperJumperDesktop does, in a real window (under Xvfb on a machine with no display).
 */
public class SuperJumperDesktopTest {

	Thread juego;

	void arranca() throws InterruptedException {
		// Cleared so the wait below blocks until the new application sets it, not reading one left
		// by an earlier test.
		Gdx.graphics = null;
		juego = new Thread(() -> SuperJumperDesktop.main(new String[0]));
		juego.start();
		esperaFotogramas(10);
	}

	void esperaFotogramas(int n) throws InterruptedException {
		while (Gdx.graphics == null) {
			Thread.sleep(20);
		}
		// Counts from the current frame, so the loop ends after n more frames.
		long hasta = Gdx.graphics.getFrameId() + n;
		while (Gdx.graphics.getFrameId() < hasta) {
			Thread.sleep(20);
		}
	}

	<T> T enElJuego(Callable<T> tarea) throws Exception {
		FutureTask<T> futura = new FutureTask<T>(tarea);
		Gdx.app.postRunnable(futura);
		// get blocks until the task has run. A failed assertion inside it is rethrown wrapped in
		// an ExecutionException and fails the test.
		return futura.get();
	}

	void cierra() throws Exception {
		enElJuego(() -> {
			Gdx.app.exit();
			return null;
		});
		juego.join(20000);
		assertFalse("closing ends the program", juego.isAlive());
	}

	@Test(timeout = 60000)
	public void arrancaConLaPantallaDeJuegoYLosRecursos() throws Exception {
		arranca();
		enElJuego(() -> {
			assertEquals(480, Gdx.graphics.getWidth());
			assertEquals(800, Gdx.graphics.getHeight());
			assertSame(SuperJumper.gs, ((Game) Gdx.app.getApplicationListener()).getScreen());
			assertEquals(World.WORLD_STATE_RUNNING, GameScreen.world.state);
			// the grid has begun to fall from y 500
			assertTrue(GameScreen.world.matrizBolas[21][0].getY() < 500);
			assertNotNull(Assets.gameOverTextureRegion);
			for (char c : "Invitaciones: 0123456789".toCharArray())
				assertNotNull(Assets.font.getData().getGlyph(c));
			assertTrue(SuperJumper.tema >= 1 && SuperJumper.tema <= 15);
			// the bar behind the score is yellow
			SuperJumper.gs.draw(0);
			// Reads one pixel at (10, 780), measured from the bottom in GL, so it lies near the
			// top of an 800-high window. getPixel gives RGBA8888, and shifting by 8 drops the
			// alpha byte, leaving RGB for yellow.
			assertEquals(0xffff00, Pixmap.createFromFrameBuffer(10, 780, 1, 1).getPixel(0, 0) >>> 8);
			return null;
		});
		cierra();
	}

	@Test(timeout = 60000)
	public void alRedimensionarCargaLosRecursosYVuelveALaPantallaDeJuego() throws Exception {
		arranca();
		Texture antes = Assets.background;
		// Resizing runs on the game's thread, and its boolean result lets the lambda fit a
		// Callable. The next five frames let the resize take effect before the checks.
		enElJuego(() -> Gdx.graphics.setWindowedMode(400, 700));
		esperaFotogramas(5);
		enElJuego(() -> {
			assertEquals(700, Gdx.graphics.getHeight());
			assertNotSame(antes, Assets.background);
			assertSame(SuperJumper.gs, ((Game) Gdx.app.getApplicationListener()).getScreen());
			return null;
		});
		cierra();
	}
}
