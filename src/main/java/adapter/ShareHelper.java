/*
 * Fills each row of a goods list from one JifenShopBean. The picture is loaded through Glide, and
 * the name, points and price are written into the row's text views. Rows are reused when the
 * ListView passes one back, so every field is set again on every call.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.altebex.my.maiye.R;
import com.altebex.my.maiye.bean.member.JifenShopBean;
import com.bumptech.glide.Glide;

import java.util.List;

/** The points centre's goods rows (JiFenCenterActivity's lists): picture, name, points and price. */
public class ShareHelper extends BaseAdapter {
    private final Activity activity;
    private final List<JifenShopBean> goods;

    public ShareHelper(Activity activity, List<JifenShopBean> goods) {
        this.activity = activity;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public JifenShopBean getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old picture and texts until they are overwritten below.
        // Inflating with parent and false gives the row the parent's layout params without
        // attaching it.
        View view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.item_jifen_shop, parent, false);
        JifenShopBean bean = goods.get(position);
        Glide.with(activity).load(bean.getImg()).into((ImageView) view.findViewById(R.id.image));
        ((TextView) view.findViewById(R.id.title)).setText(bean.getTitle());
        ((TextView) view.findViewById(R.id.score)).setText(bean.getScore() + "积分");
        ((TextView) view.findViewById(R.id.price)).setText("￥" + bean.getPrice());
        return view;
    }
}
