/*
 * Opens the game in a desktop window 480 wide and 800 tall.
 */
package com.mivafen;

import com.badlogic.gdx.backends.jogl.JoglApplication;

public class SuperJumperDesktop {
	public static void main(String[] args) {
		new JoglApplication(new SuperJumper(), "Juego demigrante", 480, 800, false);
	}
}
