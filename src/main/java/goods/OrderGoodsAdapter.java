/*
 * Fills an item_order_goods row for each item of one order, reusing a recycled row when the list
 * passes one in. The status label is picked by index from a fixed table and is blanked on the tab
 * set through setType.
 */
package goods;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.soltalia.loginmodule.R;
import com.soltalia.loginmodule.bean.OrderBean;

import java.util.List;

import adapter.BaseListAdapter;

/** The items of one order in the order list: picture, name, price and count; unpaid orders show no item status. */
public class OrderGoodsAdapter extends BaseListAdapter<OrderBean.OrderInfoListBean> {
    /**
     * Indexed by the item's status code; index 5 is an empty label, so that code shows nothing.
     */
    private static final String[] STATUS = {"待付款", "待发货", "待收货", "已完成", "交易关闭", "", "售后中"};
    private String type;

    public OrderGoodsAdapter(Context context, List<OrderBean.OrderInfoListBean> list) {
        super(context, list);
    }

    /** The order list's tab type (ALL, OBLIGATION, ...). */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is rebound in full, the status text included, so no value from its
        // previous item stays.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_order_goods, parent, false);
        }
        OrderBean.OrderInfoListBean bean = getItem(position);
        BitmapUtil.displayImage(bean.getProductImg(), (ImageView) convertView.findViewById(R.id.iv), context);
        ((TextView) convertView.findViewById(R.id.title)).setText(bean.getProductName());
        ((TextView) convertView.findViewById(R.id.price)).setText("¥" + bean.getProductPrice());
        ((TextView) convertView.findViewById(R.id.num)).setText("x" + bean.getProductSum());
        int status = bean.getOrderinfoStatus();
        // Codes outside 0 to 6 show blank instead of throwing: 6 shows 售后中 but 7 shows nothing,
        // and on the OBLIGATION tab every item is blank.
        boolean showStatus = !"OBLIGATION".equals(type) && status >= 0 && status < STATUS.length;
        ((TextView) convertView.findViewById(R.id.status_text)).setText(showStatus ? STATUS[status] : "");
        return convertView;
    }
}
