/*
 * Turns each endpoint into one blocking method. fields builds the request object and post sends it
 * and parses the answer. Then either response copies status, message and id into an ApiResponse
 * without judging them, or checkStatus and list require success and hand back the data array,
 * which the method maps into model objects. Account calls fill the caller's Account in place
 * through withAccount and readAccount. The only shared state is the lazily built fallback
 * OkHttpClient, guarded by the class lock.
 */
package app.casper.api;

import android.content.Context;

import com.solrovio.turkiye.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import app.model.Account;
import app.model.ApiResponse;
import app.model.City;
import app.model.CompanyItem;
import app.model.District;
import app.model.FaqCategory;
import app.model.FaqEntry;
import app.model.OrderDetailItem;
import app.model.ProductTracking;
import app.model.ProductType;
import app.model.ServiceRequest;
import app.model.UserGuide;
import app.model.Video;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's API client. Every call is blocking (callers run it on a worker thread) and is one
 * POST of a JSON object to the base URL of the string resource api_base_url, through the OkHttp
 * client App.onCreate builds. Every answer is a JSON object with "status" ("true" on success),
 * "message" (text for the user), "id" and, where a call returns data, "data". A transport
 * failure, a non-2xx answer or an unreadable body throws IOException; calls returning data also
 * throw it, with the server's message, when status is not "true".
 *
 * Endpoints (request fields -> "data" of the answer; every flag is the text "true"/"false"):
 *   api/login                  email, password, firstName, lastName, authName ("Regular"/"Google"), socialId
 *                              -> account. A "Google" login of an unknown e-mail answers status "false".
 *   api/register               firstName, lastName, email, phone, password, passwordAgain, referralCode, notify
 *                              -> account
 *   api/account                id -> account
 *   api/account/resend-mail    id
 *   api/account/phone-sms      id                      (sends a 6-digit confirmation code to the phone)
 *   api/account/confirm-phone  id, code
 *   api/account/change-email   id, password, newEmail
 *   api/account/change-phone   id, password, newPhone
 *   api/account/change-notify  id, emailNotify, phoneNotify
 *   api/account/change-password id, currentPassword, newPassword
 *   api/password/forgot        email
 *   api/service/categories     (none) -> [{id, name}]
 *   api/service/cities         type ("1" Jet, "2" Turbo) -> [{id, name}]
 *   api/service/districts      cityId, type -> [{id, name}]
 *   api/service/request        type, nameSurname, address, productTypeId, cityId, districtId, phone, email, fault
 *                              (id of the answer = the request number)
 *   api/service/points         (none) -> [{name, companyName, province, county, address, phone, latitude,
 *                              longitude, isService, isArea, isRegion, oneHourFlag}] (flags "True"/"False")
 *   api/product/query          code -> {serialNo, product, entryDate, releaseDate, status, fault, price,
 *                              cargoCode}, or no data when no product has that code
 *   api/orders                 id -> [order: {orderNo, date, total, status, MesafeliSatisSozlemesi,
 *                              items: [{title, price, quantity}]}]
 *   api/faq                    (none) -> [{title, questions: [{question, answer}]}]
 *   api/videos                 (none) -> [{videoId, title, description, channelTitle, publishedAt, thumbnailUrl}]
 *   api/userguide/list         (none) -> [{device, name, modelName, url}]
 *   api/userguide/devices      (none) -> [device name]
 *   api/session                ipAddress, model, brand, osVersion, sessionId
 *   api/push-token             token, connectionId, brandDevice
 * An account is {id, name, surname, email, phone, emailConfirmed, phoneConfirmed, emailNotify,
 * phoneNotify, createDate}.
 */
public class CasperApiClient {
    /**
     * Media type of every request body. Its charset makes OkHttp encode the JSON text as UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Built only while the shared HttpClientHolder client is still null, then reused by every
     * instance for later calls.
     */
    private static OkHttpClient fallbackClient;

    public final String baseUrl;

    public CasperApiClient(Context context) {
        String url = context.getString(R.string.api_base_url);
        // A trailing slash is added once so that baseUrl + path joins cleanly. For example, a base
        // ending in "/v1" becomes "/v1/", and api/faq then resolves to "/v1/api/faq".
        this.baseUrl = url.endsWith("/") ? url : url + "/";
    }

    // Accounts

    /** Logs in; on success the account is filled with the server's account data. */
    public ApiResponse login(Account account, String authName, String socialId) throws IOException {
        // Every field is always sent. A null field of the account, or a null socialId or authName,
        // goes out as "".
        JSONObject answer = post("api/login", fields("email", account.email, "password", account.password,
                "firstName", account.firstName, "lastName", account.lastName, "authName", authName, "socialId", socialId));
        // On a failed status the account keeps the values it came in with, and no exception is
        // thrown, so the caller must check response.status.
        return withAccount(answer, account);
    }

    /** Registers the account; notify is "true"/"false". On success the account is filled from the answer. */
    public ApiResponse register(Account account, String notify) throws IOException {
        // passwordAgain is sent as given; this method does not compare it with password.
        JSONObject answer = post("api/register", fields("firstName", account.firstName, "lastName", account.lastName,
                "email", account.email, "phone", account.phone, "password", account.password,
                "passwordAgain", account.passwordAgain, "referralCode", account.referralCode, "notify", notify));
        return withAccount(answer, account);
    }

    public Account getAccount(String id) throws IOException {
        JSONObject answer = post("api/account", fields("id", id));
        // Unlike login, a status other than "true" throws IOException carrying the server's
        // message.
        checkStatus(answer);
        // A missing data object yields an empty new Account rather than null.
        return readAccount(answer.optJSONObject("data"), new Account());
    }

    public ApiResponse resendMailConfirmation(String id) throws IOException {
        // The methods that return response(...) never throw on a failed status; the caller reads
        // status and shows message.
        return response(post("api/account/resend-mail", fields("id", id)));
    }

    public ApiResponse requestPhoneConfirmSms(String id) throws IOException {
        return response(post("api/account/phone-sms", fields("id", id)));
    }

    public ApiResponse confirmPhoneCode(String id, String code) throws IOException {
        // The code is passed as text, so it is sent exactly as typed, leading zeros included.
        return response(post("api/account/confirm-phone", fields("id", id, "code", code)));
    }

    public ApiResponse changeEmail(String id, String password, String newEmail) throws IOException {
        return response(post("api/account/change-email", fields("id", id, "password", password, "newEmail", newEmail)));
    }

    public ApiResponse changePhone(String id, String password, String newPhone) throws IOException {
        return response(post("api/account/change-phone", fields("id", id, "password", password, "newPhone", newPhone)));
    }

    public ApiResponse changeNotificationPrefs(String id, String emailNotify, String phoneNotify) throws IOException {
        // Both flags are always sent; one left null goes out as "".
        return response(post("api/account/change-notify", fields("id", id, "emailNotify", emailNotify, "phoneNotify", phoneNotify)));
    }

    public ApiResponse changePassword(String id, String currentPassword, String newPassword) throws IOException {
        return response(post("api/account/change-password",
                fields("id", id, "currentPassword", currentPassword, "newPassword", newPassword)));
    }

    public ApiResponse forgotPassword(String email) throws IOException {
        return response(post("api/password/forgot", fields("email", email)));
    }

    // Service forms and service points

    public ArrayList<ProductType> getServiceRequestCategories() throws IOException {
        // fields() with no pairs gives an empty JSON object, so the request body is "{}".
        JSONArray data = list("api/service/categories", fields());
        ArrayList<ProductType> result = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            ProductType item = new ProductType();
            // optString gives "" for a missing key, so id and name are never null.
            item.id = data.optJSONObject(i).optString("id");
            item.name = data.optJSONObject(i).optString("name");
            result.add(item);
        }
        return result;
    }

    public ArrayList<City> getCities(String type) throws IOException {
        // type is passed through as text and is not checked here.
        JSONArray data = list("api/service/cities", fields("type", type));
        ArrayList<City> result = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            City item = new City();
            item.id = data.optJSONObject(i).optString("id");
            item.name = data.optJSONObject(i).optString("name");
            result.add(item);
        }
        return result;
    }

    public ArrayList<District> getDistricts(String cityId, String type) throws IOException {
        // cityId is an id from the City list that getCities returned.
        JSONArray data = list("api/service/districts", fields("cityId", cityId, "type", type));
        ArrayList<District> result = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            District item = new District();
            item.id = data.optJSONObject(i).optString("id");
            item.name = data.optJSONObject(i).optString("name");
            result.add(item);
        }
        return result;
    }

    public ApiResponse createServiceRequest(ServiceRequest request, String type) throws IOException {
        // fault falls back to faultDescription only when fault is null. An empty fault is sent as
        // it is: fault "" with faultDescription "x" sends "".
        return response(post("api/service/request", fields("type", type, "nameSurname", request.nameSurname,
                "address", request.address, "productTypeId", request.productTypeId, "cityId", request.cityId,
                "districtId", request.districtId, "phone", request.phone, "email", request.email, "imei", request.imei,
                "fault", request.fault != null ? request.fault : request.faultDescription)));
    }

    public ArrayList<CompanyItem> getServicePoints() throws IOException {
        JSONArray data = list("api/service/points", fields());
        ArrayList<CompanyItem> result = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            // Each point keeps the server's text unchanged. The flags stay "True"/"False" strings
            // and the coordinates stay decimal text, so any numeric use must parse them.
            JSONObject json = data.optJSONObject(i);
            CompanyItem item = new CompanyItem();
            item.name = json.optString("name");
            item.companyName = json.optString("companyName");
            item.province = json.optString("province");
            item.county = json.optString("county");
            item.address = json.optString("address");
            item.phone = json.optString("phone");
            item.latitude = json.optString("latitude");
            item.longitude = json.optString("longitude");
            item.isService = json.optString("isService");
            item.isArea = json.optString("isArea");
            item.isRegion = json.optString("isRegion");
            item.oneHourFlag = json.optString("oneHourFlag");
            result.add(item);
        }
        return result;
    }

    // Product tracking and orders

    /** Queries a product by its code; body is null when no product has that code. */
    public ApiResponse queryProduct(String code) throws IOException {
        JSONObject answer = post("api/product/query", fields("code", code));
        // Status and message are copied without throwing, so a failed query returns normally with
        // status not "true".
        ApiResponse response = response(answer);
        JSONObject json = answer.optJSONObject("data");
        // body is set only when data is an object, so a null body together with status tells the
        // caller whether a product was found.
        if (json != null) {
            ProductTracking body = new ProductTracking();
            body.serialNo = json.optString("serialNo");
            body.product = json.optString("product");
            body.entryDate = json.optString("entryDate");
            body.releaseDate = json.optString("releaseDate");
            body.status = json.optString("status");
            body.fault = json.optString("fault");
            body.price = json.optString("price");
            body.cargoCode = json.optString("cargoCode");
            response.body = body;
        }
        return response;
    }

    /** The orders of the user, each as the server's JSON object (see the list at the top). */
    public ArrayList<JSONObject> getOrders(String id) throws IOException {
        JSONArray data = list("api/orders", fields("id", id));
        ArrayList<JSONObject> result = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            // Orders are kept as raw JSON so the caller can read any field, such as
            // MesafeliSatisSozlemesi, and pass one order to getOrderItems.
            result.add(data.optJSONObject(i));
        }
        return result;
    }

    /** The lines of one order returned by getOrders. */
    public static ArrayList<OrderDetailItem> getOrderItems(JSONObject order) {
        // This method makes no request; it only reads an order that was already fetched.
        JSONArray data = order.optJSONArray("items");
        ArrayList<OrderDetailItem> result = new ArrayList<>();
        // The null check is part of the loop condition, so an order without an items array yields
        // an empty list.
        for (int i = 0; data != null && i < data.length(); i++) {
            OrderDetailItem item = new OrderDetailItem();
            item.title = data.optJSONObject(i).optString("title");
            item.price = data.optJSONObject(i).optString("price");
            item.quantity = data.optJSONObject(i).optString("quantity");
            result.add(item);
        }
        return result;
    }

    // Frequently asked questions, videos and user guides

    public ArrayList<FaqCategory> getFaqs() throws IOException {
        JSONArray data = list("api/faq", fields());
        ArrayList<FaqCategory> result = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            FaqCategory category = new FaqCategory();
            category.title = data.optJSONObject(i).optString("title");
            JSONArray questions = data.optJSONObject(i).optJSONArray("questions");
            // A category without a questions array is still added, keeping the empty list that
            // FaqCategory starts with.
            for (int j = 0; questions != null && j < questions.length(); j++) {
                FaqEntry entry = new FaqEntry();
                entry.question = questions.optJSONObject(j).optString("question");
                entry.answer = questions.optJSONObject(j).optString("answer");
                category.questions.add(entry);
            }
            result.add(category);
        }
        return result;
    }

    public ArrayList<Video> getVideos() throws IOException {
        JSONArray data = list("api/videos", fields());
        ArrayList<Video> result = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject json = data.optJSONObject(i);
            Video video = new Video();
            video.videoId = json.optString("videoId");
            video.title = json.optString("title");
            video.description = json.optString("description");
            video.channelTitle = json.optString("channelTitle");
            video.publishedAt = json.optString("publishedAt");
            // thumbnailUrl is the address that NewsAdapter later hands to Glide.
            video.thumbnailUrl = json.optString("thumbnailUrl");
            result.add(video);
        }
        return result;
    }

    /** Every user guide, one per device model. */
    public ArrayList<UserGuide> getUserGuides() throws IOException {
        JSONArray data = list("api/userguide/list", fields());
        ArrayList<UserGuide> result = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            UserGuide guide = new UserGuide();
            guide.device = data.optJSONObject(i).optString("device");
            guide.name = data.optJSONObject(i).optString("name");
            guide.modelName = data.optJSONObject(i).optString("modelName");
            guide.url = data.optJSONObject(i).optString("url");
            result.add(guide);
        }
        return result;
    }

    /** The device names the user guides are grouped by. */
    public ArrayList<String> getUserGuideDevices() throws IOException {
        JSONArray data = list("api/userguide/devices", fields());
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            // optString turns a number element into its text, so every device name comes back as a
            // String.
            result.add(data.optString(i));
        }
        return result;
    }

    // Push registration

    public ApiResponse createSession(String ipAddress, String model, String brand, String osVersion, String sessionId) throws IOException {
        return response(post("api/session", fields("ipAddress", ipAddress, "model", model, "brand", brand,
                "osVersion", osVersion, "sessionId", sessionId)));
    }

    public ApiResponse sendWebPushToken(String token, String connectionId, boolean brandDevice) throws IOException {
        // String.valueOf gives "true" or "false", the same flag text used everywhere else.
        return response(post("api/push-token", fields("token", token, "connectionId", connectionId,
                "brandDevice", String.valueOf(brandDevice))));
    }

    // Transport and parsing

    /** Posts the JSON object to baseUrl + path and returns the answer's JSON object. */
    private JSONObject post(String path, JSONObject body) throws IOException {
        // The shared client from HttpClientHolder is preferred whenever it is set.
        OkHttpClient client = e2.HttpClientHolder.httpClient;
        if (client == null) {
            // The fallback is created at most once under the class lock, so concurrent first calls
            // end up sharing one client.
            synchronized (CasperApiClient.class) {
                if (fallbackClient == null) {
                    fallbackClient = new OkHttpClient();
                }
                client = fallbackClient;
            }
        }
        // The whole body is one JSON object serialized with toString.
        Request request = new Request.Builder().url(baseUrl + path).post(RequestBody.create(JSON, body.toString())).build();
        // try-with-resources closes the Response, and with it the connection, on every path,
        // including both throws below.
        try (Response response = client.newCall(request).execute()) {
            // A non-2xx code such as 500 becomes "HTTP 500 api/faq", and the body is not read.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " " + path);
            }
            // string() reads the whole body into memory. A 2xx answer that is not a JSON object,
            // such as an HTML page or a bare array, throws JSONException here.
            return new JSONObject(response.body().string());
        } catch (JSONException e) {
            // Wrapping the JSONException means every failure reaches callers as IOException, the
            // only checked type the public methods declare.
            throw new IOException("Unreadable answer from " + path, e);
        }
    }

    /** A JSON object of name/value pairs; a null value is sent as "". */
    private static JSONObject fields(String... pairs) {
        JSONObject json = new JSONObject();
        try {
            // Pairs are read two at a time, and an odd trailing name with no value is dropped. For
            // example, ("a", "1", "b") sends only a.
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                // Null values become "" so the key is still present. In org.json, put with a null
                // value would remove the key instead.
                json.put(pairs[i], pairs[i + 1] != null ? pairs[i + 1] : "");
            }
        } catch (JSONException e) {
            // put throws JSONException here only for a null name, so it is rethrown unchecked
            // rather than declared.
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    private static ApiResponse response(JSONObject answer) {
        ApiResponse response = new ApiResponse();
        // optString gives "" for a missing key, so status is never null and "" compares unequal to
        // "true".
        response.status = answer.optString("status");
        response.message = answer.optString("message");
        response.id = answer.optString("id");
        return response;
    }

    private static void checkStatus(JSONObject answer) throws IOException {
        // Only the exact text "true" passes. "True", "1" or a missing status all throw, with the
        // server's message, possibly empty, as the exception text.
        if (!"true".equals(answer.optString("status"))) {
            throw new IOException(answer.optString("message"));
        }
    }

    /** The "data" array of a successful answer. */
    private JSONArray list(String path, JSONObject body) throws IOException {
        JSONObject answer = post(path, body);
        checkStatus(answer);
        JSONArray data = answer.optJSONArray("data");
        // A successful answer without a data array gives an empty array, so list methods return
        // empty lists instead of failing.
        return data != null ? data : new JSONArray();
    }

    private static ApiResponse withAccount(JSONObject answer, Account account) {
        ApiResponse response = response(answer);
        JSONObject json = answer.optJSONObject("data");
        // The account is overwritten only when status is "true" and data is an object; otherwise
        // it keeps the values the form put in.
        if ("true".equals(response.status) && json != null) {
            readAccount(json, account);
        }
        return response;
    }

    private static Account readAccount(JSONObject json, Account account) {
        // Null data returns the account unchanged, which is how getAccount returns an empty
        // Account.
        if (json == null) {
            return account;
        }
        // Only server fields are written. firstName, lastName, password, passwordAgain and
        // referralCode keep their values, so a password set before login is still there after it.
        account.id = json.optString("id");
        account.name = json.optString("name");
        account.surname = json.optString("surname");
        account.email = json.optString("email");
        account.phone = json.optString("phone");
        account.emailConfirmed = json.optString("emailConfirmed");
        account.phoneConfirmed = json.optString("phoneConfirmed");
        account.emailNotify = json.optString("emailNotify");
        account.phoneNotify = json.optString("phoneNotify");
        account.createDate = json.optString("createDate");
        return account;
    }
}
