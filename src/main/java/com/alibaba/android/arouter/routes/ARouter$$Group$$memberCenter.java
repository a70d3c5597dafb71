/*
 * Fills ARouter's route table for the memberCenter group. Each entry maps a path to a login-module
 * activity, along with the names of the extras it takes and their type codes. ARouter$$Root$$app
 * registers this class under "memberCenter", which is also the first segment of every key and the
 * group argument of every entry. That shared name is what lets a lookup of any of these paths
 * reach this table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soltalia.loginmodule.address.AddAddressActivity;
import com.soltalia.loginmodule.address.MeAddressActivity;
import com.soltalia.loginmodule.address.MeAddressDialogActivity;
import com.soltalia.loginmodule.login.ChangePhoneActivity;
import com.soltalia.loginmodule.login.LoginDataActivity;
import com.soltalia.loginmodule.login.LoginDataDialogActivity;
import com.soltalia.loginmodule.login.LoginPhoneActivity;
import com.soltalia.loginmodule.login.LoginWechatActivity;
import com.soltalia.loginmodule.login.WXLoginActivity;
import com.soltalia.loginmodule.order.MeOrderActivity;
import com.soltalia.loginmodule.order.after.AfterSaleApplyActivity;
import com.soltalia.loginmodule.order.after.AfterSaleDetailActivity;
import com.soltalia.loginmodule.order.after.AfterSaleOrderActivity;
import com.soltalia.loginmodule.order.after.SaleLogisticsDetailActivity;
import com.soltalia.loginmodule.subscribe.SubscribeDataActivity;
import com.soltalia.loginmodule.subscribe.SubscribePeopleListActivity;
import com.soltalia.loginmodule.userCenter.UserCenterIntegerActivity;
import com.soltalia.loginmodule.userCenter.UserScoreListActivity;

import java.util.Map;

/** Written as ARouter's annotation processor writes it, from the @Route annotations of its classes. */
public class ARouter$$Group$$memberCenter implements IRouteGroup {
  /**
   * Adds eighteen entries to the given map. A key already present is overwritten, and nothing in
   * the map is read.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its camel case while the third argument is the same path in lowercase. The map
    // lists "id" with code 8 and "addressBean" with code 10. Each double-brace HashMap is its own
    // anonymous subclass. All eighteen entries pass priority -1 and extra -2147483648, which is
    // Integer.MIN_VALUE.
    atlas.put("/memberCenter/addAddress/Activity", RouteMeta.build(RouteType.ACTIVITY, AddAddressActivity.class, "/membercenter/addaddress/activity", "memberCenter", new java.util.HashMap<String, Integer>(){{put("id", 8); put("addressBean", 10); }}, -1, -2147483648));
    // Two extras, "id" and "serviceNo", both with the code 8 used for "id" throughout this group.
    atlas.put("/memberCenter/applyAfterSale/Activity", RouteMeta.build(RouteType.ACTIVITY, AfterSaleApplyActivity.class, "/membercenter/applyaftersale/activity", "memberCenter", new java.util.HashMap<String, Integer>(){{put("id", 8); put("serviceNo", 8); }}, -1, -2147483648));
    // A null map, not an empty one, marks a route that declares no extras; later routes do the
    // same.
    atlas.put("/memberCenter/changePhone/Activity", RouteMeta.build(RouteType.ACTIVITY, ChangePhoneActivity.class, "/membercenter/changephone/activity", "memberCenter", null, -1, -2147483648));
    atlas.put("/memberCenter/loginData/Activity", RouteMeta.build(RouteType.ACTIVITY, LoginDataActivity.class, "/membercenter/logindata/activity", "memberCenter", null, -1, -2147483648));
    // A deeper path beside loginData that leads to a separate dialog activity class; the two paths
    // share no entry.
    atlas.put("/memberCenter/loginData/dialog/Activity", RouteMeta.build(RouteType.ACTIVITY, LoginDataDialogActivity.class, "/membercenter/logindata/dialog/activity", "memberCenter", null, -1, -2147483648));
    atlas.put("/memberCenter/loginPhone/Activity", RouteMeta.build(RouteType.ACTIVITY, LoginPhoneActivity.class, "/membercenter/loginphone/activity", "memberCenter", null, -1, -2147483648));
    // "loginWX" and "loginWechat" are distinct keys mapped to different classes. Map keys are
    // case-sensitive, so neither lookup reaches the other.
    atlas.put("/memberCenter/loginWX/Activity", RouteMeta.build(RouteType.ACTIVITY, WXLoginActivity.class, "/membercenter/loginwx/activity", "memberCenter", null, -1, -2147483648));
    atlas.put("/memberCenter/loginWechat/Activity", RouteMeta.build(RouteType.ACTIVITY, LoginWechatActivity.class, "/membercenter/loginwechat/activity", "memberCenter", null, -1, -2147483648));
    // meAddress and its dialog variant on the next line take the same single extra, "addressId"
    // with code 8.
    atlas.put("/memberCenter/meAddress/Activity", RouteMeta.build(RouteType.ACTIVITY, MeAddressActivity.class, "/membercenter/meaddress/activity", "memberCenter", new java.util.HashMap<String, Integer>(){{put("addressId", 8); }}, -1, -2147483648));
    atlas.put("/memberCenter/meAddressDialog/Activity", RouteMeta.build(RouteType.ACTIVITY, MeAddressDialogActivity.class, "/membercenter/meaddressdialog/activity", "memberCenter", new java.util.HashMap<String, Integer>(){{put("addressId", 8); }}, -1, -2147483648));
    // "index" with code 3 is the only extra in this group whose code is neither 8 nor 10.
    atlas.put("/memberCenter/order/Activity", RouteMeta.build(RouteType.ACTIVITY, MeOrderActivity.class, "/membercenter/order/activity", "memberCenter", new java.util.HashMap<String, Integer>(){{put("index", 3); }}, -1, -2147483648));
    // "serviceNo" has code 8 here, as it does on the applyAfterSale route.
    atlas.put("/memberCenter/saleDetail/Activity", RouteMeta.build(RouteType.ACTIVITY, AfterSaleDetailActivity.class, "/membercenter/saledetail/activity", "memberCenter", new java.util.HashMap<String, Integer>(){{put("serviceNo", 8); }}, -1, -2147483648));
    // The one extra, "returnGoodsId", has code 8.
    atlas.put("/memberCenter/saleLogistics/Activity", RouteMeta.build(RouteType.ACTIVITY, SaleLogisticsDetailActivity.class, "/membercenter/salelogistics/activity", "memberCenter", new java.util.HashMap<String, Integer>(){{put("returnGoodsId", 8); }}, -1, -2147483648));
    atlas.put("/memberCenter/saleOrder/Activity", RouteMeta.build(RouteType.ACTIVITY, AfterSaleOrderActivity.class, "/membercenter/saleorder/activity", "memberCenter", null, -1, -2147483648));
    atlas.put("/memberCenter/scoreList/Activity", RouteMeta.build(RouteType.ACTIVITY, UserScoreListActivity.class, "/membercenter/scorelist/activity", "memberCenter", null, -1, -2147483648));
    // Same pattern as addAddress: an "id" with code 8 plus a bean extra with code 10.
    atlas.put("/memberCenter/subscribeData/Activity", RouteMeta.build(RouteType.ACTIVITY, SubscribeDataActivity.class, "/membercenter/subscribedata/activity", "memberCenter", new java.util.HashMap<String, Integer>(){{put("id", 8); put("subscribeBean", 10); }}, -1, -2147483648));
    atlas.put("/memberCenter/subscribeList/Activity", RouteMeta.build(RouteType.ACTIVITY, SubscribePeopleListActivity.class, "/membercenter/subscribelist/activity", "memberCenter", new java.util.HashMap<String, Integer>(){{put("id", 8); }}, -1, -2147483648));
    // The only key with more than three segments under the group. Its stored lowercase path
    // differs from the key only in the group segment.
    atlas.put("/memberCenter/user/center/integer/activity", RouteMeta.build(RouteType.ACTIVITY, UserCenterIntegerActivity.class, "/membercenter/user/center/integer/activity", "memberCenter", null, -1, -2147483648));
  }
}
