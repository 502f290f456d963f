// Stand-in for the app's API server, which can't be had here: real state per uid, loaded from a data file.
package apistub;

import com.google.gson.*;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.*;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.math.*;
import java.net.*;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import javax.imageio.ImageIO;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {
    static { System.setProperty("java.awt.headless", "true"); }

    static class Amount { String money; boolean status; String desc; }
    static class Record { String money, time, state, remark; }
    static class User {
        String remain_money = "0.00", mobile = "";
        boolean followed;
        List<Amount> money_data = new ArrayList<>();
        List<String> explain = new ArrayList<>();
        Map<String, String> wechatInfo = new HashMap<>(), pkg = new HashMap<>();
        List<Record> records = new ArrayList<>();
    }
    record Reply(int code, String msg, Object body) { }

    // Seven segments a..g as x, y, w, h; DIGIT bit i lights segment i.
    private static final int[][] SEG = {{0, 0, 18, 4}, {14, 0, 4, 18}, {14, 18, 4, 18}, {0, 32, 18, 4},
            {0, 18, 4, 18}, {0, 0, 4, 18}, {0, 16, 18, 4}};
    private static final int[] DIGIT = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    private final Gson gson = new Gson();
    private final SecureRandom rnd = new SecureRandom();
    private final Map<String, User> users;
    public final Map<String, String> imgCodes = new HashMap<>(), smsCodes = new HashMap<>();
    private final HttpServer http;

    private ApiServer(int port, File data) throws IOException {
        users = gson.fromJson(Files.readString(data.toPath(), UTF_8), new TypeToken<Map<String, User>>() {}.getType());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ApiServer start(int port, File data) throws IOException { return new ApiServer(port, data); }

    public int port() { return http.getAddress().getPort(); }

    public static void main(String[] args) throws IOException {
        ApiServer s = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("http://127.0.0.1:" + s.port() + "/");
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            if (path.equals("/api/mobile/imgcode") && method.equals("GET")) {
                String uid = ("&" + ex.getRequestURI().getQuery()).replaceAll(".*&uuid=([^&]*).*|.*", "$1");
                String code = String.format("%04d", rnd.nextInt(10000));
                imgCodes.put(uid, code);
                send(ex, 200, "image/png", png(code));
                return;
            }
            Reply r = method.equals("POST") ? api(path,
                    JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), UTF_8)).getAsJsonObject()) : null;
            if (r == null) send(ex, 404, null, null); else sendJson(ex, r);
        } catch (RuntimeException e) {
            send(ex, 400, null, null);
        } finally { ex.close(); }
    }

    private Reply api(String path, JsonObject q) {
        String uid = str(q, "uid");
        User u = users.get(uid);
        if (u == null) return r(1, "用户不存在");
        switch (path) {
            case "/api/tixian/data":
                return new Reply(0, "成功", u);
            case "/api/tixian/apply": {
                BigDecimal want = num(str(q, "money"));
                Amount a = null;
                for (Amount m : u.money_data) {
                    BigDecimal v = num(m.money);
                    if (want != null && v != null && v.compareTo(want) == 0) { a = m; break; }
                }
                if (a == null) return r(1, "提现金额不存在");
                if (!a.status) return r(1, a.desc == null ? "" : a.desc);
                if (u.mobile.isEmpty()) return r(100201, "请先绑定手机号");
                if (!u.followed) return r(100208, "请先关注公众号");
                BigDecimal bal = new BigDecimal(u.remain_money);
                if (want.compareTo(bal) > 0) return r(1, "账户余额不足");
                u.remain_money = bal.subtract(want).setScale(2, RoundingMode.HALF_UP).toPlainString();
                Record rec = new Record();
                rec.money = a.money;
                rec.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                rec.state = "审核中";
                u.records.add(0, rec);
                return r(0, "提现申请成功");
            }
            case "/api/tixian/records": {
                int page = Math.max(1, q.get("page").getAsInt());
                int from = Math.min((page - 1) * 10, u.records.size());
                return new Reply(0, "成功", new ArrayList<>(u.records.subList(from, Math.min(from + 10, u.records.size()))));
            }
            case "/api/mobile/sms": {
                String mobile = str(q, "mobile"), img = str(q, "imgCode");
                if (!mobile.matches("\\d{11}")) return r(1, "手机号格式不正确");
                if (!img.equals(imgCodes.get(uid))) return r(1, "图形验证码错误");
                String code = String.format("%06d", rnd.nextInt(1000000));
                smsCodes.put(uid + "\n" + mobile, code);
                System.out.println("SMS code for " + mobile + ": " + code);
                return r(0, "验证码已发送");
            }
            case "/api/mobile/bind": {
                String mobile = str(q, "mobile"), code = str(q, "code"), key = uid + "\n" + mobile;
                if (!code.equals(smsCodes.get(key))) return r(1, "验证码错误");
                smsCodes.remove(key);
                u.mobile = mobile;
                return r(0, "绑定成功");
            }
            case "/api/share/pkg":
                return new Reply(0, "成功", u.pkg);
            default:
                return null;
        }
    }

    private static Reply r(int code, String msg) { return new Reply(code, msg, null); }

    private static String str(JsonObject q, String name) {
        JsonElement e = q.get(name);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static BigDecimal num(String s) {
        try { return new BigDecimal(s.trim()); } catch (RuntimeException e) { return null; }
    }

    private static byte[] png(String code) throws IOException {
        BufferedImage img = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 48);
        g.setColor(Color.DARK_GRAY);
        for (int i = 0; i < code.length(); i++) {
            int mask = DIGIT[code.charAt(i) - '0'], x = 8 + i * 28;
            for (int s = 0; s < 7; s++)
                if ((mask & (1 << s)) != 0) g.fillRect(x + SEG[s][0], 6 + SEG[s][1], SEG[s][2], SEG[s][3]);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private void sendJson(HttpExchange ex, Reply r) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(r).getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) ex.getResponseBody().write(body);
    }
}
