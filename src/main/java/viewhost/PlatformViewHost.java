/*
 * Pairs the two platform-view controllers behind one object; the tests reach them through
 * activity.platformViews and register view factories in each one's registry.
 */
package viewhost;

import io.flutter.plugin.platform.PlatformViewsController;
import io.flutter.plugin.platform.PlatformViewsController2;

public final class PlatformViewHost {
	public final PlatformViewsController platformViewsController;
	public final PlatformViewsController2 platformViewsController2;

	public PlatformViewHost(PlatformViewsController platformViewsController, PlatformViewsController2 platformViewsController2) {
		this.platformViewsController = platformViewsController;
		this.platformViewsController2 = platformViewsController2;
	}
}
