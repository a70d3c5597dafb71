// Stand-in for android.support.v4.app.Fragment (support library), named in ARouter 1.5.2's fragment branch; no app class extends it.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    public void setArguments(Bundle args) {
    }
}
