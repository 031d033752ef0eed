/*
 * Models the player's 50x50 ball. It stays still until setMuevete(true) is called, then moves on
 * each update along a stored direction vector and bounces off the side walls.
 */
package com.mivafen;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Pelota extends DynamicGameObject {

	public static float OBJECTEBO_WIDTH = 50;
	public static float OBJECTEBO_HEIGHT = 50;

	public float velocidad;

	public float positionX;
	public float positionY;
	public int color;
	Vector2 vectorDireccion;

	private boolean muevete = false;

	public Rectangle rectangleBounds;

	public Pelota(float x, float y, int color) {
		super(x, y, OBJECTEBO_WIDTH, OBJECTEBO_HEIGHT);
		this.positionX = x;
		this.positionY = y;
		this.color = color;
		this.rectangleBounds = new Rectangle(positionX, positionY,
				OBJECTEBO_WIDTH, OBJECTEBO_HEIGHT);
		muevete = false;
	}

	public void updateRectangleBounds() {
		rectangleBounds.x = positionX;
		rectangleBounds.y = positionY;
	}

	/**
	 * setDireccionPelota must be called before muevete becomes true, or vectorDireccion is null
	 * here. Only the x step is scaled by velocidad; the y step always uses 2.
	 */
	public void update(float deltaTime) {

		if (muevete) {

			updateRectangleBounds();

			this.positionX = this.positionX
					+ (vectorDireccion.x * deltaTime * velocidad);
			this.positionY = this.positionY
					+ (vectorDireccion.y * deltaTime * 2);

			// 430 is 480 minus the 50-unit width. Flipping the sign of velocidad reverses the x
			// step: at x 440 with velocidad 2, the ball is clamped to 430 and velocidad becomes
			// -2.
			if (this.positionX > 430) {

				this.velocidad = this.velocidad * (-1);
				this.positionX = 430;
			}

			if (this.positionX < 0) {

				this.velocidad = this.velocidad * (-1);
				this.positionX = 0;
			}

		}

	}

	public void setDireccionPelota(Vector2 vector, float velocidad) {
		this.vectorDireccion = vector;
		this.velocidad = velocidad;
	}

	public void reposiciona() {
		this.positionX = 220;
		this.positionY = 0;
	}

	public float getX() {
		return positionX;
	}

	public float getY() {
		return positionY;
	}

	public boolean getMuevete() {
		return muevete;
	}

	public void setMuevete(boolean muevete) {
		this.muevete = muevete;
	}

	public Vector2 getVectorDireccion() {
		return vectorDireccion;
	}

	public void setVectorDireccion(Vector2 vectorDireccion) {
		this.vectorDireccion = vectorDireccion;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

}
