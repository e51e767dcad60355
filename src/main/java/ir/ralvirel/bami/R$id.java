/*
 * Holds named int constants that other code reads by name to get a fixed number, running from
 * 2131296256 for ALT up to 2131297480 for zoom. The numbers follow the names sorted by character
 * code, so capitalised names come first, then lowercase ones, and each field is exactly one above
 * the field before it. The class keeps no state and has no methods. Each field is static, final
 * and set from a literal, which makes it a Java constant variable: code that uses it carries the
 * number itself, so a changed value only reaches code that is built again.
 */
package ir.ralvirel.bami;

/**
 * Marked final so no subclass can add or hide names, and every member is static, so callers write
 * R$id.toolbar and get 2131297345 without an instance. Because each field is a constant variable,
 * these names can serve as case labels in a switch on an int. No two fields share a value, so any
 * set of them can be listed together without a duplicate-label error.
 */
public final class R$id {

  /**
   * Sets the base of the sequence. Each later field is one more than the field above it, so a
   * field's number equals 2131296256 plus its position counted from zero. Worked: WHITE is the
   * twenty-first field, position 20, giving 2131296276. Every capital letter has a lower character
   * code than every lowercase letter, which is why this block of capitalised names opens the
   * listing.
   */
  public static final int ALT = 2131296256;

  public static final int BLACK = 2131296257;

  public static final int BOTTOM_END = 2131296258;

  public static final int BOTTOM_START = 2131296259;

  public static final int CTRL = 2131296260;

  /**
   * CropOverlayView (2131296261) and the lowercase cropImageView further down (2131296532) are
   * separate fields 271 apart. Java names are case sensitive, so a reference must match this
   * spelling, initial capital included, to get this number.
   */
  public static final int CropOverlayView = 2131296261;

  public static final int CropProgressBar = 2131296262;

  /**
   * FILL (2131296263) and the lowercase fill further down (2131296737) differ only in case, yet
   * they are distinct constants 474 apart. Swapping one for the other still compiles and quietly
   * yields the other number, so a text search for either name should be case sensitive.
   */
  public static final int FILL = 2131296263;

  public static final int FUNCTION = 2131296264;

  /**
   * ImageView_image (2131296265) shares letters with image (2131296866) and imageView (2131296867)
   * below, but all three are separate fields. The capitalised one sorts 601 places earlier because
   * 'I' has a lower character code than 'i'.
   */
  public static final int ImageView_image = 2131296265;

  public static final int META = 2131296266;

  public static final int NO_DEBUG = 2131296267;

  public static final int SHIFT = 2131296268;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS take 2131296269, 2131296270 and 2131296271 in
   * alphabetical order of the word after the underscore. Adjacent numbers therefore reflect
   * spelling, not a relation in meaning, so code should name each field rather than add one to a
   * neighbour.
   */
  public static final int SHOW_ALL = 2131296269;

  public static final int SHOW_PATH = 2131296270;

  public static final int SHOW_PROGRESS = 2131296271;

  public static final int STROKE = 2131296272;

  public static final int SYM = 2131296273;

  public static final int TOP_END = 2131296274;

  public static final int TOP_START = 2131296275;

  public static final int WHITE = 2131296276;

  /**
   * about_toolbar is the first lowercase name, and at 2131296277 it directly follows WHITE at
   * 2131296276. The sequence carries on across the change of case with no gap, so the split
   * between the capitalised and lowercase blocks leaves no trace in the numbers.
   */
  public static final int about_toolbar = 2131296277;

  public static final int about_us_icon = 2131296278;

  public static final int about_web_view = 2131296279;

  public static final int aboutus = 2131296280;

  public static final int accelerate = 2131296281;

  public static final int accessibility_action_clickable_span = 2131296282;

  /**
   * The thirty-two accessibility_custom_action fields sort by text, not by number. _0 is
   * 2131296283 and _1 is 2131296284, then _10 through _19 take 2131296285 to 2131296294 before _2
   * at 2131296295. To reach the field for an index n, look it up by name or through an explicit
   * table. Adding n to the _0 value gives the wrong field for every n from 2 upward; for n = 2 it
   * lands on _10.
   */
  public static final int accessibility_custom_action_0 = 2131296283;

  public static final int accessibility_custom_action_1 = 2131296284;

  public static final int accessibility_custom_action_10 = 2131296285;

  public static final int accessibility_custom_action_11 = 2131296286;

  public static final int accessibility_custom_action_12 = 2131296287;

  public static final int accessibility_custom_action_13 = 2131296288;

  public static final int accessibility_custom_action_14 = 2131296289;

  public static final int accessibility_custom_action_15 = 2131296290;

  public static final int accessibility_custom_action_16 = 2131296291;

  public static final int accessibility_custom_action_17 = 2131296292;

  public static final int accessibility_custom_action_18 = 2131296293;

  public static final int accessibility_custom_action_19 = 2131296294;

  /**
   * The run resumes at _2 with 2131296295, eleven above _1 at 2131296284, because the ten
   * two-digit names _10 to _19 sort between them.
   */
  public static final int accessibility_custom_action_2 = 2131296295;

  public static final int accessibility_custom_action_20 = 2131296296;

  public static final int accessibility_custom_action_21 = 2131296297;

  public static final int accessibility_custom_action_22 = 2131296298;

  public static final int accessibility_custom_action_23 = 2131296299;

  public static final int accessibility_custom_action_24 = 2131296300;

  public static final int accessibility_custom_action_25 = 2131296301;

  public static final int accessibility_custom_action_26 = 2131296302;

  public static final int accessibility_custom_action_27 = 2131296303;

  public static final int accessibility_custom_action_28 = 2131296304;

  public static final int accessibility_custom_action_29 = 2131296305;

  public static final int accessibility_custom_action_3 = 2131296306;

  public static final int accessibility_custom_action_30 = 2131296307;

  /**
   * _31 (2131296308) is followed directly by _4 (2131296309). The run ends with _9 at 2131296314,
   * exactly 31 above _0, so its thirty-two values are consecutive even though their order differs
   * from the numeric suffixes.
   */
  public static final int accessibility_custom_action_31 = 2131296308;

  public static final int accessibility_custom_action_4 = 2131296309;

  public static final int accessibility_custom_action_5 = 2131296310;

  public static final int accessibility_custom_action_6 = 2131296311;

  public static final int accessibility_custom_action_7 = 2131296312;

  public static final int accessibility_custom_action_8 = 2131296313;

  public static final int accessibility_custom_action_9 = 2131296314;

  public static final int account_icon = 2131296315;

  public static final int account_number_tv = 2131296316;

  public static final int account_rv = 2131296317;

  /**
   * action0 takes 2131296318, ahead of action_bar at 2131296319, because the digit 0 has a lower
   * character code than the underscore. The same rule places chip1 before chip_group and
   * guideline5 before guideline_10 further down.
   */
  public static final int action0 = 2131296318;

  public static final int action_bar = 2131296319;

  public static final int action_bar_activity_content = 2131296320;

  public static final int action_bar_container = 2131296321;

  public static final int action_bar_root = 2131296322;

  public static final int action_bar_spinner = 2131296323;

  public static final int action_bar_subtitle = 2131296324;

  public static final int action_bar_title = 2131296325;

  public static final int action_btn = 2131296326;

  public static final int action_container = 2131296327;

  public static final int action_context_bar = 2131296328;

  /**
   * The five action_dialog fields hold 2131296329 to 2131296333 in alphabetical order of their
   * last words: message, negative, positive, progress, title. Their grouping comes only from the
   * shared stem, so a stem sorting between them would sit inside the run.
   */
  public static final int action_dialog_message_text_view = 2131296329;

  public static final int action_dialog_negative_button = 2131296330;

  public static final int action_dialog_positive_button = 2131296331;

  public static final int action_dialog_progress_bar = 2131296332;

  public static final int action_dialog_title_text_view = 2131296333;

  public static final int action_divider = 2131296334;

  public static final int action_image = 2131296335;

  public static final int action_menu_divider = 2131296336;

  public static final int action_menu_presenter = 2131296337;

  public static final int action_mode_bar = 2131296338;

  public static final int action_mode_bar_stub = 2131296339;

  public static final int action_mode_close_button = 2131296340;

  public static final int action_text = 2131296341;

  public static final int actions = 2131296342;

  public static final int activity_chooser_view_content = 2131296343;

  public static final int add = 2131296344;

  public static final int add_account_iv = 2131296345;

  public static final int add_account_tv = 2131296346;

  public static final int add_ugc_iv = 2131296347;

  public static final int add_ugc_tv = 2131296348;

  public static final int adjust_height = 2131296349;

  public static final int adjust_width = 2131296350;

  /**
   * camelCase names that share a stem with underscore names sort ahead of them.
   * ageLimitDescription (2131296351) and ageLimitTitle (2131296352) come before age_et
   * (2131296353) because 'L' has a lower code than '_'.
   */
  public static final int ageLimitDescription = 2131296351;

  public static final int ageLimitTitle = 2131296352;

  public static final int age_et = 2131296353;

  public static final int age_limit_radio_btn = 2131296354;

  public static final int age_limit_rv = 2131296355;

  public static final int age_tv = 2131296356;

  public static final int alertTitle = 2131296357;

  public static final int aligned = 2131296358;

  public static final int all = 2131296359;

  public static final int all_comment_recycler_view = 2131296360;

  public static final int always = 2131296361;

  public static final int analytic_button = 2131296362;

  public static final int analytic_button_container = 2131296363;

  public static final int analytic_image = 2131296364;

  public static final int animateToEnd = 2131296365;

  public static final int animateToStart = 2131296366;

  public static final int answer_et = 2131296367;

  public static final int answer_tv = 2131296368;

  public static final int appBarLayout = 2131296369;

  public static final int app_icon = 2131296370;

  public static final int app_name = 2131296371;

  public static final int app_selector_card = 2131296372;

  public static final int app_selector_list = 2131296373;

  public static final int app_selector_title = 2131296374;

  public static final int arrow_bottom = 2131296375;

  public static final int arrow_container = 2131296376;

  public static final int arrow_right = 2131296377;

  public static final int asConfigured = 2131296378;

  public static final int async = 2131296379;

  public static final int authentication_keyboard_container = 2131296380;

  public static final int authentication_parent_view = 2131296381;

  public static final int authentication_question_container = 2131296382;

  public static final int auto = 2131296383;

  public static final int autoComplete = 2131296384;

  public static final int autoCompleteToEnd = 2131296385;

  public static final int autoCompleteToStart = 2131296386;

  public static final int automatic = 2131296387;

  public static final int avatar_image = 2131296388;

  public static final int avatar_iv = 2131296389;

  public static final int avatar_recycler_view = 2131296390;

  public static final int back_and_forth = 2131296391;

  public static final int back_button = 2131296392;

  public static final int bad_avatar = 2131296393;

  public static final int bad_container = 2131296394;

  public static final int bad_rate = 2131296395;

  public static final int bad_title = 2131296396;

  public static final int bank = 2131296397;

  public static final int bank_iv = 2131296398;

  public static final int banner_background_image_view = 2131296399;

  public static final int banner_view_container = 2131296400;

  public static final int barrier = 2131296401;

  public static final int barrier_bottom = 2131296402;

  public static final int barrier_exit_top = 2131296403;

  public static final int baseline = 2131296404;

  public static final int beginOnFirstDraw = 2131296405;

  public static final int beginning = 2131296406;

  public static final int billing_coin_image_view = 2131296407;

  public static final int billing_credit_text_view = 2131296408;

  public static final int billing_header_container = 2131296409;

  public static final int billing_logo_image_view = 2131296410;

  public static final int billing_sku_description_text_view = 2131296411;

  public static final int billing_sku_price_text_view = 2131296412;

  public static final int billing_sku_title_text_view = 2131296413;

  public static final int billing_title_container = 2131296414;

  public static final int billing_user_email_text_view = 2131296415;

  /**
   * A bare stem sorts before its extensions, so birth_date (2131296416) precedes birth_date_info
   * (2131296417) and birth_date_tv (2131296418). The same holds for home, text, wrap and fill
   * elsewhere in the listing.
   */
  public static final int birth_date = 2131296416;

  public static final int birth_date_info = 2131296417;

  public static final int birth_date_tv = 2131296418;

  public static final int blocking = 2131296419;

  public static final int bookmark_list_swipe_refresh = 2131296420;

  public static final int bookmark_recycler_view = 2131296421;

  public static final int bottom = 2131296422;

  public static final int bottomsheet_included = 2131296423;

  public static final int bounce = 2131296424;

  public static final int boy_tv = 2131296425;

  public static final int browser_actions_header_text = 2131296426;

  public static final int browser_actions_menu_item_icon = 2131296427;

  public static final int browser_actions_menu_item_text = 2131296428;

  public static final int browser_actions_menu_items = 2131296429;

  public static final int browser_actions_menu_view = 2131296430;

  /**
   * The btn_ fields form a run of nineteen consecutive values, from btn_back at 2131296431 to
   * btn_verify at 2131296449. Only the shared prefix keeps them together, and the order inside the
   * run is alphabetical, so btn_next (2131296440) and btn_previous (2131296441) happen to be
   * neighbours while btn_confirm and btn_exit sit earlier.
   */
  public static final int btn_back = 2131296431;

  public static final int btn_change = 2131296432;

  public static final int btn_confirm = 2131296433;

  public static final int btn_exit = 2131296434;

  public static final int btn_lock = 2131296435;

  public static final int btn_login = 2131296436;

  public static final int btn_login_step_one = 2131296437;

  public static final int btn_login_step_two = 2131296438;

  public static final int btn_mute = 2131296439;

  public static final int btn_next = 2131296440;

  public static final int btn_previous = 2131296441;

  public static final int btn_purchase = 2131296442;

  public static final int btn_set_password = 2131296443;

  public static final int btn_settings = 2131296444;

  public static final int btn_start = 2131296445;

  public static final int btn_subtitle = 2131296446;

  /**
   * btn_unLock (2131296447) is not derived from btn_lock (2131296435); the pair sit twelve apart,
   * and btn_unMute (2131296448) sits nine above btn_mute (2131296439). Code that toggles between
   * such states has to name each field rather than offset from its partner.
   */
  public static final int btn_unLock = 2131296447;

  public static final int btn_unMute = 2131296448;

  public static final int btn_verify = 2131296449;

  public static final int buttonPanel = 2131296450;

  public static final int cancel = 2131296451;

  public static final int cancel_action = 2131296452;

  /**
   * cancel_btn (2131296453) and cancel_button (2131296454) are two fields with adjacent values,
   * not one. The same split appears for close_btn and close_button, retry_btn and retry_button,
   * search_btn and search_button, and send_btn and send_button, each pair one apart. A reference
   * with the wrong suffix still compiles but names a different number.
   */
  public static final int cancel_btn = 2131296453;

  public static final int cancel_button = 2131296454;

  public static final int cancel_city = 2131296455;

  public static final int cancel_date = 2131296456;

  public static final int cancel_dialog_btn = 2131296457;

  public static final int cancel_gender = 2131296458;

  public static final int cancel_national_id_btn = 2131296459;

  public static final int cancel_nickname = 2131296460;

  public static final int cardView = 2131296461;

  public static final int category_name = 2131296462;

  public static final int category_name_card = 2131296463;

  public static final int category_toolbar = 2131296464;

  /**
   * center (2131296465) is unrelated to the platform's Gravity.CENTER, which is 17. The following
   * centerCrop, centerInside, center_horizontal and center_vertical simply continue the
   * alphabetical count, from 2131296466 to 2131296469.
   */
  public static final int center = 2131296465;

  public static final int centerCrop = 2131296466;

  public static final int centerInside = 2131296467;

  public static final int center_horizontal = 2131296468;

  public static final int center_vertical = 2131296469;

  public static final int chain = 2131296470;

  public static final int chains = 2131296471;

  public static final int change_number_tv = 2131296472;

  public static final int charachter = 2131296473;

  public static final int checkbox = 2131296474;

  /**
   * checked (2131296475) and unchecked (2131297425) are 950 apart. No bit or offset links a state
   * name to its opposite, so code that maps one to the other needs both names.
   */
  public static final int checked = 2131296475;

  /**
   * chip (2131296476) is followed by chip1, chip2 and chip3 (2131296477 to 2131296479), then
   * chip_group (2131296480). Digits sort before the underscore, so the numbered names sit between
   * the bare stem and its underscore extension.
   */
  public static final int chip = 2131296476;

  public static final int chip1 = 2131296477;

  public static final int chip2 = 2131296478;

  public static final int chip3 = 2131296479;

  public static final int chip_group = 2131296480;

  public static final int choose_camera = 2131296481;

  public static final int choose_gallery = 2131296482;

  public static final int chronometer = 2131296483;

  public static final int city = 2131296484;

  public static final int city_et = 2131296485;

  public static final int city_info = 2131296486;

  public static final int city_spinner = 2131296487;

  public static final int city_title = 2131296488;

  public static final int city_tv = 2131296489;

  public static final int clear_text = 2131296490;

  public static final int clip_horizontal = 2131296491;

  public static final int clip_search = 2131296492;

  public static final int clip_vertical = 2131296493;

  public static final int close = 2131296494;

  public static final int close_btn = 2131296495;

  public static final int close_button = 2131296496;

  public static final int collapseActionView = 2131296497;

  public static final int collection_back_button = 2131296498;

  public static final int collection_container = 2131296499;

  public static final int collection_included = 2131296500;

  public static final int collection_name = 2131296501;

  public static final int collection_recycler_view = 2131296502;

  public static final int collection_tv = 2131296503;

  public static final int color = 2131296504;

  public static final int comment_text_content = 2131296505;

  public static final int comment_text_image = 2131296506;

  public static final int confirm_button = 2131296507;

  public static final int connection_error = 2131296508;

  public static final int connection_error_layout = 2131296509;

  public static final int container = 2131296510;

  public static final int container_change_password = 2131296511;

  public static final int container_current_password = 2131296512;

  public static final int container_fragment_quiz = 2131296513;

  public static final int container_login_step_one = 2131296514;

  public static final int container_login_step_two = 2131296515;

  public static final int container_new_password = 2131296516;

  public static final int container_next_previous = 2131296517;

  public static final int container_password_confirm = 2131296518;

  public static final int container_passwords = 2131296519;

  public static final int container_question = 2131296520;

  public static final int container_quiz_results = 2131296521;

  public static final int container_remove_password = 2131296522;

  public static final int container_set_password = 2131296523;

  public static final int content = 2131296524;

  public static final int contentPanel = 2131296525;

  public static final int content_music_player = 2131296526;

  public static final int control_toolBar_back_image_view = 2131296527;

  public static final int control_toolBar_title_text_view = 2131296528;

  public static final int coordinator = 2131296529;

  public static final int copy_but = 2131296530;

  public static final int cos = 2131296531;

  public static final int cropImageView = 2131296532;

  public static final int crop_image_menu_crop = 2131296533;

  public static final int crop_image_menu_flip = 2131296534;

  public static final int crop_image_menu_flip_horizontally = 2131296535;

  public static final int crop_image_menu_flip_vertically = 2131296536;

  public static final int crop_image_menu_rotate_left = 2131296537;

  public static final int crop_image_menu_rotate_right = 2131296538;

  public static final int custom = 2131296539;

  public static final int customPanel = 2131296540;

  public static final int cut = 2131296541;

  public static final int dark = 2131296542;

  public static final int dataBinding = 2131296543;

  public static final int datePicker = 2131296544;

  public static final int dateText = 2131296545;

  public static final int date_picker_actions = 2131296546;

  /**
   * Each date part has two fields: dayNumberPicker (2131296547) with day_picker (2131296548),
   * monthNumberPicker (2131296971) with month_picker (2131296977), and yearNumberPicker
   * (2131297476) with year_picker (2131297477). The month pair is six apart rather than one
   * because month_grid and four month_navigation names sort between them.
   */
  public static final int dayNumberPicker = 2131296547;

  public static final int day_picker = 2131296548;

  public static final int decelerate = 2131296549;

  public static final int decelerateAndComplete = 2131296550;

  public static final int decor_content_parent = 2131296551;

  public static final int default_activity_button = 2131296552;

  public static final int deltaRelative = 2131296553;

  public static final int demo_player_view = 2131296554;

  public static final int descriptionTextView = 2131296555;

  public static final int design_bottom_sheet = 2131296556;

  public static final int design_menu_item_action_area = 2131296557;

  public static final int design_menu_item_action_area_stub = 2131296558;

  public static final int design_menu_item_text = 2131296559;

  public static final int design_navigation_view = 2131296560;

  public static final int detail_bad_rate_avatar = 2131296561;

  public static final int detail_bad_rate_tv = 2131296562;

  public static final int detail_close_button = 2131296563;

  public static final int detail_comment_content_tv = 2131296564;

  public static final int detail_comment_date_tv = 2131296565;

  public static final int detail_comment_rv = 2131296566;

  public static final int detail_comment_user_iv = 2131296567;

  public static final int detail_comment_username_tv = 2131296568;

  /**
   * detail_episode_Ring_progress (2131296569) opens the detail_episode group, ahead of
   * detail_episode_avatar_iv (2131296570), because the capital R sorts before every lowercase
   * letter. detail_full_feature_Ring_progress (2131296581) and download_Ring_progress (2131296636)
   * head their groups for the same reason.
   */
  public static final int detail_episode_Ring_progress = 2131296569;

  public static final int detail_episode_avatar_iv = 2131296570;

  public static final int detail_episode_container = 2131296571;

  public static final int detail_episode_download_complete_iv = 2131296572;

  public static final int detail_episode_download_container = 2131296573;

  public static final int detail_episode_download_iv = 2131296574;

  public static final int detail_episode_duration_tv = 2131296575;

  public static final int detail_episode_name_tv = 2131296576;

  public static final int detail_episode_price_container = 2131296577;

  public static final int detail_episode_price_iv = 2131296578;

  public static final int detail_episode_rv = 2131296579;

  public static final int detail_fragment_container = 2131296580;

  public static final int detail_full_feature_Ring_progress = 2131296581;

  public static final int detail_full_feature_background_container_ll = 2131296582;

  public static final int detail_full_feature_background_iv = 2131296583;

  public static final int detail_full_feature_bookmark = 2131296584;

  public static final int detail_full_feature_bookmark_iv = 2131296585;

  public static final int detail_full_feature_btn = 2131296586;

  public static final int detail_full_feature_container = 2131296587;

  public static final int detail_full_feature_description_tv = 2131296588;

  public static final int detail_full_feature_download_iv = 2131296589;

  public static final int detail_full_feature_english_title_tv = 2131296590;

  public static final int detail_full_feature_lock_iv = 2131296591;

  public static final int detail_full_feature_long_description = 2131296592;

  public static final int detail_full_feature_normal_iv = 2131296593;

  public static final int detail_full_feature_return_iv = 2131296594;

  public static final int detail_full_feature_share_iv = 2131296595;

  public static final int detail_full_feature_tag_layout = 2131296596;

  /**
   * detail_full_feature_title_tv (2131296597) precedes detail_full_feature_totalView_iv
   * (2131296598) and detail_full_feature_totalView_tv (2131296599). The comparison runs character
   * by character, and at the second letter of the last word 'i' sorts before 'o'.
   */
  public static final int detail_full_feature_title_tv = 2131296597;

  public static final int detail_full_feature_totalView_iv = 2131296598;

  public static final int detail_full_feature_totalView_tv = 2131296599;

  public static final int detail_full_feature_video_log = 2131296600;

  public static final int detail_generic_container = 2131296601;

  public static final int detail_generic_rv = 2131296602;

  public static final int detail_good_rate_avatar = 2131296603;

  public static final int detail_good_rate_title = 2131296604;

  public static final int detail_good_rate_tv = 2131296605;

  public static final int detail_love_rate_avatar = 2131296606;

  public static final int detail_love_rate_title = 2131296607;

  public static final int detail_love_rate_tv = 2131296608;

  public static final int detail_other_comment_button = 2131296609;

  public static final int detail_play_btn = 2131296610;

  public static final int detail_play_btn_tv = 2131296611;

  public static final int detail_play_iv = 2131296612;

  public static final int detail_preview_avatar_iv = 2131296613;

  public static final int detail_preview_container = 2131296614;

  public static final int detail_preview_play_icon = 2131296615;

  public static final int detail_promotion_container = 2131296616;

  public static final int detail_promotion_rv = 2131296617;

  public static final int detail_promotion_title = 2131296618;

  public static final int detail_purchase_btn = 2131296619;

  public static final int detail_purchase_btn_tv = 2131296620;

  public static final int detail_purchase_iv = 2131296621;

  public static final int detail_related_container = 2131296622;

  public static final int detail_related_rv = 2131296623;

  public static final int detail_reply_rv = 2131296624;

  public static final int detail_send_comment_button = 2131296625;

  public static final int detail_send_comment_container = 2131296626;

  public static final int detail_send_comment_title = 2131296627;

  public static final int detail_web_view = 2131296628;

  public static final int dialog_button = 2131296629;

  public static final int dimensions = 2131296630;

  public static final int direct = 2131296631;

  public static final int disableHome = 2131296632;

  public static final int disablePostScroll = 2131296633;

  public static final int disableScroll = 2131296634;

  public static final int dividerManagePassword = 2131296635;

  /**
   * download_Ring_progress (2131296636) comes right before download_avatar_container (2131296637).
   * Any lowercase word after download_ would sort behind the capitalised one, so this field stays
   * first in the download_ run.
   */
  public static final int download_Ring_progress = 2131296636;

  public static final int download_avatar_container = 2131296637;

  public static final int download_container = 2131296638;

  public static final int download_dialog_Image_view = 2131296639;

  public static final int download_dialog_item_container = 2131296640;

  public static final int download_dialog_item_quality = 2131296641;

  public static final int download_dialog_item_size = 2131296642;

  public static final int download_dialog_recycler_view = 2131296643;

  public static final int download_dialog_title = 2131296644;

  public static final int download_file_avatar = 2131296645;

  public static final int download_file_delete = 2131296646;

  public static final int download_file_name = 2131296647;

  public static final int download_file_time = 2131296648;

  public static final int download_image_play_icon = 2131296649;

  public static final int download_item_container = 2131296650;

  public static final int download_no_data = 2131296651;

  public static final int download_percent_text_view = 2131296652;

  public static final int download_product_name = 2131296653;

  public static final int download_progress_container = 2131296654;

  public static final int download_progressbar = 2131296655;

  public static final int download_recycler_view = 2131296656;

  public static final int dragDown = 2131296657;

  public static final int dragEnd = 2131296658;

  public static final int dragLeft = 2131296659;

  public static final int dragRight = 2131296660;

  public static final int dragStart = 2131296661;

  public static final int dragUp = 2131296662;

  public static final int drop = 2131296663;

  public static final int dropdown_menu = 2131296664;

  public static final int duration_time = 2131296665;

  public static final int easeIn = 2131296666;

  public static final int easeInOut = 2131296667;

  public static final int easeOut = 2131296668;

  public static final int editText_container = 2131296669;

  public static final int edit_birth_date = 2131296670;

  public static final int edit_city = 2131296671;

  public static final int edit_container = 2131296672;

  public static final int edit_gender = 2131296673;

  public static final int edit_icon = 2131296674;

  public static final int edit_include = 2131296675;

  public static final int edit_profile_container = 2131296676;

  public static final int edit_profile_image = 2131296677;

  public static final int edit_profile_image_toolbar = 2131296678;

  public static final int edit_query = 2131296679;

  public static final int edt_answer = 2131296680;

  public static final int edt_current_password = 2131296681;

  public static final int edt_new_password = 2131296682;

  public static final int edt_password = 2131296683;

  public static final int edt_password_confirm = 2131296684;

  public static final int edt_phone_number = 2131296685;

  public static final int edt_username = 2131296686;

  public static final int edt_verification_code = 2131296687;

  public static final int edt_year = 2131296688;

  /**
   * The twelve ordinal button fields follow the alphabetical order of their English words, not
   * counting order: eighth 2131296689, eleventh 2131296690, fifth 2131296736, first 2131296741,
   * fourth 2131296751, ninth 2131297035, second 2131297215, seventh 2131297227, sixth 2131297236,
   * tenth 2131297309, third 2131297333, twelfth 2131297366. Mapping a position to its button needs
   * an explicit table.
   */
  public static final int eighth_button = 2131296689;

  public static final int eleventh_button = 2131296690;

  public static final int emoji_container = 2131296691;

  public static final int emoji_included = 2131296692;

  public static final int end = 2131296693;

  public static final int end_padder = 2131296694;

  public static final int enterAlways = 2131296695;

  public static final int enterAlwaysCollapsed = 2131296696;

  public static final int episode_price = 2131296697;

  public static final int error_layout = 2131296698;

  public static final int error_text_message = 2131296699;

  public static final int exitUntilCollapsed = 2131296700;

  public static final int exo_ad_overlay = 2131296701;

  public static final int exo_artwork = 2131296702;

  public static final int exo_buffering = 2131296703;

  public static final int exo_content_frame = 2131296704;

  public static final int exo_controller = 2131296705;

  public static final int exo_controller_container = 2131296706;

  public static final int exo_controller_placeholder = 2131296707;

  public static final int exo_duration = 2131296708;

  public static final int exo_error_message = 2131296709;

  public static final int exo_ffwd = 2131296710;

  public static final int exo_next = 2131296711;

  public static final int exo_overlay = 2131296712;

  public static final int exo_pause = 2131296713;

  public static final int exo_play = 2131296714;

  public static final int exo_position = 2131296715;

  public static final int exo_prev = 2131296716;

  public static final int exo_product_title = 2131296717;

  public static final int exo_progress = 2131296718;

  public static final int exo_progress_placeholder = 2131296719;

  public static final int exo_repeat_toggle = 2131296720;

  public static final int exo_rew = 2131296721;

  public static final int exo_shuffle = 2131296722;

  public static final int exo_shutter = 2131296723;

  public static final int exo_subtitles = 2131296724;

  public static final int exo_track_selection_view = 2131296725;

  public static final int exo_vr = 2131296726;

  public static final int expand_activities_button = 2131296727;

  public static final int expanded_menu = 2131296728;

  public static final int fade = 2131296729;

  public static final int faq_answer = 2131296730;

  public static final int faq_image = 2131296731;

  public static final int faq_item = 2131296732;

  public static final int faq_question = 2131296733;

  public static final int faq_recycler_view = 2131296734;

  public static final int feedback_toolbar = 2131296735;

  public static final int fifth_button = 2131296736;

  /**
   * fill (2131296737) sits directly before fill_horizontal (2131296738), fill_vertical
   * (2131296739) and filled (2131296740). The capitalised FILL near the top of the listing is a
   * separate constant with a different number.
   */
  public static final int fill = 2131296737;

  public static final int fill_horizontal = 2131296738;

  public static final int fill_vertical = 2131296739;

  public static final int filled = 2131296740;

  public static final int first_button = 2131296741;

  public static final int fit = 2131296742;

  public static final int fitCenter = 2131296743;

  public static final int fitToContents = 2131296744;

  public static final int fixed = 2131296745;

  public static final int fixed_height = 2131296746;

  public static final int fixed_width = 2131296747;

  public static final int flip = 2131296748;

  public static final int floating = 2131296749;

  public static final int forever = 2131296750;

  public static final int fourth_button = 2131296751;

  public static final int fragment_container_view_tag = 2131296752;

  public static final int fragment_detail_container = 2131296753;

  public static final int full_feature_banner_background_image_view = 2131296754;

  public static final int full_feature_button_include = 2131296755;

  public static final int full_feature_container = 2131296756;

  public static final int full_feature_included = 2131296757;

  public static final int full_feature_playVideo_button = 2131296758;

  public static final int full_feature_shortDescription_tv = 2131296759;

  public static final int full_feature_tag_layout = 2131296760;

  public static final int full_feature_title_tv = 2131296761;

  public static final int full_feature_totalView_iv = 2131296762;

  public static final int full_feature_totalView_tv = 2131296763;

  public static final int gallery_item_container = 2131296764;

  public static final int gallery_recycler_view = 2131296765;

  public static final int gallery_toolbar = 2131296766;

  /**
   * game_item__avatar_image_view is spelled with two underscores and takes 2131296767, just before
   * game_item_name_text_view at 2131296768. A reference typed with one underscore matches no field
   * here, so the build fails instead of picking another number. music_item__avatar_image_view and
   * video_item__avatar_image_view use the same double underscore.
   */
  public static final int game_item__avatar_image_view = 2131296767;

  public static final int game_item_name_text_view = 2131296768;

  public static final int game_item_normal_container = 2131296769;

  public static final int game_list_title_text_view = 2131296770;

  public static final int game_local_recycler_view = 2131296771;

  public static final int gender = 2131296772;

  public static final int gender_info = 2131296773;

  public static final int gender_spinner = 2131296774;

  public static final int gender_switch = 2131296775;

  public static final int gender_tv = 2131296776;

  public static final int general_full_feature_group = 2131296777;

  public static final int generic_file_included = 2131296778;

  public static final int generic_file_title = 2131296779;

  public static final int ghost_view = 2131296780;

  public static final int ghost_view_holder = 2131296781;

  public static final int girl_tv = 2131296782;

  public static final int glide_custom_view_target_tag = 2131296783;

  public static final int gone = 2131296784;

  public static final int good_avatar = 2131296785;

  public static final int good_container = 2131296786;

  public static final int good_rate = 2131296787;

  public static final int good_title = 2131296788;

  public static final int graph = 2131296789;

  public static final int graph_wrap = 2131296790;

  public static final int group_divider = 2131296791;

  public static final int group_non_descriptive = 2131296792;

  public static final int groups = 2131296793;

  /**
   * guide_line_horizontal_70 (2131296794) and guide_line_vertical_50 (2131296795) contain an
   * underscore inside guide_line, so they precede every guideline name, since '_' sorts before
   * 'l'. The numbers 70 and 50 in the names have no bearing on the values.
   */
  public static final int guide_line_horizontal_70 = 2131296794;

  public static final int guide_line_vertical_50 = 2131296795;

  /**
   * guideline (2131296796) and guideline5 (2131296797) come before guideline_10, guideline_50 and
   * guideline_90 (2131296798 to 2131296800), which in turn precede guideline_begin_20
   * (2131296801), because digits sort before letters. The figures inside these names play no part
   * in the values.
   */
  public static final int guideline = 2131296796;

  public static final int guideline5 = 2131296797;

  public static final int guideline_10 = 2131296798;

  public static final int guideline_50 = 2131296799;

  public static final int guideline_90 = 2131296800;

  public static final int guideline_begin_20 = 2131296801;

  public static final int guideline_bottom = 2131296802;

  public static final int guideline_bottom_90 = 2131296803;

  public static final int guideline_end_20 = 2131296804;

  public static final int guideline_left = 2131296805;

  public static final int guideline_left_20 = 2131296806;

  public static final int guideline_left_25 = 2131296807;

  public static final int guideline_middle = 2131296808;

  public static final int guideline_right = 2131296809;

  public static final int guideline_right_75 = 2131296810;

  public static final int guideline_right_80 = 2131296811;

  public static final int guideline_step2 = 2131296812;

  public static final int guideline_step2_r = 2131296813;

  public static final int guideline_top = 2131296814;

  public static final int guideline_top_10 = 2131296815;

  public static final int hardware = 2131296816;

  public static final int header_layout = 2131296817;

  public static final int hideable = 2131296818;

  public static final int history_container = 2131296819;

  public static final int history_list_recycler_view = 2131296820;

  public static final int history_list_swiperefresh = 2131296821;

  public static final int history_recycler_view = 2131296822;

  /**
   * home (2131296823), homeAsUp (2131296824), homeList_swiperefresh (2131296825) and
   * home_container (2131296826) follow in that order. The bare stem comes first, then capital
   * letters, then the underscore, whose code lies between the capital and lowercase ranges.
   */
  public static final int home = 2131296823;

  public static final int homeAsUp = 2131296824;

  public static final int homeList_swiperefresh = 2131296825;

  public static final int home_container = 2131296826;

  public static final int home_curve_list = 2131296827;

  public static final int home_fragment = 2131296828;

  public static final int home_group = 2131296829;

  /**
   * The twelve home_itemProduct fields run from 2131296830 to 2131296841, all ahead of
   * home_item_avatar at 2131296842. The capital P after home_item sorts before the underscore of
   * home_item_avatar, so the whole camelCase group lands first.
   */
  public static final int home_itemProduct_normal_avatar_image_view = 2131296830;

  public static final int home_itemProduct_normal_container_card_view = 2131296831;

  public static final int home_itemProduct_normal_name_text_view = 2131296832;

  public static final int home_itemProduct_single_normal_avatar_card_view = 2131296833;

  public static final int home_itemProduct_single_normal_avatar_image_view = 2131296834;

  public static final int home_itemProduct_single_normal_backAvatar_image_view = 2131296835;

  public static final int home_itemProduct_single_normal_description_text_view = 2131296836;

  public static final int home_itemProduct_single_normal_rank_image_view = 2131296837;

  public static final int home_itemProduct_single_normal_rank_text_view = 2131296838;

  public static final int home_itemProduct_single_normal_title_text_view = 2131296839;

  public static final int home_itemProduct_single_normal_totalView_image_view = 2131296840;

  public static final int home_itemProduct_single_normal_totalView_text_view = 2131296841;

  public static final int home_item_avatar = 2131296842;

  public static final int home_item_container = 2131296843;

  public static final int home_item_feature_avatar_iv = 2131296844;

  public static final int home_item_feature_container = 2131296845;

  public static final int home_item_feature_name_tv = 2131296846;

  public static final int home_item_full_feature_category_item_text_view = 2131296847;

  public static final int home_item_normal_container = 2131296848;

  public static final int home_item_single_normal_container = 2131296849;

  public static final int home_item_title = 2131296850;

  public static final int home_product_list_title_text_view = 2131296851;

  public static final int home_product_recycler_view = 2131296852;

  public static final int honorRequest = 2131296853;

  /**
   * horizontal (2131296854) and vertical (2131297448) are unrelated to the platform's
   * LinearLayout.HORIZONTAL and LinearLayout.VERTICAL, which are 0 and 1, so they cannot stand in
   * for those values.
   */
  public static final int horizontal = 2131296854;

  public static final int ic_close = 2131296855;

  public static final int ic_network = 2131296856;

  public static final int ic_phone = 2131296857;

  public static final int ic_secure_connection = 2131296858;

  public static final int ic_user = 2131296859;

  public static final int icon = 2131296860;

  public static final int icon_group = 2131296861;

  public static final int icon_only = 2131296862;

  public static final int ifRoom = 2131296863;

  public static final int ignore = 2131296864;

  public static final int ignoreRequest = 2131296865;

  /**
   * image (2131296866), imageView (2131296867) and img (2131296868) are three adjacent but
   * distinct fields. imageView sorts before img because at the third character 'a' comes before
   * 'g'.
   */
  public static final int image = 2131296866;

  public static final int imageView = 2131296867;

  public static final int img = 2131296868;

  public static final int img_arrow_next = 2131296869;

  public static final int img_arrow_previous = 2131296870;

  public static final int img_attachment = 2131296871;

  public static final int img_back = 2131296872;

  public static final int img_circle = 2131296873;

  public static final int img_divider = 2131296874;

  public static final int img_download = 2131296875;

  public static final int img_file_type = 2131296876;

  public static final int img_icon = 2131296877;

  public static final int img_lock = 2131296878;

  public static final int img_logo = 2131296879;

  public static final int img_shield = 2131296880;

  public static final int img_tick = 2131296881;

  public static final int img_update = 2131296882;

  public static final int img_warning = 2131296883;

  public static final int info = 2131296884;

  public static final int insert_account_et = 2131296885;

  public static final int insert_account_tv = 2131296886;

  public static final int insert_comment_container = 2131296887;

  public static final int insert_container = 2131296888;

  public static final int intro_fragment_container = 2131296889;

  public static final int invisible = 2131296890;

  public static final int invitation_code_et = 2131296891;

  public static final int invitation_code_tv = 2131296892;

  public static final int italic = 2131296893;

  public static final int item_answer = 2131296894;

  public static final int item_progressbar = 2131296895;

  public static final int item_question = 2131296896;

  public static final int item_touch_helper_previous_elevation = 2131296897;

  public static final int jason_btn = 2131296898;

  public static final int jason_btn_layout = 2131296899;

  public static final int jumpToEnd = 2131296900;

  public static final int jumpToStart = 2131296901;

  public static final int kanoon_icon = 2131296902;

  public static final int key_button = 2131296903;

  public static final int key_card_view = 2131296904;

  public static final int key_image_view = 2131296905;

  public static final int keyboard = 2131296906;

  public static final int keyboard_container = 2131296907;

  public static final int labeled = 2131296908;

  public static final int largeLabel = 2131296909;

  public static final int layout = 2131296910;

  public static final int layout_quiz_question_choice = 2131296911;

  public static final int layout_quiz_question_date = 2131296912;

  public static final int layout_quiz_question_long_answer = 2131296913;

  public static final int layout_quiz_question_phone = 2131296914;

  public static final int layout_quiz_question_short_answer = 2131296915;

  public static final int layout_quiz_questions = 2131296916;

  public static final int layout_quiz_start = 2131296917;

  public static final int left = 2131296918;

  public static final int light = 2131296919;

  public static final int like_gif_iv = 2131296920;

  public static final int limit_time = 2131296921;

  public static final int line = 2131296922;

  public static final int line1 = 2131296923;

  public static final int line3 = 2131296924;

  public static final int linear = 2131296925;

  public static final int linearLayout4 = 2131296926;

  public static final int listMode = 2131296927;

  public static final int list_item = 2131296928;

  public static final int loading_login_step_one = 2131296929;

  public static final int lock_background = 2131296930;

  public static final int lock_container = 2131296931;

  public static final int lock_desc = 2131296932;

  public static final int lock_title = 2131296933;

  public static final int lock_video_avatar_image_view = 2131296934;

  public static final int lock_video_cardview = 2131296935;

  public static final int lock_video_name_text_view = 2131296936;

  public static final int lockedVideoDescription = 2131296937;

  public static final int lockedVideoList = 2131296938;

  public static final int lockedVideoTitle = 2131296939;

  public static final int locked_video_normal_lock_icon = 2131296940;

  public static final int logged_in_layout = 2131296941;

  public static final int login_step3_container = 2131296942;

  public static final int logo = 2131296943;

  public static final int logout = 2131296944;

  public static final int lottie_layer_name = 2131296945;

  public static final int love_avatar = 2131296946;

  public static final int love_container = 2131296947;

  public static final int love_rate = 2131296948;

  public static final int love_title = 2131296949;

  public static final int main_container = 2131296950;

  public static final int main_tale_player = 2131296951;

  public static final int main_tale_player_close_button = 2131296952;

  public static final int main_tale_player_name = 2131296953;

  public static final int main_tale_player_pause_button = 2131296954;

  public static final int main_tale_player_play_button = 2131296955;

  public static final int masked = 2131296956;

  public static final int media_actions = 2131296957;

  public static final int menu_about_us = 2131296958;

  public static final int menu_account = 2131296959;

  public static final int menu_kanoon = 2131296960;

  public static final int menu_profile = 2131296961;

  public static final int menu_setting = 2131296962;

  public static final int message = 2131296963;

  public static final int mid = 2131296964;

  public static final int middle = 2131296965;

  public static final int middle_curve = 2131296966;

  public static final int mini = 2131296967;

  public static final int minus_button = 2131296968;

  public static final int mobile_step1_et = 2131296969;

  public static final int mobile_ti = 2131296970;

  public static final int monthNumberPicker = 2131296971;

  public static final int month_grid = 2131296972;

  public static final int month_navigation_bar = 2131296973;

  public static final int month_navigation_fragment_toggle = 2131296974;

  public static final int month_navigation_next = 2131296975;

  public static final int month_navigation_previous = 2131296976;

  public static final int month_picker = 2131296977;

  public static final int month_title = 2131296978;

  public static final int motion_base = 2131296979;

  public static final int mtrl_calendar_day_selector_frame = 2131296980;

  public static final int mtrl_calendar_days_of_week = 2131296981;

  public static final int mtrl_calendar_frame = 2131296982;

  public static final int mtrl_calendar_main_pane = 2131296983;

  public static final int mtrl_calendar_months = 2131296984;

  public static final int mtrl_calendar_selection_frame = 2131296985;

  public static final int mtrl_calendar_text_input_frame = 2131296986;

  public static final int mtrl_calendar_year_selector_frame = 2131296987;

  public static final int mtrl_card_checked_layer_id = 2131296988;

  public static final int mtrl_child_content_container = 2131296989;

  public static final int mtrl_internal_children_alpha_tag = 2131296990;

  public static final int mtrl_motion_snapshot_view = 2131296991;

  public static final int mtrl_picker_fullscreen = 2131296992;

  public static final int mtrl_picker_header = 2131296993;

  public static final int mtrl_picker_header_selection_text = 2131296994;

  public static final int mtrl_picker_header_title_and_selection = 2131296995;

  public static final int mtrl_picker_header_toggle = 2131296996;

  public static final int mtrl_picker_text_input_date = 2131296997;

  public static final int mtrl_picker_text_input_range_end = 2131296998;

  public static final int mtrl_picker_text_input_range_start = 2131296999;

  public static final int mtrl_picker_title_text = 2131297000;

  public static final int multiply = 2131297001;

  public static final int music_chart = 2131297002;

  public static final int music_item__avatar_image_view = 2131297003;

  public static final int music_item_name_text_view = 2131297004;

  public static final int music_item_normal_container = 2131297005;

  public static final int music_list_title_text_view = 2131297006;

  public static final int music_local_recycler_view = 2131297007;

  public static final int music_player_avatar = 2131297008;

  public static final int music_player_avatar_layout = 2131297009;

  public static final int music_player_controller = 2131297010;

  public static final int music_player_progress_bar = 2131297011;

  public static final int name_et = 2131297012;

  public static final int name_tv = 2131297013;

  public static final int national_et = 2131297014;

  public static final int national_id = 2131297015;

  public static final int national_id_et = 2131297016;

  public static final int national_id_info = 2131297017;

  public static final int national_id_tv = 2131297018;

  public static final int national_tv = 2131297019;

  public static final int navigation_add_item = 2131297020;

  public static final int navigation_category = 2131297021;

  public static final int navigation_header_container = 2131297022;

  public static final int navigation_search = 2131297023;

  public static final int negative_button = 2131297024;

  public static final int nested_scroll_view_questions = 2131297025;

  public static final int nested_scroller = 2131297026;

  public static final int never = 2131297027;

  public static final int news_description = 2131297028;

  public static final int news_image = 2131297029;

  public static final int news_item_container = 2131297030;

  public static final int news_title = 2131297031;

  public static final int next_tale = 2131297032;

  public static final int nickname_edit_text = 2131297033;

  public static final int nickname_profile = 2131297034;

  public static final int ninth_button = 2131297035;

  public static final int noScroll = 2131297036;

  public static final int no_account_tv = 2131297037;

  public static final int no_button = 2131297038;

  public static final int no_search_result = 2131297039;

  public static final int no_subtitle_text_view = 2131297040;

  public static final int none = 2131297041;

  public static final int normal = 2131297042;

  public static final int notification_background = 2131297043;

  public static final int notification_main_column = 2131297044;

  public static final int notification_main_column_container = 2131297045;

  public static final int off = 2131297046;

  public static final int offline_button = 2131297047;

  public static final int on = 2131297048;

  public static final int onAttachStateChangeListener = 2131297049;

  public static final int onDateChanged = 2131297050;

  public static final int onTouch = 2131297051;

  public static final int one = 2131297052;

  public static final int os_bgimage_notif_bgimage = 2131297053;

  public static final int os_bgimage_notif_bgimage_align_layout = 2131297054;

  public static final int os_bgimage_notif_bgimage_right_aligned = 2131297055;

  public static final int os_bgimage_notif_body = 2131297056;

  public static final int os_bgimage_notif_title = 2131297057;

  public static final int outline = 2131297058;

  public static final int oval = 2131297059;

  public static final int packed = 2131297060;

  public static final int page_title = 2131297061;

  public static final int pager_indicator = 2131297062;

  public static final int parallax = 2131297063;

  public static final int parent = 2131297064;

  public static final int parentPanel = 2131297065;

  public static final int parentRelative = 2131297066;

  public static final int parent_control_horizontal_divider_view = 2131297067;

  public static final int parent_control_lock_description = 2131297068;

  public static final int parent_control_password_cb = 2131297069;

  public static final int parent_control_title_text_view = 2131297070;

  public static final int parent_matrix = 2131297071;

  public static final int parent_view = 2131297072;

  public static final int passwordManagementTitle = 2131297073;

  public static final int password_cb = 2131297074;

  public static final int password_toggle = 2131297075;

  public static final int path = 2131297076;

  public static final int pathRelative = 2131297077;

  /**
   * pause_tale (2131297078) and play_tale (2131297085) are seven apart. Other pause and play pairs
   * are adjacent only where nothing sorts between them: main_tale_player_pause_button is
   * 2131296954 and its play button 2131296955, and player_pause is 2131297094 and player_play
   * 2131297095. Code should not rely on play being pause plus one.
   */
  public static final int pause_tale = 2131297078;

  public static final int peekHeight = 2131297079;

  public static final int percent = 2131297080;

  public static final int phone_profile = 2131297081;

  public static final int photo_download = 2131297082;

  public static final int photo_gallery = 2131297083;

  public static final int pin = 2131297084;

  public static final int play_tale = 2131297085;

  public static final int player_album_art = 2131297086;

  public static final int player_albumname = 2131297087;

  public static final int player_close = 2131297088;

  public static final int player_divider = 2131297089;

  public static final int player_length = 2131297090;

  public static final int player_ll_actions = 2131297091;

  public static final int player_next = 2131297092;

  public static final int player_passed_length = 2131297093;

  public static final int player_pause = 2131297094;

  public static final int player_play = 2131297095;

  public static final int player_previous = 2131297096;

  public static final int player_progress = 2131297097;

  public static final int player_progress_bar = 2131297098;

  public static final int player_rl_album_art = 2131297099;

  public static final int player_rl_content = 2131297100;

  public static final int player_singer_name = 2131297101;

  public static final int player_song_name = 2131297102;

  public static final int player_toggle = 2131297103;

  public static final int player_toolbar = 2131297104;

  public static final int player_toolbar_back_image_view = 2131297105;

  public static final int player_toolbar_close = 2131297106;

  public static final int player_toolbar_title = 2131297107;

  public static final int player_toolbar_toggle = 2131297108;

  public static final int plus_button = 2131297109;

  public static final int position = 2131297110;

  public static final int positive_button = 2131297111;

  public static final int postLayout = 2131297112;

  public static final int previous_tale = 2131297113;

  public static final int prg = 2131297114;

  public static final int proceed = 2131297115;

  /**
   * productList_fragmentCategory_swiperefresh (2131297116) precedes product_detail_bad_rate_title
   * (2131297117) because 'L' sorts before '_'. This single camelCase name heads the product_
   * group.
   */
  public static final int productList_fragmentCategory_swiperefresh = 2131297116;

  public static final int product_detail_bad_rate_title = 2131297117;

  public static final int product_detail_comment_container = 2131297118;

  public static final int product_detail_comment_rank = 2131297119;

  public static final int product_detail_container = 2131297120;

  public static final int product_detail_full_feature_info_container = 2131297121;

  public static final int product_detail_full_feature_return_image_view = 2131297122;

  public static final int product_detail_include = 2131297123;

  public static final int product_detail_reply_container = 2131297124;

  public static final int product_detail_reply_contnt_text_view = 2131297125;

  public static final int product_detail_reply_title = 2131297126;

  public static final int product_list_fragment_container = 2131297127;

  public static final int product_lock_full_feature_back_image_view = 2131297128;

  public static final int product_lock_include = 2131297129;

  public static final int product_lock_play_btn = 2131297130;

  public static final int product_related_avatar = 2131297131;

  public static final int product_related_description_tv = 2131297132;

  public static final int product_related_english_title = 2131297133;

  public static final int product_related_title_tv = 2131297134;

  public static final int product_related_tv = 2131297135;

  public static final int product_rest_info_container = 2131297136;

  public static final int profile = 2131297137;

  public static final int profile_icon = 2131297138;

  public static final int profile_information = 2131297139;

  public static final int progress = 2131297140;

  /**
   * progressBar (2131297141), progress_bar (2131297145) and progressbar (2131297149) are three
   * different fields whose names differ only in case and underscore. The capital B sorts first,
   * then '_', then lowercase 'b'. progressBar2 to progressBar4 (2131297142 to 2131297144) fall
   * between the first two.
   */
  public static final int progressBar = 2131297141;

  public static final int progressBar2 = 2131297142;

  public static final int progressBar3 = 2131297143;

  public static final int progressBar4 = 2131297144;

  public static final int progress_bar = 2131297145;

  public static final int progress_circular = 2131297146;

  public static final int progress_horizontal = 2131297147;

  public static final int progress_time = 2131297148;

  public static final int progressbar = 2131297149;

  public static final int progressbar_login_step_one = 2131297150;

  public static final int promotion_image = 2131297151;

  public static final int promotion_image_play_icon = 2131297152;

  public static final int promotion_included = 2131297153;

  public static final int promotion_view_pager = 2131297154;

  public static final int province_spinner = 2131297155;

  public static final int province_title = 2131297156;

  public static final int question = 2131297157;

  public static final int question_cv = 2131297158;

  public static final int question_et = 2131297159;

  public static final int radio = 2131297160;

  public static final int ratio = 2131297161;

  public static final int rectangle = 2131297162;

  public static final int rectangles = 2131297163;

  /**
   * recycler_fragmentCategory (2131297164), recycler_fragmentHome (2131297165),
   * recycler_productList_fragmentCategory (2131297166) and recycler_view_attachments (2131297167)
   * follow the letters f, p and v after recycler_, regardless of the capitals later in each name.
   */
  public static final int recycler_fragmentCategory = 2131297164;

  public static final int recycler_fragmentHome = 2131297165;

  public static final int recycler_productList_fragmentCategory = 2131297166;

  public static final int recycler_view_attachments = 2131297167;

  public static final int recycler_view_choices = 2131297168;

  public static final int related_included = 2131297169;

  public static final int related_title_text_view = 2131297170;

  public static final int remaining_time = 2131297171;

  public static final int resend_timer_tv = 2131297172;

  public static final int restart = 2131297173;

  public static final int retry_btn = 2131297174;

  public static final int retry_button = 2131297175;

  public static final int return_iv = 2131297176;

  public static final int reverse = 2131297177;

  public static final int reverseSawtooth = 2131297178;

  public static final int right = 2131297179;

  public static final int right_icon = 2131297180;

  public static final int right_side = 2131297181;

  public static final int root = 2131297182;

  public static final int rounded = 2131297183;

  public static final int row_index_key = 2131297184;

  public static final int save_city = 2131297185;

  public static final int save_date = 2131297186;

  public static final int save_gender = 2131297187;

  public static final int save_nickname = 2131297188;

  public static final int save_non_transition_alpha = 2131297189;

  public static final int save_overlay_view = 2131297190;

  public static final int sawtooth = 2131297191;

  public static final int scale = 2131297192;

  public static final int scale_down = 2131297193;

  public static final int screen = 2131297194;

  public static final int scroll = 2131297195;

  public static final int scrollIndicatorDown = 2131297196;

  public static final int scrollIndicatorUp = 2131297197;

  public static final int scrollView = 2131297198;

  public static final int scroll_down = 2131297199;

  public static final int scroll_down_once = 2131297200;

  public static final int scrollable = 2131297201;

  public static final int search_badge = 2131297202;

  public static final int search_bar = 2131297203;

  public static final int search_btn = 2131297204;

  public static final int search_button = 2131297205;

  public static final int search_close_btn = 2131297206;

  public static final int search_edit_frame = 2131297207;

  public static final int search_go_btn = 2131297208;

  public static final int search_mag_icon = 2131297209;

  public static final int search_plate = 2131297210;

  public static final int search_recycler_view = 2131297211;

  public static final int search_src_text = 2131297212;

  public static final int search_view = 2131297213;

  public static final int search_voice_btn = 2131297214;

  public static final int second_button = 2131297215;

  public static final int seekBar = 2131297216;

  public static final int select_dialog_listview = 2131297217;

  public static final int selected = 2131297218;

  public static final int send_btn = 2131297219;

  public static final int send_button = 2131297220;

  public static final int send_comment_button = 2131297221;

  public static final int send_mobile_number_button = 2131297222;

  public static final int send_national_id_btn = 2131297223;

  public static final int send_profile_btn = 2131297224;

  public static final int setting = 2131297225;

  public static final int setting_icon = 2131297226;

  public static final int seventh_button = 2131297227;

  public static final int shortcut = 2131297228;

  public static final int showCustom = 2131297229;

  public static final int showHome = 2131297230;

  public static final int showTitle = 2131297231;

  public static final int side_menu_container = 2131297232;

  public static final int side_menu_toggle_button = 2131297233;

  public static final int side_menu_toggle_layout = 2131297234;

  public static final int sin = 2131297235;

  public static final int sixth_button = 2131297236;

  public static final int skipCollapsed = 2131297237;

  public static final int skip_invitation_code_btn = 2131297238;

  public static final int skip_text_view = 2131297239;

  public static final int slide = 2131297240;

  public static final int smallLabel = 2131297241;

  public static final int smartHome_instant_show_more_animation_view = 2131297242;

  public static final int snackbar_action = 2131297243;

  public static final int snackbar_text = 2131297244;

  public static final int snap = 2131297245;

  public static final int snapMargins = 2131297246;

  public static final int software = 2131297247;

  public static final int sorry_tv = 2131297248;

  public static final int spacer = 2131297249;

  public static final int spherical_gl_surface_view = 2131297250;

  public static final int spinner_item = 2131297251;

  public static final int spline = 2131297252;

  public static final int split_action_bar = 2131297253;

  public static final int spread = 2131297254;

  public static final int spread_inside = 2131297255;

  public static final int square = 2131297256;

  public static final int src_atop = 2131297257;

  public static final int src_in = 2131297258;

  public static final int src_over = 2131297259;

  public static final int ssl_error_layout = 2131297260;

  public static final int standard = 2131297261;

  public static final int start = 2131297262;

  public static final int startHorizontal = 2131297263;

  public static final int startVertical = 2131297264;

  public static final int staticLayout = 2131297265;

  public static final int staticPostLayout = 2131297266;

  public static final int status_bar_latest_event_content = 2131297267;

  public static final int stop = 2131297268;

  public static final int stretch = 2131297269;

  public static final int submenuarrow = 2131297270;

  public static final int submit_area = 2131297271;

  public static final int subtitle_dialog_header = 2131297272;

  public static final int subtitle_recycler_view = 2131297273;

  public static final int subtitle_text_view = 2131297274;

  public static final int support_button = 2131297275;

  public static final int surface_view = 2131297276;

  public static final int swap = 2131297277;

  public static final int swipe_container = 2131297278;

  public static final int tabMode = 2131297279;

  public static final int tab_container = 2131297280;

  public static final int tab_layout = 2131297281;

  public static final int tablayout_profile = 2131297282;

  public static final int tag_accessibility_actions = 2131297283;

  public static final int tag_accessibility_clickable_spans = 2131297284;

  public static final int tag_accessibility_heading = 2131297285;

  public static final int tag_accessibility_pane_title = 2131297286;

  public static final int tag_screen_reader_focusable = 2131297287;

  public static final int tag_transition_group = 2131297288;

  public static final int tag_unhandled_key_event_manager = 2131297289;

  public static final int tag_unhandled_key_listeners = 2131297290;

  public static final int tags_product_list_recycler_view = 2131297291;

  public static final int tags_product_list_swipe_refresh = 2131297292;

  public static final int tale_chart = 2131297293;

  public static final int tale_player_bottom_sheet = 2131297294;

  public static final int tale_player_container = 2131297295;

  public static final int tale_player_image = 2131297296;

  public static final int tale_player_peak = 2131297297;

  public static final int tale_player_peak_close_button = 2131297298;

  public static final int tale_player_peak_pause_button = 2131297299;

  public static final int tale_player_peak_play_button = 2131297300;

  public static final int tale_player_progress_bar = 2131297301;

  public static final int tale_player_seek_bar = 2131297302;

  public static final int tale_player_title = 2131297303;

  public static final int tale_player_toolbar = 2131297304;

  public static final int tale_player_toolbar_close_button = 2131297305;

  public static final int tale_player_toolbar_name = 2131297306;

  public static final int tale_player_toolbar_pause_button = 2131297307;

  public static final int tale_player_toolbar_play_button = 2131297308;

  public static final int tenth_button = 2131297309;

  public static final int test_checkbox_android_button_tint = 2131297310;

  public static final int test_checkbox_app_button_tint = 2131297311;

  public static final int test_radiobutton_android_button_tint = 2131297312;

  public static final int test_radiobutton_app_button_tint = 2131297313;

  /**
   * text (2131297314), text2, textEnd, textSpacerNoButtons, textSpacerNoTitle, textStart, textView
   * and textWatcher (2131297321) come before text_input_end_icon (2131297322). Digits, then
   * capitals, then the underscore, then lowercase letters give this order.
   */
  public static final int text = 2131297314;

  public static final int text2 = 2131297315;

  public static final int textEnd = 2131297316;

  public static final int textSpacerNoButtons = 2131297317;

  public static final int textSpacerNoTitle = 2131297318;

  public static final int textStart = 2131297319;

  public static final int textView = 2131297320;

  public static final int textWatcher = 2131297321;

  public static final int text_input_end_icon = 2131297322;

  public static final int text_input_start_icon = 2131297323;

  public static final int text_test_mode = 2131297324;

  public static final int textinput_counter = 2131297325;

  public static final int textinput_error = 2131297326;

  public static final int textinput_helper_text = 2131297327;

  public static final int textinput_placeholder = 2131297328;

  public static final int textinput_prefix_text = 2131297329;

  public static final int textinput_suffix_text = 2131297330;

  public static final int texture_view = 2131297331;

  public static final int thinWorm = 2131297332;

  public static final int third_button = 2131297333;

  public static final int time = 2131297334;

  public static final int timeControlDescription = 2131297335;

  public static final int timeControlTitle = 2131297336;

  public static final int time_limit_switch = 2131297337;

  public static final int time_out_tv = 2131297338;

  public static final int title = 2131297339;

  public static final int titleDividerNoCustom = 2131297340;

  public static final int title_template = 2131297341;

  public static final int title_tv = 2131297342;

  public static final int today_button = 2131297343;

  public static final int toggle = 2131297344;

  public static final int toolbar = 2131297345;

  public static final int toolbar_back_im = 2131297346;

  public static final int toolbar_container = 2131297347;

  public static final int toolbar_included = 2131297348;

  public static final int toolbar_national_id_content = 2131297349;

  public static final int toolbar_national_id_tv = 2131297350;

  public static final int toolbar_title = 2131297351;

  public static final int top = 2131297352;

  public static final int topPanel = 2131297353;

  public static final int total_chart = 2131297354;

  public static final int touch_outside = 2131297355;

  public static final int traffic_usage = 2131297356;

  public static final int transitionToEnd = 2131297357;

  public static final int transitionToStart = 2131297358;

  public static final int transition_current_scene = 2131297359;

  public static final int transition_layout_save = 2131297360;

  public static final int transition_position = 2131297361;

  public static final int transition_scene_layoutid_cache = 2131297362;

  public static final int transition_transform = 2131297363;

  public static final int triangle = 2131297364;

  public static final int tvContent = 2131297365;

  public static final int twelfth_button = 2131297366;

  /**
   * txt_answered (2131297367) and txt_answered_t (2131297368) are separate fields. The same _t
   * pairing recurs for correct_answers, quiz_duration and total_score, each pair one apart, while
   * txt_remaining_t (2131297393) sorts before txt_remaining_time (2131297394) because the shorter
   * name is a prefix of the longer.
   */
  public static final int txt_answered = 2131297367;

  public static final int txt_answered_t = 2131297368;

  public static final int txt_cancel = 2131297369;

  public static final int txt_correct_answers = 2131297370;

  public static final int txt_correct_answers_t = 2131297371;

  public static final int txt_current_password = 2131297372;

  public static final int txt_description = 2131297373;

  public static final int txt_descriptive_quiz_result = 2131297374;

  public static final int txt_enter_password = 2131297375;

  public static final int txt_enter_sent_code = 2131297376;

  public static final int txt_exit = 2131297377;

  public static final int txt_file_name = 2131297378;

  public static final int txt_finish = 2131297379;

  public static final int txt_forget_password = 2131297380;

  public static final int txt_input_password = 2131297381;

  public static final int txt_input_username = 2131297382;

  public static final int txt_latest_version = 2131297383;

  public static final int txt_new_password = 2131297384;

  public static final int txt_next = 2131297385;

  public static final int txt_password_confirm = 2131297386;

  public static final int txt_previous = 2131297387;

  public static final int txt_question = 2131297388;

  public static final int txt_question_number = 2131297389;

  public static final int txt_questions_count = 2131297390;

  public static final int txt_quiz_duration = 2131297391;

  public static final int txt_quiz_duration_t = 2131297392;

  public static final int txt_remaining_t = 2131297393;

  public static final int txt_remaining_time = 2131297394;

  public static final int txt_set_password = 2131297395;

  public static final int txt_title = 2131297396;

  public static final int txt_total_score = 2131297397;

  public static final int txt_total_score_t = 2131297398;

  public static final int txt_your_score = 2131297399;

  public static final int txt_your_version = 2131297400;

  public static final int ugc_category_product_item_cv = 2131297401;

  public static final int ugc_category_product_item_iv = 2131297402;

  public static final int ugc_category_product_rv = 2131297403;

  public static final int ugc_category_rv = 2131297404;

  public static final int ugc_category_title_tv = 2131297405;

  public static final int ugc_container = 2131297406;

  public static final int ugc_description = 2131297407;

  public static final int ugc_detail_file_rv = 2131297408;

  public static final int ugc_detail_item_container = 2131297409;

  public static final int ugc_detail_rv = 2131297410;

  public static final int ugc_full_feature_group = 2131297411;

  public static final int ugc_image = 2131297412;

  public static final int ugc_item_container = 2131297413;

  public static final int ugc_like_btn = 2131297414;

  public static final int ugc_like_tv = 2131297415;

  public static final int ugc_list_recycler_view = 2131297416;

  public static final int ugc_list_swiperefresh = 2131297417;

  public static final int ugc_product_avatar = 2131297418;

  public static final int ugc_promotion_avatar_image_view = 2131297419;

  public static final int ugc_promotion_container_card_view = 2131297420;

  public static final int ugc_promotion_play_icon_image_view = 2131297421;

  public static final int ugc_title = 2131297422;

  public static final int ugc_user_avatar_iv = 2131297423;

  public static final int ugc_user_name_tv = 2131297424;

  public static final int unchecked = 2131297425;

  public static final int uniform = 2131297426;

  public static final int unlabeled = 2131297427;

  public static final int up = 2131297428;

  public static final int upload_ugc_back_image_view = 2131297429;

  public static final int upload_ugc_capture_image_view = 2131297430;

  public static final int upload_ugc_choose_file_image_view = 2131297431;

  public static final int upload_ugc_name_text_view = 2131297432;

  public static final int upload_ugc_options_container = 2131297433;

  public static final int upload_ugc_photo_image_view = 2131297434;

  public static final int upload_ugc_progress_bar = 2131297435;

  public static final int upload_ugc_send_container = 2131297436;

  public static final int upload_ugc_send_image_view = 2131297437;

  public static final int upload_ugc_title_text_view = 2131297438;

  public static final int upload_ugc_toolbar = 2131297439;

  public static final int url_bar = 2131297440;

  public static final int useLogo = 2131297441;

  public static final int user_avatar_iv = 2131297442;

  public static final int user_name_tv = 2131297443;

  public static final int username_tv = 2131297444;

  public static final int verification_code_et = 2131297445;

  public static final int verification_info_tv = 2131297446;

  public static final int verify_invitation_code_btn = 2131297447;

  public static final int vertical = 2131297448;

  public static final int video_chart = 2131297449;

  public static final int video_decoder_gl_surface_view = 2131297450;

  public static final int video_item__avatar_image_view = 2131297451;

  public static final int video_item_image_container = 2131297452;

  public static final int video_item_name_text_view = 2131297453;

  public static final int video_item_normal_container = 2131297454;

  public static final int video_list_title_text_view = 2131297455;

  public static final int video_local_recycler_view = 2131297456;

  public static final int view1 = 2131297457;

  public static final int view2 = 2131297458;

  public static final int view_finish = 2131297459;

  public static final int view_next = 2131297460;

  public static final int view_offset_helper = 2131297461;

  public static final int view_previous = 2131297462;

  /**
   * visible (2131297463), invisible (2131296890) and gone (2131296784) are not the platform's
   * View.VISIBLE, View.INVISIBLE and View.GONE, which are 0, 4 and 8. Passing one of these fields
   * where a visibility flag is expected does not give that flag.
   */
  public static final int visible = 2131297463;

  public static final int visible_removing_fragment_view_tag = 2131297464;

  public static final int vp_slider_layout = 2131297465;

  /**
   * web_view (2131297466), webview (2131297467) and webview_game (2131297468) are adjacent
   * distinct fields. The underscore spelling sorts first because '_' has a lower code than 'v'.
   */
  public static final int web_view = 2131297466;

  public static final int webview = 2131297467;

  public static final int webview_game = 2131297468;

  public static final int when_playing = 2131297469;

  public static final int wide = 2131297470;

  public static final int withText = 2131297471;

  public static final int withinBounds = 2131297472;

  public static final int worm = 2131297473;

  /**
   * wrap (2131297474) and wrap_content (2131297475) are plain sequence numbers, not the platform's
   * layout size constants, so neither stands in for a width or height value.
   */
  public static final int wrap = 2131297474;

  public static final int wrap_content = 2131297475;

  public static final int yearNumberPicker = 2131297476;

  public static final int year_picker = 2131297477;

  public static final int yes_button = 2131297478;

  public static final int zero_corner_chip = 2131297479;

  /**
   * zoom closes the sequence at 2131297480, 1224 above ALT. That is 16186167 below
   * Integer.MAX_VALUE (2147483647), so every value here is positive and stays so under comparison
   * or sorting as int.
   */
  public static final int zoom = 2131297480;

  /**
   * The empty private constructor is the class's only constructor, so outside code cannot write
   * new R$id(). Nothing needs an instance, since every field is static and set from a literal.
   */
  private R$id() {}
}
