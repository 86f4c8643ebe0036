/*
 * STAND-IN of the app's own server, which can't be had. A plain HTTP server (the JDK's HttpServer,
 * Gson for JSON) on 127.0.0.1 that answers the paths the app calls in the shapes its beans read:
 * Result {resultCode, resultMsg, resultBody} (resultCode 1 = success), Result2 {code, msg, data},
 * and CryptoOffsiteBean {data} (SkinCryptoOffsiteUtils) for the ciphered paths. Each user's state
 * lives in memory, keyed by the token handed out at login; the catalogue is standin.json beside
 * this file. Images are small solid PNGs served by the stand-in itself under /img/.
 *
 * In tests: StandInServer.start() before the app's classes load (it sets the system property
 * "pritania.server" that BaseHttpConfig reads). Alone: java -cp target/classes:<gson jar>
 * server.StandInServer [port]
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sw.basiclib.utils.SkinCryptoOffsiteUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class StandInServer {

    public static final String PROPERTY = "pritania.server";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Result, Result2 and ciphered Result replies. */
    private static final char R = 'R', D = 'D', C = 'C';
    /**
     * Maps a path without its leading slash to {reply kind, handler}. The static block fills it
     * once, before start can serve anything.
     */
    private static final Map<String, Object[]> ROUTES = new HashMap<>();

    private static HttpServer http;
    private static String base;
    private static JsonObject cat;
    private static final Map<String, User> users = new HashMap<>();      // token -> user
    private static final Map<String, String> logins = new HashMap<>();   // login identity -> token
    /**
     * Maps a snap-up item id to its draws by all users since start or reset. These are added to
     * the catalogue's own allDrawCount.
     */
    private static final Map<Integer, Integer> snapTotals = new HashMap<>();
    /**
     * The fixed seed makes card draws and compose outcomes repeat from run to run. reset seeds it
     * again.
     */
    private static final Random random = new Random(7);
    /**
     * reset leaves these counters alone, so ids keep rising across resets.
     */
    private static int nextUserId = 10001, nextRecordId = 1, nextRequestId = 1;

    private StandInServer() {
    }

    /** Starts the stand-in once (later calls return the same URL) and points "pritania.server" at it. */
    public static String start() {
        return start(0);
    }

    /**
     * Port 0 lets the system pick a free port. Once a server runs, later calls ignore the port and
     * get the first URL back.
     */
    static synchronized String start(int port) {
        if (http == null) {
            try {
                http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                // base must be set before the catalogue is read, because urls builds the image
                // URLs from it.
                base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
                try (InputStreamReader in = new InputStreamReader(StandInServer.class.getResourceAsStream("standin.json"), UTF_8)) {
                    cat = urls(JsonParser.parseReader(in)).getAsJsonObject();
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // Every path goes through this one context; serve picks the handler.
            http.createContext("/", StandInServer::serve);
            // each exchange on a thread of its own, so that one that stalls holds back no other
            http.setExecutor(Executors.newCachedThreadPool());
            http.start();
        }
        // The property is set on every call, so it points at this server again even if it was
        // changed in between.
        System.setProperty(PROPERTY, base);
        return base;
    }

    /** Forgets every user, as a fresh server would. */
    public static synchronized void reset() {
        users.clear();
        logins.clear();
        snapTotals.clear();
        // Seeding again makes the draws after a reset match those of a fresh server.
        random.setSeed(7);
    }

    public static void main(String[] args) {
        System.out.println("Stand-in server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    // ---------------------------------------------------------------- the paths the app calls

    static {
        // start path
        on("config/showNewAd3", D, r -> cat.get("adConfig"));
        on("app/appLogin", R, r -> login(r, null));
        // The ciphered login keeps the user of the token it carries, if there is one, and ties the
        // identity to that user.
        on("app/skinAppLogin", C, r -> login(r, users.get(r.token)));
        on("config/getCommonConfig", R, r -> cat.get("commonConfig"));
        on("app/getWaterfallFlowGroup", R, r -> cat.get("waterfallFlowGroup"));
        on("app/getPfLevel", R, r -> obj("level", r.user().level));
        on("app/updatePfLevel", R, r -> {
            User u = r.user();
            // Without a level parameter, the user goes up by one level. A level not above the
            // current one is refused.
            int level = r.i("level", u.level + 1);
            if (level <= u.level) throw new Refusal("已是该等级");
            u.level = level;
            return obj("level", level);
        });
        // The count is returned before the increment, so the first call answers 0.
        on("app/checkInfo", C, r -> obj("retryCount", r.user().checkInfos++));
        // A null body leaves resultBody out of the reply.
        on("app/checkDeviceNew", R, r -> null);
        // account, coins and active points
        on("app/getAccountInfo", R, r -> {
            User u = r.user();
            return obj("integral", num(u.integral), "activity", num(u.activity), "exchangeCount", u.exchanges.size(), "imgUrl", head(u));
        });
        on("app/getIntegralInfo", R, r -> score(r.user(), 0));
        on("app/takeIntegral", R, r -> {
            User u = r.user();
            // Either "score" or "integral" is accepted. A missing or unparseable amount reads as 0
            // and is refused.
            double n = r.d("score", "integral");
            if (n <= 0) throw new Refusal("金币数量有误");
            u.integral += n;
            return score(u, n);
        });
        on("app/reduceIntegral", R, r -> {
            User u = r.user();
            double n = r.d("score", "integral");
            // An amount above the balance is refused, so the balance never goes below zero by this
            // path.
            if (n <= 0 || n > u.integral) throw new Refusal("金币不足");
            u.integral -= n;
            return score(u, -n);
        });
        on("app/addActivity", R, r -> {
            User u = r.user();
            double n = r.d("activity", "active");
            if (n <= 0) throw new Refusal("活跃值有误");
            u.activity += n;
            return obj("rewardActive", num(n), "allActive", num(u.activity), "activity", num(u.activity));
        });
        // The status reads 1 once the welfare has been taken.
        on("app/getNewcomerWelfareStatus", R, r -> obj("status", r.user().newcomer ? 1 : 0));
        on("app/getNewcomerWelfare", R, r -> {
            User u = r.user();
            if (u.newcomer) throw new Refusal("新人福利已领取");
            u.newcomer = true;
            double n = cat.getAsJsonObject("newUser").get("welfare").getAsDouble();
            u.integral += n;
            return score(u, n);
        });
        on("app/logoutUser", R, r -> {
            User u = r.user();
            users.remove(u.token);
            // Every identity that led to this token is dropped too, so the next login with it
            // makes a new user.
            logins.values().removeIf(u.token::equals);
            return null;
        });
        // card compose: types, cards, pieces, compose records
        on("app/getTJTypeNew", R, r -> obj("list", cat.get("cardTypes")));
        on("app/getTJList", R, r -> {
            // Type id 0 lists the cards of every type.
            int type = r.i("id", 0);
            return obj("list", page(cards(r.u(), c -> type == 0 || type == c.get("typeId").getAsInt()), r));
        });
        on("app/searchTJ", R, r -> {
            String q = r.s("content").trim();
            // An empty query matches nothing. Without the isEmpty check, contains("") would match
            // every card.
            return obj("list", cards(r.u(), c -> !q.isEmpty() && c.get("name").getAsString().contains(q)));
        });
        on("app/getTopCompose", R, r -> obj("list", cards(r.u(), c -> true)));
        on("app/getCardById", R, r -> obj("data", card(r.u(), find(r.i("id", 0)))));
        on("app/collectCardById", R, r -> {
            User u = r.user();
            JsonObject c = find(r.i("id", 0));
            u.pieces.merge(id(c), 1, Integer::sum);
            return obj("data", card(u, c));
        });
        on("app/collectCard", R, r -> {
            User u = r.user();
            int type = r.i("id", 0);
            // A type with no cards draws from the whole catalogue. Pool entries are user-less
            // views, and card() is applied again for the user.
            List<JsonObject> pool = cards(null, c -> type == c.get("typeId").getAsInt());
            if (pool.isEmpty()) pool = cards(null, c -> true);
            List<JsonObject> drawn = new ArrayList<>();
            for (int k = rules().get("drawCount").getAsInt(); k > 0; k--) {
                JsonObject c = pool.get(random.nextInt(pool.size()));
                u.pieces.merge(id(c), 1, Integer::sum);
                drawn.add(card(u, c));
            }
            // Draws are counted per card type under the key "card:<type>".
            u.draws.merge("card:" + type, 1, Integer::sum);
            return obj("list", drawn);
        });
        on("app/composeCard", R, r -> compose(r, true));
        on("app/composeCardNew", R, r -> compose(r, false));
        on("app/getComposeCardList", R, r -> {
            // Status 1 means composing, 2 composed and 3 failed. Without a status, records still
            // composing are listed.
            int status = r.i("status", 1);
            List<Rec> list = new ArrayList<>();
            for (Rec rec : r.user().records) if (rec.status == status) list.add(rec);
            return obj("list", list);
        });
        on("app/cardSprint", R, r -> {
            Rec rec = record(r);
            JsonObject rule = rule(rec.cardQuality);
            // Only a record still composing and not yet due can be sped up.
            if (rec.status != 1 || rec.at <= System.currentTimeMillis()) throw new Refusal("合成已完成");
            // The limit counts the sprints of this record.
            if (rec.sprintCount >= rule.get("sprints").getAsInt()) throw new Refusal("今日已达加速次数，请明日再来~");
            rec.sprintCount++;
            // Each sprint brings the due time forward by sprintHours. For example, 8 hours left
            // with sprintHours 2 leaves 6. The reply is the new composeDate.
            rec.at(rec.at - rule.get("sprintHours").getAsLong() * 3_600_000L);
            r.msg = "加速成功";
            return rec.composeDate;
        });
        on("app/confirmComposeStatus", R, r -> {
            User u = r.user();
            Rec rec = record(r);
            if (rec.status != 1) throw new Refusal("已经领取过了");
            if (rec.at > System.currentTimeMillis()) throw new Refusal("正在合成中，请稍后再来");
            int rate = rate(u, find(rec.cardId));
            // The compose succeeds with rate percent. For example, rate 30 succeeds for draws 0 to
            // 29 of 0 to 99.
            if (random.nextInt(100) < rate) {
                rec.status = 2;
                // On success the raised rate is dropped, so the card's next compose starts again
                // from its quality's base rate.
                u.rates.remove(rec.cardId);
                return obj("status", 2, "nextRate", rate);
            }
            rec.status = 3;
            // A failure raises the card's rate by failRateStep, capped at 100, for example 30 + 20
            // = 50.
            int next = Math.min(100, rate + rules().get("failRateStep").getAsInt());
            // Half the pieces come back, at least one. For example, 5 pieces give 2 back, and 1
            // piece gives 1.
            int back = Math.max(1, rule(rec.cardQuality).get("pieces").getAsInt() / 2);
            u.rates.put(rec.cardId, next);
            u.pieces.merge(rec.cardId, back, Integer::sum);
            return obj("status", 3, "nextRate", next, "data", obj("count", back, "nextRate", next,
                    "name", rec.name, "picture", rec.picture, "cardQuality", rec.cardQuality));
        });
        // sign-in
        on("app/getNewSigns", R, r -> signs(r.user()));
        on("app/newSign", R, r -> {
            User u = r.user();
            JsonObject s = signs(u);
            if (s.get("todaySign").getAsBoolean()) throw new Refusal("今天已经签到过了");
            if (s.get("supSign").getAsBoolean()) u.signDays = 0;   // the missed day is left unmade
            return sign(u, LocalDate.now());
        });
        on("app/supNewSign", R, r -> {
            User u = r.user();
            // Making up signs yesterday, so the round goes on, and today stays open for its own
            // sign-in.
            if (!signs(u).get("supSign").getAsBoolean()) throw new Refusal("没有可补签的日子");
            return sign(u, LocalDate.now().minusDays(1));
        });
        on("app/newGiveUpSupSign", R, r -> {
            User u = r.user();
            if (!signs(u).get("supSign").getAsBoolean()) throw new Refusal("没有可补签的日子");
            u.signDays = 0;
            // With lastSign set to yesterday, signs() sees a gap of 1. Then neither a make-up nor
            // a reset is offered, and today's sign-in stays open.
            u.lastSign = LocalDate.now().minusDays(1);
            return signs(u);
        });
        // five-star review (ciphered) and praise texts
        on("app/checkStore", C, StandInServer::loggedIn);
        on("app/hasPraiseRecord", C, r -> obj("count", r.user().praises));
        on("app/addPraiseRecord", C, r -> {
            User u = r.user();
            // The review reward is given once and grants one free compose.
            if (u.praises > 0) throw new Refusal("已经领取过好评奖励了");
            u.praises++;
            u.freeComposes++;
            return obj("count", u.praises);
        });
        on("app/getRandomPraise", R, r -> obj("content", pick("praises")));
        // red chat
        on("app/getChatListNew", R, r -> {
            JsonArray list = new JsonArray();
            // Each chat string is sent wrapped as {content}.
            for (JsonElement e : cat.getAsJsonArray("chats")) list.add(obj("content", e));
            return obj("list", list);
        });
        on("config/randomHeadAndName", R, r -> obj("headList", cat.get("heads"), "nameList", cat.get("names")));
        on("config/randomImg", R, r -> obj("list", cat.get("heads"), "headList", cat.get("heads"), "nameList", cat.get("names")));
        // card collect and clock-in catalogues
        on("card/get_cache_cards", D, r -> cat.get("collectCards"));
        on("daka/get_cache_pifu", D, r -> cat.get("clockInSkins"));
        // welfare products and their types
        for (String p : new String[]{"app/getIntegralCacheType", "app/getSkinIntegralCacheTypeHasRealName",
                "app/getSkinIntegralCacheTypeNewHasRealName"}) {
            on(p, R, r -> obj("list", cat.get("welfareTypes")));
        }
        for (String p : new String[]{"app/getSkinNewIntegralActivities", "app/getNewIntegralActivities"}) {
            on(p, R, r -> {
                String type = r.s("type");   // a type no product has (推荐) lists them all
                List<JsonObject> all = new ArrayList<>(), typed = new ArrayList<>();
                for (JsonElement e : cat.getAsJsonArray("products")) {
                    // The copy keeps the collect flag off the catalogue. Without a logged-in user,
                    // the flag is false.
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    o.addProperty("collect", r.u() != null && r.u().collects.contains(o.get("pid").getAsInt()));
                    all.add(o);
                    if (type.equals(o.get("type").getAsString())) typed.add(o);
                }
                return obj("list", page(typed.isEmpty() ? all : typed, r));
            });
        }
        on("app/addCollect", R, r -> {
            // Set.add and Set.remove return false on a repeat, which becomes the refusal.
            if (!r.user().collects.add(r.i("pid", 0))) throw new Refusal("已经收藏过了");
            return null;
        });
        on("app/cancelCollect", R, r -> {
            if (!r.user().collects.remove(r.i("pid", 0))) throw new Refusal("还没有收藏");
            return null;
        });
        on("app/getProductTypeByPid", R, r -> obj("type", product(r.i("pid", 0)).get("productType")));
        // a skin (game account, area) or goods (name, phone, address) exchanged for coins, or a snap-up prize
        // taken; each exchange is kept with the fields its request carries
        Handler exchange = r -> {
            User u = r.user();
            String snapId = r.s("snapId");
            double amount = 0;
            // A snap-up prize is free but can be taken once per snapId. Otherwise the product's
            // amount is charged, and an unknown or unparseable pid is refused.
            if (!snapId.isEmpty()) {
                if (!u.taken.add(snapId)) throw new Refusal("该奖品已领取");
            } else {
                amount = product(r.i("pid", 0)).get("amount").getAsDouble();
                if (amount > u.integral) throw new Refusal("金币不足");
                u.integral -= amount;
            }
            // The copy keeps the request's fields without its token, stamped with the time of the
            // exchange.
            JsonObject kept = r.p.deepCopy();
            kept.remove("token");
            kept.addProperty("createDate", LocalDateTime.now().format(TIME));
            u.exchanges.add(kept);
            r.msg = "兑换成功";
            // rewardScore is minus the price, or 0 for a snap-up prize.
            return score(u, -amount);
        };
        on("user_exchange/toNewQueueMiniFamilyExchange", R, exchange);
        on("user_exchange/toNewQueueWelfareExchange", R, exchange);
        // snap-up
        on("snapUpNew/getNewDetails", D, r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : cat.getAsJsonArray("snapUp")) {
                // The deep copy matters: snapItem writes into the object it gets, and without the
                // copy the totals would pile up in the catalogue.
                JsonObject goods = e.getAsJsonObject().deepCopy();
                LocalDateTime now = LocalDateTime.now(), open = LocalDate.now().atTime(LocalTime.parse(goods.get("openTime").getAsString()));
                // This gives the seconds until the next openTime, today if still ahead, otherwise
                // tomorrow. An openTime equal to now counts as tomorrow. For example, at 10:00
                // with openTime 09:30, the countdown is 84600.
                goods.addProperty("countdown", Duration.between(now, open.isAfter(now) ? open : open.plusDays(1)).getSeconds());
                for (JsonElement i : goods.getAsJsonArray("item")) snapItem(r.u(), i.getAsJsonObject());
                list.add(goods);
            }
            return obj("list", list);
        });
        on("snapUpNew/getJackpot", D, r -> obj("jackpot", cat.get("jackpot")));
        // Draws have no limit here. Each one counts for the user and for the all-user total.
        on("snapUpNew/takeDrawNew", D, r -> {
            User u = r.user();
            int id = r.i("id", 0);
            for (JsonElement e : cat.getAsJsonArray("snapUp")) {
                for (JsonElement i : e.getAsJsonObject().getAsJsonArray("item")) {
                    if (i.getAsJsonObject().get("id").getAsInt() == id) {
                        u.draws.merge("snap:" + id, 1, Integer::sum);
                        snapTotals.merge(id, 1, Integer::sum);
                        // The item is copied for the same reason as in getNewDetails, so the
                        // catalogue's base count stays fixed.
                        JsonObject item = snapItem(u, i.getAsJsonObject().deepCopy());
                        return obj("drawCount", item.get("drawCount"), "allDrawCount", item.get("allDrawCount"));
                    }
                }
            }
            throw new Refusal("奖品不存在");
        });
        // super doubling reports
        on("videoNew/addPraiseRecord", R, r -> obj("count", ++r.user().withdrawTasks));
        on("app/addClick", R, r -> {
            // user() is called only to refuse a request that is not logged in.
            r.user();
            return obj("requestId", "req" + nextRequestId++);
        });
        on("app/addDown", R, StandInServer::loggedIn);
        on("app/addExperience", R, StandInServer::loggedIn);
        // wish list
        on("app/addWishes", R, r -> {
            User u = r.user();
            String content = r.s("content").trim();
            if (content.isEmpty()) throw new Refusal("请输入您的心愿");
            u.wishes.add(obj("content", content, "createDate", LocalDateTime.now().format(TIME)));
            return null;
        });
        on("app/getWishesList", R, r -> obj("list", r.user().wishes));
    }

    // ---------------------------------------------------------------- state

    private static final class User {
        /**
         * The token is 32 hex characters and never empty, so the empty token of a request without
         * one matches no user.
         */
        final String token = UUID.randomUUID().toString().replace("-", "");
        final int userId = nextUserId++;
        final String name, regTime = LocalDateTime.now().format(TIME);
        /**
         * The starting coins and active points come from the catalogue's newUser entry.
         */
        double integral = cat.getAsJsonObject("newUser").get("integral").getAsDouble();
        double activity = cat.getAsJsonObject("newUser").get("activity").getAsDouble();
        int level, checkInfos, signDays, praises, freeComposes, freeUsed, withdrawTasks;
        boolean newcomer;
        LocalDate lastSign, freeDay;
        /**
         * pieces maps a card id to the pieces held; rates maps a card id to the rate raised by
         * failures.
         */
        final Map<Integer, Integer> pieces = new HashMap<>(), rates = new HashMap<>();
        /**
         * Keys are "card:<type>" for card draws and "snap:<id>" for snap-up draws.
         */
        final Map<String, Integer> draws = new HashMap<>();
        final List<Rec> records = new ArrayList<>();
        final Set<Integer> collects = new HashSet<>();
        final Set<String> taken = new HashSet<>();
        final List<JsonObject> wishes = new ArrayList<>(), exchanges = new ArrayList<>();

        User(String name) {
            // An empty name becomes the catalogue's default name followed by the user id.
            this.name = name.isEmpty() ? cat.getAsJsonObject("newUser").get("name").getAsString() + userId : name;
        }
    }

    /** A compose record, as the app's CardComposeRecordBean reads it. */
    private static final class Rec {
        /**
         * Status 1 means composing, 2 composed and 3 failed.
         */
        int id = nextRecordId++, cardId, typeId, cardQuality, sprintCount, status = 1;
        String name, picture, composeDate, createDate = LocalDateTime.now().format(TIME);
        /**
         * Gson skips transient fields, so the app sees only composeDate. Always set this through
         * at() so the two agree.
         */
        transient long at;

        void at(long at) {
            this.at = at;
            composeDate = LocalDateTime.ofInstant(Instant.ofEpochMilli(at), ZoneId.systemDefault()).format(TIME);
        }
    }

    private static JsonObject login(Req r, User known) {
        // If none of these keys is present, the whole parameter set, as text, is the identity, so
        // identical requests reach the same user.
        String identity = r.s("openId", "openid", "deviceId", "uid");
        if (identity.isEmpty()) identity = r.p.toString();
        // An identity not yet seen gives "", which matches no user, so a new user is made.
        User u = known != null ? known : users.get(logins.getOrDefault(identity, ""));
        if (u == null) {
            u = new User(r.s("name", "nickName"));
            users.put(u.token, u);
        }
        logins.put(identity, u.token);
        return obj("userId", u.userId, "uid", String.valueOf(u.userId), "regTime", u.regTime, "name", u.name,
                "telephone", "", "token", u.token, "activity", num(u.activity), "integral", num(u.integral));
    }

    private static Object loggedIn(Req r) {
        r.user();
        return null;
    }

    private static JsonObject score(User u, double reward) {
        return obj("rewardScore", num(reward), "allScore", num(u.integral), "integral", num(u.integral));
    }

    private static String head(User u) {
        JsonArray heads = cat.getAsJsonArray("heads");
        // The picture depends on the user id, so it stays the same per user. For example, user
        // 10001 with 4 pictures gets index 1.
        return heads.get(u.userId % heads.size()).getAsString();
    }

    private static String pick(String list) {
        JsonArray a = cat.getAsJsonArray(list);
        return a.get(random.nextInt(a.size())).getAsString();
    }

    private static JsonObject rules() {
        return cat.getAsJsonObject("compose");
    }

    private static JsonObject rule(int quality) {
        // Compose rules are keyed by the quality as text, for example "2".
        return rules().getAsJsonObject(String.valueOf(quality));
    }

    private static int id(JsonObject card) {
        return card.get("id").getAsInt();
    }

    private static JsonObject find(int cardId) {
        for (JsonElement e : cat.getAsJsonArray("cards")) if (id(e.getAsJsonObject()) == cardId) return e.getAsJsonObject();
        throw new Refusal("卡片不存在");
    }

    private static JsonObject product(int pid) {
        for (JsonElement e : cat.getAsJsonArray("products")) if (e.getAsJsonObject().get("pid").getAsInt() == pid) return e.getAsJsonObject();
        throw new Refusal("商品不存在");
    }

    private static int rate(User u, JsonObject card) {
        int base = rule(card.get("cardQuality").getAsInt()).get("rate").getAsInt();
        // Without a user, or before any failure, the base rate of the card's quality applies.
        return u == null ? base : u.rates.getOrDefault(id(card), base);
    }

    /** A catalogue card as this user sees it: pieces held, next compose rate and compose status. */
    private static JsonObject card(User u, JsonObject c) {
        JsonObject o = c.deepCopy();
        int held = u == null ? 0 : u.pieces.getOrDefault(id(c), 0), status = 0;
        // composeStatus is the highest status below 3 among this card's records: 1 while
        // composing, 2 once composed. Failed records don't count.
        if (u != null) for (Rec rec : u.records) if (rec.cardId == id(c) && rec.status < 3) status = Math.max(status, rec.status);
        o.addProperty("count", held);
        o.addProperty("cardCount", held);
        o.addProperty("nextRate", rate(u, c));
        o.addProperty("composeStatus", status);
        return o;
    }

    private static List<JsonObject> cards(User u, Predicate<JsonObject> which) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray("cards")) if (which.test(e.getAsJsonObject())) list.add(card(u, e.getAsJsonObject()));
        return list;
    }

    private static <T> List<T> page(List<T> list, Req r) {
        // Pages start at 1, and a page below 1 reads as 1; the size is at least 1. For example,
        // page 3 of size 20 gives items 40 to 59, and a page past the end gives an empty list.
        int size = Math.max(1, r.i("pageSize", 20)), from = Math.max(0, r.i("page", 1) - 1) * size;
        return list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()));
    }

    /** Pieces make a compose record; composeCardNew takes one free compose instead (daily gift, review, 7th sign-in). */
    private static Object compose(Req r, boolean fromPieces) {
        User u = r.user();
        JsonObject c = find(r.i("id", 0));
        int quality = c.get("cardQuality").getAsInt(), need = rule(quality).get("pieces").getAsInt();
        if (fromPieces) {
            if (u.pieces.getOrDefault(id(c), 0) < need) throw new Refusal("碎片不足");
            u.pieces.merge(id(c), -need, Integer::sum);
        } else if (u.freeComposes > 0) {
            u.freeComposes--;
        } else {
            // The daily count starts again on the first free compose of a new day.
            if (!LocalDate.now().equals(u.freeDay)) {
                u.freeDay = LocalDate.now();
                u.freeUsed = 0;
            }
            if (u.freeUsed >= cat.getAsJsonObject("adConfig").get("dailyPrizeCount").getAsInt()) {
                throw new Refusal("今天已经领取过了,明天再来哈!");
            }
            u.freeUsed++;
        }
        Rec rec = new Rec();
        rec.cardId = id(c);
        rec.typeId = c.get("typeId").getAsInt();
        rec.cardQuality = quality;
        rec.name = c.get("name").getAsString();
        rec.picture = c.get("picture").getAsString();
        // The record is due "hours" from now, set by the card's quality.
        rec.at(System.currentTimeMillis() + rule(quality).get("hours").getAsLong() * 3_600_000L);
        u.records.add(rec);
        r.msg = "合成成功";
        // An empty string, unlike null, still gives a resultBody.
        return "";
    }

    private static Rec record(Req r) {
        int id = r.i("id", 0);
        for (Rec rec : r.user().records) if (rec.id == id) return rec;
        throw new Refusal("记录不存在");
    }

    /** Sign-in days of the current seven-day round; a day missed may be made up the day after. */
    private static JsonObject signs(User u) {
        // gap is the number of days since the last sign-in, or -1 if there never was one. Reading
        // this resets signDays as a side effect.
        long gap = u.lastSign == null ? -1 : ChronoUnit.DAYS.between(u.lastSign, LocalDate.now());
        // Missing two or more days ends the round. A full round of 7 starts again from the next
        // day.
        if (gap > 2 || (gap >= 1 && u.signDays >= 7)) u.signDays = 0;
        // A make-up is offered only for exactly one missed day in a round under way. For example,
        // signed on Monday, on Wednesday Tuesday can be made up.
        return obj("sign", u.signDays, "todaySign", gap == 0, "supSign", gap == 2 && u.signDays > 0);
    }

    private static JsonObject sign(User u, LocalDate day) {
        u.signDays++;
        u.lastSign = day;
        // signDays is 1 to 7 here, because signs() resets a full round before a make-up can count,
        // so signRewards needs seven entries.
        double reward = cat.getAsJsonArray("signRewards").get(u.signDays - 1).getAsDouble();
        u.integral += reward;
        if (u.signDays == 7) u.freeComposes++;
        // After a sign-in the gap is 0, or 1 after a make-up, so the reply shows the new state.
        JsonObject o = signs(u);
        // toJsonTree of num keeps whole rewards as whole numbers.
        o.add("rewardScore", GSON.toJsonTree(num(reward)));
        o.add("allScore", GSON.toJsonTree(num(u.integral)));
        return o;
    }

    private static JsonObject snapItem(User u, JsonObject item) {
        int id = item.get("id").getAsInt();
        // drawCount is this user's draws; allDrawCount is the catalogue base plus every draw since
        // start. The item passed in is changed in place.
        item.addProperty("drawCount", u == null ? 0 : u.draws.getOrDefault("snap:" + id, 0));
        item.addProperty("allDrawCount", item.get("allDrawCount").getAsInt() + snapTotals.getOrDefault(id, 0));
        return item;
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private interface Handler {
        Object on(Req r);
    }

    /** A refused request: resultCode 0 (code 0) with this message. */
    private static final class Refusal extends RuntimeException {
        Refusal(String message) {
            // There is no cause and no stack trace. This only carries a message to answer.
            super(message, null, false, false);
        }
    }

    private static final class Req {
        final JsonObject p;
        final String token;
        String msg;

        Req(JsonObject p, String token) {
            this.p = p;
            this.token = token;
        }

        /**
         * Null when the token matches no user. Handlers that need a user call user(), which
         * refuses.
         */
        User u() {
            return users.get(token);
        }

        User user() {
            User u = users.get(token);
            if (u == null) throw new Refusal("请先登录");
            return u;
        }

        /** The first of these parameters that is present, as text ("" if none). */
        String s(String... keys) {
            for (String k : keys) {
                JsonElement e = p.get(k);
                // An object or array value is returned as its JSON text.
                if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return "";
        }

        double d(String... keys) {
            try {
                // Absent or unparseable values read as 0.
                return Double.parseDouble(s(keys));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int i(String key, int absent) {
            // An absent or empty key gives the default. A non-number gives 0, and fractions are
            // cut toward zero, so "2.9" gives 2.
            return s(key).isEmpty() ? absent : (int) d(key);
        }
    }

    private static void on(String path, char kind, Handler handler) {
        ROUTES.put(path, new Object[]{kind, handler});
    }

    private static void serve(HttpExchange ex) throws IOException {
        // The leading slash is dropped to match the ROUTES keys.
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] out;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            Object[] route = ROUTES.get(path);
            // Images are checked before the routes, so any img/ name gets a picture.
            if (path.startsWith("img/")) {
                out = png(path);
                type = "image/png";
            } else if (route == null) {
                status = 404;
                out = "{\"resultCode\":0,\"code\":0,\"resultMsg\":\"no such path\"}".getBytes(UTF_8);
            } else {
                // One lock for all handlers means the user maps and counters see one thread at a
                // time, though exchanges run on many threads.
                synchronized (StandInServer.class) {
                    out = GSON.toJson(answer(ex, (char) route[0], (Handler) route[1])).getBytes(UTF_8);
                }
            }
        } catch (RuntimeException e) {
            // Only unexpected failures land here. Refusals are turned into replies in answer.
            status = 500;
            out = String.valueOf(e).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static JsonObject answer(HttpExchange ex, char kind, Handler handler) throws IOException {
        Req r = null;
        Object body = null;
        String refusal = null;
        try {
            // Parsing stays inside the try, so a bad ciphered payload gives a refusal reply. r is
            // read below only when there was no refusal, and then it is set.
            r = request(ex, kind == C);
            body = handler.on(r);
        } catch (Refusal e) {
            refusal = e.getMessage();
        }
        JsonObject o = new JsonObject();
        if (kind == D) {
            o.addProperty("code", refusal == null ? 1 : 0);
            o.addProperty("msg", refusal == null ? "success" : refusal);
            // Result2 carries data only on success.
            if (refusal == null) o.add("data", GSON.toJsonTree(body));
            return o;
        }
        o.addProperty("resultCode", refusal == null ? 1 : 0);
        // The message is the refusal, else what the handler set, else "success".
        o.addProperty("resultMsg", refusal != null ? refusal : r.msg != null ? r.msg : "success");
        if (refusal == null && body != null) o.add("resultBody", GSON.toJsonTree(body));
        if (kind == C) {
            // For ciphered paths the whole Result is enciphered and sent as {data}.
            o = obj("data", SkinCryptoOffsiteUtils.getInstance().encryptMap(GSON.toJson(o)).get("data"));
        }
        return o;
    }

    /** Query, JSON or form body, and for ciphered paths the deciphered "data", as one set of parameters. */
    private static Req request(HttpExchange ex, boolean ciphered) throws IOException {
        JsonObject p = new JsonObject();
        // Sources are merged in order: query, body, then deciphered data. A later source
        // overwrites a key of the same name.
        form(p, ex.getRequestURI().getRawQuery());
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8).trim();
        // A body starting with "{" is read as a JSON object; anything else is read as a form.
        if (body.startsWith("{")) {
            JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
        } else {
            form(p, body);
        }
        // A ciphered path without "data" keeps its plain parameters.
        if (ciphered && p.has("data")) {
            String plain = SkinCryptoOffsiteUtils.getInstance().decrypt(p.get("data").getAsString());
            if (plain == null) throw new Refusal("数据有误");
            JsonParser.parseString(plain).getAsJsonObject().entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
        }
        String token = ex.getRequestHeaders().getFirst("token");
        // The token header wins over a token parameter. With neither, "" matches no user.
        return new Req(p, token != null && !token.isEmpty() ? token : p.has("token") ? p.get("token").getAsString() : "");
    }

    private static void form(JsonObject p, String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            // Splitting at most once keeps "=" inside values. A key without "=" gets "".
            String[] kv = pair.split("=", 2);
            // URLDecoder also turns "+" into a space.
            p.addProperty(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        // Keys sit at even positions with their values after them. toJsonTree turns lists and
        // records into JSON.
        for (int i = 0; i < keysAndValues.length; i += 2) o.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        return o;
    }

    /** Whole amounts as whole numbers, so int fields of the beans read them. */
    private static Number num(double d) {
        // For example, 100.0 is sent as 100 and 2.5 as 2.5.
        return d == Math.rint(d) ? (Number) (long) d : (Number) d;
    }

    /** Catalogue strings "img/..." become URLs of this server. */
    private static JsonElement urls(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) x.setValue(urls(x.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, urls(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith("img/")) {
            // For example, "img/a.png" becomes base + "img/a.png".
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    /** A small solid PNG, its colour taken from the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[16 * 16];
        // The mask clears bit 0x40 of each channel and the OR sets it again, so every channel is
        // at least 0x40. The same name always gives the same colour.
        Arrays.fill(pixels, 0x404040 | (name.hashCode() & 0xBFBFBF));
        image.setRGB(0, 0, 16, 16, pixels, 0, 16);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
