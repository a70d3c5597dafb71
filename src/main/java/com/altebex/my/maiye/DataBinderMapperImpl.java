/*
 * Maps Android layout resource ids to generated data binding classes, so that inflating a bound
 * layout yields its matching ViewDataBinding. A static SparseIntArray turns each R.layout id into
 * a dense index from 1 to 27. getDataBinder switches on that index, checks the root view's tag
 * string and constructs the one binding class for that layout. getLayoutId works in the reverse
 * direction, from tag string back to R.layout id, through a lazily built HashMap. Unknown layouts
 * give null or 0 rather than an error, and collectDependencies names two further mappers.
 */
package com.altebex.my.maiye;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.altebex.my.maiye.databinding.ActivityMyWalletBindingImpl;
import com.altebex.my.maiye.databinding.ActivityNewMall2BindingImpl;
import com.altebex.my.maiye.databinding.ActivityTopicCreateBindingImpl;
import com.altebex.my.maiye.databinding.ActivityTopicsBindingImpl;
import com.altebex.my.maiye.databinding.ActivityTopicsRecordBindingImpl;
import com.altebex.my.maiye.databinding.ActivityVideoReportBindingImpl;
import com.altebex.my.maiye.databinding.ActivityVideoToHotBindingImpl;
import com.altebex.my.maiye.databinding.ActivityWithdrawalAuthBindingImpl;
import com.altebex.my.maiye.databinding.ActivityWithdrawalBindingImpl;
import com.altebex.my.maiye.databinding.ActivityWithdrawalCashBindingImpl;
import com.altebex.my.maiye.databinding.ActivityWithdrawalRecordBindingImpl;
import com.altebex.my.maiye.databinding.ActivityWithdrawalToBankBindingImpl;
import com.altebex.my.maiye.databinding.FragMeVideoBindingImpl;
import com.altebex.my.maiye.databinding.FragNewVideoListBindingImpl;
import com.altebex.my.maiye.databinding.ItemBigboxBindingImpl;
import com.altebex.my.maiye.databinding.ItemBigboxDetailGoodsBindingImpl;
import com.altebex.my.maiye.databinding.ItemBigboxListAttachGoodsBindingImpl;
import com.altebex.my.maiye.databinding.ItemChannelBindingImpl;
import com.altebex.my.maiye.databinding.ItemDetailImagesBindingImpl;
import com.altebex.my.maiye.databinding.ItemGoodsRulesBindingImpl;
import com.altebex.my.maiye.databinding.ItemMyWalletJiesuanBindingImpl;
import com.altebex.my.maiye.databinding.ItemMyWalletTixianBindingImpl;
import com.altebex.my.maiye.databinding.ItemRushBuyFailScoreBindingImpl;
import com.altebex.my.maiye.databinding.ItemScoreTaskBindingImpl;
import com.altebex.my.maiye.databinding.ItemTopicsBindingImpl;
import com.altebex.my.maiye.databinding.ItemTopicsRecordBindingImpl;
import com.altebex.my.maiye.databinding.ItemWithdrawalRecordBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every method reads only the static tables below and no instance fields, so any number of
 * instances behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal indexes run 1 through 27 with no gaps, and 0 is left unused because
   * SparseIntArray.get returns 0 for a missing key. In both getDataBinder overloads, 0 therefore
   * means the layout is not registered here. A new layout needs a fresh index, a lookup entry, a
   * switch case and a tag entry in InnerLayoutIdLookup, all added together.
   */
  private static final int LAYOUT_ACTIVITYMYWALLET = 1;

  private static final int LAYOUT_ACTIVITYNEWMALL2 = 2;

  private static final int LAYOUT_ACTIVITYTOPICCREATE = 3;

  private static final int LAYOUT_ACTIVITYTOPICS = 4;

  private static final int LAYOUT_ACTIVITYTOPICSRECORD = 5;

  private static final int LAYOUT_ACTIVITYVIDEOREPORT = 6;

  private static final int LAYOUT_ACTIVITYVIDEOTOHOT = 7;

  private static final int LAYOUT_ACTIVITYWITHDRAWAL = 8;

  private static final int LAYOUT_ACTIVITYWITHDRAWALAUTH = 9;

  private static final int LAYOUT_ACTIVITYWITHDRAWALCASH = 10;

  private static final int LAYOUT_ACTIVITYWITHDRAWALRECORD = 11;

  private static final int LAYOUT_ACTIVITYWITHDRAWALTOBANK = 12;

  private static final int LAYOUT_FRAGMEVIDEO = 13;

  private static final int LAYOUT_FRAGNEWVIDEOLIST = 14;

  private static final int LAYOUT_ITEMBIGBOX = 15;

  private static final int LAYOUT_ITEMBIGBOXDETAILGOODS = 16;

  private static final int LAYOUT_ITEMBIGBOXLISTATTACHGOODS = 17;

  private static final int LAYOUT_ITEMCHANNEL = 18;

  private static final int LAYOUT_ITEMDETAILIMAGES = 19;

  private static final int LAYOUT_ITEMGOODSRULES = 20;

  private static final int LAYOUT_ITEMMYWALLETJIESUAN = 21;

  private static final int LAYOUT_ITEMMYWALLETTIXIAN = 22;

  private static final int LAYOUT_ITEMRUSHBUYFAILSCORE = 23;

  private static final int LAYOUT_ITEMSCORETASK = 24;

  private static final int LAYOUT_ITEMTOPICS = 25;

  private static final int LAYOUT_ITEMTOPICSRECORD = 26;

  private static final int LAYOUT_ITEMWITHDRAWALRECORD = 27;

  /**
   * Keyed by R.layout resource id and valued by the internal index; the capacity of 27 equals the
   * number of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Filled once at class initialization. Translating through this table lets the switch below
    // use the compile-time constants above as case labels, whatever values the R.layout fields
    // hold.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_wallet, LAYOUT_ACTIVITYMYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_mall2, LAYOUT_ACTIVITYNEWMALL2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topic_create, LAYOUT_ACTIVITYTOPICCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topics, LAYOUT_ACTIVITYTOPICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topics_record, LAYOUT_ACTIVITYTOPICSRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_report, LAYOUT_ACTIVITYVIDEOREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_to_hot, LAYOUT_ACTIVITYVIDEOTOHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdrawal, LAYOUT_ACTIVITYWITHDRAWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdrawal_auth, LAYOUT_ACTIVITYWITHDRAWALAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdrawal_cash, LAYOUT_ACTIVITYWITHDRAWALCASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdrawal_record, LAYOUT_ACTIVITYWITHDRAWALRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdrawal_to_bank, LAYOUT_ACTIVITYWITHDRAWALTOBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_me_video, LAYOUT_FRAGMEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_new_video_list, LAYOUT_FRAGNEWVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bigbox, LAYOUT_ITEMBIGBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bigbox_detail_goods, LAYOUT_ITEMBIGBOXDETAILGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bigbox_list_attach_goods, LAYOUT_ITEMBIGBOXLISTATTACHGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_channel, LAYOUT_ITEMCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_images, LAYOUT_ITEMDETAILIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_rules, LAYOUT_ITEMGOODSRULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_wallet_jiesuan, LAYOUT_ITEMMYWALLETJIESUAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_wallet_tixian, LAYOUT_ITEMMYWALLETTIXIAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rush_buy_fail_score, LAYOUT_ITEMRUSHBUYFAILSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_score_task, LAYOUT_ITEMSCORETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_topics, LAYOUT_ITEMTOPICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_topics_record, LAYOUT_ITEMTOPICSRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_withdrawal_record, LAYOUT_ITEMWITHDRAWALRECORD);
  }

  /**
   * Returns a fresh list on every call, holding new instances of the two dependency mappers in a
   * fixed order: the androidx base adapters mapper first, then the mapper from the
   * com.evsazo.lwblibrary package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.evsazo.lwblibrary.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view by going from layout id to internal index through
   * the table, then to a switch case, a tag check and a constructor. For example, layoutId
   * R.layout.item_channel gives index 18 and case LAYOUT_ITEMCHANNEL. A root tagged
   * "layout/item_channel_0" yields a new ItemChannelBindingImpl, while any other tag throws
   * IllegalArgumentException naming item_channel and the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only registered layouts get past this check. An unknown id reads back 0 and falls through to
    // the null return without touching the view, so an untagged view of a layout not registered
    // here is not an error.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be registered here; a known layout whose
      // root has no tag fails with RuntimeException before any case runs.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag: the layout's name with a "layout/" prefix and a "_0"
      // suffix. The constant string is the receiver of equals, so a tag that is not a String
      // simply fails the match and reaches the throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMYWALLET: {
          if ("layout/activity_my_wallet_0".equals(tag)) {
            return new ActivityMyWalletBindingImpl(component, view);
          }
          // This throw is reached when the layout id and the tag disagree, for example when a view
          // tagged for another layout is passed with this layout's id.
          throw new IllegalArgumentException("The tag for activity_my_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWMALL2: {
          if ("layout/activity_new_mall2_0".equals(tag)) {
            return new ActivityNewMall2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_mall2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOPICCREATE: {
          if ("layout/activity_topic_create_0".equals(tag)) {
            return new ActivityTopicCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic_create is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOPICS: {
          if ("layout/activity_topics_0".equals(tag)) {
            return new ActivityTopicsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topics is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOPICSRECORD: {
          if ("layout/activity_topics_record_0".equals(tag)) {
            return new ActivityTopicsRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topics_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOREPORT: {
          if ("layout/activity_video_report_0".equals(tag)) {
            return new ActivityVideoReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOTOHOT: {
          if ("layout/activity_video_to_hot_0".equals(tag)) {
            return new ActivityVideoToHotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_to_hot is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAWAL: {
          if ("layout/activity_withdrawal_0".equals(tag)) {
            return new ActivityWithdrawalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdrawal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAWALAUTH: {
          if ("layout/activity_withdrawal_auth_0".equals(tag)) {
            return new ActivityWithdrawalAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdrawal_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAWALCASH: {
          if ("layout/activity_withdrawal_cash_0".equals(tag)) {
            return new ActivityWithdrawalCashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdrawal_cash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAWALRECORD: {
          if ("layout/activity_withdrawal_record_0".equals(tag)) {
            return new ActivityWithdrawalRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdrawal_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAWALTOBANK: {
          if ("layout/activity_withdrawal_to_bank_0".equals(tag)) {
            return new ActivityWithdrawalToBankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdrawal_to_bank is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMEVIDEO: {
          if ("layout/frag_me_video_0".equals(tag)) {
            return new FragMeVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_me_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGNEWVIDEOLIST: {
          if ("layout/frag_new_video_list_0".equals(tag)) {
            return new FragNewVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_new_video_list is invalid. Received: " + tag);
        }
        // The cases from here on cover layouts whose names start with item_, and they follow the
        // same one-tag rule as the earlier cases.
        case  LAYOUT_ITEMBIGBOX: {
          if ("layout/item_bigbox_0".equals(tag)) {
            return new ItemBigboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bigbox is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBIGBOXDETAILGOODS: {
          if ("layout/item_bigbox_detail_goods_0".equals(tag)) {
            return new ItemBigboxDetailGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bigbox_detail_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBIGBOXLISTATTACHGOODS: {
          if ("layout/item_bigbox_list_attach_goods_0".equals(tag)) {
            return new ItemBigboxListAttachGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bigbox_list_attach_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHANNEL: {
          if ("layout/item_channel_0".equals(tag)) {
            return new ItemChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILIMAGES: {
          if ("layout/item_detail_images_0".equals(tag)) {
            return new ItemDetailImagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_images is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSRULES: {
          if ("layout/item_goods_rules_0".equals(tag)) {
            return new ItemGoodsRulesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_rules is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYWALLETJIESUAN: {
          if ("layout/item_my_wallet_jiesuan_0".equals(tag)) {
            return new ItemMyWalletJiesuanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_wallet_jiesuan is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYWALLETTIXIAN: {
          if ("layout/item_my_wallet_tixian_0".equals(tag)) {
            return new ItemMyWalletTixianBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_wallet_tixian is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRUSHBUYFAILSCORE: {
          if ("layout/item_rush_buy_fail_score_0".equals(tag)) {
            return new ItemRushBuyFailScoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rush_buy_fail_score is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCORETASK: {
          if ("layout/item_score_task_0".equals(tag)) {
            return new ItemScoreTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_score_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTOPICS: {
          if ("layout/item_topics_0".equals(tag)) {
            return new ItemTopicsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_topics is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTOPICSRECORD: {
          if ("layout/item_topics_record_0".equals(tag)) {
            return new ItemTopicsRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_topics_record is invalid. Received: " + tag);
        }
        // This is the last case. Every index put into the lookup table has a case, so the switch
        // needs no default for any value the lookup can return.
        case  LAYOUT_ITEMWITHDRAWALRECORD: {
          if ("layout/item_withdrawal_record_0".equals(tag)) {
            return new ItemWithdrawalRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_withdrawal_record is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for the id; it is the only outcome here besides a
    // constructed binding or a thrown exception.
    return null;
  }

  /**
   * Overload for a root made of several views. A null or empty array returns null at once. For a
   * known layout, the first view must carry a tag or RuntimeException is thrown. Every other path,
   * including a tagged first view, returns null, because no case here constructs a binding from a
   * view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same dense-index lookup as in the single-view overload, where 0 means the layout is not
    // registered here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the remaining views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the binding lookup: a tag such as "layout/item_topics_0" returns
   * R.layout.item_topics. Null and unregistered tags both return 0, so callers cannot tell the two
   * cases apart.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // First access here triggers initialization of the nested holder class, so the string map is
    // built on the first tag lookup and not when the outer class is initialized.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check, so a missing key gives 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name by looking it up in InnerBrLookup. Only id 0 has an
   * entry, so SparseArray.get returns null for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * A static nested holder, so its table is built only when convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // The sole entry: index 0 maps to "_all".
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout map that only getLayoutId uses. It holds the same 27 layouts as
   * INTERNAL_LAYOUT_ID_LOOKUP, keyed by the same tag strings that getDataBinder compares against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      // Keys here must match the tag literals in the switch letter for letter. A key that differed
      // would make getLayoutId return 0 for a tag that getDataBinder accepts.
      sKeys.put("layout/activity_my_wallet_0", R.layout.activity_my_wallet);
      sKeys.put("layout/activity_new_mall2_0", R.layout.activity_new_mall2);
      sKeys.put("layout/activity_topic_create_0", R.layout.activity_topic_create);
      sKeys.put("layout/activity_topics_0", R.layout.activity_topics);
      sKeys.put("layout/activity_topics_record_0", R.layout.activity_topics_record);
      sKeys.put("layout/activity_video_report_0", R.layout.activity_video_report);
      sKeys.put("layout/activity_video_to_hot_0", R.layout.activity_video_to_hot);
      sKeys.put("layout/activity_withdrawal_0", R.layout.activity_withdrawal);
      sKeys.put("layout/activity_withdrawal_auth_0", R.layout.activity_withdrawal_auth);
      sKeys.put("layout/activity_withdrawal_cash_0", R.layout.activity_withdrawal_cash);
      sKeys.put("layout/activity_withdrawal_record_0", R.layout.activity_withdrawal_record);
      sKeys.put("layout/activity_withdrawal_to_bank_0", R.layout.activity_withdrawal_to_bank);
      sKeys.put("layout/frag_me_video_0", R.layout.frag_me_video);
      sKeys.put("layout/frag_new_video_list_0", R.layout.frag_new_video_list);
      sKeys.put("layout/item_bigbox_0", R.layout.item_bigbox);
      sKeys.put("layout/item_bigbox_detail_goods_0", R.layout.item_bigbox_detail_goods);
      sKeys.put("layout/item_bigbox_list_attach_goods_0", R.layout.item_bigbox_list_attach_goods);
      sKeys.put("layout/item_channel_0", R.layout.item_channel);
      sKeys.put("layout/item_detail_images_0", R.layout.item_detail_images);
      sKeys.put("layout/item_goods_rules_0", R.layout.item_goods_rules);
      sKeys.put("layout/item_my_wallet_jiesuan_0", R.layout.item_my_wallet_jiesuan);
      sKeys.put("layout/item_my_wallet_tixian_0", R.layout.item_my_wallet_tixian);
      sKeys.put("layout/item_rush_buy_fail_score_0", R.layout.item_rush_buy_fail_score);
      sKeys.put("layout/item_score_task_0", R.layout.item_score_task);
      sKeys.put("layout/item_topics_0", R.layout.item_topics);
      sKeys.put("layout/item_topics_record_0", R.layout.item_topics_record);
      sKeys.put("layout/item_withdrawal_record_0", R.layout.item_withdrawal_record);
    }
  }
}
