/*
 * Exercises CasperApiClient against the local BackendServer, checking both the parsed ApiResponse
 * fields and what the server stored. Each test registers its own account under a nanoTime-based
 * e-mail, so tests share one server in any order without colliding. Server-side state is read back
 * through BackendServer's static accessors: the last SMS code, stored service requests, sessions
 * and push tokens.
 */
package app.casper.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.Account;
import app.model.ApiResponse;
import app.model.City;
import app.model.FaqCategory;
import app.model.OrderDetailItem;
import app.model.ServiceRequest;
import app.model.UserGuide;
import backend.BackendServer;

/** The app's API client against the server in stubs/backend, one test per call family. */
@RunWith(RobolectricTestRunner.class)
public class CasperApiClientTest {
    private CasperApiClient client;

    @Before
    public void setUp() {
        // startOnce keeps one server for all tests, and each test gets a new client on the
        // Robolectric application.
        BackendServer.startOnce();
        client = new CasperApiClient(RuntimeEnvironment.getApplication());
    }

    /**
     * Registers a unique account, asserts success and returns the same object. The client fills
     * fields such as id and name into that object from the response.
     */
    private Account registered(String password) throws Exception {
        Account account = new Account();
        account.firstName = "Deniz";
        account.lastName = "Acar";
        // nanoTime makes each address unique, so registrations never hit a duplicate-email refusal
        // on the shared server.
        account.email = "deniz" + System.nanoTime() + "@example.com";
        account.phone = "5551234567";
        account.password = password;
        account.passwordAgain = password;
        account.referralCode = "";
        assertEquals("true", client.register(account, "true").status);
        return account;
    }

    @Test
    public void accountsRegisterLogInChangeAndConfirm() throws Exception {
        Account account = registered("secret1");
        // Register fills name and phoneConfirmed on the passed account, and a newly registered
        // phone starts unconfirmed.
        assertEquals("Deniz", account.name);
        assertEquals("false", account.phoneConfirmed);

        Account login = new Account();
        login.email = account.email;
        login.password = "secret1";
        assertEquals("true", client.login(login, "Regular", "").status);
        // login writes the server's id into the passed Account, so a successful login must yield
        // the registered id.
        assertEquals(account.id, login.id);
        Account google = new Account();
        google.email = account.email;
        // A Google login sends only the e-mail and a token, with no password.
        assertEquals("true", client.login(google, "Google", "g-42").status);

        assertEquals("true", client.requestPhoneConfirmSms(account.id).status);
        // The code is read from the server's record, since the test has no phone to receive the
        // SMS.
        assertEquals("true", client.confirmPhoneCode(account.id, BackendServer.lastSmsCode(account.id)).status);
        assertEquals("true", client.changeEmail(account.id, "secret1", "new" + account.email).status);
        assertEquals("true", client.changePhone(account.id, "secret1", "5329876543").status);
        assertEquals("true", client.changeNotificationPrefs(account.id, "false", "true").status);
        assertEquals("true", client.changePassword(account.id, "secret1", "secret2").status);
        assertEquals("true", client.resendMailConfirmation(account.id).status);
        assertEquals("true", client.forgotPassword("new" + account.email).status);

        Account stored = client.getAccount(account.id);
        assertEquals("new" + account.email, stored.email);
        assertEquals("5329876543", stored.phone);
        // Changing the phone resets confirmation to false, even though the previous number was
        // confirmed above.
        assertEquals("false", stored.phoneConfirmed);
        assertEquals("false", stored.emailNotify);
        // The final login uses both the changed e-mail and the changed password, so both changes
        // must have persisted.
        login.email = stored.email;
        login.password = "secret2";
        assertEquals("true", client.login(login, "Regular", "").status);
    }

    @Test
    public void refusalsCarryTheServersMessage() throws Exception {
        Account account = registered("secret1");
        Account login = new Account();
        login.email = account.email;
        login.password = "wrong-1";
        ApiResponse wrong = client.login(login, "Regular", "");
        assertEquals("false", wrong.status);
        assertEquals("E-posta adresi veya şifre hatalı.", wrong.message);
        // A refused login leaves id null, so failure shows in the id as well as in the status.
        assertNull(login.id);
        assertEquals("false", client.changePassword(account.id, "wrong-1", "secret3").status);
        assertEquals("false", client.changeEmail(account.id, "wrong-1", "x@example.com").status);
        assertEquals("false", client.register(account, "true").status);

        client.requestPhoneConfirmSms(account.id);
        String code = BackendServer.lastSmsCode(account.id);
        assertEquals(6, code.length());
        // Picks a code that surely differs from the real one: 111111 when the sent code is 000000,
        // otherwise 000000.
        assertEquals("false", client.confirmPhoneCode(account.id, code.equals("000000") ? "111111" : "000000").status);

        Account stranger = new Account();
        stranger.email = "nobody" + System.nanoTime() + "@example.com";
        assertEquals("false", client.login(stranger, "Google", "g-1").status);
        ApiResponse forgot = client.forgotPassword(stranger.email);
        assertEquals("false", forgot.status);
        assertFalse(forgot.message.isEmpty());
        ApiResponse product = client.queryProduct("NO-SUCH-CODE");
        assertNotEquals("true", product.status);
        // An unknown product code yields a status other than true and a null body, not an
        // exception.
        assertNull(product.body);
    }

    @Test
    public void serviceRequestsUseTheBrandsListsAndAreStored() throws Exception {
        assertFalse(client.getServiceRequestCategories().isEmpty());
        ArrayList<City> jet = client.getCities("1");
        ArrayList<City> turbo = client.getCities("2");
        // The city list depends on the brand argument, and brands 1 and 2 return lists of
        // different sizes.
        assertNotEquals(jet.size(), turbo.size());
        String districtId = client.getDistricts(jet.get(0).id, "1").get(0).id;

        ServiceRequest request = new ServiceRequest();
        request.nameSurname = "Deniz Acar";
        request.address = "Moda Cad. No:1";
        request.productTypeId = client.getServiceRequestCategories().get(0).id;
        request.cityId = jet.get(0).id;
        request.districtId = districtId;
        request.phone = "5551234567";
        request.email = "deniz@example.com";
        request.faultDescription = "Açılmıyor";
        ApiResponse answer = client.createServiceRequest(request, "1");
        assertEquals("true", answer.status);
        List<Map<String, String>> stored = BackendServer.serviceRequests();
        Map<String, String> last = stored.get(stored.size() - 1);
        // The id the client returns is the request number the server stored in its newest entry.
        assertEquals(answer.id, last.get("requestNo"));
        assertEquals("Açılmıyor", last.get("fault"));

        request.districtId = "no-such-district";
        assertEquals("false", client.createServiceRequest(request, "1").status);
    }

    @Test
    public void servicePointsAndContentLists() throws Exception {
        // isService is compared with the string True, and at least one service point must carry a
        // latitude.
        assertTrue(client.getServicePoints().stream().anyMatch(p -> "True".equals(p.isService) && !p.latitude.isEmpty()));
        ArrayList<FaqCategory> faqs = client.getFaqs();
        assertFalse(faqs.get(0).questions.get(0).answer.isEmpty());
        assertFalse(client.getVideos().get(0).videoId.isEmpty());
        ArrayList<UserGuide> guides = client.getUserGuides();
        ArrayList<String> devices = client.getUserGuideDevices();
        assertTrue(devices.contains(guides.get(0).device));
        // Several guides share a device, so the device list is shorter than the guide list and
        // still contains each guide's device.
        assertTrue(devices.size() < guides.size());
        assertFalse(client.queryProduct("TR100201").body.cargoCode.isEmpty());
    }

    @Test
    public void ordersOfTheUser() throws Exception {
        Account login = new Account();
        // Uses an account seeded in the server that has two orders, the first of which has two
        // items.
        login.email = "ayse@example.com";
        login.password = "gizli123";
        client.login(login, "Regular", "");
        ArrayList<JSONObject> orders = client.getOrders(login.id);
        assertEquals(2, orders.size());
        // getOrderItems is static and reads the items from an order JSON object that was already
        // fetched.
        ArrayList<OrderDetailItem> items = CasperApiClient.getOrderItems(orders.get(0));
        assertEquals(2, items.size());
        // A newly registered account yields an empty order list rather than null.
        assertTrue(client.getOrders(registered("secret1").id).isEmpty());
    }

    @Test
    public void pushSessionAndTokenGoThroughTheAppsClient() throws Exception {
        // Reads the request count of the shared client's OkHttp cache before the calls, so the
        // test can show both calls went through that client.
        int before = e2.HttpClientHolder.httpClient.cache().requestCount();
        String token = "token-" + System.nanoTime();
        assertEquals("true", client.createSession(null, "Pixel", "google", "15", "sess-" + token).status);
        assertEquals("true", client.sendWebPushToken(token, "1000", false).status);
        assertTrue(BackendServer.sessions().stream().anyMatch(s -> ("sess-" + token).equals(s.get("sessionId"))));
        assertEquals("1000", BackendServer.pushTokens().get(token).get("connectionId"));
        // Exactly two more requests means the session and the token each made one request through
        // the app's client.
        assertEquals(before + 2, e2.HttpClientHolder.httpClient.cache().requestCount());
    }
}
