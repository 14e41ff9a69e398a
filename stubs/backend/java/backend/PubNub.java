// Stand-in for the app's backend: the PubNub 3.7 calls (time, publish, long-poll subscribe, presence).
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the last messages of each channel and answers the PubNub client's requests:
 * time/0, publish/{pub}/{sub}/{signature}/{channel}/{callback}/{message}, the v1 subscribe
 * (subscribe/{sub}/{channels}/{callback}/{timetoken}), the v2 subscribe the 3.7 client uses
 * (v2/subscribe/{sub}/{channels}/{callback}?tt={timetoken}) and the v2 presence calls.
 */
class PubNub {

    static final long HOLD_MILLIS = 10_000;
    static final int KEEP = 200;

    private static class Published {
        long timetoken;
        String channel, subKey, json;
    }

    private final List<Published> messages = new ArrayList<>();
    private long lastTimetoken;
    private boolean stopped;

    static boolean handles(String first) {
        return first.equals("time") || first.equals("publish") || first.equals("subscribe") || first.equals("v2");
    }

    String handle(List<String> parts, Map<String, String> q) throws JSONException, InterruptedException {
        switch (parts.get(0)) {
            case "time":
                return "[" + timetoken() + "]";
            case "publish":
                if (parts.size() < 7) return "[0,\"Invalid publish\",\"0\"]";
                return publish(parts.get(2), parts.get(4), String.join("/", parts.subList(6, parts.size())));
            case "subscribe":
                if (parts.size() < 5) return "[[],\"0\"]";
                return subscribe(parts.get(1), parts.get(2), Store.num(parts.get(4), 0), false);
            default:
                if (parts.size() >= 4 && parts.get(1).equals("subscribe"))
                    return subscribe(parts.get(2), parts.get(3), Store.num(q.getOrDefault("tt", "0"), 0), true);
                return new JSONObject().put("status", 200).put("message", "OK").put("service", "Presence").toString();
        }
    }

    /** A 17-digit timetoken (tenths of microseconds), increasing with every call. */
    private synchronized long timetoken() {
        long t = System.currentTimeMillis() * 10_000;
        lastTimetoken = Math.max(t, lastTimetoken + 1);
        return lastTimetoken;
    }

    private String publish(String subKey, String channel, String json) {
        Published p = new Published();
        p.subKey = subKey;
        p.channel = channel;
        p.json = json;
        synchronized (this) {
            p.timetoken = timetoken();
            messages.add(p);
            long inChannel = messages.stream().filter(m -> m.channel.equals(channel)).count();
            if (inChannel > KEEP) messages.remove(messages.stream().filter(m -> m.channel.equals(channel)).findFirst().get());
            notifyAll();
        }
        return "[1,\"Sent\",\"" + p.timetoken + "\"]";
    }

    /** Holds the request until a message newer than {@code since} reaches one of the channels, or for ten seconds. */
    private synchronized String subscribe(String subKey, String channelList, double since, boolean v2)
            throws JSONException, InterruptedException {
        Set<String> channels = new HashSet<>(Arrays.asList(channelList.split(",")));
        long from = (long) since;
        if (from == 0) return reply(new ArrayList<>(), timetoken(), subKey, v2);
        long deadline = System.currentTimeMillis() + HOLD_MILLIS;
        while (true) {
            List<Published> found = new ArrayList<>();
            for (Published p : messages) if (p.timetoken > from && channels.contains(p.channel)) found.add(p);
            if (!found.isEmpty()) return reply(found, found.get(found.size() - 1).timetoken, subKey, v2);
            long wait = deadline - System.currentTimeMillis();
            if (wait <= 0 || stopped) return reply(found, from, subKey, v2);
            wait(wait);
        }
    }

    synchronized void wakeAll() {
        stopped = true;
        notifyAll();
    }

    /** The published JSON value (object, array, string or number); text that is not JSON stays text. */
    private static Object payload(String json) {
        try {
            return new JSONArray("[" + json + "]").get(0);
        } catch (JSONException e) {
            return json;
        }
    }

    private static String reply(List<Published> found, long next, String subKey, boolean v2) throws JSONException {
        if (!v2) {
            JSONArray msgs = new JSONArray();
            for (Published p : found) msgs.put(payload(p.json));
            return new JSONArray().put(msgs).put(String.valueOf(next)).toString();
        }
        JSONArray m = new JSONArray();
        for (Published p : found)
            m.put(new JSONObject().put("a", "1").put("f", 0).put("k", subKey).put("c", p.channel).put("b", p.channel)
                    .put("d", payload(p.json)).put("p", new JSONObject().put("t", String.valueOf(p.timetoken)).put("r", 1)));
        return new JSONObject().put("t", new JSONObject().put("t", String.valueOf(next)).put("r", 1)).put("m", m).toString();
    }
}
