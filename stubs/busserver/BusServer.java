/*
 * Stands for the product's real-time bus server, which can't be had: a small HTTP server on localhost
 * that computes every answer from the data file it ships (bus-data.json beside this class).
 * Start: mvn -q compile exec:java -Dexec.mainClass=busserver.BusServer [-Dexec.args=PORT] (default 8686).
 *
 * API (GET, JSON answers; unknown ids and empty keywords get empty answers):
 *   /cities                        -> [city]
 *   /region?code=REGION            -> {"mapRegionCodeToCityIdVO": {cityId, cityName, lat, lng}} or {}
 *   /locate?lat=&lng=              -> {"adCode", "city"} of the nearest city within 50 km, or {}
 *   /nearby?lat=&lng=              -> [{"stationName", "distance" (m), "routes": [route]}], nearest first
 *   /search?cityId=&keyword=       -> [route] of the city's lines whose name holds the keyword
 *   /line?lineId=&station=         -> {"busLineInfo": {lineinfo, nearbySiteInfoVoList, stations, buses}} or {};
 *                                     the nearest buses are those before the station (the terminal when absent)
 *   /stations?lineId=              -> {"stationList": [station]}
 */
package busserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public class BusServer {

    /** Stations farther than this from the asked position are not near it. */
    private static final double NEARBY_RADIUS_M = 3000;
    private static final int NEARBY_LIMIT = 10;
    /** A position farther than this from every city centre lies in no known region. */
    private static final double CITY_RADIUS_M = 50_000;
    /** How many of the nearest buses a line's detail lists. */
    private static final int NEAREST_BUSES = 3;
    /** Buses run this many metres a minute (18 km/h). */
    private static final double METRES_PER_MINUTE = 300;

    static class City {
        int cityId;
        String cityName;
        String cityPinyin;
        int regionCode;
        String lat;
        String lng;
    }

    static class Station {
        String id;
        String name;
        double lat;
        double lng;
    }

    static class Bus {
        int stationIndex;
        boolean atStation;
    }

    static class Direction {
        String lineId;
        List<String> stations;
        List<Bus> buses;
    }

    static class Line {
        int cityId;
        String name;
        String fare;
        String firstTime;
        String lastTime;
        List<Direction> directions;
    }

    static class Data {
        List<City> cities;
        List<Station> stations;
        List<Line> lines;
    }

    private final Gson gson = new Gson();
    private final Data data;
    private final Map<String, Station> stationsById = new HashMap<>();
    private final HttpServer server;

    private BusServer(int port) throws IOException {
        data = loadData();
        for (Station station : data.stations) {
            stationsById.put(station.id, station);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread thread = new Thread(r, "bus-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /** Starts the server on localhost; port 0 takes any free port. */
    public static BusServer start(int port) throws IOException {
        return new BusServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8686;
        BusServer busServer = start(port);
        System.out.println("Bus server on http://localhost:" + busServer.port());
        Thread.currentThread().join();
    }

    private Data loadData() throws IOException {
        InputStream in = BusServer.class.getResourceAsStream("bus-data.json");
        if (in == null) {
            in = Files.newInputStream(Path.of("stubs", "busserver", "bus-data.json"));
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, Data.class);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        JsonElement answer;
        switch (exchange.getRequestURI().getPath()) {
            case "/cities": answer = cities(); break;
            case "/region": answer = region(query.get("code")); break;
            case "/locate": answer = locate(query.get("lat"), query.get("lng")); break;
            case "/nearby": answer = nearby(query.get("lat"), query.get("lng")); break;
            case "/search": answer = search(query.get("cityId"), query.get("keyword")); break;
            case "/line": answer = line(query.get("lineId"), query.get("station")); break;
            case "/stations": answer = stations(query.get("lineId")); break;
            default: answer = null;
        }
        byte[] body = (answer == null ? "{}" : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private JsonElement cities() {
        JsonArray array = new JsonArray();
        for (City city : data.cities) {
            array.add(gson.toJsonTree(city));
        }
        return array;
    }

    private JsonElement region(String code) {
        JsonObject answer = new JsonObject();
        for (City city : data.cities) {
            if (String.valueOf(city.regionCode).equals(code)) {
                JsonObject vo = new JsonObject();
                vo.addProperty("cityId", city.cityId);
                vo.addProperty("cityName", city.cityName);
                vo.addProperty("lat", city.lat);
                vo.addProperty("lng", city.lng);
                answer.add("mapRegionCodeToCityIdVO", vo);
            }
        }
        return answer;
    }

    private JsonElement locate(String lat, String lng) {
        JsonObject answer = new JsonObject();
        double[] position = parsePosition(lat, lng);
        if (position == null) return answer;
        City nearest = null;
        double nearestDistance = CITY_RADIUS_M;
        for (City city : data.cities) {
            double distance = distance(position[0], position[1],
                    Double.parseDouble(city.lat), Double.parseDouble(city.lng));
            if (distance <= nearestDistance) {
                nearest = city;
                nearestDistance = distance;
            }
        }
        if (nearest != null) {
            answer.addProperty("adCode", String.valueOf(nearest.regionCode));
            answer.addProperty("city", nearest.cityName);
        }
        return answer;
    }

    private JsonElement nearby(String lat, String lng) {
        JsonArray array = new JsonArray();
        double[] position = parsePosition(lat, lng);
        if (position == null) return array;
        List<Station> near = new ArrayList<>();
        for (Station station : data.stations) {
            if (distance(position[0], position[1], station.lat, station.lng) <= NEARBY_RADIUS_M) {
                near.add(station);
            }
        }
        near.sort(Comparator.comparingDouble(s -> distance(position[0], position[1], s.lat, s.lng)));
        for (Station station : near.subList(0, Math.min(NEARBY_LIMIT, near.size()))) {
            JsonArray routes = new JsonArray();
            for (Line line : data.lines) {
                for (Direction direction : line.directions) {
                    if (direction.stations.contains(station.id)) {
                        routes.add(route(line, direction));
                    }
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("stationName", station.name);
            item.addProperty("distance", Math.round(distance(position[0], position[1], station.lat, station.lng)));
            item.add("routes", routes);
            array.add(item);
        }
        return array;
    }

    private JsonElement search(String cityId, String keyword) {
        JsonArray array = new JsonArray();
        if (keyword == null || keyword.trim().isEmpty()) return array;
        String needle = keyword.trim().toLowerCase(Locale.ROOT);
        for (Line line : data.lines) {
            if (String.valueOf(line.cityId).equals(cityId) && line.name.toLowerCase(Locale.ROOT).contains(needle)) {
                for (Direction direction : line.directions) {
                    array.add(route(line, direction));
                }
            }
        }
        return array;
    }

    private JsonElement line(String lineId, String stationName) {
        JsonObject answer = new JsonObject();
        Line line = lineOf(lineId);
        if (line == null) return answer;
        Direction direction = directionOf(line, lineId);
        Direction other = line.directions.stream().filter(d -> d != direction).findFirst().orElse(direction);

        JsonObject lineinfo = new JsonObject();
        lineinfo.addProperty("busStaname", line.name);
        lineinfo.addProperty("staSta", nameAt(direction, 0));
        lineinfo.addProperty("endSta", nameAt(direction, direction.stations.size() - 1));
        lineinfo.addProperty("busMoney", line.fare);
        lineinfo.addProperty("firTime", line.firstTime);
        lineinfo.addProperty("endTime", line.lastTime);
        lineinfo.addProperty("otherLineid", other.lineId);

        int target = -1;
        if (stationName == null) {
            target = direction.stations.size() - 1;
        } else {
            for (int i = 0; i < direction.stations.size(); i++) {
                if (nameAt(direction, i).equals(stationName)) target = i;
            }
        }

        JsonObject busLineInfo = new JsonObject();
        busLineInfo.add("lineinfo", lineinfo);
        busLineInfo.add("nearbySiteInfoVoList", nearestBuses(direction, target));
        busLineInfo.add("stations", stationList(direction));
        busLineInfo.add("buses", gson.toJsonTree(direction.buses));
        answer.add("busLineInfo", busLineInfo);
        return answer;
    }

    private JsonElement stations(String lineId) {
        JsonObject answer = new JsonObject();
        Line line = lineOf(lineId);
        answer.add("stationList", line == null ? new JsonArray() : stationList(directionOf(line, lineId)));
        return answer;
    }

    /**
     * The buses before station index target, nearest first: 0 at the station, 3 waiting at the first station,
     * 1 one stop away, 2 farther; stops left, minutes and metres along the line.
     */
    private JsonArray nearestBuses(Direction direction, int target) {
        List<JsonObject> sites = new ArrayList<>();
        List<Double> distances = new ArrayList<>();
        for (Bus bus : direction.buses) {
            int from = bus.stationIndex;
            if (target < 0 || from > target || (from == target && !bus.atStation)) continue;
            double metres = 0;
            for (int i = from; i < target; i++) {
                metres += segment(direction, i);
            }
            if (!bus.atStation) metres -= segment(direction, from) / 2;
            int stops = target - from;
            long status = stops == 0 ? 0 : (from == 0 && bus.atStation) ? 3 : stops == 1 ? 1 : 2;
            JsonObject site = new JsonObject();
            site.addProperty("status", status);
            site.addProperty("remainingStops", String.valueOf(stops));
            site.addProperty("remainingTime", String.valueOf((long) Math.ceil(metres / METRES_PER_MINUTE)));
            site.addProperty("remainingDistance", String.valueOf(Math.round(metres)));
            int at = 0;
            while (at < distances.size() && distances.get(at) <= metres) at++;
            sites.add(at, site);
            distances.add(at, metres);
        }
        JsonArray array = new JsonArray();
        sites.stream().limit(NEAREST_BUSES).forEach(array::add);
        return array;
    }

    private double segment(Direction direction, int index) {
        if (index + 1 >= direction.stations.size()) return 0;
        Station a = stationsById.get(direction.stations.get(index));
        Station b = stationsById.get(direction.stations.get(index + 1));
        return distance(a.lat, a.lng, b.lat, b.lng);
    }

    private JsonArray stationList(Direction direction) {
        JsonArray array = new JsonArray();
        for (int i = 0; i < direction.stations.size(); i++) {
            JsonObject station = new JsonObject();
            station.addProperty("busStaname", nameAt(direction, i));
            station.addProperty("busLinestrid", direction.lineId);
            array.add(station);
        }
        return array;
    }

    private JsonObject route(Line line, Direction direction) {
        JsonObject route = new JsonObject();
        route.addProperty("busStaname", line.name);
        route.addProperty("busStanameView", line.name);
        route.addProperty("busStastan", nameAt(direction, 0));
        route.addProperty("busEndstan", nameAt(direction, direction.stations.size() - 1));
        route.addProperty("busLinestrid", direction.lineId);
        return route;
    }

    private Line lineOf(String lineId) {
        for (Line line : data.lines) {
            if (directionOf(line, lineId) != null) return line;
        }
        return null;
    }

    private static Direction directionOf(Line line, String lineId) {
        for (Direction direction : line.directions) {
            if (direction.lineId.equals(lineId)) return direction;
        }
        return null;
    }

    private String nameAt(Direction direction, int index) {
        return stationsById.get(direction.stations.get(index)).name;
    }

    private static double[] parsePosition(String lat, String lng) {
        try {
            return new double[]{Double.parseDouble(lat), Double.parseDouble(lng)};
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h));
    }
}
