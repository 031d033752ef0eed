/*
 * Runs one game session: each frame it advances the shared World by a fixed step, then draws the
 * world with a score bar or a game-over image on top. The constructor replaces the static world
 * and renderer, so building a new instance restarts the game. A touch launches the ball once while
 * it is still. Keys or the accelerometer feed a horizontal value to the world. On game over, a
 * touch builds a fresh screen and resets the score.
 */
package com.mivafen;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

public class GameScreen implements Screen{
	
	static final int GAME_RUNNING = 1;
	static final int GAME_OVER = 4;
	
	Game game;
	
	int state;
	OrthographicCamera guiCam;
	Vector3 touchPoint;
	SpriteBatch batcher;
	Rectangle pauseBounds, resumeBounds, darkMenu, quitBounds;
	ArrayList<Rectangle> plataformesBounds;
	int lastScore;
	String scoreString;
	static Vector2 vectorDireccion;
	float deltaTimeFinal;
	static World world;
	static WorldRenderer renderer;
	AssetManager manager;
	boolean musica = false;
	
	Texture topBarTexture;
	

	public GameScreen(Game game){
		
		vectorDireccion = new Vector2();
		this.game = game;
		
		state = GAME_RUNNING;
		// A viewport as large as the world's, centred on it, maps world units one-to-one onto the screen.
		guiCam = new OrthographicCamera(WorldRenderer.FRUSTUM_WIDTH, WorldRenderer.FRUSTUM_HEIGHT);
		guiCam.position.set(WorldRenderer.FRUSTUM_WIDTH / 2, WorldRenderer.FRUSTUM_HEIGHT / 2, 0);
		touchPoint = new Vector3();
		
		batcher = new SpriteBatch();
		world = new World();
		renderer = new WorldRenderer(batcher);
		WorldRenderer.world = world;
		
		pauseBounds = new Rectangle(256, 416, 64, 64);
		resumeBounds = new Rectangle(64, 240, 192, 36);
		darkMenu = new Rectangle(0,0,800,50);
		quitBounds = new Rectangle(64, 204, 192, 36);
		
		plataformesBounds = new ArrayList<Rectangle>();
		
		for (int i=0; i<4; i++){
			plataformesBounds.add(new Rectangle(i*70+20, 0, 80, 150));
		}
		
		lastScore = 0;
		scoreString = "Invitaciones: 0";
		
		// Fixed time step picked at random for each game
		deltaTimeFinal = (float)Math.random()*0.045f + 0.005f;
		
		// Builds a 256x256 solid yellow texture that is later stretched into an 800x50 bar. The
		// pixmap can be disposed once the texture holds its pixels.
		Pixmap pixmap = new Pixmap(256, 256, Pixmap.Format.RGB888);
		pixmap.setColor(1, 1, 0, 1.0f);
		pixmap.fill();
		topBarTexture = new Texture(pixmap);
		pixmap.dispose();
				
	}

	@Override
	public void render(float delta) {
		update(delta);
		draw(delta);

	}

	@Override
	public void resize(int width, int height) {
		
		
	}

	@Override
	public void show() {
		
		
	}

	@Override
	public void hide() {
		
		
	}

	@Override
	public void pause() {
		
		
	}

	@Override
	public void resume() {
		
		
	}

	@Override
	public void dispose() {
		
		
	}

	
	
	public void update(float deltaTime){
		
		// Only states 1 and 4 do anything here, and the delta passed in is ignored in favour of
		// deltaTimeFinal.
		switch (world.state){
		
		case GAME_RUNNING:
			updateRunning(deltaTimeFinal);
			break;
		case GAME_OVER:
			updateGameOver();
			break;
		}
		
	}
	
	private void updateRunning(float deltaTime){
		
		if(Gdx.input.justTouched()){
			
			// unproject turns window pixels, whose y grows downward, into camera coordinates where
			// y grows upward.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			
			if(!world.pelota.getMuevete()){
				world.pelota.setMuevete(true);
				// The vector points from x 245 toward the touch; 245 is the 220 set by
				// Pelota.reposiciona plus half the 50-unit ball width. A touch at (345, 400) gives
				// (100, 400).
				vectorDireccion.x = touchPoint.x - 245;
				vectorDireccion.y = touchPoint.y;
				
				// The static vector is stored by reference, so the ball keeps reading this same
				// object; it is only rewritten while the ball is still.
				world.pelota.setDireccionPelota(vectorDireccion,2f);
			}
			
		}		
		
		if(Gdx.app.getType() == Application.ApplicationType.Android)
			world.update(deltaTime, Gdx.input.getAccelerometerX());
		else{
			float accel = 0;
            if(Gdx.input.isKeyPressed(Keys.LEFT))
                    accel = 5f;
            // This is checked after LEFT, so holding both keys yields -5.
            if(Gdx.input.isKeyPressed(Keys.RIGHT))
                    accel = -5f;
            
            world.update(deltaTime, accel);
			
		}
		
		// The label is rebuilt only when the score changes, not on every frame.
		if(World.score != lastScore){
			lastScore = World.score;
			scoreString = "Invitaciones: " + lastScore; 			
		}
		
		if(world.state == GAME_OVER)
			state = GAME_OVER;
		
	}
	
	private void updateGameOver (){
		
		if(Gdx.input.justTouched()){
			SuperJumper.gs = new GameScreen(this.game);
			game.setScreen(SuperJumper.gs);
			World.score = 0;
		}
		
	}
	
	public void draw(float deltaTime){
		
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// The world is drawn first so that the score bar or the game-over image ends up on top of
		// it.
		renderer.render();
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		batcher.begin();
		
		switch (world.state){
		
		case GAME_RUNNING:
			presentRunning();
			break;
		case GAME_OVER:
			presentGameOver();
			break;
		}
		
		batcher.end();
			
		
	}	
	
	private void presentRunning(){
		
		batcher.draw(topBarTexture, 0, 750, 800, 50);
		
		Assets.font.draw(batcher, scoreString, 95, 800);
		
	}

	private void presentGameOver(){
		batcher.draw(Assets.gameOverTextureRegion, 0, 0, 480, 800);
	}
	
}
