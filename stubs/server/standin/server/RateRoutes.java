// Stand-in for the mandi-rate service (/mandi-rate/...) and for the open-data price list that
// ApiClientForMandiPrices reads (/resource/{id}): markets with their states, districts and
// coordinates, and dated rates (min, max, modal) per crop, from data.json "markets" and "rates".
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static standin.server.StandInServer.find;
import static standin.server.StandInServer.text;

final class RateRoutes {
    /** One dated rate of one crop in one market. */
    static class Row {
        JsonObject market;
        String crop, variety, date; // date: yyyy-MM-ddTHH:mm
        int min, max, modal;
        Row previous; // the same crop's rate before this one in the same market

        String market() {
            return text(market, "market");
        }

        String state() {
            return text(market, "state");
        }
    }

    private final StandInServer s;

    private RateRoutes(StandInServer s) {
        this.s = s;
    }

    static void register(StandInServer s) {
        new RateRoutes(s).routes();
    }

    private void routes() {
        s.route("POST", "/mandi-rate/getCropList", r -> {
            JsonArray out = new JsonArray();
            for (String crop : crops(latest(rows()))) {
                List<Row> rows = only(latest(rows()), crop);
                JsonObject c = cropInfo(crop);
                out.add(s.json("cropName", crop, "en", text(c, "En"), "hi", text(c, "Hi"), "mr", text(c, "Mr"), "te", text(c, "Te"),
                        "minPrice", String.valueOf(min(rows)), "maxPrice", String.valueOf(max(rows)),
                        "imageUrl", AccountRoutes.images(r) + text(c, "Image")));
            }
            return s.json("crop_list", out);
        });
        s.route("POST", "/mandi-rate/getMandiRateByState", r -> {
            List<Row> rows = latest(filter(rows(), r.body(), "state", "mandi"));
            List<String> wanted = strings(r.body(), "crop");
            JsonArray out = new JsonArray();
            for (String crop : crops(rows)) {
                if (!wanted.isEmpty() && !containsIgnoreCase(wanted, crop)) continue;
                List<Row> mine = only(rows, crop);
                JsonObject c = cropInfo(crop);
                out.add(s.json("crop", crop, "en", text(c, "En"), "hi", text(c, "Hi"), "mr", text(c, "Mr"), "te", text(c, "Te"),
                        "min", String.valueOf(min(mine)), "max", String.valueOf(max(mine)),
                        "mandiCount", String.valueOf(mine.size()), "imageName", text(c, "Image")));
            }
            return s.json("imageUrl", AccountRoutes.images(r), "data", out);
        });
        s.route("GET", "/mandi-rate/getMandiState", r -> s.json("success", true, "data", states(only(rows(), r.q("CropName")))));
        s.route("POST", "/mandi-rate/getStateListByParam", r -> {
            List<Row> rows = only(rows(), r.str("cropName"));
            rows = filter(rows, r.body(), "stateName", "mandiName");
            List<Row> out = new ArrayList<>();
            for (Row w : rows) {
                if ((r.str("districtName").isEmpty() || r.str("districtName").equalsIgnoreCase(text(w.market, "district")))
                        && (r.str("date").isEmpty() || sameDay(w.date, r.str("date")))) out.add(w);
            }
            return s.json("success", true, "data", states(out));
        });
        s.route("POST", "/mandi-rate/getMandiMarket", r -> {
            JsonArray out = new JsonArray();
            List<Row> rows = only(rows(), r.str("CropName"));
            for (String st : strings(r.body(), "state")) {
                TreeSet<String> markets = new TreeSet<>();
                for (Row w : rows) if (w.state().equalsIgnoreCase(st)) markets.add(w.market());
                JsonArray names = new JsonArray();
                for (String m : markets) names.add(m);
                JsonObject group = new JsonObject();
                group.add(st, names);
                out.add(group);
            }
            return s.json("success", true, "data", out);
        });
        s.route("POST", "/mandi-rate/getMarket", r -> {
            JsonArray out = new JsonArray();
            List<String> states = strings(r.body(), "state");
            TreeSet<String> seen = new TreeSet<>();
            for (Row w : only(rows(), r.str("CropName"))) {
                if ((states.isEmpty() || containsIgnoreCase(states, w.state())) && seen.add(w.market()))
                    out.add(s.json("market", w.market(), "state", w.state(), "district", text(w.market, "district")));
            }
            return s.json("markets", out);
        });
        s.route("POST", "/mandi-rate/getMandiRate", r -> {
            String crop = r.str("cropName");
            List<Row> rows = filter(only(rows(), crop), r.body(), "state", "mandi");
            rows = filter(rows, r.body(), "stateName", "mandiName");
            List<Row> picked = new ArrayList<>();
            for (Row w : rows) {
                if ((r.str("districtName").isEmpty() || r.str("districtName").equalsIgnoreCase(text(w.market, "district")))
                        && (r.str("date").isEmpty() || sameDay(w.date, r.str("date")))) picked.add(w);
            }
            // one market named: its whole history of the crop; otherwise the latest rate per market
            if (r.str("mandiName").isEmpty()) picked = latest(picked);
            Collections.sort(picked, (a, b) -> b.date.compareTo(a.date) != 0 ? b.date.compareTo(a.date) : a.market().compareTo(b.market()));
            JsonObject c = cropInfo(crop);
            JsonObject cat = find(s.list("categories"), "CategoryId", text(c, "CategoryId"));
            JsonArray list = new JsonArray();
            TreeSet<String> markets = new TreeSet<>();
            for (Row w : picked) {
                markets.add(w.market());
                list.add(s.json("market", w.market(), "state", w.state(), "district", text(w.market, "district"),
                        "commodityName", w.crop, "cropCategory", text(cat, "En"), "variety", w.variety,
                        "minPrice", w.min, "maxPrice", w.max, "modalPrice", w.modal,
                        "arrivalDate", w.date.replace('T', ' ') + ":00", "createdDate", ddMMyyyy(w.date, "-"),
                        "latitude", text(w.market, "latitude"), "longitude", text(w.market, "longitude"),
                        "perInc", w.previous == null || w.modal >= w.previous.modal ? "y" : "n"));
            }
            JsonObject entry = s.json("crop", crop, "min", String.valueOf(min(picked)), "max", String.valueOf(max(picked)),
                    "mandiCount", String.valueOf(markets.size()), "imageUrl", AccountRoutes.images(r) + text(c, "Image"));
            entry.add("mandiList", list);
            JsonArray mandiList = new JsonArray();
            mandiList.add(entry);
            JsonObject out = s.json("totalCrop", picked.isEmpty() ? 0 : 1, "categoryId", text(c, "CategoryId"),
                    "cropId", text(c, "CropId"), "cropCategory", text(cat, "En"));
            out.add("mandi_list", mandiList);
            return out;
        });
        // the open-data price list: every dated rate, newest first, paged by offset and limit
        s.route("GET", "/resource/9ef84268-d588-465a-a308-a864a43d0070", r -> {
            // Only JSON is served here, and any other format gets a 400; the public open-data API
            // also answers format=xml and format=csv.
            if (!r.q("format").isEmpty() && !r.q("format").equalsIgnoreCase("json"))
                return new StandInServer.Reply(400, s.json("status", "error", "message", "format " + r.q("format") + " not served"));
            // Every row is listed whatever api-key or filters[...] parameters the request carries,
            // because this stub never reads them; the public API requires an api-key and narrows
            // its records by those filters.
            List<Row> rows = rows();
            Collections.sort(rows, (a, b) -> b.date.compareTo(a.date) != 0 ? b.date.compareTo(a.date) : a.market().compareTo(b.market()));
            int offset = r.q("offset").isEmpty() ? 0 : Integer.parseInt(r.q("offset"));
            int limit = r.q("limit").isEmpty() ? 10 : Integer.parseInt(r.q("limit"));
            JsonArray records = new JsonArray();
            for (int i = Math.max(0, offset); i < rows.size() && i < offset + limit; i++) {
                Row w = rows.get(i);
                records.add(s.json("state", w.state(), "district", text(w.market, "district"), "market", w.market(),
                        "commodity", w.crop, "variety", w.variety, "arrival_date", ddMMyyyy(w.date, "/"),
                        "min_price", String.valueOf(w.min), "max_price", String.valueOf(w.max), "modal_price", String.valueOf(w.modal)));
            }
            JsonObject out = s.json("status", "ok", "total", rows.size(), "count", records.size(), "offset", offset, "limit", limit);
            out.add("records", records);
            return out;
        });
    }

    /** Every dated rate of the state, oldest first within one market and crop. */
    private List<Row> rows() {
        List<Row> out = new ArrayList<>();
        for (JsonElement e : s.list("rates")) {
            JsonObject rate = e.getAsJsonObject();
            JsonObject market = find(s.list("markets"), "market", text(rate, "market"));
            List<JsonArray> points = new ArrayList<>();
            for (JsonElement p : rate.getAsJsonArray("history")) points.add(p.getAsJsonArray());
            Collections.sort(points, (a, b) -> a.get(0).getAsString().compareTo(b.get(0).getAsString()));
            Row before = null;
            for (JsonArray p : points) {
                Row w = new Row();
                w.market = market;
                w.crop = text(rate, "crop");
                w.variety = text(rate, "variety");
                w.date = p.get(0).getAsString();
                w.min = p.get(1).getAsInt();
                w.max = p.get(2).getAsInt();
                w.modal = p.get(3).getAsInt();
                w.previous = before;
                before = w;
                out.add(w);
            }
        }
        return out;
    }

    /** The newest rate per market and crop. */
    private static List<Row> latest(List<Row> rows) {
        Map<String, Row> last = new LinkedHashMap<>();
        for (Row w : rows) {
            String key = w.market() + "|" + w.crop;
            if (!last.containsKey(key) || last.get(key).date.compareTo(w.date) < 0) last.put(key, w);
        }
        return new ArrayList<>(last.values());
    }

    /** Rows of one crop (all rows when crop is empty). */
    private static List<Row> only(List<Row> rows, String crop) {
        List<Row> out = new ArrayList<>();
        for (Row w : rows) if (crop == null || crop.isEmpty() || w.crop.equalsIgnoreCase(crop)) out.add(w);
        return out;
    }

    /** Rows whose state is among body[stateKey] and market among body[marketKey] (each a name or an array; empty = any). */
    private static List<Row> filter(List<Row> rows, JsonObject body, String stateKey, String marketKey) {
        List<String> states = strings(body, stateKey), markets = strings(body, marketKey);
        List<Row> out = new ArrayList<>();
        for (Row w : rows) {
            if ((states.isEmpty() || containsIgnoreCase(states, w.state())) && (markets.isEmpty() || containsIgnoreCase(markets, w.market())))
                out.add(w);
        }
        return out;
    }

    /** A body field as a list of names: an array of names or of {stateName}, or one non-empty name. */
    private static List<String> strings(JsonObject body, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                String v = x.isJsonObject() ? text(x.getAsJsonObject(), "stateName") : x.getAsString();
                if (!v.isEmpty()) out.add(v);
            }
        } else if (!e.getAsString().isEmpty()) {
            out.add(e.getAsString());
        }
        return out;
    }

    private static boolean containsIgnoreCase(List<String> list, String v) {
        for (String x : list) if (x.trim().equalsIgnoreCase(v)) return true;
        return false;
    }

    private static List<String> crops(List<Row> rows) {
        TreeSet<String> names = new TreeSet<>();
        for (Row w : rows) names.add(w.crop);
        return new ArrayList<>(names);
    }

    private static JsonArray states(List<Row> rows) {
        JsonArray out = new JsonArray();
        TreeSet<String> names = new TreeSet<>();
        for (Row w : rows) names.add(w.state());
        for (String n : names) out.add(n);
        return out;
    }

    private static int min(List<Row> rows) {
        int m = rows.isEmpty() ? 0 : Integer.MAX_VALUE;
        for (Row w : rows) m = Math.min(m, w.min);
        return m;
    }

    private static int max(List<Row> rows) {
        int m = 0;
        for (Row w : rows) m = Math.max(m, w.max);
        return m;
    }

    /** Whether a yyyy-MM-ddTHH:mm date falls on a day given as yyyy-MM-dd, dd-MM-yyyy or dd/MM/yyyy. */
    private static boolean sameDay(String date, String day) {
        return date.startsWith(day) || ddMMyyyy(date, "-").equals(day) || ddMMyyyy(date, "/").equals(day);
    }

    private static String ddMMyyyy(String date, String sep) {
        return date.substring(8, 10) + sep + date.substring(5, 7) + sep + date.substring(0, 4);
    }

    private JsonObject cropInfo(String crop) {
        for (JsonElement e : s.list("crops")) if (text(e.getAsJsonObject(), "En").equalsIgnoreCase(crop)) return e.getAsJsonObject();
        return new JsonObject();
    }
}
