package app.channels;

public interface Reply {
	void onRemoveReference(Object reply);
}
