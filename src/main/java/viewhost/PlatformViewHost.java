package viewhost;

import io.flutter.plugin.platform.r_2;
import io.flutter.plugin.platform.s_2;

public final class PlatformViewHost {
	public final s_2 platformViewsController;
	public final r_2 platformViewsController2;

	public PlatformViewHost(s_2 platformViewsController, r_2 platformViewsController2) {
		this.platformViewsController = platformViewsController;
		this.platformViewsController2 = platformViewsController2;
	}
}
