package app.inspect;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;

/** Names of view ids, as "package:entry" (e.g. "android:content"), looked up once each. */
class ResourceIds {
    static class NameLookup {
        private static NameLookup instance;
        private final Resources resources;
        private final SparseArray<String> names = new SparseArray<>();

        private NameLookup(Context context) {
            resources = context.getResources();
        }

        static synchronized NameLookup getInstance(Context context) {
            if (instance == null) instance = new NameLookup(context);
            return instance;
        }

        /** Null for an id that is not a resource (e.g. one made by View.generateViewId()). */
        synchronized String getName(int id) {
            String name = names.get(id);
            if (name == null) {
                try {
                    name = resources.getResourcePackageName(id) + ":" + resources.getResourceEntryName(id);
                } catch (Resources.NotFoundException e) {
                    return null;
                }
                names.put(id, name);
            }
            return name;
        }
    }
}
