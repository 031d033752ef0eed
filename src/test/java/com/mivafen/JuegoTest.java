/*
 * Plays whole moves of one game through GameScreen.update on the headless backend. The static
 * setup installs a proxy GL, a 480x800 graphics mock and an input mock that reads its touch from
 * static fields. Each test starts a new SuperJumper and GameScreen, takes the World from
 * GameScreen's static field, and frees every grid ball. A test then either fakes a touch through
 * toca, or places the shot ball beside a grid ball through disparaJuntoA, runs one update, and
 * checks the grid, the score, the states and the next shot. World.score, the music and the
 * screen's world are static, so nuevaPartida resets them before every test.
 */
package com.mivafen;

import static org.junit.Assert.*;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Plays through GameScreen and World on libGDX's headless backend with a 480x800 screen
 * that the test touches, and a GL that answers every call as if it succeeded.
 */
public class JuegoTest {

	/**
	 * Static because the input mock is built in a static method and reads these fields. toque is
	 * true only while toca runs its single update.
	 */
	static boolean toque;
	static int toqueX, toqueY;

	SuperJumper juego;
	GameScreen pantalla;
	World mundo;

	@BeforeClass
	public static void arrancaSinPantalla() {
		new HeadlessApplication(new ApplicationAdapter() {});
		// Gdx.gl and Gdx.gl20 get the same proxy, so code that reads either one gets it.
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
				(proxy, metodo, args) -> {
					// shaders compile and link, and every name handed out is 1
					if (args != null)
						for (Object arg : args)
							if (arg instanceof IntBuffer)
								((IntBuffer) arg).put(0, 1);
					Class<?> tipo = metodo.getReturnType();
					// Every int result is 1, so any handle or status query gets 1; every boolean
					// result is false, every String is empty, and other types get null.
					return tipo == int.class ? 1 : tipo == String.class ? "" : tipo == boolean.class ? false : null;
				});
		// Fixed sizes, so the screen and its cameras always see a 480x800 screen.
		Gdx.graphics = new MockGraphics() {
			public int getWidth() { return 480; }
			public int getHeight() { return 800; }
		};
		Gdx.input = new MockInput() {
			public boolean justTouched() { return toque; }
			public int getX() { return toqueX; }
			public int getY() { return toqueY; }
		};
	}

	@Before
	public void nuevaPartida() {
		// The score is static and outlives a test, so it is zeroed here; tests that expect 3 or 0
		// count from this.
		World.score = 0;
		// Music is static too. A Music object must be in place before World.update runs, and the
		// theme test checks that it gets replaced.
		SuperJumper.music = Gdx.audio.newMusic(Gdx.files.internal("data/tema1.ogg"));
		juego = new SuperJumper();
		pantalla = new GameScreen(juego);
		// as after the first frame drawn, which touches are read against
		pantalla.guiCam.update();
		// The world lives in a static field of GameScreen, so it is read only after the screen is
		// built; the restart test checks that it changes.
		mundo = GameScreen.world;
		// every ball free, so each test colours only the balls it needs
		for (BolaEstatica[] fila : mundo.matrizBolas)
			for (BolaEstatica bola : fila)
				if (bola != null)
					bola.setColor(4);
	}

	/**
	 * Raises a touch for exactly one update with a delta of 0, then clears it, so later updates
	 * see no touch.
	 */
	void toca(int x, int y) {
		toque = true;
		toqueX = x;
		toqueY = y;
		pantalla.update(0);
		toque = false;
	}

	/** Puts the shot ball of the given colour at an offset from ball (i, j), then plays one step. */
	void disparaJuntoA(int i, int j, float dx, float dy, int color) {
		BolaEstatica bola = mundo.matrizBolas[i][j];
		// Putting the shot ball right at the target skips its flight; an offset of (0, 0) places
		// it on the ball itself.
		mundo.pelota = new Pelota(bola.getX() + dx, bola.getY() + dy, color);
		pantalla.update(0);
	}

	void assertPelotaNueva(Pelota antes) {
		assertNotSame(antes, mundo.pelota);
		// A new shot starts at x 220, y 0, and does not move until a touch launches it.
		assertEquals(220, mundo.pelota.getX(), 0);
		assertEquals(0, mundo.pelota.getY(), 0);
		assertFalse(mundo.pelota.getMuevete());
	}

	@Test
	public void unToqueLanzaLaBolaQueRebotaEnLasParedes() {
		Pelota pelota = mundo.pelota;
		toca(345, 400);
		// The direction is (100, about 400), so the ball then moves 100/400 = 0.25 in x for each
		// unit of y, which the next assert checks.
		assertEquals(100, GameScreen.vectorDireccion.x, 0);
		assertEquals(400, GameScreen.vectorDireccion.y, 1);
		assertEquals(0.25f, (pelota.getX() - 220) / pelota.getY(), 0.01f);
		// a touch while the ball flies is ignored
		toca(0, 400);
		assertEquals(100, GameScreen.vectorDireccion.x, 0);

		// From x 429 one step reaches the right limit of 430, and the step after that must come
		// back. On the left, x 1 goes to 0 and then moves back up.
		pelota.positionX = 429;
		pantalla.update(0);
		assertEquals(430, pelota.getX(), 0);
		pantalla.update(0);
		assertTrue(pelota.getX() < 430);
		pelota.positionX = 1;
		pantalla.update(0);
		assertEquals(0, pelota.getX(), 0);
		pantalla.update(0);
		assertTrue(pelota.getX() > 0);

		// With every grid ball free, reaching y 790 ends the shot and brings a new ball.
		pelota.positionY = 790;
		pantalla.update(0);
		assertPelotaNueva(pelota);
	}

	@Test
	public void unaBolaDelMismoColorLiberaSuGrupoYLasQueQuedanSolas() {
		int[][] azules = {{20, 4}, {20, 5}, {19, 5}, {21, 5}};
		for (int[] c : azules)
			mundo.matrizBolas[c[0]][c[1]].setColor(0);
		// red, and coloured only beside the blue group
		mundo.matrizBolas[19][6].setColor(2);
		// This touching pair of colour 3 is expected to keep its colour, unlike the lone red ball.
		mundo.matrizBolas[10][0].setColor(3);
		mundo.matrizBolas[10][1].setColor(3);
		Pelota pelota = mundo.pelota;

		disparaJuntoA(20, 4, 0, 0, 0);

		for (int[] c : azules)
			assertEquals(4, mundo.matrizBolas[c[0]][c[1]].getColor());
		assertEquals(4, mundo.matrizBolas[19][6].getColor());
		assertEquals(3, mundo.matrizBolas[10][0].getColor());
		assertEquals(3, mundo.matrizBolas[10][1].getColor());
		assertEquals(3, World.score);
		// The score text is "Invitaciones: " followed by World.score.
		assertEquals("Invitaciones: 3", pantalla.scoreString);
		assertEquals(World.WORLD_STATE_RUNNING, mundo.state);
		assertNotSame(pelota, mundo.pelota);
	}

	@Test
	public void unaBolaDeOtroColorSePegaDebajoOAlLado() {
		for (int j : new int[] {0, 4, 6, 8})
			mundo.matrizBolas[20][j].setColor(1);
		// Kept so the test can check that the stuck ball sits 50 below this row.
		float y = mundo.matrizBolas[20][4].getY();

		// A shot 40 below a ball of another colour sticks in row 21 of the same column; shots 40
		// to the left or right stick in the next column of row 20.
		disparaJuntoA(20, 4, 0, -40, 0);
		assertEquals(0, mundo.matrizBolas[21][4].getColor());
		assertEquals(y - 50, mundo.matrizBolas[21][4].getY(), 1);
		disparaJuntoA(20, 4, -40, 0, 2);
		assertEquals(2, mundo.matrizBolas[20][3].getColor());
		disparaJuntoA(20, 6, 40, 0, 3);
		assertEquals(3, mundo.matrizBolas[20][7].getColor());

		// at the edges no ball sticks outside the grid, and a new shot follows
		Pelota pelota = mundo.pelota;
		disparaJuntoA(20, 0, -15, 0, 0);
		assertPelotaNueva(pelota);
		pelota = mundo.pelota;
		disparaJuntoA(20, 8, 15, 0, 0);
		assertPelotaNueva(pelota);
	}

	@Test
	public void unaBolaDeColorQueLlegaAbajoAcabaElJuego() {
		mundo.matrizBolas[21][0].setColor(2);
		// A coloured ball in the last row at y 0.01 ends the game on the next update, in both the
		// world state and the screen state.
		mundo.matrizBolas[21][0].setY(0.01f);
		pantalla.update(0);
		assertEquals(World.WORLD_STATE_GAME_OVER, mundo.state);
		assertEquals(GameScreen.GAME_OVER, pantalla.state);
	}

	@Test
	public void sinBolasDeColorSeGana() {
		mundo.matrizBolas[20][4].setColor(0);
		mundo.matrizBolas[20][5].setColor(0);
		// This red ball keeps the world running after the blue pair is cleared; a red shot onto it
		// clears the last coloured ball.
		mundo.matrizBolas[21][0].setColor(2);
		disparaJuntoA(20, 4, 0, 0, 0);
		// the red ball in row 21 is still there
		assertEquals(World.WORLD_STATE_RUNNING, mundo.state);
		disparaJuntoA(21, 0, 0, 0, 2);
		assertEquals(World.WORLD_STATE_GAME_OVER, mundo.state);
		assertEquals(GameScreen.GAME_OVER, pantalla.state);
	}

	@Test
	public void elMundoSeDibujaConSuCamaraDe480x800() {
		Assets.load();
		// as SpriteBatch sets it up on a 400x700 window
		pantalla.batcher.getProjectionMatrix().setToOrtho2D(0, 0, 400, 700);
		GameScreen.renderer.render();
		// Rendering must replace the batcher's 400x700 projection with the renderer's own camera.
		assertArrayEquals(GameScreen.renderer.cam.combined.val, pantalla.batcher.getProjectionMatrix().val, 0);
	}

	@Test
	public void unToqueEnElFinDelJuegoEmpiezaOtraPartida() {
		// Game over with a nonzero score: a touch must build a new screen in SuperJumper.gs, with
		// a new running world and a score of 0.
		mundo.state = World.WORLD_STATE_GAME_OVER;
		World.score = 7;
		toca(240, 400);
		assertSame(SuperJumper.gs, juego.getScreen());
		assertNotSame(pantalla, SuperJumper.gs);
		assertNotSame(mundo, GameScreen.world);
		assertEquals(World.WORLD_STATE_RUNNING, GameScreen.world.state);
		assertEquals(0, World.score);
	}

	@Test
	public void alAcabarElTemaSuenaElSiguienteDel5Al1() {
		// From theme 5 the next one wraps to 1, with a new Music object; a second update moves on
		// to 2.
		SuperJumper.tema = 5;
		Music antes = SuperJumper.music;
		mundo.update(0.02f, 0);
		assertEquals(1, SuperJumper.tema);
		assertNotSame(antes, SuperJumper.music);
		mundo.update(0.02f, 0);
		assertEquals(2, SuperJumper.tema);
	}
}
