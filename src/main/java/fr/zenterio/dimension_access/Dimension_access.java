/*
 * Empty mod entrypoint whose initialization hook performs no work.
 */
package fr.zenterio.dimension_access;

import net.fabricmc.api.ModInitializer;

public class Dimension_access implements ModInitializer {

	@Override
	public void onInitialize() {
	}
}
