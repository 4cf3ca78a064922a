// Stand-in for the app's backend server: its in-memory data and the seed read from seed.json.
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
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
        String companyId, name, parentId;
        boolean needApprove;
        long diskTotal = 1L << 30, diskUsed;
        final Map<String, Group> groups = new LinkedHashMap<>();
    }

    static class Group {
        String groupId, name;
        boolean needApprove;
    }

    /** A user's place in a company (groupId null: company level); approved false while the application is under review.
     *  type: 5 super admin (creator), 1 company admin, 6 company staff, 4 group (area) admin, 2 group staff. */
    static class Employee {
        int employeeId;
        User user;
        String companyId, groupId;
        int type;
        boolean approved;
    }

    /** A join application: type 0 pending, 1 passed, 2 refused. */
    static class Apply {
        Employee employee;
        int type;
    }

    /** An invitation (QR) code for a company, or one of its groups when groupId is set. */
    static class Invite {
        String code, companyId, groupId;
        long validUntil;
    }

    final JsonObject seed = JsonParser.parseReader(new InputStreamReader(
            Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    final Map<String, User> users = new HashMap<>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, User> refreshTokens = new HashMap<>();
    final Map<String, String> authCodeDevices = new HashMap<>();
    final Map<String, Company> companies = new HashMap<>();
    final Map<Integer, Employee> employees = new LinkedHashMap<>();
    final Map<String, Invite> invites = new HashMap<>();
    final List<Apply> applies = new ArrayList<>();
    private final Random random = new Random();
    private int lastUserId;

    /** The company the user belongs to, or null. */
    Company companyOf(User u) {
        return u.companyId == null ? null : companies.get(u.companyId);
    }

    /** The user's employee record in a company (approved or under review), or null. */
    Employee employeeOf(User u) {
        for (Employee e : employees.values()) {
            if (e.user == u) {
                return e;
            }
        }
        return null;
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

    /** A company's screen. What it plays now (urls since playSince) is set by the pushes; null: nothing. */
    static class Equipment {
        int equipmentId, employeeId, volumeSize, isTimer;
        String equipmentCode, companyId, province, city, mallName, shopId = "", equipmentTypeId = "";
        double dimension, longitude;
        long openTime, closeTime, playSince;
        List<String> urls;
    }

    static class Shop {
        int shopId;
        String companyId, province, city, name;
    }

    static class EquipmentType {
        String id, companyId, name, resolution;
        int direction;
    }

    static class EquipmentGroup {
        String groupId, companyId, groupName;
        final Set<Integer> equipmentIds = new LinkedHashSet<>();
    }

    final Map<Integer, Equipment> equipment = new LinkedHashMap<>();
    final Map<Integer, Shop> shops = new LinkedHashMap<>();
    final Map<String, EquipmentType> equipmentTypes = new LinkedHashMap<>();
    final Map<String, EquipmentGroup> equipmentGroups = new LinkedHashMap<>();

    /** A push as the app sent it (imageUrls: items ",", files "@", a sign's pages "<tudao>"; or linkPush text) to its screens; state 0 pending, 1 passed, 2 refused. */
    static class Push {
        int pushId, flag, state;
        User user, auditor;
        String companyId, imageUrls, linkPush, types, groupIds, equipmentCodes, plugs;
        long playTime, createTime, auditTime;
        final List<Equipment> equipment = new ArrayList<>();
    }

    /** A rolling subtitle as created. */
    static class Font {
        int fontId;
        User user;
        String companyId, fontName, fontPosition, fontSize, fontSpeed, fontColor, fontContent, start, end;
    }

    final Map<Integer, Push> pushes = new LinkedHashMap<>();
    final List<Font> fonts = new ArrayList<>();

    /** Puts a passed push's content on its screens from its play time. */
    void play(Push p) {
        List<String> urls = p.linkPush != null ? List.of(p.linkPush) : List.of(p.imageUrls.split("[,@]|<tudao>"));
        for (Equipment e : p.equipment) {
            e.urls = urls;
            e.playSince = p.playTime;
        }
    }

    /** A company's folder (fileType 0) or uploaded picture (1) or video (2); fileFlag 1 pictures, 2 videos; level 1: a root. */
    static class DiskFile {
        int fileId, filePid, fileLevel, fileFlag, fileType, fileWidth, fileHeight;
        String companyId, fileName, fileAlias, fileUrl;
        long fileSize, fileDuration;
    }

    final Map<Integer, DiskFile> diskFiles = new LinkedHashMap<>();
    int lastFileId;
    /** Bytes put to object storage or uploaded as avatars, by the path they are served under. */
    final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    /** Feedback as sent: "phone: description / contact". */
    final List<String> feedback = new ArrayList<>();
    /** Codes shown by the web console's login page: the id of the user who scanned one, "" until then. */
    final Map<String, String> consoleLogins = new ConcurrentHashMap<>();

    /** The company's root folder of pictures (flag 1) or videos (flag 2), made on first use. */
    DiskFile rootFolder(Company c, int flag) {
        for (DiskFile f : diskFiles.values()) {
            if (f.companyId.equals(c.companyId) && f.fileLevel == 1 && f.fileFlag == flag) {
                return f;
            }
        }
        DiskFile f = new DiskFile();
        f.fileId = ++lastFileId;
        f.companyId = c.companyId;
        f.fileLevel = 1;
        f.fileFlag = flag;
        f.fileName = flag == 1 ? "图片" : "视频";
        diskFiles.put(f.fileId, f);
        return f;
    }
}
