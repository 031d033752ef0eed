/*
 * Draws each frame through an orthographic camera covering a 480 by 800 view: the background first
 * with blending off, then the moving ball and the ball grid with blending on. The ball and grid
 * are read from the static world field, which must be set before render runs. Colors 0 to 3 pick a
 * textured ball; grid balls with any other color use the transparent texture.
 */
package com.mivafen;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class WorldRenderer {
	static final float FRUSTUM_WIDTH = 480;
	static final float FRUSTUM_HEIGHT = 800;
	static World world;
	OrthographicCamera cam;
	SpriteBatch batch;
	TextureRegion background;

	
	public WorldRenderer(SpriteBatch batch) {
		System.out.println("world render");
		this.cam = new OrthographicCamera(FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		// Centering the camera at half the frustum puts world point 0,0 at the bottom-left corner,
		// so ball coordinates map straight to view units.
		this.cam.position.set(FRUSTUM_WIDTH / 2, FRUSTUM_HEIGHT / 2, 0);
		this.batch = batch;
	}

	public void render() {
		cam.update();
		batch.setProjectionMatrix(cam.combined);
	
		renderBackground();
		renderObjects();
	}

	public void renderBackground() {
		batch.disableBlending();
		batch.begin();
		batch.draw(Assets.background, 0, -225);
		batch.end();
	}

	public void renderObjects() {
		batch.enableBlending();
		batch.begin();
		// The moving ball is drawn before the grid, so grid balls cover it where they overlap.
		renderPelota();
		renderMatrizBolas();
		batch.end();
		
	}
	
	public void renderMatrizBolas(){
		for (int i = world.matrizBolas.length-1; i >= 0; i--) {
			// Column count comes from row 0, since every row has the same width.
			for (int j = 0; j < world.matrizBolas[0].length; j++) {
				if (world.matrizBolas[i][j]!=null){
					// Balls above the top edge are skipped; at start row 0 sits at y 1550 and is
					// skipped, while row 15 sits at exactly 800 and is drawn.
					if (world.matrizBolas[i][j].getY()<=FRUSTUM_HEIGHT){ //solo dibuja lo visible
					// colores: 0 azul, 1 amarillo, 2 rojo, 3 verde; cualquier otro es libre
					if (world.matrizBolas[i][j].getColor()==0)
						batch.draw(Assets.pelotaAzul, world.matrizBolas[i][j].getX(), world.matrizBolas[i][j].getY(), BolaEstatica.OBJECTEBO_WIDTH, BolaEstatica.OBJECTEBO_HEIGHT);
					else if (world.matrizBolas[i][j].getColor()==1)
						batch.draw(Assets.pelotaAmarilla, world.matrizBolas[i][j].getX(), world.matrizBolas[i][j].getY(), BolaEstatica.OBJECTEBO_WIDTH, BolaEstatica.OBJECTEBO_HEIGHT);
					else if (world.matrizBolas[i][j].getColor()==2)
						batch.draw(Assets.pelotaRoja, world.matrizBolas[i][j].getX(), world.matrizBolas[i][j].getY(), BolaEstatica.OBJECTEBO_WIDTH, BolaEstatica.OBJECTEBO_HEIGHT);
					else if (world.matrizBolas[i][j].getColor()==3)
						batch.draw(Assets.pelotaVerde, world.matrizBolas[i][j].getX(), world.matrizBolas[i][j].getY(), BolaEstatica.OBJECTEBO_WIDTH, BolaEstatica.OBJECTEBO_HEIGHT);
					else 
						batch.draw(Assets.pelotaTransparente, world.matrizBolas[i][j].getX(), world.matrizBolas[i][j].getY(), BolaEstatica.OBJECTEBO_WIDTH, BolaEstatica.OBJECTEBO_HEIGHT);
					}
				}
			}
		}
	}
	
	private void renderPelota(){
		// This blue draw runs for every color and is then drawn over; any color other than 0, 1 or
		// 2 ends up green.
		batch.draw(Assets.pelotaAzul,world.pelota.getX(),world.pelota.getY(),Pelota.OBJECTEBO_WIDTH,Pelota.OBJECTEBO_HEIGHT);
		if (world.pelota.getColor()==0)
			batch.draw(Assets.pelotaAzul,world.pelota.getX(),world.pelota.getY(),Pelota.OBJECTEBO_WIDTH,Pelota.OBJECTEBO_HEIGHT);
		else if (world.pelota.getColor()==1)
			batch.draw(Assets.pelotaAmarilla,world.pelota.getX(),world.pelota.getY(),Pelota.OBJECTEBO_WIDTH,Pelota.OBJECTEBO_HEIGHT);
		else if (world.pelota.getColor()==2)
			batch.draw(Assets.pelotaRoja,world.pelota.getX(),world.pelota.getY(),Pelota.OBJECTEBO_WIDTH,Pelota.OBJECTEBO_HEIGHT);
		else
			batch.draw(Assets.pelotaVerde,world.pelota.getX(),world.pelota.getY(),Pelota.OBJECTEBO_WIDTH,Pelota.OBJECTEBO_HEIGHT);
	}
}
