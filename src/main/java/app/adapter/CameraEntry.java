package app.adapter;

import java.util.List;

/** One camera as the presence source lists it: the ids it is made of. */
public final class CameraEntry {
    /**
     * Stored as given, not copied, so later changes to the list show here.
     */
    public final List<String> ids;

    // compatibilityId is not used here.
    public CameraEntry(List<String> ids, String compatibilityId) {
        this.ids = ids;
    }

    @Override
    public String toString() {
        return "CameraEntry" + ids;
    }
}
