package com.mivafen;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * Base of the balls: keeps the position and bounds it is given.
 */
public class DynamicGameObject {

	public final Vector2 position;
	public final Rectangle bounds;

	public DynamicGameObject(float x, float y, float width, float height) {
		this.position = new Vector2(x, y);
		this.bounds = new Rectangle(x, y, width, height);
	}
}
