/*
 * Holds the app's server endpoints and a few ad and analytics identifiers as static strings, all
 * fixed when the class is first loaded. Most endpoints end in a query string that appends mode and
 * version from MODE and M_VERSION, so callers can extend them with further &name=value pairs. A
 * few end in an open parameter such as rid= or region=, and some carry no query at all. Static
 * fields initialise in textual order, so M_VERSION must stay declared above every URL that reads
 * it, or the forward reference will not compile.
 */
package com.fenvonix.mypick;

import com.fenvonix.mypick.aboutus.TabHostActivity;

public class URL {
	
	
	/**
	 * Parsed at class load; as a float "1.20" becomes 1.2, so every URL built from it reads
	 * version=1.2, not 1.20. The field is not final, but the URLs copy its value during
	 * initialisation, so assigning it later changes none of them.
	 */
	public static float M_VERSION = Float.parseFloat("1.20");
	public static final String MODE = "gp";
	/**
	 * Copies TabHostActivity.imei_Number once, when URL is first loaded; if that field is set
	 * afterwards, IMEI keeps whatever value it held at that moment.
	 */
	public static final String IMEI = TabHostActivity.imei_Number;
	public static final String UAT = "yes";
	
	public static final String BASIC_URL = "http://app-api.example/";
	
	public static final String CATEGORY_LIST_BASE_URL = "http://app-api.example/api/games.php?action=listbycat&mode="+MODE+"&version="+M_VERSION;
	public static final String TOP_APPS_FRAGMENT_BASE_URL = "http://app-api.example/api/games.php?action=applist&mode="+MODE+"&version="+M_VERSION;
	public static final String TOP_GAME_FRAGMENT_BASE_URL = "http://app-api.example/api/games.php?action=gamelist&mode="+MODE+"&version="+M_VERSION;
	public static final String DESIAPP_FRAGMENT_BASE_URL = "http://app-api.example/apiv1_1/category.php?cat_id=66&action=listbycat&mode="+MODE+"&version="+M_VERSION;
	
	public static final String LOVE_ROMANCE = "http://app-api.example/api/homeotherstory.php?mode="+MODE+"&version="+M_VERSION;
	public static final String OTHER_URL = "http://app-api.example/api/otherstoryservice.php?mode="+MODE+"&version="+M_VERSION;
	public static final String SEX_URL = "http://app-api.example/api/storyservice.php?mode="+MODE+"&version="+M_VERSION;
	public static final String TODAY_ANDROMANCE = "http://app-api.example/api/hometodaystory.php?mode="+MODE+"&version="+M_VERSION;
	
	 public static final String ABOUTUS_SHARE_SHARE_IMAGE_URL = "http://app-api.example/apk/MyPick.apk";
	public static final String CAT_NEWS_URL ="http://news-feed.example/appmypickv1_02/newslist.php?mode="+MODE+"&version="+M_VERSION;
	public static final String NEWS_DETAILS_URL ="http://www.news-feed.example/appmypickv1_02/newsdetail.php?mode="+MODE+"&version="+M_VERSION;
	public static final String HOME_NEWS_SERVICE_URL = "http://app-api.example/api/homenewsservice.php?mode="+MODE+"&version="+M_VERSION;
	
	public static final String HOME_FUNNY_URL = "http://app-api.example/api/homeservicejokes.php?mode="+MODE+"&version="+M_VERSION;
	public static final String HOME_HOT_IMAGE_URL = "http://app-api.example/api/homewallservice.php?mode="+MODE+"&version="+M_VERSION;
	public static final String REGINOAL_SUB_CAT_URL = "http://app-api.example/api/regional_category.php?mode="+MODE+"&version="+M_VERSION;

	public static final String TOP_CATEGORY_APPS_FRAGMENT = "http://app-api.example/api/category.php?cat_id=12&action=listbycat&mode="+MODE+"&version="+M_VERSION;
	public static final String TOP_CATEGORY_GAME_FRAGMENT = "http://app-api.example/api/category.php?cat_id=1&action=listbycat&mode="+MODE+"&version="+M_VERSION;
	/**
	 * Unlike most entries, this query ends with cat_id= followed by a space, leaving the category
	 * value open after mode and version.
	 */
	public static final String TOP_APP_DOWNLOAD_RELATED = "http://app-api.example/api/games.php?mode="+MODE+"&version="+M_VERSION+"&cat_id= ";
	public static final String TOP_APP_DOWNLOAD_RECOMMENDED = "http://app-api.example/api/games.php?action=recommend&mode="+MODE+"&version="+M_VERSION;
	public static final String TOP_APP_DOWNLOAD_COMMENTS = "http://app-api.example/api/comment.php?action=list&mode="+MODE+"&version="+M_VERSION;
	public static final String COMMENTS = "http://app-api.example/api/comment.php?action=list&mode="+MODE+"&version="+M_VERSION;

	public static final String TOP_MUSIC_LINK_GRID_ONE_URL_FOR_Wall = "http://app-api.example/apiv1_1/mywallpapercategory.php?mode="+MODE+"&version="+M_VERSION;
	
	public static final String CHECK_BANNER_MODE = "http://app-api.example/api/chkbanner.php?mode="+MODE+"&version="+M_VERSION;
	
	public static final String CHECK_REGIONAL_HOME = "http://app-api.example/api/regional.php?action=list&mode="+MODE+"&version="+M_VERSION;
	public static final String FUNNY_IMAGE_URL = "http://app-api.example/apiv1_1/hmjokeservice.php?catid=112&mode="+MODE+"&version="+M_VERSION;
	public static final String FUNNY_NON_VEG_URL = "http://app-api.example/apiv1_1/hmjokeservice.php?catid=25&mode="+MODE+"&version="+M_VERSION;
	public static final String FUNNY_SHAYARI_URL = "http://app-api.example/apiv1_1/hmjokeservice.php?catid=48&mode="+MODE+"&version="+M_VERSION;
	public static final String FUNNY_VEG_URL = "http://app-api.example/apiv1_1/hmjokeservice.php?catid=122&mode="+MODE+"&version="+M_VERSION;
	public static final String ACTRES_ABOUT_ACTIVITY_URL = "http://app-api.example/api/otherwallpaper.php?mode="+MODE+"&version="+M_VERSION;
	/**
	 * These three entries hold the same prefix ending in rid= with no mode or version, so any
	 * value appended directly becomes the rid parameter.
	 */
	public static final String GUJRATI_URL = "http://app-api.example/api/regional_category.php?rid=";
	public static final String ANDHRA_URL = "http://app-api.example/api/regional_category.php?rid=";
	public static final String KANNAD_CAT_URL = "http://app-api.example/api/regional_category.php?rid=";
	public static  final String ANALYTIC = "UA-XXXXXXXX-X";

	
	/**
	 * This URL has no query string, so any parameter added to it needs a leading ? rather than &.
	 */
	public static final String SEND_LIKE_COUNT = "http://app-api.example/apiv1_1/mymusicuserresponse.php";
	
	public static final String HOMETITLEANDICON = "http://app-api.example/api/link-list.php?mode="+MODE+"&version="+M_VERSION;
	public static final String HOME_VIRALCONTENT = "http://app-api.example/api/homeviralcontent.php?mode="+MODE+"&version="+M_VERSION;
	public static final String ACTRESS_ABOUT_URL = "http://app-api.example/api/homewallsdiscription.php?mode="+MODE+"&version="+M_VERSION;
	
	
	public static final String HOME_TAB = "http://app-api.example/apiv1_1/tabservice.php?action=home&mode="+MODE+"&version="+M_VERSION;
	public static final String HomeFunny_TAB = "http://app-api.example/apiv1_1/tabservice.php?action=funny&mode="+MODE+"&version="+M_VERSION;
	public static final String CATEGORY_TAB = "http://app-api.example/apiv1_1/tabservice.php?action=category&mode="+MODE+"&version="+M_VERSION;
	/**
	 * The query lists mode twice, first the literal nongp and then MODE, alongside an affiliate
	 * parameter and the version.
	 */
	public static final String CHECK_VERSION = "http://app-api.example/api/app.php?mode=nongp&affiliate=MyPick_aff0003&mode="+MODE+"&version="+M_VERSION;
	/**
	 * Uses a literal version=1.2 instead of M_VERSION; with M_VERSION at 1.20 both render as 1.2,
	 * but changing M_VERSION will not update this one.
	 */
	public static final String TOP_MUSIC_LINK_GRID_ONE_URL_FOR_LIST = "http://app-api.example/apiv1_1/mymusiccategory.php?mode="+MODE+"&version=1.2";
	public static final String SETTING_ACTIVITY_SETTEXT = "http://game-files.example/game/apk/TopGames/JungleArchery.apk";
	public static final String SHARE_Text ="Everything Brought Together At This India's Biggest Fun Destination. Hurry and Download MyPick App Now ";
	public static final String HOME_PAGE_MORE_BUTTON_VIRAL = "http://app-api.example/apiv1_1/homemore.php?cat_id=3&mode="+MODE+"&version="+M_VERSION;
	public static final String HOME_PAGE_MORE_BUTTON_TODAY_SPECIAL = "http://app-api.example/apiv1_1/homemore.php?cat_id=2&mode="+MODE+"&version="+M_VERSION;
	public static final String HOME_PAGE_MORE_BUTTON_LOVE_AND_ROMANCE = "http://app-api.example/apiv1_1/homemore.php?cat_id=1&mode="+MODE+"&version="+M_VERSION;
	public static final String NOTI_OPEN = "http://app-api.example/api/notiopen.php?mode="+MODE+"&version="+M_VERSION;
	public static final String BANNER_IMAGE_URL = "http://app-api.example/api/banners.php?mode="+MODE+"&version="+M_VERSION;
	public static final String INTERSIAL_BANNER = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	public static final String TOP_BANNER = "YOUR_TOP_BANNER_AD_UNIT_ID";
	public static final String BOTTOM_BANNER = "YOUR_BOTTOM_BANNER_AD_UNIT_ID";

	public static final String FEED_BACK_URL ="http://app-api.example/api/feedback.php?mode="+MODE+"&version="+M_VERSION;
	
	/**
	 * Same address as CommonUtilities.SERVER_URL, but the two are separate constants, so a change
	 * here does not carry over there.
	 */
	public static final String SERVER_URL = "http://push-registry.example/mpapi/updateusergcm.php";
	/**
	 * CommonUtilities builds its URL_IMAGE by appending &imei= to this value, so this string has
	 * to keep an existing query for that parameter to parse.
	 */
	public static final String URL_IMAGE = "http://app-api.example/crazyapp.png?mode="+MODE+"&version="+M_VERSION;
	public static final String SEND_PHONE_DATA = "http://app-api.example/api/apptrackentry.php?mode="+MODE+"&version="+M_VERSION;
	public static final String USER_FLOW_DATA = "http://app-api.example/api/userflow.php?mode="+MODE+"&version="+M_VERSION;
	/**
	 * Ends in an open region= parameter with no mode or version, like the regional rid= prefixes
	 * above.
	 */
	public static final String TOP_REGIONAL_WALLPAPER = "http://app-api.example/api/regional.php?region=";
	public static final String URL_HOME_NEWS = "http://www.news-feed.example/appmypickv1_02/homenews.php?mode="+MODE+"&version="+M_VERSION;
	public static final String SEARCH_CATEGORY = "http://app-api.example/apiv1_1/searchdefaultdata.php?mode="+MODE+"&version="+M_VERSION;
	public static final String SEND_INVALID_DATA = "http://app-api.example/apiv1_1/urlstatus.php?mode="+MODE+"&version="+M_VERSION;
	public static final String SEARCH_URL = "http://app-api.example/apiv1_1/search.php?mode="+MODE+"&version="+M_VERSION;
	public static final String DYNAMIC_VIDEOS_GRIDS_DATA_URL = "http://app-api.example/apiv1_1/myvideocategory.php?mode="+MODE+"&version="+M_VERSION;
	public static final String VIDEO_PLAY_URL = "http://app-api.example/apiv1_1/myvideodetail.php?mode="+MODE+"&version="+M_VERSION;
}
