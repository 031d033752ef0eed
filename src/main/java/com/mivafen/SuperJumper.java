/*
 * Starts a random music track numbered 1 to 15 at 70% volume and creates the first game screen.
 * The screen is only shown in resize, after Assets.load, so its textures exist before it draws.
 */
package com.mivafen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

public class SuperJumper extends Game {

	static GameScreen gs;
	
	static int tema;
	
	static Music music;
	
	
	@Override
	public void create() {
		
		tema = (int) Math.floor(Math.random()*15+1);
		music = Gdx.audio.newMusic(Gdx.files.internal("data/tema"+tema+".ogg"));
		
		
		music.setVolume(0.7f);
		music.play();
				
		gs = new GameScreen(this);
	}
	
	@Override
	public void dispose (){
		super.dispose();
		this.getScreen().dispose();
	}
	

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		
		Assets.load();
		this.setScreen(gs);		
		
	}
	
	
}
