/*
 * Builds a text path for a view by walking up its parents. Each step adds the child's simple class
 * name, an index label and its id name, and the activity's canonical name plus "/MainWindow" are
 * placed in front. AdapterViews use the adapter position and recycler views use the child's
 * position. A ViewPager uses the current page only when that page's object backs the view; every
 * other parent uses the child's ordinal among same-type siblings. The result also holds the first
 * numeric index found, counting from the view upward.
 */
package app.inspect;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ViewPathBuilder {

    /**
     * Shared by all calls and bounded at 255 entries. findChildIndex reads the child's canonical
     * name from it.
     */
    public final static ClassNameCache classNameCache = new ClassNameCache(255);

    /**
     * The host is cast to AdapterView unchecked; getViewPath calls this only for such hosts. For
     * an ExpandableListView the flat position becomes a packed position, and a null type means a
     * header or footer row. Footers are numbered from the first footer: with count 10 and 2
     * footers, flat position 9 gives footer:1.
     */
    private static String getPositionLabel(View it, ViewGroup host) {
        int labelIndex = ((AdapterView) host).getPositionForView(it);
        String exListIndicator;
        if (host instanceof ExpandableListView) {
            ExpandableListView exListView = (ExpandableListView) host;
            long packedPos = exListView.getExpandableListPosition(labelIndex);
            if (ExpandableListView.getPackedPositionType(packedPos) ==
                    ExpandableListView.PACKED_POSITION_TYPE_NULL) {
                if (labelIndex < exListView.getHeaderViewsCount()) {
                    exListIndicator = "[header:" + labelIndex + "]";
                } else {
                    exListIndicator = "[footer:" +
                            (labelIndex - (exListView.getCount() - exListView.getFooterViewsCount())) + "]";
                }
            } else {
                int groupPosition = ExpandableListView.getPackedPositionGroup(packedPos);
                int childPosition = ExpandableListView.getPackedPositionChild(packedPos);
                // A child position of -1 marks a group row rather than a child row.
                if (childPosition != -1)
                    exListIndicator = "[group:" + groupPosition + ",child:" + childPosition + "]";
                else
                    exListIndicator = "[group:" + groupPosition + "]";
            }
            Log.d("ExpandableListViewItem", "@index = " + labelIndex + ", @exListIndicator = " + exListIndicator);
            return exListIndicator;
        }
        return "[" + labelIndex + "]";
    }

    private static String getChildIndexLabel(View it, ViewGroup host) {
        return "[" + getRecyclerPosition(it, host) + "]";
    }

    /**
     * Reads the pager's item list through reflected fields and looks for the record whose position
     * equals the current item and whose object the adapter says backs this view. Only then is the
     * current item used. A view that is not the current page gets its sibling ordinal from
     * findChildIndex instead.
     */
    private static String getViewPagerLabel(View it, ViewPager host) {
        int currentPosition = -1;
        // 是否找到与当前页对应的子视图
        boolean matched = false;
        try {
            // The fields are looked up lazily. If setup leaves the flag false, the loop is skipped
            // and the fallback ordinal is used.
            if (!ViewReflection.viewPagerFieldsReady)
                ViewReflection.initViewPagerFields();
            if (ViewReflection.viewPagerFieldsReady) {
                List items = (List) ViewReflection.viewPagerItemsField.get(host);
                currentPosition = host.getCurrentItem();
                for (int i = 0; items != null && i < items.size(); i++) {
                    Object item = items.get(i);
                    int position = (Integer) ViewReflection.itemPositionField.get(item);
                    if (position == currentPosition) {
                        boolean isViewFromOb = host.getAdapter().isViewFromObject(it, ViewReflection.itemObjectField.get(item));
                        Log.d("ViewPagerItemView", "@items.size = " + items.size() + ", @isViewFromObject = " + isViewFromOb +
                                ", @position = " + currentPosition + ", @child = " + it.getClass().getSimpleName());
                        if (isViewFromOb) {
                            matched = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception exception) {
            Log.e("Exception", exception.getLocalizedMessage());
        }
        // A reflection failure or an unmatched item leaves matched false, which forces the
        // fallback.
        if (!matched) {
            currentPosition = -1;
        }
        int labelIndex = (currentPosition == -1) ? findChildIndex(host, it) : currentPosition;
        return "[" + labelIndex + "]";
    }

    /**
     * Returns the context directly if it is an Activity, otherwise unwraps ContextWrapper layers
     * until one is. A null view, or a chain that ends without an Activity, gives null.
     */
    protected static Activity getActivity(View view) {
        Context context = (view == null) ? null : view.getContext();
        if (context != null) {
            if (context instanceof Activity) {
                return ((Activity) context);
            }
            while (context instanceof ContextWrapper) {
                Context baseContext = ((ContextWrapper) context).getBaseContext();
                if (baseContext instanceof Activity) {
                    return ((Activity) baseContext);
                } else
                    context = baseContext;
            }
        }
        return null;
    }

    /**
     * Counts, in child order, the siblings whose class or any superclass has the child's canonical
     * name and, if the child has an id name, the same id name. It returns the child's ordinal
     * among them, or -1. Example: a TextView with no id among [TextView, Button, itself] gives 2,
     * because Button extends TextView. A child class with no canonical name matches nothing and
     * gives -1.
     */
    private static int findChildIndex(ViewGroup parent, View child) {
        if (parent == null) return -1;
        // 获取子视图Id名称
        final String vIdName = getViewIdName(parent.getContext().getApplicationContext(), child);
        // 子视图类的全限定名
        String typeName = classNameCache.get(child.getClass());
        int ord = 0;
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            // 获取子视图对象
            View it = parent.getChildAt(i);
            if (hasSuperclassNamed(it, typeName)) {
                String cIdName = getViewIdName(parent.getContext().getApplicationContext(), it);
                if (vIdName == null || vIdName.equals(cIdName)) {
                    if (it == child) return ord;
                    ++ord;
                }
            }
        }

        return -1;
    }

    /**
     * Uses androidx RecyclerView when it is available, choosing getChildAdapterPosition or
     * getChildPosition by flag. Otherwise it uses a reflected class that must match exactly,
     * together with its reflected position method. Any other host, or a failed invoke, gives
     * NO_POSITION (-1).
     */
    private static int getRecyclerPosition(View it, ViewGroup host) {
        if (ViewReflection.recyclerViewAvailable && (host instanceof RecyclerView)) {
            RecyclerView recyclerView = (RecyclerView) host;
            if (ViewReflection.childAdapterPositionAvailable)
                return recyclerView.getChildAdapterPosition(it);
            else {
                return recyclerView.getChildPosition(it);
            }
        } else if (ViewReflection.otherRecyclerViewAvailable && host.getClass().equals(ViewReflection.otherRecyclerViewClass)) {
            try {
                return (Integer) ViewReflection.otherChildPositionMethod.invoke(host, it);
            } catch (Exception exception) {
                Log.e("Exception", String.valueOf(exception.getLocalizedMessage()));
                return RecyclerView.NO_POSITION;
            }
        } else {
            return RecyclerView.NO_POSITION;
        }
    }

    private static String getMainWindowName() {
        return "/MainWindow";
    }

    private static String getViewIdName(Context context, View it) {
        int id = it.getId();
        // -1 is View.NO_ID. A null name makes findChildIndex accept siblings with any id.
        if (-1 == id) return null;

        return ResourceIds.NameLookup.getInstance(context).getName(id);
    }

    protected static String[] getViewPath(View view) {
        // 路径和标签Index
        String[] res = new String[]{"", ""};
        try {
            StringBuilder builder = new StringBuilder();
            ViewParent parent = view.getParent();
            View child = view;
            String labelIndex = "";

            while (parent != null && parent instanceof ViewGroup) {
                ViewGroup host = (ViewGroup) parent;
                String label = "";
                if (host instanceof AdapterView) {
                    // 列表子项索引
                    label = getPositionLabel(child, host);
                    // Only the first numeric label found, nearest the view, goes into res[1]. A
                    // label such as "[group:0,child:1]" fails Integer.valueOf and is kept as is,
                    // leaving the index for a higher level to supply. A recycler label of "[-1]"
                    // does parse.
                    if (TextUtils.isEmpty(labelIndex)) {
                        try {
                            String index = label.replace("[", "").replace("]", "");
                            Integer.valueOf(index);
                            res[1] = index;
                            label = "[" + index + "]";
                            labelIndex = index;
                        } catch (Exception exception) {
                            // NumberFormatException
                        }
                    }
                } else if (ViewReflection.isRecyclerView(host)) {
                    // 视图子项索引，解析RecyclerView
                    label = getChildIndexLabel(child, host);
                    if (TextUtils.isEmpty(labelIndex)) {
                        try {
                            String index = label.replace("[", "").replace("]", "");
                            Integer.valueOf(index);
                            res[1] = index;
                            label = "[" + index + "]";
                            labelIndex = index;
                        } catch (Exception exception) {
                            // NumberFormatException
                        }
                    }
                } else if (ViewReflection.isViewPager(host)) {
                    // 视图子项索引，解析ViewPager
                    label = getViewPagerLabel(child, (ViewPager) host);
                    if (TextUtils.isEmpty(labelIndex)) {
                        try {
                            String index = label.replace("[", "").replace("]", "");
                            Integer.valueOf(index);
                            res[1] = index;
                            label = "[" + index + "]";
                            labelIndex = index;
                        } catch (Exception exception) {
                            // NumberFormatException
                        }
                    }
                } else {
                    // 视图子项索引，解析ViewGroup[兜底策略]
                    int index = findChildIndex(host, child);
                    // A missing child becomes "[-]". That fails parsing, so an unfound child never
                    // supplies the index.
                    label = "[" + ((index == -1) ? "-" : String.valueOf(index)) + "]";
                    if (TextUtils.isEmpty(labelIndex)) {
                        try {
                            String indexText = label.replace("[", "").replace("]", "");
                            Integer.valueOf(indexText);
                            res[1] = indexText;
                            label = "[" + indexText + "]";
                            labelIndex = indexText;
                        } catch (Exception exception) {
                            // NumberFormatException
                        }
                    }
                }
                // 组装结果："/类名[索引]#Id名称"
                String idName = getViewIdName(host.getContext().getApplicationContext(), child);
                // Inserting at the front builds the path root-first while the walk goes leaf-up.
                // An example segment is "/TextView[2]#title".
                builder.insert(0, "/" + child.getClass().getSimpleName() + label + ((idName != null) ? ("#" + idName) : ""));

                // Stops once the child just added has id name android:content. That child's
                // segment is included but none of its parents are.
                if (("android:content").equals(idName)) {
                    // 匹配到根目录时结束
                    break;
                } else {
                    // 向上继续查找
                    parent = host.getParent();
                    child = host;
                }
            }
            // 保存主窗体名称
            builder.insert(0, getMainWindowName());
            // 获取Activity对象
            Activity activity = getActivity(view);
            // 解析类名[全限定名]
            String activityName = activity == null ? null : activity.getClass().getCanonicalName();
            // The activity name directly precedes "/MainWindow" with no separator. When no
            // activity is found, the path starts at "/MainWindow".
            if (activityName != null)
                builder.insert(0, activityName);
            // 保存视图完整路径
            res[0] = builder.toString();

            return res;
        } catch (Exception exception) {
            exception.printStackTrace();
            return res;
        }
    }

    /**
     * Walks the class chain comparing canonical names and stops with false at Object or at the
     * first class without a canonical name. An anonymous subclass therefore never matches, even
     * when its superclass would.
     */
    private static boolean hasSuperclassNamed(Object obj, String name) {
        Class<?> objCls = obj.getClass();
        boolean res = false;
        while (objCls.getCanonicalName() != null) {
            if (objCls.getCanonicalName().equals(name)) {
                res = true;
                break;
            }
            if (objCls == Object.class)
                break;
            objCls = objCls.getSuperclass();
        }
        return res;
    }
}
