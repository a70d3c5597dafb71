package com.altebex.my.maiye;

/**
 * Each constant is an Android resource id laid out as 0xPPTTEEEE: package byte 0x7f, type byte
 * 0x0a, then a 16-bit entry index. For example, 0x7f0a0781 is entry 0x0781 of type 0x0a. The
 * Android build tools assign these values, so an edited number here will not match the compiled
 * layouts or the resource table.
 */
public final class R$id {
  /**
   * All fields are static final int compile-time constants, so Java copies the value into every
   * class compiled against them. If a value changes, any code not recompiled keeps the old number,
   * and view lookups by id then fail or return a different view.
   */
  public static final int people_num = 0x7f0a0781;

  /**
   * The entries run from 0x077a for people_goods_logo to 0x077f for people_goods_title, one per
   * name, in name order. The next name, people_listView, takes 0x0780.
   */
  public static final int people_goods_logo = 0x7f0a077a;

  public static final int people_goods_price = 0x7f0a077b;

  public static final int people_goods_tag1 = 0x7f0a077c;

  public static final int people_goods_tag2 = 0x7f0a077d;

  public static final int people_goods_thumb = 0x7f0a077e;

  public static final int people_goods_title = 0x7f0a077f;

  public static final int people_listView = 0x7f0a0780;

  public static final int people_qg_btn = 0x7f0a0782;

  public static final int people_view = 0x7f0a0783;

  /**
   * pepleNum (0x0784) sorts after people_view (0x0783) because 'o' comes before 'p'. The spelling
   * is part of the identity, so layouts and lookups must use this exact name.
   */
  public static final int pepleNum = 0x7f0a0784;

  public static final int percent = 0x7f0a0785;

  public static final int phoneTV = 0x7f0a0786;

  public static final int phone_et = 0x7f0a0787;

  public static final int phone_name = 0x7f0a0788;

  public static final int phone_number = 0x7f0a0789;

  public static final int phone_view = 0x7f0a078a;

  public static final int photo = 0x7f0a078b;

  public static final int photo_banner = 0x7f0a078c;

  public static final int photo_cover = 0x7f0a078d;

  public static final int photo_default_cover = 0x7f0a078e;

  public static final int photo_default_name = 0x7f0a078f;

  public static final int photo_detail = 0x7f0a0790;

  public static final int photo_list_view = 0x7f0a0791;

  public static final int photo_num = 0x7f0a0792;

  public static final int photo_thumb_view = 0x7f0a0793;

  public static final int photo_total_num = 0x7f0a0794;

  public static final int photo_view = 0x7f0a0795;

  public static final int pic = 0x7f0a0796;

  public static final int picker = 0x7f0a0797;

  public static final int pile_view = 0x7f0a0798;

  public static final int pin = 0x7f0a0799;

  public static final int place_order_label = 0x7f0a079a;

  public static final int place_order_time = 0x7f0a079b;

  public static final int platform_label = 0x7f0a079c;

  /**
   * playBtn (0x079d) and play_btn (0x079e) are separate ids. A lookup finds a view only if it uses
   * the same name the layout declares.
   */
  public static final int playBtn = 0x7f0a079d;

  public static final int play_btn = 0x7f0a079e;

  public static final int play_complete_icon = 0x7f0a079f;

  /**
   * playerContainer and player_container are separate ids (0x07a0 and 0x07a1). Swapping one for
   * the other in a lookup finds nothing.
   */
  public static final int playerContainer = 0x7f0a07a0;

  public static final int player_container = 0x7f0a07a1;

  public static final int point = 0x7f0a07a2;

  public static final int pointsLayout = 0x7f0a07a3;

  public static final int pop_close = 0x7f0a07a4;

  public static final int pop_view = 0x7f0a07a5;

  public static final int position = 0x7f0a07a6;

  public static final int position_view = 0x7f0a07a7;

  public static final int positiveButton = 0x7f0a07a8;

  public static final int postLayout = 0x7f0a07a9;

  public static final int praise = 0x7f0a07aa;

  public static final int praise_btn_icon = 0x7f0a07ab;

  public static final int praise_btn_total = 0x7f0a07ac;

  public static final int praise_btn_view = 0x7f0a07ad;

  public static final int praise_icon = 0x7f0a07ae;

  public static final int praise_num = 0x7f0a07af;

  public static final int preferential_drive = 0x7f0a07b0;

  public static final int preferential_goods_num1 = 0x7f0a07b1;

  public static final int preferential_goods_num2 = 0x7f0a07b2;

  public static final int preferential_goods_price1 = 0x7f0a07b3;

  public static final int preferential_goods_price2 = 0x7f0a07b4;

  public static final int preferential_goods_tag1 = 0x7f0a07b5;

  public static final int preferential_goods_tag2 = 0x7f0a07b6;

  public static final int preferential_goods_thumb1 = 0x7f0a07b7;

  public static final int preferential_goods_thumb2 = 0x7f0a07b8;

  public static final int preferential_goods_title1 = 0x7f0a07b9;

  public static final int preferential_goods_title2 = 0x7f0a07ba;

  public static final int preferential_goods_view1 = 0x7f0a07bb;

  public static final int preferential_goods_view2 = 0x7f0a07bc;

  public static final int preferential_more = 0x7f0a07bd;

  public static final int preferential_price = 0x7f0a07be;

  public static final int preferential_sub_title = 0x7f0a07bf;

  public static final int preferential_title = 0x7f0a07c0;

  public static final int preferential_view = 0x7f0a07c1;

  public static final int prefeture_recycleview = 0x7f0a07c2;

  public static final int prentView = 0x7f0a07c3;

  public static final int prent_list_view = 0x7f0a07c4;

  public static final int prent_view = 0x7f0a07c5;

  public static final int prepare_thumb = 0x7f0a07c6;

  public static final int preview_view = 0x7f0a07c7;

  public static final int price = 0x7f0a07c8;

  public static final int price1 = 0x7f0a07c9;

  public static final int price2 = 0x7f0a07ca;

  public static final int price3 = 0x7f0a07cb;

  public static final int price4 = 0x7f0a07cc;

  public static final int priceTxt = 0x7f0a07cd;

  public static final int priceView = 0x7f0a07ce;

  public static final int price_bottom_view = 0x7f0a07cf;

  public static final int price_flag = 0x7f0a07d0;

  public static final int price_label = 0x7f0a07d1;

  public static final int price_label_2 = 0x7f0a07d2;

  public static final int price_label_value = 0x7f0a07d3;

  public static final int price_o_value = 0x7f0a07d4;

  public static final int price_top_label = 0x7f0a07d5;

  public static final int price_value = 0x7f0a07d6;

  public static final int price_view = 0x7f0a07d7;

  public static final int pro_percent = 0x7f0a07d8;

  public static final int productName = 0x7f0a07d9;

  public static final int product_btn = 0x7f0a07da;

  public static final int product_dw = 0x7f0a07db;

  public static final int product_h_view1 = 0x7f0a07dc;

  /**
   * The names are compared as strings, not as numbers. product_h_view10 (0x07dd) and
   * product_h_view11 (0x07de) therefore sort before product_h_view4 (0x07df). A numeric suffix
   * does not predict where an id sits.
   */
  public static final int product_h_view10 = 0x7f0a07dd;

  public static final int product_h_view11 = 0x7f0a07de;

  public static final int product_h_view4 = 0x7f0a07df;

  public static final int product_h_view5 = 0x7f0a07e0;

  public static final int product_h_view6 = 0x7f0a07e1;

  public static final int product_h_view7 = 0x7f0a07e2;

  public static final int product_h_view8 = 0x7f0a07e3;

  public static final int product_img = 0x7f0a07e4;

  public static final int product_info_view = 0x7f0a07e5;

  public static final int product_list = 0x7f0a07e6;

  public static final int product_name = 0x7f0a07e7;

  public static final int product_name_view = 0x7f0a07e8;

  public static final int product_price = 0x7f0a07e9;

  public static final int product_title = 0x7f0a07ea;

  public static final int product_view = 0x7f0a07eb;

  public static final int product_view1 = 0x7f0a07ec;

  /**
   * The same string ordering applies here: product_view10 through product_view22 (0x07ed to
   * 0x07f8) come before product_view4 (0x07f9).
   */
  public static final int product_view10 = 0x7f0a07ed;

  public static final int product_view11 = 0x7f0a07ee;

  public static final int product_view12 = 0x7f0a07ef;

  public static final int product_view13 = 0x7f0a07f0;

  public static final int product_view15 = 0x7f0a07f1;

  public static final int product_view16 = 0x7f0a07f2;

  public static final int product_view17 = 0x7f0a07f3;

  public static final int product_view18 = 0x7f0a07f4;

  public static final int product_view19 = 0x7f0a07f5;

  public static final int product_view20 = 0x7f0a07f6;

  public static final int product_view21 = 0x7f0a07f7;

  public static final int product_view22 = 0x7f0a07f8;

  public static final int product_view4 = 0x7f0a07f9;

  public static final int product_view5 = 0x7f0a07fa;

  public static final int product_view6 = 0x7f0a07fb;

  public static final int product_view7 = 0x7f0a07fc;

  public static final int product_view8 = 0x7f0a07fd;

  public static final int product_view_m1 = 0x7f0a07fe;

  public static final int production_content = 0x7f0a07ff;

  /**
   * The entry index rolls over from 0x07ff to 0x0800 with no gap. Only the low 16 bits form the
   * entry, so a type can hold at most 0xffff entries.
   */
  public static final int production_date = 0x7f0a0800;

  public static final int production_photos = 0x7f0a0801;

  public static final int production_shop_name = 0x7f0a0802;

  public static final int production_shop_thumb = 0x7f0a0803;

  public static final int production_user_name = 0x7f0a0804;

  public static final int production_user_pic = 0x7f0a0805;

  public static final int progress = 0x7f0a0806;

  public static final int progress_btn = 0x7f0a0807;

  public static final int progress_circular = 0x7f0a0808;

  public static final int progress_horizontal = 0x7f0a0809;

  public static final int progress_value = 0x7f0a080a;

  public static final int progress_view = 0x7f0a080b;

  public static final int progress_view2 = 0x7f0a080c;

  public static final int progress_view3 = 0x7f0a080d;

  public static final int project_list = 0x7f0a080e;

  public static final int qcView = 0x7f0a080f;

  public static final int qc_banner = 0x7f0a0810;

  public static final int qc_discount1 = 0x7f0a0811;

  public static final int qc_discount2 = 0x7f0a0812;

  public static final int qc_discount3 = 0x7f0a0813;

  public static final int qc_discount4 = 0x7f0a0814;

  public static final int qc_thumb1 = 0x7f0a0815;

  public static final int qc_thumb2 = 0x7f0a0816;

  public static final int qc_thumb3 = 0x7f0a0817;

  public static final int qc_thumb4 = 0x7f0a0818;

  public static final int qc_view1 = 0x7f0a0819;

  public static final int qc_view2 = 0x7f0a081a;

  public static final int qc_view3 = 0x7f0a081b;

  public static final int qc_view4 = 0x7f0a081c;

  public static final int qiandao = 0x7f0a081d;

  public static final int radio = 0x7f0a081e;

  public static final int rating = 0x7f0a081f;

  public static final int rating_1_1 = 0x7f0a0820;

  public static final int rating_1_content = 0x7f0a0821;

  public static final int rating_1_view = 0x7f0a0822;

  public static final int rating_2_1 = 0x7f0a0823;

  public static final int rating_2_2 = 0x7f0a0824;

  public static final int rating_2_content = 0x7f0a0825;

  public static final int rating_2_view = 0x7f0a0826;

  public static final int rating_3_1 = 0x7f0a0827;

  public static final int rating_3_2 = 0x7f0a0828;

  public static final int rating_3_3 = 0x7f0a0829;

  public static final int rating_3_content = 0x7f0a082a;

  public static final int rating_3_view = 0x7f0a082b;

  public static final int rating_4_1 = 0x7f0a082c;

  public static final int rating_4_2 = 0x7f0a082d;

  public static final int rating_4_3 = 0x7f0a082e;

  public static final int rating_4_4 = 0x7f0a082f;

  public static final int rating_4_content = 0x7f0a0830;

  public static final int rating_4_view = 0x7f0a0831;

  public static final int rating_5_1 = 0x7f0a0832;

  public static final int rating_5_2 = 0x7f0a0833;

  public static final int rating_5_3 = 0x7f0a0834;

  public static final int rating_5_4 = 0x7f0a0835;

  public static final int rating_5_5 = 0x7f0a0836;

  public static final int rating_5_content = 0x7f0a0837;

  public static final int rating_5_view = 0x7f0a0838;

  public static final int rating_label = 0x7f0a0839;

  public static final int rating_layout_view = 0x7f0a083a;

  public static final int rating_view = 0x7f0a083b;

  public static final int ratio = 0x7f0a083c;

  public static final int rb1 = 0x7f0a083d;

  public static final int rb2 = 0x7f0a083e;

  public static final int rcv = 0x7f0a083f;

  public static final int rcv_amount = 0x7f0a0840;

  public static final int rcv_photo_tab = 0x7f0a0841;

  public static final int rcv_video_tab = 0x7f0a0842;

  public static final int realTotalMoney_price = 0x7f0a0843;

  public static final int real_total_price = 0x7f0a0844;

  public static final int reclcle_question = 0x7f0a0845;

  public static final int recommend_discount1 = 0x7f0a0846;

  public static final int recommend_discount2 = 0x7f0a0847;

  public static final int recommend_discount3 = 0x7f0a0848;

  public static final int recommend_name1 = 0x7f0a0849;

  public static final int recommend_name2 = 0x7f0a084a;

  public static final int recommend_name3 = 0x7f0a084b;

  public static final int recommend_prent_view = 0x7f0a084c;

  public static final int recommend_recyclerview = 0x7f0a084d;

  public static final int recommend_thumb1 = 0x7f0a084e;

  public static final int recommend_thumb2 = 0x7f0a084f;

  public static final int recommend_thumb3 = 0x7f0a0850;

  public static final int recommend_view = 0x7f0a0851;

  public static final int recommend_view1 = 0x7f0a0852;

  public static final int recommend_view2 = 0x7f0a0853;

  public static final int recommend_view3 = 0x7f0a0854;

  public static final int rectangle = 0x7f0a0855;

  public static final int rectangles = 0x7f0a0856;

  public static final int recycleView = 0x7f0a0857;

  /**
   * recycler_vew, recycler_view, recyclerview and recycleView are four different ids (0x0858,
   * 0x0859, 0x085a and 0x0857). The spelling in a lookup must match the layout exactly.
   */
  public static final int recycler_vew = 0x7f0a0858;

  public static final int recycler_view = 0x7f0a0859;

  public static final int recyclerview = 0x7f0a085a;

  public static final int recyclerview1 = 0x7f0a085b;

  public static final int recyclerview2 = 0x7f0a085c;

  public static final int recyclerview_task = 0x7f0a085d;

  public static final int red_pack_hint = 0x7f0a085e;

  public static final int red_pack_num_view = 0x7f0a085f;

  public static final int red_price = 0x7f0a0860;

  public static final int red_rules = 0x7f0a0861;

  public static final int red_status = 0x7f0a0862;

  public static final int red_thumb = 0x7f0a0863;

  public static final int red_view1 = 0x7f0a0864;

  public static final int red_view2 = 0x7f0a0865;

  public static final int reduction = 0x7f0a0866;

  public static final int reduction_view = 0x7f0a0867;

  public static final int refresh_btn = 0x7f0a0868;

  public static final int refresh_layout = 0x7f0a0869;

  public static final int refresh_status_textview = 0x7f0a086a;

  public static final int refund_btn = 0x7f0a086b;

  public static final int refund_category_icon = 0x7f0a086c;

  public static final int refund_category_status = 0x7f0a086d;

  public static final int refund_category_view = 0x7f0a086e;

  public static final int refund_price = 0x7f0a086f;

  public static final int refund_product_check = 0x7f0a0870;

  public static final int refund_product_icon = 0x7f0a0871;

  public static final int refund_product_label = 0x7f0a0872;

  public static final int refund_product_status = 0x7f0a0873;

  public static final int refund_product_view = 0x7f0a0874;

  public static final int refund_reason_icon = 0x7f0a0875;

  public static final int refund_reason_status = 0x7f0a0876;

  public static final int refund_reason_time = 0x7f0a0877;

  public static final int refund_reason_view = 0x7f0a0878;

  public static final int refund_service_no = 0x7f0a0879;

  public static final int refund_service_view = 0x7f0a087a;

  public static final int refund_total_price = 0x7f0a087b;

  public static final int regular = 0x7f0a087c;

  public static final int release = 0x7f0a087d;

  public static final int release2 = 0x7f0a087e;

  public static final int release_btn = 0x7f0a087f;

  public static final int release_mea = 0x7f0a0880;

  public static final int release_mea_btn = 0x7f0a0881;

  public static final int release_mea_content = 0x7f0a0882;

  public static final int release_mea_icon = 0x7f0a0883;

  public static final int release_mea_label = 0x7f0a0884;

  public static final int release_mea_title = 0x7f0a0885;

  public static final int release_mea_view = 0x7f0a0886;

  public static final int release_price = 0x7f0a0887;

  public static final int release_price_icon = 0x7f0a0888;

  public static final int release_price_view = 0x7f0a0889;

  public static final int release_text = 0x7f0a088a;

  public static final int release_view = 0x7f0a088b;

  public static final int remark = 0x7f0a088c;

  public static final int remark_length = 0x7f0a088d;

  public static final int remind_the_delivery = 0x7f0a088e;

  public static final int replay_view = 0x7f0a088f;

  public static final int reply_listView = 0x7f0a0890;

  public static final int reset = 0x7f0a0891;

  public static final int restart = 0x7f0a0892;

  public static final int reverse = 0x7f0a0893;

  public static final int reverseSawtooth = 0x7f0a0894;

  public static final int rg = 0x7f0a0895;

  public static final int right = 0x7f0a0896;

  /**
   * Ordering is by character code, and uppercase letters come before '_'. rightToLeft (0x0897)
   * therefore falls between right (0x0896) and right_arrow_icon (0x0898).
   */
  public static final int rightToLeft = 0x7f0a0897;

  public static final int right_arrow_icon = 0x7f0a0898;

  public static final int right_icon = 0x7f0a0899;

  public static final int right_side = 0x7f0a089a;

  public static final int right_view = 0x7f0a089b;

  public static final int rl = 0x7f0a089c;

  /**
   * For the same reason rlCenter (0x089d) and rlTimeline (0x089e) come before every rl_ name.
   * rl_OneQuestion (0x089f) comes after them, and within the rl_ group its uppercase 'O' places it
   * first.
   */
  public static final int rlCenter = 0x7f0a089d;

  public static final int rlTimeline = 0x7f0a089e;

  public static final int rl_OneQuestion = 0x7f0a089f;

  public static final int rl_agree = 0x7f0a08a0;

  public static final int rl_ava_amount = 0x7f0a08a1;

  public static final int rl_before = 0x7f0a08a2;

  public static final int rl_bottom = 0x7f0a08a3;

  public static final int rl_checkbg = 0x7f0a08a4;

  public static final int rl_child_main = 0x7f0a08a5;

  public static final int rl_choose = 0x7f0a08a6;

  public static final int rl_container9 = 0x7f0a08a7;

  public static final int rl_content = 0x7f0a08a8;

  public static final int rl_detailRefresh = 0x7f0a08a9;

  public static final int rl_express_text = 0x7f0a08aa;

  public static final int rl_get_amount = 0x7f0a08ab;

  public static final int rl_goods = 0x7f0a08ac;

  public static final int rl_goods_img = 0x7f0a08ad;

  public static final int rl_goods_top = 0x7f0a08ae;

  public static final int rl_integral = 0x7f0a08af;

  public static final int rl_item = 0x7f0a08b0;

  public static final int rl_left = 0x7f0a08b1;

  public static final int rl_logistics = 0x7f0a08b2;

  public static final int rl_menu_head = 0x7f0a08b3;

  public static final int rl_menu_shadow = 0x7f0a08b4;

  public static final int rl_msg_state = 0x7f0a08b5;

  public static final int rl_options = 0x7f0a08b6;

  public static final int rl_pb = 0x7f0a08b7;

  public static final int rl_photo_tab = 0x7f0a08b8;

  public static final int rl_progress = 0x7f0a08b9;

  public static final int rl_progress_top = 0x7f0a08ba;

  public static final int rl_refresh = 0x7f0a08bb;

  public static final int rl_right = 0x7f0a08bc;

  public static final int rl_search = 0x7f0a08bd;

  public static final int rl_shop_main = 0x7f0a08be;

  public static final int rl_ticket = 0x7f0a08bf;

  public static final int rl_today_get = 0x7f0a08c0;

  public static final int rl_un_settlement_amount = 0x7f0a08c1;

  public static final int rl_video_progress = 0x7f0a08c2;

  public static final int rl_video_tab = 0x7f0a08c3;

  public static final int rl_xbot_fileitem = 0x7f0a08c4;

  public static final int rl_xbot_form_addfile = 0x7f0a08c5;

  public static final int root = 0x7f0a08c6;

  /**
   * root, rootView, root_layout, root_prent_view and root_view are five distinct ids (0x08c6 to
   * 0x08ca). A layout that uses one of them is not found through any of the others.
   */
  public static final int rootView = 0x7f0a08c7;

  public static final int root_layout = 0x7f0a08c8;

  public static final int root_prent_view = 0x7f0a08c9;

  public static final int root_view = 0x7f0a08ca;

  public static final int rounded = 0x7f0a08cb;

  public static final int row = 0x7f0a08cc;

  public static final int row_index_key = 0x7f0a08cd;

  public static final int row_reverse = 0x7f0a08ce;

  public static final int rule_btn = 0x7f0a08cf;

  public static final int rv = 0x7f0a08d0;

  public static final int rvNews = 0x7f0a08d1;

  public static final int rv_attaches = 0x7f0a08d2;

  public static final int rv_chose_l = 0x7f0a08d3;

  public static final int rv_chose_r = 0x7f0a08d4;

  public static final int rv_cny = 0x7f0a08d5;

  public static final int rv_detail_images = 0x7f0a08d6;

  public static final int rv_logistics_rx = 0x7f0a08d7;

  public static final int rv_question = 0x7f0a08d8;

  public static final int rv_question_child = 0x7f0a08d9;

  public static final int rv_score = 0x7f0a08da;

  public static final int rv_switch = 0x7f0a08db;

  public static final int rv_tagName = 0x7f0a08dc;

  public static final int rv_tag_label = 0x7f0a08dd;

  public static final int rv_tasks = 0x7f0a08de;

  public static final int rv_thumb = 0x7f0a08df;

  public static final int rv_topbar = 0x7f0a08e0;

  public static final int rv_xbotform = 0x7f0a08e1;

  public static final int sale_price1 = 0x7f0a08e2;

  public static final int sale_price2 = 0x7f0a08e3;

  public static final int sale_spec = 0x7f0a08e4;

  public static final int sale_status = 0x7f0a08e5;

  public static final int sale_status_icon = 0x7f0a08e6;

  public static final int sale_status_view = 0x7f0a08e7;

  public static final int satisfaction_label = 0x7f0a08e8;

  public static final int satisfaction_value = 0x7f0a08e9;

  public static final int save = 0x7f0a08ea;

  public static final int save_non_transition_alpha = 0x7f0a08eb;

  public static final int save_overlay_view = 0x7f0a08ec;

  public static final int sawtooth = 0x7f0a08ed;

  public static final int scale = 0x7f0a08ee;

  public static final int scenario_applayout_banner = 0x7f0a08ef;

  public static final int scenario_magicIndicator = 0x7f0a08f0;

  public static final int scenario_top_home_banner = 0x7f0a08f1;

  public static final int schedule = 0x7f0a08f2;

  public static final int score = 0x7f0a08f3;

  public static final int score_des = 0x7f0a08f4;

  public static final int score_history_list = 0x7f0a08f5;

  public static final int score_text = 0x7f0a08f6;

  public static final int score_view = 0x7f0a08f7;

  public static final int score_view2 = 0x7f0a08f8;

  public static final int screen = 0x7f0a08f9;

  public static final int scroll = 0x7f0a08fa;

  /**
   * '_' falls between uppercase and lowercase letters. scrollBar through scrollView (0x08fb to
   * 0x08ff) precede scroll_number (0x0900) and scroll_view (0x0901), and scrollable (0x0902)
   * follows them.
   */
  public static final int scrollBar = 0x7f0a08fb;

  public static final int scrollBar_view = 0x7f0a08fc;

  public static final int scrollIndicatorDown = 0x7f0a08fd;

  public static final int scrollIndicatorUp = 0x7f0a08fe;

  /**
   * scrollView (0x08ff) and scroll_view (0x0901) are different ids, as are searchView (0x0903) and
   * search_view (0x0910). Each must match the name used in its layout.
   */
  public static final int scrollView = 0x7f0a08ff;

  public static final int scroll_number = 0x7f0a0900;

  public static final int scroll_view = 0x7f0a0901;

  public static final int scrollable = 0x7f0a0902;

  public static final int searchView = 0x7f0a0903;

  public static final int search_badge = 0x7f0a0904;

  public static final int search_bar = 0x7f0a0905;

  public static final int search_button = 0x7f0a0906;

  public static final int search_close_btn = 0x7f0a0907;

  public static final int search_edit_frame = 0x7f0a0908;

  public static final int search_flipper = 0x7f0a0909;

  public static final int search_go_btn = 0x7f0a090a;

  public static final int search_icon = 0x7f0a090b;

  public static final int search_mag_icon = 0x7f0a090c;

  public static final int search_plate = 0x7f0a090d;

  public static final int search_scanning = 0x7f0a090e;

  public static final int search_src_text = 0x7f0a090f;

  public static final int search_view = 0x7f0a0910;

  public static final int search_voice_btn = 0x7f0a0911;

  public static final int seckill_icon = 0x7f0a0912;

  public static final int second = 0x7f0a0913;

  public static final int second_kill_more = 0x7f0a0914;

  public static final int second_ms1 = 0x7f0a0915;

  public static final int second_ms2 = 0x7f0a0916;

  public static final int second_ms3 = 0x7f0a0917;

  public static final int second_view = 0x7f0a0918;

  public static final int second_view1 = 0x7f0a0919;

  public static final int second_view2 = 0x7f0a091a;

  public static final int second_view3 = 0x7f0a091b;

  public static final int second_view4 = 0x7f0a091c;

  public static final int section_view = 0x7f0a091d;

  public static final int seekBar = 0x7f0a091e;

  public static final int select_dialog_listview = 0x7f0a091f;

  public static final int selected = 0x7f0a0920;

  public static final int selected_album = 0x7f0a0921;

  public static final int selection_type = 0x7f0a0922;

  public static final int send = 0x7f0a0923;

  public static final int send_btn = 0x7f0a0924;

  public static final int send_information = 0x7f0a0925;

  public static final int send_information_hint = 0x7f0a0926;

  public static final int send_information_title = 0x7f0a0927;

  public static final int send_information_user_address_label = 0x7f0a0928;

  public static final int send_information_user_address_value = 0x7f0a0929;

  public static final int send_information_user_name = 0x7f0a092a;

  public static final int send_information_user_tel = 0x7f0a092b;

  public static final int send_information_view = 0x7f0a092c;

  public static final int serv_view = 0x7f0a092d;

  public static final int service_btn = 0x7f0a092e;

  public static final int service_child_view = 0x7f0a092f;

  public static final int service_content = 0x7f0a0930;

  public static final int service_count = 0x7f0a0931;

  public static final int service_hint = 0x7f0a0932;

  public static final int service_recycler_view = 0x7f0a0933;

  public static final int service_text = 0x7f0a0934;

  public static final int service_time = 0x7f0a0935;

  public static final int service_title = 0x7f0a0936;

  public static final int service_title_tag = 0x7f0a0937;

  public static final int service_view = 0x7f0a0938;

  public static final int session_view = 0x7f0a0939;

  public static final int set_env = 0x7f0a093a;

  public static final int setting = 0x7f0a093b;

  public static final int setting_about = 0x7f0a093c;

  public static final int setting_new_i_title = 0x7f0a093d;

  public static final int seven_anchor = 0x7f0a093e;

  public static final int sex_view = 0x7f0a093f;

  public static final int share = 0x7f0a0940;

  public static final int share_btn = 0x7f0a0941;

  public static final int share_btn1 = 0x7f0a0942;

  public static final int share_btn2 = 0x7f0a0943;

  public static final int share_icon = 0x7f0a0944;

  public static final int share_num = 0x7f0a0945;

  public static final int share_view = 0x7f0a0946;

  public static final int sharedValueSet = 0x7f0a0947;

  public static final int sharedValueUnset = 0x7f0a0948;

  public static final int shelves2_j_price = 0x7f0a0949;

  public static final int shelves2_j_view = 0x7f0a094a;

  public static final int shelves2_o_price = 0x7f0a094b;

  public static final int shelves2_price = 0x7f0a094c;

  public static final int shelves2_price_flag = 0x7f0a094d;

  public static final int shelves2_price_scale = 0x7f0a094e;

  public static final int shelves2_title = 0x7f0a094f;

  public static final int shelves2_view = 0x7f0a0950;

  public static final int shelves_count = 0x7f0a0951;

  public static final int shelves_icon2 = 0x7f0a0952;

  public static final int shelves_listview = 0x7f0a0953;

  public static final int shelves_num = 0x7f0a0954;

  public static final int shelves_o_price = 0x7f0a0955;

  public static final int shelves_price = 0x7f0a0956;

  public static final int shelves_view = 0x7f0a0957;

  public static final int shop_bi_icon = 0x7f0a0958;

  public static final int shop_count = 0x7f0a0959;

  public static final int shop_new_price = 0x7f0a095a;

  public static final int shop_new_price2 = 0x7f0a095b;

  public static final int shop_old_price = 0x7f0a095c;

  public static final int shop_status = 0x7f0a095d;

  public static final int shop_thumb = 0x7f0a095e;

  public static final int shop_title = 0x7f0a095f;

  public static final int shopping_affirm_btn = 0x7f0a0960;

  public static final int shopping_cart = 0x7f0a0961;

  public static final int shopping_cart_back = 0x7f0a0962;

  public static final int shopping_cart_recyclerview = 0x7f0a0963;

  public static final int shopping_cart_text = 0x7f0a0964;

  public static final int shopping_cart_view = 0x7f0a0965;

  public static final int shopping_check_btn = 0x7f0a0966;

  public static final int shopping_content = 0x7f0a0967;

  public static final int shopping_default_old_price = 0x7f0a0968;

  public static final int shopping_default_price = 0x7f0a0969;

  public static final int shopping_default_price_view = 0x7f0a096a;

  public static final int shopping_detail = 0x7f0a096b;

  public static final int shopping_dialog_close = 0x7f0a096c;

  public static final int shopping_dialog_color = 0x7f0a096d;

  public static final int shopping_dialog_confirm = 0x7f0a096e;

  public static final int shopping_dialog_content = 0x7f0a096f;

  public static final int shopping_dialog_spec = 0x7f0a0970;

  public static final int shopping_dialog_thumb = 0x7f0a0971;

  public static final int shopping_dialog_title = 0x7f0a0972;

  public static final int shopping_discount_price = 0x7f0a0973;

  public static final int shopping_icon = 0x7f0a0974;

  public static final int shopping_integral = 0x7f0a0975;

  public static final int shopping_integral_old_price = 0x7f0a0976;

  public static final int shopping_integral_price = 0x7f0a0977;

  public static final int shopping_integral_price_view = 0x7f0a0978;

  public static final int shopping_num = 0x7f0a0979;

  public static final int shopping_old_price = 0x7f0a097a;

  public static final int shopping_oprice = 0x7f0a097b;

  public static final int shopping_price = 0x7f0a097c;

  public static final int shopping_return = 0x7f0a097d;

  /**
   * The values from 0x0781 to 0x097e run consecutively, and each name has its own number. Two
   * views in different layouts may share a name and so share one id. A lookup by that id finds the
   * matching view only within the hierarchy it searches.
   */
  public static final int shopping_return_old_price = 0x7f0a097e;

}
