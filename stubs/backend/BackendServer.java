// The app's backend, which can't be had here, replaced by a small working server: JDK HttpServer,
// JSON through org.json, state in memory, seed data read from stubs/backend/*.json (relative to the
// working directory, the project root). It answers every call of app.casper.api.CasperApiClient
// (the endpoint list at the top of that class is the contract): accounts with passwords,
// confirmation codes, service requests, sessions and push tokens are kept; lists come from the seed
// data, filtered by the brand type "1"/"2". Start: `main [port]` (default 8089), or startOnce() from
// tests. Under Robolectric a test's copy of this class hands every public call to the copy of the
// system class loader, so one server and one state serve all sandboxes.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public final class BackendServer {
    public static final int DEFAULT_PORT = 8089;
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}$");
    private static final String BAD_INPUT = "Lütfen tüm alanları doğru doldurunuz.";
    private static final String NO_ACCOUNT = "Hesap bulunamadı.";
    private static final String WRONG_PASSWORD = "Şifreniz hatalı.";

    private static HttpServer server;

    // State. Accounts and stored records are maps of text; the lock is the class.
    private static final List<Map<String, String>> accounts = new ArrayList<>();
    private static final Map<String, JSONArray> orders = new HashMap<>();
    private static final Map<String, String> smsCodes = new HashMap<>();
    private static final List<Map<String, String>> serviceRequests = new ArrayList<>();
    private static final List<Map<String, String>> sessions = new ArrayList<>();
    private static final Map<String, Map<String, String>> pushTokens = new LinkedHashMap<>();
    private static final List<String> mails = new ArrayList<>();
    private static final SecureRandom random = new SecureRandom();
    private static int nextAccountId = 1000;
    private static int nextRequestNo = 250000;

    // Seed data
    private static JSONObject cities, productTypes, servicePoints, faq, videos, userGuides, products;

    private BackendServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("Backend listening on http://localhost:" + port + "/");
    }

    /** Starts the server on 8089 once per JVM, on daemon threads; later calls do nothing. */
    public static synchronized void startOnce() {
        if (forward("startOnce") != null) return;
        if (server != null) return;
        // Started from a daemon thread, the server's dispatcher thread is a daemon too.
        IOException[] failure = new IOException[1];
        // While another run on this machine holds the port, this waits up to ten minutes for it.
        Thread starter = new Thread(() -> {
            long end = System.currentTimeMillis() + 600_000;
            while (true) {
                try {
                    start(DEFAULT_PORT);
                    return;
                } catch (java.net.BindException e) {
                    failure[0] = e;
                    if (System.currentTimeMillis() > end) return;
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException stop) {
                        return;
                    }
                } catch (IOException e) {
                    failure[0] = e;
                    return;
                }
            }
        }, "backend-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (server == null) {
            throw new IllegalStateException("Backend could not start on port " + DEFAULT_PORT, failure[0]);
        }
    }

    /** The last confirmation code sent by SMS to the account's phone, as the phone would show it. */
    public static String lastSmsCode(String accountId) {
        Object home = forward("lastSmsCode", accountId);
        if (home != null) return home == NONE ? null : (String) home;
        synchronized (BackendServer.class) {
            return smsCodes.get(accountId);
        }
    }

    /** The service requests stored so far, in order (type, requestNo and the form fields). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> serviceRequests() {
        Object home = forward("serviceRequests");
        if (home != null) return (List<Map<String, String>>) home;
        synchronized (BackendServer.class) {
            return copy(serviceRequests);
        }
    }

    /** The device sessions registered so far (ipAddress, model, brand, osVersion, sessionId). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> sessions() {
        Object home = forward("sessions");
        if (home != null) return (List<Map<String, String>>) home;
        synchronized (BackendServer.class) {
            return copy(sessions);
        }
    }

    /** The push tokens registered so far, by token (connectionId, brandDevice). */
    @SuppressWarnings("unchecked")
    public static Map<String, Map<String, String>> pushTokens() {
        Object home = forward("pushTokens");
        if (home != null) return (Map<String, Map<String, String>>) home;
        synchronized (BackendServer.class) {
            Map<String, Map<String, String>> result = new LinkedHashMap<>();
            pushTokens.forEach((token, fields) -> result.put(token, new HashMap<>(fields)));
            return result;
        }
    }

    // Forwarding from a copy of this class in another class loader (a Robolectric sandbox)

    private static final Object NONE = new Object();

    /** Calls the system class loader's copy when this copy is another one; null when this copy is home. */
    private static Object forward(String method, String... args) {
        ClassLoader system = ClassLoader.getSystemClassLoader();
        if (BackendServer.class.getClassLoader() == system) return null;
        Class<?> home;
        try {
            home = Class.forName(BackendServer.class.getName(), true, system);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
        try {
            Class<?>[] types = new Class<?>[args.length];
            java.util.Arrays.fill(types, String.class);
            Method m = home.getMethod(method, types);
            Object result = m.invoke(null, (Object[]) args);
            return result != null ? result : NONE;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Backend call " + method + " failed", e.getCause() != null ? e.getCause() : e);
        }
    }

    private static List<Map<String, String>> copy(List<Map<String, String>> list) {
        List<Map<String, String>> result = new ArrayList<>();
        for (Map<String, String> m : list) result.add(new LinkedHashMap<>(m));
        return result;
    }

    // Start and seed data

    private static void start(int port) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        cities = seed("cities");
        productTypes = seed("product-types");
        servicePoints = seed("service-points");
        faq = seed("faq");
        videos = seed("videos");
        userGuides = seed("user-guides");
        products = seed("products");
        JSONArray known = seed("accounts").optJSONArray("accounts");
        for (int i = 0; known != null && i < known.length(); i++) {
            JSONObject json = known.optJSONObject(i);
            Map<String, String> account = new LinkedHashMap<>();
            for (String key : new String[]{"name", "surname", "email", "phone", "password", "emailConfirmed",
                    "phoneConfirmed", "emailNotify", "phoneNotify", "createDate"}) {
                account.put(key, json.optString(key));
            }
            account.put("id", String.valueOf(nextAccountId++));
            accounts.add(account);
            orders.put(account.get("id"), json.optJSONArray("orders") != null ? json.optJSONArray("orders") : new JSONArray());
        }
        s.createContext("/", BackendServer::handle);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-" + port);
            t.setDaemon(true);
            return t;
        }));
        s.start();
        server = s;
    }

    /** Reads stubs/backend/name.json from the working directory; an empty object (and a message) if missing. */
    private static JSONObject seed(String name) {
        Path path = Paths.get("stubs", "backend", name + ".json");
        try {
            return new JSONObject(new String(Files.readAllBytes(path), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            System.err.println("Backend: seed file " + path.toAbsolutePath() + " missing or unreadable ("
                    + e.getMessage() + "); run from the project root. Serving an empty list instead.");
            return new JSONObject();
        }
    }

    // HTTP

    private static void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        JSONObject answer;
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            if (!"POST".equals(exchange.getRequestMethod())) {
                code = 405;
                answer = fail("Geçersiz istek.");
            } else {
                JSONObject in;
                try (InputStream body = exchange.getRequestBody()) {
                    String text = new String(body.readAllBytes(), StandardCharsets.UTF_8);
                    in = text.trim().isEmpty() ? new JSONObject() : new JSONObject(text);
                }
                synchronized (BackendServer.class) {
                    answer = call(path, in);
                }
                if (answer == null) {
                    code = 404;
                    answer = fail("Böyle bir servis yok.");
                }
            }
        } catch (JSONException e) {
            answer = fail("Geçersiz istek.");
        } catch (RuntimeException e) {
            code = 500;
            answer = fail("Sunucu hatası.");
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One case per endpoint of the client; null for an unknown path. */
    private static JSONObject call(String path, JSONObject in) throws JSONException {
        switch (path) {
            case "api/login": return login(in);
            case "api/register": return register(in);
            case "api/account": {
                Map<String, String> account = byId(in);
                return account == null ? fail(NO_ACCOUNT) : ok("", account.get("id"), accountJson(account));
            }
            case "api/account/resend-mail": {
                Map<String, String> account = byId(in);
                if (account == null) return fail(NO_ACCOUNT);
                if ("true".equals(account.get("emailConfirmed"))) return fail("E-posta adresiniz zaten onaylanmış.");
                mails.add("confirm:" + account.get("email"));
                return ok("Onay e-postası " + account.get("email") + " adresine gönderildi.", account.get("id"), null);
            }
            case "api/account/phone-sms": {
                Map<String, String> account = byId(in);
                if (account == null) return fail(NO_ACCOUNT);
                if ("true".equals(account.get("phoneConfirmed"))) return fail("Telefon numaranız zaten onaylanmış.");
                smsCodes.put(account.get("id"), String.format("%06d", random.nextInt(1_000_000)));
                return ok("Onay kodu telefonunuza gönderildi.", account.get("id"), null);
            }
            case "api/account/confirm-phone": {
                Map<String, String> account = byId(in);
                if (account == null) return fail(NO_ACCOUNT);
                String sent = smsCodes.get(account.get("id"));
                if (sent == null || !sent.equals(in.optString("code").trim())) return fail("Onay kodu hatalı.");
                smsCodes.remove(account.get("id"));
                account.put("phoneConfirmed", "true");
                return ok("Telefon numaranız onaylandı.", account.get("id"), null);
            }
            case "api/account/change-email": {
                Map<String, String> account = byId(in);
                if (account == null) return fail(NO_ACCOUNT);
                if (!account.get("password").equals(in.optString("password"))) return fail(WRONG_PASSWORD);
                String email = in.optString("newEmail").trim();
                if (!EMAIL.matcher(email).matches()) return fail("Geçerli bir e-posta adresi giriniz.");
                Map<String, String> other = byEmail(email);
                if (other != null && other != account) return fail("Bu e-posta adresi başka bir hesapta kayıtlı.");
                account.put("email", email);
                account.put("emailConfirmed", "false");
                mails.add("confirm:" + email);
                return ok("E-posta adresiniz değiştirildi. Onay e-postası gönderildi.", account.get("id"), null);
            }
            case "api/account/change-phone": {
                Map<String, String> account = byId(in);
                if (account == null) return fail(NO_ACCOUNT);
                if (!account.get("password").equals(in.optString("password"))) return fail(WRONG_PASSWORD);
                String phone = phone(in.optString("newPhone"));
                if (phone == null) return fail("Geçerli bir telefon numarası giriniz.");
                account.put("phone", phone);
                account.put("phoneConfirmed", "false");
                return ok("Telefon numaranız değiştirildi.", account.get("id"), null);
            }
            case "api/account/change-notify": {
                Map<String, String> account = byId(in);
                if (account == null) return fail(NO_ACCOUNT);
                account.put("emailNotify", flag(in.optString("emailNotify")));
                account.put("phoneNotify", flag(in.optString("phoneNotify")));
                return ok("Bildirim tercihleriniz kaydedildi.", account.get("id"), null);
            }
            case "api/account/change-password": {
                Map<String, String> account = byId(in);
                if (account == null) return fail(NO_ACCOUNT);
                if (!account.get("password").equals(in.optString("currentPassword"))) return fail("Mevcut şifreniz hatalı.");
                String password = in.optString("newPassword");
                if (password.length() < 6) return fail("Şifre en az 6 karakterli olmalıdır.");
                account.put("password", password);
                return ok("Şifreniz değiştirildi.", account.get("id"), null);
            }
            case "api/password/forgot": {
                String email = in.optString("email").trim();
                if (!EMAIL.matcher(email).matches()) return fail("Geçerli bir e-posta adresi giriniz.");
                Map<String, String> account = byEmail(email);
                if (account == null) return fail("Bu e-posta adresi ile kayıtlı bir hesap bulunamadı.");
                mails.add("reset:" + email);
                return ok("Şifre sıfırlama bağlantısı e-posta adresinize gönderildi.", account.get("id"), null);
            }
            case "api/service/categories": return ok("", "", productTypes.optJSONArray("types"));
            case "api/service/cities": {
                JSONArray list = cities.optJSONArray(in.optString("type"));
                if (list == null) return fail("Geçersiz servis türü.");
                JSONArray result = new JSONArray();
                for (int i = 0; i < list.length(); i++) {
                    result.put(idName(list.getJSONObject(i)));
                }
                return ok("", "", result);
            }
            case "api/service/districts": {
                JSONObject city = city(in.optString("type"), in.optString("cityId"));
                if (city == null) return fail("İl bulunamadı.");
                JSONArray list = city.optJSONArray("districts");
                JSONArray result = new JSONArray();
                for (int i = 0; list != null && i < list.length(); i++) {
                    result.put(idName(list.getJSONObject(i)));
                }
                return ok("", "", result);
            }
            case "api/service/request": return serviceRequest(in);
            case "api/service/points": return ok("", "", servicePoints.optJSONArray("points"));
            case "api/product/query": {
                String code = in.optString("code").trim();
                if (code.isEmpty()) return fail("Ürün takip kodunu giriniz.");
                JSONObject product = products.optJSONObject("products") != null
                        ? products.optJSONObject("products").optJSONObject(code) : null;
                if (product == null) return fail("Bu koda ait bir ürün bulunamadı.");
                return ok("", code, product);
            }
            case "api/orders": {
                Map<String, String> account = byId(in);
                if (account == null) return fail(NO_ACCOUNT);
                return ok("", account.get("id"), orders.get(account.get("id")));
            }
            case "api/faq": return ok("", "", faq.optJSONArray("groups"));
            case "api/videos": return ok("", "", videos.optJSONArray("videos"));
            case "api/userguide/list": return ok("", "", userGuides.optJSONArray("guides"));
            case "api/userguide/devices": {
                JSONArray guides = userGuides.optJSONArray("guides");
                LinkedHashSet<String> devices = new LinkedHashSet<>();
                for (int i = 0; guides != null && i < guides.length(); i++) {
                    devices.add(guides.getJSONObject(i).optString("device"));
                }
                return ok("", "", new JSONArray(devices));
            }
            case "api/session": {
                String sessionId = in.optString("sessionId").trim();
                if (sessionId.isEmpty()) return fail("Oturum kimliği eksik.");
                Map<String, String> session = new LinkedHashMap<>();
                for (String key : new String[]{"ipAddress", "model", "brand", "osVersion", "sessionId"}) {
                    session.put(key, in.optString(key));
                }
                sessions.removeIf(s -> sessionId.equals(s.get("sessionId")));
                sessions.add(session);
                return ok("Oturum kaydedildi.", sessionId, null);
            }
            case "api/push-token": {
                String token = in.optString("token").trim();
                if (token.isEmpty()) return fail("Bildirim anahtarı eksik.");
                Map<String, String> fields = new LinkedHashMap<>();
                fields.put("connectionId", in.optString("connectionId"));
                fields.put("brandDevice", flag(in.optString("brandDevice")));
                pushTokens.put(token, fields);
                return ok("Bildirim anahtarı kaydedildi.", token, null);
            }
            default:
                return null;
        }
    }

    private static JSONObject login(JSONObject in) throws JSONException {
        String email = in.optString("email").trim();
        if (!EMAIL.matcher(email).matches()) return fail("Geçerli bir e-posta adresi giriniz.");
        Map<String, String> account = byEmail(email);
        if ("Google".equals(in.optString("authName"))) {
            // A Google account logs in by its e-mail; the social id, once known, must match.
            if (account == null) return fail("Bu Google hesabı ile kayıtlı bir hesap bulunamadı.");
            String socialId = in.optString("socialId");
            String known = account.get("socialId");
            if (known != null && !known.isEmpty() && !known.equals(socialId)) return fail("Google hesabı doğrulanamadı.");
            if (!socialId.isEmpty()) account.put("socialId", socialId);
        } else if (account == null || !account.get("password").equals(in.optString("password"))) {
            return fail("E-posta adresi veya şifre hatalı.");
        }
        return ok("Giriş başarılı.", account.get("id"), accountJson(account));
    }

    private static JSONObject register(JSONObject in) throws JSONException {
        String name = in.optString("firstName").trim(), surname = in.optString("lastName").trim();
        String email = in.optString("email").trim(), phone = phone(in.optString("phone"));
        String password = in.optString("password");
        if (name.isEmpty() || surname.isEmpty() || phone == null || !EMAIL.matcher(email).matches()) return fail(BAD_INPUT);
        if (password.length() < 6) return fail("Şifre en az 6 karakterli olmalıdır.");
        if (!password.equals(in.optString("passwordAgain"))) return fail("Şifreler birbiriyle aynı değil.");
        if (byEmail(email) != null) return fail("Bu e-posta adresi ile kayıtlı bir hesap zaten var.");
        Map<String, String> account = new LinkedHashMap<>();
        account.put("id", String.valueOf(nextAccountId++));
        account.put("name", name);
        account.put("surname", surname);
        account.put("email", email);
        account.put("phone", phone);
        account.put("password", password);
        account.put("emailConfirmed", "false");
        account.put("phoneConfirmed", "false");
        account.put("emailNotify", flag(in.optString("notify")));
        account.put("phoneNotify", flag(in.optString("notify")));
        account.put("createDate", LocalDate.now().toString());
        account.put("referralCode", in.optString("referralCode"));
        accounts.add(account);
        orders.put(account.get("id"), new JSONArray());
        mails.add("confirm:" + email);
        return ok("Üyeliğiniz oluşturuldu.", account.get("id"), accountJson(account));
    }

    private static JSONObject serviceRequest(JSONObject in) throws JSONException {
        String type = in.optString("type");
        JSONObject city = city(type, in.optString("cityId"));
        boolean district = false;
        JSONArray districts = city != null ? city.optJSONArray("districts") : null;
        for (int i = 0; districts != null && i < districts.length(); i++) {
            district |= districts.getJSONObject(i).optString("id").equals(in.optString("districtId"));
        }
        boolean productType = false;
        JSONArray types = productTypes.optJSONArray("types");
        for (int i = 0; types != null && i < types.length(); i++) {
            productType |= types.getJSONObject(i).optString("id").equals(in.optString("productTypeId"));
        }
        String phone = phone(in.optString("phone"));
        if (!district || !productType || phone == null || !EMAIL.matcher(in.optString("email").trim()).matches()
                || in.optString("nameSurname").trim().isEmpty() || in.optString("address").trim().isEmpty()
                || in.optString("fault").trim().isEmpty()) {
            return fail(BAD_INPUT);
        }
        String requestNo = String.valueOf(nextRequestNo++);
        Map<String, String> request = new LinkedHashMap<>();
        request.put("requestNo", requestNo);
        for (String key : new String[]{"type", "nameSurname", "address", "productTypeId", "cityId", "districtId", "email", "imei", "fault"}) {
            request.put(key, in.optString(key).trim());
        }
        request.put("phone", phone);
        serviceRequests.add(request);
        return ok("Servis talebiniz alındı. Talep numaranız: " + requestNo, requestNo, null);
    }

    // Helpers

    private static Map<String, String> byId(JSONObject in) {
        String id = in.optString("id");
        for (Map<String, String> account : accounts) {
            if (account.get("id").equals(id)) return account;
        }
        return null;
    }

    private static Map<String, String> byEmail(String email) {
        for (Map<String, String> account : accounts) {
            if (account.get("email").equalsIgnoreCase(email)) return account;
        }
        return null;
    }

    private static JSONObject city(String type, String cityId) throws JSONException {
        JSONArray list = cities.optJSONArray(type);
        for (int i = 0; list != null && i < list.length(); i++) {
            if (list.getJSONObject(i).optString("id").equals(cityId)) return list.getJSONObject(i);
        }
        return null;
    }

    private static JSONObject idName(JSONObject json) throws JSONException {
        return new JSONObject().put("id", json.optString("id")).put("name", json.optString("name"));
    }

    /** The phone as its digits (10, or 11 with the leading 0), or null when it is no phone number. */
    private static String phone(String text) {
        String digits = text.replaceAll("[\\s()+-]", "");
        return digits.matches("0?5\\d{9}|0?[2-4]\\d{9}") ? digits : null;
    }

    private static String flag(String text) {
        return "true".equalsIgnoreCase(text.trim()) ? "true" : "false";
    }

    private static JSONObject accountJson(Map<String, String> account) throws JSONException {
        JSONObject json = new JSONObject();
        for (String key : new String[]{"id", "name", "surname", "email", "phone", "emailConfirmed", "phoneConfirmed",
                "emailNotify", "phoneNotify", "createDate"}) {
            json.put(key, account.get(key));
        }
        return json;
    }

    private static JSONObject ok(String message, String id, Object data) throws JSONException {
        JSONObject json = new JSONObject().put("status", "true").put("message", message).put("id", id);
        return data != null ? json.put("data", data) : json;
    }

    private static JSONObject fail(String message) {
        try {
            return new JSONObject().put("status", "false").put("message", message).put("id", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
