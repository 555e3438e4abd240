/*
 * Part of the stand-in for the app maker's backend (see BackendServer): the city table from
 * stubs/server/data/cities.csv and the weather series derived from one city's current readings.
 * Every series follows a fixed rule from the city's readings, its coordinates, the sun and the
 * time, so equal inputs give equal answers and nothing is stored as a canned block.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

final class CityWeather {

    /** One line of the city table. */
    static final class City {
        final String name, state, country, countryCode, adCode, skycon;
        final int sid, tz;
        final boolean hot;
        final double lat, lon, temperature, feel, humidity, pressure, windDirection, windSpeed, aqi;

        City(String[] f) {
            name = f[0]; state = f[1]; country = f[2]; countryCode = f[3];
            sid = Integer.parseInt(f[4]); adCode = f[5];
            lat = Double.parseDouble(f[6]); lon = Double.parseDouble(f[7]);
            tz = Integer.parseInt(f[8]); hot = "1".equals(f[9]);
            temperature = Double.parseDouble(f[10]); feel = Double.parseDouble(f[11]);
            humidity = Double.parseDouble(f[12]); pressure = Double.parseDouble(f[13]);
            windDirection = Double.parseDouble(f[14]); windSpeed = Double.parseDouble(f[15]);
            aqi = Double.parseDouble(f[16]); skycon = f[17];
        }

        /** Time zone as "+08:00". */
        String zone() { return ZoneOffset.ofHours(tz).getId().replace("Z", "+00:00"); }

        double distanceTo(double la, double lo) {
            double p1 = Math.toRadians(lat), p2 = Math.toRadians(la);
            double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                    + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lo - lon) / 2), 2);
            return 6371 * 2 * Math.asin(Math.min(1, Math.sqrt(a)));
        }
    }

    static List<City> load(Path csv) throws IOException {
        List<City> cities = new ArrayList<>();
        for (String line : Files.readAllLines(csv, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#") || line.startsWith("name,")) continue;
            cities.add(new City(line.split(",", -1)));
        }
        return cities;
    }

    static City nearest(List<City> cities, double lat, double lon) {
        City best = null;
        for (City c : cities) {
            if (best == null || c.distanceTo(lat, lon) < best.distanceTo(lat, lon)) best = c;
        }
        return best;
    }

    /** Conditions from fair to wet; a day's weather is a step on this ladder. */
    private static final String[] LADDER = {"CLEAR", "PARTLY_CLOUDY", "CLOUDY", "RAIN_L", "RAIN_M", "RAIN_H"};
    private static final double[] RAIN_RATE = {0, 0, 0, 1.2, 5, 14};          // mm/h
    private static final double[] RAIN_CHANCE = {0, 5, 20, 65, 80, 90};       // %
    private static final double[] CLOUD_RATE = {0.05, 0.4, 0.9, 0.95, 1, 1};
    static final int DAYS = 15, HOURS = 24, MINUTES = 120;

    final City c;
    final long now;
    private final ZoneOffset zone;
    private final LocalDate today;
    private final int baseLevel;

    CityWeather(City c, long now) {
        this.c = c;
        this.now = now;
        this.zone = ZoneOffset.ofHours(c.tz);
        this.today = Instant.ofEpochSecond(now).atOffset(zone).toLocalDate();
        int level = 2; // haze, fog and wind sit with cloudy; snow and sleet with light rain
        for (int i = 0; i < LADDER.length; i++) if (LADDER[i].equals(c.skycon)) level = i;
        if (c.skycon.startsWith("SNOW") || c.skycon.startsWith("SLEET")) level = 3;
        this.baseLevel = level;
    }

    /** A fixed pseudo-random number in [-1, 1) for the pair (a, b) (splitmix64). */
    static double noise(long a, long b) {
        long z = a * 0x9E3779B97F4A7C15L + b;
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        z ^= z >>> 31;
        return (z >>> 11) * 0x1.0p-53 * 2 - 1;
    }

    static double round1(double v) { return Math.round(v * 10) / 10.0; }

    private double localDays(long t) { return (t + c.tz * 3600L) / 86400.0; }

    private double drift(double days) {
        long d = (long) Math.floor(days);
        double a = 3 * noise(c.sid, d), b = 3 * noise(c.sid, d + 1);
        return a + (b - a) * (days - d);
    }

    private double daily(double days) {
        double hour = (days - Math.floor(days)) * 24;
        return Math.cos(2 * Math.PI * (hour - 15) / 24);
    }

    /** Temperature at t: the current reading moved along a day curve (peak 15:00) and a day-to-day drift. */
    double tempAt(long t) {
        double amp = 3 + 4 * (1 - c.humidity), x = localDays(t), x0 = localDays(now);
        return c.temperature + drift(x) - drift(x0) + amp * (daily(x) - daily(x0));
    }

    private long dayStart(int day) { return today.plusDays(day).atStartOfDay(zone).toEpochSecond(); }

    private int dayOf(long t) { return (int) (Instant.ofEpochSecond(t).atOffset(zone).toLocalDate().toEpochDay() - today.toEpochDay()); }

    /** Ladder step of a day (today: the reading); at night one more step of noise. */
    private int level(int day, boolean night) {
        if (day == 0) return baseLevel;
        long e = today.toEpochDay() + day;
        int l = (int) Math.round(baseLevel + 1.6 * noise(c.sid + 11, e) + (night ? 0.8 * noise(c.sid + 13, e) : 0));
        return Math.max(0, Math.min(LADDER.length - 1, l));
    }

    private double[] minMax(int day) {
        double lo = Double.MAX_VALUE, hi = -Double.MAX_VALUE;
        for (int h = 0; h <= 24; h++) {
            double t = tempAt(dayStart(day) + h * 3600L);
            lo = Math.min(lo, t); hi = Math.max(hi, t);
        }
        if (day == 0) { lo = Math.min(lo, c.temperature); hi = Math.max(hi, c.temperature); }
        return new double[]{round1(lo), round1(hi)};
    }

    double minTemp() { return minMax(0)[0]; }

    double maxTemp() { return minMax(0)[1]; }

    /** Sunrise and sunset of a day as local hours (declination and equation of time). */
    double[] sun(int day) {
        int n = today.plusDays(day).getDayOfYear();
        double decl = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + n) / 365.0);
        double b = 2 * Math.PI * (n - 81) / 364.0;
        double eot = 9.87 * Math.sin(2 * b) - 7.53 * Math.cos(b) - 1.5 * Math.sin(b);
        double phi = Math.toRadians(c.lat);
        double cosH = (Math.sin(Math.toRadians(-0.833)) - Math.sin(phi) * Math.sin(decl)) / (Math.cos(phi) * Math.cos(decl));
        double h = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosH)))) / 15;
        double noon = 12 - c.lon / 15 - eot / 60 + c.tz;
        return new double[]{noon - h, noon + h};
    }

    private static String hhmm(double hours) {
        int m = (int) Math.round(((hours % 24) + 24) % 24 * 60) % 1440;
        return String.format("%02d:%02d", m / 60, m % 60);
    }

    private boolean isNight(long t) {
        double[] s = sun(dayOf(t));
        double hour = (localDays(t) - Math.floor(localDays(t))) * 24;
        return hour < s[0] || hour >= s[1];
    }

    /** The app's skycon code for a ladder step, by temperature and day or night. */
    private String code(int day, int level, double temp, boolean night) {
        String base = day == 0 ? c.skycon : LADDER[level];
        if (level >= 3 && day != 0 && temp < 3) {
            base = temp < 1 ? "SNOW" + LADDER[level].substring(4) : "SLEET";
        }
        return base + (night ? "_NIGHT" : "_DAY");
    }

    String skyconAt(long t) {
        int day = dayOf(t);
        boolean night = isNight(t);
        return code(day, level(day, night), tempAt(t), night);
    }

    private double visibility(String skycon, int level) {
        if (skycon.startsWith("FOG")) return 0.8;
        if (skycon.startsWith("HAZE")) return 4;
        if (skycon.startsWith("SNOW") || skycon.startsWith("SLEET")) return 3;
        return new double[]{25, 20, 15, 8, 5, 3}[level];
    }

    private double rainRate(long t) {
        int day = dayOf(t);
        int level = level(day, isNight(t));
        return round1(RAIN_RATE[level] * (1 + 0.3 * noise(c.sid + 17, t / 3600)));
    }

    JsonArray minutely() {
        JsonArray list = new JsonArray();
        long hour0 = now - Math.floorMod(now, 3600);
        for (int m = 0; m < MINUTES; m++) {
            long t = now + m * 60L;
            long k = hour0 + (t - hour0) / 3600 * 3600;
            double f = (t - k) / 3600.0, a = rainRate(k), b = rainRate(k + 3600);
            list.add(Math.round((a + (b - a) * f) * 100) / 100.0);
        }
        return list;
    }

    /** A nowcast sentence from the minutely rates. */
    static String describe(JsonArray minutely, boolean snow) {
        String word = snow ? "雪" : "雨";
        boolean wet = minutely.get(0).getAsDouble() > 0;
        for (int m = 1; m < minutely.size(); m++) {
            if ((minutely.get(m).getAsDouble() > 0) != wet) {
                return wet ? word + "将在" + m + "分钟后停止" : m + "分钟后开始下" + word;
            }
        }
        return wet ? "未来两小时" + word + "将持续" : "未来两小时不会下雨，放心出门吧";
    }

    JsonObject cur(JsonArray minutely) {
        String skycon = skyconAt(now);
        JsonObject o = new JsonObject();
        o.addProperty("skycon", skycon);
        o.addProperty("skyconImg", skycon);
        o.addProperty("desc", describe(minutely, skycon.startsWith("SNOW")));
        o.addProperty("temperature", c.temperature);
        o.addProperty("feel", c.feel);
        o.addProperty("humidity", c.humidity);
        o.addProperty("pres", c.pressure);
        o.addProperty("windDirection", c.windDirection);
        o.addProperty("windSpeed", c.windSpeed);
        o.addProperty("aqi", c.aqi);
        o.addProperty("pm25", Math.round(c.aqi * 0.68));
        o.addProperty("visibility", visibility(skycon, baseLevel));
        return o;
    }

    JsonObject hourly() {
        JsonArray list = new JsonArray();
        long hour0 = now - Math.floorMod(now, 3600);
        for (int i = 0; i < HOURS; i++) {
            long t = hour0 + i * 3600L, n = t / 3600;
            int level = level(dayOf(t), isNight(t));
            double temp = tempAt(t);
            String skycon = skyconAt(t);
            double aqi = Math.round(c.aqi * (1 + 0.12 * noise(c.sid + 19, n)));
            JsonObject o = new JsonObject();
            o.addProperty("time", t);
            o.addProperty("temperature", round1(temp));
            o.addProperty("skycon", skycon);
            o.addProperty("humidity", Math.round(Math.max(0.05, Math.min(1,
                    c.humidity - 0.015 * (temp - c.temperature) + (level >= 3 ? 0.1 : 0))) * 100) / 100.0);
            o.addProperty("aqi", aqi);
            o.addProperty("pm25", Math.round(aqi * 0.68));
            o.addProperty("pre", rainRate(t));
            o.addProperty("forecast", Math.round(Math.max(0, Math.min(100, RAIN_CHANCE[level] + 10 * noise(c.sid + 23, n)))));
            o.addProperty("visibility", visibility(skycon, level));
            o.addProperty("windDirection", Math.round((c.windDirection + 25 * noise(c.sid + 29, n) + 360) % 360));
            o.addProperty("windSpeed", round1(c.windSpeed * (1 + 0.25 * noise(c.sid + 31, n))));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        double[] s = sun(0);
        o.add("list", list);
        o.addProperty("sunup", hhmm(s[0]));
        o.addProperty("sundown", hhmm(s[1]));
        return o;
    }

    /** Highest UV index of a day: clear-sky value at noon elevation, less for cloud. */
    private double uv(int day, int level) {
        int n = today.plusDays(day).getDayOfYear();
        double decl = 23.44 * Math.sin(2 * Math.PI * (284 + n) / 365.0);
        double elevation = Math.toRadians(Math.max(0, 90 - Math.abs(c.lat - decl)));
        return Math.round(12.5 * Math.pow(Math.sin(elevation), 2.5) * (1 - 0.75 * CLOUD_RATE[level]));
    }

    JsonArray daily() {
        JsonArray list = new JsonArray();
        for (int d = 0; d < DAYS; d++) {
            long e = today.toEpochDay() + d;
            double[] mm = minMax(d), s = sun(d);
            int level = level(d, false);
            double mean = (mm[0] + mm[1]) / 2;
            String up = code(d, level, mean, false), down = code(d, level(d, true), mm[0], true);
            double humidity = Math.max(0.05, Math.min(1, c.humidity + 0.05 * noise(c.sid + 37, e) + (level >= 3 ? 0.1 : 0)));
            double wind = round1(c.windSpeed * (1 + 0.3 * noise(c.sid + 41, e)));
            double vp = humidity * 6.105 * Math.exp(17.27 * mm[1] / (237.7 + mm[1]));
            JsonObject o = new JsonObject();
            o.addProperty("time", dayStart(d));
            o.addProperty("htemp", mm[1]);
            o.addProperty("ltemp", mm[0]);
            o.addProperty("daytemp", mm[1]);
            o.addProperty("nighttemp", mm[0]);
            o.addProperty("skycon", up);
            o.addProperty("uppic", up);
            o.addProperty("downpic", down);
            o.addProperty("aqi", Math.round(c.aqi * (1 + 0.2 * noise(c.sid + 43, e))));
            o.addProperty("windDirection", Math.round((c.windDirection + 40 * noise(c.sid + 47, e) + 360) % 360));
            o.addProperty("windSpeed", wind);
            o.addProperty("sunup", hhmm(s[0]));
            o.addProperty("sundown", hhmm(s[1]));
            o.addProperty("precipitation", round1(RAIN_RATE[level] * 8));
            o.addProperty("forecast", RAIN_CHANCE[level]);
            o.addProperty("cloudrate", CLOUD_RATE[level]);
            o.addProperty("humidity", Math.round(humidity * 100) / 100.0);
            o.addProperty("uv", uv(d, level));
            o.addProperty("visibility", visibility(up, level));
            o.addProperty("pres", Math.round(c.pressure + 300 * noise(c.sid + 53, e)));
            // apparent temperature of the day's high (Steadman), wind in m/s
            o.addProperty("feel", round1(mm[1] + 0.33 * vp - 0.7 * wind / 3.6 - 4));
            list.add(o);
        }
        return list;
    }

    private static JsonObject channel(String name, String tip, double level) {
        JsonObject o = new JsonObject();
        o.addProperty("type", 1);
        o.addProperty("name", name);
        o.addProperty("tip", tip);
        o.addProperty("level", (int) level);
        o.addProperty("tag", "");
        o.addProperty("href", "");
        o.addProperty("icon", "");
        o.addProperty("title1", "");
        o.addProperty("title2", "");
        o.addProperty("action", 0);
        return o;
    }

    /** Life indices of today, as codes WeatherDisplay.getChannelTip knows. */
    JsonArray channels() {
        double t = c.temperature, w = c.windSpeed, uv = uv(0, baseLevel);
        double[] mm = minMax(0);
        boolean wet = baseLevel >= 3;
        JsonArray list = new JsonArray();
        list.add(channel("UV index", uv < 3 ? "UV_WEAK" : uv < 6 ? "UV_MEDIUM" : uv < 8 ? "UV_STRONG" : "UV_V_STRONG", uv));
        double range = mm[1] - mm[0];
        list.add(channel("cold risk", range >= 10 || mm[0] < 0 ? "CD_EASY1" : range >= 7 ? "CD_M_SUSC" : "CD_LESS", range));
        int rainDay = wet ? 0 : level(1, false) >= 3 ? 1 : level(2, false) >= 3 ? 2 : 3;
        list.add(channel("Car Wash", new String[]{"CW_N_SUBITABLE", "CW_L_SUBITABLE", "CW_M_SUBITABLE", "CW_SUITABLE"}[rainDay], rainDay));
        list.add(channel("fishing", wet || w >= 39 ? "FH_N_SUBITABLE1" : t < 5 || t > 33 || w >= 20 ? "FH_M_SUBITABLE" : "FH_SUBITABLE", w));
        String dress = t >= 35 ? "DR_HOT1" : t >= 28 ? "DR_HOT2" : t >= 23 ? "DR_WARM" : t >= 18 ? "DR_COMF"
                : t >= 13 ? "DR_COOL1" : t >= 8 ? "DR_COOL2" : t >= 0 ? "DR_COLD1" : "DR_COLD2";
        list.add(channel("Dressing index", dress, t));
        list.add(channel("Outdoor sports", wet ? "OD_N_SUBITABLE1"
                : c.aqi > 150 || t > 35 || t < -5 || w >= 39 ? "OD_N_SUBITABLE2" : "OD_SUBITABLE", c.aqi));
        return list;
    }

    private static final String[] COLOURS = {"", "蓝色", "黄色", "橙色", "红色"};

    private void alert(JsonArray list, String type, String name, int level, String text) {
        String code = type + "0" + level;
        long pub = Math.min(now, dayStart(0) + 6 * 3600);
        JsonObject o = new JsonObject();
        o.addProperty("AlertId", c.adCode + "_" + today + "_" + code);
        o.addProperty("Code", code);
        o.addProperty("Status", "预警中");
        o.addProperty("Title", c.state + c.name + "气象台发布" + name + COLOURS[level] + "预警");
        o.addProperty("Description", c.name + "气象台" + hhmm((pub + c.tz * 3600L) % 86400 / 3600.0)
                + "发布" + name + COLOURS[level] + "预警：" + text);
        o.addProperty("Pubtimestamp", pub);
        o.addProperty("City", c.name);
        o.addProperty("Location", c.state + c.name);
        list.add(o);
    }

    /** Warnings that today's values call for (type codes as WeatherDisplay.getWarningName). */
    JsonArray alerts() {
        JsonArray list = new JsonArray();
        double[] mm = minMax(0);
        double w = c.windSpeed;
        if (mm[1] >= 35) alert(list, "07", "高温", mm[1] >= 40 ? 4 : mm[1] >= 37 ? 3 : 2,
                "预计今天最高气温" + mm[1] + "℃，请注意防暑降温。");
        if (w >= 39) alert(list, "05", "大风", w >= 75 ? 4 : w >= 62 ? 3 : w >= 50 ? 2 : 1,
                "当前风速" + w + "公里/小时，请注意防范大风。");
        if (baseLevel == 5) alert(list, "02", "暴雨", 2, "预计未来几小时有强降雨，请注意防范。");
        if (mm[0] <= -10) alert(list, "04", "寒潮", 1, "预计今天最低气温" + mm[0] + "℃，请注意防寒保暖。");
        if (c.aqi > 200) alert(list, "13", "霾", 2, "当前空气质量指数" + (int) c.aqi + "，请减少户外活动。");
        if (c.skycon.equals("FOG")) alert(list, "12", "大雾", 2, "能见度低于1公里，请注意交通安全。");
        return list;
    }

    /** The weather/data answer (WeatherResponse). */
    JsonObject weatherData() {
        JsonArray minutely = minutely();
        JsonObject o = new JsonObject();
        o.add("channel", channels());
        o.add("cur", cur(minutely));
        o.add("hourly", hourly());
        o.add("minutely", minutely);
        o.addProperty("timestamp", now);
        o.add("daily", daily());
        o.add("alerts", alerts());
        return o;
    }
}
