// Stands in for the engine's platform view: an Android view shown inside the app's UI.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
	View getView();
}
