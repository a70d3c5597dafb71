package visibility;

import androidx.fragment.app.Fragment;

/** Told when a fragment becomes visible to the user or stops being visible. */
public interface VisibilityObserver {
    void onVisibilityChanged(Fragment fragment, boolean visible);
}
