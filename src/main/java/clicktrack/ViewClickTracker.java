/*
 * Turns a tapped view into a click event and uploads it. trackClick drops repeat taps on the same
 * view within 200 ms. It then gathers the view's text, id, type and the current and previous page
 * names, logs the JSON and sends it to the user-click endpoint. The debounce state is static and
 * shared by every caller.
 */
package clicktrack;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evsazo.lwblibrary.statistical.tracker.tools.TrackerUtils;
import com.evsazo.lwblibrary.statistical.tracker.tools.Uploader;
import com.evsazo.lwblibrary.utils.LogUtil;

import java.util.ArrayList;

import api.ApiEndpoints;
import app.inspect.ViewIdResolver;
import app.statistics.PagePath;

public class ViewClickTracker {

    /**
     * Together with lastViewHash, this remembers the last recorded click; both start at zero, so
     * the first click always passes the 200 ms check.
     */
    private static long lastClickTime;
    private static int lastViewHash;

    public static void trackClick(Object sender) {
        if (sender != null && sender instanceof View) {
            int currentViewHash = sender.hashCode();
            // Taps at 1000 ms and 1150 ms on one view record once; a third tap at 1250 ms records
            // again, because the window is measured from the last recorded click, not from the
            // dropped one.
            if (currentViewHash == lastViewHash && System.currentTimeMillis() - lastClickTime < 200)
                return;

            lastViewHash = currentViewHash;
            lastClickTime = System.currentTimeMillis();

            View viewSender = (View) sender;

            String elementContent = collectViewText(viewSender);
            String elementId = ViewIdResolver.getViewId(viewSender);
            // elementName, screenTitle and referrerScreenTitle are always sent as empty strings.
            String elementName = "";
            String pageTitle = "";
            String screenName = PagePath.getCurrentPageName();
            String referrerScreenTitle = "";
            String referrerScreenName = PagePath.getLastPageName();

            JSONObject data = new JSONObject();
            data.put("elementId", elementId);
            data.put("elementContent", elementContent);
            data.put("elementType", TrackerUtils.getClassName(sender));
            data.put("elementName", elementName);
            data.put("screenTitle", pageTitle);
            data.put("screenName", screenName);
            data.put("referrerScreenTitle", referrerScreenTitle);
            data.put("referrerScreenName", referrerScreenName);

            LogUtil.Companion.d("ViewClick", data);
            Uploader.INSTANCE.upload(data, ApiEndpoints.USER_CLICK);
        }
    }

    /**
     * Collects non-empty text from a shown TextView, or from the shown TextView children of a
     * ViewGroup, recursing into nested groups. It skips exact duplicates at each level and joins
     * the pieces with @. A group with "Buy", "Now" and a nested "Buy", "$5" gives Buy@Now@Buy@$5,
     * because the nested result is compared as one string. Other view types give an empty string.
     */
    public static String collectViewText(View sender) {
        if (sender == null)
            return "";

        ArrayList<String> textList = new ArrayList<>();
        if (sender instanceof TextView && sender.isShown()) {
            String text = ((TextView) sender).getText().toString();
            if (!textList.contains(text) && !TextUtils.isEmpty(text))
                textList.add(text);
        } else if (sender instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) sender;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                String text;
                View childView = viewGroup.getChildAt(i);
                if (childView instanceof TextView && childView.isShown()) {
                    text = ((TextView) childView).getText().toString();
                    if (!textList.contains(text) && !TextUtils.isEmpty(text))
                        textList.add(text);
                } else if (childView instanceof ViewGroup) {
                    text = collectViewText(childView);
                    if (!textList.contains(text) && !TextUtils.isEmpty(text))
                        textList.add(text);
                }
            }
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < textList.size(); i++) {
            if (i != 0)
                builder.append("@"); // 分隔符
            builder.append(textList.get(i));
        }
        return builder.toString();
    }
}
