package platformchannel;

/** How a platform view is composed with the app's UI. */
public enum CreationMode {
	TEXTURE_WITH_VIRTUAL_FALLBACK,
	TEXTURE_WITH_HYBRID_FALLBACK,
	/**
	 * Hybrid composition only, with no texture mode tried first.
	 */
	HYBRID_ONLY
}
