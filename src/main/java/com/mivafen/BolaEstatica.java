/*
 * Holds a 50x50 ball that sinks at a constant rate, along with its color code and a collision
 * rectangle kept beside its own position fields.
 */
package com.mivafen;

import com.badlogic.gdx.math.Rectangle;

public class BolaEstatica extends DynamicGameObject {

	public static float OBJECTEBO_WIDTH = 50;
	public static float OBJECTEBO_HEIGHT = 50;
	
	public float velocidadCaida = 8;
	
	public float positionX;
	public float positionY;
	public float direccionPelota;
	public Rectangle rectangleBounds;
	public int color;
	
	public BolaEstatica (float x, float y, int color){
		super(x, y, OBJECTEBO_WIDTH, OBJECTEBO_HEIGHT);		
		this.positionX = x;
		this.positionY = y;
		this.rectangleBounds = new Rectangle(positionX,positionY,OBJECTEBO_WIDTH,OBJECTEBO_HEIGHT);	
		this.color = color;
		
	}
	
	public void updateRectangleBounds(){
		rectangleBounds.x = positionX;
		rectangleBounds.y = positionY;		
	}
		
	/**
	 * The bounds are synced before the move, so after a call they trail positionY by one step. At
	 * the default speed of 8 and a deltaTime of 0.05, the ball sinks 0.4 units per call.
	 */
	public void update(float deltaTime){
		
		updateRectangleBounds();
	
		this.positionY = this.positionY - (velocidadCaida*deltaTime);
				
	}

	public void setDireccionPelota(float direccionPelota) {		
		this.direccionPelota = direccionPelota;
	}
	
	public float getDireccionPelota(){
		return direccionPelota;
	}

	public float getX() {
		return positionX;
	}

	public void setX(float x) {
		this.positionX = x;
	}

	public float getY() {
		return positionY;
	}

	public void setY(float y) {
		this.positionY = y;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}
	
}
