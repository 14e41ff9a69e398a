// Stand-in for the app's backend: categories, provider profiles, search, portfolios and lists.
package backend;

import backend.Backend.Req;
import backend.Backend.Upload;
import backend.Store.Portfolio;
import backend.Store.Review;
import backend.Store.User;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Backend.error;
import static backend.Backend.ok;

class Providers {

    static void register(Backend b) {
        b.api("service_categores", true, Providers::categories);
        b.api("get_service_providerinfo", true, Providers::info);
        b.api("listview", true, Providers::listView);
        b.api("mapview", true, Providers::mapView);
        b.api("service_providers_search", true, Providers::byName);
        b.api("service_provider_portfolio_images", false, Providers::portfolioImages);
        b.api("add_serviceprovider_portfolio", false, r -> savePortfolio(r, false));
        b.api("update_serviceprovider_portfolio", false, r -> savePortfolio(r, true));
        b.api("delete_portfolio", false, Providers::deletePortfolio);
        b.api("tags", false, Providers::tags);
        b.api("military_affiliations", false, r -> ok().put("military_affiliations",
                list(r, "military_affiliations", "military_affiliation_name")));
        b.api("military_affiliation_statuses", false, r -> ok().put("military_affiliation_statuses",
                list(r, "military_affiliation_statuses", "status_name")));
    }

    static JSONArray list(Req r, String name, String field) throws JSONException {
        JSONArray src = r.s.seed.getJSONArray(name), out = new JSONArray();
        for (int i = 0; i < src.length(); i++) {
            JSONObject o = src.getJSONObject(i);
            out.put(new JSONObject().put("id", o.getString("id")).put(field, o.getString(field)));
        }
        return out;
    }

    static JSONObject categories(Req r) throws JSONException {
        JSONArray src = r.s.seed.getJSONArray("categories"), out = new JSONArray();
        for (int i = 0; i < src.length(); i++) {
            JSONObject c = src.getJSONObject(i);
            out.put(Store.obj("id", c.getString("id"), "category_name", c.getString("category_name"),
                    "service_image", Store.url(r.base, c.getString("service_image"))));
        }
        return ok().put("service_categores", out);
    }

    static User provider(Req r, String id) {
        User p = r.s.users.get(id);
        return p != null && p.provider() ? p : null;
    }

    /** The provider's public profile, with the private fields added when the provider asks about itself. */
    static JSONObject info(Req r) throws JSONException {
        User p = provider(r, r.p("service_provider_id"));
        if (p == null) return error("Service provider not found.");
        Store s = r.s;
        JSONObject d = s.providerSummary(p, r.base, null);
        List<Review> rs = s.reviewsTo(p.id, true);
        JSONArray reviews = new JSONArray();
        for (Review v : rs) {
            User from = s.users.get(v.from);
            reviews.put(Store.obj("review_id", String.valueOf(v.id), "rating", String.valueOf(v.rating),
                    "description", v.description, "created_at", v.createdAt, "user_id", v.from, "user_name", from.name,
                    "profile_pic", Store.url(r.base, from.pic)));
        }
        Store.put(d, "user_id", p.id, "first_name", p.firstName, "last_name", p.lastName, "price", p.price,
                "military_affiliation", p.military, "reviews_count", String.valueOf(rs.size()), "reviews", reviews,
                "favorite_status", s.favorites.contains(r.p("user_id") + ":" + p.id) ? "1" : "0",
                "portfolio_images_count", String.valueOf(s.portfolioCount(p.id)), "portfolio", s.portfolioJson(p.id, r.base, 0, 9),
                "available_dates", p.availableDates, "start_time", p.startTime, "end_time", p.endTime,
                "job_status", s.jobStatus(p), "address", p.address, "city", p.city, "state", p.state, "zipcode", p.zipcode,
                "service_area_street", p.areaStreet, "service_area_city", p.areaCity, "service_area_state", p.areaState,
                "service_area_zipcode", p.areaZip, "service_area_latitude", p.areaLat, "service_area_longitude", p.areaLng,
                "share_url", r.base + "pages/provider/" + p.id);
        for (String k : p.extra.keySet()) d.put(k, p.extra.get(k));
        if (r.p("user_id").equals(p.id)) Store.put(d, "phone_number", p.phone, "email", p.email, "password", p.password);
        return ok().put("details", d);
    }

    /** Providers matching the search and filter fields MapListActivity sends, nearest first. */
    static List<User> search(Req r, boolean withCategories) {
        Store s = r.s;
        User me = s.users.get(r.p("user_id"));
        JSONObject settings = s.seed.optJSONObject("settings");
        double lat = Store.num(r.p("latitude"), 0), lng = Store.num(r.p("longitude"), 0);
        if (lat == 0 && lng == 0) {
            lat = me != null ? me.lat : settings.optDouble("default_latitude");
            lng = me != null ? me.lng : settings.optDouble("default_longitude");
        }
        double radius = Store.num(r.p("distance"), 0);
        if (radius <= 0) radius = me != null ? Store.num(me.radius, 0) : 0;
        if (radius <= 0) radius = settings.optDouble("search_radius", 50);
        double maxPrice = Store.num(r.p("price"), 0);
        List<String> cats = withCategories ? Store.ids(r.p("category_ids")) : new ArrayList<>();
        List<Double> rates = new ArrayList<>();
        for (String v : r.p("rating").split(",")) if (Store.num(v, -1) >= 0) rates.add(Store.num(v, 0));
        String providerId = r.p("service_provider_id"), text = r.p("search_text");
        List<User> out = new ArrayList<>();
        for (User p : s.users.values()) {
            if (!p.provider() || !p.profileStatus.equals("1") || !p.adminStatus.equals("1")) continue;
            if (!providerId.isEmpty()) {
                if (!p.id.equals(providerId)) continue;
            } else {
                if (!cats.isEmpty() && p.categories.stream().noneMatch(cats::contains)) continue;
                if (cats.isEmpty() && !text.isEmpty() && !offers(s, p, text)) continue;
                if (Store.miles(lat, lng, p.searchLat(), p.searchLng()) > radius) continue;
            }
            if (maxPrice > 0 && Store.num(p.price, 0) > maxPrice) continue;
            if (!rates.isEmpty()) {
                // The filter sends pairs of bounds, one pair per ticked box: "1,2,2,3" is 1-2 or 2-3.
                double avg = s.average(s.reviewsTo(p.id, true));
                boolean inRange = false;
                for (int i = 0; i < rates.size(); i += 2) {
                    double lo = rates.get(i), hi = i + 1 < rates.size() ? rates.get(i + 1) : lo;
                    if (avg >= lo && avg <= hi) inRange = true;
                }
                if (!inRange) continue;
            }
            out.add(p);
        }
        final double fLat = lat, fLng = lng;
        out.sort(Comparator.comparingDouble(p -> Store.miles(fLat, fLng, p.searchLat(), p.searchLng())));
        return out;
    }

    /** True when the text names the provider or one of the provider's categories. */
    static boolean offers(Store s, User p, String text) {
        if (Store.textMatches(text, p.name)) return true;
        for (String id : p.categories) {
            JSONObject c = s.category(id);
            if (c != null && Store.textMatches(text, c.optString("category_name"))) return true;
        }
        return false;
    }

    static JSONObject listView(Req r) throws JSONException {
        List<User> found = search(r, true);
        int min = (int) Store.num(r.p("min"), 0), max = (int) Store.num(r.p("max"), 10);
        JSONArray details = new JSONArray();
        User me = r.s.users.get(r.p("user_id"));
        for (int i = min; i < found.size() && i < min + max; i++) details.put(r.s.providerSummary(found.get(i), r.base, me));
        return ok(found.isEmpty() ? "No service providers were found for this search." : "")
                .put("count", String.valueOf(found.size())).put("details", details);
    }

    static JSONObject mapView(Req r) throws JSONException {
        List<User> found = search(r, false);
        if (found.isEmpty()) return error("No service providers were found near this location.");
        JSONArray details = new JSONArray();
        User me = r.s.users.get(r.p("user_id"));
        for (User p : found) details.put(r.s.providerSummary(p, r.base, me));
        return ok().put("count", String.valueOf(found.size())).put("details", details);
    }

    static JSONObject byName(Req r) throws JSONException {
        String text = r.p("search_text");
        JSONArray details = new JSONArray();
        for (User p : r.s.users.values()) {
            if (!p.provider() || !p.profileStatus.equals("1") || !Store.textMatches(text, p.name)) continue;
            details.put(new JSONObject().put("service_provider_id", p.id).put("user_name", p.name)
                    .put("phone_number", p.phone).put("profile_pic", Store.url(r.base, p.pic)));
            if (details.length() == 20) break;
        }
        return ok().put("count", String.valueOf(details.length())).put("details", details);
    }

    static JSONObject portfolioImages(Req r) throws JSONException {
        User p = provider(r, r.p("service_provider_id"));
        if (p == null) return error("Service provider not found.");
        int min = (int) Store.num(r.p("min"), 0), max = (int) Store.num(r.p("max"), 10);
        return ok().put("count", String.valueOf(r.s.portfolioCount(p.id)))
                .put("portfolio_images", r.s.portfolioJson(p.id, r.base, min, max));
    }

    static JSONObject savePortfolio(Req r, boolean update) throws JSONException {
        User p = provider(r, r.p("service_provider_id"));
        if (p == null || p != r.user) return error("Service provider not found.");
        List<String> tags = new ArrayList<>();
        for (String t : r.p("tags").split(",")) if (!t.trim().isEmpty()) tags.add(t.trim());
        // An update keeps the picture it is sent as it is, an empty file too.
        Upload pic = update ? r.files.get("portfolio_pic") : r.file("portfolio_pic");
        Portfolio item;
        if (update) {
            item = r.s.portfolio.get((int) Store.num(r.p("portfolio_id"), -1));
            if (item == null || !item.providerId.equals(p.id)) return error("Portfolio image not found.");
            item.description = r.p("description");
            item.tags = tags;
            for (String t : tags) if (!r.s.tagNames.contains(t)) r.s.tagNames.add(t);
            if (pic != null) item.media = r.s.saveFile(pic.data, pic.filename);
        } else {
            if (pic == null) return error("Please upload a picture.");
            item = r.s.addPortfolio(p.id, r.s.saveFile(pic.data, pic.filename), r.p("description"), tags);
        }
        return ok(update ? "Your portfolio image has been updated." : "The image has been added to your portfolio.")
                .put("portfolio_id", String.valueOf(item.id));
    }

    static JSONObject deletePortfolio(Req r) throws JSONException {
        Portfolio item = r.s.portfolio.get((int) Store.num(r.p("image_id"), -1));
        if (item == null || !item.providerId.equals(r.user.id)) return error("Portfolio image not found.");
        r.s.portfolio.remove(item.id);
        return ok("The image has been removed from your portfolio.");
    }

    static JSONObject tags(Req r) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < r.s.tagNames.size(); i++)
            out.put(new JSONObject().put("tag_id", String.valueOf(i + 1)).put("tag_name", r.s.tagNames.get(i)));
        return ok().put("tags", out);
    }
}
