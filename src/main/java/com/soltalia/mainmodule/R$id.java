/*
 * Holds a flat table of named int constants and no behaviour: other code reads a field such as
 * R$id.title and gets a fixed number, with nothing computed at run time. Each field is a static
 * final int set from a literal, so javac treats it as a constant variable. Its value is copied
 * into every class that reads it, and it can serve as a switch case label. The values are plain
 * literals, so any numeric link between two fields holds only because of the literals written
 * here, not because of any rule in the code.
 */
package com.soltalia.mainmodule;

/**
 * Being final with only a private constructor, the type can neither be subclassed nor
 * instantiated, so it acts purely as a static namespace for the fields below. Because every field
 * is inlined into callers at compile time, editing a literal here changes only classes recompiled
 * against this file; classes built earlier keep the number they copied.
 */
public final class R$id {
  /**
   * ALT, CTRL, FUNCTION, META, SHIFT and SYM are separate constants, not bit flags: ALT | CTRL
   * evaluates to 2131361797, which is just CTRL again. Combining them with OR therefore loses
   * information, so test each one with ==. ALT's 2131361792 is also the smallest value in this
   * class, so a sentinel such as 0 or -1 never equals any field here.
   */
  public static final int ALT = 2131361792;

  /**
   * BOTTOM (2131361793) and the lower-case bottom further down (2131362061) are two distinct
   * fields whose names differ only in case. Java names are case-sensitive, so using one in place
   * of the other compiles without complaint and silently yields a different number.
   */
  public static final int BOTTOM = 2131361793;

  /**
   * BOTTOM_END and BOTTOM_START sit one apart (2131361794, 2131361795). Unlike the lower-case end
   * (2131362608) and start (2131364314), they are not interchangeable: a comparison against one of
   * these never matches the other group.
   */
  public static final int BOTTOM_END = 2131361794;

  public static final int BOTTOM_START = 2131361795;

  /**
   * CENTER (2131361796) and center (2131362149) are distinct constants that differ only in case,
   * 353 apart, so a switch may hold a case for each without a duplicate-label error.
   */
  public static final int CENTER = 2131361796;

  public static final int CTRL = 2131361797;

  public static final int FUNCTION = 2131361798;

  /**
   * FillInner and FillInnerArc are adjacent at 2131361799 and 2131361800. The second name merely
   * extends the first, so ordering by name puts it right after, and the values follow that order
   * here.
   */
  public static final int FillInner = 2131361799;

  public static final int FillInnerArc = 2131361800;

  /**
   * FixedBehind (2131361801) and FixedFront (2131361802) differ by one. A check such as id >=
   * FixedBehind && id <= FixedFront would depend on that spacing, which nothing in the class
   * enforces; naming each field keeps such a test correct after a literal changes.
   */
  public static final int FixedBehind = 2131361801;

  public static final int FixedFront = 2131361802;

  /**
   * LEFT (2131361803) and left (2131363183) are separate fields 1380 apart; only the spelling case
   * tells them apart at a call site.
   */
  public static final int LEFT = 2131361803;

  public static final int META = 2131361804;

  public static final int MatchLayout = 2131361805;

  /**
   * NO_DEBUG is 2131361806 and the next field, Normal, is 2131361809, a step of 3 rather than 1.
   * Neighbouring lines therefore do not imply consecutive numbers, and a value can't be derived
   * from its position in the list.
   */
  public static final int NO_DEBUG = 2131361806;

  /**
   * Normal (2131361809) and the lower-case normal (2131363559) are different constants that differ
   * only in case.
   */
  public static final int Normal = 2131361809;

  /**
   * RIGHT (2131361810) and right (2131363990) are distinct fields, 2180 apart, that differ only in
   * case.
   */
  public static final int RIGHT = 2131361810;

  public static final int SHIFT = 2131361811;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS run 2131361812 to 2131361814. They are separate
   * identifiers, not a level scale: SHOW_PROGRESS being the largest number says nothing about it
   * showing more than SHOW_ALL.
   */
  public static final int SHOW_ALL = 2131361812;

  public static final int SHOW_PATH = 2131361813;

  public static final int SHOW_PROGRESS = 2131361814;

  public static final int SYM = 2131361815;

  /**
   * Scale (2131361816) and scale (2131364078) are two fields that differ only in case.
   */
  public static final int Scale = 2131361816;

  /**
   * TOP (2131361817) and top (2131364540) are distinct fields that differ only in case, as are
   * TOP_END and TOP_START next to it and the lower-case end and start.
   */
  public static final int TOP = 2131361817;

  public static final int TOP_END = 2131361818;

  public static final int TOP_START = 2131361819;

  /**
   * Translate (2131361822) is three above TOP_START (2131361819), and accelerate (2131361823)
   * directly follows it. The upper-case names end at this point, and the lower-case names start
   * one number later.
   */
  public static final int Translate = 2131361822;

  public static final int accelerate = 2131361823;

  /**
   * These numbered fields follow the string order of their names, not numeric order: _1 is
   * 2131361826, _10 is 2131361827 and _2 is 2131361837. The id for action n therefore can't be
   * computed as _0 plus n. For example, 2131361825 + 2 gives 2131361827, which is _10, not _2. Map
   * an index to its field through an explicit array or switch.
   */
  public static final int accessibility_action_clickable_span = 2131361824;

  public static final int accessibility_custom_action_0 = 2131361825;

  public static final int accessibility_custom_action_1 = 2131361826;

  public static final int accessibility_custom_action_10 = 2131361827;

  public static final int accessibility_custom_action_11 = 2131361828;

  public static final int accessibility_custom_action_12 = 2131361829;

  public static final int accessibility_custom_action_13 = 2131361830;

  public static final int accessibility_custom_action_14 = 2131361831;

  public static final int accessibility_custom_action_15 = 2131361832;

  public static final int accessibility_custom_action_16 = 2131361833;

  public static final int accessibility_custom_action_17 = 2131361834;

  public static final int accessibility_custom_action_18 = 2131361835;

  public static final int accessibility_custom_action_19 = 2131361836;

  /**
   * _2 comes right after _19 (2131361836), at 2131361837. Going from _1 to _2 by value skips the
   * ten fields _10 to _19 in between.
   */
  public static final int accessibility_custom_action_2 = 2131361837;

  public static final int accessibility_custom_action_20 = 2131361838;

  public static final int accessibility_custom_action_21 = 2131361839;

  public static final int accessibility_custom_action_22 = 2131361840;

  public static final int accessibility_custom_action_23 = 2131361841;

  public static final int accessibility_custom_action_24 = 2131361842;

  public static final int accessibility_custom_action_25 = 2131361843;

  public static final int accessibility_custom_action_26 = 2131361844;

  public static final int accessibility_custom_action_27 = 2131361845;

  public static final int accessibility_custom_action_28 = 2131361846;

  public static final int accessibility_custom_action_29 = 2131361847;

  /**
   * The same pattern repeats here: _3 (2131361848) follows _29 (2131361847), and _4 (2131361851)
   * follows _31 (2131361850). Consecutive suffixes are consecutive in value only within the
   * two-digit runs, such as _20 to _29.
   */
  public static final int accessibility_custom_action_3 = 2131361848;

  public static final int accessibility_custom_action_30 = 2131361849;

  public static final int accessibility_custom_action_31 = 2131361850;

  public static final int accessibility_custom_action_4 = 2131361851;

  public static final int accessibility_custom_action_5 = 2131361852;

  public static final int accessibility_custom_action_6 = 2131361853;

  public static final int accessibility_custom_action_7 = 2131361854;

  public static final int accessibility_custom_action_8 = 2131361855;

  public static final int accessibility_custom_action_9 = 2131361856;

  /**
   * action0 (2131361859) sorts before actionDown because '0' comes before 'D' in character order.
   * Its value is three below actionDown, not directly next to it.
   */
  public static final int action0 = 2131361859;

  /**
   * actionDown, actionDownUp and actionUp are 2131361860, 2131361861 and 2131361862. Because the
   * names are sorted as strings, the combined name DownUp falls between Down and Up, so its number
   * lies between theirs.
   */
  public static final int actionDown = 2131361860;

  public static final int actionDownUp = 2131361861;

  public static final int actionUp = 2131361862;

  /**
   * From action_bar (2131361863) to actions (2131361881) the nineteen fields rise by one per line.
   * A range test over that span would match exactly these fields only while the literals stay as
   * written.
   */
  public static final int action_bar = 2131361863;

  public static final int action_bar_activity_content = 2131361864;

  public static final int action_bar_container = 2131361865;

  public static final int action_bar_root = 2131361866;

  public static final int action_bar_spinner = 2131361867;

  public static final int action_bar_subtitle = 2131361868;

  public static final int action_bar_title = 2131361869;

  public static final int action_container = 2131361870;

  public static final int action_context_bar = 2131361871;

  public static final int action_divider = 2131361872;

  public static final int action_image = 2131361873;

  public static final int action_menu_divider = 2131361874;

  public static final int action_menu_presenter = 2131361875;

  public static final int action_mode_bar = 2131361876;

  public static final int action_mode_bar_stub = 2131361877;

  public static final int action_mode_close_button = 2131361878;

  public static final int action_settings = 2131361879;

  public static final int action_text = 2131361880;

  public static final int actions = 2131361881;

  public static final int activity_chooser_view_content = 2131361884;

  /**
   * add (2131361889) and add_cart (2131361891) are two apart, so add + 1 matches neither of them.
   */
  public static final int add = 2131361889;

  public static final int add_cart = 2131361891;

  public static final int albumIv = 2131361924;

  public static final int albumLayout = 2131361925;

  public static final int album_cover = 2131361926;

  public static final int album_media_count = 2131361927;

  public static final int album_name = 2131361928;

  public static final int alertTitle = 2131361929;

  public static final int aligned = 2131361930;

  public static final int allStates = 2131361932;

  public static final int always = 2131361933;

  /**
   * anchor12 to anchor17 run one apart from 2131361936 to 2131361941, so here anchor12 + k equals
   * the field for anchor(12 + k) for k from 0 to 5. The word-named anchors elsewhere in the list
   * follow no such arithmetic.
   */
  public static final int anchor12 = 2131361936;

  public static final int anchor13 = 2131361937;

  public static final int anchor14 = 2131361938;

  public static final int anchor15 = 2131361939;

  public static final int anchor16 = 2131361940;

  public static final int anchor17 = 2131361941;

  public static final int animateToEnd = 2131361942;

  public static final int animateToStart = 2131361943;

  /**
   * antiClockwise (2131361946), clockwise (2131362318), counterclockwise (2131362387),
   * dragAnticlockwise (2131362566) and dragClockwise (2131362567) are five unrelated constants.
   * Code that checks rotation direction must name the exact field it expects, because none of them
   * equals another.
   */
  public static final int antiClockwise = 2131361946;

  public static final int anticipate = 2131361947;

  public static final int appbar_layout = 2131361952;

  public static final int arc = 2131361956;

  public static final int asConfigured = 2131361957;

  public static final int async = 2131361959;

  public static final int auto = 2131361988;

  public static final int autoComplete = 2131361989;

  public static final int autoCompleteToEnd = 2131361990;

  public static final int autoCompleteToStart = 2131361991;

  public static final int automatic = 2131361992;

  public static final int back = 2131361993;

  public static final int backIv = 2131361995;

  public static final int back_btn = 2131361996;

  public static final int back_home = 2131361998;

  /**
   * The banner fields spelled out as words are sorted alphabetically: banner_fifteen_view
   * (2131362004) comes before banner_five_view (2131362005), and banner_fourteen_view is
   * 2131362006. Their values do not follow the numbers the words spell.
   */
  public static final int banner9 = 2131362001;

  public static final int banner_data_key = 2131362002;

  public static final int banner_eleven_view = 2131362003;

  public static final int banner_fifteen_view = 2131362004;

  public static final int banner_five_view = 2131362005;

  public static final int banner_fourteen_view = 2131362006;

  public static final int banner_pos_key = 2131362007;

  public static final int banner_seventeen_view = 2131362010;

  public static final int banner_sixteen_view = 2131362011;

  public static final int banner_thirteen_view = 2131362012;

  public static final int bar_bottom = 2131362020;

  public static final int barrage_view_holder = 2131362025;

  public static final int barrier = 2131362026;

  public static final int baseline = 2131362027;

  public static final int beginning = 2131362029;

  public static final int bestChoice = 2131362030;

  public static final int bg = 2131362031;

  public static final int bg_cover = 2131362034;

  public static final int bg_img = 2131362035;

  public static final int bg_img20 = 2131362036;

  public static final int bg_img22 = 2131362037;

  public static final int bg_thumb = 2131362044;

  public static final int bi_viewpager = 2131362049;

  public static final int big_ijk_video_view = 2131362050;

  public static final int big_thumb = 2131362051;

  public static final int big_view = 2131362052;

  public static final int blocking = 2131362060;

  /**
   * bottom (2131362061) is the lower-case twin of BOTTOM (2131361793). Both may appear in one
   * switch because their values differ.
   */
  public static final int bottom = 2131362061;

  public static final int bottomLayout = 2131362062;

  public static final int bottomView = 2131362063;

  public static final int bottom_container = 2131362066;

  /**
   * The seven bottom_navigation fields run one apart, from 2131362070 to 2131362076, and the
   * small_ variants sort after the plain ones because "small" comes after "notification"
   * alphabetically.
   */
  public static final int bottom_navigation_container = 2131362070;

  public static final int bottom_navigation_item_icon = 2131362071;

  public static final int bottom_navigation_item_title = 2131362072;

  public static final int bottom_navigation_notification = 2131362073;

  public static final int bottom_navigation_small_container = 2131362074;

  public static final int bottom_navigation_small_item_icon = 2131362075;

  public static final int bottom_navigation_small_item_title = 2131362076;

  public static final int bottom_progress = 2131362079;

  public static final int bottom_toolbar = 2131362082;

  public static final int bottom_view = 2131362085;

  public static final int bounce = 2131362086;

  public static final int bt_btn = 2131362104;

  public static final int bt_form_submit = 2131362105;

  public static final int bt_icon = 2131362108;

  public static final int bt_label = 2131362109;

  public static final int btn = 2131362113;

  public static final int btnCancel = 2131362114;

  public static final int btnSubmit = 2131362115;

  public static final int btn_view = 2131362122;

  public static final int button = 2131362123;

  public static final int buttonPanel = 2131362127;

  public static final int button_apply = 2131362128;

  public static final int button_back = 2131362129;

  public static final int button_preview = 2131362130;

  public static final int buy_btn = 2131362132;

  public static final int callMeasure = 2131362136;

  public static final int call_return = 2131362137;

  public static final int call_return_linear = 2131362138;

  public static final int camera = 2131362139;

  public static final int cancel = 2131362142;

  public static final int cancel_action = 2131362143;

  public static final int cancel_button = 2131362144;

  public static final int cancel_linear = 2131362145;

  public static final int carryVelocity = 2131362147;

  /**
   * center here is 2131362149, while center_container is the very next value, 2131362150. A test
   * of id == center therefore does not match the container field.
   */
  public static final int center = 2131362149;

  public static final int center_container = 2131362150;

  /**
   * chain (2131362153) and chain2 (2131362154) are adjacent, but chart_content_lin comes next at
   * 2131362158, so chain2 + 1 is not any field in this part of the list.
   */
  public static final int chain = 2131362153;

  public static final int chain2 = 2131362154;

  public static final int chart_content_lin = 2131362158;

  public static final int chart_from_container = 2131362159;

  public static final int chart_to_container = 2131362160;

  /**
   * From chat_content_iv (2131362162) through chatto_content_layout (2131362209) the values rise
   * by exactly one per field, 48 fields in a row. Only the literals create that run, so a numeric
   * range check over it would silently change meaning if any literal were edited.
   */
  public static final int chat_content_iv = 2131362162;

  public static final int chat_content_iv_download = 2131362163;

  public static final int chat_content_pb_progress = 2131362164;

  public static final int chat_content_tv = 2131362165;

  public static final int chat_content_tv_name = 2131362166;

  public static final int chat_content_tv_size = 2131362167;

  public static final int chat_content_tv_status = 2131362168;

  public static final int chat_edittext_layout = 2131362169;

  public static final int chat_emoji_normal = 2131362170;

  public static final int chat_from_layout_img = 2131362171;

  public static final int chat_input = 2131362172;

  public static final int chat_investigate_ll = 2131362173;

  public static final int chat_iv_robot_useful = 2131362174;

  public static final int chat_iv_robot_useless = 2131362175;

  public static final int chat_list = 2131362176;

  public static final int chat_ll_robot_useful = 2131362177;

  public static final int chat_ll_robot_useless = 2131362178;

  public static final int chat_more = 2131362179;

  public static final int chat_press_to_speak = 2131362180;

  public static final int chat_queue_ll = 2131362181;

  public static final int chat_queue_tv = 2131362182;

  public static final int chat_rl_robot = 2131362183;

  public static final int chat_rl_robot_result = 2131362184;

  public static final int chat_send = 2131362185;

  public static final int chat_set_mode_keyboard = 2131362186;

  public static final int chat_set_mode_voice = 2131362187;

  public static final int chat_title = 2131362188;

  public static final int chat_to_layout_img = 2131362189;

  public static final int chat_to_text_layout = 2131362190;

  public static final int chat_to_video_icon = 2131362191;

  public static final int chat_tv_back = 2131362192;

  public static final int chat_tv_convert = 2131362193;

  public static final int chat_tv_robot_result = 2131362194;

  public static final int chat_tv_robot_useful = 2131362195;

  public static final int chat_tv_robot_useless = 2131362196;

  public static final int chat_webview = 2131362197;

  public static final int chatfrom_tv_name = 2131362198;

  public static final int chatting_avatar_iv = 2131362199;

  public static final int chatting_content_itv = 2131362200;

  public static final int chatting_state_iv = 2131362201;

  public static final int chatting_time_tv = 2131362202;

  public static final int chatting_tv_to_investigate = 2131362203;

  public static final int chatting_unread_flag = 2131362204;

  public static final int chatting_voice_anim = 2131362205;

  public static final int chatting_voice_play_anim_tv = 2131362206;

  public static final int chatting_voice_second_tv = 2131362207;

  public static final int chatting_withdraw_tv = 2131362208;

  public static final int chatto_content_layout = 2131362209;

  /**
   * check_view (2131362233) and checkbox (2131362234) are adjacent, but checked jumps to
   * 2131362251, a step of 17.
   */
  public static final int check_view = 2131362233;

  public static final int checkbox = 2131362234;

  /**
   * checked (2131362251) and unchecked (2131364877) are separate constants, not a boolean pair.
   * Neither is 0 or 1, so they can't stand in for true and false in arithmetic.
   */
  public static final int checked = 2131362251;

  public static final int child_prent = 2131362284;

  public static final int child_prent_view = 2131362285;

  public static final int child_view = 2131362293;

  public static final int child_view1 = 2131362294;

  public static final int child_view2 = 2131362295;

  /**
   * chip, chip1, chip2, chip3 and chip_group run 2131362298 to 2131362302. Here the numbered names
   * do follow their suffixes, because single digits sort the same as strings and as numbers.
   */
  public static final int chip = 2131362298;

  public static final int chip1 = 2131362299;

  public static final int chip2 = 2131362300;

  public static final int chip3 = 2131362301;

  public static final int chip_group = 2131362302;

  public static final int chronometer = 2131362303;

  public static final int circle = 2131362304;

  public static final int circle_center = 2131362305;

  public static final int circle_iamge = 2131362306;

  public static final int cl_content = 2131362308;

  public static final int clear_text = 2131362314;

  public static final int clockwise = 2131362318;

  public static final int close = 2131362319;

  public static final int closeBtn = 2131362322;

  public static final int closest = 2131362325;

  public static final int collapseActionView = 2131362326;

  public static final int column = 2131362327;

  public static final int column_reverse = 2131362328;

  /**
   * The seven complete_ fields run one apart from 2131362348 to 2131362354. complete_content2
   * directly follows complete_content, because string order puts the longer name immediately after
   * its prefix.
   */
  public static final int complete_container = 2131362348;

  public static final int complete_content = 2131362349;

  public static final int complete_content2 = 2131362350;

  public static final int complete_order_number = 2131362351;

  public static final int complete_score = 2131362352;

  public static final int complete_title = 2131362353;

  public static final int complete_view = 2131362354;

  public static final int compress = 2131362355;

  public static final int confirm = 2131362356;

  public static final int confirm_button = 2131362357;

  public static final int constraint = 2131362359;

  public static final int contact_customer_service = 2131362361;

  public static final int container = 2131362362;

  public static final int content = 2131362363;

  public static final int contentPanel = 2131362368;

  public static final int content_container = 2131362369;

  public static final int content_des = 2131362370;

  public static final int content_view = 2131362372;

  public static final int contiguous = 2131362373;

  public static final int continuousVelocity = 2131362374;

  /**
   * controller_ad_frame, _skip, _time and _volume are 2131362375 to 2131362378 in name order.
   */
  public static final int controller_ad_frame = 2131362375;

  public static final int controller_ad_skip = 2131362376;

  public static final int controller_ad_time = 2131362377;

  public static final int controller_ad_volume = 2131362378;

  public static final int coordinator = 2131362379;

  public static final int cos = 2131362385;

  public static final int count = 2131362386;

  public static final int counterclockwise = 2131362387;

  /**
   * The coupon_ fields form one run from 2131362388 to 2131362394. coupon_dialog_* sort ahead of
   * coupon_promotion because "dialog" precedes "promotion".
   */
  public static final int coupon_dialog_promotion = 2131362388;

  public static final int coupon_dialog_red_packet = 2131362389;

  public static final int coupon_dialog_view1 = 2131362390;

  public static final int coupon_promotion = 2131362391;

  public static final int coupon_red_cover = 2131362392;

  public static final int coupon_red_packet = 2131362393;

  public static final int coupon_view1 = 2131362394;

  public static final int cover_thumb = 2131362401;

  public static final int cp_btn = 2131362403;

  public static final int cp_icon = 2131362404;

  public static final int cp_label = 2131362405;

  public static final int curr_time = 2131362413;

  public static final int currentState = 2131362414;

  public static final int custom = 2131362415;

  public static final int customPanel = 2131362416;

  public static final int cut = 2131362417;

  public static final int dataBinding = 2131362431;

  public static final int date_picker_actions = 2131362433;

  /**
   * datumAuto, datumHeight and datumWidth are 2131362434, 2131362435 and 2131362436. They are
   * identifiers, not measured sizes: datumWidth being the largest number does not make anything
   * wider.
   */
  public static final int datumAuto = 2131362434;

  public static final int datumHeight = 2131362435;

  public static final int datumWidth = 2131362436;

  /**
   * day (2131362437), hour (2131362888), min (2131363425), month (2131363428), second (2131364115)
   * and year (2131365189) are not ordered by length of time. For example, min is below month but
   * second is above both, so comparing these ids numerically does not rank time units.
   */
  public static final int day = 2131362437;

  public static final int decelerate = 2131362450;

  public static final int decelerateAndComplete = 2131362451;

  public static final int decor_content_parent = 2131362452;

  public static final int default_activity_button = 2131362453;

  public static final int deltaRelative = 2131362477;

  public static final int des = 2131362482;

  public static final int des_img = 2131362483;

  public static final int design_bottom_sheet = 2131362485;

  public static final int design_menu_item_action_area = 2131362486;

  public static final int design_menu_item_action_area_stub = 2131362487;

  public static final int design_menu_item_text = 2131362488;

  public static final int design_navigation_view = 2131362489;

  public static final int dialog_button = 2131362510;

  public static final int dialog_loading_view = 2131362513;

  public static final int dialog_recorder_iv_rd = 2131362521;

  public static final int dialog_recorder_iv_voice = 2131362522;

  public static final int dialog_recorder_tv = 2131362523;

  public static final int dialog_recorder_tv_time = 2131362524;

  public static final int direct_seeding = 2131362539;

  public static final int direct_seeding_linear = 2131362540;

  public static final int disableHome = 2131362547;

  public static final int discover_thumb = 2131362559;

  public static final int discover_title = 2131362560;

  public static final int disjoint = 2131362562;

  public static final int dot = 2131362563;

  /**
   * The eight drag fields run from dragAnticlockwise at 2131362566 to dragUp at 2131362573, one
   * apart, with directions in name order rather than geometric order.
   */
  public static final int dragAnticlockwise = 2131362566;

  public static final int dragClockwise = 2131362567;

  public static final int dragDown = 2131362568;

  public static final int dragEnd = 2131362569;

  public static final int dragLeft = 2131362570;

  public static final int dragRight = 2131362571;

  public static final int dragStart = 2131362572;

  public static final int dragUp = 2131362573;

  public static final int drop_single = 2131362575;

  public static final int dropdown_menu = 2131362576;

  /**
   * easeIn, easeInOut and easeOut are 2131362593 to 2131362595, and east follows at 2131362596. A
   * numeric upper bound of easeOut + 1 would therefore also catch east.
   */
  public static final int easeIn = 2131362593;

  public static final int easeInOut = 2131362594;

  public static final int easeOut = 2131362595;

  /**
   * east (2131362596), north (2131363560), south (2131364288) and west (2131365129) are far apart.
   * Their numeric order does not follow compass order, so no direction can be obtained by adding
   * an offset to another.
   */
  public static final int east = 2131362596;

  public static final int edit_query = 2131362598;

  /**
   * The word-named anchors are spread by spelling: eight_anchor is 2131362600, eleven_anchor
   * 2131362603, five_anchor 2131362684 and four_anchor 2131362704. The anchors for nine, seven,
   * six, ten, three and two lie thousands of values further on.
   */
  public static final int eight_anchor = 2131362600;

  public static final int eighteen_view = 2131362601;

  public static final int elastic = 2131362602;

  public static final int eleven_anchor = 2131362603;

  public static final int empty_view = 2131362604;

  public static final int empty_view_content = 2131362605;

  public static final int end = 2131362608;

  public static final int endToStart = 2131362609;

  public static final int end_padder = 2131362610;

  public static final int end_viewstub = 2131362612;

  public static final int enhance_tab_view = 2131362613;

  /**
   * The five erp_field_ fields are consecutive from 2131362623 to 2131362627. The file-upload
   * fields sort after data_et_value because "file" comes after "data".
   */
  public static final int erp_field_data_et_value = 2131362623;

  public static final int erp_field_file_upload_pb = 2131362624;

  public static final int erp_field_file_upload_tv_filename = 2131362625;

  public static final int erp_field_file_upload_tv_filesize = 2131362626;

  public static final int erp_field_file_upload_tv_precent = 2131362627;

  public static final int error_action = 2131362628;

  public static final int error_icon = 2131362629;

  public static final int error_text = 2131362630;

  public static final int et_mulit = 2131362638;

  public static final int et_search = 2131362640;

  public static final int et_single = 2131362641;

  public static final int expand_activities_button = 2131362651;

  public static final int expanded_menu = 2131362652;

  public static final int express_no = 2131362656;

  public static final int express_note = 2131362657;

  public static final int fade = 2131362658;

  public static final int fake_status_bar_view = 2131362659;

  /**
   * fast (2131362672) and fastest (2131362673) are adjacent, while slow (2131364271) and slowest
   * (2131364272) come much later. The numbers do not rank speed: slow is larger than fastest.
   */
  public static final int fast = 2131362672;

  public static final int fastest = 2131362673;

  public static final int file_icon = 2131362678;

  public static final int fill = 2131362679;

  public static final int filled = 2131362682;

  public static final int five_anchor = 2131362684;

  public static final int fixed = 2131362685;

  public static final int fl = 2131362686;

  public static final int fl_download = 2131362688;

  public static final int flashLightIv = 2131362692;

  public static final int flashLightLayout = 2131362693;

  public static final int flashLightTv = 2131362694;

  public static final int flex_end = 2131362695;

  public static final int flex_start = 2131362696;

  public static final int flip = 2131362697;

  public static final int floating = 2131362698;

  public static final int fm_center_progress_container = 2131362702;

  public static final int forever = 2131362703;

  public static final int four_anchor = 2131362704;

  public static final int fragment_container_view_tag = 2131362707;

  public static final int frost = 2131362714;

  public static final int fullscreen = 2131362715;

  /**
   * The function1_thumb fields interleave single and doubled digits: thumb1 2131362716, thumb11
   * 2131362717, thumb2 2131362718. Going from thumb1 to thumb2 adds 2, not 1, and thumb8 ends the
   * run at 2131362730 with thumb88 at 2131362731.
   */
  public static final int function1_thumb1 = 2131362716;

  public static final int function1_thumb11 = 2131362717;

  public static final int function1_thumb2 = 2131362718;

  public static final int function1_thumb22 = 2131362719;

  public static final int function1_thumb3 = 2131362720;

  public static final int function1_thumb33 = 2131362721;

  public static final int function1_thumb4 = 2131362722;

  public static final int function1_thumb44 = 2131362723;

  public static final int function1_thumb5 = 2131362724;

  public static final int function1_thumb55 = 2131362725;

  public static final int function1_thumb6 = 2131362726;

  public static final int function1_thumb66 = 2131362727;

  public static final int function1_thumb7 = 2131362728;

  public static final int function1_thumb77 = 2131362729;

  public static final int function1_thumb8 = 2131362730;

  public static final int function1_thumb88 = 2131362731;

  public static final int ghost_view = 2131362753;

  public static final int ghost_view_holder = 2131362754;

  public static final int gif = 2131362755;

  public static final int gif_view = 2131362756;

  public static final int glide_custom_view_target_tag = 2131362757;

  /**
   * gone (2131362773), invisible (2131362953) and visible (2131365111) are plain identifiers.
   * Their numeric order does not describe degrees of visibility, so compare against a named field
   * rather than a threshold.
   */
  public static final int gone = 2131362773;

  public static final int goods_close = 2131362775;

  public static final int goods_layout = 2131362790;

  public static final int group_divider = 2131362843;

  public static final int guideline = 2131362846;

  public static final int hardware = 2131362847;

  public static final int headerLayout = 2131362848;

  public static final int header_title = 2131362854;

  public static final int hint = 2131362860;

  public static final int hint_content = 2131362861;

  public static final int hint_report_text = 2131362865;

  public static final int hint_report_view = 2131362866;

  public static final int home = 2131362871;

  public static final int homeAsUp = 2131362872;

  public static final int home_roundicons_sv = 2131362876;

  public static final int honorRequest = 2131362880;

  public static final int horizontal = 2131362881;

  public static final int horizontal_only = 2131362883;

  public static final int horizontal_view = 2131362884;

  public static final int hour = 2131362888;

  public static final int icon = 2131362893;

  public static final int icon_coupon_has_been = 2131362896;

  public static final int icon_group = 2131362897;

  public static final int icons_line_indicator = 2131362908;

  public static final int icons_line_indicator_back = 2131362909;

  public static final int id_btn_submit = 2131362910;

  public static final int id_dialog_loading_msg = 2131362911;

  public static final int id_dialog_question_title = 2131362912;

  public static final int id_et_content = 2131362913;

  public static final int ifRoom = 2131362914;

  public static final int ignore = 2131362915;

  public static final int ignoreRequest = 2131362916;

  public static final int ijkVideoFragView = 2131362917;

  public static final int ijkVideoView = 2131362919;

  public static final int ijkVideoView_prent = 2131362920;

  public static final int image = 2131362921;

  public static final int image_view = 2131362922;

  public static final int imgCycle = 2131362927;

  public static final int img_download = 2131362929;

  public static final int immediateStop = 2131362930;

  public static final int immersion_navigation_bar_view = 2131362931;

  public static final int in_btn = 2131362932;

  public static final int in_icon = 2131362933;

  public static final int include_time = 2131362934;

  public static final int included = 2131362935;

  public static final int index = 2131362936;

  public static final int index_view0 = 2131362937;

  public static final int indicator_container = 2131362938;

  public static final int indicator_view = 2131362939;

  public static final int info = 2131362940;

  public static final int integral = 2131362941;

  public static final int investigate_btn_ll = 2131362942;

  public static final int investigate_cancel_btn = 2131362943;

  public static final int investigate_et = 2131362944;

  public static final int investigate_item_tv_name = 2131362945;

  public static final int investigate_list = 2131362946;

  public static final int investigate_list_tv_name = 2131362947;

  public static final int investigate_rg = 2131362948;

  public static final int investigate_save_btn = 2131362949;

  public static final int investigate_second_tg = 2131362950;

  public static final int investigate_tag_ll = 2131362951;

  public static final int investigate_title = 2131362952;

  public static final int invisible = 2131362953;

  public static final int inviteLeavemsgTip = 2131362954;

  public static final int inward = 2131362955;

  public static final int issue_close = 2131362960;

  public static final int italic = 2131362961;

  public static final int item1 = 2131362962;

  public static final int item2 = 2131362965;

  public static final int item3 = 2131362968;

  public static final int item4 = 2131362969;

  public static final int item_address_img = 2131362970;

  public static final int item_address_tv = 2131362971;

  public static final int item_touch_helper_previous_elevation = 2131362976;

  public static final int item_view_address_lin = 2131362986;

  public static final int item_view_address_name = 2131362987;

  public static final int item_view_address_select = 2131362988;

  public static final int iv = 2131362989;

  public static final int iv_accept_call = 2131362998;

  public static final int iv_anim_click = 2131363001;

  public static final int iv_anim_fireworks = 2131363002;

  public static final int iv_battery = 2131363008;

  public static final int iv_bg = 2131363009;

  public static final int iv_bottom_close = 2131363023;

  public static final int iv_child_img = 2131363029;

  public static final int iv_choose_flow = 2131363030;

  public static final int iv_close = 2131363033;

  public static final int iv_closevideo = 2131363034;

  public static final int iv_cpmmon_problem_child = 2131363035;

  public static final int iv_delete_emoji = 2131363036;

  public static final int iv_delete_file = 2131363037;

  public static final int iv_end_call = 2131363039;

  public static final int iv_fast_btn = 2131363040;

  public static final int iv_goods_l = 2131363050;

  public static final int iv_goods_r = 2131363057;

  public static final int iv_icon = 2131363068;

  public static final int iv_kf_closeup = 2131363070;

  public static final int iv_logistics_tx_img = 2131363072;

  public static final int iv_menu_arrow = 2131363083;

  public static final int iv_menu_select = 2131363084;

  public static final int iv_open = 2131363087;

  public static final int iv_order_img = 2131363089;

  public static final int iv_play = 2131363090;

  public static final int iv_refresh = 2131363094;

  public static final int iv_replay = 2131363095;

  public static final int iv_shop_group_img = 2131363110;

  public static final int iv_tab_question_logo = 2131363113;

  public static final int iv_textrx_video = 2131363118;

  public static final int iv_thumb = 2131363119;

  public static final int iv_tip = 2131363120;

  public static final int iv_title = 2131363121;

  public static final int iv_title_hl = 2131363122;

  public static final int iv_title_hr = 2131363123;

  public static final int iv_video_voice = 2131363130;

  public static final int iv_xbot_fileitem_type = 2131363132;

  public static final int j_price = 2131363133;

  public static final int jumpToEnd = 2131363151;

  public static final int jumpToStart = 2131363152;

  public static final int kf_chat_card_content = 2131363153;

  public static final int kf_chat_card_icon = 2131363154;

  public static final int kf_chat_card_name = 2131363155;

  public static final int kf_chat_card_re = 2131363156;

  public static final int kf_chat_card_send = 2131363157;

  public static final int kf_chat_card_title = 2131363158;

  public static final int kf_chat_rich_content = 2131363159;

  public static final int kf_chat_rich_iv = 2131363160;

  public static final int kf_chat_rich_lin = 2131363161;

  public static final int kf_chat_rich_name = 2131363162;

  public static final int kf_chat_rich_title = 2131363163;

  public static final int kf_chat_rich_tv_lin = 2131363164;

  public static final int lLayout_content = 2131363165;

  public static final int label = 2131363166;

  public static final int label_view = 2131363173;

  public static final int labeled = 2131363174;

  public static final int last_refresh_time = 2131363176;

  public static final int layout = 2131363177;

  public static final int layout1 = 2131363178;

  public static final int layout_empty = 2131363179;

  public static final int layout_home_roundicons = 2131363180;

  public static final int layout_loading = 2131363181;

  public static final int layout_roundicons_line = 2131363182;

  /**
   * left (2131363183) and leftToRight (2131363184) are adjacent; rightToLeft is 2131363991, so the
   * two directions are not mirror values around any midpoint.
   */
  public static final int left = 2131363183;

  public static final int leftToRight = 2131363184;

  public static final int left_view = 2131363185;

  /**
   * line1, line2 and line3 are 2131363193 to 2131363195. This is one of the few short runs where
   * line1 + k gives line(1 + k), for k equal to 0, 1 or 2.
   */
  public static final int line1 = 2131363193;

  public static final int line2 = 2131363194;

  public static final int line3 = 2131363195;

  public static final int linear = 2131363200;

  public static final int listMode = 2131363201;

  public static final int list_item = 2131363202;

  public static final int listview_header_arrow = 2131363204;

  public static final int listview_header_content = 2131363205;

  public static final int listview_header_progressbar = 2131363206;

  public static final int listview_header_text = 2131363207;

  public static final int ll_bottom_intercept = 2131363227;

  public static final int ll_content = 2131363230;

  public static final int ll_end = 2131363232;

  public static final int ll_fast = 2131363233;

  public static final int ll_file = 2131363234;

  public static final int ll_flow = 2131363235;

  public static final int ll_flow_multi = 2131363236;

  public static final int ll_head = 2131363238;

  public static final int ll_hintView = 2131363239;

  public static final int ll_infos = 2131363240;

  public static final int ll_invite = 2131363241;

  public static final int ll_kf_upbg = 2131363242;

  public static final int ll_order_content = 2131363248;

  public static final int ll_order_main = 2131363249;

  public static final int ll_other_title = 2131363250;

  public static final int ll_photo = 2131363251;

  public static final int ll_question = 2131363254;

  public static final int ll_quickbtn = 2131363255;

  public static final int ll_received_new_order_info = 2131363256;

  public static final int ll_takepic = 2131363262;

  public static final int ll_text_ok = 2131363265;

  public static final int ll_time = 2131363266;

  public static final int ll_video = 2131363275;

  public static final int ll_voiceTotext = 2131363277;

  public static final int ll_xbot_file = 2131363279;

  public static final int ll_xbot_form = 2131363280;

  public static final int llc_container = 2131363281;

  public static final int loadind_anim = 2131363284;

  public static final int loading = 2131363285;

  public static final int loading_end_text = 2131363286;

  public static final int loading_progressbar = 2131363287;

  public static final int loading_text = 2131363288;

  public static final int loading_view = 2131363289;

  public static final int loading_viewstub = 2131363290;

  public static final int lock = 2131363292;

  public static final int lottie_layer_name = 2131363323;

  public static final int lssue_pic = 2131363325;

  public static final int lssue_video = 2131363326;

  public static final int lv_menu = 2131363327;

  public static final int main_show_view = 2131363334;

  public static final int masked = 2131363346;

  /**
   * match_constraint (2131363347) and match_parent (2131363348) are ids, not layout sizes. Like
   * wrap_content (2131365168), each is a positive number above two billion, so none can be used as
   * a size value.
   */
  public static final int match_constraint = 2131363347;

  public static final int match_parent = 2131363348;

  public static final int material_clock_display = 2131363349;

  public static final int material_clock_face = 2131363350;

  public static final int material_clock_hand = 2131363351;

  public static final int material_clock_period_am_button = 2131363352;

  public static final int material_clock_period_pm_button = 2131363353;

  public static final int material_clock_period_toggle = 2131363354;

  public static final int material_hour_text_input = 2131363355;

  public static final int material_hour_tv = 2131363356;

  public static final int material_label = 2131363357;

  public static final int material_minute_text_input = 2131363358;

  public static final int material_minute_tv = 2131363359;

  public static final int material_textinput_timepicker = 2131363360;

  public static final int material_timepicker_cancel_button = 2131363361;

  public static final int material_timepicker_container = 2131363362;

  public static final int material_timepicker_edit_text = 2131363363;

  public static final int material_timepicker_mode_button = 2131363364;

  public static final int material_timepicker_ok_button = 2131363365;

  public static final int material_timepicker_view = 2131363366;

  public static final int material_value_index = 2131363367;

  public static final int media_actions = 2131363390;

  public static final int media_thumbnail = 2131363391;

  public static final int member_price = 2131363414;

  public static final int member_published_cameradialog_choosecamera = 2131363415;

  public static final int member_published_cameradialog_chooseoff = 2131363416;

  public static final int member_published_cameradialog_choosephoto = 2131363417;

  public static final int message = 2131363418;

  public static final int message_content = 2131363419;

  public static final int middle = 2131363424;

  public static final int min = 2131363425;

  public static final int mini = 2131363426;

  public static final int month = 2131363428;

  public static final int month_grid = 2131363429;

  public static final int month_navigation_bar = 2131363430;

  public static final int month_navigation_fragment_toggle = 2131363431;

  public static final int month_navigation_next = 2131363432;

  public static final int month_navigation_previous = 2131363433;

  public static final int month_title = 2131363434;

  public static final int motion_base = 2131363436;

  public static final int mtrl_anchor_parent = 2131363444;

  public static final int mtrl_calendar_day_selector_frame = 2131363445;

  public static final int mtrl_calendar_days_of_week = 2131363446;

  public static final int mtrl_calendar_frame = 2131363447;

  public static final int mtrl_calendar_main_pane = 2131363448;

  public static final int mtrl_calendar_months = 2131363449;

  public static final int mtrl_calendar_selection_frame = 2131363450;

  public static final int mtrl_calendar_text_input_frame = 2131363451;

  public static final int mtrl_calendar_year_selector_frame = 2131363452;

  public static final int mtrl_card_checked_layer_id = 2131363453;

  public static final int mtrl_child_content_container = 2131363454;

  public static final int mtrl_internal_children_alpha_tag = 2131363455;

  public static final int mtrl_motion_snapshot_view = 2131363456;

  public static final int mtrl_picker_fullscreen = 2131363457;

  public static final int mtrl_picker_header = 2131363458;

  public static final int mtrl_picker_header_selection_text = 2131363459;

  public static final int mtrl_picker_header_title_and_selection = 2131363460;

  public static final int mtrl_picker_header_toggle = 2131363461;

  public static final int mtrl_picker_text_input_date = 2131363462;

  public static final int mtrl_picker_text_input_range_end = 2131363463;

  public static final int mtrl_picker_text_input_range_start = 2131363464;

  public static final int mtrl_picker_title_text = 2131363465;

  public static final int mtrl_view_tag_bottom_padding = 2131363466;

  public static final int mtv_tagview = 2131363467;

  public static final int mulit_checkbox = 2131363468;

  public static final int multiply = 2131363469;

  public static final int name = 2131363475;

  public static final int navigation_bar_item_active_indicator_view = 2131363488;

  public static final int navigation_bar_item_icon_container = 2131363489;

  public static final int navigation_bar_item_icon_view = 2131363490;

  public static final int navigation_bar_item_labels_group = 2131363491;

  public static final int navigation_bar_item_large_label_view = 2131363492;

  public static final int navigation_bar_item_small_label_view = 2131363493;

  public static final int navigation_header_container = 2131363495;

  public static final int negativeButton = 2131363498;

  public static final int net_warning_layout = 2131363500;

  public static final int network_error_text = 2131363501;

  public static final int network_error_viewstub = 2131363502;

  public static final int network_view = 2131363503;

  public static final int never = 2131363504;

  public static final int neverCompleteToEnd = 2131363505;

  public static final int neverCompleteToStart = 2131363506;

  public static final int new_people_tag = 2131363507;

  public static final int new_tag = 2131363509;

  public static final int newsDate = 2131363512;

  public static final int nine_anchor = 2131363540;

  public static final int nineteen_view = 2131363541;

  public static final int noState = 2131363543;

  public static final int none = 2131363553;

  public static final int none_photo = 2131363556;

  public static final int normal = 2131363559;

  public static final int north = 2131363560;

  public static final int not_data_content = 2131363561;

  public static final int not_data_icon = 2131363562;

  public static final int not_data_refresh = 2131363563;

  public static final int not_data_view = 2131363564;

  public static final int notification_background = 2131363565;

  public static final int notification_main_column = 2131363566;

  public static final int notification_main_column_container = 2131363567;

  public static final int nowrap = 2131363568;

  public static final int nub_people = 2131363569;

  /**
   * num, num1, num11, num2, num22 and num3 take 2131363570 to 2131363575 in string order, so num2
   * - num1 is 2. num_people, at 2131363581, is six past num3.
   */
  public static final int num = 2131363570;

  public static final int num1 = 2131363571;

  public static final int num11 = 2131363572;

  public static final int num2 = 2131363573;

  public static final int num22 = 2131363574;

  public static final int num3 = 2131363575;

  public static final int num_people = 2131363581;

  public static final int num_view1 = 2131363583;

  public static final int num_view2 = 2131363584;

  public static final int number = 2131363587;

  public static final int numberPassword = 2131363588;

  public static final int o_price = 2131363590;

  public static final int o_price_view = 2131363592;

  /**
   * off (2131363593) and on (2131363611) are separate ids 18 apart, and off is the smaller. They
   * are not 0 and 1, so they can't be used as a boolean or a count.
   */
  public static final int off = 2131363593;

  public static final int off_line = 2131363594;

  public static final int offline_ll_custom = 2131363595;

  public static final int offline_ll_custom_field = 2131363596;

  public static final int old_people_tag = 2131363598;

  public static final int old_price = 2131363599;

  public static final int old_tagTxt2 = 2131363600;

  public static final int on = 2131363611;

  public static final int onAttachStateChangeListener = 2131363612;

  public static final int onDateChanged = 2131363613;

  /**
   * options1, options2 and options3 are 2131363620 to 2131363622, and optionspicker follows at
   * 2131363623. A loop over options1..options3 by adding 1 stays correct only while those three
   * literals stay consecutive.
   */
  public static final int options1 = 2131363620;

  public static final int options2 = 2131363621;

  public static final int options3 = 2131363622;

  public static final int optionspicker = 2131363623;

  public static final int order_list = 2131363635;

  public static final int ordinary_call = 2131363671;

  public static final int ordinary_call_linear = 2131363672;

  public static final int original = 2131363673;

  public static final int originalLayout = 2131363674;

  public static final int other_name = 2131363675;

  public static final int outline = 2131363676;

  public static final int outmost_container = 2131363677;

  public static final int outward = 2131363678;

  public static final int overshoot = 2131363679;

  public static final int packed = 2131363680;

  public static final int pager = 2131363681;

  public static final int panel_addition = 2131363683;

  public static final int panel_container = 2131363684;

  public static final int panel_emotion = 2131363685;

  public static final int panel_switch_layout = 2131363686;

  public static final int parallax = 2131363687;

  public static final int parent = 2131363688;

  public static final int parentPanel = 2131363689;

  public static final int parentRelative = 2131363690;

  public static final int parent_matrix = 2131363691;

  public static final int password_toggle = 2131363693;

  public static final int path = 2131363694;

  public static final int pathRelative = 2131363695;

  public static final int pay_view = 2131363699;

  public static final int pb = 2131363702;

  public static final int pb_loading = 2131363703;

  public static final int pb_voice_text = 2131363704;

  public static final int percent = 2131363717;

  public static final int photo = 2131363723;

  public static final int photo_view = 2131363733;

  public static final int picker = 2131363735;

  public static final int pile_view = 2131363736;

  public static final int pin = 2131363737;

  public static final int playBtn = 2131363741;

  /**
   * play_btn (2131363742) and playBtn (2131363741) are different fields whose names differ only in
   * an underscore and in case. They differ by one, so a mix-up still looks like a plausible id.
   */
  public static final int play_btn = 2131363742;

  public static final int play_complete_icon = 2131363743;

  public static final int playerContainer = 2131363744;

  public static final int point = 2131363746;

  public static final int position = 2131363750;

  public static final int positiveButton = 2131363752;

  public static final int postLayout = 2131363753;

  public static final int prent_view = 2131363781;

  public static final int prepare_thumb = 2131363782;

  public static final int preview_view = 2131363783;

  public static final int price = 2131363784;

  public static final int price_flag = 2131363792;

  public static final int price_label = 2131363793;

  public static final int price_top_label = 2131363797;

  public static final int price_view = 2131363799;

  public static final int pro_percent = 2131363800;

  public static final int productName = 2131363801;

  /**
   * The product_view fields sort as strings, so product_view4 (2131363833) has a larger value than
   * product_view22 (2131363832), and product_view10 (2131363821) directly follows product_view1.
   * Selecting one by number needs an explicit table, not arithmetic on the suffix.
   */
  public static final int product_view = 2131363819;

  public static final int product_view1 = 2131363820;

  public static final int product_view10 = 2131363821;

  public static final int product_view11 = 2131363822;

  public static final int product_view12 = 2131363823;

  public static final int product_view13 = 2131363824;

  public static final int product_view15 = 2131363825;

  public static final int product_view16 = 2131363826;

  public static final int product_view17 = 2131363827;

  public static final int product_view18 = 2131363828;

  public static final int product_view19 = 2131363829;

  public static final int product_view20 = 2131363830;

  public static final int product_view21 = 2131363831;

  public static final int product_view22 = 2131363832;

  public static final int product_view4 = 2131363833;

  public static final int product_view5 = 2131363834;

  public static final int product_view6 = 2131363835;

  public static final int product_view7 = 2131363836;

  public static final int product_view8 = 2131363837;

  public static final int product_view_m1 = 2131363838;

  public static final int progress = 2131363846;

  public static final int progress_circular = 2131363848;

  public static final int progress_horizontal = 2131363849;

  public static final int progress_view = 2131363851;

  public static final int radio = 2131363870;

  public static final int ratio = 2131363900;

  public static final int reclcle_question = 2131363909;

  public static final int rectangle = 2131363925;

  public static final int rectangles = 2131363926;

  /**
   * recycler_view (2131363929) and recyclerview (2131363930) are two different fields, one apart,
   * that differ only in an underscore.
   */
  public static final int recycler_view = 2131363929;

  public static final int recyclerview = 2131363930;

  public static final int refresh_btn = 2131363944;

  public static final int refresh_status_textview = 2131363946;

  public static final int regular = 2131363964;

  public static final int replay_view = 2131363983;

  public static final int restart = 2131363986;

  public static final int reverse = 2131363987;

  public static final int reverseSawtooth = 2131363988;

  public static final int right = 2131363990;

  public static final int rightToLeft = 2131363991;

  public static final int right_icon = 2131363993;

  public static final int right_side = 2131363994;

  public static final int right_view = 2131363995;

  public static final int rlCenter = 2131363997;

  public static final int rlTimeline = 2131363998;

  public static final int rl_OneQuestion = 2131363999;

  public static final int rl_bottom = 2131364003;

  public static final int rl_checkbg = 2131364004;

  public static final int rl_child_main = 2131364005;

  public static final int rl_container9 = 2131364007;

  public static final int rl_detailRefresh = 2131364009;

  public static final int rl_express_text = 2131364010;

  public static final int rl_item = 2131364016;

  public static final int rl_logistics = 2131364018;

  public static final int rl_menu_head = 2131364019;

  public static final int rl_menu_shadow = 2131364020;

  public static final int rl_msg_state = 2131364021;

  public static final int rl_pb = 2131364023;

  public static final int rl_progress_top = 2131364026;

  public static final int rl_refresh = 2131364027;

  public static final int rl_shop_main = 2131364030;

  public static final int rl_video_progress = 2131364034;

  public static final int rl_xbot_fileitem = 2131364036;

  public static final int rl_xbot_form_addfile = 2131364037;

  /**
   * root, rootView, root_layout, root_prent_view and root_view are 2131364038 to 2131364042.
   * rootView and root_view are distinct fields three apart.
   */
  public static final int root = 2131364038;

  public static final int rootView = 2131364039;

  public static final int root_layout = 2131364040;

  public static final int root_prent_view = 2131364041;

  public static final int root_view = 2131364042;

  public static final int rounded = 2131364043;

  public static final int row = 2131364044;

  public static final int row_index_key = 2131364045;

  public static final int row_reverse = 2131364046;

  public static final int rv = 2131364048;

  public static final int rvNews = 2131364049;

  public static final int rv_logistics_rx = 2131364055;

  public static final int rv_question = 2131364056;

  public static final int rv_question_child = 2131364057;

  public static final int rv_switch = 2131364059;

  public static final int rv_tagName = 2131364060;

  public static final int rv_tag_label = 2131364061;

  public static final int rv_topbar = 2131364064;

  public static final int rv_xbotform = 2131364065;

  public static final int save = 2131364074;

  public static final int save_non_transition_alpha = 2131364075;

  public static final int save_overlay_view = 2131364076;

  public static final int sawtooth = 2131364077;

  public static final int scale = 2131364078;

  public static final int score = 2131364083;

  public static final int score_text = 2131364086;

  public static final int screen = 2131364089;

  public static final int scrollIndicatorDown = 2131364093;

  public static final int scrollIndicatorUp = 2131364094;

  /**
   * scrollView (2131364095) and scroll_view (2131364097) are distinct fields that differ only in
   * case and an underscore.
   */
  public static final int scrollView = 2131364095;

  public static final int scroll_view = 2131364097;

  public static final int scrollable = 2131364098;

  public static final int search_badge = 2131364100;

  public static final int search_bar = 2131364101;

  public static final int search_button = 2131364102;

  public static final int search_close_btn = 2131364103;

  public static final int search_edit_frame = 2131364104;

  public static final int search_go_btn = 2131364106;

  public static final int search_mag_icon = 2131364108;

  public static final int search_plate = 2131364109;

  public static final int search_src_text = 2131364111;

  public static final int search_voice_btn = 2131364113;

  public static final int second = 2131364115;

  public static final int seekBar = 2131364126;

  public static final int select_dialog_listview = 2131364127;

  public static final int selected = 2131364128;

  public static final int selected_album = 2131364129;

  public static final int selection_type = 2131364130;

  public static final int service_hint = 2131364146;

  public static final int setting_new_i_title = 2131364157;

  public static final int seven_anchor = 2131364158;

  public static final int share_btn1 = 2131364162;

  public static final int share_btn2 = 2131364163;

  public static final int sharedValueSet = 2131364167;

  public static final int sharedValueUnset = 2131364168;

  public static final int shelves2_j_price = 2131364169;

  public static final int shelves2_j_view = 2131364170;

  public static final int shelves2_o_price = 2131364171;

  public static final int shelves2_price = 2131364172;

  public static final int shelves2_price_flag = 2131364173;

  public static final int shelves2_price_scale = 2131364174;

  public static final int shelves2_title = 2131364175;

  public static final int shelves2_view = 2131364176;

  public static final int shelves_icon2 = 2131364178;

  public static final int shelves_num = 2131364180;

  public static final int shelves_o_price = 2131364181;

  public static final int shelves_price = 2131364182;

  public static final int shelves_view = 2131364183;

  public static final int shortcut = 2131364239;

  public static final int showCustom = 2131364240;

  public static final int showHome = 2131364241;

  public static final int showTitle = 2131364242;

  public static final int sin = 2131364246;

  public static final int singleButton = 2131364247;

  public static final int singleButtonLayout = 2131364248;

  public static final int single_anchor = 2131364249;

  public static final int single_banner = 2131364250;

  public static final int single_view_parent = 2131364251;

  public static final int single_viewpager = 2131364252;

  public static final int single_xbanner = 2131364253;

  public static final int six_anchor = 2131364254;

  public static final int size = 2131364255;

  public static final int sj_btn = 2131364256;

  public static final int sj_icon = 2131364257;

  public static final int sj_label = 2131364258;

  public static final int skipped = 2131364260;

  public static final int sl_fast_btn = 2131364262;

  public static final int slidable_content = 2131364263;

  public static final int slidable_panel = 2131364264;

  public static final int slide = 2131364265;

  public static final int slow = 2131364271;

  public static final int slowest = 2131364272;

  public static final int snackbar_action = 2131364276;

  public static final int snackbar_text = 2131364277;

  public static final int software = 2131364283;

  public static final int south = 2131364288;

  public static final int space_around = 2131364289;

  public static final int space_between = 2131364290;

  public static final int space_evenly = 2131364291;

  public static final int spacer = 2131364292;

  public static final int special_effects_controller_view_tag = 2131364295;

  public static final int spinner = 2131364296;

  public static final int spinner2 = 2131364297;

  public static final int spline = 2131364298;

  public static final int split_action_bar = 2131364299;

  public static final int spread = 2131364300;

  public static final int spread_inside = 2131364301;

  public static final int spring = 2131364302;

  public static final int square = 2131364303;

  public static final int src_atop = 2131364304;

  public static final int src_in = 2131364305;

  public static final int src_over = 2131364306;

  public static final int srl_classics_arrow = 2131364307;

  public static final int srl_classics_center = 2131364308;

  public static final int srl_classics_progress = 2131364309;

  public static final int srl_classics_title = 2131364310;

  public static final int srl_classics_update = 2131364311;

  public static final int srl_refresh = 2131364312;

  public static final int standard = 2131364313;

  public static final int start = 2131364314;

  public static final int startHorizontal = 2131364315;

  public static final int startToEnd = 2131364316;

  public static final int startVertical = 2131364317;

  public static final int start_play = 2131364318;

  public static final int staticLayout = 2131364321;

  public static final int staticPostLayout = 2131364322;

  public static final int status_bar_latest_event_content = 2131364324;

  public static final int status_btn = 2131364325;

  public static final int stop = 2131364333;

  public static final int stop_fullscreen = 2131364334;

  public static final int stretch = 2131364335;

  public static final int submenuarrow = 2131364337;

  public static final int submit1 = 2131364339;

  public static final int submit2 = 2131364340;

  public static final int submit_area = 2131364342;

  public static final int swipe_content = 2131364351;

  public static final int swipe_left = 2131364352;

  public static final int swipe_right = 2131364353;

  public static final int sys_time = 2131364373;

  public static final int tabMode = 2131364374;

  public static final int tab_item_indicator = 2131364375;

  public static final int tab_item_text = 2131364376;

  public static final int tag = 2131364377;

  public static final int tagTxt1 = 2131364381;

  public static final int tagTxt2 = 2131364382;

  public static final int tag_accessibility_actions = 2131364383;

  public static final int tag_accessibility_clickable_spans = 2131364384;

  public static final int tag_accessibility_heading = 2131364385;

  public static final int tag_accessibility_pane_title = 2131364386;

  public static final int tag_on_apply_window_listener = 2131364387;

  public static final int tag_on_receive_content_listener = 2131364388;

  public static final int tag_on_receive_content_mime_types = 2131364389;

  public static final int tag_screen_reader_focusable = 2131364393;

  public static final int tag_state_description = 2131364394;

  public static final int tag_transition_group = 2131364396;

  public static final int tag_unhandled_key_event_manager = 2131364397;

  public static final int tag_unhandled_key_listeners = 2131364398;

  public static final int tag_window_insets_animation_callback = 2131364400;

  public static final int tags = 2131364401;

  public static final int tags_view = 2131364402;

  public static final int tb_question = 2131364418;

  public static final int ten_anchor = 2131364419;

  public static final int test_checkbox_android_button_tint = 2131364421;

  public static final int test_checkbox_app_button_tint = 2131364422;

  public static final int test_radiobutton_android_button_tint = 2131364423;

  public static final int test_radiobutton_app_button_tint = 2131364424;

  public static final int text = 2131364425;

  public static final int text2 = 2131364427;

  public static final int textPassword = 2131364437;

  public static final int textSpacerNoButtons = 2131364438;

  public static final int textSpacerNoTitle = 2131364439;

  public static final int textWatcher = 2131364442;

  public static final int text_input_end_icon = 2131364443;

  public static final int text_input_error_icon = 2131364444;

  public static final int text_input_start_icon = 2131364445;

  public static final int text_view_spinner = 2131364446;

  public static final int textinput_counter = 2131364447;

  public static final int textinput_error = 2131364448;

  public static final int textinput_helper_text = 2131364449;

  public static final int textinput_placeholder = 2131364450;

  public static final int textinput_prefix_text = 2131364451;

  public static final int textinput_suffix_text = 2131364452;

  public static final int three_anchor = 2131364454;

  public static final int threshold = 2131364455;

  public static final int thumb = 2131364456;

  /**
   * thumb21 to thumb24 (2131364459 to 2131364462) fall between thumb2 (2131364458) and thumb3
   * (2131364463), so thumb3 - thumb2 is 5, not 1.
   */
  public static final int thumb1 = 2131364457;

  public static final int thumb2 = 2131364458;

  public static final int thumb21 = 2131364459;

  public static final int thumb22 = 2131364460;

  public static final int thumb23 = 2131364461;

  public static final int thumb24 = 2131364462;

  public static final int thumb3 = 2131364463;

  public static final int thumb4 = 2131364464;

  public static final int thumb_cover = 2131364471;

  public static final int time = 2131364476;

  /**
   * time_hour, time_hour2 and time_hour3 are 2131364480 to 2131364482, and time_semicolon and
   * time_semicolon2 are 2131364487 and 2131364488. Within each group the suffix order and the
   * value order agree.
   */
  public static final int time_hour = 2131364480;

  public static final int time_hour2 = 2131364481;

  public static final int time_hour3 = 2131364482;

  public static final int time_label = 2131364484;

  public static final int time_semicolon = 2131364487;

  public static final int time_semicolon2 = 2131364488;

  public static final int time_view = 2131364489;

  public static final int timepicker = 2131364491;

  public static final int tipTextView = 2131364492;

  public static final int tip_content = 2131364493;

  public static final int tip_thumb = 2131364494;

  public static final int tip_view = 2131364495;

  public static final int title = 2131364496;

  public static final int titleDividerNoCustom = 2131364500;

  public static final int title_container = 2131364505;

  public static final int title_layout = 2131364509;

  public static final int title_left_image = 2131364510;

  public static final int title_left_text = 2131364511;

  public static final int title_right_image = 2131364514;

  public static final int title_right_text = 2131364515;

  public static final int title_template = 2131364516;

  public static final int title_thumb = 2131364518;

  public static final int title_title = 2131364520;

  public static final int title_view = 2131364524;

  public static final int titlebar_back = 2131364529;

  public static final int titlebar_done = 2131364530;

  public static final int titlebar_menu = 2131364531;

  public static final int titlebar_name = 2131364532;

  public static final int toolbar = 2131364537;

  public static final int toolbar_question = 2131364539;

  public static final int top = 2131364540;

  public static final int topPanel = 2131364541;

  public static final int top_toolbar = 2131364601;

  public static final int top_up_btn = 2131364602;

  public static final int top_up_icon = 2131364603;

  public static final int top_up_label = 2131364604;

  public static final int top_view = 2131364613;

  public static final int total_time = 2131364628;

  public static final int touch_outside = 2131364629;

  public static final int transition_current_scene = 2131364632;

  public static final int transition_layout_save = 2131364633;

  public static final int transition_position = 2131364634;

  public static final int transition_scene_layoutid_cache = 2131364635;

  public static final int transition_transform = 2131364636;

  public static final int triangle = 2131364637;

  public static final int tv = 2131364638;

  public static final int tvAcceptStation = 2131364653;

  public static final int tvAcceptTime = 2131364654;

  public static final int tvContent = 2131364655;

  public static final int tvTitle = 2131364656;

  public static final int tv_backnum = 2131364685;

  public static final int tv_big_tip = 2131364686;

  public static final int tv_call_cancle = 2131364688;

  public static final int tv_callnum = 2131364689;

  public static final int tv_cancel = 2131364690;

  public static final int tv_child_ = 2131364693;

  public static final int tv_child_num = 2131364694;

  public static final int tv_child_price = 2131364695;

  public static final int tv_child_second = 2131364696;

  public static final int tv_child_state = 2131364697;

  public static final int tv_child_title = 2131364698;

  public static final int tv_city = 2131364699;

  public static final int tv_commonQuetion = 2131364701;

  public static final int tv_common_left = 2131364702;

  public static final int tv_common_right = 2131364703;

  public static final int tv_common_title = 2131364704;

  public static final int tv_confirm = 2131364705;

  public static final int tv_content = 2131364706;

  public static final int tv_copynum = 2131364707;

  public static final int tv_count = 2131364708;

  public static final int tv_date = 2131364713;

  public static final int tv_detailQuestion = 2131364715;

  public static final int tv_express_name = 2131364721;

  public static final int tv_express_num = 2131364722;

  public static final int tv_fast_text = 2131364723;

  public static final int tv_flowItem = 2131364724;

  public static final int tv_formName = 2131364725;

  public static final int tv_formNotes = 2131364726;

  public static final int tv_formPrompt = 2131364727;

  public static final int tv_goods_choose_l = 2131364732;

  public static final int tv_goods_choose_r = 2131364733;

  public static final int tv_goods_dk_l = 2131364734;

  public static final int tv_goods_dk_r = 2131364735;

  public static final int tv_goods_l = 2131364736;

  public static final int tv_goods_r = 2131364737;

  public static final int tv_hintView = 2131364743;

  public static final int tv_indicator = 2131364750;

  public static final int tv_investigate_content = 2131364752;

  public static final int tv_keep_text = 2131364753;

  public static final int tv_loading = 2131364757;

  public static final int tv_logistics_progress_name = 2131364758;

  public static final int tv_logistics_progress_num = 2131364759;

  public static final int tv_logistics_progress_title = 2131364760;

  public static final int tv_logistics_tx_ = 2131364761;

  public static final int tv_logistics_tx_num = 2131364762;

  public static final int tv_logistics_tx_price = 2131364763;

  public static final int tv_logistics_tx_second = 2131364764;

  public static final int tv_logistics_tx_state = 2131364765;

  public static final int tv_logistics_tx_title = 2131364766;

  public static final int tv_menu_item = 2131364787;

  public static final int tv_menu_title = 2131364788;

  public static final int tv_multi_count = 2131364793;

  public static final int tv_multi_save = 2131364794;

  public static final int tv_nick = 2131364797;

  public static final int tv_noData = 2131364798;

  /**
   * tv_noData (2131364798) and tv_no_data (2131364799) are separate fields one apart, so confusing
   * them yields a valid-looking but different id.
   */
  public static final int tv_no_data = 2131364799;

  public static final int tv_num = 2131364801;

  public static final int tv_num_pop_num = 2131364802;

  public static final int tv_order_ = 2131364806;

  public static final int tv_order_title = 2131364809;

  public static final int tv_percent = 2131364813;

  public static final int tv_question = 2131364820;

  public static final int tv_read_un = 2131364821;

  public static final int tv_required = 2131364824;

  public static final int tv_score_count = 2131364829;

  public static final int tv_seemore = 2131364834;

  public static final int tv_send_order = 2131364836;

  public static final int tv_shop_group_name = 2131364840;

  public static final int tv_shop_group_state = 2131364841;

  public static final int tv_sure = 2131364847;

  public static final int tv_tag = 2131364848;

  public static final int tv_time = 2131364849;

  public static final int tv_title = 2131364850;

  public static final int tv_video_call = 2131364860;

  public static final int tv_voice_call = 2131364862;

  public static final int tv_vototx = 2131364863;

  public static final int tv_xbot_fileitem_name = 2131364864;

  public static final int twoButtonLayout = 2131364865;

  public static final int two_anchor = 2131364866;

  public static final int txt_cancel = 2131364867;

  public static final int txt_title = 2131364868;

  /**
   * The six type_ fields run one apart from type_16_9 (2131364869) to type_original (2131364874).
   * type_16_9 sorts before type_4_3 because '1' precedes '4', regardless of the ratios the names
   * read as.
   */
  public static final int type_16_9 = 2131364869;

  public static final int type_4_3 = 2131364870;

  public static final int type_center_crop = 2131364871;

  public static final int type_default = 2131364872;

  public static final int type_match_parent = 2131364873;

  public static final int type_original = 2131364874;

  public static final int unchecked = 2131364877;

  public static final int uniform = 2131364878;

  public static final int unlabeled = 2131364879;

  public static final int up = 2131364881;

  public static final int update_confirm = 2131364888;

  public static final int update_content = 2131364889;

  public static final int update_off = 2131364890;

  public static final int update_pic = 2131364898;

  public static final int uploading_pb = 2131364905;

  public static final int useLogo = 2131364906;

  /**
   * user_icon10 (2131364941) sits between user_icon1 (2131364940) and user_icon2 (2131364942), so
   * user_icon2 - user_icon1 is 2. From user_icon2 to user_icon9 the step is one per field.
   */
  public static final int user_icon1 = 2131364940;

  public static final int user_icon10 = 2131364941;

  public static final int user_icon2 = 2131364942;

  public static final int user_icon3 = 2131364943;

  public static final int user_icon4 = 2131364944;

  public static final int user_icon5 = 2131364945;

  public static final int user_icon6 = 2131364946;

  public static final int user_icon7 = 2131364947;

  public static final int user_icon8 = 2131364948;

  public static final int user_icon9 = 2131364949;

  public static final int user_icons = 2131364950;

  public static final int user_icons_view = 2131364951;

  public static final int user_id = 2131364952;

  public static final int user_name = 2131364970;

  public static final int user_pic = 2131364976;

  public static final int v_btn = 2131365004;

  public static final int v_circle = 2131365005;

  public static final int v_goods_l = 2131365007;

  public static final int v_goods_r = 2131365008;

  public static final int v_open = 2131365013;

  public static final int value = 2131365017;

  public static final int vertical = 2131365020;

  public static final int vertical_only = 2131365021;

  public static final int vi = 2131365023;

  public static final int video_big = 2131365027;

  public static final int video_duration = 2131365030;

  public static final int video_play_button = 2131365033;

  public static final int video_thumb = 2131365042;

  public static final int video_view = 2131365044;

  /**
   * From view1 (2131365046) through view1_child4_view (2131365067) the 22 fields rise by one per
   * line. view2 then jumps to 2131365071, so view1_child4_view + 1 does not equal view2.
   */
  public static final int view1 = 2131365046;

  public static final int view1_2 = 2131365047;

  public static final int view1_child1_bg = 2131365048;

  public static final int view1_child1_index1_price1 = 2131365049;

  public static final int view1_child1_index1_thumb1 = 2131365050;

  public static final int view1_child1_index1_view = 2131365051;

  public static final int view1_child1_index2_price2 = 2131365052;

  public static final int view1_child1_index2_thumb2 = 2131365053;

  public static final int view1_child1_index2_view = 2131365054;

  public static final int view1_child1_view = 2131365055;

  public static final int view1_child2_bg = 2131365056;

  public static final int view1_child2_index1_thumb1 = 2131365057;

  public static final int view1_child2_index1_view = 2131365058;

  public static final int view1_child2_index2_thumb2 = 2131365059;

  public static final int view1_child2_index2_view = 2131365060;

  public static final int view1_child2_view = 2131365061;

  public static final int view1_child3_index1_bg = 2131365062;

  public static final int view1_child3_index1_thumb1 = 2131365063;

  public static final int view1_child3_view = 2131365064;

  public static final int view1_child4_index1_bg = 2131365065;

  public static final int view1_child4_index1_thumb = 2131365066;

  public static final int view1_child4_view = 2131365067;

  public static final int view2 = 2131365071;

  /**
   * viewPager (2131365080) and view_pager (2131365090) are ten apart and differ only in case and
   * an underscore.
   */
  public static final int viewPager = 2131365080;

  public static final int view_bottom_dropdown_addressselect = 2131365081;

  public static final int view_bottom_dropdown_cancel = 2131365082;

  public static final int view_bottom_dropdown_listview = 2131365083;

  public static final int view_bottom_dropdown_save = 2131365084;

  public static final int view_bottomline = 2131365085;

  public static final int view_dot = 2131365086;

  public static final int view_line = 2131365087;

  public static final int view_middle = 2131365088;

  public static final int view_offset_helper = 2131365089;

  public static final int view_pager = 2131365090;

  public static final int view_top = 2131365091;

  public static final int view_topline = 2131365092;

  public static final int view_transition = 2131365093;

  public static final int view_tree_lifecycle_owner = 2131365094;

  public static final int view_tree_saved_state_registry_owner = 2131365095;

  public static final int view_tree_view_model_store_owner = 2131365096;

  public static final int viewfinder11 = 2131365097;

  public static final int viewfinder_layout = 2131365098;

  public static final int viewfinder_product = 2131365099;

  public static final int viewfinder_view = 2131365100;

  public static final int viewflipper_buyer_show = 2131365102;

  public static final int visible = 2131365111;

  public static final int visible_removing_fragment_view_tag = 2131365112;

  public static final int vp_tabquestion = 2131365113;

  /**
   * webView1 (2131365123) and webview (2131365124) are adjacent but distinct fields, told apart by
   * the letter case and the trailing digit.
   */
  public static final int webView1 = 2131365123;

  public static final int webview = 2131365124;

  public static final int west = 2131365129;

  public static final int withText = 2131365130;

  public static final int withinBounds = 2131365166;

  public static final int wrap = 2131365167;

  public static final int wrap_content = 2131365168;

  public static final int wrap_content_constrained = 2131365169;

  public static final int wrap_reverse = 2131365170;

  /**
   * The five wx_gongzonghao_ fields run one apart from 2131365173 to 2131365177.
   */
  public static final int wx_gongzonghao_btn = 2131365173;

  public static final int wx_gongzonghao_content = 2131365174;

  public static final int wx_gongzonghao_icon = 2131365175;

  public static final int wx_gongzonghao_title = 2131365176;

  public static final int wx_gongzonghao_view = 2131365177;

  public static final int x_left = 2131365180;

  public static final int x_right = 2131365181;

  public static final int xbanner = 2131365182;

  public static final int xbanner_pointId = 2131365183;

  public static final int year = 2131365189;

  public static final int ykf_chat_file_icon = 2131365190;

  public static final int ykf_videoview = 2131365191;

  public static final int ykfsdk_fake_status_bar_view = 2131365192;

  public static final int ykfsdk_offline_id_tag = 2131365193;

  public static final int ykfsdk_offline_required_tag = 2131365194;

  public static final int z_num = 2131365195;

  public static final int zero_corner_chip = 2131365197;

  /**
   * zk_view's 2131365208 is the largest value in the class, 16118439 below Integer.MAX_VALUE.
   * Adding two ids overflows int: ALT + ALT is 4262723584 mathematically, but it wraps to
   * -32243712 in int arithmetic, so code that combines ids must widen to long first.
   */
  public static final int zk_view = 2131365208;

  /**
   * The empty private constructor stops the compiler from adding a public default one. Since
   * nothing in the class calls it, no instance of this type is ever created.
   */
  private R$id() {}
}
