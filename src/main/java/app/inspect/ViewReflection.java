/*
 * Resolves the reflective handles that ViewPathBuilder needs and the type checks it runs on a
 * parent ViewGroup. The static block sets the RecyclerView flags when this class first
 * initialises. The ViewPager fields stay null until initViewPagerFields runs. Readers must test
 * viewPagerFieldsReady rather than the fields, because a lookup can fail after earlier fields were
 * already set.
 */
package app.inspect;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * What ViewPathBuilder reads by reflection: ViewPager's page list (mItems, ItemInfo.position/object), and whether a
 * RecyclerView (AndroidX, or the old support-library one) is present.
 */
class ViewReflection {
    static boolean viewPagerFieldsReady;
    static Field viewPagerItemsField;
    static Field itemPositionField;
    static Field itemObjectField;

    static final boolean recyclerViewAvailable = true;
    static boolean childAdapterPositionAvailable;
    /**
     * Set only after both the class and its method resolve. A support-library class without the
     * method leaves this false even though otherRecyclerViewClass is already assigned.
     */
    static boolean otherRecyclerViewAvailable;
    static Class<?> otherRecyclerViewClass;
    static Method otherChildPositionMethod;

    static {
        try {
            RecyclerView.class.getMethod("getChildAdapterPosition", android.view.View.class);
            childAdapterPositionAvailable = true;
        } catch (NoSuchMethodException ignored) {
        }
        try {
            otherRecyclerViewClass = Class.forName("android.support.v7.widget.RecyclerView");
            otherChildPositionMethod = otherRecyclerViewClass.getMethod("getChildAdapterPosition", android.view.View.class);
            otherRecyclerViewAvailable = true;
        } catch (Exception ignored) {
        }
    }

    /**
     * Each call repeats every lookup. An exception stops at the failing step and leaves
     * viewPagerFieldsReady as it was, so a success from an earlier call is kept.
     */
    static synchronized void initViewPagerFields() {
        try {
            viewPagerItemsField = ViewPager.class.getDeclaredField("mItems");
            viewPagerItemsField.setAccessible(true);
            // ItemInfo is a nested class, so it is reached by its binary name with '$'.
            Class<?> itemInfo = Class.forName("androidx.viewpager.widget.ViewPager$ItemInfo");
            itemPositionField = itemInfo.getDeclaredField("position");
            itemPositionField.setAccessible(true);
            itemObjectField = itemInfo.getDeclaredField("object");
            itemObjectField.setAccessible(true);
            viewPagerFieldsReady = true;
        } catch (Exception ignored) {
        }
    }

    static boolean isRecyclerView(ViewGroup host) {
        // The flag is tested first, so the class handle is never dereferenced while it may still
        // be null.
        return host instanceof RecyclerView || (otherRecyclerViewAvailable && otherRecyclerViewClass.isInstance(host));
    }

    static boolean isViewPager(ViewGroup host) {
        return host instanceof ViewPager;
    }
}
