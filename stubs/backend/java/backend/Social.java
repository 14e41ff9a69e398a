// Stand-in for the app's backend: chat, blocking, favourites, ratings, notifications and promotions.
package backend;

import backend.Backend.Req;
import backend.Backend.Upload;
import backend.Store.Booking;
import backend.Store.Message;
import backend.Store.Notice;
import backend.Store.Review;
import backend.Store.User;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.error;
import static backend.Backend.ok;

class Social {

    static void register(Backend b) {
        b.api("send_chat", false, Social::sendChat);
        b.api("view_chat", false, Social::viewChat);
        b.api("user_messageslist", false, Social::threads);
        b.api("delete_chat", false, Social::deleteChat);
        b.api("serviceprovider_block_unblock", false, Social::block);
        b.api("addtofavorites", false, Social::favorite);
        b.api("user_favorite_serviceproviders", false, Social::favorites);
        b.api("user_giveratingto_serviceprovider", false, r -> rate(r, true));
        b.api("provider_giveratingto_user", false, r -> rate(r, false));
        b.api("user_rating_reviews", false, r -> ratings(r, false));
        b.api("serviceprovider_rating_reviews", false, r -> ratings(r, true));
        b.api("getusernotifications", false, r -> notices(r, r.p("user_id")));
        b.api("getserviceprovidernotifications", false, r -> notices(r, r.p("service_provider_id")));
        b.api("dismiss_user_notification", false, Social::removeNotice);
        b.api("delete_notiifcation", false, Social::removeNotice);
        b.api("badgecount", false, Social::badges);
        b.api("promotionslist", false, Social::promotions);
        b.api("delete_promotion", false, Social::deletePromotion);
    }

    static int min(Req r) {
        return (int) Store.num(r.p("min"), 0);
    }

    static int max(Req r) {
        return (int) Store.num(r.p("max"), 10);
    }

    // ---- chat ----

    static boolean between(Message m, String a, String b) {
        return (m.sender.equals(a) && m.receiver.equals(b)) || (m.sender.equals(b) && m.receiver.equals(a));
    }

    static JSONObject messageJson(Store s, Message m, String base) throws JSONException {
        User from = s.users.get(m.sender), to = s.users.get(m.receiver);
        boolean blocked = s.blockBetween(m.sender, m.receiver) != null;
        return new JSONObject().put("chat_id", String.valueOf(m.id)).put("sender_id", m.sender).put("receiver_id", m.receiver)
                .put("sender_name", from.name).put("sender_profile_pic", Store.url(base, from.pic))
                .put("receiver_name", to.name).put("receiver_profile_pic", Store.url(base, to.pic))
                .put("time_stamp", m.time).put("chat_message", m.text).put("chat_type", m.type)
                .put("chat_image", Store.url(base, m.image)).put("latitude", m.lat).put("longitude", m.lng)
                .put("conversation_type", m.conversationType).put("read_status", m.read ? "1" : "0")
                .put("chat_enable", blocked ? "0" : "1");
    }

    static JSONObject sendChat(Req r) throws JSONException {
        Store s = r.s;
        if (!r.p("sender_id").equals(r.user.id)) return error("You can only send messages as yourself.");
        User to = s.users.get(r.p("receiver_id"));
        if (to == null || to == r.user) return error("Unknown receiver.");
        if (s.blockBetween(r.user.id, to.id) != null) return error("This chat is blocked.");
        String type = r.p("chat_type").isEmpty() ? "1" : r.p("chat_type");
        Upload image = r.file("chat_image");
        String lat = "", lng = "";
        if (type.equals("1") && r.p("message").isEmpty()) return error("Please enter a message.");
        if (type.equals("2") && image == null) return error("Please choose a picture.");
        if (type.equals("4")) {
            if (Store.num(r.p("latitude"), 0) == 0 && Store.num(r.p("longitude"), 0) == 0) return error("Please choose a location.");
            lat = r.p("latitude");
            lng = r.p("longitude");
        }
        Message m = s.addMessage(r.user.id, to.id, type, r.p("message"));
        m.conversationType = r.p("conversation_type");
        m.lat = lat;
        m.lng = lng;
        if (image != null) m.image = s.saveFile(image.data, image.filename);
        return ok("Message sent.").put("details", messageJson(s, m, r.base));
    }

    /**
     * The viewer's side of a block, as the chat screen reads it: block_status "1" when the viewer
     * blocked the chat (its menu then unblocks), chat_block_status 1 when the chat is blocked by
     * either side (block_status "0" with chat_block_status 1: the other side blocked it).
     */
    static void blockFields(Store s, JSONObject o, String viewer, String other) throws JSONException {
        String by = s.blockBetween(viewer, other);
        o.put("block_status", by != null && by.equals(viewer) ? "1" : "0");
        o.put("chat_block_status", by != null ? 1 : 0);
        o.put("chat_enable", by == null ? "1" : "0");
    }

    static JSONObject viewChat(Req r) throws JSONException {
        Store s = r.s;
        String a = r.p("sender_id"), b = r.p("receiver_id"), me = r.user.id;
        if (!me.equals(a) && !me.equals(b)) return error("This chat is not yours.");
        String other = me.equals(a) ? b : a;
        if (!s.users.containsKey(other)) return error("Unknown user.");
        List<Message> thread = new ArrayList<>();
        for (int i = s.messages.size() - 1; i >= 0; i--) {
            Message m = s.messages.get(i);
            if (between(m, a, b) && !m.hiddenFor.contains(me)) thread.add(m);
        }
        JSONArray out = new JSONArray();
        for (int i = min(r); i < thread.size() && i < min(r) + max(r); i++) out.put(messageJson(s, thread.get(i), r.base));
        for (Message m : thread) if (m.receiver.equals(me)) m.read = true;
        User o = s.users.get(other);
        JSONObject reply = ok(thread.isEmpty() ? "No messages yet." : "").put("count", String.valueOf(thread.size()))
                .put("chat_details", out).put("admin_status", o.adminStatus.equals("0") ? 0 : 1);
        blockFields(s, reply, me, other);
        return reply;
    }

    static JSONObject threads(Req r) throws JSONException {
        Store s = r.s;
        String me = r.user.id;
        Map<String, List<Message>> byOther = new LinkedHashMap<>();
        for (int i = s.messages.size() - 1; i >= 0; i--) {
            Message m = s.messages.get(i);
            if (m.hiddenFor.contains(me) || (!m.sender.equals(me) && !m.receiver.equals(me))) continue;
            byOther.computeIfAbsent(m.sender.equals(me) ? m.receiver : m.sender, k -> new ArrayList<>()).add(m);
        }
        List<String> others = new ArrayList<>(byOther.keySet());
        JSONArray out = new JSONArray();
        for (int i = min(r); i < others.size() && i < min(r) + max(r); i++) {
            User o = s.users.get(others.get(i));
            List<Message> list = byOther.get(o.id);
            Message last = list.get(0);
            int unread = 0;
            for (Message m : list) if (m.receiver.equals(me) && !m.read) unread++;
            String text = !last.text.isEmpty() ? last.text : last.type.equals("2") ? "Photo" : last.type.equals("4") ? "Location" : "";
            JSONObject t = new JSONObject().put("sender_id", me).put("receiver_id", o.id).put("receiver_name", o.name)
                    .put("sender_name", r.user.name).put("profile_pic", Store.url(r.base, o.pic)).put("chat_id", String.valueOf(last.id))
                    .put("time_stamp", last.time).put("chat_message", text).put("read_status", unread == 0 ? "1" : "0")
                    .put("unread_count", String.valueOf(unread)).put("chat_status", "1")
                    .put("admin_reject_status", o.adminStatus.equals("0") ? 1 : 0)
                    .put("provider_available_status", o.provider() && o.available.equals("0") ? 0 : 1);
            blockFields(s, t, me, o.id);
            out.put(t);
        }
        return ok(others.isEmpty() ? "No chats yet." : "").put("count", String.valueOf(others.size()))
                .put("chat_details", out).put("promotions_count", String.valueOf(visiblePromotions(r).size()));
    }

    static JSONObject deleteChat(Req r) throws JSONException {
        String a = r.p("sender_id"), b = r.p("receiver_id"), me = r.user.id;
        if (a.isEmpty() && b.isEmpty()) return error("Please choose a chat.");
        if (!me.equals(a) && !me.equals(b)) return error("This chat is not yours.");
        int n = 0;
        for (Message m : r.s.messages) if (between(m, a, b) && m.hiddenFor.add(me)) n++;
        return n == 0 ? error("This chat is already empty.") : ok("The chat has been deleted.");
    }

    static JSONObject block(Req r) throws JSONException {
        Store s = r.s;
        String customer = r.p("user_id"), provider = r.p("service_provider_id"), me = r.user.id;
        if (!me.equals(customer) && !me.equals(provider)) return error("This chat is not yours.");
        if (!s.users.containsKey(customer) || !s.users.containsKey(provider)) return error("Unknown user.");
        String key = customer + ":" + provider, by = s.blocks.get(key);
        if (r.p("status").equals("1")) {
            if (by != null && !by.equals(me)) return error("The other person has already blocked this chat.");
            s.blocks.put(key, me);
            return ok("Blocked. You will not receive messages from " + s.users.get(me.equals(customer) ? provider : customer).name + ".");
        }
        if (by == null) return ok("This chat is not blocked.");
        if (!by.equals(me)) return error("Only the person who blocked this chat can unblock it.");
        s.blocks.remove(key);
        return ok("Unblocked. You can chat again.");
    }

    // ---- favourites ----

    static JSONObject favorite(Req r) throws JSONException {
        User c = Accounts.self(r);
        User p = Providers.provider(r, r.p("service_provider_id"));
        if (c == null || p == null) return error("Service provider not found.");
        String key = c.id + ":" + p.id;
        boolean add = r.has("status") ? r.p("status").equals("1") : !r.s.favorites.contains(key);
        if (add) r.s.favorites.add(key);
        else r.s.favorites.remove(key);
        return ok(add ? p.name + " was added to your favorites." : p.name + " was removed from your favorites.")
                .put("favorite_status", add ? "1" : "0");
    }

    static JSONObject favorites(Req r) throws JSONException {
        User c = Accounts.self(r);
        if (c == null) return error("Unknown user.");
        List<User> list = new ArrayList<>();
        for (User p : r.s.users.values()) if (r.s.favorites.contains(c.id + ":" + p.id)) list.add(p);
        JSONArray out = new JSONArray();
        for (int i = min(r); i < list.size() && i < min(r) + max(r); i++) {
            User p = list.get(i);
            out.put(new JSONObject().put("service_provider_id", p.id).put("user_name", p.name)
                    .put("profile_pic", Store.url(r.base, p.pic)).put("available_status", p.available)
                    .put("rating", String.valueOf(Math.round(r.s.average(r.s.reviewsTo(p.id, true))))));
        }
        return ok(list.isEmpty() ? "You have no favorites yet." : "").put("count", String.valueOf(list.size())).put("providers", out);
    }

    // ---- ratings ----

    static JSONObject rate(Req r, boolean byCustomer) throws JSONException {
        Store s = r.s;
        Booking b = s.bookings.get((int) Store.num(r.p("booking_id"), -1));
        if (b == null || !b.userId.equals(r.p("user_id")) || !b.providerId.equals(r.p("service_provider_id"))
                || !(byCustomer ? b.userId : b.providerId).equals(r.user.id)) return error("Booking not found.");
        if (!Store.COMPLETED.contains(b.status)) return error("You can review a booking once the job is completed.");
        if (s.rated(b, byCustomer)) return error("You have already reviewed this booking.");
        int rating = (int) Store.num(r.p("rating"), 0);
        if (rating < 1 || rating > 5) return error("Please give 1 to 5 stars.");
        Review v = s.addReview(b, byCustomer, rating, r.p("description"));
        s.notify(v.to, v.from, b, "13", "New review", r.user.name + " rated you " + rating + " stars for booking #" + b.id + ".");
        return ok("Thank you for your review.");
    }

    static JSONObject ratings(Req r, boolean ofProvider) throws JSONException {
        Store s = r.s;
        String id = ofProvider ? r.p("service_provider_id") : r.p("user_id");
        if (!s.users.containsKey(id)) return error("Unknown user.");
        List<Review> list = s.reviewsTo(id, ofProvider);
        JSONArray out = new JSONArray();
        for (int i = min(r); i < list.size() && i < min(r) + max(r); i++) {
            Review v = list.get(i);
            User from = s.users.get(v.from);
            out.put(new JSONObject().put("review_id", String.valueOf(v.id)).put("booking_id", String.valueOf(v.bookingId))
                    .put("rating", String.valueOf(v.rating)).put("description", v.description).put("created_at", v.createdAt)
                    .put("user_name", from.name).put("profile_pic", Store.url(r.base, from.pic)).put("city", from.city)
                    .put(ofProvider ? "user_id" : "service_provider_id", from.id));
        }
        return ok(list.isEmpty() ? "No reviews yet." : "").put("count", String.valueOf(list.size()))
                .put("avg_rating", Store.fmt(s.average(list))).put("details", out);
    }

    // ---- notifications ----

    static JSONObject notices(Req r, String id) throws JSONException {
        Store s = r.s;
        if (!id.isEmpty() && !id.equals(r.user.id)) return error("Unknown user.");
        List<Notice> list = new ArrayList<>();
        for (int i = s.notices.size() - 1; i >= 0; i--) if (s.notices.get(i).to.equals(r.user.id)) list.add(s.notices.get(i));
        JSONArray out = new JSONArray();
        for (int i = min(r); i < list.size() && i < min(r) + max(r); i++) {
            Notice n = list.get(i);
            Booking b = s.bookings.get(n.bookingId);
            User from = s.users.get(n.from);
            String customer = b != null ? b.userId : r.user.provider() ? n.from : r.user.id;
            String provider = b != null ? b.providerId : r.user.provider() ? r.user.id : n.from;
            out.put(new JSONObject().put("notification_id", String.valueOf(n.id)).put("type", n.type).put("title", n.title)
                    .put("message", n.message).put("created_at", n.createdAt)
                    .put("booking_id", b == null ? "" : String.valueOf(b.id)).put("booking_status", b == null ? "" : b.status)
                    .put("service_provider_name", from == null ? "" : from.name)
                    .put("profile_pic", from == null ? "" : Store.url(r.base, from.pic))
                    .put("user_id", customer).put("service_provider_id", provider));
        }
        for (Notice n : list) n.read = true;
        return ok(list.isEmpty() ? "No notifications yet." : "").put("count", String.valueOf(list.size())).put("notifications", out);
    }

    static JSONObject removeNotice(Req r) throws JSONException {
        int id = (int) Store.num(r.p("notification_id"), -1);
        boolean removed = r.s.notices.removeIf(n -> n.id == id && n.to.equals(r.user.id));
        return removed ? ok("The notification has been removed.") : error("Notification not found.");
    }

    /** GET api/badgecount/{user_id}/{1|2}. */
    static JSONObject badges(Req r) throws JSONException {
        String id = r.args.isEmpty() ? r.user.id : r.args.get(0);
        if (!id.equals(r.user.id)) return error("Unknown user.");
        int notices = 0, messages = 0;
        for (Notice n : r.s.notices) if (n.to.equals(id) && !n.read) notices++;
        for (Message m : r.s.messages) if (m.receiver.equals(id) && !m.read && !m.hiddenFor.contains(id)) messages++;
        return ok().put("notifications_count", String.valueOf(notices)).put("unreadmessages_count", String.valueOf(messages));
    }

    // ---- promotions ----

    static List<JSONObject> visiblePromotions(Req r) throws JSONException {
        JSONArray all = r.s.seed.getJSONArray("promotions");
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject p = all.getJSONObject(i);
            if (p.getString("user_type").equals(r.user.type) && !r.s.hiddenPromotions.contains(r.user.id + ":" + p.getString("id")))
                out.add(p);
        }
        return out;
    }

    static JSONObject promotions(Req r) throws JSONException {
        List<JSONObject> list = visiblePromotions(r);
        JSONArray out = new JSONArray();
        for (int i = min(r); i < list.size() && i < min(r) + max(r); i++) {
            JSONObject p = list.get(i);
            out.put(new JSONObject().put("id", p.getString("id")).put("title", p.getString("title"))
                    .put("message", p.getString("message")).put("date", Store.day(p.getString("date"))));
        }
        return ok(list.isEmpty() ? "No promotions right now." : "").put("count", String.valueOf(list.size()))
                .put("promotion_details", out);
    }

    static JSONObject deletePromotion(Req r) throws JSONException {
        String id = r.p("promotion_id").isEmpty() ? r.p("id") : r.p("promotion_id");
        for (JSONObject p : visiblePromotions(r)) {
            if (p.getString("id").equals(id)) {
                r.s.hiddenPromotions.add(r.user.id + ":" + id);
                return ok("The promotion has been deleted.");
            }
        }
        return error("Promotion not found.");
    }
}
