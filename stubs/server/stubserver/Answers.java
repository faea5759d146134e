// Stands in for the endpoints of the app's web service: the table below maps each path the app
// calls to the answer built from the data file and the request, shaped as its caller parses it
// (see the caller named on each line). URLs handed out inside answers point back at this server.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Answers {

	interface Handler {
		Object answer(StubServer.Req q) throws Exception;
	}

	interface Row {
		JSONObject of(JSONObject item) throws Exception;
	}

	static final String FILES = "http://api.example/files/";
	static final String API = "http://app-api.example/api/";
	static final String MUSIC = "http://music-api.example/apiv1_1/";
	static final String VIDEO = "http://videoapp.example/apiv1_1/";
	static final String WALL = "http://wallapi.example/apiv1_1/";
	static final String NEWS = "http://news-feed.example/appmypickv1_02/";
	static final String PAGE = "http://api.example/page.php?kind=";

	static final String SONG_REPO = "/apiv1_1/mymusicsongrepo.php";
	static final String SONG_LIKES = "/apiv1_1/mymusicuserresponse.php";
	static final String VIDEO_REPO = "/apiv1_1/myvideorepo.php";
	static final String WALL_REPO = "/apiv1_1/mywallpaperrepo.php";
	static final String COMMENTS = "/api/comment.php";

	/** Paths whose POSTs are recorded (StubServer.posts). */
	static final Set<String> RECORDED = new HashSet<String>(Arrays.asList("/apiv1_1/trackcrashes.php",
			"/apiv1_1/mypromoadsinfo.php", "/api/notiopen.php", "/api/userflow.php", "/api/feedback.php",
			"/apiv1_1/urlstatus.php", "/mpapi/updateusergcm.php", SONG_REPO, SONG_LIKES, VIDEO_REPO, WALL_REPO, COMMENTS));

	static final Map<String, Handler> TABLE = new HashMap<String, Handler>();

	static {
		// SplashScreen: promo flags and links, tab lists, banner mode
		TABLE.put("/apiv1_1/mypromoads.php", q -> o("permission", data().getJSONObject("promo").getJSONArray("permission"),
				"linkdata", rows(all("promo_links"), l -> o("package_name", l.getString("package_name"), "url", FILES + l.getString("apk"), "id", l.getString("id")))));
		TABLE.put("/apiv1_1/tabservice.php", q -> o("data", data().getJSONObject("tabs").getJSONArray(q.get("action"))));
		TABLE.put("/api/chkbanner.php", q -> wrap("data", new JSONArray().put(o("image", cfg("image"), "shareurl", FILES + cfg("app_apk")))));
		// every screen with ads
		TABLE.put("/api/banners.php", q -> wrap("data", new JSONArray().put(o("top_banner", FILES + cfg("top_banner"), "top_link", FILES + cfg("top_link"),
				"bottom_banner", FILES + cfg("bottom_banner"), "bottom_link", FILES + cfg("bottom_link")))));
		// AboutActivity update check
		TABLE.put("/api/app.php", q -> o("data", new JSONArray().put(o("url", FILES + cfg("app_apk"), "version", cfg("app_version")))));

		// app lists: TopApps, TopGames, CategoryListActivity, AppDownloadActivity, SearchListActivity
		TABLE.put("/api/games.php", q -> wrap("data", rows(apps(q), Answers::app)));
		TABLE.put(COMMENTS, q -> q.get("action").equals("list") ? wrap("data", comments(q.id("app_id", "id"))) : ok());
		// category lists: TCategoryApps (cat_id=12), TCategoryGames (1), Desi Indian (66)
		TABLE.put("/api/category.php", Answers::categories);
		TABLE.put("/apiv1_1/category.php", Answers::categories);

		// search tab
		TABLE.put("/apiv1_1/searchdefaultdata.php", q -> o("data", new JSONArray()
				.put(o("title", "Music", "content", rows(all("songs"), s -> strip("Music", s.getString("name"), s.getString("img"), songUrl(s), s, null))))
				.put(o("title", "Video", "content", rows(all("videos"), v -> strip("Video", v.getString("name"), v.getString("img"), videoUrl(v), v, null))))
				.put(o("title", "Wallpaper", "content", rows(all("wallcats"), c -> strip("Wallpaper", c.getString("name"), c.getString("img"), WALL + "mywallpaperlist.php?catid=" + c.get("id"), c, null))))
				.put(o("title", "Apps", "content", rows(where("apps", "kind", "app"), a -> strip("Apps", a.getString("title"), a.getString("icon"), appUrl(a), a, a))))
				.put(o("title", "Games", "content", rows(where("apps", "kind", "game"), a -> strip("Games", a.getString("title"), a.getString("icon"), appUrl(a), a, a))))));
		TABLE.put("/apiv1_1/search.php", q -> o("data", search(q.get("key").toLowerCase(), q.get("type"))));

		// music: TopMusicDLinkfragment, TopMusicLinkActivity, SongDetails, RelatedSongsAdapter
		TABLE.put("/apiv1_1/mymusiccategory.php", q -> musicHome("0"));
		TABLE.put("/apiv1_1/mymusiclist.php", q -> o("data", rows(page(where("songs", "cat", q.get("catid")), q), Answers::song)));
		TABLE.put("/apiv1_1/mymusicsong.php", q -> {
			JSONObject s = find("songs", q.get("songid"));
			return o("data", new JSONArray().put(o("detail", detail(s, find("music", s.getString("cat")).getString("name"), null),
					"list", rows(page(where("songs", "cat", s.getString("cat")), q), Answers::song))));
		});
		TABLE.put("/apiv1_1/mymusicsongdetail.php", q -> {
			JSONObject s = find("songs", q.get("songid"));
			String file = FILES + "song" + s.get("id") + ".mp3";
			return o("playlist", new JSONArray().put(o("webname", s.getString("webname"), "playurl", file)),
					"downloadlist", new JSONArray().put(o("webname", s.getString("webname"), "downloadurl", file)));
		});

		// videos: VideosFragment, VideosMoreActivity, SelectedVDMoviewDetail, RemainigVDSongsListAdapter
		TABLE.put("/apiv1_1/myvideocategory.php", q -> videoHome("0"));
		TABLE.put("/apiv1_1/myvideolist.php", q -> o("data", new JSONArray().put(o("content", rows(page(where("videos", "cat", q.get("catid")), q), Answers::video)))));
		TABLE.put("/apiv1_1/myvideo.php", q -> {
			JSONObject v = find("videos", q.get("videoid"));
			return o("data", new JSONArray().put(o("detail", detail(v, find("videocats", v.getString("cat")).getString("name"), v.getString("id")),
					"list", rows(page(where("videos", "cat", v.getString("cat")), q), Answers::video))));
		});
		TABLE.put("/apiv1_1/myvideodetail.php", q -> {
			JSONObject v = find("videos", q.get("videoid"));
			// the video's source: its "file" under FILES (default video<id>.mp4; a path this server
			// has no file for answers 404), none when "file" is ""
			String file = v.optString("file", "video" + v.get("id") + ".mp4");
			JSONArray play = new JSONArray(), down = new JSONArray();
			if (!file.isEmpty()) {
				play.put(o("playurl", FILES + file, "webname", v.getString("webname"), "playtype", v.getString("playtype")));
				down.put(o("downloadurl", FILES + file));
			}
			return o("playlist", play, "downloadlist", down);
		});
		TABLE.put("/myVideo/videoplayer.php", q -> html("Video", "<video controls autoplay src=\"" + q.get("url") + "\"></video>"));
		TABLE.put("/myVideo/youtubeplayer.php", q -> html("Video", "<video controls autoplay src=\"" + q.get("url") + "\"></video>"));

		// wallpapers: TopWallpDLinkFragment, WallpapercategoryActivity, Wallpaper_PagerFullActivity, Wallpaper_FullActivity
		TABLE.put("/apiv1_1/mywallpapercategory.php", q -> wallHome("0"));
		TABLE.put("/apiv1_1/mywallpaperlist.php", q -> o("data", rows(page(where("wallpapers", "cat", q.get("catid")), q), Answers::wall)));
		TABLE.put("/apiv1_1/mywallpaperdetail.php", q -> {
			JSONObject w = find("wallpapers", q.get("wallid"));
			List<JSONObject> related = new ArrayList<JSONObject>();
			related.add(w);
			related.addAll(except(where("wallpapers", "cat", w.getString("cat")), w.getString("id")));
			return o("data", new JSONArray().put(o("detail", o("id", w.getInt("id"), "likestatus", likeStatus(WALL_REPO, "wallid", w.getString("id")),
					"name", w.getString("name"), "desc", w.getString("desc"), "like", likes(WALL_REPO, "wallid", w),
					"share", w.getInt("share"), "sharelink", wallUrl(w), "download", w.getInt("download"), "img", FILES + w.getString("img")),
					"list", o("catlist", rows(all("wallcats"), c -> o("name", c.getString("name"), "datalink", WALL + "mywallpaperlist.php?catid=" + c.get("id"))),
							"relatedlist", rows(related, Answers::wall)))));
		});

		// news: TopNewsCatFragment, FullNewsActivity, NewsMoreButtonClick, TopNewsLinkActivity
		TABLE.put("/appmypickv1_02/newslist.php", q -> o("data", rows(all("newscats"), Answers::newsSection)));
		TABLE.put("/appmypickv1_02/newsdetail.php", q -> {
			JSONObject n = find("news", q.get("id"));
			return o("data", new JSONArray().put(o("othernews", rows(except(where("news", "cat", n.getString("cat")), n.getString("id")), Answers::news),
					"othercat", rows(except(all("newscats"), n.getString("cat")), Answers::newsSection))));
		});
		TABLE.put("/appmypickv1_02/newsmore.php", q -> wrap("data", rows(page(where("news", "cat", q.get("cat_id")), q), Answers::news)));
		TABLE.put("/api/news.php", q -> wrap("data", rows(where("news", "cat", q.get("nid")),
				n -> o("title", n.getString("title"), "url", PAGE + "news&id=" + n.get("id"), "icon", FILES + n.getString("thumbicon"), "id", n.getInt("id")))));

		// stories: HomeMoreButtonClickActivity, HomefexFullStory, HomefexFullStory_Noti
		TABLE.put("/apiv1_1/homemore.php", q -> wrap("other_story1", rows(page(where("stories", "cat", q.get("cat_id")), q), Answers::story)));
		TABLE.put("/api/storyservice.php", q -> o("story", new JSONArray().put(story(find("stories", q.get("id"))))));
		TABLE.put("/api/otherstoryservice.php", q -> {
			JSONObject s = find("stories", q.get("id"));
			return wrap("otherstory", rows(except(where("stories", "cat", s.getString("cat")), s.getString("id")), Answers::story));
		});

		// actress profile: ActressAboutActivity
		TABLE.put("/api/homewallsdiscription.php", q -> {
			JSONObject a = new JSONObject(find("actresses", q.get("id")).toString());
			a.put("img", FILES + a.getString("img"));
			return o("discription", new JSONArray().put(a));
		});
		TABLE.put("/api/otherwallpaper.php", q -> wrap("data", rows(except(all("actresses"), q.get("id")), Answers::hotImage)));

		// HOME page (HomeFirstFragment): the first page of each kind; stories by their "more" category (3 viral, 2 today's special, 1 love & romance)
		TABLE.put("/api/homeviralcontent.php", q -> wrap("other_story1", rows(first(where("stories", "cat", "3")), Answers::story)));
		TABLE.put("/api/hometodaystory.php", q -> wrap("other_story1", rows(first(where("stories", "cat", "2")), Answers::story)));
		TABLE.put("/api/homeotherstory.php", q -> wrap("other_story1", rows(first(where("stories", "cat", "1")), Answers::story)));
		TABLE.put("/api/homewallservice.php", q -> wrap("data", rows(first(all("actresses")), Answers::hotImage)));
		TABLE.put("/api/homenewsservice.php", q -> wrap("data", rows(first(all("news")), Answers::news)));
		TABLE.put("/api/homeservicejokes.php", q -> {
			List<JSONObject> text = new ArrayList<JSONObject>();
			for (JSONObject j : all("jokes")) {
				if (j.has("joke")) {
					text.add(j);
				}
			}
			return wrap("data", rows(first(text), j -> o("title", j.getString("title"), "joke", j.getString("joke"), "uploaded_by", j.getString("uploaded_by"))));
		});

		// regional: TRegionalCatFragment, the language pages, and the screens a region's entries open
		TABLE.put("/api/regional.php", q -> wrap("data", rows(page(all("regions"), q), r -> o("title", r.getString("title"),
				"url", API + "regional_category.php?rid=" + r.get("id"), "img", FILES + r.getString("img"), "id", r.getInt("id"), "top_number", r.getInt("top_number")))));
		TABLE.put("/api/regional_category.php", q -> {
			JSONObject r = find("regions", q.id("rid", "id"));
			return wrap("regional_category", rows(list(r.getJSONArray("categories")), c -> o("name", c.getString("name"), "img", FILES + c.getString("img"),
					"id", c.getInt("id"), "url", API + "regional_content.php?rid=" + r.get("id") + "&id=" + c.get("id"))));
		});
		TABLE.put("/api/regional_content.php", Answers::regionalContent);

		// funny pages: FunnyNonVegFragment (catid 25), FunnyVegFragment (122), FunnyShayariFragment (48), FunnyImageFragment (112)
		TABLE.put("/apiv1_1/hmjokeservice.php", q -> wrap("data", rows(page(where("jokes", "catid", q.get("catid")), q), j -> o("id", j.getInt("id"),
				"title", j.getString("title"), "joke", j.optString("joke"), "joke_image", j.has("joke_image") ? FILES + j.getString("joke_image") : "",
				"like_count", j.getInt("like_count"), "unlike_count", j.getInt("unlike_count"), "share_count", j.getInt("share_count"), "commentcount", j.getInt("commentcount")))));

		// web pages the answers link to (regional links, news channel links, actress pages), opened in WebViewActivity
		TABLE.put("/page.php", q -> {
			JSONObject it = find(q.get("kind"), q.get("id"));
			String title = it.optString("title", it.optString("name"));
			return html(title, "<h1>" + title + "</h1><img src=\"" + FILES + it.optString("img", it.optString("fullicon")) + "\">" + it.optString("content"));
		});

		// posts the app sends and never reads the answer of
		for (String path : RECORDED) {
			if (!TABLE.containsKey(path)) {
				TABLE.put(path, q -> ok());
			}
		}
	}

	private Answers() {
	}

	// ---- lists built from the data and the request

	/** games.php: applist, gamelist, listbycat, recommend; related (also when its URL was cut at "cat_id= "). */
	static List<JSONObject> apps(StubServer.Req q) throws Exception {
		String action = q.get("action");
		if (action.equals("applist") || action.equals("gamelist")) {
			return page(where("apps", "kind", action.equals("applist") ? "app" : "game"), q);
		} else if (action.equals("listbycat")) {
			return page(where("apps", "cat_id", q.get("cat_id")), q);
		} else if (action.equals("recommend")) {
			JSONObject a = find("apps", q.get("app_id"));
			return except(where("apps", "kind", a == null ? "app" : a.getString("kind")), q.get("app_id"));
		}
		return except(where("apps", "cat_id", q.get("cat_id")), q.get("app_id"));
	}

	static JSONArray categories(StubServer.Req q) throws Exception {
		return wrap("data", rows(page(where("categories", "parent", q.get("cat_id")), q), c -> o("id", c.getInt("id"), "name", c.getString("name"),
				"icon", FILES + c.getString("icon"), "totalapp", where("apps", "cat_id", c.getString("id")).size(), "type", c.getString("type"),
				"link", c.has("link") ? FILES + c.getString("link") : "")));
	}

	/** The app's own comments from the data, then the ones posted for it (form field appid). */
	static JSONArray comments(String appId) throws Exception {
		JSONArray out = rows(where("comments", "app_id", appId), c -> o("id", c.getInt("id"), "name", c.getString("name"),
				"email", c.getString("email"), "comment", c.getString("comment"), "addedon", c.getString("addedon")));
		List<Map<String, String>> posted = StubServer.posts(COMMENTS);
		for (int i = 0; i < posted.size(); i++) {
			Map<String, String> c = posted.get(i);
			if ("add".equals(c.get("action")) && appId.equals(c.get("appid"))) {
				out.put(o("id", 1000 + i, "name", c.get("name"), "email", c.get("email"), "comment", c.get("comment"), "addedon", c.get("received")));
			}
		}
		return out;
	}

	/** A region's entry: by its type the music, video or wallpaper home, its apps (paged) or its links. */
	static Object regionalContent(StubServer.Req q) throws Exception {
		String rid = q.get("rid");
		JSONObject c = find(list(find("regions", rid).getJSONArray("categories")), q.get("id"));
		String type = c.getString("type");
		if (type.equals("music")) {
			return musicHome(rid);
		} else if (type.equals("videos")) {
			return videoHome(rid);
		} else if (type.equals("wallpaper")) {
			return wallHome(rid);
		} else if (type.equals("apps")) {
			return wrap("regional_content", rows(page(where("apps", "region", rid), q), Answers::app));
		}
		return wrap("regional_content", rows(where("links", "cat", c.getString("id")), l -> o("title", l.getString("title"),
				"url", PAGE + "links&id=" + l.get("id"), "img", FILES + l.getString("img"), "id", l.getInt("id"))));
	}

	static JSONObject musicHome(String region) throws Exception {
		JSONArray sections = new JSONArray();
		for (JSONObject c : where("music", "region", region)) {
			List<JSONObject> songs = where("songs", "cat", c.getString("id"));
			if (!songs.isEmpty()) {
				sections.put(o("name", c.getString("name"), "datalink", MUSIC + "mymusiclist.php?catid=" + c.get("id"),
						"content", rows(songs, Answers::song), "slider", rows(songs.subList(0, Math.min(3, songs.size())), t -> slide(t.getString("img"), songUrl(t)))));
			}
		}
		return o("data", sections);
	}

	static JSONObject videoHome(String region) throws Exception {
		JSONArray sections = new JSONArray();
		for (JSONObject c : where("videocats", "region", region)) {
			List<JSONObject> videos = where("videos", "cat", c.getString("id"));
			if (!videos.isEmpty()) {
				sections.put(o("name", c.getString("name"), "datalink", VIDEO + "myvideolist.php?catid=" + c.get("id"),
						"content", rows(videos, Answers::video), "slider", rows(videos.subList(0, Math.min(3, videos.size())), t -> slide(t.getString("img"), videoUrl(t)))));
			}
		}
		return o("data", sections);
	}

	static JSONObject wallHome(String region) throws Exception {
		return o("data", rows(where("wallcats", "region", region), c -> o("name", c.getString("name"),
				"datalink", WALL + "mywallpaperlist.php?catid=" + c.get("id"), "img", FILES + c.getString("img"))));
	}

	/** search.php: items whose name holds the key, of the kinds the type names (Apps, Games, Music, Videos, All). */
	static JSONArray search(String key, String type) throws Exception {
		boolean all = type.equals("All");
		JSONArray out = new JSONArray();
		for (JSONObject a : all("apps")) {
			String kind = a.getString("kind").equals("app") ? "Apps" : "Games";
			if ((all || type.equals(kind)) && a.getString("title").toLowerCase().contains(key)) {
				out.put(hit(kind, kind.equals("Apps") ? "APP" : "GAME", a.getString("title"), a.getString("description"), a.getString("icon"), appUrl(a), a, a));
			}
		}
		for (JSONObject s : all("songs")) {
			if ((all || type.equals("Music")) && s.getString("name").toLowerCase().contains(key)) {
				out.put(hit("Music", "SONG", s.getString("name"), s.getString("desc"), s.getString("img"), songUrl(s), s, null));
			}
		}
		for (JSONObject v : all("videos")) {
			if ((all || type.equals("Videos")) && v.getString("name").toLowerCase().contains(key)) {
				out.put(hit("Videos", "VIDEO", v.getString("name"), v.getString("name"), v.getString("img"), videoUrl(v), v, null));
			}
		}
		for (JSONObject w : all ? all("wallpapers") : new ArrayList<JSONObject>()) {
			if (w.getString("name").toLowerCase().contains(key)) {
				out.put(hit("Wallpaper", "WALLPAPER", w.getString("name"), w.getString("desc"), w.getString("img"), wallUrl(w), w, null));
			}
		}
		for (JSONObject r : all ? all("regions") : new ArrayList<JSONObject>()) {
			for (JSONObject c : list(r.getJSONArray("categories"))) {
				String name = r.getString("title") + " " + c.getString("name");
				if (c.getString("type").equals("apps") && name.toLowerCase().contains(key)) {
					out.put(hit("Category", "CATEGORY", name, name, c.getString("img"), API + "regional_content.php?rid=" + r.get("id") + "&id=" + c.get("id"), c, null));
				}
			}
		}
		return out;
	}

	// ---- rows, shaped as the callers read them

	static JSONObject app(JSONObject a) throws Exception {
		JSONObject c = find("categories", a.getString("cat_id"));
		JSONArray screens = a.getJSONArray("screens");
		return o("id", a.getInt("id"), "cat_id", a.getString("cat_id"), "title", a.getString("title"), "icon", FILES + a.getString("icon"),
				"size", a.getString("size"), "rating", a.getString("rating"), "added_on", a.getString("added_on"), "version", a.getString("version"),
				"category", c == null ? "" : c.getString("name"), "description", a.getString("description"),
				"screen1", screens.getString(0), "screen2", screens.getString(1), "screen3", screens.getString(2), "screen4", screens.getString(3),
				"screen5", screens.getString(4), "link", link(a), "apk_type", a.getString("apk_type"), "url", appUrl(a));
	}

	static JSONObject song(JSONObject s) throws Exception {
		String id = s.getString("id");
		return o("id", s.getInt("id"), "name", s.getString("name"), "url", songUrl(s), "img", FILES + s.getString("img"), "desc", s.getString("desc"),
				"like", likes(SONG_LIKES, "songid", s), "likestatus", likeStatus(SONG_LIKES, "songid", id), "sharelink", songUrl(s),
				"share", s.getInt("share") + count(SONG_REPO, "songid", id, "share"), "download", s.getInt("download") + count(SONG_REPO, "songid", id, "download"));
	}

	static JSONObject video(JSONObject v) throws Exception {
		String id = v.getString("id");
		return o("id", v.getInt("id"), "name", v.getString("name"), "url", videoUrl(v), "weburl", videoUrl(v), "img", FILES + v.getString("img"),
				"like", likes(VIDEO_REPO, "videoid", v), "likestatus", likeStatus(VIDEO_REPO, "videoid", id),
				"share", v.getInt("share") + count(VIDEO_REPO, "videoid", id, "share"), "sharelink", videoUrl(v),
				"download", v.getInt("download") + count(VIDEO_REPO, "videoid", id, "download"), "played", v.getInt("played") + count(VIDEO_REPO, "videoid", id, "played"));
	}

	static JSONObject wall(JSONObject w) throws Exception {
		return o("id", w.getInt("id"), "name", w.getString("name"), "url", wallUrl(w), "img", FILES + w.getString("img"),
				"likestatus", likeStatus(WALL_REPO, "wallid", w.getString("id")));
	}

	/** A slide of a music or video home section (music reads sliderurl, video weburl). */
	static JSONObject slide(String img, String url) throws Exception {
		return o("sliderimage", FILES + img, "sliderurl", url, "weburl", url);
	}

	/** Song and video detail: heading, name, image and up to six key/value rows ("" when unused). */
	static JSONObject detail(JSONObject it, String heading, String id) throws Exception {
		JSONObject d = o("heading", heading, "name", it.getString("name"), "img", FILES + it.getString("img"));
		if (id != null) {
			d.put("id", id);
		}
		JSONArray info = it.getJSONArray("info");
		for (int i = 0; i < 6; i++) {
			d.put("key" + (i + 1), i < info.length() ? info.getJSONArray(i).getString(0) : "");
			d.put("val" + (i + 1), i < info.length() ? info.getJSONArray(i).getString(1) : "");
		}
		return d;
	}

	static JSONObject news(JSONObject n) throws Exception {
		return o("title", n.getString("title"), "channel", n.getString("channel"), "link", PAGE + "news&id=" + n.get("id"),
				"fullicon", FILES + n.getString("fullicon"), "content", n.getString("content"), "thumbicon", FILES + n.getString("thumbicon"),
				"id", n.getInt("id"), "datetime", n.getString("datetime"), "name", find("newscats", n.getString("cat")).getString("name"));
	}

	static JSONObject newsSection(JSONObject c) throws Exception {
		return o("name", c.getString("name"), "id", c.getInt("id"), "morelink", NEWS + "newsmore.php?cat_id=" + c.get("id"),
				"newsdata", rows(first(where("news", "cat", c.getString("id"))), Answers::news));
	}

	/** An actress as a hot-image row (HomeFirstFragment, ActressAboutActivity): its url is her wallpaper's detail, which the image tap opens in the wallpaper pager. */
	static JSONObject hotImage(JSONObject a) throws Exception {
		return o("title", a.getString("title"), "date_of_birth", a.getString("date_of_birth"), "url", wallUrl(find("wallpapers", a.getString("wallid"))),
				"id", a.getInt("id"), "img", FILES + a.getString("img"));
	}

	static JSONObject story(JSONObject s) throws Exception {
		return o("title", s.getString("title"), "story", s.getString("story"), "id", s.getInt("id"),
				"uploaded_by", s.getString("uploaded_by"), "story_img", FILES + s.getString("story_img"));
	}

	/** A tile of a search-tab strip: every key SearchActivity reads. */
	static JSONObject strip(String type, String name, String img, String url, JSONObject item, JSONObject app) throws Exception {
		JSONObject o = appFields(o("name", name, "title", name, "img", FILES + img, "url", url, "type", type, "id", item.getString("id")), app);
		for (String k : new String[] {"filename", "special", "feature", "is_top", "top_number", "link_type", "package_name", "home_number"}) {
			o.put(k, k.equals("package_name") && app != null ? app.getString("package") : "");
		}
		return o;
	}

	/** A search result: every key SearchActivity.searchResult reads. */
	static JSONObject hit(String type, String contentType, String name, String desc, String icon, String url, JSONObject item, JSONObject app) throws Exception {
		JSONObject o = o("CONTENT_ID", item.getString("id"), "CONTENT_NAME", name, "CONTENT_DESCRIPTION", desc, "CONTENT_ICON", FILES + icon,
				"TYPE", type, "CONTENT_TYPE", contentType, "URL", url, "id", item.getInt("id"), "title", name, "icon", FILES + icon);
		appFields(o, app);
		o.put("durl", app == null ? "" : link(app));
		return o;
	}

	static JSONObject appFields(JSONObject o, JSONObject a) throws Exception {
		JSONObject row = a == null ? null : app(a);
		for (String k : new String[] {"cat_id", "size", "rating", "added_on", "version", "category", "description",
				"screen1", "screen2", "screen3", "screen4", "screen5", "link", "apk_type"}) {
			o.put(k, row != null ? row.getString(k) : k.equals("size") || k.equals("rating") ? "0" : "");
		}
		return o;
	}

	// ---- URLs this server hands out and answers

	static String appUrl(JSONObject a) throws Exception {
		return API + "games.php?action=related&cat_id=" + a.get("cat_id") + "&app_id=" + a.get("id");
	}

	static String link(JSONObject a) throws Exception {
		return a.getString("apk_type").equals("apk_file") ? FILES + "app" + a.get("id") + ".apk"
				: "https://play.google.com/store/apps/details?id=" + a.getString("package");
	}

	static String songUrl(JSONObject s) throws Exception {
		return MUSIC + "mymusicsong.php?songid=" + s.get("id");
	}

	static String videoUrl(JSONObject v) throws Exception {
		return VIDEO + "myvideo.php?videoid=" + v.get("id");
	}

	static String wallUrl(JSONObject w) throws Exception {
		return WALL + "mywallpaperdetail.php?wallid=" + w.get("id");
	}

	// ---- counts the posts change

	static int count(String path, String idKey, String id, String action) {
		int n = 0;
		for (Map<String, String> p : StubServer.posts(path)) {
			if (id.equals(p.get(idKey)) && action.equals(p.get("action"))) {
				n++;
			}
		}
		return n;
	}

	static int likes(String path, String idKey, JSONObject it) throws Exception {
		String id = it.getString("id");
		return it.getInt("like") + count(path, idKey, id, "like") - count(path, idKey, id, "dislike");
	}

	static String likeStatus(String path, String idKey, String id) {
		return count(path, idKey, id, "like") > count(path, idKey, id, "dislike") ? "yes" : "no";
	}

	// ---- generic helpers

	static JSONObject data() {
		return StubServer.data;
	}

	static String cfg(String key) throws Exception {
		return data().getJSONObject("config").getString(key);
	}

	static List<JSONObject> list(JSONArray a) throws Exception {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (int i = 0; i < a.length(); i++) {
			out.add(a.getJSONObject(i));
		}
		return out;
	}

	static List<JSONObject> all(String kind) throws Exception {
		return kind.equals("promo_links") ? list(data().getJSONObject("promo").getJSONArray("linkdata")) : list(data().getJSONArray(kind));
	}

	/** Items of a kind whose key has the value (compared as text; the request's value is trimmed). */
	static List<JSONObject> where(String kind, String key, String value) throws Exception {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject it : all(kind)) {
			if (it.optString(key, "0").equals(value)) {
				out.add(it);
			}
		}
		return out;
	}

	static JSONObject find(String kind, String id) throws Exception {
		return find(all(kind), id);
	}

	static JSONObject find(List<JSONObject> items, String id) {
		for (JSONObject it : items) {
			if (it.optString("id").equals(id)) {
				return it;
			}
		}
		return null;
	}

	static List<JSONObject> except(List<JSONObject> items, String id) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject it : items) {
			if (!it.optString("id").equals(id)) {
				out.add(it);
			}
		}
		return out;
	}

	/** Page "page" (from 1) of page_size items when the request names a page, else all of them. */
	static List<JSONObject> page(List<JSONObject> items, StubServer.Req q) {
		if (q.get("page").isEmpty()) {
			return items;
		}
		int size = data().optInt("page_size", 4);
		int from = Math.max(0, (Integer.parseInt(q.get("page")) - 1) * size);
		return items.subList(Math.min(from, items.size()), Math.min(from + size, items.size()));
	}

	static List<JSONObject> first(List<JSONObject> items) {
		return items.subList(0, Math.min(data().optInt("page_size", 4), items.size()));
	}

	static JSONArray rows(List<JSONObject> items, Row row) throws Exception {
		JSONArray out = new JSONArray();
		for (JSONObject it : items) {
			out.put(row.of(it));
		}
		return out;
	}

	/**
	 * [{"key":[rows],"message":...}]: the list first, so an empty one reads ":[]," (the end mark of
	 * the callers that search for it) as well as "[]".
	 */
	static JSONArray wrap(String key, JSONArray rows) throws Exception {
		return new JSONArray().put(o(key, rows, "message", rows.length() == 0 ? "No more data" : "success"));
	}

	static JSONObject o(Object... kv) throws Exception {
		JSONObject o = new JSONObject();
		for (int i = 0; i < kv.length; i += 2) {
			o.put((String) kv[i], kv[i + 1]);
		}
		return o;
	}

	static JSONObject ok() throws Exception {
		return o("status", "ok");
	}

	static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
	}
}
