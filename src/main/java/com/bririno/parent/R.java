package com.bririno.parent;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static int emptyIcon = 2130903502;

    public static int emptyMessage = 2130903503;

    public static int emptyTitle = 2130903504;

    public static int monogramColor = 2130903975;

    public static int monogramShape = 2130903976;

    public static int monogramText = 2130903977;

    public static int skeletonLayout = 2130904195;
  }

  public static final class bool {
    private bool() {}

    public static int light_system_bars = 2130968578;
  }

  public static final class color {
    private color() {}

    public static int accent = 2131034137;

    public static int background = 2131034142;

    public static int brand = 2131034147;

    public static int brand_container = 2131034148;

    public static int brand_pressed = 2131034149;

    public static int brand_soft = 2131034150;

    public static int brand_text = 2131034151;

    public static int chart_bar = 2131034166;

    public static int chart_bar_selected = 2131034167;

    public static int chart_grid = 2131034168;

    public static int danger = 2131034180;

    public static int danger_container = 2131034181;

    public static int ic_launcher_background = 2131034230;

    public static int map_block = 2131034837;

    public static int map_land = 2131034838;

    public static int map_park = 2131034839;

    public static int map_road = 2131034840;

    public static int map_road_major = 2131034841;

    public static int map_water = 2131034842;

    public static int meter_track = 2131035007;

    public static int on_brand = 2131035065;

    public static int on_brand_container = 2131035066;

    public static int on_brand_fixed = 2131035067;

    public static int on_danger_container = 2131035068;

    public static int on_player = 2131035069;

    public static int on_success_container = 2131035070;

    public static int on_surface_inverse = 2131035071;

    public static int on_warning_container = 2131035072;

    public static int outline = 2131035073;

    public static int outline_soft = 2131035074;

    public static int outline_strong = 2131035075;

    public static int player_background = 2131035076;

    public static int primary_100 = 2131035077;

    public static int primary_200 = 2131035078;

    public static int primary_300 = 2131035079;

    public static int primary_400 = 2131035080;

    public static int primary_50 = 2131035081;

    public static int primary_500 = 2131035082;

    public static int primary_600 = 2131035083;

    public static int primary_700 = 2131035084;

    public static int primary_800 = 2131035085;

    public static int primary_900 = 2131035086;

    public static int qr_dark = 2131035095;

    public static int qr_light = 2131035096;

    public static int selector_input_stroke = 2131035103;

    public static int selector_on_brand_button_bg = 2131035104;

    public static int selector_on_brand_button_text = 2131035105;

    public static int selector_toggle_bg = 2131035106;

    public static int selector_toggle_filled_text = 2131035107;

    public static int selector_toggle_text = 2131035108;

    public static int success = 2131035109;

    public static int success_container = 2131035110;

    public static int surface = 2131035111;

    public static int surface_high = 2131035112;

    public static int surface_inverse = 2131035113;

    public static int surface_variant = 2131035114;

    public static int text_disabled = 2131035121;

    public static int text_muted = 2131035122;

    public static int text_primary = 2131035123;

    public static int tone_1 = 2131035124;

    public static int tone_2 = 2131035125;

    public static int tone_3 = 2131035126;

    public static int tone_4 = 2131035127;

    public static int tone_5 = 2131035128;

    public static int tone_6 = 2131035129;

    public static int tone_7 = 2131035130;

    public static int tone_8 = 2131035131;

    public static int warning = 2131035134;

    public static int warning_container = 2131035135;
  }

  public static final class dimen {
    private dimen() {}

    public static int app_icon = 2131099729;

    public static int app_icon_glyph_padding = 2131099730;

    public static int avatar_large = 2131099732;

    public static int avatar_medium = 2131099733;

    public static int avatar_small = 2131099734;

    public static int bottom_content_inset = 2131099735;

    public static int button_height = 2131099736;

    public static int card_elevation = 2131099737;

    public static int card_gap = 2131099738;

    public static int card_padding = 2131099739;

    public static int divider_inset = 2131099804;

    public static int icon_badge = 2131099815;

    public static int icon_medium = 2131099816;

    public static int icon_small = 2131099817;

    public static int nav_elevation = 2131100670;

    public static int nav_icon = 2131100671;

    public static int nav_icon_gap = 2131100672;

    public static int nav_margin_bottom = 2131100673;

    public static int nav_tab_height = 2131100674;

    public static int nav_tab_padding = 2131100675;

    public static int radius_button = 2131100691;

    public static int radius_card = 2131100692;

    public static int radius_pill = 2131100693;

    public static int radius_sheet = 2131100694;

    public static int row_height = 2131100695;

    public static int row_padding = 2131100696;

    public static int screen_padding = 2131100697;

    public static int space_12 = 2131100699;

    public static int space_16 = 2131100700;

    public static int space_2 = 2131100701;

    public static int space_20 = 2131100702;

    public static int space_24 = 2131100703;

    public static int space_32 = 2131100704;

    public static int space_4 = 2131100705;

    public static int space_48 = 2131100706;

    public static int space_8 = 2131100707;
  }

  public static final class drawable {
    private drawable() {}

    public static int bg_card_outlined = 2131165307;

    public static int bg_circle = 2131165308;

    public static int bg_logo_badge = 2131165309;

    public static int bg_nav_bar = 2131165310;

    public static int bg_nav_tab = 2131165311;

    public static int bg_pill = 2131165312;

    public static int bg_ripple_rounded = 2131165313;

    public static int bg_rounded_12 = 2131165314;

    public static int bg_skeleton = 2131165315;

    public static int divider_inset = 2131165353;

    public static int fg_nav_tab_ripple = 2131165354;

    public static int ic_add = 2131165357;

    public static int ic_app_blocking = 2131165358;

    public static int ic_apps = 2131165359;

    public static int ic_arrow_back = 2131165360;

    public static int ic_battery_full = 2131165362;

    public static int ic_bedtime = 2131165363;

    public static int ic_block = 2131165364;

    public static int ic_bolt = 2131165365;

    public static int ic_calendar_month = 2131165366;

    public static int ic_cameraswitch = 2131165373;

    public static int ic_chat = 2131165374;

    public static int ic_check = 2131165375;

    public static int ic_check_circle = 2131165376;

    public static int ic_chevron_right = 2131165377;

    public static int ic_close = 2131165380;

    public static int ic_cloud_off = 2131165381;

    public static int ic_content_copy = 2131165382;

    public static int ic_dark_mode = 2131165383;

    public static int ic_delete = 2131165384;

    public static int ic_devices = 2131165385;

    public static int ic_dot = 2131165386;

    public static int ic_download = 2131165387;

    public static int ic_edit = 2131165388;

    public static int ic_error = 2131165389;

    public static int ic_expand_more = 2131165391;

    public static int ic_family_restroom = 2131165393;

    public static int ic_google = 2131165394;

    public static int ic_group = 2131165395;

    public static int ic_help = 2131165396;

    public static int ic_history = 2131165397;

    public static int ic_home = 2131165398;

    public static int ic_home_filled = 2131165399;

    public static int ic_hourglass_top = 2131165400;

    public static int ic_info = 2131165401;

    public static int ic_insights = 2131165402;

    public static int ic_insights_filled = 2131165403;

    public static int ic_key = 2131165404;

    public static int ic_language = 2131165406;

    public static int ic_launcher_foreground = 2131165407;

    public static int ic_launcher_monochrome = 2131165408;

    public static int ic_link_off = 2131165409;

    public static int ic_location_on = 2131165410;

    public static int ic_location_on_filled = 2131165411;

    public static int ic_lock = 2131165412;

    public static int ic_lock_clock = 2131165413;

    public static int ic_lock_open = 2131165414;

    public static int ic_logo_chrome = 2131165415;

    public static int ic_logo_classroom = 2131165416;

    public static int ic_logo_discord = 2131165417;

    public static int ic_logo_duolingo = 2131165418;

    public static int ic_logo_facebook = 2131165419;

    public static int ic_logo_free_fire = 2131165420;

    public static int ic_logo_instagram = 2131165421;

    public static int ic_logo_line = 2131165422;

    public static int ic_logo_messenger = 2131165423;

    public static int ic_logo_minecraft = 2131165424;

    public static int ic_logo_mobile_legends = 2131165425;

    public static int ic_logo_netflix = 2131165426;

    public static int ic_logo_pubg = 2131165427;

    public static int ic_logo_roblox = 2131165428;

    public static int ic_logo_snapchat = 2131165429;

    public static int ic_logo_spotify = 2131165430;

    public static int ic_logo_telegram = 2131165431;

    public static int ic_logo_tiktok = 2131165432;

    public static int ic_logo_whatsapp = 2131165433;

    public static int ic_logo_x = 2131165434;

    public static int ic_logo_youtube = 2131165435;

    public static int ic_logout = 2131165436;

    public static int ic_mail = 2131165440;

    public static int ic_mic = 2131165445;

    public static int ic_more_vert = 2131165446;

    public static int ic_movie = 2131165447;

    public static int ic_my_location = 2131165453;

    public static int ic_notifications = 2131165454;

    public static int ic_notifications_active = 2131165455;

    public static int ic_person = 2131165459;

    public static int ic_photo_camera = 2131165460;

    public static int ic_photo_library = 2131165461;

    public static int ic_pin_drop = 2131165462;

    public static int ic_play_arrow = 2131165463;

    public static int ic_privacy_tip = 2131165464;

    public static int ic_qr_code_2 = 2131165465;

    public static int ic_radio_button_checked = 2131165466;

    public static int ic_refresh = 2131165467;

    public static int ic_restart_alt = 2131165468;

    public static int ic_schedule = 2131165469;

    public static int ic_school = 2131165470;

    public static int ic_screenshot_monitor = 2131165471;

    public static int ic_search = 2131165472;

    public static int ic_settings = 2131165474;

    public static int ic_share = 2131165475;

    public static int ic_shield = 2131165476;

    public static int ic_shield_filled = 2131165477;

    public static int ic_smartphone = 2131165478;

    public static int ic_sports_esports = 2131165479;

    public static int ic_stop = 2131165480;

    public static int ic_sync = 2131165481;

    public static int ic_tablet_android = 2131165482;

    public static int ic_timeline = 2131165483;

    public static int ic_timer = 2131165484;

    public static int ic_verified_user = 2131165485;

    public static int ic_videocam = 2131165486;

    public static int ic_videocam_filled = 2131165487;

    public static int ic_visibility = 2131165488;

    public static int ic_visibility_off = 2131165489;

    public static int ic_warning = 2131165490;

    public static int ic_wifi_off = 2131165491;

    public static int ic_workspace_premium = 2131165492;

    public static int img_mode_aman = 2131165494;

    public static int nav_activity = 2131165558;

    public static int nav_control = 2131165559;

    public static int nav_home = 2131165560;

    public static int nav_live = 2131165561;

    public static int nav_location = 2131165562;

    public static int tab_dot = 2131165588;
  }

  public static final class font {
    private font() {}

    public static int inter = 2131230720;

    public static int inter_bold = 2131230721;

    public static int inter_medium = 2131230722;

    public static int inter_regular = 2131230723;

    public static int inter_semibold = 2131230724;
  }

  public static final class id {
    private id() {}

    public static int accept = 2131296272;

    public static int action = 2131296306;

    public static int actionAudio = 2131296307;

    public static int actionCamera = 2131296308;

    public static int actionScreen = 2131296311;

    public static int actionSnapshot = 2131296312;

    public static int activityTabFragment = 2131296332;

    public static int add = 2131296334;

    public static int addDevice = 2131296335;

    public static int address = 2131296336;

    public static int agree = 2131296340;

    public static int appIcon = 2131296351;

    public static int appList = 2131296352;

    public static int appLogo = 2131296353;

    public static int appName = 2131296354;

    public static int avatar = 2131296366;

    public static int average = 2131296367;

    public static int backToLogin = 2131296369;

    public static int badge = 2131296370;

    public static int bannerBody = 2131296371;

    public static int bannerChevron = 2131296372;

    public static int bannerIcon = 2131296373;

    public static int bannerTitle = 2131296374;

    public static int bar = 2131296375;

    public static int bedtimeEnd = 2131296378;

    public static int bedtimeGroup = 2131296379;

    public static int bedtimeStart = 2131296380;

    public static int bedtimeSwitch = 2131296381;

    public static int body = 2131296387;

    public static int bottomNav = 2131296389;

    public static int canList = 2131296402;

    public static int categories = 2131296405;

    public static int chart = 2131296414;

    public static int chevron = 2131296417;

    public static int child = 2131296418;

    public static int childDownloadFragment = 2131296419;

    public static int childList = 2131296420;

    public static int chipBottom = 2131296421;

    public static int chipTop = 2131296422;

    public static int circle = 2131296424;

    public static int code = 2131296431;

    public static int confirm = 2131296434;

    public static int confirmLayout = 2131296435;

    public static int connecting = 2131296437;

    public static int consentFragment = 2131296438;

    public static int controlTabFragment = 2131296445;

    public static int coordinates = 2131296446;

    public static int copy = 2131296448;

    public static int countdown = 2131296450;

    public static int demoFull = 2131296464;

    public static int demoSuccess = 2131296465;

    public static int demoTitle = 2131296466;

    public static int deviceDetailFragment = 2131296473;

    public static int deviceRoleFragment = 2131296474;

    public static int deviceSwitcher = 2131296475;

    public static int devicesFragment = 2131296476;

    public static int divider = 2131296486;

    public static int done = 2131296487;

    public static int dot = 2131296488;

    public static int dots = 2131296489;

    public static int download = 2131296490;

    public static int email = 2131296508;

    public static int emailLayout = 2131296509;

    public static int empty = 2131296511;

    public static int facingBack = 2131296522;

    public static int facingFront = 2131296523;

    public static int facingToggle = 2131296524;

    public static int footer = 2131296538;

    public static int forgot = 2131296540;

    public static int forgotPasswordFragment = 2131296541;

    public static int formGroup = 2131296542;

    public static int google = 2131296549;

    public static int googleBadge = 2131296550;

    public static int greeting = 2131296553;

    public static int header = 2131296558;

    public static int historyList = 2131296563;

    public static int homeFragment = 2131296566;

    public static int icon = 2131296570;

    public static int iconBox = 2131296571;

    public static int info = 2131296581;

    public static int input = 2131296582;

    public static int inputLayout = 2131296583;

    public static int label = 2131296591;

    public static int limitGroup = 2131296598;

    public static int limitSlider = 2131296599;

    public static int limitSwitch = 2131296600;

    public static int limitValue = 2131296601;

    public static int lineBottom = 2131296604;

    public static int lineTop = 2131296605;

    public static int linked = 2131296607;

    public static int list = 2131296608;

    public static int liveChip = 2131296611;

    public static int liveContent = 2131296612;

    public static int liveTabFragment = 2131296613;

    public static int locationCard = 2131296615;

    public static int locationFragment = 2131296616;

    public static int locationMeta = 2131296617;

    public static int locationPlace = 2131296618;

    public static int lockLayout = 2131296619;

    public static int loginFragment = 2131296620;

    public static int map = 2131296624;

    public static int mapNote = 2131296625;

    public static int meta = 2131296652;

    public static int meter = 2131296653;

    public static int miniMap = 2131296656;

    public static int miniMapFrame = 2131296657;

    public static int miniMapTap = 2131296658;

    public static int model = 2131296659;

    public static int name = 2131296690;

    public static int nameLayout = 2131296691;

    public static int navHost = 2131296692;

    public static int navTabs = 2131296693;

    public static int nav_graph = 2131296695;

    public static int next = 2131296710;

    public static int noResults = 2131296711;

    public static int notice = 2131296717;

    public static int notified = 2131296721;

    public static int notifiedChip = 2131296722;

    public static int number = 2131296723;

    public static int onboardingFragment = 2131296727;

    public static int pager = 2131296749;

    public static int pairingCodeFragment = 2131296750;

    public static int pairingEmptyFragment = 2131296751;

    public static int parent = 2131296753;

    public static int parents = 2131296757;

    public static int parentsList = 2131296758;

    public static int password = 2131296759;

    public static int passwordLayout = 2131296760;

    public static int permissionBanner = 2131296766;

    public static int permissionsList = 2131296767;

    public static int photo = 2131296768;

    public static int place = 2131296770;

    public static int placeholder = 2131296771;

    public static int placeholderIcon = 2131296772;

    public static int placeholderText = 2131296773;

    public static int playerCard = 2131296774;

    public static int preview = 2131296779;

    public static int privacyPolicyFragment = 2131296780;

    public static int prototypeCard = 2131296783;

    public static int prototypeHeader = 2131296784;

    public static int pulse = 2131296785;

    public static int qr = 2131296786;

    public static int qrLoading = 2131296787;

    public static int quickActionsCard = 2131296788;

    public static int rangeToday = 2131296790;

    public static int rangeToggle = 2131296791;

    public static int rangeWeek = 2131296792;

    public static int readFull = 2131296794;

    public static int readOnlyNote = 2131296795;

    public static int recentEmpty = 2131296796;

    public static int recentHeader = 2131296797;

    public static int recentList = 2131296798;

    public static int refresh = 2131296800;

    public static int refreshing = 2131296801;

    public static int regenerate = 2131296802;

    public static int registerFragment = 2131296803;

    public static int remaining = 2131296804;

    public static int resend = 2131296806;

    public static int root = 2131296815;

    public static int rounded = 2131296816;

    public static int rowDeleteAccount = 2131296817;

    public static int rowDemoData = 2131296818;

    public static int rowDemoSubscription = 2131296819;

    public static int rowDevices = 2131296820;

    public static int rowLanguage = 2131296821;

    public static int rowLogout = 2131296822;

    public static int rowPrivacy = 2131296823;

    public static int rowSubscription = 2131296824;

    public static int rowTheme = 2131296825;

    public static int rowTransparency = 2131296826;

    public static int save = 2131296829;

    public static int screenTimeCard = 2131296835;

    public static int screenTimeLimit = 2131296836;

    public static int screenTimeMeter = 2131296837;

    public static int screenTimeStatus = 2131296838;

    public static int screenTimeValue = 2131296839;

    public static int scroll = 2131296840;

    public static int search = 2131296845;

    public static int searchLayout = 2131296846;

    public static int selected = 2131296858;

    public static int sentBody = 2131296860;

    public static int sentGroup = 2131296861;

    public static int settings = 2131296862;

    public static int settingsButton = 2131296863;

    public static int settingsFragment = 2131296864;

    public static int share = 2131296865;

    public static int skip = 2131296873;

    public static int slots = 2131296879;

    public static int slotsMeter = 2131296880;

    public static int source = 2131296886;

    public static int sourceIcon = 2131296887;

    public static int splashFragment = 2131296891;

    public static int state = 2131296908;

    public static int stateAction = 2131296909;

    public static int stateIcon = 2131296910;

    public static int stateIconBox = 2131296911;

    public static int stateLayout = 2131296912;

    public static int stateMessage = 2131296913;

    public static int stateTitle = 2131296914;

    public static int status = 2131296917;

    public static int stay = 2131296918;

    public static int steps = 2131296919;

    public static int stepsCard = 2131296920;

    public static int submit = 2131296924;

    public static int subscriptionBanner = 2131296926;

    public static int subtitle = 2131296927;

    public static int summary = 2131296928;

    public static int swipeRefresh = 2131296930;

    public static int switcherAvatar = 2131296931;

    public static int switcherName = 2131296932;

    public static int switcherStatus = 2131296933;

    public static int tabs = 2131296935;

    public static int take = 2131296951;

    public static int terms = 2131296952;

    public static int termsError = 2131296953;

    public static int text = 2131296954;

    public static int time = 2131296970;

    public static int timeRequestBanner = 2131296971;

    public static int title = 2131296972;

    public static int toLogin = 2131296975;

    public static int toRegister = 2131296976;

    public static int toggle = 2131296977;

    public static int toolbar = 2131296978;

    public static int topAppsEmpty = 2131296980;

    public static int topAppsHeader = 2131296981;

    public static int topAppsList = 2131296982;

    public static int topBar = 2131296983;

    public static int totalLabel = 2131296986;

    public static int totalValue = 2131296987;

    public static int trailing = 2131296989;

    public static int unlink = 2131297004;

    public static int url = 2131297006;

    public static int usedStatus = 2131297008;

    public static int usedValue = 2131297009;

    public static int value = 2131297010;

    public static int version = 2131297011;

    public static int waitingBody = 2131297023;

    public static int waitingProgress = 2131297024;

    public static int waitingRow = 2131297025;

    public static int youBadge = 2131297036;
  }

  public static final class layout {
    private layout() {}

    public static int activity_main = 2131492892;

    public static int dialog_delete_account = 2131492910;

    public static int fragment_app_blocker = 2131492911;

    public static int fragment_child_download = 2131492912;

    public static int fragment_consent = 2131492913;

    public static int fragment_daily_usage = 2131492914;

    public static int fragment_device_detail = 2131492915;

    public static int fragment_device_role = 2131492916;

    public static int fragment_devices = 2131492917;

    public static int fragment_forgot_password = 2131492918;

    public static int fragment_home = 2131492919;

    public static int fragment_live_view = 2131492920;

    public static int fragment_location = 2131492921;

    public static int fragment_login = 2131492922;

    public static int fragment_onboarding = 2131492923;

    public static int fragment_pairing_code = 2131492924;

    public static int fragment_pairing_empty = 2131492925;

    public static int fragment_privacy_policy = 2131492926;

    public static int fragment_register = 2131492927;

    public static int fragment_screen_time = 2131492928;

    public static int fragment_settings = 2131492929;

    public static int fragment_snapshots = 2131492930;

    public static int fragment_splash = 2131492931;

    public static int fragment_state_list = 2131492932;

    public static int fragment_tabs = 2131492933;

    public static int item_activity = 2131492936;

    public static int item_app_usage = 2131492937;

    public static int item_bullet = 2131492938;

    public static int item_device = 2131492939;

    public static int item_location_history = 2131492940;

    public static int item_nav_tab = 2131492941;

    public static int item_notification = 2131492942;

    public static int item_onboarding_page = 2131492943;

    public static int item_parent = 2131492944;

    public static int item_permission = 2131492945;

    public static int item_section_header = 2131492946;

    public static int item_setting_row = 2131492947;

    public static int item_snapshot = 2131492948;

    public static int item_step = 2131492949;

    public static int sheet_device_switcher = 2131493012;

    public static int sheet_pairing_success = 2131493013;

    public static int sheet_snapshot = 2131493014;

    public static int skeleton_chart = 2131493015;

    public static int skeleton_grid = 2131493016;

    public static int skeleton_home = 2131493017;

    public static int skeleton_list = 2131493018;

    public static int skeleton_row = 2131493019;

    public static int view_banner = 2131493022;

    public static int view_bottom_nav = 2131493023;

    public static int view_card_header = 2131493024;

    public static int view_or_divider = 2131493025;

    public static int view_pairing_steps = 2131493026;

    public static int view_quick_action = 2131493027;

    public static int view_state_panel = 2131493028;

    public static int view_top_bar = 2131493029;
  }

  public static final class menu {
    private menu() {}

    public static int bottom_nav = 2131623936;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131689472;

    public static int ic_launcher_round = 2131689473;
  }

  public static final class navigation {
    private navigation() {}

    public static int nav_graph = 2131755008;
  }

  public static final class plurals {
    private plurals() {}

    public static int blocker_blocked_count = 2131820544;

    public static int settings_devices_count = 2131820546;

    public static int settings_sub_trial = 2131820547;

    public static int trial_days_left = 2131820548;
  }

  public static final class raw {
    private raw() {}

    public static int pulse_rings = 2131886081;
  }

  public static final class string {
    private string() {}

    public static int act_app_blocked = 2131951645;

    public static int act_app_installed = 2131951646;

    public static int act_app_opened = 2131951647;

    public static int act_app_unblocked = 2131951648;

    public static int act_arrived = 2131951649;

    public static int act_bedtime = 2131951650;

    public static int act_blocked_attempt = 2131951651;

    public static int act_camera_viewed = 2131951652;

    public static int act_child_notified = 2131951653;

    public static int act_for_duration = 2131951654;

    public static int act_left = 2131951655;

    public static int act_limit_changed = 2131951656;

    public static int act_limit_reached = 2131951657;

    public static int act_location_requested = 2131951658;

    public static int act_rules_changed = 2131951659;

    public static int act_screen_viewed = 2131951660;

    public static int act_snapshot = 2131951661;

    public static int act_time_declined = 2131951662;

    public static int act_time_granted = 2131951663;

    public static int act_unlocked = 2131951664;

    public static int act_you = 2131951665;

    public static int action_cancel = 2131951666;

    public static int action_close = 2131951667;

    public static int action_continue = 2131951668;

    public static int action_done = 2131951669;

    public static int action_get_started = 2131951670;

    public static int action_next = 2131951671;

    public static int action_refresh_plan = 2131951672;

    public static int action_retry = 2131951673;

    public static int action_save = 2131951674;

    public static int action_see_all = 2131951675;

    public static int action_skip = 2131951676;

    public static int activity_tab_notifications = 2131951677;

    public static int activity_tab_timeline = 2131951678;

    public static int activity_tab_usage = 2131951679;

    public static int app_blocked_label = 2131951683;

    public static int app_name = 2131951684;

    public static int auth_back_to_login = 2131951686;

    public static int auth_confirm_password = 2131951687;

    public static int auth_email = 2131951688;

    public static int auth_forgot_button = 2131951689;

    public static int auth_forgot_link = 2131951690;

    public static int auth_forgot_resend = 2131951691;

    public static int auth_forgot_resend_in = 2131951692;

    public static int auth_forgot_sent_body = 2131951693;

    public static int auth_forgot_sent_title = 2131951694;

    public static int auth_forgot_subtitle = 2131951695;

    public static int auth_forgot_title = 2131951696;

    public static int auth_google = 2131951697;

    public static int auth_google_failed = 2131951698;

    public static int auth_google_note = 2131951699;

    public static int auth_have_account = 2131951700;

    public static int auth_login_button = 2131951701;

    public static int auth_login_link = 2131951702;

    public static int auth_login_subtitle = 2131951703;

    public static int auth_login_title = 2131951704;

    public static int auth_name = 2131951705;

    public static int auth_no_account = 2131951706;

    public static int auth_or = 2131951707;

    public static int auth_password = 2131951708;

    public static int auth_processing = 2131951709;

    public static int auth_register_button = 2131951710;

    public static int auth_register_link = 2131951711;

    public static int auth_register_subtitle = 2131951712;

    public static int auth_register_title = 2131951713;

    public static int auth_terms = 2131951714;

    public static int blocker_blocked = 2131951718;

    public static int blocker_no_results = 2131951719;

    public static int blocker_search = 2131951720;

    public static int blocker_toggle_cd = 2131951721;

    public static int blocker_unblocked = 2131951722;

    public static int category_all = 2131951745;

    public static int category_education = 2131951746;

    public static int category_game = 2131951747;

    public static int category_other = 2131951748;

    public static int category_social = 2131951749;

    public static int category_video = 2131951750;

    public static int cd_back = 2131951751;

    public static int cd_qr = 2131951752;

    public static int cd_settings = 2131951753;

    public static int cd_switch_device = 2131951754;

    public static int child_download_action = 2131951758;

    public static int child_download_body = 2131951759;

    public static int child_download_no_browser = 2131951760;

    public static int child_download_title = 2131951761;

    public static int consent_accept = 2131951782;

    public static int consent_can_1 = 2131951783;

    public static int consent_can_2 = 2131951784;

    public static int consent_can_3 = 2131951785;

    public static int consent_can_4 = 2131951786;

    public static int consent_can_title = 2131951787;

    public static int consent_check = 2131951788;

    public static int consent_child_1 = 2131951789;

    public static int consent_child_3 = 2131951790;

    public static int consent_child_title = 2131951791;

    public static int consent_readonly_note = 2131951792;

    public static int consent_subtitle = 2131951793;

    public static int consent_title = 2131951794;

    public static int control_tab_blocker = 2131951795;

    public static int control_tab_screen_time = 2131951796;

    public static int control_tab_tracking = 2131951797;

    public static int day_today = 2131951799;

    public static int day_yesterday = 2131951800;

    public static int delete_account_body = 2131951801;

    public static int delete_account_confirm = 2131951802;

    public static int delete_account_done = 2131951803;

    public static int delete_account_password = 2131951804;

    public static int delete_account_required = 2131951805;

    public static int delete_account_title = 2131951806;

    public static int delete_account_type_word = 2131951807;

    public static int demo_empty = 2131951808;

    public static int demo_error = 2131951809;

    public static int demo_normal = 2131951810;

    public static int demo_offline = 2131951811;

    public static int demo_sub_active = 2131951812;

    public static int demo_sub_ended = 2131951813;

    public static int demo_sub_expired = 2131951814;

    public static int demo_sub_trial = 2131951815;

    public static int device_battery = 2131951817;

    public static int device_charging = 2131951818;

    public static int device_detail_linked = 2131951819;

    public static int device_detail_parents = 2131951820;

    public static int device_detail_permissions = 2131951821;

    public static int device_detail_slots = 2131951822;

    public static int device_detail_title = 2131951823;

    public static int device_detail_unlink = 2131951824;

    public static int device_parents_count = 2131951825;

    public static int device_summary = 2131951826;

    public static int device_switcher_add = 2131951827;

    public static int device_switcher_title = 2131951828;

    public static int device_unlink_body = 2131951829;

    public static int device_unlink_confirm = 2131951830;

    public static int device_unlink_title = 2131951831;

    public static int device_unlinked = 2131951832;

    public static int devices_add = 2131951833;

    public static int devices_info = 2131951834;

    public static int devices_title = 2131951835;

    public static int duration_hours = 2131951836;

    public static int duration_hours_minutes = 2131951837;

    public static int duration_minutes = 2131951838;

    public static int duration_minutes_long = 2131951839;

    public static int empty_apps_message = 2131951840;

    public static int empty_apps_title = 2131951841;

    public static int empty_location_message = 2131951842;

    public static int empty_location_title = 2131951843;

    public static int empty_notifications_message = 2131951844;

    public static int empty_notifications_title = 2131951845;

    public static int empty_snapshots_message = 2131951846;

    public static int empty_snapshots_title = 2131951847;

    public static int empty_timeline_message = 2131951848;

    public static int empty_timeline_title = 2131951849;

    public static int empty_usage_message = 2131951850;

    public static int empty_usage_title = 2131951851;

    public static int error_email_invalid = 2131951853;

    public static int error_email_required = 2131951854;

    public static int error_generic_short = 2131951855;

    public static int error_name_required = 2131951857;

    public static int error_no_response_short = 2131951858;

    public static int error_offline_short = 2131951859;

    public static int error_password_mismatch = 2131951860;

    public static int error_password_required = 2131951861;

    public static int error_password_short = 2131951862;

    public static int error_password_weak = 2131951863;

    public static int error_session_expired = 2131951864;

    public static int error_terms_required = 2131951865;

    public static int error_unavailable_short = 2131951866;

    public static int error_unreachable_short = 2131951867;

    public static int expired_banner = 2131951868;

    public static int feature_app_blocker = 2131951873;

    public static int feature_app_usage = 2131951874;

    public static int feature_camera = 2131951875;

    public static int feature_location = 2131951876;

    public static int feature_notifications = 2131951877;

    public static int feature_screen = 2131951878;

    public static int home_action_audio = 2131951894;

    public static int home_action_camera = 2131951895;

    public static int home_action_screen = 2131951896;

    public static int home_action_snapshot = 2131951897;

    public static int home_greeting = 2131951898;

    public static int home_last_location = 2131951899;

    public static int home_no_activity = 2131951900;

    public static int home_no_limit = 2131951901;

    public static int home_no_location = 2131951902;

    public static int home_of_limit = 2131951903;

    public static int home_permission_help = 2131951904;

    public static int home_permission_warning = 2131951905;

    public static int home_quick_actions = 2131951906;

    public static int home_recent_activity = 2131951907;

    public static int home_screen_time = 2131951908;

    public static int home_subtitle = 2131951909;

    public static int home_time_request = 2131951910;

    public static int home_time_request_hint = 2131951911;

    public static int home_top_apps = 2131951912;

    public static int live_badge_notified = 2131951915;

    public static int live_camera_back = 2131951916;

    public static int live_camera_front = 2131951917;

    public static int live_child_not_ready = 2131951918;

    public static int live_child_offline = 2131951919;

    public static int live_confirm_body = 2131951920;

    public static int live_confirm_ok = 2131951921;

    public static int live_confirm_title = 2131951922;

    public static int live_failed_hint = 2131951923;

    public static int live_listening = 2131951924;

    public static int live_no_response = 2131951925;

    public static int live_notice = 2131951926;

    public static int live_placeholder_audio = 2131951927;

    public static int live_placeholder_camera = 2131951928;

    public static int live_placeholder_screen = 2131951929;

    public static int live_prototype_note = 2131951930;

    public static int live_start_audio = 2131951931;

    public static int live_start_camera = 2131951932;

    public static int live_start_screen = 2131951933;

    public static int live_status_connecting = 2131951934;

    public static int live_status_ended = 2131951935;

    public static int live_status_failed = 2131951936;

    public static int live_status_idle = 2131951937;

    public static int live_status_live = 2131951938;

    public static int live_stop = 2131951939;

    public static int live_tab_audio = 2131951940;

    public static int live_tab_camera = 2131951941;

    public static int live_tab_screen = 2131951942;

    public static int live_tab_snapshots = 2131951943;

    public static int live_unreachable = 2131951944;

    public static int location_accuracy = 2131951945;

    public static int location_coordinates = 2131951946;

    public static int location_here_now = 2131951947;

    public static int location_history = 2131951948;

    public static int location_map_note = 2131951949;

    public static int location_now = 2131951950;

    public static int location_refresh = 2131951951;

    public static int location_refreshed = 2131951952;

    public static int location_refreshing = 2131951953;

    public static int location_stay = 2131951954;

    public static int location_updated = 2131951955;

    public static int meter_near = 2131952000;

    public static int meter_ok = 2131952001;

    public static int meter_over = 2131952002;

    public static int nav_activity = 2131952070;

    public static int nav_control = 2131952073;

    public static int nav_home = 2131952074;

    public static int nav_live = 2131952075;

    public static int nav_location = 2131952076;

    public static int notifications_note = 2131952079;

    public static int onboarding_1_body = 2131952081;

    public static int onboarding_1_title = 2131952082;

    public static int onboarding_2_body = 2131952083;

    public static int onboarding_2_title = 2131952084;

    public static int onboarding_3_body = 2131952085;

    public static int onboarding_3_title = 2131952086;

    public static int onboarding_chip_code = 2131952087;

    public static int onboarding_chip_home = 2131952088;

    public static int onboarding_chip_visible = 2131952089;

    public static int pairing_code_expired = 2131952090;

    public static int pairing_code_expires = 2131952091;

    public static int pairing_code_new = 2131952092;

    public static int pairing_code_subtitle = 2131952093;

    public static int pairing_code_title = 2131952094;

    public static int pairing_copied = 2131952095;

    public static int pairing_copy = 2131952096;

    public static int pairing_demo_full = 2131952097;

    public static int pairing_demo_success = 2131952098;

    public static int pairing_demo_title = 2131952099;

    public static int pairing_empty_body = 2131952100;

    public static int pairing_empty_button = 2131952101;

    public static int pairing_empty_title = 2131952102;

    public static int pairing_expired_message = 2131952103;

    public static int pairing_full_body = 2131952104;

    public static int pairing_full_title = 2131952105;

    public static int pairing_limit_note = 2131952106;

    public static int pairing_no_more = 2131952107;

    public static int pairing_share = 2131952108;

    public static int pairing_share_text = 2131952109;

    public static int pairing_step_1 = 2131952110;

    public static int pairing_step_2 = 2131952111;

    public static int pairing_step_3 = 2131952112;

    public static int pairing_steps_title = 2131952113;

    public static int pairing_success_body = 2131952114;

    public static int pairing_success_button = 2131952115;

    public static int pairing_success_title = 2131952116;

    public static int pairing_waiting = 2131952117;

    public static int pairing_waiting_body = 2131952118;

    public static int password_helper = 2131952119;

    public static int permission_off = 2131952125;

    public static int permission_on = 2131952126;

    public static int privacy_full_note = 2131952127;

    public static int privacy_h1 = 2131952128;

    public static int privacy_h2 = 2131952129;

    public static int privacy_h3 = 2131952130;

    public static int privacy_h4 = 2131952131;

    public static int privacy_p1 = 2131952132;

    public static int privacy_p2 = 2131952133;

    public static int privacy_p3 = 2131952134;

    public static int privacy_p4 = 2131952135;

    public static int privacy_read_full = 2131952136;

    public static int privacy_title = 2131952137;

    public static int prototype_badge = 2131952138;

    public static int push_app_installed = 2131952140;

    public static int push_blocked_attempt = 2131952141;

    public static int push_channel_alerts = 2131952142;

    public static int push_limit_reached = 2131952143;

    public static int push_test_body = 2131952144;

    public static int push_test_title = 2131952145;

    public static int push_title_blocked = 2131952146;

    public static int push_title_new_app = 2131952147;

    public static int push_title_screen_time = 2131952148;

    public static int role_child = 2131952150;

    public static int role_parent = 2131952151;

    public static int role_subtitle = 2131952152;

    public static int role_title = 2131952153;

    public static int screen_time_bedtime = 2131952155;

    public static int screen_time_bedtime_desc = 2131952156;

    public static int screen_time_bedtime_end = 2131952157;

    public static int screen_time_bedtime_start = 2131952158;

    public static int screen_time_bonus_note = 2131952159;

    public static int screen_time_daily_limit = 2131952160;

    public static int screen_time_daily_limit_desc = 2131952161;

    public static int screen_time_limit_value = 2131952162;

    public static int screen_time_over = 2131952163;

    public static int screen_time_pick_end = 2131952164;

    public static int screen_time_pick_start = 2131952165;

    public static int screen_time_remaining = 2131952166;

    public static int screen_time_saved = 2131952167;

    public static int screen_time_used = 2131952168;

    public static int settings_delete_account = 2131952177;

    public static int settings_demo_data = 2131952178;

    public static int settings_demo_subscription = 2131952179;

    public static int settings_devices = 2131952180;

    public static int settings_google_account = 2131952181;

    public static int settings_language = 2131952182;

    public static int settings_language_en = 2131952183;

    public static int settings_language_id = 2131952184;

    public static int settings_language_system = 2131952185;

    public static int settings_logout = 2131952186;

    public static int settings_logout_body = 2131952187;

    public static int settings_logout_title = 2131952188;

    public static int settings_privacy_policy = 2131952189;

    public static int settings_section_app = 2131952190;

    public static int settings_section_family = 2131952191;

    public static int settings_section_privacy = 2131952192;

    public static int settings_section_prototype = 2131952193;

    public static int settings_sub_active = 2131952194;

    public static int settings_sub_active_plan = 2131952195;

    public static int settings_sub_checking = 2131952196;

    public static int settings_sub_ended = 2131952197;

    public static int settings_sub_expired = 2131952198;

    public static int settings_subscription = 2131952199;

    public static int settings_theme = 2131952200;

    public static int settings_theme_dark = 2131952201;

    public static int settings_theme_light = 2131952202;

    public static int settings_theme_system = 2131952203;

    public static int settings_title = 2131952204;

    public static int settings_transparency = 2131952205;

    public static int settings_version = 2131952206;

    public static int snapshot_cd = 2131952210;

    public static int snapshot_placeholder = 2131952211;

    public static int snapshot_saved = 2131952212;

    public static int snapshots_choose_source = 2131952213;

    public static int snapshots_declined = 2131952214;

    public static int snapshots_no_answer = 2131952215;

    public static int snapshots_note = 2131952216;

    public static int snapshots_source_back = 2131952217;

    public static int snapshots_source_front = 2131952218;

    public static int snapshots_source_screen = 2131952219;

    public static int snapshots_take = 2131952220;

    public static int snapshots_taken = 2131952221;

    public static int snapshots_taking = 2131952222;

    public static int splash_tagline = 2131952223;

    public static int state_empty_title = 2131952224;

    public static int state_error_message = 2131952225;

    public static int state_error_title = 2131952226;

    public static int state_loading = 2131952227;

    public static int state_locked_message = 2131952228;

    public static int state_locked_title = 2131952229;

    public static int state_offline_message = 2131952230;

    public static int state_offline_title = 2131952231;

    public static int state_unavailable_message = 2131952232;

    public static int state_unavailable_title = 2131952233;

    public static int state_unreachable_message = 2131952234;

    public static int state_unreachable_title = 2131952235;

    public static int status_active_ago = 2131952237;

    public static int status_offline = 2131952239;

    public static int status_online = 2131952240;

    public static int sub_prototype = 2131952241;

    public static int subscription_rechecked = 2131952242;

    public static int time_hours_ago = 2131952243;

    public static int time_just_now = 2131952244;

    public static int time_minutes_ago = 2131952245;

    public static int time_request_approve = 2131952246;

    public static int time_request_approved = 2131952247;

    public static int time_request_body = 2131952248;

    public static int time_request_decline = 2131952249;

    public static int time_request_declined = 2131952250;

    public static int time_request_title = 2131952251;

    public static int time_yesterday_at = 2131952252;

    public static int tracking_installed = 2131952254;

    public static int tracking_new = 2131952255;

    public static int tracking_note = 2131952256;

    public static int tracking_week = 2131952257;

    public static int trial_ended_banner = 2131952258;

    public static int usage_average = 2131952260;

    public static int usage_by_app = 2131952261;

    public static int usage_chart_cd = 2131952262;

    public static int usage_chart_hint = 2131952263;

    public static int usage_opens = 2131952264;

    public static int usage_selected_day = 2131952265;

    public static int usage_selected_hour = 2131952266;

    public static int usage_today = 2131952267;

    public static int usage_total_today = 2131952268;

    public static int usage_total_week = 2131952269;

    public static int usage_week = 2131952270;
  }

  public static final class style {
    private style() {}

    public static int Base_Theme_BririNo = 2132017240;

    public static int ShapeAppearance_App_Circle = 2132017510;

    public static int ShapeAppearance_App_Corner12 = 2132017511;

    public static int ShapeAppearance_App_Corner16 = 2132017512;

    public static int ShapeAppearance_App_Corner20 = 2132017513;

    public static int ShapeAppearance_App_Corner24 = 2132017514;

    public static int ShapeAppearance_App_Corner4 = 2132017515;

    public static int ShapeAppearance_App_Corner8 = 2132017516;

    public static int ShapeAppearance_App_Pill = 2132017517;

    public static int ShapeAppearance_App_SheetTop = 2132017518;

    public static int Text = 2132017610;

    public static int TextAppearance_App_Body = 2132017627;

    public static int TextAppearance_App_BodyMedium = 2132017628;

    public static int TextAppearance_App_Button = 2132017629;

    public static int TextAppearance_App_Caption = 2132017630;

    public static int TextAppearance_App_Code = 2132017631;

    public static int TextAppearance_App_Display = 2132017632;

    public static int TextAppearance_App_Headline = 2132017633;

    public static int TextAppearance_App_Hero = 2132017634;

    public static int TextAppearance_App_Label = 2132017635;

    public static int TextAppearance_App_LabelSmall = 2132017636;

    public static int TextAppearance_App_LabelStrong = 2132017637;

    public static int TextAppearance_App_Link = 2132017638;

    public static int TextAppearance_App_Overline = 2132017639;

    public static int TextAppearance_App_Subtitle = 2132017640;

    public static int TextAppearance_App_Title = 2132017641;

    public static int Text_Body = 2132017611;

    public static int Text_BodyMedium = 2132017613;

    public static int Text_BodyMedium_Muted = 2132017614;

    public static int Text_Body_Muted = 2132017612;

    public static int Text_Button = 2132017615;

    public static int Text_Caption = 2132017616;

    public static int Text_Display = 2132017617;

    public static int Text_Headline = 2132017618;

    public static int Text_Hero = 2132017619;

    public static int Text_Label = 2132017620;

    public static int Text_LabelStrong = 2132017622;

    public static int Text_Label_Muted = 2132017621;

    public static int Text_Overline = 2132017623;

    public static int Text_SectionHeader = 2132017624;

    public static int Text_Subtitle = 2132017625;

    public static int Text_Title = 2132017626;

    public static int ThemeOverlay_App_BottomSheetDialog = 2132017903;

    public static int ThemeOverlay_App_MaterialAlertDialog = 2132017904;

    public static int Theme_BririNo = 2132017820;

    public static int Theme_BririNo_Starting = 2132017821;

    public static int Widget_App_BottomSheet = 2132018025;

    public static int Widget_App_Button = 2132018026;

    public static int Widget_App_Button_Danger = 2132018027;

    public static int Widget_App_Button_Dialog = 2132018028;

    public static int Widget_App_Button_Dialog_Flush = 2132018029;

    public static int Widget_App_Button_Google = 2132018030;

    public static int Widget_App_Button_Icon = 2132018031;

    public static int Widget_App_Button_Link = 2132018032;

    public static int Widget_App_Button_OnBrand = 2132018033;

    public static int Widget_App_Button_Outlined = 2132018034;

    public static int Widget_App_Button_Text = 2132018035;

    public static int Widget_App_Button_Tonal = 2132018036;

    public static int Widget_App_Card = 2132018037;

    public static int Widget_App_Card_Outlined = 2132018038;

    public static int Widget_App_Card_Tinted = 2132018039;

    public static int Widget_App_Chip = 2132018040;

    public static int Widget_App_Divider = 2132018041;

    public static int Widget_App_LinearProgress = 2132018042;

    public static int Widget_App_RowGroup = 2132018043;

    public static int Widget_App_Snackbar = 2132018044;

    public static int Widget_App_TabLayout = 2132018045;

    public static int Widget_App_TextInput = 2132018046;

    public static int Widget_App_Toolbar = 2132018047;
  }

  public static final class styleable {
    private styleable() {}

    public static int MonogramView_monogramColor = 0;

    public static int MonogramView_monogramShape = 1;

    public static int MonogramView_monogramText = 2;

    public static int[] MonogramView = {
      2130903975, 2130903976, 2130903977
    };

    public static int StateLayout_emptyIcon = 0;

    public static int StateLayout_emptyMessage = 1;

    public static int StateLayout_emptyTitle = 2;

    public static int StateLayout_skeletonLayout = 3;

    public static int[] StateLayout = {
      2130903502, 2130903503, 2130903504, 2130904195
    };
  }

  public static final class xml {
    private xml() {}

    public static int locales_config = 2132148224;

    public static int network_security_config = 2132148229;
  }
}
