// Replacement for the app's own backend (the ApiHost endpoints and the update check): JDK HTTP server, in-memory state.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves the paths of com.solratec.smart.ApiHost plus GET/POST api/SystemConfig/app_down_up and
 * /files/*.png (a solid-colour image). Every JSON answer is {status, msg, data}; status 200 is
 * success. Users registered beforehand (uid, phone), ads, service contacts, "me" figures and
 * update data come from backend-data.json on the class path, or from the file named by the system
 * property backend.data.
 */
public class BackendServer {

    private static final Logger LOG = Logger.getLogger(BackendServer.class.getName());

    private final Set<String> registered = ConcurrentHashMap.newKeySet();           // uids
    private final Set<String> phones = ConcurrentHashMap.newKeySet();               // registered phones
    private final Map<String, Set<String>> devices = new ConcurrentHashMap<>();     // uid -> device ids
    private final Map<String, String> tokens = new ConcurrentHashMap<>();           // uid -> token
    private final Map<String, String> users = new ConcurrentHashMap<>();            // token -> uid
    private final Map<String, String> codes = new ConcurrentHashMap<>();            // phone -> sms code
    private final Map<String, Map<String, String>> profiles = new ConcurrentHashMap<>(); // uid -> nickname, avatar
    private final SecureRandom random = new SecureRandom();
    private JsonObject data;
    private HttpServer server;

    public static void main(String[] args) throws IOException {
        int port = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        log("backend listening on port " + port);
    }

    /** Starts serving; port 0 picks a free port. Returns the bound port. */
    public int start(int port) throws IOException {
        data = loadData();
        for (JsonElement u : data.getAsJsonArray("users")) {
            registered.add(u.getAsJsonObject().get("uid").getAsString());
            phones.add(u.getAsJsonObject().get("phone").getAsString());
        }
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The user a token was issued to, with the nickname and avatar stored for it (null if unknown). */
    public Map<String, String> profile(String token) {
        String uid = users.get(token);
        return uid == null ? null : profiles.computeIfAbsent(uid, u -> new ConcurrentHashMap<>());
    }

    private static JsonObject loadData() throws IOException {
        String file = System.getProperty("backend.data");
        try (Reader in = file != null ? Files.newBufferedReader(Paths.get(file), UTF_8)
                : new InputStreamReader(BackendServer.class.getResourceAsStream("/backend-data.json"), UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png(path));
                return;
            }
            Map<String, String> p = params(ex);
            String base = "http://" + ex.getRequestHeaders().getFirst("Host");
            String token = ex.getRequestHeaders().getFirst("token");
            JsonObject answer;
            switch (path) {
                case "/api/Index/getAd": answer = ok("成功", absolute(data.get("ads"), "image", base)); break;
                case "/api/Index/getKeFu": answer = ok("成功", data.get("kefu")); break;
                case "/api/User/getMeData": answer = ok("成功", data.get("me")); break;
                case "/api/SystemConfig/app_down_up": answer = ok("成功", absolute(data.get("update"), "an_app_url", base)); break;
                case "/api/User/toRegister": answer = toRegister(p); break;
                case "/api/User/toLogin": answer = toLogin(p); break;
                case "/api/User/isRegister": answer = isRegister(p); break;
                case "/api/User/send_sms": answer = sendSms(p); break;
                case "/api/User/verifyMember": answer = verifyMember(p); break;
                case "/api/User/editNickname": answer = edit(token, "nickname", p.containsKey("nickname") ? p.get("nickname") : arg(p, "nick_name")); break;
                case "/api/User/editAvatar": answer = edit(token, "avatar", arg(p, "avatar")); break;
                default:
                    send(ex, 404, "application/json; charset=utf-8", result(404, "no such path: " + path, null).toString().getBytes(UTF_8));
                    return;
            }
            log(ex.getRequestMethod() + " " + path + " " + p + " -> " + answer);
            send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject toRegister(Map<String, String> p) {
        String uid = arg(p, "uid");
        if (!registered.add(uid)) {
            return result(409, "账户已存在", null);
        }
        devicesOf(uid).add(arg(p, "shebei_weiyi_id"));
        if (!arg(p, "phone").isEmpty()) {
            phones.add(arg(p, "phone"));
        }
        JsonObject d = new JsonObject();
        d.addProperty("uid", uid);
        return ok("注册成功", d);
    }

    private JsonObject toLogin(Map<String, String> p) {
        String uid = arg(p, "uid");
        String token = tokens.computeIfAbsent(uid, u -> UUID.randomUUID().toString().replace("-", ""));
        users.put(token, uid);
        JsonObject o = result(200, "登录成功", null);
        o.addProperty("token", token);
        o.addProperty("is_new_shebei", devicesOf(uid).contains(arg(p, "shebei_weiyi_id")) ? 0 : 1);
        return o;
    }

    private JsonObject isRegister(Map<String, String> p) {
        return phones.contains(arg(p, "phone")) ? result(409, "该用户已注册", null) : result(200, "未注册", null);
    }

    private JsonObject sendSms(Map<String, String> p) {
        String phone = arg(p, "phone");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        log("SMS code for " + phone + ": " + code);
        return ok("发送成功", new JsonPrimitive("发送成功"));
    }

    private JsonObject verifyMember(Map<String, String> p) {
        String phone = arg(p, "phone");
        String uid = arg(p, "uid");
        if (!arg(p, "code").equals(codes.get(phone))) {
            return result(400, "验证码错误", null);
        }
        codes.remove(phone);
        devicesOf(uid).add(arg(p, "shebei_weiyi_id"));
        phones.add(phone);
        return ok("验证成功", new JsonPrimitive("验证成功"));
    }

    private JsonObject edit(String token, String field, String value) {
        Map<String, String> profile = token == null ? null : profile(token);
        if (profile == null) {
            return result(401, "请先登录", null);
        }
        profile.put(field, value);
        return ok("修改成功", new JsonPrimitive(value));
    }

    private Set<String> devicesOf(String uid) {
        return devices.computeIfAbsent(uid, u -> ConcurrentHashMap.newKeySet());
    }

    /** A copy of an object or array of objects whose field, when a server path, becomes an absolute URL. */
    private static JsonElement absolute(JsonElement e, String field, String base) {
        JsonElement copy = e.deepCopy();
        Iterable<JsonElement> items = copy.isJsonArray() ? copy.getAsJsonArray() : Collections.singletonList(copy);
        for (JsonElement item : items) {
            JsonObject o = item.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().startsWith("/")) {
                o.addProperty(field, base + o.get(field).getAsString());
            }
        }
        return copy;
    }

    private static JsonObject ok(String msg, JsonElement data) {
        return result(200, msg, data);
    }

    private static JsonObject result(int status, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private static String arg(Map<String, String> p, String name) {
        return p.getOrDefault(name, "");
    }

    /** Query parameters and, for a form POST, the form fields. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String form = ex.getRequestURI().getRawQuery();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("x-www-form-urlencoded")) {
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            form = form == null ? body : form + "&" + body;
        }
        if (form != null) {
            for (String pair : form.split("&")) {
                int i = pair.indexOf('=');
                if (!pair.isEmpty()) {
                    p.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), UTF_8),
                            i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), UTF_8));
                }
            }
        }
        return p;
    }

    /** A 320x160 PNG of one colour, taken from the path. */
    private static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
        int rgb = path.hashCode() & 0xFFFFFF;
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }

    private static void log(String line) {
        LOG.info(line);
    }
}
