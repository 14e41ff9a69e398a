// Stand-in for the app's backend: bookings from request to payment, their lists and the provider dashboard.
package backend;

import backend.Backend.Req;
import backend.Store.Booking;
import backend.Store.User;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static backend.Backend.error;
import static backend.Backend.ok;

class Bookings {

    static void register(Backend b) {
        b.api("user_book_serviceprovider", false, Bookings::book);
        b.api("user_booking_payment", false, Bookings::pay);
        b.api("user_booking_details", false, r -> details(r, false));
        b.api("serviceprovider_booking_details", false, r -> details(r, true));
        b.api("user_booking_history", false, Bookings::userHistory);
        b.api("user_cancel_booking", false, Bookings::cancel);
        b.api("cancel_recurring_booking", false, Bookings::cancelRecurring);
        b.api("serviceprovider_accept_booking", false, r -> step(r, Set.of("1"), "2",
                "You have accepted the booking.", "Booking accepted", "%s has accepted your booking #%d."));
        b.api("serviceprovider_start_booking", false, r -> step(r, Set.of("2"), "3",
                "The customer has been told you are on your way.", "Provider en route", "%s is on the way for booking #%d."));
        b.api("serviceprovider_start_job_status", false, r -> step(r, Set.of("3"), "12",
                "The job has started.", "Job started", "%s has started the job for booking #%d."));
        b.api("serviceprovider_completed_booking", false, r -> step(r, Set.of("12"), "4",
                "The job is completed. Please send the payment request.", "Job completed", "%s has completed the job for booking #%d."));
        b.api("serviceprovider_reject_booking", false, r -> decline(r, "6"));
        b.api("serviceprovider_negotiable_price", false, r -> decline(r, "10"));
        b.api("send_requestto_user_payment", false, r -> requestPayment(r, Set.of("4")));
        b.api("resend_requestto_user_payment", false, r -> requestPayment(r, Set.of("7", "9", "11")));
        b.api("service_provider_dashboard", false, Bookings::dashboard);
        b.api("service_provider_bookings_history", false, Bookings::providerHistory);
        b.api("service_provider_info", false, Bookings::providerInfo);
        b.api("update_serviceprovider_available_status", false, Bookings::availability);
        b.api("user_completed_bookings_for_rating_provider", false, r -> toRate(r, false));
        b.api("serviceprovider_completed_bookings_for_rating_user", false, r -> toRate(r, true));
    }

    static final Set<String> CHANGEABLE = Set.of("1", "2", "5", "6", "10", "13");

    static final Map<String, String> STATUS_NAMES = Map.ofEntries(Map.entry("1", "booked"), Map.entry("2", "accepted"),
            Map.entry("3", "en route"), Map.entry("12", "started"), Map.entry("4", "completed"), Map.entry("7", "waiting for payment"),
            Map.entry("9", "waiting for payment"), Map.entry("11", "in payment"), Map.entry("8", "paid"), Map.entry("5", "cancelled"),
            Map.entry("13", "cancelled"), Map.entry("6", "rejected"), Map.entry("10", "rejected"));

    static String statusName(String status) {
        return STATUS_NAMES.getOrDefault(status, "closed");
    }

    /** HH:mm out of "9:00", "09:00", "9:00 AM" or "21:30:00"; null when unreadable. */
    static String time(String s) {
        for (String f : new String[]{"HH:mm", "h:mm a", "HH:mm:ss"}) {
            SimpleDateFormat in = new SimpleDateFormat(f, Locale.US);
            in.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            Date d = in.parse(s.trim().toUpperCase(), pos);
            if (d != null && pos.getIndex() == s.trim().length()) return new SimpleDateFormat("HH:mm").format(d);
        }
        return null;
    }

    static JSONObject book(Req r) throws JSONException {
        Store s = r.s;
        User c = Accounts.self(r);
        if (c == null || c.provider()) return error("Only a customer account can book a service provider.");
        User p = Providers.provider(r, r.p("service_provider_id"));
        if (p == null) return error("Service provider not found.");
        if (p.available.equals("0")) return error("This service provider is not available right now.");
        if (s.blockBetween(c.id, p.id) != null) return error("You cannot book this service provider.");
        boolean immediate = r.p("immediate_status").equals("1");
        String dateText = r.p("booking_date"), startText = r.p("start_time");
        if (immediate && dateText.isEmpty()) dateText = Store.today();
        if (immediate && startText.isEmpty()) startText = new SimpleDateFormat("HH:mm").format(new Date());
        Date date = Store.parseDay(dateText);
        if (date == null) return error("Please choose a booking date.");
        if (new SimpleDateFormat("yyyy-MM-dd").format(date).compareTo(Store.today()) < 0)
            return error("Please choose a date from today on.");
        String start = time(startText);
        if (start == null) return error("Please choose a start time.");
        double hours = Store.num(r.p("estimate_hours").replaceAll("[^0-9.]", ""), 0);
        if (hours <= 0) return error("Please choose the estimated hours.");
        String offer = r.p("negotiable_price").replace("$", "");
        if (!offer.isEmpty() && Store.num(offer, 0) <= 0) offer = "";
        if (!offer.isEmpty() && !p.negotiable.equals("1")) return error("This service provider does not take price offers.");
        String category = s.categoryId(r.p("service_category_id"));
        if (category.isEmpty() && !p.categories.isEmpty()) category = p.categories.get(0);

        Booking b;
        boolean reschedule = !r.p("booking_id").isEmpty();
        if (reschedule) {
            b = s.bookings.get((int) Store.num(r.p("booking_id"), -1));
            if (b == null || !b.userId.equals(c.id)) return error("Booking not found.");
            if (!CHANGEABLE.contains(b.status)) return error("This booking is " + statusName(b.status) + " and can no longer be changed.");
            if (!b.providerId.equals(p.id))
                s.notify(b.providerId, c.id, b, "5", "Booking moved", c.name + " has moved booking #" + b.id + " to another provider.");
        } else {
            b = new Booking();
            b.id = s.nextBooking++;
            b.userId = c.id;
            b.createdAt = Store.now();
            s.bookings.put(b.id, b);
        }
        b.providerId = p.id;
        b.categoryId = category;
        b.date = new SimpleDateFormat("yyyy-MM-dd").format(date);
        b.startTime = start;
        b.hours = Store.fmt(hours);
        b.description = r.p("description");
        b.address = r.p("address");
        b.city = r.p("city");
        b.state = r.p("state");
        b.zipcode = r.p("zipcode");
        double lat = Store.num(r.p("latitude"), 0), lng = Store.num(r.p("longitude"), 0);
        b.lat = lat != 0 || lng != 0 ? lat : c.lat;
        b.lng = lat != 0 || lng != 0 ? lng : c.lng;
        if (b.address.isEmpty()) b.address = c.address;
        if (b.city.isEmpty()) b.city = c.city;
        b.immediate = immediate ? "1" : "0";
        b.recurring = r.p("recurring_status").equals("1") ? "1" : "0";
        b.negotiablePrice = offer.isEmpty() ? "" : Store.fmt(Store.num(offer, 0));
        b.status = "1";
        b.reason = "";
        b.actualHours = "";
        b.actualAmount = "";
        TreeMap<String, Backend.Upload> images = new TreeMap<>(Comparator.comparingInt(k -> (int) Store.num(Store.digits(k), 0)));
        for (String k : r.files.keySet()) if (k.startsWith("booking_images") && r.file(k) != null) images.put(k, r.file(k));
        if (!images.isEmpty()) b.media = new ArrayList<>();
        for (Backend.Upload u : images.values()) b.media.add(s.saveFile(u.data, u.filename));
        s.notify(p.id, c.id, b, "1", reschedule ? "Booking rescheduled" : "New booking request",
                c.name + (reschedule ? " has rescheduled booking #" : " has requested booking #") + b.id
                        + " for " + b.date + " at " + b.startTime + ".");
        return ok(reschedule ? "Your booking has been rescheduled." : "Your booking request has been sent to " + p.name + ".")
                .put("booking_id", String.valueOf(b.id)).put("booking_details", customerDetails(r, b));
    }

    static JSONObject customerDetails(Req r, Booking b) throws JSONException {
        JSONObject d = r.s.bookingJson(b, r.base, false, true);
        JSONArray suggested = new JSONArray();
        if (Set.of("5", "6", "10", "13").contains(b.status)) {
            User c = r.s.users.get(b.userId);
            for (User p : r.s.users.values()) {
                if (!p.provider() || p.id.equals(b.providerId) || !p.available.equals("1") || !p.profileStatus.equals("1")) continue;
                if (!p.categories.contains(b.categoryId)) continue;
                if (Store.miles(b.lat, b.lng, p.searchLat(), p.searchLng()) > Store.num(c.radius, 50)) continue;
                suggested.put(r.s.providerSummary(p, r.base, c));
                if (suggested.length() == 5) break;
            }
        }
        return d.put("suggested_providers", suggested);
    }

    /** The booking named by booking_id, if the caller (API key) is its customer or its provider. */
    static Booking mine(Req r, boolean asProvider) {
        Booking b = r.s.bookings.get((int) Store.num(r.p("booking_id"), -1));
        if (b == null) return null;
        return (asProvider ? b.providerId : b.userId).equals(r.user.id) ? b : null;
    }

    static JSONObject details(Req r, boolean asProvider) throws JSONException {
        Booking b = mine(r, asProvider);
        if (b == null) return error("Booking not found.");
        return ok().put("details", asProvider ? r.s.bookingJson(b, r.base, true, true) : customerDetails(r, b));
    }

    static JSONObject pay(Req r) throws JSONException {
        Booking b = mine(r, false);
        if (b == null) return error("Booking not found.");
        if (!b.status.equals("7") && !b.status.equals("9")) return error("This booking is " + statusName(b.status) + " and has no payment due.");
        if (r.p("token").isEmpty()) return error("The payment was refused: no card token was given.");
        double tip = Store.num(r.p("tip_amount"), 0);
        if (tip < 0) return error("The tip cannot be negative.");
        b.tip = Store.fmt(Math.round(tip * 100) / 100.0);
        b.paidDate = Store.today();
        b.status = "8";
        User c = r.s.users.get(b.userId);
        double total = r.s.serviceAmount(b) + tip;
        r.s.notify(b.providerId, c.id, b, "8", "Payment received", c.name + " has paid $" + Store.fmt(total)
                + " for booking #" + b.id + (tip > 0 ? " including a $" + b.tip + " tip." : "."));
        return ok("Thank you, your payment of $" + Store.fmt(total) + " was successful.")
                .put("booking_id", String.valueOf(b.id)).put("booking_status", b.status);
    }

    static JSONObject cancel(Req r) throws JSONException {
        Booking b = mine(r, false);
        if (b == null) return error("Booking not found.");
        if (!b.status.equals("1") && !b.status.equals("2"))
            return error("This booking is " + statusName(b.status) + " and can no longer be cancelled.");
        b.status = "5";
        User c = r.s.users.get(b.userId);
        r.s.notify(b.providerId, c.id, b, "5", "Booking cancelled", c.name + " has cancelled booking #" + b.id + ".");
        return ok("Your booking has been cancelled.");
    }

    static JSONObject cancelRecurring(Req r) throws JSONException {
        Booking b = mine(r, false);
        if (b == null) return error("Booking not found.");
        if (!b.recurring.equals("1")) return error("This booking does not repeat.");
        b.recurring = "0";
        boolean cancelNow = b.status.equals("1") || b.status.equals("2");
        if (cancelNow) b.status = "13";
        User c = r.s.users.get(b.userId);
        r.s.notify(b.providerId, c.id, b, "5", "Repeat booking cancelled", c.name + " has cancelled the repeats of booking #" + b.id + ".");
        return ok(cancelNow ? "Your repeat booking has been cancelled." : "This booking will not repeat any more.");
    }

    /** A provider moving its booking from one of {@code from} to {@code to}; the customer is told. */
    static JSONObject step(Req r, Set<String> from, String to, String done, String title, String note) throws JSONException {
        if (me(r) == null) return error("Unknown service provider.");
        Booking b = mine(r, true);
        if (b == null) return error("Booking not found.");
        if (!from.contains(b.status)) return error("This booking is " + statusName(b.status) + ", so this step is not possible.");
        b.status = to;
        r.s.notify(b.userId, b.providerId, b, to, title, String.format(note, r.user.name, b.id));
        return ok(done).put("booking_id", String.valueOf(b.id)).put("booking_status", to);
    }

    /** Provider declines: 10 when the price is the reason (the customer may offer another), 6 otherwise. */
    static JSONObject decline(Req r, String to) throws JSONException {
        String type = r.p("message_type");
        String reason = type.equals("1") ? "The offered price is too low for this job."
                : "The service provider is not available at that time.";
        JSONObject o = step(r, Set.of("1", "2"), to, "You have declined the booking.", "Booking declined",
                "%s has declined booking #%d. " + reason + (to.equals("10") ? " You may send a new price offer." : ""));
        if (o.optString("status").equals("success")) r.s.bookings.get((int) Store.num(r.p("booking_id"), -1)).reason = reason;
        return o;
    }

    static JSONObject requestPayment(Req r, Set<String> from) throws JSONException {
        double amount = Store.num(r.p("amount"), 0);
        if (amount <= 0) return error("Please enter the amount to be paid.");
        if (me(r) == null) return error("Unknown service provider.");
        Booking b = mine(r, true);
        if (b == null) return error("Booking not found.");
        if (!from.contains(b.status)) return error("This booking is " + statusName(b.status) + ", so no payment can be requested now.");
        String hours = r.p("hours_to_fix");
        b.actualHours = hours.isEmpty() ? b.hours : Store.fmt(Store.num(hours, Store.num(b.hours, 1)));
        b.actualAmount = Store.fmt(Math.round(amount * 100) / 100.0);
        if (!b.negotiablePrice.isEmpty()) b.negotiablePrice = b.actualAmount;
        return step(r, from, "7", "The payment request has been sent to the customer.", "Payment requested",
                "%s has requested $" + b.actualAmount + " for booking #%d.");
    }

    /** Bookings of one side, newest first. */
    static List<Booking> of(Store s, String id, boolean asProvider, Set<String> statuses) {
        List<Booking> out = new ArrayList<>();
        for (Booking b : s.bookings.values())
            if ((asProvider ? b.providerId : b.userId).equals(id) && statuses.contains(b.status)) out.add(0, b);
        return out;
    }

    /** The summary filter: filter_type 1 day, 2 week, 3 month, 4 year, on the paid date. */
    static boolean inPeriod(Req r, Booking b) {
        Date d = Store.parseDay(b.paidDate.isEmpty() ? b.date : b.paidDate);
        if (d == null) return false;
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        switch (r.p("filter_type")) {
            case "1": {
                Date day = Store.parseDay(r.p("day"));
                return day == null || day.equals(d);
            }
            case "2": {
                Date from = Store.parseDay(r.p("week_start_date")), to = Store.parseDay(r.p("week_end_date"));
                return (from == null || !d.before(from)) && (to == null || !d.after(to));
            }
            case "3":
                return (r.p("month").isEmpty() || (int) Store.num(r.p("month"), 0) == c.get(Calendar.MONTH) + 1)
                        && (r.p("year").isEmpty() || (int) Store.num(r.p("year"), 0) == c.get(Calendar.YEAR));
            case "4":
                return r.p("year").isEmpty() || (int) Store.num(r.p("year"), 0) == c.get(Calendar.YEAR);
            default:
                return true;
        }
    }

    static JSONObject page(Req r, List<Booking> list, boolean asProvider, String empty) throws JSONException {
        int min = (int) Store.num(r.p("min"), 0), max = (int) Store.num(r.p("max"), 10);
        JSONArray out = new JSONArray();
        double total = 0;
        for (Booking b : list)
            if (b.status.equals("8")) total += asProvider ? r.s.providerAmount(b) : r.s.serviceAmount(b) + Store.num(b.tip, 0);
        for (int i = min; i < list.size() && i < min + max; i++) out.put(r.s.bookingJson(list.get(i), r.base, asProvider, false));
        return ok(list.isEmpty() ? empty : "").put("count", String.valueOf(list.size()))
                .put("total_amount", Store.fmt(Math.round(total * 100) / 100.0)).put("bookings", out);
    }

    static JSONObject userHistory(Req r) throws JSONException {
        User c = Accounts.self(r);
        if (c == null) return error("Unknown user.");
        String type = r.p("type");
        List<Booking> list;
        if (type.equals("3")) {
            list = of(r.s, c.id, false, Set.of("8"));
            list.removeIf(b -> !inPeriod(r, b));
        } else {
            list = of(r.s, c.id, false, type.equals("2") ? Store.FINISHED : Store.CURRENT);
        }
        return page(r, list, false, "No bookings found.")
                .put("pending_payments_count", String.valueOf(of(r.s, c.id, false, Set.of("7")).size()));
    }

    static User me(Req r) {
        String id = r.p("service_provider_id");
        return r.user.provider() && (id.isEmpty() || id.equals(r.user.id)) ? r.user : null;
    }

    static JSONObject dashboard(Req r) throws JSONException {
        User p = me(r);
        if (p == null) return error("Unknown service provider.");
        String type = r.p("type");
        Set<String> statuses = type.equals("1") ? Set.of("1") : type.equals("2")
                ? Set.of("2", "3", "12", "4", "7", "9", "11") : Store.FINISHED;
        return page(r, of(r.s, p.id, true, statuses), true,
                type.equals("1") ? "No new requests." : type.equals("2") ? "No active jobs." : "No past jobs.")
                .put("accountstatus", p.accountStatus);
    }

    static JSONObject providerHistory(Req r) throws JSONException {
        User p = me(r);
        if (p == null) return error("Unknown service provider.");
        List<Booking> list;
        if (r.p("type").equals("3")) {
            list = of(r.s, p.id, true, Set.of("8"));
            list.removeIf(b -> !inPeriod(r, b));
        } else {
            list = of(r.s, p.id, true, Store.FINISHED);
        }
        return page(r, list, true, "No jobs found.");
    }

    static JSONObject providerInfo(Req r) throws JSONException {
        User p = me(r);
        if (p == null) return error("Unknown service provider.");
        List<Booking> paid = of(r.s, p.id, true, Set.of("8"));
        double income = 0, tips = 0;
        for (Booking b : paid) {
            income += r.s.providerAmount(b);
            tips += Store.num(b.tip, 0);
        }
        String avg = paid.isEmpty() ? "0" : Store.fmt(Math.round(income / paid.size() * 100) / 100.0);
        return ok().put("total_services_completed", String.valueOf(paid.size())).put("average_service_income", avg)
                .put("total_service_income", Store.fmt(Math.round(income * 100) / 100.0))
                .put("total_tip_amount", Store.fmt(Math.round(tips * 100) / 100.0))
                .put("available_status", p.available).put("user_name", p.name).put("accountstatus", p.accountStatus);
    }

    static JSONObject availability(Req r) throws JSONException {
        User p = me(r);
        if (p == null) return error("Unknown service provider.");
        p.available = r.p("available_status").equals("1") ? "1" : "0";
        return ok(p.available.equals("1") ? "You are now available for new bookings." : "You are now unavailable for new bookings.")
                .put("available_status", p.available);
    }

    /** Completed bookings that this side has not rated yet. */
    static JSONObject toRate(Req r, boolean asProvider) throws JSONException {
        String id = asProvider ? r.p("service_provider_id") : r.p("user_id");
        if (id.isEmpty()) id = r.user.id;
        if (!id.equals(r.user.id)) return error("Unknown user.");
        List<Booking> list = of(r.s, id, asProvider, Store.COMPLETED);
        list.removeIf(b -> r.s.rated(b, !asProvider));
        JSONObject o = page(r, list, asProvider, "There is nothing to review right now.");
        JSONArray rows = o.getJSONArray("bookings");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            User other = r.s.users.get(asProvider ? row.getString("user_id") : row.getString("service_provider_id"));
            row.put("city", other.city);
        }
        return o;
    }
}
