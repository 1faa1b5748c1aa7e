package px.tipple.db.data;

// Callbacks a screen gets when inventory data it shows is changed by another screen.
public final class InvObserver {

    private InvObserver() {
    }

    // Called after a category (or group) is saved.
    public interface OnCategoryUpdate {

        void onCategoryUpdate();
    }
}
