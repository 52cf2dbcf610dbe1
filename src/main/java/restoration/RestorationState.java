package restoration;

import java.util.HashMap;

import platformchannel.PlatformViewReply;

/** The app's restoration data, kept for the framework's restoration channel. */
public final class RestorationState {
	public byte[] data;
	public boolean requested;
	public boolean dataReceived;
	public final boolean waitingEnabled;
	/**
	 * Set while a get waits for data that has not arrived yet.
	 */
	public PlatformViewReply pendingReply;

	public RestorationState(boolean waitingEnabled) {
		this.waitingEnabled = waitingEnabled;
	}

	/**
	 * The map sent to the framework: enabled is true, and data is passed as given, even when null.
	 */
	public static HashMap fromBytes(byte[] data) {
		HashMap map = new HashMap();
		map.put("enabled", true);
		map.put("data", data);
		return map;
	}

	/** The data restored for this launch; a get that waits for it is answered now. */
	public void setRestorationData(byte[] data) {
		this.data = data;
		dataReceived = true;
		// A get that arrived before the data is answered now, then cleared so that it is never
		// answered twice.
		if (pendingReply != null) {
			pendingReply.success(fromBytes(data));
			pendingReply = null;
		}
	}
}
