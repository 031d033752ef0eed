/*
 * Loads the game's images and font from internal files into static fields that the screens read
 * directly. load must run before anything draws these fields, because until then they are null.
 * Each region crops a fixed pixel rectangle from the top-left of its texture: 480x800 for the
 * full-screen backgrounds and 50x50 for each ball color.
 */
package com.mivafen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Assets {

	public static Texture background;
	public static TextureRegion backgroundRegion;

	public static Texture texturaPelotaAzul;
	public static Texture texturaPelotaAmarilla;
	public static Texture texturaPelotaRoja;
	public static Texture texturaPelotaVerde;
	public static Texture texturaPelotaTransparente;

	public static TextureRegion pelotaAzul;
	public static TextureRegion pelotaAmarilla;
	public static TextureRegion pelotaRoja;
	public static TextureRegion pelotaVerde;
	public static TextureRegion pelotaTransparente;

	public static Texture gameOverTexture;
	public static TextureRegion gameOverTextureRegion;

	public static TextureRegion highScoresTextureRegion;

	public static BitmapFont font;
	public static BitmapFont fontMeva;

	/**
	 * Resolves the path against the application's internal files, so data/fondo.png is read from
	 * the packaged assets.
	 */
	public static Texture loadTexture(String file) {
		return new Texture(Gdx.files.internal(file));
	}

	/**
	 * Calling this again creates new textures and overwrites the fields.
	 */
	public static void load() {
		background = loadTexture("data/fondo.png");
		backgroundRegion = new TextureRegion(background, 0, 0, 480, 800);

		texturaPelotaAzul = loadTexture("data/bola_azul.png");
		pelotaAzul = new TextureRegion(texturaPelotaAzul, 0, 0, 50, 50);
		
		texturaPelotaAmarilla = loadTexture("data/bola_amarilla.png");
		pelotaAmarilla = new TextureRegion(texturaPelotaAmarilla, 0, 0, 50, 50);
		
		texturaPelotaRoja = loadTexture("data/bola_roja.png");
		pelotaRoja = new TextureRegion(texturaPelotaRoja, 0, 0, 50, 50);
		
		texturaPelotaVerde = loadTexture("data/bola_verde.png");
		pelotaVerde = new TextureRegion(texturaPelotaVerde, 0, 0, 50, 50);
		
		texturaPelotaTransparente = loadTexture("data/bola_transparente.png");
		pelotaTransparente = new TextureRegion(texturaPelotaTransparente, 0, 0, 50, 50);
		

		gameOverTexture = loadTexture("data/fondo_gameover.png");
		gameOverTextureRegion = new TextureRegion(gameOverTexture, 0, 0, 480, 800);

		// The false argument leaves the glyphs unflipped, which fits the y-up camera used by
		// GameScreen.
		font = new BitmapFont(Gdx.files.internal("data/lletraJoc.fnt"),
				Gdx.files.internal("data/lletraJoc.png"), false);

	}

}
