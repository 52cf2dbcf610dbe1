package sensitivecontent;

import android.view.View;

/** Reads and sets whether the app's view shows sensitive content. */
public final class SensitiveContentController {
	private final View view;

	public SensitiveContentController(View view) {
		this.view = view;
	}

	public int getContentSensitivity() {
		return view.getContentSensitivity();
	}

	/**
	 * Passes the value straight to the view, with no range check here.
	 */
	public void setContentSensitivity(int sensitivity) {
		view.setContentSensitivity(sensitivity);
	}
}
