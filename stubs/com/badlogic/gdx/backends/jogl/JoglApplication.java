// Stand-in for libGDX's old JOGL desktop launcher, which no registry serves here:
// it hands the game on to the LWJGL3 backend.
package com.badlogic.gdx.backends.jogl;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class JoglApplication {

	public JoglApplication(ApplicationListener listener, String title, int width, int height, boolean useGL20) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle(title);
		config.setWindowedMode(width, height);
		// The game moves a fixed step each frame, so frames are capped where no vsync holds them.
		config.setForegroundFPS(60);
		// useGL20 chooses nothing here: LWJGL3 always gives GL20 or later.
		new Lwjgl3Application(listener, config);
	}
}
