package com.mivafen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

/**
 * Holds the grid of fixed balls and the shot ball. Colors 0 to 3 are playable; 4 marks a free cell
 * that neither collides nor counts toward winning.
 */
public class World {

	public BolaEstatica[][] matrizBolas;
	public static final int WORLD_STATE_GAME_OVER = 4;
	public static final int WORLD_STATE_RUNNING = 1;
	public int numeroFilas = 21;
	public int numeroColumnas = 9;
	public int margenBolas = 5; // se ha de guardar las posiciones justo encima de el margen superior
	public int state;
	public static int score = 0;
	public float heightSoFar;
	public boolean finDelJuego = false;
	public ArrayList<Vector2> arrayListPosicionesABorrar;
	public int colorBolaActual;
	public int cuantasBolasMismoColor;
	public Pelota pelota;

	public World() {
		// The grid has 26 rows (21 + 5). The fill covers rows 0 to 21, so rows 22 to 25 start null
		// and only get balls when a shot sticks there.
		matrizBolas = new BolaEstatica[numeroFilas + margenBolas][numeroColumnas];
		rellenaMatrizBolas();
		arrayListPosicionesABorrar = new ArrayList<Vector2>();
		pelota = new Pelota(220f, 0, ((int) (Math.random() * 4)));
		state = WORLD_STATE_RUNNING;
	}

	public void rellenaMatrizBolas() {
		for (int i = numeroFilas; i >= 0; i--) {
			for (int j = 0; j < numeroColumnas; j++) {
				int color;
				// Rows 0 to 5 start free, so colored balls begin at row 6.
				if (i > 5) {
					color = (int) (Math.random() * 4);
				} else {
					// color 4: bola libre, sin color
					color = 4;
				}
				// Row 0 is the top: y = 1550 - 50*i, so row 21 sits at y 500 and row 0 at 1550,
				// above the 800-high view. x = 15 + 50*j.
				matrizBolas[i][j] = new BolaEstatica(j * 50 + 15, numeroFilas * 50 - (i * 50) + (margenBolas * 50)
						+ 250, color);

			}
		}
	}

	public void update(float deltaTime, float accelX) {
		// Both move before collisions are checked, so hits use this frame's positions.
		updatePelota(deltaTime);
		updateMatrizBolas(deltaTime);
		
		if (SuperJumper.music.isPlaying() == false) {
			SuperJumper.tema++;
			// Tracks cycle 1 to 5, then wrap back to 1.
			if (SuperJumper.tema > 5) {
				SuperJumper.tema = 1;
			}
			
			SuperJumper.music.dispose();
			SuperJumper.music = Gdx.audio.newMusic(Gdx.files
					.internal("data/tema" + SuperJumper.tema + ".ogg"));
			SuperJumper.music.setVolume(0.7F);
			SuperJumper.music.play();
		}
		
		// Once a ball has reached the bottom, collisions are no longer checked.
		if (finDelJuego == true) {
			GameOver();
		} else {
			MiraColisiones(deltaTime);
		}

	}

	private void MiraSiHayBolasFlotando() {
		for (int i = numeroFilas - 1; i >= 0; i--) {
			for (int j = 0; j < numeroColumnas; j++) {
				compruebaSiLaBolaEstaSola(matrizBolas[i][j], i, j);
			}
		}

		MiraVictoria();

	}

	private void compruebaSiLaBolaEstaSola(BolaEstatica bola, int i, int j) {
		// una bola sin vecinas de color pasa a ser libre (color 4)
		if ((i - 1 < 0 || matrizBolas[i - 1][j] == null || matrizBolas[i - 1][j].getColor() == 4)

				&& (i + 1 >= matrizBolas.length || matrizBolas[i + 1][j] == null || matrizBolas[i + 1][j].getColor() == 4)

				&& (j + 1 >= numeroColumnas || matrizBolas[i][j + 1] == null || matrizBolas[i][j + 1].getColor() == 4)

				&& (j - 1 < 0 || matrizBolas[i][j - 1] == null || matrizBolas[i][j - 1].getColor() == 4)

		) {
			matrizBolas[i][j].setColor(4);
		}

	}

	private void MiraColisiones(float deltaTime) {

		// Scans from the bottom row up and returns at the first hit, so there is at most one
		// collision per frame.
		for (int i = (numeroFilas + margenBolas) - 1; i >= 0; i--) {
			for (int j = 0; j < numeroColumnas; j++) {
				if (matrizBolas[i][j] != null && matrizBolas[i][j].getColor() != 4
						&& matrizBolas[i][j].getY() > 0) {
					float distance = (float) Math.sqrt(
					
					Math.pow(matrizBolas[i][j].getX() - pelota.getX(), 2) +
							Math.pow(matrizBolas[i][j].getY() - pelota.getY(), 2));
					
					if (distance < BolaEstatica.OBJECTEBO_WIDTH) { // hay colision con alguna bola
						// mira si es el mismo color
						if (pelota.getColor() == matrizBolas[i][j].getColor()) {
							BorraBolasDelMismoColor(matrizBolas, i, j);
							MiraSiHayBolasFlotando();
						} else { // NO ES EL MISMO COLOR
							// colisión inferior , superior, o lateral ( si es inferior
							// significará
							// que la pelota llega hasta el tope )
							if (i < (numeroFilas + margenBolas) - 1) {
								// si la diferencia entre las X es mayor que entre las Y, es lateral
								if (Math.abs((matrizBolas[i][j].getX() - pelota.getX())) > Math
										.abs((matrizBolas[i][j].getY() - pelota.getY()))) {
									if (matrizBolas[i][j].getX() >= pelota.getX()) {// lateral izquierdo

										System.out.println("LATERAL IZQUIERDA");

										// New balls go one cell (50 units) away, matching the grid
										// spacing. Below means row i+1 at y - 50.
										if (j - 1 >= 0)
											matrizBolas[i][j - 1] = new BolaEstatica(matrizBolas[i][j].getX() - 50,
													matrizBolas[i][j].getY(), pelota.getColor());
									} else { // lateral derecho
										System.out.println("LATERAL DERECHA");
										if (j + 1 < numeroColumnas)
											matrizBolas[i][j + 1] = new BolaEstatica(matrizBolas[i][j].getX() + 50,
													matrizBolas[i][j].getY(), pelota.getColor());
									}
								} else { // lateral inferior
									System.out.println("ABAJO");

									matrizBolas[i + 1][j] = new BolaEstatica(matrizBolas[i][j].getX(),
											matrizBolas[i][j].getY() - 50, pelota.getColor());
								}

							}

						}

						// A fresh shot with a random color 0 to 3 follows every hit.
						pelota = new Pelota(220f, 0, ((int) (Math.random() * 4)));
						return;
					}
				}
			}
		}

	}

	// obliga a borrar el array cada vez la explosión acaba
	private void sigueMirando(int i, int j) {
		// Each cell is set to 4 as soon as it is reached, so the fill never walks back, always ends,
		// and lists and scores each cell once.
		if (matrizBolas[i][j] != null && matrizBolas[i][j].getColor() != 4) {
			matrizBolas[i][j].setColor(4);
			if (i - 1 >= 0 && matrizBolas[i - 1][j] != null && colorBolaActual == (matrizBolas[i - 1][j].getColor())) {

				cuantasBolasMismoColor++;
				arrayListPosicionesABorrar.add(new Vector2(i - 1, j));

				score++;
				sigueMirando(i - 1, j);

			}

			if (i + 1 < matrizBolas.length && matrizBolas[i + 1][j] != null && colorBolaActual == (matrizBolas[i + 1][j].getColor())) {

				cuantasBolasMismoColor++;
				arrayListPosicionesABorrar.add(new Vector2(i + 1, j));

				score++;

				sigueMirando(i + 1, j);
			}

			if (j + 1 < numeroColumnas && matrizBolas[i][j + 1] != null
					&& colorBolaActual == (matrizBolas[i][j + 1].getColor())) {

				cuantasBolasMismoColor++;
				arrayListPosicionesABorrar.add(new Vector2(i, j + 1));

				score++;
				sigueMirando(i, j + 1);
			}

			if (j - 1 >= 0 && matrizBolas[i][j - 1] != null && colorBolaActual == (matrizBolas[i][j - 1].getColor())) {

				cuantasBolasMismoColor++;
				arrayListPosicionesABorrar.add(new Vector2(i, j - 1));


				score++;
				sigueMirando(i, j - 1);
			}

		}
	}

	private void borraLasBolasEncontradas() {
		for (Vector2 vector2 : arrayListPosicionesABorrar) {
			// x holds the row and y the column.
			matrizBolas[(int) vector2.x][(int) vector2.y].setColor(4);
		}
	}

	private void BorraBolasDelMismoColor(BolaEstatica[][] matrizBolas, int i, int j) {

		colorBolaActual = matrizBolas[i][j].getColor();
		
		//reiniciar todos los valores
		cuantasBolasMismoColor = 0;
		arrayListPosicionesABorrar.clear();

		sigueMirando(i, j);
		borraLasBolasEncontradas();

	}

	// LLEGA HASTA ABAJO -> ALCABO DE UN RATO TE MUERES!!!!!!
	private void updateMatrizBolas(float deltaTime) { // anima las bolas
		for (int i = matrizBolas.length - 1; i >= 0; i--) {
			for (int j = 0; j < numeroColumnas; j++) {
				// Free balls are neither moved nor checked.
				if (matrizBolas[i][j] != null && matrizBolas[i][j].getColor()!=4) {

					matrizBolas[i][j].update(deltaTime);

					if (matrizBolas[i][j].getY() <= 0) {
						// Any colored ball reaching y 0 ends the game. The return leaves the
						// remaining balls unmoved this frame.
						finDelJuego = true;
						return;
					}
				}
			}
		}

	}

	private void updatePelota(float deltaTime) {
		// animar la pelota
		pelota.update(deltaTime);
		// The shot has left the top of the 800-high view, so it is replaced.
		if (pelota.getY() > 780) {
			pelota = new Pelota(220f, 0, ((int) (Math.random() * 4)));
		}

	}
	
	private void MiraVictoria(){
		boolean hayBolasDeAlgunColor=false;
		// Every row is checked, down to the stuck rows. The outer condition stops the scan after
		// the first colored ball.
		for (int i=0; i<matrizBolas.length && !hayBolasDeAlgunColor; i++){ //recorre del 0 al ultimo filas
			for (int j=0; j<numeroColumnas; j++){ //recorre del 0 al ultimo columnas
				if (matrizBolas[i][j]!=null && matrizBolas[i][j].getColor()!=4){ //toda aquella bola que no sea del color libre...
					hayBolasDeAlgunColor=true;
					break;
				}
			}
		}
		if (!hayBolasDeAlgunColor){ // si no hay bolas de color, eres el rey!!
			// A win and a loss set the same state.
			GameOver();
		}
	}

	private void GameOver() {
			state = WORLD_STATE_GAME_OVER;
	}

}
