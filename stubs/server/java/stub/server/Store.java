// Stand-in for the app's backend server: its in-memory data and the seed read from seed.json.
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class Store {

    static class User {
        String userId, phoneNo, preCode, name, password, headImage = "", token, refreshToken;
        Set<String> typeIds = new LinkedHashSet<>();
        String companyId;
    }

    static class Company {
        String companyId, name;
    }

    final JsonObject seed = JsonParser.parseReader(new InputStreamReader(
            Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    final Map<String, User> users = new HashMap<>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, User> refreshTokens = new HashMap<>();
    final Map<String, String> authCodeDevices = new HashMap<>();
    final Map<String, Company> companies = new HashMap<>();
    private final Random random = new Random();
    private int lastUserId;

    /** The company the user belongs to, or null. */
    Company companyOf(User u) {
        return u.companyId == null ? null : companies.get(u.companyId);
    }

    String sendSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return code;
    }

    boolean checkSmsCode(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone));
    }

    User addUser(String phone) {
        User u = new User();
        u.userId = String.valueOf(++lastUserId);
        u.phoneNo = phone;
        u.name = phone;
        users.put(phone, u);
        return u;
    }

    void login(User u) {
        logout(u);
        u.refreshToken = UUID.randomUUID().toString();
        refreshTokens.put(u.refreshToken, u);
        newToken(u);
    }

    void newToken(User u) {
        tokens.remove(u.token);
        u.token = UUID.randomUUID().toString();
        tokens.put(u.token, u);
    }

    void logout(User u) {
        tokens.remove(u.token);
        refreshTokens.remove(u.refreshToken);
        u.token = null;
        u.refreshToken = null;
    }
}
