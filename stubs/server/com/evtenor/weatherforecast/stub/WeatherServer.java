/*
 * WeatherServer: a small local stand-in for the app's weather server, for the tests and for the
 * README start command. The real server is out of reach here, so this one runs on 127.0.0.1 and
 * answers GET /api/worldchina?appid=...&appsecret=...&cityid=...&lng=...&lat=... with JSON shaped
 * like the app's beans (api/ApiResult.kt, api/bean/WeatherInfo.kt, DayInfo.kt, HoursInfo.kt,
 * MonthInfo.kt).
 *
 * Nothing is canned: every value is computed from the city (from the class-path city table
 * /com/zaaach/citypicker/cities.csv) and the date/hour in UTC+8, with a fixed hash standing in for
 * randomness. The same request in the same hour of the same day gives the same forecast; only the
 * update-time fields follow the clock. Only the JDK (com.sun.net.httpserver) and Gson are used.
 *
 * Run alone:  java -cp <stubs/resources>:<gson.jar>:<classes> \
 *                  com.evtenor.weatherforecast.stub.WeatherServer [port, default 8080]
 */
package com.evtenor.weatherforecast.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class WeatherServer {

    /** Class-path resource holding the city table (code,name,province,latitude,longitude). */
    public static final String CITIES_RESOURCE = "/com/zaaach/citypicker/cities.csv";
    /** The path the app's Retrofit service calls, relative to {@link #baseUrl()}. */
    public static final String API_PATH = "/api/worldchina";
    /** All dates and clock times are in China Standard Time. */
    public static final ZoneOffset ZONE = ZoneOffset.ofHours(8);
    public static final int HOURS = 24;
    public static final int DAYS = 15;
    /** errcode for an unknown cityid. */
    public static final int ERR_CITY_NOT_FOUND = 100;
    /** errcode for an empty cityid without usable lng/lat. */
    public static final int ERR_BAD_LOCATION = 101;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter FMT_SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter FMT_MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter FMT_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter FMT_HH_MM = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter FMT_HOUR = DateTimeFormatter.ofPattern("HH:00");
    private static final String[] WEEKDAYS = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    private static final String[] COMPASS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
    private static final String[] MOON_PHASES = {"新月", "蛾眉月", "上弦月", "盈凸月", "满月", "亏凸月", "下弦月", "残月"};

    private final HttpServer server;
    private final ExecutorService executor;
    private final AtomicInteger requests = new AtomicInteger();

    private WeatherServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
    }

    // ------------------------------------------------------------------------------------------
    // Public API
    // ------------------------------------------------------------------------------------------

    /** Starts a server on 127.0.0.1:{@code port}; 0 picks a free port (see {@link #getPort()}). */
    public static WeatherServer start(int port) {
        cities(); // fail fast when the city table is not on the class path
        try {
            HttpServer http = HttpServer.create(
                    new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            AtomicInteger threadNo = new AtomicInteger();
            ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "weather-stub-" + threadNo.incrementAndGet());
                t.setDaemon(true);
                return t;
            });
            WeatherServer ws = new WeatherServer(http, pool);
            http.createContext("/", ws::handle);
            http.setExecutor(pool);
            http.start();
            return ws;
        } catch (IOException e) {
            throw new UncheckedIOException("cannot start weather stub on port " + port, e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:&lt;port&gt;/api/" — ends with '/' so "worldchina?..." resolves under it. */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/api/";
    }

    /** Number of {@value #API_PATH} requests served so far (any outcome). */
    public int requestCount() {
        return requests.get();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Runs the server alone on args[0] (default 8080) until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 8080;
        WeatherServer ws = start(port);
        CountDownLatch stopped = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            ws.stop();
            stopped.countDown();
        }));
        System.out.println("Weather stub server listening at " + ws.baseUrl());
        System.out.println("Try: curl '" + ws.baseUrl() + "worldchina?appid=x&appsecret=y&cityid=101010100&lng=0.0&lat=0.0'");
        stopped.await();
    }

    /**
     * The full response body for one request, as the server would send it at {@code nowMillis}.
     * {@code cityId} non-empty selects that city (lng/lat ignored); empty selects the city nearest
     * to (lat, lng). Errors come back as {"errcode": n, "errmsg": "..."} with n != 0.
     */
    public static String weatherJson(String cityId, double lng, double lat, long nowMillis) {
        return GSON.toJson(weather(cityId, lng, lat, nowMillis));
    }

    /** Same as {@link #weatherJson} but as a Gson tree. */
    public static JsonObject weather(String cityId, double lng, double lat, long nowMillis) {
        City city;
        if (cityId != null && !cityId.trim().isEmpty()) {
            city = findCity(cityId.trim());
            if (city == null) {
                return error(ERR_CITY_NOT_FOUND, "city not found: " + cityId);
            }
        } else {
            if (Double.isNaN(lng) || Double.isNaN(lat) || Double.isInfinite(lng) || Double.isInfinite(lat)
                    || Math.abs(lat) > 90 || Math.abs(lng) > 180) {
                return error(ERR_BAD_LOCATION, "empty cityid needs valid lng and lat");
            }
            city = nearestCity(lng, lat);
        }
        return new Forecast(city).build(nowMillis);
    }

    /** City table entry (from {@value #CITIES_RESOURCE}). */
    public record City(String id, String name, String province, double lat, double lng) {
    }

    /** The city table in file order. */
    public static List<City> cities() {
        return CityTable.LIST;
    }

    /** The city with this code, or null. */
    public static City findCity(String cityId) {
        return CityTable.BY_ID.get(cityId);
    }

    /** The table city nearest to (lat, lng) by great-circle distance. */
    public static City nearestCity(double lng, double lat) {
        City best = null;
        double bestD = Double.MAX_VALUE;
        for (City c : cities()) {
            double d = greatCircle(lat, lng, c.lat(), c.lng());
            if (d < bestD) {
                bestD = d;
                best = c;
            }
        }
        return best;
    }

    // ------------------------------------------------------------------------------------------
    // HTTP
    // ------------------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!API_PATH.equals(path) && !(API_PATH + "/").equals(path)) {
                send(ex, 404, GSON.toJson(error(404, "not found: " + path)));
                return;
            }
            requests.incrementAndGet();
            String method = ex.getRequestMethod();
            if (!"GET".equalsIgnoreCase(method) && !"HEAD".equalsIgnoreCase(method)) {
                ex.getResponseHeaders().set("Allow", "GET, HEAD");
                send(ex, 405, GSON.toJson(error(405, "method not allowed: " + method)));
                return;
            }
            Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
            String body = weatherJson(q.getOrDefault("cityid", ""),
                    parseDouble(q.get("lng")), parseDouble(q.get("lat")), System.currentTimeMillis());
            send(ex, 200, body);
        } catch (RuntimeException e) {
            send(ex, 500, GSON.toJson(error(500, "stub error: " + e)));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : bytes.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> map = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return map;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static double parseDouble(String s) {
        if (s == null || s.trim().isEmpty()) {
            return Double.NaN;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", message);
        return o;
    }

    // ------------------------------------------------------------------------------------------
    // City table
    // ------------------------------------------------------------------------------------------

    private static final class CityTable {
        static final List<City> LIST;
        static final Map<String, City> BY_ID;

        static {
            List<City> list = new ArrayList<>();
            try (InputStream in = WeatherServer.class.getResourceAsStream(CITIES_RESOURCE)) {
                if (in == null) {
                    throw new IllegalStateException("class-path resource " + CITIES_RESOURCE
                            + " not found (put stubs/resources on the class path)");
                }
                BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                String line;
                while ((line = r.readLine()) != null) {
                    line = line.replace("\uFEFF", "").trim();
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    String[] f = line.split(",");
                    if (f.length < 5) {
                        continue;
                    }
                    list.add(new City(f[0].trim(), f[1].trim(), f[2].trim(),
                            Double.parseDouble(f[3].trim()), Double.parseDouble(f[4].trim())));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            Map<String, City> byId = new HashMap<>();
            for (City c : list) {
                byId.putIfAbsent(c.id(), c);
            }
            LIST = Collections.unmodifiableList(list);
            BY_ID = Collections.unmodifiableMap(byId);
        }
    }

    // ------------------------------------------------------------------------------------------
    // Weather model
    // ------------------------------------------------------------------------------------------

    /** Weather kinds, each with the icon codes the app maps to its phrase (day / night variants). */
    enum Group {
        SUNNY("晴", "qing", new String[]{"32", "34", "24"}, new String[]{"31", "33"}, 10, 5, 28, 1.0, 40, 2),
        CLOUDY("多云", "duoyun", new String[]{"30", "26"}, new String[]{"29", "26"}, 45, 15, 22, 0.75, 55, 0),
        OVERCAST("阴", "yin", new String[]{"28"}, new String[]{"27"}, 90, 25, 15, 0.45, 68, -3),
        LIGHT_RAIN("小雨", "xiaoyu", new String[]{"9"}, new String[]{"9"}, 90, 65, 10, 0.3, 82, -4),
        MODERATE_RAIN("中雨", "zhongyu", new String[]{"12"}, new String[]{"12"}, 95, 80, 7, 0.25, 88, -4),
        HEAVY_RAIN("大雨", "dayu", new String[]{"11", "40"}, new String[]{"11", "40"}, 100, 90, 4, 0.2, 93, -5),
        THUNDER("雷阵雨", "leizhenyu", new String[]{"4", "37", "38"}, new String[]{"47", "4"}, 80, 70, 8, 0.4, 85, -3),
        SLEET("雨夹雪", "yujiaxue", new String[]{"5"}, new String[]{"5"}, 95, 75, 5, 0.25, 88, -4),
        SNOW("雪", "xue", new String[]{"14", "16"}, new String[]{"14", "16"}, 95, 75, 3, 0.3, 85, -4),
        FOG("雾", "wu", new String[]{"20"}, new String[]{"20"}, 70, 10, 1, 0.5, 95, -2);

        final String phrase;
        final String img;
        final String[] dayCodes;
        final String[] nightCodes;
        final int cloud;
        final int precip;
        final int visibility;
        final double uvFactor;
        final int humidity;
        final int rangeAdjust;

        Group(String phrase, String img, String[] dayCodes, String[] nightCodes, int cloud, int precip,
              int visibility, double uvFactor, int humidity, int rangeAdjust) {
            this.phrase = phrase;
            this.img = img;
            this.dayCodes = dayCodes;
            this.nightCodes = nightCodes;
            this.cloud = cloud;
            this.precip = precip;
            this.visibility = visibility;
            this.uvFactor = uvFactor;
            this.humidity = humidity;
            this.rangeAdjust = rangeAdjust;
        }

        boolean wet() {
            return precip >= 60;
        }

        static Group ofIcon(String code) {
            for (Group g : values()) {
                for (String c : g.dayCodes) if (c.equals(code)) return g;
                for (String c : g.nightCodes) if (c.equals(code)) return g;
            }
            return null;
        }
    }

    /** Chinese phrase the app shows for an icon code ("晴", "多云", ...), or null if unknown. */
    public static String phraseOf(String iconCode) {
        Group g = Group.ofIcon(iconCode);
        return g == null ? null : g.phrase;
    }

    /** One day's summary (everything derived from city + date). */
    static final class Daily {
        LocalDate date;
        double mean, max, min;
        Group dayGroup, nightGroup;
        String dayIcon, nightIcon;
        int humidity, windDeg, aqi, precipDay, precipNight;
        double wind, pressure, uvMax;
        long sunrise, sunset; // epoch millis
        double moonAge;
    }

    /** One hour (derived from city + date + hour). */
    static final class Hour {
        long start; // epoch millis
        LocalDateTime local;
        boolean daytime;
        Group group;
        String icon;
        double tempExact;
        int temp, feels, uv, pressure, humidity, cloud, visibility, windSpeed, windDeg, precip, aqi;
    }

    /** Forecast computation for one city; caches days while building one response. */
    static final class Forecast {
        private final City city;
        private final Map<LocalDate, Daily> days = new HashMap<>();

        Forecast(City city) {
            this.city = city;
        }

        JsonObject build(long nowMillis) {
            LocalDateTime now = LocalDateTime.ofInstant(Instant.ofEpochMilli(nowMillis), ZONE);
            LocalDateTime hourStart = now.withMinute(0).withSecond(0).withNano(0);
            LocalDate today = now.toLocalDate();

            JsonObject o = new JsonObject();
            o.addProperty("errcode", 0);
            o.addProperty("errmsg", "ok");
            o.addProperty("updateTime", now.format(FMT_SECONDS));
            o.addProperty("updateTimeFormat", now.format(FMT_MINUTES));
            o.addProperty("updateTimeServer", now.format(FMT_SECONDS));
            o.addProperty("timeZone", "+08:00");
            o.addProperty("cityid", city.id());
            o.addProperty("city", city.name());
            o.addProperty("country", "中国");
            o.addProperty("latitude", fmtCoord(city.lat()));
            o.addProperty("longitude", fmtCoord(city.lng()));
            o.add("day", current(hourStart));

            JsonArray hours = new JsonArray();
            for (int i = 0; i < HOURS; i++) {
                hours.add(hourJson(hour(hourStart.plusHours(i))));
            }
            o.add("hours", hours);

            JsonArray month = new JsonArray();
            for (int i = 0; i < DAYS; i++) {
                month.add(monthJson(daily(today.plusDays(i))));
            }
            o.add("month", month);
            return o;
        }

        // ---- daily -----------------------------------------------------------------------

        Daily daily(LocalDate date) {
            Daily cached = days.get(date);
            if (cached != null) {
                return cached;
            }
            Daily d = core(date);
            // A day's low (05:00) stays well below the previous afternoon's high, so the evening low
            // shown as the previous day's "night" is always lower than that day's "day".
            d.min = Math.min(d.min, core(date.minusDays(1)).max - 2.5);
            String id = city.id();
            String ds = date.toString();
            double lat = city.lat();
            double season = Math.cos(2 * Math.PI * (date.getDayOfYear() - 20) / 365.25); // 1 late Jan, -1 July
            double winter = Math.max(0, season);

            double latHumid = (30 - lat) * 1.0;
            d.humidity = clampInt(d.dayGroup.humidity + latHumid + 10 * signed(id, ds, "humidity"), 10, 100);

            double wind = 6 + 18 * unit(id, ds, "wind") + 5 * winter * (lat > 32 ? 1 : 0);
            if (d.dayGroup == Group.HEAVY_RAIN || d.dayGroup == Group.THUNDER) wind += 8;
            d.wind = clamp(wind, 0, 55);
            d.windDeg = (int) Math.floor(360 * unit(id, ds, "wind-dir")) % 360;

            d.pressure = 1013 + 12 * season * Math.min(1, lat / 45) + 8 * signed(id, ds, "pressure")
                    - (d.dayGroup.wet() ? 5 : 0);

            double aqi = 35 + Math.max(0, lat - 25) * 1.5 + winter * Math.max(0, lat - 28) * 2.2
                    + 80 * Math.pow(unit(id, ds, "aqi"), 2);
            if (d.dayGroup.wet()) aqi *= 0.6;
            if (d.dayGroup == Group.FOG) aqi *= 1.4;
            if (d.wind > 25) aqi *= 0.75;
            d.aqi = clampInt(aqi, 8, 420);

            d.precipDay = clampInt(d.dayGroup.precip + 10 * signed(id, ds, "precip-day"), 0, 100);
            d.precipNight = clampInt(d.nightGroup.precip + 10 * signed(id, ds, "precip-night"), 0, 100);

            double[] sun = sunTimes(date, city.lat(), city.lng());
            d.sunrise = Math.round(sun[0]);
            d.sunset = Math.round(sun[1]);
            double noonElevation = 90 - Math.abs(lat - sun[2]);
            d.uvMax = 11 * Math.pow(Math.max(0, Math.sin(Math.toRadians(noonElevation))), 2.5);

            double jdNoon = (date.atTime(12, 0).toInstant(ZONE).toEpochMilli() / 86400000.0) + 2440587.5;
            d.moonAge = floorMod(jdNoon - 2451550.26, 29.530588853);

            days.put(date, d);
            return d;
        }

        /** Temperatures and weather kinds of one date (nothing that depends on other dates). */
        Daily core(LocalDate date) {
            Daily d = new Daily();
            d.date = date;
            String id = city.id();
            String ds = date.toString();
            double lat = city.lat();
            double season = Math.cos(2 * Math.PI * (date.getDayOfYear() - 20) / 365.25); // 1 late Jan, -1 July

            // Temperature: colder to the north and in winter, plus smooth-ish day-to-day noise.
            double annualMean = 23 - 0.72 * (lat - 23);
            double amplitude = Math.max(3, 7.5 + 0.5 * (lat - 23));
            double noise = 3 * (0.6 * signed(id, ds, "temp") + 0.4 * signed(id, date.minusDays(1).toString(), "temp"));
            d.mean = annualMean - amplitude * season + noise;

            d.dayGroup = adjustForCold(pickGroup(unit(id, ds, "day-weather")), d.mean);
            Group night = unit(id, ds, "night-same") < 0.6 ? d.dayGroup : pickGroup(unit(id, ds, "night-weather"));
            d.nightGroup = adjustForCold(night, d.mean - 2);
            d.dayIcon = pick(d.dayGroup.dayCodes, unit(id, ds, "day-icon"));
            d.nightIcon = pick(d.nightGroup.nightCodes, unit(id, ds, "night-icon"));

            double range = Math.max(4, 8 + 4 * signed(id, ds, "range") + d.dayGroup.rangeAdjust);
            d.max = d.mean + range / 2 - (d.dayGroup.wet() ? 1.5 : 0);
            d.min = d.mean - range / 2;
            return d;
        }

        // ---- hourly ----------------------------------------------------------------------

        Hour hour(LocalDateTime start) {
            LocalDate date = start.toLocalDate();
            int h = start.getHour();
            Daily d = daily(date);
            String id = city.id();
            String ds = date.toString();

            Hour r = new Hour();
            r.local = start;
            r.start = start.toInstant(ZONE).toEpochMilli();
            long mid = r.start + 30 * 60 * 1000L;
            r.daytime = mid >= d.sunrise && mid < d.sunset;

            Group base = r.daytime ? d.dayGroup : d.nightGroup;
            r.group = unit(id, ds, "hour-var", h) < 0.25 ? neighbour(base, unit(id, ds, "hour-nb", h)) : base;
            r.icon = pick(r.daytime ? r.group.dayCodes : r.group.nightCodes, unit(id, ds, "hour-icon", h));

            // Diurnal curve: minimum at 05:00, maximum at 14:00, joined to the neighbouring days.
            double t;
            if (h < 5) {
                Daily prev = daily(date.minusDays(1));
                t = prev.max - (prev.max - d.min) * (1 - Math.cos(Math.PI * (h + 10) / 15.0)) / 2;
            } else if (h <= 14) {
                t = d.min + (d.max - d.min) * (1 - Math.cos(Math.PI * (h - 5) / 9.0)) / 2;
            } else {
                Daily next = daily(date.plusDays(1));
                t = d.max - (d.max - next.min) * (1 - Math.cos(Math.PI * (h - 14) / 15.0)) / 2;
            }
            r.tempExact = t;
            r.temp = (int) Math.round(t);

            double midT = (d.max + d.min) / 2;
            double latHumid = (30 - city.lat()) * 1.0;
            r.humidity = clampInt(0.5 * d.humidity + 0.5 * (r.group.humidity + latHumid)
                    + (midT - t) * 1.8 + 4 * signed(id, ds, "hour-hum", h), 8, 100);

            double gust = r.group == Group.THUNDER ? 8 : 0;
            double diurnalWind = r.daytime ? 1.1 : 0.8;
            r.windSpeed = clampInt(d.wind * diurnalWind + gust + 3 * signed(id, ds, "hour-wind", h), 0, 60);
            r.windDeg = (int) Math.floorMod(Math.round(d.windDeg + 25 * signed(id, ds, "hour-wdir", h)), 360L);

            Daily next = daily(date.plusDays(1));
            double p = d.pressure + (next.pressure - d.pressure) * h / 24.0 + 0.6 * Math.sin(2 * Math.PI * (h - 10) / 12.0);
            r.pressure = (int) Math.round(p);

            if (r.daytime) {
                double frac = (mid - d.sunrise) / (double) (d.sunset - d.sunrise);
                r.uv = clampInt(d.uvMax * Math.sin(Math.PI * frac) * r.group.uvFactor, 0, 15);
            } else {
                r.uv = 0;
            }
            r.cloud = clampInt(r.group.cloud + 10 * signed(id, ds, "hour-cloud", h), 0, 100);
            r.precip = clampInt(r.group.precip + 10 * signed(id, ds, "hour-precip", h), 0, 100);
            r.aqi = clampInt(d.aqi + 10 * signed(id, ds, "hour-aqi", h), 5, 500);
            r.visibility = visibility(r.group, r.aqi, signed(id, ds, "hour-vis", h));
            r.feels = apparent(t, r.humidity, r.windSpeed);
            return r;
        }

        JsonObject hourJson(Hour r) {
            JsonObject o = new JsonObject();
            o.addProperty("time", r.local.format(FMT_HOUR));
            o.addProperty("timeUtc", r.start / 1000L);
            o.addProperty("wea", r.group.phrase);
            o.addProperty("wea_img", r.group.img);
            o.addProperty("icon", r.icon);
            o.addProperty("tem", str(r.temp));
            o.addProperty("temfeels", str(r.feels));
            o.addProperty("uvIndex", str(r.uv));
            o.addProperty("pressure", str(r.pressure));
            o.addProperty("humidity", str(r.humidity));
            o.addProperty("dayOrNight", r.daytime ? "D" : "N");
            o.addProperty("cloudCover", str(r.cloud));
            o.addProperty("dayOfWeek", WEEKDAYS[r.local.getDayOfWeek().getValue() - 1]);
            o.addProperty("visibility", str(r.visibility));
            o.addProperty("wind", compass(r.windDeg) + "风");
            o.addProperty("windSpeed", str(r.windSpeed));
            o.addProperty("precipPct", str(r.precip));
            return o;
        }

        // ---- current conditions ("day") ----------------------------------------------------

        JsonObject current(LocalDateTime hourStart) {
            Hour now = hour(hourStart);
            // Highest hourly temperature since the latest 07:00 (today's, or yesterday's before 7).
            LocalDateTime from = hourStart.getHour() >= 7
                    ? hourStart.withHour(7) : hourStart.minusDays(1).withHour(7);
            int maxSince7 = now.temp;
            for (LocalDateTime t = from; t.isBefore(hourStart); t = t.plusHours(1)) {
                maxSince7 = Math.max(maxSince7, hour(t).temp);
            }
            int trendDiff = hour(hourStart.plusHours(3)).pressure - now.pressure;
            String trend = trendDiff > 0 ? "上升" : trendDiff < 0 ? "下降" : "稳定";
            String narrative = "当前" + now.group.phrase + "，气温" + now.temp + "°C，体感" + now.feels + "°C。"
                    + compass(now.windDeg) + "风" + now.windSpeed + "公里/小时，湿度" + now.humidity + "%。";
            return dayInfo(now.icon, now.group, now.temp, now.feels, maxSince7, now.pressure, trend,
                    now.humidity, now.visibility, now.windSpeed, now.windDeg, now.uv, now.aqi, narrative,
                    now.precip, precipType(now.group, now.temp), now.cloud);
        }

        // ---- month -----------------------------------------------------------------------

        JsonObject monthJson(Daily d) {
            Daily next = daily(d.date.plusDays(1));
            int max = (int) Math.round(d.max);
            int min = (int) Math.round(next.min); // tonight's low: next morning's minimum
            String id = city.id();
            String ds = d.date.toString();

            JsonObject o = new JsonObject();
            o.addProperty("date", d.date.format(FMT_DATE));
            o.addProperty("dateOfWeek", WEEKDAYS[d.date.getDayOfWeek().getValue() - 1]);
            o.addProperty("sunrise", hhmm(d.sunrise));
            o.addProperty("sunset", hhmm(d.sunset));
            long lunarDay = Math.round(d.moonAge / 29.530588853 * 24 * 3600 * 1000);
            long moonrise = d.sunrise + lunarDay;
            o.addProperty("moonrise", hhmm(moonrise));
            o.addProperty("moonset", hhmm(moonrise + (12 * 60 + 25) * 60 * 1000L));
            int phase = (int) Math.floor(d.moonAge / 29.530588853 * 8 + 0.5) % 8;
            o.addProperty("moonIcon", str(phase));
            o.addProperty("moonPhrase", MOON_PHASES[phase]);

            int pTrend = (int) Math.round(next.pressure) - (int) Math.round(d.pressure);
            String trend = pTrend > 0 ? "上升" : pTrend < 0 ? "下降" : "稳定";
            int pressure = (int) Math.round(d.pressure);

            int dayWind = clampInt(d.wind * 1.1, 0, 60);
            int dayUv = clampInt(d.uvMax * d.dayGroup.uvFactor, 0, 15);
            int dayVis = visibility(d.dayGroup, d.aqi, signed(id, ds, "vis-day"));
            int dayCloud = clampInt(d.dayGroup.cloud + 10 * signed(id, ds, "cloud-day"), 0, 100);
            String dayNarr = d.dayGroup.phrase + "。最高气温" + max + "°C。" + compass(d.windDeg) + "风，风速"
                    + dayWind + "公里/小时。降水概率" + d.precipDay + "%。";
            o.add("day", dayInfo(d.dayIcon, d.dayGroup, max, apparent(max, d.humidity, dayWind), max,
                    pressure, trend, d.humidity, dayVis, dayWind, d.windDeg, dayUv, d.aqi, dayNarr,
                    d.precipDay, precipType(d.dayGroup, max), dayCloud));

            int nightHum = clampInt(d.humidity + 12, 0, 100);
            int nightWind = clampInt(d.wind * 0.8, 0, 60);
            int nightDeg = (int) Math.floorMod(Math.round(d.windDeg + 20 * signed(id, ds, "wind-night")), 360L);
            int nightAqi = clampInt(d.aqi + 10 * signed(id, ds, "aqi-night"), 5, 500);
            int nightVis = visibility(d.nightGroup, nightAqi, signed(id, ds, "vis-night"));
            int nightCloud = clampInt(d.nightGroup.cloud + 10 * signed(id, ds, "cloud-night"), 0, 100);
            String nightNarr = d.nightGroup.phrase + "。最低气温" + min + "°C。" + compass(nightDeg) + "风，风速"
                    + nightWind + "公里/小时。降水概率" + d.precipNight + "%。";
            o.add("night", dayInfo(d.nightIcon, d.nightGroup, min, apparent(min, nightHum, nightWind), max,
                    pressure, trend, nightHum, nightVis, nightWind, nightDeg, 0, nightAqi, nightNarr,
                    d.precipNight, precipType(d.nightGroup, min), nightCloud));
            return o;
        }
    }

    /** A DayInfo object with every field filled (all values strings). */
    static JsonObject dayInfo(String icon, Group group, int temp, int feels, int maxSince7am, int altimeter,
                              String trend, int humidity, int visibility, int windSpeed, int windDeg, int uv,
                              int aqi, String narrative, int precip, String precipType, int cloud) {
        JsonObject o = new JsonObject();
        o.addProperty("icon", icon);
        o.addProperty("feelsLike", str(feels));
        o.addProperty("temperature", str(temp));
        o.addProperty("temperatureMaxSince7am", str(Math.max(maxSince7am, temp)));
        o.addProperty("phrase", group.phrase);
        o.addProperty("phrase_img", group.img);
        o.addProperty("altimeter", str(altimeter));
        o.addProperty("barometerTrend", trend);
        o.addProperty("humidity", str(humidity));
        o.addProperty("dewPoint", str(dewPoint(temp, humidity)));
        o.addProperty("visibility", str(visibility));
        o.addProperty("windSpeed", str(windSpeed));
        o.addProperty("windDirCompass", compass(windDeg));
        o.addProperty("windDirDegrees", str(windDeg));
        o.addProperty("uvIndex", str(uv));
        o.addProperty("uvDescription", uvDescription(uv));
        o.addProperty("air", str(aqi));
        o.addProperty("air_level", airLevel(aqi));
        o.addProperty("narrative", narrative);
        o.addProperty("precipPct", str(precip));
        o.addProperty("precipType", precipType);
        o.addProperty("cloudPct", str(cloud));
        return o;
    }

    // ------------------------------------------------------------------------------------------
    // Helpers (all deterministic)
    // ------------------------------------------------------------------------------------------

    static Group pickGroup(double u) {
        double[] weights = {0.32, 0.26, 0.14, 0.10, 0.05, 0.03, 0.05, 0.0, 0.0, 0.05};
        Group[] groups = Group.values();
        double acc = 0;
        for (int i = 0; i < groups.length; i++) {
            acc += weights[i];
            if (u < acc) return groups[i];
        }
        return Group.SUNNY;
    }

    /** Rain turns to sleet or snow in the cold; thunderstorms only when warm. */
    static Group adjustForCold(Group g, double temp) {
        if (g == Group.THUNDER && temp < 15) g = Group.MODERATE_RAIN;
        if (g == Group.LIGHT_RAIN || g == Group.MODERATE_RAIN || g == Group.HEAVY_RAIN || g == Group.SLEET) {
            if (temp <= 0) return Group.SNOW;
            if (temp <= 3) return Group.SLEET;
            if (g == Group.SLEET) return Group.LIGHT_RAIN;
        }
        if (g == Group.SNOW && temp > 3) return Group.LIGHT_RAIN;
        return g;
    }

    /** A nearby kind of weather, for hour-to-hour variation. */
    static Group neighbour(Group g, double u) {
        return switch (g) {
            case SUNNY -> Group.CLOUDY;
            case CLOUDY -> u < 0.5 ? Group.SUNNY : Group.OVERCAST;
            case OVERCAST -> Group.CLOUDY;
            case SLEET, SNOW, FOG -> Group.OVERCAST;
            case LIGHT_RAIN -> Group.OVERCAST;
            case MODERATE_RAIN -> Group.LIGHT_RAIN;
            case HEAVY_RAIN -> Group.MODERATE_RAIN;
            case THUNDER -> u < 0.5 ? Group.MODERATE_RAIN : Group.CLOUDY;
        };
    }

    static String precipType(Group g, int temp) {
        return g == Group.SNOW || g == Group.SLEET || temp <= 0 ? "snow" : "rain";
    }

    static int visibility(Group g, int aqi, double signedNoise) {
        double v = g.visibility * (aqi > 150 ? 0.5 : aqi > 100 ? 0.75 : 1.0);
        v += v * 0.15 * signedNoise;
        return clampInt(v, 1, 50);
    }

    /** Apparent temperature (Steadman, shade): T + 0.33e - 0.70ws - 4, ws in m/s. */
    static int apparent(double temp, int humidity, int windKmh) {
        double e = humidity / 100.0 * 6.105 * Math.exp(17.27 * temp / (237.7 + temp));
        return (int) Math.round(temp + 0.33 * e - 0.70 * (windKmh / 3.6) - 4.0);
    }

    /** Magnus dew point, always at least 1 degree below the temperature. */
    static int dewPoint(int temp, int humidity) {
        double rh = Math.max(1, Math.min(100, humidity)) / 100.0;
        double gamma = Math.log(rh) + 17.62 * temp / (243.12 + temp);
        double td = 243.12 * gamma / (17.62 - gamma);
        return (int) Math.min(Math.round(td), temp - 1L);
    }

    static String uvDescription(int uv) {
        if (uv <= 2) return "弱";
        if (uv <= 5) return "中等";
        if (uv <= 7) return "强";
        if (uv <= 10) return "很强";
        return "极强";
    }

    /** China AQI bands. */
    public static String airLevel(int aqi) {
        if (aqi <= 50) return "优";
        if (aqi <= 100) return "良";
        if (aqi <= 150) return "轻度污染";
        if (aqi <= 200) return "中度污染";
        if (aqi <= 300) return "重度污染";
        return "严重污染";
    }

    static String compass(int degrees) {
        return COMPASS[(int) Math.floorMod(Math.round(Math.floorMod(degrees, 360) / 45.0), 8L)];
    }

    /**
     * Sunrise equation: returns {sunrise epoch ms, sunset epoch ms, solar declination degrees} for
     * the local (UTC+8) date at (lat, lng east-positive), with the usual -0.833° horizon.
     */
    static double[] sunTimes(LocalDate date, double lat, double lng) {
        double n = date.toEpochDay() - LocalDate.of(2000, 1, 1).toEpochDay();
        double jStar = n + 0.0008 - lng / 360.0;
        double m = floorMod(357.5291 + 0.98560028 * jStar, 360);
        double mr = Math.toRadians(m);
        double c = 1.9148 * Math.sin(mr) + 0.0200 * Math.sin(2 * mr) + 0.0003 * Math.sin(3 * mr);
        double lambda = Math.toRadians(floorMod(m + c + 180 + 102.9372, 360));
        double jTransit = 2451545.0 + jStar + 0.0053 * Math.sin(mr) - 0.0069 * Math.sin(2 * lambda);
        double sinDec = Math.sin(lambda) * Math.sin(Math.toRadians(23.4397));
        double cosDec = Math.cos(Math.asin(sinDec));
        double phi = Math.toRadians(lat);
        double cosW = (Math.sin(Math.toRadians(-0.833)) - Math.sin(phi) * sinDec) / (Math.cos(phi) * cosDec);
        double w = Math.toDegrees(Math.acos(clamp(cosW, -1, 1)));
        return new double[]{
                julianToMillis(jTransit - w / 360.0),
                julianToMillis(jTransit + w / 360.0),
                Math.toDegrees(Math.asin(sinDec))
        };
    }

    private static double julianToMillis(double jd) {
        return (jd - 2440587.5) * 86400000.0;
    }

    private static String hhmm(long epochMillis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZONE).format(FMT_HH_MM);
    }

    static double greatCircle(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** FNV-1a over the parts, finished with a SplitMix64 mix: a stable 64-bit hash. */
    static long hash(Object... parts) {
        long h = 0xcbf29ce484222325L;
        for (Object part : parts) {
            for (byte b : String.valueOf(part).getBytes(StandardCharsets.UTF_8)) {
                h ^= (b & 0xff);
                h *= 0x100000001b3L;
            }
            h ^= '|';
            h *= 0x100000001b3L;
        }
        h = (h ^ (h >>> 30)) * 0xbf58476d1ce4e5b9L;
        h = (h ^ (h >>> 27)) * 0x94d049bb133111ebL;
        return h ^ (h >>> 31);
    }

    /** Deterministic value in [0, 1). */
    static double unit(Object... parts) {
        return (hash(parts) >>> 11) * 0x1.0p-53;
    }

    /** Deterministic value in [-1, 1). */
    static double signed(Object... parts) {
        return 2 * unit(parts) - 1;
    }

    private static String pick(String[] codes, double u) {
        return codes[Math.min(codes.length - 1, (int) (u * codes.length))];
    }

    private static double clamp(double v, double lo, double hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    private static int clampInt(double v, int lo, int hi) {
        return (int) Math.max(lo, Math.min(hi, Math.round(v)));
    }

    private static double floorMod(double v, double m) {
        double r = v % m;
        return r < 0 ? r + m : r;
    }

    private static String str(long v) {
        return Long.toString(v);
    }

    private static String fmtCoord(double v) {
        return String.format(Locale.ROOT, "%.3f", v);
    }
}
